/*
 * Runs a live broadcast detail screen. initViews wires the presenter and the stream-line list, and
 * initData installs the click handlers. The presenter then calls back into showTeleText,
 * showShoppingList, showPraiseCount, showCoinReward and the show* error methods. showTeleText stores detailBean and
 * fills the shared state that most handlers read: streamAddressList, isReviewMode, tabTitles and
 * fragments, so those handlers assume it has already run. It picks a forecast layout, a video
 * player with switchable stream lines, or an image header, then builds the tab pages. onCreate
 * injects activitiesService before any of this, and onDestroy undoes what showTeleText and initViews
 * started: player, timers, push tag and bus registration.
 */
package com.elledor.webtv.module_live.teletext.nanbu.detail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.view.KeyEvent;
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
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.elledor.webtv.module_live.teletext.detail.MediaPlayerManager;
import com.elledor.webtv.module_live.teletext.detail.TeleTextContract;
import com.elledor.webtv.module_live.teletext.detail.TeleTextPageAdapter;
import com.elledor.webtv.module_live.teletext.detail.TeleTextPresenter;
import com.elledor.webtv.module_live.teletext.detail.popview.TeleTextShopPopView;
import com.elledor.webtv.module_live.teletext.detail.popview.detail.TeleTextShopDetailPopView;
import com.elledor.webtv.module_live.teletext.link.TeleTextLinkFragment;
import com.elledor.webtv.module_live.teletext.newchatroom.NewTeleTextCommentFragment;
import com.elledor.webtv.module_live.teletext.summary.TeleTextSummaryFragment;
import com.elledor.webtv.module_live.utils.MediaListManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reached through the "/live/nanbuDetail" route with the live id in the "id" intent extra. It
 * implements the presenter's TeleTextView callbacks and the base activity's InputListener, whose
 * onBackgroundClick closes the input bar.
 */
@Route(path = "/live/nanbuDetail")
public class NanBuLiveDetailActivity extends BaseActivity implements TeleTextContract.TeleTextView, BaseActivity.InputListener {

    @BindView(R2.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R2.id.teletextVp)
    public ViewPager teletextVp;
    /**
     * Used only when detailBean's type is "1"; showTeleText sets it up and chooses its live or normal
     * mode from the status.
     */
    @BindView(R2.id.video_player)
    public QYVideoPlayer videoPlayer;
    /**
     * Toggles the header between the expanded content and its collapsed placeholder; the current
     * state is kept in isExpanded.
     */
    @BindView(R2.id.expandCollapse)
    public ImageView expandCollapse;
    @BindView(R2.id.editbar)
    public EditBar editbar;
    @BindView(R2.id.score)
    public TextView score;
    @BindView(R2.id.exchange_btn)
    public ImageView exchangeBtn;
    @BindView(R2.id.shop_cover)
    public RoundedImageView shopCover;
    @BindView(R2.id.shop_layout)
    public CardView shopLayout;
    @BindView(R2.id.shop_title)
    public TextView shopTitle;
    @BindView(R2.id.cover)
    public ImageView cover;
    @BindView(R2.id.index_num)
    public TextView indexNum;
    @BindView(R2.id.title)
    public TextView indexTitle;
    @BindView(R2.id.index_layout)
    public RelativeLayout indexLayout;
    @BindView(R2.id.img_live_tag)
    public ImageView img_live_tag;
    @BindView(R2.id.img_title)
    public TextView img_title;
    @BindView(R2.id.image_layout)
    public RelativeLayout imageLayout;
    @BindView(R2.id.video_tips)
    public TextView videoTips;
    @BindView(R2.id.text_layout)
    public RelativeLayout textLayout;
    @BindView(R2.id.index_view)
    public RelativeLayout indexView;
    @BindView(R2.id.tips)
    public TextView tips;
    /**
     * Horizontal list of stream lines backed by streamAddressList; showTeleText hides it when there
     * are fewer than two lines.
     */
    @BindView(R2.id.menu_recycler)
    public RecyclerView menu_recycler;
    /**
     * Covers the screen while loading or after an error; its reload listener repeats requestShare.
     */
    @BindView(R2.id.loadMask)
    public LoadingLayout loadMask;
    @BindView(R2.id.advLayout)
    public RelativeLayout advLayout;
    @BindView(R2.id.advCover)
    public ImageView advCover;
    @BindView(R2.id.advClose)
    public ImageView advClose;
    @BindView(R2.id.forecast_cover)
    public ImageView foreshowCover;
    @BindView(R2.id.forecast_title)
    public TextView foreshowTitle;
    @BindView(R2.id.forecast_time)
    public TextView foreshowTime;
    /**
     * Forecast reminder toggle; its listener does nothing while foreshowTipEnabled is true.
     */
    @BindView(R2.id.forecast_btn)
    public ToggleButton foreshowTipBtn;
    @BindView(R2.id.forecast_tip)
    public TextView foreshowTip;
    @BindView(R2.id.forecast_layout)
    public RelativeLayout foreshowLayout;
    /**
     * Overlay on the shop card that showShoppingList sets to a sold-out, overdue or off-shelf icon.
     */
    @BindView(R2.id.sale_out)
    public RoundedImageView saleOut;
    /**
     * Created in initViews with this activity as its view; createPresenter returns null, so this field is
     * the presenter every request goes through.
     */
    private TeleTextPresenter presenter;
    /**
     * Blocks a second send while the login check for a comment is pending; both login branches set
     * it back to true.
     */
    private boolean canOperate = true;
    private TeleTextLinkFragment linkFragment;
    /**
     * Read from the intent in initViews and used for requests, push tags and scene keys; the forecast
     * toggle parses it with Integer.parseInt, so there it must be a decimal integer.
     */
    private String liveId;
    /**
     * Null until showTeleText runs. The share handler checks for null, but the like, advert, expand
     * and stream handlers dereference it directly.
     */
    private TeleTextBean detailBean;
    /**
     * Backing list of the stream-line adapter. showTeleText refills it in place instead of replacing
     * it, so the adapter keeps the same list; the one entry with checked set is the line now
     * playing.
     */
    private List<TeleTextBean.MutiAdressList> streamAddressList = new ArrayList<>();
    private CommonAdapter<TeleTextBean.MutiAdressList> adapter;
    /**
     * True while the header shows the player or text layout; expandCollapse flips it, and tapping
     * videoTips sets it back to true.
     */
    private boolean isExpanded = true;
    /**
     * Twenty-minute reward timer started by showTeleText for video lives; onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set by showTeleText when the status is "7"; it makes both the first line and any clicked line
     * decode the playback URL instead of the HLS URL.
     */
    private boolean isReviewMode;
    private Animation advAnimation;
    /**
     * Assigned only when the bean has a non-empty audio list; the player listener pauses and
     * resumes it to follow the video's playing state.
     */
    private MediaPlayerManager mediaPlayerManager;
    /**
     * Set in onCreate; the translucent status bar flag is only added when this is false.
     */
    private boolean hasNotch;//是否有刘海
    /**
     * Last item passed to showShoppingList; exchangeBtn opens its detail pop view only when this is
     * non-null.
     */
    private ShoppingListBean shopItem;
    /**
     * Filled by ARouter's inject in onCreate; showTeleText uses it to create the vote and survey
     * pages.
     */
    @Autowired(name = "/act/service")
    public ActivitiesService activitiesService;
    /**
     * Set by showTeleText when a chat page was added; the page listener closes the input bar only in
     * that case.
     */
    private boolean hasChatRoom;//是否含有聊天室

    /**
     * Titles and pages are appended in the same order in showTeleText, so index i of tabTitles labels
     * page i of fragments in the page adapter.
     */
    private List<String> tabTitles;
    private List<Fragment> fragments;
    //聊天室
    private TeleTextInterface.TeleTextComment teleTextComment;
    /**
     * Created on the first shop click and reused after that; onKeyDown checks it before finishing.
     */
    private TeleTextShopPopView shopPopView;
    /**
     * Starts true so the toggle listener ignores the initial checked state. showTeleText clears it
     * right after starting the login check that sets that state, so later toggles trigger
     * subscribe and unsubscribe work.
     */
    private boolean foreshowTipEnabled = true;//预告开关

    //统计
    public Timer statTimer = new Timer();
    /**
     * Runs on the Timer's own background thread. showTeleText schedules it with a 60000 ms delay and
     * period only for sites 148 and 145, so the 60 passed to tvPlay matches one period per report.
     * The catch keeps an exception from ending the Timer thread, which would stop all later
     * reports.
     */
    public TimerTask statTask = new TimerTask() {
        @Override
        public void run() {
            try {
                // detailBean is written on the main thread, so this check covers a report that
                // runs before showTeleText or after a failed load.
                if (detailBean != null) {
                    StatisticsMainInit.tvPlay(CommonUtils.getInstance().getUserName(), detailBean.getChatroomId(), detailBean.getTitle(), 60);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void showPlayInfo(String msg, String goods) {

    }

    @Override
    public int getLayoutId() {
        // Layout that every @BindView field above is bound from.
        return R.layout.live_activity_nanbu_detail;
    }

    @Override
    public void configImmersionBar(ImmersionBar instance) {

    }

    /**
     * Registers on the event bus so getMessage receives shop refreshes; onDestroy unregisters. It
     * also reads the live id, prepares the stream-line adapter and sends the first requests.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void initViews() {
        BusFactory.getBus().register(this);
        presenter = new TeleTextPresenter(this);
        liveId = getIntent().getStringExtra("id");
        addInputListener(this);
        loadMask.setStatus(LoadingLayout.Loading);
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        advAnimation = AnimationUtils.loadAnimation(this, R.anim.adv_close);
        menu_recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The adapter reads streamAddressList directly, so refilling that list and calling
        // notifyDataSetChanged is enough to refresh the rows.
        adapter = new CommonAdapter<TeleTextBean.MutiAdressList>(this, R.layout.live_item_nanbu_detail, streamAddressList) {
            @Override
            protected void convert(ViewHolder holder, TeleTextBean.MutiAdressList lineList, int position) {
                // The checked line is labelled as playing, with its own colour, instead of showing
                // its title; every other line shows its title.
                if (lineList.isChecked()) {
                    holder.setBackgroundRes(R.id.title, R.color.global_base);
                    holder.setText(R.id.title, "正在播放");
                } else {
                    holder.setBackgroundRes(R.id.title, R.color.transparent);
                    holder.setText(R.id.title, lineList.getTitle());
                }
            }
        };
        menu_recycler.setAdapter(adapter);
        // Likes and sharing are shown, while collecting and the comment count are hidden;
        // showTeleText later decides whether the comment layout and shop entry appear.
        editbar.setShareImageRes(R.drawable.live_nanbu_share_icon)
                .setLikeShown(true)
                .setShareHidden(false)
                .setCollectHidden(true)
                .setCommentNumHidden(true)
                .setCollectImageRes(R.drawable.live_nanbu_collect_icon);
        // The app name from resources is inserted between the quotation marks.
        tips.setText("“" + getString(R.string.app_name) + "”" + "为您直播");
        // The reload listener repeats exactly this call.
        presenter.requestShare(liveId);
        presenter.requestMemberGood(liveId);
    }

    /**
     * Most handlers here read detailBean without a null check, so they rely on showTeleText having
     * run before the user can reach them.
     */
    @Override
    public void initData() {
        //输入框点击事件
        editbar.setEditBarOnClickListener(new EditBarOnClickListenerImpl() {
            @Override
            public void onLikeClick() {//点赞
                // Uses detailBean's id, so a tap before showTeleText has run would hit a null
                // detailBean.
                presenter.requestStream(detailBean.getId() + "");
            }

            @Override
            public void onShareClick() {//分享
                // Asks for storage permission with request code 1 before sharing. With permission
                // but no loaded detail, it only shows a toast asking the user to wait for loading.
                MPermissionUtils.requestPermissionsForActivity(NanBuLiveDetailActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        if (detailBean != null) {
                            new MShareBoard(NanBuLiveDetailActivity.this, detailBean.getId() + "",
                                    detailBean.getTitle(), detailBean.getCoverPic(), detailBean.getDigest(), CommonUtils.getInstance().getShareUrl(), 6).showPopupWindow();
                        } else {
                            Toasty.normal(NanBuLiveDetailActivity.this, "请加载完成后再分享！").show();
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showPermissionDeniedDialog(NanBuLiveDetailActivity.this);
                    }
                });
            }

            @Override
            public void onSendClick() {//评论
                // A tap while canOperate is false skips the login check, but the keyboard is still
                // hidden below.
                if (canOperate) {
                    canOperate = false;
                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                        @Override
                        public void onLoginState(boolean b) {
                            if (b) {
                                String comment = editbar.getContent();
                                if (!StringUtils.isEmpty(comment)) {
                                    // Finds the comment page's index in fragments and moves the
                                    // pager there before sending, so the user sees the new
                                    // comment. For example, with link, live and chat pages the
                                    // chat page is index 2.
                                    for (int i = 0; i < fragments.size(); i++) {
                                        if (fragments.get(i) == teleTextComment) {
                                            if (i != teletextVp.getCurrentItem()) {
                                                teletextVp.setCurrentItem(i, true);
                                            }
                                            break;
                                        }
                                    }
                                    // The comment layout is only shown when showTeleText created a
                                    // chat page, which is also when teleTextComment is assigned.
                                    teleTextComment.onCommentSent(comment);
                                    editbar.clearContent();
                                    editbar.showViewMode(NanBuLiveDetailActivity.this);
                                } else {
                                    Toasty.normal(NanBuLiveDetailActivity.this, "内容不能为空！").show();
                                }
                                canOperate = true;
                            } else {
                                Toasty.normal(NanBuLiveDetailActivity.this, "尚未登录或登录已失效！").show();
                                RouterManager.toLogin(NanBuLiveDetailActivity.this, 0);
                                canOperate = true;
                            }
                        }

                        @Override
                        public void onFailure(String s) {
                            Toasty.normal(NanBuLiveDetailActivity.this, s).show();
                            canOperate = true;
                        }
                    });
                }
                editbar.hideKeyboard(NanBuLiveDetailActivity.this);
            }

            @Override
            public void onShopClick() {//商品
                // Built once with liveId and reused, so it keeps its state between shop taps.
                if (shopPopView == null) {
                    shopPopView = new TeleTextShopPopView(NanBuLiveDetailActivity.this, liveId);
                }
                shopPopView.showPopupWindow();
            }
        });
        advClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout is hidden only when the close animation ends, so it stays visible
                // while the animation plays.
                Animation.AnimationListener listener = new Animation.AnimationListener() {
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
                advAnimation.setAnimationListener(listener);
                advLayout.startAnimation(advAnimation);
            }
        });
        //调至详情
        advCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the advert route with sharing turned off; an empty advert URL does
                // nothing.
                String advUrl = detailBean.getAdvUrl();
                if (detailBean.getAdvUrl() != null && !StringUtils.isEmpty(advUrl)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", advUrl);
                    bundle.putBoolean("hasShare", false);
                    RouterManager.navigate("/adv/advDetail", bundle);
                }

            }
        });
        teletextVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Leaving the chat page closes the input. Its index depends on which of the link
                // and live pages come before it.
                if (hasChatRoom) {
                    if (fragments.get(position) != teleTextComment) {
                        editbar.showViewMode(NanBuLiveDetailActivity.this);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // For video lives showTeleText installs a new click listener on this same button, which
        // replaces this one.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startWindowFullscreen(NanBuLiveDetailActivity.this, true, true);

            }
        });
        // showTeleText also replaces this listener for video lives with one that finishes directly.
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!GSYVideoManager.backFromWindowFull(NanBuLiveDetailActivity.this)) {
                    finish();
                }
            }
        });

        // For type "1", collapsing hides the player and shows videoTips; other types swap the text
        // layout for the index view. Expanding reverses this, restarting the stream in LIVE mode
        // and otherwise resuming the video. getType must be non-null because equals is called on
        // it.
        expandCollapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isExpanded) {
                    expandCollapse.setImageDrawable(ContextCompat.getDrawable(NanBuLiveDetailActivity.this, R.drawable.teletext_expand));
                    if (detailBean.getType().equals("1")) {
                        GSYVideoManager.onPause();
                        videoTips.setVisibility(View.VISIBLE);
                        videoPlayer.setVisibility(View.GONE);
                    } else {
                        indexView.setVisibility(View.VISIBLE);
                        textLayout.setVisibility(View.GONE);
                    }
                } else {
                    GSYVideoManager.onResume();
                    if (detailBean.getType().equals("1")) {
                        videoTips.setVisibility(View.GONE);
                        videoPlayer.setVisibility(View.VISIBLE);
                        if (QYVideoPlayer.getPlayMode() == QYVideoPlayer.PlayMode.LIVE) {
                            videoPlayer.startPlayLogic();
                        } else {
                            videoPlayer.onVideoResume();
                        }
                    } else {
                        indexView.setVisibility(View.GONE);
                        textLayout.setVisibility(View.VISIBLE);
                    }
                    expandCollapse.setImageDrawable(ContextCompat.getDrawable(NanBuLiveDetailActivity.this, R.drawable.teletext_collaspe));
                }
                isExpanded = !isExpanded;
            }
        });
        // videoTips is only visible in the collapsed video state, so this always expands: it sets
        // isExpanded to true directly instead of toggling it, then restarts or resumes like the
        // expand branch.
        videoTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isExpanded = true;
                GSYVideoManager.onResume();
                videoTips.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.VISIBLE);
                if (QYVideoPlayer.getPlayMode() == QYVideoPlayer.PlayMode.LIVE) {
                    videoPlayer.startPlayLogic();
                } else {
                    videoPlayer.onVideoResume();
                }
                expandCollapse.setImageDrawable(ContextCompat.getDrawable(NanBuLiveDetailActivity.this, R.drawable.teletext_collaspe));
            }
        });
        // Retry path for the loading mask; it re-sends the same request as initViews.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                presenter.requestShare(liveId);
            }
        });
        // Logged-in users get presenter requests. Logged-out users get a local record in
        // "scene_list" plus a push topic "Scene_<siteId>_<liveId>"; for example, site 12 and live
        // 345 give "Scene_12_345". showTeleText reads the same key to restore the toggle for
        // logged-out users.
        foreshowTipBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!foreshowTipEnabled) {
                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                        @Override
                        public void onLoginState(boolean b) {
                            if (b) {
                                if (isChecked) {
                                    presenter.requestDetail(liveId);
                                } else {
                                    presenter.requestShopList(liveId);
                                }
                            } else {
                                if (isChecked) {
                                    String sceneKey = "Scene_" + CommonUtils.getInstance().getSiteId() + "_" + liveId;
                                    ArrayList<Integer> sceneList = Hawk.get("scene_list");
                                    if (sceneList == null) {
                                        sceneList = new ArrayList<>();
                                    }
                                    // Adds the id without checking for duplicates, so toggling on
                                    // twice records it twice.
                                    sceneList.add(Integer.parseInt(liveId));
                                    Hawk.put("scene_list", sceneList);
                                    PushTools.subscribe(sceneKey);
                                } else {
                                    String sceneKey = "Scene_" + CommonUtils.getInstance().getSiteId() + "_" + liveId;
                                    ArrayList<Integer> sceneList = Hawk.get("scene_list");
                                    if (sceneList != null) {
                                        // Removes every entry equal to this live id before the
                                        // list is stored again.
                                        for (int i = sceneList.size() - 1; i >= 0; i--) {
                                            if (sceneList.get(i) == Integer.parseInt(liveId)) {
                                                sceneList.remove(i);
                                            }
                                        }
                                        Hawk.put("scene_list", sceneList);
                                    }
                                    PushTools.unsubscribe(sceneKey);
                                }
                            }
                        }

                        @Override
                        public void onFailure(String s) {
                            Toasty.normal(NanBuLiveDetailActivity.this, s).show();
                        }
                    });
                }
            }
        });

        // Opens the item's detail view by id; it does nothing until showShoppingList has delivered a
        // non-null item.
        exchangeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopItem != null) {
                    new TeleTextShopDetailPopView(NanBuLiveDetailActivity.this, shopItem.getId() + "").showPopupWindow();
                }
            }
        });

        // Clears the checked flag on every line except the tapped one, refreshes the rows, and
        // decodes that line's Base64 URL, choosing playback or HLS by isReviewMode. Clicking the
        // start button then begins playback. Tapping position 2 of three lines leaves flags false,
        // false, true.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (streamAddressList == null || streamAddressList.size() < 1) {
                    return;
                }
                for (int i = 0; i < streamAddressList.size(); i++) {
                    streamAddressList.get(i).setChecked(i == position);
                }
                adapter.notifyDataSetChanged();
                String playUrl = "";
                if (isReviewMode) {
                    playUrl = new String(Base64.decode(streamAddressList.get(position).getEncodePlayBackUrl(), Base64.DEFAULT));
                } else {
                    playUrl = new String(Base64.decode(streamAddressList.get(position).getEncodeHlsUrl(), Base64.DEFAULT));
                }
                //设置播放URL
                videoPlayer.setUp(playUrl, false, detailBean.getTitle());
                videoPlayer.getStartButton().performClick();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Keeps the audio manager in step with the video: playing resumes the audio if it is
        // stopped, and pausing pauses it if it is playing. Nothing happens when no audio list was
        // loaded.
        videoPlayer.setPlayerListener(new QYVideoPlayer.PlayerListener() {
            @Override
            public void onStateChanged(boolean playing) {
                if (mediaPlayerManager != null) {
                    if (playing) {
                        if (!mediaPlayerManager.isPlaying()) {
                            mediaPlayerManager.resume();
                        }
                    } else {
                        if (mediaPlayerManager.isPlaying()) {
                            mediaPlayerManager.pause();
                        }
                    }
                }
            }
        });
    }

    //加载成功
    @SuppressLint("SetTextI18n")
    @Override
    public void showTeleText(TeleTextBean bean) {
        // The detail has arrived, so the mask switches to status 0 and the detail is stored before
        // any view reads it.
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Success);
        this.detailBean = bean;
        // The audio manager is only fetched when there is at least one audio entry; otherwise
        // mediaPlayerManager stays null and the listeners skip it.
        if (bean.getAudioList() != null && detailBean.getAudioList().size() > 0) {
            mediaPlayerManager = MediaPlayerManager.getInstance();
            mediaPlayerManager.loadRandom(detailBean.getAudioList());
        }
        indexTitle.setText(bean.getTitle());
        // An empty hit count is shown as "0".
        indexNum.setText(StringUtils.isEmpty(detailBean.getHits()) ? "0" : detailBean.getHits());
        // Status "6" shows only the forecast layout and no player or image header. The reminder
        // toggle is then set from isFollow for logged-in users, or from whether "scene_list" holds
        // this live id for logged-out users.
        if ("6".equals(detailBean.getStatus())) {
            foreshowLayout.setVisibility(View.VISIBLE);
            indexLayout.setVisibility(View.GONE);
            imageLayout.setVisibility(View.GONE);
            foreshowTime.setText("直播将于" + DateUtils.formatDate(detailBean.getStarttime()));
            foreshowTitle.setText(detailBean.getTitle());
            Glide.with(this).load(detailBean.getCoverPic()).apply(new RequestOptions().placeholder(R.drawable.icon_live_no_img).error(R.drawable.icon_live_no_img)).into(foreshowCover);
            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                @Override
                public void onLoginState(boolean b) {
                    if (b) {
                        foreshowTipBtn.setChecked(detailBean.getIsFollow() == 1 ? true : false);
                    } else {
                        ArrayList<Integer> list = Hawk.get("scene_list");
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i) == detailBean.getId()) {
                                    foreshowTipBtn.setChecked(true);
                                }
                            }
                        } else {
                            foreshowTipBtn.setChecked(false);
                        }
                    }
                }

                @Override
                public void onFailure(String s) {

                }
            });
            // Only the forecast branch turns the toggle's handling on; for other statuses the
            // listener stays inert.
            foreshowTipEnabled = false;
        } else {
            foreshowLayout.setVisibility(View.GONE);
            // Type "1" uses the video header; every other type uses the image header in the else
            // branch.
            if (detailBean.getType().equals("1")) {
                indexLayout.setVisibility(View.VISIBLE);
                imageLayout.setVisibility(View.GONE);
                // A reward timer starts only when the "login" key check passes and the coin status
                // is "1". It runs 1200 × 1000 = 1,200,000 ms, which is 20 minutes, ignores its
                // one-second ticks, and then sends requestPraise with the user name.
                String loginMode = CommonUtils.getInstance().getCoinStatus();
                if (Hawk.contains("login") && loginMode.equals("1")) {
                    countDownTimer = new CountDownTimer(1200 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            String sceneId = CommonUtils.getInstance().getUserName();
                            presenter.requestPraise(sceneId);
                        }
                    }.start();
                }
                // Status "7" plays recorded video in NORMAL mode and sets isReviewMode, so the
                // playback URLs are used. All other statuses play a live stream.
                if ("7".equals(detailBean.getStatus())) {
                    videoPlayer.setMode(QYVideoPlayer.PlayMode.NORMAL);
                    isReviewMode = true;
                } else {
                    videoPlayer.setMode(QYVideoPlayer.PlayMode.LIVE);
                    isReviewMode = false;
                }
                String playUrl = "";
                // A fresh ImageView loaded with the cover, or the placeholder on failure, becomes
                // the player's thumbnail.
                ImageView coverImg = new ImageView(NanBuLiveDetailActivity.this);
                coverImg.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(NanBuLiveDetailActivity.this).load(detailBean.getCoverPic()).apply(new RequestOptions().placeholder(R.drawable.icon_live_no_img)
                        .error(R.drawable.icon_live_no_img)).into(coverImg);
                videoPlayer.setThumbImageView(coverImg);
                videoPlayer.setRotateViewAuto(false);
                videoPlayer.setLockLand(true);
                // Player controls hide after 5000 ms, which is five seconds.
                videoPlayer.setDismissControlTime(5000);
                videoPlayer.setPersonNum(StringUtils.isEmpty(detailBean.getHits()) ? "0" : detailBean.getHits());
                // Only statuses "2", "3" and "7" set a status icon; any other status leaves the
                // player's icon unchanged.
                switch (detailBean.getStatus()) {
                    case "2":
                        videoPlayer.setLiveStatusRes(R.drawable.live_nanbu_detail_live_icon);
                        break;
                    case "3":
                        videoPlayer.setLiveStatusRes(R.drawable.live_nanbu_detail_end_icon);
                        break;
                    case "7":
                        videoPlayer.setLiveStatusRes(R.drawable.live_nanbu_detail_review_icon);
                        break;
                }
                // When video starts, any audio in MediaListManager is paused and its view reset to
                // the current audio's duration, so audio and video do not play together.
                videoPlayer.setStateListener(new QYVideoPlayer.StateListener() {
                    @Override
                    public void onPlaying() {
                        MediaListManager mediaListManager = MediaListManager.getInstance();
                        if (mediaListManager.getScoopButton() != null) {
                            mediaListManager.getScoopButton().reset();
                            mediaListManager.getScoopButton().setContent(mediaListManager.getLiveBean().getAudioDuration());
                        }
                        if (mediaListManager.isPlaying()) {
                            mediaListManager.pause();
                            mediaListManager.getScoopButton().reset();
                            mediaListManager.getScoopButton().setContent(mediaListManager.getLiveBean().getAudioDuration());
                        }
                    }

                    @Override
                    public void onFullscreenChanged(boolean fullscreen) {

                    }
                });
                // Replaces the fullscreen listener set in initData with the same behaviour.
                videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        videoPlayer.startWindowFullscreen(NanBuLiveDetailActivity.this, true, true);
                    }
                });
                // Replaces the earlier back listener, so for video lives the player's back button
                // always finishes the activity.
                videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });

                // Refilled in place so the adapter keeps the same list. The first line is marked
                // checked and starts playing at once, decoded by the same mode rule as the click
                // handler; with no lines nothing is set up.
                streamAddressList.clear();
                streamAddressList.addAll(detailBean.getStreamAdress());
                if (streamAddressList.size() > 0) {
                    streamAddressList.get(0).setChecked(true);
                    if (isReviewMode) {
                        playUrl = new String(Base64.decode(streamAddressList.get(0).getEncodePlayBackUrl(), Base64.DEFAULT));
                    } else {
                        playUrl = new String(Base64.decode(streamAddressList.get(0).getEncodeHlsUrl(), Base64.DEFAULT));
                    }
                    //设置播放URL
                    videoPlayer.setUp(playUrl, false, detailBean.getTitle());
                    videoPlayer.getStartButton().performClick();
                }
                adapter.notifyDataSetChanged();
                // The line chooser appears only when there are at least two lines to switch
                // between.
                if (streamAddressList.size() <= 1) {
                    menu_recycler.setVisibility(View.GONE);
                } else {
                    menu_recycler.setVisibility(View.VISIBLE);
                }
                // Statistics reporting runs only on sites 148 and 145: first after 60 s, then
                // every 60 s until onDestroy cancels statTimer.
                if (CommonUtils.getInstance().getSiteId() == 148 || CommonUtils.getInstance().getSiteId() == 145) {
                    statTimer.schedule(statTask, 60000, 60000);
                }
            } else {
                indexLayout.setVisibility(View.GONE);
                imageLayout.setVisibility(View.VISIBLE);
                // The image header shows the same status icons as the player for "2", "3" and "7".
                switch (detailBean.getStatus()) {
                    case "2":
                        img_live_tag.setImageResource(R.drawable.live_nanbu_detail_live_icon);
                        break;
                    case "3":
                        img_live_tag.setImageResource(R.drawable.live_nanbu_detail_end_icon);
                        break;
                    case "7":
                        img_live_tag.setImageResource(R.drawable.live_nanbu_detail_review_icon);
                        break;
                }
                img_title.setText(detailBean.getTitle());
                Glide.with(NanBuLiveDetailActivity.this).load(detailBean.getCoverPic()).apply(new RequestOptions().placeholder(R.drawable.cover_large_default)
                        .error(R.drawable.cover_large_default)).into(cover);
            }
        }
        // An empty advert picture hides the advert layout; otherwise the picture loads into
        // advCover, whose click handler opens the advert URL.
        if (StringUtils.isEmpty(detailBean.getAdvPic())) {
            advLayout.setVisibility(View.GONE);
        } else {
            advLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(detailBean.getAdvPic()).apply(new RequestOptions().error(R.drawable.adv_group_no_img)
                    .placeholder(R.drawable.adv_group_no_img)).into(advCover);
        }
        // An empty love count becomes 0; any other value must be a decimal integer or parseInt
        // throws.
        int love = StringUtils.isEmpty(detailBean.getLove()) ? 0 : Integer.parseInt(detailBean.getLove());
        editbar.setLikeBadge(love);
        // Pages are added in a fixed order: link, live, chat, description, vote, then survey. Only
        // those whose flag or id is set are added, so the chat page's index depends on which
        // earlier pages exist.
        tabTitles = new ArrayList<>();
        if (detailBean.getIsLink() == 1) {
            tabTitles.add("链接");
            linkFragment = TeleTextLinkFragment.newInstance(detailBean.getLinkUrl());
            fragments.add(linkFragment);
        }
        if (detailBean.getIsContent() == 1) {
            tabTitles.add("直播");
            Fragment fragment = TeleTextLiveFragment.newInstance(detailBean.getId() + "", detailBean.getType(), true);
            fragments.add(fragment);
        }
        if (StringUtils.isNotEmpty(detailBean.getChatroomId()) && detailBean.getIsChatRoom() == 1) {
            tabTitles.add("互动");
            // Chat room type "0" uses TeleTextCommentFragment and any other type uses
            // NewTeleTextCommentFragment; both implement the interface that onSendClick calls.
            if ("0".equals(detailBean.getChatRoom().getType())) {
                teleTextComment = TeleTextCommentFragment.newInstance(detailBean.getChatRoom().getChatRoomId(), detailBean.getType());
            } else {
                teleTextComment = NewTeleTextCommentFragment.newInstance(detailBean.getChatRoom().getChatRoomId(), detailBean.getType());
            }
            fragments.add((Fragment) teleTextComment);
            hasChatRoom = true;
            // The comment input is shown exactly when a chat page exists, which keeps onSendClick
            // from being reached without teleTextComment.
            editbar.setCommentLayoutHidden(false);
        } else {
            hasChatRoom = false;
            editbar.setCommentLayoutHidden(true);
        }
        if (detailBean.getIsDescription() == 1) {
            tabTitles.add("介绍");
            fragments.add(TeleTextSummaryFragment.newInstance(detailBean.getDigest()));
        }
        //投票
        if (detailBean.getActId() > 0) {
            tabTitles.add("投票");
            fragments.add(activitiesService.getPlayerListFragment(detailBean.getActId(), (long) 0, 0, 0, 1, 2, true));
        }
        // The survey page's tab title comes from the bean rather than a fixed string.
        if (detailBean.getSurveyActId() > 0) {
            tabTitles.add(bean.getSurveyActName());
            fragments.add(activitiesService.getTeleVoteFragment(detailBean.getSurveyActId(), detailBean.getId()));
        }
        // The pager is set up only if at least one of the content, chat, description or link flags
        // is non-zero, so vote or survey pages alone get no adapter. The offscreen limit equals
        // the page count, keeping every page alive; with four pages the limit is four.
        if (detailBean.getIsContent() != 0 || detailBean.getIsChatRoom() != 0 || detailBean.getIsDescription() != 0 || detailBean.getIsLink() != 0) {
            TeleTextPageAdapter pageAdapter = new TeleTextPageAdapter(getSupportFragmentManager(), fragments);
            pageAdapter.setData(tabTitles);
            teletextVp.setAdapter(pageAdapter);
            teletextVp.setOffscreenPageLimit(fragments.size());
            tabLayout.setupWithViewPager(teletextVp);
        }
        // Items on sale show the shop count, request the current exchange item, and subscribe to
        // the push tag "shop_<siteId>_<liveId>". getMessage compares against the same tag, and
        // onDestroy removes it under the same isItem check.
        if (detailBean.getIsItem() == 1) {
            editbar.setShopButtonWithText(detailBean.getIsItem() == 1, detailBean.getItemNumber() + "");
            presenter.requestExchange(liveId);
            PushTools.addTag("shop_" + CommonUtils.getInstance().getSiteId() + "_" + liveId);
        } else {
            editbar.setShopButtonShown(detailBean.getIsItem() == 1);
        }
    }

    /**
     * showSuccess, showWarning and showFailure each put loadMask in a different status; its reload
     * listener then repeats requestShare.
     */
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

    @Override
    public void showMemberTip(String code, String msg) {

    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void showShareLink(String link) {

    }

    //吐司弹窗
    @Override
    public void showToast(String msg) {
        Toasty.normal(this, msg).show();
    }

    @Override
    public void showUnlock(String url) {

    }

    @Override
    public void onKeyboardShown() {

    }

    //传递观看金币数
    @Override
    public void showCoinReward(CoinBean bean) {
        // Shows the coin count from the bean in a toast.
        Toasty.normal(this, "观看直播，获得" + bean.getCoin() + "金币！").show();
    }

    //点赞树传递
    @Override
    public void showPraiseCount(String likeTimes) {
        // Parsed as a double so a value like "12.0" is accepted, then truncated: "12.0" gives a
        // badge of 12. A non-numeric string throws.
        Double likeNum = Double.parseDouble(likeTimes);
        editbar.setLikeBadge(likeNum.intValue());
    }

    //商品返回值
    @Override
    public void showShoppingList(ShoppingListBean shopItem) {
        // Null hides the shop card. Otherwise status 0 with stock 0 shows the sold-out overlay and
        // status 0 with stock shows the active button. Status 3 shows the overdue overlay, and any
        // other status shows the off-shelf overlay with the button off.
        if (shopItem != null) {
            this.shopItem = shopItem;
            shopLayout.setVisibility(View.VISIBLE);
            shopTitle.setText(shopItem.getItemName());
            score.setText(shopItem.getPrice());
            Glide.with(this).load(shopItem.getItemPic()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(shopCover);
            if (shopItem.getStatus() == 0) {
                if (shopItem.getStock() == 0) {
                    exchangeBtn.setImageResource(R.drawable.shop_exchange_btn_off);
                    saleOut.setImageResource(R.drawable.shop_sale_out_icon);
                    saleOut.setVisibility(View.VISIBLE);
                } else {
                    exchangeBtn.setImageResource(R.drawable.shopping_exchange_two_btn);
                    saleOut.setVisibility(View.GONE);
                }
            } else if (shopItem.getStatus() == 3) {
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
    public void showTip(String msg) {

    }

    //监听事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.ShopTopRefresh message) {
        // Delivered on the main thread. Only a message equal to this screen's shop tag refreshes
        // the item; for example, site 12 and live 345 match "shop_12_345".
        if (message != null && message.getMessage().equals("shop_" + CommonUtils.getInstance().getSiteId() + "_" + liveId)) {
            presenter.requestExchange(liveId);
        }
    }

    @Override
    public void onKeyboardHidden() {//点击背景关闭
        editbar.showViewMode(this);
    }

    @Override
    public void showNotice(String msg) {

    }

    //返回点击
    @OnClick({R2.id.index_back, R2.id.img_back, R2.id.forecast_back})
    public void onClick(View view) {
        // All three header back buttons, one for each header layout, finish the activity.
        int id = view.getId();
        if (id == R.id.index_back) {
            finish();
        } else if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.forecast_back) {
            finish();
        }
    }

    /**
     * The translucent status bar is added only on screens without a notch and on API levels above
     * KITKAT (19). ARouter's inject fills activitiesService, which showTeleText needs for vote and
     * survey pages.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //沉浸式状态栏
        hasNotch = NotchSizeUtil.hasNotchScreen(this);
        if (!hasNotch && Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            //设置沉浸
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        ARouter.getInstance().inject(this);
    }

    /**
     * After reporting page analytics, a LIVE-mode player restarts the stream with startPlayLogic,
     * while NORMAL mode resumes from its position.
     */
    @Override
    public void onResume() {
        super.onResume();
        //统计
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
     * Pauses the video and ends the page analytics that onResume started.
     */
    @Override
    public void onPause() {
        super.onPause();
        //统计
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
     * Releases the player and the audio manager and cancels both timers. The shop push tag is
     * removed only when showTeleText added it, and the bus registration from initViews is undone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        if (mediaPlayerManager != null) {
            mediaPlayerManager.stop();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (statTimer != null) {
            statTimer.cancel();
        }
        if (detailBean != null && detailBean.getIsItem() == 1) {
            PushTools.deleteTag("shop_" + CommonUtils.getInstance().getSiteId() + "_" + liveId);
        }
        BusFactory.getBus().unregister(this);
    }

    /**
     * On stop, any MediaListManager audio is paused and its view reset to show the current audio's
     * duration.
     */
    @Override
    public void onStop() {
        super.onStop();
        MediaListManager manager = MediaListManager.getInstance();
        if (manager.getScoopButton() != null) {
            manager.getScoopButton().reset();
            manager.getScoopButton().setContent(manager.getLiveBean().getAudioDuration());
        }
        if (manager.isPlaying()) {
            manager.pause();
            manager.getScoopButton().reset();
            manager.getScoopButton().setContent(manager.getLiveBean().getAudioDuration());
        }
    }

    /**
     * Back is consumed when the input bar's type is 1, or when the GSYVideoManager check returns
     * true. Otherwise shopPopView's own calls run and the event is consumed when it exists and its
     * check passes, else the activity finishes and the event still reaches the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (editbar.getType() == EditBar.TYPE_EDIT) {
                editbar.showViewMode(this);
                return true;
            } else {
                if (GSYVideoManager.backFromWindowFull(this)) {
                    return true;
                }
            }
            if (shopPopView != null && shopPopView.isShowing()) {
                shopPopView.dismiss();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
