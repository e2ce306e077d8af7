// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer), not served by any registry here: the
// player's controls. It binds the widgets of the layout by the ids below (each may be missing),
// shows them per state, hides them after a while of playing, and turns swipes on the surface into
// seek, volume and brightness changes.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

public abstract class GSYVideoControlView extends GSYVideoView implements View.OnClickListener,
        View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    protected View mStartButton;
    protected ViewGroup mThumbImageViewLayout;
    protected View mThumbImageView;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected TextView mTitleTextView;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected SeekBar mProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected View mLoadingProgressBar;

    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected boolean mTouchingProgressBar;
    protected boolean mFirstTouch;
    protected boolean mIsTouchWiget = true;
    protected boolean mIsTouchWigetFull = true;
    protected boolean mNeedLockFull;
    protected int mDismissControlTime = 2500;
    protected int mThreshold = 80;
    protected float mDownX;
    protected float mDownY;
    protected int mDownPosition;
    protected int mSeekTimePosition;
    protected int mGestureDownVolume;
    protected float mBrightnessData = -1;

    private long lastTapTime;

    private final Runnable dismissControlTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_ERROR
                    && mCurrentState != CURRENT_STATE_AUTO_COMPLETE) {
                hideAllWidget();
            }
        }
    };

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                setTextAndProgress();
                postDelayed(this, 300);
            }
        }
    };

    public GSYVideoControlView(Context context) {
        super(context);
    }

    public GSYVideoControlView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYVideoControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mStartButton = findViewById(R.id.start);
        mThumbImageViewLayout = (ViewGroup) findViewById(R.id.thumb);
        mTopContainer = (ViewGroup) findViewById(R.id.layout_top);
        mBottomContainer = (ViewGroup) findViewById(R.id.layout_bottom);
        mBackButton = (ImageView) findViewById(R.id.back);
        mFullscreenButton = (ImageView) findViewById(R.id.fullscreen);
        mTitleTextView = (TextView) findViewById(R.id.title);
        mCurrentTimeTextView = (TextView) findViewById(R.id.current);
        mTotalTimeTextView = (TextView) findViewById(R.id.total);
        mProgressBar = (SeekBar) findViewById(R.id.progress);
        mBottomProgressBar = (ProgressBar) findViewById(R.id.bottom_progressbar);
        mLoadingProgressBar = findViewById(R.id.loading);

        if (mStartButton != null) {
            mStartButton.setOnClickListener(this);
        }
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setOnClickListener(this);
        }
        if (mTextureViewContainer != null) {
            mTextureViewContainer.setOnClickListener(this);
            mTextureViewContainer.setOnTouchListener(this);
        }
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(this);
        }
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        boolean set = super.setUp(url, cacheWithPlay, title);
        if (set && mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
        return set;
    }

    @Override
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        removeCallbacks(progressTask);
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                resetProgressAndTime();
                removeCallbacks(dismissControlTask);
                break;
            case CURRENT_STATE_PREPAREING:
                resetProgressAndTime();
                changeUiToPreparingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                post(progressTask);
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                setTextAndProgress();
                removeCallbacks(dismissControlTask);
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                removeCallbacks(dismissControlTask);
                if (mProgressBar != null) {
                    mProgressBar.setProgress(100);
                }
                if (mBottomProgressBar != null) {
                    mBottomProgressBar.setProgress(100);
                }
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
            default:
                break;
        }
        updateStartImage();
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void changeUiToNormal() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    protected void changeUiToPreparingShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    protected void changeUiToPlayingShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    protected void changeUiToPauseShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    protected void changeUiToPlayingBufferingShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
    }

    protected void changeUiToCompleteShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    protected void changeUiToError() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    /** Hides the controls, leaving the thin progress line while playing. */
    protected void hideAllWidget() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            setViewShowState(mBottomProgressBar, VISIBLE);
        }
    }

    /** A tap on the surface: show the controls when hidden, hide them when shown. */
    protected void onClickUiToggle() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            return;
        }
        if (mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE
                && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            hideAllWidget();
        } else {
            setStateAndUi(mCurrentState);
        }
    }

    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? R.drawable.video_click_pause_selector : R.drawable.video_click_play_selector);
        }
    }

    protected void startDismissControlViewTimer() {
        removeCallbacks(dismissControlTask);
        postDelayed(dismissControlTask, mDismissControlTime);
    }

    protected void cancelDismissControlViewTimer() {
        removeCallbacks(dismissControlTask);
    }

    protected void resetProgressAndTime() {
        if (mProgressBar != null) {
            mProgressBar.setProgress(0);
        }
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgress(0);
        }
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(0));
        }
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setText(CommonUtil.stringForTime(0));
        }
    }

    protected void setTextAndProgress() {
        int position = getCurrentPositionWhenPlaying();
        int duration = getDuration();
        int progress = duration > 0 ? (int) (position * 100L / duration) : 0;
        if (!mTouchingProgressBar && mProgressBar != null) {
            mProgressBar.setProgress(progress);
        }
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgress(progress);
        }
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(position));
        }
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setText(CommonUtil.stringForTime(duration));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mStartButton) {
            clickStartIcon();
        } else if (v == mThumbImageViewLayout) {
            if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickStartThumb(mOriginUrl, mTitle, this);
                }
                clickStartIcon();
            }
        } else if (v == mTextureViewContainer) {
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickBlankFullscreen(mOriginUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickBlank(mOriginUrl, mTitle, this);
                }
            }
            startDismissControlViewTimer();
        }
    }

    /** Start button: play from idle, pause while playing, resume when paused. */
    protected void clickStartIcon() {
        if (TextUtils.isEmpty(mUrl)) {
            Toast.makeText(getContext().getApplicationContext(), R.string.no_url, Toast.LENGTH_SHORT).show();
            return;
        }
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
            startButtonLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickStopFullscreen(mOriginUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickResumeFullscreen(mOriginUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
                }
            }
            if (isCurrentMediaListener()) {
                onVideoResume();
            } else {
                startButtonLogic();
            }
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButtonLogic();
        }
    }

    protected void startButtonLogic() {
        if (mVideoAllCallBack != null) {
            if (mCurrentState == CURRENT_STATE_ERROR) {
                mVideoAllCallBack.onClickStartError(mOriginUrl, mTitle, this);
            } else {
                mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
            }
        }
        prepareVideo();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v != mTextureViewContainer) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchSurfaceDown(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - mDownX;
                float deltaY = y - mDownY;
                float absDeltaX = Math.abs(deltaX);
                float absDeltaY = Math.abs(deltaY);
                boolean canTouch = mIfCurrentIsFullscreen ? mIsTouchWigetFull : mIsTouchWiget;
                if (canTouch && mFirstTouch && !mChangePosition && !mChangeVolume && !mBrightness
                        && (absDeltaX > mThreshold || absDeltaY > mThreshold)) {
                    cancelDismissControlViewTimer();
                    touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
                    mFirstTouch = false;
                }
                touchSurfaceMove(deltaX, deltaY, y);
                break;
            case MotionEvent.ACTION_UP:
                boolean plainTap = !mChangePosition && !mChangeVolume && !mBrightness;
                long now = SystemClock.uptimeMillis();
                if (plainTap && now - lastTapTime < ViewConfiguration.getDoubleTapTimeout()) {
                    lastTapTime = 0;
                    touchDoubleUp();
                } else {
                    if (plainTap) {
                        lastTapTime = now;
                    }
                    touchSurfaceUp();
                }
                startDismissControlViewTimer();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A parent took the gesture over: drop this one without applying it.
                mChangePosition = false;
                mChangeVolume = false;
                mBrightness = false;
                mTouchingProgressBar = false;
                dismissProgressDialog();
                dismissVolumeDialog();
                dismissBrightnessDialog();
                break;
            default:
                break;
        }
        return false;
    }

    protected void touchSurfaceDown(float x, float y) {
        mTouchingProgressBar = true;
        mDownX = x;
        mDownY = y;
        mChangeVolume = false;
        mChangePosition = false;
        mBrightness = false;
        mFirstTouch = true;
    }

    /** Decides what a swipe changes: sideways the position, upright brightness (left) or volume (right). */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        if (absDeltaX >= mThreshold) {
            if (mCurrentState != CURRENT_STATE_ERROR && getDuration() > 0) {
                mChangePosition = true;
                mDownPosition = getCurrentPositionWhenPlaying();
            }
        } else {
            if (mDownX < width * 0.5f) {
                mBrightness = true;
                Activity activity = CommonUtil.scanForActivity(getContext());
                mBrightnessData = activity == null ? 0.5f : activity.getWindow().getAttributes().screenBrightness;
            } else {
                mChangeVolume = true;
                mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }
        }
    }

    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int height = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
        if (mChangePosition) {
            int totalTimeDuration = getDuration();
            mSeekTimePosition = (int) (mDownPosition + deltaX * totalTimeDuration / width);
            mSeekTimePosition = Math.max(0, Math.min(mSeekTimePosition, totalTimeDuration));
            showProgressDialog(deltaX, CommonUtil.stringForTime(mSeekTimePosition), mSeekTimePosition,
                    CommonUtil.stringForTime(totalTimeDuration), totalTimeDuration);
        } else if (mChangeVolume) {
            int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int change = (int) (-deltaY * 3 * max / height);
            int volume = Math.max(0, Math.min(max, mGestureDownVolume + change));
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            showVolumeDialog(-deltaY, max > 0 ? volume * 100 / max : 0);
        } else if (mBrightness) {
            float start = mBrightnessData < 0 ? 0.5f : mBrightnessData;
            float brightness = Math.max(0.01f, Math.min(1f, start - deltaY * 3 / height));
            Activity activity = CommonUtil.scanForActivity(getContext());
            if (activity != null) {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.screenBrightness = brightness;
                activity.getWindow().setAttributes(lp);
            }
            showBrightnessDialog(brightness);
        }
    }

    /** Finger lifted: applies a swipe, or toggles the controls on a plain tap. */
    protected void touchSurfaceUp() {
        if (mChangePosition) {
            if (getDuration() > 0 && isCurrentMediaListener()) {
                GSYVideoManager.instance().seekTo(mSeekTimePosition);
                setTextAndProgress();
            }
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                mVideoAllCallBack.onTouchScreenSeekPosition(mOriginUrl, mTitle, this);
            }
        } else if (mChangeVolume) {
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                mVideoAllCallBack.onTouchScreenSeekVolume(mOriginUrl, mTitle, this);
            }
        } else if (mBrightness) {
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                mVideoAllCallBack.onTouchScreenSeekLight(mOriginUrl, mTitle, this);
            }
        } else {
            onClickUiToggle();
        }
        mTouchingProgressBar = false;
        dismissProgressDialog();
        dismissVolumeDialog();
        dismissBrightnessDialog();
    }

    /** Two quick taps pause or resume. */
    protected void touchDoubleUp() {
        if (!mHadPlay) {
            return;
        }
        clickStartIcon();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = true;
        cancelDismissControlViewTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            if (mIfCurrentIsFullscreen) {
                mVideoAllCallBack.onClickSeekbarFullscreen(mOriginUrl, mTitle, this);
            } else {
                mVideoAllCallBack.onClickSeekbar(mOriginUrl, mTitle, this);
            }
        }
        int duration = getDuration();
        if (duration > 0 && isCurrentMediaListener()) {
            GSYVideoManager.instance().seekTo((long) seekBar.getProgress() * duration / 100);
        }
        mTouchingProgressBar = false;
        startDismissControlViewTimer();
    }

    protected abstract void showProgressDialog(float deltaX, String seekTime, int seekTimePosition,
                                               String totalTime, int totalTimeDuration);

    protected abstract void dismissProgressDialog();

    protected abstract void showVolumeDialog(float deltaY, int volumePercent);

    protected abstract void dismissVolumeDialog();

    protected abstract void showBrightnessDialog(float percent);

    protected abstract void dismissBrightnessDialog();

    /** Puts a cover view over the surface, shown until playback starts. */
    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout != null && view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mThumbImageView = view;
            mThumbImageViewLayout.removeAllViews();
            mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public View getThumbImageView() {
        return mThumbImageView;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public int getDismissControlTime() {
        return mDismissControlTime;
    }

    public void setDismissControlTime(int dismissControlTime) {
        mDismissControlTime = dismissControlTime;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
        mIsTouchWigetFull = isTouchWigetFull;
    }

    /**
     * This stub only stores the flag, and nothing in it reads the flag, so no lock button ever
     * appears. GSYVideoPlayer's own control view uses it to show a lock button in fullscreen, and
     * while that lock is on it blocks touches on the controls.
     */
    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(dismissControlTask);
        removeCallbacks(progressTask);
    }
}
