/*
 * Detail page for a teletext live item, which can be a video stream, a playback or an image
 * header, with tabbed content below it. initViews builds the presenter and sends the first load
 * request. The presenter then calls back into the show* methods, and showTeleText sets up the
 * header, the ad, the tabs, the edit bar and the shop entry from the loaded bean. Most click
 * handlers read teletextBean, which stays null until that callback has run. The timers, push tags,
 * event-bus registration and background audio started here are all released in onDestroy.
 */
package com.elledor.webtv.module_live.teletext.detail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.sdk.statisticssdk.StatisticsMainInit;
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
import com.elledor.webtv.commonlib.utils.MShareBoard;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.heartLayout.PeriscopeLayout;
import com.elledor.webtv.commonlib.utils.push.PushTools;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBar;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBarOnClickListenerImpl;
import com.elledor.webtv.commonlib.utils.view.video.detailvideo.QYVideoPlayer;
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
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/live/teletextVideo")
public class TeleTextVideoActivity extends BaseActivity implements TeleTextContract.TeleTextView, BaseActivity.InputListener {
    @BindView(R2.id.loadMask)
    public LoadingLayout loadMask;
    @BindView(R2.id.imageLayout)
    public RelativeLayout imageLayout;
    @BindView(R2.id.cover)
    public ImageView cover;
    @BindView(R2.id.textLayout)
    public RelativeLayout textLayout;
    @BindView(R2.id.videoPlayer)
    public QYVideoPlayer videoPlayer;
    @BindView(R2.id.videoTips)
    public TextView videoTips;
    @BindView(R2.id.heartLayout)
    public PeriscopeLayout heartLayout;
    @BindView(R2.id.heartView)
    public RelativeLayout heartView;
    @BindView(R2.id.memberSendGood)
    public TextView memberSendGood;
    @BindView(R2.id.praiseNum)
    public TextView praiseNum;
    @BindView(R2.id.expandCollapse)
    public ImageView expandCollapse;
    @BindView(R2.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R2.id.teletextVp)
    public ViewPager teletextVp;
    @BindView(R2.id.tips)
    public TextView tips;
    @BindView(R2.id.editbar)
    public EditBar editbar;
    @BindView(R2.id.shopLayout)
    public CardView shopLayout;
    @BindView(R2.id.score)
    public TextView score;
    @BindView(R2.id.shopCover)
    public RoundedImageView shopCover;
    @BindView(R2.id.shopTitle)
    public TextView shopTitle;
    @BindView(R2.id.saleOut)
    public RoundedImageView saleOut;
    @BindView(R2.id.exchangeBtn)
    public ImageView exchangeBtn;
    @BindView(R2.id.advLayout)
    public RelativeLayout advLayout;
    @BindView(R2.id.advCover)
    public ImageView advCover;
    @BindView(R2.id.advClose)
    public ImageView advClose;
    @BindView(R2.id.foreshowLayout)
    public RelativeLayout foreshowLayout;
    @BindView(R2.id.foreshowCover)
    public ImageView foreshowCover;
    @BindView(R2.id.foreshowTime)
    public TextView foreshowTime;
    @BindView(R2.id.foreshowTip)
    public TextView foreshowTip;
    @BindView(R2.id.foreshowTipBtn)
    public ToggleButton foreshowTipBtn;
    @BindView(R2.id.foreshowTitle)
    public TextView foreshowTitle;
    @BindView(R2.id.indexView)
    public ImageView indexView;
    @BindView(R2.id.shareBtn)
    public ImageView shareBtn;

    @BindView(R2.id.indexLayout)
    public RelativeLayout indexLayout;

    /**
     * Filled in by the ARouter.inject call in onCreate, so it is null until onCreate has run;
     * showTeleText uses it to build the vote and survey tabs.
     */
    @Autowired(name = "/act/service")
    public ActivitiesService activitiesService;

    /**
     * Created by hand in initViews because createPresenter returns null, so it is null before
     * initViews runs.
     */
    private TeleTextPresenter presenter;
    /**
     * Started only for a logged-in user whose president flag is "1" on a video page; onDestroy
     * cancels it.
     */
    private CountDownTimer countDownTimer;
    private String teletextId;
    /**
     * Null until showTeleText has run; the share actions check for null and show a toast, while
     * the ad, heart and expand handlers read it without a check.
     */
    private TeleTextBean teletextBean;
    private Animation advCloseAnim;
    private List<Fragment> fragments;
    /**
     * True while the header is expanded (video visible or text layout shown); each expand/collapse
     * click flips it, and a click on videoTips forces it back to true.
     */
    private boolean playing = true;
    private List<String> tabTitles;
    /**
     * Set to false while a login check for sending a comment is in flight, so repeated send taps
     * do nothing until onLoginState sets it back to true.
     */
    private boolean commentEnabled = true;
    /**
     * Routes passed to the player's route menu; cleared and rebuilt every time showTeleText
     * configures a video header.
     */
    private List<TeleTextBean.MutiAdressList> streamList = new ArrayList<>();
    /**
     * Addresses that carry an encoded playback URL, collected only for status "7" pages.
     */
    private List<TeleTextBean.MutiAdressList> playbackList = new ArrayList<>();
    /**
     * Starts true so that checked changes on foreshowTipBtn are ignored while showTeleText sets
     * the button's initial state; it is set to false only after the preview branch has run.
     */
    private boolean followEnabled = true;
    /**
     * Last item given to showShoppingList; the exchange button opens its detail view only when
     * this is not null.
     */
    private ShoppingListBean shopItem;
    private TeleTextShopPopView shopPopView;
    /**
     * Set only when the loaded bean has a non-empty audio list; the player listener and onDestroy
     * check it for null before use.
     */
    private MediaPlayerManager mediaManager;
    /**
     * Read once in onCreate; on notched screens the status bar is not made translucent and
     * indexView is never toggled by expand/collapse.
     */
    private boolean notched;
    /**
     * True when the bean has a non-empty chatroom id; onPageSelected uses it to drop the edit bar
     * back to view mode when any page other than the chat page is selected.
     */
    private boolean hasChatRoom;
    /**
     * Either chat fragment type, kept as the interface so onSendClick can pass it the comment and
     * find its page index in fragments.
     */
    private TeleTextInterface.TeleTextComment commentFragment;
    private TeleTextLinkFragment linkFragment;

    /**
     * Runs statTask; it is cancelled in onDestroy, and a cancelled Timer cannot schedule tasks
     * again.
     */
    public Timer timer = new Timer();

    /**
     * Scheduled only for site ids 148 and 145, with a first run after 60000 ms and then every
     * 60000 ms. Each run reports 60 for the current chatroom, which matches the period. Exceptions
     * are caught so that a failed report does not end the timer thread.
     */
    public TimerTask statTask = new TimerTask() {
        @Override
        public void run() {
            try{
                // The task runs on the Timer thread, so it checks the bean at run time rather than
                // when it was scheduled.
                if(teletextBean!=null){
                    StatisticsMainInit.tvPlay(CommonUtils.getInstance().getUserId(),teletextBean.getChatroomId(),teletextBean.getTitle(),60);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    @Override
    public void showUnlock(String message) {

    }

    @Override
    public void showTip(String message) {

    }

    /**
     * A null item hides the shop card. Status 0 with stock 0 shows the sold-out icon and the
     * disabled button, status 0 with stock above 0 shows the active button and hides the overlay,
     * status 3 shows the overdue icon, and every other status shows the off icon. The presenter
     * reaches this after requestExchange, which showTeleText sends and getMessage repeats.
     */
    @Override
    public void showShoppingList(ShoppingListBean item) {
        if (item != null) {
            shopItem = item;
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
    public void showPlayInfo(String playcount, String num) {

    }

    @Override
    public void showMemberTip(String message, String transflowAddress) {

    }

    @Override
    public void showNotice(String message) {
        Toasty.normal(this, message).show();
    }

    /**
     * Builds the toast text by joining the reward's coin count into a fixed Chinese message.
     */
    @Override
    public void showCoinReward(CoinBean reward) {
        Toasty.normal(this, "观看直播，获得" + reward.getCoin() + "金币！").show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_teletext_video;
    }

    /**
     * Returns null; this activity builds its own TeleTextPresenter in initViews instead.
     */
    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    /**
     * The count arrives as a decimal string and is truncated, so "12.0" shows as 12 and "3.9"
     * shows as 3. A non-numeric message makes parseDouble throw NumberFormatException.
     */
    @Override
    public void showPraiseCount(String message) {
        Double num = Double.parseDouble(message);
        praiseNum.setText(num.intValue() + "");
    }

    @Override
    public void showShareLink(String message) {

    }

    /**
     * Devices without a notch on API levels above 19 get a translucent status bar; notched devices
     * keep the normal one. The notch result is cached for the expand/collapse handler.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notched = NotchSizeUtil.hasNotch(this);
        if (!notched && Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Injection fills the @Autowired activitiesService, which the tab building in showTeleText
        // relies on.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initViews() {
        // Registration happens before any request goes out, so shop refresh events can reach
        // getMessage from the start; onDestroy unregisters.
        BusFactory.getBus().register(this);
        presenter = new TeleTextPresenter(this);
        // The id extra is used for every presenter request and push tag on this page; if it is
        // missing, the requests go out with null.
        teletextId = getIntent().getStringExtra("id");
        setupViews();
        initListeners();
        // The reload listener sends this same request again, so it acts as the page's load call
        // whose result arrives in showTeleText.
        presenter.requestShare(teletextId);
        presenter.requestMemberGood(teletextId);
    }

    @Override
    public void initData() {

    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {

    }

    /**
     * Registers this activity for keyboard callbacks and resets the tab lists before any data
     * arrives. The live tips line joins the app name into a fixed message.
     */
    @SuppressLint("SetTextI18n")
    private void setupViews() {
        addInputListener(this);
        loadMask.setStatus(LoadingLayout.Loading);
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        tips.setText("“" + getString(R.string.app_name) + "”为您直播");
        advCloseAnim = AnimationUtils.loadAnimation(this, R.anim.adv_close);
    }

    private void initListeners() {
        editbar.setEditBarOnClickListener(new EditBarOnClickListenerImpl() {

            @Override
            public void onShareClick() {
                // Sharing asks for external storage permission first; the share board opens only
                // after permission is granted and only once the bean has loaded.
                MPermissionUtils.requestPermissionsForActivity(TeleTextVideoActivity.this, 1,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                //授权后的逻辑
                                if (teletextBean != null) {
                                    new MShareBoard(TeleTextVideoActivity.this, teletextBean.getId() + "",
                                            teletextBean.getTitle(), teletextBean.getCoverPic(), teletextBean.getDigest(),
                                            CommonUtils.getInstance().getShareUrl(), 6).showPopupWindow();
                                } else {
                                    Toasty.normal(TeleTextVideoActivity.this, "请加载完成后再分享！").show();
                                }
                            }

                            @Override
                            public void onPermissionDenied() {
                                //被拒后的逻辑
                                MPermissionUtils.showPermissionDeniedDialog(TeleTextVideoActivity.this);
                            }
                        });

            }

            // After a login check, a non-empty comment first moves the pager to the chat page so
            // the sent comment is in view, then is handed to the chat fragment, and the edit bar
            // is cleared. The keyboard is hidden on every tap, even when a send is already
            // pending.
            @Override
            public void onSendClick() {
                if (commentEnabled) {
                    commentEnabled = false;
                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                        @Override
                        public void onLoginState(boolean isLogin) {
                            if (isLogin) {
                                String comment = editbar.getContent();
                                if (!StringUtils.isEmpty(comment)) {
                                    // Compares by identity to find the chat fragment's page index;
                                    // if it is already the current page, no page change is
                                    // triggered.
                                    for (int i = 0; i < fragments.size(); i++) {
                                        if (fragments.get(i) == commentFragment) {
                                            if (i != teletextVp.getCurrentItem()) {
                                                teletextVp.setCurrentItem(i, true);
                                            }
                                            break;
                                        }
                                    }
                                    commentFragment.onCommentSent(comment);
                                    editbar.clearContent();
                                } else {
                                    Toasty.normal(TeleTextVideoActivity.this, "内容不能为空！").show();
                                }

                                commentEnabled = true;
                            } else {
                                //未登录
                                Toasty.normal(TeleTextVideoActivity.this, "尚未登录或登录已失效！").show();
                                RouterManager.routerToLogin(TeleTextVideoActivity.this, 0);
                                commentEnabled = true;
                            }
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            Toasty.normal(TeleTextVideoActivity.this, errorMsg).show();
                            commentEnabled = true;
                        }
                    });

                }
                editbar.hideKeyboard(TeleTextVideoActivity.this);
            }

            @Override
            public void onShopClick() {
                // Created lazily and reused, so the shop list keeps one instance that onKeyDown
                // can check and close.
                if (shopPopView == null) {
                    shopPopView = new TeleTextShopPopView(TeleTextVideoActivity.this, teletextId);
                }
                shopPopView.showPopupWindow();
            }

        });
        // Hides the ad layout only when the close animation ends, so the layout stays in place
        // while the animation plays.
        advClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation.AnimationListener o = new Animation.AnimationListener() {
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
                };
                advCloseAnim.setAnimationListener(o);
                advLayout.startAnimation(advCloseAnim);
            }
        });
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MPermissionUtils.requestPermissionsForActivity(TeleTextVideoActivity.this, 1,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                //授权后的逻辑
                                if (teletextBean != null) {
                                    new MShareBoard(TeleTextVideoActivity.this, teletextBean.getId() + "",
                                            teletextBean.getTitle(), teletextBean.getCoverPic(), teletextBean.getDigest(),
                                            CommonUtils.getInstance().getShareUrl(), 6).showPopupWindow();
                                } else {
                                    Toasty.normal(TeleTextVideoActivity.this, "请加载完成后再分享！").show();
                                }
                            }

                            @Override
                            public void onPermissionDenied() {
                                //被拒后的逻辑
                                MPermissionUtils.showPermissionDeniedDialog(TeleTextVideoActivity.this);
                            }
                        });

            }
        });
        // Reads teletextBean directly, so this handler expects the ad to be visible only after
        // showTeleText has run. It opens the ad page with JavaScript on and sharing off, and only
        // when the ad URL is non-empty.
        advCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String advUrl = teletextBean.getAdvUrl();
                if (teletextBean.getAdvUrl() != null && !StringUtils.isEmpty(advUrl)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", advUrl);
                    bundle.putBoolean("hasJS", true);
                    bundle.putBoolean("hasShare", false);
                    RouterManager.router("/adv/advDetail", bundle);
                }
            }
        });
        teletextVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page other than the chat page puts the edit bar back in view mode, but only
                // on pages that have a chat room.
                if (hasChatRoom && fragments.get(position) != commentFragment) {
                    editbar.showViewMode(TeleTextVideoActivity.this);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        memberSendGood.setOnClickListener((View v) -> {
            heartLayout.addHeart();
            presenter.requestStream(teletextBean.getId() + "");
        });

        // Later replaced by the same handler in showTeleText; both open fullscreen with the same
        // flags.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startWindowFullscreen(TeleTextVideoActivity.this, true, true);
            }
        });
        // Leaves fullscreen if the player is in it and finishes the activity otherwise. For video
        // pages, showTeleText replaces this with a handler that always finishes.
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!GSYVideoManager.backFromWindowFull(TeleTextVideoActivity.this)) {
                    finish();
                }
            }
        });
        // Collapsing a video page (type "1") pauses playback and shows the tap-to-resume tip.
        // Collapsing any other page hides the text layout and, on non-notched screens, shows
        // indexView. Expanding does the reverse: a live stream restarts its play logic and any
        // other video resumes where it stopped.
        expandCollapse.setOnClickListener((View v) -> {
            if (playing) {
                expandCollapse.setImageDrawable(ContextCompat.getDrawable(TeleTextVideoActivity.this, R.drawable.teletext_expand));
                if (teletextBean.getType().equals("1")) {
                    GSYVideoManager.onPause();
                    videoTips.setVisibility(View.VISIBLE);
                    videoPlayer.setVisibility(View.GONE);
                } else {
                    if (!notched) {
                        indexView.setVisibility(View.VISIBLE);
                    }
                    textLayout.setVisibility(View.GONE);
                }
            } else {
                GSYVideoManager.onResume();
                if (teletextBean.getType().equals("1")) {
                    videoTips.setVisibility(View.GONE);
                    videoPlayer.setVisibility(View.VISIBLE);
                    if (QYVideoPlayer.getPlayMode() == QYVideoPlayer.PlayMode.LIVE) {
                        videoPlayer.startPlayLogic();

                    } else {
                        videoPlayer.onVideoResume();
                    }
                } else {
                    if (!notched) {
                        indexView.setVisibility(View.GONE);
                    }
                    textLayout.setVisibility(View.VISIBLE);
                }
                expandCollapse.setImageDrawable(ContextCompat.getDrawable(TeleTextVideoActivity.this, R.drawable.teletext_collaspe));
            }
            playing = !playing;
        });
        // Tapping the tip always leads to the expanded, playing state, whatever the flag held
        // before, so playing is set directly rather than toggled.
        videoTips.setOnClickListener((View v) -> {
            playing = true;
            GSYVideoManager.onResume();
            videoTips.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.VISIBLE);
            if (QYVideoPlayer.getPlayMode() == QYVideoPlayer.PlayMode.LIVE) {
                videoPlayer.startPlayLogic();

            } else {
                videoPlayer.onVideoResume();
            }
            expandCollapse.setImageDrawable(ContextCompat.getDrawable(TeleTextVideoActivity.this, R.drawable.teletext_collaspe));

        });
        // A reload repeats the load request from initViews; the loaded result comes back through
        // showTeleText.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //加载中..
                loadMask.setReloadButtonText("加载中...");
                presenter.requestShare(teletextId);
            }
        });
        // Ignored while followEnabled is true. For a logged-in user it sends a presenter request
        // depending on the new state. For a guest it keeps the follow list in Hawk under
        // "scene_list" and binds or unbinds the push tag "Scene_<siteId>_<id>". Integer.parseInt
        // on teletextId throws if the id is not numeric.
        foreshowTipBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (followEnabled) {
                    return;
                }
                CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                    @Override
                    public void onLoginState(boolean isLogin) {
                        if (isLogin) {
                            if (isChecked) {
                                presenter.requestDetail(teletextId);
                            } else if (!isChecked) {
                                presenter.requestShopList(teletextId);
                            }
                        } else {

                            if (isChecked) { // 为选中状态
                                String message = "Scene_" + CommonUtils.getInstance().getSiteId() + "_" + teletextId;
                                ArrayList<Integer> listIds = (ArrayList<Integer>) Hawk.get("scene_list");
                                // A missing list is created here, so the first follow on a device
                                // starts a new stored list.
                                if (listIds == null) listIds = new ArrayList<>();
                                listIds.add(Integer.parseInt(teletextId));
                                Hawk.put("scene_list", listIds);
                                PushTools.bindDeviceTag(message);
                            } else {
                                String message = "Scene_" + CommonUtils.getInstance().getSiteId() + "_" + teletextId;
                                ArrayList<Integer> listIds = (ArrayList<Integer>) Hawk.get("scene_list");
                                if (listIds != null) {
                                    for (int i = listIds.size() - 1; i >= 0; i--) {
                                        if (listIds.get(i) == Integer.parseInt(teletextId)) {
                                            listIds.remove(i);
                                        }
                                    }
                                    Hawk.put("scene_list", listIds);
                                }
                                PushTools.unbindDeviceTag(message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        Toasty.normal(TeleTextVideoActivity.this, errorMsg).show();
                    }
                });


            }
        });
        exchangeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopItem != null) {
                    new TeleTextShopDetailPopView(TeleTextVideoActivity.this, shopItem.getId() + "").showPopupWindow();
                }
            }
        });

        // Keeps the background audio in step with the video: it resumes when the player starts and
        // pauses when it stops. It does nothing on pages without an audio list.
        videoPlayer.setPlayerListener(new QYVideoPlayer.PlayerListener() {
            @Override
            public void onStateChanged(boolean play) {
                if (mediaManager != null) {
                    if (play) {
                        if (!mediaManager.isPlaying()) {
                            mediaManager.resume();
                        }
                    } else {
                        if (mediaManager.isPlaying()) {
                            mediaManager.pause();
                        }
                    }

                }
            }
        });
    }

    @Override
    public void showSuccess(String msg) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showWarning(String msg) {
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(msg);
    }

    @Override
    public void showFailure(String msg) {
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setEmptyText(msg);
    }

    /**
     * Reacts only to the message "shop_<siteId>_<teletextId>", which is the same tag showTeleText
     * binds for shop pages, and then asks again for the current exchange item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.ShopTopRefresh message) {
        if (message != null) {
            if (message.getMessage().equals("shop_" + CommonUtils.getInstance().getSiteId() + "_" + teletextId)) {
                presenter.requestExchange(teletextId);
            }
        }

    }

    /**
     * Called by the presenter once the page data has loaded, and it rebuilds the whole page from
     * the bean. Status "6" shows the preview layout with its follow button. Other statuses show
     * either a video header (type "1") or a cover image. After that come the ad, the edit bar, the
     * praise count, the tabs and the shop entry.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void showTeleText(TeleTextBean teletextBean) {
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Success);
        this.teletextBean = teletextBean;
        // The audio manager is taken and loaded only when the list is non-empty, which is why
        // mediaManager stays null on pages without audio.
        if (teletextBean.getAudioList() != null && teletextBean.getAudioList().size() > 0) {
            mediaManager = MediaPlayerManager.getInstance();
            mediaManager.loadRandom(teletextBean.getAudioList());
        }
        if ("6".equals(teletextBean.getStatus())) {
            foreshowLayout.setVisibility(View.VISIBLE);
            indexLayout.setVisibility(View.GONE);
            imageLayout.setVisibility(View.GONE);

            foreshowTime.setText("直播将于" + DateUtils.formatDate(teletextBean.getStarttime()));
            foreshowTitle.setText(teletextBean.getTitle());
            Glide.with(this).load(teletextBean.getCoverPic())
                    .apply(new RequestOptions().placeholder(R.drawable.icon_live_no_img).error(R.drawable.icon_live_no_img)).into(foreshowCover);
            // Sets the follow button's starting state. A logged-in user gets the server's isFollow
            // value; a guest gets checked only if the id is in the locally stored "scene_list".
            // The listener ignores these calls because followEnabled is still true here.
            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                @Override
                public void onLoginState(boolean isLogin) {
                    if (isLogin) {
                        if (teletextBean.getIsFollow() == 1) {
                            foreshowTipBtn.setChecked(true);
                        } else {
                            foreshowTipBtn.setChecked(false);
                        }
                    } else {
                        ArrayList<Integer> integers = (ArrayList<Integer>) Hawk.get("scene_list");
                        if (integers != null) {
                            for (int i = 0; i < integers.size(); i++) {
                                if (integers.get(i) == teletextBean.getId()) {
                                    foreshowTipBtn.setChecked(true);
                                }
                            }

                        } else {
                            foreshowTipBtn.setChecked(false);
                        }
                    }
                }

                @Override
                public void onFailure(String errorMsg) {

                }
            });
            // From this point, changes the user makes to the follow button reach the login check
            // in initListeners.
            followEnabled = false;
        } else {
            foreshowLayout.setVisibility(View.GONE);
            if (teletextBean.getType().equals("1")) {
                indexLayout.setVisibility(View.VISIBLE);
                imageLayout.setVisibility(View.GONE);
                String isPresident = CommonUtils.getInstance().getIsPresident();
                // 1200000 ms with a 1000 ms tick gives 1200 empty ticks, and requestPraise is sent
                // once after 20 minutes of staying on the page.
                if (Hawk.contains("login") && isPresident.equals("1")) {
                    countDownTimer = new CountDownTimer(1200000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            String uid = CommonUtils.getInstance().getUserId();
                            presenter.requestPraise(uid);
                        }
                    }.start();
                }
                String url = "";
                streamList.clear();
                playbackList.clear();

                if ("7".equals(teletextBean.getStatus())) {
                    //直播回看
                    videoPlayer.setMode(QYVideoPlayer.PlayMode.NORMAL);
                    // Only addresses with a non-empty encoded playback URL are kept, and each has
                    // isMain reset to 0. With one entry it plays directly and no route menu is
                    // built. With several, the first becomes main and the menu lists them all. For
                    // example, three addresses of which two have playback URLs give a two-entry
                    // menu that starts on the first of those two.
                    if (teletextBean.getStreamAdress() != null && teletextBean.getStreamAdress().size() > 0) {
                        for (int i = 0; i < teletextBean.getStreamAdress().size(); i++) {

                            if (StringUtils.isNotEmpty(teletextBean.getStreamAdress().get(i).getEncodePlayBackUrl())) {
                                teletextBean.getStreamAdress().get(i).setIsMain(0);
                                playbackList.add(teletextBean.getStreamAdress().get(i));
                            }
                        }

                        if (playbackList.size() >= 1) {
                            if (playbackList.size() == 1) {
                                // Stored URLs are Base64 text; decoding with DEFAULT and building
                                // a String with the platform charset gives the address handed to
                                // setUp.
                                byte[] decode = Base64.decode(playbackList.get(0).getEncodePlayBackUrl(), Base64.DEFAULT);
                                url = new String(decode);
                            } else {
                                playbackList.get(0).setIsMain(1);
                                streamList.addAll(playbackList);
                                byte[] decode = Base64.decode(playbackList.get(0).getEncodePlayBackUrl(), Base64.DEFAULT);
                                url = new String(decode);

                                videoPlayer.setupRouteMenu(TeleTextVideoActivity.this, streamList, true);
                            }
                        }
                    }
                } else {
                    //正常视频直播
                    videoPlayer.setMode(QYVideoPlayer.PlayMode.LIVE);
                    // Needs both the address list and hlsUrl to be non-null; otherwise url stays
                    // empty. In multi-address mode, the url comes from the entry marked isMain ==
                    // 1; if several are marked, the last one wins, and if none is, url stays
                    // empty.
                    if (teletextBean.getStreamAdress() != null && teletextBean.getHlsUrl() != null) {
                        streamList.addAll(teletextBean.getStreamAdress());
                        if (teletextBean.getIsMultiAdress() == 1) {
                            for (int i = 0; i < streamList.size(); i++) {
                                if (streamList.get(i).getIsMain() == 1) {
                                    byte[] decode = Base64.decode(streamList.get(i).getEncodeHlsUrl(), Base64.DEFAULT);
                                    url = new String(decode);
                                }
                            }
                            videoPlayer.setupRouteMenu(TeleTextVideoActivity.this, streamList, false);
                        } else {
                            // Uses the first address; an empty list or bad Base64 throws, and the
                            // catch leaves url empty.
                            try {
                                byte[] decode = Base64.decode(streamList.get(0).getEncodeHlsUrl(), Base64.DEFAULT);
                                url = new String(decode);
                            } catch (Exception e) {
                                // the url stays empty
                            }
                        }
                    }
                }

                // Uses a fresh ImageView as the player thumbnail so the cover shows until playback
                // starts, with the no-image drawable while it loads or when loading fails.
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(TeleTextVideoActivity.this).load(teletextBean.getCoverPic())
                        .apply(new RequestOptions().placeholder(R.drawable.icon_live_no_img).error(R.drawable.icon_live_no_img)).into(imageView);
                videoPlayer.setThumbImageView(imageView);
                videoPlayer.setRotateViewAuto(false);
                videoPlayer.setLockLand(true);
                videoPlayer.setDismissControlTime(5000);
                videoPlayer.setPersonNum(teletextBean.getHits());//设置播放量
                videoPlayer.setUp(url, false, teletextBean.getTitle() == null ? "" : teletextBean.getTitle());
                // When video starts playing, any list-audio playback from MediaListManager is
                // stopped and its button reset, so the two never play at once; onStop does the
                // same.
                videoPlayer.setStateListener(new QYVideoPlayer.StateListener() {
                    @Override
                    public void onPlaying() {
                        MediaListManager mediaManager = MediaListManager.getInstance();
                        if (mediaManager.getScoopButton() != null) {
                            mediaManager.getScoopButton().reset();
                            mediaManager.getScoopButton().setContent(mediaManager.getLiveBean().getAudioDuration());
                        }
                        if (mediaManager.isPlaying()) {
                            mediaManager.stop();
                            mediaManager.getScoopButton().reset();
                            mediaManager.getScoopButton().setContent(mediaManager.getLiveBean().getAudioDuration());
                        }
                    }

                    @Override
                    public void onFullscreenChanged(boolean isFullscreen) {

                    }
                });

                videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        videoPlayer.startWindowFullscreen(TeleTextVideoActivity.this, true, true);
                    }
                });

                // Replaces the back handler set in initListeners, so on a video page the player's
                // back button finishes the activity directly.
                videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Starts playback as soon as the player is set up, without a user tap.
                videoPlayer.getStartButton().performClick();
                if(CommonUtils.getInstance().getSiteId() == 148 || CommonUtils.getInstance().getSiteId() == 145){
                    // Site ids 148 and 145 are the only ones that start the minute report.
                    timer.schedule(statTask,60000,60000);
                }
            } else {
                indexLayout.setVisibility(View.GONE);
                imageLayout.setVisibility(View.VISIBLE);
                Glide.with(this).load(teletextBean.getCoverPic())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default)).into(cover);
            }
        }
        if (StringUtils.isEmpty(teletextBean.getAdvPic())) {
            advLayout.setVisibility(View.GONE);
        } else {
            advLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(teletextBean.getAdvPic())
                    .apply(new RequestOptions().error(R.drawable.adv_group_no_img).placeholder(R.drawable.adv_group_no_img)).into(advCover);
        }

        //互动布局
        if (!StringUtils.isEmpty(teletextBean.getChatroomId())) {
            hasChatRoom = true;
        } else {
            hasChatRoom = false;
        }

        if (hasChatRoom) {
            //开启了聊天室
            editbar.setVisibility(View.VISIBLE);
            shareBtn.setVisibility(View.GONE);
            editbar.setCommentNumHidden(true);
            editbar.setCollectHidden(true);
        } else {
            if (teletextBean.getIsItem() == 1) {
                editbar.setVisibility(View.VISIBLE);
                editbar.setCommentLayoutHidden(true);

            } else {
                editbar.setVisibility(View.GONE);
            }
            shareBtn.setVisibility(View.VISIBLE);
        }

        //点赞布局
        int praise = StringUtils.isEmpty(teletextBean.getLove()) ? 0 : Integer.parseInt(teletextBean.getLove());
        praiseNum.setText(praise + "");

        // TAB Fragment 详情介绍
        tabTitles = new ArrayList<>();

        // Tabs are added in a fixed order: link, live, interaction, introduction, vote, survey.
        // Each title is added together with its fragment, so tabTitles and fragments stay
        // index-aligned.
        if (teletextBean.getIsLink() == 1) {
            tabTitles.add("链接");
            linkFragment =  TeleTextLinkFragment.newInstance(teletextBean.getLinkUrl());
            fragments.add(linkFragment);
        }

        if (teletextBean.getIsContent() == 1) {
            tabTitles.add("直播");
            Fragment f = TeleTextLiveFragment.newInstance(teletextBean.getId() + "", teletextBean.getType());
            fragments.add(f);
        }

        // Both a chatroom id and isChatRoom == 1 are needed. The chat room type "0" picks
        // TeleTextCommentFragment and any other type picks NewTeleTextCommentFragment. Without
        // both, commentFragment keeps whatever value it had.
        if (hasChatRoom && teletextBean.getIsChatRoom() == 1) {
            tabTitles.add("互动");
            if ("0".equals(teletextBean.getChatRoom().getType())) {
                commentFragment = TeleTextCommentFragment.newInstance(teletextBean.getChatRoom().getChatRoomId(), teletextBean.getType());
            } else {
                commentFragment = NewTeleTextCommentFragment.newInstance(teletextBean.getChatRoom().getChatRoomId(),teletextBean.getType());
            }
            fragments.add((Fragment) commentFragment);
            shareBtn.setVisibility(View.GONE);
            editbar.setVisibility(View.VISIBLE);
        } else {
            shareBtn.setVisibility(View.VISIBLE);
                if(teletextBean.getIsItem() == 1){
                    editbar.setVisibility(View.VISIBLE);
                    editbar.setCommentLayoutHidden(true);
                } else {
                    editbar.setVisibility(View.GONE);
                }
        }

        if (teletextBean.getIsDescription() == 1) {
            tabTitles.add("介绍");
            fragments.add(TeleTextSummaryFragment.newInstance(teletextBean.getDigest()));
        }

        // Only positive ids add the vote and survey tabs; both fragments come from the injected
        // activitiesService.
        if (teletextBean.getActId() > 0) {
            // 投票选手
            tabTitles.add("投票");
            fragments.add(activitiesService.getPlayerListFragment(teletextBean.getActId(), 0L, 0, 0, 1, 2, true));
        }

        if (teletextBean.getSurveyActId() > 0) {
            // 调查问卷
            tabTitles.add(teletextBean.getSurveyActName());
            fragments.add(activitiesService.getTeleVoteFragment(teletextBean.getSurveyActId(), teletextBean.getId()));
        }

        // The adapter is installed only when at least one of content, chat room, description or
        // link is enabled, so vote or survey tabs alone are never shown.
        if (teletextBean.getIsContent() != 0 || teletextBean.getIsChatRoom() != 0 || teletextBean.getIsDescription() != 0 || teletextBean.getIsLink() != 0) {
            TeleTextPageAdapter pageAdapter = new TeleTextPageAdapter(getSupportFragmentManager(), fragments);
            pageAdapter.setData(tabTitles);
            teletextVp.setAdapter(pageAdapter);
            // Setting the limit to the page count keeps every tab's fragment alive while the user
            // swipes.
            teletextVp.setOffscreenPageLimit(fragments.size());
            tabLayout.setupWithViewPager(teletextVp);
        }

        // On shop pages the button shows the item count, the current exchange item is requested,
        // and the "shop_<siteId>_<id>" push tag is bound; onDestroy unbinds the same tag.
        if (teletextBean.getIsItem() == 1) {
            editbar.setShopButtonWithText(true, teletextBean.getItemNumber() + "");
            presenter.requestExchange(teletextId);
            PushTools.bindTag("shop_" + CommonUtils.getInstance().getSiteId() + "_" + teletextId);
        } else {
            editbar.setShopButtonShown(false);
        }
    }

    /**
     * Releases what showTeleText and initListeners started: the player, the praise countdown, the
     * report timer, the background audio and the shop push tag. The tag is unbound only when the
     * bean loaded and was a shop page.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if(timer!=null){
            timer.cancel();
        }
        if (mediaManager != null) {
            mediaManager.stop();
        }
        if (teletextBean != null) {
            if (teletextBean.getIsItem() == 1) {
                PushTools.unbindTag("shop_" + CommonUtils.getInstance().getSiteId() + "_" + teletextId);
            }
        }
        BusFactory.getBus().unregister(this);
    }

    /**
     * The back key is handled in this order: first the keyboard, then fullscreen playback, then an
     * open shop pop view, and only then the activity itself. The first three return true and stop
     * there.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 判断是否按下返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 如果editbar为键盘模式则隐藏键盘，如果是下面的状态则退出页面
            if (editbar.getType() == EditBar.TYPE_EDIT) {
                editbar.showViewMode(this);
                return true;
            } else {
                //退出全屏播放
                if (GSYVideoManager.backFromWindowFull(this)) {
                    return true;
                }
                if (shopPopView != null && shopPopView.isShowing()) {
                    shopPopView.dismiss();
                    return true;
                } else {
                    finish();
                }

            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Page-end analytics are sent to both statistics services and the player is paused; the page
     * visit log is written on every pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "图文直播详情");
        MobclickAgent.onPageEnd("图文直播详情");
        MobclickAgent.onPause(this);
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
        }

        ActionLogUtils.getInstance().logPageVisit(this, "teletextDetail");
    }

    /**
     * A live stream restarts its play logic on return, while other video resumes from where it
     * paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "图文直播详情");
        MobclickAgent.onPageStart("图文直播详情");
        MobclickAgent.onResume(this);
        if (videoPlayer != null) {
            if (QYVideoPlayer.getPlayMode() == QYVideoPlayer.PlayMode.LIVE) {
                videoPlayer.startPlayLogic();

            } else {
                videoPlayer.onVideoResume();
            }
        }
        ActionLogUtils.getInstance().onPageStart(this, "teletextDetail");
    }

    /**
     * Stopping the activity also stops any list-audio playback from MediaListManager and resets
     * its button, the same cleanup the player's onPlaying callback performs.
     */
    @Override
    public void onStop() {
        super.onStop();
        MediaListManager mediaManager = MediaListManager.getInstance();
        if (mediaManager.getScoopButton() != null) {
            mediaManager.getScoopButton().reset();
            mediaManager.getScoopButton().setContent(mediaManager.getLiveBean().getAudioDuration());
        }
        if (mediaManager.isPlaying()) {
            mediaManager.stop();
            mediaManager.getScoopButton().reset();
            mediaManager.getScoopButton().setContent(mediaManager.getLiveBean().getAudioDuration());
        }

    }

    /**
     * Showing the keyboard switches the edit bar to view mode.
     */
    @Override
    public void onKeyboardShown() {
        editbar.showViewMode(this);
    }

    @Override
    public void onKeyboardHidden() {
    }
}
