/*
 * Draws a good-life row: isForViewType matches type "6", and convert binds the title, loads the
 * cover as a small image and shows the source and read count.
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
 * Good-life (好生活) row for type "6": a cover left of the title and source, in the form of the
 * good-life list.
 */
public class ItemGoodLife implements ItemViewDelegate<GlobalNewsBean> {

  private Context context;

  public ItemGoodLife(Context context) {
    this.context = context;
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.news_item_newslist_goodlife;
  }

  @Override
  public boolean isForViewType(GlobalNewsBean globalNewsBean, int position) {
    // Only the type is tested, so newsStyle and hasPicture do not change which row a type-6 bean
    // gets.
    return "6".equals(globalNewsBean.getType());
  }

  @Override
  public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
    // 设置标题
    TextView title = holder.getView(R.id.title);
    ItemViewHelper.bindTitle(context, title, bean);
    // 固定图片大小
    ImageView cover = holder.getView(R.id.cover);
    // The cover loads with no hasPicture check, and no comment count is bound, so this row shows
    // only the title, cover, source and reads.
    ItemViewHelper.loadSmall(context, cover, bean.getCover());
    // 设置来源和阅读数
    ItemViewHelper.bindText((TextView) holder.getView(R.id.source), bean.getOrigin());
    ItemViewHelper.bindScanNum((TextView) holder.getView(R.id.scan_num), bean.getScanNum(), " 阅读");
  }
}
