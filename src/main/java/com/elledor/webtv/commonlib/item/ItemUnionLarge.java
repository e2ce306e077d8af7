package com.elledor.webtv.commonlib.item;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Large union row for types "11", "12" and "13" with newsStyle 1: the catalog's picture across the
 * row with its name laid over it.
 */
public class ItemUnionLarge implements ItemViewDelegate<GlobalNewsBean> {

  private Context context;

  public ItemUnionLarge(Context context) {
    this.context = context;
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.news_item_newslist_unionlarge;
  }

  @Override
  public boolean isForViewType(GlobalNewsBean globalNewsBean, int position) {
    // Every other style of these types is drawn by ItemUnion.
    String type = globalNewsBean.getType();
    return ("11".equals(type) || "12".equals(type) || "13".equals(type))
        && globalNewsBean.getNewsStyle() == 1;
  }

  @Override
  public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
    // 设置栏目名称
    TextView title = holder.getView(R.id.title);
    title.setText(bean.getTitle());
    // 大图按原地址加载
    ImageView cover = holder.getView(R.id.cover);
    ItemViewHelper.loadLarge(context, cover, bean.getCover());
  }
}
