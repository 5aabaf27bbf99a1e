/*
 * Draws expanding ripple circles. start runs newCircle, which records a start time and reposts
 * itself while running. onDraw turns each start time into a progress value, draws the circle at an
 * interpolated radius and alpha, drops finished circles and asks for another frame while any
 * remain.
 */
package com.obdanix.date.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Ripple circles growing from an initial radius to the view's edge and fading out, a new one every quarter of the duration. */
public class WaveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Start times in uptime millis, one per live circle, with the oldest first.
     */
    private final List<Long> circles = new ArrayList<>();
    private long duration = 2000;
    private float initialRadius;
    /**
     * Base alpha taken from setColor; each circle fades from this value down to 0.
     */
    private int alpha = 255;
    private Interpolator interpolator = new LinearInterpolator();
    private boolean running;

    private final Runnable newCircle = new Runnable() {
        @Override
        public void run() {
            if (running) {
                circles.add(SystemClock.uptimeMillis());
                invalidate();
                // With the default 2000 ms duration a new circle starts every 500 ms, so about
                // four are visible at once.
                postDelayed(this, duration / 4);
            }
        }
    };

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInitialRadius(float initialRadius) {
        this.initialRadius = initialRadius;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    /**
     * The paint's alpha is also set here, but it is kept separately because onDraw overwrites the
     * paint's alpha for each circle.
     */
    public void setColor(int color) {
        paint.setColor(color);
        alpha = Color.alpha(color);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void start() {
        if (!running) {
            running = true;
            // Runs the first circle at once instead of after a delay; the running check stops a
            // second start from posting a second chain.
            newCircle.run();
        }
    }

    /** No new circles; the ones drawn grow out. */
    public void stop() {
        running = false;
        removeCallbacks(newCircle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        // Circles end at half the shorter side, where they touch the nearer edge.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        Iterator<Long> it = circles.iterator();
        while (it.hasNext()) {
            // For example, a circle 500 ms old with duration 2000 has progress 0.25; with the
            // linear interpolator it is drawn a quarter of the way from initialRadius to maxRadius
            // at 75% of the base alpha.
            float progress = (now - it.next()) / (float) duration;
            if (progress >= 1) {
                // The circle is removed through the iterator, because removing from the list
                // during the loop would throw ConcurrentModificationException.
                it.remove();
                continue;
            }
            float f = interpolator.getInterpolation(progress);
            paint.setAlpha((int) (alpha * (1 - f)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, initialRadius + (maxRadius - initialRadius) * f, paint);
        }
        if (!circles.isEmpty()) {
            // Redraws about every 16 ms, roughly 60 frames a second, only while circles remain, so
            // after stop the view stops invalidating once the last circle fades.
            postInvalidateDelayed(16);
        }
    }
}
