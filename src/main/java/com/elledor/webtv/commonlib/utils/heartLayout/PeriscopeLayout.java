/*
 * Spawns floating heart images inside a RelativeLayout: addHeart makes an ImageView with one of
 * nine drawables, pins it bottom-centre and hands it to startFloating. startFloating plays a 300
 * ms pop-in, then a rise along a curve that BezierEvaluator computes from the start, the end and
 * two random control points. Every heart gets the size read once from the first drawable in the
 * constructor. During the rise the position comes from setX/setY on each frame, and the ImageView
 * is removed from the layout when the whole animator set ends.
 */
package com.elledor.webtv.commonlib.utils.heartLayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.elledor.webtv.commonlib.R;

import java.util.Random;

/**
 * Like-button effect: each addHeart call pops a random heart at the bottom centre, which floats up
 * along a random Bezier curve, fading out, and is removed when it reaches the top.
 */
public class PeriscopeLayout extends RelativeLayout {

    private static final int[] HEARTS = {
            R.drawable.heart0, R.drawable.heart1, R.drawable.heart2,
            R.drawable.heart3, R.drawable.heart4, R.drawable.heart5,
            R.drawable.heart6, R.drawable.heart7, R.drawable.heart8
    };

    /**
     * Length of the rise in milliseconds; the 300 ms pop-in comes before it, so each heart lives
     * about 3.3 s.
     */
    private static final int DURATION = 3000;

    private final Random random = new Random();
    /**
     * Every heart uses this box, taken from heart0's intrinsic size; a drawable of another size is
     * fitted into it by the ImageView.
     */
    private int heartWidth;
    private int heartHeight;

    public PeriscopeLayout(Context context) {
        this(context, null);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only heart0 is read here, so its size sets the cell for all nine drawables.
        Drawable heart = ContextCompat.getDrawable(context, HEARTS[0]);
        heartWidth = heart.getIntrinsicWidth();
        heartHeight = heart.getIntrinsicHeight();
    }

    public void addHeart() {
        ImageView heart = new ImageView(getContext());
        heart.setImageResource(HEARTS[random.nextInt(HEARTS.length)]);
        LayoutParams params = new LayoutParams(heartWidth, heartHeight);
        params.addRule(CENTER_HORIZONTAL);
        params.addRule(ALIGN_PARENT_BOTTOM);
        // These rules only place the heart for the pop-in; once rise runs, setX/setY override
        // them.
        addView(heart, params);
        startFloating(heart);
    }

    private void startFloating(final View heart) {
        // Pops in at the bottom first.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(heart, View.ALPHA, 0.2f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(heart, View.SCALE_X, 0.2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(heart, View.SCALE_Y, 0.2f, 1f);
        AnimatorSet enter = new AnimatorSet();
        enter.setDuration(300);
        enter.playTogether(alpha, scaleX, scaleY);

        // Read when each heart starts, so the curve spans the layout's current size; before the
        // first layout both are 0 and the heart starts above and left of the corner, ending at x
        // 0.
        int width = getWidth();
        int height = getHeight();
        PointF start = new PointF((width - heartWidth) / 2f, height - heartHeight);
        // End x is random across the width minus one heart; Math.max(1, ...) keeps nextInt's bound
        // positive when the layout is narrower than a heart. Example: width 300 and heartWidth 60
        // give an x from 0 to 239.
        PointF end = new PointF(random.nextInt(Math.max(1, width - heartWidth)), 0);
        // One control point in the lower half and one in the upper half give the swaying curve.
        PointF p1 = new PointF(random.nextInt(Math.max(1, width)), height / 2f + random.nextInt(Math.max(1, height / 2)));
        // p1.y lies between height/2 and height-1, p2.y between 0 and height/2-1; with height 800
        // that is 400..799 and 0..399.
        PointF p2 = new PointF(random.nextInt(Math.max(1, width)), random.nextInt(Math.max(1, height / 2)));
        ValueAnimator rise = ValueAnimator.ofObject(new BezierEvaluator(p1, p2), start, end);
        rise.setDuration(DURATION);
        rise.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                heart.setX(point.x);
                heart.setY(point.y);
                // Uses the rise's own fraction, so the heart fades from fully opaque, where the
                // pop-in left it, to transparent at the end point.
                heart.setAlpha(1 - animation.getAnimatedFraction());
            }
        });

        AnimatorSet all = new AnimatorSet();
        // Sequential, so the rise waits until the pop-in finishes, and the end listener fires
        // once, after both.
        all.playSequentially(enter, rise);
        all.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Without this, every addHeart would leave a transparent child in the layout.
                removeView(heart);
            }
        });
        all.start();
    }
}
