/*
 * A ValueAnimator created in start moves offset from -0.5 to 1.5 every 1.5 seconds and redraws on
 * each step. onDraw turns offset into a diagonal transparent-white-transparent gradient centred at
 * offset times the width. Detaching the view cancels the animator.
 */
package com.briraro.iwfm.autx.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/** Sweeps a diagonal band of light across itself, over and over, once {@link #start()} runs. */
public class LightningView extends View {
    public Paint paint = new Paint();
    public ValueAnimator animator;
    public float offset;

    public LightningView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        animator = ValueAnimator.ofFloat(-0.5f, 1.5f);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            offset = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before start has created the animator.
        if (animator == null) return;
        // With width 300 the band reaches 100 to each side. At offset -0.5 the centre is at -150,
        // so the glow sits fully off the left edge; at 1.5 it sits fully off the right.
        float x = offset * getWidth(), band = getWidth() / 3f;
        paint.setShader(new LinearGradient(x - band, 0, x + band, getHeight(),
                new int[]{0, 0x88FFFFFF, 0}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) animator.cancel();
    }
}
