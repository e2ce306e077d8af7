/*
 * Stand-in for the LikeButton library (com.like), served from JitPack and not on any reachable
 * registry. Own code: a heart that a tap turns on and off (red when liked, grey when not) and that
 * tells its listener; setLiked changes the state without telling.
 */
package com.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LikeButton extends View implements View.OnClickListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean liked;
    private OnLikeListener listener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        listener = likeListener;
    }

    public void setLiked(Boolean status) {
        liked = status != null && status;
        invalidate();
    }

    @Override
    public void onClick(View v) {
        if (!isEnabled()) {
            return;
        }
        setLiked(!liked);
        if (listener != null) {
            if (liked) {
                listener.liked(this);
            } else {
                listener.unLiked(this);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(liked ? 0xFFE53935 : 0xFF9E9E9E);
        float r = Math.min(getWidth(), getHeight()) / 3f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
    }
}
