/*
 * Draws the institution header rows (type 0) of the flattened search list. The adapter matches
 * rows by type, and this delegate handles every type 0 row. Its convert shows only the row's
 * stored name, because header rows carry no organization object.
 */
package com.elledor.module_practice.volunteer.sign.search.item;

import android.content.Context;

import com.elledor.module_practice.R;
import com.elledor.module_practice.volunteer.sign.search.PracticeOrigationSearchActivity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ItemPracticeSearchTitle implements ItemViewDelegate<PracticeOrigationSearchActivity.SearchIndexBean> {
    /**
     * 上下文对象
     */
    private Context context;

    public ItemPracticeSearchTitle(Context context) {
        this.context = context;
    }

    /**
     * 获取条目布局
     *
     * @return
     */
    @Override
    public int getItemViewLayoutId() {
        return R.layout.practice_item_search_title;
    }

    /**
     * 判断是否源于某一项布局
     *
     * @param item
     * @param position
     * @return
     */
    @Override
    public boolean isForViewType(PracticeOrigationSearchActivity.SearchIndexBean item, int position) {
        // Header rows alone have type 0; together with the organization delegate, every row built
        // by the activity has exactly one match.
        if (item.getType() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 列表的组装方法
     *
     * @param holder
     * @param bean
     * @param position
     */
    @Override
    public void convert(ViewHolder holder, PracticeOrigationSearchActivity.SearchIndexBean bean, int position) {
        // Uses the row's own name, because the bean is null for headers.
        holder.setText(R.id.title, bean.getName());
    }

}
