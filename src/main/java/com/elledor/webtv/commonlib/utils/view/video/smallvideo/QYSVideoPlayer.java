/*
 * List player for short videos that shows a length label and a play-count label over the cover.
 * The two strings are stored in fields and written into views found in init. showCoverInfo runs
 * after each setter and after every state change, and shows a label only while the player is in a
 * cover state and that label's text is non-empty. cloneParams hands both strings on to another
 * player of this type.
 */
package com.elledor.webtv.commonlib.utils.view.video.smallvideo;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.elledor.webtv.commonlib.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 *描　　述: 小视频列表播放器，封面上显示时长与播放次数
 *
 */
public class QYSVideoPlayer extends StandardGSYVideoPlayer {

    // No field initialisers: init() runs inside the super constructor, before they would.
    protected TextView playTimeView;
    protected TextView playNumView;
    protected String playTime;
    protected String playNum;

    public QYSVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public QYSVideoPlayer(Context context) {
        super(context);
    }

    public QYSVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // If the layout lacks these ids the fields stay null, and the setters skip setText.
        playTimeView = (TextView) findViewById(R.id.qys_play_time);
        playNumView = (TextView) findViewById(R.id.qys_play_num);
    }

    @Override
    public int getLayoutId() {
        return R.layout.qys_video_layout_small;
    }

    @Override
    public int getEnlargeImageRes() {
        return R.drawable.qy_video_to_fullscreen_selector;
    }

    @Override
    public int getShrinkImageRes() {
        return R.drawable.qy_video_to_normal_selector;
    }

    /**
     * 设置视频时长
     */
    public void setPlayTime(String time) {
        playTime = time;
        if (playTimeView != null) {
            playTimeView.setText(time);
        }
        showCoverInfo();
    }

    /**
     * 设置播放次数
     */
    public void setPlayNum(String num) {
        playNum = num;
        if (playNumView != null) {
            // Null or empty input clears the label; otherwise num is formatted into the
            // qys_video_play_num string.
            playNumView.setText(TextUtils.isEmpty(num) ? "" : getResources().getString(R.string.qys_video_play_num, num));
        }
        showCoverInfo();
    }

    /**
     * Length and play count belong to the cover: shown while it is, hidden while the video plays.
     */
    protected void showCoverInfo() {
        // Cover states are normal, auto-complete, error and -1; any other state, such as playing,
        // hides both labels.
        boolean cover = mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_AUTO_COMPLETE
                || mCurrentState == CURRENT_STATE_ERROR || mCurrentState == -1;
        // Example: in the normal state with playTime "03:20" the length shows; the same text while
        // playing gives GONE.
        setViewShowState(playTimeView, cover && !TextUtils.isEmpty(playTime) ? VISIBLE : GONE);
        setViewShowState(playNumView, cover && !TextUtils.isEmpty(playNum) ? VISIBLE : GONE);
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        showCoverInfo();
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        // Goes through the setters, so the target's views get the text and their visibility is
        // recomputed for the target's own state.
        if (from instanceof QYSVideoPlayer && to instanceof QYSVideoPlayer) {
            ((QYSVideoPlayer) to).setPlayTime(((QYSVideoPlayer) from).playTime);
            ((QYSVideoPlayer) to).setPlayNum(((QYSVideoPlayer) from).playNum);
        }
    }
}
