/*
 * Stand-in for RapidFloatingActionButton (JitPack/jcenter): the menu, a column of entries (icon
 * and label); a tap on either tells the listener with the entry's position. setItems sets the
 * items; the icon shadow's radius, offsets and colour are taken and not drawn.
 */
package com.wangjie.rapidfloatingactionbutton.contentimpl.labellist;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class RapidFloatingActionContentLabelList extends LinearLayout {
    private OnRapidFloatingActionContentLabelListListener listener;

    public RapidFloatingActionContentLabelList(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
    }

    public void setOnRapidFloatingActionContentLabelListListener(OnRapidFloatingActionContentLabelListListener listener) {
        this.listener = listener;
    }

    public RapidFloatingActionContentLabelList setItems(List<RFACLabelItem> items) {
        removeAllViews();
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final RFACLabelItem item = items.get(i);
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            TextView label = new TextView(getContext());
            label.setText(item.getLabel());
            label.setTextColor(item.getLabelColor());
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getLabelSizeSp());
            label.setPadding(0, 0, padding, 0);
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(item.getResId());
            row.addView(label);
            row.addView(icon, new LayoutParams(padding * 4, padding * 4));
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRFACItemLabelClick(position, item);
                    }
                }
            });
            icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRFACItemIconClick(position, item);
                    }
                }
            });
            addView(row);
        }
        return this;
    }

    public RapidFloatingActionContentLabelList setIconShadowRadius(int iconShadowRadius) {
        return this;
    }

    public RapidFloatingActionContentLabelList setIconShadowColor(int iconShadowColor) {
        return this;
    }

    public RapidFloatingActionContentLabelList setIconShadowDx(int iconShadowDx) {
        return this;
    }

    public RapidFloatingActionContentLabelList setIconShadowDy(int iconShadowDy) {
        return this;
    }

    public interface OnRapidFloatingActionContentLabelListListener<T> {
        void onRFACItemLabelClick(int position, RFACLabelItem<T> item);

        void onRFACItemIconClick(int position, RFACLabelItem<T> item);
    }
}
