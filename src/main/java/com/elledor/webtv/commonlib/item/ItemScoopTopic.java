/*
 * Draws a scoop-topic row that holds only a name: isForViewType takes type "17", and convert
 * writes the title between # marks.
 */
package com.elledor.webtv.commonlib.item;

import android.widget.TextView;

import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Scoop topic (爆料话题) row for type "17": the name of the scoop plate.
 */
public class ItemScoopTopic implements ItemViewDelegate<GlobalNewsBean> {

  /**
   * No context is needed, since convert only sets text and loads no images.
   */
  public ItemScoopTopic() {
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.news_item_newslist_scooptopic;
  }

  @Override
  public boolean isForViewType(GlobalNewsBean globalNewsBean, int position) {
    return "17".equals(globalNewsBean.getType());
  }

  @Override
  public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
    // 设置爆料话题名称
    TextView title = holder.getView(R.id.title);
    // A title "Roads" shows as "#Roads#"; no other field of the bean is read.
    title.setText("#" + bean.getTitle() + "#");
  }
}
