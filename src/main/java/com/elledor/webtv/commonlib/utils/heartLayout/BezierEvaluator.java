/*
 * Interpolates a point on a cubic Bézier curve for a value animator. The start and end come from
 * the animator, while the two control points are fixed for each evaluator.
 */
package com.elledor.webtv.commonlib.utils.heartLayout;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator<PointF> {

    private PointF p1, p2;

    public BezierEvaluator(PointF p1, PointF p2) {
        this.p1 = p1;
        this.p2 = p2;
    }

    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        float timeLeft = 1.0f - fraction;
        // Each call returns a new PointF. Fraction 0 yields startValue, 1 yields endValue, and 0.5
        // yields (start + 3p1 + 3p2 + end) / 8.
        PointF point = new PointF();//result

        // the bezier formula
        point.x = timeLeft * timeLeft * timeLeft * (startValue.x)
                + 3 * timeLeft * timeLeft * fraction * (p1.x)
                + 3 * timeLeft * fraction * fraction * (p2.x)
                + fraction * fraction * fraction * (endValue.x);

        point.y = timeLeft * timeLeft * timeLeft * (startValue.y)
                + 3 * timeLeft * timeLeft * fraction * (p1.y)
                + 3 * timeLeft * fraction * fraction * (p2.y)
                + fraction * fraction * fraction * (endValue.y);

        return point;
    }
}
