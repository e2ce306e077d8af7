/*
 * Runs a one-second Handler loop on the main thread that takes a second off mCountingVal, redraws
 * the ring and reports to the listener until nothing is left. mTotalTime is the ring's scale and
 * the value reset returns to. The loop ends on timeout, on stop and when the view leaves its
 * window.
 */
package com.elledor.question.question.challenge.count;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The answer count-down: a ring that empties over the total time with the text (the seconds left,
 * set by the caller from onTick) in its middle. onTick reports the whole seconds left once a
 * second, onTimeOut the end; a tap reports onCountClick.
 */
public class QuestionCountDownView extends AppCompatTextView {
    private static final int TICK_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    /**
     * Both are in milliseconds and the counter steps in whole seconds, so a total that is not a
     * multiple of 1000 ends with a shorter last step: 2500 goes 1500, 500, 0.
     */
    private int mTotalTime = 60000;
    private int mCountingVal = 60000;
    private boolean running;
    private onCountClickListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // From 60000 the ticks report 59, 58 … 0 by integer division, and onTimeOut follows
            // right after the tick that reports 0.
            mCountingVal = Math.max(0, mCountingVal - TICK_MS);
            invalidate();
            if (listener != null) {
                listener.onTick(mCountingVal / 1000);
            }
            if (mCountingVal <= 0) {
                running = false;
                if (listener != null) {
                    listener.onTimeOut();
                }
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public interface onCountClickListener {
        void onTimeOut();

        void onTick(int millisUntilFinished);

        void onCountClick();
    }

    public QuestionCountDownView(Context context) {
        this(context, null);
    }

    public QuestionCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCountClick();
                }
            }
        });
    }

    public void setOnCountClickListener(onCountClickListener listener) {
        this.listener = listener;
    }

    /**
     * The whole time in milliseconds; takes effect at the next start, restart or reset.
     */
    public void setTotalTime(int totalTime) {
        this.mTotalTime = totalTime;
        // While running, only the ring's scale changes at once; while stopped, the counter also
        // takes the new total.
        if (!running) {
            mCountingVal = totalTime;
        }
    }

    /**
     * Milliseconds left.
     */
    public int getmCountingVal() {
        return mCountingVal;
    }

    public void start() {
        // Removing a pending tick first stops a second call from starting a second loop. The count
        // goes on from the current value, the first step comes one second later, and starting at 0
        // reports 0 and times out again.
        handler.removeCallbacks(tick);
        running = true;
        handler.postDelayed(tick, TICK_MS);
    }

    public void restart() {
        reset();
        start();
    }

    /**
     * Back to the whole time, stopped.
     */
    public void reset() {
        stop();
        mCountingVal = mTotalTime;
        invalidate();
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = ringPaint.getStrokeWidth();
        ring.set(inset, inset, getWidth() - inset, getHeight() - inset);
        ringPaint.setColor(Color.parseColor("#E0E0E0"));
        canvas.drawArc(ring, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.parseColor("#E53935"));
        // The red arc starts at the top and sweeps clockwise in proportion to the time left: 30000
        // of 60000 gives 180 degrees. The stroke-width inset keeps the ring inside the view.
        float sweep = mTotalTime <= 0 ? 0 : 360f * mCountingVal / mTotalTime;
        canvas.drawArc(ring, -90, sweep, false, ringPaint);
        super.onDraw(canvas);
    }
}
