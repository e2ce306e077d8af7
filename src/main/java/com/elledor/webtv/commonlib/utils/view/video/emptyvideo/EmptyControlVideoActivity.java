/*
 * Full-screen player activity opened through ARouter. It plays one video from a String URL extra
 * and shows an optional String cover image. onCreate sets the window flags, then the layout, then
 * reads the extras, binds the views, wires the listeners and starts the player, in that order. A
 * SampleListener shows and hides the progress wheel as loading starts and ends. Leaving by tapping
 * the root layout, dismissing with a swipe, reaching the end of the video or declining the
 * non-Wi-Fi dialog goes through exitActivity. Every exit, the back key included, ends in
 * finishWithAnimation.
 */
package com.elledor.webtv.commonlib.utils.view.video.emptyvideo;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.utils.view.video.listener.SampleListener;
import com.elledor.webtv.commonlib.utils.view.video.view.ProgressWheel;
import com.elledor.webtv.commonlib.utils.view.video.view.VideoGestureView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.security.MessageDigest;

/**
 * 通过arouter跳转，视频路径只接收String类型，大图背景只接收String类型
 */
@Route(path = "/player/videoEmptyControl")
public class EmptyControlVideoActivity extends AppCompatActivity {

    // 视频路径
    public static final String VIDEO_URL_EXTRA = "IntentKey_VideoUrl";

    // 大图背景路径
    public static final String VIDEO_COVER_EXTRA = "IntentKey_VideoCover";

    /**
     * 退出播放器，需要加退出动画
     *
     * @param activity
     */
    public static void exitActivity(EmptyControlVideoActivity activity) {
        // Single static entry point used by every exit listener, so all of them share the same
        // fade and exit animation.
        activity.finishWithAnimation();
    }

    /** Video URL (type: String). */
    public String videoUrl = "";

    /** Video cover image URL (type: String). */
    public String videoCover = "";

    public EmptyControlVideo player;

    public FrameLayout backgroundLayout;

    public RelativeLayout rootLayout;

    public VideoGestureView gestureView;

    public ProgressWheel progressWheel;

    /**
     * onDestroy releases this only when it is non-null, since nothing in this class assigns it.
     */
    public OrientationUtils orientationUtils;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView because Android throws if requestWindowFeature is called
        // after the content view has been set.
        setupFullscreenWindow();

        setContentView(R.layout.activity_empty_control);

        // Must run before initPlayer, which reads videoUrl and videoCover.
        readIntentExtras();

        bindViews();

        // Depends on bindViews having filled in rootLayout, gestureView and player; an earlier
        // call would dereference null.
        setListeners();

        initPlayer();
    }

    /**
     * 读取外部数据
     */
    private void readIntentExtras() {
        videoUrl = getIntent().getStringExtra(VIDEO_URL_EXTRA);
        // A missing URL extra becomes an empty string. videoCover may stay null, and initPlayer
        // checks for that case.
        if (videoUrl == null) {
            videoUrl = "";
        }
        videoCover = getIntent().getStringExtra(VIDEO_COVER_EXTRA);
    }

    private void bindViews() {
        player = (EmptyControlVideo) findViewById(R.id.video_player);
        backgroundLayout = (FrameLayout) findViewById(R.id.video_rl_bg);
        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        gestureView = (VideoGestureView) findViewById(R.id.video_gesture);
        progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);
    }

    /**
     * 初始化播放器组件
     */
    private void initPlayer() {
        //增加封面
        ImageView imageView = new ImageView(this);

        // With no cover, a video frame is used instead; 1000 is passed to Glide's frameOf, which
        // takes microseconds, so the frame is 1 ms into the video.
        if (videoCover == null || videoCover.length() == 0) {
            loadCoverImage(this, videoUrl, imageView, 1000);
        } else {
            Glide.with(this)
                    .load(videoCover)
                    .apply(new RequestOptions())
                    .into(imageView);
        }
        // The thumbnail is attached before setUp, so the player has it when it is configured with
        // the URL.
        player.setThumbImageView(imageView);

        //设置视频地址请求URL及渲染View
        player.setUp(videoUrl, true, "");

        // Playback starts on its own only on Wi-Fi; otherwise showWifiWarning either shows a toast
        // or asks the user to confirm.
        if (NetUtil.isWifiConnected(this)) {
            player.startPlayLogic();
        } else {
            showWifiWarning();
        }
    }

    /**
     * 加载封面图
     *
     * @param url 图片地址
     */
    public static void loadCoverImage(Context context, String url, ImageView imageView, long frame) {
        // OPTION_CLOSEST asks MediaMetadataRetriever for the frame nearest the requested time,
        // rather than the nearest sync frame.
        RequestOptions options = RequestOptions.frameOf(frame);
        options.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        // The transformation returns the bitmap unchanged. Its only effect is to add to Glide's
        // disk cache key.
        options.transform(new BitmapTransformation() {
            @Override
            public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                return toTransform;
            }

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    // The key is the package name plus "RotateTransform". If encoding fails, the
                    // exception is only printed and nothing is added to the key.
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    private void setListeners() {
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitActivity(EmptyControlVideoActivity.this);
            }
        });

        gestureView.setOnSwipeListener(new VideoGestureView.OnSwipeListener() {
            @Override
            public void onSwipe(float dy) {
                // The background fades as the swipe grows and is clamped to the range 0.3 to 1.
                // For dy 250 the alpha is 1 - 0.5 = 0.5, dy 450 gives 0.1, which is raised to 0.3,
                // and a negative dy gives more than 1, which is capped at 1.
                float percent = 1 - dy / 500;
                if (percent < 0.3) {
                    percent = 0.3f;
                }
                if (percent > 1) {
                    percent = 1.0f;
                }

                backgroundLayout.setAlpha(percent);
            }

            @Override
            public void onSwipeReset() {
                backgroundLayout.setAlpha(1.0f);
            }

            @Override
            public void onSwipeDismiss() {
                exitActivity(EmptyControlVideoActivity.this);
            }
        });

        // SampleListener calls onLoadingChanged(false) when preparing starts, which shows the
        // wheel, and true once prepared, which hides it. It calls onExit when the video completes.
        player.setVideoAllCallBack(new SampleListener(new SampleListener.CallbackInterface() {
            @Override
            public void onLoadingChanged(boolean isPlaying) {
                if (isPlaying) {
                    progressWheel.setVisibility(View.GONE);
                } else {
                    progressWheel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onExit() {
                exitActivity(EmptyControlVideoActivity.this);
            }
        }));
    }

    /**
     * 设置全屏FLAG
     */
    private void setupFullscreenWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // KitKat以上，导航栏半透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later the navigation bar is also made translucent, on top of the
            // fullscreen flag.
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            );
        }
    }

    /**
     * 点击遮罩，执行动画
     */
    private void finishWithAnimation() {
        // Setting the background to fully transparent first keeps the dark backdrop out of the
        // exit animation. overridePendingTransition after finish uses no enter animation and the
        // exit animation resource.
        backgroundLayout.setAlpha(0);
        finish();
        overridePendingTransition(0, R.anim.video_emptycontrol_exit_anim);
    }

    /**
     * 无网络时提示，非WiFi时弹窗确认是否播放
     */
    public void showWifiWarning() {
        // With no network at all, only a toast is shown and the method returns; the player is not
        // started and the activity stays open.
        if (!NetworkUtils.isAvailable(this)) {
            Toast.makeText(this, getResources().getString(com.shuyu.gsyvideoplayer.R.string.no_net), Toast.LENGTH_LONG).show();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(com.shuyu.gsyvideoplayer.R.string.tips_not_wifi));
        builder.setPositiveButton(getResources().getString(com.shuyu.gsyvideoplayer.R.string.tips_not_wifi_confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Confirming starts playback anyway; the negative button leaves the
                        // activity instead.
                        player.startPlayLogic();
                    }
                });

        builder.setNegativeButton(getResources().getString(com.shuyu.gsyvideoplayer.R.string.tips_not_wifi_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        exitActivity(EmptyControlVideoActivity.this);
                    }
                });
        builder.create().show();
    }



    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases this activity's player after the superclass teardown; orientationUtils is
        // released only when it was assigned.
        player.release();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Clearing the callback first means no callback fired during the release below can reach
        // this activity's loading or exit handlers.
        player.setVideoAllCallBack(null);
        GSYVideoManager.releaseAllVideos();
        finishWithAnimation();
    }
}
