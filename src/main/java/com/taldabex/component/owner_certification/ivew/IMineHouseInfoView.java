/*
 * Callbacks for the screen listing the user's bound houses. They report the room list, cancelling
 * a pending bind request, and setting a default house. The set-default success also receives the
 * MineRoomsDto that was changed, so the view can update that entry without reloading the list.
 */
package com.taldabex.component.owner_certification.ivew;

import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.mvp.BaseView;
import com.taldabex.component.owner_certification.bean.MineRoomsDto;
import com.taldabex.component.owner_certification.bean.RoomResponseSuccessDto;

import java.util.List;

/**
 * Every failure callback takes ApiException, which leaves it to the view how to present the error.
 */
public interface IMineHouseInfoView extends BaseView {


    /**
     * 查询当前用户已绑定的房屋列表接口成功
     */
    public void getMyRoomsSuccess(List<MineRoomsDto> list);

    /**
     * 查询当前用户已绑定的房屋列表接口失败
     * @param e
     */
    public void getMyRoomsFailure(ApiException e);


    /**
     * 撤销申请成功
     * @param roomResponseSuccessDto
     */
    public void cancelBindRequestSuccess(RoomResponseSuccessDto roomResponseSuccessDto);
    /**
     * 撤销申请失败
     * @param e
     */
    public void cancelBindRequestFailure(ApiException e);

    /**
     * 设置默认房屋
     * @param roomResponseSuccessDto
     * @param mineRoomsDto
     */
    public void setUpDefaultHouseSuccess(RoomResponseSuccessDto roomResponseSuccessDto, MineRoomsDto mineRoomsDto);

    /**
     * 设置默认房屋
     * @param e
     */
    public void setUpDefaultHouseFailure(ApiException e);

}
