/*
 * Binds short-video items to full-screen play cells in a RecyclerView: each cell gets a cover,
 * avatar, nickname, title, optional tag and counts, plus click handlers. The adapter owns the item
 * list, which replaceVideos fills and redraws and addVideos extends without notifying. When a
 * cover bitmap loads, its size and the RecyclerView's current size go to
 * VideoUtils.computeScaleType, which picks crop or fit for that cover. Avatar and tag taps open
 * other screens through RouterManager, and video-area taps toggle the cell's video view. Comment,
 * like and share taps go to the one listener set with setOnItemChildClickListener.
 */
package com.elledor.webtv.module_microvideo.shortvideo.play.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_microvideo.R;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter {

    /**
     * Backing list for every position; getItemCount, getVideo and binding read it, and only
     * addVideos and replaceVideos change it.
     */
    private List<ShortVideoBean> videos = new ArrayList<>();
    private Context context;
    /**
     * Its measured width and height serve as the container size when choosing how to scale a
     * cover.
     */
    private RecyclerView recyclerView;

    public VideoAdapter(Context context,RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    /**
     * 缩放封面
     */
    private void scaleCover(VideoViewHolder holder, int width, int height) {
        // The list's size at the moment the cover loads is used, since each cell fills the list.
        // Example: a 1080x1920 list with a 1920x1080 cover gives FIT_CENTER; with a 720x1280 cover
        // it gives CENTER_CROP.
        int containerWidth = recyclerView.getWidth();
        int containerHeight = recyclerView.getHeight();
        Pair<Integer, Integer> containerSize = new Pair<>(containerWidth, containerHeight);
        Pair<Integer, Integer> videoSize = new Pair<>(width, height);
        VideoUtils.ScaleType scaleType = VideoUtils.computeScaleType(containerSize, videoSize);
        if (scaleType == VideoUtils.ScaleType.CENTER_CROP) {
            holder.coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if (scaleType == VideoUtils.ScaleType.FIT_CENTER) {
            holder.coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    /**
     * No notify method is called here, so new rows appear only after the caller notifies the
     * adapter.
     */
    public void addVideos(List<ShortVideoBean> videos) {
        this.videos.addAll(videos);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() - 1.
     */
    public ShortVideoBean getVideo(int position) {
        return videos.get(position);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Clearing first leaves only the new items, then every row is redrawn.
     */
    public void replaceVideos(List<ShortVideoBean> videos) {
        this.videos.clear();
        this.videos.addAll(videos);
        notifyDataSetChanged();
    }

    /**
     * Receives comment, comment count, like and share taps; it is called without a null check, so
     * it must be set before those views are tapped.
     */
    private OnItemChildClickListener itemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.micro_item_short_video_play, parent, false);
        return new VideoViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The click listeners below capture this bean and this bound position, so a tap reports
        // the item as it was when the cell was bound.
        final ShortVideoBean bean = videos.get(position);
        final VideoViewHolder viewHolder = (VideoViewHolder) holder;
        //加载封面
        Glide.with(context).asBitmap()
                .load(bean.getLogo())
                .listener(new RequestListener<Bitmap>() {
                    // Returning false leaves failure handling to Glide; the cover's scale type is
                    // not changed.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    // The loaded bitmap's pixel size picks the cover's scale type; returning false
                    // lets Glide still put the bitmap into coverView.
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        int height = resource.getHeight();
                        int width = resource.getWidth();
                        scaleCover(viewHolder, width, height);
                        return false;
                    }
                })
                .into(viewHolder.coverView);
        // The default head image shows while the avatar loads and when loading fails.
        Glide.with(context).load(bean.getUserLogo())
                .apply(new RequestOptions()
                        .error(R.drawable.comment_head_default)
                        .placeholder(R.drawable.comment_head_default))
                .into(viewHolder.headIcon);
        viewHolder.nickNameView.setText(bean.getUserNickName());
        viewHolder.summaryView.setText(bean.getTitle());
        // The tag text is set only when the tag is non-empty; otherwise it is cleared, so a
        // recycled holder does not keep the previous item's tag text.
        if (StringUtils.isNotEmpty(bean.getTagName())){
            viewHolder.tagNameView.setText("#" + bean.getTagName() + "#");
        } else {
            viewHolder.tagNameView.setText("");
        }
        // Concatenating with "" turns each count into a string; passing the int itself would make
        // TextView treat it as a resource id.
        viewHolder.commentNumView.setText("" + bean.getCommentNumber());
        viewHolder.likeNumView.setText("" + bean.getThumbsCount());
        viewHolder.forwardNumView.setText("" + bean.getShareCount());
        // Opens the user page with the item's activity id under "id" and its username.
        viewHolder.headIcon.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("id",bean.getActivityId() + "");
            bundle.putString("userName",bean.getUsername());
            RouterManager.navigate("/micro/videoUser", bundle);
        });
        viewHolder.tagNameView.setOnClickListener(view -> {
            // The tag view stays clickable after its text is cleared, so an empty tag name stops
            // here and nothing opens.
            if (!StringUtils.isNotEmpty(bean.getTagName())) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("id",bean.getTagId() + "");
            bundle.putString("actId",bean.getActivityId() + "");
            RouterManager.navigate("/micro/themeDetail", bundle);
        });
        // Pausing shows the video tag icon and starting hides it; nothing happens when the layout
        // has no video view.
        viewHolder.videoLayout.setOnClickListener(view -> {
            if (viewHolder.videoView != null) {
                if (viewHolder.videoView.isPlaying()) {
                    viewHolder.videoView.pause();
                    viewHolder.videoTagView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.videoView.start();
                    viewHolder.videoTagView.setVisibility(View.GONE);
                }
            }
        });
        // Only the value 1 shows the filled like icon; any other value shows the empty one, which
        // also resets a recycled cell.
        if (bean.getIsLike() == 1){
            viewHolder.likeNumView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context,R.drawable.short_video_play_like_on_icon),null,null,null);
        }else {
            viewHolder.likeNumView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context,R.drawable.short_video_play_like_off_icon),null,null,null);
        }
        // These four handlers pass the tapped view, the bean and the bound position to the shared
        // listener, which tells the taps apart by the view.
        viewHolder.commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemChildClickListener.onItemChildClick(viewHolder.commentView,bean,position);
            }
        });
        viewHolder.commentNumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemChildClickListener.onItemChildClick(viewHolder.commentNumView,bean,position);
            }
        });
        viewHolder.likeNumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemChildClickListener.onItemChildClick(viewHolder.likeNumView,bean,position);
            }
        });
        viewHolder.forwardNumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemChildClickListener.onItemChildClick(viewHolder.forwardNumView,bean,position);
            }
        });
    }

    /**
     * Holds the cell's views, looked up once when the holder is created so binding does not search
     * the layout again.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverView;
        public ListVideoView videoView;
        public RoundedImageView headIcon;
        public TextView nickNameView;
        public TextView summaryView;
        public TextView tagNameView;
        public ProgressBar progressBar;
        public TextView commentView;
        public TextView commentNumView;
        public TextView likeNumView;
        public TextView forwardNumView;
        public ImageView videoTagView;
        public RelativeLayout videoLayout;

        public VideoViewHolder(View itemView) {
            super(itemView);
            // findViewById returns null for an id missing from the layout; videoView is the only
            // field the adapter checks for null before use.
            videoView = itemView.findViewById(R.id.video_view);
            coverView = itemView.findViewById(R.id.video_cover);
            headIcon = itemView.findViewById(R.id.head_icon);
            progressBar = itemView.findViewById(R.id.progress_bar);
            nickNameView = itemView.findViewById(R.id.nickName);
            summaryView = itemView.findViewById(R.id.summary);
            tagNameView = itemView.findViewById(R.id.tagName);

            commentView = itemView.findViewById(R.id.comment);
            commentNumView = itemView.findViewById(R.id.comment_num);
            likeNumView = itemView.findViewById(R.id.like_num);
            forwardNumView = itemView.findViewById(R.id.forword_num);
            videoTagView = itemView.findViewById(R.id.video_tag);
            videoLayout = itemView.findViewById(R.id.video_layout);
        }
    }
}
