package com.elledor.webtv.commonlib.item;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Small-video (小视频) row for type "7", made from pinned type "102" and the short-video entries of
 * the home list: a tall cover with a play mark, the title laid over it and the play count.
 */
public class ItemSmallVideo implements ItemViewDelegate<GlobalNewsBean> {

  private Context context;

  public ItemSmallVideo(Context context) {
    this.context = context;
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.news_item_newslist_smallvideo;
  }

  @Override
  public boolean isForViewType(GlobalNewsBean globalNewsBean, int position) {
    return "7".equals(globalNewsBean.getType());
  }

  @Override
  public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
    // 设置标题
    TextView title = holder.getView(R.id.title);
    title.setText(bean.getTitle());
    // The cover is the video's own frame, loaded as given.
    ImageView cover = holder.getView(R.id.cover);
    ItemViewHelper.loadLarge(context, cover, bean.getCover());
    // 设置播放数
    ItemViewHelper.bindScanNum((TextView) holder.getView(R.id.scan_num), bean.getScanNum(), " 播放");
  }
}
