/*
 * Binds a multi-picture news item into a list row with up to three thumbnails. isForViewType takes
 * items whose plural-pics flag is 1 and whose image list is non-empty. convert fills the title,
 * the optional source and the threshold-gated read count the same way as the other news delegates.
 * It then loads the first three image URLs into three fixed ImageViews through Glide.
 */
package com.elledor.party.party.study.subject.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.party.R;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/*多图*/
public class PartyNewsLongItemDelegate implements ItemViewDelegate<NewsBean> {
    private Context context;

    public PartyNewsLongItemDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.party_item_news_long;
    }

    @Override
    public boolean isForViewType(NewsBean item, int position) {
        // Together with the Normal delegate's test, which takes flag-1 items whose image list is
        // null or empty, every flag-1 item goes to exactly one of these two delegates.
        return item.getPluralPicsFlag() == 1 && item.getImagess()!=null && item.getImagess().size()>0;
    }

    @Override
    public void convert(ViewHolder holder, NewsBean newsBean, int position) {
        //固定信息
        holder.setText(R.id.title, newsBean.getTitle());
        //来源信息
        if (StringUtils.isNotEmpty(newsBean.getSource())) {
            holder.setVisible(R.id.origin, true);
            holder.setText(R.id.origin, newsBean.getSource());
        } else {
            holder.setVisible(R.id.origin, false);
        }
        //阅读数
        try {
            // A threshold of 0 hides the count, and so does a count below the threshold. Any
            // failure to parse the threshold or the hit count is caught and also hides it, so a
            // bad value does not stop the rest of the row from binding.
            int standard = Integer.parseInt(CommonUtils.getInstance().getHitCountThreshold());
            if (standard == 0) {
                holder.setVisible(R.id.scan_num, false);
            } else if (StringUtils.isEmpty(newsBean.getHitCount() + "")) {
                holder.setVisible(R.id.scan_num, false);
            } else if (Integer.parseInt(newsBean.getHitCount()) >= standard) {
                holder.setText(R.id.scan_num, StringUtils.formatCount(newsBean.getHitCount()) + "阅");
                holder.setVisible(R.id.scan_num, true);
            } else {
                holder.setVisible(R.id.scan_num, false);
            }

        } catch (Exception e) {
            holder.setVisible(R.id.scan_num, false);
        }
        //图片
        ImageView coverView = (ImageView) holder.getView(R.id.cover_one);
        ImageView coverTwo = (ImageView) holder.getView(R.id.cover_two);
        ImageView coverThree = (ImageView) holder.getView(R.id.cover_three);

        RequestBuilder builder = null;
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.cover_large_default)
                .error(R.drawable.cover_large_default);
        // Keeps at most the first three images because the layout has only three slots; with five
        // images, only indices 0 to 2 are kept.
        List<NewsBean.Images> imagesList = new ArrayList<>();
        if (newsBean.getImagess() != null) {
            holder.setVisible(R.id.image_layout, true);
            if (newsBean.getImagess().size() > 3) {
                for (int i = 0; i < 3; i++) {
                    imagesList.add(newsBean.getImagess().get(i));
                }
            } else {
                imagesList.addAll(newsBean.getImagess());
            }
            // Rows are recycled, so all three slots are reset before binding. Without this, a row
            // that earlier showed three images would keep stale covers when rebound to an item
            // with one image. INVISIBLE rather than GONE keeps each slot's space, so the slot
            // positions stay fixed whatever the image count.
            coverView.setVisibility(View.INVISIBLE);
            coverTwo.setVisibility(View.INVISIBLE);
            coverThree.setVisibility(View.INVISIBLE);
            for (int j = 0; j < imagesList.size(); j++) {
                switch (j) {
                    case 0:
                        coverView.setVisibility(View.VISIBLE);
                        // The URL is read from the full list at index j, which is the same element
                        // as imagesList at j because imagesList is a prefix of it.
                        builder = Glide.with(context).load(newsBean.getImagess().get(j).getImageUrlString());
                        builder.apply(options).into(coverView);
                        break;
                    case 1:
                        coverTwo.setVisibility(View.VISIBLE);
                        builder = Glide.with(context).load(newsBean.getImagess().get(j).getImageUrlString());
                        builder.apply(options).into(coverTwo);
                        break;
                    case 2:
                        coverThree.setVisibility(View.VISIBLE);
                        builder = Glide.with(context).load(newsBean.getImagess().get(j).getImageUrlString());
                        builder.apply(options).into(coverThree);
                        break;
                    default:
                        break;
                }
            }
        } else {
            holder.setVisible(R.id.image_layout, false);
        }
    }
}
