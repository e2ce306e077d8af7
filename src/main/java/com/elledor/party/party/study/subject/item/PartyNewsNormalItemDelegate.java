/*
 * Binds a text-only news row with the title, optional source and read count, and loads no images.
 * It takes the items the two picture delegates leave over: single-picture items without a logo,
 * and multi-picture items without images.
 */
package com.elledor.party.party.study.subject.item;

import android.content.Context;

import com.elledor.party.R;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/*新闻*/
public class PartyNewsNormalItemDelegate implements ItemViewDelegate<NewsBean> {
    private Context context;

    public PartyNewsNormalItemDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.party_item_news_normal;
    }

    @Override
    public boolean isForViewType(NewsBean item, int position) {
        // This test has two cases. The first is a flag other than 1 with an empty logo, where the
        // Large delegate would need a logo. The second is flag 1 with a null or empty image list,
        // where the Long delegate would need at least one image. For example, an item with flag 1
        // and an empty list lands here and shows as plain text.
        return (item.getPluralPicsFlag() != 1 && StringUtils.isEmpty(item.getLogo())) || (item.getPluralPicsFlag() == 1 && (item.getImagess() == null || item.getImagess().size() < 1));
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
            // As in the picture delegates, the count is hidden by a threshold of 0, by a count
            // below the threshold, or by any parse error.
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

    }
}
