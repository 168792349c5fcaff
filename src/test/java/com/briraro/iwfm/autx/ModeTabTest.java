/*
 * Robolectric tests of the power-mode tab and the ongoing notification bar, checked against the
 * system settings provider, the ringer mode and the Bluetooth adapter. A test writes system
 * values, launches, opens the mode tab through openTab, and then compares state, which reads back
 * seven device values, and saved, which decodes the custom mode stored as JSON. The bar helper
 * inflates the only posted notification into real views so its buttons can be clicked like views
 * on screen. Most tests grant write-settings permission first; the one that does not checks that
 * nothing changes.
 */
package com.briraro.iwfm.autx;

import static android.media.AudioManager.*;
import static android.provider.Settings.System.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.battery.saver.core.util.TimeUtils;

import com.blankj.utilcode.util.SPUtils;
import com.briraro.iwfm.autx.bean.PowerMode;
import com.briraro.iwfm.autx.fragment.PowerModeFragment;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * Tests of the mode fragment and the notification bar it posts.
 */
public class ModeTabTest extends AppTestBase {
    /**
     * Toast text expected whenever a mode change is tried without write-settings permission.
     */
    private static final String ASK = "请先开启修改系统设置权限";
    private final AudioManager audio = app.getSystemService(AudioManager.class);
    private final BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
    private final NotificationManager nm = app.getSystemService(NotificationManager.class);

    /**
     * Reads a system setting, with -1 standing for an unset value.
     */
    private int sys(String name) {
        return getInt(app.getContentResolver(), name, -1);
    }

    private void put(String name, int value) {
        putInt(app.getContentResolver(), name, value);
    }

    private void tap(int id) {
        click(main.findViewById(id));
    }

    private PowerModeFragment openTab() {
        tap(R.id.flModeTab);
        return main.modeFragment;
    }

    private static int mode() {
        return SPUtils.getInstance().getInt("powerMode");
    }

    /** Custom mode: sound, haptic, screen-off ms, ringer normal, bluetooth, brightness. */
    private static int[] saved() {
        PowerMode m = new Gson().fromJson(SPUtils.getInstance().getString("createMode"), PowerMode.class);
        return new int[]{m.touchVoice, m.touchVibrate, m.dormant, m.isRingerNormal ? 1 : 0, m.bluetoothOpen ? 1 : 0, m.brightness};
    }

    private static String str(TextView t) {
        return t.getText().toString();
    }

    private static int icon(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /**
     * Gives, in order: brightness mode, brightness, screen-off timeout, sound effects, haptic
     * feedback, ringer mode, and Bluetooth as 1 or 0.
     */
    private int[] state() {
        return new int[]{sys(SCREEN_BRIGHTNESS_MODE), sys(SCREEN_BRIGHTNESS), sys(SCREEN_OFF_TIMEOUT),
                sys(SOUND_EFFECTS_ENABLED), sys(HAPTIC_FEEDBACK_ENABLED), audio.getRingerMode(), bt.isEnabled() ? 1 : 0};
    }

    /**
     * Requires exactly one notification, marked ongoing, and inflates its RemoteViews so a test
     * can read its texts and click its buttons; callers cancel the old one before a click so the
     * reposted bar is the only one found.
     */
    private View bar() {
        List<Notification> all = shadowOf(nm).getAllNotifications();
        assertEquals(1, all.size());
        assertTrue((all.get(0).flags & Notification.FLAG_ONGOING_EVENT) != 0);
        return all.get(0).contentView.apply(app, new FrameLayout(app));
    }

    /**
     * Opens the settings tab and presses its notification switch; the test clicks it afterwards.
     */
    private Switch barSwitch() {
        tap(R.id.flSettingTab);
        Switch sw = main.settingFragment.barSwitch;
        sw.setPressed(true);
        return sw;
    }

    @Test
    public void firstStartSavesCustomModeFromSystemSettings() {
        put(HAPTIC_FEEDBACK_ENABLED, 0);
        put(SOUND_EFFECTS_ENABLED, 1);
        put(SCREEN_OFF_TIMEOUT, 3600000);
        put(SCREEN_BRIGHTNESS, 180);
        audio.setRingerMode(RINGER_MODE_VIBRATE);
        bt.enable();
        launch();
        assertArrayEquals(new int[]{1, 0, 1800000, 0, 1, 180}, saved());
        assertEquals(1, mode());
        PowerModeFragment f = openTab();
        assertEquals(R.mipmap.ic_select_s, icon(f.ivCreateMode));
        assertEquals("30分钟 71%", str(f.tvSleepTime) + " " + str(f.tvBrightnessPercent));
    }

    @Test
    public void modeRowsApplyTheirModeAndSuccessPageLeadsHome() {
        // Switches set up custom mode as sound on, haptic on, ringer left at vibrate, Bluetooth on
        // and 60% brightness, i.e. 153 of 255.
        writeSettings(true);
        put(SCREEN_OFF_TIMEOUT, 30000);
        launch();
        PowerModeFragment f = openTab();
        f.touchSwitch.setChecked(true);
        f.vibrateSwitch.setChecked(true);
        f.voiceSwitch.setChecked(false);
        f.bluetoothSwitch.setChecked(true);
        f.seekBar.setProgress(60);
        int[] rows = {R.id.lnSmartMode, R.id.lnLongMode, R.id.lnSleepMode, R.id.flCreateMode};
        ImageView[] icons = {f.ivSmartMode, f.ivLongMode, f.ivSleepMode, f.ivCreateMode};
        String[] names = {"智能", "续航", "休眠", "自定义"};
        int[] modes = {2, 3, 4, 1};
        int vib = RINGER_MODE_VIBRATE, normal = RINGER_MODE_NORMAL;
        // Expected state per row, in state order. Smart gives 127, long 76 and sleep 12, and long
        // also shortens the timeout to 15000. The custom row takes the 30000 timeout the device
        // had at launch.
        int[][] want = {{0, 127, 30000, 0, 0, vib, 0}, {0, 76, 15000, 0, 0, normal, 0},
                {0, 12, 30000, 0, 0, normal, 0}, {0, 153, 30000, 1, 1, vib, 1}};
        // Before each row every value is set away from its target (settings 5, timeout 1000,
        // silent ringer, Bluetooth opposite), so each asserted value can only have been written by
        // that row.
        for (int i = 0; i < 4; i++) {
            for (String s : new String[]{SCREEN_BRIGHTNESS_MODE, SOUND_EFFECTS_ENABLED, HAPTIC_FEEDBACK_ENABLED}) put(s, 5);
            put(SCREEN_OFF_TIMEOUT, 1000);
            audio.setRingerMode(RINGER_MODE_SILENT);
            if (want[i][6] == 1) bt.disable(); else bt.enable();
            tap(rows[i]);
            String msg = "已切换到" + names[i] + "模式";
            assertArrayEquals(names[i], want[i], state());
            for (ImageView v : icons) assertEquals(v == icons[i] ? R.mipmap.ic_select_s : R.mipmap.ic_select_n, icon(v));
            assertEquals(msg, toast());
            assertEquals(modes[i], mode());
            IntentForResult r = shadowOf(main).getNextStartedActivityForResult();
            PowerSuccessActivity s = start(PowerSuccessActivity.class, r.intent);
            assertEquals(msg, str(s.tvSuccess));
            // Only the custom row follows the success page back. Its result is delivered to the
            // main activity by hand, which must then return to the home page.
            if (i < 3) continue;
            click(s.findViewById(R.id.tvBackMain));
                shadowOf(main).receiveResult(r.intent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
            idle();
            assertEquals(0, main.viewPager.getCurrentItem());
        }
    }

    @Test
    public void sleepTimePickerFeedsCustomModeWhichReloads() {
        writeSettings(true);
        launch();
        PowerModeFragment f = openTab();
        tap(R.id.flSleepTime);
        RecyclerView rv = dialog().findViewById(R.id.rvContent);
        assertEquals(7, rv.getAdapter().getItemCount());
        TextView row = rv.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tvSleepTime);
        assertEquals("2分钟", str(row));
        click(row);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNull(dialog());
        assertEquals("2分钟", str(f.tvSleepTime));
        f.touchSwitch.setChecked(false);
        f.vibrateSwitch.setChecked(true);
        f.voiceSwitch.setChecked(true);
        f.bluetoothSwitch.setChecked(false);
        f.seekBar.setProgress(33);
        assertEquals("33%", str(f.tvBrightnessPercent));
        tap(R.id.flCreateMode);
        assertArrayEquals(new int[]{0, 1, 120000, 1, 0, 84}, saved());
        assertEquals(120000, sys(SCREEN_OFF_TIMEOUT));
        launch();
        f = openTab();
        assertEquals("2分钟 33 33%", str(f.tvSleepTime) + " " + f.seekBar.getProgress() + " " + str(f.tvBrightnessPercent));
        assertFalse(f.touchSwitch.isChecked() || f.bluetoothSwitch.isChecked());
        assertTrue(f.vibrateSwitch.isChecked() && f.voiceSwitch.isChecked());
        tap(R.id.flCreateMode);
        assertArrayEquals(new int[]{120000, 84}, new int[]{sys(SCREEN_OFF_TIMEOUT), sys(SCREEN_BRIGHTNESS)});
        assertArrayEquals(new int[]{0, 1, 120000, 1, 0, 84}, saved());
    }

    @Test
    public void notificationBarButtonsApplyModesAndSwitchOffCancels() {
        writeSettings(true);
        launch();
        battery(45, android.os.BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        PowerModeFragment f = openTab();
        Switch sw = barSwitch();
        click(sw);
        View v = bar();
        assertEquals(app.getString(R.string.app_name), text(v, R.id.tvAppName));
        assertEquals("省电", text(v, R.id.tvPowSave));
        assertEquals(R.mipmap.ic_launcher_round, icon(v.findViewById(R.id.ivLogo)));
        int[] ids = {R.id.tvCreateMode, R.id.tvSmartMode, R.id.tvLongMode, R.id.tvSleepMode};
        ImageView[] icons = {f.ivCreateMode, f.ivSmartMode, f.ivLongMode, f.ivSleepMode};
        int[][] steps = {{-1, 1, 0}, {R.id.tvSmartMode, 2, 30000}, {R.id.tvSleepMode, 4, 30000},
                {R.id.tvLongMode, 3, 15000}, {R.id.tvCreateMode, 1, 0}, {R.id.tvPowSave, 3, 15000}};
        for (int[] st : steps) {
            if (st[0] != -1) {
                nm.cancel(1);
                click(v.findViewById(st[0]));
                v = bar();
                assertEquals(st[2] == 0 ? saved()[2] : st[2], sys(SCREEN_OFF_TIMEOUT));
            }
            assertEquals(st[1], mode());
            for (int k = 0; k < 4; k++) {
                boolean sel = k == (st[1] == 1 ? 0 : st[1] - 1);
                int c = ((TextView) v.findViewById(ids[k])).getCurrentTextColor();
                assertEquals(ContextCompat.getColor(app, sel ? R.color.tv_00DB62 : R.color.tv_7D879E), c);
                assertEquals(sel ? R.mipmap.ic_select_s : R.mipmap.ic_select_n, icon(icons[k]));
            }
        }
        PowerSaveActivity p = start(PowerSaveActivity.class, shadowOf(main).getNextStartedActivity());
        long m = main.mainFragment.remainingMinutes;
        assertTrue(m > 0);
        assertEquals(m / 60 + "小时" + m % 60 + "分钟", str(p.tvUseTime));
        click(sw);
        assertTrue(nm.getActiveNotifications().length == 0 && !sw.isChecked());
        openTab();
        tap(R.id.lnSmartMode);
        assertEquals(0, nm.getActiveNotifications().length);
        click(barSwitch());
        assertEquals(1, shadowOf(app).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver instanceof PowerModeFragment.ModeNotifyReceiver).count());
    }

    @Test
    public void withoutWriteSettingsRowsAndBarAskOnceThenToastAndChangeNothing() {
        launch();
        PowerModeFragment f = openTab();
        int[] before = state();
        tap(R.id.lnSmartMode);
        assertNotNull(dialog().findViewById(R.id.tvOpenPermission));
        click(dialog().findViewById(R.id.tvClose));
        assertNull(dialog());
        for (int row : new int[]{R.id.lnSmartMode, R.id.lnLongMode, R.id.lnSleepMode, R.id.flCreateMode, R.id.flSleepTime}) {
            ShadowToast.reset();
            tap(row);
            assertEquals(ASK, toast());
            assertNull(dialog());
        }
        assertArrayEquals(before, state());
        assertEquals(1, mode());
        assertEquals(R.mipmap.ic_select_s, icon(f.ivCreateMode));
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        Switch sw = barSwitch();
        ShadowToast.reset();
        click(sw);
        assertFalse(sw.isChecked());
        assertEquals(ASK, toast());
        assertEquals(0, nm.getActiveNotifications().length);
    }

    @Test
    public void sleepIndexMapsToMillisOfItsLabel() {
        launch();
        PowerModeFragment f = openTab();
        int[] ms = {15000, 30000, 60000, 120000, 300000, 600000, 1800000};
        for (int i = 0; i < 7; i++) {
            f.selectedSleepIndex = i;
            assertEquals(ms[i], f.getSleepTimeMillis());
            assertEquals(f.sleepTime[i], TimeUtils.formatDormant(app, ms[i]));
        }
    }

    @Test
    public void brightnessUsesTheDeviceRange() {
        writeSettings(true);
        put(SCREEN_BRIGHTNESS, 3000);
        launch();
        click(barSwitch());
        click(bar().findViewById(R.id.tvSmartMode));
        assertEquals(2000, sys(SCREEN_BRIGHTNESS));
        PowerModeFragment f = openTab();
        for (int[] c : new int[][]{{3000, 2000, 50}, {200, 128, 50}}) {
            put(SCREEN_BRIGHTNESS, c[0]);
            f.seekBar.setProgress(50);
            tap(R.id.flCreateMode);
            assertEquals(c[1], saved()[5]);
            assertEquals(c[1], sys(SCREEN_BRIGHTNESS));
            f.loadCreateMode();
            assertEquals(c[2] + " " + c[2] + "%", f.seekBar.getProgress() + " " + str(f.tvBrightnessPercent));
        }
        put(SCREEN_BRIGHTNESS, 3000);
        tap(R.id.lnLongMode);
        assertEquals(1200, sys(SCREEN_BRIGHTNESS));
    }
}
