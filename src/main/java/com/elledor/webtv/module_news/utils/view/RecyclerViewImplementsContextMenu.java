/*
 * RecyclerView that records which child was long-pressed, so the standard context menu callbacks
 * can find the item. showContextMenuForChild builds an AdapterContextMenuInfo from the child's
 * adapter position and item id, then hands on to the normal menu flow. getContextMenuInfo returns
 * that record.
 */
package com.elledor.webtv.module_news.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @desc RecyclerView 集成上下文菜单方案
 */

public class RecyclerViewImplementsContextMenu extends RecyclerView {

    private AdapterView.AdapterContextMenuInfo contextMenuInfo; //上下文信息

    public RecyclerViewImplementsContextMenu(Context context) {
        super(context);
    }

    public RecyclerViewImplementsContextMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewImplementsContextMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public AdapterView.AdapterContextMenuInfo getContextMenuInfo() { //返回长按子项的上下文菜单信息
        return contextMenuInfo;
    }

    @Override
    public boolean showContextMenuForChild(View originalView) {
        int longPressPosition = getChildAdapterPosition(originalView);
        long longPressId = getChildItemId(originalView);
        // Overwritten on each long press and kept afterwards. Before the first long press,
        // getContextMenuInfo returns null.
        contextMenuInfo = new AdapterView.AdapterContextMenuInfo(originalView, longPressPosition, longPressId);
        return super.showContextMenuForChild(originalView);
    }
}
