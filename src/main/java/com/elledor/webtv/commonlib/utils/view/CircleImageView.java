/*
 * Clips the image to a circle centred in the view, with a diameter equal to the smaller of the
 * padded width and height, then strokes an optional ring just inside that circle. The border
 * setters only change paint settings and redraw. onDraw rebuilds the clip path on every draw, so
 * size and padding changes are picked up.
 */
package com.elledor.webtv.commonlib.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that shows its picture cut to the largest circle that fits, optionally ringed by a
 * border.
 */
public class CircleImageView extends AppCompatImageView {

    /**
     * Reused and reset in each onDraw, so drawing allocates no new path.
     */
    private final Path clipPath = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderWidth = 0;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        borderPaint.setColor(borderColor);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius comes from the padded size but the centre from the full size: a 200x100 view
        // with 10 px padding on each side gives radius min(180, 80) / 2 = 40, centred at (100,
        // 50).
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // Save and restore limit the clip to the image, so the border below is not clipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            // A stroke straddles its path, so pulling the radius in by half the width keeps the
            // ring inside the circle: radius 40 and width 4 draw at 38, covering 36 to 40.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
