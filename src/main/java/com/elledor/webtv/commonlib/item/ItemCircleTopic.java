/*
 * Draws a circle-topic row: isForViewType takes type "16", and convert writes the title wrapped in
 * # marks, loads the cover as a small image and shows origin as the description.
 */
package com.elledor.webtv.commonlib.item;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Circle topic (话题类别) row for type "16": the topic picture beside its name and description. The
 * lists store the description in origin.
 */
public class ItemCircleTopic implements ItemViewDelegate<GlobalNewsBean> {

  private Context context;

  public ItemCircleTopic(Context context) {
    this.context = context;
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.news_item_newslist_circletopic;
  }

  @Override
  public boolean isForViewType(GlobalNewsBean globalNewsBean, int position) {
    return "16".equals(globalNewsBean.getType());
  }

  @Override
  public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
    // 设置话题名称
    TextView title = holder.getView(R.id.title);
    // A title "Sports" shows as "#Sports#"; a null title shows as "#null#" through string
    // concatenation.
    title.setText("#" + bean.getTitle() + "#");
    ImageView cover = holder.getView(R.id.cover);
    // The cover loads on every bind with no hasPicture check, so its visibility stays as the
    // layout sets it.
    ItemViewHelper.loadSmall(context, cover, bean.getCover());
    // 设置话题描述
    ItemViewHelper.bindText((TextView) holder.getView(R.id.content), bean.getOrigin());
  }
}
