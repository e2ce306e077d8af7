/*
 * Stand-in for the BadgeView library (q.rorbin.badgeview), served from JitPack and not on any
 * reachable registry. Own code: draws a red count badge over the top-right corner of the target
 * view (through the target's overlay, so the target keeps its place in its layout). A negative
 * number shows a dot, 0 hides the badge, more than 99 shows "99+" unless exact mode is on.
 * Subclasses may lay out the badge themselves through the protected fields and the clip bitmap.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

/**
 * Draws the badge through a private drawable in the bound target's overlay, whose bounds follow
 * the target's layout, so each setter's invalidate also redraws the target. setBadgeNumber turns
 * the number into text and measures it once, and drawBadge uses that measure to draw a circle for
 * one character or less and a pill for longer text.
 */
public class QBadgeView extends View implements Badge {
    protected int mBadgeNumber;
    protected String mBadgeText;
    protected boolean mExact;
    protected float mBadgeTextSize;
    protected float mBadgePadding;
    protected TextPaint mBadgeTextPaint;
    protected Paint mBadgeBackgroundPaint;
    protected RectF mBadgeTextRect = new RectF();
    protected RectF mBadgeBackgroundRect = new RectF();
    protected Paint.FontMetrics mBadgeTextFontMetrics;
    protected Bitmap mBitmapClip;
    protected boolean mDrawableBackgroundClip;
    protected View mTargetView;
    protected float mGravityOffsetX;
    protected float mGravityOffsetY;

    private final Drawable overlay = new BadgeDrawable();
    private final OnLayoutChangeListener boundsListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            overlay.setBounds(0, 0, right - left, bottom - top);
        }
    };

    public QBadgeView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        mBadgeTextSize = 11 * getResources().getDisplayMetrics().scaledDensity;
        mBadgePadding = 5 * density;
        mGravityOffsetX = density;
        mGravityOffsetY = density;
        mBadgeTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mBadgeTextPaint.setColor(Color.WHITE);
        mBadgeTextPaint.setTextSize(mBadgeTextSize);
        mBadgeBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBadgeBackgroundPaint.setColor(0xFFE84E40);
        mBadgeTextFontMetrics = mBadgeTextPaint.getFontMetrics();
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (mTargetView != null) {
            mTargetView.getOverlay().remove(overlay);
            mTargetView.removeOnLayoutChangeListener(boundsListener);
        }
        mTargetView = targetView;
        if (targetView != null) {
            overlay.setBounds(0, 0, targetView.getWidth(), targetView.getHeight());
            targetView.getOverlay().add(overlay);
            targetView.addOnLayoutChangeListener(boundsListener);
            targetView.invalidate();
        }
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        mBadgeNumber = badgeNum;
        if (badgeNum < 0) {
            mBadgeText = "";
        } else if (badgeNum > 99) {
            mBadgeText = mExact ? String.valueOf(badgeNum) : "99+";
        } else if (badgeNum > 0) {
            mBadgeText = String.valueOf(badgeNum);
        } else {
            mBadgeText = null;
        }
        measureText();
        invalidate();
        return this;
    }

    private void measureText() {
        mBadgeTextRect.set(0, 0, 0, 0);
        if (!TextUtils.isEmpty(mBadgeText)) {
            mBadgeTextPaint.setTextSize(mBadgeTextSize);
            mBadgeTextFontMetrics = mBadgeTextPaint.getFontMetrics();
            mBadgeTextRect.right = mBadgeTextPaint.measureText(mBadgeText);
            mBadgeTextRect.bottom = mBadgeTextFontMetrics.descent - mBadgeTextFontMetrics.ascent;
        }
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        float factor = isDpValue ? getResources().getDisplayMetrics().density : 1f;
        mGravityOffsetX = offsetX * factor;
        mGravityOffsetY = offsetY * factor;
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return mBadgeNumber;
    }

    public Badge setExactMode(boolean isExact) {
        mExact = isExact;
        return setBadgeNumber(mBadgeNumber);
    }

    @Override
    public void hide(boolean animate) {
        // The animate argument is ignored, so the badge always vanishes at once; the library plays
        // a hiding animation first when it is true.
        setBadgeNumber(0);
    }

    @Override
    public void invalidate() {
        super.invalidate();
        if (mTargetView != null) {
            mTargetView.invalidate();
        }
    }

    /** Draws the badge in the top-right corner of a box of the given size. */
    protected void drawBadge(Canvas canvas, int width, int height) {
        if (mBadgeText == null) {
            return;
        }
        float right = width - mGravityOffsetX;
        float top = mGravityOffsetY;
        float textWidth = mBadgeTextRect.width();
        float textHeight = mBadgeTextRect.height();
        if (mBadgeText.length() <= 1) {
            float radius = mBadgeText.isEmpty() ? mBadgePadding
                    : Math.max(textWidth, textHeight) / 2f + mBadgePadding * 0.5f;
            mBadgeBackgroundRect.set(right - 2 * radius, top, right, top + 2 * radius);
        } else {
            float w = textWidth + 2 * mBadgePadding;
            float h = textHeight + mBadgePadding;
            mBadgeBackgroundRect.set(right - w, top, right, top + h);
        }
        if (mDrawableBackgroundClip && mBitmapClip != null && !mBitmapClip.isRecycled()) {
            canvas.drawBitmap(mBitmapClip, null, mBadgeBackgroundRect, null);
        } else {
            float r = mBadgeBackgroundRect.height() / 2f;
            canvas.drawRoundRect(mBadgeBackgroundRect, r, r, mBadgeBackgroundPaint);
        }
        if (!mBadgeText.isEmpty()) {
            float baseline = mBadgeBackgroundRect.centerY()
                    - (mBadgeTextFontMetrics.ascent + mBadgeTextFontMetrics.descent) / 2f;
            canvas.drawText(mBadgeText, mBadgeBackgroundRect.centerX() - textWidth / 2f, baseline, mBadgeTextPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBadge(canvas, getWidth(), getHeight());
    }

    /** The badge as a drawable in the target's overlay. */
    private class BadgeDrawable extends Drawable {
        @Override
        public void draw(Canvas canvas) {
            drawBadge(canvas, getBounds().width(), getBounds().height());
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
