/* Stand-in for the Umeng share SDK (com.umeng.socialize, a share service; plain stand-in): hands a text or a link to
 * WeChat (friends or moments) through the WeChat SDK. */
package com.umeng.socialize;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    public final Activity activity;
    public SHARE_MEDIA platform;
    public String text;
    public UMWeb web;
    public UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        WXMediaMessage msg;
        if (web != null) {
            msg = new WXMediaMessage(new WXWebpageObject(web.url));
            msg.title = web.title;
            msg.description = web.description;
            if (web.thumb != null) {
                msg.thumbData = web.thumb.toThumbData();
            }
        } else {
            WXTextObject textObject = new WXTextObject(text);
            msg = new WXMediaMessage(textObject);
            msg.description = text;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = (web != null ? "webpage" : "text") + System.currentTimeMillis();
        req.message = msg;
        // Any platform other than WEIXIN_CIRCLE goes to a WeChat chat, while the SDK sends each
        // SHARE_MEDIA to its own platform.
        req.scene = platform == SHARE_MEDIA.WEIXIN_CIRCLE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

        IWXAPI api = WXAPIFactory.createWXAPI(activity, PlatformConfig.weixinId, true);
        api.registerApp(PlatformConfig.weixinId);
        UMShareAPI shareAPI = UMShareAPI.get(activity);
        if (api.sendReq(req)) {
            // the outcome comes with WeChat's answer
            shareAPI.pendingPlatform = platform;
            shareAPI.pendingListener = listener;
        } else if (listener != null) {
            listener.onError(platform, new Throwable("微信未能接收分享"));
        }
    }
}
