/*
 * Shows a sliding popup of share targets, with optional tool and feedback rows, for one news item
 * and turns taps into share, collect, text-share or complaint actions. Each constructor stores the
 * item fields and calls updateViews with flags for whether the tool row and the feedback row are
 * visible. updateViews also binds every item's click to onClick. onClick dismisses the popup
 * first. It then routes QQ, WeChat, circle and link taps to ShareUtils, collect and text-share
 * taps to the ShareToolListener, and feedback taps through a login check to the complaint route.
 */
package com.elledor.webtv.commonlib.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.config.AppConfigUtil;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.share.ShareUtils;

import razerdp.basepopup.BasePopupWindow;

public class MShareBoard extends BasePopupWindow implements View.OnClickListener {

    /**
     * Root of the inflated shareboard_popup layout; every view lookup in this class goes through
     * it.
     */
    private View contentView;
    /**
     * Set only by the two tool constructors; when true, the collect item is shown in place of
     * index_tv.
     */
    private boolean collectEnabled = false;
    /**
     * Collected state as given by the caller; the board never flips it, it only shows it and hands
     * it to onCollect.
     */
    private boolean collected = false;
    private Activity activity;
    private String id;
    private String title;
    private String content;
    private String imageUrl;
    private String url;
    /**
     * A value of 29 makes the four share targets use shareNewsContent with url; any other value
     * uses shareNewsWithTag without url.
     */
    private int type;
    /**
     * onClick calls this without a null check, so it must be set before a collect or text-share
     * item can be tapped.
     */
    private ShareToolListener shareToolListener;

    /**
     * Share rows only: no tool row and no feedback row, with a url for type 29 sharing.
     */
    public MShareBoard(Activity activity, String id, String title, String content, String imageUrl, String url, int type) {
        super(activity);
        this.activity = activity;
        this.id = id;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.url = url;
        this.type = type;
        updateViews(false, false);
    }

    /**
     * No url is stored here, so a type 29 share from this board passes a null url.
     */
    public MShareBoard(Activity activity, String id, String title, String content, String imageUrl, int type, boolean isFeedback) {
        super(activity);
        this.activity = activity;
        this.id = id;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.type = type;
        updateViews(false, isFeedback);
    }

    /**
     * Shows the tool row with the collect item driven by collectEnabled and collected; url stays
     * null.
     */
    public MShareBoard(Activity activity, String id, String title, String content, String imageUrl, int type, boolean collectEnabled, boolean collected, boolean isFeedback) {
        super(activity);
        this.activity = activity;
        this.id = id;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.type = type;
        this.collectEnabled = collectEnabled;
        this.collected = collected;
        // The isFeedback argument decides whether the feedback row is shown for this
        // constructor.
        updateViews(true, isFeedback);
    }

    /**
     * Tool row with collect state and a url, but the feedback row is always hidden.
     */
    public MShareBoard(Activity activity, String id, String title, String content, String imageUrl, String url, int type, boolean collectEnabled, boolean collected) {
        super(activity);
        this.activity = activity;
        this.id = id;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.url = url;
        this.type = type;
        this.collectEnabled = collectEnabled;
        this.collected = collected;
        updateViews(true, false);
    }

    /**
     * Same as the url-less feedback constructor, but also stores url for type 29 sharing.
     */
    public MShareBoard(Activity activity, String id, String title, String content, String imageUrl, int type, String url, boolean isFeedback) {
        super(activity);
        this.activity = activity;
        this.id = id;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.type = type;
        this.url = url;
        updateViews(false, isFeedback);
    }

    /**
     * 包含工具集
     */
    private void updateViews(boolean isTool, boolean isFeedback) {
        // The views exist only after onCreatePopupView() has inflated the layout; until then
        // nothing is bound or shown.
        if (contentView != null) {
            contentView.findViewById(R.id.share_qq).setOnClickListener(this);
            contentView.findViewById(R.id.share_wechat).setOnClickListener(this);
            contentView.findViewById(R.id.share_circle).setOnClickListener(this);
            contentView.findViewById(R.id.share_link).setOnClickListener(this);
            contentView.findViewById(R.id.share_text).setOnClickListener(this);
            contentView.findViewById(R.id.share_collect).setOnClickListener(this);
            contentView.findViewById(R.id.share_feedback).setOnClickListener(this);
            contentView.findViewById(R.id.share_feedback_two).setOnClickListener(this);
            contentView.findViewById(R.id.cancel).setOnClickListener(this);
            String isOtherAdv = (String) AppConfigUtil.getInstance().getConfig("otherAdv");
            isOtherAdv.equals("1");
            // isTool decides the whole tool_layout row. Inside it, collectEnabled chooses between
            // the collect item and index_tv, so exactly one of the two is visible.
            if (isTool) {
                contentView.findViewById(R.id.tool_layout).setVisibility(View.VISIBLE);
                TextView collectView = contentView.findViewById(R.id.share_collect);

                if (collectEnabled) {
                    // Text and top icon mirror the collected flag: "已收藏" with the on icon,
                    // otherwise "收藏" with the off icon.
                    if (collected) {
                        collectView.setText("已收藏");
						collectView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getContext(), R.drawable.share_collect_on_icon), null, null);
                    } else {
                        collectView.setText("收藏");
						collectView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getContext(), R.drawable.share_collect_off_icon), null, null);
                    }
                    collectView.setVisibility(View.VISIBLE);
                    contentView.findViewById(R.id.index_tv).setVisibility(View.GONE);
                } else {
                    collectView.setVisibility(View.GONE);
                    contentView.findViewById(R.id.index_tv).setVisibility(View.VISIBLE);
                }
            } else {
                contentView.findViewById(R.id.tool_layout).setVisibility(View.GONE);
            }
            if (isFeedback) {
                contentView.findViewById(R.id.feedback_layout).setVisibility(View.VISIBLE);
            } else {
                contentView.findViewById(R.id.feedback_layout).setVisibility(View.GONE);

            }
        }

    }

    @Override
    public Animation initExitAnimation() {
        // Slides from its place down by one full parent height over 500 ms.
        return createTranslateAnimation(0.0F, 1.0F, 500);// 退出动画
    }

    @Override
    public Animation initShowAnimation() {
        // Starts one parent height below and slides up into place over 500 ms.
        return createTranslateAnimation(1.0F, 0.0F, 500);// 进入动画
    }

    @Override
    public View initAnimaView() {
        // The popup_anima child is the view the show and exit animations move.
        return contentView.findViewById(R.id.popup_anima);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreatePopupView() {
        // Keeps the inflated view in contentView so that updateViews, initAnimaView() and
        // getClickToDismissView() can look up children in it.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.shareboard_popup, null);
        return contentView;
    }

    /**
     * Moves only on Y, with X fixed at 0. start and end are fractions of the parent's height, so
     * 1.0 is one full parent height down.
     */
    private static Animation createTranslateAnimation(float start, float end, int duration) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, start, Animation.RELATIVE_TO_PARENT, end);
        animation.setDuration(duration);
        return animation;
    }

    public void setShareToolListener(ShareToolListener shareToolListener) {
        this.shareToolListener = shareToolListener;
    }

    /**
     * Callbacks for the tool row; the board only reports taps and leaves the actual collect and
     * text-share work to the implementer.
     */
    public interface ShareToolListener {
        void onTextShare();

        /**
         * Receives the state as shown when tapped, so true means the item is currently collected.
         */
        void onCollect(boolean is);
    }

    @Override
    public View getClickToDismissView() {
        // Taps on the click_to_dismiss view close the popup.
        return contentView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public void onClick(View v) {
        // Every tap, including cancel, closes the board before any action starts; cancel does
        // nothing else.
        dismiss();
        int id_share = v.getId();
        if (id_share == R.id.share_qq) {
            // Type 29 shares with the stored url; other types let ShareUtils work from id and type
            // alone.
            if (type == 29) {
                ShareUtils.getInstance().shareNewsContent("QQ", id, url, type, imageUrl, title, content, activity);
            } else {
                ShareUtils.getInstance().shareNewsWithTag("QQ", id, type, imageUrl, title, content, activity);
            }
        } else if (id_share == R.id.share_wechat) {
            if (type == 29) {
                ShareUtils.getInstance().shareNewsContent("WeiXin", id, url, type, imageUrl, title, content, activity);
            } else {
                ShareUtils.getInstance().shareNewsWithTag("WeiXin", id, type, imageUrl, title, content, activity);
            }
        } else if (id_share == R.id.share_circle) {
            if (type == 29) {
                ShareUtils.getInstance().shareNewsContent("Circle", id, url, type, imageUrl, title, content, activity);
            } else {
                ShareUtils.getInstance().shareNewsWithTag("Circle", id, type, imageUrl, title, content, activity);
            }
        } else if (id_share == R.id.share_link) {
            if (type == 29) {
                ShareUtils.getInstance().shareNewsContent("Link", id, url, type, imageUrl, title, content, activity);
            } else {
                ShareUtils.getInstance().shareNewsWithTag("Link", id, type, imageUrl, title, content, activity);
            }
        } else if (id_share == R.id.share_collect) {
            // Collecting needs a non-empty user name; otherwise the login page opens and the
            // listener is not called.
            if (StringUtils.isNotEmpty(CommonUtils.getInstance().getUserName())) {
                shareToolListener.onCollect(collected);
            } else {
                RouterManager.toLogin(getContext(), 0);
            }
        } else if (id_share == R.id.share_text) {
            // Text share has no login check and goes straight to the listener.
            shareToolListener.onTextShare();
        } else if (id_share == R.id.share_feedback) {
            // Login is checked again before the complaint page opens; a failed check shows its
            // message.
            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                @Override
                public void onFailure(String msg) {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onLoginState(boolean loginState) {
                    if (loginState) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", title);
                        bundle.putString("id", id);
                        bundle.putInt("type", type);
                        RouterManager.navigate("/news/newsComplain", bundle);
                    } else {
                        RouterManager.toLogin(activity, 0);
                    }
                }
            });
        } else if (id_share == R.id.share_feedback_two) {
            // Same behaviour as share_feedback: a login check, then the complaint route with
            // title, id and type, or the login page if logged out.
            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                @Override
                public void onFailure(String msg) {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onLoginState(boolean loginState) {
                    if (loginState) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", title);
                        bundle.putString("id", id);
                        bundle.putInt("type", type);
                        RouterManager.navigate("/news/newsComplain", bundle);
                    } else {
                        RouterManager.toLogin(activity, 0);
                    }
                }
            });
        }
    }

    //部分调用方打开分享面板时用的名字
    public void show() {
        showPopupWindow();
    }

    /**
     * Same as show().
     */
    public void showBoard() {
        showPopupWindow();
    }

    /**
     * Same as show().
     */
    public void showShareBoard() {
        showPopupWindow();
    }
}
