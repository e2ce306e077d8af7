/*
 * Shows one classic program. It reads the program id and display flags from the launching intent,
 * asks the presenter to load the program, and fills in the title, hit count, like badge and tab
 * pager when showProgram is called back. The video source does not come from the program. It
 * arrives later as a ClassicNotice on the event bus, which sets the player URL, play mode and
 * cover. The activity registers with the bus in initViews and unregisters in onDestroy, and it
 * passes pause, resume and back presses to the player so that fullscreen and live playback
 * respond. Comment submission and likes go through the same presenter, whose replies come back
 * through the view callbacks.
 */
package com.elledor.webtv.module_microvideo.shortvideo.classic.detail;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.elledor.webtv.basiclib.utils.NotchSizeUtil;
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
 * Reached through this router path. The launcher supplies the id, title, isLive, status and isAuto
 * extras that initViews reads.
 */
@Route(path = "/micro/classic_detail")
public class ClassicDetailActivity extends BaseActivity implements ClassicDetailContract.ClassicDetailView {

    @BindView(R2.id.video_player)
    public QYVideoPlayer videoPlayer;
    @BindView(R2.id.pro_title)
    public TextView proTitle;
    @BindView(R2.id.hit_num)
    public TextView hitNum;
    @BindView(R2.id.send_btn)
    public TextView sendBtn;
    @BindView(R2.id.comment)
    public EditText comment;
    @BindView(R2.id.bottom_layout)
    public RelativeLayout bottomLayout;
    @BindView(R2.id.tab_layout)
    public SlidingTabLayout tabLayout;
    @BindView(R2.id.viewPager)
    public ViewPager viewPager;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.follow_btn)
    public ImageButton followBtn;

    //是否有刘海
    private boolean isNotch;
    /**
     * Created in initViews and used for loading, liking and submitting.
     */
    private ClassicDetailPresenter presenter;
    private String programId;
    /**
     * Null until showProgram runs. The keyboard listener checks for that before reading the tab
     * flags.
     */
    private ClassicProgramBean program;
    private boolean isLive;
    private boolean isAuto;//是否自动播放
    private int status;//1未开始，2已结束
    private int tabIndex;//显示的标签数

    /**
     * Like count shown on the badge. It starts from the program's value and goes up by one on each
     * follow tap, before the like request returns. This activity never lowers it again.
     */
    private int love;
    /**
     * Created by whichever comes first, showProgram or a follow tap, then reused and bound again
     * to followBtn each time.
     */
    private MBadgeView badgeView;
    /**
     * Title from the intent extra, used only as the share title.
     */
    private String title;
    /**
     * Latest notice received from the bus. Once it is set, sharing uses its title and id instead
     * of the program description.
     */
    private ClassicProgramNoticeBean noticeBean;

    @Override
    public void showLog(String msg) {
        // Like results, among other messages, reach the user only through this log line.
        LogUtil.log.i(msg);
    }

    /**
     * Serves the tabs from two parallel lists. fragments and titles must have the same length and
     * line up by index, because getCount uses only the fragment list while getPageTitle indexes
     * titles with the same position.
     */
    public class Adapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;
        private List<String> titles;

        public Adapter(@NonNull FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.micro_activity_classic_detail;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showProgram(ClassicProgramBean program) {
        loadMask.setStatus(LoadingLayout.Success);
        // Restores the retry label, which the reload listener replaces with a loading text while a
        // request is pending.
        loadMask.setReloadButtonText("点击重试~");
        this.program = program;

        love = program.getLove();
        if (badgeView == null) {
            badgeView = new MBadgeView(this);
        }
        badgeView.bindTarget(followBtn).setBadgeNumber(love);

        proTitle.setText(program.getName());
        hitNum.setText(StringUtils.formatCount("" + program.getHits()) + "人学习");

        // Tabs are appended in a fixed order (program, message, guest), each only when its flag
        // equals 1, and the keyboard listener depends on this order. For example, notice=0,
        // questions=1, desc=1 puts the message tab at 0 and the guest tab at 1.
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        if (this.program.getIsNotice() == 1) {
            titles.add("节目");
            fragments.add(ClassicLiveFragment.newInstance(this.program.getName(), "" + this.program.getId(), isLive, status));
        }
        // The comment input bar is visible only while the message tab exists.
        if (this.program.getIsQuestions() == 1) {
            bottomLayout.setVisibility(View.VISIBLE);
            titles.add("留言");
            fragments.add(ClassicCommentFragment.newInstance(this.program.getName(), "" + this.program.getId()));
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
        if (this.program.getIsDesc() == 1) {
            titles.add("嘉宾");
            fragments.add(ClassicIntroductionFragment.newInstance(this.program));
        }
        viewPager.setAdapter(new Adapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager);

        // The cover loads into a new ImageView that becomes the player's thumbnail, with the
        // default cover shown while loading and on error.
        ImageView coverImageView = new ImageView(this);
        Glide.with(getApplicationContext())
                .load(this.program.getCover())
                .apply(new RequestOptions().centerCrop().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default))
                .into(coverImageView);
        this.videoPlayer.setThumbImageView(coverImageView);
        this.videoPlayer.setRotateViewAuto(false);
        this.videoPlayer.setLockLand(true);
        // The player is prepared without the program's media. The real URL and mode are set in
        // getEventMessage when a notice arrives.
        this.videoPlayer.setUp("", true, "");

        this.videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startWindowFullscreen(ClassicDetailActivity.this, true, true);
            }
        });
        this.videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GSYVideoManager.backFromWindowFull is treated as consuming the back action, the same way as in
                // onBackPressed. The activity finishes only when it returns false.
                if (!GSYVideoManager.backFromWindowFull(ClassicDetailActivity.this)) {
                    finish();
                }
            }
        });
    }

    @Override
    public void initViews() {
        // The loading state stays until showProgram switches it to success.
        loadMask.setStatus(LoadingLayout.Loading);
        // This registration is paired with the unregister in onDestroy.
        BusFactory.getBus().register(this);
        presenter = new ClassicDetailPresenter(this);
        isNotch = NotchSizeUtil.hasNotch(this);
        // A translucent status bar is requested only on devices without a notch and on API levels
        // above KitKat.
        if (!isNotch && Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        programId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        isLive = getIntent().getBooleanExtra("isLive", false);
        status = getIntent().getIntExtra("status", 0);
        // Autoplay defaults to true when the extra is missing. isLive and status default to false
        // and 0.
        isAuto = getIntent().getBooleanExtra("isAuto", true);
        // Status 0 or any value other than 1 or 2 shows no toast. The program loads in every case.
        switch (status) {
            case 1:
                showToast("节目尚未开始！");
                break;
            case 2:
                showToast("节目已结束！");
                break;
        }
        presenter.loadProgram(programId);
    }

    @Override
    public void onCommentSent(String msg) {
        // Closes the loading dialog opened before submitQuestion and empties the input after a
        // successful question.
        dismissLoadingDialogs();
        comment.setText("");
        showToast(msg);
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        // When the keyboard opens, the pager switches to the message tab whenever it exists. Tabs
        // are appended in order, so it follows the program tab when that is shown. For example,
        // notice=1, desc=1, questions=1 gives tabIndex 3, so tab 1 is shown.
        immersionBar.setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean b, int i) {
                // Only keyboard opening is handled, and only once the program is loaded. tabIndex
                // is recounted from the program's flags each time.
                if (program != null && b) {
                    tabIndex = 0;
                    if (program.getIsNotice() == 1) {
                        tabIndex++;
                    }
                    if (program.getIsDesc() == 1) {
                        tabIndex++;
                    }
                    if (program.getIsQuestions() == 1) {
                        tabIndex++;
                    }
                    // With notice=1 and desc=1 but questions=0, tabIndex is 2 and index 1 is
                    // chosen, which is the guest tab. With no tabs shown, nothing changes.
                    switch (tabIndex) {
                        case 1:
                            tabLayout.setCurrentTab(0);
                            break;
                        case 2:
                            tabLayout.setCurrentTab(program.getIsQuestions() == 1 && program.getIsNotice() != 1 ? 0 : 1);
                            break;
                        case 3:
                            tabLayout.setCurrentTab(1);
                            break;
                    }
                }
            }
        }).statusBarColor(R.color.black).statusBarDarkFont(false).init();
    }

    @Override
    public void initData() {
        // Retry shows a loading label and repeats the request with the same id. showProgram puts
        // the retry label back on success.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                presenter.loadProgram(programId);
            }
        });
        followBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The badge is raised before the like request is sent, whatever that request's
                // result.
                love++;
                if (badgeView == null) {
                    badgeView = new MBadgeView(ClassicDetailActivity.this);
                }
                badgeView.bindTarget(followBtn).setBadgeNumber(love);
                presenter.like(programId);
            }
        });
    }

    @Override
    public void showError(String msg) {
        // Also closes the dialog opened for a question submission.
        dismissLoadingDialogs();
        showToast(msg);
    }

    @Override
    public void showTip(String msg) {

    }

    /**
     * Runs on the main thread for each ClassicNotice posted to the bus and sets the player's
     * source from it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(Event.ClassicNotice notice) {
        if (notice != null) {
            // Stored before the player null check, so sharing uses the latest notice even when the
            // player is not bound.
            noticeBean = notice.getNotice();
            if (videoPlayer == null) {
                return;
            }

            // A null URL is replaced so that setUp never receives null.
            this.videoPlayer.setUp(noticeBean.getUrl() == null ? "" : noticeBean.getUrl(), false, "");
            // For LIVE notices, the current time against the start and end times picks the
            // behaviour. Inside the window, the player autoplays when isAuto is set. Before the
            // start, it shows the forecast cover. After the end, it shows the ended cover. Both of
            // the last two hide the play status.
            if (noticeBean.getType().equals("LIVE")) {
                videoPlayer.setMode(QYVideoPlayer.PlayMode.LIVE);
                videoPlayer.setPlayStatusVisible(true);
                //直播时间内则自动播放
                if (DateUtils.isInPeriod(noticeBean.getStartTime(), noticeBean.getEndTime())) {
                    if (isAuto) {
                        videoPlayer.getStartButton().performClick();
                    }
                } else if (DateUtils.isAfterNow(noticeBean.getStartTime())) {
                    ImageView imageView = new ImageView(this);
                    imageView.setImageResource(R.drawable.micro_classic_live_forecast_cover);
                    videoPlayer.setThumbImageView(imageView);
                    videoPlayer.setPlayStatusVisible(false);
                } else {
                    ImageView imageView = new ImageView(this);
                    imageView.setImageResource(R.drawable.micro_classic_live_end_cover);
                    videoPlayer.setThumbImageView(imageView);
                    videoPlayer.setPlayStatusVisible(false);
                }
            } else {
                // Any other type plays as normal video, autoplaying when isAuto is set.
                videoPlayer.setMode(QYVideoPlayer.PlayMode.NORMAL);
                if (isAuto) {
                    videoPlayer.getStartButton().performClick();
                }
            }
        }
    }

    //硬件返回按键
    @Override
    public void onBackPressed() {
        // Leaving fullscreen consumes the press. Only otherwise does the default back handling
        // run.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @OnClick({R2.id.send_btn, R2.id.share_btn})
    public void onClick(View view) {
        int id = view.getId();
        // Share uses the notice's title and id once a notice has arrived. Otherwise it uses the
        // program description with an empty id. Both cases read the loaded program's cover.
        if (id == R.id.share_btn) {
            if (noticeBean != null) {
                new MShareBoard(this, programId, title, program.getCover(),
                        noticeBean.getTitle(), 29, noticeBean.getId() + "", false).show();
            } else {
                new MShareBoard(this, programId, title, program.getCover(),
                        program.getDesc(), 29, "", false).show();
            }
        } else if (id == R.id.send_btn) {
            // Empty input only shows a prompt. Otherwise login is checked first, and the text is
            // read again when the login callback runs.
            if (StringUtils.isNotEmpty(comment.getText().toString())) {
                CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                    @Override
                    public void onLoginState(boolean isLogin) {
                        if (isLogin) {
                            final String phone = CommonUtils.getInstance().getPhone();
                            final String name = CommonUtils.getInstance().getUserName();
                            // The dialog stays until onCommentSent or showError closes it.
                            showLoadingDialog();
                            presenter.submitQuestion(name, phone, comment.getText().toString(), programId);
                            hideKeyboardFromToken(comment.getWindowToken());
                        } else {
                            // A user who is not logged in is sent to the login screen, and nothing
                            // is submitted.
                            RouterManager.startLogin(ClassicDetailActivity.this, 0);
                            showToast("尚未登录或登录已失效！");
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                    }
                });
            } else {
                showToast("请输入您的提问！");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player and ends the bus registration made in initViews.
        videoPlayer.release();
        BusFactory.getBus().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Play mode is read statically from QYVideoPlayer, not from this instance. A live stream
        // is restarted on return instead of resumed: through the start button when fullscreen,
        // otherwise through startPlayLogic. Other modes call onVideoResume.
        if (QYVideoPlayer.getPlayMode() == QYVideoPlayer.PlayMode.LIVE) {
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
        // Returns null. This activity works only with the presenter created in initViews.
        return null;
    }
}
