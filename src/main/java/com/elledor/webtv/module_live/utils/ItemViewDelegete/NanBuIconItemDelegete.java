/*
 * Binds every text-live entry of type "0" into a row with publish time, optional author,
 * expandable content, a date header and a vertical list of full-size pictures. convert fills the
 * same header fields as the other row types, then installs a new LinearLayoutManager and
 * CommonAdapter on the row's nested RecyclerView, backed directly by the entry's image list.
 * Tapping a picture turns the images into their full URLs and opens the image browser at the
 * tapped index.
 */
package com.elledor.webtv.module_live.utils.ItemViewDelegete;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.Image;
import com.elledor.webtv.commonlib.entity.live.TeleTextLiveBean;
import com.elledor.webtv.commonlib.utils.ResizableImageView;
import com.elledor.webtv.commonlib.utils.view.expandableView.text.ExpandableTextView;
import com.elledor.webtv.commonlib.utils.view.imagebrowser.MNImageBrowser;
import com.elledor.webtv.module_live.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字直播南部【图片】
 */
public class NanBuIconItemDelegete implements ItemViewDelegate<TeleTextLiveBean> {
    private Context context;
    /**
     * Entries in display order; convert reads the one at position - 1 to decide the date header,
     * so this must mirror the adapter's data.
     */
    private List<TeleTextLiveBean> items;

    public NanBuIconItemDelegete(Context context, List<TeleTextLiveBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.live_item_nanbu_icon;
    }

    @Override
    public boolean isForViewType(TeleTextLiveBean bean, int i) {
        // Matches on type alone, so single-image and multi-image type-0 entries both land here.
        return "0".equalsIgnoreCase(bean.getType());
    }

    @Override
    public void convert(ViewHolder holder, final TeleTextLiveBean bean, final int position) {
        TextView zhiboTime = holder.getView(R.id.item_time);
        zhiboTime.setText(DateUtils.formatTime(bean.getPublishtime()));

        TextView zhiboAuthor = holder.getView(R.id.item_author);
        // An empty author hides the view so a recycled row does not keep an earlier author.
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
        // Row 0 always shows the date header; a later row shows it only when its day differs from
        // the previous entry's, and an empty list hides it.
        if (position != 0) {
            if (items.size() > 0) {
                if (DateUtils.isSameDay(bean.getPublishtime(), items.get(position - 1).getPublishtime())) {
                    topLayout.setVisibility(View.GONE);
                } else {
                    topLayout.setVisibility(View.VISIBLE);
                    zhiboDate.setText(DateUtils.formatDate(bean.getPublishtime()));
                }
            } else {
                topLayout.setVisibility(View.GONE);
            }
        } else {
            topLayout.setVisibility(View.VISIBLE);
            zhiboDate.setText(DateUtils.formatDate(bean.getPublishtime()));
        }
        RecyclerView recyclerView = holder.getView(R.id.cover_recycler);
        // A new layout manager and adapter are set on every bind, replacing whatever a recycled
        // row held for an earlier entry.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The nested adapter is backed by bean.getImages() itself, so its positions line up with
        // the image list converted on click.
        MultiItemTypeAdapter multiItemTypeAdapter = new CommonAdapter<TeleTextLiveBean.Images>(context, R.layout.live_item_nanbu_pic, bean.getImages()){

            @Override
            public void convert(ViewHolder holder, TeleTextLiveBean.Images o, int position) {
                ResizableImageView icon = holder.getView(R.id.cover);
                // Loads the full image URL with cover_large_default as both placeholder and error
                // image.
                Glide.with(context).load(o.getUrl()).apply(new RequestOptions()
                        .placeholder(R.drawable.cover_large_default)
                        .error(R.drawable.cover_large_default)).into(icon);
            }
        };
        recyclerView.setAdapter(multiItemTypeAdapter);
        multiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                // Returning false leaves long presses unhandled.
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                // Builds the URL list from the same images that back the nested adapter, and i is
                // the tapped position there. For three images with the third tapped, i is 2 and
                // the browser opens on the third URL.
                List<Image> viewList = convertImages(bean.getImages());
                ArrayList<String> mImageList = new ArrayList<>();
                for (int n = 0; n < viewList.size(); n++) {
                    mImageList.add(viewList.get(n).getUrl());
                }
                MNImageBrowser.showImageBrowser(context, view, i, mImageList);
            }
        });
    }

    private List<Image> convertImages(List<TeleTextLiveBean.Images> images) {
        List<Image> list = new ArrayList<>();
        for (int index = 0;index<images.size();index++){
            // Wraps each full image URL rather than the thumbnail, with both numeric arguments
            // zero.
            list.add(new Image(images.get(index).getUrl(),0,0));
        }
        return list;
    }
}
