/*
 * Draws one catch-news row in a multi-type RecyclerView list: isForViewType claims beans whose
 * type is "10", and convert fills in the title, an optional cover and the source, read and comment
 * counts through ItemViewHelper. The context from the constructor is passed to each helper call
 * that takes one.
 */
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
 * Catch-news (抓拍) row for type "10", made from content type "101": the title with source and
 * read count, and a small cover when the item has one.
 */
public class ItemCatchNews implements ItemViewDelegate<GlobalNewsBean> {

  private Context context;

  public ItemCatchNews(Context context) {
    this.context = context;
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.news_item_newslist_catchnews;
  }

  @Override
  public boolean isForViewType(GlobalNewsBean globalNewsBean, int position) {
    return "10".equals(globalNewsBean.getType());
  }

  @Override
  public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
    // 设置标题
    TextView title = holder.getView(R.id.title);
    ItemViewHelper.bindTitle(context, title, bean);
    // 没有封面时隐藏图片
    ImageView cover = holder.getView(R.id.cover);
    // Visibility is set on both branches because row views are reused; without the else branch, a
    // cover hidden for one bean would stay hidden for the next bean that has a picture.
    if (bean.isHasPicture()) {
      cover.setVisibility(View.VISIBLE);
      ItemViewHelper.loadSmall(context, cover, bean.getCover());
    } else {
      cover.setVisibility(View.GONE);
    }
    // 设置来源、阅读数和评论数
    ItemViewHelper.bindText((TextView) holder.getView(R.id.source), bean.getOrigin());
    ItemViewHelper.bindScanNum((TextView) holder.getView(R.id.scan_num), bean.getScanNum(), " 阅读");
    ItemViewHelper.bindCount((TextView) holder.getView(R.id.comment_num), bean.getCommentNum(), " 评论");
  }
}
