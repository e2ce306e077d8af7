/*
 * List-row delegate for a multi-type RecyclerView adapter. The adapter calls isForViewType to pick
 * this delegate for items whose type is "19", inflates the layout it names, and calls convert to
 * bind the item. convert fills the title, greying it when the news id is in the stored read
 * history. It then loads the cover, shows the catalog id when present, and shows a participation
 * count only when that count reaches a configured minimum.
 */
package com.elledor.webtv.commonlib.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.glide.GlideOptionsUtils;
import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Map;

public class ItemActivity implements ItemViewDelegate<GlobalNewsBean> {

  private Context context;

  public ItemActivity(Context context) {
    this.context = context;
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.news_item_newslist_activity;
  }

  @Override
  public boolean isForViewType(GlobalNewsBean globalNewsBean, int position) {
    // Calls equals on the literal, so a null type simply does not match. The advert delegates compare
    // with the literal first too.
    return "19".equals(globalNewsBean.getType());
  }

  @Override
  public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
    // 设置标题
    TextView title = holder.getView(R.id.title);
    title.setText(bean.getTitle());
    // Reset to black first because rows are recycled; without it a grey title from an earlier item
    // would stay.
    title.setTextColor(context.getResources().getColor(R.color.global_black_lv1));
    // 如果设置了记录浏览过的新闻，则置灰显示
    if (CommonUtils.getInstance().isRecordReadHistory()) {
      // Checks that the stored key exists before fetching the map; the loop stops at the first key
      // equal to the news id.
      if (Hawk.contains("readHistory")) {
        {
          Map<String, String> hashMap = CommonUtils.getInstance().getReadHistory();
          for (Map.Entry<String, String> entry : hashMap.entrySet()) {
            if (bean.getNewsId().equals(entry.getKey())) {
              title.setTextColor(context.getResources().getColor(R.color.global_gray_lv1));
              break;
            }
          }
        }
      }
    }

    RoundedImageView cover = holder.getView(R.id.cover);
    Glide.with(context).load(bean.getCover())
        .apply(
            GlideOptionsUtils.getInstance()
                .getOptions(R.drawable.cover_error_large_default, R.drawable.cover_error_large_default))
        .into(cover);

    // 设置来源
    TextView source = holder.getView(R.id.content);
    if (StringUtils.isNotEmpty(bean.getCatalogId())) {
      source.setVisibility(View.VISIBLE);
      source.setText(bean.getCatalogId());
    } else {
      source.setVisibility(View.GONE);
    }

    // 设置阅读数
    TextView readNum = holder.getView(R.id.scan_num);
    try {
      // Parsed on every bind; a non-number throws and the catch below hides the count. For
      // example, with a minimum of 100, a scanNum of 250 shows the formatted 250 followed by "
      // 人参与", a scanNum of 50 hides it, and a minimum of 0 always hides it.
      int showMinNum = Integer.parseInt(CommonUtils.getInstance().getMinScanNum());
      if (showMinNum == 0) {
        readNum.setVisibility(View.GONE);
      } else {
        if (StringUtils.isEmpty("" + bean.getScanNum())) {
          readNum.setVisibility(View.GONE);
        } else {
          if (bean.getScanNum() >= showMinNum) {
            readNum.setText(StringUtils.formatNum(bean.getScanNum() + "") + " 人参与");
            readNum.setVisibility(View.VISIBLE);
          } else {
            readNum.setVisibility(View.GONE);
          }
        }
      }
    } catch (Exception e) {
      // Any exception during the count logic leaves the view hidden rather than showing the value
      // of a recycled row.
      readNum.setVisibility(View.GONE);
      String s = e.getMessage();
      if (s != null) {
      }
    }
  }
}
