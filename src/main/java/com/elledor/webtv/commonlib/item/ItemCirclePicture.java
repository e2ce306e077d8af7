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
 * Picture post of the circle (圈子) for type "15" with newsStyle 2: the post with up to three of its
 * pictures. The lists store the poster's nickname in catalogId, the topic in origin, the views in
 * scanNum and, for more than three pictures, the full count in commentNum.
 */
public class ItemCirclePicture implements ItemViewDelegate<GlobalNewsBean> {

  private Context context;

  public ItemCirclePicture(Context context) {
    this.context = context;
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.news_item_newslist_circlepicture;
  }

  @Override
  public boolean isForViewType(GlobalNewsBean globalNewsBean, int position) {
    return "15".equals(globalNewsBean.getType()) && globalNewsBean.getNewsStyle() == 2;
  }

  @Override
  public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
    ItemViewHelper.bindCirclePost(context, holder, bean);
    ImageView[] pictures = {holder.getView(R.id.picture_one), holder.getView(R.id.picture_two),
        holder.getView(R.id.picture_three)};
    ItemViewHelper.loadPictures(context, pictures, bean.getPictureOne(), bean.getPictureTwo(),
        bean.getPictureThree());
    // 超过三张时显示总张数
    TextView count = holder.getView(R.id.picture_count);
    if (bean.getCommentNum() > 3) {
      count.setVisibility(View.VISIBLE);
      count.setText("共" + bean.getCommentNum() + "张");
    } else {
      count.setVisibility(View.GONE);
    }
  }

}
