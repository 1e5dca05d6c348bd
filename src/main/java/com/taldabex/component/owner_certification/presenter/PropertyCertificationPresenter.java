/*
 * Abstract presenter typed to IPropertyCertificationView that declares a role lookup and a bind
 * application; PropertyCertificationPresenterImpl implements both as HTTP requests.
 */
package com.taldabex.component.owner_certification.presenter;

import com.taldabex.component.basemodule.mvp.BasePresenter;
import com.taldabex.component.owner_certification.ivew.IPropertyCertificationView;

//绑定房屋的
public abstract class
PropertyCertificationPresenter extends BasePresenter<IPropertyCertificationView> {
    public abstract void applyBindRoom(int memberRole, String roomId, String validPeriod) ;

    public abstract void getMemberRole(String roomId);


}
