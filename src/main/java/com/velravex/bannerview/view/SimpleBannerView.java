/*
 * When looping with at least two items, the adapter offers count × 400 virtual pages and starts at
 * count × 200. Each virtual position maps to real item position % count, which drives the holders,
 * dots, title and click index. Auto-turning rests on two flags: canTurn says turning is wanted,
 * and turning says a turnTask is posted on the main-thread handler. Touch, attach and detach pause
 * and resume the timer through turning while canTurn is kept. setPages and setPageIndicator both
 * rebuild the dots, so they work in either order.
 */
package com.velravex.bannerview.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velravex.bannerview.holder.SimpleHolder;
import com.velravex.bannerview.holder.SimpleHolderCreator;
import com.velravex.bannerview.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner that pages through a list with a ViewPager. Pages are built by the holders a
 * SimpleHolderCreator makes; an optional row of indicator dots and a title line sit over the bottom
 * edge. With canLoop the pages wrap around, and startTurning moves to the next page on a timer
 * that pauses while the user touches the banner.
 * The setters return the banner so they can be chained.
 */
public class SimpleBannerView<T> extends RelativeLayout {

    /**
     * Decides where the dot row sits in the bottom bar relative to the title.
     */
    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    /**
     * Pages offered on each side of the real ones when looping, so the user can swipe far both
     * ways before reaching an end.
     */
    private static final int LOOP_ROUNDS = 200;

    private final BannerViewPager viewPager;
    private final LinearLayout bottomBar;
    private final TextView titleView;
    private final LinearLayout indicatorLayout;
    /**
     * Main-looper handler, so turnTask always runs on the UI thread whichever thread started
     * turning.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The banner's own copy of the items. setPages refills it, so later changes to the caller's
     * list do not show.
     */
    private final List<T> data = new ArrayList<>();
    /**
     * One dot per real item, in item order. Empty when indicators are off or there are fewer than
     * two items.
     */
    private final List<ImageView> dots = new ArrayList<>();

    private SimpleHolderCreator holderCreator;
    private OnItemClickListener onItemClickListener;
    private int[] indicatorRes;
    private String[] titles;
    /**
     * Title used for any page that has no entry in titles.
     */
    private String textBanner;

    /**
     * Takes effect only with two or more items; see looping().
     */
    private boolean canLoop = true;
    /**
     * Kept apart from turning so a touch or detach can pause the timer without losing the wish to
     * turn.
     */
    private boolean canTurn = false;
    private boolean turning = false;
    private boolean turnAfterTouch = true;
    private boolean pointViewVisible = true;
    /**
     * Milliseconds between turns.
     */
    private long turningInterval = 3000;

    /**
     * Each run posts itself again. Stopping therefore needs both turning = false and
     * removeCallbacks, or the chain continues.
     */
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting ends the chain. With fewer than two items the timer
            // stops on its own.
            if (!turning || !canTurn || getRealCount() < 2) return;
            // Moves one virtual page forward.
            int next = viewPager.getCurrentItem() + 1;
            // Example: 3 looping items give 1200 pages. From 1199 (real 2), next is 1200, past the
            // end.
            if (next >= viewPager.getAdapter().getCount()) {
                // Jumps without animation back to startItem() 600, which shows real item 0 (600 %
                // 3), so the wrap looks like a normal step. Without looping it goes back to page
                // 0.
                next = canLoop ? startItem() : 0;
                viewPager.setCurrentItem(next, false);
            } else {
                // Inside the range the move is animated.
                viewPager.setCurrentItem(next, true);
            }
            // Schedules the next turn one full interval later.
            handler.postDelayed(this, turningInterval);
        }
    };

    public SimpleBannerView(Context context) {
        this(context, null);
    }

    public SimpleBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new BannerViewPager(context);
        viewPager.setId(View.generateViewId());
        // Added first, so the bottom bar added after it draws on top of the pages.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(8);
        bottomBar.setPadding(padding, dp(4), padding, dp(4));
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Pins the title and dot row over the banner's bottom edge.
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottomBar, barParams);

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setVisibility(GONE);
        // Zero width with weight 1 lets the title take the space the dots leave and ellipsize,
        // while the dots keep their size.
        bottomBar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.addView(indicatorLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The pager reports virtual positions, so these are mapped to real ones before the
                // dots and title change.
                showPage(toRealPosition(position));
            }
        });
    }

    /**
     * Sets the pages: the creator makes one holder per page, and each holder shows one item.
     */
    public SimpleBannerView<T> setPages(SimpleHolderCreator holderCreator, List<T> data) {
        // The creator must be set before the adapter below starts instantiating pages.
        this.holderCreator = holderCreator;
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        // A fresh adapter every call, so all old pages are dropped.
        viewPager.setAdapter(new BannerAdapter());
        // Example: 5 looping items start at 1000 of 2000, so the user can swipe 1000 pages either
        // way. With one item or canLoop false it starts at 0.
        viewPager.setCurrentItem(startItem(), false);
        // Rebuilds the dots for the new item count.
        buildDots();
        // startItem always maps to real item 0 (count × 200 % count is 0), so page 0's dot and
        // title are shown.
        showPage(0);
        return this;
    }

    /**
     * Shows one fixed title over the banner, for a banner with a single page.
     */
    public void setTextBanner(String text) {
        // Also stored for showPage, which falls back to it when titles has no entry for a page.
        // Later page changes keep this text.
        this.textBanner = text;
        titleView.setText(text);
        titleView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public SimpleBannerView<T> setCanLoop(boolean canLoop) {
        // Skips the reset so the current page is not moved.
        if (this.canLoop == canLoop) return this;
        // Captures the real item so it stays on screen. Example with 3 items: at 601 (real 1),
        // turning looping off goes to page 1, and turning it back on goes to 600 + 1.
        int real = toRealPosition(viewPager.getCurrentItem());
        this.canLoop = canLoop;
        if (viewPager.getAdapter() != null) {
            // Makes the pager re-read getCount. getItemPosition returning POSITION_NONE rebuilds
            // every page.
            viewPager.getAdapter().notifyDataSetChanged();
            viewPager.setCurrentItem(startItem() + real, false);
        }
        return this;
    }

    /**
     * Turns the pages every interval milliseconds until stopTurning.
     */
    public SimpleBannerView<T> startTurning(long interval) {
        // Stops first, so at most one turnTask is posted and the new interval applies.
        if (turning) {
            stopTurning();
        }
        turningInterval = interval;
        // Starting also marks turning as wanted, so later touches and re-attaches resume it.
        canTurn = true;
        turning = true;
        // The first turn comes after one full interval, not immediately.
        handler.postDelayed(turnTask, interval);
        return this;
    }

    public void stopTurning() {
        turning = false;
        // Drops the pending run but leaves canTurn, so a touch release or re-attach can start
        // again.
        handler.removeCallbacks(turnTask);
    }

    /**
     * Lets the timer turn pages (true) or holds them (false).
     */
    public SimpleBannerView<T> setCanTurn(boolean canTurn) {
        this.canTurn = canTurn;
        // Starts only if nothing is posted yet, so no second timer chain begins.
        if (canTurn && !turning) {
            startTurning(turningInterval);
        } else if (!canTurn) {
            stopTurning();
        }
        return this;
    }

    /**
     * Whether turning starts again when the user lets go of the banner.
     */
    public SimpleBannerView<T> setTurnAfterTouch(boolean turnAfterTouch) {
        this.turnAfterTouch = turnAfterTouch;
        return this;
    }

    /**
     * Indicator dots: res[0] for the other pages, res[1] for the current one; titles[i] is shown
     * for page i.
     */
    public SimpleBannerView<T> setPageIndicator(int[] res, String[] titles) {
        this.indicatorRes = res;
        this.titles = titles;
        buildDots();
        showPage(toRealPosition(viewPager.getCurrentItem()));
        return this;
    }

    public SimpleBannerView<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        // LEFT puts the dots before the title and RIGHT (the default branch) puts them after it.
        // CENTER only changes gravity and keeps whatever order the row already has.
        switch (align) {
            case ALIGN_PARENT_LEFT:
                bottomBar.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                bottomBar.removeView(indicatorLayout);
                bottomBar.addView(indicatorLayout, 0);
                break;
            case CENTER_HORIZONTAL:
                bottomBar.setGravity(Gravity.CENTER);
                break;
            default:
                bottomBar.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                bottomBar.removeView(indicatorLayout);
                bottomBar.addView(indicatorLayout);
                break;
        }
        return this;
    }

    public SimpleBannerView<T> setPointViewVisible(boolean visible) {
        this.pointViewVisible = visible;
        // buildDots applies this flag again after every rebuild, so the setting survives new
        // pages.
        indicatorLayout.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /**
     * false stops the user from swiping; the timer still turns the pages.
     */
    public SimpleBannerView<T> setManualPageable(boolean manualPageable) {
        // Only blocks touch. setCurrentItem from the timer still moves the pages.
        viewPager.manualPageable = manualPageable;
        return this;
    }

    public SimpleBannerView<T> setPageTransformer(ViewPager.PageTransformer transformer) {
        // true reverses drawing order, so later pages draw beneath earlier ones while the
        // transformer runs.
        viewPager.setPageTransformer(true, transformer);
        return this;
    }

    public SimpleBannerView<T> setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Any finger down anywhere in the banner, including on a child, pauses turning, because
        // this sees the event before the children do.
        if (action == MotionEvent.ACTION_DOWN) {
            if (turning) {
                stopTurning();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Resumes only when turning is wanted, resuming after touch is allowed, and nothing is
            // posted. The next turn waits a full interval.
            if (canTurn && turnAfterTouch && !turning) {
                startTurning(turningInterval);
            }
        }
        // The event still goes on, so swipes and page clicks keep working.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes turning that was wanted before the banner left the window.
        if (canTurn && !turning) {
            startTurning(turningInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // canTurn is kept, so turning resumes when the banner is attached again
        stopTurning();
        super.onDetachedFromWindow();
    }

    private int getRealCount() {
        return data.size();
    }

    private boolean looping() {
        // A single item never loops, so there are no copies to swipe to.
        return canLoop && getRealCount() > 1;
    }

    private int startItem() {
        // Example: 4 looping items start at 800. Otherwise the start is 0.
        return looping() ? getRealCount() * LOOP_ROUNDS : 0;
    }

    private int toRealPosition(int position) {
        int count = getRealCount();
        // With no items this returns 0 instead of dividing by zero. Virtual positions are never
        // negative, so % gives 0 to count − 1.
        return count == 0 ? 0 : position % count;
    }

    private void buildDots() {
        indicatorLayout.removeAllViews();
        dots.clear();
        // Dots need two drawables and at least two items. Otherwise the row is left empty.
        if (indicatorRes == null || indicatorRes.length < 2 || getRealCount() < 2) return;
        for (int i = 0; i < getRealCount(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            dot.setImageResource(indicatorRes[0]);
            indicatorLayout.addView(dot, params);
            dots.add(dot);
        }
        // Re-applies pointViewVisible after each rebuild.
        indicatorLayout.setVisibility(pointViewVisible ? VISIBLE : GONE);
    }

    private void showPage(int realPosition) {
        // dots is non-empty only when buildDots found at least two drawables, so indicatorRes[1]
        // is safe to read here.
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(i == realPosition ? indicatorRes[1] : indicatorRes[0]);
        }
        // A per-page title wins, then textBanner. With neither, or with an empty text, the title
        // line is hidden.
        String title = null;
        if (titles != null && realPosition < titles.length) {
            title = titles[realPosition];
        } else if (textBanner != null) {
            title = textBanner;
        }
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    private int dp(float value) {
        // Converts dp to pixels for this display; the cast truncates the fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Example: 3 looping items give 3 × 200 × 2 = 1200 pages. Otherwise it is the item
            // count, and 0 when there are no items.
            return looping() ? getRealCount() * LOOP_ROUNDS * 2 : getRealCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Every virtual page shows the item at position % count.
            final int realPosition = toRealPosition(position);
            // A new holder for every instantiated page; holders are not recycled.
            SimpleHolder<T> holder = (SimpleHolder<T>) holderCreator.createHolder();
            View view = holder.createView(getContext());
            // With no items getCount is 0, so this is never reached with an empty list.
            holder.bindView(getContext(), realPosition, data.get(realPosition));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Reports the real item index, not the virtual page.
                        onItemClickListener.onItemClick(realPosition);
                    }
                }
            });
            container.addView(view, new ViewPager.LayoutParams());
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Destroyed pages are only removed from the pager. Their holders are not kept.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Marks every page stale, so notifyDataSetChanged in setCanLoop rebuilds them for the
            // new range.
            return POSITION_NONE;
        }
    }

    /**
     * ViewPager that can refuse the user's swipes.
     */
    private static class BannerViewPager extends ViewPager {
        boolean manualPageable = true;

        BannerViewPager(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // When swiping is off, no touch is consumed, so the pager never drags.
            return manualPageable && super.onTouchEvent(ev);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Never intercepting leaves taps to the page views, so clicks still work while swiping
            // is off.
            return manualPageable && super.onInterceptTouchEvent(ev);
        }
    }
}
