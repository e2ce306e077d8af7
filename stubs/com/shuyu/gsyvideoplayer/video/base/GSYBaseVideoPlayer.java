// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer), not served by any registry here: the
// fullscreen part. Going fullscreen makes a second player of the same class (its (Context, Boolean)
// constructor), lays it over the activity's content and hands playback to it; going back removes it
// and hands playback back to the inline player.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

public abstract class GSYBaseVideoPlayer extends GSYVideoControlView {

    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand = false;
    protected boolean mShowFullAnimation = true;
    protected boolean mRotateWithSystem = true;
    protected boolean mActionBar = false;
    protected boolean mStatusBar = false;
    /** 0 = the default icon. No initialiser: init() reads them before field initialisers run. */
    protected int mEnlargeImageRes;
    protected int mShrinkImageRes;

    /** On a fullscreen copy: the inline player it came from. */
    protected GSYBaseVideoPlayer mSmallPlayer;
    /** On an inline player: the requested orientation before going fullscreen. */
    protected int mOrientationBeforeFull = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        if (mFullscreenButton != null) {
            mFullscreenButton.setImageResource(mIfCurrentIsFullscreen ? getShrinkImageRes() : getEnlargeImageRes());
            if (mIfCurrentIsFullscreen) {
                mFullscreenButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackFullscreen();
                    }
                });
            }
        }
        if (mBackButton != null && mIfCurrentIsFullscreen) {
            mBackButton.setVisibility(VISIBLE);
            mBackButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackFullscreen();
                }
            });
        }
    }

    public int getEnlargeImageRes() {
        return mEnlargeImageRes == 0 ? R.drawable.video_enlarge : mEnlargeImageRes;
    }

    public void setEnlargeImageRes(int enlargeImageRes) {
        mEnlargeImageRes = enlargeImageRes;
    }

    public int getShrinkImageRes() {
        return mShrinkImageRes == 0 ? R.drawable.video_shrink : mShrinkImageRes;
    }

    public void setShrinkImageRes(int shrinkImageRes) {
        mShrinkImageRes = shrinkImageRes;
    }

    /**
     * Shows this video over the whole activity.
     *
     * @param actionBar hide the action bar while fullscreen
     * @param statusBar hide the status bar while fullscreen
     * @return the fullscreen player, or null when it could not be made
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null || mIfCurrentIsFullscreen) {
            return null;
        }
        View content = activity.findViewById(android.R.id.content);
        if (!(content instanceof ViewGroup)) {
            return null;
        }
        GSYVideoManager.backFromWindowFull(activity);
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, true);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // mActionBar is only stored. The library hides the support action bar when entering
        // fullscreen, but this stub leaves it showing. It also adds the copy at once with no
        // animation, whatever mShowFullAnimation says.
        mActionBar = actionBar;
        mStatusBar = statusBar;
        cloneParams(this, full);
        full.mSmallPlayer = this;
        ((ViewGroup) content).addView(full, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (mLockLand) {
            mOrientationBeforeFull = activity.getRequestedOrientation();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().setLastListener(this);
            GSYVideoManager.instance().setListener(full);
        }
        full.setStateAndUi(mCurrentState);
        if (full.mVideoAllCallBack != null) {
            full.mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, full);
        }
        return full;
    }

    /** Copies the source and settings into the fullscreen copy; subclasses add their own. */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mOriginUrl = from.mOriginUrl;
        to.mUrl = from.mUrl;
        to.mTitle = from.mTitle;
        to.mCache = from.mCache;
        to.mLooping = from.mLooping;
        to.mSpeed = from.mSpeed;
        to.mMapHeadData.putAll(from.mMapHeadData);
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mSeekOnStart = from.mSeekOnStart;
        to.mCurrentPosition = from.mCurrentPosition;
        to.mHadPlay = from.mHadPlay;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mRotateViewAuto = from.mRotateViewAuto;
        to.mLockLand = from.mLockLand;
        to.mShowFullAnimation = from.mShowFullAnimation;
        to.mRotateWithSystem = from.mRotateWithSystem;
        to.mDismissControlTime = from.mDismissControlTime;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mIsTouchWigetFull = from.mIsTouchWigetFull;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mEnlargeImageRes = from.mEnlargeImageRes;
        to.mShrinkImageRes = from.mShrinkImageRes;
        if (to.mTitleTextView != null) {
            to.mTitleTextView.setText(from.mTitle);
        }
        if (to.mFullscreenButton != null) {
            to.mFullscreenButton.setImageResource(to.getShrinkImageRes());
        }
    }

    /** On the fullscreen copy: removes it and gives playback back to the inline player. */
    @Override
    public void onBackFullscreen() {
        if (!mIfCurrentIsFullscreen) {
            return;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        GSYBaseVideoPlayer small = mSmallPlayer;
        mSmallPlayer = null;
        if (small == null) {
            return;
        }
        Activity activity = CommonUtil.scanForActivity(getContext());
        if (activity != null) {
            // Only the status-bar flag and the orientation are restored here. The action bar was
            // never hidden on entry, so nothing is shown again.
            if (small.mStatusBar) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (small.mLockLand) {
                activity.setRequestedOrientation(small.mOrientationBeforeFull);
            }
        }
        small.mCurrentPosition = getCurrentPositionWhenPlaying();
        small.mHadPlay = mHadPlay;
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().setListener(small);
            GSYVideoManager.instance().setLastListener(null);
        }
        small.setStateAndUi(mCurrentState);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, small);
        }
    }

    public boolean isRotateViewAuto() {
        return mRotateViewAuto;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public boolean isLockLand() {
        return mLockLand;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public boolean isShowFullAnimation() {
        return mShowFullAnimation;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public boolean isRotateWithSystem() {
        return mRotateWithSystem;
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
        mRotateWithSystem = rotateWithSystem;
    }
}
