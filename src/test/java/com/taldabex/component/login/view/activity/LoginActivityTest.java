/*
 * Drives the login screen end to end under Robolectric against the StandIn server. openLogin opens
 * the page through PageHelper as the app does; the tests fill the form and read results from both
 * the server's records and UserInfoUtil. Each test starts from a reset server and
 * StandIn.newProcess, so no user, token or cached state carries over. The first test runs a
 * successful SMS login on into the nickname page and through the gallery and crop result. The
 * second walks the form's guards in time order, advancing the main looper past the 2 s anti-repeat
 * pause and the 60 s countdown.
 */
package com.taldabex.component.login.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.main.global.page.PageHelper;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import standin.StandIn;
import standin.StandInServer;

/**
 * Log in by phone and SMS code, the new user's avatar and nickname, the logged-in user kept in the
 * app's database; and the login form's rules (phone and code checks, anti-repeat, countdown, WeChat not installed).
 * The login page is opened as the Mine tab opens it (main PageHelper -> router "login/login").
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandIn.server();
        server.reset();
        StandIn.newProcess();
    }

    /**
     * Asserts that PageHelper started LoginActivity, then builds the page from that same intent so
     * it sees the extras the app passes. A null intent, when nothing was started, fails here.
     */
    static LoginActivity openLogin() {
        Application app = RuntimeEnvironment.getApplication();
        PageHelper.startLoginActivity(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** The text of the last toast: the pages' showToast shows it in blankj ToastUtils' own view. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown yet. Otherwise it reads the message TextView
        // from the toast's own view, so that view must contain android.R.id.message.
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void newUserLogsInWithTheCodeTheServerSentThenSetsAvatarAndNickname() throws Exception {
        LoginActivity login = openLogin();
        login.qdLoginEtPhone.setText("13900000009");
        // The field groups the digits 3-4-4 with spaces, so 13900000009 reads back as 139 0000
        // 0009.
        assertEquals("139 0000 0009", login.qdLoginEtPhone.getText().toString());
        login.qdLoginTvGetVcode.performClick();
        // The button disables itself once the code request has gone out; only then can the server
        // be asked for the code it sent.
        StandIn.await(() -> !login.qdLoginTvGetVcode.isEnabled());
        String code = server.smsCode("13900000009");
        assertNotNull(code);
        // While disabled, the button counts down in whole seconds, e.g. 60s.
        assertTrue(login.qdLoginTvGetVcode.getText().toString().matches("\\d+s"));

        login.qdLoginEtVcode.setText(code);
        assertTrue(login.qdLoginBtnLogin.isEnabled());
        login.qdLoginBtnLogin.performClick();
        // The login page finishing is the sign that the login call returned and the token was
        // stored.
        StandIn.await(login::isFinishing);

        JsonObject user = server.find("users", "mobile", "13900000009");
        assertNotNull(user);
        assertEquals(user, server.userOfToken(UserInfoUtil.instance().getUserToken()));
        // the user is kept in the app's database: a new process (whose UserInfoUtil reads it) is still logged in
        StandIn.newProcess();
        // Loads the cached user into the new process's UserInfoUtil before isLogin and getPhone
        // are asked.
        UserInfoUtil.instance().getCachedUserInfoBean();
        assertTrue(UserInfoUtil.instance().isLogin());
        assertEquals("13900000009", UserInfoUtil.instance().getPhone());

        // a new user is asked for an avatar and a nickname
        Intent next = shadowOf(app).getNextStartedActivity();
        // The user the server just created has no nickname, so the next page started is
        // AddNickNameActivity.
        assertEquals(AddNickNameActivity.class.getName(), next.getComponent().getClassName());
        AddNickNameActivity add = Robolectric.buildActivity(AddNickNameActivity.class, next).setup().get();
        add.qdLoginCivAvatar.performClick();
        Intent gallery = shadowOf(app).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, gallery).setup().get();
        // These bytes are written as the crop result and later compared with the uploaded file.
        byte[] cropped = server.file("ad.png");
        pickAndCrop(picker, cropped);
        // A new user's headimgurl starts empty, so polling the server's record until it is
        // non-empty waits for the upload.
        StandIn.await(() -> !server.find("users", "mobile", "13900000009").get("headimgurl").getAsString().isEmpty());
        String url = user.get("headimgurl").getAsString();
        assertTrue(url.startsWith(StandInServer.BASE_URL + "/files/"));
        // ISO-8859-1 maps each byte to exactly one char, so equal strings mean byte-for-byte equal
        // files. The stored file's name is the URL's last path segment.
        assertEquals(new String(cropped, "ISO-8859-1"), new String(server.file(url.substring(url.lastIndexOf('/') + 1)), "ISO-8859-1"));
        // The app's cached user is updated separately from the server, so this waits for it on its
        // own.
        StandIn.await(() -> url.equals(UserInfoUtil.instance().getHeadImgUrl()));

        add.qdLoginEtNickname.setText("小明");
        add.qdLoginBtnNicknameAdd.performClick();
        StandIn.await(add::isFinishing);
        assertEquals("小明", user.get("nickname").getAsString());
        assertEquals("小明", UserInfoUtil.instance().getNickname());
    }

    /** The user's choice in the gallery and the crop screen's answer (the gallery and the crop screen are the device's). */
    public static void pickAndCrop(PictureSelectorActivity picker, byte[] cropped) throws Exception {
        // The crop output is written to the picker's cache dir and returned as a file URI in
        // UCrop's output extra.
        File cut = new File(picker.getCacheDir(), "crop.png");
        Files.write(cut.toPath(), cropped);
        LocalMedia picked = new LocalMedia();
        picked.setPath("content://media/external/images/media/7");
        picked.setMimeType("image/png");
        ArrayList<LocalMedia> selection = new ArrayList<>();
        selection.add(picked);
        // Delivers the crop result with UCrop.REQUEST_CROP and RESULT_OK, plus the picked item
        // under "selectList", to the picker's onActivityResult. The picker must then finish and
        // hand the result on.
        shadowOf(picker).callOnActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cut)).putParcelableArrayListExtra("selectList", selection));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void formRulesPhoneAndCodeChecksAntiRepeatAndCountdown() {
        LoginActivity login = openLogin();
        // The login button stays disabled until the form holds both a phone and a code.
        assertFalse(login.qdLoginBtnLogin.isEnabled());
        // no phone: the code's hint, no request
        login.qdLoginTvGetVcode.performClick();
        // With an empty phone field, the tap shows the invalid-phone toast and asks the server for
        // nothing.
        assertEquals("请输入正确的手机号", toast());

        // each tap closes the button for 2 s; a second tap within them asks for no second code
        assertFalse(login.canGetCode);
        StandIn.await(() -> login.canGetCode);
        login.qdLoginEtPhone.setText("13800000001");
        login.qdLoginTvGetVcode.performClick();
        // This tap lands inside the 2 s pause and must be ignored.
        login.qdLoginTvGetVcode.performClick();
        StandIn.await(() -> !login.qdLoginTvGetVcode.isEnabled());
        String code = server.smsCode("13800000001");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // One second later, the code stored for the number is still the one from the first
        // request.
        assertEquals(code, server.smsCode("13800000001"));

        // a wrong code: the server's message, still logged out
        login.qdLoginEtVcode.setText(code.equals("000000") ? "111111" : "000000");
        // The typed code always differs from the real one: 000000, or 111111 when the real code is
        // 000000.
        login.qdLoginBtnLogin.performClick();
        StandIn.await(() -> "验证码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertFalse(UserInfoUtil.instance().isLogin());

        // after 60 s the code can be asked for again
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        // Idling 60 s runs out the countdown, which re-enables the button and restores its default
        // label.
        assertTrue(login.qdLoginTvGetVcode.isEnabled());
        assertEquals("获取验证码", login.qdLoginTvGetVcode.getText().toString());

        // WeChat is not installed on this device: the code's own message
        login.qdLoginIvWx.performClick();
        assertEquals("没有安装微信，请先安装", toast());
        // With WeChat missing, only the toast appears and no page is started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
