/*
 * Static entry points that open the app's pages, mostly by handing off to other modules' router
 * classes. Several methods check state from UserInfoUtil first. The message centre and door
 * opening send a logged-out user to login, and the house and housekeeper pages need a non-empty
 * project id, otherwise doing nothing. Door opening also reads the cached room list and the saved
 * default door type to choose between the scanner, a door list and a door page. Web pages go
 * through startWebViewActivity, which ignores empty URLs.
 */
package com.taldabex.component.main.global.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.RoomDtoBean;
import com.taldabex.component.basemodule.door.bean.DoorParam;
import com.taldabex.component.basemodule.listener.ScanListener;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.callhousekeeper.router.HousekeeperRouterIml;
import com.taldabex.component.city.route.CityRouteIml;
import com.taldabex.component.entrdoor.route.DoorRouterIml;
import com.taldabex.component.jsbridge.router.WebRouteIml;
import com.taldabex.component.login.router.LoginRouterIml;
import com.taldabex.component.main.business.guide.bean.AdData;
import com.taldabex.component.main.business.guide.view.activity.GuideActivity;
import com.taldabex.component.main.business.main.view.activity.MainActivity;
import com.taldabex.component.main.business.main.view.activity.ServiceActivity;
import com.taldabex.component.main.global.DataUtils;
import com.taldabex.component.main.global.cache.FileCacheManager;
import com.taldabex.component.msg.route.MsgRouteIml;
import com.taldabex.component.owner_certification.router.OwnerCertificationRouterIml;
import com.taldabex.component.scan.route.ScanRouteIml;
import com.taldabex.component.setting.router.SettingRouterIml;
import com.taldabex.component.visitor.route.VisitorRouteIIml;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.List;

public class PageHelper {

    /**
     * 启动登录界面
     */
    public static void startLoginActivity(Context activity) {
        LoginRouterIml.gotoLoginActivity(activity);
    }

    /**
     * 服务中心
     */
    public static void startAllService() {
        ActivityUtils.startActivity(ServiceActivity.class);
    }

    /**
     * 选择小区
     */
    public static void starSelectCityActivity(Context activity, int type) {
        CityRouteIml.gotoProjectActivity(activity, type);
    }


    /**
     * 个人信息
     */
    public static void startMineInfoActivity(Context activity) {
        SettingRouterIml.gotoMineInfoActivity(activity);

    }


    /**
     * 打开设置
     */
    public static void startSettingActivity(Context activity) {
        SettingRouterIml.gotoSettingActivity(activity);
    }


    /**
     * Opens the message centre only for a logged-in user. Otherwise it shows login, and this code
     * does not reopen the message centre after a successful login.
     */
    public static void startMsgCenterActivity(Context activity) {
        if (UserInfoUtil.instance().isLogin()) {
            MsgRouteIml.gotoMsgCenterActivity(activity);
        } else {
            startLoginActivity(activity);
        }
    }


    public static void startMsgDetailActivity(Context context, String msgId) {
        MsgRouteIml.gotoMsgDetailActivity(context, msgId);
    }


    public static void startWebViewActivity(Context context, String qrUrl) {
        // A null or empty URL makes this a silent no-op, with no feedback to the user. This form
        // forwards an empty key.
        if (!StringUtils.isEmpty(qrUrl)) {
            WebRouteIml.gotoWebActivity(context, qrUrl, "");
        }
    }

    public static void startWebViewActivity(Context context, String qrUrl, String key) {
        if (!StringUtils.isEmpty(qrUrl)) {
            WebRouteIml.gotoWebActivity(context, qrUrl, key);
        }
    }

    /**
     * Same empty-URL guard, with an extra type value forwarded to the web router unchanged.
     */
    public static void startWebViewActivityWithType(Context context, String qrUrl, String key, int type) {
        if (!StringUtils.isEmpty(qrUrl)) {
            WebRouteIml.gotoWebActivity(context, qrUrl, key, type);
        }
    }


    /**
     * 判断 开门（通行）
     */

    public static void toOpenDoor(Context context) {
        // Rooms are read from FileCacheManager's cache, not fetched. A null or empty list skips
        // the door-type check and goes straight to house authentication.
        List<RoomDtoBean> userRooms = FileCacheManager.getInstance().getUserRooms();
        if (userRooms != null && userRooms.size() > 0) {
            // The saved door type is compared as a string: "2" opens the scanner, "3" the door
            // list and "1" the door page. Any other value, including null, does nothing at all.
            String defaultDoorType = BaseSpManager.getInstance().getDefaultDoorType();

            if (StringUtils.equals(defaultDoorType, "2")) {
                // Both the scan action and the request code passed here are 2.
                startScanActivityForResult(context, 2, 2);
            } else if (StringUtils.equals(defaultDoorType, "3")) {
                // Even with rooms cached, the door list needs a house in the currently selected
                // project. Otherwise house authentication starts instead.
                if (DataUtils.isHaveHouseWithCurrentProject()) {
                    DoorRouterIml.gotoDoorListPageActivity(context);
                } else {
                    showDialogHouse(context);
                }
            } else if (StringUtils.equals(defaultDoorType, "1")) {
                // The door page gets the account id, the type "1" and the current project id, all
                // read from UserInfoUtil at call time.
                DoorParam doorParam = new DoorParam();
                doorParam.setUserId(UserInfoUtil.instance().getAccountId());
                doorParam.setType(defaultDoorType);
                doorParam.setProjectId(UserInfoUtil.instance().getProjectId());
                DoorRouterIml.gotoDoorPageActivity(context, doorParam);
            }
        } else {
            // For example, an empty room list lands here and calls showDialogHouse, which opens
            // the house page only when a project id is set, and otherwise does nothing.
            showDialogHouse(context);
        }

    }

    /**
     * Shows no dialog itself; it only delegates to startHouseAuth(Context).
     */
    public static void showDialogHouse(final Context context) {
        startHouseAuth(context);
    }

    /**
     * 开门
     */
    public static void startOpenDoorActivity(Context activity) {
        // Login is checked before toOpenDoor, which reads the account id and assumes a logged-in
        // user.
        if (UserInfoUtil.instance().isLogin()) {
            toOpenDoor(activity);
        } else {
            startLoginActivity(activity);
        }
    }

    /**
     * 扫码界面
     */
    public static void startScanActivity(Context activity) {
        ScanRouteIml.gotoScanActivity(activity);
    }

    /**
     * 扫码界面回调
     */
    public static void startScanActivityForResult(Context actvity, int scanAction, int requestCode) {
        ScanRouteIml.gotoScanActivityForResult(actvity, scanAction, requestCode);
    }

    /**
     * 扫码界面回调(带Listener)
     */
    public static void startScanActivityForResult(Context actvity, int scanAction, int requestCode, ScanListener listener) {
        ScanRouteIml.gotoScanActivityForResult(actvity, scanAction, requestCode, listener);
    }


    /**
     * 主界面（首页）
     */
    public static void startMainActivity() {
        // Marks the launch as the home tab through PageParam.TYPE. startMainActivity(String) does
        // the same with any action value.
        final Bundle bundle = new Bundle();
        bundle.putString(PageParam.TYPE, PageParam.HOME);
        ActivityUtils.startActivity(bundle, MainActivity.class);
    }

    /**
     * 房屋认证
     */
    public static void startHouseAuth(Context context, String projectId, String projectName) {
        OwnerCertificationRouterIml.gotOwnerCertificationActivity(context, projectId, projectName);
    }

    /**
     * 我的房屋
     */
    public static void startMineHouseInfoAuth(Context context) {
        //有基础信息才可以进入我的房屋
        if (!StringUtils.isEmpty(UserInfoUtil.instance().getProjectId())) {
            // The page receives the current project id and name. With no project id, this call
            // returns without any prompt.
            OwnerCertificationRouterIml.gotMineHouseInfoActivity(context, UserInfoUtil.instance().getProjectId(), UserInfoUtil.instance().getProjectName());
        }
    }

    /**
     * 跳转添加同住人页面
     */
    public static void start2AddMemberActivity(Context context, String roomId, String userRoomInfo) {
        // roomId and userRoomInfo are URL encoded before being added to the query, so characters
        // such as '&' or spaces in them reach the page intact.
        String pageUrl = BaseDataConfig.getAppConfig().getQd_base_domain_h5_service() + "/house/addMember";
        // The path suffix is always appended, so the URL is never empty and startWebViewActivity's
        // empty check never blocks this call.
        startWebViewActivity(context, pageUrl + "?roomId=" + Uri.encode(roomId) + "&roomInfo=" + Uri.encode(userRoomInfo));
    }

    /**
     * 家庭成员界面
     *
     * @param context
     * @param roomId        房屋id
     * @param roomFullName  房屋名称
     * @param communityId   小区id
     * @param communityName 小区名称
     * @param buildingId    楼宇id
     * @param unitId        单元id
     * @param pageType      页面入口类型
     * @param requestCode
     */
    public static void start2FamilyMemberActivity(Context context, String roomId, String roomFullName, String
            communityId, String communityName, String buildingId, String unitId, int pageType, int requestCode) {
        // All ids and the request code are forwarded unchanged, and no login or project check is
        // made here.
        OwnerCertificationRouterIml.gotFamilyMemberActivity(context, roomId, roomFullName, communityId, communityName, buildingId, unitId, pageType, requestCode);
    }

    /**
     * 物业热线
     */
    public static void startMyHouseKeeperActivity(Context context) {
        //有基础信息才可以进入对接大管家的页面
        if (!StringUtils.isEmpty(UserInfoUtil.instance().getProjectId())) {
            // Same project-id guard as the house info page; without a project id nothing opens and
            // the user sees nothing.
            HousekeeperRouterIml.startMyHouseKeeperActivity(context, UserInfoUtil.instance().getProjectId(), UserInfoUtil.instance().getProjectName());
        }
    }


    /**
     * 房屋认证
     */
    public static void startHouseAuth(Context activity) {
        //有基础信息才可以进入房屋认证界面
        if (!StringUtils.isEmpty(UserInfoUtil.instance().getProjectId())) {
            // The project id is only checked, not sent. The web page opens at the bare /house path
            // of the H5 domain from app config.
            String pageUrl = BaseDataConfig.getAppConfig().getQd_base_domain_h5_service() + "/house";
            startWebViewActivity(activity, pageUrl);
        }
    }

    /**
     * 进入通用门禁页面
     *
     * @param activity
     */
    public static void startNomalDoorTypeActivity(Activity activity) {
        DoorRouterIml.gotoNormalDoorTypeActivity(activity);
    }


    /**
     * 欢迎页 --> 主界面
     *
     * @param action 跳转的动作
     */
    public static void startMainActivity(String action) {
        Bundle b = new Bundle();
        // Unlike the no-argument form, TYPE holds the caller's action, for example PageParam.MINE
        // instead of HOME.
        b.putString(PageParam.TYPE, action);
        ActivityUtils.startActivity(b, MainActivity.class);
    }


    public static void startMainActivity(Context context, String action, String from, String data) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        // NEW_TASK is needed because context may be a non-Activity context such as an Application
        // or Service. Starting an activity from such a context without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // TYPE, FROM and DATA are all put even when null, so the three keys are always present in
        // the extras.
        Bundle bundle = new Bundle();
        bundle.putString(PageParam.TYPE, action);
        bundle.putString(PageParam.FROM, from);
        bundle.putString(PageParam.DATA, data);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 欢迎页 --> 引导页
     */
    public static void startGuideActivity(AdData advertising) {
        Bundle b = new Bundle();
        // AdData goes in as a Serializable under PageParam.BEAN, so it must stay Serializable for
        // the guide page to receive it.
        b.putSerializable(PageParam.BEAN, advertising);
        ActivityUtils.startActivity(b, GuideActivity.class);
    }

    /**
     * 访客邀约
     *
     * @param activity
     */
    public static void startVisitorActivity(Context activity) {
        VisitorRouteIIml.gotoVisitorActivity(activity);
    }
}
