package com.elledor.webtv.commonlib.utils.heartLayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Moves a heart along the curve from createPath: it is added to the parent at the start point,
 * grows in over the first tenth, tilts by a random angle, fades out on the way up and is removed
 * from the parent at the end.
 */
public class PathAnimator extends AbstractPathAnimator {

    /**
     * Hearts in flight. createPath lengthens the curve by 15 px for each one, so hearts sent close
     * together spread out.
     */
    private final AtomicInteger counter = new AtomicInteger(0);

    public PathAnimator(Config config) {
        super(config);
    }

    @Override
    public void startAnimation(final View target, final ViewGroup parent) {
        parent.addView(target, new ViewGroup.LayoutParams(config.heartWidth, config.heartHeight));
        Path path = createPath(counter, parent, 2);
        // createPath moves to the middle point before the second curve, so the path has two
        // contours: the lower one takes the first half of the time, the upper one the second.
        final PathMeasure lower = new PathMeasure(path, false);
        final PathMeasure upper = new PathMeasure(path, false);
        upper.nextContour();
        final float rotation = randomAngle();
        final float[] point = new float[2];
        counter.incrementAndGet();

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(config.animDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                if (fraction < 0.5f) {
                    lower.getPosTan(lower.getLength() * fraction * 2f, point, null);
                } else {
                    upper.getPosTan(upper.getLength() * (fraction - 0.5f) * 2f, point, null);
                }
                target.setX(point[0] - config.heartWidth / 2f);
                target.setY(point[1] - config.heartHeight);
                target.setRotation(rotation * fraction);
                float scale = fraction < 0.1f ? fraction * 10f : 1f;
                target.setScaleX(scale);
                target.setScaleY(scale);
                target.setAlpha(1f - fraction);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                parent.removeView(target);
                counter.decrementAndGet();
            }
        });
        animator.start();
    }
}
