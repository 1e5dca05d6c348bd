/*
 * Sets up Umeng analytics and push at application start and passes push events to one app-supplied
 * UMConfigCallBack. init configures the SDK from BaseDataConfig and registers the device. It
 * caches the returned token through BaseSpManager and installs handlers that log incoming
 * notifications and forward custom click actions. The callback field is read each time an event
 * arrives, so it can be set before or after init; events that arrive before it is set are not
 * replayed. Vendor push channels are registered last.
 */
package com.taldabex.component.basemodule.push;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.constants.BaseConstants;
import com.taldabex.component.basemodule.utils.ConfigReadUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import com.blankj.utilcode.util.LogUtils;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class UMPushManager {

    public static UMPushManager instance;
    public UMConfigCallBack callBack;

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized UMPushManager getInstance() {

        if (null == instance) {
            instance = new UMPushManager();
        }
        return instance;
    }

    /**
     * 从缓存获取 友盟的pushToken, 不需要手动调用
     *
     * @return
     */
    private String getPushTokenFromCash() {
        // Returns whatever was last cached; after clearPushToken that is the empty string.
        return BaseSpManager.getInstance().getUmToken();
    }

    /**
     * 缓存 友盟的pushToken
     *
     */
    private void setPushTokenToCache(String pushToken) {

        BaseSpManager.getInstance().setUmToken(pushToken);
    }

    /**
     * 当退出登录的时候, 需要清空友盟的token
     */
    public void clearPushToken() {

        // Stores an empty string rather than removing the entry, so readers see empty instead of
        // the old token until the next successful registration writes a new one.
        setPushTokenToCache("");

    }


    /**
     * 友盟消息推送配置初始化
     *
     * @param app
     */
    public void init(Application app) {

        // SDK logging follows BaseConstants.DEBUG.
        UMConfigure.setLogEnabled(BaseConstants.DEBUG);

        LogUtils.dTag("baojie", "env: " + BaseDataConfig.getEnv(),
                    "租户id：" + BaseDataConfig.getUniqueId(),
                    "友盟key：" + BaseDataConfig.getUmKey(),
                    "友盟channel：" + BaseDataConfig.getUmChannel());
        /**
         * 初始化 SDK
         */
        UMConfigure.init(app, BaseDataConfig.getUmKey(), BaseDataConfig.getUmChannel(), UMConfigure.DEVICE_TYPE_PHONE, BaseDataConfig.getUmSecret());

        //使用如下代码，进行自动页面采集
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        //获取消息推送代理示例
        PushAgent pushAgent = PushAgent.getInstance(app);
        /**
         * 设置 R 资源包名
         */
        pushAgent.setResourcePackageName("com.taldabex.bizowner");

        /**
         * 应用在前台时也弹出通知
         */
        pushAgent.setNotificaitonOnForeground(true);

        //注册推送服务
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(final String deviceToken) {
                LogUtils.dTag("push", "注册成功：deviceToken：" + deviceToken);
                // The token is cached before the callback runs, so a callback that reads
                // BaseSpManager already sees it; a callback set later is not handed this token.
                setPushTokenToCache(deviceToken);

                if (callBack != null) {

                    callBack.getDeviceToken(deviceToken);
                }

            }

            @Override
            public void onFailure(String s, String s1) {
                // On failure the cached token is left unchanged and the callback is not called.
                LogUtils.eTag("push", "注册失败：s:" + s + ",s1:" + s1);
            }
        });

        pushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            @Nullable
            public Notification getNotification(Context context, UMessage msg) {
                return super.getNotification(context, msg);
            }

            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                //如果此方法被调用，说明应用内收到了通知
                LogUtils.dTag("push", "收到消息：" + msg.custom);
                // Delegates to the default handling after logging, so the SDK's usual processing
                // still runs.
                super.dealWithNotificationMessage(context, msg);
            }
        });

        /**
         * 自定义的行为的handler
         */
        UmengNotificationClickHandler handler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // A null message or an empty custom payload is only logged: no click is tracked
                // and the callback is not called.
                if (msg != null && !TextUtils.isEmpty(msg.custom)) {
                    String custom = msg.custom;
                    LogUtils.dTag("push", "UM message:  " + custom);
                    /**
                     * 上传消息被点击的事件
                     */
                    UTrack.getInstance(context).trackMsgClick(msg);

                    // The click is reported to the SDK before the app is told; e.g. custom "x" is
                    // tracked, then passed as clickCustomAction(context, "x").
                    if (callBack != null) {

                        callBack.clickCustomAction(context, custom);

                    }

                } else {
                    LogUtils.dTag("友盟msg异常", new Object[0]);
                }
            }
        };
        //使用自定义的NotificationHandler
        pushAgent.setNotificationClickHandler(handler);

        pushAgent.setDisplayNotificationNumber(0);

        /**
         * 小米、华为厂商通道注册
         */
        MiPushRegistar.register(app,ConfigReadUtils.getApplicationMetaData("xiao_mi_id"),ConfigReadUtils.getApplicationMetaData("xiao_mi_key"));
        // Follows the MiPush registration above, whose ID and key come from the application
        // meta-data entries xiao_mi_id and xiao_mi_key; this registration takes only the
        // application.
        HuaWeiRegister.register(app);

    }

    /**
     * 友盟activity生命周期
     * 页面计数
     * 应用 启动
     */

    public void onAppStart(Activity activity) {

        //友盟消息计数配置
        PushAgent.getInstance(activity).onAppStart();
    }


    /**
     * Replaces any earlier callback; passing null stops forwarding, since each use checks for
     * null.
     */
    public void setUmConfigCallBack(UMConfigCallBack umConfigCallBack){

        this.callBack = umConfigCallBack;


    }

}
