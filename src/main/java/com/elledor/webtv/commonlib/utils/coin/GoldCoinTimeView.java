/*
 * Draws a coin icon inside a circular track and fills a red arc clockwise from the top as a
 * main-looper tick runs every 1000 / tickRate ms. start() grants a bounded burst of ticks, or an
 * unbounded run when repeat is set. Each time the arc fills, it wraps to zero and calls timeout();
 * the fill that brings numLimit to zero also calls onFinish() and clears active, so start() no
 * longer begins a run. showText() temporarily swaps the centred icon for a "+" label beside a
 * second icon, and a delayed post hides it again. size, set in onMeasure, drives all drawing
 * geometry.
 */
package com.elledor.webtv.commonlib.utils.coin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.elledor.webtv.commonlib.R;

/**
 * @description 页面倒计时进度view
*/
public class GoldCoinTimeView extends View {


    /**
     * timeout() fires on every full ring, and onFinish() right after the timeout() that takes
     * numLimit to zero. The tick calls the listener without a null check, so set it before the
     * ring first fills.
     */
    public interface OnTimeoutListener {
        void onFinish();

        void timeout();
    }

    private Paint textPaint;

    /**
     * Ring stroke width. It is also the inset for the arc bounds and the text/icon layout.
     */
    private int division = 15;
    /**
     * Ticks per second. The tick reposts every 1000 / 20 = 50 ms, and progress passed in or out is
     * in seconds, scaled by this rate.
     */
    private int tickRate = 20;
    private int size;
    private int rawProgress = 0 * tickRate;
    /**
     * 400 ticks by default, so an uninterrupted run fills the ring in 400 × 50 ms = 20 s.
     */
    private int maxRawProgress = tickRate * 20;

    private String text;
    private float textOffset;
    private boolean showingText = false;

    private OnTimeoutListener timeoutListener;

    private Bitmap coinBitmap;
    private Bitmap coinBitmapAlt;
    private Paint ringPaint;
    private Handler timerHandler;
    private Handler uiHandler;
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // remaining drops by one per tick unless repeat is set. The tick that takes it to zero
            // still advances progress but posts no further tick. With start()'s default of 80, a
            // burst is 80 ticks, or 4 s, a fifth of the ring.
            if (running) {
                if (!repeat) {
                    remaining--;
                }
                if (remaining > 0) {
                    timerHandler.postDelayed(this, 1000 / tickRate);
                } else {
                    running = false;
                }
                rawProgress++;
                invalidate();
                // Progress wraps to 0 before the callbacks run, so a listener reading
                // getProgress() sees 0.
                if (rawProgress >= maxRawProgress) {
                    rawProgress = 0;
                    timeoutListener.timeout();
                    numLimit--;
                    if (numLimit == 0) {
                        active = false;
                        timeoutListener.onFinish();
                    }
                }
            }
        }
    };
    private boolean running = false;
    private int remaining;
    /**
     * Number of full rings allowed before onFinish(); only an exact count of zero after
     * decrementing triggers it.
     */
    private int numLimit = 3;
    private boolean active = true;
    private boolean repeat = false;
    /**
     * When set, a red diagonal is drawn over the icon; start() clears it.
     */
    private boolean enjoin = false;


    public GoldCoinTimeView(Context context) {
        this(context, null);
    }

    public GoldCoinTimeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoldCoinTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaints();
    }

    private void initPaints() {
        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.global_base));
        textPaint.setTextAlign(Paint.Align.LEFT);
        coinBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.coin_get_icon);
        coinBitmapAlt = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.coin_get_icon2);
        ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(division);
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        // Both handlers run on the main thread. Keeping the text-hide post on uiHandler means
        // stop()'s removeCallbacksAndMessages(null) on timerHandler cancels only ticks.
        timerHandler = new Handler(Looper.getMainLooper());
        uiHandler = new Handler(Looper.getMainLooper());
    }

    public int getProgress() {
        // Whole seconds, truncated: 130 ticks / 20 = 6.
        return rawProgress / tickRate;
    }

    @Override
    @SuppressLint("NewApi")
    public void onDraw(Canvas canvas) {
        if (showingText) {
            // The inner width size - division - 20 is split into sevenths: four (less 5 px) for
            // the text and three for the alternate icon, whose height keeps its aspect ratio. At
            // size 250 and division 15, 215 / 7 ≈ 30.7, which gives about 118 px of text and an
            // icon from x ≈ 140 to 233.
            float imageH = (((size - division - 20) / 7f) * 3) / coinBitmapAlt.getWidth() * coinBitmapAlt.getHeight();
            // textOffset is the midpoint of the font's top and bottom, so subtracting it centres
            // the glyphs vertically on size / 2.
            canvas.drawText(text, 10 + division / 2, size / 2 - textOffset - 2, textPaint);
            canvas.drawBitmap(coinBitmapAlt, null, new RectF(10 + division / 2 + ((((size - division - 20) / 7f) * 4) - 5) + 5, size / 2 - imageH / 2, size - 10 - division / 2, size / 2 + imageH / 2), null);
        } else {
            float imageH = size / 2f;
            float imageW = coinBitmap.getWidth() * imageH / coinBitmap.getHeight();
            canvas.drawBitmap(coinBitmap, null, new RectF(size / 2 - imageW / 2, size / 2 - imageH / 2, size / 2 + imageW / 2, size / 2 + imageH / 2), null);
            ringPaint.setColor(0xffe53935);
            if (enjoin) {
                // Dividing the radius of the ring's centre line by √2 puts both ends of the line
                // on that centre line at 45°. At size 250 and division 15: 235 / 2 = 117 (integer
                // division), and 117 / 1.414 ≈ 82.7.
                double lineLength = ((size - division) / 2) / Math.sqrt(2);
                float lineOffset = (float) lineLength;
                ringPaint.setColor(0xffe53935);
                canvas.drawLine(size / 2 - lineOffset, size / 2 - lineOffset, size / 2 + lineOffset, size / 2 + lineOffset, ringPaint);
            }
        }
        ringPaint.setColor(0xffe8e8e8);
        // The bounds are inset by half the stroke so the ring stays inside the view. The grey full
        // track is drawn first and the red progress arc over it, sweeping from -90° (12 o'clock);
        // for example, 100 of 400 ticks gives 90°.
        canvas.drawArc(division / 2, division / 2, size - division / 2, size - division / 2, -90, 360f, false, ringPaint);
        ringPaint.setColor(0xffe53935);
        canvas.drawArc(division / 2, division / 2, size - division / 2, size - division / 2, -90, rawProgress / (float) maxRawProgress * 360f, false, ringPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 250;
        int height = 250;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Only EXACTLY sizes are used. AT_MOST and UNSPECIFIED fall back to 250 px, and the
        // smaller side wins so the view is square.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        width = height = Math.min(width, height);
        // Saved for onDraw and showText; it stays 0 until the first measure.
        this.size = width;
        setMeasuredDimension(width, height);
    }

    public void start() {
        enjoin = false;
        // Resets the budget even while running, so calling start() mid-burst extends it to 80 more
        // ticks without posting a second tick. maxRawProgress / 5 is 80 at the default.
        remaining = maxRawProgress / 5;
        if (!running && active) {
            running = true;
            timerHandler.postDelayed(tickRunnable, 1000 / tickRate);
        }
    }

    public void complete() {
        stop();
        // Fills the ring without calling the listener. A later start() then takes rawProgress to
        // 401 on its first tick, which counts as a full ring and fires timeout().
        rawProgress = maxRawProgress;
        invalidate();
    }

    public void setDivision(int division) {
        this.division = division;
        ringPaint.setStrokeWidth(division);
        invalidate();
    }

    public void setEnjoin(boolean enjoin) {
        this.enjoin = enjoin;
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        // Takes seconds. Current progress is neither clamped nor redrawn, so a new maximum below
        // it causes a wrap on the next tick.
        this.maxRawProgress = maxProgress * tickRate;
    }

    public void setNumLimit(int numLimit) {
        this.numLimit = numLimit;
    }

    public void setOnTimeoutListener(OnTimeoutListener timeoutListener) {
        this.timeoutListener = timeoutListener;
    }

    public void setProgress(int progress) {
        // Seconds, clamped to 0..maxRawProgress ticks: 25 s at the default maximum gives 500,
        // clamped to 400.
        this.rawProgress = Math.max(Math.min(progress *= tickRate, maxRawProgress), 0);
        invalidate();
    }

    public void setRepeat(boolean repeat) {
        // With repeat on, remaining never decreases, so ticks continue until stop().
        this.repeat = repeat;
    }

    public void reset() {
        // numLimit and active are left unchanged, so after onFinish() a reset does not let start()
        // run again.
        stop();
        rawProgress = 0;
        invalidate();
    }

    public void stop() {
        running = false;
        timerHandler.removeCallbacksAndMessages(null);
    }

    public void showText(String text, int durationSecond) {
        // A call while text is showing is dropped; it neither replaces the text nor extends the
        // hide delay.
        if (showingText) {
            return;
        }

        this.text = "+" + text;


        // This is the same four-sevenths text slot used in onDraw. Before the first measure, size
        // is 0, this width is negative, and the text stays at 25.
        float maxWidth = ((((size - division - 20) / 7f) * 4) - 5);

        textPaint.setTextSize(25);

        // grow the text until it fills the space left of the coin icon
        for( int size = 25; textPaint.measureText(this.text) < maxWidth; ) {
            // The loop variable shadows the size field. The loop ends at the first text size whose
            // width reaches maxWidth.
            textPaint.setTextSize(++size);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        textOffset = (fm.top / 2f) + (fm.bottom / 2f);
        showingText = true;
        // The label is hidden after durationSecond × 1000 ms; 0 hides it on the next main-loop
        // pass.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showingText = false;
                GoldCoinTimeView.this.invalidate();
            }
        }, durationSecond * 1000);
        invalidate();
    }

    //部分调用方用的名字，与 showText 相同
    public void showCoin(String text, int durationSecond) {
        showText(text, durationSecond);
    }
}
