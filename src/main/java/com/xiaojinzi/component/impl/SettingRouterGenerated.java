/*
 * Registers two routes without interceptors into the inherited routerBeanMap: setting/mineInfo for
 * MineInfoActivity and setting/setting for SettingActivity. getHost returns setting, the shared
 * key prefix.
 */
package com.xiaojinzi.component.impl;

import androidx.annotation.Keep;

import com.taldabex.component.setting.view.MineInfoActivity;
import com.taldabex.component.setting.view.SettingActivity;
import com.xiaojinzi.component.bean.RouterBean;

/**
 *  生成路由工具
 */
@Keep
public final class SettingRouterGenerated extends ModuleRouterImpl {

	@Override
	public void initMap() {
		super.initMap();

		RouterBean finalRouterBean;

		finalRouterBean = new RouterBean();
			finalRouterBean.setDesc("");
			finalRouterBean.setTargetClass(MineInfoActivity.class);
			routerBeanMap.put("setting/mineInfo", finalRouterBean);

		// A fresh RouterBean is built here, so the two map entries hold separate objects even
		// though the local variable is reused.
		finalRouterBean = new RouterBean();
			finalRouterBean.setDesc("");
			finalRouterBean.setTargetClass(SettingActivity.class);
			routerBeanMap.put("setting/setting", finalRouterBean);

	}

	@Override
	public String getHost() {
		return "setting";
	}

}
