package com.taldabex.component.owner_certification.ivew;

import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.mvp.BaseView;
import com.taldabex.component.owner_certification.bean.RoomResponseSuccessDto;

/**
 * Callbacks for the add member flow: phone check, adding the member, and the SMS invitation; each
 * step has its own success and failure callback.
 */
public interface IAddMemberView extends BaseView {
    /**
     * 输入手机号，验证通过, 跳转下一页
     * @param phoneNumber
     */
    public void phoneRegistedSuccess(String phoneNumber);
    /**
     * 输入手机号，验证不通过，错误提示
     * @param e
     */
    public void phoneNotRegistedFail(ApiException e);

    /**
     * 添加家庭成员
     * @param room
     */
    public void addMemberSuccess(RoomResponseSuccessDto room);
    /**
     * 添加家庭成员
     * @param e
     */
    public void addMemberFail(ApiException e);
    /**
     * 短信邀请发送成功
     * @param phoneNumber
     */
    public void phoneInviteSuccess(String phoneNumber);
    /**
     * 短信邀请发送频次限制
     * @param e
     */
    public void phoneInviteFail(ApiException e);
}
