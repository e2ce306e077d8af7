/*
 * Shows the detail screen for a teletext live item: a collapsing header with a cover, preview or
 * video area, a tabbed ViewPager of content fragments, and a bottom EditBar for comments, sharing
 * and a shop. initViews reads the "id" extra, builds a TeleTextPresenter, prepares the views and
 * issues the first requests. The presenter reports back through the TeleTextView callbacks,
 * chiefly showTeleText, which fills the header, decides which tabs and bar buttons exist and
 * attaches the app bar listener. The teleTextBean, the fragments list, the commentIdle guard and
 * the tipSwitchEnabled flag are shared between those callbacks and the listeners set in initData.
 * Push tags of the form prefix_siteId_id link the screen to scene and shop notifications; the shop
 * tag bound in showTeleText is unbound in onDestroy.
 */
package com.elledor.webtv.module_live.teletext.detail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.NotchSizeUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.entity.live.ShoppingListBean;
import com.elledor.webtv.commonlib.entity.live.TeleTextBean;
import com.elledor.webtv.commonlib.service.ActivitiesService;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.AndroidBug5497Workaround;
import com.elledor.webtv.commonlib.utils.MShareBoard;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.heartLayout.PeriscopeLayout;
import com.elledor.webtv.commonlib.utils.push.PushTools;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBar;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBarOnClickListenerImpl;
import com.elledor.webtv.commonlib.utils.view.video.player.SimpleGSYVideoPlayer;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.R2;
import com.elledor.webtv.module_live.common.TeleTextInterface;
import com.elledor.webtv.module_live.teletext.chatroom.TeleTextCommentFragment;
import com.elledor.webtv.module_live.teletext.content.TeleTextLiveFragment;
import com.elledor.webtv.module_live.teletext.detail.popview.TeleTextShopPopView;
import com.elledor.webtv.module_live.teletext.detail.popview.detail.TeleTextShopDetailPopView;
import com.elledor.webtv.module_live.teletext.link.TeleTextLinkFragment;
import com.elledor.webtv.module_live.teletext.newchatroom.NewTeleTextCommentFragment;
import com.elledor.webtv.module_live.teletext.summary.TeleTextSummaryFragment;
import com.elledor.webtv.module_live.utils.MediaListManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is registered with ARouter under this path, and the generated injector fills
 * activitiesService. It implements InputListener so that the base activity can report keyboard
 * changes after setupViews calls addInputListener.
 */
@Route(path = "/live/teletextDetail")
public class TeleTextActivity extends BaseActivity implements TeleTextContract.TeleTextView, BaseActivity.InputListener {

    /**
     * This bottom bar carries the comment input, share and shop buttons; showTeleText decides its
     * visibility and which parts are hidden from the chat room and item flags.
     */
    @BindView(R2.id.editbar)
    public EditBar editbar;


    @BindView(R2.id.toolbar_layout)
    public CollapsingToolbarLayout toolbarLayout;
    @BindView(R2.id.toolbar)
    public Toolbar toolbar;
    @BindView(R2.id.image_layout)
    public RelativeLayout imageLayout;
    @BindView(R2.id.video_player)
    public SimpleGSYVideoPlayer videoPlayer;
    @BindView(R2.id.video_layout)
    public RelativeLayout videoLayout;
    @BindView(R2.id.cover)
    public ImageView cover;
    @BindView(R2.id.person_num)
    public TextView personNum;
    @BindView(R2.id.praise_num)
    public TextView praiseNum;
    @BindView(R2.id.share_btn)
    public ImageView shareBtn;
    @BindView(R2.id.adv_layout)
    public RelativeLayout advLayout;
    @BindView(R2.id.adv_cover)
    public ImageView advCover;
    @BindView(R2.id.adv_close)
    public ImageView advClose;
    @BindView(R2.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R2.id.teletext_vp)
    public ViewPager teletextVp;
    @BindView(R2.id.foreshow_layout)
    public RelativeLayout foreshowLayout;
    @BindView(R2.id.foreshow_cover)
    public ImageView foreshowCover;
    @BindView(R2.id.foreshow_title)
    public TextView foreshowTitle;
    @BindView(R2.id.foreshow_time)
    public TextView foreshowTime;
    @BindView(R2.id.foreshow_tip)
    public TextView foreshowTip;
    /**
     * Changes to this toggle either call the presenter or bind and unbind a scene push tag, but
     * only after tipSwitchEnabled has been cleared.
     */
    @BindView(R2.id.foreshow_tip_btn)
    public ToggleButton foreshowTipBtn;
    @BindView(R2.id.appBar)
    public AppBarLayout appBar;
    @BindView(R2.id.shop_layout)
    public CardView shopLayout;
    @BindView(R2.id.shop_cover)
    public RoundedImageView shopCover;
    @BindView(R2.id.shop_title)
    public TextView shopTitle;
    @BindView(R2.id.score)
    public TextView score;
    /**
     * This badge over the shop cover shows the sold out, expired or off-sale image chosen in
     * showShoppingList.
     */
    @BindView(R2.id.sale_out)
    public RoundedImageView saleOut;
    @BindView(R2.id.exchange_btn)
    public ImageView exchangeBtn;
    @BindView(R2.id.coordinatorLayout)
    public CoordinatorLayout coordinatorLayout;
    @BindView(R2.id.menu_recycler_view)
    public RecyclerView menuRecyclerView;
    @BindView(R2.id.tips)
    public TextView tips;
    /**
     * Plays one heart animation for each click on memberSendGood.
     */
    @BindView(R2.id.heart_layout)
    public PeriscopeLayout heartLayout;
    @BindView(R2.id.member_send_good)
    public TextView memberSendGood;
    @BindView(R2.id.heart_view)
    public RelativeLayout heartView;
    /**
     * The mask stays over the content until showTeleText sets it to Success; the show* message
     * callbacks switch it to their error, no-network or empty layouts.
     */
    @BindView(R2.id.loadMask)
    public LoadingLayout loadMask;

    /**
     * The ARouter injector fills this from the "/act/service" route. It supplies the vote and
     * survey fragments, so it must be set before showTeleText adds those tabs.
     */
    @Autowired(name = "/act/service")
    public ActivitiesService activitiesService;


    private TeleTextLiveFragment liveFragment;
    private TeleTextLinkFragment linkFragment;
    /**
     * Holds either chat fragment variant through its interface so that onSendClick can pass text
     * to it. It stays null when no chat tab was built, and sending then shows a failure toast.
     */
    private TeleTextInterface.TeleTextComment commentFragment;
    /**
     * tabTitles and fragments grow together, so entry i of tabTitles labels fragment i in the
     * pager.
     */
    private List<String> tabTitles;
    private List<Fragment> fragments;
    private TeleTextPageAdapter pageAdapter;
    private TeleTextPresenter presenter;
    private Animation advAnimation;
    private boolean hasNotch;
    /**
     * Stays true until a preview (status "6") item has been shown; while it is true the toggle
     * listener ignores changes, including the programmatic setChecked calls made while restoring
     * state.
     */
    private boolean tipSwitchEnabled = true;
    /**
     * True when the bean carries a non-empty chatroom id; it shapes the edit bar layout and the
     * page-change handling.
     */
    private boolean hasChatRoom;
    /**
     * Taken from the launching intent's "id" string extra. It is used in every presenter request
     * and push tag, and it is parsed to an int for the local scene list.
     */
    private String teleTextId;
    /**
     * Prevents overlapping sends. onSendClick clears it before the asynchronous login check, and
     * every branch of that check sets it back to true.
     */
    private boolean commentIdle = true;
    /**
     * The app bar listener tracks these states so that its title and playback work runs once per
     * change rather than on every offset callback.
     */
    public enum CollapsingToolbarLayoutState {
        EXPANDED,//展开
        COLLAPSED,//折叠
        INTERNEDIATE //中间状态
    }

    /**
     * Parsed from the bean's love string; an empty string gives 0.
     */
    private int praiseCount;
    /**
     * Created on the first shop click and reused after that; onKeyDown dismisses it on back.
     */
    private TeleTextShopPopView shopPopView;
    /**
     * The last item delivered to showShoppingList; exchangeBtn opens its detail only once this is
     * set.
     */
    private ShoppingListBean shoppingItem;

    /**
     * Starts as null, so the first offset callback always passes its branch's != check and applies
     * that branch's setup.
     */
    private CollapsingToolbarLayoutState toolbarState;
    /**
     * Null until showTeleText runs. The share handlers check for that, while memberSendGood,
     * advCover and the app bar listener rely on the bean already being set.
     */
    private TeleTextBean teleTextBean;

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_teletext_detail;
    }

    @Override
    public void showPraiseCount(String praiseCount) {
        praiseNum.setText(praiseCount);
    }

    @Override
    public void initViews() {

        BusFactory.getBus().register(this);//注册到 EventBus 总线
        teleTextId = getIntent().getStringExtra("id");
        presenter = new TeleTextPresenter(this);

        setupViews();
        presenter.requestShare(teleTextId);
        presenter.requestMemberGood(teleTextId);
    }

    @Override
    public void showSuccess(String message) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(message);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showWarning(String message) {
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(message);
    }

    @Override
    public void showFailure(String message) {
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setEmptyText(message);
    }

    @Override
    public void initData() {


        editbar.setEditBarOnClickListener(new EditBarOnClickListenerImpl() {
            @Override
            public void onShareClick() {
                // Sharing first asks for storage permission; the header share button uses the same
                // request code, 1.
                MPermissionUtils.requestPermissionsForActivity(TeleTextActivity.this,
                        1,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                // The share board is built from the bean's id, title, cover and
                                // digest, so a share attempted before the detail has loaded only
                                // shows a toast.
                                if (teleTextBean != null) {
                                    new MShareBoard(TeleTextActivity.this, teleTextBean.getId() + "",
                                            teleTextBean.getTitle(),
                                            teleTextBean.getCoverPic(),
                                            teleTextBean.getDigest(),
                                            CommonUtils.getInstance().getShareSource(),
                                            6).showPopupWindow();
                                } else {
                                    Toasty.normal(TeleTextActivity.this, "请加载完成后再分享！").show();
                                }
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showPermissionDeniedDialog(TeleTextActivity.this);
                            }
                        });
            }

            @Override
            public void onSendClick() {
                if (commentIdle) {
                    commentIdle = false;
                    // The login check answers through a callback, so commentIdle stays false until
                    // one of its branches restores it.
                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                        @Override
                        public void onLoginState(boolean isLogin) {
                            if (isLogin) {
                                String content = editbar.getContent();
                                // Empty content is rejected and the guard is released, so the user
                                // can type again and resend.
                                if (StringUtils.isEmpty(content)) {
                                    Toasty.normal(TeleTextActivity.this, "内容不能为空！").show();
                                    commentIdle = true;
                                } else {
                                    //点击键盘【发送】按钮
                                    if (null != commentFragment) {
                                        // Finds the chat tab's index by object identity and
                                        // switches to it with animation before sending, so the new
                                        // comment is in view; the loop stops at the first match.
                                        for (int i = 0; i < fragments.size(); i++) {
                                            if (fragments.get(i) == commentFragment) {
                                                if (i != teletextVp.getCurrentItem()) {
                                                    teletextVp.setCurrentItem(i, true);
                                                }
                                                break;
                                            }
                                        }

                                        // The fragment posts the comment. The bar is cleared and
                                        // the guard released straight away, without waiting for
                                        // the post result.
                                        commentFragment.onCommentSent(content);
                                        editbar.clearContent();
                                        commentIdle = true;
                                    } else {
                                        // Releases the guard so the user can try again.
                                        Toasty.normal(TeleTextActivity.this, "发送失败！").show();
                                        commentIdle = true;
                                    }
                                }
                            } else {
                                Toasty.normal(TeleTextActivity.this, "尚未登录或登录已失效！").show();
                                // Sends the user to the login screen with request code 0 and
                                // releases the guard, so a send after logging in works.
                                RouterManager.goLogin(TeleTextActivity.this, 0);
                                commentIdle = true;
                            }
                        }

                        @Override
                        public void onFailure(String venueAccountId) {
                            // A failed login check only releases the guard and shows no message.
                            commentIdle = true;
                        }
                    });
                }
                // The keyboard is hidden on every send click, including clicks that the guard
                // ignores.
                editbar.hideKeyboard(TeleTextActivity.this);
            }

            @Override
            public void onShopClick() {
                // The popup is built once with the item id and shown again on later clicks.
                if (null == shopPopView) {
                    shopPopView = new TeleTextShopPopView(TeleTextActivity.this, teleTextId);
                }
                shopPopView.showPopupWindow();
            }
        });

        foreshowTipBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // Reminder changes are only handled once the foreshow state has been shown
                if (!tipSwitchEnabled) {
                    // Logged-in users go through the presenter: a checked toggle calls
                    // requestDetail and an unchecked one calls requestShopList.
                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                        @Override
                        public void onLoginState(boolean isLogin) {
                            if (isLogin) {
                                if (isChecked) {
                                    presenter.requestDetail(teleTextId);
                                } else {
                                    presenter.requestShopList(teleTextId);
                                }
                            } else {
                                if (isChecked) {
                                    // Logged-out users keep the subscription on the device. The id
                                    // is stored in Hawk's "scene_list" and the device is bound to
                                    // Scene_<siteId>_<id>; for example, site 3 and id 42 give
                                    // "Scene_3_42".
                                    String sceneTag = "Scene_" + CommonUtils.getInstance().getSiteId() + "_" + teleTextId;
                                    ArrayList<Integer> scenes = (ArrayList) Hawk.get("scene_list");
                                    if (scenes == null) {
                                        scenes = new ArrayList<>();
                                    }
                                    // Integer.parseInt throws NumberFormatException for a
                                    // non-numeric id. The id is appended even if the list already
                                    // holds it.
                                    scenes.add(Integer.parseInt(teleTextId));
                                    Hawk.put("scene_list", scenes);
                                    PushTools.bindDeviceTag(sceneTag);
                                } else {
                                    String sceneTag = "Scene_" + CommonUtils.getInstance().getSiteId() + "_" + teleTextId;
                                    ArrayList<Integer> scenes = (ArrayList) Hawk.get("scene_list");
                                    if (scenes != null) {
                                        // Walking backwards means removing index i does not shift
                                        // the entries still to be visited, so every entry that
                                        // compares equal gets removed.
                                        for (int i = scenes.size() - 1; i >= 0; i--) {
                                            // Compares Integer objects with ==, which matches only
                                            // for values inside the Integer cache, typically
                                            // -128..127.
                                            if (scenes.get(i) == Integer.parseInt(teleTextId)) {
                                                scenes.remove(i);
                                            }
                                        }
                                        // The list is written back only if it existed, but the
                                        // device tag is unbound in either case.
                                        Hawk.put("scene_list", scenes);
                                    }
                                    PushTools.unbindDeviceTag(sceneTag);
                                }
                            }
                        }

                        @Override
                        public void onFailure(String venueAccountId) {
                            // The string passed to onFailure is shown directly as the toast text.
                            Toasty.normal(TeleTextActivity.this, venueAccountId).show();
                        }
                    });
                }
            }
        });


        advClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached again on each click; when the close animation ends, the
                // ad block is set to GONE so it no longer takes up space.
                advAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        advLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                advLayout.startAnimation(advAnimation);
            }
        });


        // Uses the same permission and share flow as the edit bar's share button; this header
        // button is the one shown when there is no chat room.
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MPermissionUtils.requestPermissionsForActivity(TeleTextActivity.this,
                        1,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                if (teleTextBean != null) {
                                    new MShareBoard(TeleTextActivity.this, teleTextBean.getId() + "",
                                            teleTextBean.getTitle(),
                                            teleTextBean.getCoverPic(),
                                            teleTextBean.getDigest(),
                                            CommonUtils.getInstance().getShareSource(),
                                            6).showPopupWindow();
                                } else {
                                    Toasty.normal(TeleTextActivity.this, "请加载完成后再分享！").show();
                                }
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showPermissionDeniedDialog(TeleTextActivity.this);
                            }
                        });
            }
        });

        advCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                teleTextBean.getAdvUrl();
                if (null != teleTextBean.getAdvUrl()) {

                }
            }
        });

        teletextVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // When a chat room exists, leaving the chat tab returns the edit bar to view mode.
                if (hasChatRoom && fragments.get(position) != commentFragment) {
                    editbar.showViewMode(TeleTextActivity.this);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        memberSendGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click plays a heart animation locally and sends a request carrying the bean
                // id.
                heartLayout.addHeart();
                presenter.requestStream(teleTextBean.getId() + "");
            }
        });

        exchangeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks do nothing until showShoppingList has delivered an item.
                if (shoppingItem != null) {
                    TeleTextShopDetailPopView shopDetailPopView = new TeleTextShopDetailPopView(TeleTextActivity.this, shoppingItem.getId() + "");
                    shopDetailPopView.showPopupWindow();
                }
            }
        });

    }

    /**
     * Runs on the main thread. Only events whose message equals shop_<siteId>_<id> for this item
     * refresh the exchange card; for example, site 3 and id 42 need "shop_3_42". showTeleText
     * binds the same tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.ShopTopRefresh event) {
        if (event != null && event.getMessage().equals("shop_" + CommonUtils.getInstance().getSiteId() + "_" + teleTextId)) {
            presenter.requestExchange(teleTextId);
        }
    }

    /**
     * Stores the bean and then lays out the header by status and type. It sets up the ad, edit bar
     * and counts, attaches the app bar listener, builds the tabs and, for items with goods, starts
     * the shop flow.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showTeleText(TeleTextBean bean) {
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Success);
        this.teleTextBean = bean;
        // Status "6" shows the preview card with start time, title, cover and reminder toggle in
        // place of the image area. Type "0" without that status shows the cover image, and any
        // other combination leaves both layouts unchanged.
        if ("6".equals(teleTextBean.getStatus())) {
            foreshowLayout.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);
            foreshowTime.setText("直播将于" + DateUtils.formatDate(this.teleTextBean.getStarttime()));

            foreshowTitle.setText(this.teleTextBean.getTitle());
            Glide.with(this)
                    .load(this.teleTextBean.getCoverPic())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.icon_live_no_img)
                            .error(R.drawable.icon_live_no_img)
                    ).into(foreshowCover);

            // Restores the toggle from isFollow for logged-in users and from the local scene_list
            // otherwise. If checkLogin answers synchronously, these setChecked calls happen while
            // tipSwitchEnabled is still true, so the toggle listener ignores them.
            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                @Override
                public void onLoginState(boolean isLogin) {
                    if (isLogin) {
                        if (teleTextBean.getIsFollow() == 1) {
                            foreshowTipBtn.setChecked(true);
                        } else {
                            foreshowTipBtn.setChecked(false);
                        }
                    } else {
                        ArrayList<Integer> scenes = (ArrayList) Hawk.get("scene_list");
                        if (scenes != null) {
                            // Checks the toggle when any stored id equals the bean id; if the list
                            // exists but holds no match, the toggle is left as it was.
                            for (int i = 0; i < scenes.size(); i++) {
                                if (scenes.get(i) == teleTextBean.getId()) {
                                    foreshowTipBtn.setChecked(true);
                                }
                            }
                        } else {
                            foreshowTipBtn.setChecked(false);
                        }
                    }
                }

                @Override
                public void onFailure(String venueAccountId) {

                }
            });
            // From this point on, toggle changes reach the listener set in initData.
            tipSwitchEnabled = false;
        } else if ("0".equals(this.teleTextBean.getType())) {
            imageLayout.setVisibility(View.VISIBLE);
            foreshowLayout.setVisibility(View.GONE);
            Glide.with(this)
                    .load(this.teleTextBean.getCoverPic())
                    .apply(new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default)).into(cover);
        }

        // The ad block is shown only when the bean has an ad picture URL.
        if (StringUtils.isEmpty(teleTextBean.getAdvPic())) {
            advLayout.setVisibility(View.GONE);
        } else {
            advLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(teleTextBean.getAdvPic()).apply(new RequestOptions().error(R.drawable.adv_group_no_img).placeholder(R.drawable.adv_group_no_img)).into(advCover);
        }

        // With a chat room the edit bar replaces the share button. Without one, the bar appears
        // only for shop items and its comment part is hidden.
        hasChatRoom = !StringUtils.isEmpty(this.teleTextBean.getChatroomId());

        if (hasChatRoom) {
            editbar.setVisibility(View.VISIBLE);
            shareBtn.setVisibility(View.GONE);
            editbar.setCommentNumHidden(true);
            editbar.setCollectHidden(true);
        } else {
            if (this.teleTextBean.getIsItem() == 1) {
                editbar.setVisibility(View.VISIBLE);
                editbar.setCommentLayoutHidden(true);
            } else {
                editbar.setVisibility(View.GONE);
            }
            shareBtn.setVisibility(View.VISIBLE);
        }
        personNum.setText(this.teleTextBean.getHits());

        // The love count arrives as a string: an empty one counts as 0, and a non-numeric one
        // makes Integer.parseInt throw NumberFormatException.
        if (StringUtils.isEmpty(this.teleTextBean.getLove())) {
            praiseCount = 0;
        } else {
            praiseCount = Integer.parseInt(this.teleTextBean.getLove());
        }
        praiseNum.setText("" + praiseCount);

        // An offset of 0 means fully expanded, an absolute offset at or beyond the total scroll
        // range means collapsed, and anything in between is intermediate. With a range of 600,
        // offsets 0, -300 and -600 map to EXPANDED, INTERNEDIATE and COLLAPSED. A new listener is
        // added each time showTeleText runs.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (i == 0) {
                    // On expanding, the title shows only for type "0" items outside status "6".
                    // Video items (type "1") resume playback, and the status bar turns transparent
                    // over the header.
                    if (toolbarState != CollapsingToolbarLayoutState.EXPANDED) {
                        toolbarState = CollapsingToolbarLayoutState.EXPANDED;
                        if ("0".equals(teleTextBean.getType()) && !"6".equals(teleTextBean.getStatus())) {
                            toolbarLayout.setTitle(teleTextBean.getTitle() == null ? "" : teleTextBean.getTitle());
                        } else {
                            toolbarLayout.setTitle("");
                        }
                        if ("1".equals(teleTextBean.getType()) && !"6".equals(teleTextBean.getStatus())) {
                            toolbarLayout.setTitle("");
                            GSYVideoManager.onResume();
                        }

                        // On Android M and later the content is laid out under a transparent
                        // status bar.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            Window window = getWindow();
                            window.setStatusBarColor(Color.TRANSPARENT);
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            getWindow().getDecorView().setSystemUiVisibility(
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }

                        toolbarLayout.setExpandedTitleTextColor(getResources().getColorStateList(R.color.white));
                    }
                } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                    // On collapsing, the title is always shown in dark text and type "1" video
                    // pauses.
                    if (toolbarState != CollapsingToolbarLayoutState.COLLAPSED) {
                        toolbarLayout.setTitle(teleTextBean.getTitle() != null ? teleTextBean.getTitle() : "");
                        toolbarLayout.setCollapsedTitleTextColor(getResources().getColorStateList(R.color.global_black_lv1));
                        toolbarState = CollapsingToolbarLayoutState.COLLAPSED;
                        if ("1".equals(teleTextBean.getType()) && !"6".equals(teleTextBean.getStatus())) {
                            GSYVideoManager.onPause();
                        }
                    }

                    // Unlike the title work, the white status bar with dark icons is outside the
                    // state guard, so it is applied again on every collapsed offset callback.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Window window = getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(Color.WHITE);
                        getWindow().getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                } else {
                    // In the intermediate state the title is cleared, and type "1" items that are
                    // not previews also pause their video.
                    if (toolbarState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        if ("0".equals(teleTextBean.getType()) || "6".equals(teleTextBean.getStatus())) {
                            toolbarLayout.setTitle("");
                        }
                        if ("1".equals(teleTextBean.getType()) && !"6".equals(teleTextBean.getStatus())) {
                            toolbarLayout.setTitle("");
                            GSYVideoManager.onPause();
                        }
                        toolbarState = CollapsingToolbarLayoutState.INTERNEDIATE;
                    }
                }

            }
        });

        // Tabs are added in a fixed order: link, live, chat, description, vote, survey. Each one
        // depends on its own flag, and each title is added next to its fragment so the indexes
        // stay aligned.
        tabTitles = new ArrayList<>();
        if (teleTextBean.getIsLink() == 1) {
            tabTitles.add("链接");
            linkFragment = TeleTextLinkFragment.newInstance(this.teleTextBean.getLinkUrl());
            fragments.add(linkFragment);
        }

        if (teleTextBean.getIsContent() == 1) {
            tabTitles.add("直播");
            liveFragment = TeleTextLiveFragment.newInstance(this.teleTextBean.getId() + "", this.teleTextBean.getType());
            fragments.add(liveFragment);
        }

        // The chat tab needs both a chatroom id and isChatRoom equal to 1. Chat room type "0"
        // selects TeleTextCommentFragment and any other type selects the New variant. This block
        // sets the final share button and edit bar visibility, replacing the settings made above.
        if (hasChatRoom && teleTextBean.getIsChatRoom() == 1) {
            tabTitles.add("互动");
            if ("0".equals(teleTextBean.getChatRoom().getType())) {
                commentFragment = TeleTextCommentFragment.newInstance(this.teleTextBean.getChatRoom().getChatRoomId(), this.teleTextBean.getType());
            } else {
                commentFragment = NewTeleTextCommentFragment.newInstance(this.teleTextBean.getChatRoom().getChatRoomId(), this.teleTextBean.getType());
            }
            // Both variants are Fragments that implement TeleTextComment, so the same object sits
            // in commentFragment and in the pager list; onSendClick relies on this to find it by
            // identity.
            fragments.add((Fragment) commentFragment);
            shareBtn.setVisibility(View.GONE);
            editbar.setVisibility(View.VISIBLE);
        } else {
            shareBtn.setVisibility(View.VISIBLE);
            if (teleTextBean.getIsItem() == 1) {
                editbar.setVisibility(View.VISIBLE);
                editbar.setCommentLayoutHidden(true);
            } else {
                editbar.setVisibility(View.GONE);
            }
        }
        if (teleTextBean.getIsDescription() == 1) {
            tabTitles.add("介绍");
            fragments.add(TeleTextSummaryFragment.newInstance(this.teleTextBean.getDigest()));
        }

        // A positive actId adds a vote tab whose player list fragment comes from the injected
        // ActivitiesService; the fixed extra arguments are passed through unchanged.
        if (teleTextBean.getActId() > 0) {
            tabTitles.add("投票");

            fragments.add(activitiesService.getPlayerListFragment
                    (this.teleTextBean.getActId(),
                            (long) 0, 0, 0,
                            1, 2, true));
        }

        // The survey tab takes its title from the bean's survey name instead of a fixed label.
        if (teleTextBean.getSurveyActId() > 0) {
            tabTitles.add(teleTextBean.getSurveyActName());
            fragments.add(activitiesService.getTeleVoteFragment(teleTextBean.getSurveyActId(), teleTextBean.getId()));
        }

        // The adapter is attached only when at least one of the content, chat, description or link
        // flags is non-zero, so vote and survey tabs alone do not set up the pager. The offscreen
        // limit equals the page count, which keeps every page alive once it has been created.
        if (teleTextBean.getIsContent() != 0 || teleTextBean.getIsChatRoom() != 0 || teleTextBean.getIsDescription() != 0 || teleTextBean.getIsLink() != 0) {
            pageAdapter = new TeleTextPageAdapter(getSupportFragmentManager(), fragments);
            pageAdapter.setData(tabTitles);
            teletextVp.setAdapter(pageAdapter);
            teletextVp.setOffscreenPageLimit(fragments.size());
            tabLayout.setupWithViewPager(teletextVp);
        }

        // For items with goods, this shows the shop button with the item count, requests the
        // exchange card, and binds the shop_<siteId>_<id> tag that getMessage listens for and
        // onDestroy unbinds.
        if (teleTextBean.getIsItem() == 1) {
            editbar.setShopButtonWithText(true, teleTextBean.getItemNumber() + "");
            presenter.requestExchange(teleTextId);

            PushTools.bindTag("shop_" + CommonUtils.getInstance().getSiteId() + "_" + teleTextId);
        } else {
            editbar.setShopButtonShown(false);
        }
    }

    @Override
    public void showNotice(String message) {
        Toasty.normal(TeleTextActivity.this, message).show();
    }

    @Override
    public void showTip(String message) {
        Toasty.normal(TeleTextActivity.this, message).show();
        foreshowTipBtn.setChecked(false);
    }

    @Override
    public void showShareLink(String message) {
        Toasty.normal(TeleTextActivity.this, message).show();
        foreshowTipBtn.setChecked(true);

    }

    @Override
    public void showPlayInfo(String message, String sceneId) {
        Toasty.normal(TeleTextActivity.this, message).show();
        PushTools.bindTag("Scene_" + CommonUtils.getInstance().getSiteId() + "_" + sceneId);
    }

    @Override
    public void showMemberTip(String message, final String sceneId) {

        Toasty.normal(TeleTextActivity.this, message).show();
        CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
            @Override
            public void onLoginState(boolean isLogin) {
                if (isLogin) {
                    PushTools.unbindTag("Scene_" + CommonUtils.getInstance().getSiteId() + "_" + sceneId);
                }

            }

            @Override
            public void onFailure(String venueAccountId) {
            }
        });

    }

    @Override
    public void showUnlock(String message) {

    }

    @Override
    public void showShoppingList(ShoppingListBean item) {
        if (item != null) {
            shoppingItem = item;
            shopLayout.setVisibility(View.VISIBLE);
            shopTitle.setText(item.getItemName());
            score.setText(item.getPrice());
            Glide.with(this).load(item.getItemPic()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(shopCover);
            if (item.getStatus() == 0) {
                if (item.getStock() == 0) {
                    exchangeBtn.setImageResource(R.drawable.shop_exchange_btn_off);
                    saleOut.setImageResource(R.drawable.shop_sale_out_icon);
                    saleOut.setVisibility(View.VISIBLE);
                } else {
                    exchangeBtn.setImageResource(R.drawable.shopping_exchange_two_btn);
                    saleOut.setVisibility(View.GONE);
                }
            } else if (item.getStatus() == 3) {
                exchangeBtn.setImageResource(R.drawable.shop_exchange_btn_off);
                saleOut.setImageResource(R.drawable.shop_sale_overdue_icon);
                saleOut.setVisibility(View.VISIBLE);
            } else {
                exchangeBtn.setImageResource(R.drawable.shop_exchange_btn_off);
                saleOut.setImageResource(R.drawable.shop_sale_off_icon);
                saleOut.setVisibility(View.VISIBLE);
            }
        } else {
            shopLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCoinReward(CoinBean coinBean) {
        Toasty.normal(this, "观看直播，获得" + coinBean.getCoin() + "金币！").show();

    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(TeleTextActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Registers for keyboard callbacks, installs the layout workaround on the content view,
     * creates the tab lists and loads the close animation that advClose plays. The toolbar gets an
     * empty title so that the collapsing layout controls which title is shown.
     */
    private void setupViews() {
        addInputListener(this);
        AndroidBug5497Workaround.install(findViewById(android.R.id.content));

        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        tips.setText("“" + getString(R.string.app_name) + "”为您直播");
        advAnimation = AnimationUtils.loadAnimation(this, R.anim.adv_close);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbarLayout.setFocusable(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hasNotch = NotchSizeUtil.hasNotch(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.Transparent));
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusFactory.getBus().unregister(this);
        GSYVideoManager.releaseAllVideos();
        if (teleTextBean != null && teleTextBean.getIsItem() == 1) {
            PushTools.unbindTag("shop_" + CommonUtils.getInstance().getSiteId() + "_" + teleTextId);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (editbar.getType() == EditBar.TYPE_EDIT) {
                editbar.showViewMode(this);
                return true;
            }
            if (GSYVideoManager.backFromWindowFull(this)) {
                return true;
            } else if (shopPopView != null && shopPopView.isShowing()) {
                shopPopView.dismiss();
                return true;
            } else {
                finish();
            }

        }


        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button behaves like the back button.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause() {
        super.onPause();
        // The analytics page end here pairs with the page start in onResume, using the same page
        // names.
        MobclickAgent.onPageEnd("图文直播详情");
        MobclickAgent.onPause(this);
        ActionLogUtils.getInstance().logPageVisit(this, "teletextDetail");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("图文直播详情");
        MobclickAgent.onResume(this);
        ActionLogUtils.getInstance().onPageStart(this, "teletextDetail");
    }

    @Override
    public void onStop() {
        super.onStop();

        if (MediaListManager.getInstance().getScoopButton() != null) {
            MediaListManager.getInstance().getScoopButton().reset();
            MediaListManager.getInstance().getScoopButton().setContent(MediaListManager.getInstance().getLiveBean().getAudioDuration());
        }
        if (MediaListManager.getInstance().isPlaying()) {
            MediaListManager.getInstance().stop();
            MediaListManager.getInstance().getScoopButton().reset();
            MediaListManager.getInstance().getScoopButton().setContent(MediaListManager.getInstance().getLiveBean().getAudioDuration());
        }
    }

    @Override
    public void onKeyboardShown() {
        // When the keyboard appears, the edit bar is switched to view mode.
        editbar.showViewMode(this);
    }

    @Override
    public void onKeyboardHidden() {

    }

    /**
     * These static helpers read or write private fields of a given activity instance; the setters
     * return the value they assign.
     */
    public static boolean getTipSwitchEnabled(TeleTextActivity xthis) {
        return xthis.tipSwitchEnabled;
    }

    public static TeleTextPresenter getPresenter(TeleTextActivity xthis) {
        return xthis.presenter;
    }

    public static Animation getAdvAnimation(TeleTextActivity xthis) {
        return xthis.advAnimation;
    }

    public static boolean getHasChatRoom(TeleTextActivity xthis) {
        return xthis.hasChatRoom;
    }

    public static boolean getCommentIdle(TeleTextActivity xthis) {
        return xthis.commentIdle;
    }

    public static boolean setCommentIdle(TeleTextActivity xthis, boolean state) {
        return xthis.commentIdle = state;
    }

    public static TeleTextInterface.TeleTextComment getCommentFragment(TeleTextActivity xthis) {
        return xthis.commentFragment;
    }

    public static ShoppingListBean getShoppingItem(TeleTextActivity xthis) {
        return xthis.shoppingItem;
    }

    public static CollapsingToolbarLayoutState getToolbarState(TeleTextActivity xthis) {
        return xthis.toolbarState;
    }

    public static CollapsingToolbarLayoutState setToolbarState(TeleTextActivity xthis, CollapsingToolbarLayoutState toolbarState) {
        return xthis.toolbarState = toolbarState;
    }

    public static List getFragments(TeleTextActivity xthis) {
        return xthis.fragments;
    }

    public static TeleTextShopPopView getShopPopView(TeleTextActivity xthis) {
        return xthis.shopPopView;
    }

    public static TeleTextShopPopView setShopPopView(TeleTextActivity xthis, TeleTextShopPopView shopPopView) {
        return xthis.shopPopView = shopPopView;
    }

    public static String getTeleTextId(TeleTextActivity xthis) {
        return xthis.teleTextId;
    }

    public static TeleTextBean getTeleTextBean(TeleTextActivity xthis) {
        return xthis.teleTextBean;
    }
}
