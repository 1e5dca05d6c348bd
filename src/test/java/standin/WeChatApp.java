/*
 * Makes WeChat look installed to the WeChat SDK and lets tests read what the app sent it and feed
 * back its replies. install puts a package into Robolectric's package manager, signed with the
 * signature the SDK itself expects. sent pops the next started activity and rebuilds the share
 * request from its extras. answer and shareAnswer build the intent WeChat would deliver to the
 * app's WXEntryActivity.
 */
package standin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.taldabex.bizowner.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** WeChat on the phone (a host app), as the WeChat SDK sees it: installed, what the app sent it, and its answers. */
public final class WeChatApp {

    private WeChatApp() {
    }

    /** WeChat installed, signed as the WeChat SDK checks. */
    public static void install() throws Exception {
        // Read by reflection from the SDK's static field, so the installed package carries exactly
        // the signature the SDK compares against.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** What the app handed to WeChat: the intent that starts it. */
    public static SendMessageToWX.Req sent() {
        // Takes the next started activity off Robolectric's queue, so each call consumes one, and
        // it must target WeChat's package.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // fromBundle reads back the fields the SDK wrote into the extras when sending.
        req.fromBundle(sent.getExtras());
        return req;
    }

    /** The intent with which WeChat answers a request (WeChat OpenSDK's format). */
    public static Intent answer(BaseResp resp) {
        Context app = RuntimeEnvironment.getApplication();
        Bundle extras = new Bundle();
        // The response's own fields go into the extras first, and the message fields are added
        // after them.
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=";
        int sdkVersion = 0x28000000;
        return new Intent(app, WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
    }

    /** WeChat's answer to a share. */
    public static Intent shareAnswer(int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // Only errCode is set; the other fields of the response keep their defaults.
        resp.errCode = errCode;
        return answer(resp);
    }
}
