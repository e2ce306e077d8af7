/*
 * A badge view that replaces the parent's number formatting and bubble bitmap. setBadgeNumber
 * picks the text, measureBadgeText measures it and then calls buildBadgeBitmap, which draws a
 * circle for empty or single-character text and a pill shape otherwise. All the fields it uses
 * come from QBadgeView.
 */
package com.elledor.webtv.commonlib.utils.view.editbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MBadgeView extends QBadgeView {
    public MBadgeView(Context context) {
        super(context);
    }

    /**
     * An empty or null text gives a zero-size rectangle; otherwise the width is the measured text
     * width and the height is descent minus ascent at the badge text size.
     */
    private void measureBadgeText() {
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

        buildBadgeBitmap();
    }

    /**
     * Called only from buildBadgeBitmap after its null check. Empty text gives a dot of padding
     * radius; one character uses half its larger side plus half the padding, so the bubble stays
     * round.
     */
    private float getBadgeCircleRadius() {
        if (mBadgeText.isEmpty()) {
            return mBadgePadding;
        }
        if (mBadgeText.length() == 1) {
            //中心点偏移
            if (mBadgeTextRect.height() > mBadgeTextRect.width()) {
                return mBadgeTextRect.height() / 2f + mBadgePadding * 0.5f;
            } else {
                return mBadgeTextRect.width() / 2f + mBadgePadding * 0.5f;
            }
        }
        return mBadgeBackgroundRect.height() / 2f;
    }


    private void buildBadgeBitmap() {
        // A null text, set for zero, means no badge, so no bitmap is built and any earlier bitmap
        // is kept.
        if (mBadgeText == null) return;
        if (!mDrawableBackgroundClip) {
            return;
        }
        // The previous bitmap is recycled before it is replaced, to free its memory.
        if (mBitmapClip != null && !mBitmapClip.isRecycled()) {
            mBitmapClip.recycle();
        }

        //圆半径
        float radius = getBadgeCircleRadius();
        if (mBadgeText.isEmpty() || mBadgeText.length() == 1) {
            //圆点、单个字符都是正圆
            int radiusInt = (int) (radius * 2);
            mBitmapClip = Bitmap.createBitmap(radiusInt, radiusInt, Bitmap.Config.ARGB_4444);
            //创建画布
            Canvas canvas = new Canvas(mBitmapClip);
            //绘制气泡
            canvas.drawCircle(canvas.getWidth() / 2f, canvas.getHeight() / 2f, canvas.getWidth() / 2f, mBadgeBackgroundPaint);
        } else {
            //多个字符，则绘制圆角矩形
            mBitmapClip = Bitmap.createBitmap((int) (mBadgeTextRect.width() + 2 * mBadgePadding), (int) (mBadgeTextRect.height() + mBadgePadding), Bitmap.Config.ARGB_4444);
            //创建画布
            Canvas canvas = new Canvas(mBitmapClip);
            //绘制气泡
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                canvas.drawRoundRect(0, 0, canvas.getWidth(), canvas.getHeight(), canvas.getHeight() / 2f, canvas.getHeight() / 2f, mBadgeBackgroundPaint);
            else
                canvas.drawRoundRect(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), canvas.getHeight() / 2f, canvas.getHeight() / 2f, mBadgeBackgroundPaint);
        }
    }


    /**
     * Sets the text, remeasures and redraws, for example -3 gives an empty dot, 0 gives no badge,
     * 45 gives "45", 1500 gives "999+" and 23000 gives "2w+"; in exact mode values above 999 show
     * in full.
     */
    @Override
    public Badge setBadgeNumber(int num) {
        mBadgeNumber = num;
        if (num < 0) {   //num小于0时显示空文本
            String bageNum = "";
            mBadgeText = bageNum;
        } else if( num / 10000 > 0){
            mBadgeText = mExact ? String.valueOf(num) : this.mBadgeNumber / 10000 + "w+";
        }else {
            if (num > 999) {
                mBadgeText = mExact ? String.valueOf(num) : "999+";   //num大于999时，精确模式显示num，否则显示999+
            } else if (num > 0 && num <= 999) {
                String bageNum = String.valueOf(num);
                mBadgeText = bageNum;
            } else if (num == 0) {
                mBadgeText = null;
            }
        }
        measureBadgeText();
        invalidate();
        return this;
    }
}
