package com.elledor.webtv.commonlib.item;

import android.content.Context;
import android.widget.ImageView;

import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Video post of the circle (圈子) for type "15" with newsStyle 3: the post over the video's
 * thumbnail with a play mark. The lists store the video in url and its thumbnail in cover.
 */
public class ItemCircleVideo implements ItemViewDelegate<GlobalNewsBean> {

  private Context context;

  public ItemCircleVideo(Context context) {
    this.context = context;
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.news_item_newslist_circlevideo;
  }

  @Override
  public boolean isForViewType(GlobalNewsBean globalNewsBean, int position) {
    return "15".equals(globalNewsBean.getType()) && globalNewsBean.getNewsStyle() == 3;
  }

  @Override
  public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
    ItemViewHelper.bindCirclePost(context, holder, bean);
    ImageView cover = holder.getView(R.id.cover);
    ItemViewHelper.loadLarge(context, cover, bean.getCover());
  }
}
