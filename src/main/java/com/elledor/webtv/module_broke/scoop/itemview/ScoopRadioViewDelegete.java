/*
 * Binds a list row for items whose news type is 2: a voice scoop with an avatar, an address, a
 * time, a title line, a summary, a like count, a status badge and a play button. convert fills
 * every view from one ScoopListBean and stores that bean as a view tag, so the click listeners
 * read the row's current data back from the view they receive. Tag and title taps go through
 * RouterManager to a topic list or a detail page. Likes first check login through CommonUtils,
 * then update the bean and the row and notify ScoopItemPresenter. Playback goes through
 * MediaManager.getInstance(), which keeps the current bean and button so the next click can
 * restore the previous button.
 */
package com.elledor.webtv.module_broke.scoop.itemview;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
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
import com.elledor.webtv.commonlib.utils.view.ScoopButton;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.lang.ref.WeakReference;

import es.dmoral.toasty.Toasty;

/**
 * 爆料列表item：语音爆料
 */
public class ScoopRadioViewDelegete implements ItemViewDelegate<ScoopListBean>, ScoopItemContract.ScoopItemView {
    /**
     * Read on every convert call; when true, the title line starts with the clickable plate tag.
     */
    private boolean showPlate; // 是否显示标签
    private boolean compact;
    /**
     * Used for Glide requests, resource colors, toasts, login routing and posting progress updates
     * to the UI thread.
     */
    private Activity activity;
    /**
     * Created in each constructor with this delegate as its view; the like callbacks call
     * addAttention and cancelAttention on it.
     */
    private ScoopItemPresenter presenter;
    /**
     * Expects the clicked view's tag to be the bound ScoopListBean, which convert sets on the
     * title TextView; appending an empty string turns the plate id into a String.
     */
    private View.OnClickListener topicClickListener = new View.OnClickListener() { // 标签点击：跳转话题列表
        @Override
        public void onClick(View view) {
            ScoopListBean listBean = (ScoopListBean) view.getTag();
            Bundle bundle = new Bundle();
            bundle.putString("id", listBean.getBrokePlate().getId() + "");
            bundle.putString("title", listBean.getBrokePlate().getName());
            RouterManager.navigate("/broke/scoopTopic", bundle);
        }
    };
    /**
     * Reads the bean from the title's tag, like the topic listener, and passes the news id as a
     * String under the key "id".
     */
    private View.OnClickListener newsClickListener = new View.OnClickListener() { // 标题点击：跳转新闻详情页

        @Override
        public void onClick(View view) {
            view.scrollTo(0, 0);
            ScoopListBean listBean = (ScoopListBean) view.getTag();
            Bundle bundle = new Bundle();
            bundle.putString("id", listBean.getBrokeNews().getId() + "");
            RouterManager.navigate("/broke/detail", bundle);
        }
    };

    /**
     * Wraps a plain click listener so it can be attached to a range of a SpannableString; onClick
     * receives the TextView that holds the text.
     */
    public class Clickable extends ClickableSpan {
        private final View.OnClickListener listener;

        public Clickable(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            listener.onClick(view);
        }

        /**
         * Doesn't call the superclass version, so the span gets no underline and no link color,
         * and the TextAppearanceSpan colors stay in place.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    /**
     * The two-argument form leaves compact at its default of false.
     */
    public ScoopRadioViewDelegete(boolean showPlate, Activity activity) {
        this.showPlate = showPlate;
        this.activity = activity;
        presenter = new ScoopItemPresenter(this);
    }

    public ScoopRadioViewDelegete(boolean showPlate, Activity activity, boolean compact) {
        this.showPlate = showPlate;
        this.activity = activity;
        this.compact = compact;
        presenter = new ScoopItemPresenter(this);
    }

    /**
     * Only rows bound after the change pick it up; rows already on screen keep their text until
     * convert runs for them again.
     */
    public void setShowPlate(boolean showPlate) {
        this.showPlate = showPlate;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.broke_item_scoop_radio;
    }

    /**
     * Claims every item whose news type is 2 and leaves all other types to other delegates of the
     * same adapter.
     */
    @Override
    public boolean isForViewType(ScoopListBean listBean, int position) {
        return listBean.getBrokeNews().getType() == 2;
    }

    @Override
    public void convert(ViewHolder holder, ScoopListBean listBean, int position) {
        // 头像与昵称
        ImageView headIcon = holder.getView(R.id.head_icon);
        TextView nickname = holder.getView(R.id.nickname);
        // An IsAnonymous value of 0 shows the default head image and a fixed nickname; any other
        // value loads the creator's avatar, cropped by GlideCircleTransform, and shows the
        // author's name.
        if (listBean.getBrokeNews().getIsAnonymous() == 0) {
            Glide.with(activity).load(R.drawable.scoop_head_default)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.comment_head_default)
                            .error(R.drawable.comment_head_default)
                    )
                    .into(headIcon);
            nickname.setText("匿名用户");
        } else {
            Glide.with(activity).load(listBean.getBrokeNews().getCreatorAvatar())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.comment_head_default)
                            .error(R.drawable.comment_head_default)
                            .transform(new GlideCircleTransform(activity))
                    )
                    .into(headIcon);
            nickname.setText(listBean.getBrokeNews().getAuthor());
        }
        // 地址
        TextView location = holder.getView(R.id.location);
        // An empty address hides the view, so a reused holder doesn't keep showing an earlier
        // item's address.
        if (StringUtils.isEmpty(listBean.getBrokeNews().getAddress())) {
            location.setVisibility(View.GONE);
        } else {
            location.setVisibility(View.VISIBLE);
            location.setText(listBean.getBrokeNews().getAddress());
        }
        // 发布时间
        TextView publish_date = holder.getView(R.id.publish_date);
        publish_date.setText(DateUtils.formatTime(listBean.getBrokeNews().getPublishtime()));

        TextView title = holder.getView(R.id.title);
        // A transparent highlight hides the background LinkMovementMethod paints over a span while
        // it is pressed.
        title.setHighlightColor(activity.getResources().getColor(R.color.Transparent));
        // The title line is hidden only when both the plate name and the title are empty.
        if (StringUtils.isNotEmpty(listBean.getBrokePlate().getName()) || StringUtils.isNotEmpty(listBean.getBrokeNews().getTitle())) {
            title.setVisibility(View.VISIBLE);
            // Both span listeners read the bean back from this tag, because the span passes the
            // TextView itself to onClick.
            title.setTag(listBean);
            if (showPlate) {
                String tag = "#" + listBean.getBrokePlate().getName() + "#";
                String titleText = listBean.getBrokeNews().getTitle() == null ? "" : listBean.getBrokeNews().getTitle();
                // The tag and title together are limited to 40 characters. For example, a
                // 6-character tag "#abcd#" leaves 34 title characters before "...". A tag of 40
                // characters or more keeps no title characters.
                if (titleText.length() + tag.length() > 40) {
                    titleText = titleText.substring(0, Math.max(0, 40 - tag.length())) + "...";
                }
                SpannableString spannableString = new SpannableString(tag + " " + titleText);
                // The tag range [0, tag.length()) gets the tag style and opens the topic. The
                // range from after the separating space to the end opens the detail page. For tag
                // "#ab#" and title "hi", the text is "#ab# hi", the topic span covers 0 to 4 and
                // the news span covers 5 to 7.
                spannableString.setSpan(new TextAppearanceSpan(activity, R.style.broke_scoop_tag), 0, tag.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new Clickable(topicClickListener), 0, tag.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new Clickable(newsClickListener), tag.length() + 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                if (StringUtils.isNotEmpty(titleText)) {
                    // The title style starts at tag.length(), so it also covers the space; it is
                    // skipped when the title text is empty.
                    spannableString.setSpan(new TextAppearanceSpan(activity, R.style.broke_scoop_title), tag.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                title.setText(spannableString);
                // LinkMovementMethod is what makes the ClickableSpans react to touches. Setting it
                // also makes the TextView focusable, so setFocusable(false) has to come after it.
                title.setMovementMethod(LinkMovementMethod.getInstance());
                title.setFocusable(false);
            } else {
                String titleText = listBean.getBrokeNews().getTitle() == null ? "" : listBean.getBrokeNews().getTitle();
                // Without the tag the cap is 35 characters: a 50-character title becomes its first
                // 35 characters plus "...", 38 in all.
                if (titleText.length() > 35) {
                    titleText = titleText.substring(0, 35) + "...";
                }
                SpannableString spannableString = new SpannableString(titleText);
                spannableString.setSpan(new TextAppearanceSpan(activity, R.style.broke_scoop_title), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new Clickable(newsClickListener), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                title.setText(spannableString);
                title.setMovementMethod(LinkMovementMethod.getInstance());
                title.setFocusable(false);
            }
        } else {
            title.setVisibility(View.GONE);
        }

        TextView summary = holder.getView(R.id.summary);
        // Hidden when the content is empty, so a reused holder shows no earlier summary.
        if (StringUtils.isEmpty(listBean.getBrokeNews().getContent())) {
            summary.setVisibility(View.GONE);
        } else {
            summary.setVisibility(View.VISIBLE);
            summary.setText(listBean.getBrokeNews().getContent());
        }
        // 点赞
        LikeButton likeButton = holder.getView(R.id.like_btn);
        TextView likeNum = holder.getView(R.id.like_num);
        // An IsAttention value of 0 shows the unliked icon and a gray count; any other value shows
        // the liked icon and the base color. Both show the formatted attention count.
        int attention = listBean.getAttention();
        if (listBean.getIsAttention() == 0) {
            showUnliked(likeNum, likeButton, attention);
        } else {
            showLiked(likeNum, likeButton, attention);
        }
        likeButton.setEnabled(true);
        // The bean and the count view are stored on the button as tags. The callbacks read them
        // back from the button they receive, not from this call's locals.
        likeButton.setTag(listBean);
        likeButton.setTag(R.id.like_num, likeNum);
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(final LikeButton button) {
                CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                    @Override
                    public void onLoginState(boolean isLogin) {
                        if (isLogin) {
                            TextView likeNum = (TextView) button.getTag(R.id.like_num);
                            ScoopListBean likeData = (ScoopListBean) button.getTag();
                            // The bean and the row change before the presenter call, so a count of
                            // 9 shows 10 at once without waiting on addAttention.
                            int num = likeData.getAttention() + 1;
                            likeData.setAttention(num);
                            applyLiked(ScoopRadioViewDelegete.this, likeNum, button, num);
                            getPresenter(ScoopRadioViewDelegete.this).addAttention(likeData.getBrokeNews().getId() + "");
                        } else {
                            button.setLiked(false);
                            Toasty.normal(getActivity(ScoopRadioViewDelegete.this), "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                            RouterManager.toLogin(getActivity(ScoopRadioViewDelegete.this), 300);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        button.setLiked(false);
                    }
                });
            }

            @Override
            public void unLiked(final LikeButton button) {
                CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                    @Override
                    public void onLoginState(boolean isLogin) {
                        if (isLogin) {
                            TextView likeNum = (TextView) button.getTag(R.id.like_num);
                            ScoopListBean likeData = (ScoopListBean) button.getTag();
                            int num = likeData.getAttention() - 1;
                            likeData.setAttention(num);
                            applyUnliked(ScoopRadioViewDelegete.this, likeNum, button, num);
                            getPresenter(ScoopRadioViewDelegete.this).cancelAttention(likeData.getBrokeNews().getId() + "");
                        } else {
                            button.setLiked(true);
                            Toasty.normal(getActivity(ScoopRadioViewDelegete.this), "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                            RouterManager.toLogin(getActivity(ScoopRadioViewDelegete.this), 300);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        button.setLiked(true);
                    }
                });
            }
        });
        // 爆料状态
        TextView stateText = holder.getView(R.id.state_text);
        ImageView stateIcon = holder.getView(R.id.state_icon);
        // Statuses 21 and 22 show a text and icon. Statuses 23 and 2 hide both, and so does any
        // other value.
        switch (listBean.getBrokeNews().getStatus()) {
            case 21: // 处理中
                stateIcon.setVisibility(View.VISIBLE);
                stateText.setVisibility(View.VISIBLE);
                stateText.setText("处理中");
                stateText.setTextColor(activity.getResources().getColor(R.color.global_base));
                stateIcon.setImageResource(R.drawable.scoop_disposing);
                break;
            case 22: // 已处理
                stateIcon.setVisibility(View.VISIBLE);
                stateText.setVisibility(View.VISIBLE);
                stateText.setText("已处理");
                stateText.setTextColor(activity.getResources().getColor(R.color.scoop_disposed));
                stateIcon.setImageResource(R.drawable.scoop_disposed);
                break;
            case 23:
                stateIcon.setVisibility(View.GONE);
                stateText.setVisibility(View.GONE);
                break;
            case 2:
            default:
                stateIcon.setVisibility(View.GONE);
                stateText.setVisibility(View.GONE);
                break;
        }

        // 语音按钮
        final ScoopButton voice_btn = holder.getView(R.id.voice_btn);
        // While idle, the button shows the clip's duration, and it gets that text back whenever
        // playback stops.
        voice_btn.setContent(listBean.getBrokeNews().getAudioDuration());
        voice_btn.setTag(listBean);
        MediaManager.getInstance();

        voice_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's bean is read from the button's tag, so a reused button plays the item
                // it is currently bound to.
                final ScoopButton button = (ScoopButton) view;
                final ScoopListBean listBean = (ScoopListBean) view.getTag();
                final MediaManager mediaManager = MediaManager.getInstance();

                // A playing clip is stopped first and its button restored. If it has the same news
                // id as the clicked item, the click only stops it.
                if (mediaManager.isPlaying()) { // 正在播放
                    mediaManager.release(); // 停止当前语音播放
                    mediaManager.getCurrentButton().reset(); // 做爆料对象归位操作
                    mediaManager.getCurrentButton().setContent(mediaManager.getCurrentBean().getBrokeNews().getAudioDuration());
                    if (mediaManager.getCurrentBean().getBrokeNews().getId() == listBean.getBrokeNews().getId()) { // 若点击的是正在播放的语音，直接返回
                        return;
                    }
                }

                // Even when nothing is playing, the last recorded button is reset to its duration
                // text before the new clip takes over.
                if (mediaManager.getCurrentButton() != null) {
                    mediaManager.getCurrentButton().reset(); //做爆料对象归位操作
                    mediaManager.getCurrentButton().setContent(mediaManager.getCurrentBean().getBrokeNews().getAudioDuration());
                }
                button.startPlaying(); // 切换至语音播放状态
                // The bean and the button are recorded before playPath, because the completion
                // callback reads them back from MediaManager.
                mediaManager.setCurrentBean(listBean); //记录当前播放语音新闻
                mediaManager.setCurrentButton(button); //记录当前播放语音控件
                mediaManager.setProgressListener(new MediaManager.OnProgressListener() {
                    @Override
                    public void onProgress(final ScoopButton voice_btn, final String content) {
                        // The text change is posted with runOnUiThread, so the button is updated
                        // on the main thread whichever thread reports progress.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                voice_btn.setContent(content);
                            }
                        });
                    }
                });
                mediaManager.playPath(listBean.getBrokeNews().getUrl(), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // On completion the recorded button is reset and shows the recorded bean's
                        // duration again.
                        mediaManager.getCurrentButton().reset(); // 做爆料对象归位操作
                        mediaManager.release();
                        mediaManager.getCurrentButton().setContent(mediaManager.getCurrentBean().getBrokeNews().getAudioDuration());
                    }
                });

            }
        });
    }

    /**
     * Shows the formatted count with a fixed suffix, marks the button liked and uses the base
     * color.
     */
    private void showLiked(TextView view, LikeButton button, int num) {
        view.setText(StringUtils.formatNumber(num + "") + "人关注");
        button.setLiked(true);
        view.setTextColor(activity.getResources().getColor(R.color.global_base));
    }

    /**
     * Same count text as showLiked, but marks the button unliked and uses the gray color.
     */
    private void showUnliked(TextView view, LikeButton button, int num) {
        view.setText(StringUtils.formatNumber(num + "") + "人关注");
        button.setLiked(false);
        view.setTextColor(activity.getResources().getColor(R.color.global_gray_lv2));
    }

    /**
     * Holds the delegate through a WeakReference, so messages waiting in the queue don't keep it
     * reachable.
     */
    public static class MyHandler extends Handler {

        private final WeakReference<ScoopRadioViewDelegete> delegateWeakReference;

        public MyHandler(ScoopRadioViewDelegete delegete) {
            delegateWeakReference = new WeakReference<ScoopRadioViewDelegete>(delegete);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ScoopRadioViewDelegete delegete = delegateWeakReference.get();
            // A message with what equal to 0 sets the stored voice button's text to the stored
            // duration text.
            if (msg.what == 0) {
                ScoopRadioViewDelegete.getVoiceButton(delegete).setContent(ScoopRadioViewDelegete.getDurationText(delegete));
            }
        }
    }

    private Handler handler = new MyHandler(ScoopRadioViewDelegete.this);

    private String durationText;

    public static String getDurationText(ScoopRadioViewDelegete delegete) {
        return delegete.durationText;
    }

    public static ScoopButton getVoiceButton(ScoopRadioViewDelegete delegete) {
        return delegete.voiceButton;
    }

    private ScoopButton voiceButton;

    /**
     * Static accessors take the delegate explicitly; the like callbacks pass
     * ScoopRadioViewDelegete.this to reach the presenter, the row styling and the activity.
     */
    public static ScoopItemPresenter getPresenter(ScoopRadioViewDelegete delegete) {
        return delegete.presenter;
    }

    public static void applyLiked(ScoopRadioViewDelegete delegete, TextView view, LikeButton button, int num) {
        delegete.showLiked(view, button, num);
    }

    public static void applyUnliked(ScoopRadioViewDelegete delegete, TextView view, LikeButton button, int num) {
        delegete.showUnliked(view, button, num);
    }

    public static Activity getActivity(ScoopRadioViewDelegete delegete) {
        return delegete.activity;
    }
}
