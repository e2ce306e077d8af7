package com.elledor.webtv.commonlib.item;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Article row with a small picture right of the title: article types with a picture and newsStyle
 * 1 and any style the other article rows do not take.
 */
public class ItemCommonRight implements ItemViewDelegate<GlobalNewsBean> {

  private Context context;

  public ItemCommonRight(Context context) {
    this.context = context;
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.news_item_newslist_commonright;
  }

  @Override
  public boolean isForViewType(GlobalNewsBean globalNewsBean, int position) {
    // Any style the other article rows do not take (1 and unknown ones) lands here, so every
    // article with a picture has a row.
    int style = globalNewsBean.getNewsStyle();
    return ItemViewHelper.isArticleType(globalNewsBean.getType()) && globalNewsBean.isHasPicture()
        && style != 0 && style != 2 && style != 3 && style != 4;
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
