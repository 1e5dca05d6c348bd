/*
 * Callbacks for binding a room by phone verification. They cover the loading dialog, sending the
 * verification code, submitting the owner authentication, and loading the member roles offered for
 * selection.
 */
package com.taldabex.component.owner_certification.ivew;

import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.mvp.BaseView;
import com.taldabex.component.owner_certification.bean.MemberRoleDtoListResonse;

import java.util.List;

public interface IPhoneForBindRoomView extends BaseView {

    /**
     * 显示对话框
     */
    public void showLoadDialog();


    /**
     * 隐藏对话框
     */
    public void hideLoadDialog();

    /**
     * 物业认证发送验证码成功
     *
     */
    public void authSendCodeSuccess();

    /**
     * The failure receives the full ApiException, whereas the authentication failure below
     * receives only a message string.
     */
    public void authSendCodeFailure(ApiException e);

    /**
     * 认证成功
     *
     * @param message
     */
    public void ownerAuthenticationSuccess(String message);

    /**
     * 认证失败
     *
     * @param message
     */
    public void ownerAuthenticationFailure(String message);

    /**
     * 查询家庭角色成功
     *
     * @param data
     */
    public void memberRoleMemberRoleSucess(List<MemberRoleDtoListResonse.MemberRole> data);

    /**
     * Failure counterpart to memberRoleMemberRoleSucess, with the name spelled as declared.
     */
    public void memberRoleMemberRoleFailure(ApiException e);
   
}
