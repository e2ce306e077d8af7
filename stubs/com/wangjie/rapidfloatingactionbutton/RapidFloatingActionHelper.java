/*
 * Stand-in for RapidFloatingActionButton (JitPack/jcenter): joins layout, button and content; a
 * tap on the button shows the content's labels above it, build() sets it up, collapseContent()
 * closes the menu.
 */
package com.wangjie.rapidfloatingactionbutton;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RapidFloatingActionContentLabelList;

public class RapidFloatingActionHelper {
    private final RapidFloatingActionLayout layout;
    private final RapidFloatingActionButton button;
    private final RapidFloatingActionContentLabelList content;
    private boolean open;

    public RapidFloatingActionHelper(Context context, RapidFloatingActionLayout layout,
                                     RapidFloatingActionButton button, RapidFloatingActionContentLabelList content) {
        this.layout = layout;
        this.button = button;
        this.content = content;
    }

    public RapidFloatingActionHelper build() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);
        params.bottomMargin = (int) (90 * layout.getResources().getDisplayMetrics().density);
        params.rightMargin = (int) (20 * layout.getResources().getDisplayMetrics().density);
        content.setVisibility(View.GONE);
        layout.addView(content, params);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (open) {
                    collapseContent();
                } else {
                    open = true;
                    content.setVisibility(View.VISIBLE);
                }
            }
        });
        return this;
    }

    public void collapseContent() {
        open = false;
        content.setVisibility(View.GONE);
    }
}
