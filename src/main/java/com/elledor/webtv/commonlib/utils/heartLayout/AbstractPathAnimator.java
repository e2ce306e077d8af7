/*
 * Base for animators that fly a heart view along a random upward path. Subclasses implement
 * startAnimation. createPath builds a two-segment cubic path from Config, and fromAttributes fills
 * Config from the liveHeartLayout styleable attributes, falling back to resource defaults. One
 * Random serves both createPath and randomAngle.
 */
package com.elledor.webtv.commonlib.utils.heartLayout;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;

import com.elledor.webtv.commonlib.R;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractPathAnimator {

    public final Config config;

    private final Random random;

    public AbstractPathAnimator(Config config) {
        this.config = config;
        random = new Random();
    }

    public abstract void startAnimation(View target, ViewGroup parent);

    public Path createPath(AtomicInteger count, View target, int rand) {

        // nextInt needs a positive bound, so xRand and animLengthRand must be above zero or these
        // calls throw IllegalArgumentException. The two offsets set the horizontal end points of
        // the two segments.
        final int xRand = random.nextInt(config.xRand);
        final int xRand2 = random.nextInt(config.xRand);
        // Process the bessel curve coordinates

        int bottomY = target.getHeight() - config.initY;

        // Path length, with a random part
        int l = count.intValue() * 15 + config.animLength * rand + random.nextInt(config.animLengthRand);
        // temp is how far each control point sits straight above or below its end point, so the
        // path leaves and arrives vertically; a bezierFactor of 0 throws ArithmeticException.
        // Example: count 2, animLength 400, rand 1 and a random part of 50 give l = 480; with
        // bezierFactor 6, temp is 80, and with bottomY 940, middleY is 700 and topY is 460.
        int temp = l / config.bezierFactor;
        int translateX = config.translateX;
        int topY = bottomY - l;
        int middleY = bottomY - l / 2;
        Path path = new Path();
        path.moveTo(config.initX, bottomY);
        path.cubicTo(config.initX, bottomY - temp, xRand + translateX, middleY + temp, xRand + translateX, middleY);

        // Starting a new contour at the midpoint makes the second segment begin exactly where the
        // first one ended.
        path.moveTo(xRand + translateX, middleY);
        path.cubicTo(xRand + translateX, middleY - temp, xRand2 + translateX, topY + temp, xRand2 + translateX, topY);

        return path;
    }

    public float randomAngle() {
        // nextFloat lies in [0, 1), so the result lies in [-14.3, 14.3).
        return random.nextFloat() * 28.6f - 14.3f;
    }

    public static class Config {

        public int initX;
        public int initY;
        public int xRand;
        public int animLengthRand;
        public int bezierFactor;
        public int translateX;
        public int animLength;
        public int heartHeight;
        public int heartWidth;
        public int animDuration;

        public static Config fromAttributes(
                TypedArray typedArray, final float defX, final float defY,
                final int translateX, final int height, final int width) {
            Config config = new Config();

            Resources resources = typedArray.getResources();
            // getDimension returns pixels as a float, and the cast truncates them. translateX and
            // the heart size come from the caller, not from attributes.
            config.initX = (int) typedArray.getDimension(R.styleable.liveHeartLayout_initX, defX);
            config.initY = (int) typedArray.getDimension(R.styleable.liveHeartLayout_initY, defY);
            config.xRand = (int) typedArray.getDimension(R.styleable.liveHeartLayout_xRand,
                    resources.getDimensionPixelOffset(R.dimen.live_heart_anim_bezier_x_rand));
            config.animLength = (int) typedArray.getDimension(R.styleable.liveHeartLayout_animLength,
                    resources.getDimensionPixelOffset(R.dimen.live_heart_anim_length));
            config.animLengthRand = (int) typedArray.getDimension(R.styleable.liveHeartLayout_animLengthRand,
                    resources.getDimensionPixelOffset(R.dimen.live_heart_anim_length_rand));
            config.bezierFactor = typedArray.getInteger(R.styleable.liveHeartLayout_bezierFactor,
                    resources.getInteger(R.integer.live_heart_anim_bezier_factor));
            config.translateX = translateX;
            config.heartHeight = height;
            config.heartWidth = width;
            config.animDuration = typedArray.getInteger(R.styleable.liveHeartLayout_anim_duration,
                    resources.getInteger(R.integer.live_anim_duration));
            return config;
        }
    }

}
