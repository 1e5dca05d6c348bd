/*
 * Checks ShareManager's WeChat paths under Robolectric with native graphics. Each test builds a
 * ShareBean and shares it, either straight to a module by name or by picking from the share panel.
 * It then reads what reached WeChat through WeChatApp.sent(). WeChatApp.install() must run before
 * sharing for anything to be sent; without it the test expects no started activity and a toast.
 * WeChat's reply is fed back by launching WXEntryActivity with an answer intent, which is how a
 * result callback is reached.
 */
package com.taldabex.component.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.taldabex.bizowner.wxapi.WXEntryActivity;
import com.taldabex.component.share.bean.ShareBean;
import com.taldabex.component.share.module.WxSessionShareModule;
import com.taldabex.component.share.module.base.BaseShareModule;
import com.taldabex.component.share.module.base.ShareResultCallback;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandIn;
import standin.WeChatApp;

/**
 * Sharing to WeChat. An image goes through the WeChat SDK, a link through the Umeng share
 * stand-in (which hands it to the WeChat SDK too); either way the run sees the intent that starts
 * WeChat. Real graphics, so that the thumbnails have their real size.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareManagerTest {

    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        // The host Activity is set up only after the new process starts. It is a plain Activity,
        // since sharing takes any Activity rather than a screen of the app.
        StandIn.newProcess();
        activity = Robolectric.setupActivity(Activity.class);
    }

    @Test
    public void anImageGoesToAFriendThroughTheWeChatSdk() throws Exception {
        WeChatApp.install();
        ShareBean bean = new ShareBean();
        bean.setType(ShareBean.ShareType.Image);
        // A 400x300 red bitmap. Native graphics give it real pixels, so both the image data and
        // the thumbnail compress to non-empty bytes.
        Bitmap image = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        bean.setImage(activity, image);

        // The callback is null because this test checks only what was sent.
        ShareManager.getInstance().share(activity, bean, WxSessionShareModule.Name, null);

        // sent() returns the request WeChat received; WXSceneSession means a chat with a friend.
        SendMessageToWX.Req req = WeChatApp.sent();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        byte[] data = ((WXImageObject) req.message.mediaObject).imageData;
        assertTrue(data.length > 0);
        assertTrue(req.message.thumbData.length > 0);
    }

    @Test
    public void aLinkChosenInThePanelGoesToMomentsThroughTheShareService() throws Exception {
        WeChatApp.install();
        ShareBean bean = new ShareBean();
        bean.setType(ShareBean.ShareType.TextAndImage);
        bean.setTitle("访客通行");
        bean.setText("凭此链接开门");
        bean.setUrl("http://127.0.0.1:18080/h5/pass?id=V1");

        ShareManager.getInstance().shareWithPanel(activity, bean);
        // The panel is a PopupWindow, and the application's shadow keeps the latest one shown.
        PopupWindow panel = shadowOf(app).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        GridView grid = panel.getContentView().findViewById(R.id.panel_content);
        // The Moments entry is found by its title rather than a fixed position; moments stays -1
        // if no module has that title.
        int moments = -1;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if ("朋友圈".equals(((BaseShareModule) grid.getAdapter().getItem(i)).getTitle())) {
                moments = i;
            }
        }
        grid.performItemClick(null, moments, 0);

        SendMessageToWX.Req req = WeChatApp.sent();
        // WXSceneTimeline is Moments. The web page object carries the URL, and the message carries
        // the title and the text.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("http://127.0.0.1:18080/h5/pass?id=V1", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("访客通行", req.message.title);
        assertEquals("凭此链接开门", req.message.description);
        // Choosing an entry also closes the panel.
        assertTrue(!panel.isShowing());
    }

    @Test
    public void weChatsAnswerToASharedLinkReachesTheCaller() throws Exception {
        WeChatApp.install();
        ShareBean bean = new ShareBean();
        bean.setType(ShareBean.ShareType.TextAndImage);
        bean.setTitle("访客通行");
        bean.setUrl("http://127.0.0.1:18080/h5/pass?id=V1");
        List<String> results = new ArrayList<>();
        ShareManager.getInstance().share(activity, bean, WxSessionShareModule.Name, new ShareResultCallback() {
            @Override
            public void onSuccess(String moduleName) {
                results.add("ok " + moduleName);
            }

            @Override
            public void onFail(String moduleName, int errCode, String msg) {
                results.add(errCode + " " + moduleName);
            }
        });
        assertEquals(SendMessageToWX.Req.WXSceneSession, WeChatApp.sent().scene);
        // No result yet: the callback waits for WeChat's reply and does not fire on send.
        assertTrue(results.isEmpty());

        // Starting WXEntryActivity with an ERR_OK answer plays WeChat returning. The activity
        // passes the result to the waiting callback, which records "ok" with the module name
        // wxSession.
        Robolectric.buildActivity(WXEntryActivity.class, WeChatApp.shareAnswer(BaseResp.ErrCode.ERR_OK)).setup();
        assertEquals(Arrays.asList("ok wxSession"), results);
    }

    @Test
    public void withoutWeChatNothingIsSentAndTheUserIsTold() {
        ShareBean bean = new ShareBean();
        bean.setType(ShareBean.ShareType.Text);
        bean.setText("你好");

        ShareManager.getInstance().share(activity, bean, WxSessionShareModule.Name, null);

        // WeChat is not installed here, so no activity is started at all.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Toasts are posted to the main looper, so it is run before the toast is read; the text
        // sits in the toast's own message view.
        ShadowLooper.idleMainLooper();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("您还没有安装微信", toast.getText().toString());
    }
}
