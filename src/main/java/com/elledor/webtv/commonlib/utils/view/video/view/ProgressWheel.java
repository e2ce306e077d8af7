/*
 * Loading spinner that draws a faint full ring and a quarter arc turning around it at a fixed
 * speed. Each onDraw advances the angle by the time since the previous frame and posts the next
 * frame while the view is shown. A visibility change resets the timer and restarts the loop.
 * onSizeChanged fits a centred square inside the padding, inset by half the stroke.
 */
package com.elledor.webtv.commonlib.utils.view.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 *描　　述: 加载转圈控件，可见时一直旋转
 *
 */
public class ProgressWheel extends View {

    /** Degrees the arc turns per second. */
    private static final float SPIN_SPEED = 270f;
    /**
     * Length of the moving arc in degrees.
     */
    private static final float ARC_SWEEP = 90f;

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBounds = new RectF();
    private float barWidth;
    private long lastTime;
    private float angle;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stroke width of 3 dp converted to pixels.
        barWidth = 3 * getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(barWidth);
        rimPaint.setColor(0x44FFFFFF);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(barWidth);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(0xFFFFFFFF);
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    public void setRimColor(int color) {
        rimPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        // Example: w 100, h 60, no padding and barWidth 6 give size 60, left 23 and top 3, so the
        // bounds run from 23,3 to 77,57 and the stroke stays inside the view.
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2 + barWidth / 2;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2 + barWidth / 2;
        circleBounds.set(left, top, left + size - barWidth, top + size - barWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(circleBounds, 0, 360, false, rimPaint);
        long now = SystemClock.uptimeMillis();
        // lastTime 0 marks the first frame after a start or a visibility change; that frame draws
        // without advancing.
        if (lastTime != 0) {
            // At 270 degrees per second a 16 ms frame adds 4.32 degrees; the modulo keeps angle
            // below 360.
            angle = (angle + (now - lastTime) * SPIN_SPEED / 1000f) % 360f;
        }
        lastTime = now;
        // Subtracting 90 puts angle 0 at the top of the circle.
        canvas.drawArc(circleBounds, angle - 90, ARC_SWEEP, false, barPaint);
        if (isShown()) {
            // Once the view is hidden the loop stops, and onVisibilityChanged starts it again with
            // invalidate.
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Restart timing so the arc does not jump by the time it was hidden.
        lastTime = 0;
        if (visibility == VISIBLE) {
            invalidate();
        }
    }
}
