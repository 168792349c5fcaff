package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/** Stand-in for AnyLayer's animation helper: zoom with fade. */
public class AnimHelper {
    public static Animator createZoomAlphaInAnim(View target) {
        return zoomAlpha(target, 0.8f, 1f, 0f, 1f);
    }

    public static Animator createZoomAlphaOutAnim(View target) {
        return zoomAlpha(target, 1f, 0.8f, 1f, 0f);
    }

    private static Animator zoomAlpha(View target, float scaleFrom, float scaleTo, float alphaFrom, float alphaTo) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(target, View.SCALE_X, scaleFrom, scaleTo),
                ObjectAnimator.ofFloat(target, View.SCALE_Y, scaleFrom, scaleTo),
                ObjectAnimator.ofFloat(target, View.ALPHA, alphaFrom, alphaTo));
        set.setDuration(300);
        return set;
    }
}
