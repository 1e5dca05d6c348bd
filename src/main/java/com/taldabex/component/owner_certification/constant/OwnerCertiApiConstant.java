package com.taldabex.component.owner_certification.constant;

import com.taldabex.component.basemodule.http.ApiCommonConstant;

/**
 * api 常量
 */
public class OwnerCertiApiConstant extends ApiCommonConstant {
    /**
     * 经典砖查询楼栋列表
     */
    public static final String GET_BUILDINGS = APP_URL_PATH_PREFIX + "/project/getBuildingListByProjectId";

    /**
     * 业主认证--查询房间
     */
    public static final String GET_ROOMS = APP_URL_PATH_PREFIX + "/room/getRoomList";

    /**
     * 获取认证验证码
     */
    public static final String AUTH_SENDCODE = APP_URL_PATH_PREFIX + "/project/getVerifyCode";

    /**
     * 业主认证
     */
    public static final String OWNER_AUTHENTICATION = APP_URL_PATH_PREFIX + "/roomRelation/roomBind";
    /**
     * 物业认证
     */
    public static final String APPLY_BINDROOM = APP_URL_PATH_PREFIX + "/roomRelation/applyBindRoom";

    /**
     * 查询所有的家庭成员角色
     */
    public static final String GET_MEMBERROLE = APP_URL_PATH_PREFIX + "/project/getMemberRoleList";

    /**
     * 查询当前用户已绑定的房屋列表接口(包含待审核,审核通过,审核拒绝的所有房屋)
     */
    public static final String MY_ROOMS = APP_URL_PATH_PREFIX + "/roomRelation/myRooms";
    /**
     * 撤销申请
     */
    public static final String CANCEL_BIND_REQUEST = APP_URL_PATH_PREFIX + "/roomRelation/cancelBindRequest";

    /**
     * 查询用户房间角色详情
     */
    public static final String ROOM_MEMBERS = APP_URL_PATH_PREFIX + "/roomRelation/roomMembers";
    /**
     * 解除绑定接口
     */
    public static final String UNBIND = APP_URL_PATH_PREFIX + "/roomRelation/unbind";
    /**
     * 删除家庭成员
     */
    public static final String DELETE_MEMBER = APP_URL_PATH_PREFIX + "/roomRelation/deleteMember";
    /**
     * 设置默认房间
     */
    public static final String SET_DEFAULT_HOUSE = APP_URL_PATH_PREFIX + "/roomRelation/default";
    /**
     * 添加家庭成员
     */
    public static final String ADD_MEMBER = APP_URL_PATH_PREFIX + "/roomRelation/addMember";
}
