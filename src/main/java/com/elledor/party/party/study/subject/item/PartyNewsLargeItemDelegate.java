/*
 * Binds a news item that has a single cover image into one row of a multi-type list. isForViewType
 * claims items whose plural-pics flag is not 1 and whose logo is non-empty. convert sets the
 * title, the source when there is one, and a read count shown only at or above a configured
 * threshold. It then loads the logo URL into the cover through Glide.
 */
package com.elledor.party.party.study.subject.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

/*大图新闻*/
public class PartyNewsLargeItemDelegate implements ItemViewDelegate<NewsBean> {
    private Context context;

    public PartyNewsLargeItemDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.party_item_news_large;
    }

    @Override
    public boolean isForViewType(NewsBean item, int position) {
        return item.getPluralPicsFlag() != 1 && StringUtils.isNotEmpty(item.getLogo());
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
            // Read count rule: a threshold of 0 turns the count off; otherwise it shows only when
            // it reaches the threshold. For example, with threshold 100, a count of "250" is shown
            // and "80" is hidden. A non-numeric threshold or count makes parseInt throw, and the
            // catch then hides the count.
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
        ImageView coverView = (ImageView) holder.getView(R.id.cover);
        RequestBuilder<Drawable> builder = Glide.with(context).load(newsBean.getLogo());
        // The same default drawable serves as the placeholder during loading and for a failed
        // load, so a missing or broken logo URL still fills the slot.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.cover_large_default)
                .error(R.drawable.cover_large_default);
        builder.apply(options).into(coverView);
    }
}
