/*
 * Shares a ShareBean to a single WeChat chat. share returns early, with no callback, when the
 * context is not an Activity or WeChat is not installed; the second case also shows a toast. Text
 * and link shares are built as a ShareAction on the WEIXIN platform, and the library's listener
 * results become onSuccess or onFail with codes 1004 and 1005. Image shares go straight to the
 * WeChat SDK through shareWXImg with scene 0, and their result is never passed to the callback.
 */
package com.taldabex.component.share.module;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.share.R;
import com.taldabex.component.share.bean.ShareBean;
import com.taldabex.component.share.module.base.BaseShareModule;
import com.taldabex.component.share.module.base.ShareResultCallback;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.ByteArrayOutputStream;

/**
 * 微信好友分享模块
 */
public class WxSessionShareModule extends BaseShareModule {
    public final static String Name = "wxSession";

    /**
     * Compresses the bitmap to PNG at full quality into a byte array. A true needRecycle frees the
     * bitmap after encoding, so the caller must not use it again.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Builds a request id from the type and the current time in milliseconds, for example "img"
     * plus the clock digits; a null type yields the digits only.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Sends an image directly through the WeChat SDK instead of the share library; nothing happens
     * when there is neither a bitmap nor a saved picture.
     */
    private void shareWXImg(ShareBean shareBean) {
        Bitmap imageBitmap = getShareBitmap(shareBean);
        if (imageBitmap != null) {
            // Created and registered on each image share with the application context, not the
            // calling Activity.
            IWXAPI wxApi = WXAPIFactory.createWXAPI(BaseDataConfig.getApplicationContext(), BaseDataConfig.getWXAppId(), true);
            wxApi.registerApp(BaseDataConfig.getWXAppId());

            WXImageObject imgObj = new WXImageObject(imageBitmap);

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;

            // The source may still belong to the caller and is left alone; the scaled 200x200
            // copy is recycled after encoding when it is a separate bitmap.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(imageBitmap, 200, 200, true);
            // The 200x200 target does not keep proportions: a 600x1200 source is scaled by a third
            // across and a sixth down, so the thumbnail is stretched horizontally.
            msg.thumbData = bmpToByteArray(thumbBmp, thumbBmp != imageBitmap);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img");
            req.message = msg;
            // Scene 0: a chat; the timeline module sends its image shares to moments (scene 1).
            req.scene = 0;
            wxApi.sendReq(req);
        }
    }

    /**
     * 微信好友分享
     */
    @Override
    public void share(Context mContext, ShareBean shareBean, ShareResultCallback callback) {
        // Without an Activity, the install check and ShareAction cannot be built, so the call ends
        // with no toast and no callback.
        if (!(mContext instanceof Activity)) {
            return;
        }
        UMShareAPI api = UMShareAPI.get(mContext);
        Activity otherActivity = (Activity) mContext;
        // When WeChat is missing, a toast is shown and the callback is never called.
        if (!api.isInstall(otherActivity, SHARE_MEDIA.WEIXIN)) {
            String message = mContext.getString(R.string.qd_share_wechat_uninstall);
            ToastUtils.showShort(message);
            return;
        }
        ShareAction action = new ShareAction(otherActivity);
        action.setPlatform(SHARE_MEDIA.WEIXIN);
        switch (shareBean.getType()) {
            case Text:
                // A title of spaces passes isEmpty and is used. Title "News" with text "today"
                // gives "News\ntoday"; with no title, blank or null text is replaced by a single
                // space.
                if (!TextUtils.isEmpty(shareBean.getTitle())) {
                    action.withText(shareBean.getTitle() + "\n" + shareBean.getText());
                } else {
                    if (StringUtils.isSpace(shareBean.getText())) {
                        action.withText(" ");
                    } else {
                        action.withText(shareBean.getText());
                    }
                }
                break;
            case Image:
                // Image shares end at the check after the switch, before setCallback, so no result
                // reaches the caller.
                shareWXImg(shareBean);
                break;
            default:
                // Link card for TextAndImage. A blank title or description is replaced by one
                // space, and the thumbnail comes from the base-class helper getUMImageByShareBean.
                UMWeb web = new UMWeb(shareBean.getUrl());
                if (StringUtils.isSpace(shareBean.getTitle())) {
                    web.setTitle(" ");
                } else {
                    web.setTitle(shareBean.getTitle());
                }
                if (StringUtils.isSpace(shareBean.getText())) {
                    web.setDescription(" ");
                } else {
                    web.setDescription(shareBean.getText());
                }
                UMImage thumb = getUMImageByShareBean(mContext, shareBean);
                web.setThumb(thumb);
                action.withMedia(web);
                break;
        }
        if (shareBean.getType() == ShareBean.ShareType.Image) {
            return;
        }
        action.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onResult(SHARE_MEDIA qq) {
                if (callback != null) {
                    callback.onSuccess(WxSessionShareModule.Name);
                }
            }

            @Override
            public void onError(SHARE_MEDIA qq, Throwable throwable) {
                if (callback != null) {
                    // Failure uses 1004 and cancellation uses 1005; both carry the same message
                    // text.
                    callback.onFail(WxSessionShareModule.Name, 1004, "分享失败");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA qq) {
                if (callback != null) {
                    callback.onFail(WxSessionShareModule.Name, 1005, "分享失败");
                }
            }
        });
        action.share();
    }

    @Override
    public int getIcon() {
        return R.drawable.qd_share_common_btn_share_wx_selector;
    }

    @Override
    public String getTitle() {
        return "微信好友";
    }

    @Override
    public String getModuleName() {
        return Name;
    }

    @Override
    public boolean isSupport(ShareBean.ShareType shareModuleType) {
        // Returns true for all three ShareType values, so the panel never filters this module out
        // for a non-null type.
        switch (shareModuleType) {
            case Text:
            case Image:
            case TextAndImage:
                return true;
        }
        return false;
    }
}
