/*
 * Registers one route, web/web_page, which opens WebViewActivity with no interceptors, into the
 * inherited routerBeanMap. getHost returns web, the key's prefix.
 */
package com.xiaojinzi.component.impl;

import androidx.annotation.Keep;

import com.taldabex.component.jsbridge.view.activity.WebViewActivity;
import com.xiaojinzi.component.bean.RouterBean;

/**
 *  生成路由工具
 */
@Keep
public final class WebRouterGenerated extends ModuleRouterImpl {

	@Override
	public void initMap() {
		// Runs the parent's initMap before this entry is added.
		super.initMap();

		RouterBean finalRouterBean;

		finalRouterBean = new RouterBean();
			finalRouterBean.setDesc("");
			finalRouterBean.setTargetClass(WebViewActivity.class);
			routerBeanMap.put("web/web_page", finalRouterBean);

	}

	@Override
	public String getHost() {
		return "web";
	}

}
