/*
 * Shows a modal layer that closes only through its three buttons, and each button dismisses it
 * first. The video button plays a rewarded ad using the ad server and the "adJson" config, and the
 * details button hands straight to the listener. onWatchComplete fires when the ad is closed, but
 * only if it was shown. Errors and the reward callback report nothing.
 */
package app.battery.saver.core.util;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.briraro.iwfm.autx.R;

import per.goweii.anylayer.AnyLayer;

/** Offers the battery-health warning's details for a rewarded video, or the details page. */
public class WatchHealthDialog {
    public interface WatchHealthListener {
        /**
         * Called after a rewarded video that was shown has been closed.
         */
        void onWatchComplete();

        /**
         * Called when the user asks for the details instead of the video.
         */
        void onWatchDetail();
    }

    public Activity activity;
    public WatchHealthListener listener;

    public WatchHealthDialog(Activity activity, WatchHealthListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void show() {
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_watch_health)
                .backgroundColorInt(ContextCompat.getColor(activity, R.color.bg_90000))
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .onClickToDismiss(R.id.ivWatchClose)
                .onClickToDismiss(R.id.tvWatchVideo, (layer, v) -> playVideo())
                .onClickToDismiss(R.id.tvWatchInfo, (layer, v) -> listener.onWatchDetail())
                .show();
    }

    public void playVideo() {
        BFYAdMethod.showRewardVideoAd(activity, true, BFYConfig.getAdServer(),
                BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
                    // Each playVideo call builds a new callback, so this flag starts false for
                    // every play.
                    boolean shown;

                    @Override
                    public void onShowRewardVideo() {
                        shown = true;
                    }

                    // A failed ad reaches no listener method.
                    @Override
                    public void onErrorRewardVideo(boolean isCanReport, String source, int adCode, boolean isExcitationAd) {
                    }

                    @Override
                    public void onCloseRewardVideo(boolean isClick) {
                        // Only a video that was really shown counts as watched.
                        if (shown) listener.onWatchComplete();
                    }

                    // The reward result is not checked; completion depends only on the ad being
                    // shown and then closed.
                    @Override
                    public void onGetReward(boolean isRewarded, int com, String adver, int errorCode, String errorMsg) {
                    }
                });
    }
}
