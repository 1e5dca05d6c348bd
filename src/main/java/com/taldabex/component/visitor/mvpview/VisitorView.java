/*
 * View contract that VisitorPresenter drives for the pass request screen. It receives the index
 * data, the pass issued by an apply call, and a project's visit purposes.
 */
package com.taldabex.component.visitor.mvpview;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpView;
import com.taldabex.component.visitor.bean.VisitorApplyData;
import com.taldabex.component.visitor.bean.VisitorIndex;

import java.util.List;

public interface VisitorView extends BaseMvpView
{
    public void loadSuccessData(VisitorIndex visitorIndex);

    public void loadApplySuccess(VisitorApplyData visitorApplyData);

    public void loadPurposeData(List<VisitorIndex.VisitPurposeDtoListBean> visitPurposeDtoList);
}
