/*
 * Drives the app screen by screen. The launch intent from the package manager gives the first
 * activity. The loop in start then builds each activity, lets the looper and network run in
 * settle, and either answers the screen's permission request or records the screen with show.
 * After that it runs pending jobs, settles again and takes the next activity that the app started.
 * The instance counter screens names the output files and bounds the loop. All PNGs go to OUT.
 */
package com.taldabex.bizowner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.JobIntentService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandIn;
import standin.StandInServer;

/**
 * The app's start (README, Start), not a test: it asserts nothing. It starts the server stand-in, lets Robolectric
 * create the manifest's Application, launches the manifest's LAUNCHER activity and follows the app's own navigation
 * (each activity that the app starts) to the main screen. Of each screen it prints the visible texts and writes a PNG to
 * target/start/. Where Android's host would act, this class does: the window of a shown screen gets the focus, the
 * user allows the permissions asked for, and the job scheduler runs the jobs that the app enqueues.
 * Run: mvn -B test -Pstart (kept out of the normal test run: the class name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart {

    /**
     * A relative path, so target/start is resolved against the working directory of the test run.
     */
    private static final File OUT = new File("target/start");
    /**
     * Grows only in show, so it counts the screens recorded, not the activities built.
     */
    private int screens;

    @BeforeClass
    public static void startServer() {
        // Runs once before the test, so the server is already up when the Application and the
        // first screen send requests.
        StandIn.server();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] server stand-in at " + StandInServer.BASE_URL + ", Application "
                + app.getClass().getName());
        OUT.mkdirs();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity last;
        // Ends when no further activity was started, or after ten recorded screens. A screen
        // handled by answerPermissions is not recorded in that round and does not count toward the
        // ten.
        while (next != null && screens < 10) {
            // An intent with no component names no activity class to build, so the loop skips it
            // and takes the next started activity instead.
            if (next.getComponent() == null) {
                next = shadowOf(app).getNextStartedActivity();
                continue;
            }
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // created, shown, and its window gets the focus, as Android's window manager gives it
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, next).setup()
                    .windowFocusChanged(true);
            last = controller.get();
            // Settling before the permission check lets requests that the screen makes during its
            // start be recorded and answered.
            settle();
            // A screen that asked for permissions gets the answer instead of a capture. Whatever
            // it does next shows up through the next started activity.
            if (!answerPermissions(last)) {
                show(last);
            }
            // Jobs that this screen enqueued run before the second settle, so that their results
            // and any navigation they cause are handled in this round.
            runJobs(app);
            settle();
            next = shadowOf(app).getNextStartedActivity();
            // The activity is paused and stopped only when it is finishing and another screen
            // follows. Otherwise it stays resumed, as it was left.
            if (next != null && last.isFinishing()) {
                controller.pause().stop();
            }
        }
        System.out.println("[start] done: " + screens + " screen(s) in " + OUT.getAbsolutePath());
    }

    /** Android asks the user for the permissions that the screen requests, and the user allows them. */
    private static boolean answerPermissions(Activity activity) {
        // Null when the activity never asked for a permission, in which case nothing is granted.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return false;
        }
        // Grants them on the application's shadow, so later permission checks by the app find them
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // One PERMISSION_GRANTED result per requested permission, in the same order, as
        // onRequestPermissionsResult expects.
        int[] granted = new int[request.requestedPermissions.length];
        for (int i = 0; i < granted.length; i++) {
            granted[i] = PackageManager.PERMISSION_GRANTED;
        }
        System.out.println("[start] the user allows " + String.join(", ", request.requestedPermissions));
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // Idles the main looper, so work that the activity posts in response to the result runs
        // before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /** The job scheduler runs each enqueued JobIntentService's work on a worker thread. */
    private static void runJobs(Context context) throws Exception {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Iterates over a copy, because cancel inside the loop changes the scheduler's pending
        // set.
        for (JobInfo job : new ArrayList<>(scheduler.getAllPendingJobs())) {
            // Cancelled first, so a later runJobs call does not find and run the same job again.
            scheduler.cancel(job.getId());
            Class<? extends Service> cls = Class.forName(job.getService().getClassName()).asSubclass(Service.class);
            Service service = Robolectric.buildService(cls).create().get();
            // Services that are not JobIntentServices are created but have no work run.
            if (service instanceof JobIntentService) {
                System.out.println("[start] job " + job.getId() + ": " + cls.getSimpleName());
                // onHandleWork is declared on JobIntentService and not public, so it is reached
                // through reflection. The call still dispatches to the subclass's override. An
                // empty Intent is passed as the work item.
                Method work = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
                work.setAccessible(true);
                Thread worker = new Thread(() -> {
                    try {
                        work.invoke(service, new Intent());
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                });
                worker.start();
                // join blocks until the work has finished, so the settle that follows sees its
                // results.
                worker.join();
            }
        }
    }

    /** Lets the app run for a while: the main looper with its clock, and the network answers in real time. */
    private static void settle() throws InterruptedException {
        // Sixty rounds of 100 ms advance the main looper's clock by 6 seconds in total, while the
        // 40 ms real sleeps give network threads about 2.4 seconds of wall time to answer.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(40);
        }
    }

    private void show(Activity activity) throws Exception {
        // Zero-padded order plus class name, for example "03-SplashActivity" for the third
        // recorded screen, so the PNGs sort in visit order.
        String name = String.format("%02d-%s", ++screens, activity.getClass().getSimpleName());
        System.out.println("[start] screen " + name + (activity.isFinishing() ? " (finishing)" : "") + ":");
        print(activity.getWindow().getDecorView());
        write(activity.getWindow().getDecorView(), name);
        // The latest popup may belong to an earlier screen, so it is recorded only while it is
        // still showing.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            System.out.println("[start] popup over " + name + ":");
            print(popup.getContentView());
            write(popup.getContentView(), name + "-popup");
        }
        // The latest dialog is checked the same way: recorded only if it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("[start] dialog over " + name + ":");
            print(dialog.getWindow().getDecorView());
            write(dialog.getWindow().getDecorView(), name + "-dialog");
        }
    }

    private static void print(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        // Prints all visible texts on one line, separated by " | ", or "(no text)" when none were
        // found.
        System.out.println(texts.isEmpty() ? "    (no text)" : "    " + String.join(" | ", texts));
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not shown is skipped together with all its children.
        if (!view.isShown()) {
            return;
        }
        // Only non-empty TextViews with some part inside the visible area count. Newlines are
        // replaced by spaces so each screen's texts stay on one printed line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void write(View root, String name) throws Exception {
        // A view that was never laid out has zero size, and Bitmap.createBitmap rejects a zero
        // width or height, so such a view is skipped.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Painted white first, so areas that the view leaves transparent come out white in the
        // PNG.
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        File file = new File(OUT, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("    -> " + file.getPath());
    }
}
