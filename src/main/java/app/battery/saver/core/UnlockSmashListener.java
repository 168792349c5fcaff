package app.battery.saver.core;

import android.app.Activity;

import com.fadai.particlesmasher.SmashAnimator;

import per.goweii.anylayer.AnyLayer;

/** Closes the unlock-success dialog once its smash animation has ended. */
public class UnlockSmashListener extends SmashAnimator.OnAnimatorListener {
    public AnyLayer dialog;

    public UnlockSmashListener(Activity activity, AnyLayer dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimatorEnd() {
        // The dialog may already be closed when the animation ends, so it is dismissed only while
        // showing.
        if (dialog.isShow()) dialog.dismiss();
    }
}
