/*
 * Custom-drawn slider that snaps to a fixed number of evenly spaced points and is used to pick a
 * font size step. onMeasure sizes the view and derives the step width between points. onDraw
 * paints the gray track, a small circle for each point and a larger thumb. onTouchEvent moves the
 * thumb freely while the finger is down, then on release snaps it to the nearest point through
 * updateSelection and reports the index. setSmallNum must run before measuring. setPosition may
 * run before or after, because onMeasure recomputes the thumb from the stored index.
 */
package com.elledor.webtv.module_news.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.elledor.cloud.webtv.module_news.R;

public class FontSizeSeekBarView extends View {

    private Paint paint;
    private int viewWidth;
    private int viewHeight;
    private final int circleRadius = 12; //内部小圆半径
    /**
     * Inset of both track ends, and also the thumb radius in onDraw, so a thumb on the first or
     * last point is not cut off.
     */
    private final int paddingPx = 23; //内边距
    private int thumbX = paddingPx; //滑块当前x坐标
    private int pointCount = 5; //总位置个数
    private int position = 0; //位置下标
    /**
     * Stays 1 until onMeasure computes it, so any thumb position set earlier is provisional.
     */
    private int stepWidth = 1; //单间距宽度
    private int grayColor;
    private int baseColor;
    private Context context;
    private FontSizeSeekBarChangeListener changeListener; //值改变监听器


    public FontSizeSeekBarView(Context context) {
        this(context, null);
    }

    public FontSizeSeekBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontSizeSeekBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    /**
     * 初始化画笔
     **/
    private void initPaint() {
        paint = new Paint();
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        //初始化颜色
        grayColor = ContextCompat.getColor(context, R.color.global_gray_lv2);
        baseColor = ContextCompat.getColor(context, R.color.global_base);
    }

    /**
     * 重定义滑动条位置
     * @param currentX 当前x坐标
     **/
    private void updateSelection(int currentX) {
        //判断当前坐标处于哪个位置
        //以rightX和leftX为例，它们都处于1和2之间，那么判断前、后哪个位置
        //计算当前坐标所处的整数值，即1
        int value = (currentX-paddingPx)/stepWidth;
        //把value乘以步长，算得1的坐标位置,然后计算当前坐标到1坐标的距离
        //如果大于等于步长的一半，那么就是离1比较远，应该对齐2，值就加1
        if (currentX-paddingPx-value*stepWidth < stepWidth/2) {  //在1边
            // Example with the default 400 px width and five points: stepWidth is (400-46)/4 = 88.
            // Releasing at x=150 gives value (150-23)/88 = 1 with a remainder of 39, below 44, so
            // position 1 and thumbX 111. At x=160 the remainder is 49, so the thumb snaps to
            // position 2 at thumbX 199.
            position = value;
        } else {  //在2边
            position = value + 1;
        }
        //限制在有效位置范围内
        position = Math.max(0, Math.min(position, pointCount - 1));
        //重置x坐标
        thumbX = paddingPx+position*stepWidth;
        // Fires on every release, even when the index is unchanged. A release past the end, such
        // as x=500 (value 5), has already been clamped to 4.
        if (changeListener != null) {
            changeListener.onPositionChanged(position);
        }
    }

    /**
     * 设置新的当前活动项位置
     * @param position 位置
     **/
    public void setPosition(int position) {
        // Not range-checked here, so the caller must keep the index within 0 to pointCount-1.
        this.position = position;
        thumbX = paddingPx + this.position * stepWidth;
        invalidate();
    }

    /**
     * 设置当前位置的x坐标
     * @param nowX 当前x坐标
     **/
    private void setNowX(int nowX) {
        //当前坐标不能小于左内边距
        if (nowX < paddingPx) {
            // During a drag only the drawn thumb moves. The index and the listener change only on
            // release.
            thumbX = paddingPx;
        } else if (nowX > viewWidth-paddingPx) {  //当前坐标不能大于右内边距
            thumbX = viewWidth-paddingPx;
        } else {
            thumbX = nowX;  //当前坐标赋值
        }
    }

    /**
     * 设置监听改变方法
     * @param changeListener 改变监听器
     **/
    public void setFontSizeSeekBarChangeListener(FontSizeSeekBarChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * 获取当前位置
     * @return 当前位置下标
     **/
    public int getPosition() {
        return position;
    }

    /**
     * 重新定义绘制方法
     * @param canvas 画布
     **/
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(grayColor);
        //画基线
        canvas.drawLine(paddingPx, viewHeight/2, viewWidth-paddingPx, viewHeight/2, paint);
        //画间距
        for (int i=0;i<pointCount;i++) {
            canvas.drawCircle(paddingPx+i*stepWidth, viewHeight/2, circleRadius, paint);
        }
        //画圆
        paint.setColor(baseColor);
        canvas.drawCircle(thumbX, viewHeight/2, paddingPx, paint);
    }

    /**
     * 定义测量方法
     * @param widthMeasureSpec 宽度
     * @param heightMeasureSpec 高度
     **/
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获得容器给予的模式
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        // 获得容器给予的模式
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        // 宽度根据测量模式设置，如果是确切模式，取容器分配的尺寸，否则取默认尺寸
        if (wMode == MeasureSpec.EXACTLY) {
            viewWidth = wSize;
        } else {
            viewWidth = 400;
        }
        // 高度处理一样
        if (hMode == MeasureSpec.EXACTLY) // match_parent , accurate
        {
            viewHeight = hSize;
        } else {
            viewHeight = 80;
        }
        //重新赋值圆位置
        stepWidth = (viewWidth-2*paddingPx)/(pointCount-1);
        thumbX = paddingPx+position*stepWidth;
        // 设置自己这个view的大小，给容器使用
        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * 定义触摸方法
     * @param event 事件
     * @return boolean 是否消费
     **/
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN://按下
                setNowX((int) event.getX());
                break;
            case MotionEvent.ACTION_MOVE://移动
                setNowX((int) event.getX());
                break;
            case MotionEvent.ACTION_UP://抬起
                updateSelection((int) event.getX());
                break;
        }
        invalidate();
        // Returning true for ACTION_DOWN is what keeps the later MOVE and UP events coming to this
        // view.
        return true;
    }

    // 观察者接口回调
    public interface FontSizeSeekBarChangeListener {
        void onPositionChanged(int position);
    }

    /**
     * 设置图形总个数
     * @param smallNum 数量
     **/
    public void setSmallNum(int smallNum) {
        // Keeps at least two points, so the pointCount-1 divisor in onMeasure is never zero.
        pointCount = Math.max(2, smallNum);
    }
}
