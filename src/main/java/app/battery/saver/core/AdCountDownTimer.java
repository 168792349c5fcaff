/*
 * Drives a countdown label from Android's CountDownTimer: each tick writes the remaining whole
 * seconds, and when time runs out the label is hidden and the close image is shown.
 */
package app.battery.saver.core;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Counts the insert ad down ("3s"), then swaps the count for the close button. */
public class AdCountDownTimer extends CountDownTimer {
    public TextView tvCountDown;
    public ImageView ivClose;

    public AdCountDownTimer(Activity activity, long total, long interval, TextView tvCountDown, ImageView ivClose) {
        super(total, interval);
        this.tvCountDown = tvCountDown;
        this.ivClose = ivClose;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up, so 2001 ms reads "3s" and 2000 ms reads "2s".
        tvCountDown.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        tvCountDown.setVisibility(View.GONE);
        ivClose.setVisibility(View.VISIBLE);
    }
}
