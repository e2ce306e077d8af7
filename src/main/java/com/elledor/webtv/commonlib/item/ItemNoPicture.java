package com.elledor.webtv.commonlib.item;

import android.content.Context;
import android.widget.TextView;

import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Article row without a picture: article types with newsStyle 3 (无图), or without a picture in any
 * style.
 */
public class ItemNoPicture implements ItemViewDelegate<GlobalNewsBean> {

  private Context context;

  public ItemNoPicture(Context context) {
    this.context = context;
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.news_item_newslist_nopicture;
  }

  @Override
  public boolean isForViewType(GlobalNewsBean globalNewsBean, int position) {
    // A multi-picture article whose image list came back empty has no picture either, so it is
    // drawn here rather than with three empty slots.
    return ItemViewHelper.isArticleType(globalNewsBean.getType())
        && (!globalNewsBean.isHasPicture() || globalNewsBean.getNewsStyle() == 3);
  }

  @Override
  public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
    // 设置标题
    TextView title = holder.getView(R.id.title);
    ItemViewHelper.bindTitle(context, title, bean);
    // 设置来源、阅读数和评论数
    ItemViewHelper.bindText((TextView) holder.getView(R.id.source), bean.getOrigin());
    ItemViewHelper.bindScanNum((TextView) holder.getView(R.id.scan_num), bean.getScanNum(), " 阅读");
    ItemViewHelper.bindCount((TextView) holder.getView(R.id.comment_num), bean.getCommentNum(), " 评论");
  }
}
