package com.elledor.webtv.commonlib.item;

import android.widget.TextView;

import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Section header for type "100" in the union detail pages: the catalog name above the news rows
 * of that catalog.
 */
public class ItemUnionTag implements ItemViewDelegate<GlobalNewsBean> {

  public ItemUnionTag() {
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.news_item_newslist_uniontag;
  }

  @Override
  public boolean isForViewType(GlobalNewsBean globalNewsBean, int position) {
    return "100".equals(globalNewsBean.getType());
  }

  @Override
  public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
    // 设置栏目名称
    TextView title = holder.getView(R.id.title);
    title.setText(bean.getTitle());
  }
}
