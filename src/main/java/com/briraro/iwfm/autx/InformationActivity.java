/*
 * Fills the phone information page. Device, screen, uptime, network, CPU, memory and storage
 * values are read once in initContent. Battery status, level, temperature and voltage are redrawn
 * on every battery intent passed to onBatteryChanged, using BatteryHealthActivity's helpers.
 * Values the system does not report show the screen_unknown string instead of a blank or a zero.
 */
package com.briraro.iwfm.autx;

import android.app.ActivityManager;
import android.content.Intent;
import android.hardware.Camera;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Function: 手机信息
 */
public class InformationActivity extends BaseActivity {
    @BindView(R.id.tvPhoneModel) public TextView tvPhoneModel;
    @BindView(R.id.tvSystemVersion) public TextView tvSystemVersion;
    @BindView(R.id.tvUsePercent) public TextView tvUsePercent;
    @BindView(R.id.tvFreeSpace) public TextView tvFreeSpace;
    @BindView(R.id.tvPageTitle) public TextView tvPageTitle;
    @BindView(R.id.appBarLayout) public AppBarLayout appBarLayout;
    @BindView(R.id.tvScreenSize) public TextView tvScreenSize;
    @BindView(R.id.tvScreenPixel) public TextView tvScreenPixel;
    @BindView(R.id.tvCamera) public TextView tvCamera;
    @BindView(R.id.tvLastBoot) public TextView tvLastBoot;
    @BindView(R.id.tvRunningTime) public TextView tvRunningTime;
    @BindView(R.id.tvNetworkType) public TextView tvNetworkType;
    @BindView(R.id.tvIpAddress) public TextView tvIpAddress;
    @BindView(R.id.tvSubnetMask) public TextView tvSubnetMask;
    @BindView(R.id.tvCpu) public TextView tvCpu;
    @BindView(R.id.tvCores) public TextView tvCores;
    @BindView(R.id.tvRam) public TextView tvRam;
    @BindView(R.id.tvInternalStorage) public TextView tvInternalStorage;
    @BindView(R.id.tvBatteryStatus) public TextView tvBatteryStatus;
    @BindView(R.id.tvBatteryLevel) public TextView tvBatteryLevel;
    @BindView(R.id.tvTemperature) public TextView tvTemperature;
    @BindView(R.id.tvVoltage) public TextView tvVoltage;
    @BindView(R.id.tvBrand) public TextView tvBrand;
    @BindView(R.id.scrollView) public NestedScrollView scrollView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_information;
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        // Read once so every missing value shows the same placeholder.
        String unknown = getString(R.string.screen_unknown);
        tvPhoneModel.setText(Build.MODEL);
        tvBrand.setText(Build.BRAND);
        tvSystemVersion.setText("Android " + Build.VERSION.RELEASE);
        int width = ScreenUtils.getScreenWidth();
        int height = ScreenUtils.getScreenHeight();
        // Gives the diagonal in inches from pixels over dots per inch on each axis. For example,
        // 1080 px at 400 dpi is 2.7 in and 2340 px is 5.85 in, so hypot gives about 6.44, shown as
        // "6.4英寸".
        tvScreenSize.setText(String.format("%.1f英寸", Math.hypot(width / ScreenUtils.getScreenXDpi(), height / ScreenUtils.getScreenYDpi())));
        tvScreenPixel.setText(width + "x" + height);
        int cameras = Camera.getNumberOfCameras();
        // A camera count of zero shows the placeholder.
        tvCamera.setText(cameras > 0 ? getString(R.string.info_camera_count, cameras) : unknown);
        long uptime = SystemClock.elapsedRealtime();
        // elapsedRealtime counts from boot, including deep sleep, so subtracting it from the wall
        // clock gives the boot moment.
        tvLastBoot.setText(TimeUtils.millis2String(System.currentTimeMillis() - uptime, "yyyy-MM-dd HH:mm"));
        // 9000000 ms gives 2 hours and 150 minutes, and 150 % 60 leaves 30 for the minute slot.
        tvRunningTime.setText(getString(R.string.screen_hour_minute, uptime / 3600000, uptime / 60000 % 60));
        // info_net_types follows the order of NetworkUtils.NetworkType.
        tvNetworkType.setText(getResources().getStringArray(R.array.info_net_types)[NetworkUtils.getNetworkType().ordinal()]);
        String ip = NetworkUtils.getIPAddress(true);
        // getIPAddress(true) asks for an IPv4 address; an empty result shows the placeholder.
        tvIpAddress.setText(TextUtils.isEmpty(ip) ? unknown : ip);
        // What NetworkUtils.getNetMaskByWifi reads, but it fails when there is no DHCP info.
        DhcpInfo dhcp = ((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE)).getDhcpInfo();
        // netmask is an int in the form formatIpAddress expects; 0 means no mask and shows the
        // placeholder.
        tvSubnetMask.setText(dhcp != null && dhcp.netmask != 0 ? Formatter.formatIpAddress(dhcp.netmask) : unknown);
        tvCpu.setText(TextUtils.isEmpty(Build.HARDWARE) ? unknown : Build.HARDWARE);
        tvCores.setText(getString(R.string.info_cores_count, Runtime.getRuntime().availableProcessors()));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryInfo(memory);
        // totalMem is in bytes; size turns it into readable text.
        tvRam.setText(size(memory.totalMem));
        // Measures the internal data partition.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long total = statFs.getTotalBytes();
        long free = statFs.getAvailableBytes();
        tvInternalStorage.setText(size(total));
        // Multiplies before dividing to keep integer precision: a total of 200 and free space of
        // 50 give 150 * 100 / 200 = 75%. A zero total shows the placeholder instead of dividing by
        // zero.
        tvUsePercent.setText(total > 0 ? (total - free) * 100 / total + "%" : unknown);
        tvFreeSpace.setText(size(free));
    }

    /** Readable size, or 未知 when the host reports none. */
    public final String size(long bytes) {
        // Zero or negative sizes show the placeholder.
        return bytes > 0 ? Formatter.formatFileSize(this, bytes) : getString(R.string.screen_unknown);
    }

    @Override
    public void onBatteryChanged(Intent intent) {
        // A missing status extra falls back to 1, the same index pick uses for out-of-range
        // values.
        tvBatteryStatus.setText(BatteryHealthActivity.pick(getResources().getStringArray(R.array.info_status_names), intent.getIntExtra(BatteryManager.EXTRA_STATUS, 1)));
        // level is relative to scale: level 45 of scale 100 gives 45%, and a missing scale is
        // taken as 100.
        tvBatteryLevel.setText(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100) + "%");
        tvTemperature.setText(BatteryHealthActivity.temperature(intent));
        tvVoltage.setText(BatteryHealthActivity.voltage(intent));
    }

    @OnClick(R.id.ivPageBack)
    public void onClick() {
        finish();
    }
}
