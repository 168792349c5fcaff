/*
 * Drives the home tab of the main activity. Battery broadcasts update the ring, its colour band
 * and the remaining-time text. Charging stores one Realm row per day and the session start in
 * preferences. Each entry row opens its screen, and with ads on a loading dialog comes first.
 * Helpers reach the fragment's views, read colours, arrays and drawables, advance the clock, and
 * count or add Realm rows.
 */
package com.briraro.iwfm.autx;

import static android.os.BatteryManager.*;
import static android.provider.Settings.System.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.briraro.iwfm.autx.bean.ChargedRealm;
import com.briraro.iwfm.autx.fragment.BatteryTipsFragment;
import com.briraro.iwfm.autx.fragment.MainFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;
import io.realm.RealmQuery;

public class HomeTabTest extends AppTestBase {
    private final SPUtils sp = SPUtils.getInstance();

    private MainFragment home() {
        return main.mainFragment;
    }

    /**
     * Clicks a view of the home fragment and drains the looper, so a started activity is ready for
     * startedFrom.
     */
    private void tap(int id) {
        click(home().getView().findViewById(id));
    }

    /**
     * Resolves two colour resources into the start and end colours the ring is expected to hold.
     */
    private int[] band(int a, int b) {
        return new int[]{app.getColor(a), app.getColor(b)};
    }

    private String[] arr(int id) {
        return app.getResources().getStringArray(id);
    }

    private static String t(TextView v) {
        return v.getText().toString();
    }

    /**
     * Reads back which resource the drawable was inflated from, so icons can be compared by id.
     */
    private static int resId(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /**
     * Runs delayed main-thread work due within the given time, such as the 400 ms waits the tests
     * use.
     */
    private static void later(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * Counts ChargedRealm rows for one day in yyyyMMdd form, or all rows when day is null.
     */
    private static int rows(String day) {
        RealmQuery<ChargedRealm> q = Realm.getDefaultInstance().where(ChargedRealm.class);
        return (day == null ? q : q.equalTo("chargedDate", day)).findAll().size();
    }

    private static String today(String pattern) {
        return TimeUtils.millis2String(System.currentTimeMillis(), pattern);
    }

    /**
     * Writes rows for the given days in one transaction, as if charging had happened on them.
     */
    private static void addRows(String... days) {
        Realm r = Realm.getDefaultInstance();
        r.beginTransaction();
        for (String d : days) r.createObject(ChargedRealm.class).chargedDate = d;
        r.commitTransaction();
    }

    @Test
    public void homeShowsBatteryLevelTimesAndUsageBars() {
        launch();
        battery(45, BATTERY_STATUS_DISCHARGING, 0);
        MainFragment h = home();
        assertEquals("45", t(h.tvBatteryPercent));
        assertArrayEquals(band(R.color.bg_FAE227, R.color.bg_E4B20A), h.progressView.colors);
        long m = h.remainingMinutes;
        assertTrue(m > 0);
        // For m of 135 the text is 可用2小时15分钟, and for 45 it is 可用45分钟; minutes are not zero
        // padded.
        assertEquals("可用" + (m >= 60 ? m / 60 + "小时" + m % 60 : m) + "分钟", t(h.tvUseTime));
        assertFalse(h.ivChargingState.isShown());
        // One second later, the seven usage bars must fall strictly from Wi-Fi to games and all
        // stay above zero.
        later(1000);
        ProgressBar[] b = {h.progressWifi, h.progressFourG, h.progressPhone, h.progressMusic, h.progressPhoto,
                h.progressVideo, h.progressGame};
        for (int i = 1; i < 7; i++) assertTrue(b[i].getProgress() < b[i - 1].getProgress() && b[i].getProgress() > 0);
        battery(90, BATTERY_STATUS_DISCHARGING, 0);
        // Doubling the level from 45 to 90 must roughly double the estimate, within two minutes.
        assertEquals(2 * m, h.remainingMinutes, 2);
        battery(80, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_AC);
        assertTrue(h.ivChargingState.isShown());
        assertTrue(t(h.tvUseTime).matches("充满还需(\\d+小时)?\\d+分钟"));
        battery(100, BATTERY_STATUS_FULL, BATTERY_PLUGGED_AC);
        assertEquals("电量已充满", t(h.tvUseTime));
        // A full stop and restart must leave exactly one BatteryReceiver registered.
        controllers.get(0).pause().stop().restart().start().resume();
        assertEquals(1, shadowOf(app).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver instanceof MainFragment.BatteryReceiver).count());
    }

    @Test
    public void ringColourBandFollowsLevel() {
        launch();
        int[] low = band(R.color.bg_FC5A6D, R.color.bg_BB112F), mid = band(R.color.bg_FAE227, R.color.bg_E4B20A);
        int[][] want = {low, mid, mid, band(R.color.bg_00FF6F, R.color.bg_00955B)};
        int[] levels = {30, 31, 70, 71};
        for (int i = 0; i < 4; i++) {
            battery(levels[i], BATTERY_STATUS_DISCHARGING, 0);
            assertArrayEquals("" + levels[i], want[i], home().progressView.colors);
        }
    }

    @Test
    public void chargingStoresTodayAndSessionThatSurviveRestart() {
        launch();
        long before = System.currentTimeMillis();
        // The first charging broadcast writes today's row and the starting percent and time.
        battery(50, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_USB);
        assertEquals(1, rows(today("yyyyMMdd")));
        assertEquals("50", sp.getString("batteryPercent"));
        assertTrue(sp.getLong("chargingTime") >= before);
        battery(51, BATTERY_STATUS_DISCHARGING, 0);
        assertFalse(sp.contains("batteryPercent") || sp.contains("chargingTime"));
        controllers.remove(0).pause().stop().destroy();
        // Realm is initialised again after the activity is destroyed, and the relaunch must find
        // the same single row.
        Realm.init(app);
        launch();
        assertEquals(1, rows(null));
        assertEquals(1, rows(today("yyyyMMdd")));
    }

    @Test
    public void oneRowPerDayAndSessionKeepsItsStart() {
        launch();
        // A row from another day must stay, and later charging broadcasts must not add today's row
        // again.
        addRows("20200101");
        battery(40, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_AC);
        battery(60, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_AC);
        battery(100, BATTERY_STATUS_FULL, BATTERY_PLUGGED_AC);
        assertEquals(2, rows(null));
        assertEquals(1, rows(today("yyyyMMdd")));
        // The session keeps the percent of the first charging broadcast, 40, not the later 60 or
        // 100.
        assertEquals("40", sp.getString("batteryPercent"));
    }

    @Test
    public void batteryHealthShowsBroadcastValues() {
        launch();
        battery(45, BATTERY_STATUS_DISCHARGING, 0);
        tap(R.id.lnBatteryHealth);
        BatteryHealthActivity a = startedFrom(main, BatteryHealthActivity.class);
        // Health GOOD, temperature 312 and voltage 4100 from battery() show as 良好, 31.2℃ and
        // 4.10V; capacity only has to be a positive mAh value.
        assertEquals("良好", t(a.tvHealth));
        assertEquals("31.2℃", t(a.tvTemperature));
        assertEquals("4.10V", t(a.tvVoltage));
        assertTrue(t(a.tvCapacity).matches("[1-9]\\d*mAh"));
    }

    @Test
    public void chargingRecordListsDaysNewestFirstAndSession() {
        launch();
        battery(45, BATTERY_STATUS_DISCHARGING, 0);
        tap(R.id.lnChargingRecord);
        ChargingRecordActivity a = startedFrom(main, ChargingRecordActivity.class);
        // With no rows and no charging, the list shows its empty text and the session line says
        // not charging.
        assertTrue(a.tvEmpty.isShown());
        assertEquals("暂无充电记录", t(a.tvEmpty));
        assertEquals("未在充电", t(a.tvStartPercent));
        addRows("20240101", "20240315");
        // The expected start time is taken to the minute just before charging begins.
        String start = today("yyyy-MM-dd HH:mm");
        battery(30, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_AC);
        assertFalse(a.tvEmpty.isShown());
        assertEquals("开始电量：30%", t(a.tvStartPercent));
        assertEquals("开始时间：" + start, t(a.tvStartTime));
        // Days appear newest first: today, then the two added dates, with Chinese year, month and
        // day markers.
        String[] days = {today("yyyy年MM月dd日"), "2024年03月15日", "2024年01月01日"};
        assertEquals(3, a.llRecords.getChildCount());
        for (int i = 0; i < 3; i++) assertEquals(days[i], t((TextView) a.llRecords.getChildAt(i)));
    }

    @Test
    public void phoneInfoFillsEveryRowAndBackCloses() throws Exception {
        launch();
        battery(45, BATTERY_STATUS_DISCHARGING, 0);
        // Storage, memory, a camera and DHCP data are set up so every row of the info screen has
        // something to show.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 300, 250);
        ActivityManager.MemoryInfo mem = new ActivityManager.MemoryInfo();
        mem.totalMem = 4L << 30;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(mem);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.netmask = 0xFFFFFF;
        shadowOf(app.getSystemService(WifiManager.class)).setDhcpInfo(dhcp);
        tap(R.id.lnPhoneInfo);
        InformationActivity a = startedFrom(main, InformationActivity.class);
        for (Field f : InformationActivity.class.getDeclaredFields())
            if (f.getType() == TextView.class) assertFalse(f.getName(), t((TextView) f.get(a)).matches("|未知"));
        assertEquals("45%", t(a.tvBatteryLevel));
        click(a.findViewById(R.id.ivPageBack));
        assertTrue(a.isFinishing());
    }

    @Test
    public void powerSavingNeedsWriteSettingsPermission() {
        launch();
        // Without the write-settings permission, the first tap offers a permission dialog.
        tap(R.id.tvPowerSaving);
        assertNotNull(dialog().findViewById(R.id.tvOpenPermission));
        click(dialog().findViewById(R.id.tvClose));
        later(400);
        assertNull(dialog());
        // The second tap only shows a toast, with no dialog and no started activity.
        tap(R.id.tvPowerSaving);
        assertEquals("请先开启修改系统设置权限", toast());
        assertNull(dialog());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void powerSaveAppliesLongModeAndModeTabShowsIt() {
        writeSettings(true);
        // A starting brightness of 200 is not above 255, so long mode must set 76.
        putInt(app.getContentResolver(), SCREEN_BRIGHTNESS, 200);
        launch();
        battery(45, BATTERY_STATUS_DISCHARGING, 0);
        long m = home().remainingMinutes;
        tap(R.id.tvPowerSaving);
        PowerSaveActivity a = startedFrom(main, PowerSaveActivity.class);
        // The remaining minutes are passed on, so the save screen shows the same value split into
        // hours and minutes.
        assertEquals(m / 60 + "小时" + m % 60 + "分钟", t(a.tvUseTime));
        click(a.findViewById(R.id.tvSaveNow));
        assertTrue(a.isFinishing());
        assertEquals(15000, getInt(app.getContentResolver(), SCREEN_OFF_TIMEOUT, 0));
        assertEquals(76, getInt(app.getContentResolver(), SCREEN_BRIGHTNESS, 0));
        assertEquals(AudioManager.RINGER_MODE_NORMAL, app.getSystemService(AudioManager.class).getRingerMode());
        assertEquals(3, sp.getInt("powerMode"));
        // Long mode must raise the home tab's estimate and select the long-mode icon on the mode
        // tab.
        assertTrue(home().remainingMinutes > m);
        click(main.findViewById(R.id.flModeTab));
        assertEquals(1, main.viewPager.getCurrentItem());
        assertEquals(R.mipmap.ic_select_s, resId(main.modeFragment.ivLongMode));
    }

    @Test
    public void moreTimePagesThroughTenTips() {
        launch();
        tap(R.id.flMoreTime);
        UsableTimeActivity a = startedFrom(main, UsableTimeActivity.class);
        FragmentPagerAdapter pa = (FragmentPagerAdapter) a.viewPager.getAdapter();
        assertEquals(10, pa.getCount());
        String[] titles = arr(R.array.battery_tip_title);
        String[] texts = arr(R.array.battery_tip_notice);
        int[] icons = new int[10];
        for (int i = 0; i < 10; i++) {
            // Each page is selected and the looper drained, so its fragment has its views before
            // they are read.
            a.viewPager.setCurrentItem(i);
            idle();
            BatteryTipsFragment f = (BatteryTipsFragment) pa.getItem(i);
            assertEquals(titles[i], t(f.tvTipTitle));
            assertEquals(texts[i], t(f.tvTipContent));
            icons[i] = resId(f.ivTipIcon);
        }
        assertEquals(10, Arrays.stream(icons).distinct().count());
    }

    @Test
    public void withAdsOnHealthTipShowsAndEntriesGoThroughInterstitial() {
        BFYMethod.setShowAdState(true);
        writeSettings(true);
        // With ads on, today's date under watch_health_ad_date makes the health warning show at
        // launch.
        sp.put("watch_health_ad_date", today("yyyy.MM.dd"));
        launch();
        assertTrue(home().flWarning.isShown());
        assertTrue(Arrays.asList(arr(R.array.health_tip)).contains(t(home().tvWarningContent)));
        int[] ids = {R.id.lnBatteryHealth, R.id.lnChargingRecord, R.id.lnPhoneInfo, R.id.tvPowerSaving, R.id.flMoreTime};
        Class[] to = {BatteryHealthActivity.class, ChargingRecordActivity.class, InformationActivity.class,
                PowerSaveActivity.class, UsableTimeActivity.class};
        for (int i = 0; i < 5; i++) {
            home().getView().findViewById(ids[i]).performClick();
            // Each entry first shows the loading dialog, which hides after 400 ms before the
            // screen starts.
            assertTrue(main.loadingDialog.isShow());
            later(400);
            assertFalse(main.loadingDialog.isShow());
            assertNotNull(startedFrom(main, to[i]));
        }
    }
}
