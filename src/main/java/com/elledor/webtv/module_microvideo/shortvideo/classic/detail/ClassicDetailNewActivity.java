/*
 * Shows a course program's detail screen: initViews reads the program id, title, live flag, status
 * and autoplay flag from the launching intent and asks ClassicDetailPresenter to load the program,
 * and showProgram then builds the header, like badge, tabs and cover from the result. The playback
 * source and mode are set later by a ClassicNotice event from the bus, which picks live, forecast,
 * ended or replay handling. The bus registration made in initViews is undone in onDestroy.
 * Comments are sent through the presenter after a login check, and the outcome returns through
 * onCommentSent or showError.
 */
package com.elledor.webtv.module_microvideo.shortvideo.classic.detail;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.avos.avoscloud.LogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.microvideo.ClassicProgramBean;
import com.elledor.webtv.commonlib.entity.microvideo.ClassicProgramNoticeBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.MShareBoard;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.video.detailvideo.QYVideoPlayer;
import com.elledor.webtv.module_microvideo.R;
import com.elledor.webtv.module_microvideo.R2;
import com.elledor.webtv.module_microvideo.shortvideo.classic.detail.comment.ClassicCommentFragment;
import com.elledor.webtv.module_microvideo.shortvideo.classic.detail.introduction.ClassicIntroductionFragment;
import com.elledor.webtv.module_microvideo.shortvideo.classic.detail.live.ClassicLiveFragment;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 精品课程详情页，继承 BaseActivity
 */
@Route(path = "/micro/classic_detail_new")
public class ClassicDetailNewActivity extends BaseActivity implements ClassicDetailContract.ClassicDetailView {

    @BindView(R2.id.video_player)
    public QYVideoPlayer videoPlayer;
    @BindView(R2.id.pro_title)
    public TextView proTitle; // 节目名称
    @BindView(R2.id.hit_num)
    public TextView hitNum; // 学习人数
    @BindView(R2.id.comment)
    public EditText comment;
    @BindView(R2.id.bottom_layout)
    public RelativeLayout bottomLayout; // 底部布局

    @BindView(R2.id.tab_layout)
    public SlidingTabLayout tabLayout;
    @BindView(R2.id.viewPager)
    public ViewPager viewPager;

    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask; // 加载框

    @BindView(R2.id.follow_btn)
    public ImageButton followBtn;
    @BindView(R2.id.title)
    public TextView title; // 标题

    @BindView(R2.id.send_btn)
    public TextView sendBtn; // 发送按钮

    /**
     * Created in initViews; every load, like and comment request from this screen goes through it.
     */
    private ClassicDetailPresenter presenter; // 逻辑处理器

    private String contentId; // 详情数据的id
    private String programTitle; // 节目标题
    private ClassicProgramBean programBean; // 节目数据
    private boolean isLive; // 是否直播节目
    /**
     * Only the values 1 and 2 change anything in initViews, where each shows a toast; the value is
     * also handed unchanged to the live tab.
     */
    private int status; // 直播状态
    private boolean isAutoPlay; // 是否自动播放
    /**
     * Seeded from the loaded program and then raised locally on each like click, so the badge
     * shows the new number before the like request is sent.
     */
    private int loveCount; // 点赞数
    private MBadgeView badgeView; // 点赞控件
    /**
     * Null until the first ClassicNotice event arrives; while null, sharing falls back to the
     * intent title and the program's own description.
     */
    private ClassicProgramNoticeBean noticeBean; // 直播状态推送
    /**
     * Recomputed on each keyboard popup as the number of enabled tabs, then mapped to the tab to
     * select.
     */
    private int pageIndex; // 标签数量

    @Override
    public int getLayoutId() {
        return R.layout.micro_activity_classic_detail_new;
    }

    // 滑动标签适配器
    public class Adapter extends FragmentPagerAdapter {

        /**
         * Pages and titles are matched by position, so titles must hold at least as many entries
         * as fragments; showProgram adds them in pairs.
         */
        private List<Fragment> fragments;
        private List<String> titles;

        public Adapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from fragments alone and is zero when the program enables no
            // tab.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showProgram(ClassicProgramBean programBean) {
        // 加载状态
        loadMask.setStatus(LoadingLayout.Success);
        // Restores the retry label after the reload listener in initData changed it to the loading
        // text.
        loadMask.setReloadButtonText("点击重试~");

        // 节目数据
        this.programBean = programBean;

        // 点赞数
        loveCount = programBean.getLove();
        // The badge is created once and rebound on later loads, so a reload reuses the same badge
        // object.
        if (badgeView == null) {
            badgeView = new MBadgeView(this);
        }
        // 点赞数
        badgeView.bindTarget(followBtn)
            .setBadgeNumber(loveCount);

        // 节目标题
        proTitle.setText(programBean.getName());

        // 学习人数
        hitNum.setText(StringUtils.formatNumber(programBean.getHits() + "") + "人学习");

        // tab列表
        List<String> tabList = new ArrayList<>();
        // 列表界面
        List<Fragment> fragmentList = new ArrayList<>();

        // Tabs are added in a fixed order (live, comments, guests), each only when its flag equals
        // 1. Example: isNotice 1, isQuestions 0, isDesc 1 gives the two tabs 节目 and 嘉宾, and the
        // comment box and send button are hidden.
        if (this.programBean.getIsNotice() == 1) {
            tabList.add("节目");
            // isLive and status come from the launch intent, not from the loaded program.
            fragmentList.add(ClassicLiveFragment
                .newInstance(this.programBean.getName(), "" + this.programBean.getId(),
                    isLive, status));
        }
        if (this.programBean.getIsQuestions() == 1) {
            comment.setVisibility(View.VISIBLE);
            sendBtn.setVisibility(View.VISIBLE);
            tabList.add("留言");
            fragmentList.add(ClassicCommentFragment
                .newInstance(this.programBean.getName(), "" + this.programBean.getId()));
        } else {
            // INVISIBLE rather than GONE keeps the input's space in the bottom bar while it cannot
            // be used.
            comment.setVisibility(View.INVISIBLE);
            sendBtn.setVisibility(View.INVISIBLE);
        }
        if (this.programBean.getIsDesc() == 1) {
            tabList.add("嘉宾");
            fragmentList.add(ClassicIntroductionFragment.newInstance(this.programBean));
        }
        // 设置滑动标签
        viewPager.setAdapter(
            new Adapter(getSupportFragmentManager(),
                fragmentList, tabList));
        tabLayout.setViewPager(viewPager);

        // Glide loads the cover into a detached ImageView that becomes the player's thumbnail; the
        // default cover drawable shows while loading and on failure.
        ImageView thumb = new ImageView(this);
        Glide
            .with(getApplicationContext())
            .load(this.programBean.getCover())
            .apply(new RequestOptions()
                .centerCrop()
                .error(R.drawable.cover_normal_default)
                .placeholder(R.drawable.cover_normal_default))
            .into(thumb);
        // 设置封面
        videoPlayer.setThumbImageView(thumb);

        // 是否可以旋转
        videoPlayer.setRotateViewAuto(false);
        // 全屏时锁定横屏
        videoPlayer.setLockLand(true);
        // The empty URL leaves the player without a source here; the real address is set in
        // getEventMessage when a ClassicNotice event arrives.
        videoPlayer.setUp("", true, "");
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startWindowFullscreen(ClassicDetailNewActivity.this, true,
                    true);
            }
        });

        // 是否已经是全屏
        if (videoPlayer.isIfCurrentIsFullscreen()) {
            videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        } else {
            videoPlayer.getBackButton().setVisibility(View.GONE);
        }
        // In fullscreen the back button first leaves fullscreen; the activity finishes only when
        // backFromWindowFull reports there was no fullscreen to leave.
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 返回按钮
                if (!GSYVideoManager.backFromWindowFull(ClassicDetailNewActivity.this)) {
                    finish();
                }
            }
        });

    }

    @Override
    public void initViews() {
        // The loading state stays until showProgram switches it to success.
        loadMask.setStatus(LoadingLayout.Loading);

        // eventbus 注册
        BusFactory.getBus().register((this));

        presenter = new ClassicDetailPresenter(this);

        // 获取启动参数，节目id
        contentId = getIntent().getStringExtra("id");
        // 获取标题，节目title
        programTitle = getIntent().getStringExtra("title");
        // 是否是直播
        isLive = getIntent().getBooleanExtra("isLive", false);
        // 节目状态
        status = getIntent().getIntExtra("status", 0);
        // 是否开启自动播放
        isAutoPlay = getIntent().getBooleanExtra("isAuto", true);
        // Status 1 and 2 only produce a toast; any other value, including the default 0, shows
        // nothing. Loading goes on in every case.
        switch (status) {
            case 1:
                showToast("节目尚未开始！");
                break;
            case 2:
                showToast("节目已结束！");
                break;
        }
        title.setText(programTitle);

        // The result arrives later through showProgram; the same contentId is reused by reload,
        // like, share and comment submission.
        presenter.loadProgram(contentId);
    }


    @Override
    public void onCommentSent(String message) {
        // Closes the dialog opened on the send path and clears the input only on success;
        // showError leaves the typed text in place.
        dismissLoadingDialogs();
        comment.setText("");
        showToast(message);
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar
            .setOnKeyboardListener(new OnKeyboardListener() {
                @Override
                public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                    // 软键盘弹出时，切换到留言标签
                    if (programBean != null) {
                        if (isPopup) {
                            // The count starts from zero on each popup; nothing happens before the
                            // program has loaded or when the keyboard closes.
                            pageIndex = 0;
                            if (programBean.getIsNotice() == 1) {
                                pageIndex++;
                            }
                            if (programBean.getIsDesc() == 1) {
                                pageIndex++;
                            }
                            if (programBean.getIsQuestions() == 1) {
                                pageIndex++;
                            }
                            // Each case selects the comment tab when questions are on; it sits at
                            // index 1 after the live tab, or at index 0 without it. With 0 tabs
                            // nothing changes. Example: notice and questions on, desc off gives 2
                            // tabs, so tab 1 is selected, which is the comment tab.
                            switch (pageIndex) {
                                case 0:
                                    break;
                                case 1:
                                    tabLayout.setCurrentTab(0);
                                    break;
                                case 2:
                                    tabLayout.setCurrentTab(programBean.getIsNotice() == 1 ? 1 : 0);
                                    break;
                                case 3:
                                    tabLayout.setCurrentTab(1);
                                    break;
                            }
                        }
                    }
                }
            })
            .titleBar(R.id.title_layout)
            .statusBarDarkFont(false)
            .init();


    }

    @Override
    public void initData() {
        // 重新加载
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Shows progress on the button while the program is loaded again with the same
                // contentId; showProgram restores the retry label on success.
                loadMask.setReloadButtonText("加载中...");
                presenter.loadProgram(contentId);
            }
        });

        // 点赞点击事件
        followBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click adds one locally before the request is made, and nothing here lowers
                // the count again.
                loveCount++;
                // Covers a click that comes before showProgram has created the badge.
                if (badgeView == null) {
                    badgeView = new MBadgeView(ClassicDetailNewActivity.this);
                }
                // 点赞数
                badgeView.bindTarget(followBtn)
                    .setBadgeNumber(loveCount);
                presenter.like(contentId);
            }
        });
    }

    /**
     * 直播状态
     *
     * @param event 直播通知事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(final Event.ClassicNotice event) {
        if (event != null) {
            noticeBean = event.getNotice();
            // The notice is stored before this check, so sharing can use it even when the player
            // view is gone.
            if (videoPlayer == null) {
                return;
            }
            // 设置地址
            videoPlayer.setUp(
                noticeBean.getUrl() == null ? "" : noticeBean.getUrl(), false, "");

            // A null URL was turned into an empty string above. Only type LIVE uses the time
            // window; any other type is handled as a replay in NORMAL mode. In LIVE, a start still
            // ahead shows the forecast cover, a past window shows the ended cover, and both hide
            // the play status.
            if (noticeBean.getType().equals("LIVE")) { // 直播状态
                // onResume reads this mode back through QYVideoPlayer.getPlayMode().
                videoPlayer.setMode(QYVideoPlayer.PlayMode.LIVE);
                // 设置加载状态，直播的时候有
                videoPlayer.setPlayStatusVisible(true);

                if (DateUtils.isInTimeRange(noticeBean.getStartTime(),
                    noticeBean.getEndTime())) { // 在直播过程中
                    if (isAutoPlay) {
                        // Playback starts by clicking the start button, so the player runs its
                        // usual start path; with autoplay off the user must press it.
                        videoPlayer.getStartButton().performClick();
                    }
                } else if (DateUtils.isAfterNow(noticeBean.getStartTime())) { // 未开始直播
                    ImageView imageView = new ImageView(this);
                    imageView.setImageResource(R.drawable.micro_classic_live_forecast_cover);
                    videoPlayer.setThumbImageView(imageView);
                    videoPlayer.setPlayStatusVisible(false);
                } else { // 已经直播结束
                    // 封面
                    ImageView imageView = new ImageView(this);
                    imageView.setImageResource(R.drawable.micro_classic_live_end_cover);
                    videoPlayer.setThumbImageView(imageView);
                    videoPlayer.setPlayStatusVisible(false);
                }
            } else { // 回看
                videoPlayer.setMode(QYVideoPlayer.PlayMode.NORMAL);
                if (isAutoPlay) {
                    videoPlayer.getStartButton().performClick();
                }
            }
        }
    }

    @Override
    public void showTip(String tip) {

    }

    @Override
    public void showLog(String tip) {
        LogUtil.log.i(tip);
    }

    @Override
    public void showError(String message) {
        // Dismisses any loading dialog left from a comment submission before showing the message.
        dismissLoadingDialogs();
        showToast(message);
    }

    @Override
    public void onBackPressed() {
        // While the player is fullscreen, back only leaves fullscreen and the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @OnClick({R2.id.share_btn, R2.id.send_btn, R2.id.back_btn})
    public void onClick(View view) {
        int i = view.getId();
        // Both share paths read the cover from programBean, so sharing needs the program to have
        // loaded. With a notice, the title, description and id come from the notice; without one,
        // from the intent title and program description with an empty id.
        if (i == R.id.share_btn) { // 分享
            if (noticeBean != null) {
                MShareBoard shareBoard = new MShareBoard(this, contentId
                    , noticeBean.getTitle(), programBean.getCover(),
                    noticeBean.getDesc(),
                    29, noticeBean.getId() + "", false);
                shareBoard.show();
            } else {
                MShareBoard shareBoard = new MShareBoard(this, contentId
                    , programTitle, programBean.getCover(),
                    programBean.getDesc(), 29, "", false);
                shareBoard.show();
            }
        } else if (i == R.id.send_btn) { // 发送评论
            // Blank input only shows a prompt; the login check runs only when there is text.
            if (StringUtils.isNotEmpty(comment.getText().toString())) {
                CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                    @Override
                    public void onLoginState(boolean isLoading) {
                        // When logged in, the loading dialog stays up until onCommentSent or
                        // showError, and the keyboard is hidden after the request is made.
                        if (isLoading) {
                            String token = CommonUtils.getInstance().getToken();

                            String userId = CommonUtils.getInstance().getUserId();

                            // 提交答案
                            showLoadingDialog();
                            presenter
                                .submitQuestion(userId, token, comment.getText().toString(),
                                    contentId);
                            hideKeyboardFromToken(comment.getWindowToken());
                        } else {
                            // When not logged in, the login screen opens and the typed text is
                            // kept.
                            RouterManager.startLogin(ClassicDetailNewActivity.this, 0);
                            showToast("尚未登录或登录已失效！");
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        showToast(message);
                    }
                });
            } else {
                showToast("请输入您的提问！");
            }
        } else if (i == R.id.back_btn) {
            // 返回按钮
            finish();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player and unregisters from the bus that initViews registered with, so
        // notice events stop reaching this activity.
        videoPlayer.release();
        // eventbus 注销
        BusFactory.getBus().unregister((this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback whenever the screen leaves the foreground.
        videoPlayer.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The mode comes from the last setMode call in getEventMessage. Live streams restart
        // playback instead of resuming a paused position: in fullscreen through the start button,
        // otherwise through startPlayLogic.
        if (QYVideoPlayer.getPlayMode() == QYVideoPlayer.PlayMode.LIVE) {
            // 恢复起来
            if (videoPlayer.isIfCurrentIsFullscreen()) {
                videoPlayer.getStartButton().performClick();
            } else {
                videoPlayer.startPlayLogic();
            }
        } else {
            videoPlayer.onVideoResume();
        }
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // The presenter is built directly in initViews instead of through this hook.
        return null;
    }
}
