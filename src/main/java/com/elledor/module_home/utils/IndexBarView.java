/*
 * Draws a vertical index bar of A to Z plus "#" and reports which row the user touches. Measuring
 * fixes the width and height, then shrinks the text until one letter fits a row. Drawing and touch
 * handling both split the padded height into 27 equal rows, so the two stay aligned. The selected
 * row gets a filled circle behind white text. A listener must be set through
 * setIndexOnClickListener before the first touch.
 */
package com.elledor.module_home.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class IndexBarView extends View {
    private Context context;
    /**
     * Fixed 27 entries; the row index equals the array index, and "#" is the last row at 26.
     */
    private String[] letters;
    private Paint paint;
    private int width;
    private int height;
    /**
     * Index into letters of the highlighted row, set by touch or by selectLetter.
     */
    private int selectedIndex = 0;
    /**
     * Distance from a row's center to the text baseline, computed in adjustTextSize.
     */
    private float baselineOffset;
    private IndexOnClickListener listener;
    public IndexBarView(Context context) {
        this(context,null);
    }

    public IndexBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public IndexBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    /**
     * 初始化画笔
     */
    private void initPaint(){
        letters = new String[]{"A","B","C", "D", "E", "F", "G","H",
                "I","J","K","L","M","N","O","P","Q","R","S","T",
                "U","V","W","X","Y","Z","#"};
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);//设置画笔属性为填充
        paint.setAntiAlias(true);//抗锯齿
        paint.setTextAlign(Paint.Align.CENTER);//设置字体居中，方便后面的绘制
        paint.setStrokeCap(Paint.Cap.ROUND);//设置线条端点为圆角
    }

    /**
     * 根据当前控件高度和文本所占高度动态改变文本大小
     */
    private void adjustTextSize(){
        Rect textBound = new Rect();
        //将单位sp转换成px
        float textSize = TypedValue.applyDimension(TypedValue
                .COMPLEX_UNIT_SP,14, context.getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.getTextBounds(letters[0], 0, 1, textBound);
        // Example: a 540px height with no padding gives 540 / 27 = 20px per row.
        int letterHeight = (height - getPaddingTop() - getPaddingBottom()) / letters.length;
        // Starting from 14sp, the size drops one pixel at a time until the first letter fits both
        // the row height and the width inside the horizontal padding; only that letter is
        // measured.
        while (textBound.height() > letterHeight || textBound.width() + getPaddingStart()+ getPaddingEnd() > width){
            textSize--;
            paint.setTextSize(textSize);
            paint.getTextBounds(letters[0], 0, 1, textBound);
        }
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // top is negative and bottom positive, so this is the middle of the font's extent, and
        // subtracting it from a row's center centers the glyphs vertically there.
        baselineOffset = fontMetrics.top / 2 + fontMetrics.bottom / 2;
    }

    /**
     * 更新设定字母的背景颜色
     */
    public void selectLetter(String letter){
        for (int i = 0; i < letters.length; i++){
            // A match updates the selection and redraws; an unknown letter leaves the selection
            // unchanged.
            if (letter.equals(letters[i])){
                selectedIndex = i;
                invalidate();
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setColor(Color.parseColor("#1D1D1D"));//普通文本颜色
        // Rows divide the height inside the padding and are offset by paddingTop, matching the
        // touch rows.
        int eachHeight = (height - getPaddingTop() - getPaddingBottom()) / letters.length;
        for (int i = 0; i < letters.length; i++){
            if (selectedIndex == i){//选中的文字
                //绘制背景
                paint.setColor(Color.parseColor("#E53935"));//选中字母的背景颜色
                // The radius is half of the smaller of width and row height, so the circle stays
                // inside its row.
                canvas.drawCircle(width / 2, getPaddingTop() + eachHeight * i + eachHeight / 2, width < eachHeight ? width / 2 : eachHeight / 2, paint);
                //绘制文本
                paint.setColor(Color.parseColor("#FFFFFF"));
                canvas.drawText(letters[i], width / 2,
                        getPaddingTop() + eachHeight * i + eachHeight / 2 - baselineOffset, paint);
                //恢复普通字母颜色
                paint.setColor(Color.parseColor("#1D1D1D"));//普通字母颜色
            } else {
                canvas.drawText(letters[i], width / 2,
                        getPaddingTop() + eachHeight * i + eachHeight / 2 - baselineOffset, paint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        //宽度的测量
        int measureModeWidth = MeasureSpec.getMode(widthMeasureSpec);//获取宽的测量模式
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);//宽的原始值
        if (measureModeWidth == MeasureSpec.EXACTLY){//如果制定了精确值或者是match_parent
            width = widthSize;
        } else if (measureModeWidth == MeasureSpec.AT_MOST){//如果指定了wrap_content
            //注意如果是wrap_content的情况，需要重新设置文字大小测量
            float textSize = TypedValue.applyDimension(TypedValue
                    .COMPLEX_UNIT_SP,14, context.getResources().getDisplayMetrics());
            paint.setTextSize(textSize);
            Rect textBounds = new Rect();
            paint.getTextBounds(letters[0],0, 1, textBounds);
            int textWidth = textBounds.width();
            // The wrap_content width is one 14sp letter plus horizontal padding, capped by the
            // parent's limit.
            width = Math.min((textWidth + getPaddingStart() + getPaddingEnd()),widthSize);
        }

        //高度的测量
        int measureModeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (measureModeHeight == MeasureSpec.EXACTLY){
            height = heightSize;
        } else if (measureModeHeight == MeasureSpec.AT_MOST){
            float textSize = TypedValue.applyDimension(TypedValue
                    .COMPLEX_UNIT_SP,14, context.getResources().getDisplayMetrics());
            paint.setTextSize(textSize);
            Rect textBounds = new Rect();
            paint.getTextBounds(letters[0],0, 1,textBounds);
            int textHeight = textBounds.height();
            // The wrap_content height stacks 27 letter heights plus vertical padding, capped by
            // the parent's limit.
            height = Math.min(textHeight * letters.length + getPaddingTop() + getPaddingBottom(),heightSize);
        }

        // The text size is refit after the sizes are known, so onDraw uses a size that matches the
        // final row height.
        adjustTextSize();
        setMeasuredDimension(width, height);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            int eventY = (int) event.getY();
            int letterHeight = (height - getPaddingTop() - getPaddingBottom()) / letters.length;
            // A touch above the bottom of the first row, including one inside the top padding,
            // selects row 0.
            if (eventY < getPaddingTop() + letterHeight){
                selectedIndex = 0;
            } else {
                // Example with 20px rows and no padding: y 45 gives (45 - 20) / 20 + 1 = 2, the
                // letter "C". Any value past the last row is clamped to 26.
                selectedIndex = Math.min((eventY - getPaddingTop() - letterHeight) / letterHeight + 1, letters.length - 1);
            }
        }
        // Only ACTION_DOWN moves the selection; moves and releases report the already selected
        // letter again.
        listener.onIndexSelected(selectedIndex,letters[selectedIndex]);
        invalidate();
        return true;
    }

    public interface IndexOnClickListener{
        void onIndexSelected(int position, String letter);
    }

    public void setIndexOnClickListener(IndexOnClickListener listener){
        this.listener = listener;
    }
}
