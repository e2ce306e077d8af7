/*
 * Binds a video-type exposure post to a recycler list row: author header, location, time, a
 * clickable title, summary, a follow button with its count, a status badge and a sized video
 * cover. The adapter asks isForViewType whether this delegate applies, then calls convert to fill
 * each recycled row. Row views carry the bound item as their tag, and the shared click listeners
 * and spans read it back to build router bundles. Follow and unfollow first run a login check,
 * then update the item and the row at once and hand the request to a ScoopItemPresenter that was
 * given this object as its view.
 */
package com.elledor.webtv.module_broke.scoop.itemview;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.glide.GlideCircleTransform;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.circle.ScoopListBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_broke.R;
import com.elledor.webtv.module_broke.utils.radiobutton.MediaManager;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

/**
 * 曝光/视频
 */
public class ScoopVideoViewDelegete implements ItemViewDelegate<ScoopListBean>,ScoopItemContract.ScoopItemView {
    public static final String TAG = "SCV";

    /**
     * When true, convert puts a clickable #plate# tag before the title; changing it through
     * setShowPlateTag only affects rows bound afterwards.
     */
    private boolean showPlateTag;
    /**
     * Placeholder and error image for the video cover, built once per delegate and reused for
     * every row.
     */
    private RequestOptions requestOptions;
    private Activity activity;
    private boolean isCompact;
    /**
     * Created in each constructor with this delegate as its view; it receives the add and cancel
     * attention requests.
     */
    private ScoopItemPresenter presenter;

    public void setShowPlateTag(boolean showPlateTag) {
        this.showPlateTag = showPlateTag;
    }

    /**
     * This constructor leaves isCompact at false.
     */
    public ScoopVideoViewDelegete(boolean showPlateTag, Activity activity) {
        this.showPlateTag = showPlateTag;
        this.activity = activity;
        presenter = new ScoopItemPresenter(this);
        requestOptions = new RequestOptions().error(R.drawable.video_list_portrait_default)
                .placeholder(R.drawable.video_list_portrait_default);
    }

    public ScoopVideoViewDelegete(boolean showPlateTag, Activity activity, boolean isCompact) {
        this.showPlateTag = showPlateTag;
        this.activity = activity;
        this.isCompact = isCompact;
        presenter = new ScoopItemPresenter(this);
        requestOptions = new RequestOptions().error(R.drawable.video_list_portrait_default)
                .placeholder(R.drawable.video_list_portrait_default);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.broke_item_scoop_video;
    }

    @Override
    public boolean isForViewType(ScoopListBean item, int position) {
        // Only news of type 1 is matched by this delegate.
        return item.getBrokeNews().getType() == 1;
    }

    /*点击话题*/
    private View.OnClickListener topicClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // v is the title TextView; convert sets its tag to the bound item, so the plate id and
            // name come from the row that was tapped.
            ScoopListBean scoopListBean = (ScoopListBean) v.getTag();
            Bundle bundle = new Bundle();
            bundle.putString("id", scoopListBean.getBrokePlate().getId() + "");
            bundle.putString("title", scoopListBean.getBrokePlate().getName());
            RouterManager.navigateWithBundle("/broke/scoopTopic", bundle);
        }
    };

    /*点击曝光*/
    private View.OnClickListener newsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the news id is passed to the detail route; the id becomes a string by
            // concatenation with an empty string.
            ScoopListBean scoopListBean = (ScoopListBean) v.getTag();
            Bundle bundle = new Bundle();
            bundle.putString("id", scoopListBean.getBrokeNews().getId() + "");
            RouterManager.navigateWithBundle("/broke/detail", bundle);
        }
    };

    @Override
    public void convert(ViewHolder holder, ScoopListBean item, int position) {
        //显示信息
        ImageView headIcon = holder.getView(R.id.head_icon);
        TextView nickname = holder.getView(R.id.nickname);
        // When isAnonymous is 0, a fixed default head and the anonymous label are shown without
        // the circle transform; any other value loads the creator avatar cropped to a circle and
        // shows the author name.
        if (item.getBrokeNews().getIsAnonymous() == 0) {
            Glide.with(activity).load(R.drawable.scoop_head_default).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)).into(headIcon);
            nickname.setText("匿名用户");
        } else {
            Glide.with(activity).load(item.getBrokeNews().getCreatorAvatar()).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default).transform(new GlideCircleTransform(activity))).into(headIcon);
            nickname.setText(item.getBrokeNews().getAuthor());
        }

        TextView location = holder.getView(R.id.location);
        // Visibility is set in both branches because recycled rows may still hold the state of an
        // earlier item.
        if (StringUtils.isEmpty(item.getBrokeNews().getAddress())) {
            location.setVisibility(View.GONE);
        } else {
            location.setVisibility(View.VISIBLE);
            location.setText(item.getBrokeNews().getAddress());
        }

        TextView publishDate = holder.getView(R.id.publish_date);
        publishDate.setText(DateUtils.formatTime(item.getBrokeNews().getPublishtime()));
        TextView title = holder.getView(R.id.title);
        // A transparent highlight keeps a tapped span from painting a coloured background.
        title.setHighlightColor(activity.getResources().getColor(R.color.Transparent));
        // The title row shows if either the plate name or the news title is non-empty; with
        // showPlateTag off and only a plate name, it shows an empty string.
        if ((StringUtils.isNotEmpty(item.getBrokePlate().getName())) || (StringUtils.isNotEmpty(item.getBrokeNews().getTitle()))) {
            title.setVisibility(View.VISIBLE);
            // The tag must be set here because both click listeners read the item back from the
            // TextView.
            title.setTag(item);
            if (showPlateTag) {
                // A null plate name still builds a tag, since string concatenation turns null into
                // the text null.
                String scoopTag = "#" + item.getBrokePlate().getName() + "#";
                String message = item.getBrokeNews().getTitle() == null ? "" : item.getBrokeNews().getTitle();
                // When plate tag and title together exceed 40 chars, the title is cut so tag plus
                // title keeps 40 chars before the ellipsis; e.g. tag "#abc#" (5) leaves 35 title
                // chars. A tag of 40 chars or more keeps no title chars.
                if (message.length() + scoopTag.length() > 40) {
                    message = message.substring(0, Math.max(0, 40 - scoopTag.length())) + "...";
                }
                SpannableString sp = new SpannableString(scoopTag + " " + message);
                // The tag range gets the plate style and forwards taps to topicClickListener.
                sp.setSpan(new TextAppearanceSpan(activity, R.style.broke_scoop_tag), 0, scoopTag.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                sp.setSpan(new Clickable(topicClickListener), 0, scoopTag.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // The news span starts after the separating space; with an empty message this
                // range is empty.
                sp.setSpan(new Clickable(newsClickListener), scoopTag.length() + 1, sp.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                if (StringUtils.isNotEmpty(message)) {
                    // The title style starts at the tag length, so it also covers the separating
                    // space.
                    sp.setSpan(new TextAppearanceSpan(activity, R.style.broke_scoop_title), scoopTag.length(), sp.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                title.setText(sp);
                // LinkMovementMethod is what makes ClickableSpan taps fire on a TextView.
                title.setMovementMethod(LinkMovementMethod.getInstance());
                // setMovementMethod makes the TextView focusable, so this call has to come after
                // it.
                title.setFocusable(false);
            } else {
                String message = item.getBrokeNews().getTitle() == null ? "" : item.getBrokeNews().getTitle();
                // Without a tag the limit is 35 characters; a 50-character title becomes its first
                // 35 characters plus three dots, 38 in all.
                if (message.length() > 35) {
                    message = message.substring(0, 35) + "...";
                }
                SpannableString sp = new SpannableString(message);
                sp.setSpan(new TextAppearanceSpan(activity, R.style.broke_scoop_title), 0, sp.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                sp.setSpan(new Clickable(newsClickListener), 0, sp.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                title.setText(sp);
                title.setMovementMethod(LinkMovementMethod.getInstance());
                title.setFocusable(false);
            }
        } else {
            title.setVisibility(View.GONE);
        }

        TextView summary = holder.getView(R.id.summary);
        if (StringUtils.isEmpty(item.getBrokeNews().getContent())) {
            summary.setVisibility(View.GONE);
        } else {
            summary.setVisibility(View.VISIBLE);
            summary.setText(item.getBrokeNews().getContent());
        }

        //关注点赞
        LikeButton likeButton = holder.getView(R.id.like_btn);
        TextView tvAttended = holder.getView(R.id.like_num);
        // The count comes from the item, which the listener below changes, so a later rebind shows
        // the updated number.
        int attentionCount = item.getAttention();
        if (item.getIsAttention() == 0) {
            showUnattended(tvAttended, likeButton, attentionCount);
        } else {
            showAttended(tvAttended, likeButton, attentionCount);
        }
        // Re-enabled on every bind so a recycled row's button is enabled whatever its earlier
        // state.
        likeButton.setEnabled(true);
        // The item goes in the plain tag and the count view under the like_num key; the listener
        // reads both from the button, so it uses the values of the latest bind.
        likeButton.setTag(item);
        likeButton.setTag(R.id.like_num, tvAttended);
        // A new listener is set on each bind and replaces the one from the row's previous item.
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                final LikeButton button = likeButton;
                // The like already shown by the button is kept only when the check reports a
                // logged-in user.
                CommonUtils
                        .getInstance()
                        .checkLogin(new UserService.LoginCallBack() {
                            @Override
                            public void onLoginState(boolean isLogin) {
                                if (isLogin) {
                                    TextView textView = (TextView) button.getTag(R.id.like_num);
                                    ScoopListBean listBean = (ScoopListBean) button.getTag();
                                    // The item count is raised first so the row text and any later
                                    // rebind agree before the presenter request is made.
                                    listBean.setAttention(listBean.getAttention() + 1);
                                    showAttended(textView, button, listBean.getAttention());
                                    presenter.addAttention(listBean.getBrokeNews().getId() + "");
                                } else {
                                    // The like is undone on screen, a not-logged-in toast is shown
                                    // and login is opened with request code 300.
                                    button.setLiked(false);
                                    Toasty.normal(activity, "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                                    RouterManager.toLoginForResult(activity, 300);
                                }
                            }

                            @Override
                            public void onFailure(String message) {
                                // Any failure of the check undoes the like and shows the message
                                // it returned.
                                button.setLiked(false);
                                Toasty.normal(activity, message, Toast.LENGTH_SHORT).show();
                            }
                        });

            }

            @Override
            public void unLiked(LikeButton likeButton) {
                final LikeButton button = likeButton;
                CommonUtils
                        .getInstance()
                        .checkLogin(new UserService.LoginCallBack() {
                            @Override
                            public void onLoginState(boolean isLogin) {
                                if (isLogin) {
                                    TextView textView = (TextView) button.getTag(R.id.like_num);
                                    ScoopListBean listBean = (ScoopListBean) button.getTag();
                                    // Mirror of liked: the count is lowered, the row shows the
                                    // unfollowed state and the cancel request goes to the
                                    // presenter.
                                    listBean.setAttention(listBean.getAttention() - 1);
                                    showUnattended(textView, button, listBean.getAttention());
                                    presenter.cancelAttention(listBean.getBrokeNews().getId() + "");
                                } else {
                                    // Not logged in: the button is set back to liked and login is
                                    // opened as in liked.
                                    button.setLiked(true);
                                    Toasty.normal(activity, "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                                    RouterManager.toLoginForResult(activity, 300);
                                }
                            }

                            @Override
                            public void onFailure(String message) {
                                button.setLiked(true);
                                Toasty.normal(activity, message, Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });


        //状态
        TextView tvState = holder.getView(R.id.state_text);
        ImageView ivState = holder.getView(R.id.state_icon);
        // Status 2 and 23 hide the badge; 21 shows "processing", 22 shows "processed". Any other
        // value hides the badge too.
        switch (item.getBrokeNews().getStatus()) {
            case 2:
                ivState.setVisibility(View.GONE);
                tvState.setVisibility(View.GONE);
                break;
            case 21:
                // Both badge views are made visible here because recycled rows may have hidden
                // them; icon and text colour differ between the two states.
                ivState.setVisibility(View.VISIBLE);
                tvState.setVisibility(View.VISIBLE);
                tvState.setText("处理中");
                tvState.setTextColor(activity.getResources().getColor(R.color.global_base));
                ivState.setImageResource(R.drawable.scoop_disposing);
                break;
            case 22:
                ivState.setVisibility(View.VISIBLE);
                tvState.setVisibility(View.VISIBLE);
                tvState.setText("已处理");
                tvState.setTextColor(activity.getResources().getColor(R.color.scoop_disposed));
                ivState.setImageResource(R.drawable.scoop_disposed);
                break;
            case 23:
            default:
                ivState.setVisibility(View.GONE);
                tvState.setVisibility(View.GONE);
                break;
        }

        //封面图处理
        ImageView imageView = holder.getView(R.id.video_cover);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Landscape covers (width greater than height) cap width at 600, treating a non-positive
        // width as 600, and set height to width*9/16 with integer division; 1280 wide gives
        // 600x337, 480 wide gives 480x270.
        if (item.getVideoCoverWidth() > item.getVideoCoverHeight()) {
            int max = 600;
            int cHeight;
            if (item.getVideoCoverWidth() > max || item.getVideoCoverWidth() <= 0) {
                cHeight = max;
            } else {
                cHeight = item.getVideoCoverWidth();
            }
            layoutParams.width = cHeight;
            layoutParams.height = cHeight * 9 / 16;
            imageView.setLayoutParams(layoutParams);
        } else {
            // Portrait and square covers cap height at 600 the same way and set width to
            // height*9/16; 400 high gives 225x400, and 0x0 gives 337x600.
            int max = 600;
            int cHeight;
            if (item.getVideoCoverHeight() > max || item.getVideoCoverHeight() <= 0) {
                cHeight = max;
            } else {
                cHeight = item.getVideoCoverHeight();
            }
            layoutParams.height = cHeight;
            layoutParams.width = cHeight * 9 / 16;
            imageView.setLayoutParams(layoutParams);
        }
        // The cover loads with the shared placeholder and error options after the size is set.
        Glide.with(activity).load(item.getBrokeNews().getCoverImgUrl()).apply(requestOptions).into(imageView);

        RelativeLayout imageLayout = holder.getView(R.id.video_layout);
        // The click handler reads the item from this tag, so each row opens its own video.
        imageLayout.setTag(item);
        imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScoopListBean scoopListBean = (ScoopListBean) v.getTag();
                MediaManager mediaManager = MediaManager.getInstance();
                //如果正在播放，停止播放，更改存储记录的播放状态
                if (mediaManager.isPlaying()) {
                    mediaManager.release();
                    mediaManager.getCurrentButton().reset();
                    mediaManager.getCurrentButton().setContent(mediaManager.getCurrentBean().getBrokeNews().getAudioDuration());
                }

                Bundle bundle = new Bundle();
                // The player route receives the video URL and cover URL under these two keys.
                bundle.putString("IntentKey_VideoUrl", scoopListBean.getBrokeNews().getUrl());
                bundle.putString("IntentKey_VideoCover", scoopListBean.getBrokeNews().getCoverImgUrl());
                RouterManager.navigateWithBundle("/player/videoEmptyControl", bundle);
            }
        });


    }

    /**
     * 将富文本点击转发给指定的监听器，且不显示下划线
     */
    public class Clickable extends ClickableSpan {//内部类，用于截获点击富文本后的事件
        /**
         * Target listener; each span forwards its taps here.
         */
        private View.OnClickListener listener;

        public Clickable(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {//重写父类点击事件
            // v is the widget holding the span, here the title TextView, so the listener reads the
            // item from its tag.
            listener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {//重写父类updateDrawState
            // super is not called, so the span adds no underline and no link colour; the text
            // appearance spans set the look.
            ds.setUnderlineText(false);//去掉下划线
        }
    }

    /**
     * Shows the followed state: the formatted count plus the follow suffix, the button liked and
     * the base colour.
     */
    private void showAttended(TextView textView, LikeButton likeButton, int count) {
        textView.setText(StringUtils.formatNum(count + "") + "人关注");
        likeButton.setLiked(true);
        textView.setTextColor(activity.getResources().getColor(R.color.global_base));
    }

    /**
     * Shows the unfollowed state with the same count text, the button not liked and the grey
     * colour.
     */
    private void showUnattended(TextView textView, LikeButton likeButton, int count) {
        textView.setText(StringUtils.formatNum(count + "") + "人关注");
        likeButton.setLiked(false);
        textView.setTextColor(activity.getResources().getColor(R.color.global_gray_lv2));
    }

}
