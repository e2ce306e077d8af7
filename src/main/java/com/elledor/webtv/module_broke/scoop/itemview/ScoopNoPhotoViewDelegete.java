/*
 * Binds one scoop that has no images into a list row: avatar and name (or an anonymous
 * placeholder), address, publish time, a title with an optional clickable plate tag, summary, a
 * follow button with its count, and a processing-state badge. A multi-type recycler adapter picks
 * this delegate through isForViewType and calls convert for each row. Title spans send taps to
 * listeners that read the bound item back from the title's tag. A follow toggle first checks
 * login, then updates the item's count locally and passes the request to ScoopItemPresenter, which
 * forwards it to ScoopItemModel.
 */
package com.elledor.webtv.module_broke.scoop.itemview;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

/**
 * List item for a scoop without images.
 */

public class ScoopNoPhotoViewDelegete implements ItemViewDelegate<ScoopListBean>, ScoopItemContract.ScoopItemView {

    /**
     * When true, the title starts with a clickable "#plate#" tag. When false, it shows only the
     * news title.
     */
    private boolean showPlate;
    /**
     * Used for Glide loads, resources, toasts and the login route, so it must stay valid while
     * rows are bound.
     */
    private Activity activity;
    private ScoopItemPresenter presenter;
    private boolean isCompact;


    /**
     * The presenter is created here, so one presenter serves every row this delegate binds.
     */
    public ScoopNoPhotoViewDelegete(boolean showPlate, Activity activity, boolean isCompact) {
        this.showPlate = showPlate;
        this.activity = activity;
        this.isCompact = isCompact;
        this.presenter = new ScoopItemPresenter(this);
    }


    @Override
    public int getItemViewLayoutId() {

        return R.layout.broke_item_scoop_nopic;

    }

    /**
     * The ViewHolder is recycled, so every view is set on each call, including visibility.
     * Otherwise a row could keep state left over from an earlier item.
     */
    @Override
    public void convert(ViewHolder holder, final ScoopListBean scoopListBean, int position) {
        ImageView icon = holder.getView(R.id.head_icon);
        TextView nickname = holder.getView(R.id.nickname);
        // An isAnonymous value of 0 takes the anonymous branch: a default avatar with no circle
        // transform and a fixed nickname. Any other value loads the creator's avatar and author
        // name.
        if (scoopListBean.getBrokeNews().getIsAnonymous() == 0) {
            Glide.with(activity).load(R.drawable.scoop_head_default)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.comment_head_default)
                            .error(R.drawable.comment_head_default))
                    .into(icon);
            nickname.setText("匿名用户");
        } else {
            Glide.with(activity)
                    .load(scoopListBean.getBrokeNews().getCreatorAvatar())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.comment_head_default)
                            .error(R.drawable.comment_head_default)
                            .transform(new GlideCircleTransform(activity)))
                    .into(icon);
            nickname.setText(scoopListBean.getBrokeNews().getAuthor());
        }

        TextView location = holder.getView(R.id.location);
        // An empty address hides the location view, so the row needs no blank placeholder.
        if (StringUtils.isEmpty(scoopListBean.getBrokeNews().getAddress())) {
            location.setVisibility(View.GONE);
        } else {
            location.setVisibility(View.VISIBLE);
            location.setText(scoopListBean.getBrokeNews().getAddress());
        }

        TextView publishDate = holder.getView(R.id.publish_date);
        publishDate.setText(DateUtils.formatTime(scoopListBean.getBrokeNews().getPublishtime()));

        TextView title = holder.getView(R.id.title);
        // A transparent highlight keeps the tapped span from drawing a coloured background when it
        // is pressed.
        title.setHighlightColor(activity.getResources().getColor(R.color.Transparent));
        // The title is hidden only when both the plate name and the news title are empty. If only
        // one of them is present, a null title is shown as empty below.
        if (!StringUtils.isNotEmpty(scoopListBean.getBrokePlate().getName()) && !StringUtils.isNotEmpty(scoopListBean.getBrokeNews().getTitle())) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            // The tag is what plateClickListener and newsClickListener read back when a span is
            // tapped, so it must be set before the spans can be clicked.
            title.setTag(scoopListBean);

            if (showPlate) {
                String tag = "#" + scoopListBean.getBrokePlate().getName() + "#";
                String content = scoopListBean.getBrokeNews().getTitle() == null ? "" : scoopListBean.getBrokeNews().getTitle();
                // The tag and content together are capped at 40 characters. For example, a
                // 10-character tag with a 45-character title keeps 30 title characters and then
                // adds "...". A tag of 40 characters or more keeps no title characters.
                if ((tag.length() + content.length()) > 40) {
                    content = content.substring(0, Math.max(0, 40 - tag.length())) + "...";
                }
                // The single space after the tag is why the news span below starts at tag.length()
                // + 1.
                SpannableString spannableString = new SpannableString(tag + " " + content);
                spannableString.setSpan(new TextAppearanceSpan(activity, R.style.broke_scoop_tag), 0, tag.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new Clickable(plateClickListener), 0, tag.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // Taps on the tag open the plate page and taps on the title text open the detail
                // page. With an empty content the news span covers only the trailing space.
                spannableString.setSpan(new Clickable(newsClickListener), tag.length() + 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                if (StringUtils.isNotEmpty(content)) {
                    // This style starts at tag.length(), so it also covers the separating space.
                    spannableString.setSpan(new TextAppearanceSpan(activity, R.style.broke_scoop_title), tag.length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                title.setText(spannableString);
                // ClickableSpan only receives taps when the TextView has a LinkMovementMethod.
                title.setMovementMethod(LinkMovementMethod.getInstance());
                // Setting the movement method makes the TextView focusable. Clearing focus here
                // keeps the title from holding focus inside the row.
                title.setFocusable(false);
            } else {
                String content = scoopListBean.getBrokeNews().getTitle() == null ? "" : scoopListBean.getBrokeNews().getTitle();
                // The cap without a tag is 35 characters. For example, a 50-character title keeps
                // its first 35 characters plus "...", which gives 38 characters.
                if (content.length() > 35) {
                    content = content.substring(0, 35) + "...";
                }
                SpannableString spannableString = new SpannableString(content);
                spannableString.setSpan(new TextAppearanceSpan(activity, R.style.broke_scoop_title), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new Clickable(newsClickListener), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                title.setText(spannableString);
                title.setMovementMethod(LinkMovementMethod.getInstance());
                title.setFocusable(false);
            }
        }

        TextView summary = holder.getView(R.id.summary);
        if (StringUtils.isEmpty(scoopListBean.getBrokeNews().getContent())) {
            summary.setVisibility(View.GONE);
        } else {
            summary.setVisibility(View.VISIBLE);
            summary.setText(scoopListBean.getBrokeNews().getContent());
        }

        final LikeButton likeButton = holder.getView(R.id.like_btn);
        TextView likeNum = holder.getView(R.id.like_num);

        // An isAttention value of 0 draws the unfollowed state. Any other value draws the followed
        // state with the server's count.
        int tempLikedCount = scoopListBean.getAttention();
        if (scoopListBean.getIsAttention() == 0) {
            applyUnliked(likeNum, likeButton, tempLikedCount);
        } else {
            applyLiked(likeNum, likeButton, tempLikedCount);
        }

        // The bean and count view are stored on the button so that the listener reads whatever
        // item this recycled row holds now. The listener is also replaced on every bind.
        likeButton.setTag(scoopListBean);
        likeButton.setTag(R.id.like_num, likeNum);
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(final LikeButton btn) {
                // LikeButton has already flipped its icon when liked is called. checkLogin reports
                // back later, and the branches below either keep the change or set the button
                // back.
                CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                    @Override
                    public void onLoginState(boolean isLogin) {
                        if (isLogin) {
                            TextView likeNum = (TextView) btn.getTag(R.id.like_num);
                            ScoopListBean listBean = (ScoopListBean) btn.getTag();
                            // The count changes in the bean before the server answers, so a rebind
                            // of this row shows the new number. For example, 12 becomes 13.
                            listBean.setAttention(listBean.getAttention() + 1);
                            applyLiked(likeNum, likeButton, listBean.getAttention());
                            presenter.addAttention("" + listBean.getBrokeNews().getId());
                        } else {
                            // Not logged in, so the toggle is undone and the user is sent to the
                            // login screen.
                            likeButton.setLiked(false);

                            Toasty.normal(activity, "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                            RouterManager.toLogin(activity, 300);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // If the login check fails, the button returns to unfollowed and no
                        // request is sent.
                        likeButton.setLiked(false);
                    }
                });
            }

            @Override
            public void unLiked(final LikeButton btn) {
                CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                    @Override
                    public void onLoginState(boolean isLogin) {
                        if (isLogin) {
                            TextView likeNum = (TextView) btn.getTag(R.id.like_num);
                            ScoopListBean listBean = (ScoopListBean) btn.getTag();
                            // This mirrors the liked path: for example, 13 becomes 12, the gray
                            // style is applied, and a cancel request is sent.
                            listBean.setAttention(listBean.getAttention() - 1);
                            applyUnliked(likeNum, likeButton, listBean.getAttention());
                            presenter.cancelAttention("" + listBean.getBrokeNews().getId());
                        } else {
                            // Not logged in, so the button is put back to followed, which reverses
                            // the tap.
                            likeButton.setLiked(true);
                            Toasty.normal(activity, "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                            RouterManager.toLogin(activity, 300);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // If the login check fails, the followed state is kept and no request is
                        // sent.
                        likeButton.setLiked(true);
                    }
                });
            }
        });

        TextView stateTxt = holder.getView(R.id.state_text);
        ImageView stateImg = holder.getView(R.id.state_icon);

        // Statuses 2 and 23 hide the state badge. Status 21 shows "processing" and 22 shows
        // "processed". Any other value also hides the state badge.
        switch (scoopListBean.getBrokeNews().getStatus()) {
            case 2:
                stateImg.setVisibility(View.GONE);
                stateTxt.setVisibility(View.GONE);
                break;
            case 21:
                stateImg.setVisibility(View.VISIBLE);
                stateTxt.setVisibility(View.VISIBLE);
                stateTxt.setText("处理中");
                stateTxt.setTextColor(activity.getResources().getColor(R.color.global_base));
                stateImg.setImageResource(R.drawable.scoop_disposing);
                break;
            case 22:
                stateImg.setVisibility(View.VISIBLE);
                stateTxt.setVisibility(View.VISIBLE);
                stateTxt.setText("已处理");
                stateTxt.setTextColor(activity.getResources().getColor(R.color.scoop_disposed));
                stateImg.setImageResource(R.drawable.scoop_disposed);
                break;
            case 23:
            default:
                stateImg.setVisibility(View.GONE);
                stateTxt.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public boolean isForViewType(ScoopListBean item, int position) {
        // A row matches only a type-0 scoop whose image list is null or empty. A type-0 item with
        // one image goes to another delegate.
        return item.getBrokeNews().getType() == 0 && ((item.getImages() == null || item.getImages().size() == 0));
    }

    /**
     * A ClickableSpan gets the TextView as v, so getTag returns the ScoopListBean stored on the
     * title during convert.
     */
    private View.OnClickListener plateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ScoopListBean scoopListBean = (ScoopListBean) v.getTag();
            Bundle bundle = new Bundle();
            // The plate id is turned into a String by concatenation, and the plate name goes along
            // as the page title.
            bundle.putString("id", "" + scoopListBean.getBrokePlate().getId());
            bundle.putString("title", scoopListBean.getBrokePlate().getName());
            RouterManager.navigate("/broke/scoopTopic", bundle);
        }
    };

    private View.OnClickListener newsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ScoopListBean scoopListBean = (ScoopListBean) v.getTag();
            Bundle bundle = new Bundle();
            // Only the news id is passed to the detail route, as a String.
            bundle.putString("id", "" + scoopListBean.getBrokeNews().getId());
            RouterManager.navigate("/broke/detail", bundle);
        }

    };

    /**
     * Passes span taps to a View.OnClickListener so that both title spans can share this class.
     */
    public class Clickable extends ClickableSpan {
        private final View.OnClickListener clickListener;

        public Clickable(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View v) {
            clickListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    /**
     * Takes effect on the next convert. Rows already on screen keep their title until they are
     * rebound.
     */
    public void setShowPlate(boolean showPlate) {
        this.showPlate = showPlate;
    }

    /**
     * Leaves isCompact at its default of false.
     */
    public ScoopNoPhotoViewDelegete(boolean showPlate, Activity activity) {
        this.showPlate = showPlate;
        this.activity = activity;
        this.presenter = new ScoopItemPresenter(this);
    }

    /**
     * Shows the formatted count followed by a fixed suffix, marks the button as followed and uses
     * the base colour. applyUnliked does the same with the gray colour.
     */
    private void applyLiked(TextView likeNum, LikeButton btn, int liked) {
        likeNum.setText(StringUtils.formatCount("" + liked) + "人关注");
        btn.setLiked(true);
        likeNum.setTextColor(activity.getResources().getColor(R.color.global_base));
    }

    private void applyUnliked(TextView likeNum, LikeButton btn, int liked) {
        likeNum.setText(StringUtils.formatCount("" + (liked)) + "人关注");
        btn.setLiked(false);
        likeNum.setTextColor(activity.getResources().getColor(R.color.global_gray_lv2));
    }

}
