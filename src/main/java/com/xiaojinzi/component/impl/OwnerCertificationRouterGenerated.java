/*
 * Registers four routes under the host OwnerCertification, for house info, room selection, family
 * members and adding a member. Each route is mapped to its own activity without interceptors.
 */
package com.xiaojinzi.component.impl;

import androidx.annotation.Keep;

import com.xiaojinzi.component.bean.RouterBean;

@Keep
public final class OwnerCertificationRouterGenerated extends ModuleRouterImpl {
    @Override
    public void initMap() {
        super.initMap();
        RouterBean bean;
        bean = new RouterBean();
        bean.setDesc("");
        bean.setTargetClass(com.taldabex.component.owner_certification.activity.MineHouseInfoActivity.class);
        // Keys use the capitalized host exactly as getHost returns it, so the prefix and the host
        // read the same.
        routerBeanMap.put("OwnerCertification/mine_house_info",bean);
        // Each route gets a new bean, and only the local variable is reused.
        bean = new RouterBean();
        bean.setDesc("");
        bean.setTargetClass(com.taldabex.component.owner_certification.activity.SelectBindingRoomActivity.class);
        routerBeanMap.put("OwnerCertification/select_bindingroom",bean);
        bean = new RouterBean();
        bean.setDesc("");
        bean.setTargetClass(com.taldabex.component.owner_certification.activity.FamilyMemberActivity.class);
        routerBeanMap.put("OwnerCertification/family_member",bean);
        bean = new RouterBean();
        bean.setDesc("");
        bean.setTargetClass(com.taldabex.component.owner_certification.activity.AddMemberActivity.class);
        routerBeanMap.put("OwnerCertification/add_member",bean);
    }

    @Override
    public String getHost() {
        return "OwnerCertification";
    }
}
