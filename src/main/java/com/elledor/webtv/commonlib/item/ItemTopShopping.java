/*
 * Fills one goods row each time the adapter binds a bean that isForViewType claims by type;
 * convert reads name, cover, price and stock from the bean and sets every view on every call.
 */
package com.elledor.webtv.commonlib.item;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Shopping row for type "20", inserted below the pinned rows: the goods picture, name, price and
 * stock. The lists store the price in origin and the stock in scanNum.
 */
public class ItemTopShopping implements ItemViewDelegate<GlobalNewsBean> {

  /**
   * Used only as the Glide context for the cover in convert.
   */
  private Activity activity;

  public ItemTopShopping(Activity activity) {
    this.activity = activity;
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.news_item_newslist_topshopping;
  }

  @Override
  public boolean isForViewType(GlobalNewsBean globalNewsBean, int position) {
    return "20".equals(globalNewsBean.getType());
  }

  @Override
  public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
    // 设置商品名称
    TextView title = holder.getView(R.id.title);
    // Set directly rather than through ItemViewHelper.bindTitle, so a goods name is never grayed
    // by read history.
    title.setText(bean.getTitle());
    // 固定图片大小
    ImageView cover = holder.getView(R.id.cover);
    ItemViewHelper.loadSmall(activity, cover, bean.getCover());
    // 设置价格
    TextView price = holder.getView(R.id.price);
    // A price StringUtils.isNotEmpty rejects hides the view, e.g. origin "39.9" shows "¥39.9"; the
    // GONE branch is needed because a recycled row may still show an earlier price.
    if (StringUtils.isNotEmpty(bean.getOrigin())) {
      price.setVisibility(View.VISIBLE);
      price.setText("¥" + bean.getOrigin());
    } else {
      price.setVisibility(View.GONE);
    }
    // 设置库存，没有库存时显示已售罄
    TextView stock = holder.getView(R.id.stock);
    // Zero or a negative stock shows 已售罄 and the view is never hidden; scanNum 5 gives "库存 5".
    if (bean.getScanNum() > 0) {
      stock.setText("库存 " + bean.getScanNum());
    } else {
      stock.setText("已售罄");
    }
  }
}
