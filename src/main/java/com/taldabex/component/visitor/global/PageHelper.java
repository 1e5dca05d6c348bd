/*
 * Static helpers that open the visitor module's screens. Most pass a record id in a Bundle under
 * the literal key "id", which matches PageConstant.VISITOR_ID, and start the target activity
 * through ActivityUtils. Adding a room opens a web page instead of a native screen.
 */
package com.taldabex.component.visitor.global;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.service.MainService;
import com.taldabex.component.visitor.view.activity.RoomCheckActivity;
import com.taldabex.component.visitor.view.activity.VisitorDetailActivity;
import com.taldabex.component.visitor.view.activity.VisitorHistoryActivity;
import com.taldabex.component.visitor.view.activity.VisitorShareLinkActivity;
import com.xiaojinzi.component.impl.service.ServiceManager;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * 页面跳转帮助类
 */
public class PageHelper {

    /**
     * 打开访客详情页面
     */
    public static void gotoVisitorDetailActivity(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        ActivityUtils.startActivity(bundle,VisitorDetailActivity.class);
    }

    /**
     *  打开访客分享页面
     */
    public static void gotoVisitorDetailShareActivity(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        ActivityUtils.startActivity(bundle,VisitorShareLinkActivity.class);
    }



    /**
     * Room adding goes through the MainService looked up from ServiceManager, which opens a web
     * page at the configured H5 service domain followed by /house/village.
     */
    public static void gotoAddroomActivity(Context context) {
        ServiceManager.get(MainService.class).gotoWebViewPage(context, BaseDataConfig.getAppConfig().getQd_base_domain_h5_service()+"/house/village");
    }

    /**
     * The result returns to the given activity under requestCode, and the id travels under "id" as
     * on the other pages.
     */
    public static void gotoMineRoomCheckForResultActivity(Activity activity, String id, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        ActivityUtils.startActivityForResult(bundle, activity,RoomCheckActivity.class, requestCode);
    }

    /**
     * No Bundle is built because the history page needs no id.
     */
    public static void gotoVisitorHistoryActivity() {
        ActivityUtils.startActivity(VisitorHistoryActivity.class);
    }


}
