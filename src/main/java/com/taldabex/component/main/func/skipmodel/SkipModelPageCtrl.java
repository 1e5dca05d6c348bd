/*
 * Maps the numeric skno code of a SkipBean to a concrete launch, either a page opened through
 * PageHelper or a WeChat mini program opened through the open SDK. Callers reach it through
 * SkipModelManager, which has already applied the login and house checks, so this class does not
 * repeat them.
 */
package com.taldabex.component.main.func.skipmodel;

import android.content.Context;

import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.main.func.skipmodel.bean.SkipBean;
import com.taldabex.component.main.global.page.PageHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.blankj.utilcode.util.StringUtils;

/****
 * Describe: 具体跳转处理类
 */
public class SkipModelPageCtrl {

    // 登陆页面
    public static final int SKIP_TYPE_LOGIN = 1000;

    // 社区首页
    public static final int SKIP_TYPE_HOME = 1001;

    // 服务中心
    public static final int SKIP_TYPE_ALL_SERVICE = 1002;

    // 商城首页
    public static final int SKIP_TYPE_SHOP = 1003;

    // 房屋认证
    public static final int SKIP_TYPE_HOUSE_AUTH = 2000;

    // 访客管理
    public static final int SKIP_TYPE_ACCESS_VISITORS = 2001;

    // 便捷考勤
    public static final int SKIP_TYPE_ATTEND = 2002;

    // 呼叫管家
    public static final int SKIP_TYPE_CALL_HK = 3000;

    // 报事报修
    public static final int SKIP_TYPE_REPAIR = 3001;
    // 物品放行
    public static final int SKIP_TYPE_THING_RELEASE = 3002;

    // 消息详情
    public static final int SKIP_TYPE_MESSAGE_DETAIL = 5000;

    //H5富文本
    public static final int SKIP_TYPE_H5 = 7000;

    //微信小程序
    public static final int SKIP_TYPE_WX_MINI = 9000;
    /**
     * Created lazily behind a synchronized getInstance, in the same way as SkipModelManager.
     */
    public static SkipModelPageCtrl instance;

    public static synchronized SkipModelPageCtrl getInstance() {
        if (instance == null) {
            instance = new SkipModelPageCtrl();
        }
        return instance;
    }

    /**
     * skipBean must be non-null because getSkno is read immediately. Codes that match no constant
     * fall to default and open nothing.
     */
    public void SkipPageCtrl(Context mContext, SkipBean skipBean) {
        switch (skipBean.getSkno()) {
            //登陆页
            case SKIP_TYPE_LOGIN:
                PageHelper.startLoginActivity(mContext);
                break;
            //社区首页
            case SKIP_TYPE_HOME:
                // Home and shop both open the main activity; the only difference is the "shop"
                // argument passed by the shop case.
                PageHelper.startMainActivity();
                break;
            //全部服务
            case SKIP_TYPE_ALL_SERVICE:
                PageHelper.startAllService();
                break;
            //商城首页
            case SKIP_TYPE_SHOP:
                PageHelper.startMainActivity("shop");
                break;
            //房屋认证
            case SKIP_TYPE_HOUSE_AUTH:
                PageHelper.startHouseAuth(mContext);
                break;
            //访客管理
            case SKIP_TYPE_ACCESS_VISITORS:
                PageHelper.startVisitorActivity(mContext);
                break;
            //便捷考勤
            case SKIP_TYPE_ATTEND:

                break;
            //呼叫管家
            case SKIP_TYPE_CALL_HK:
                PageHelper.startMyHouseKeeperActivity(mContext);
                break;
            //报事报修
            case SKIP_TYPE_REPAIR:
                break;
            //物品放行
            case SKIP_TYPE_THING_RELEASE:
                break;
            //消息详情
            case SKIP_TYPE_MESSAGE_DETAIL:
                // The message detail page needs the id, so an empty or null paramId opens nothing.
                if (!StringUtils.isEmpty(skipBean.getParamId())) {
                    PageHelper.startMsgDetailActivity(mContext, skipBean.getParamId());
                }
                break;
            //H5富文本
            case SKIP_TYPE_H5:
                // An empty url opens nothing; otherwise the web view is given an empty title
                // string.
                if (!StringUtils.isEmpty(skipBean.getUrl())) {
                    PageHelper.startWebViewActivity(mContext, skipBean.getUrl(), "");
                }
                break;
            case SKIP_TYPE_WX_MINI:
                //微信小程序
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, BaseDataConfig.getWXAppId());
                // paramId supplies the mini program's user name and content supplies the page path
                // inside it, so a bean for code 9000 must carry both.
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = skipBean.getParamId(); // 填小程序原始id
                req.path = skipBean.getContent();                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                // After sending the request, control falls into default, which only breaks.
                api.sendReq(req);
            default:
                break;
        }

    }
}
