/*
 * Shows one live TV program: a video player, its title and view count, and either a text summary
 * or a schedule of days and programs. initViews builds the adapters, binds listeners and asks
 * LiveNormalPresenter for the detail, which comes back through showProgramDetail or one of the
 * error callbacks. showProgramDetail selects today's day and the live program, then starts a Timer
 * that every 10 seconds moves the live status to the next program once its start time passes and
 * posts to MyHandler so the lists are redrawn on the main thread. Tapping a program plays the
 * channel's HLS stream directly or asks the presenter for a time-ranged URL, which returns through
 * playVideo or showErrorMessage. programDetail, dayIndex, programIndex, dayList and programList
 * are shared by the click handlers, the timer and the handler.
 */
package com.elledor.webtv.module_live.teletext.program;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.NotchSizeUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.live.ProgramDetailBean;
import com.elledor.webtv.commonlib.utils.MShareBoard;
import com.elledor.webtv.commonlib.utils.view.video.detailvideo.QYVideoPlayer;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.R2;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import es.dmoral.toasty.Toasty;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

/**
 * 直播详情页（视频）
 */
@Route(path = "/live/liveVideo")
public class LiveVideoActivity extends BaseActivity implements LiveNormalContract.LiveNormalView {
    /**
     * Route parameter named "id"; it is used to load the detail, report the view, reload after the
     * day changes, and share.
     */
    @Autowired(name = "id")
    public String programId;
    @BindView(R2.id.videoPlayer)
    public QYVideoPlayer videoPlayer;
    @BindView(R2.id.shareBtn)
    public ImageView shareBtn;
    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.summary)
    public TextView summary;
    @BindView(R2.id.contentMask)
    public LoadingLayout contentMask;
    @BindView(R2.id.scanNum)
    public TextView scanNum;
    @BindView(R2.id.menu_listview)
    public ListView menuListView;
    @BindView(R2.id.live_menu_recyclerView)
    public RecyclerView recyclerView;
    @BindView(R2.id.loadMask)
    public LoadingLayout loadMask;
    @BindView(R2.id.menu_layout)
    public LinearLayout menuLayout;

    private GSYVideoOptionBuilder videoOptionBuilder;
    private Calendar calendar;
    /**
     * Day of the month when the detail was last shown; the timer compares it with today to notice
     * that the date has moved on and the schedule must be reloaded.
     */
    private int dayOfMonth;
    /**
     * Shown while a replay URL is loading; playVideo, showErrorMessage and cancel dismiss it.
     */
    private LoadingDialog.Builder loadingDialog;
    private boolean isNotch;

    private ProgramDetailBean programDetail;
    /**
     * Backing list of dayAdapter; it is refilled from programDetail.getProgramDay(), so its items
     * are the same objects whose selected flags the code changes.
     */
    private List<ProgramDetailBean.ProgramNoticeList> dayList;
    /**
     * Backing list of programAdapter, holding the programs of day dayIndex; both adapters keep
     * this exact list, so it is cleared and refilled, never reassigned.
     */
    private List<ProgramDetailBean.ProgramNoticeList.Program> programList;
    private CommonAdapter dayAdapter;
    private com.zhy.adapter.recyclerview.CommonAdapter programAdapter;
    private LiveNormalPresenter presenter;
    private EmptyWrapper programWrapper;
    /**
     * Index into getProgramDay() of the day whose programs are listed; set to the live day by
     * showProgramDetail and to the tapped day by onMenuItemClick.
     */
    private int dayIndex;
    /**
     * Index, within day dayIndex, of the selected program; a program tap sets it and handler
     * message 1 increments it.
     */
    private int programIndex;
    private Timer timer;
    private TimerTask timerTask;

    /**
     * Created together with the activity, so it posts to the main thread; the timer thread uses it
     * to touch views and adapters.
     */
    public Handler handler = new MyHandler(this);

    /**
     * 0：刷新日期列表；1：选中下一个节目并刷新节目列表
     */
    public static class MyHandler extends Handler {
        /**
         * Held weakly so pending messages do not keep a finished activity in memory.
         */
        private final WeakReference<LiveVideoActivity> activityRef;

        public MyHandler(LiveVideoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LiveVideoActivity activity = activityRef.get();
            switch (msg.what) {
                // Refills the day list from programDetail so the day menu redraws after the timer
                // has rewritten program statuses.
                case 0: {
                    activity.dayList.clear();
                    activity.dayList.addAll(activity.programDetail.getProgramDay());
                    activity.dayAdapter.notifyDataSetChanged();
                    break;
                }
                // Moves the selection one row down in day dayIndex: with programIndex 3, item 4
                // becomes selected, every other item is cleared, and programIndex becomes 4; if
                // programIndex is already the last row, no item stays selected.
                case 1: {
                    for (int j = 0; j < activity.programDetail.getProgramDay().get(activity.dayIndex).getProgram().size(); j++) {
                        if (j == activity.programIndex + 1) {
                            activity.programDetail.getProgramDay().get(activity.dayIndex).getProgram().get(j).setSelected(true);
                        } else {
                            activity.programDetail.getProgramDay().get(activity.dayIndex).getProgram().get(j).setSelected(false);
                        }
                    }
                    activity.programList.clear();
                    activity.programList.addAll(activity.programDetail.getProgramDay().get(activity.dayIndex).getProgram());
                    activity.programAdapter.notifyDataSetChanged();
                    // The wrapper is the adapter the RecyclerView actually holds, so it must be
                    // notified as well.
                    activity.programWrapper.notifyDataSetChanged();
                    activity.programIndex++;
                    break;
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_live_video;
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // No presenter from the base class; this activity builds its own LiveNormalPresenter in
        // initViews.
        return null;
    }

    /*初始化界面*/
    @Override
    public void initViews() {
        // The order matters: initMenus creates the adapters and loadingDialog that bindListeners
        // attaches listeners to, and both must exist before the detail request whose callback
        // notifies them.
        presenter = new LiveNormalPresenter(this);
        initMenus();
        bindListeners();
        presenter.loadProgramDetail(programId);
        presenter.reportView(programId);
    }

    /**
     * 点击加载失败时重试
     */
    private void retryLoad(View view) {
        // The button shows loading text until showProgramDetail or an error callback sets it back.
        loadMask.setReloadButtonText("加载中...");
        presenter.loadProgramDetail(programId);
    }

    @Override
    public void showParseError(String errorMessage) {
        // Switches the outer mask to its error state with the parser's message and a retry button.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(errorMessage);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void cancel() {
        loadingDialog.dismiss();
    }

    @Override
    public void showToast(String emptyMessage) {
        // Shows the outer mask's no-network state with the given text rather than a toast.
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setNoNetworkText(emptyMessage);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showNoProgram(String msg) {
        // Shows the outer mask's empty state with the given text and a retry button.
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setEmptyText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void initData() {
        bindListeners();
    }

    /**
     * Puts both masks in their loading state and creates the empty lists, dialog and adapters that
     * later callbacks fill and notify.
     */
    private void initMenus() {
        loadMask.setStatus(LoadingLayout.Loading);
        contentMask.setStatus(LoadingLayout.Loading);
        dayList = new ArrayList<>();
        programList = new ArrayList<>();
        loadingDialog = new LoadingDialog.Builder(this);
        loadingDialog.setTitle("切换中...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(true);
        // Day rows: the selected day is drawn in the base color, and a day with isLive == 1 is
        // labeled as today instead of with its weekday.
        dayAdapter = new CommonAdapter<ProgramDetailBean.ProgramNoticeList>(this, R.layout.live_item_program_menulist, dayList) {
            @Override
            public void convert(ViewHolder viewHolder, ProgramDetailBean.ProgramNoticeList programNotice, final int position) {
                TextView week = viewHolder.getView(R.id.week);
                TextView date = viewHolder.getView(R.id.date);
                if (programNotice.isSelected()) {
                    week.setTextColor(getResources().getColor(R.color.global_base));
                    date.setTextColor(getResources().getColor(R.color.global_base));
                } else {
                    week.setTextColor(getResources().getColor(R.color.global_black_lv1));
                    date.setTextColor(getResources().getColor(R.color.global_gray_lv2));
                }
                if (programNotice.getIsLive() == 1) {
                    week.setText("今天");
                    date.setText(programNotice.getsDate());
                } else {
                    week.setText(programNotice.getsWeek());
                    date.setText(programNotice.getsDate());
                }
            }
        };
        menuListView.setAdapter(dayAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Program rows: a selected program gets the playing dot and image; otherwise status 1
        // shows the review image, status 0 the live image, and any other status hides the image
        // and greys the title.
        programAdapter = new com.zhy.adapter.recyclerview.CommonAdapter<ProgramDetailBean.ProgramNoticeList.Program>(this, R.layout.live_item_live_menu, programList) {
            @Override
            public void convert(com.zhy.adapter.recyclerview.base.ViewHolder viewHolder, ProgramDetailBean.ProgramNoticeList.Program program, int position) {
                TextView titleProgram = viewHolder.getView(R.id.title);
                ImageView status = viewHolder.getView(R.id.status);
                ImageView statusDot = viewHolder.getView(R.id.status_dot);
                TextView time = viewHolder.getView(R.id.time);
                if (program.isSelected()) {
                    status.setVisibility(View.VISIBLE);
                    titleProgram.setTextColor(getResources().getColor(R.color.global_base));
                    statusDot.setImageResource(R.drawable.status_dot_playing);
                    Glide.with(LiveVideoActivity.this).load(R.drawable.status_playing).into(status);
                    time.setTextColor(getResources().getColor(R.color.global_base));
                } else {
                    if (program.getStatus() == 1) {
                        status.setVisibility(View.VISIBLE);
                        titleProgram.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        statusDot.setImageResource(R.drawable.status_dot_review);
                        Glide.with(LiveVideoActivity.this).load(R.drawable.status_review).into(status);
                        time.setTextColor(getResources().getColor(R.color.gray_status_menu));
                    } else if (program.getStatus() == 0) {
                        status.setVisibility(View.VISIBLE);
                        titleProgram.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        statusDot.setImageResource(R.drawable.status_dot_review);
                        Glide.with(LiveVideoActivity.this).load(R.drawable.status_live).into(status);
                        time.setTextColor(getResources().getColor(R.color.gray_status_menu));
                    } else {
                        titleProgram.setTextColor(getResources().getColor(R.color.gray_status_menu));
                        statusDot.setImageResource(R.drawable.status_dot_foreshow);
                        status.setVisibility(View.GONE);
                        time.setTextColor(getResources().getColor(R.color.gray_status_menu));
                    }
                }
                time.setText(program.getsTime());
                titleProgram.setText(program.getName());
            }
        };

        // The empty view appears while programList is empty, for example before the detail arrives
        // or for a day with no programs.
        programWrapper = new EmptyWrapper(programAdapter);
        programWrapper.setEmptyView(R.layout.live_layout_list_emptyview);
        recyclerView.setAdapter(programWrapper);
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
    }

    /**
     * The translucent status bar is applied only on devices without a notch and above KitKat.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isNotch = NotchSizeUtil.hasNotch(this);
        if (!isNotch && Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Presenter callback with a replay URL: the old stream is released before setUp, and clicking
     * the start button begins playback at once.
     */
    @Override
    public void playVideo(String url) {
        loadingDialog.dismiss();
        videoPlayer.release();
        videoPlayer.setUp(url, true, " ");
        videoPlayer.getStartButton().performClick();
    }

    /**
     * Replaces the current source with an empty URL and starts it, so the previous stream does not
     * keep playing after the error toast.
     */
    @Override
    public void showErrorMessage(String message) {
        loadingDialog.dismiss();
        Toasty.normal(this, message).show();
        videoPlayer.release();
        videoPlayer.setUp("", true, " ");
        videoPlayer.getStartButton().performClick();
    }

    @Override
    public void showProgramDetail(ProgramDetailBean programDetail) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        this.programDetail = programDetail;
        // The day is captured here, at each successful load, for the timer's date check.
        calendar = Calendar.getInstance();
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        title.setText(this.programDetail.getProgram().getName());
        scanNum.setText(StringUtils.formatCount(this.programDetail.getProgram().getHits() + ""));
        // The cover image is loaded into a separate ImageView that the player shows as its
        // thumbnail.
        ImageView thumbImg = new ImageView(this);
        Glide.with(this).load(this.programDetail.getProgram().getCoverImg()).apply(new RequestOptions().centerCrop().error(R.drawable.icon_live_no_img).placeholder(R.drawable.icon_live_no_img)).into(thumbImg);
        videoPlayer.setThumbImageView(thumbImg);

        // Starts in live mode on the channel's HLS URL; a null URL becomes an empty string.
        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setLockLand(true);
        videoPlayer.setMode(QYVideoPlayer.PlayMode.LIVE);
        videoPlayer.setUp(this.programDetail.getProgram().getHlsUrl() == null ? "" : this.programDetail.getProgram().getHlsUrl(), true, "");

        videoPlayer.getFullscreenButton().setOnClickListener(v -> enterFullscreen(v));

        // Switches the system UI flags when the player enters or leaves fullscreen, on versions
        // above KitKat only.
        videoPlayer.setStateListener(new QYVideoPlayer.StateListener() {
            @Override
            public void onFullscreenChanged(boolean isFullscreen) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                    if (isFullscreen) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                    }
                }
            }

            @Override
            public void onPlaying() {

            }
        });

        // Whichever back-button listener is set last takes effect; this one finishes without
        // leaving fullscreen first.
        videoPlayer.getBackButton().setOnClickListener(v -> closeActivity(v));

        videoPlayer.getStartButton().performClick();

        // isNotice == 0 means a plain program: only the summary is shown. Any other value shows
        // the schedule menu.
        if (this.programDetail.getProgram().getIsNotice() == 0) {
            summary.setVisibility(View.VISIBLE);
            menuLayout.setVisibility(View.GONE);
            if (StringUtils.isEmpty(this.programDetail.getProgram().getDetail())) {
                contentMask.setStatus(LoadingLayout.Empty);
                contentMask.setEmptyText("小编正在准备内容");
            } else {
                contentMask.setStatus(LoadingLayout.Success);
                summary.setText(this.programDetail.getProgram().getDetail());
            }
        } else {
            summary.setVisibility(View.GONE);
            menuLayout.setVisibility(View.VISIBLE);
            if (this.programDetail.getProgramDay() != null && this.programDetail.getProgramDay().size() > 0) {
                contentMask.setStatus(LoadingLayout.Success);
                dayList.clear();
                // The last day with isLive == 1 becomes dayIndex; if none matches, dayIndex keeps
                // its earlier value, which is 0 on first load.
                for (int i = 0; i < this.programDetail.getProgramDay().size(); i++) {
                    if (this.programDetail.getProgramDay().get(i).getIsLive() == 1) {
                        dayIndex = i;
                        this.programDetail.getProgramDay().get(i).setSelected(true);
                    } else {
                        this.programDetail.getProgramDay().get(i).setSelected(false);
                    }
                }
                // Every program with status 0 is marked selected, and the last of them becomes
                // programIndex; with statuses [1,1,0,2], programIndex is 2.
                for (int j = 0; j < this.programDetail.getProgramDay().get(dayIndex).getProgram().size(); j++) {
                    if (this.programDetail.getProgramDay().get(dayIndex).getProgram().get(j).getStatus() == 0) {
                        programIndex = j;
                        this.programDetail.getProgramDay().get(dayIndex).getProgram().get(j).setSelected(true);
                    } else {
                        this.programDetail.getProgramDay().get(dayIndex).getProgram().get(j).setSelected(false);
                    }
                }

                dayList.clear();
                dayList.addAll(this.programDetail.getProgramDay());
                programList.clear();
                programList.addAll(this.programDetail.getProgramDay().get(dayIndex).getProgram());
                programAdapter.notifyDataSetChanged();
                dayAdapter.notifyDataSetChanged();
                programWrapper.notifyDataSetChanged();
            } else {
                contentMask.setStatus(LoadingLayout.Empty);
                contentMask.setEmptyText("小编正在准备内容");
            }
        }
        if (this.programDetail.getProgram().getIsNotice() != 0 && this.programDetail.getProgramDay() != null && this.programDetail.getProgramDay().size() > 0) {
            // The timer is created only when a schedule with at least one day exists. onDestroy
            // and the reload branch cancel it so it cannot post to a finished activity.
            timer = new Timer();
            // Runs on the Timer's own thread, so it changes only the model and leaves views to the
            // handler.
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The live day and live program are found again on each tick from the
                    // statuses, apart from the user's selection, in the same way as
                    // showProgramDetail.
                    long now = System.currentTimeMillis();
                    long startTime = 0;
                    int lastDayIndex = 0;
                    int lastIndex = 0;
                    for (int j = 0; j < programDetail.getProgramDay().size(); j++) {
                        if (programDetail.getProgramDay().get(j).getIsLive() == 1) {
                            lastDayIndex = j;
                        }
                    }
                    for (int k = 0; k < programDetail.getProgramDay().get(lastDayIndex).getProgram().size(); k++) {
                        if (programDetail.getProgramDay().get(lastDayIndex).getProgram().get(k).getStatus() == 0) {
                            lastIndex = k;
                        }
                    }
                    /*已经是最后一个节目*/
                    if (lastIndex == programDetail.getProgramDay().get(lastDayIndex).getProgram().size() - 1) {
                        // A reload happens only after the date has changed and either the user is
                        // on the live program or the player is not playing, so a replay being
                        // watched is not cut off.
                        if (dayOfMonth < Calendar.getInstance().get(Calendar.DAY_OF_MONTH) &&
                                ((dayIndex == lastDayIndex && lastIndex == programIndex) || videoPlayer.getCurrentState() != GSYVideoView.CURRENT_STATE_PLAYING)) {
                            // The timer stops before the reload; the reload runs showProgramDetail
                            // again, which creates a new timer.
                            timer.cancel();
                            handler.post(() -> {
                                videoPlayer.release();
                                presenter.loadProgramDetail(programId);
                            });
                        }
                    } else {
                        try {
                            // The next program's start time is parsed in the default time zone; a
                            // parse failure or a missing entry is caught below and that tick is
                            // skipped.
                            startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(programDetail.getProgramDay().get(lastDayIndex).getProgram().get(lastIndex + 1).getStartTime()).getTime();
                            if (now >= startTime) {
                                // Statuses are rewritten around the new live program: with
                                // lastIndex 2 of 5 programs, items 0 to 2 become 1, item 3 becomes
                                // 0 and item 4 becomes 2.
                                for (int k = 0; k < programDetail.getProgramDay().get(lastDayIndex).getProgram().size(); k++) {
                                    if (k == lastIndex + 1) {
                                        programDetail.getProgramDay().get(lastDayIndex).getProgram().get(k).setStatus(0);
                                    } else {
                                        if (k < lastIndex + 1) {
                                            programDetail.getProgramDay().get(lastDayIndex).getProgram().get(k).setStatus(1);
                                        } else {
                                            programDetail.getProgramDay().get(lastDayIndex).getProgram().get(k).setStatus(2);
                                        }
                                    }
                                }

                                handler.sendEmptyMessage(0);
                                // The selection advances only when the user was on the live
                                // program; only the highlighted row moves, and the player is left
                                // as it is.
                                if (dayIndex == lastDayIndex && lastIndex == programIndex) {
                                    handler.sendEmptyMessage(1);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            // First run at once, then every 10,000 ms.
            timer.schedule(timerTask, 0, 10 * 1000);
        }
        // Scrolls the day menu to the chosen day.
        menuListView.setSelection(dayIndex);
    }

    private void enterFullscreen(View view) {
        // The two flags are GSYVideoPlayer's options to hide the action bar and the status bar in
        // fullscreen.
        videoPlayer.startWindowFullscreen(this, true, true);
    }

    @Override
    public void onPause() {
        // Pauses playback and ends the analytics page session before the base class pauses.
        videoPlayer.onVideoPause();
        MobclickAgent.onPageEnd("电视直播");
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // In live mode playback starts again instead of resuming, through the start button in
        // fullscreen or startPlayLogic otherwise; replays resume where they stopped.
        if (QYVideoPlayer.getPlayMode() == QYVideoPlayer.PlayMode.LIVE) {
            if (videoPlayer.isIfCurrentIsFullscreen()) {
                videoPlayer.getStartButton().performClick();
            } else {
                videoPlayer.startPlayLogic();
            }
        } else {
            videoPlayer.onVideoResume();
        }
        MobclickAgent.onPageStart("电视直播");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so it can finish its share flow.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops further ticks from posting to this activity; the player is
        // then released.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        videoPlayer.release();
    }

    /**
     * Needs initMenus to have run, because it attaches listeners to programAdapter and
     * loadingDialog.
     */
    public void bindListeners() {
        loadMask.setOnReloadListener(v -> retryLoad(v));
        shareBtn.setOnClickListener(v -> showShareBoard(v));

        menuListView.setOnItemClickListener((parent, view, position, id) -> onMenuItemClick(parent, view, position, id));

        programAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Status 2 programs have not started, so the tap only shows a toast and changes
                // nothing.
                if (programList.get(position).getStatus() == 2) {
                    Toasty.normal(LiveVideoActivity.this, "尚未开始，敬请期待...").show();
                    return;
                }
                programIndex = position;
                // Only the tapped program in day dayIndex stays selected; flags on every other day
                // are cleared, so at most one program in the whole schedule is selected.
                for (int i = 0; i < programDetail.getProgramDay().size(); i++) {
                    for (int j = 0; j < programDetail.getProgramDay().get(i).getProgram().size(); j++) {
                        if (i == dayIndex && j == programIndex) {
                            programDetail.getProgramDay().get(i).getProgram().get(j).setSelected(true);
                            // A live program plays the channel's HLS stream directly. Any other
                            // program goes through the presenter as a time-ranged stream. The
                            // loading dialog stays up until playVideo or showErrorMessage dismisses
                            // it.
                            if (programDetail.getProgramDay().get(i).getProgram().get(j).getStatus() == 0) {
                                videoPlayer.setMode(QYVideoPlayer.PlayMode.LIVE);
                                videoPlayer.release();
                                videoPlayer.setUp(programDetail.getProgram().getHlsUrl(), true, " ");
                                videoPlayer.getStartButton().performClick();
                            } else {
                                loadingDialog.show();
                                videoPlayer.setMode(QYVideoPlayer.PlayMode.NORMAL);
                                presenter.loadPlayUrl(programDetail.getProgram().getStreamAddressName(),
                                        programDetail.getProgramDay().get(i).getProgram().get(j).getStartTime(),
                                        programDetail.getProgramDay().get(i).getProgram().get(j).getEndTime());
                            }
                        } else {
                            programDetail.getProgramDay().get(i).getProgram().get(j).setSelected(false);
                        }
                    }
                }
                // The program list is refilled so the new selection colors are drawn.
                programList.clear();
                programList.addAll(programDetail.getProgramDay().get(dayIndex).getProgram());
                programAdapter.notifyDataSetChanged();
                programWrapper.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Back first leaves fullscreen if the player is in it, and otherwise finishes.
        videoPlayer.getBackButton().setOnClickListener(v -> exitIfNotPlaying(v));
        loadingDialog.getLoadingDialog().setOnDismissListener(dialog -> {

        });
    }

    /**
     * Switches the listed day without changing programIndex or playback; the programs keep the
     * selected flags they already had.
     */
    private void onMenuItemClick(AdapterView<?> parent, View view, int position, long id) {
        dayIndex = position;
        for (int i = 0; i < programDetail.getProgramDay().size(); i++) {
            if (i == dayIndex) {
                programDetail.getProgramDay().get(i).setSelected(true);
            } else {
                programDetail.getProgramDay().get(i).setSelected(false);
            }
        }
        dayList.clear();
        dayList.addAll(programDetail.getProgramDay());
        dayAdapter.notifyDataSetChanged();
        programList.clear();
        programList.addAll(dayList.get(dayIndex).getProgram());
        programWrapper.notifyDataSetChanged();
    }

    private void closeActivity(View view) {
        finish();
    }

    private void exitIfNotPlaying(View view) {
        // backFromWindowFull returns true when it has left fullscreen, and then the activity stays
        // open.
        if (!GSYVideoManager.backFromWindowFull(this)) {
            finish();
        }
    }

    private void showShareBoard(View view) {
        // Storage permission is requested with request code 1; the share board opens only when it
        // is granted and the detail has loaded.
        MPermissionUtils.requestPermissionsForActivity(this, 1, new String[]{
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, new MPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionDenied() {
                MPermissionUtils.showPermissionDeniedDialog(LiveVideoActivity.this);
            }

            @Override
            public void onPermissionGranted() {
                if (programDetail != null) {
                    new MShareBoard(LiveVideoActivity.this, programId, programDetail.getProgram().getName(), programDetail.getProgram().getCoverImg(), programDetail.getProgram().getDetail(), CommonUtils.getInstance().getShareSource(), 14).show();
                } else {
                    Toasty.normal(LiveVideoActivity.this, "请等待信息加载...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
            int[] grantResults) {
        // Forwards the result to MPermissionUtils so the listener passed in showShareBoard is
        // called.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // Back leaves player fullscreen first and closes the activity only when not in fullscreen.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }
}
