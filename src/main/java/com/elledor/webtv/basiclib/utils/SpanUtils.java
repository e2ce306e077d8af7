/*
 * Accumulates one SpannableStringBuilder. pieceStart marks where the last appended piece begins,
 * and each set... call spans from there to the current end, so styles stack on that piece until
 * the next append moves the mark. Images and spaces are a single space character carrying a
 * replacement span. create hands out the builder itself, not a copy, so appending after create
 * changes text already returned.
 */
package com.elledor.webtv.basiclib.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * Builds styled text piece by piece: append starts a new piece, and the set... methods style the
 * piece appended last. create returns the text built so far.
 */
public class SpanUtils {
    /**
     * 0 and 1 match the bottom and baseline values of Android's DynamicDrawableSpan, so they can
     * be passed to ImageSpan as they are; AlignedImageSpan draws 2 and 3 itself.
     */
    public static final int ALIGN_BOTTOM = 0;
    public static final int ALIGN_BASELINE = 1;
    public static final int ALIGN_CENTER = 2;
    public static final int ALIGN_TOP = 3;

    private final Context context;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int pieceStart;

    public SpanUtils(Context context) {
        this.context = context;
    }

    public SpanUtils append(CharSequence text) {
        pieceStart = builder.length();
        builder.append(text == null ? "" : text);
        return this;
    }

    public SpanUtils appendImage(int resId, int align) {
        return appendImage(ContextCompat.getDrawable(context, resId), align);
    }

    public SpanUtils appendImage(Drawable drawable) {
        return appendImage(drawable, ALIGN_CENTER);
    }

    public SpanUtils appendImage(Drawable drawable, int align) {
        // The mark moves before the null check, so after a missing drawable the set... calls style
        // nothing rather than the previous piece.
        pieceStart = builder.length();
        if (drawable == null) {
            return this;
        }
        // ImageSpan measures and draws by the bounds, so a drawable without bounds gets its
        // intrinsic size; bounds set by the caller are kept.
        if (drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        builder.append(" ");
        builder.setSpan(new AlignedImageSpan(drawable, align), pieceStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * A blank of the given width in pixels.
     */
    public SpanUtils appendSpace(int size) {
        pieceStart = builder.length();
        builder.append(" ");
        builder.setSpan(new SpaceSpan(size), pieceStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils setSpans(Object... spans) {
        if (spans != null) {
            for (Object span : spans) {
                applyToPiece(span);
            }
        }
        return this;
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        applyToPiece(clickSpan);
        return this;
    }

    public SpanUtils setBold() {
        applyToPiece(new StyleSpan(Typeface.BOLD));
        return this;
    }

    public SpanUtils setUnderline() {
        applyToPiece(new UnderlineSpan());
        return this;
    }

    /**
     * @param isDp true for dp, false for pixels
     */
    public SpanUtils setFontSize(int size, boolean isDp) {
        applyToPiece(new AbsoluteSizeSpan(size, isDp));
        return this;
    }

    public SpanUtils setTypeface(Typeface typeface) {
        applyToPiece(new TypefaceSpan(typeface));
        return this;
    }

    public SpannableStringBuilder create() {
        return builder;
    }

    private void applyToPiece(Object span) {
        // An empty piece (null or "" text, or a missing image) leaves pieceStart equal to the
        // length, so no span is set. EXCLUSIVE_EXCLUSIVE keeps later appends outside the span.
        if (span != null && pieceStart < builder.length()) {
            builder.setSpan(span, pieceStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static class TypefaceSpan extends MetricAffectingSpan {
        private final Typeface typeface;

        TypefaceSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateMeasureState(@NonNull TextPaint paint) {
            // Setting the typeface for measuring as well as drawing keeps the laid-out widths
            // equal to the drawn glyphs.
            paint.setTypeface(typeface);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setTypeface(typeface);
        }
    }

    private static class SpaceSpan extends ReplacementSpan {
        private final int width;

        SpaceSpan(int width) {
            this.width = width;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Only the width is reported and draw does nothing, so the space character takes
            // exactly the given pixels and stays invisible.
            return width;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        }
    }

    /**
     * Image span that can also sit centred on or at the top of the line.
     */
    private static class AlignedImageSpan extends ImageSpan {
        private final int align;

        AlignedImageSpan(Drawable drawable, int align) {
            // Centre and top pass bottom to ImageSpan, whose drawing they then replace in draw.
            super(drawable, align == ALIGN_BASELINE ? ALIGN_BASELINE : ALIGN_BOTTOM);
            this.align = align;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            if (align != ALIGN_CENTER && align != ALIGN_TOP) {
                super.draw(canvas, text, start, end, x, top, y, bottom, paint);
                return;
            }
            Drawable drawable = getDrawable();
            int height = drawable.getBounds().height();
            // Top puts the image at the line's top, and centre splits the free height evenly: top
            // 0, bottom 40 and a 20-pixel image give 10.
            int transY = align == ALIGN_TOP ? top : top + (bottom - top - height) / 2;
            // save and restore undo the translation, so whatever is drawn after the image is not
            // shifted.
            canvas.save();
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
