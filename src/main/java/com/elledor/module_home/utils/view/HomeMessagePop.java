/*
 * Shows a popup with a swipeable carousel of message images, one page for each entry in the list
 * given to the constructor, plus a page indicator and a close button. onCreatePopupView inflates
 * the layout and keeps it in contentView, and setupViews then finds the pager, indicator and close
 * button inside it. Tapping a page passes that page's message to routeMessage, which picks a
 * router path and bundle from the message's content type. The default scale animation is played on
 * the view returned by initAnimaView.
 */
package com.elledor.module_home.utils.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.module_home.R;
import com.elledor.webtv.commonlib.entity.config.MessageDetailBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.rd.PageIndicatorView;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class HomeMessagePop extends BasePopupWindow {

    /**
     * Supplies both the page count and the per-page lookups, so it must be non-null; getCount
     * calls size() on it.
     */
    private List<MessageDetailBean> messages;

    /**
     * Root of the inflated popup layout. onCreatePopupView sets it and setupViews reads it.
     */
    private View contentView;

    public HomeMessagePop(Activity context, List<MessageDetailBean> messages) {
        super(context);
        this.messages = messages;
        // setupViews calls findViewById on contentView, so it depends on onCreatePopupView having
        // assigned it already; a null contentView would throw a NullPointerException here.
        setupViews(context);
    }

    private void setupViews(Activity activity) {
        ViewPager viewPager = contentView.findViewById(R.id.view_pager);
        ImageView closeBtn = contentView.findViewById(R.id.close_btn);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return messages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The key object that instantiateItem returns for a page is the page view itself,
                // so an identity check is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                // A new rounded image view is built each time the pager instantiates a page, and
                // destroyItem removes it again.
                RoundedImageView imageView = new RoundedImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setOval(false);
                imageView.setCornerRadius(6);
                Glide.with(activity).load(messages.get(position).getImage()).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured for each page, so each view routes the message it
                        // shows; for example, the view at position 2 always routes
                        // messages.get(2).
                        routeMessage(messages.get(position), activity);
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        final PageIndicatorView indicator = contentView.findViewById(R.id.indicator);
        // With zero or one message the indicator is hidden and its count is never set; with three
        // messages it is shown with three dots.
        if (messages.size() > 1) {
            indicator.setVisibility(View.VISIBLE);
            indicator.setCount(messages.size());
        } else {
            indicator.setVisibility(View.GONE);
        }
        indicator.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator's highlighted dot in step with the selected page.
                indicator.setSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public View getClickToDismissView() {
        // Returning null marks no view for click-to-dismiss, so within this class the popup is
        // dismissed when the close button calls dismiss().
        return null;
    }

    @Override
    public View onCreatePopupView() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.home_pop_home_message, null);
        return contentView;
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    @Override
    public Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    /**
     * Maps the content type to a router path and fills a bundle, usually holding the content id as
     * a string under "id". For example, type "cmsVideoNews" with content id 42 goes to
     * "/news/video" with id "42". Unrecognised types reach default and navigate nowhere. A null
     * content type throws a NullPointerException from the string switch.
     */
    private void routeMessage(MessageDetailBean advBean, Activity activity) {
        Bundle bundle;
        switch (advBean.getContentType()) {
            case "cmsCommonNews" :
                // 资讯新闻
                bundle = new Bundle();
                bundle.putString("id", advBean.getContentId() + "");
                RouterManager.navigate("/news/normal", bundle);
                break;
            case "cmsVideoNews" :
                //视频新闻
                bundle = new Bundle();
                bundle.putString("id", advBean.getContentId() + "");
                RouterManager.navigate("/news/video", bundle);
                break;
            case "recNews" :
                // 新闻抓拍
                bundle = new Bundle();
                bundle.putString("id", advBean.getContentId() + "");
                RouterManager.navigate("/news/catch", bundle);
                break;
            case "broke" :  // 爆料
                bundle = new Bundle();
                bundle.putString("id", advBean.getContentId() + "");
                RouterManager.navigate("/broke/detail", bundle);
                break;
            // Link messages open the ad detail page with the title, URL and content id, and
            // hasShare set to false.
            case "link" :
                bundle = new Bundle();
                bundle.putString("title", advBean.getTitle());
                bundle.putString("url", advBean.getLink());
                bundle.putString("id", advBean.getContentId() + "");
                bundle.putBoolean("hasShare", false);
                RouterManager.navigate("/adv/advDetail", bundle);
                break;
            case "imageLive" : // 图文直播
                bundle = new Bundle();
                bundle.putString("id", advBean.getContentId() + "");
                RouterManager.navigate("/live/teletextVideo", bundle);
                break;
            // Image-text live and video live entries use the same route and the same bundle shape.
            case "videoLive" : // 视频直播
                bundle = new Bundle();
                bundle.putString("id", advBean.getContentId() + "");
                RouterManager.navigate("/live/teletextVideo", bundle);
                break;
            case "lottery" :
                bundle = new Bundle();
                bundle.putString("title", advBean.getTitle());
                bundle.putString("id", advBean.getContentId() + "");
                RouterManager.navigate("/news/luckDraw", bundle);
                break;
            case "circle":
                // 圈子
                bundle = new Bundle();
                bundle.putString("id", advBean.getContentId() + "");
                RouterManager.navigate("/circle/detail", bundle);
                break;
            case "activity" : // 活动
                bundle = new Bundle();
                // This route reads the id under "actId" instead of "id".
                bundle.putString("actId", advBean.getContentId() + "");
                RouterManager.navigate("/act/newdetail", bundle);
                break;
            default: break;
        }
    }
}
