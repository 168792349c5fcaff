package com.briraro.iwfm.autx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/** A grey ring with a progress arc from the top, clockwise, in a gradient of the given colours. */
public class CircularProgressView extends View {
    public Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint progPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF oval = new RectF();
    public int progress;
    /**
     * Both stops start as the same green until setProgColor runs, because a SweepGradient needs at
     * least two colours.
     */
    public int[] colors = {0xFF00DB62, 0xFF00DB62};

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 8 dp, which is 16 px at density 2 (xhdpi).
        float width = 8 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(width);
        trackPaint.setColor(0x40888888);
        progPaint.setStyle(Paint.Style.STROKE);
        progPaint.setStrokeWidth(width);
        progPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** @param progress 0-100 */
    public void setProgress(int progress) {
        // The value is not clamped. Example: 45 draws a 162° arc, and anything from 100 up draws
        // the whole ring.
        this.progress = progress;
        invalidate();
    }

    /** @param colorResIds colour resources for the gradient's start and end */
    public void setProgColor(int[] colorResIds) {
        // The length is not checked here. Fewer than two resources make the SweepGradient in
        // onDraw throw.
        colors = new int[colorResIds.length];
        for (int i = 0; i < colors.length; i++) colors[i] = ContextCompat.getColor(getContext(), colorResIds[i]);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by half the stroke so the ring is not clipped at the edges. Example: a
        // 16 px stroke on a 200 px view gives an oval from 8 to 192.
        float half = trackPaint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawOval(oval, trackPaint);
        // A new shader is built on each draw because its centre follows the current size.
        progPaint.setShader(new SweepGradient(oval.centerX(), oval.centerY(), colors, null));
        // The gradient starts at 3 o'clock; turn the canvas so it starts at the top.
        canvas.rotate(-90, oval.centerX(), oval.centerY());
        canvas.drawArc(oval, 0, 360 * progress / 100f, false, progPaint);
    }
}
