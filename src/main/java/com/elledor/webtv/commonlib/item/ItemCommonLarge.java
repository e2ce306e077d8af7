/*
 * Draws an article row with one large picture. convert fills it in a fixed order: the title, the
 * cover through loadLarge, then the source, read count and comment count, each through
 * ItemViewHelper with the context given at construction.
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
 * Article row with one large picture under the title: article types with a picture and newsStyle
 * 0.
 */
public class ItemCommonLarge implements ItemViewDelegate<GlobalNewsBean> {

  private Context context;

  public ItemCommonLarge(Context context) {
    this.context = context;
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.news_item_newslist_commonlarge;
  }

  /**
   * Each article row tests a different newsStyle, and ItemNoPicture takes every style-3 bean, so
   * at most one article row claims any bean that has a picture.
   */
  @Override
  public boolean isForViewType(GlobalNewsBean globalNewsBean, int position) {
    // Without a picture the row goes to ItemNoPicture, whatever the style.
    return ItemViewHelper.isArticleType(globalNewsBean.getType()) && globalNewsBean.isHasPicture()
        && globalNewsBean.getNewsStyle() == 0;
  }

  @Override
  public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
    // 设置标题
    TextView title = holder.getView(R.id.title);
    ItemViewHelper.bindTitle(context, title, bean);
    // 大图按原地址加载
    ImageView cover = holder.getView(R.id.cover);
    // The cover needs no visibility toggle here, since isForViewType has already required
    // hasPicture.
    ItemViewHelper.loadLarge(context, cover, bean.getCover());
    // 设置来源、阅读数和评论数
    ItemViewHelper.bindText((TextView) holder.getView(R.id.source), bean.getOrigin());
    ItemViewHelper.bindScanNum((TextView) holder.getView(R.id.scan_num), bean.getScanNum(), " 阅读");
    ItemViewHelper.bindCount((TextView) holder.getView(R.id.comment_num), bean.getCommentNum(), " 评论");
  }
}
