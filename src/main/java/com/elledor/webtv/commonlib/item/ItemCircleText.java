package com.elledor.webtv.commonlib.item;

import android.content.Context;

import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Text post of the circle (圈子) for type "15": the poster, time, text, topic and views. newsStyle
 * carries the post type (1 text, 2 pictures, 3 video); this row takes type 1 and any type the
 * picture and video rows do not.
 */
public class ItemCircleText implements ItemViewDelegate<GlobalNewsBean> {

  public ItemCircleText() {
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.news_item_newslist_circletext;
  }

  @Override
  public boolean isForViewType(GlobalNewsBean globalNewsBean, int position) {
    return "15".equals(globalNewsBean.getType()) && globalNewsBean.getNewsStyle() != 2
        && globalNewsBean.getNewsStyle() != 3;
  }

  @Override
  public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
    Context context = holder.itemView.getContext();
    ItemViewHelper.bindCirclePost(context, holder, bean);
  }
}
