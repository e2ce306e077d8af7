package com.elledor.webtv.module_microvideo.shortvideo.classic.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Badge that renders its background into a bitmap sized from the measured text, so the shape is
 * recomputed whenever the text changes.
 */
public class MBadgeView extends QBadgeView {

    public MBadgeView(Context context) {
        super(context);
    }

    /**
     * Measures k into w using text size h; null or empty text gives a zero-size box, so the circle
     * radius then comes only from i.
     */
    private void updateBounds() {
        w.left = 0;
        w.top = 0;

        if (TextUtils.isEmpty(k)) {
            w.right = 0;
            w.bottom = 0;
        } else {
            I.setTextSize(h);
            w.right = I.measureText(k);
            z = I.getFontMetrics();
            w.bottom = z.descent - z.ascent;
        }

        drawBadge();
    }

    /**
     * One character or none gives a circle, while longer text takes half of x's height so the
     * rounded ends match the text height.
     */
    private float getBadgeCircleRadius() {
        if (k.isEmpty()) {
            return i;
        }
        if (k.length() == 1) {
            // Uses the larger side of the text box plus half of i, so a wide digit still fits
            // inside the circle.
            return (w.height() > w.width() ? w.height() / 2 : w.width() / 2) + i * 0.5f;
        } else {
            return x.height() / 2;
        }
    }

    /**
     * The old bitmap is recycled before it is replaced; a null k or a false f leaves the existing
     * bitmap untouched.
     */
    private void drawBadge() {
        if (k == null) {
            return;
        }
        if (!f) {
            return;
        }

        Bitmap old = e;
        if (old != null && !old.isRecycled()) {
            old.recycle();
        }

        float fixrRadius = getBadgeCircleRadius();
        // The diameter cast truncates, so a radius of 9.6 gives a 18x18 bitmap.
        if (k.isEmpty() || k.length() == 1) {
            //圆形角标 直径
            int mCircleSize = (int) fixrRadius * 2;
            //圆形
            e = Bitmap.createBitmap(mCircleSize, mCircleSize, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(e);
            canvas.drawCircle(canvas.getWidth() / 2f, canvas.getHeight() / 2f, canvas.getWidth() / 2f, J);
        } else {
            //圆角矩形
            e = Bitmap.createBitmap((int) (w.width() + (i * 2)), (int) (w.height() + i), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(e);
            // The float overload of drawRoundRect needs API 21; older devices take the RectF form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                canvas.drawRoundRect(0, 0, canvas.getWidth(), canvas.getHeight(), canvas.getHeight() / 2f, canvas.getHeight() / 2f, J);
            } else {
                canvas.drawRoundRect(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), canvas.getHeight() / 2f, canvas.getHeight() / 2f, J);
            }
        }
    }

    @Override
    public Badge q(int badgeNumber) {
        j = badgeNumber;
        if (badgeNumber < 0) {
            k = "";
        } else if ((badgeNumber / 10000) > 0) {
            k = n ? String.valueOf(badgeNumber) : j / 10000 + "w+";
        } else if (badgeNumber > 999) {
            k = n ? String.valueOf(badgeNumber) : "999+";
        } else if (badgeNumber > 0 && badgeNumber <= 999) {
            k = String.valueOf(badgeNumber);
        } else if (badgeNumber == 0) {
            k = null;
        }

        updateBounds();
        invalidate();
        return this;
    }
}
