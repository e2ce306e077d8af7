package com.elledor.webtv.commonlib.item;

import android.content.Context;
import android.widget.TextView;

import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Pinned (置顶) row for type "0" without a picture: the title over the pin mark.
 */
public class ItemTopNoPicture implements ItemViewDelegate<GlobalNewsBean> {

  private Context context;

  public ItemTopNoPicture(Context context) {
    this.context = context;
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.news_item_newslist_topnopicture;
  }

  @Override
  public boolean isForViewType(GlobalNewsBean globalNewsBean, int position) {
    // Pinned rows with a picture go to ItemTopNews.
    return "0".equals(globalNewsBean.getType()) && !globalNewsBean.isHasPicture();
  }

  @Override
  public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
    // 设置标题
    TextView title = holder.getView(R.id.title);
    ItemViewHelper.bindTitle(context, title, bean);
  }
}
