/*
 * Builds the query parameters that pass the signed-in user's context to web pages. AppInfoParam
 * collects project, tenant, app version, token, account and room ids into a WebAppInfo, turns it
 * into JSON with fastjson and Base64-encodes it as one appInfo value. getQdUrl cuts any earlier
 * appInfo tail off a URL, appends a fresh one after the right separator, and adds personId when
 * the URL contains the configured repair URL. Every value is read again on each call, so the
 * result reflects the user state at that moment.
 */
package com.taldabex.component.basemodule.web.param;

import android.util.Log;

import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.service.MainService;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.basemodule.utils.PackageUtil;
import com.xiaojinzi.component.impl.service.ServiceManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.EncodeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * web页面参数拼装类
 */
public class WebParamUtil {
	
	/***
	 * 拼装公共的信息参数appInfo
	 * 包含projectId、projectName、tenantId、version、token、accountId、roomIds，
	 * 序列化后再做Base64编码
	 * @return appInfo=编码后的信息
	 */
	public static String AppInfoParam() {
		StringBuilder sb = new StringBuilder();
		sb.append("appInfo=");

        WebAppInfo webAppInfo = new  WebAppInfo();
        webAppInfo.setProjectId(UserInfoUtil.instance().getProjectId());
        String projectName = UserInfoUtil.instance().getProjectName();
        // Stays empty when the name is empty or encoding fails, so the JSON carries "" rather than
        // null.
        String code="";
		if (!StringUtils.isEmpty(projectName)) {
			//项目名称需要编码
			try {
				// The name is percent-encoded inside the JSON, so the page must URL-decode it
				// after the Base64 and JSON steps.
				code= URLEncoder.encode(projectName ,"UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		webAppInfo.setProjectName(code);
		webAppInfo.setTenantId(BaseDataConfig.getUniqueId());
		webAppInfo.setVersion(PackageUtil.getVersionName(BaseDataConfig.getApplicationContext()));
		webAppInfo.setToken(UserInfoUtil.instance().getUserToken());
		webAppInfo.setAccountId(UserInfoUtil.instance().getAccountId());

		StringBuilder sbRoom = new StringBuilder();
		MainService mainService = ServiceManager.get(MainService.class);
		if (mainService != null) {
			List<String> roomIdList = mainService.getUserRoomIds();
			if (roomIdList != null && roomIdList.size() > 0) {
				// Joins ids with commas and no trailing one, so ["a","b","c"] becomes "a,b,c"; a
				// missing service or an empty list gives "".
				for (int i = 0; i < roomIdList.size(); i++) {
					if (i == roomIdList.size()-1){
						sbRoom.append(roomIdList.get(i));
					}else{
						sbRoom.append(roomIdList.get(i));
						sbRoom.append(",");
					}
				}
			}
		}
		webAppInfo.setRoomIds(sbRoom.toString());

		String encode2String = JSON.toJSONString(webAppInfo);
		// getBytes() uses the platform default charset, which on Android is UTF-8.
		encode2String = EncodeUtils.base64Encode2String(encode2String.getBytes());

		sb.append(encode2String);

		return sb.toString();
	}
	
	/**
	 * 拼装QD URL
	 * 如果原始URL没有参数，将参数加在?后
	 * 否则用&追加参数
	 * 公共参数
	 * 报修链接追加人员id personId
	 * @param urlStr 原始URL
	 * @return 拼装后的URL
	 */
	public static String getQdUrl(String urlStr){
		if (!StringUtils.isEmpty(urlStr)) {
			StringBuilder sbUrl = new StringBuilder();
			if (urlStr.contains("appInfo=")) {
				// Everything from the first appInfo= to the end is dropped, including any
				// parameters after it, before a fresh value is added.
				urlStr = urlStr.substring(0, urlStr.indexOf("appInfo="));
				LogUtils.d("已经包含了appInfo信息===" + urlStr);
			}
			sbUrl.append(urlStr);
			if (urlStr.contains("?")) {
				//存在参数
				sbUrl.append("&"+ AppInfoParam());
				// A contains check, so any URL that includes the configured repair URL also gets
				// personId.
				if (urlStr.contains(BaseDataConfig.getAppConfig().getQd_repair_repair_url())) {
					sbUrl.append("&"+ personIdParam());
				}
			}else{
				sbUrl.append("?"+ AppInfoParam());
				if (urlStr.contains(BaseDataConfig.getAppConfig().getQd_repair_repair_url())) {
					sbUrl.append("&"+ personIdParam());
				}
			}
			LogUtils.d("webview: " + urlStr);
			return sbUrl.toString();
		}
		// A null or empty URL gives "".
		return "";
	}

	/**
	 * 拼装personId
	 */
	public static String personIdParam() {
		String personId = UserInfoUtil.instance().getPersonId();
		Log.d("personId","personId====="+ personId);
		StringBuilder sb = new StringBuilder();
		sb.append("personId=");
		// Appended without URL encoding; a null id gives "personId=null".
		sb.append(personId);
		return sb.toString();
	}
}
