/*
 * Abstract presenter typed to IAddMemberView that declares three operations, each taking room or
 * phone strings; AddMemberPresenterImpl supplies all three as HTTP requests.
 */
package com.taldabex.component.owner_certification.presenter;

import com.taldabex.component.basemodule.mvp.BasePresenter;
import com.taldabex.component.owner_certification.ivew.IAddMemberView;

public abstract class AddMemberPresenter extends BasePresenter<IAddMemberView> {
    public abstract void addMember(String phoneNo, String roomId, String roomMemberType, String validateType) ;

    public abstract void inviteByPhone(String roomId, String memberRole, String validPeriod, String desc, String mobileNo);

    public abstract void judgePhoneRegisted(String mobile, String sourceType) ;
}
