/*
 * Runs as a background job when enqueued. It first sets UserConstants.isHaveHouse from the locally
 * cached room list, then starts NetUtils requests for rooms, door types, default room, ads, normal
 * config and user config. Because the flag is set from the cache before the room request goes out,
 * the house checks in HouseAuthInterceptor and MainServiceIml have a value right away, before any
 * network data arrives.
 */
package com.taldabex.component.main.service;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.main.global.NetUtils;
import com.taldabex.component.main.global.cache.FileCacheManager;
import com.taldabex.component.main.global.constants.UserConstants;

import com.blankj.utilcode.util.LogUtils;

public class SplashService extends JobIntentService {

    public static void enqueueWork(Context context, Intent work) {
        // JobIntentService ties job id 10000 to this class; any other JobIntentService class in
        // the app needs a different id.
        JobIntentService.enqueueWork(context, SplashService.class, 10000, work);
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        getRoomsList();
    }

    private void getRoomsList() {
        LogUtils.dTag("zhangsan", "mid:" + UserInfoUtil.instance().getAccountId());
        //根据本地缓存的房屋列表判断是否有房屋
        if (FileCacheManager.getInstance().getUserRooms() != null && FileCacheManager.getInstance().getUserRooms().size() > 0) {
            UserConstants.isHaveHouse = true;
        } else {
            UserConstants.isHaveHouse = false;
        }
        //获取房屋列表
        NetUtils.getUserRooms();
        //获取门类型列表
        NetUtils.getDoorTypeList();
        //获取房屋默认
        NetUtils.getMineDefaultRoom();
        //获取广告位
        NetUtils.getAdData();
        //获取app端常规配制文件
        NetUtils.getNormalConfig();
        //获取app端和用户角色相关的配置
        NetUtils.getUserConfig();
    }
}
