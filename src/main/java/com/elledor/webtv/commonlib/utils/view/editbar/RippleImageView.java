/*
 * An image view that draws a fading grey circle over itself after each touch-down. onSizeChanged
 * sets the starting radius and the per-frame steps, onTouchEvent restarts the effect, and onDraw
 * draws one frame, grows the radius, lowers the alpha and invalidates until the alpha reaches
 * zero.
 */
package com.elledor.webtv.commonlib.utils.view.editbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class RippleImageView extends AppCompatImageView {
    private int maxAlpha = 0;    //最大透明度
    private int minRadius = 0;   //有最小半径
    private int radiusStep = 0; //半径增长速度
    private int alphaStep = 0;   //透明度降低速度

    /**
     * Current frame values; the effect runs while alpha is above zero.
     */
    private int alpha = 0;
    private int radius = 0;
    //画笔
    private Paint ripplePaint;

    public RippleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }


    private void initPaint() {
        ripplePaint = new Paint();
        ripplePaint.setAntiAlias(true);
        ripplePaint.setStyle(Paint.Style.FILL);
        ripplePaint.setColor(Color.DKGRAY);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For a 90 by 60 view the steps are 2 radius and 2 alpha, so 30 frames draw circles from
        // radius 20 up to 78.
        if (alpha > 0) {
            ripplePaint.setAlpha(alpha);
            canvas.drawCircle(getWidth()/2, getHeight()/2, radius, ripplePaint);

            radius += radiusStep;
            alpha -= alphaStep;

            invalidate();
        }
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Before the first size change, maxAlpha is 0, so a touch at that point draws nothing.
        maxAlpha = 60;
        minRadius = Math.min(w, h) / 3;    //有最小半径
        int maxRadius = Math.max(w, h);
        radiusStep = (maxRadius - minRadius) / 30;
        alphaStep = maxAlpha / 30;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            alpha = maxAlpha;
            radius = minRadius;
            invalidate();
        }
        // The parent's result is returned unchanged, so normal clicks still reach the bar's
        // listener.
        return super.onTouchEvent(event);
    }


}
