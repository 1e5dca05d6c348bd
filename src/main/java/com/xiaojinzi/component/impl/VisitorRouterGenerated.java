/*
 * Registers visitor/visitor_page, which opens VisitorActivity, into the inherited routerBeanMap
 * with two interceptor names, user.login then house.auth. getHost returns visitor, the key prefix.
 */
package com.xiaojinzi.component.impl;

import androidx.annotation.Keep;

import com.taldabex.component.visitor.view.activity.VisitorActivity;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;
import java.util.List;

/**
 *  生成路由工具
 */
@Keep
public final class VisitorRouterGenerated extends ModuleRouterImpl {

	@Override
	public void initMap() {
		super.initMap();

		RouterBean finalRouterBean;
		List<String> interceptorNameList;
		String interceptorName;

		finalRouterBean = new RouterBean();
			finalRouterBean.setDesc("");
			finalRouterBean.setTargetClass(VisitorActivity.class);
				// 初始化拦截器
				interceptorNameList = new ArrayList<>(2);
				interceptorName = "user.login";

				// user.login 拦截器添加
				interceptorNameList.add(interceptorName);
				interceptorName = "house.auth";

				// house.auth 拦截器添加
				interceptorNameList.add(interceptorName);

				// 设置拦截器列表
				finalRouterBean.setInterceptorNames(interceptorNameList);

			// The bean goes into the map only after its interceptor list is set, so the stored
			// entry is complete.
			routerBeanMap.put("visitor/visitor_page", finalRouterBean);

	}

	@Override
	public String getHost() {
		return "visitor";
	}

}
