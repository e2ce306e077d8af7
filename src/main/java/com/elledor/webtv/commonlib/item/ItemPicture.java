package com.elledor.webtv.commonlib.item;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Picture-set (图集) row for type "2": the title over up to three pictures of the set.
 */
public class ItemPicture implements ItemViewDelegate<GlobalNewsBean> {

  private Context context;

  public ItemPicture(Context context) {
    this.context = context;
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.news_item_newslist_picture;
  }

  @Override
  public boolean isForViewType(GlobalNewsBean globalNewsBean, int position) {
    // Every picture set takes this row, also one whose image list was empty.
    return "2".equals(globalNewsBean.getType());
  }

  @Override
  public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
    // 设置标题
    TextView title = holder.getView(R.id.title);
    ItemViewHelper.bindTitle(context, title, bean);
    // A set without its own pictures shows its cover in the first slot.
    String first = bean.getPictureOne();
    if (StringUtils.isEmpty(first)) {
      first = bean.getCover();
    }
    ImageView[] pictures = {holder.getView(R.id.picture_one), holder.getView(R.id.picture_two),
        holder.getView(R.id.picture_three)};
    ItemViewHelper.loadPictures(context, pictures, first, bean.getPictureTwo(), bean.getPictureThree());
    // 设置来源和阅读数
    ItemViewHelper.bindText((TextView) holder.getView(R.id.source), bean.getOrigin());
    ItemViewHelper.bindScanNum((TextView) holder.getView(R.id.scan_num), bean.getScanNum(), " 阅读");
  }
}
