package com.elledor.webtv.commonlib.utils.view;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * Makes the links of a TextView tappable without turning the TextView into a scrolling view:
 * set as touch listener it handles only touches that land on a ClickableSpan and lets every other
 * touch go on to the row's own click handling. A press held on a link goes to the row as its long
 * click: to the first view around the text that takes it (a list's row through the list's item long
 * click), and its release clicks no link.
 */
public class NoScrollLinkMovementMethod extends LinkMovementMethod implements View.OnTouchListener {
    private View pressed;
    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            View view = pressed;
            while (view != null && !view.performLongClick()) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!(v instanceof TextView)) {
            return false;
        }
        TextView textView = (TextView) v;
        CharSequence text = textView.getText();
        if (!(text instanceof Spanned)) {
            return false;
        }
        return handleLink(textView, (Spanned) text, event);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        return handleLink(widget, buffer, event);
    }

    private boolean handleLink(TextView widget, Spanned text, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_MOVE) {
            widget.removeCallbacks(longPress);
        }
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        ClickableSpan link = findLink(widget, text, event);
        if (link == null) {
            if (text instanceof Spannable) {
                Selection.removeSelection((Spannable) text);
            }
            return false;
        }
        if (action == MotionEvent.ACTION_UP) {
            if (event.getEventTime() - event.getDownTime() < ViewConfiguration.getLongPressTimeout()) {
                link.onClick(widget);
            }
            return true;
        }
        if (text instanceof Spannable) {
            Selection.setSelection((Spannable) text, text.getSpanStart(link), text.getSpanEnd(link));
        }
        pressed = widget;
        widget.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
        return true;
    }

    private static ClickableSpan findLink(TextView widget, Spanned text, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] links = text.getSpans(offset, offset, ClickableSpan.class);
        return links.length > 0 ? links[0] : null;
    }
}
