/*
 * Base class for the app's screens. initBaseView sets the layout and status bar, binds views,
 * opens the default Realm, calls the subclass's initContent and then registers a battery receiver;
 * onDestroy unregisters the receiver and closes Realm. While charging, the receiver keeps the
 * start percent and start time of the session in shared preferences and saves one ChargedRealm row
 * per day, then passes every intent to the onBatteryChanged hook. The class also shows banner and
 * reward-video ads behind a loading dialog and reports rewards through onRewardEarned. It also
 * sends analytics events and sets the visibility of the privacy-policy badge.
 */
package com.briraro.iwfm.autx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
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

import androidx.annotation.LayoutRes;

import app.battery.saver.core.util.VipUtils;

import butterknife.ButterKnife;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.briraro.iwfm.autx.bean.ChargedRealm;
import com.umeng.analytics.MobclickAgent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import per.goweii.anylayer.AnyLayer;

/**
 * Function: 基类
 */
public abstract class BaseActivity extends BFYBaseActivity {
    //VIP标识
    public String batteryVipTag = "Battery_life_help_vip";
    //VIP标题
    public String vipTitle = "电池寿命帮手_VIP";
    /**
     * Created in registerBatteryReceiver; the null check in onDestroy covers a screen destroyed
     * before registration.
     */
    public BatteryReceiver batteryReceiver;
    /**
     * Opened in initBaseView before initContent so subclasses can query it there, and before the
     * receiver can call saveChargedDate; closed in onDestroy.
     */
    public Realm realm;//数据库
    //是否正在展示激励视频广告
    public boolean videoShowing;

    //加载中dialog
    public AnyLayer loadingDialog;


    /**
     * Does nothing when no dialog was built or it is already hidden, so the delayed calls from the
     * ad callbacks can arrive in any order.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShow()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public int getBaseLayout() {
        return getLayoutId();
    }

    //中间Activity页面布局Id
    @LayoutRes
    public abstract int getLayoutId();

    //页面初始化
    public abstract void initContent(Bundle savedInstanceState);

    //记录当天的充电日期，每天只保存一条
    public final void saveChargedDate() {
        // The yyyyMMdd key puts every charging broadcast on the same calendar day under one value.
        String recordDate = TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyyMMdd"));
        RealmQuery<ChargedRealm> query = realm.where(ChargedRealm.class);
        query.equalTo("chargedDate", recordDate);
        RealmResults<ChargedRealm> results = query.findAll();
        // If a row for today exists, the method returns early and count stays 1; it runs on every
        // charging broadcast, and this check keeps it to one row per day.
        if (results != null && results.size() > 0) return;
        // createObject needs an open write transaction, and beginTransaction must be matched by
        // commitTransaction.
        realm.beginTransaction();
        ChargedRealm chargedRealm = realm.createObject(ChargedRealm.class);
        chargedRealm.chargedDate = recordDate;
        chargedRealm.count = 1;
        realm.commitTransaction();
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // The order matters: the content view must exist before ButterKnife.bind, and the bound
        // fields and realm must be ready before initContent.
        setContentView(getLayoutId());
        ImmersionBar.with(this).statusBarColor(android.R.color.black).statusBarDarkFont(isTranslucentStatusBar()).init();
        ButterKnife.bind(this);
        realm = Realm.getDefaultInstance();
        initContent(savedInstanceState);
        getSwipeBackLayout();
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state right after registering, which can call saveChargedDate and onBatteryChanged at
        // once.
        registerBatteryReceiver();
    }

    public boolean isTranslucentStatusBar() {
        return false;
    }

    public void loadBannerAd(FrameLayout bannerContainer) {
        // For VIP users, or when the ad state is off, the container is hidden and no ad is
        // requested.
        if (VipUtils.isVip() || !BFYMethod.isShowAdState()) {
            bannerContainer.setVisibility(View.GONE);
            return;
        }
        BFYAdMethod.showBannerAd(this, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), bannerContainer);
    }

    /**
     * Called from initBaseView; the receiver is tied to this screen's lifetime and is unregistered
     * in onDestroy.
     */
    public void registerBatteryReceiver() {
        batteryReceiver = new BatteryReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryReceiver, intentFilter);
    }

    public class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) return;
            if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
                // Integer percentage with truncation: level 45 on scale 50 gives 90, and level 1
                // on scale 3 gives 33.
                int percent = level * 100 / scale;
                switch (status) {
                    case BatteryManager.BATTERY_STATUS_UNKNOWN:
                        SPUtils.getInstance().remove("batteryPercent");
                        SPUtils.getInstance().remove("chargingTime");
                        onBatteryChanged(intent);
                        break;
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                    case BatteryManager.BATTERY_STATUS_FULL:
                        // An empty batteryPercent means no session is recorded; the first charging
                        // or full broadcast saves the start percent and time, and later ones leave
                        // them alone. Unknown, not-charging and discharging clear both, so the
                        // next charge starts fresh, while other statuses keep them.
                        if (TextUtils.isEmpty(SPUtils.getInstance().getString("batteryPercent"))) {//第一次充电
                            SPUtils.getInstance().put("batteryPercent", "" + percent);
                            SPUtils.getInstance().put("chargingTime", System.currentTimeMillis());
                        }
                        saveChargedDate();
                        onBatteryChanged(intent);
                        break;
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                        SPUtils.getInstance().remove("batteryPercent");
                        SPUtils.getInstance().remove("chargingTime");
                        onBatteryChanged(intent);
                        break;
                    default:
                        onBatteryChanged(intent);
                        break;
                }
            } else {
                onBatteryChanged(intent);
            }
        }
    }

    public void onBatteryChanged(Intent intent) {

    }

    /**
     * Each call builds a new overlay that cannot be cancelled, with an image spinning about its
     * centre once per second with no end.
     */
    public void showLoadingDialog() {
        loadingDialog = AnyLayer.with(this);
        loadingDialog.contentView(R.layout.dialog_loading)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.bg_90000))
                .bindData((holder) -> {
                    ImageView ivLoading = holder.getView(R.id.ivLoading);
                    //旋转动画
                    RotateAnimation rotateAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                            0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnim.setDuration(1000);
                    rotateAnim.setInterpolator(new LinearInterpolator());
                    rotateAnim.setRepeatCount(Animation.INFINITE);
                    rotateAnim.setRepeatMode(Animation.RESTART);
                    ivLoading.startAnimation(rotateAnim);
                })
                .show();
    }

    /**
     * 展示激励视频广告
     */
    public void showRewardVideoAd(int adValue) {
        // The loading dialog is shown first, and every callback below hides it after a short
        // delay.
        showLoadingDialog();
        Log.i("ad_json", "showVideoAd: " + BFYConfig.getOtherParamsForKey("adJson", ""));
        BFYAdMethod.showRewardVideoAd(BaseActivity.this, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo() {
                new Handler().postDelayed(() -> {
                    dismissLoading();
                }, 300);

                videoShowing = true;
                // adValue 1 and 2 report different events; any other value reports nothing but
                // still reaches onRewardEarned on close.
                switch (adValue) {
                    case 1:
                        reportEvent("002_.2.0.0_ad2");
                        break;
                    case 2:
                        reportEvent("005_.2.0.0_ad5");
                        break;
                }

            }

            @Override
            public void onErrorRewardVideo(boolean isCanReport, String source, int adCode, boolean isExcitationAd) {
                new Handler().postDelayed(() -> {
                    dismissLoading();
                }, 400);
                // When isCanReport is false, only the analytics event is skipped; the dialog is
                // still dismissed above.
                if (!isCanReport) {
                    return;
                }
                Map<String, Object> maps = new HashMap<>();
                // The key depends on source ("tt" gives the first key, any other source the
                // second), and the value is adCode as a string.
                maps.put(source.equals("tt") ? "chuanshanjia" : "youlianghui", String.valueOf(adCode));
                MobclickAgent.onEventObject(BaseActivity.this, "ad_error", maps);
            }

            @Override
            public void onCloseRewardVideo(boolean isClick) {
                new Handler().postDelayed(() -> {
                    dismissLoading();
                }, 300);
                // A close with no prior show event shows the error toast and grants no reward.
                if (!videoShowing) {
                    ToastUtils.showShort(R.string.toast_ad_error);
                    return;
                }
                // isRewarded is always true here; onGetReward is left empty, so rewards come only
                // through this close path.
                onRewardEarned(true, adValue);
                videoShowing = false;
            }

            @Override
            public void onGetReward(boolean isRewarded, int com, String adver, int errorCode, String errorMsg) {

            }

        });
    }

    /**
     * Hook for subclasses; it does nothing by default.
     */
    public void onRewardEarned(boolean isRewarded, int adValue) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
        }
        if (realm != null) realm.close();
    }

    public void privacyPolicyShowState(View viewTag) {
        // The stored value defaults to "default_value", so the badge shows until AboutActivity
        // saves the remote value, then hides until the remote value changes again.
        String privacyPolicyNetValue = BFYConfig.getOtherParamsForKey("PrivacyPolicy", "");
        String privacyPolicyValue = SPUtils.getInstance().getString("PrivacyPolicy", "default_value");
        if (!privacyPolicyNetValue.equals(privacyPolicyValue)) {
            viewTag.setVisibility(View.VISIBLE);
        } else {
            viewTag.setVisibility(View.GONE);
        }
    }

    /**
     * A null code is ignored; the code is sent as both the event id and its label.
     */
    public void reportEvent(String eventCode) {
        if(eventCode == null) {
            return;
        }
        MobclickAgent.onEvent(this,eventCode,eventCode);
    }
}
