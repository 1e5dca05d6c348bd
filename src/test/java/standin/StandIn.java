/*
 * Gives the app's tests a running StandInServer, a fresh app state and ways to wait and to act on
 * views. server() keeps one server per class loader and uses a JVM-wide system property so that
 * only one Robolectric sandbox at a time holds the port. newProcess clears the app's statics and
 * reruns the Application's onCreate. logIn, gpsFix, texts and click then set up a user or a
 * location or drive the screen, while await polls conditions as the main looper runs.
 */
package standin;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.JobIntentService;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.db.DbManager;
import com.taldabex.component.basemodule.userinfo.bean.UserInfoBean;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.basemodule.utils.ToastUtil;
import com.taldabex.component.entrdoor.cache.OpenDoorSpCacheManager;
import com.taldabex.component.iotdoor.dooriml.QdDoorIml;
import com.taldabex.component.main.business.main.view.activity.MainActivity;
import com.taldabex.component.main.global.cache.AppCommonSpManager;
import com.taldabex.component.main.global.constants.UserConstants;
import com.welvetec.opendoor.OpenDoorManager;
import com.welvetec.opendoor.UserManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The one shared test helper: starts the server stand-in once per JVM, and idles the main looper (its clock going
 * on) until an answer that arrives there from the network thread has been handled. For the app's tests: a new process
 * of the app, and a logged-in user.
 */
public final class StandIn {

    /**
     * Each Robolectric sandbox loads its own StandIn class, so each sandbox has its own server
     * field.
     */
    private static StandInServer server;
    /** Lets go of the port: a test in another Robolectric sandbox (e.g. with real graphics) has its own StandIn. */
    private static final Runnable STOP = () -> server.stop();

    public static synchronized StandInServer server() {
        if (server == null) {
            server = new StandInServer();
        }
        // System properties are shared by every sandbox in the JVM, and holding a Runnable lets
        // one sandbox stop another's server without sharing classes. A holder that is another
        // sandbox's STOP is run to free the port, while this sandbox's own STOP is skipped; the
        // comparison is by reference, which works because STOP is one fixed instance.
        Object holder = System.getProperties().get("standin.port.holder");
        if (holder != null && holder != STOP) {
            ((Runnable) holder).run();
        }
        try {
            // Runs on every call, also after a stop, which is how a test brings back a server it
            // has stopped.
            server.start();
        } catch (IOException e) {
            throw new IllegalStateException("server stand-in cannot listen on " + StandInServer.BASE_URL, e);
        }
        // Recorded only after a successful start, so the next sandbox knows whose server to stop.
        System.getProperties().put("standin.port.holder", STOP);
        return server;
    }

    /** The phone's GPS (enabled) reports a fix at lat/lng. */
    public static void gpsFix(double lat, double lng) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Robolectric's shadow lets the test enable the GPS provider and push a fix as if the
        // hardware had reported it.
        Shadows.shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        // Both timestamps are taken at the moment of the call, one from the wall clock and one
        // from SystemClock.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Shadows.shadowOf(manager).simulateLocation(fix);
    }

    public static void await(BooleanSupplier condition) {
        // The deadline uses real time, not looper time, because network answers come from real
        // threads.
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before any idling, so one that is already true returns at once.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer within 10 s");
            }
            // Each round advances the main looper by 20 ms and runs what falls due, so callbacks
            // posted there from the network thread are handled; the 5 ms sleep gives those threads
            // real time to progress.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * As a new process of the app: Robolectric keeps the app's static fields from test to test (its stores opened with
     * an earlier test's Application), so they are dropped and the manifest's Application starts again on this test's
     * one (androidx's JobIntentService too keeps the job scheduler of the first one). The router's registrations stay,
     * as they are the same in every process.
     */
    public static void newProcess() {
        try {
            // Clears JobIntentService's static map of work enqueuers so the next enqueue builds
            // one for this Application; any reflection failure becomes an IllegalStateException.
            Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
            enqueuers.setAccessible(true);
            ((Map<?, ?>) enqueuers.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // These statics are nulled before onCreate, so onCreate and later calls build them afresh
        // on this test's Application instead of reusing an earlier test's.
        BaseSpManager.instance = null;
        AppCommonSpManager.instance = null;
        OpenDoorSpCacheManager.instance = null;
        DbManager.daoSession = null;
        UserInfoUtil.instance().mCacheUser = null;
        MainActivity.mainActivity = null;
        UserConstants.isHaveHouse = false;
        ToastUtil.mToast = null;
        ToastUtil.mLongToast = null;
        ToastUtil.mViewToast = null;
        Application app = RuntimeEnvironment.getApplication();
        // Runs the Application's start again on the current instance, as a new process would.
        app.onCreate();
        // the door SDK that QdDoorIml holds (made once per JVM) and its user store start again on this Application
        QdDoorIml.getInstance();
        // Marks the user store as not yet set up, then replaces the SDK manager with one built on
        // this app and given the host QdDoorIml already holds.
        UserManager.getInstance().initialized.set(false);
        QdDoorIml.mSdkManager = new OpenDoorManager(app);
        QdDoorIml.mSdkManager.setSDKHost(QdDoorIml.mHost);
    }

    /** Logs in seed user userId as the login screen leaves it: the user with a token of this server, kept by the app. */
    public static String logIn(String userId) {
        // Each server() call runs start again, as server() does on every call.
        JsonObject user = server().find("users", "id", userId);
        String token = server().issueToken(userId);
        // LoginArea.userInfo builds the login answer's JSON for this user and token, and Gson
        // turns it into the bean the app keeps.
        UserInfoBean bean = new Gson().fromJson(LoginArea.userInfo(server(), user, token, false), UserInfoBean.class);
        UserInfoUtil.instance().updateUserInfoBean(bean);
        // The token is read back from UserInfoUtil, so it is the one just stored from the bean.
        BaseDataConfig.doLoginIn(UserInfoUtil.instance().getUserToken());
        return token;
    }

    /** The texts that the user sees under root. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees add
        // nothing and empty texts are skipped; order follows child index, depth first.
        if (root.isShown() && root instanceof TextView && ((TextView) root).getText().length() > 0) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root.isShown() && root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The user taps the text under root (the view that takes the tap: the text or the nearest clickable parent). */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        // Climbs until it reaches a clickable view or the top, where the parent is no longer a
        // View; the top view then takes the click even if nothing on the way is clickable.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs what the click posted to the main looper before returning.
        ShadowLooper.idleMainLooper();
    }

    private static View find(View root, String text) {
        // contentEquals compares characters, so styled text matches its plain string; when the
        // text appears twice, the first match depth first wins.
        if (root.isShown() && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root.isShown() && root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
