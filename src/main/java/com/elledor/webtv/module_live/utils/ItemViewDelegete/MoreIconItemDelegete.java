/*
 * Binds a text-live entry of type "0" whose image count is not exactly one into a row with publish
 * time, optional author, expandable content, a date header and a grid of thumbnails. The recycler
 * adapter picks this layout through isForViewType and calls convert for each bound row. convert
 * builds a fresh grid adapter from the entry's thumbnail URLs, while a tap on the grid opens the
 * image browser on the full image URLs. The items list is read only to compare each entry's day
 * with the entry just before it.
 */
package com.elledor.webtv.module_live.utils.ItemViewDelegete;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.glide.GlideRoundTransform;
import com.elledor.webtv.commonlib.entity.Image;
import com.elledor.webtv.commonlib.entity.live.TeleTextLiveBean;
import com.elledor.webtv.commonlib.utils.view.NineGridLayout.NineAdapter;
import com.elledor.webtv.commonlib.utils.view.NineGridLayout.NineLayout;
import com.elledor.webtv.commonlib.utils.view.expandableView.text.ExpandableTextView;
import com.elledor.webtv.commonlib.utils.view.imagebrowser.MNImageBrowser;
import com.elledor.webtv.module_live.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字直播普通【多张图片】
 */

public class MoreIconItemDelegete implements ItemViewDelegate<TeleTextLiveBean> {
    private Context context;
    /**
     * Entries in display order; convert indexes it with position - 1, so it must hold the same
     * entries at the same positions as the adapter binding the rows.
     */
    public List<TeleTextLiveBean> items;
    public MoreIconItemDelegete(Context context ,List<TeleTextLiveBean> items) {
        this.context = context;
        this.items = items;
    }
    @Override
    public int getItemViewLayoutId() {
        return R.layout.live_item_teletext_live_icon;
    }

    @Override
    public boolean isForViewType(TeleTextLiveBean bean, int position) {

        // Type "0" with zero images, or with two or more, matches here; a single-image type-0
        // entry is not taken by this delegate.
        return "0".equalsIgnoreCase(bean.getType()) && bean.getImages().size() != 1;
    }

    @Override
    public void convert(ViewHolder holder, TeleTextLiveBean bean, final int position) {
        TextView zhiboTime = holder.getView(R.id.item_time);
        zhiboTime.setText(DateUtils.formatTime(bean.getPublishtime()));

        TextView zhiboAuthor = holder.getView(R.id.item_author);
        // An empty author hides the view, so a recycled row does not keep showing the previous
        // entry's author.
        if (StringUtils.isEmpty(bean.getAuthor())) {
            zhiboAuthor.setVisibility(View.GONE);
        } else {
            zhiboAuthor.setVisibility(View.VISIBLE);
            zhiboAuthor.setText(StringUtils.formatAuthor(bean.getAuthor()));
        }

        ExpandableTextView zhiboContent = holder.getView(R.id.item_content);
        if (StringUtils.isEmpty(bean.getContent())) {
            zhiboContent.setVisibility(View.GONE);
        } else {
            zhiboContent.setVisibility(View.VISIBLE);
            zhiboContent.setContent(bean.getContent(), position);
        }
        TextView zhiboDate = holder.getView(R.id.item_date);
        LinearLayout topLayout = holder.getView(R.id.top_layout);

        // Date header rule: row 0 always shows it, and any later row shows it only when its
        // publish time falls on a different day from the entry just above. For example, two
        // entries published on the same day at positions 3 and 4 leave row 4 without a header.
        if (position != 0) {
            if (items.size() > 0) {
                if (DateUtils.isSameDay(bean.getPublishtime(), items.get(position - 1).getPublishtime())) {
                    topLayout.setVisibility(View.GONE);
                } else {
                    topLayout.setVisibility(View.VISIBLE);
                    zhiboDate.setText(DateUtils.formatDate(bean.getPublishtime()));
                }
            } else {
                // With an empty list there is no previous entry to compare, so the header stays
                // hidden.
                topLayout.setVisibility(View.GONE);
            }
        } else {
            topLayout.setVisibility(View.VISIBLE);
            zhiboDate.setText(DateUtils.formatDate(bean.getPublishtime()));
        }

        NineLayout nineLayout = holder.getView(R.id.nine_layout);
        nineLayout.setGap(10);
        // The grid shows thumbnail URLs; only the browser opened on a tap uses the full URLs.
        List<Image> viewList = convertImages(bean.getImages());
        Adapter adapter = new Adapter(context, viewList);
        nineLayout.setAdapter(adapter);
        // Stores the entry under R.id.live_nineLayout; the click handler reads it back from the
        // tag of the view it receives.
        nineLayout.setTag(R.id.live_nineLayout, bean);
        nineLayout.setOnItemClickListerner(new NineLayout.OnItemClickListerner() {
            @Override
            public void onItemClick(View view, int i) {
                TeleTextLiveBean bean = (TeleTextLiveBean) view.getTag(R.id.live_nineLayout);
                ArrayList<String> mImageList = new ArrayList<>();
                // Builds the full-size URL list in the entry's image order, so index i from the
                // grid opens the same picture in the browser.
                for (int index =0;index<bean.getImages().size();index++){
                    mImageList.add(bean.getImages().get(index).getUrl());
                }
                MNImageBrowser.showImageBrowser(context, view, i, mImageList);
            }
        });
    }

    /**
     * Maps each image to an Image holding its thumbnail URL, with both numeric arguments zero; the
     * result is a new list with the same order and size as the input.
     */
    private List<Image> convertImages(List<TeleTextLiveBean.Images> images) {
        List<Image> list = new ArrayList<>();
        for (int index = 0;index<images.size();index++){
            list.add(new Image(images.get(index).getThumbnailUrl(),0,0));
        }
        return list;
    }


    /**
     * 适配器
     */
    public class Adapter extends NineAdapter {
        /**
         * Grid adapter over the converted thumbnails; getCount, getItem and getView all read that
         * list through list.
         */
        public Adapter(Context context, List<Image> list) {
            super(context, list);
        }
        // 返回 总数
        @Override
        public int getCount() {
            // A null list reports zero cells instead of throwing.
            return list == null ? 0 : list.size();
        }
        @Override
        public Object getItem(int i) {
            return list == null ? null : list.get(i);
        }
        @Override
        public long getItemId(int i) {
            return i;
        }
        @Override
        public View getView(final int position, View view) {
            // A new ImageView is created on every call; the view argument is never reused.
            ImageView imageView = new ImageView(context);
            // Glide loads the thumbnail centre-cropped with corners rounded by
            // GlideRoundTransform(4), showing cover_normal_default both while loading and on
            // failure.
            Glide.with(context)
                    .load(list.get(position).getUrl())
                    .apply(new RequestOptions().error(R.drawable.cover_normal_default)
                            .placeholder(R.drawable.cover_normal_default)
                            .centerCrop()
                            .transform(new GlideRoundTransform(4)))
                    .into(imageView);
            return imageView;
        }

        // 返回 图片完整路径
        @Override
        public String getUrl(int i) {
            // Returns the thumbnail URL held by the Image, or null when getItem gives null.
            return getItem(i) == null ? null : ((Image) getItem(i)).getUrl();
        }
    }
}
