/*
 * A TabView holding one centred TextView whose text, size, colours and top icon come from the
 * TabTitle and TabIcon value objects. The checked flag holds the state; setChecked, setTitle and
 * setIcon all end in refresh, which picks the selected or normal colour and icon from that flag,
 * so they can be called in any order. VerticalTabLayout gives each tab its index through
 * setPosition, then calls selectTab with the chosen index on every tab, and only the tab whose
 * index matches becomes checked.
 */
package com.elledor.webtv.commonlib.utils.vertical;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One tab of VerticalTabLayout: a centred title, with an optional icon above it. Checking the tab
 * switches the title colour and icon to their selected forms.
 */
public class QTabView extends TabView {

    private final TextView titleView;
    /**
     * Never null after construction: the constructor sets a default title and setTitle ignores
     * null, which refresh relies on when it reads the colours.
     */
    private TabTitle title;
    /**
     * May be null, in which case refresh clears the compound drawables.
     */
    private TabIcon icon;
    private boolean checked;
    /**
     * -1 until setPosition is called; VerticalTabLayout passes indexes from 0 up, so an
     * unpositioned tab never matches in selectTab.
     */
    private int position = -1;

    public QTabView(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        // 10 dp in pixels around the title; density 2.0 gives 20 px.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Default title built from the Builder's defaults: empty text, its two colours and 16 sp.
        setTitle(new TabTitle.Builder(context).build());
    }

    public QTabView setTitle(TabTitle title) {
        if (title != null) {
            this.title = title;
            titleView.setText(title.content);
            // The size is in sp, so it follows the user's font scale.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, title.textSize);
            refresh();
        }
        return this;
    }

    public QTabView setIcon(TabIcon icon) {
        this.icon = icon;
        refresh();
        return this;
    }

    /**
     * Gravity of the title inside the tab; 0 keeps it centred.
     */
    public QTabView setTitleGravity(int gravity) {
        if (gravity != 0) {
            titleView.setGravity(gravity);
        }
        return this;
    }

    public TabTitle getTitle() {
        return title;
    }

    public TextView getTitleView() {
        return titleView;
    }

    void setPosition(int position) {
        this.position = position;
    }

    /**
     * Checks this tab when position is its own and unchecks it otherwise.
     */
    @Override
    public TabView selectTab(int position) {
        // VerticalTabLayout calls this with the same position on every tab, so at most one tab
        // ends up checked.
        setChecked(position == this.position);
        return this;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // Keeps the view's selected state in step with checked, so selector drawables and colours
        // on the tab follow it.
        setSelected(checked);
        refresh();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    private void refresh() {
        titleView.setTextColor(checked ? title.colorSelected : title.colorNormal);
        if (icon != null) {
            int res = checked ? icon.selectedIcon : icon.normalIcon;
            // The icon goes in the top slot, above the text; a TabIcon built without setIcon holds
            // 0 for both ids, which shows no icon.
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0);
        } else {
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Text of a tab and its colours when selected and not selected.
     */
    public static class TabTitle {
        public final String content;
        public final int colorSelected;
        public final int colorNormal;
        public final int textSize;

        private TabTitle(Builder builder) {
            this.content = builder.content;
            this.colorSelected = builder.colorSelected;
            this.colorNormal = builder.colorNormal;
            this.textSize = builder.textSize;
        }

        public static class Builder {
            /**
             * Used by the constructor's placeholder title and by any Builder whose setters are not
             * called.
             */
            private String content = "";
            private int colorSelected = 0xFFFF4081;
            private int colorNormal = Color.GRAY;
            private int textSize = 16;

            /**
             * The context argument is not read.
             */
            public Builder(Context context) {
            }

            public Builder setContent(String content) {
                // null becomes an empty string, so setTitle always passes text to setText.
                this.content = content == null ? "" : content;
                return this;
            }

            public Builder setTextColor(int colorSelected, int colorNormal) {
                this.colorSelected = colorSelected;
                this.colorNormal = colorNormal;
                return this;
            }

            /**
             * Size in sp.
             */
            public Builder setTextSize(int sizeSp) {
                this.textSize = sizeSp;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }

    /**
     * Drawable resources shown above the title when the tab is selected and not selected.
     */
    public static class TabIcon {
        public final int selectedIcon;
        public final int normalIcon;

        private TabIcon(Builder builder) {
            this.selectedIcon = builder.selectedIcon;
            this.normalIcon = builder.normalIcon;
        }

        public static class Builder {
            private int selectedIcon;
            private int normalIcon;

            public Builder setIcon(int selectedIcon, int normalIcon) {
                this.selectedIcon = selectedIcon;
                this.normalIcon = normalIcon;
                return this;
            }

            public TabIcon build() {
                return new TabIcon(this);
            }
        }
    }
}
