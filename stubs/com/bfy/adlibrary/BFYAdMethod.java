package com.bfy.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bfy.adlibrary.impl.InterstitialCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;

/** Stand-in for the ad library: no ads (error callbacks) unless a test sets {@link #videoPlays}. */
public class BFYAdMethod {
    public static final int NO_AD = -1;
    /** A rewarded video plays to its end; only tests set it. */
    public static boolean videoPlays;
    private static boolean initialised;

    public static void initAd(Context context, String appId, boolean isDebug, String adJson, boolean isAgree) {
        initialised = true;
    }

    /** True unless initAd ran and ads are on ({@link BFYMethod#setShowAdState}). */
    public static boolean isNotInitAd() {
        return !initialised || !BFYMethod.isShowAdState();
    }

    public static void showBannerAd(Activity activity, boolean isShow, String server, String json, FrameLayout container) {
        container.setVisibility(View.GONE);
    }

    public static void showRewardVideoAd(Activity activity, boolean isShow, String server, String json, RewardVideoAdCallBack callback) {
        if (!videoPlays) {
            callback.onErrorRewardVideo(true, "tt", NO_AD, true);
            return;
        }
        callback.onShowRewardVideo();
        callback.onGetReward(true, 0, "tt", 0, "");
        callback.onCloseRewardVideo(false);
    }

    public static void showInterstitialAd(Activity activity, String server, String json, boolean isShow, InterstitialCallback callback) {
        callback.onInterstitialError(NO_AD, "no ad");
    }
}
