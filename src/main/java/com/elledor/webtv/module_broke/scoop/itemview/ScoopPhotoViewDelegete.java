/*
 * Binds one scoop list row that carries photos. The adapter picks this delegate for news of type 0
 * with at least one image, then calls convert to fill in the author, address, date, title,
 * summary, follow button, status indicator and up to three thumbnails. The row's ScoopListBean is
 * stored as a tag on the title, the like button and the image cards. The click listeners read that
 * tag back at click time to open a topic page, a detail page or the image browser. A follow tap
 * first passes a login check, then updates the count on screen, then asks the presenter to add or
 * cancel the follow.
 */
package com.elledor.webtv.module_broke.scoop.itemview;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.glide.GlideCircleTransform;
import com.elledor.webtv.basiclib.utils.glide.GlideRoundTransform;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.circle.ScoopListBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.imagebrowser.MNImageBrowser;
import com.elledor.webtv.module_broke.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

/**
 * Serves the adapter's per-type binding and the presenter's view contract. Since convert runs for
 * many rows, data for each row travels in view tags rather than in fields of this class.
 */
public class ScoopPhotoViewDelegete implements ItemViewDelegate<ScoopListBean>,ScoopItemContract.ScoopItemView {
    /**
     * When true, titles get a clickable #plate# prefix. The flag is read on every convert, so a
     * change only shows on rows bound after it.
     */
    private boolean showPlateTag;
    /**
     * Built with this delegate as its view. It receives follow and unfollow calls carrying the
     * news id as a string.
     */
    private ScoopItemPresenter presenter;
    /**
     * Used for Glide loads, resources, toasts, login routing and the image browser.
     */
    private Activity activity;
    private boolean compactMode;

    public ScoopPhotoViewDelegete(boolean showPlateTag,Activity activity, boolean compactMode) {
        this.showPlateTag = showPlateTag;
        this.activity = activity;
        this.compactMode = compactMode;
        // The presenter is created per delegate, not per row, so every row's follow requests go
        // through this one instance.
        presenter = new ScoopItemPresenter(this);
    }

    /**
     * Leaves compactMode at its default of false.
     */
    public ScoopPhotoViewDelegete(boolean showPlateTag,Activity activity) {
        this.showPlateTag = showPlateTag;
        this.activity = activity;
        presenter = new ScoopItemPresenter(this);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.broke_item_scoop_photo;
    }

    @Override
    public boolean isForViewType(ScoopListBean item, int position) {
        // Matches only news of type 0 whose image list is non-null and has at least one entry. A
        // type 0 item with an empty list is not matched here.
        return item.getBrokeNews().getType() == 0 && item.getImages()!=null&&item.getImages().size() > 0;
    }

    /**
     * Rows already on screen keep their old title until they are bound again.
     */
    public void setShowPlateTag(boolean show){
        showPlateTag = show;
    }

    @Override
    public void convert(ViewHolder holder, final ScoopListBean scoopListBean, int position) {
        ImageView iconView = (ImageView) holder.getView(R.id.head_icon);
        TextView nameView = (TextView) holder.getView(R.id.nickname);
        // A value of 0 loads the bundled default head, with no circle crop, and shows a fixed name
        // label. Any other value loads the creator's avatar cropped to a circle and shows the
        // author name.
        if (scoopListBean.getBrokeNews().getIsAnonymous() == 0){
            RequestBuilder<Drawable> builder = Glide.with(activity).load(R.drawable.scoop_head_default);
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.comment_head_default)
                    .error(R.drawable.comment_head_default);
            builder.apply(options).into(iconView);
            nameView.setText("匿名用户");
        }else {
            RequestBuilder<Drawable> builder = Glide.with(activity).load(scoopListBean.getBrokeNews().getCreatorAvatar());
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.comment_head_default)
                    .error(R.drawable.comment_head_default)
                    .transform(new GlideCircleTransform(activity));
            builder.apply(options).into(iconView);
            nameView.setText(scoopListBean.getBrokeNews().getAuthor());
        }

        TextView addressView = (TextView) holder.getView(R.id.location);
        // Both branches set visibility because holder views are reused across rows. Otherwise an
        // address hidden for one row would stay hidden for the next.
        if (StringUtils.isEmpty(scoopListBean.getBrokeNews().getAddress())){
            addressView.setVisibility(View.GONE);
        }else {
            addressView.setVisibility(View.VISIBLE);
            addressView.setText(scoopListBean.getBrokeNews().getAddress());
        }

        TextView dateView = (TextView) holder.getView(R.id.publish_date);
        dateView.setText(DateUtils.formatDate(scoopListBean.getBrokeNews().getPublishtime()));
        TextView titleView = (TextView) holder.getView(R.id.title);
        // A transparent highlight stops the tapped span from being painted with the default
        // highlight color.
        titleView.setHighlightColor(activity.getResources().getColor(R.color.Transparent));
        // The title row shows if either the plate name or the news title is non-empty, so each
        // branch below must cope with a null title.
        if (StringUtils.isNotEmpty(scoopListBean.getBrokePlate().getName())
                || StringUtils.isNotEmpty(scoopListBean.getBrokeNews().getTitle())){
            titleView.setVisibility(View.VISIBLE);
            // The plate and news listeners read the bean back from this tag, because Clickable
            // passes the TextView itself as the clicked view.
            titleView.setTag(scoopListBean);
            if (showPlateTag) {
                String plateTitle = "#"+scoopListBean.getBrokePlate().getName()+"#";
                String newsTitle = scoopListBean.getBrokeNews().getTitle();
                if (newsTitle == null){
                    newsTitle = "";
                }
                // The plate tag plus the title is capped at 40 characters before the ellipsis. For
                // example, a plate "#Roads#" (7 chars) with a 50-char title keeps 33 title chars
                // plus "...". A plate tag of 40 or more characters keeps no title characters.
                if (newsTitle.length()+plateTitle.length()>40){
                    newsTitle = newsTitle.substring(0,Math.max(0,40-plateTitle.length()))+"...";
                }

                // For plate "#Roads#" (length 7) and title "Pothole", the text is "#Roads#
                // Pothole". The tag style and the topic click cover 0 to 7, and the detail click
                // covers 8 to 15, skipping the space.
                SpannableString ss = new SpannableString(plateTitle + " " + newsTitle);
                int length = plateTitle.length();
                TextAppearanceSpan plateSpan = new TextAppearanceSpan(activity, R.style.broke_scoop_tag);
                ss.setSpan(plateSpan, 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                ss.setSpan(new Clickable(plateClickListener), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // With an empty title, this span runs from length+1 to ss.length(), which are
                // equal, so it covers no text.
                ss.setSpan(new Clickable(newsClickListener), length + 1, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                if (StringUtils.isNotEmpty(newsTitle)) {
                    TextAppearanceSpan titleSpan = new TextAppearanceSpan(activity, R.style.broke_scoop_title);
                    // The title style starts at length, not length+1, so the separating space
                    // takes the title appearance too.
                    ss.setSpan(titleSpan, length, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                titleView.setText(ss);
                // Clickable spans only receive taps when the TextView has LinkMovementMethod.
                titleView.setMovementMethod(LinkMovementMethod.getInstance());
                // setMovementMethod turns focusability on. This turns it back off, so the title
                // does not take focus within the row.
                titleView.setFocusable(false);
            }else {
                String newsTitle = scoopListBean.getBrokeNews().getTitle();
                if (newsTitle == null){
                    newsTitle = "";
                }
                // Without the plate tag, the limit is 35 characters before the ellipsis. For
                // example, a 50-char title shows 35 chars plus "...". A null title is shown as
                // empty, since the visibility check above passes on a non-empty plate name alone.
                if (newsTitle.length()>35){
                    newsTitle = newsTitle.substring(0,35)+"...";
                }
                SpannableString ss = new SpannableString(newsTitle);
                TextAppearanceSpan titleSpan = new TextAppearanceSpan(activity, R.style.broke_scoop_title);
                ss.setSpan(titleSpan, 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                ss.setSpan(new Clickable(newsClickListener), 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                titleView.setText(ss);
                titleView.setMovementMethod(LinkMovementMethod.getInstance());
                titleView.setFocusable(false);
            }
        }else {
            titleView.setVisibility(View.GONE);
        }
        final TextView summaryView = (TextView) holder.getView(R.id.summary);
        // As with the address, both branches set visibility so a reused holder does not keep an
        // earlier row's state.
        if (StringUtils.isEmpty(scoopListBean.getBrokeNews().getContent())){
            summaryView.setVisibility(View.GONE);
        }else {
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText(scoopListBean.getBrokeNews().getContent());
        }
        final LikeButton button = (LikeButton) holder.getView(R.id.like_btn);
        final TextView likeText = (TextView) holder.getView(R.id.like_num);
        int attentionNum = scoopListBean.getAttention();
        // An isAttention of 0 means not followed. Any other value draws the followed state with
        // the server count.
        if (scoopListBean.getIsAttention() == 0 ) {
            showUnlikedState(likeText, button, attentionNum);
        }else {
            showLikedState(likeText, button, attentionNum);
        }
        // Re-enabled on every bind, so a reused button never stays disabled from an earlier row.
        button.setEnabled(true);
        // The plain tag holds the bean and the keyed tag holds the count view, so the listener
        // reads them at tap time instead of relying on values captured in this bind.
        button.setTag(scoopListBean);
        button.setTag(R.id.like_num,likeText);
        button.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(final LikeButton likeButton) {
                // The LikeButton has already switched to liked when this runs. That is why the
                // not-logged-in and failure paths set it back to unliked.
                CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                    @Override
                    public void onLoginState(boolean isLogin) {
                        if (isLogin){
                            final TextView likeText = (TextView) likeButton.getTag(R.id.like_num);
                            ScoopListBean tagBean = (ScoopListBean) likeButton.getTag();
                            // The bean's count is raised before the request is sent, for example
                            // 12 becomes 13. The new value is what the label shows and what the
                            // bean holds if the row is bound again.
                            tagBean.setAttention(tagBean.getAttention()+1);
                            showLikedState(likeText, button, tagBean.getAttention());
                            // The news id is passed as a string, built by appending it to "".
                            presenter.addAttention(tagBean.getBrokeNews().getId()+"");
                        }else {
                            button.setLiked(false);
                            Toasty.normal(activity,"尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                            // Opens the login screen with request code 300.
                            RouterManager.openLogin(activity,300);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // If the login check itself fails, the button is only set back to unliked.
                        // No toast is shown and the count is left as it was.
                        button.setLiked(false);
                    }
                });
            }

            @Override
            public void unLiked(final LikeButton likeButton) {
                // Mirrors liked: the button already shows unliked here, so the not-logged-in and
                // failure paths restore the liked state.
                CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                    @Override
                    public void onLoginState(boolean isLogin) {
                        if (isLogin){
                            final TextView likeText = (TextView) likeButton.getTag(R.id.like_num);
                            ScoopListBean tagBean = (ScoopListBean) likeButton.getTag();
                            // Lowers the count before the cancel request, for example 13 becomes
                            // 12.
                            tagBean.setAttention(tagBean.getAttention()-1);
                            showUnlikedState(likeText, button, tagBean.getAttention());
                            presenter.cancelAttention(tagBean.getBrokeNews().getId()+"");
                        }else {
                            button.setLiked(true);
                            Toasty.normal(activity,"尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                            RouterManager.openLogin(activity,300);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        button.setLiked(true);
                    }
                });
            }
        });
        final TextView stateText = (TextView) holder.getView(R.id.state_text);
        ImageView stateIcon = (ImageView) holder.getView(R.id.state_icon);
        // Only statuses 21 and 22 show an indicator. Statuses 2 and 23 hide it, and so does any
        // other value.
        switch (scoopListBean.getBrokeNews().getStatus()){
            case 2:
                stateText.setVisibility(View.GONE);
                stateIcon.setVisibility(View.GONE);
                break;
            case 21:
                stateIcon.setVisibility(View.VISIBLE);
                stateText.setVisibility(View.VISIBLE);
                stateText.setText("处理中");
                stateText.setTextColor(activity.getResources().getColor(R.color.global_base));
                stateIcon.setImageResource(R.drawable.scoop_disposing);
                break;
            case 22:
                stateIcon.setVisibility(View.VISIBLE);
                stateText.setVisibility(View.VISIBLE);
                stateText.setText("已处理");
                stateText.setTextColor(activity.getResources().getColor(R.color.scoop_disposed));
                stateIcon.setImageResource(R.drawable.scoop_disposed);
                break;
            case 23:
            default:
                stateIcon.setVisibility(View.GONE);
                stateText.setVisibility(View.GONE);
                break;
        }
        LinearLayout imageLayout = (LinearLayout) holder.getView(R.id.image_layout);
        ImageView imageOne = (ImageView) holder.getView(R.id.image_one);
        final CardView imageOneLayout = (CardView) holder.getView(R.id.image_one_layout);
        // Each card gets the current bean on every bind, so a tap on a reused card opens this
        // row's images.
        imageOneLayout.setTag(scoopListBean);
        ImageView imageTwo = (ImageView) holder.getView(R.id.image_two);
        final CardView imageTwoLayout = (CardView) holder.getView(R.id.image_two_layout);
        imageTwoLayout.setTag(scoopListBean);
        ImageView imageThree = (ImageView) holder.getView(R.id.image_three);
        final CardView imageThreeLayout = (CardView) holder.getView(R.id.image_three_layout);
        imageThreeLayout.setTag(scoopListBean);
        TextView photoTag = (TextView) holder.getView(R.id.photo_tag);

        imageOneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScoopListBean imageBean = (ScoopListBean) view.getTag();
                // Every slot passes the full-size URLs of all images and its own start index. With
                // five images, tapping the third card opens the browser at index 2 of a five-entry
                // list.
                MNImageBrowser.showImageBrowser(activity,imageOneLayout,0,collectImageUrls(imageBean));
            }
        });
        imageTwoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScoopListBean imageBean = (ScoopListBean) view.getTag();
                MNImageBrowser.showImageBrowser(activity,imageTwoLayout,1,collectImageUrls(imageBean));
            }
        });
        imageThreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScoopListBean imageBean = (ScoopListBean) view.getTag();
                MNImageBrowser.showImageBrowser(activity,imageThreeLayout,2,collectImageUrls(imageBean));
            }
        });

        // The number of images picks how many slots are filled. Slots always show thumbnails,
        // while the browser opened from them uses the full URLs.
        switch (scoopListBean.getImages().size()){
            case 0:
                imageLayout.setVisibility(View.GONE);
                break;
            case 1:
                imageLayout.setVisibility(View.VISIBLE);
                imageOneLayout.setVisibility(View.VISIBLE);
                // INVISIBLE, unlike GONE, keeps the empty slots' space in the layout.
                imageTwoLayout.setVisibility(View.INVISIBLE);
                imageThreeLayout.setVisibility(View.INVISIBLE);
                photoTag.setVisibility(View.GONE);
                // Thumbnails load with a placeholder and an error image and get rounded corners of
                // radius 4.
                RequestBuilder<Drawable> builderOne = Glide.with(activity).load(scoopListBean.getImages().get(0).getThumbnailUrl());
                RequestOptions optionsOne = new RequestOptions();
                optionsOne.placeholder(R.drawable.cover_normal_default)
                        .error(R.drawable.cover_normal_default)
                        .transform(new GlideRoundTransform(4));
                builderOne.apply(optionsOne).into(imageOne);
                break;
            case 2:
                imageLayout.setVisibility(View.VISIBLE);
                imageOneLayout.setVisibility(View.VISIBLE);
                imageTwoLayout.setVisibility(View.VISIBLE);
                imageThreeLayout.setVisibility(View.INVISIBLE);
                photoTag.setVisibility(View.GONE);
                RequestBuilder<Drawable> builderTWo = Glide.with(activity).load(scoopListBean.getImages().get(0).getThumbnailUrl());
                RequestOptions optionsTwo = new RequestOptions();
                optionsTwo.placeholder(R.drawable.cover_normal_default)
                        .error(R.drawable.cover_normal_default)
                        .transform(new GlideRoundTransform(4));
                builderTWo.apply(optionsTwo).into(imageOne);
                RequestBuilder<Drawable> builder3 = Glide.with(activity).load(scoopListBean.getImages().get(1).getThumbnailUrl());
                RequestOptions options3 = new RequestOptions();
                options3.placeholder(R.drawable.cover_normal_default)
                        .error(R.drawable.cover_normal_default)
                        .transform(new GlideRoundTransform(4));
                builder3.apply(options3).into(imageTwo);
                break;
            case 3:
                imageLayout.setVisibility(View.VISIBLE);
                imageOneLayout.setVisibility(View.VISIBLE);
                imageTwoLayout.setVisibility(View.VISIBLE);
                imageThreeLayout.setVisibility(View.VISIBLE);
                photoTag.setVisibility(View.GONE);
                RequestBuilder<Drawable> builder4 = Glide.with(activity).load(scoopListBean.getImages().get(0).getThumbnailUrl());
                RequestOptions options4 = new RequestOptions();
                options4.placeholder(R.drawable.cover_normal_default)
                        .error(R.drawable.cover_normal_default)
                        .transform(new GlideRoundTransform(4));
                builder4.apply(options4).into(imageOne);
                RequestBuilder<Drawable> builder5 = Glide.with(activity).load(scoopListBean.getImages().get(1).getThumbnailUrl());
                RequestOptions options5 = new RequestOptions();
                options5.placeholder(R.drawable.cover_normal_default)
                        .error(R.drawable.cover_normal_default)
                        .transform(new GlideRoundTransform(4));
                builder5.apply(options5).into(imageTwo);
                RequestBuilder<Drawable> builder6 = Glide.with(activity).load(scoopListBean.getImages().get(2).getThumbnailUrl());
                RequestOptions options6 = new RequestOptions();
                options6.placeholder(R.drawable.cover_normal_default)
                        .error(R.drawable.cover_normal_default)
                        .transform(new GlideRoundTransform(4));
                builder6.apply(options6).into(imageThree);
                break;
            // Four or more images fill all three slots with the first three thumbnails and show
            // the count label.
            default:
                imageLayout.setVisibility(View.VISIBLE);
                imageOneLayout.setVisibility(View.VISIBLE);
                imageTwoLayout.setVisibility(View.VISIBLE);
                imageThreeLayout.setVisibility(View.VISIBLE);
                photoTag.setVisibility(View.VISIBLE);
                RequestBuilder<Drawable> builder01 = Glide.with(activity).load(scoopListBean.images.get(0).getThumbnailUrl());
                RequestOptions options01 = new RequestOptions();
                options01.placeholder(R.drawable.cover_normal_default)
                        .error(R.drawable.cover_normal_default)
                        .transform(new GlideRoundTransform(4));
                builder01.apply(options01).into(imageOne);
                RequestBuilder<Drawable> builder02 = Glide.with(activity).load(scoopListBean.images.get(1).getThumbnailUrl());
                RequestOptions options02 = new RequestOptions();
                options02.placeholder(R.drawable.cover_normal_default)
                        .error(R.drawable.cover_normal_default)
                        .transform(new GlideRoundTransform(4));
                builder02.apply(options02).into(imageTwo);
                RequestBuilder<Drawable> builder03 = Glide.with(activity).load(scoopListBean.images.get(2).getThumbnailUrl());
                RequestOptions options03 = new RequestOptions();
                options03.placeholder(R.drawable.cover_normal_default)
                        .error(R.drawable.cover_normal_default)
                        .transform(new GlideRoundTransform(4));
                builder03.apply(options03).into(imageThree);
                // The label shows the total, not the hidden remainder. Seven images show three
                // thumbnails and a label with 7.
                photoTag.setText("共"+scoopListBean.getImages().size()+"张");
                break;
        }
    }
    /**
     * Fired by the plate span. The view passed in is the title TextView, whose tag was set in
     * convert. Opens the topic route with the plate id as a string and the plate name as the
     * title.
     */
    private View.OnClickListener plateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final ScoopListBean tagBean = (ScoopListBean) v.getTag();
            Bundle bundle = new Bundle();
            bundle.putString("id",tagBean.getBrokePlate().getId()+"");
            bundle.putString("title",tagBean.getBrokePlate().getName());
            RouterManager.navigate("/broke/scoopTopic",bundle);
        }
    };

    /**
     * Fired by the title span. Reads the bean from the title TextView's tag and opens the detail
     * route with the news id as a string.
     */
    private View.OnClickListener newsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final ScoopListBean tagBean = (ScoopListBean) v.getTag();
            Bundle bundle = new Bundle();
            bundle.putString("id",tagBean.getBrokeNews().getId()+"");
            RouterManager.navigate("/broke/detail",bundle);
        }
    };

    /**
     * Gathers the full-size URLs in list order for the image browser. A one-image bean yields a
     * one-entry list.
     */
    private ArrayList<String> collectImageUrls(ScoopListBean tagBean) {
        ArrayList<String> urlList = new ArrayList<>();
        for (int i = 0; i < tagBean.getImages().size(); i++) {
            urlList.add(tagBean.getImages().get(i).getUrl());
        }
        return urlList;
    }

    /**
     * Sets the "N people following" label from the formatted count, marks the button liked and
     * uses the base color. The count is passed in rather than read from the bean, so the caller's
     * updated value is shown.
     */
    private void showLikedState(TextView likeText, LikeButton button, int attentionNum) {
        likeText.setText(StringUtils.formatCount(""+attentionNum)+"人关注");
        button.setLiked(true);
        likeText.setTextColor(activity.getResources().getColor(R.color.global_base));
    }

    /**
     * Same label as the liked state, but it marks the button unliked and uses the second gray
     * color.
     */
    private void showUnlikedState(TextView likeText, LikeButton button, int attentionNum) {
        likeText.setText(StringUtils.formatCount(""+attentionNum)+"人关注");
        button.setLiked(false);
        likeText.setTextColor(activity.getResources().getColor(R.color.global_gray_lv2));
    }

    /**
     * A span that forwards its click to a View.OnClickListener, which lets one listener serve as
     * both a span action and a view listener.
     */
    public class Clickable extends ClickableSpan {
        private final View.OnClickListener listener;
        public Clickable(View.OnClickListener l) {
            listener = l;
        }

        @Override
        public void onClick(View widget) {
            // The widget passed on is the TextView holding the span, which carries the row's bean
            // as its tag.
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false); //去除下划线
        }

    }
}
