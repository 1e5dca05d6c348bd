/*
 * Callbacks for the property certification screen: the loading dialog, the bind-room application
 * result, and the list of member roles to choose from.
 */
package com.taldabex.component.owner_certification.ivew;

import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.mvp.BaseView;
import com.taldabex.component.owner_certification.bean.MemberRoleDtoListResonse;

import java.util.List;

public interface IPropertyCertificationView extends BaseView {


    /**
     * 显示对话框
     */
    public void showLoadDialog();

    /**
     * 隐藏对话框
     */
    public void hideLoadDialog();

    /**
     * 物业认证成功
     */
    public void applyBindRoomSuccess();

    /**
     * 物业认证失败
     * @param e
     */
    public void applyBindRoomFailure(ApiException e);

    /**
     * 查询家庭角色成功
     * @param data
     */
    public void memberRoleMemberRoleSucess(List<MemberRoleDtoListResonse.MemberRole> data);

    /**
     * Reports a failed role-list request. Unlike the other certification views, this view has no
     * callback that receives a message string in place of an exception.
     */
    public void memberRoleMemberRoleFailure(ApiException e);



}
