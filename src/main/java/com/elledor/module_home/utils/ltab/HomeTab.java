/*
 * Builds a row of equal-width tabs, each a vertical stack of a Glide-loaded icon over a label, and
 * marks at most one of them as selected. setupWithViewPager turns the stored texts, URL arrays,
 * colors and sizes into child views and fills the icons and texts arrays. Clicks and pager page
 * changes both end in select, which reloads every icon from the selected or normal URL array and
 * recolors every label. currentIndex is the shared state that lets select skip a repeated call for
 * the same index.
 */
package com.elledor.module_home.utils.ltab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

/**
 * 首页底部导航栏：每个标签一张网络图标加一行文字，选中与未选中各用一套图标和颜色。
 * The setters only store values; setupWithViewPager builds the tabs from them, so it is called
 * last. Tab i switches the pager to page i, and a page change marks tab i as selected.
 */
public class HomeTab extends LinearLayout {

    private String[] seleUrls;
    private String[] normalUrls;
    private String[] dataText;
    private int imgPadding = 0;
    private int seleColor = 0xFF333333;
    private int normalColor = 0xFF999999;
    private int textSize = 12;
    private int imageWidth = LayoutParams.WRAP_CONTENT;
    private int imageHeight = LayoutParams.WRAP_CONTENT;

    private ViewPager viewPager;
    /**
     * Empty arrays rather than null, so a select before setup loops zero times instead of
     * throwing.
     */
    private ImageView[] icons = new ImageView[0];
    private TextView[] texts = new TextView[0];
    /**
     * -1 matches no valid index, so the first select after a build always runs.
     */
    private int currentIndex = -1;

    public HomeTab(Context context) {
        this(context, null);
    }

    public HomeTab(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setSeleUrls(String[] seleUrls) {
        this.seleUrls = seleUrls;
    }

    public void setNormalUrls(String[] normalUrls) {
        this.normalUrls = normalUrls;
    }

    /**
     * The value is in pixels, applied to all four sides of each icon.
     */
    public void setImgPaddint(int padding) {
        this.imgPadding = padding;
    }

    public void setSeleColor(int seleColor) {
        this.seleColor = seleColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setDataText(String[] dataText) {
        this.dataText = dataText;
    }

    /**
     * Read as sp (COMPLEX_UNIT_SP), not pixels.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * Pixel sizes or LayoutParams constants; WRAP_CONTENT is the default for both.
     */
    public void setImageSize(int width, int height) {
        this.imageWidth = width;
        this.imageHeight = height;
    }

    /**
     * 按已设置的文字、图标与颜色生成标签，并与 viewPager 双向联动
     */
    public void setupWithViewPager(ViewPager pager) {
        this.viewPager = pager;
        // Drops tabs from an earlier setup, so a second call rebuilds the row instead of appending
        // to it.
        removeAllViews();
        // The tab count follows dataText alone, and null gives no tabs; URL arrays shorter than
        // this make later icons load null.
        int count = dataText == null ? 0 : dataText.length;
        icons = new ImageView[count];
        texts = new TextView[count];
        for (int i = 0; i < count; i++) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            icon.setPadding(imgPadding, imgPadding, imgPadding, imgPadding);
            item.addView(icon, new LayoutParams(imageWidth, imageHeight));
            TextView text = new TextView(getContext());
            text.setText(dataText[i]);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            text.setGravity(Gravity.CENTER);
            item.addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            final int index = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(index);
                    }
                    select(index);
                }
            });
            // Width 0 with weight 1 splits the row evenly, e.g. 4 tabs in a 1080px row get 270px
            // each.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            icons[i] = icon;
            texts[i] = text;
        }
        // Reset so the select below always paints the new views, even when the index equals the
        // one chosen before the rebuild.
        currentIndex = -1;
        if (pager != null) {
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    select(position);
                }
            });
            // Marks the tab for the pager's current page, or the first tab when there is no pager.
            select(pager.getCurrentItem());
        } else {
            select(0);
        }
    }

    /**
     * 当前选中的标签，未建立标签时为 -1
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    private void select(int index) {
        // With a click, setCurrentItem fires onPageSelected(index) first; the click's own
        // select(index) then returns here without reloading.
        if (index == currentIndex) {
            return;
        }
        currentIndex = index;
        // Every tab is redrawn, not only the old and new ones, so an index outside 0..count-1
        // leaves all tabs unselected.
        for (int i = 0; i < icons.length; i++) {
            boolean selected = i == index;
            String[] urls = selected ? seleUrls : normalUrls;
            String url = urls != null && i < urls.length ? urls[i] : null;
            Glide.with(getContext()).load(url).into(icons[i]);
            texts[i].setTextColor(selected ? seleColor : normalColor);
            // The selected state lets selector drawables or color lists on these views follow the
            // tab.
            icons[i].setSelected(selected);
            texts[i].setSelected(selected);
        }
    }
}
