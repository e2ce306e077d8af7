package com.elledor.webtv.commonlib.item;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Video row for type "3" with newsStyle 2: a small cover with a play mark left of the title.
 */
public class ItemVideoLeft implements ItemViewDelegate<GlobalNewsBean> {

  private Context context;

  public ItemVideoLeft(Context context) {
    this.context = context;
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.news_item_newslist_videoleft;
  }

  @Override
  public boolean isForViewType(GlobalNewsBean globalNewsBean, int position) {
    // Style 0 goes to ItemVideoLarge and every other style to ItemVideoRight.
    return "3".equals(globalNewsBean.getType()) && globalNewsBean.getNewsStyle() == 2;
  }

  @Override
  public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
    // 设置标题
    TextView title = holder.getView(R.id.title);
    ItemViewHelper.bindTitle(context, title, bean);
    // A video without a cover shows the default cover under the play mark.
    ImageView cover = holder.getView(R.id.cover);
    ItemViewHelper.loadSmall(context, cover, bean.getCover());
    // 设置来源、播放数和评论数
    ItemViewHelper.bindText((TextView) holder.getView(R.id.source), bean.getOrigin());
    ItemViewHelper.bindScanNum((TextView) holder.getView(R.id.scan_num), bean.getScanNum(), " 播放");
    ItemViewHelper.bindCount((TextView) holder.getView(R.id.comment_num), bean.getCommentNum(), " 评论");
  }
}
