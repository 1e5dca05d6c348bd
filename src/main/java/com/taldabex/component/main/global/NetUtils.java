/*
 * Static helpers that start asynchronous EasyHttp requests and store the results locally instead
 * of returning them. Each request runs only when the user is logged in or a project id is set;
 * setPushAlreadyRead and getNormalConfig have no such check. Results go into the FileCacheManager
 * caches, the AppCommonSpManager preferences or shared flags such as UserConstants.isHaveHouse and
 * the door-enable setting. The door-type request changes the door flag first and then calls
 * showDoorIcon, which finds the HomeFragment in the static MainActivity instance so it can refresh
 * its icon.
 */
package com.taldabex.component.main.global;

import androidx.fragment.app.Fragment;

import com.taldabex.baselib.bus.event.base.MsgEvent;
import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.AppNormalConfig;
import com.taldabex.component.basemodule.bean.DoorType;
import com.taldabex.component.basemodule.bean.DoorTypeBean;
import com.taldabex.component.basemodule.bean.ReadyReq;
import com.taldabex.component.basemodule.bean.RoomDtoBean;
import com.taldabex.component.basemodule.bean.RoomsBean;
import com.taldabex.component.basemodule.bean.UserConfigBean;
import com.taldabex.component.basemodule.bus.EventBusUtils;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.main.business.guide.bean.AdData;
import com.taldabex.component.main.business.main.bean.MineBean;
import com.taldabex.component.main.business.main.view.activity.MainActivity;
import com.taldabex.component.main.business.main.view.fragment.HomeFragment;
import com.taldabex.component.main.global.cache.AppCommonSpManager;
import com.taldabex.component.main.global.cache.FileCacheManager;
import com.taldabex.component.main.global.constants.MainApiCommonConstant;
import com.taldabex.component.main.global.constants.UserConstants;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method is static and returns nothing, so callers see the outcome only through the caches,
 * preference flags and UI refresh that the callbacks perform.
 */
public class NetUtils {

    /**
     * 上报推送token
     */
    public static void bindPushToken(String pushToken) {
        // When the user is not logged in, the method makes no request and logs nothing.
        if (UserInfoUtil.instance().isLogin()) {
            // The token is sent as a request param, and the callbacks only log the result, so a
            // failed upload is not retried here.
            EasyHttp.post(MainApiCommonConstant.MSG_PUSHTOKEN).params("mobileOsType", "1")
                    .params("pushToken", pushToken).execute(new SimpleCallBack<Object>() {
                @Override
                public void onError(ApiException e) {
                    LogUtils.dTag("appdev", "服务器刷新token：" + e.getCode() + e.getMessage());
                }

                @Override
                public void onSuccess(Object bean) {
                    LogUtils.dTag("appdev", "服务器刷新成功");
                }
            });
        }
    }

    /**
     * 同步房屋数据
     */
    public static void getUserRooms() {
        if (UserInfoUtil.instance().isLogin()) {
            EasyHttp.post(MainApiCommonConstant.VISITOR_ROOM_LIST).execute(new SimpleCallBack<RoomsBean>() {
                @Override
                public void onError(ApiException e) {
                    LogUtils.dTag("appdev", "请求我的房屋失败：" + e.getMessage());
                }

                @Override
                public void onSuccess(RoomsBean bean) {
                    // A null bean, a null list and an empty list are handled the same way: the
                    // house flag is cleared and both the room list cache and the room id cache are
                    // removed.
                    if (bean != null && bean.getRoomDtoList() != null && bean.getRoomDtoList().size() > 0) {
                        // saveUserRooms also derives and caches the room ids and may sync the
                        // rooms to the door service, so this one call refreshes both caches.
                        FileCacheManager.getInstance().saveUserRooms((ArrayList<RoomDtoBean>) bean.getRoomDtoList());
                        // This is called in both branches after the cache has changed, so the
                        // owner id always follows the latest room state.
                        MainHelper.setOwnerIdByUserRooms();
                        UserConstants.isHaveHouse = true;
                        LogUtils.dTag("appdev", "服务端获取房屋：" + GsonUtils.toJson(bean));
                    } else {
                        UserConstants.isHaveHouse = false;
                        FileCacheManager.getInstance().removeUserRooms();
                        FileCacheManager.getInstance().removeUserRoomIds();
                        MainHelper.setOwnerIdByUserRooms();
                        LogUtils.dTag("appdev", "服务端获取房屋为空");
                    }
                }
            });

        }

    }

    /**
     * 同步项目开门方式
     */
    public static void getDoorTypeList() {
        // The request depends on a non-empty project id rather than on login, and the same id is
        // sent as the projectId param.
        if (!StringUtils.isEmpty(UserInfoUtil.instance().getProjectId())) {
            EasyHttp.get(MainApiCommonConstant.PROJECT_DOOR_TYPE)
                    .params("projectId", UserInfoUtil.instance().getProjectId()).execute(new SimpleCallBack<DoorTypeBean>() {
                @Override
                public void onError(ApiException e) {
                    // A failed request disables the door feature, which is the same outcome as an
                    // empty list, and then refreshes the icon.
                    BaseSpManager.getInstance().setEnableDoor(false);
                    LogUtils.dTag("appdev", "请求门禁开门方式失败：" + e.getMessage());
                    showDoorIcon();
                }

                @Override
                public void onSuccess(DoorTypeBean bean) {
                    // In every branch the door flag is set before showDoorIcon runs, so the icon
                    // refresh comes after the flag changes.
                    if (bean != null && bean.getPassModes() != null && bean.getPassModes().size() > 0) {
                        FileCacheManager.getInstance().saveProjectDoorTypes((ArrayList<DoorType>) bean.getPassModes());
                        BaseSpManager.getInstance().setEnableDoor(true);
                        showDoorIcon();
                        // Only the first mode with isSelected true becomes the default, because
                        // the method returns there; for example, modes [A, B(selected),
                        // C(selected)] store B's id. If no mode is selected, the stored default is
                        // left unchanged.
                        for (int i = 0; i < bean.getPassModes().size(); i++) {
                            if (bean.getPassModes().get(i).isSelected()) {
                                BaseSpManager.getInstance().setDefaultDoorType(bean.getPassModes().get(i).getId());
                                return;
                            }
                        }
                        LogUtils.dTag("appdev", "服务端获取门禁开门方式：" + GsonUtils.toJson(bean));
                    } else {
                        FileCacheManager.getInstance().removeProjectDoorType();
                        BaseSpManager.getInstance().setEnableDoor(false);
                        showDoorIcon();
                        LogUtils.dTag("appdev", "服务端获取门禁开门方式为空");
                    }
                }
            });
        }

    }

    /**
     * 获取我的界面房屋默认数据
     */
    public static void getMineDefaultRoom() {
        if (UserInfoUtil.instance().isLogin()) {
            EasyHttp.get(MainApiCommonConstant.MINE_DEFALT_ROOM).execute(new SimpleCallBack<MineBean>() {
                @Override
                public void onError(ApiException e) {
                    LogUtils.dTag("appdev", "请求我的默认房屋失败：" + e.getMessage());
                }

                @Override
                public void onSuccess(MineBean bean) {
                    // A null body leaves any previously cached default room in place.
                    if (bean != null) {
                        FileCacheManager.getInstance().saveMineDefaultRoom(bean);
                        LogUtils.dTag("appdev", "服务端获取我的默认房屋：" + GsonUtils.toJson(bean));
                    }
                }
            });
        }
    }

    /**
     * 获取AppConfig 配置
     */
    public static void getNormalConfig() {

        EasyHttp.get(MainApiCommonConstant.APP_CONFIG).execute(new SimpleCallBack<AppNormalConfig>() {
            @Override
            public void onError(ApiException e) {
                LogUtils.dTag("appdev", "app配置：" + e.getMessage());
            }

            @Override
            public void onSuccess(AppNormalConfig bean) {
                // The bean is stored even when it is null; setAppNormalConfig turns null into an
                // empty string, so later reads return null.
                AppCommonSpManager.getInstance().setAppNormalConfig(bean);
                LogUtils.dTag("appdev", "app配置：" + GsonUtils.toJson(bean));
            }
        });
    }

    /**
     * 请求用户配置信息
     */
    public static void getUserConfig() {
        if (UserInfoUtil.instance().isLogin()) {
            EasyHttp.get(MainApiCommonConstant.USER_MESSAGE).execute(new SimpleCallBack<UserConfigBean>() {
                @Override
                public void onError(ApiException e) {
                    LogUtils.dTag("appdev", "用户配置：" + e.getMessage());
                }

                @Override
                public void onSuccess(UserConfigBean bean) {
                    // The config is saved before the event is posted, so any subscriber that reads
                    // it from AppCommonSpManager gets the new value.
                    AppCommonSpManager.getInstance().setUserConfig(bean);
                    EventBusUtils.post(new MsgEvent<>(256, "msg_update"));
                    LogUtils.dTag("appdev", "用户配置：" + GsonUtils.toJson(bean));
                }
            });

        }


    }

    /**
     * 广告页面数据
     */
    public static void getAdData() {
        // The request depends on a project id, but the id itself is not sent with the request.
        if (!StringUtils.isEmpty(UserInfoUtil.instance().getProjectId())) {
            EasyHttp.get(MainApiCommonConstant.AD_DATA).execute(new SimpleCallBack<AdData>() {
                @Override
                public void onError(ApiException e) {
                    LogUtils.dTag("appdev", "广告页：" + e.getMessage());
                    // A failure clears the stored ad data, so getAdData returns null afterwards
                    // rather than an old ad.
                    AppCommonSpManager.getInstance().setAdData(null);
                }

                @Override
                public void onSuccess(AdData bean) {
                    AppCommonSpManager.getInstance().setAdData(bean);
                    LogUtils.dTag("appdev", "广告页：" + GsonUtils.toJson(bean));
                }
            });

        }
    }

    /**
     * 推送消息已读
     */
    public static void setPushAlreadyRead(final String msgId) {
        // The single message id is wrapped in a one-element list because the request body carries
        // a list of ids, which fastjson serializes.
        ReadyReq req = new ReadyReq();
        List<String> ids = new ArrayList<>();
        ids.add(msgId);
        req.setIds(ids);
        String json = JSON.toJSONString(req);
        // Neither callback acts on the outcome of this request.
        EasyHttp.post(MainApiCommonConstant.SET_MSG_READ).upJson(json).execute(new SimpleCallBack<Object>() {
            @Override
            public void onError(ApiException e) {
                e.getCode();
            }

            @Override
            public void onSuccess(Object bean) {
            }
        });
    }

    /**
     * Refreshes the door icon through the static MainActivity reference. It does nothing when no
     * activity is set or when no HomeFragment is among the activity's fragments, and it stops at
     * the first HomeFragment it finds.
     */
    public static void showDoorIcon() {
        MainActivity mainActivity = MainActivity.mainActivity;
        if (mainActivity == null) {
            return;
        }
        List<Fragment> fragments = mainActivity.getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof HomeFragment) {
                    ((HomeFragment) fragment).changeDoorIcon();
                    return;
                }
            }

        }
    }
}
