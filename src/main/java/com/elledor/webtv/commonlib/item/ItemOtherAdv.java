package com.elledor.webtv.commonlib.item;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Advert row for type "4" with any newsStyle other than 0, 1 and 2: the title and advert mark
 * beside a small cover.
 */
public class ItemOtherAdv implements ItemViewDelegate<GlobalNewsBean> {

  private Activity activity;

  public ItemOtherAdv(Activity activity) {
    this.activity = activity;
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.news_item_newslist_otheradv;
  }

  @Override
  public boolean isForViewType(GlobalNewsBean globalNewsBean, int position) {
    // Styles 0, 1 and 2 go to ItemAdvLarge, ItemAdvCommon and ItemAdvGroup; this row takes the
    // rest, so an advert of a new style still shows.
    int style = globalNewsBean.getNewsStyle();
    return "4".equals(globalNewsBean.getType()) && style != 0 && style != 1 && style != 2;
  }

  @Override
  public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
    // 设置标题
    TextView title = holder.getView(R.id.title);
    ItemViewHelper.bindTitle(activity, title, bean);
    // 固定图片大小
    ImageView cover = holder.getView(R.id.cover);
    ItemViewHelper.loadSmall(activity, cover, bean.getCover());
  }
}
