/*
 * Abstract presenter typed to IPhoneForBindRoomView that declares the phone-based binding steps;
 * in BindRoomByPhonePresenterImpl, authSendCode requests a code and ownerAuthentication later
 * submits a verifyCode.
 */
package com.taldabex.component.owner_certification.presenter;

import com.taldabex.component.basemodule.mvp.BasePresenter;
import com.taldabex.component.owner_certification.ivew.IPhoneForBindRoomView;

//绑定房屋的
public abstract class    BindRoomByPhonePresenter extends BasePresenter<IPhoneForBindRoomView> {
    public abstract void authSendCode(String personName, String mobile, int memberRole, String roomId) ;

    public abstract void getMemberRole(String roomId);//获取人员角色

    //启动认证接口
    public abstract void ownerAuthentication(int memberRole, String personName, String mobile, String roomId, String validPeriod, String verifyCode);

}
