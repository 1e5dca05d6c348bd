/*
 * Registers one route, scan/scan_page, into the routerBeanMap inherited from ModuleRouterImpl. The
 * route opens ScanActivity with the camera.permission interceptor attached, and getHost returns
 * scan, the prefix of that key.
 */
package com.xiaojinzi.component.impl;

import androidx.annotation.Keep;

import com.taldabex.component.scan.view.ScanActivity;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;
import java.util.List;

/**
 *  生成路由工具
 */
@Keep
public final class ScanRouterGenerated extends ModuleRouterImpl {

	@Override
	public void initMap() {
		super.initMap();

		RouterBean finalRouterBean;
		List<String> interceptorNameList;
		String interceptorName;

		finalRouterBean = new RouterBean();
			finalRouterBean.setDesc("");
			finalRouterBean.setTargetClass(ScanActivity.class);
				// 初始化拦截器
				interceptorNameList = new ArrayList<>(1);
				interceptorName = "camera.permission";

				// camera.permission 拦截器添加
				interceptorNameList.add(interceptorName);

				// 设置拦截器列表
				finalRouterBean.setInterceptorNames(interceptorNameList);

			// The key is host plus path, so it starts with the value getHost returns.
			routerBeanMap.put("scan/scan_page", finalRouterBean);

	}

	@Override
	public String getHost() {
		return "scan";
	}

}
