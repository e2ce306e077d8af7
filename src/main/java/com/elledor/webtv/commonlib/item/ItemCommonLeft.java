package com.elledor.webtv.commonlib.item;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Article row with a small picture left of the title: article types with a picture and newsStyle
 * 2.
 */
public class ItemCommonLeft implements ItemViewDelegate<GlobalNewsBean> {

  private Context context;

  public ItemCommonLeft(Context context) {
    this.context = context;
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.news_item_newslist_commonleft;
  }

  @Override
  public boolean isForViewType(GlobalNewsBean globalNewsBean, int position) {
    // Without a picture the row goes to ItemNoPicture, whatever the style.
    return ItemViewHelper.isArticleType(globalNewsBean.getType()) && globalNewsBean.isHasPicture()
        && globalNewsBean.getNewsStyle() == 2;
  }

  @Override
  public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
    // 设置标题
    TextView title = holder.getView(R.id.title);
    ItemViewHelper.bindTitle(context, title, bean);
    // 固定图片大小
    ImageView cover = holder.getView(R.id.cover);
    ItemViewHelper.loadSmall(context, cover, bean.getCover());
    // 设置来源、阅读数和评论数
    ItemViewHelper.bindText((TextView) holder.getView(R.id.source), bean.getOrigin());
    ItemViewHelper.bindScanNum((TextView) holder.getView(R.id.scan_num), bean.getScanNum(), " 阅读");
    ItemViewHelper.bindCount((TextView) holder.getView(R.id.comment_num), bean.getCommentNum(), " 评论");
  }
}
