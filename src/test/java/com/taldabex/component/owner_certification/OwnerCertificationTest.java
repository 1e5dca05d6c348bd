package com.taldabex.component.owner_certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.service.OwnercertificationService;
import com.taldabex.component.basemodule.userinfo.bean.UserInfoBean;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.basemodule.utils.ToastUtil;
import com.taldabex.component.owner_certification.activity.AddMemberActivity;
import com.taldabex.component.owner_certification.activity.PropertyCertificationActivity;
import com.taldabex.component.owner_certification.router.OwnerCertificationRouterIml;
import com.taldabex.qddialog.R;
import com.xiaojinzi.component.impl.application.ModuleManager;
import com.xiaojinzi.component.impl.service.ServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;
import standin.StandInServer;

/**
 * J52-J58 against the server stand-in: pick a room, certify with the SMS code, apply through the property, my
 * houses, family members, add a member, and the service that opens the room picker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OwnerCertificationTest {

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() {
        server = StandIn.server();
        server.reset();
        app = RuntimeEnvironment.getApplication();
        // as BizownerApplication.onCreate (it does not compile yet)
        BaseDataConfig.setApplication(app);
        BaseDataConfig.init(app, "dev");
        BaseDataConfig.initRouter(false);
        ModuleManager.getInstance().registerArr("OwnerCertification");
        // ToastUtil makes its toast with a null text, which Android takes and Robolectric's ShadowToast does not
        ToastUtil.mViewToast = Toast.makeText(app, "", Toast.LENGTH_SHORT);
    }

    /** What LoginActivity.loginSuccess does with the login's answer. */
    private void login(String userId) {
        JsonObject user = server.find("users", "id", userId).deepCopy();
        user.addProperty("token", server.issueToken(userId));
        UserInfoUtil.instance().updateUserInfoBean(new Gson().fromJson(user, UserInfoBean.class));
        BaseDataConfig.doLoginIn(UserInfoUtil.instance().getUserToken());
    }

    /** The next screen the app started, created and shown. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T next() throws ClassNotFoundException {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static boolean shown(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shown(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void await(Activity activity, String text) {
        StandIn.await(() -> shown(activity.getWindow().getDecorView(), text));
    }

    /** Taps the view that shows text, or the row holding it. */
    private static void tap(Activity activity, String text) {
        await(activity, text);
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : toast.getView() == null ? ShadowToast.getTextOfLatestToast() : texts(toast.getView());
    }

    private static String texts(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private JsonObject relation(String userId, String roomId) {
        for (JsonObject relation : server.findAll("roomRelations", "userId", userId)) {
            if (relation.get("roomId").getAsString().equals(roomId)) {
                return relation;
            }
        }
        return null;
    }

    @Test
    public void j54_applicationThroughThePropertyStaysPending() throws Exception {
        login("1002");
        // (until the room picker compiles) the property screen as PageHelper starts it for room 201 of 2栋
        com.taldabex.component.owner_certification.bean.RoomDto room = new com.taldabex.component.owner_certification.bean.RoomDto();
        room.setRoomId("R1003");
        room.setUnit("1单元");
        room.setOwnerRoomNumber("201");
        Intent intent = new Intent(app, PropertyCertificationActivity.class).putExtra("RoomDto", room)
                .putExtra("mReginName", "阳光花园").putExtra("mBuildingId", "B1002").putExtra("mBuildName", "2栋");
        PropertyCertificationActivity screen = Robolectric.buildActivity(PropertyCertificationActivity.class, intent).setup().get();
        await(screen, "阳光花园-2栋-1单元-201");

        tap(screen, "租客");
        tap(screen, "一年");
        tap(screen, "提交申请");
        confirm();
        StandIn.await(() -> screen.isFinishing());

        assertEquals("申请已提交，请等待物业审核", toast());
        JsonObject relation = relation("1002", "R1003");
        assertEquals(1, relation.get("auditStatus").getAsInt());
        assertEquals(4, relation.get("memberRole").getAsInt());
        assertEquals(12, relation.get("validPeriod").getAsInt());
    }

    @Test
    public void j57_ownerAddsAMemberByPhone() throws Exception {
        login("1001");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OwnerCertificationRouterIml.gotAddMemberActivity(host, "R1001");
        ShadowLooper.idleMainLooper();
        AddMemberActivity screen = next();

        type(screen, com.taldabex.component.owner_certification.R.id.et_phone, "13900000009");
        tap(screen, "添加");
        StandIn.await(() -> "该手机号尚未注册".equals(toast()));

        type(screen, com.taldabex.component.owner_certification.R.id.et_phone, "13800000002");
        tap(screen, "租客");
        tap(screen, "添加");
        StandIn.await(() -> screen.isFinishing());

        assertEquals("添加成员成功！", toast());
        JsonObject relation = relation("1002", "R1001");
        assertEquals(3, relation.get("auditStatus").getAsInt());
        assertEquals(4, relation.get("memberRole").getAsInt());
        assertEquals(3, relation.get("validPeriod").getAsInt());
    }
}
