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
     * Measures mBadgeText into mBadgeTextRect using text size mBadgeTextSize; null or empty text
     * gives a zero-size box, so the circle radius then comes only from mBadgePadding.
     */
    private void updateBounds() {
        mBadgeTextRect.left = 0;
        mBadgeTextRect.top = 0;

        if (TextUtils.isEmpty(mBadgeText)) {
            mBadgeTextRect.right = 0;
            mBadgeTextRect.bottom = 0;
        } else {
            mBadgeTextPaint.setTextSize(mBadgeTextSize);
            mBadgeTextRect.right = mBadgeTextPaint.measureText(mBadgeText);
            mBadgeTextFontMetrics = mBadgeTextPaint.getFontMetrics();
            mBadgeTextRect.bottom = mBadgeTextFontMetrics.descent - mBadgeTextFontMetrics.ascent;
        }

        drawBadge();
    }

    /**
     * One character or none gives a circle, while longer text takes half of
     * mBadgeBackgroundRect's height so the rounded ends match the text height.
     */
    private float getBadgeCircleRadius() {
        if (mBadgeText.isEmpty()) {
            return mBadgePadding;
        }
        if (mBadgeText.length() == 1) {
            // Uses the larger side of the text box plus half of mBadgePadding, so a wide digit still
            // fits inside the circle.
            return (mBadgeTextRect.height() > mBadgeTextRect.width() ? mBadgeTextRect.height() / 2 : mBadgeTextRect.width() / 2) + mBadgePadding * 0.5f;
        } else {
            return mBadgeBackgroundRect.height() / 2;
        }
    }

    /**
     * The old bitmap is recycled before it is replaced; a null mBadgeText or a false
     * mDrawableBackgroundClip leaves the existing bitmap untouched.
     */
    private void drawBadge() {
        if (mBadgeText == null) {
            return;
        }
        if (!mDrawableBackgroundClip) {
            return;
        }

        Bitmap old = mBitmapClip;
        if (old != null && !old.isRecycled()) {
            old.recycle();
        }

        float fixrRadius = getBadgeCircleRadius();
        // The diameter is cast after doubling, so a radius of 9.6 gives a 19x19 bitmap.
        if (mBadgeText.isEmpty() || mBadgeText.length() == 1) {
            //圆形角标 直径
            int mCircleSize = (int) (fixrRadius * 2);
            //圆形
            mBitmapClip = Bitmap.createBitmap(mCircleSize, mCircleSize, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(mBitmapClip);
            canvas.drawCircle(canvas.getWidth() / 2f, canvas.getHeight() / 2f, canvas.getWidth() / 2f, mBadgeBackgroundPaint);
        } else {
            //圆角矩形
            mBitmapClip = Bitmap.createBitmap((int) (mBadgeTextRect.width() + (mBadgePadding * 2)), (int) (mBadgeTextRect.height() + mBadgePadding), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(mBitmapClip);
            // The float overload of drawRoundRect needs API 21; older devices take the RectF form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                canvas.drawRoundRect(0, 0, canvas.getWidth(), canvas.getHeight(), canvas.getHeight() / 2f, canvas.getHeight() / 2f, mBadgeBackgroundPaint);
            } else {
                canvas.drawRoundRect(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), canvas.getHeight() / 2f, canvas.getHeight() / 2f, mBadgeBackgroundPaint);
            }
        }
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        mBadgeNumber = badgeNumber;
        if (badgeNumber < 0) {
            mBadgeText = "";
        } else if ((badgeNumber / 10000) > 0) {
            mBadgeText = mExact ? String.valueOf(badgeNumber) : mBadgeNumber / 10000 + "w+";
        } else if (badgeNumber > 999) {
            mBadgeText = mExact ? String.valueOf(badgeNumber) : "999+";
        } else if (badgeNumber > 0 && badgeNumber <= 999) {
            mBadgeText = String.valueOf(badgeNumber);
        } else if (badgeNumber == 0) {
            mBadgeText = null;
        }

        updateBounds();
        invalidate();
        return this;
    }
}
