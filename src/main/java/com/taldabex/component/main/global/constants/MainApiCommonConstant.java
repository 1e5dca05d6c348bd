/*
 * Holds the API paths the main module calls for home-page data, menus, rooms, messages, config and
 * upgrades. Each path is the inherited APP_URL_PATH_PREFIX plus a fixed suffix, and the
 * concatenation is evaluated once when this class initializes. A later change to the prefix
 * therefore does not reach these strings. Most fields are public static but not final, so any code
 * can reassign them at runtime. Only CANCEL_BIND_REQUEST, MINE_INTEGRAL and CALL_HK_INFO are
 * fixed.
 */
package com.taldabex.component.main.global.constants;

import com.taldabex.component.basemodule.http.ApiCommonConstant;

public class MainApiCommonConstant extends ApiCommonConstant {
    public static String HOME_INDEX = APP_URL_PATH_PREFIX + "/home/index";//首页下面板块数据
    public static String HOME_BANNER = APP_URL_PATH_PREFIX + "/banner/project";//首页banner数据
    public static String HOME_NOTICE = APP_URL_PATH_PREFIX + "/notice/index";//首页公告数据
    public static String MENU_INDEX = APP_URL_PATH_PREFIX + "/menu/index";//首页功能模块数据
    public static String MENU_GROUP_ALL = APP_URL_PATH_PREFIX + "/menu/groupAll";//全部服务
    public static String HOME_ACTIVITY = APP_URL_PATH_PREFIX + "/index/projectActivity/findIndexProjectActivityList"; //首页活动展示接口

    public static String HOME_MARKET = APP_URL_PATH_PREFIX + "/marketactivity/getProjectActivity"; //首页精彩活动
    public static String HOME_SPIKE = APP_URL_PATH_PREFIX + "/marketactivity/getProductByMiao"; //限时秒杀
    public static String DEFAULT_PROJECT = APP_URL_PATH_PREFIX + "/project/indexProject"; //地理位置失败获取默认小区
    public static String VISITOR_ROOM_LIST = APP_URL_PATH_PREFIX + "/roomRelation/getMemberRoomList";//游客模式房间列表接口
    public static String MINE_DEFALT_ROOM = APP_URL_PATH_PREFIX + "/roomRelation/indexRoom";//业主模式下默认房间
    /**
     * These three are final, unlike the fields around them, so they cannot be reassigned after
     * class initialization.
     */
    public static final String CANCEL_BIND_REQUEST = APP_URL_PATH_PREFIX + "/roomRelation/cancelBindRequest";//最新审核消息
    public static final String MINE_INTEGRAL = APP_URL_PATH_PREFIX + "/scores/info/myscores";//获取我的积分
    public static final String CALL_HK_INFO = APP_URL_PATH_PREFIX + "/callhk/getHouseKeeperInfo";// 获取管家信息
    public static String AD_DATA = APP_URL_PATH_PREFIX + "/popup/getVoteDetail";//获取广告页
    public static String APP_CONFIG = APP_URL_PATH_PREFIX + "/config";//获取app配置
    public static String USER_MESSAGE = APP_URL_PATH_PREFIX + "/message";//消息中心
    public static String MSG_PUSHTOKEN = APP_URL_PATH_PREFIX + "/message/pushToken";//个推
    public static String PROJECT_DOOR_TYPE = APP_URL_PATH_PREFIX + "/gate/passModes";//获取小区通行方式列表
    public static String CHECK_APP_UPDATE = APP_URL_PATH_PREFIX + "/upgrade/getVoteDetail";//更新
    public static String GET_POPUP_NOTICE = APP_URL_PATH_PREFIX + "/notice/popupNotice";//首页弹窗通知
    public static String SET_MSG_READ = APP_URL_PATH_PREFIX + "/message/read";//消息中心设置消息已读

}
