/*
 * Stand-in for PopupView (com.library), a small segmented "pick one" view from an unpublished/
 * JitPack library not on any reachable registry. Own code: a row of text items of which one is
 * selected; setPostion(i) selects item i, a tap selects it and tells the listener
 * (position, index, text). Its callers use it to choose a font size, so the default items are
 * font sizes, smallest to largest; setItems replaces them.
 */
package com.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PopupView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(int postion, int index, String text);
    }

    private static final String[] DEFAULT_ITEMS = {"超小", "小", "标准", "大", "超大"};

    private String[] items = DEFAULT_ITEMS;
    private int selected = -1;
    private OnItemClickListener listener;

    public PopupView(Context context) {
        this(context, null);
    }

    public PopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        build();
    }

    public void setItems(String[] items) {
        this.items = items;
        build();
    }

    public void setPostion(int position) {
        selected = position;
        refresh();
    }

    public int getPostion() {
        return selected;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private void build() {
        removeAllViews();
        for (int i = 0; i < items.length; i++) {
            final int index = i;
            TextView item = new TextView(getContext());
            item.setText(items[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(12, 8, 12, 8);
            item.setOnClickListener(v -> {
                setPostion(index);
                if (listener != null) {
                    listener.onItemClick(index, index, items[index]);
                }
            });
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView item = (TextView) getChildAt(i);
            boolean on = i == selected;
            item.setTextColor(on ? Color.WHITE : Color.DKGRAY);
            item.setBackgroundColor(on ? 0xFFD32F2F : Color.TRANSPARENT);
        }
    }
}
