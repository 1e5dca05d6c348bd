/*
 * Turns each member action into one EasyHttp POST with request parameters and reports the outcome
 * to the attached IAddMemberView. Every method has the same shape: build the request, then in the
 * callback forward the ApiException on error or the parsed body on success. The only shared state
 * is the view, read through getView() when the callback runs, so any result that arrives while
 * getView() returns null is dropped. The methods can be called in any order.
 */
package com.taldabex.component.owner_certification.presenter.Impl;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.bean.BizOwnerBaseBean;
import com.taldabex.component.owner_certification.bean.RoomResponseSuccessDto;
import com.taldabex.component.owner_certification.constant.OwnerCertiApiConstant;
import com.taldabex.component.owner_certification.presenter.AddMemberPresenter;

public class AddMemberPresenterImpl extends AddMemberPresenter {

    /**
     * Holds no cleanup; each callback below guards against a missing view on its own.
     */
    @Override
    public void onViewDestroy() {

    }

    @Override
    public void addMember(String phoneNo, String roomId, String roomMemberType, String validateType) {
        // The four strings are sent under exactly these keys, and the body is parsed as
        // RoomResponseSuccessDto.
        EasyHttp.post(OwnerCertiApiConstant.ADD_MEMBER).
                params("phoneNo", phoneNo).
                params("roomId", roomId).
                params("roomMemberType", roomMemberType).
                params("validateType", validateType).
                execute(new SimpleCallBack<RoomResponseSuccessDto>() {
                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().addMemberFail(e);
                        }
                    }

                    @Override
                    public void onSuccess(RoomResponseSuccessDto roomResponseSuccessDto) {
                        // A null body reaches neither addMemberSuccess nor addMemberFail, so in
                        // that case the view gets no callback at all.
                        if (getView() != null && roomResponseSuccessDto != null) {
                            getView().addMemberSuccess(roomResponseSuccessDto);
                        }
                    }
                });
    }

    @Override
    public void
    inviteByPhone(String roomId, String memberRole, String validPeriod, String desc, String mobileNo) {
        // validPeriod is sent under the key dayType, and the body is read as BizOwnerBaseBean, of
        // which only the message is passed on.
        EasyHttp.post(OwnerCertiApiConstant.ADD_MEMBER).
                params("roomId", roomId).
                params("memberRole", memberRole).
                params("dayType", validPeriod).
                params("desc", desc).
                params("mobileNo", mobileNo).
                execute(new SimpleCallBack<BizOwnerBaseBean>() {
                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().phoneInviteFail(e);
                        }
                    }

                    @Override
                    public void onSuccess(BizOwnerBaseBean data) {
                        if (getView() != null && data != null) {
                            getView().phoneInviteSuccess(data.getMessage());
                        }
                    }
                });
    }


    //判断手机号是否注册
    @Override
    public void judgePhoneRegisted(String mobile, String sourceType) {
        // The view learns the outcome only through phoneRegistedSuccess, which gets the server
        // message, or through phoneNotRegistedFail, which gets the exception.
        EasyHttp.post("").
                params("mobile", mobile).
                params("sourceType", sourceType).
                execute(new SimpleCallBack<BizOwnerBaseBean>() {
                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().phoneNotRegistedFail(e);
                        }
                    }

                    @Override
                    public void onSuccess(BizOwnerBaseBean data) {
                        if (getView() != null && data != null) {
                            getView().phoneRegistedSuccess(data.getMessage());
                        }
                    }
                });
    }

}
