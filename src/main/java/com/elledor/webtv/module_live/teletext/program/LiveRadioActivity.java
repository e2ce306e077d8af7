/*
 * Plays a radio program's audio through RadioPlayerService and keeps a rotating cover, a progress
 * bar, timestamps and an optional schedule menu in step with it. initViews loads the program
 * detail, and showProgramDetail fills the page, picks the default day and item, starts playback
 * and, when a schedule exists, starts a 10-second timer that advances the live item. Switching
 * items posts a RadioEvent on the event bus; getMessage receives it and either plays the live
 * stream or asks the presenter for a replay URL, which arrives in playVideo. Background timer
 * threads reach the views only through the shared handler, which uses codes 0, 1 and 3.
 */
package com.elledor.webtv.module_live.teletext.program;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.CommonDialog;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.basiclib.utils.glide.GlideCircleTransform;
import com.elledor.webtv.basiclib.utils.glide.GlideRoundTransform;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.live.ProgramDetailBean;
import com.elledor.webtv.commonlib.utils.MShareBoard;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.R2;
import com.elledor.webtv.module_live.utils.Event;
import com.elledor.webtv.module_live.utils.RadioPlayerService;
import com.umeng.socialize.UMShareAPI;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 广播界面
 */
@Route(path = "/live/liveRadio")
public class LiveRadioActivity extends BaseActivity implements LiveNormalContract.LiveNormalView {


    /**
     * This is the view rotateAnimator turns; coverRotation records its angle.
     */
    @BindView(R2.id.radio_cover_layout)
    public RelativeLayout coverLayout;
    @BindView(R2.id.player_layout)
    public RelativeLayout playerLayout;

    @BindView(R2.id.radio_image_cover)
    public ImageView imageCover;
    @BindView(R2.id.radio_text_play_time)
    public TextView playTime;
    @BindView(R2.id.radio_text_total_time)
    public TextView totalTime;
    @BindView(R2.id.radio_play_status)
    public ImageView playStatus;
    @BindView(R2.id.radio_text_menu)
    public TextView menu;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.radio_text_time)
    public TextView time;

    @BindView(R2.id.radio_text_title)
    public TextView title;
    @BindView(R2.id.radio_btn_next)
    public ImageView nextBtn;
    @BindView(R2.id.radio_btn_share)
    public ImageView shareBtn;
    @BindView(R2.id.radio_btn_previous)
    public ImageView previousBtn;
    /**
     * Its max is the scale in both directions: progress = max × position / duration while playing,
     * and seekPosition = duration × progress / max after a drag.
     */
    @BindView(R2.id.radio_seek_bar)
    public AppCompatSeekBar seekBar;
    @BindView(R2.id.radio_text_person_num)
    public TextView personNum;
    @BindView(R2.id.radio_back_btn)
    public ImageView backBtn;
    @BindView(R2.id.progress_layout)
    public RelativeLayout progressLayout;
    @BindView(R2.id.radio_cover)
    public ImageView cover;
    @BindView(R2.id.radio_cover_icon)
    public ImageView coverIcon;

    @BindView(R2.id.radio_text_txt_title)
    public TextView txtTitle;

    /**
     * Filled from the route's "id" parameter. It is used to load and reload the detail, report the
     * view and build the share board.
     */
    @Autowired(name = "id")
    public String programId;
    private LiveNormalPresenter presenter;
    private ProgramDetailBean programDetail;
    private Timer progressTimer;
    private TimerTask progressTask;
    private ObjectAnimator rotateAnimator;//CD转动动画
    /**
     * Total length in milliseconds, set in onPrepared. Until then it is 0, so the progress
     * division in the handler throws and is caught.
     */
    private int duration;//播放总时长
    private LoadingDialog.Builder loadingDialog;//等待提示框
    /**
     * Target in milliseconds computed while dragging. It is applied when the drag ends, and only
     * if seekEnabled is set.
     */
    private int seekPosition;//拖拽进度值
    /**
     * False for the live stream and true for a replay item, as set in startPlayback and
     * getMessage.
     */
    private boolean seekEnabled;//进度是否可以拖动
    private RadioMenuPop menuPop;//菜单浮窗
    private RadioPlayerService playerService;//播放服务
    private Intent serviceIntent;
    /**
     * Last angle the animator reported. A recreated animator starts from here, so the cover
     * resumes instead of snapping back to 0.
     */
    private float coverRotation = 0;
    /**
     * This index and liveProgramIndex point into programDetail's day and item lists. They mark the
     * selected item; the plan timer compares them with the live item.
     */
    private int liveDayIndex;//直播日期下标
    private int liveProgramIndex;//直播节目下标
    private Timer planTimer;//节目单定时器，有节目单时使用
    private TimerTask planTask;
    /**
     * calendar and today are both captured once in showProgramDetail. The plan task compares today
     * with the current date to test for a day change.
     */
    private Calendar calendar;
    private int today;
    /**
     * Acquired in every onResume and released in onPause, so the screen stays bright only while
     * the page is in front.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * Static handler with a weak reference, so pending messages from the timers do not keep a
     * finished activity alive.
     */
    private final Handler handler = new MyHandler(this);

    public static class MyHandler extends Handler {
        public final WeakReference<LiveRadioActivity> activityRef;

        public MyHandler(LiveRadioActivity activity) {
            activityRef = new WeakReference<LiveRadioActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The weak reference is empty once the activity has been collected.
            LiveRadioActivity activity = activityRef.get();

            switch (msg.what) {
                case 0://刷新节目单数据
                    // Code 0 comes from the plan task after it rewrites item statuses; the menu
                    // re-reads the same programDetail object.
                    activity.menuPop.setProgramDetail(activity.programDetail);
                    break;
                case 1://选中下一个节目
                    // Code 1 moves the menu selection and the stored index together. It is sent
                    // only when the user was on the item that just stopped being live.
                    activity.menuPop.select(activity.liveDayIndex, activity.liveProgramIndex + 1);
                    activity.liveProgramIndex++;
                    break;
                case 3:
                    //播放进度
                    int position = (int) msg.obj;
                    int duration = activity.duration;//播放总时长
                    int len = activity.seekBar.getMax();
                    try {
                        // Example: max 100, position 150000 ms and duration 600000 ms give 100 ×
                        // 150000 / 600000 = 25.
                        activity.seekBar.setProgress(len * position / duration);
                    } catch (Exception e) {
                        //总时长为0时会抛出异常
                    }
                    activity.playTime.setText(activity.formatTime(position));
                    break;
            }
        }
    }

    /**
     * A network type of 1 plays at once. Any other type first shows the data-usage dialog, and
     * only "继续播放" plays. Both paths start the service before calling play, and both turn seeking
     * off because this plays the live HLS address.
     */
    private void startPlayback() {
        //非wifi时先提示会消耗流量
        if (NetUtil.getNetworkType(this) == 1) {
            playStatus.setImageResource(R.drawable.live_radio_stop);
            seekEnabled = false;
            startService(serviceIntent);
            playerService.play(programDetail.getProgram().getHlsUrl());
        } else {
            new CommonDialog.Builder(LiveRadioActivity.this)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setTitleWithColor("提示", R.color.global_base)
                    .setMessage("当前处于非wifi状态下，继续播放将消耗您的流量")
                    .setNegativeButtonWithColor("继续播放", view -> {
                        //通知播放器
                        playStatus.setImageResource(R.drawable.live_radio_stop);
                        startService(serviceIntent);
                        seekEnabled = false;
                        playerService.play(programDetail.getProgram().getHlsUrl());
                    }, R.color.global_base)
                    .setPositiveButtonWithColor("停止播放", view -> {
                    }, R.color.global_black_lv2).show();
        }
    }

    /**
     * The menu button is visible only when the program has a schedule, which is also the only case
     * in which showProgramDetail builds menuPop.
     */
    private void showRadioMenu(View v) {
        menuPop.showPopupWindow();
    }

    /**
     * Registered on the mask in initData. It resets the mask text and requests the detail again,
     * which comes back through showProgramDetail or one of the failure views.
     */
    private void retryLoad(View v) {
        loadMask.setReloadButtonText("加载中...");
        presenter.loadProgramDetail(programId);
    }

    /**
     * The checks and switchProgram run inside one try, so a bad index in the selected day ends the
     * action silently.
     */
    private void playPrevious(View v) {
        //播放上一期
        try {
            if (programDetail.getProgramDay() == null || programDetail.getProgramDay().get(liveDayIndex).getProgram() == null) {
                Toasty.normal(this, "暂无节目！").show();
            } else {
                switchProgram(false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Going forward is refused both when the day has no items and when the selected item has
     * status 0 (the live item), since nothing newer exists yet.
     */
    private void playNext(View v) {
        //播放下一期
        try {
            if (programDetail.getProgramDay() == null || programDetail.getProgramDay().get(liveDayIndex).getProgram() == null) {
                Toasty.normal(this, "暂无节目！").show();
            } else if (programDetail.getProgramDay().get(liveDayIndex).getProgram().get(liveProgramIndex).getStatus() == 0) {
                Toasty.normal(this, "当前已经是最新内容了！").show();
            } else {
                switchProgram(true);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Bounds: forward only while the index is below size − 1, and back only while it is above 0.
     * For example, with 5 items and index 4, "next" only shows the toast. On a move, the switching
     * dialog is shown and a RadioEvent with the new indices is posted; getMessage does the actual
     * playback.
     */
    private void switchProgram(boolean isNext) {
        //切换节目

        try {
            if (isNext) {
                if (liveProgramIndex < programDetail.getProgramDay().get(liveDayIndex).getProgram().size() - 1) {
                    liveProgramIndex++;
                    loadingDialog.show();
                    Event.RadioEvent radioEvent = new Event.RadioEvent(liveDayIndex, liveProgramIndex);
                    BusFactory.getBus().post(radioEvent);
                } else {
                    Toasty.normal(this, "当前已经是最后一个了！").show();
                }
            } else {
                if (liveProgramIndex == 0) {
                    Toasty.normal(this, "当前已经是第一个了！").show();
                } else {
                    liveProgramIndex--;
                    loadingDialog.show();
                    Event.RadioEvent radioEvent = new Event.RadioEvent(liveDayIndex, liveProgramIndex);
                    BusFactory.getBus().post(radioEvent);
                }
            }
        } catch (Exception e) {
        }


    }

    /**
     * The play/pause state is read from the icon itself: if its drawable matches
     * live_radio_playing, playback is idle or paused. Otherwise it is treated as playing.
     */
    private void togglePlay(View v) {
        //播放或停止播放
        if (playStatus.getDrawable().getCurrent().getConstantState().equals(ContextCompat.getDrawable(this, R.drawable.live_radio_playing).getConstantState())) {
            //还没开始播放或者暂停了
            if (playerService.getPlayer() != null) {
                //恢复播放
                playerService.resume();
                // Resuming needs a new Timer, because pausing cancels the old one and a cancelled
                // Timer cannot be scheduled again. The task polls the position once a second and
                // posts code 3 to the handler.
                progressTimer = new Timer();
                progressTask = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            int position = playerService.getCurrentPosition();
                            Message msg = new Message();
                            msg.what = 3;
                            msg.obj = position;
                            handler.sendMessage(msg);
                        } catch (IllegalStateException e) {
                            //mediaPlayer doesn't call prepare() yet.
                        }
                    }
                };
                progressTimer.schedule(progressTask, 0, 1000);
                rotateAnimator.start();
                playStatus.setImageResource(R.drawable.live_radio_stop);
            } else {
                //开始播放
                startPlayback();
            }
        } else {
            //如果原先正在播放
            if (playerService.getPlayer() != null && playerService.getPlayer().isPlaying()) {
                //如果原先正在播放
                playerService.pause();
                // Cancelling leaves the animator at its current angle. A new one is built starting
                // from coverRotation, so the next start continues the turn.
                rotateAnimator.cancel();
                createRotateAnimator(coverRotation);
                playStatus.setImageResource(R.drawable.live_radio_playing);
            }
            // Runs even when nothing was playing, so no progress ticks continue after a stop.
            if (progressTimer != null) {
                progressTimer.cancel();
            }
        }
    }

    /**
     * Its signature matches MediaPlayer.OnErrorListener, where returning true marks the error as
     * handled. It closes the dialog, resets the player and restores the idle UI.
     */
    private boolean onPlayError(MediaPlayer mp, int what, int extra) {

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        mp.reset();
        resetPlayState();
        Toasty.normal(this, "加载出错！").show();
        return true;
    }

    /**
     * One turn every 10 seconds, linear and repeating forever. Example: after a pause at 90°, the
     * new animator runs from 90 to 450. The update listener keeps coverRotation current for the
     * next rebuild.
     */
    private void createRotateAnimator(float from) {
        //创建循环旋转动画
        rotateAnimator = ObjectAnimator.ofFloat(coverLayout, "rotation", from, from + 360);
        rotateAnimator.addUpdateListener(animator -> coverRotation = (float) animator.getAnimatedValue("rotation"));
        rotateAnimator.setDuration(10000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * Must run before the detail arrives: showProgramDetail, the listeners and the bus callback
     * all use playerService, serviceIntent, loadingDialog and rotateAnimator. Registering on the
     * bus here is what lets getMessage receive RadioEvents.
     */
    private void initPlayer() {
        loadMask.setStatus(LoadingLayout.Loading);
        BusFactory.getBus().register(this);
        playerService = new RadioPlayerService();
        serviceIntent = new Intent(LiveRadioActivity.this, RadioPlayerService.class);
        loadingDialog = new LoadingDialog.Builder(this);
        loadingDialog.setTitle("切换中...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(true);
        createRotateAnimator(coverRotation);

        resetPlayState();
    }

    /**
     * Shared by initPlayer, onPlayError and onCompletion to return to the idle icon, zero times
     * and a stopped cover.
     */
    private void resetPlayState() {
        playStatus.setImageResource(R.drawable.live_radio_playing);
        playTime.setText("00:00:00");
        totalTime.setText("00:00:00");
        rotateAnimator.cancel();
        coverLayout.clearAnimation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_live_radio;
    }

    @Override
    public void initViews() {
        // The presenter and player are set up before the detail request, because its result goes
        // straight into startPlayback.
        presenter = new LiveNormalPresenter(this);
        initPlayer();
        presenter.loadProgramDetail(programId);
        presenter.reportView(programId);

    }

    @Override
    public void initData() {
        // Wires every control to the objects initPlayer creates, so it depends on initPlayer
        // having run.
        loadMask.setOnReloadListener(this::retryLoad);

        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing first asks for external storage with request code 1. Share results come
                // back through onActivityResult.
                MPermissionUtils.requestPermissionsForActivity(LiveRadioActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        if (programDetail != null) {
                            // Nothing is shared until the detail has loaded; before that a toast
                            // asks the user to wait.
                            MShareBoard shareBoard = new MShareBoard(LiveRadioActivity.this, programId, programDetail.getProgram().getName(), programDetail.getProgram().getCoverImg(), programDetail.getProgram().getDetail(), CommonUtils.getInstance().getSiteName(), 13);
                            shareBoard.showPopupWindow();
                        } else {
                            Toasty.normal(LiveRadioActivity.this,"请等待信息加载...",Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showPermissionDeniedDialog(LiveRadioActivity.this);
                    }
                });
            }
        });
        menu.setOnClickListener(this::showRadioMenu);

        loadingDialog.getLoadingDialog().setOnDismissListener(dialog -> {
        });
        previousBtn.setOnClickListener(this::playPrevious);

        nextBtn.setOnClickListener(this::playNext);

        playStatus.setOnClickListener(this::togglePlay);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    try {
                        int position = playerService.getDuration();
                        // Example: duration 600000 ms, max 100, dragged to 25 gives 600000 × 25 /
                        // 100 = 150000 ms. If there is no player, the exception is swallowed and
                        // the old value stays.
                        seekPosition = position * progress / seekBar.getMax();
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //回看时跳转到拖动的位置
                if (seekEnabled) {
                    // The seek applies only to replays; live drags move the bar but are dropped
                    // when the drag ends.
                    playerService.seekTo(seekPosition);
                }

            }
        });

        playerService.setErrorListener(this::onPlayError);

        playerService.setPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Each preparation starts playback, reads the length for the total label and the
                // progress math, starts a fresh one-second progress timer and starts the cover
                // turning.
                mediaPlayer.start();
                try {
                    duration = mediaPlayer.getDuration();
                    totalTime.setText(formatTime(duration));
                } catch (Exception e) {
                    time.setText("xx:xx:xx");
                }
                progressTimer = new Timer();
                progressTask = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            int position = playerService.getCurrentPosition();
                            Message msg = new Message();
                            msg.what = 3;
                            msg.obj = position;
                            handler.sendMessage(msg);
                        } catch (IllegalStateException e) {
                        }
                    }
                };
                progressTimer.schedule(progressTask, 0, 1000);

                rotateAnimator.start();
            }
        });

        playerService.setCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // At the end of a replay, the player stops, progress ticks stop and the UI resets.
                // The code then advances to the next item through the same path as the next
                // button.
                playerService.stop();
                if (progressTimer != null) {
                    progressTimer.cancel();
                }
                resetPlayState();
                rotateAnimator.end();
                switchProgram(true);
            }
        });


        playerService.setSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mediaPlayer) {

                try {
                    // Updates the elapsed label right after a seek, instead of waiting up to a
                    // second for the next tick.
                    playTime.setText(formatTime(mediaPlayer.getCurrentPosition()));
                } catch (Exception e) {
                }
            }
        });

    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // Returns null because the activity keeps its own LiveNormalPresenter in the presenter
        // field.
        return null;
    }

    /**
     * Runs on the main thread for every RadioEvent, whether posted by switchProgram here or by
     * other senders of Event.RadioEvent. It trusts the indices to be valid for programDetail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.RadioEvent event) {
        //接收消息
        if (event != null) {
            liveDayIndex = event.getFirst();
            liveProgramIndex = event.getSecond();

            // Status 0 marks the current live item. Any other status is treated as a replay.
            ProgramDetailBean.ProgramNoticeList.Program program = programDetail.getProgramDay().get(liveDayIndex).getProgram().get(liveProgramIndex);
            if (program.getStatus() == 0) {
                //当前直播
                time.setText(program.getsTime() + "-" + DateUtils.toShortTime(program.getEndTime()));
                title.setText("正在播放： " + program.getName());
                seekEnabled = false;
                loadingDialog.dismiss();
                // Live items always play the channel's HLS address, whatever item index was
                // chosen, so the dialog closes and the menu selection updates at once.
                if (progressTimer != null) {
                    progressTimer.cancel();
                }
                playerService.play(programDetail.getProgram().getHlsUrl());
                menuPop.select(liveDayIndex, liveProgramIndex);

            } else {
                //回看
                seekEnabled = true;
                time.setText(program.getsTime() + "-" + DateUtils.toShortTime(program.getEndTime()));
                title.setText("正在播放： " + program.getName());
                loadingDialog.show();
                // Replays need an address built from the stream name and the item's start and end
                // times. The dialog stays open until playVideo, showErrorMessage or cancel closes
                // it.
                presenter.loadPlayUrl(programDetail.getProgram().getStreamAddressName(), program.getStartTime(), program.getEndTime());
            }


        }
    }

    /**
     * Takes milliseconds and returns HH:MM:SS; zero or negative values give "00:00:00". Example:
     * 125000 ms is 125 s, which is 2 minutes, so the result is "00:02:05".
     */
    public String formatTime(int time) {
        if (time <= 0) {
            return "00:00:00";
        } else {
            time = time / 1000;
            int hour;
            int minute;
            int second;
            String hourStr;
            String minuteStr;
            String secondStr;
            if (time < 60) {//不足1分钟
                hour = 0;
                minute = 0;
                second = time;
                hourStr = "00";
                minuteStr = "00";
                secondStr = twoDigits(second);
                return hourStr + ":" + minuteStr + ":" + secondStr;
            } else if (time / 60 < 60) {//不足一小时
                minute = time / 60;
                second = time % 60;
                hourStr = "00";
                minuteStr = twoDigits(minute);
                secondStr = twoDigits(second);
                return hourStr + ":" + minuteStr + ":" + secondStr;
            } else {
                // Example: 3725000 ms is 3725 s. That gives minute 62 and second 5, then hour 1
                // and minute 2, and 3725 − 3600 − 120 = 5, so the result is "01:02:05".
                minute = time / 60;
                second = time % 60;
                hour = minute / 60;
                minute = minute % 60;
                hourStr = twoDigits(hour);
                minuteStr = twoDigits(minute);
                secondStr = twoDigits(time - hour * 3600 - minute * 60);
                return hourStr + ":" + minuteStr + ":" + secondStr;
            }
        }
    }

    /**
     * Pads 0–9 with a leading zero, such as 7 → "07". Larger and negative numbers are returned as
     * they are.
     */
    public String twoDigits(int n) {
        if (n >= 0 && n < 10) {
            return "0" + Integer.toString(n);
        } else {
            return "" + n;
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        // Also closes the switching dialog, so a failed replay request does not leave it open.
        loadingDialog.dismiss();
        Toasty.normal(this, msg).show();
    }

    @Override
    public void showProgramDetail(ProgramDetailBean programDetailBean) {
        // Each detail load replaces programDetail and resets the day capture used by the plan
        // timer's day-change test.
        loadMask.setStatus(LoadingLayout.Success);
        this.programDetail = programDetailBean;
        calendar = Calendar.getInstance();
        today = calendar.get(Calendar.DAY_OF_MONTH);
        title.setText("正在播放：" + programDetail.getProgram().getName());
        title.setMaxLines(1);
        title.setMarqueeRepeatLimit(3);
        title.setHorizontallyScrolling(true);
        title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        title.setSelected(true);
        title.setFocusable(true);

        if (StringUtils.isNotEmpty(programDetail.getProgram().getCoverIcon())) {
            coverIcon.setVisibility(View.VISIBLE);
            Glide.with(this).load(programDetail.getProgram().getCoverIcon())
                    .apply(new RequestOptions().transform(new GlideCircleTransform(this)))
                    .into(coverIcon);
        } else {
            coverIcon.setVisibility(View.GONE);
        }

        Glide.with(this).load(programDetail.getProgram().getCoverImg())
                .apply(new RequestOptions().transform(new GlideRoundTransform(4))
                        .placeholder(R.drawable.cover_normal_default)
                        .error(R.drawable.cover_error_large_default))
                .into(imageCover);
        txtTitle.setText(programDetail.getProgram().getName());
        personNum.setText(StringUtils.formatCount(programDetail.getProgram().getHits() + "") + "人听过");
        time.setText("");

        //如果是没有菜单，那么就不需要设置节目单
        if (programDetail.getProgram().getIsNotice() != 0) {
            // The menu and schedule logic run only when getIsNotice is nonzero; otherwise the
            // title uses the program name.
            menu.setVisibility(View.VISIBLE);
            //设置默认下标
            for (int x = 0; x < programDetail.getProgramDay().size(); x++) {
                // The later match wins in both loops. liveDayIndex becomes the last day flagged
                // live, and liveProgramIndex becomes the last status-0 item found while scanning
                // all days in order, not only the live day.
                if (programDetail.getProgramDay().get(x).getIsLive() == 1) {
                    liveDayIndex = x;
                }
                for (int i = 0; i < programDetail.getProgramDay().get(x).getProgram().size(); i++) {
                    if (programDetail.getProgramDay().get(x).getProgram().get(i).getStatus() == 0) {
                        liveProgramIndex = i;
                    }
                }
            }

            // Built with the chosen indices so the menu opens on the live item. It exists only in
            // this branch.
            menuPop = new RadioMenuPop(this, programDetail, liveDayIndex, liveProgramIndex);
            menuPop.setPopupWindowFullScreen(true);
            try {
                // If the indices do not fit the day lists, the title falls back to the program
                // name.
                title.setText("正在播放：" + programDetail.getProgramDay().get(liveDayIndex).getProgram().get(liveProgramIndex).getName());
            } catch (Exception e) {
                title.setText("正在播放：" + programDetail.getProgram().getName());
            }
        } else {
            menu.setVisibility(View.GONE);
            title.setText("正在播放：" + programDetail.getProgram().getName());
        }
        // Playback starts on every detail load, including reloads triggered by the plan task.
        startPlayback();

        //定时器，每10秒检测一次
        if (programDetail.getProgram().getIsNotice() != 0) {
            // Runs right away and then every 10 seconds on a background thread. It changes item
            // statuses in programDetail itself and reaches the UI only through handler codes 0 and
            // 1.
            planTimer = new Timer();
            planTask = new TimerTask() {
                @Override
                public void run() {
                    // day and index default to 0 and, as in showProgramDetail, take the last
                    // live-flagged day and the last status-0 item in it.
                    long timestamp = System.currentTimeMillis();
                    int day = 0;
                    int index = 0;
                    for (int x = 0; x < programDetail.getProgramDay().size(); x++) {
                        if (programDetail.getProgramDay().get(x).getIsLive() == 1) {
                            day = x;
                        }
                    }
                    for (int x = 0; x < programDetail.getProgramDay().get(day).getProgram().size(); x++) {
                        if (programDetail.getProgramDay().get(day).getProgram().get(x).getStatus() == 0) {
                            index = x;
                        }
                    }


                    // When the live item is the last of its day, no next start time exists, so the
                    // code only watches for a day change.
                    if (index == programDetail.getProgramDay().get(day).getProgram().size() - 1) {
                        //如果当前是最后一个节目，检查是不是跨天了，跨天则重新加载
                        if (today != Calendar.getInstance().get(Calendar.DAY_OF_MONTH) &&
                                (liveDayIndex == day && index == liveProgramIndex || !playerService.getPlayer().isPlaying())) {
                            // Reload path: stop progress ticks and this timer, stop the player,
                            // and request the detail again. showProgramDetail then starts a new
                            // planTimer.
                            if (progressTimer != null) {
                                progressTimer.cancel();
                            }
                            planTimer.cancel();
                            playerService.getPlayer().stop();
                            presenter.loadProgramDetail(programId);
                        }
                    } else {
                        //如果不是最后一个节目，就是检测下一个节目是否已经开播
                        try {
                            // The next item's start time is parsed with the pattern "yyyy-MM-dd
                            // HH:mm:ss" in the device's default time zone. A parse failure is
                            // caught and printed, and the check simply runs again 10 seconds
                            // later.
                            String nextTime = programDetail.getProgramDay().get(day).getProgram().get(index + 1).getStartTime();
                            if (timestamp >= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(nextTime).getTime()) {
                                //已经开播了,需要更新节目单
                                for (int i = 0; i < programDetail.getProgramDay().get(day).getProgram().size(); i++) {
                                    // After the switch, earlier items get status 1, the new live
                                    // item gets 0, and later items get 2. Example: 4 items with
                                    // index 1 become 1, 1, 0, 2.
                                    if (i == index + 1) {
                                        programDetail.getProgramDay().get(day).getProgram().get(i).setStatus(0);
                                    } else if (i < index + 1) {
                                        programDetail.getProgramDay().get(day).getProgram().get(i).setStatus(1);
                                    } else {
                                        programDetail.getProgramDay().get(day).getProgram().get(i).setStatus(2);
                                    }
                                }
                                //刷新节目单
                                handler.sendEmptyMessage(0);
                                //如果正在播放当前直播节目，选中下一个节目
                                if (liveDayIndex == day && index == liveProgramIndex) {
                                    // Only a user who was following the old live item is moved
                                    // forward. Someone on a replay keeps their selection.
                                    handler.sendEmptyMessage(1);
                                }


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            };

            // Period of 10000 ms, with the first run at once.
            planTimer.schedule(planTask, 0, 10000);
        }

    }

    @Override
    public void showToast(String msg) {
        // Each failure view sets its own mask status and passes the message and retry text to the
        // mask. The retry callback registered in initData then reloads.
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setNoNetworkText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }


    @Override
    public void showNoProgram(String msg) {
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setEmptyText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showParseError(String msg) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void cancel() {
        // Only closes the switching dialog; the playback state is left unchanged.
        loadingDialog.dismiss();
    }

    @Override
    public void playVideo(String playUrl) {
        // Receives the replay address requested in getMessage. The old progress timer is cancelled
        // first, because onPrepared will start a new one for this playback.
        loadingDialog.dismiss();
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        playerService.play(playUrl);
        playStatus.setImageResource(R.drawable.live_radio_stop);
        // Moves the menu highlight to the replay item that is now playing.
        menuPop.select(liveDayIndex, liveProgramIndex);
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI so the share SDK started from the share
        // button gets its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 23 and up, the status bar is drawn transparent with dark icons; older versions
        // use a translucent status bar instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.Transparent));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Replaces the flags set above with the same light-status flag plus a full-screen layout,
        // so content runs under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus, releases the player and cancels the plan and progress timers,
        // so no RadioEvent, schedule tick or progress tick reaches a destroyed page.
        BusFactory.getBus().unregister(this);
        playerService.release();
        if (progressTimer != null) {
            progressTimer.cancel();
        }

        if (planTimer != null) {
            planTimer.cancel();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The lock is created again in each onResume, so this releases only the one taken for the
        // current visit.
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void onResume() {
        super.onResume();
        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // Screen-bright wake lock with ON_AFTER_RELEASE, which keeps the screen lit while
        // listening. The flag lets the screen stay on a little longer after the lock is released
        // in onPause.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "LiveRadioActivity");
        wakeLock.acquire();
    }


}
