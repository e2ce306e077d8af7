/*
 * Stand-in for the BGABanner library (cn.bingoogolapple.bgabanner), served from jcenter and not
 * on any reachable registry. Own code: a swipeable row of full-size images (a ViewPager) for guide
 * screens; banners stacked in one parent keep to the same page. The "enter" view (found in the
 * activity by id) shows only on the last page and calls the GuideDelegate; a "skip" view, when
 * given, shows on the other pages and calls it too.
 */
package cn.bingoogolapple.bgabanner;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class BGABanner extends RelativeLayout {
    private final ViewPager viewPager;
    private final List<Integer> images = new ArrayList<>();
    private View enterView;
    private View skipView;

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGABanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageResource(images.get(position));
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateGuideViews(position);
                syncStackedBanners(position);
            }
        });
    }

    /** Shows one page per drawable resource. */
    public void setData(int... drawableResIds) {
        images.clear();
        for (int resId : drawableResIds) {
            images.add(resId);
        }
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        updateGuideViews(0);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setEnterSkipViewIdAndDelegate(int enterResId, int skipResId, final GuideDelegate delegate) {
        if (!(getContext() instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) getContext();
        enterView = enterResId == 0 ? null : activity.findViewById(enterResId);
        skipView = skipResId == 0 ? null : activity.findViewById(skipResId);
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    delegate.onClickEnterOrSkip();
                }
            }
        };
        if (enterView != null) {
            enterView.setOnClickListener(click);
        }
        if (skipView != null) {
            skipView.setOnClickListener(click);
        }
        updateGuideViews(viewPager.getCurrentItem());
    }

    /**
     * Guide screens stack a foreground banner over a background one; only the top one gets the
     * swipes, so banners sharing a parent turn to the same page together.
     */
    private void syncStackedBanners(int position) {
        if (!(getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View sibling = parent.getChildAt(i);
            if (sibling instanceof BGABanner && sibling != this
                    && ((BGABanner) sibling).viewPager.getCurrentItem() != position
                    && position < ((BGABanner) sibling).images.size()) {
                ((BGABanner) sibling).viewPager.setCurrentItem(position);
            }
        }
    }

    private void updateGuideViews(int position) {
        boolean last = images.isEmpty() || position == images.size() - 1;
        if (enterView != null) {
            enterView.setVisibility(last ? VISIBLE : GONE);
        }
        if (skipView != null) {
            skipView.setVisibility(last ? GONE : VISIBLE);
        }
    }

    public interface GuideDelegate {
        void onClickEnterOrSkip();
    }
}
