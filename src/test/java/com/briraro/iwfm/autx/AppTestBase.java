/*
 * Gives each test a fresh main activity and helpers to drive it. start builds an activity through
 * setup, records its controller and drains the main looper, and startedFrom builds whatever an
 * activity just launched. battery and click let tests act, while toast and dialog let them inspect
 * the result. Before each test, preferences and library flags are reset and writing settings is
 * refused; after it, every recorded activity is destroyed.
 */
package com.briraro.iwfm.autx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Starts the app as a launcher does and drives it; resets the stand-ins and preferences per test. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h880dp-xhdpi")
public abstract class AppTestBase {
    /**
     * Robolectric's application, shared by every helper for services, broadcasts and resources.
     */
    protected final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every activity built through start, so destroyActivities can close them all, including ones
     * opened via startedFrom.
     */
    protected final List<ActivityController<?>> controllers = new ArrayList<>();
    protected MainActivity main;

    @Before
    public void resetState() {
        SPUtils.getInstance().clear();
        BFYMethod.setShowAdState(false);
        BFYMethod.updateType = Enum.ShowUpdateType.ShowUpdateTypeNone;
        BFYAdMethod.videoPlays = false;
        PayUtil.paid = false;
        BFYConfig.params.clear();
        BFYConfig.moreAppPics.clear();
        // Tests that need the write-settings permission must call writeSettings(true) before
        // launch.
        writeSettings(false);
    }

    @After
    public void destroyActivities() {
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
        // Glide keeps a process-wide instance; tearing it down stops its state carrying into the
        // next test.
        Glide.tearDown();
    }

    protected MainActivity launch() {
        main = start(MainActivity.class, new Intent(app, MainActivity.class));
        return main;
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup runs create, start, post-create and resume and makes the activity visible, so its
        // views are laid out before idle runs posted work.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        idle();
        return c.get();
    }

    /** Builds the activity that {@code from} started last (null if it started none). */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T startedFrom(Activity from, Class<T> cls) {
        // Robolectric removes the returned intent from its queue, so each started activity can be
        // picked up only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        // A mismatched class also returns null, and that intent is consumed anyway.
        if (next == null || !cls.getName().equals(next.getComponent().getClassName())) return null;
        return start(cls, next);
    }

    /** Grants or refuses writing the system settings (an app op the user grants by hand). */
    protected void writeSettings(boolean allowed) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(),
                app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /**
     * The scale is 100, so level is the percent. The tests expect temperature 312 to show as 31.2℃
     * and voltage 4100 as 4.10V.
     */
    protected void battery(int level, int status, int plugged) {
        // Sent sticky, so receivers registered after this call still get the latest state.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312).putExtra(BatteryManager.EXTRA_VOLTAGE, 4100));
        // Receivers run on the main looper, so the broadcast has landed once idle returns.
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View view) {
        view.performClick();
        // Draining the looper lets the click's posted work, such as starting an activity, finish
        // before the test checks.
        idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast (utilcode's ToastUtils draws its own view). */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The content of the newest dialog still showing (AnyLayer shows its layers as dialogs). */
    protected static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : null;
    }
}
