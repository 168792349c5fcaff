/*
 * Shows a modal layer that ignores outside taps and the back key, so only its buttons close it.
 * The price comes from the remote config key "money", falling back to "2", and the same string is
 * both shown and charged. A completed payment dismisses the layer and then calls the listener. The
 * video button dismisses the layer and hands over to the host activity, which must be a
 * MainActivity or the cast throws ClassCastException.
 */
package app.battery.saver.core.util;

import android.app.Activity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.briraro.iwfm.autx.MainActivity;
import com.briraro.iwfm.autx.R;

import per.goweii.anylayer.AnyLayer;

/** Offers VIP for the "money" price or a one-day unlock by video; only a paid result unlocks. */
public class EarlyAccessDialog {
    public interface EarlyAccessListener {
        /**
         * Called from the payment callback, after the layer is dismissed.
         */
        void onUnlock();
    }

    public Activity activity;
    public EarlyAccessListener listener;

    public EarlyAccessDialog(Activity activity, EarlyAccessListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void show() {
        // Read once per show, so the shown and charged prices match.
        String money = BFYConfig.getOtherParamsForKey("money", "2");
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_early_access)
                .backgroundColorInt(ContextCompat.getColor(activity, R.color.bg_90000))
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .bindData(layer -> ((TextView) layer.getView(R.id.tvEarlyPrice))
                        .setText(activity.getString(R.string.early_price, money)))
                .onClickToDismiss(R.id.ivEarlyClose)
                .onClick(R.id.tvEarlyBuy, (layer, v) -> PayUtil.pay(activity, money, () -> {
                    layer.dismiss();
                    listener.onUnlock();
                }))
                // The video path unlocks for one day through MainActivity.onRewardEarned(type 1).
                .onClickToDismiss(R.id.tvEarlyVideo, (layer, v) -> ((MainActivity) activity).showVideoAdTip(1))
                .show();
    }
}
