/*
 * Shows the home screen's battery dashboard and routes taps to the feature pages. A receiver
 * registered in onStart and dropped in onStop passes each battery broadcast to
 * handleBatteryChanged. That method fills the ring gauge, the percent and a charging-time or
 * usable-time line, stores remainingMinutes, and then calls updateUsageProgress for the seven
 * per-scenario bars. The last broadcast is kept in lastIntent so a ChangeModeEvent can recompute
 * without waiting for a new one. For non-VIP users with ads enabled, feature entries go through
 * showInterstitialAd, which opens the chosen page when the ad closes or fails, and VIP and ad
 * state decide which promo views stay visible.
 */
package com.briraro.iwfm.autx.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.InterstitialCallback;
import com.briraro.iwfm.autx.BatteryHealthActivity;
import com.briraro.iwfm.autx.ChargingRecordActivity;
import com.briraro.iwfm.autx.InformationActivity;
import com.briraro.iwfm.autx.MainActivity;
import com.briraro.iwfm.autx.PowerSaveActivity;
import com.briraro.iwfm.autx.R;
import com.briraro.iwfm.autx.UsableTimeActivity;
import com.briraro.iwfm.autx.bean.ChangeModeEvent;
import com.briraro.iwfm.autx.bean.VipEvent;
import com.briraro.iwfm.autx.view.CircularProgressView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import app.battery.saver.core.base.BaseFragment;
import app.battery.saver.core.util.EarlyAccessDialog;
import app.battery.saver.core.util.PowerProfileUtils;
import app.battery.saver.core.util.SystemUtils;
import app.battery.saver.core.util.VipUtils;
import app.battery.saver.core.util.WatchHealthDialog;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseFragment {
    
    @BindView(R.id.flBannerAd) public FrameLayout flBannerAd;
    @BindView(R.id.ivBrush) public ImageView ivBrush;
    @BindView(R.id.viewBg) public View viewBg;
    @BindView(R.id.tvEarlyAccess) public TextView tvEarlyAccess;
    @BindView(R.id.flWarning) public FrameLayout flWarning;
    @BindView(R.id.progressView) public CircularProgressView progressView;
    @BindView(R.id.ivChargingState) public ImageView ivChargingState;
    @BindView(R.id.tvUseTime) public TextView tvUseTime;
    @BindView(R.id.progressPhone) public ProgressBar progressPhone;
    @BindView(R.id.progressFourG) public ProgressBar progressFourG;
    @BindView(R.id.progressWifi) public ProgressBar progressWifi;
    @BindView(R.id.progressPhoto) public ProgressBar progressPhoto;
    @BindView(R.id.progressMusic) public ProgressBar progressMusic;
    @BindView(R.id.progressVideo) public ProgressBar progressVideo;
    @BindView(R.id.progressGame) public ProgressBar progressGame;
    @BindView(R.id.tvBatteryPercent) public TextView tvBatteryPercent;
    @BindView(R.id.tvPageTitle) public TextView tvPageTitle;
    @BindView(R.id.tvPercentUnit) public TextView tvPercentUnit;
    @BindView(R.id.tvWarningContent) public TextView tvWarningContent;
    @BindView(R.id.flMoreTime) public FrameLayout flMoreTime;

    @BindArray(R.array.health_tip) public String[] health_tip;

    /**
     * Non-null only between onStart and onStop; onStop sets it back to null, so onDestroyView
     * normally finds nothing left to unregister.
     */
    public BatteryReceiver batteryReceiver;
    /** 预计可用时长（分钟） */
    public long remainingMinutes;
    /**
     * Set true after the first updateUsageProgress pass and cleared in onStop, so the bars animate
     * up from zero once per visible period while later broadcasts set them directly.
     */
    public boolean progressAnimating;
    /**
     * Holds the looping brush animation so onDestroyView can cancel it; stays null when
     * startBrushAnimation returns early for VIP or ads-off users.
     */
    public ObjectAnimator brushAnimator;
    /** 最近一次电池广播，切换模式时用于重新刷新 */
    public Intent lastIntent;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Paired with the unregister in onDestroyView; both subscriber methods run on the main
        // thread.
        EventBus.getDefault().register(this);

        // 显示 Banner 广告
        ((MainActivity) requireActivity()).loadBannerAd(flBannerAd);

        tvPageTitle.setText(AppUtils.getAppName());

        // 开始刷牙动画
        startBrushAnimation();

    }

    /**
     * 按各使用场景的系数估算可用时长，并换算成进度条占比
     * @param percent 当前电量比例（0~1）
     */
    public final void updateUsageProgress(float percent){
        // Worked example: capacity 4000, screen.on 100, wifi.active 50 and screen.full 300 give an
        // average of 100 + 50 + 150 = 300. At percent 0.6 the remaining capacity is 2400, so
        // usableHours is 8 and wifiTime is 480 minutes.
        double screenOnPower = PowerProfileUtils.getAveragePower(requireContext(), "screen.on");
        // 屏幕满亮度功耗
        double screenFullPower = PowerProfileUtils.getAveragePower(requireContext(), "screen.full");
        // 电池容量
        double batteryCapacity = PowerProfileUtils.getBatteryCapacity(requireContext());
        // wifi 活跃功耗
        double wifiPower = PowerProfileUtils.getAveragePower(requireContext(), "wifi.active");

        // 平均功耗
        double averagePower = screenOnPower + wifiPower + screenFullPower / 2.0;
        // 剩余电量
        double remainingCapacity = batteryCapacity * percent;
        // 预计可用时长（小时）
        double usableHours = remainingCapacity / averagePower;

        // Each scenario scales the same usable-minute estimate by a fixed factor, with wifi as the
        // unscaled 1.0 baseline. With usableHours 8, phone is 0.885 × 480 = 424.8 minutes and game
        // is 0.519 × 480 = 249.12 minutes.
        double phoneTime = 0.885 * usableHours * 60.0;
        double fourGTime = 0.97 * usableHours * 60.0;
        double wifiTime = usableHours * 60.0;
        double photoTime = 0.739 * usableHours * 60.0;
        double musicTime = 0.8 * usableHours * 60.0;
        double videoTime = 0.602 * usableHours * 60.0;
        double gameTime = 60.0 * (0.519 * usableHours);

        // Each bar is the scenario's minutes as a percentage of remainingMinutes, which
        // handleBatteryChanged sets just before calling this method with a different power
        // formula, so the ratio can pass 100. With remainingMinutes 600, phone gives 424.8 / 600 ×
        // 100 = 70.8, which truncates to 70. If remainingMinutes is 0, the quotient is infinite or
        // NaN and the int cast gives Integer.MAX_VALUE or 0.
        int phoneProgress = (int) (phoneTime / remainingMinutes * 100);
        int fourGProgress = (int) (fourGTime / remainingMinutes * 100);
        int wifiProgress = (int) (wifiTime / remainingMinutes * 100);
        int photoProgress = (int) (photoTime / remainingMinutes * 100);
        int musicProgress = (int) (musicTime / remainingMinutes * 100);
        int videoProgress = (int) (videoTime / remainingMinutes * 100);
        int gameProgress = (int) (gameTime / remainingMinutes * 100);

        // Set directly first so the bars hold their final values even when animateProgress skips
        // the animation after the first pass.
        progressPhone.setProgress(phoneProgress);
        progressFourG.setProgress(fourGProgress);
        progressWifi.setProgress(wifiProgress);
        progressPhoto.setProgress(photoProgress);
        progressMusic.setProgress(musicProgress);
        progressVideo.setProgress(videoProgress);
        progressGame.setProgress(gameProgress);

        animateProgress(progressPhone, phoneProgress);
        animateProgress(progressFourG, fourGProgress);
        animateProgress(progressWifi, wifiProgress);
        animateProgress(progressPhoto, photoProgress);
        animateProgress(progressMusic, musicProgress);
        animateProgress(progressVideo, videoProgress);
        animateProgress(progressGame, gameProgress);
        // Set only after all seven calls, so every bar in the first pass animates and later passes
        // do not.
        progressAnimating = true;
    }

    /** 打开电池健康页，非会员且展示广告时先走广告 */
    public final void openBatteryHealth() {
        // For non-VIP users with ads enabled, a stored date equal to today's "yyyy.MM.dd" means
        // the rewarded video was already watched today, so only an interstitial is shown.
        // Otherwise MainActivity shows its video-ad prompt with code 2.
        if (!VipUtils.isVip() && BFYMethod.isShowAdState()) {
            String currentDate = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd");
            String health_watch_ad_date = SPUtils.getInstance().getString("watch_health_ad_date", "");
            if (!TextUtils.isEmpty(health_watch_ad_date) && currentDate.equals(health_watch_ad_date)) {
                // 用户今日已看过激励广告，直接播放插屏广告
                showInterstitialAd(1);
            }else {
                // 弹框引导观看视频广告
                ((MainActivity) requireActivity()).showVideoAdTip(2);
            }
        } else {
            // Keeps a second copy of the health page from stacking when it is already in front.
            if (ActivityUtils.getTopActivity() instanceof BatteryHealthActivity) return;
            startActivity(new Intent(requireContext(), BatteryHealthActivity.class));
        }
    }

    /** 隐藏提醒条 */
    public void hideWarning() {
        // Returns without touching the bound view when the fragment is no longer attached.
        if (!isAdded()) return;
        flWarning.setVisibility(View.GONE);
    }

    /**
     * 处理电池广播，刷新电量、可用或充电时长以及各项进度；切换模式时也会用最近一次广播重新调用
     * @param intent 电池广播
     */
    public final void handleBatteryChanged(Intent intent) {
        // Stored before the attachment check, so a broadcast that arrives while detached can still
        // be replayed by a ChangeModeEvent later.
        lastIntent = intent;
        if (!isAdded()) return;
        String action = intent.getAction();
        if (action == null) return;

        if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            int rawLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
            int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0); // 获取充电类型

            // Integer percent, truncated. For example, rawLevel 45 at scale 50 gives 90.
            int level = rawLevel * 100 / scale;

            // 设置电量进度
            progressView.setProgress(level);
            tvBatteryPercent.setText(String.valueOf(level));
            // Three colour pairs split the gauge: 0 to 30, 31 to 70, and anything above 70.
            if (level >= 0 && level <= 30) {
                progressView.setProgColor(new int[]{R.color.bg_FC5A6D, R.color.bg_BB112F});
            } else if (level > 30 && level <= 70) {
                progressView.setProgColor(new int[]{R.color.bg_FAE227, R.color.bg_E4B20A});
            } else {
                progressView.setProgColor(new int[]{R.color.bg_00FF6F, R.color.bg_00955B});
            }

            // 由当前电量换算可用（非充电）时长
            double remainingCapacity = PowerProfileUtils.getBatteryCapacity(requireActivity()) * ((float) rawLevel / scale);
            // The full-screen cost is divided by 3 and weighted by brightness capped at 255.
            // Example: capacity 4000 at fraction 0.5 gives 2000. With screen.on 100, screen.full
            // 300 and brightness 127.5, the average is 100 + 100 × 0.5 = 150, so usableHours is
            // about 13.33.
            double averagePower = PowerProfileUtils.getAveragePower(requireActivity(), "screen.on") + PowerProfileUtils.getAveragePower(requireActivity(), "screen.full") / 3 * (Math.min(SystemUtils.getScreenBrightness(requireActivity()), 255) / 255.0f);
            double usableHours = remainingCapacity / averagePower;
            int leftBatteryHour = (int) usableHours;
            // Takes the fractional hour as whole minutes. Continuing the example, 800 % 60 = 20,
            // so remainingMinutes = 60 × 13 + 20 = 800.
            int remainingMinute = (int) (60 * (usableHours) % 60);
            remainingMinutes = 60 * leftBatteryHour + remainingMinute;

            switch (status) {
                case BatteryManager.BATTERY_STATUS_CHARGING:
                case BatteryManager.BATTERY_STATUS_FULL:
                    // 充电时长（小时）
                    double chargingHour = 0;
                    // 充电时长（分钟）
                    double remainingChargeTimeMinute = 0;

                    // Charge minutes are capacity / rate × 60 / 100 × (100 − level), with rate
                    // 1500 for AC and wireless and 500 for USB. Example: capacity 4000 on AC at
                    // level 50 gives 80 minutes, so chargingHour is 1.33 and the minute part is
                    // 20, shown as 1 hour 20 minutes. An unknown plug type leaves both at 0.
                    switch (chargePlug) {
                        case BatteryManager.BATTERY_PLUGGED_AC: // 交流充电
                            chargingHour = PowerProfileUtils.getBatteryCapacity(requireActivity()) / 1500.0 * 60 / 100 * (100 - level) / 60;
                            remainingChargeTimeMinute = PowerProfileUtils.getBatteryCapacity(requireActivity()) / 1500.0 * 60 / 100 * (100 - level) % 60;
                            break;
                        case BatteryManager.BATTERY_PLUGGED_USB: // USB充电
                            chargingHour = PowerProfileUtils.getBatteryCapacity(requireActivity()) / 500.0 * 60 / 100 * (100 - level) / 60;
                            remainingChargeTimeMinute = PowerProfileUtils.getBatteryCapacity(requireActivity()) / 500.0 * 60 / 100 * (100 - level) % 60;
                            break;
                        case BatteryManager.BATTERY_PLUGGED_WIRELESS: // 无线充电
                            chargingHour = PowerProfileUtils.getBatteryCapacity(requireActivity()) / 1500.0 * 60 / 100 * (100 - level) / 60;
                            remainingChargeTimeMinute = PowerProfileUtils.getBatteryCapacity(requireActivity()) / 1500.0 * 60 / 100 * (100 - level) % 60;
                            break;
                        default: // 未知充电类型
                            break;
                    }

                    // 判断充电时长是否不足 1 小时
                    if (chargingHour < 1) {
                        String remainingChargeTimeText = String.valueOf((int) remainingChargeTimeMinute);
                        if(remainingChargeTimeMinute <= 0) {
                            tvUseTime.setText(R.string.charging_full);
                        }else {
                            tvUseTime.setText(String.format(getString(R.string.charging_time_minute), remainingChargeTimeText));
                        }
                    } else {
                        String chargingTimeText =String.valueOf((int) chargingHour);
                        String remainingChargeTimeText = String.valueOf((int) remainingChargeTimeMinute);
                        tvUseTime.setText(String.format(getString(R.string.charging_time_hour_minute), chargingTimeText, remainingChargeTimeText));
                    }

                    ivChargingState.setVisibility(View.VISIBLE);
                    break;
                case BatteryManager.BATTERY_STATUS_UNKNOWN:
                case BatteryManager.BATTERY_STATUS_DISCHARGING:
                case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                    // Unknown, discharging and not-charging states all show the usable-time
                    // estimate instead, with minutes only when it is under an hour.
                    if (usableHours < 1) {
                        tvUseTime.setText(String.format(getString(R.string.use_time_minute), String.valueOf(remainingMinute)));
                    } else {
                        tvUseTime.setText(String.format(getString(R.string.use_time_hour_minute), String.valueOf(leftBatteryHour), String.valueOf(remainingMinute)));
                    }
                    ivChargingState.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

            // Must run after remainingMinutes is assigned above, because updateUsageProgress
            // divides by it.
            updateUsageProgress(level / 100.0f);

        }
    }

    /**
     *  注册广播接收器
     */
    public final void registerBatteryReceiver() {
        // Creates a fresh receiver on every start. ACTION_BATTERY_CHANGED is a sticky broadcast,
        // so registering delivers the current battery state right away.
        if (!isAdded()) return;
        batteryReceiver = new BatteryReceiver();

        // 注册广播接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        requireActivity().registerReceiver(batteryReceiver,filter);
    }

    /**
     * 百分比动画
     * @param progressBar 进度条
     * @param progress 目标进度
     */
    public final void animateProgress(ProgressBar progressBar, int progress) {
        // 保证只进行一次动画
        if (progressAnimating) {
            return;
        }
        // Animates from 0 to the target over 900 ms, writing each frame's value to the bar.
        ValueAnimator animator = ValueAnimator.ofInt(0, progress);
        animator.setDuration(900);
        animator.addUpdateListener(animation -> progressBar.setProgress((Integer) animation.getAnimatedValue()));
        animator.start();
    }

    /** 随机显示健康提示；会员、今日已看过或不展示广告时隐藏提醒条 */
    public final void refreshWarning() {
        // Picks a random tip on each call. The strip is hidden for VIP users, when the stored
        // "watch_health_ad_time" date is today, or when ads are off. This method only hides the
        // strip and never makes it visible.
        String currentDate = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd");
        String health_watch_ad_time = SPUtils.getInstance().getString("watch_health_ad_time", "");
        tvWarningContent.setText(health_tip[new Random().nextInt(health_tip.length)]);
        if (VipUtils.isVip() || ((!TextUtils.isEmpty(health_watch_ad_time) && currentDate.equals(health_watch_ad_time)) || !BFYMethod.isShowAdState())) {
            flWarning.setVisibility(View.GONE);
        }
    }

    public final void startBrushAnimation(){
        // Does nothing for VIP or ads-off users, leaving brushAnimator null.
        if (VipUtils.isVip() || !BFYMethod.isShowAdState()) return;
        // 定义刷牙动画的平移距离（像素）
        ObjectAnimator animator =
                ObjectAnimator.ofFloat(ivBrush, "translationX", 0, SizeUtils.dp2px(15f));
        // INFINITE repeats in REVERSE mode make the icon swing 15 dp out and back, each leg taking
        // one second.
        animator.setDuration(1000); // 设置动画时长
        animator.setInterpolator(new AccelerateDecelerateInterpolator()); // 设置动画插值器
        animator.setRepeatCount(ValueAnimator.INFINITE); // 设置无限循环
        animator.setRepeatMode(ObjectAnimator.REVERSE); // 设置重复模式为反向重复
        animator.start(); // 开始动画
        brushAnimator = animator;
    }

    /**
     * 显示插屏广告
     * @param target 1、电池健康 2、充电记录 3、手机信息 4、省电方案 5、增加使用时间
     */
    public final void showInterstitialAd(int target) {
        ((MainActivity) requireActivity()).showLoadingDialog();
        // The loading dialog shown just before is dismissed 300 ms after either success or error.
        // The target page opens on close, or at once on error so the user is not blocked. Target 4
        // passes remainingMinutes as the "timeValue" extra, and a target outside 1 to 5 opens
        // nothing.
        BFYAdMethod.showInterstitialAd(requireActivity(), BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), true, new InterstitialCallback() {
            @Override
            public void onInterstitialSuccess() {
                new Handler().postDelayed(() -> ((MainActivity) requireActivity()).dismissLoading(), 300);
            }

            @Override
            public void onInterstitialError(int code, String errorMessage) {
                Log.i("InterstitialAd", "code: " + code + "    errorMessage: " + errorMessage);
                new Handler().postDelayed(() -> ((MainActivity) requireActivity()).dismissLoading(), 300);
                // A failed ad still navigates to the requested page.
                switch (target) {
                    case 1:
                        startActivity(new Intent(requireContext(), BatteryHealthActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(requireContext(), ChargingRecordActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(requireContext(), InformationActivity.class));
                        break;
                    case 4:
                        startActivity(new Intent(requireContext(), PowerSaveActivity.class)
                                .putExtra("timeValue", remainingMinutes));
                        break;
                    case 5:
                        startActivity(new Intent(requireContext(), UsableTimeActivity.class));
                        break;
                }
            }

            @Override
            public void onInterstitialClose() {
                // Navigation waits until the user dismisses the ad.
                switch (target) {
                    case 1:
                        startActivity(new Intent(requireContext(), BatteryHealthActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(requireContext(), ChargingRecordActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(requireContext(), InformationActivity.class));
                        break;
                    case 4:
                        startActivity(new Intent(requireContext(), PowerSaveActivity.class)
                                .putExtra("timeValue", remainingMinutes));
                        break;
                    case 5:
                        startActivity(new Intent(requireContext(), UsableTimeActivity.class));
                        break;
                }
            }
        });
    }

    @OnClick({R.id.ivBrush, R.id.lnBatteryHealth, R.id.lnChargingRecord, R.id.lnPhoneInfo, R.id.tvPowerSaving,
            R.id.flMoreTime, R.id.tvWatchDetail, R.id.tvEarlyAccess})
    public void onClick(View view) {
        // The charging-record, phone-info and more-time entries share one pattern: an interstitial
        // for non-VIP users with ads on, otherwise a direct open unless that page is already on
        // top.
        switch (view.getId()) {
            case R.id.ivBrush:
            case R.id.tvEarlyAccess:
                // 点击立即会员
                new EarlyAccessDialog(requireActivity(), new EarlyAccessDialog.EarlyAccessListener() {
                    @Override
                    public void onUnlock() {
                        VipUtils.setVip(true);
                        tvEarlyAccess.setVisibility(View.GONE);
                        ivBrush.setVisibility(View.GONE);
                        EventBus.getDefault().post(new VipEvent(true));
                    }
                }).show();
                break;
            case R.id.lnBatteryHealth:
                // 电池健康
                openBatteryHealth();
                break;
            case R.id.lnChargingRecord:
                // 充电记录
                ((MainActivity) requireActivity()).reportEvent("009_.2.0.0_function2");
                if (!VipUtils.isVip() && BFYMethod.isShowAdState()) {
                    showInterstitialAd(2);
                } else {
                    if (ActivityUtils.getTopActivity() instanceof ChargingRecordActivity) return;
                    startActivity(new Intent(requireActivity(), ChargingRecordActivity.class));
                }
                break;
            case R.id.lnPhoneInfo:
                // 手机信息
                ((MainActivity) requireActivity()).reportEvent("010_.2.0.0_function3");
                if (!VipUtils.isVip() && BFYMethod.isShowAdState()) {
                    showInterstitialAd(3);
                } else {
                    if (ActivityUtils.getTopActivity() instanceof InformationActivity) return;
                    startActivity(new Intent(requireActivity(), InformationActivity.class));
                }
                break;
            case R.id.tvPowerSaving:
                // 省电方案
                ((MainActivity) requireActivity()).reportEvent("008_.2.0.0_function1");
                // The already-on-top check runs before the permission check, so tapping while that
                // page is in front does nothing at all.
                if (ActivityUtils.getTopActivity() instanceof PowerSaveActivity) return;
                // From API 23 the power-saving page needs write-settings permission. If the user
                // refused it before, only a toast is shown; otherwise MainActivity's permission
                // dialog appears.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(requireActivity())) {
                    if (SPUtils.getInstance().getBoolean("isRefusePermission", false)) {
                        ToastUtils.showShort(R.string.toast_open_permission);
                    } else {
                        ((MainActivity) requireActivity()).showPermissionDialog();
                    }
                } else {
                    // Once permission is granted, non-VIP users see an interstitial. Everyone else
                    // opens the page directly with the current minute estimate and asks
                    // MainActivity to refresh its mode fragment.
                    if (!VipUtils.isVip() && BFYMethod.isShowAdState()) {
                        showInterstitialAd(4);
                    } else {
                        startActivity(new Intent(requireActivity(), PowerSaveActivity.class)
                                .putExtra("timeValue", remainingMinutes));
                        ((MainActivity) requireActivity()).refreshModeFragment();
                    }
                }
                break;
            case R.id.flMoreTime:
                if (!VipUtils.isVip() && BFYMethod.isShowAdState()) {
                    showInterstitialAd(5);
                } else {
                    if (ActivityUtils.getTopActivity() instanceof UsableTimeActivity) return;
                    startActivity(new Intent(requireActivity(), UsableTimeActivity.class));
                }
                break;
            case R.id.tvWatchDetail:
                // 点击查看详情
                ((MainActivity) requireActivity()).reportEvent("004_.2.0.0_ad4");
                // Finishing the watch hides the strip and stores today's date under
                // "watch_health_ad_time", which refreshWarning reads to keep the strip hidden for
                // the rest of the day.
                new WatchHealthDialog(requireActivity(), new WatchHealthDialog.WatchHealthListener() {
                    @Override
                    public void onWatchComplete() {
                        flWarning.setVisibility(View.GONE);
                        SPUtils.getInstance().put("watch_health_ad_time", TimeUtils.millis2String(System.currentTimeMillis(),"yyyy.MM.dd"));
                    }

                    @Override
                    public void onWatchDetail() {
                        if (ActivityUtils.getTopActivity() instanceof BatteryHealthActivity) return;
                        startActivity(new Intent(requireContext(), BatteryHealthActivity.class));
                    }
                }).show();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the infinitely repeating animation so it does not outlive the view.
        if (brushAnimator != null) brushAnimator.cancel();
        // Normally already null because onStop ran first; this handles a receiver that is still
        // registered.
        if (batteryReceiver != null) {
            requireActivity().unregisterReceiver(batteryReceiver);
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeModeEvent event) {
        // Recomputes the text and bars from the last broadcast when the mode changes; does nothing
        // if no broadcast has arrived yet.
        if (lastIntent != null) {
            handleBatteryChanged(lastIntent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 顶部「立即会员」等随是否会员、是否展示广告变化
        tvEarlyAccess.setVisibility(!VipUtils.isVip() && BFYMethod.isShowAdState() ? View.VISIBLE : View.GONE);
        ivBrush.setVisibility(VipUtils.isVip() || !BFYMethod.isShowAdState() ? View.GONE : View.VISIBLE);
        refreshWarning();
    }

    @Override
    public void onStart() {
        super.onStart();
        registerBatteryReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resetting here lets the bars animate again from zero after the user returns.
        progressAnimating = false;
        // onStart registers a new receiver each time.
        if (batteryReceiver != null) requireActivity().unregisterReceiver(batteryReceiver);
        batteryReceiver = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VipEvent vipEvent) {
        // Only a true flag hides the ad and promo views; a false event changes nothing.
        if (vipEvent.isVip) {
            flBannerAd.setVisibility(View.GONE);
            tvEarlyAccess.setVisibility(View.GONE);
            ivBrush.setVisibility(View.GONE);
            flWarning.setVisibility(View.GONE);

        }
    }

    public class BatteryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Registered without a handler, so this runs on the main thread and can update views
            // directly.
            handleBatteryChanged(intent);
        }
    }
}
