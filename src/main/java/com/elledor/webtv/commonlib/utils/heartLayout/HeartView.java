/*
 * Image view for one heart, shown either from a plain drawable or from a bitmap that draws one
 * drawable tinted on top of another. Like the cached bitmaps, the Paint and Canvas used for
 * tinting are static and shared by all instances. Each tint therefore runs its steps in order on
 * that shared state and resets it when done.
 */
package com.elledor.webtv.commonlib.utils.heartLayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.elledor.webtv.commonlib.R;

@SuppressLint("AppCompatCustomView")
public class HeartView extends ImageView {
    /**
     * The decoded bitmaps are cached statically and shared by every HeartView, with the ids they
     * were decoded from; createTintedBitmap decodes again when a view asks for other ids.
     */
    private static Bitmap heart0Bitmap;
    private static Bitmap heart1Bitmap;
    private static int heart0BitmapId;
    private static int heart1BitmapId;
    private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private static final Canvas canvas = new Canvas();

    /**
     * Default ids used when setColor is called without setDrawables. drawable1 sets the size of
     * the result, and drawable0 is tinted and drawn on top of it.
     */
    private int drawable0 = R.drawable.heart0;
    private int drawable1 = R.drawable.heart1;

    private static Bitmap createBitmapSafely(int width, int height) {
        try {
            // An OutOfMemoryError is logged here and turned into null, which createTintedBitmap
            // then returns to its caller.
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    public HeartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Bitmap createTintedBitmap(int color) {
        if (heart0Bitmap == null || heart0BitmapId != drawable0) {
            heart0Bitmap = BitmapFactory.decodeResource(getResources(), drawable0);
            heart0BitmapId = drawable0;
        }
        if (heart1Bitmap == null || heart1BitmapId != drawable1) {
            heart1Bitmap = BitmapFactory.decodeResource(getResources(), drawable1);
            heart1BitmapId = drawable1;
        }
        Bitmap b0 = heart0Bitmap;
        Bitmap b1 = heart1Bitmap;
        // The output takes the size of drawable1's bitmap, which is drawn untinted as the base.
        Bitmap bitmap = createBitmapSafely(b1.getWidth(), b1.getHeight());
        if (bitmap == null) {
            return null;
        }
        canvas.setBitmap(bitmap);
        canvas.drawBitmap(b1, 0, 0, paint);
        // SRC_ATOP paints the color over drawable0's visible pixels and keeps their alpha. The
        // heart is centred, so 80x70 over 100x90 is drawn at (10, 10).
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(b0, (b1.getWidth() - b0.getWidth()) / 2.0f, (b1.getHeight() - b0.getHeight()) / 2.0f, paint);
        // Clearing the filter and detaching the bitmap leave the shared Paint and Canvas as the
        // next call expects them.
        paint.setColorFilter(null);
        canvas.setBitmap(null);
        return bitmap;
    }

    /**
     * The shared cache is checked against the new ids when the tinted bitmap is made.
     */
    public void setDrawables(int color, int heart, int mask) {
        drawable0 = heart;
        drawable1 = mask;
        setColor(color);
    }

    public void setColor(int color) {
        Bitmap bitmap = createTintedBitmap(color);
        setImageDrawable(new BitmapDrawable(getResources(), bitmap));
    }

    public void setDrawable(int drawable) {
        // Decoded on every call, bypassing the shared cache, and drawn without any tint.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawable);
        setImageDrawable(new BitmapDrawable(getResources(), bitmap));
    }

    public HeartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HeartView(Context context) {
        super(context);
    }
}
