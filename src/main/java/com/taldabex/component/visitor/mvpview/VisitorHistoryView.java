/*
 * View contract that VisitorHistoryPresenter drives for the paged pass history. It keeps a
 * first-page refresh apart from appended pages and signals when loading stops or a delete
 * succeeds.
 */
package com.taldabex.component.visitor.mvpview;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpView;
import com.taldabex.component.visitor.bean.VisitorApplyData;

import java.util.List;

public interface VisitorHistoryView extends BaseMvpView
{
    public void loadFirstSuccess(List<VisitorApplyData.GuestPassDtoBean> guestPassDtoList);

    public void loadDataMore(List<VisitorApplyData.GuestPassDtoBean> guestPassDtoList);
    public void finishLoad();

    public void finishNoMoreData();

    public  void  dealSuccess();
}
