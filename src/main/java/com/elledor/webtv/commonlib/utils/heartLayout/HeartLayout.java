/*
 * Floating-heart layer. Each heart is a new HeartView flown upward by an AbstractPathAnimator,
 * which initAnimator rebuilds for every heart unless setAnimator supplied one. addLikes spreads a
 * burst of hearts over time through a static HeartThread and MyHandler pair, shared by every
 * HeartLayout, that posts MSG_ADD_HEART at the computed interval. onClick adds one heart for the
 * img view when the listener allows it, and release stops the shared loop.
 */
package com.elledor.webtv.commonlib.utils.heartLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.elledor.webtv.commonlib.R;

import java.lang.ref.WeakReference;
import java.util.Random;

public class HeartLayout extends RelativeLayout implements View.OnClickListener {

    /**
     * A count at or below countLimits[i] has level i + 1, so for a positive int the level equals
     * its number of digits.
     */
    public static final int[] countLimits = new int[]{
            9, 99, 999, 9999, 99999, 999999, 9999999, 99999999, 999999999, Integer.MAX_VALUE
    };

    public static MyHandler getHeartHandler() {
        return handler;
    }

    public static class MyHandler extends Handler {
        public static final int MSG_ADD_HEART = 1;
        /**
         * Held weakly so the static handler does not keep the layout alive; once the layout is
         * collected, messages are dropped.
         */
        private final WeakReference<HeartLayout> layoutRef;

        public MyHandler(HeartLayout layout) {
            this.layoutRef = new WeakReference<HeartLayout>(layout);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HeartLayout layout = this.layoutRef.get();
            if (layout == null) {
                return;
            }
            if (msg.what == MSG_ADD_HEART) {
                layout.addRandomHeart();
            }
        }
    }

    private static int[] heartDrawables = {
            R.drawable.heart0,
            R.drawable.heart1,
            R.drawable.heart2,
            R.drawable.heart3,
            R.drawable.heart4,
            R.drawable.heart5,
            R.drawable.heart6,
            R.drawable.heart7,
            R.drawable.heart8
    };

    private Bitmap likeBitmap;
    private int measuredHeight;
    private int measuredWidth;
    private int centerX;
    private int bitmapWidth;
    private int bitmapHeight;

    private int initialX;

    private int offset;

    private AbstractPathAnimator animator;
    /** Set by setAnimator, so initAnimator keeps the caller's animator. */
    private boolean customAnimator;
    private Random random;
    private AttributeSet attrs = null;
    private int style = 0;

    /**
     * Static, so the first HeartLayout that calls addLikes creates a handler bound to itself;
     * addLikes calls from later layouts feed the same loop, and its hearts go to that first
     * layout.
     */
    private static HeartThread heartThread;
    private static MyHandler handler;

    private OnHearLayoutListener listener;
    private long now;
    private long lastTime;

    public interface OnHearLayoutListener {
        boolean canAddHeart();
    }

    public class HeartThread implements Runnable {

        private long interval = 0;
        private int pendingCount = 0;


        public void schedule(long interval, int count) {
            this.interval = interval;
            this.pendingCount += count;
        }

        public void reset() {
            pendingCount = 0;
        }

        @Override
        public void run() {
            if (HeartLayout.getHeartHandler() == null) return;
            if (pendingCount > 0) {
                HeartLayout.getHeartHandler().sendEmptyMessage(MyHandler.MSG_ADD_HEART);
                pendingCount--;
            }
            // Reposts itself after every tick, even when nothing is pending, so the loop runs
            // until release removes it and nulls the handler.
            HeartLayout.getHeartHandler().postDelayed(this, interval);
        }
    }


    public HeartLayout(Context context) {
        super(context);
        init(context);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
        init(context);
    }

    public HeartLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.attrs = attrs;
        this.style = defStyle;
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ly_periscope, this);

        random = new Random();
        // Decoded only to read its size, then recycled right away.
        likeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_like_png);
        bitmapWidth = likeBitmap.getWidth();
        bitmapHeight = likeBitmap.getHeight();

        int margin = dp2px(getContext(), 20);
        centerX = bitmapWidth / 2 + margin;

        offset = bitmapHeight;
        likeBitmap.recycle();
    }

    /**
     * Runs before every heart and, unless setAnimator gave an animator, builds a fresh Config, so
     * each heart gets the current offset as its translateX. initialX stays 0 until onMeasure has
     * run.
     */
    private void initAnimator(AttributeSet attrs, int defStyle) {
        if (customAnimator) return;
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.liveHeartLayout, defStyle, 0);
        // Moves translateX toward zero in steps of 10. With initialX 100 and offset 60, successive
        // hearts get 50, 40 … 0, after which -10 and 0 alternate. An offset outside both ranges,
        // as happens before onMeasure while initialX is 0, resets to initialX.
        if (offset <= initialX && offset >= 0) {
            offset -= 10;
        } else if (offset >= -initialX && offset <= 0) {
            offset += 10;
        } else {
            offset = initialX;
        }
        animator = new PathAnimator(
                AbstractPathAnimator.Config.fromAttributes(ta, initialX, centerX, offset, bitmapHeight, bitmapWidth));
        ta.recycle();
    }

    public static int getCountLevel(int count) {
        int level = 0;
        // Never runs past the last entry, since no int exceeds Integer.MAX_VALUE. For example, 9
        // gives 1, 10 gives 2, and any count of 0 or less gives 1.
        while (count > countLimits[level]) {
            level++;
        }
        return level + 1;
    }

    public static int dp2px(Context context, float dpValue) {
        // scaledDensity includes the user's font scale. Adding 0.5 rounds positive results, so 20
        // at scale 3 gives 60.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img) {
            if (listener != null && listener.canAddHeart()) {
                addRandomHeart();
            }
        }
    }


    public void addRandomHeart() {
        HeartView heart = new HeartView(getContext());
        heart.setDrawable(heartDrawables[random.nextInt(heartDrawables.length)]);
        initAnimator(attrs, style);
        animator.startAnimation(heart, this);
    }

    public void addLikes(int count) {
        int c = 1;
        // Only the last one or two digits decide how many hearts to add: 7 gives 7, 1234 gives 34,
        // and 100 gives 0, which adds nothing.
        if(getCountLevel(count) != 1){
            c =  count % 100;
        }else{
            c =  count % 10;
        }
        if(c == 0){
            return;
        }
        now = System.currentTimeMillis();
        long interval;
        if (lastTime == 0) {
            interval = 2000;
        } else {
            interval = now - lastTime;
        }
        lastTime = now;

        // The time since the previous call, or 2000 ms on the first call, is split over c + 15
        // steps; a first call with c = 5 ticks every 100 ms.
        interval = interval / (c + 15);
        if (heartThread == null) heartThread = new HeartThread();
        // Handler() binds to the calling thread's Looper, so the first addLikes must run on a
        // Looper thread. post only queues the first run, so on that thread schedule below sets the
        // interval before the first tick.
        if (handler == null) {
            handler = new MyHandler(this);
            handler.post(heartThread);
        }
        heartThread.schedule(interval, c);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        initialX = measuredWidth / 2 - bitmapWidth / 2;
    }

    @Override
    public void clearAnimation() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            view.clearAnimation();
        }
        // Removes every child, including the content inflated in init.
        removeAllViews();
    }

    public void addColoredHeart(int color) {
        HeartView heart = new HeartView(getContext());
        heart.setColor(color);
        initAnimator(attrs, style);
        animator.startAnimation(heart, this);
    }

    public void addCustomHeart(int color, int drawable, int drawable1) {
        HeartView heart = new HeartView(getContext());
        heart.setDrawables(color, drawable, drawable1);
        initAnimator(attrs, style);
        animator.startAnimation(heart, this);
    }

    public void clearPending() {
        if (heartThread != null) {
            heartThread.reset();
        }
    }

    public AbstractPathAnimator getAnimator() {
        return animator;
    }

    public void setAnimator(AbstractPathAnimator animator) {
        clearAnimation();
        // Passing null clears the flag, so the next heart builds a PathAnimator from attributes
        // again.
        customAnimator = animator != null;
        this.animator = animator;
    }

    public void release() {
        if (handler != null) {
            // Stops the shared loop for every layout; a later addLikes creates a new thread and
            // handler.
            handler.removeCallbacks(heartThread);
            heartThread = null;
            handler = null;
        }
    }

    public void setOnHearLayoutListener(OnHearLayoutListener listener) {
        this.listener = listener;
    }
}
