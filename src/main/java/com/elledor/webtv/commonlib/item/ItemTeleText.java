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
 * Picture-and-text live (图文直播) row for type "14": the cover with the live state, the title, the
 * start time and the number of participants. The lists store the live status in origin, the start
 * time in publishDate and the hits in scanNum.
 */
public class ItemTeleText implements ItemViewDelegate<GlobalNewsBean> {

  private Context context;

  public ItemTeleText(Context context) {
    this.context = context;
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.news_item_newslist_teletext;
  }

  @Override
  public boolean isForViewType(GlobalNewsBean globalNewsBean, int position) {
    return "14".equals(globalNewsBean.getType());
  }

  @Override
  public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
    // 设置标题
    TextView title = holder.getView(R.id.title);
    ItemViewHelper.bindTitle(context, title, bean);
    ImageView cover = holder.getView(R.id.cover);
    ItemViewHelper.loadLarge(context, cover, bean.getCover());
    // 2、6:直播中 3:直播结束 7:视频回看; any other status shows no mark.
    TextView status = holder.getView(R.id.live_status);
    String liveStatus = bean.getOrigin() == null ? "" : bean.getOrigin();
    switch (liveStatus) {
      case "2":
      case "6":
        status.setVisibility(View.VISIBLE);
        status.setText("直播中");
        break;
      case "3":
        status.setVisibility(View.VISIBLE);
        status.setText("已结束");
        break;
      case "7":
        status.setVisibility(View.VISIBLE);
        status.setText("回看");
        break;
      default:
        status.setVisibility(View.GONE);
        break;
    }
    // 设置开始时间和参与人数
    ItemViewHelper.bindDate((TextView) holder.getView(R.id.publish_date), bean.getPublishDate());
    ItemViewHelper.bindCount((TextView) holder.getView(R.id.scan_num), bean.getScanNum(), " 人参与");
  }
}
