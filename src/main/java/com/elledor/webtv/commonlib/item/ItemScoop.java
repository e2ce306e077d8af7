package com.elledor.webtv.commonlib.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Scoop (爆料) row for type "18": title, text, pictures or video cover, plate, state, time and
 * views. The lists store the scoop's type in newsStyle (0 text and pictures, 1 video, 2 audio), its
 * status in livetype, the plate name in origin and the text in catalogId.
 */
public class ItemScoop implements ItemViewDelegate<GlobalNewsBean> {

  public ItemScoop() {
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.news_item_newslist_scoop;
  }

  @Override
  public boolean isForViewType(GlobalNewsBean globalNewsBean, int position) {
    return "18".equals(globalNewsBean.getType());
  }

  @Override
  public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
    Context context = holder.itemView.getContext();
    // 设置标题和内容
    TextView title = holder.getView(R.id.title);
    ItemViewHelper.bindTitle(context, title, bean);
    ItemViewHelper.bindText((TextView) holder.getView(R.id.content), bean.getCatalogId());
    // A video scoop shows its cover with a play mark; the others show their pictures, if any.
    View videoLayout = holder.getView(R.id.video_layout);
    View pictureLayout = holder.getView(R.id.picture_layout);
    if (bean.getNewsStyle() == 1) {
      videoLayout.setVisibility(View.VISIBLE);
      pictureLayout.setVisibility(View.GONE);
      ItemViewHelper.loadLarge(context, (ImageView) holder.getView(R.id.cover), bean.getCover());
    } else if (bean.isHasPicture()) {
      videoLayout.setVisibility(View.GONE);
      pictureLayout.setVisibility(View.VISIBLE);
      ImageView[] pictures = {holder.getView(R.id.picture_one), holder.getView(R.id.picture_two),
          holder.getView(R.id.picture_three)};
      ItemViewHelper.loadPictures(context, pictures, bean.getPictureOne(), bean.getPictureTwo(),
          bean.getPictureThree());
    } else {
      videoLayout.setVisibility(View.GONE);
      pictureLayout.setVisibility(View.GONE);
    }
    // 设置板块
    TextView plate = holder.getView(R.id.topic);
    if (StringUtils.isNotEmpty(bean.getOrigin())) {
      plate.setVisibility(View.VISIBLE);
      plate.setText("#" + bean.getOrigin() + "#");
    } else {
      plate.setVisibility(View.GONE);
    }
    // Status 21 shows "processing" and 22 "processed"; other states show no mark.
    TextView state = holder.getView(R.id.state_text);
    if ("21".equals(bean.getLivetype())) {
      state.setVisibility(View.VISIBLE);
      state.setText("处理中");
    } else if ("22".equals(bean.getLivetype())) {
      state.setVisibility(View.VISIBLE);
      state.setText("已处理");
    } else {
      state.setVisibility(View.GONE);
    }
    ItemViewHelper.bindDate((TextView) holder.getView(R.id.publish_date), bean.getPublishDate());
    ItemViewHelper.bindScanNum((TextView) holder.getView(R.id.scan_num), bean.getScanNum(), " 浏览");
  }
}
