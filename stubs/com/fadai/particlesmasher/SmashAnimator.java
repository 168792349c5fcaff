package com.fadai.particlesmasher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for ParticleSmasher's animator: fades and shrinks the target over 1 s (one style). */
public class SmashAnimator {
    private final View smasher, target;
    private OnAnimatorListener listener;

    public static abstract class OnAnimatorListener {
        public void onAnimatorStart() {
        }

        public void onAnimatorEnd() {
        }
    }

    SmashAnimator(View smasher, View target) {
        this.smasher = smasher;
        this.target = target;
    }

    /**
     * Ignores the style; ParticleSmasher's styles pick particle effects, but here start always
     * fades and shrinks the target.
     */
    public SmashAnimator setStyle(int style) {
        return this;
    }

    public SmashAnimator addAnimatorListener(OnAnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f).setDuration(1000);
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            target.setAlpha(f);
            target.setScaleX(0.5f + f / 2);
            target.setScaleY(0.5f + f / 2);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimatorStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ((ViewGroup) smasher.getParent()).removeView(smasher);
                listener.onAnimatorEnd();
            }
        });
        animator.start();
    }
}
