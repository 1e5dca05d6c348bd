/*
 * Declares the calls other modules make into the main module: getters for app config, user config
 * and room ids, triggers such as refreshHome, requestUserConfig and getUserRooms, and navigation
 * entry points keyed by a Context, a tab or a location string.
 */
package com.taldabex.component.basemodule.service;

import android.content.Context;

import com.taldabex.component.basemodule.bean.AppNormalConfig;
import com.taldabex.component.basemodule.bean.UserConfigBean;

import java.util.List;

/**
 * 主模块对外提供的服务
 */
public interface MainService {

    AppNormalConfig getAppNormalConfig();

    void refreshHome();

    void gotoWebViewPage(Context context, String url);

    UserConfigBean getUserConfig();

    void requestUserConfig();

    List<String> getUserRoomIds();

    void gotoScanActivity(Context context);

    boolean checkHouse(Context context);

    void changeProject();

    void bindRoomSuccess();

    void gotoLoginActivity(Context context);

    void gotoMainTab(String tab);

    void gotoSkipModule(Context context, String location);

    void startMainActivity(String showModelType);

    void getUserRooms();
}
