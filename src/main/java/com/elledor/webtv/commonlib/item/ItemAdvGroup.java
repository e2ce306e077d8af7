/*
 * List-row delegate for items of type "4" with newsStyle 2, alongside the style 0 and style 1
 * advert delegates. Binding sets the title, turns it grey when the read history holds this news
 * id, and loads a cover whose URL is first passed through ImageUrlUtils.resizeImageUrl.
 */
package com.elledor.webtv.commonlib.item;

import android.content.Context;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.elledor.webtv.basiclib.utils.glide.GlideOptionsUtils;
import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.elledor.webtv.commonlib.utils.qiniu.ImageUrlUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Map;

public class ItemAdvGroup implements ItemViewDelegate<GlobalNewsBean> {

  private Context context;

  public ItemAdvGroup(Context context) {
    this.context = context;
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.news_item_newslist_advgroup;
  }

  @Override
  public boolean isForViewType(GlobalNewsBean globalNewsBean, int position) {
    // Both checks must hold; a null type fails the literal-first equals instead of throwing.
    return "4".equals(globalNewsBean.getType()) && globalNewsBean.getNewsStyle() == 2;
  }

  @Override
  public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
    // 设置标题
    TextView title = holder.getView(R.id.title);
    title.setText(bean.getTitle());
    // Set on each bind because the row view may come back from another item whose title was grey.
    title.setTextColor(context.getResources().getColor(R.color.global_black_lv1));
    // 如果设置了记录浏览过的新闻，则置灰显示
    if (CommonUtils.getInstance().isRecordReadHistory()) {
      if (Hawk.contains("readHistory")) {
        {
          Map<String, String> hashMap = CommonUtils.getInstance().getReadHistory();
          // Walks the history map's entries and stops at the first key matching the news id.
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
    // 固定图片大小
    Glide.with(context).load(ImageUrlUtils.getInstance().resizeImageUrl(bean.getCover()))
        .apply(GlideOptionsUtils.getInstance().getOptions(R.drawable.cover_large_default, R.drawable.cover_large_default))
        .into(cover);
  }
}
