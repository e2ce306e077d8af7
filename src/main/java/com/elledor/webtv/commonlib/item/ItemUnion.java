package com.elledor.webtv.commonlib.item;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Union (融媒体 catalog) row for types "11", "12" and "13" in any newsStyle but 1: the catalog logo
 * beside its name.
 */
public class ItemUnion implements ItemViewDelegate<GlobalNewsBean> {

  private Context context;

  public ItemUnion(Context context) {
    this.context = context;
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.news_item_newslist_union;
  }

  @Override
  public boolean isForViewType(GlobalNewsBean globalNewsBean, int position) {
    // newsStyle carries the catalog's display style; style 1 is the large row of ItemUnionLarge.
    String type = globalNewsBean.getType();
    return ("11".equals(type) || "12".equals(type) || "13".equals(type))
        && globalNewsBean.getNewsStyle() != 1;
  }

  @Override
  public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
    // 设置栏目名称
    TextView title = holder.getView(R.id.title);
    title.setText(bean.getTitle());
    // 固定图片大小
    ImageView cover = holder.getView(R.id.cover);
    ItemViewHelper.loadSmall(context, cover, bean.getCover());
  }
}
