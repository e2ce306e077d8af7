/*
 * Draws the organization rows (type 1) of the flattened search list. The adapter asks
 * isForViewType for each row to pick this delegate, and convert then fills in the organization's
 * name and a selected or unselected icon from its checked flag. The click handler changes that
 * flag and refreshes the list, so the icon follows the selection.
 */
package com.elledor.module_practice.volunteer.sign.search.item;

import android.content.Context;

import com.elledor.module_practice.R;
import com.elledor.module_practice.volunteer.sign.search.PracticeOrigationSearchActivity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ItemPracticeSeacrhOrg implements ItemViewDelegate<PracticeOrigationSearchActivity.SearchIndexBean> {

    /**
     * 上下文对象
     */
    private Context context;

    public ItemPracticeSeacrhOrg(Context context) {
        this.context = context;
    }

    /**
     * 获取条目布局
     *
     * @return
     */
    @Override
    public int getItemViewLayoutId() {
        return R.layout.practice_item_search_org;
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
        // Only type 1 rows carry a non-null bean, so convert can read it without a null check.
        if (item.getType() == 1) {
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
        // Takes the name from the organization object itself, not from the row's own copy of the
        // name.
        holder.setText(R.id.title, bean.getBean().getName());
        // Reads the checked flag fresh on every bind, so a full refresh after a click is enough to
        // move the selected icon.
        if (bean.getBean().isChecked()) {
            holder.setImageResource(R.id.org_select, R.drawable.practice_search_org_on);
        } else {
            holder.setImageResource(R.id.org_select, R.drawable.practice_search_org_off);
        }
    }
}
