/*
 * Implements MainService and registers it with the component router, so other modules can reach
 * this module's pages, caches and network refreshes. Reads come from AppCommonSpManager and
 * FileCacheManager, refreshes start through NetUtils, and page opens go through PageHelper or
 * SkipModelManager. Calls that act on the home screen reach it through the static
 * MainActivity.mainActivity reference and do nothing while that reference is null. The shared
 * UserConstants.isHaveHouse flag decides whether house-related actions may go on.
 */
package com.taldabex.component.main.service;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.taldabex.component.basemodule.bean.AppNormalConfig;
import com.taldabex.component.basemodule.bean.UserConfigBean;
import com.taldabex.component.basemodule.service.MainService;
import com.taldabex.component.main.business.main.view.activity.MainActivity;
import com.taldabex.component.main.business.main.view.fragment.HomeFragment;
import com.taldabex.component.main.func.skipmodel.SkipModelManager;
import com.taldabex.component.main.global.NetUtils;
import com.taldabex.component.main.global.cache.AppCommonSpManager;
import com.taldabex.component.main.global.cache.FileCacheManager;
import com.taldabex.component.main.global.constants.UserConstants;
import com.taldabex.component.main.global.page.PageHelper;
import com.xiaojinzi.component.anno.ServiceAnno;

import java.util.List;

/**
 * @description 不属于mainActivity页面直接用其他方式，其他页面想触发切换直接调用切换Home页面接口触发
 */
@ServiceAnno(MainService.class)
public class MainServiceIml implements MainService {
    @Override
    public AppNormalConfig getAppNormalConfig() {
        return AppCommonSpManager.getInstance().getAppNormalConfig();
    }

    @Override
    public void refreshHome() {
        // Scans the main activity's fragments in order and refreshes only the first HomeFragment
        // found. With no activity, a null or empty list, or no HomeFragment, nothing happens.
        if (MainActivity.mainActivity != null) {
            List<Fragment> list = MainActivity.mainActivity.getFragments();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    Fragment fragment = list.get(i);
                    if (fragment instanceof HomeFragment) {
                        ((HomeFragment) fragment).pubRefresh();
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void gotoWebViewPage(Context context, String url) {
        PageHelper.startWebViewActivity(context, url, "");
    }

    @Override
    public UserConfigBean getUserConfig() {
        return AppCommonSpManager.getInstance().getUserConfig();
    }

    @Override
    public void requestUserConfig() {
        // Only starts the request through NetUtils; nothing comes back from this call.
        NetUtils.getUserConfig();
    }

    @Override
    public List<String> getUserRoomIds() {
        // Room ids come from the file cache, not from a network call.
        return FileCacheManager.getInstance().getUserRoomsId();
    }

    @Override
    public void gotoScanActivity(Context context) {
        PageHelper.startScanActivity(context);
    }

    @Override
    public boolean checkHouse(Context context) {
        // Opening the authentication page is a side effect; the returned flag lets the caller stop
        // its own action too, so false means the page was opened.
        if (!UserConstants.isHaveHouse) {//没有房屋信息
            PageHelper.startHouseAuth(context);
        }
        return UserConstants.isHaveHouse;
    }

    @Override
    public void changeProject() {
        // Same lookup as refreshHome, but asks the first HomeFragment to switch project.
        if (MainActivity.mainActivity != null) {
            List<Fragment> list = MainActivity.mainActivity.getFragments();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    Fragment fragment = list.get(i);
                    if (fragment instanceof HomeFragment) {
                        ((HomeFragment) fragment).changeProject();
                        break;
                    }
                }
            }
        }
    }

    /**
     * After a room is bound, both the default room and the full room list are requested again.
     */
    @Override
    public void bindRoomSuccess() {
        //绑定成功 需要刷新数据
        NetUtils.getMineDefaultRoom();
        NetUtils.getUserRooms();
    }

    @Override
    public void gotoLoginActivity(Context context) {
        PageHelper.startLoginActivity(context);
    }

    @Override
    public void gotoMainTab(String tab) {
        // With no live main activity the tab request is ignored, and no activity is started.
        if (MainActivity.mainActivity != null) {
            MainActivity.mainActivity.switchTab(tab);
        }

    }

    @Override
    public void gotoSkipModule(Context context, String location) {
        // The location string is handed unchanged to SkipModelManager, which picks the target
        // page.
        SkipModelManager.getInstance().toSkipPage(context, location);

    }

    @Override
    public void startMainActivity(String showModelType) {
        // showModelType is passed through unchanged to PageHelper.
        PageHelper.startMainActivity(showModelType);

    }

    @Override
    public void getUserRooms() {
        NetUtils.getUserRooms();
    }
}
