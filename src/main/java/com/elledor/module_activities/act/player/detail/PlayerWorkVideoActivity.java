/*
 * Full-screen activity that plays one video from a video address and cover image passed in the
 * launching intent, built on the GSY video player base activity. onCreate reads the extras, then
 * asks the base class to build the player from getGSYVideoOptionBuilder, which reads those values.
 * Automatic rotation and the full-screen button are switched off, and the player is released in
 * onDestroy.
 */
package com.elledor.module_activities.act.player.detail;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.elledor.module_activities.R;
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

@Route(path = "/act/workVideo")
public class PlayerWorkVideoActivity extends GSYBaseActivityDetail {

    @BindView(3505)
    public StandardGSYVideoPlayer videoPlayer;
    public String videoUrl, coverUrl;

    @Override
    public boolean getDetailOrientationRotateAuto() {
        return false;
    }

    @Override
    public void clickForFullScreen() {

    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // A new ImageView is made on each call. Glide fills it with the cover asynchronously, and
        // FIT_XY stretches the image to the view's size.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(this).load(coverUrl).into(imageView);
        return new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setUrl(videoUrl)
                .setCacheWithPlay(false)
                .setRotateWithSystem(false)
                .setVideoTitle("")
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true);
    }

    @Override
    public GSYBaseVideoPlayer getGSYVideoPlayer() {
        return videoPlayer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.act_activity_player_work_video);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Binds after setContentView so the player view exists. It is bound before the extras
        // check, so onDestroy can still release it when the activity finishes early.
        ButterKnife.bind(this);

        if (getIntent().getExtras() != null) {
            // Extras that are present but lack url or cover leave that field null.
            videoUrl = getIntent().getStringExtra("url");
            coverUrl = getIntent().getStringExtra("cover");
        } else {
            finish();
            return;
        }

        // Runs after the extras are read, because the builder uses videoUrl and coverUrl.
        initVideoBuilderMode();

        orientationUtils.setRotateWithSystem(false);

        videoPlayer.getFullscreenButton().setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoPlayer.release();
    }
}
