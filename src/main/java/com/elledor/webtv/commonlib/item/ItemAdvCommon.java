/*
 * List-row delegate chosen for items of type "4" with newsStyle 1; its siblings take styles 0 and
 * 2 of the same type. convert sets the title, greys it when the news id appears in the stored read
 * history, and loads the cover after passing its URL through ImageUrlUtils.resizeImageUrl.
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

public class ItemAdvCommon implements ItemViewDelegate<GlobalNewsBean> {

  private Context context;

  public ItemAdvCommon(Context context) {
    this.context = context;
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.news_item_newslist_advcommon;
  }

  @Override
  public boolean isForViewType(GlobalNewsBean globalNewsBean, int position) {
    // The literal comes first, so a null type yields false; a type-4 item with any other style is
    // not taken here.
    return "4".equals(globalNewsBean.getType()) && globalNewsBean.getNewsStyle() == 1;
  }

  @Override
  public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
    // 设置标题
    TextView title = holder.getView(R.id.title);
    title.setText(bean.getTitle());
    // Black is set on every bind so a recycled row does not keep the grey of a previously read
    // item.
    title.setTextColor(context.getResources().getColor(R.color.global_black_lv1));
    // 如果设置了记录浏览过的新闻，则置灰显示
    if (CommonUtils.getInstance().isRecordReadHistory()) {
      if (Hawk.contains("readHistory")) {
        {
          Map<String, String> hashMap = CommonUtils.getInstance().getReadHistory();
          // Linear scan over the history entries, stopping at the first key equal to this news id.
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
