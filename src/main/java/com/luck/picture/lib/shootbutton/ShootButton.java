/*
 * A round record button view draws an outer disc and an inner disc. On long press it scales up,
 * halves the inner disc and draws a progress arc. Touches pass through a GestureDetectorCompat
 * that sets the shared pressing flag and tells an OnProgressTouchListener about long presses and
 * confirmed single taps; onTouchEvent clears the flag on release and reports the end of a long
 * press. startProgress is public and is not called within the class; it animates sweepAngle from 0
 * to 360 and remainingTime from loadingTime to 0 together, then calls onFinish. Geometry is
 * recomputed from the current size on every draw.
 */
package com.luck.picture.lib.shootbutton;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.MotionEventCompat;

import com.luck.picture.lib.R;

/**
 * 功能：按钮
 */
public class ShootButton extends View {

    private int outCircleColor;//外圆环的颜色
    private int innerCircleColor;//内圆的颜色
    private int progressColor;//进度条的颜色

    /**
     * Set in updateGeometry to 13% of the width; it is the outer ring's thickness and, halved, the
     * progress stroke.
     */
    private float strokeWidth;
    private float sweepAngle;//圆环扫过的角度
    /**
     * -90 starts the arc at twelve o'clock, since Canvas angles run clockwise from three o'clock.
     */
    private float startAngle;//圆环初始角度
    private float minSweep, maxSweep;//最小/大扫过角度

    private Paint outerPaint;
    private Paint innerPaint;
    private Paint progressPaint;

    private float outerRadius;//外圆环半径
    private float innerRadius;//内半径
    private float viewWidth;//控件的宽
    private float viewHeight;//控件的高
    /**
     * Set true only by a long press; cleared on touch down, release, confirmed tap and animation
     * end. It controls scaling and arc drawing.
     */
    private boolean pressing;//标记是否被按下
    private OnProgressTouchListener progressListener;
    /**
     * Seconds; defaults to 15 from the maxSeconds attribute and sets the length of the next
     * animation.
     */
    private int loadingTime;
    private GestureDetectorCompat gestureDetector;
    /**
     * Null until startProgress first runs; each call replaces it.
     */
    private AnimatorSet animatorSet;

    /**
     * The remaining time
     */
    private int remainingTime = 100;

    public AnimatorSet getAnimatorSet() {
        return animatorSet;
    }

    public int getTime() {
        return remainingTime;
    }

    public ShootButton(Context context) {
        this(context, null);
    }

    public ShootButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShootButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //画笔
        outerPaint = new Paint();
        progressPaint = new Paint();
        innerPaint = new Paint();

        //角/扫过角
        startAngle = -90;
        minSweep = 0;
        maxSweep = 360;
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.TakePhotoButton);
        //获取样式
        outCircleColor = attrArray.getColor(R.styleable.TakePhotoButton_outCircleColor, Color.parseColor("#E0E0E0"));
        innerCircleColor = attrArray.getColor(R.styleable.TakePhotoButton_innerCircleColor, Color.WHITE);
        progressColor = attrArray.getColor(R.styleable.TakePhotoButton_readColor, Color.GREEN);
        loadingTime = attrArray.getInteger(R.styleable.TakePhotoButton_maxSeconds, 15);

        // onSingleTapConfirmed fires only once the detector rules out a double tap, so it can
        // arrive after the finger lifts.
        gestureDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {
            //长按监听
            @Override
            public void onLongPress(MotionEvent e) {
                pressing = true;
                postInvalidate();
                if (progressListener != null) {
                    progressListener.onLongPress(ShootButton.this);
                }
            }

            //单击抬起
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                pressing = false;//抬起时，设置标记为false
                //执行短按方法
                if (progressListener != null) {
                    progressListener.onSingleTap(ShootButton.this);
                }
                return super.onSingleTapConfirmed(e);
            }
        });
        gestureDetector.setIsLongpressEnabled(true);
    }

    /***
     * 每次绘制前重新计算尺寸与半径
     */
    private void updateGeometry() {
        // A 200x200 view gives stroke 26, outer radius about 83.3 (200 / 2.4) and inner radius
        // about 57.3.
        viewWidth = getWidth();
        viewHeight = getHeight();
        strokeWidth = viewWidth * 0.13f;
        outerRadius = (float) (Math.min(viewWidth, viewHeight) / 2.4);
        innerRadius = (outerRadius - strokeWidth);
    }

    /***
     * 播放进度条动画
     */
    public void startProgress() {
        ValueAnimator rotationAnimator = ValueAnimator.ofFloat(minSweep, maxSweep);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepAngle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });

        ValueAnimator timeAnimation = ValueAnimator.ofInt(loadingTime, 0);
        timeAnimation.setInterpolator(new LinearInterpolator());
        timeAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 剩余时间倒数
                remainingTime = (Integer) animation.getAnimatedValue();
            }
        });

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(rotationAnimator, timeAnimation);
        // AnimatorSet applies this duration to both child animators, e.g. 15 s gives 15300 ms.
        animatorSet.setDuration(loadingTime * 1000 + 300);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                clearAnimation();
                // Clearing the flag here means a later finger release does not also call
                // onLongPressEnd.
                pressing = false;
                postInvalidate();
                if (progressListener != null) {
                    progressListener.onFinish();
                }
            }
        });
    }

    public int getmLoadingTime() {
        return loadingTime;
    }

    /**
     * Takes effect only on the next startProgress, since the duration is read when the set is
     * built.
     */
    public void setLoadingTime(int loadingTime) {
        this.loadingTime = loadingTime;
    }

    @Override
    public void onDraw(Canvas canvas) {
        updateGeometry();

        // 设置外圆的颜色
        outerPaint.setAntiAlias(true);
        outerPaint.setColor(outCircleColor);
        if (pressing) {
            //放大canvas
            canvas.scale(1.2f, 1.2f, viewWidth / 2, viewHeight / 2);
        }
        //画外圆
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, outerRadius, outerPaint);

        //画内圆
        innerPaint.setAntiAlias(true);
        innerPaint.setColor(innerCircleColor);
        if (pressing) {//如果被按下
            //画半径减半的内圆
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, innerRadius / 2, innerPaint);
            //画进度条
            progressPaint.setAntiAlias(true);
            progressPaint.setColor(progressColor);
            progressPaint.setStyle(Paint.Style.STROKE); //空心
            progressPaint.setStrokeWidth(strokeWidth / 2);
            // The arc's bounds are inset by strokeWidth on each side: a 200x200 view gives 26 to
            // 174.
            RectF oval = new RectF(0 + strokeWidth, 0 + strokeWidth, viewWidth - strokeWidth, viewHeight - strokeWidth);
            canvas.drawArc(oval, startAngle, sweepAngle, false, progressPaint);
        } else {
            //画全部的内圆
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, innerRadius, innerPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The view is made square from the smaller spec size: 300x200 measures as 200x200.
        if (width > height) {
            setMeasuredDimension(height, height);
        } else {
            setMeasuredDimension(width, width);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so long press and tap detection run before the flag
        // handling below.
        gestureDetector.onTouchEvent(event);
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                pressing = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //如果是按下状态，修改标记
                if (pressing) {
                    pressing = false;
                    postInvalidate();
                    if (progressListener != null) {
                        progressListener.onLongPressEnd(this);
                    }
                }
                break;
        }
        // Returning true claims the whole gesture, so later move and up events still arrive.
        return true;
    }

    public void setOnProgressTouchListener(OnProgressTouchListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * A long press calls onLongPress, then either onLongPressEnd on release or onFinish when the
     * animation ends first.
     */
    public interface OnProgressTouchListener {
        /***
         * 手势开始
         *
         * @param view
         */
        void onLongPress(ShootButton view);

        /****
         * 手势结束
         *
         * @param view
         */
        void onLongPressEnd(ShootButton view);

        /***
         * 手势单击
         *
         * @param view
         */
        void onSingleTap(ShootButton view);

        /***
         * 倒计时完成后
         */
        void onFinish();
    }
}
