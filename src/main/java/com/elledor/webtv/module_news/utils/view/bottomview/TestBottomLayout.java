/*
 * Bottom news panel that shows a title, scrollable content, metadata fields and a bao_layout
 * section, and that the user can drag up and down. dispatchTouchEvent turns each move into an
 * incremental vertical shift, clamps it between minBottom and maxBottom, and then passes the event
 * to the children. setContent sets the text and blocks dragging. It then waits for the next layout
 * pass to measure the content, computes those bounds, and after 800 ms moves the panel down to its
 * hidden position and re-enables dragging. The metadata setters hide their field when given null
 * or empty text.
 */
package com.elledor.webtv.module_news.utils.view.bottomview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elledor.cloud.webtv.module_news.R;

public class TestBottomLayout extends LinearLayout {

    private TextView titleText, contentText, scanText, dateText, sourceText, authorText, pageNumText;

    private LinearLayout titleLayout, baoLayout;
    private int hiddenTop = 0;
    private int baoLayoutTop, baoLayoutBottom; //爆料层的顶部、底部
    private int maxBottom = 0; //自身的最大底部
    private int minBottom; //自身的最小底部
    private Context context;
    /**
     * Set by setContent so that the one-shot layout listener acts only on a pending content
     * change.
     */
    private boolean contentChanged = false;
    private int layoutLeft, layoutTop , layoutRight, layoutBottom;
    private Runnable hideRunnable;

    private final String logTag = "BottomLayout";

    //触摸部分
    private float touchStartX = 0, touchStartY = 0; //上次触摸点的x、y坐标
    private int screenWidth = 0, screenHeight = 0; //设备宽度,高度
    private boolean needsMetrics = true;//首次触碰时计算屏幕尺寸
    private DisplayMetrics displayMetrics; //密度计算支持

    private final int offsetPx = 200; //内容高度偏移量
    private int scrollOffset = 0;
    private boolean touchEnabled = true;

    private View rootView;

    public TestBottomLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public TestBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TestBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.news_bot_arr);

        // The XML title attribute becomes the initial title text.
        String title = a.getString(R.styleable.news_bot_arr_news_bot_title);
        a.getString(R.styleable.news_bot_arr_news_bot_content);

        a.recycle();
        rootView = LayoutInflater.from(context).inflate(R.layout.news_bottom_layout2, this, true);

        titleText = rootView.findViewById(R.id.bot_title_text);
        contentText = rootView.findViewById(R.id.bot_content);
        pageNumText = rootView.findViewById(R.id.page_num);
        titleLayout = rootView.findViewById(R.id.title_layout);
        dateText = rootView.findViewById(R.id.date);
        scanText = rootView.findViewById(R.id.scan);
        sourceText = rootView.findViewById(R.id.source);
        authorText = rootView.findViewById(R.id.author);
        baoLayout = rootView.findViewById(R.id.bao_layout);

        contentText.setMovementMethod(new ScrollingMovementMethod());
        titleText.setText(title);

        this.context = context;
    }

    /**
     * 进行拖拽
     * @param event 触摸事件
     * @return boolean 是否分发
     **/
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (needsMetrics) {
            displayMetrics = getResources().getDisplayMetrics();
            screenWidth = displayMetrics.widthPixels;
            //计算内容区域高度
            Rect frame = new Rect();
            int statusBarHeight = frame.top;
            // Requires the constructor's context to be an Activity, because this cast throws
            // otherwise. frame is a fresh Rect whose top is 0, so screenHeight becomes the display
            // height minus the content view's top.
            int contentViewTop = ((Activity)context).getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
            int titleBarHeight = contentViewTop - statusBarHeight;
            screenHeight = displayMetrics.heightPixels - (statusBarHeight + titleBarHeight);
            needsMetrics = false;
        }

        if (!touchEnabled) {
            // While setContent's delayed move is pending, every event is consumed here and never
            // reaches the children.
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getRawX();//记录触碰点x坐标
                touchStartY = event.getRawY();//记录触碰点y坐标
                break;
            case MotionEvent.ACTION_MOVE:
                // Both values are deltas from the previous event, because the start point is reset
                // after each move below.
                float dx = event.getRawX() - touchStartX;//新触点距离原触点x坐标
                float dy = event.getRawY() - touchStartY;//新触点距离原触点y坐标
                layoutLeft = (int) (getLeft() + dx);
                layoutTop = (int) (getTop() + dy);
                layoutRight = (int) (getRight() + dx);
                layoutBottom = (int) (getBottom() + dy);
                if (layoutLeft < 0) {
                    layoutLeft = 0;
                    layoutRight = getWidth();
                }
                if (layoutRight > screenWidth) {
                    layoutRight = screenWidth;
                    layoutLeft = layoutRight - getWidth();
                }
                if (layoutTop < 0) {
                    layoutTop = 0;
                    layoutBottom = getHeight();
                }
                // maxBottom stays 0 until setContent measures, and 0 means no limit here. Example:
                // an original bottom of 1000 with a 500 px content text gives maxBottom 1300, so a
                // drag to 1400 is pulled back to 1300, with the top kept at 1300 minus the height.
                if (maxBottom > 0 && layoutBottom > maxBottom) {
                    layoutBottom = maxBottom;
                    layoutTop = layoutBottom - getHeight();
                }
                // Checked last, so this bound wins over the others. When the content was short,
                // minBottom equals maxBottom and the panel cannot move vertically.
                if (layoutBottom < minBottom) {
                    layoutBottom = minBottom;
                    layoutTop = layoutBottom - getHeight();
                }
                // Only the vertical bounds are applied, and left and right stay where they are.
                layout(getLeft(), layoutTop, getRight(), layoutBottom);
                touchStartX = event.getRawX();
                touchStartY = event.getRawY();
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }

    public int dpToPx(Context context, int dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Truncates: 10 dp at density 2.75 gives 27 px.
        return (int)(dp * scale);
    }

    public int pxToDp(Context context, int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int)((pxValue / scale));
    }

    public void setAuthor(String author) {

        // Null or empty text hides the field with GONE so it takes no space. setData, setScan and
        // setSource follow the same rule.
        if (author != null && author.length() != 0) {
            authorText.setVisibility(VISIBLE);
            authorText.setText(author);
        } else {
            authorText.setVisibility(GONE);

        }
    }

    public void setContent(String content) {
        //给contentText赋值后需要等layout重新布局完成后才能得到新的布局尺寸
         contentChanged = true;
         contentText.setText(content);
         // Cancels a hide still pending from an earlier call, so only the latest content's move
         // runs.
         titleText.removeCallbacks(hideRunnable);
         touchEnabled = false;
        //使用全局布局监听器来获取新的布局尺寸
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first, so the listener runs once per setContent call.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (contentChanged) {
                    contentChanged = false;
                    //获取contentText的高度
                    int newContentHeight = contentText.getHeight();
                    hiddenTop = getTop();
                    baoLayoutTop = baoLayout.getTop();
                    maxBottom = getBottom();
                    baoLayoutBottom = baoLayout.getBottom();
                    // minBottom keeps the current bottom, which is the highest position the panel
                    // may be dragged to.
                    minBottom = getBottom();
                    // The threshold is 100 converted with pxToDp, so at density 2.0 the content
                    // must be taller than 50 px to shift.
                    if (newContentHeight > pxToDp(context, 100)) {
                        // The shift is the content height minus offsetPx. A 500 px content text
                        // moves the hidden top, maxBottom and both bao_layout edges down by 300.
                        hiddenTop = getTop()+(contentText.getHeight()-offsetPx);
                        maxBottom = getBottom()+(contentText.getHeight()-offsetPx);
                        baoLayoutTop = baoLayout.getTop() + (contentText.getHeight()-offsetPx);
                        baoLayoutBottom = baoLayout.getBottom() + (contentText.getHeight()-offsetPx);
                    }

                    //调整爆料layout的顶部底部
                    baoLayout.layout(getLeft(), baoLayoutTop, getRight(), baoLayoutBottom);
                    titleText.postDelayed(hideRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // Moves the panel to its hidden position, whose bottom is maxBottom,
                            // the lowest drag bound. It then returns bao_layout to the top of the
                            // panel at its measured height and re-enables touch.
                            layout(getLeft(), hiddenTop, getRight(), maxBottom);
                            baoLayout.layout(getLeft(), 0, getRight(), baoLayout.getHeight());
                            touchEnabled = true;
                        }
                    }, 800);
                }
            }
        });
    }

    public void setData(String data) {
        if (data != null && data.length() != 0) {
            dateText.setVisibility(VISIBLE);
            dateText.setText(data);
        } else {
            dateText.setVisibility(GONE);
        }
    }

    public void setPage(String page) {
        pageNumText.setText(page);
    }

    public void setScan(String scan) {
        if (scan != null && scan.length() != 0) {
            scanText.setVisibility(VISIBLE);
            scanText.setText(scan);
        } else {
            scanText.setVisibility(GONE);

        }
    }

    public void setSource(String source) {
        if (source != null && source.length() != 0) {
            sourceText.setVisibility(VISIBLE);
            sourceText.setText(source);
        } else {
            sourceText.setVisibility(GONE);
        }
    }

    public void setTtitle(String title) {
        titleText.setText(title);
    }

}
