/*
 * Covers owner certification and my houses against the server's seeded rooms and relations.
 * Screens are reached through OwnercertificationService or OwnerCertificationRouterIml from a
 * plain host activity. Each next screen is built from the intent the app started, and the user's
 * actions are replayed by tapping visible texts, typing into fields and confirming dialogs.
 * Results are checked both on screen and in the server's "roomRelations" records: audit status,
 * member role, valid period, default flag, or removal. Every asynchronous step is waited for, and
 * a failed wait reports what the screen showed.
 */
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

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.service.OwnercertificationService;
import com.taldabex.component.main.business.main.view.activity.MainActivity;
import com.taldabex.component.main.business.main.view.fragment.MineTwoFragment;
import com.taldabex.component.owner_certification.activity.AddMemberActivity;
import com.taldabex.component.owner_certification.activity.BindRoomByPhoneActivity;
import com.taldabex.component.owner_certification.activity.FamilyMemberActivity;
import com.taldabex.component.owner_certification.activity.MineHouseInfoActivity;
import com.taldabex.component.owner_certification.activity.PropertyCertificationActivity;
import com.taldabex.component.owner_certification.activity.SelectBindingRoomActivity;
import com.taldabex.component.owner_certification.bean.RoomDto;
import com.taldabex.component.owner_certification.router.OwnerCertificationRouterIml;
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

import java.util.Arrays;
import java.util.List;

import standin.StandIn;
import standin.StandInServer;

/**
 * Owner certification and my houses, against the server stand-in: pick a room, certify with the SMS code
 * the server made (then the mine tab shows the house as default), apply through the property, my houses in each
 * state, family members, add a member, and the service that opens the room picker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class OwnerCertificationTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same server instance that setUp resets. Tests read its records and the SMS code it
     * generated.
     */
    private StandInServer server;
    /**
     * A plain FragmentActivity that the service and router calls start screens from.
     */
    private FragmentActivity host;

    @Before
    public void setUp() {
        server = StandIn.server();
        server.reset();
        StandIn.newProcess();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** The next screen the app started, created and shown. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T next(Class<T> expected) {
        // Starts can be posted to the main looper, so it is idled before the recorded intent is
        // taken. The intent must name the expected class.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static List<String> texts(Activity screen) {
        return StandIn.texts(screen.getWindow().getDecorView());
    }

    /** Waits until screen shows all of the texts. */
    private static void shows(Activity screen, String... expected) {
        try {
            StandIn.await(() -> texts(screen).containsAll(Arrays.asList(expected)));
        } catch (AssertionError e) {
            // A failed wait is rethrown with every text the screen showed, keeping the original
            // error as its cause.
            throw new AssertionError("shown: " + texts(screen), e);
        }
    }

    /** The user waits for text and taps it. */
    private static void tap(Activity screen, String text) {
        // Waits for the text first, so a tap on a list row that is still loading does not miss.
        shows(screen, text);
        StandIn.click(screen.getWindow().getDecorView(), text);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void confirm() {
        // Clicks the positive button of the latest dialog, then idles the looper so the action it
        // posts runs before the test goes on.
        ShadowDialog.getLatestDialog().findViewById(com.taldabex.qddialog.R.id.btnPositive).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The text of the last toast (ToastUtil's toasts are views). */
    private static String toast() {
        // Returns null when no toast has been shown yet, so a wait on an expected text keeps
        // waiting instead of failing.
        return ShadowToast.getLatestToast() == null ? null : text(ShadowToast.getLatestToast().getView());
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            // A TextView that is not VISIBLE adds "", so only text the user can see counts.
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
        }
        StringBuilder out = new StringBuilder();
        // Joins the children's texts depth-first with no separator. A view that is neither a
        // TextView nor a ViewGroup adds nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** The row of list that shows text. */
    private static View row(ViewGroup list, String text) {
        // Returns the first direct child whose own texts contain the wanted text. Fails if no row
        // matches.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StandIn.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text);
    }

    private JsonObject relation(String userId, String roomId) {
        // The first relation of this user to this room, or null when there is none. A null result
        // is how the tests check that nothing was stored.
        for (JsonObject relation : server.findAll("roomRelations", "userId", userId)) {
            if (relation.get("roomId").getAsString().equals(roomId)) {
                return relation;
            }
        }
        return null;
    }

    /** The service opens the room picker of the community; the user picks building, then room. */
    private BindRoomByPhoneActivity pickRoom(String building, String room) {
        // Project P1001, named 阳光花园, is the community whose buildings and rooms the picker lists.
        ServiceManager.get(OwnercertificationService.class).toSelectBindingRoomActivity(host, "P1001", "阳光花园");
        SelectBindingRoomActivity picker = next(SelectBindingRoomActivity.class);
        shows(picker, "阳光花园", "楼栋", "1栋", "2栋");
        tap(picker, building);
        tap(picker, room);
        return next(BindRoomByPhoneActivity.class);
    }

    @Test
    public void j52_j58_roomPickerFromTheServiceSearchesABuildingsRooms() {
        StandIn.logIn("1002");
        ServiceManager.get(OwnercertificationService.class).toSelectBindingRoomActivity(host, "P1001", "阳光花园");
        SelectBindingRoomActivity picker = next(SelectBindingRoomActivity.class);
        tap(picker, "1栋");
        shows(picker, "1栋", "房间", "1单元-101", "1单元-102");

        // Typing "102" filters the building's rooms: 1单元-101 drops out while 1单元-102 stays.
        type(picker, R.id.room_search_view, "102");
        StandIn.await(() -> !texts(picker).contains("1单元-101"));
        assertTrue(texts(picker).contains("1单元-102"));
        tap(picker, "1单元-102");

        BindRoomByPhoneActivity bind = next(BindRoomByPhoneActivity.class);
        // The picked room arrives as a serializable RoomDto under "RoomDto", and its building id
        // under "mBuildingId".
        RoomDto room = (RoomDto) bind.getIntent().getSerializableExtra("RoomDto");
        assertEquals("R1002", room.getRoomId());
        assertEquals("B1001", bind.getIntent().getStringExtra("mBuildingId"));
    }

    @Test
    public void j53_certifyWithTheServersCodeThenTheMineTabShowsTheDefaultHouse() {
        StandIn.logIn("1002");
        BindRoomByPhoneActivity bind = pickRoom("1栋", "1单元-102");
        shows(bind, "业主", "家属", "租客");
        type(bind, R.id.et_person_name, "李四");
        type(bind, R.id.confirm_phone_num_et, "13800000002");
        tap(bind, "获取验证码");
        StandIn.await(() -> server.smsCode("13800000002") != null);
        String code = server.smsCode("13800000002");

        // Chooses a code that cannot match the server's. If the server sent 111111, 222222 is
        // typed; any other code gets 111111.
        type(bind, R.id.input_sms_number_et, code.equals("111111") ? "222222" : "111111");
        tap(bind, "完成认证");
        // The wrong code is refused with a toast: the screen stays open and no relation is stored.
        StandIn.await(() -> "验证码错误".equals(toast()));
        assertFalse(bind.isFinishing());
        assertNull(relation("1002", "R1002"));

        type(bind, R.id.input_sms_number_et, code);
        tap(bind, "完成认证");
        StandIn.await(bind::isFinishing);
        assertEquals("认证成功", toast());
        JsonObject relation = relation("1002", "R1002");
        // The right code stores auditStatus 3 and memberRole 1, unlike the property application in
        // the next test, which stays at auditStatus 1.
        assertEquals(3, relation.get("auditStatus").getAsInt());
        assertEquals(1, relation.get("memberRole").getAsInt());
        assertEquals(-1, relation.get("validPeriod").getAsInt());

        // A new main screen opened on the mine tab must list the new house, with its community,
        // room and role, in the mine fragment's list.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("type", "mine")).setup().get();
        ShadowLooper.idleMainLooper();
        MineTwoFragment mine = (MineTwoFragment) main.getCurrentFragment();
        StandIn.await(() -> StandIn.texts(mine.mRlvMine).containsAll(Arrays.asList("阳光花园-1栋", "1单元-102", "业主")));
    }

    @Test
    public void j54_applicationThroughThePropertyStaysPending() {
        StandIn.logIn("1002");
        BindRoomByPhoneActivity bind = pickRoom("2栋", "1单元-201");
        // Instead of the SMS code, the user applies through the property. The application screen
        // shows the full name of the room picked.
        tap(bind, "找物业");
        PropertyCertificationActivity apply = next(PropertyCertificationActivity.class);
        shows(apply, "阳光花园-2栋-1单元-201");

        tap(apply, "租客");
        // Choosing 租客 and 一年 is stored as memberRole 4 and validPeriod 12.
        tap(apply, "一年");
        tap(apply, "提交申请");
        confirm();
        StandIn.await(apply::isFinishing);

        assertEquals("申请已提交，请等待物业审核", toast());
        JsonObject relation = relation("1002", "R1003");
        assertEquals(1, relation.get("auditStatus").getAsInt());
        assertEquals(4, relation.get("memberRole").getAsInt());
        assertEquals(12, relation.get("validPeriod").getAsInt());
    }

    @Test
    public void j55_myHousesPendingApplicationIsCancelled() {
        StandIn.logIn("1001");
        OwnerCertificationRouterIml.gotMineHouseInfoActivity(host, "P1001", "阳光花园");
        MineHouseInfoActivity houses = next(MineHouseInfoActivity.class);
        // User 1001 has an approved default house in 阳光花园 and a pending application in 翠湖苑.
        shows(houses, "阳光花园-1栋-1单元-101", "默认房屋", "添加成员",
                "翠湖苑-A座-1单元-1801", "审核中", "取消申请");

        tap(houses, "取消申请");
        confirm();
        // Cancelling drops the pending house from the list. On the server, relation 3002 is kept
        // with auditStatus 2 rather than deleted.
        StandIn.await(() -> !texts(houses).contains("翠湖苑-A座-1单元-1801"));
        assertEquals(2, server.find("roomRelations", "id", "3002").get("auditStatus").getAsInt());
    }

    @Test
    public void j55_settingTheDefaultHouseSwitchesTheCommunity() {
        StandIn.logIn("1003");
        OwnerCertificationRouterIml.gotMineHouseInfoActivity(host, "P1002", "翠湖苑");
        MineHouseInfoActivity houses = next(MineHouseInfoActivity.class);
        // approved (the default first), and a rejected one
        shows(houses, "翠湖苑-A座-1单元-1801", "默认房屋",
                "阳光花园-2栋-1单元-201", "设为默认", "阳光花园-1栋-1单元-102");
        // No city project is saved before a default house is set.
        assertNull(BaseSpManager.getInstance().getCityProject());

        // Setting 3005 as default moves the default flag off 3003 onto it, and saves 3005's
        // community (P1001, 阳光花园) as the city project.
        tap(houses, "设为默认");
        StandIn.await(() -> "设置默认房屋成功！".equals(toast()));
        assertEquals(1, server.find("roomRelations", "id", "3005").get("isDefault").getAsInt());
        assertEquals(0, server.find("roomRelations", "id", "3003").get("isDefault").getAsInt());
        assertEquals("P1001", BaseSpManager.getInstance().getCityProject().getProjectId());
        assertEquals("阳光花园", BaseSpManager.getInstance().getCityProject().getProjectName());
    }

    @Test
    public void j56_ownerDeletesAFamilyMember() {
        StandIn.logIn("1003");
        OwnerCertificationRouterIml.gotMineHouseInfoActivity(host, "P1002", "翠湖苑");
        MineHouseInfoActivity houses = next(MineHouseInfoActivity.class);
        tap(houses, "翠湖苑-A座-1单元-1801");
        FamilyMemberActivity family = next(FamilyMemberActivity.class);
        shows(family, "翠湖苑-A座-1单元-1801", "王五", "本人", "业主",
                "赵六", "家属", "138****0004", "有效期：永久", "添加成员");

        // Finds the row of 赵六 and taps its own delete button, so the right member is removed.
        row(family.houseMemberList, "赵六").findViewById(R.id.delete_btn).performClick();
        confirm();
        StandIn.await(() -> !texts(family).contains("赵六"));
        // Deleting a member removes its relation record from the server entirely.
        assertNull(server.find("roomRelations", "id", "3004"));
    }

    @Test
    public void j56_memberSetsTheDefaultHouseThenUnbindsIt() {
        StandIn.logIn("1003");
        // Opens the family screen directly on relation 3005 of user 1003. Here the user is a
        // member, not the owner, so no 添加成员 entry is shown.
        OwnerCertificationRouterIml.gotFamilyMemberActivity(host, "3005", "R1003", "深圳市", "阳光花园", "2栋", "201", 0, 4);
        FamilyMemberActivity family = next(FamilyMemberActivity.class);
        shows(family, "王五", "租客", "有效期：2021-09-13");
        assertFalse(texts(family).contains("添加成员"));

        tap(family, "设为默认");
        StandIn.await(() -> "设置默认房屋成功！".equals(toast()));
        assertEquals(1, server.find("roomRelations", "id", "3005").get("isDefault").getAsInt());

        // Unbinding, once confirmed, closes the screen and deletes relation 3005 from the server.
        tap(family, "解绑房屋");
        confirm();
        StandIn.await(family::isFinishing);
        assertNull(server.find("roomRelations", "id", "3005"));
    }

    @Test
    public void j57_ownerAddsAMemberByPhone() {
        StandIn.logIn("1001");
        OwnerCertificationRouterIml.gotAddMemberActivity(host, "R1001");
        AddMemberActivity add = next(AddMemberActivity.class);

        // A phone number with no registered user is refused with a toast, and the screen stays
        // open for another try.
        type(add, R.id.et_phone, "13900000009");
        tap(add, "添加");
        StandIn.await(() -> "该手机号尚未注册".equals(toast()));

        type(add, R.id.et_phone, "13800000002");
        tap(add, "租客");
        tap(add, "一年");
        tap(add, "添加");
        StandIn.await(add::isFinishing);
        assertEquals("添加成员成功！", toast());
        // The added member's relation is approved at once (auditStatus 3), with the role and
        // period chosen: 租客 gives 4, 一年 gives 12.
        JsonObject relation = relation("1002", "R1001");
        assertEquals(3, relation.get("auditStatus").getAsInt());
        assertEquals(4, relation.get("memberRole").getAsInt());
        assertEquals(12, relation.get("validPeriod").getAsInt());
    }
}
