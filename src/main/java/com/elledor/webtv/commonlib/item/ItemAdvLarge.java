/*
 * List-row delegate for items of type "4" with newsStyle 0. It binds the title in black and
 * switches it to grey when the stored read history has the news id as a key. The cover URL is
 * loaded as given, without the resizeImageUrl step that the style 1 and style 2 delegates use.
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
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Map;

public class ItemAdvLarge implements ItemViewDelegate<GlobalNewsBean> {

  private Context context;

  public ItemAdvLarge(Context context) {
    this.context = context;
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.news_item_newslist_advlarge;
  }

  @Override
  public boolean isForViewType(GlobalNewsBean globalNewsBean, int position) {
    // Literal-first equals, so a null type returns false rather than throwing.
    return "4".equals(globalNewsBean.getType()) && globalNewsBean.getNewsStyle() == 0;
  }

  @Override
  public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
    // 设置标题
    TextView title = holder.getView(R.id.title);
    title.setText(bean.getTitle());
    // Reset on every bind so recycled rows do not carry over a grey title.
    title.setTextColor(context.getResources().getColor(R.color.global_black_lv1));
    // 如果设置了记录浏览过的新闻，则置灰显示
    if (CommonUtils.getInstance().isRecordReadHistory()) {
      if (Hawk.contains("readHistory")) {
        {
          Map<String, String> hashMap = CommonUtils.getInstance().getReadHistory();
          // Stops at the first matching key; an empty map leaves the title black.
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
    // The same default drawable is passed for both option arguments.
    Glide.with(context).load(bean.getCover())
        .apply(GlideOptionsUtils.getInstance().getOptions(R.drawable.cover_large_default, R.drawable.cover_large_default))
        .into(cover);
  }
}
