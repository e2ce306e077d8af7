/*
 * Stand-in for XBanner (com.stx.xhb.xbanner), served only from JitPack: a swipeable banner (a
 * ViewPager) of one page per model, each page inflated from the given layout or a plain ImageView,
 * filled by the caller's XBannerAdapter; a tap on a page reports its model. It does not turn pages
 * by itself.
 */
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends RelativeLayout {

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    private final ViewPager viewPager;
    private final List<Object> models = new ArrayList<>();
    private int layoutResId;
    private XBannerAdapter adapter;
    private OnItemClickListener clickListener;

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setData(int layoutResId, List<?> models, List<String> tips) {
        // The tips list is ignored in this stub, while XBanner can show each tip as the page's
        // title text.
        this.layoutResId = layoutResId;
        this.models.clear();
        if (models != null) {
            this.models.addAll(models);
        }
        refresh();
    }

    public void setData(List<?> models, List<String> tips) {
        setData(0, models, tips);
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
        refresh();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setPageTransformer(Transformer transformer) {
        if (transformer == Transformer.Scale) {
            viewPager.setPageTransformer(true, (page, position) -> {
                float scale = Math.max(0.85f, 1 - Math.abs(position) * 0.15f);
                page.setScaleX(scale);
                page.setScaleY(scale);
            });
        } else {
            // Any transformer kind other than Scale removes the page transformer here, so pages
            // just slide. XBanner gives each of its transformer kinds its own page animation.
            viewPager.setPageTransformer(false, null);
        }
    }

    private void refresh() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return models.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page;
                if (layoutResId != 0) {
                    page = LayoutInflater.from(getContext()).inflate(layoutResId, container, false);
                } else {
                    ImageView image = new ImageView(getContext());
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    page = image;
                }
                Object model = models.get(position);
                if (adapter != null) {
                    adapter.loadBanner(XBanner.this, model, page, position);
                }
                page.setOnClickListener(v -> {
                    if (clickListener != null) {
                        clickListener.onItemClick(XBanner.this, model, v, position);
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }
}
