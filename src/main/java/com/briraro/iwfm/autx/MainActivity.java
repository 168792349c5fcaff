/*
 * Hosts the app's three-tab screen and the monetisation flows around it. initContent saves a
 * default power-mode snapshot on first run, fills a pager with the main, mode and setting
 * fragments in that order, and checks for an existing paid order. initAnylayerShow then asks for
 * the update type and, for non-VIP users, picks either a random insert ad or the VIP popup. VIP
 * state can be granted by EarlyAccessDialog, startPay or checkOrderForHome. Each sets VipUtils,
 * posts VipEvent(true) on EventBus and returns to page 0. Reward results come back through
 * onRewardEarned, keyed by the type numbers this class passes to showRewardVideoAd.
 */
package com.briraro.iwfm.autx;

import static com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType.ShowUpdateTypeForceUpdate;
import static com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType.ShowUpdateTypeNone;

import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.InterstitialCallback;
import com.bfy.adlibrary.util.BFYAdUtil;
import com.fadai.particlesmasher.ParticleSmasher;
import com.google.gson.Gson;
import com.briraro.iwfm.autx.app.MyApplication;
import com.briraro.iwfm.autx.bean.PowerMode;
import com.briraro.iwfm.autx.bean.VipEvent;
import com.briraro.iwfm.autx.fragment.MainFragment;
import com.briraro.iwfm.autx.fragment.PowerModeFragment;
import com.briraro.iwfm.autx.fragment.SettingFragment;
import com.briraro.iwfm.autx.view.CustomViewPager;
import com.briraro.iwfm.autx.view.LightningView;

import com.blankj.utilcode.util.BrightnessUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fadai.particlesmasher.SmashAnimator;
import app.battery.saver.core.AdCountDownTimer;
import app.battery.saver.core.UnlockSmashListener;
import app.battery.saver.core.adapter.TabPagerAdapter;
import app.battery.saver.core.util.EarlyAccessDialog;
import app.battery.saver.core.util.ScreenUtils;
import app.battery.saver.core.util.VipUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;

// 主页面控制器, 主要控制3个Tab页面
public class MainActivity extends BaseActivity {

    @BindView(R.id.viewMain)
    public View viewMain;
    @BindView(R.id.viewMode)
    public View viewMode;
    @BindView(R.id.viewSetting)
    public View viewSetting;
    @BindView(R.id.tvMainTab)
    public TextView tvMainTab;
    @BindView(R.id.tvModeTab)
    public TextView tvModeTab;
    @BindView(R.id.tvSettingTab)
    public TextView tvSettingTab;
    @BindView(R.id.viewPager)
    public CustomViewPager viewPager;
    @BindView(R.id.viewTag)
    public View viewTag;
    /**
     * The order these three fragments are added to fragments decides their pager positions (0, 1,
     * 2), which onClick and onPageChange rely on.
     */
    public MainFragment mainFragment = new MainFragment();
    public PowerModeFragment modeFragment = new PowerModeFragment();
    public SettingFragment settingFragment = new SettingFragment();
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Shared default preference store, used here for the createMode snapshot, the powerMode index
     * and the health-ad date.
     */
    public SPUtils preferences = SPUtils.getInstance();
    /**
     * Time of the last back press that only showed the exit toast; onBackPressed compares against
     * it.
     */
    public long lastBackPressTime;

    /**
     * Guarded against a null modeFragment, so callers can use it at any time.
     */
    public void reloadModeFragment() {
        if (modeFragment == null) return;
        modeFragment.showNotificationAndRegister();
    }

    /**
     * 重置所有的Tab
     */
    public final void resetTabs() {
        viewMain.setVisibility(View.INVISIBLE);
        viewMode.setVisibility(View.INVISIBLE);
        viewSetting.setVisibility(View.INVISIBLE);
        tvMainTab.setText("");
        tvModeTab.setText("");
        tvSettingTab.setText("");

        tvMainTab.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_main_tab_n
                , 0, 0, 0);
        tvModeTab.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_mode_tab_n
                , 0, 0, 0);
        tvSettingTab.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.ic_setting_tab_n, 0, 0, 0);
    }

    /**
     * Does nothing for VIP users or when BFYMethod.isShowAdState() is false. Unlocking through the
     * dialog grants VIP, jumps back to the main page and broadcasts VipEvent(true) so other
     * screens can refresh.
     */
    public final void showVipPopup() {
        if (VipUtils.isVip()) return;
        if (!BFYMethod.isShowAdState()) return;
        new EarlyAccessDialog(this, new EarlyAccessDialog.EarlyAccessListener() {
            @Override
            public void onUnlock() {
                VipUtils.setVip(true);
                viewPager.setCurrentItem(0);
                EventBus.getDefault().post(new VipEvent(true));
            }
        }).show();
    }

    /**
     * Seven insert-ad images; initAnylayerShow picks one with nextInt(7), giving an index from 0
     * to 6.
     */
    public int[] adImages = new int[]{R.mipmap.ic_ad_pop_1, R.mipmap.ic_ad_pop_2, R.mipmap.ic_ad_pop_3,
            R.mipmap.ic_ad_pop_4, R.mipmap.ic_ad_pop_5, R.mipmap.ic_ad_pop_6,
            R.mipmap.ic_ad_pop_7};
    /**
     * Kept in a field so that onRewardEarned case 10 can dismiss this dialog once the reward video
     * it launched has finished.
     */
    public AnyLayer insertAdDialog;

    /**
     * Skipped when ads were never initialised, or when the value stored under bfy_current_date
     * equals BFYAdUtil.getCurrentTime().
     */
    public final void showInsertAd(int imageRes) {
        if (BFYAdMethod.isNotInitAd()) {
            Log.i("init_ad_error", "广告没有初始化");
            return;
        }
        if (BFYAdUtil.getValue(this, "bfy_current_date").equals(BFYAdUtil.getCurrentTime()))
            return;
        AnyLayer dialog = AnyLayer.with(this);
        insertAdDialog = dialog;
        dialog.contentView(R.layout.dialog_insert_ad_new);
        dialog.cancelableOnTouchOutside(false);
        // Outside taps and the back key cannot close this dialog, so the close icon or the ad
        // image are the only ways out.
        dialog.cancelableOnClickKeyBack(false);
        dialog.backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000));
        dialog.bindData(dialog1 -> {
            ImageView ivInsertAd = dialog1.getView(R.id.ivInsertAd);
            ImageView ivClose = dialog1.getView(R.id.ivClose);
            ivInsertAd.setImageResource(imageRes);
            TextView tvCountDown = dialog1.getView(R.id.tvCountDown);
            AdCountDownTimer countDownTimer = new AdCountDownTimer(this, 4000, 500, tvCountDown, ivClose);
            countDownTimer.start();
        });
        // Closing the ad chains straight into the VIP popup, which applies its own VIP and
        // ad-state checks.
        dialog.onClickToDismiss(R.id.ivClose, (dialog1, view) -> {
            showVipPopup();
        });
        // Tapping the image starts a reward video with type 10; onRewardEarned then dismisses this
        // dialog and shows the VIP popup.
        dialog.onClick(R.id.ivInsertAd, (dialog1, view) -> {
            showRewardVideoAd(10);
        });
        dialog.show();
    }

    /**
     * Shows a loading dialog first. Both close and error move the pager to the mode tab (index 1),
     * so a failed ad does not block the tab. Success only hides the loading dialog, and the page
     * switch waits for onInterstitialClose.
     */
    public final void showInterstitialAd() {
        showLoadingDialog();
        BFYAdMethod.showInterstitialAd(this, BFYConfig.getAdServer(),
                BFYConfig.getOtherParamsForKey("adJson", ""), true, new InterstitialCallback() {
                    @Override
                    public void onInterstitialClose() {
                        viewPager.setCurrentItem(1, false);
                    }

                    @Override
                    public void onInterstitialError(int code, String errorMessage) {
                        Log.i("InterstitialAd", "code: " + code + "    errorMessage: " + errorMessage);
                        // new Handler() here is bound to the main thread's looper, so the
                        // dismissal runs on the UI thread 300 ms later.
                        new Handler().postDelayed(() -> {
                            dismissLoading();
                        }, 300);
                        viewPager.setCurrentItem(1, false);
                    }

                    @Override
                    public void onInterstitialSuccess() {
                        new Handler().postDelayed(() -> {
                            dismissLoading();
                        }, 300);
                    }
                });
    }

    /**
     * Either button records isRefusePermission as true, so the choice is stored whether the user
     * opens settings or closes the dialog.
     */
    public void showPermissionDialog(){
        AnyLayer dialog = AnyLayer.with(this);
        dialog.contentView(R.layout.dialog_permission);
        dialog.cancelableOnClickKeyBack(false);
        dialog.cancelableOnTouchOutside(false);
        dialog.backgroundColorInt(ContextCompat.getColor(MainActivity.this, R.color.bg_90000));
        dialog.onClick(R.id.tvOpenPermission,(dialog1, view) -> {
            SPUtils.getInstance().put("isRefusePermission",true);
            // When RomUtils reports this ROM, its own app-permission screen is opened for this
            // package instead of the standard settings action.
            if(RomUtils.isMeizu()){
                // 打开Flyme的应用权限设置页面
                Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra("packageName", getPackageName());
                startActivity(intent);
                dialog1.dismiss();
            } else {
                // startActivity throws if no activity handles the write-settings action; the
                // exception is caught so that the dialog is still dismissed below.
                try {
                    // 开启修改系统设置权限
                    Intent localIntent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS",
                            Uri.parse("package:" + getPackageName()));
                    startActivity(localIntent);
                } catch (Exception e) {
                    e.printStackTrace();

                }
                dialog1.dismiss();
            }
        }).onClickToDismiss(R.id.tvClose,(dialog1, view) -> {
            SPUtils.getInstance().put("isRefusePermission",true);
        }).show();
    }

    /**
     * Confirms VIP activation; it can only be closed with tvBeginUse, since outside taps and back
     * are disabled.
     */
    public final void showProDialog() {
        AnyLayer dialog = AnyLayer.with(this);
        dialog.contentView(R.layout.dialog_pro_vip);
        dialog.backgroundColorInt(ContextCompat.getColor(MainActivity.this, R.color.bg_90000));
        dialog.cancelableOnTouchOutside(false);
        dialog.cancelableOnClickKeyBack(false);
        dialog.onClickToDismiss(R.id.tvBeginUse);
        dialog.show();
    }

    /**
     * For a forced update, back and outside taps are disabled, the dismiss icon is hidden and
     * tvUpdate leaves the dialog open. The user therefore cannot get past it. Otherwise tvUpdate
     * calls BFYMethod.score and then closes the dialog.
     */
    public final void showUpdateDialog(boolean isForceUpdate) {
        AnyLayer dialog = AnyLayer.with(this);
        dialog.contentView(R.layout.dialog_update);
        dialog.cancelableOnTouchOutside(!isForceUpdate);
        dialog.cancelableOnClickKeyBack(!isForceUpdate);
        dialog.backgroundColorInt(getResources().getColor(R.color.bg_90000));
        dialog.bindData(dialog1 -> {
            ImageView ivDismiss = dialog1.getView(R.id.ivDismiss);
            ivDismiss.setVisibility(isForceUpdate ? View.INVISIBLE : View.VISIBLE);
        });
        dialog.onClickToDismiss(R.id.ivDismiss); // 监听关闭
        dialog.onClick(R.id.tvUpdate, (dialog1, view) -> {
            BFYMethod.score(this);
            if (!isForceUpdate) {
                dialog1.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows a non-cancelable tip with a spinning loader, then after 2000 ms dismisses it if it is
     * still shown. adType 1 then starts reward type 1 and adType 2 starts type 2. Any other adType
     * only shows the tip.
     */
    public void showVideoAdTip(int adType) {
        AnyLayer dialog = AnyLayer.with(this);
        dialog.contentView(R.layout.dialog_video_ad_tip);
        dialog.cancelableOnTouchOutside(false);
        dialog.cancelableOnClickKeyBack(false);
        dialog.contentAnim(new AnyLayer.IAnim() {
            @Override
            public Animator inAnim(View view) {
                return AnimHelper.createZoomAlphaInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimHelper.createZoomAlphaOutAnim(view);
            }
        });
        dialog.bindData(dialog1 -> {
            final TextView tvContent = dialog1.getView(R.id.tvContent);
            if (adType == 2) {
                tvContent.setText(R.string.video_detect);
            }
        });
        dialog.bindData(dialog1 -> {
            ImageView ivLoading = dialog1.getView(R.id.ivLoading);
            // Rotates the loader a full 360 degrees about its own centre every 1500 ms at constant
            // speed, restarting without end until the dialog goes away.
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF
                    , 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1500);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(Animation.RESTART);
            ivLoading.startAnimation(rotateAnimation);
        });
        dialog.show();
        new Handler().postDelayed(() -> {
            if (dialog.isShow()) {
                dialog.dismiss();
            }
            if (adType == 1) {
                showRewardVideoAd(1);
            } else if (adType == 2) {
                showRewardVideoAd(2);
            }
        }, 2000);
    }

    /**
     * The null check lets this be called before the views are bound without crashing.
     */
    public void selectMainPage() {
        if (viewPager == null) return;
        viewPager.setCurrentItem(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        getSwipeBackLayout().setEnableGesture(false);
        if (TextUtils.isEmpty(preferences.getString("createMode", ""))) {
            saveDefaultMode();
        }

        fragments.add(mainFragment);
        fragments.add(modeFragment);
        fragments.add(settingFragment);

        // The pager is attached before checkOrderForHome, because that method's success callback
        // can show a dialog on this screen.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        checkOrderForHome();
    }

    @Override
    public void initAnylayerShow() {
        super.initAnylayerShow();
        BFYMethod.getUpdateType(true, false, showUpdateType -> {
            if (showUpdateType != ShowUpdateTypeNone) {
                showUpdateDialog(showUpdateType == ShowUpdateTypeForceUpdate);
            }
            // 显示插屏广告
            if (!VipUtils.isVip()) {
                if (!BFYMethod.isShowAdState()) {
                    return;
                }
                if (BFYAdUtil.getValue(this, "bfy_current_date").equals(BFYAdUtil.getCurrentTime())) {
                    showVipPopup();
                    return;
                }
                if (BFYConfig.getOtherParamsForKey("popAd", "").equals("off")) {
                    showVipPopup();
                    return;
                }
                // 没有解锁权益, 显示插屏广告
                Random random = new Random();
                int index = random.nextInt(adImages.length);
                showInsertAd(adImages[index]);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Exit needs two presses within 1000 ms. For example, a press at t=5000 only stores the
        // time and shows a toast, while a second press at t=5600 gives 600 < 1000 and closes the
        // screen. A second press at t=6200 instead restarts the wait.
        if (System.currentTimeMillis() - lastBackPressTime < 1000) {
            super.onBackPressed();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtils.showShort(R.string.toast_exist_app);
        }
    }

    /**
     * The tabs switch pages without animation (second argument false). The mode tab reports an
     * event, and for non-VIP users with ads enabled it returns early. The switch to page 1 then
     * happens in the interstitial's close or error callback.
     */
    @OnClick({R.id.flMainTab, R.id.flModeTab, R.id.flSettingTab})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.flMainTab:
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.flModeTab:
                reportEvent("011_.2.0.0_function4");
                // 非会员先显示插屏广告
                if (!VipUtils.isVip() && BFYMethod.isShowAdState()) {
                    showInterstitialAd();
                    return;
                }
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.flSettingTab:
                viewPager.setCurrentItem(2, false);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions
            , @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Returns early only when both arrays are empty; only the first result is checked below.
        if (permissions.length <= 0 && grantResults.length <= 0) return;
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showShort(R.string.toast_permission_tip);
            return;
        }
        // Request code 2 is the one that leads on to payment once the permission is granted.
        if (requestCode == 2) {
            startPay();
        }
    }

    @OnPageChange(R.id.viewPager)
    public void onPageChange(int position) {
        resetTabs();
        switch (position) {
            case 0: {
                viewMain.setVisibility(View.VISIBLE);
                tvMainTab.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.mipmap.ic_main_tab_s, 0, 0, 0);
                tvMainTab.setText(R.string.main_tab);
            }
            break;
            case 1: {
                viewMode.setVisibility(View.VISIBLE);
                tvModeTab.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.mipmap.ic_mode_tab_s, 0, 0, 0);
                tvModeTab.setText(R.string.mode_tab);
            }
            break;
            case 2: {
                viewSetting.setVisibility(View.VISIBLE);
                tvSettingTab.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.mipmap.ic_setting_tab_s, 0, 0, 0);
                tvSettingTab.setText(R.string.setting_tab);
            }
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        privacyPolicyShowState(viewTag);
    }

    @Override
    public void onRewardEarned(boolean complete, int type) {
        super.onRewardEarned(complete, type);
        switch (type) {
            case 1: {
                reportEvent("003_.2.0.0_ad3");
                EventBus.getDefault().post(new VipEvent(true));
                // Stores the unlock day as year.month.day text; this case posts VipEvent but does
                // not call VipUtils.setVip.
                VipUtils.setAdUnlockDate(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd"));
                // 解锁成功
                AnyLayer dialog = AnyLayer.with(this);
                dialog.contentView(R.layout.view_unlock_success);
                dialog.contentAnim(new AnyLayer.IAnim() {
                    @Override
                    public Animator inAnim(View view) {
                        return AnimHelper.createZoomAlphaInAnim(view);
                    }

                    @Override
                    public Animator outAnim(View view) {
                        return AnimHelper.createZoomAlphaOutAnim(view);
                    }
                });
                dialog.onVisibleChangeListener(new AnyLayer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(AnyLayer dialog) {
                        // The lightning effect starts only once the layer is visible, since the
                        // view must be attached before it can animate.
                        LightningView lightningView = dialog.getView(R.id.lightView);
                        lightningView.start();
                    }

                    @Override
                    public void onDismiss(AnyLayer dialog) {

                    }
                });
                dialog.bindData(dialog1 -> {
                    ConstraintLayout clContent = dialog1.getView(R.id.clContent);
                    FrameLayout clRootView = dialog1.getView(R.id.clRootView);
                    // After 800 ms the root background is made transparent, so only the content
                    // appears to shatter. The content is then broken apart with particle style 2.
                    // UnlockSmashListener receives the dialog so it can act when the animation
                    // ends.
                    clContent.postDelayed(() -> {
                        // 设置背景透明
                        clRootView.setBackgroundColor(0x00000000);
                        ParticleSmasher particleSmasher = new ParticleSmasher(this);
                        SmashAnimator smasherView = particleSmasher.with(clContent);
                        smasherView.setStyle(2);
                        smasherView.addAnimatorListener(new UnlockSmashListener(this, dialog1));
                        smasherView.start();
                    }, 800);
                });
                dialog.cancelableOnClickKeyBack(false);
                dialog.cancelableOnTouchOutside(false);
                dialog.show();
            }
            break;
            case 10: {
                // The insert ad may already be closed, so it is dismissed only if it still exists
                // and is showing.
                if (insertAdDialog != null && insertAdDialog.isShow()) {
                    insertAdDialog.dismiss();
                }
                showVipPopup();
            }
            break;
            case 2: {
                // Stores today's date under watch_health_ad_date before opening
                // BatteryHealthActivity, and hides the main fragment's warning.
                mainFragment.hideWarning();
                preferences.put("watch_health_ad_date", TimeUtils.millis2String(System.currentTimeMillis()
                        , "yyyy.MM.dd"));
                startActivity(new Intent(this, BatteryHealthActivity.class));
            }
            break;
        }
    }

    /**
     * 调起支付
     */
    public void startPay() {
        // The price comes from the remote parameter money, defaulting to "2". A successful payment
        // grants VIP, returns to page 0, broadcasts VipEvent and shows the pro dialog 300 ms
        // later.
        reportEvent("013_.2.0.0_paid1");
        PayUtil.pay(this, BFYConfig.getOtherParamsForKey("money", "2"), () -> {
            reportEvent("013_.2.0.0_paid2");
            VipUtils.setVip(true);
            viewPager.setCurrentItem(0);
            EventBus.getDefault().post(new VipEvent(true));
            new Handler().postDelayed(this::showProDialog, 300);
        });
    }

    /**
     * 刷新模式页面的通知
     */
    public void refreshModeFragment() {
        if (modeFragment == null) return;
        modeFragment.refreshNotification();
    }

    /**
     * 验证用户已支付
     */
    public final void checkOrderForHome() {
        // Uses the same price parameter as startPay. On a confirmed order it grants VIP, posts
        // VipEvent and shows the pro dialog immediately; it does not change the pager page.
        PayUtil.checkOrderForHome(MyApplication.getInstance(), this, BFYConfig.getStaticticalAppid()
                , BFYConfig.getStatisticalAppSecret(), batteryVipTag, vipTitle, BFYConfig.getOtherParamsForKey("money", "2"), true, () -> {
                    VipUtils.setVip(true);// 已经支付
                    EventBus.getDefault().post(new VipEvent(true));
                    showProDialog();
                });
    }

    /**
     * 保存默认的模式参数
     */
    public final void saveDefaultMode() {
        // Takes a snapshot of the current touch vibration, touch sound, sleep timeout, ringer,
        // Bluetooth and brightness as the default mode. It is stored as JSON under createMode,
        // with powerMode set to 1.
        PowerMode createMode = new PowerMode();
        createMode.touchVibrate = ScreenUtils.getTouchVibrate(this);
        createMode.touchVoice = ScreenUtils.getTouchVoice(this);
        //获取休眠时间
        int dormantTime = ScreenUtils.getDormantTime(this);
        // The sleep timeout is capped at 1,800,000 (1000*60*30). For example, 3,600,000 is stored
        // as 1,800,000, while 600,000 is kept as is.
        if (dormantTime >= 1000 * 60 * 30) {
            dormantTime = 1000 * 60 * 30;
        }
        createMode.dormant = dormantTime;
        createMode.isRingerNormal = ScreenUtils.isRingerNormal(this);
        createMode.bluetoothOpen = ScreenUtils.isBluetoothOpen();
        createMode.brightness = BrightnessUtils.getBrightness();

        preferences.put("createMode", new Gson().toJson(createMode));
        preferences.put("powerMode", 1);
    }
}
