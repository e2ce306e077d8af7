package com.elledor.webtv.commonlib.item;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Multi-picture article row, newsStyle 4: the title over up to three pictures taken from
 * pictureOne, pictureTwo and pictureThree.
 */
public class ItemCommonThreePics implements ItemViewDelegate<GlobalNewsBean> {

  private Context context;

  public ItemCommonThreePics(Context context) {
    this.context = context;
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.news_item_newslist_threepics;
  }

  @Override
  public boolean isForViewType(GlobalNewsBean globalNewsBean, int position) {
    // The lists clear hasPicture when the image list is empty; such a row goes to ItemNoPicture.
    return ItemViewHelper.isArticleType(globalNewsBean.getType()) && globalNewsBean.isHasPicture()
        && globalNewsBean.getNewsStyle() == 4;
  }

  @Override
  public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
    // 设置标题
    TextView title = holder.getView(R.id.title);
    ItemViewHelper.bindTitle(context, title, bean);
    // 最多三张图，空的位置留白
    ImageView[] pictures = {holder.getView(R.id.picture_one), holder.getView(R.id.picture_two),
        holder.getView(R.id.picture_three)};
    ItemViewHelper.loadPictures(context, pictures, bean.getPictureOne(), bean.getPictureTwo(),
        bean.getPictureThree());
    // 设置来源、阅读数和评论数
    ItemViewHelper.bindText((TextView) holder.getView(R.id.source), bean.getOrigin());
    ItemViewHelper.bindScanNum((TextView) holder.getView(R.id.scan_num), bean.getScanNum(), " 阅读");
    ItemViewHelper.bindCount((TextView) holder.getView(R.id.comment_num), bean.getCommentNum(), " 评论");
  }
}
