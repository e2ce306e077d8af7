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
 * Pinned (置顶) row for type "0" with a picture: the title and pin mark beside a small cover.
 */
public class ItemTopNews implements ItemViewDelegate<GlobalNewsBean> {

  private Context context;

  public ItemTopNews(Context context) {
    this.context = context;
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.news_item_newslist_topnews;
  }

  @Override
  public boolean isForViewType(GlobalNewsBean globalNewsBean, int position) {
    // Pinned rows without a picture go to ItemTopNoPicture.
    return "0".equals(globalNewsBean.getType()) && globalNewsBean.isHasPicture();
  }

  @Override
  public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
    // 设置标题
    TextView title = holder.getView(R.id.title);
    ItemViewHelper.bindTitle(context, title, bean);
    // 固定图片大小
    ImageView cover = holder.getView(R.id.cover);
    ItemViewHelper.loadSmall(context, cover, bean.getCover());
    // topStyle keeps the jump type of the pinned item: "3" is a video, and newsStyle 2 marks a
    // pinned JL video.
    ImageView play = holder.getView(R.id.play_icon);
    if ("3".equals(bean.getTopStyle()) || bean.getNewsStyle() == 2) {
      play.setVisibility(View.VISIBLE);
    } else {
      play.setVisibility(View.GONE);
    }
  }
}
