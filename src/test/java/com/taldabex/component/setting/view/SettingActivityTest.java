/*
 * Drives the settings screens end to end in Robolectric against the StandIn server. Each test logs
 * in user 1001 in a new process, opens settings through PageHelper, then builds each next screen
 * from the intent the app started. The profile test edits gender, birthday, avatar, nickname and
 * phone. It checks the server's user record after each edit and the app's cached user info after
 * another new process. The other tests cover cache size and clearing, the download page, the
 * test-config page behind six taps on the version, and logging out. Because started() consumes the
 * recorded intent, each click that opens a screen is followed by exactly one started() call, in
 * order.
 */
package com.taldabex.component.setting.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.login.view.activity.LoginActivityTest;
import com.taldabex.component.main.global.page.PageHelper;
import com.taldabex.qddialog.colordialog.ColorDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import standin.StandIn;
import standin.StandInServer;

/**
 * Settings (phone shown, image cache, app download, about, log out), personal info (avatar, gender, birthday),
 * modify nickname, modify phone, about (version tapped six times), test config, app download;
 * settings opened as the Mine tab's gear opens them (main PageHelper -> router "setting/setting").
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Robolectric's application; its shadow records every activity the app starts and the
     * permissions the tests grant.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private String token;

    /**
     * The server is reset before the new process and login, so every test begins from the same
     * record for user 1001. The token kept here is what the log-out test later checks is gone from
     * the server.
     */
    @Before
    public void setUp() {
        server = StandIn.server();
        server.reset();
        StandIn.newProcess();
        token = StandIn.logIn("1001");
    }

    /**
     * PageHelper starts settings the same way the Mine tab does. Robolectric records that start
     * without running it, so the recorded intent is taken back and used to build and set up the
     * activity. This also proves the route resolved to SettingActivity.
     */
    private ActivityController<SettingActivity> openSettings() {
        PageHelper.startSettingActivity(app);
        return Robolectric.buildActivity(SettingActivity.class, started(SettingActivity.class)).setup();
    }

    /**
     * Removes the next intent the app started and checks that it targets the given class. A null
     * here means the preceding click started nothing. Since the intent is dequeued, a second call
     * for the same click fails.
     */
    private Intent started(Class<?> page) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Settings rows show their current value in the description view, for example the phone number
     * or the cache size; this reads that text.
     */
    private static String desc(com.taldabex.component.basemodule.widget.qdsinglelist.QdSingleList row) {
        return row.getQdSingleListDesc().getText().toString();
    }

    @Test
    public void profileChangesAreKeptByTheServerAndShownAgain() throws Exception {
        ActivityController<SettingActivity> settingsPage = openSettings();
        SettingActivity settings = settingsPage.get();
        assertEquals("13800000001", desc(settings.layoutModifyPhone));
        // The server's live record for user 1001; the asserts below read it after each edit to see
        // what the app sent.
        JsonObject user = server.find("users", "id", "1001");

        // personal info
        settings.layoutMineInfo.performClick();
        ActivityController<MineInfoActivity> infoPage = Robolectric.buildActivity(MineInfoActivity.class, started(MineInfoActivity.class)).setup();
        MineInfoActivity info = infoPage.get();
        assertEquals("张三", desc(info.mLayoutNickname));
        assertEquals("男", desc(info.mLayoutGender));

        info.mLayoutGender.performClick();
        // Picking the female option in the popup; the server stores the gender as the code "2" for
        // this choice.
        info.genderPopupWindow.getContentView().findViewById(com.taldabex.component.setting.R.id.tv_gender_female).performClick();
        // The update reaches the server asynchronously, so the test waits for the row to change
        // before reading the record.
        StandIn.await(() -> "女".equals(desc(info.mLayoutGender)));
        assertEquals("2", user.get("gender").getAsString());

        info.mLayoutBirthday.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // The wheels are collected in view-tree order and used as year, month and day.
        collect(picker.getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(1990);
        wheels.get(1).setValue(5);
        wheels.get(2).setValue(20);
        // The server keeps the birthday as milliseconds in a string. It is formatted back in the
        // default locale to compare with the row, so 1990-05-20 must survive the round trip.
        StandIn.click(picker.getWindow().getDecorView(), "确定");
        StandIn.await(() -> "1990-05-20".equals(desc(info.mLayoutBirthday)));
        assertEquals("1990-05-20", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                .format(Long.parseLong(user.get("birthday").getAsString())));

        // The permissions are granted beforehand, so tapping the avatar opens the gallery directly
        // instead of asking for them.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA");
        info.mRlHeaderContain.performClick();
        PictureSelectorActivity gallery = Robolectric.buildActivity(PictureSelectorActivity.class, started(PictureSelectorActivity.class)).setup().get();
        // Reuses the login test's pick-and-crop steps with the server's file ad.png.
        LoginActivityTest.pickAndCrop(gallery, server.file("ad.png"));
        // There are two waits: first the upload gives the server a non-empty URL, then the app's
        // cached user info takes the same URL.
        StandIn.await(() -> !user.get("headimgurl").getAsString().isEmpty());
        StandIn.await(() -> user.get("headimgurl").getAsString().equals(UserInfoUtil.instance().getHeadImgUrl()));

        // nickname
        info.mLayoutNickname.performClick();
        ModifyNicknameActivity nickname = Robolectric.buildActivity(ModifyNicknameActivity.class, started(ModifyNicknameActivity.class)).setup().get();
        assertEquals("张三", nickname.nameContent.getText().toString());
        nickname.nameContent.setText("张三丰");
        nickname.confirmBtn.performClick();
        StandIn.await(nickname::isFinishing);
        assertEquals("张三丰", user.get("nickname").getAsString());
        // Pausing and resuming makes the info page read the user info again, which is how the new
        // nickname appears. The page is then destroyed so it does not stay alive for the phone
        // step.
        infoPage.pause().resume();
        assertEquals("张三丰", desc(info.mLayoutNickname));
        infoPage.pause().stop().destroy();

        // phone
        settings.layoutModifyPhone.performClick();
        ModifyPhoneActivity phone = Robolectric.buildActivity(ModifyPhoneActivity.class, started(ModifyPhoneActivity.class)).setup().get();
        assertEquals("13800000001", phone.mTvNowPhone.getText().toString());
        phone.mQdLoginEtPhone.setText("13600000006");
        // Asking for a code makes the server record an SMS code for the new number, and the test
        // reads it from there.
        phone.mTvGetVCode.performClick();
        StandIn.await(() -> server.smsCode("13600000006") != null);
        phone.mEtVCode.setText(server.smsCode("13600000006"));
        phone.mConfirmBtn.performClick();
        StandIn.await(phone::isFinishing);
        assertEquals("13600000006", user.get("mobile").getAsString());
        // As with the info page, a pause and resume refreshes the phone row from the user info.
        settingsPage.pause().resume();
        assertEquals("13600000006", desc(settings.layoutModifyPhone));

        // kept by the app: a new process shows them again
        StandIn.newProcess();
        // These values are read after a new process and a load through getCachedUserInfoBean, so
        // they prove the edits were stored by the app rather than only held in memory.
        UserInfoUtil.instance().getCachedUserInfoBean();
        assertEquals("张三丰", UserInfoUtil.instance().getNickname());
        assertEquals("2", UserInfoUtil.instance().getGender());
        assertEquals("13600000006", UserInfoUtil.instance().getPhone());
    }

    /**
     * Walks the view tree depth first and adds each NumberPicker in child order, without looking
     * inside it. Other leaf views are skipped.
     */
    private static void collect(View view, List<NumberPicker> into) {
        if (view instanceof NumberPicker) {
            into.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    @Test
    public void imageCacheIsMeasuredAndCleared() {
        Glide.tearDown(); // a new process: no Glide yet (it keeps the cache folder of the test that made it)
        // A file of 1024 × 1024 bytes in Glide's disk cache folder under the app cache dir. The
        // row shows it as (1.00MB), so the size is divided by 1024 × 1024.
        File cached = new File(new File(app.getCacheDir(), "image_manager_disk_cache"), "photo.0");
        cached.getParentFile().mkdirs();
        try {
            Files.write(cached.toPath(), new byte[1024 * 1024]);
        } catch (java.io.IOException e) {
            // An IO failure here means the setup failed; it is rethrown as an assertion error so
            // the test need not declare IOException.
            throw new AssertionError(e);
        }
        SettingActivity settings = openSettings().get();
        assertEquals("(1.00MB)", desc(settings.layoutCleanCache));
        settings.layoutCleanCache.performClick();
        // The row drops to (0.00MB) right after the click, while the file is deleted later, so the
        // test then waits for it to disappear.
        assertEquals("(0.00MB)", desc(settings.layoutCleanCache));
        StandIn.await(() -> !cached.exists());
        // The success toast comes after a delay, so the main looper is moved forward two seconds
        // before the toast is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appDownloadShowsTheAppAndItsQrCode() {
        openSettings().get().layoutAppDownload.performClick();
        AppDownloadActivity download = Robolectric.buildActivity(AppDownloadActivity.class, started(AppDownloadActivity.class)).setup().get();
        assertEquals("社区业主", download.mTvAppName.getText().toString());
        assertNotNull(download.mIvQrCode.getBackground());
    }

    @Test
    public void versionTappedSixTimesOpensTheTestConfigWhichSavesTenantAndEnvironmentAndLogsOut() {
        openSettings().get().layoutAbout.performClick();
        SettingAboutActivity about = Robolectric.buildActivity(SettingAboutActivity.class, started(SettingAboutActivity.class)).setup().get();
        assertEquals("版本：1.0.0", about.mTvAppVersion.getText().toString());
        // The five taps start nothing, and the null check proves it; only the sixth tap opens
        // TestConfigActivity.
        for (int i = 0; i < 5; i++) {
            about.mTvAppVersion.performClick();
        }
        assertNull(shadowOf(app).getNextStartedActivity());
        about.mTvAppVersion.performClick();
        TestConfigActivity config = Robolectric.buildActivity(TestConfigActivity.class, started(TestConfigActivity.class)).setup().get();

        // another tenant and the test environment: saved, logged out, and the app ends its process
        config.mTvTenId.performClick();
        // Picks item 1 of the tenant list; the asserted text is that item's tenant id.
        config.mListPop.performItemClick(1);
        assertEquals("2018122718183808252", config.mTvTenId.getText().toString());
        // mRbTest selects the environment that is saved as "qa".
        config.mRbTest.setChecked(true);
        // Confirming saves the settings and calls System.exit. NoExit turns that exit into a
        // SecurityException so the test JVM keeps running, and finally restores the previous
        // manager whatever happens. Reaching the line after the click means exit was never called.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new NoExit());
        try {
            config.mBtSure.performClick();
            throw new AssertionError("the process goes on");
        } catch (SecurityException exit) {
            assertEquals("exit", exit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        assertFalse(UserInfoUtil.instance().isLogin());
        // Read again after a new process, so the environment and the tenantId header must come
        // from saved settings.
        StandIn.newProcess();
        assertEquals("qa", BaseDataConfig.getEnv());
        assertEquals("2018122718183808252", EasyHttp.getInstance().getCommonHeaders().headersMap.get("tenantId"));
    }

    /** Lets the test go on where the app ends its process (System.exit). */
    private static class NoExit extends SecurityManager {
        /**
         * Every other permission check passes, so installing this manager blocks only exit.
         */
        @Override
        public void checkPermission(java.security.Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            // The test matches the message "exit" to tell this exception apart from other security
            // failures.
            throw new SecurityException("exit");
        }
    }

    @Test
    public void logOutAfterConfirmingEndsTheSession() {
        SettingActivity settings = openSettings().get();
        settings.logoutBtn.performClick();
        // Log-out first asks for confirmation in a ColorDialog; pressing its positive button goes
        // ahead.
        ColorDialog confirm = (ColorDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(com.taldabex.qddialog.R.id.btnPositive).performClick();
        StandIn.await(settings::isFinishing);
        // Three checks: the server no longer maps the token to a user, the app reports being
        // logged out, and the saved token is an empty string.
        assertNull(server.userOfToken(token));
        assertFalse(UserInfoUtil.instance().isLogin());
        assertEquals("", BaseSpManager.getInstance().getUserToken());
    }
}
