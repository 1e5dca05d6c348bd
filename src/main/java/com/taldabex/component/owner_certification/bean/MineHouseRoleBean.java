package com.taldabex.component.owner_certification.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

/**
 * 物业认证页面的房屋角色（页面只持有其列表）
 */
public class MineHouseRoleBean extends BaseBean {
}
