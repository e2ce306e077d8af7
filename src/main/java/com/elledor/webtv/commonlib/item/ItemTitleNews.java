package com.elledor.webtv.commonlib.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Link-news row for type "8" (content type "4", opened as a web page by title and url): the title
 * with source and publish date, and a small cover when the item has one.
 */
public class ItemTitleNews implements ItemViewDelegate<GlobalNewsBean> {

  private Context context;

  public ItemTitleNews(Context context) {
    this.context = context;
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.news_item_newslist_titlenews;
  }

  @Override
  public boolean isForViewType(GlobalNewsBean globalNewsBean, int position) {
    return "8".equals(globalNewsBean.getType());
  }

  @Override
  public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
    // 设置标题
    TextView title = holder.getView(R.id.title);
    ItemViewHelper.bindTitle(context, title, bean);
    // 没有封面时隐藏图片
    ImageView cover = holder.getView(R.id.cover);
    if (bean.isHasPicture()) {
      cover.setVisibility(View.VISIBLE);
      ItemViewHelper.loadSmall(context, cover, bean.getCover());
    } else {
      cover.setVisibility(View.GONE);
    }
    // 设置来源和发布时间
    ItemViewHelper.bindText((TextView) holder.getView(R.id.source), bean.getOrigin());
    ItemViewHelper.bindDate((TextView) holder.getView(R.id.publish_date), bean.getPublishDate());
  }
}
