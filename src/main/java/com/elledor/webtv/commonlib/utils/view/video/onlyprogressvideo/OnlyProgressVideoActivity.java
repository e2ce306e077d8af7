/*
 * Full-screen page, opened through its router path, that plays one video URL passed in the intent,
 * with an optional cover image, and closes by swipe, tap or back. onCreate fixes the order: window
 * flags before setContentView, then intent extras, view binding, listeners, and last the player
 * setup, which needs both the URL and the bound views. Playback starts at once only on Wi-Fi;
 * otherwise a dialog asks first. The shared GSYVideoManager follows the page lifecycle, and swipe
 * progress fades the background layer.
 */
package com.elledor.webtv.commonlib.utils.view.video.onlyprogressvideo;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.utils.view.video.emptyvideo.EmptyControlVideoActivity;
import com.elledor.webtv.commonlib.utils.view.video.listener.SampleListener;
import com.elledor.webtv.commonlib.utils.view.video.view.ProgressWheel;
import com.elledor.webtv.commonlib.utils.view.video.view.VideoGestureView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * 视频播放界面
 * 功能包括：
 * 1.视频播放
 * 2.背景跟随滑动
 */
@Route(path = "/player/videoOnlyProgress")
public class OnlyProgressVideoActivity extends AppCompatActivity {
    public OnlyProgressVideo player;

    public FrameLayout bgLayout;

    public RelativeLayout rootLayout;

    public VideoGestureView gestureView;

    public ProgressWheel progressWheel;

    /**
     * Callers put the video and cover URLs under these extra keys, and readIntentExtras reads them
     * back.
     */
    public static final String INTENT_KEY_VIDEO_URL = "IntentKey_VideoUrl";

    public static final String INTENT_KEY_VIDEO_COVER = "IntentKey_VideoCover";

    /**
     * After readIntentExtras this is never null, because a missing extra becomes an empty string.
     * coverUrl, by contrast, may stay null.
     */
    public String videoUrl = "";

    public String coverUrl = "";

    public OrientationUtils orientationUtils;

    /**
     * Swipe dismiss, the player's exit callback and the cancel button of the Wi-Fi dialog all
     * close the page through this entry, so each of them fades out the same way.
     */
    public static void exit(OnlyProgressVideoActivity activity){
        activity.finishWithAnimation();
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The video pauses while the page is out of sight (home, another app) and goes on in
        // onResume.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    @TargetApi(19)
    public void onDestroy() {
        // This releases every video held by the shared manager, not only this page's player. The
        // null check covers the case where no OrientationUtils was ever set.
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    private void finishWithAnimation() {
        // The background is hidden at once. overridePendingTransition is called after finish() so
        // that the exit animation replaces the default close transition for this close.
        bgLayout.setAlpha(0);
        finish();
        overridePendingTransition(0, R.anim.video_emptycontrol_exit_anim);
    }

    private void initPlayer() {
        // Needs videoUrl, coverUrl and the bound player, so it runs last in onCreate.
        ImageView imageView = new ImageView(this);

        // With no cover URL, the video's default frame is taken as the cover, as
        // EmptyControlVideoActivity does: Glide reads it off the main thread, and a missing or
        // unreadable video leaves the cover empty.
        if (coverUrl == null || coverUrl.length() == 0) {
            EmptyControlVideoActivity.loadCoverImage(this, videoUrl, imageView, VideoDecoder.DEFAULT_FRAME);
            player.setThumbImageView(imageView);
        } else {
            // A non-empty cover URL is loaded by Glide with default options.
            Glide.with(this).load(coverUrl).apply(new RequestOptions()).into(imageView);
        }

        player.setThumbImageView(imageView);

        // Auto-rotation is off, and fullscreen stays locked to landscape.
        player.setRotateViewAuto(false);
        player.setLockLand(true);

        //设置返回按键功能
        player.getBackButton().setOnClickListener(v -> onBackClick(v));

        //设置全屏按键功能
        player.getFullscreenButton().setOnClickListener(v -> onFullscreenClick(v));

        // true asks the library to cache while playing, and the title is left empty.
        player.setUp(videoUrl, true, "");

        // Autoplay happens only on Wi-Fi; on mobile data or with no network, showWifiWarning
        // decides what happens.
        if (NetUtil.isWifiConnected(this)) {
            player.startPlayLogic();
        } else {
            showWifiWarning();
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        videoUrl = intent.getStringExtra(INTENT_KEY_VIDEO_URL);
        if (videoUrl == null) {
            videoUrl = "";
        }
        coverUrl = intent.getStringExtra(INTENT_KEY_VIDEO_COVER);
    }

    private void bindViews() {
        // Each cast must match the view type in activity_only_progress, or startup throws
        // ClassCastException. An id that is missing yields null, which fails later in
        // setListeners.
        player = (OnlyProgressVideo) findViewById(R.id.video_player);
        bgLayout = (FrameLayout) findViewById(R.id.video_rl_bg);
        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        gestureView = (VideoGestureView) findViewById(R.id.video_gesture);
        progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);
    }

    private void onBackClick(View v) {
        //先返回正常状态
        if (!GSYVideoManager.backFromWindowFull(OnlyProgressVideoActivity.this)) {
            finish();
        }
    }

    private void onFullscreenClick(View view) {
        // false, false: the fullscreen window shows neither the action bar nor the status bar.
        player.startWindowFullscreen(this, false, false);
    }

    private void onRootClick(View _view) {
        finishWithAnimation();
    }

    private void setListeners() {

        // A tap on the root layout that no child view consumes closes the page with the fade.
        rootLayout.setOnClickListener(view -> onRootClick(view));

        gestureView.setOnSwipeListener(new VideoGestureView.OnSwipeListener() {

            @Override
            public void onSwipe(float percent) {
                // Alpha falls linearly with swipe percent: 0 gives 1 and 250 gives 0.5. At 350 or
                // more it is clamped to 0.3, so the background never fully vanishes mid-swipe, and
                // a negative percent, which would exceed 1, is clamped back to 1.
                float alpha = 1 - (percent / 500);
                if (alpha < 0.3) {
                    alpha = 0.3f;
                }
                if (alpha > 1) {
                    alpha = 1;
                }
                bgLayout.setAlpha(alpha);
            }

            @Override
            public void onSwipeReset() {
                bgLayout.setAlpha(1);
            }

            @Override
            public void onSwipeDismiss() {
                exit(OnlyProgressVideoActivity.this);
            }
        });

        player.setVideoAllCallBack(new SampleListener(new SampleListener.CallbackInterface() {
            @Override
            public void onLoadingChanged(boolean isPlaying) {
                // The loading wheel is hidden while playing is reported and shown otherwise.
                if (isPlaying) {
                    progressWheel.setVisibility(View.GONE);
                } else {
                    progressWheel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onExit() {
                exit(OnlyProgressVideoActivity.this);
            }
        }));
    }

    private void setWindowFlags() {
        // Must run before setContentView, because requestWindowFeature throws once content has
        // been set. Translucent navigation is requested only from API 19 up, where the flag
        // exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindowFlags();
        setContentView(R.layout.activity_only_progress);
        readIntentExtras();
        bindViews();
        setListeners();
        initPlayer();
    }

    public void showWifiWarning() {
        // With no network at all, only a toast appears and nothing plays or closes. Otherwise the
        // dialog lets the user play on mobile data or leave the page.
        if (!NetworkUtils.isAvailable(this)) {
            Toast.makeText(this, getResources().getString(com.shuyu.gsyvideoplayer.R.string.no_net), Toast.LENGTH_LONG).show();
            return;
        }
        //构建wifi状态的提示
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(getResources().getString(com.shuyu.gsyvideoplayer.R.string.tips_not_wifi));
        dialog.setPositiveButton(getResources().getString(com.shuyu.gsyvideoplayer.R.string.tips_not_wifi_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
                //点击继续播放
                player.startPlayLogic();
            }
        });
        dialog.setNegativeButton(getResources().getString(com.shuyu.gsyvideoplayer.R.string.tips_not_wifi_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                exit(OnlyProgressVideoActivity.this);
            }
        });
        dialog.create().show();
    }
}
