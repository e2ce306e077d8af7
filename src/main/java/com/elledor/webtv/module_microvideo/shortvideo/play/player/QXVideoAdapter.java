/*
 * Binds a list of ShortVideoBean items to full-screen short-video pages: cover image, author
 * avatar, texts, formatted counts and a liked or not-liked icon. After the cover bitmap loads, its
 * size is compared with the RecyclerView's size to pick a crop or fit scale type. A tap on the
 * video area pauses or resumes that holder's video view and shows the tag image while paused. Taps
 * on the comment, like and forward counts go to the OnItemChildClickListener with the item and its
 * bound position. setVideos replaces the data and refreshes the list, while addVideos only appends
 * and leaves change notification to the caller.
 */
package com.elledor.webtv.module_microvideo.shortvideo.play.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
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
import com.elledor.webtv.module_microvideo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 短视频适配器
 */

public class QXVideoAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Elements are copied in by setVideos and addVideos, so later changes to a caller's list do
     * not show up here.
     */
    private List<ShortVideoBean> videos = new ArrayList<>();
    /**
     * Its current width and height are used as the display area when a cover is scaled. They are
     * read when each image finishes loading, not at construction time.
     */
    private RecyclerView recyclerView;

    public void addVideos(List<ShortVideoBean> videos) {
        this.videos.addAll(videos);
    }

    /**
     * Backed by ArrayList.get, so a position outside 0 to size-1 throws IndexOutOfBoundsException.
     */
    public ShortVideoBean getVideo(int position) {
        return this.videos.get(position);
    }

    public void setVideos(List<ShortVideoBean> videos) {
        // Clearing first makes this a full replacement, so an empty list empties the pager.
        this.videos.clear();
        this.videos.addAll(videos);
        notifyDataSetChanged();
    }

    public QXVideoAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false keeps the XML layout params while leaving it
        // to RecyclerView to add the view.
        View v = LayoutInflater.from(context).inflate(R.layout.micro_item_short_video_play_qx, parent, false);
        return new VideoViewHolder(v);
    }

    /**
     * Only CENTER_CROP and FIT_CENTER change the cover, so any other result keeps whatever scale
     * type a recycled holder already had.
     */
    private void updateCoverScaleType(VideoViewHolder viewHolder, int bitmapWidth, int bitmapHeight) {
        int videowidth = recyclerView.getWidth();

        int videoheight = recyclerView.getHeight();

        VideoUtils.ScaleType type = VideoUtils.computeScaleType(new Pair<>(videowidth, videoheight), new Pair<>(bitmapWidth, bitmapHeight));
        if (type == VideoUtils.ScaleType.CENTER_CROP) {
            viewHolder.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if (type == VideoUtils.ScaleType.FIT_CENTER) {
            viewHolder.coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ShortVideoBean video = videos.get(position);
        final VideoViewHolder holder = (VideoViewHolder) viewHolder;

        // The listener reads the decoded bitmap's size before the image is shown, so the scale
        // type is set for this cover.
        Glide.with(context).asBitmap().load(video.getLogo()).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                int bitmapWidth = resource.getWidth();
                int bitmapHeight = resource.getHeight();

                updateCoverScaleType(holder, bitmapWidth, bitmapHeight);
                // Returning false lets Glide go on to set the bitmap into coverImage.
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // Returning false keeps Glide's usual failure handling, and the scale type is left
                // unchanged.
                return false;
            }
        }).into(holder.coverImage);

        // The same default head drawable serves as placeholder and error image, so a slow, missing
        // or failed avatar shows it.
        Glide.with(context).load(video.getUserLogo()).apply(new RequestOptions().error(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default)).into(holder.headIcon);
        holder.nickNameText.setText(video.getNickname());
        holder.summaryText.setText(video.getInfo());
        // An empty title clears tagName, so a recycled holder does not show an earlier title.
        if (StringUtils.isNotEmpty(video.getTitle())) {
            holder.tagNameText.setText(video.getTitle());
        } else {
            holder.tagNameText.setText("");
        }
        // The int is turned into its decimal string before formatting, for example 1234 becomes
        // "1234" passed to formatCount.
        holder.commentNumText.setText(StringUtils.formatCount("" + video.getCommentNumber()));
        holder.likeNumText.setText(StringUtils.formatCount("" + video.getThumbsCount()));
        holder.forwardNumText.setText(StringUtils.formatCount("" + video.getShareCount()));

        // Set again on every bind so the lambda holds this holder. isPlaying decides between pause
        // and resume, and the tag image is visible only while paused.
        holder.videoLayout.setOnClickListener(view -> {
            if (holder.videoView != null) {
                if (holder.videoView.isPlaying()) {
                    holder.videoView.pause();
                    holder.videoTagImage.setVisibility(View.VISIBLE);
                } else {
                    holder.videoView.resume();
                    holder.videoTagImage.setVisibility(View.GONE);
                }
            }
        });

        // Only the value 1 counts as liked; any other value shows the off icon. Both branches set
        // the icon, so a recycled holder never keeps the previous item's state.
        if (video.getIsLike() == 1) {
            // 已经点赞
            holder.likeNumText.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.micro_video_like_on), null, null);
        } else {
            // 未点赞
            holder.likeNumText.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.micro_video_like_off), null, null);
        }

        // Requires setItemChildClickListener to have been called before a tap. The position passed
        // is the one captured at this bind.
        holder.commentNumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped TextView is passed so the receiver can tell the comment, like and
                // forward actions apart.
                itemChildClickListener.onItemChildClick(holder.commentNumText, video, position);
            }
        });

        holder.likeNumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemChildClickListener.onItemChildClick(holder.likeNumText, video, position);
            }
        });

        holder.forwardNumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemChildClickListener.onItemChildClick(holder.forwardNumText, video, position);
            }
        });
    }

    /**
     * Looks up the item's child views once per inflation, so each bind only sets data on them.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public ImageView coverImage;
        public ListVideoView videoView;
        public RoundedImageView headIcon;
        public TextView tagNameText;
        public TextView nickNameText;
        public TextView summaryText;
        public TextView titleText;
        public TextView forwardNumText;
        public ProgressBar progressBar;
        public ImageView videoTagImage;
        public RelativeLayout videoLayout;
        public TextView likeNumText;
        public TextView commentNumText;

        public VideoViewHolder(View view) {
            super(view);
            videoView = view.findViewById(R.id.video_view);
            coverImage = view.findViewById(R.id.video_cover);
            headIcon = view.findViewById(R.id.head_icon);
            progressBar = view.findViewById(R.id.progress_bar);
            nickNameText = view.findViewById(R.id.nickName);
            summaryText = view.findViewById(R.id.summary);
            tagNameText = view.findViewById(R.id.tagName);
            forwardNumText = view.findViewById(R.id.forward_num);
            videoTagImage = view.findViewById(R.id.video_tag);
            videoLayout = view.findViewById(R.id.video_layout);
            commentNumText = view.findViewById(R.id.comment_num);
            likeNumText = view.findViewById(R.id.like_num);
        }
    }

    // 子控件的点击事件
    private OnItemChildClickListener itemChildClickListener;

    /**
     * The click lambdas read this field when clicked, so a new listener also applies to holders
     * that are already bound.
     */
    public void setItemChildClickListener(OnItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }
}
