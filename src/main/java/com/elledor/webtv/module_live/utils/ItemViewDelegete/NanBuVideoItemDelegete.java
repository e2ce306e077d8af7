/*
 * Binds text-live entries of type "1" into a row with publish time, optional author, expandable
 * content, a date header and a video cover. The cover is loaded as a bitmap so that its shape can
 * set the cover view's size before it is shown. Tapping the cover stops any audio the shared
 * MediaManager is playing and resets that audio's button. It then routes to the video player with
 * the entry's video URL and cover passed in a Bundle.
 */
package com.elledor.webtv.module_live.utils.ItemViewDelegete;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.live.TeleTextLiveBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.expandableView.text.ExpandableTextView;
import com.elledor.webtv.commonlib.utils.view.radiobutton.MediaManager;
import com.elledor.webtv.module_live.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 文字直播 【视频】
 */

public class NanBuVideoItemDelegete implements ItemViewDelegate<TeleTextLiveBean> {
    private Context context;
    /**
     * Entries in display order; convert compares each entry's day with the one at position - 1, so
     * this must match the adapter's data.
     */
    private List<TeleTextLiveBean> items;

    public NanBuVideoItemDelegete(Context context, List<TeleTextLiveBean> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.live_item_teletext_live_video_nanbu;
    }

    @Override
    public boolean isForViewType(TeleTextLiveBean bean, int i) {
        // Only type "1" entries are bound here.
        return "1".equalsIgnoreCase(bean.getType());
    }

    @Override
    public void convert(ViewHolder holder, final TeleTextLiveBean bean, int position) {
        TextView zhiboTime = holder.getView(R.id.item_time);
        zhiboTime.setText(DateUtils.formatTime(bean.getPublishtime()));
        TextView zhiboAuthor = holder.getView(R.id.item_author);
        // Empty author hides the view so recycled rows do not show stale text.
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

        // Same date-header rule as the other rows: always shown on row 0, then only where the day
        // changes from the previous entry, and hidden if the list is empty.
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

        //视频
        final ImageView coverImage = holder.getView(R.id.video_cover);
        // Loaded as a Bitmap into a custom target rather than straight into the view, so the real
        // pixel size is known in onResourceReady.
        Glide.with(context)
                .asBitmap()
                .load(bean.getVideoCover())
                .apply(new RequestOptions().error(R.drawable.video_list_portrait_default))
                .into(new CustomViewTarget<ImageView, Bitmap>(coverImage) {
                    // Failure shows the error drawable and clearing shows the placeholder, so the
                    // view never keeps a previous cover.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        coverImage.setImageDrawable(errorDrawable);
                    }

                    @Override
                    public void onResourceCleared(@Nullable Drawable placeholder) {
                        coverImage.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        ViewGroup.LayoutParams coverParams = coverImage.getLayoutParams();
                        // Portrait bitmaps get 337 wide by 600 tall, and everything else, squares
                        // included, gets 600 by 337. A 720×1280 frame has height greater than
                        // width, so it takes the portrait size. These are layout params, so the
                        // values are pixels.
                        if (height > width) {
                            coverParams.height = 600;
                            coverParams.width = 337;
                        } else {
                            coverParams.width = 600;
                            coverParams.height = 337;
                        }
                        // The changed params are set back on the view so it is laid out at the new
                        // size before the bitmap is shown.
                        coverImage.setLayoutParams(coverParams);
                        coverImage.setImageBitmap(resource);
                    }
                });
        RelativeLayout videoLayout = holder.getView(R.id.video_layout);
        // The entry is kept as the layout's tag, and the click handler reads it back from the
        // clicked view.
        videoLayout.setTag(bean);
        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeleTextLiveBean item = (TeleTextLiveBean) v.getTag();
                MediaManager audio = MediaManager.getInstance();
                // Playing audio is stopped before the player opens, and its button goes back to
                // showing the playing item's audio duration instead of the running time.
                if (audio.isPlaying()) {
                    audio.stop();
                    audio.getScoopButton().stopPlaying();
                    audio.getScoopButton().setContent(audio.getPlayingItem().getBrokeNews().getAudioDuration());
                }
                // Only the video URL and cover are passed on; the route decides how they are
                // played.
                Bundle bundle = new Bundle();
                bundle.putString("IntentKey_VideoUrl", item.getVideoUrl());
                bundle.putString("IntentKey_VideoCover", item.getVideoCover());
                RouterManager.navigateWithBundle("/player/videoEmptyControl", bundle);
            }
        });
    }
}
