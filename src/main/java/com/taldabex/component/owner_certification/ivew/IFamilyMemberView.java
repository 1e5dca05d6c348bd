/*
 * Callbacks for the family member screen. Each request reports back through one success or failure
 * method: room member details, unbinding, deleting a member and setting the default house. Success
 * methods receive the response object, and failures receive the ApiException.
 */
package com.taldabex.component.owner_certification.ivew;

import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.mvp.BaseView;
import com.taldabex.component.owner_certification.bean.RoomMembersDtoResponse;
import com.taldabex.component.owner_certification.bean.RoomResponseSuccessDto;

/**
 * The unbind, delete and set-default success callbacks all take RoomResponseSuccessDto. An
 * implementation therefore tells these results apart by which method was called, not by the type
 * of the payload.
 */
public interface IFamilyMemberView extends BaseView {
    /**
     * 获取用户房间角色详情
     * @param roomMembersDtoResponse
     */
    public void getRoomMembersDtoResponseSuccess(RoomMembersDtoResponse roomMembersDtoResponse);

    /**
     * 获取用户房间角色详情失败
     * @param exception exception
     */
    public void getRoomMembersDtoResponseFailure(ApiException exception);

    /**
     * 解除绑定
     */
    public void roomRelationUnbindSuccess(RoomResponseSuccessDto roomResponseSuccessDto);

    /**
     * 解除绑定
     * @param e
     */
    public void roomRelationUnbindFailure(ApiException e);

    /**
     * 删除家庭成员
     * @param roomResponseSuccessDto
     */
    public void deleteMemberSuccess(RoomResponseSuccessDto roomResponseSuccessDto);

    /**
     * 删除家庭成员
     * @param e
     */
    public void deleteMemberFailure(ApiException e);

    /**
     * 设置默认房屋
     */
    public void setUpDefaultHouseSuccess(RoomResponseSuccessDto roomResponseSuccessDto);
    /**
     * 设置默认房屋
     * @param e
     */
    public void setUpDefaultHouseFailure(ApiException e);
}
