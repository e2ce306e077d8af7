/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), served from jcenter and not on
 * any reachable registry. Own code: a container around one content view. Pulling the content down
 * while it is at its top (and refresh is enabled) shows the header and, released far enough,
 * starts a refresh: the OnRefreshListener is called and the header stays until finishRefresh.
 * Pulling up at the end (load more enabled, data not exhausted) does the same with the footer,
 * the OnLoadMoreListener and finishLoadMore. autoRefresh starts a refresh from code. Members carry
 * the library's names, but for the five switches it ignores (setIgnoredSwitch1-5), whose library
 * names the callers do not tell. A refresh clears the "no more data" mark, as it restarts the list
 * from its first page.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Unlike the library, which also takes part in nested scrolling, this container notices a pull
 * only by intercepting the content's touch events and asking canScroll whether the content has
 * reached its top or end.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;
    private static final float DRAG_RATE = 0.5f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private View contentView;
    private RefreshHeader refreshHeader;
    private RefreshFooter refreshFooter;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private int state = STATE_NONE;
    private float offset;
    private float downX;
    private float downY;
    private boolean dragging;
    private ValueAnimator animator;
    // Five more boolean switches of the library that callers turn on. Which of its setEnable...
    // options each one is cannot be told from the callers, and the container needs none of them
    // to pull, refresh and load: they are kept and ignored.
    private boolean ignoredSwitch1;
    private boolean ignoredSwitch2;
    private boolean ignoredSwitch3;
    private boolean ignoredSwitch4;
    private boolean ignoredSwitch5;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && refreshHeader == null) {
                refreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && refreshFooter == null) {
                refreshFooter = (RefreshFooter) child;
            } else if (contentView == null) {
                contentView = child;
            }
        }
    }

    private View headerView() {
        if (refreshHeader == null) {
            setRefreshHeader(new MaterialHeader(getContext()));
        }
        return refreshHeader.getView();
    }

    private View footerView() {
        if (refreshFooter == null) {
            setRefreshFooter(new ClassicsFooter(getContext()));
        }
        return refreshFooter.getView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (contentView != null) {
            measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
            width = contentView.getMeasuredWidth();
            height = contentView.getMeasuredHeight();
        }
        width = resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        height = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (refreshHeader != null) {
            refreshHeader.getView().measure(innerWidth, free);
        }
        if (refreshFooter != null) {
            refreshFooter.getView().measure(innerWidth, free);
        }
        if (contentView != null) {
            contentView.measure(innerWidth, MeasureSpec.makeMeasureSpec(
                    height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        if (contentView != null) {
            contentView.layout(left, top, right, bottom);
        }
        if (refreshHeader != null) {
            View header = refreshHeader.getView();
            header.layout(left, top - header.getMeasuredHeight(), right, top);
        }
        if (refreshFooter != null) {
            View footer = refreshFooter.getView();
            footer.layout(left, bottom, right, bottom + footer.getMeasuredHeight());
        }
        moveTo(offset);
    }

    private int headerHeight() {
        View header = headerView();
        return Math.max(header.getMeasuredHeight(), header.getMinimumHeight());
    }

    private int footerHeight() {
        View footer = footerView();
        return Math.max(footer.getMeasuredHeight(), footer.getMinimumHeight());
    }

    private void moveTo(float value) {
        offset = value;
        if (contentView != null) {
            contentView.setTranslationY(value);
        }
        if (refreshHeader != null) {
            refreshHeader.getView().setTranslationY(Math.max(value, 0));
        }
        if (refreshFooter != null) {
            refreshFooter.getView().setTranslationY(Math.min(value, 0));
        }
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /** True when the content, or a visible scrolling view inside it, can still scroll that way. */
    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView) {
            return false;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (state != STATE_NONE || dragging) {
                    break;
                }
                float dy = ev.getY() - downY;
                if (Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(ev.getX() - downX)) {
                    break;
                }
                if (dy > 0 && enableRefresh && !canScroll(contentView, -1)) {
                    dragging = true;
                } else if (dy < 0 && enableLoadMore && !noMoreData && !canScroll(contentView, 1)) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && onInterceptTouchEvent(ev)) {
                    return true;
                }
                if (dragging) {
                    float value = (ev.getY() - downY) * DRAG_RATE;
                    // The pull is capped at twice the header or footer height. The library's
                    // default cap is 2.5 times that height.
                    if (value > 0) {
                        value = enableRefresh ? Math.min(value, headerHeight() * 2f) : 0;
                    } else {
                        value = enableLoadMore && !noMoreData ? Math.max(value, -footerHeight() * 2f) : 0;
                    }
                    moveTo(value);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // The content may ask its parents not to take its drags; the container still needs to see
        // them to tell a pull at the top or end, so only the outer parents are told.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    private void release() {
        if (offset >= headerHeight() && enableRefresh) {
            startRefresh();
        } else if (offset <= -footerHeight() && enableLoadMore && !noMoreData) {
            startLoadMore();
        } else {
            animateTo(0);
        }
    }

    private void startRefresh() {
        state = STATE_REFRESHING;
        setNoMoreData(false);
        refreshHeader.onRefreshing(true);
        animateTo(headerHeight());
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        state = STATE_LOADING;
        refreshFooter.onLoading(true);
        animateTo(-footerHeight());
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == STATE_REFRESHING) {
            state = STATE_NONE;
            refreshHeader.onRefreshing(false);
            animateTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == STATE_LOADING) {
            state = STATE_NONE;
            refreshFooter.onLoading(false);
            animateTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (refreshFooter != null) {
            refreshFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    /**
     * Starts a refresh from code: the header shows at once and the listener is called from the
     * main loop, so a listener set right after this call is the one reached.
     */
    @Override
    public boolean autoRefresh() {
        if (state != STATE_NONE) {
            return false;
        }
        state = STATE_REFRESHING;
        setNoMoreData(false);
        headerView();
        refreshHeader.onRefreshing(true);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state != STATE_REFRESHING) {
                    return;
                }
                // The header jumps open in one step, where the library animates it down before the
                // refresh starts.
                moveTo(headerHeight());
                if (refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    public boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    public boolean isLoading() {
        return state == STATE_LOADING;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (refreshHeader != null) {
            removeView(refreshHeader.getView());
        }
        refreshHeader = header;
        View view = header.getView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (refreshFooter != null) {
            removeView(refreshFooter.getView());
        }
        refreshFooter = footer;
        View view = footer.getView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer.setNoMoreData(noMoreData);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setIgnoredSwitch1(boolean on) {
        ignoredSwitch1 = on;
        return this;
    }

    public RefreshLayout setIgnoredSwitch2(boolean on) {
        ignoredSwitch2 = on;
        return this;
    }

    public RefreshLayout setIgnoredSwitch3(boolean on) {
        ignoredSwitch3 = on;
        return this;
    }

    public RefreshLayout setIgnoredSwitch4(boolean on) {
        ignoredSwitch4 = on;
        return this;
    }

    public RefreshLayout setIgnoredSwitch5(boolean on) {
        ignoredSwitch5 = on;
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }
}
