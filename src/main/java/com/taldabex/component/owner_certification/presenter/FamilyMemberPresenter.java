package com.taldabex.component.owner_certification.presenter;

import com.taldabex.component.basemodule.mvp.BasePresenter;
import com.taldabex.component.owner_certification.ivew.IFamilyMemberView;

//房屋认证中的
public abstract class FamilyMemberPresenter extends BasePresenter<IFamilyMemberView> {
    //人员删除
    public abstract void deleteMember(String id);

    //房屋成员列表
    public abstract void roomMembers(String roomId);

    //设置默认房屋
    public abstract void setUpDefaultHouse(String roomRelationId);

    //解绑房产信息
    public abstract void unbind(String roomRelationId);
}
