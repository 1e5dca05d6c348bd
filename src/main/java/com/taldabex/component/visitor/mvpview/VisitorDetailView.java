/*
 * View contract that VisitorDetailPresenter drives, called only when a pass detail is present.
 */
package com.taldabex.component.visitor.mvpview;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpView;
import com.taldabex.component.visitor.bean.VisitorApplyData;

public interface VisitorDetailView extends BaseMvpView
{
   public void loadDetail(VisitorApplyData visitorApplyData);
}
