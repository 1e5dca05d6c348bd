/*
 * Callbacks for choosing a building and then a room to bind. They separate the empty state from
 * the empty state after a search, and signal when loading has finished.
 */
package com.taldabex.component.owner_certification.ivew;

import com.taldabex.component.basemodule.mvp.BaseView;
import com.taldabex.component.owner_certification.bean.BrickBuildBean;
import com.taldabex.component.owner_certification.bean.RoomInfoListResponse;

import java.util.List;

/**
 * Both failure callbacks here take a plain message string rather than an ApiException, so the
 * caller must extract the text before calling them.
 */
public interface ISelectBindingRoomView extends BaseView {
    /**
     * 获取绑定的楼栋成功
     *
     * @param list
     */
    public void getBindBuildingInfoListSuccess(List<BrickBuildBean> list);

    /**
     * 获取绑定的楼栋失败
     *
     * @param errorMsg
     */
    public void getBindBuildingInfoListFailure(String errorMsg);

    /**
     * 获取房屋列表成功
     *
     * @param bean
     */
    public void getRoomInfoListSuccess(RoomInfoListResponse bean);

    /**
     * 获取房屋列表失败
     *
     * @param errorMsg
     */
    public void getRoomInfoListFailure(String errorMsg);

    /**
     * 显示为空布局
     */
    public void showEmpty();

    /**
     * 显示搜索无结果布局
     */
    public void showSearchEmpty();

    /**
     * 隐藏搜索布局
     */
    public void hideSearch();

    /**
     * Called once a building or room load has ended, separate from the success and failure
     * callbacks.
     */
    public void finishLoad();
}
