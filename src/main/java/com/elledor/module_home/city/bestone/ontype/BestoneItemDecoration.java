/*
 * Draws letter group headers, a pinned header and thin dividers for the full directory list, using
 * the first-pinyin letter stored on each item. getItemOffsets reserves headerHeight above the
 * first item of each letter group, and one pixel below any item followed by an item with the same
 * letter. onDraw paints into that reserved space, and onDrawOver paints the pinned header over the
 * top of the list. The items list is shared with the adapter, so it must be filled and sorted by
 * letter before layout, and its indexes must match the rows the adapter binds.
 */
package com.elledor.module_home.city.bestone.ontype;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elledor.webtv.commonlib.entity.home.BestoneItemTypeBean;

import java.util.ArrayList;

public class BestoneItemDecoration extends RecyclerView.ItemDecoration {

    private ArrayList<BestoneItemTypeBean> items; //联系人集合
    private int headerHeight; //顶部悬浮分组条高度
    /**
     * This is half of top plus bottom from the font metrics. Subtracting it from a vertical center
     * puts the text's visual middle on that center. For example, top -20 and bottom 5 give -7.5,
     * so a center at 16 uses a baseline at 23.5 and the text spans 3.5 to 28.5.
     */
    private float textBaseline; //文本绘制基线开始位置
    private Paint paint;

    public BestoneItemDecoration(ArrayList<BestoneItemTypeBean> items, Context context) {
        this.items = items;
        //得到悬浮分组条高度
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, context.getResources().getDisplayMetrics());
        //配置画笔
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT); //设置文本起始位置为左侧
        paint.setStrokeCap(Paint.Cap.ROUND); //设置为圆角，绘制线会超出Rect一点
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, context.getResources().getDisplayMetrics()));
        //获取绘制文本的基线
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        textBaseline = (fontMetrics.top / 2 + fontMetrics.bottom / 2);
    }

    private void drawHeader(Canvas c, int left, int right, View itemView, RecyclerView.LayoutParams params, int pos) {
        paint.setColor(Color.parseColor("#F5F5F5"));
        // The band fills the headerHeight gap reserved above the item, measured from the outer
        // edge of its top margin.
        c.drawRect(left, itemView.getTop() - params.topMargin - headerHeight, right, itemView.getTop() - params.topMargin, paint);
        paint.setColor(Color.parseColor("#1D1D1D"));
        // The x position follows the item's left padding, so the letter lines up with the row's
        // content.
        c.drawText(String.valueOf(items.get(pos).getFirstPinYin()), itemView.getPaddingLeft(), itemView.getTop() - params.topMargin - (headerHeight / 2) - textBaseline, paint);
    }

    private void drawDivider(Canvas c, View itemView, int pos) {
        paint.setColor(Color.parseColor("#E8E8E8"));
        // No divider is drawn after the last item or at a group boundary, because a header starts
        // the next group there.
        if (items.size() > pos + 1) {
            if (items.get(pos).getFirstPinYin() == items.get(pos + 1).getFirstPinYin()) {
                c.drawLine(itemView.getLeft() + itemView.getPaddingLeft(), itemView.getBottom(), itemView.getRight() - 88, itemView.getBottom(), paint);
            }
        }
    }

    private void setItemRect(Rect outRect, int top, int pos) {
        // The bottom offset of 1 leaves room for the line drawn by drawDivider. It is given only
        // when the next item shares the letter, which matches drawDivider's own condition.
        if (items.size() > pos + 1) {
            if (items.get(pos).getFirstPinYin() != items.get(pos + 1).getFirstPinYin()) {
                outRect.set(0, top, 0, 0);
            } else {
                outRect.set(0, top, 0, 1);
            }
        } else {
            outRect.set(0, top, 0, 0);
        }

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The layout position is used as an index into items, and negative values are skipped.
        int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (pos > -1) {
            if (pos == 0) {
                setItemRect(outRect, headerHeight, pos);
            } else {
                // A header gap goes above every item whose letter differs from the previous
                // item's. For example, letters A, A, B give gaps above indexes 0 and 2.
                if (items.get(pos).getFirstPinYin() != items.get(pos - 1).getFirstPinYin()) {
                    setItemRect(outRect, headerHeight, pos);
                } else {
                    setItemRect(outRect, 0, pos);
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        //遍历RecyclerView的孩子
        int childCount = parent.getChildCount();
        // Only attached children are visited, so a group's header is drawn only while its first
        // item is on screen.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int pos = params.getViewLayoutPosition(); //获取孩子的下标

            if (pos > -1) {
                if (pos == 0) { //如果为第一项
                    drawHeader(c, left, right, child, params, pos);
                    drawDivider(c, child, pos);
                } else {
                    //判断当前项与前一项tag是否相同
                    if (items.get(pos).getFirstPinYin() != items.get(pos - 1).getFirstPinYin()) {
                        drawHeader(c, left, right, child, params, pos);
                    }
                    drawDivider(c, child, pos);
                }

            }

        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager(); //拿到布局管理器
        // The first visible item supplies both the pinned letter and the view used to measure
        // the push-up.
        int pos = layoutManager.findFirstVisibleItemPosition(); //从布局管理器中获取用于绘制悬浮标签的项下标
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(pos);
        if (holder == null) {
            return;
        }
        View view = holder.itemView; //根据下标拿到该项的View，用此View绘制悬浮标签
        boolean flag = false; //是否平移画布绘制

        if (items.size() > pos + 1) {
            if (items.get(pos).getFirstPinYin() != items.get(pos + 1).getFirstPinYin()) {
                // When the last item of a group rises so its bottom is above headerHeight, the
                // canvas shifts up by the shortfall. The next group's header then appears to push
                // the pinned one out. For example, a bottom at 20 with headerHeight 96 shifts the
                // canvas by -76.
                if ((view.getHeight() + view.getTop()) < headerHeight) { //表示到切换阶段了，应该对悬浮条进行平移
                    c.save(); //平移画布之前先保存现有画布
                    flag = true;
                    c.translate(0, view.getHeight() + view.getTop() - headerHeight); //让画布平移
                }
            }
        }
        paint.setColor(Color.parseColor("#F5F5F5"));
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + headerHeight, paint);
        paint.setColor(Color.parseColor("#1D1D1D"));
        // The text is placed relative to the canvas origin, so the translation moves it together
        // with the band.
        c.drawText(String.valueOf(items.get(pos).getFirstPinYin()), view.getPaddingLeft(), headerHeight / 2 - textBaseline, paint);

        if (flag) {
            // restore runs only when the matching save ran, which keeps the translation from
            // reaching later drawing.
            c.restore(); //还原之前画布状态
        }

    }

}
