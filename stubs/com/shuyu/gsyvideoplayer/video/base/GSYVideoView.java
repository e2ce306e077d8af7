// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer), not served by any registry here. This is
// the player view's playback state: it asks GSYVideoManager to prepare, start, pause and release,
// and moves through the states below as the manager reports back. No frames are rendered.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.HashMap;
import java.util.Map;

public abstract class GSYVideoView extends FrameLayout implements GSYMediaPlayerListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = -1;
    protected int mPlayPosition = -22;
    protected int mBackUpPlayingBufferState = -1;
    protected long mSeekOnStart = -1;
    protected long mCurrentPosition;
    protected long mSaveChangeViewTIme = 0;
    protected float mSpeed = 1;
    protected boolean mLooping = false;
    protected boolean mIfCurrentIsFullscreen = false;
    protected boolean mHadPlay = false;
    protected boolean mCache = false;

    protected Context mContext;
    protected AudioManager mAudioManager;
    protected String mPlayTag = "";
    protected String mUrl;
    protected String mOriginUrl;
    protected String mTitle;
    protected Map<String, String> mMapHeadData = new HashMap<>();
    protected VideoAllCallBack mVideoAllCallBack;

    /** Where the video surface would go. */
    protected ViewGroup mTextureViewContainer;

    protected AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Another app took the sound for good: stop being the one that plays.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                // Only a permanent loss of audio focus is acted on in this stub. GSYVideoPlayer
                // also responds to transient losses and to focus coming back, which are ignored
                // here.
                onVideoPause();
            }
        }
    };

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        mContext = context;
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
        mTextureViewContainer = (ViewGroup) findViewById(R.id.surface_container);
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /** Layout inflated into the player. */
    public abstract int getLayoutId();

    /** Shows the given state on the widgets. */
    protected abstract void setStateAndUi(int state);

    /**
     * Sets the source.
     *
     * @return false when this source is already playing here
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (isCurrentMediaListener() && url != null && url.equals(mOriginUrl)
                && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            return false;
        }
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().releaseMediaPlayer();
            GSYVideoManager.instance().setListener(null);
        }
        mCache = cacheWithPlay;
        mOriginUrl = url;
        mUrl = url;
        mTitle = title;
        mCurrentPosition = 0;
        mHadPlay = false;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title, Map<String, String> mapHeadData) {
        if (mapHeadData != null) {
            mMapHeadData.clear();
            mMapHeadData.putAll(mapHeadData);
        }
        return setUp(url, cacheWithPlay, title);
    }

    /** Begins preparing the source, telling the callback first. */
    protected void prepareVideo() {
        if (mVideoAllCallBack != null) {
            Debuger.printfLog("onStartPrepared");
            mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        }
        startPrepare();
    }

    /** Takes over the shared manager and asks it to open the source. */
    public void startPrepare() {
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.listener() != null && manager.listener() != this) {
            manager.listener().onCompletion();
        }
        manager.setListener(this);
        manager.setPlayTag(mPlayTag);
        manager.setPlayPosition(mPlayPosition);
        mAudioManager.requestAudioFocus(onAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        mBackUpPlayingBufferState = -1;
        manager.prepare(mUrl, mMapHeadData, mLooping, mSpeed, mCache, null);
        setStateAndUi(CURRENT_STATE_PREPAREING);
    }

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        GSYVideoManager.instance().start();
        if (mSeekOnStart > 0) {
            GSYVideoManager.instance().seekTo(mSeekOnStart);
            mSeekOnStart = 0;
        }
        mHadPlay = true;
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            Debuger.printfLog("onPrepared");
            mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }
    }

    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        mSaveChangeViewTIme = 0;
        if (mTextureViewContainer != null && mTextureViewContainer.getChildCount() > 0) {
            mTextureViewContainer.removeAllViews();
        }
        if (!mIfCurrentIsFullscreen) {
            GSYVideoManager.instance().setLastListener(null);
        }
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        releaseNetWorkState();
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            Debuger.printfLog("onAutoComplete");
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
    }

    @Override
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
        mSaveChangeViewTIme = 0;
        if (mTextureViewContainer != null && mTextureViewContainer.getChildCount() > 0) {
            mTextureViewContainer.removeAllViews();
        }
        if (!mIfCurrentIsFullscreen) {
            GSYVideoManager.instance().setListener(null);
            GSYVideoManager.instance().setLastListener(null);
        }
        GSYVideoManager.instance().setCurrentVideoHeight(0);
        GSYVideoManager.instance().setCurrentVideoWidth(0);
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        releaseNetWorkState();
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null) {
            Debuger.printfLog("onPlayError");
            mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
        }
    }

    @Override
    public void onBackFullscreen() {
    }

    @Override
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            if (isCurrentMediaListener()) {
                mCurrentPosition = GSYVideoManager.instance().getCurrentPosition();
                GSYVideoManager.instance().pause();
            }
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    @Override
    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE && isCurrentMediaListener()) {
            GSYVideoManager.instance().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** Playing here has no network watcher of its own to stop; kept for the subclasses' calls. */
    protected void releaseNetWorkState() {
    }

    protected boolean isCurrentMediaListener() {
        return GSYVideoManager.instance().listener() == this;
    }

    /** Position in ms, or the last one seen when this view does not own playback. */
    public int getCurrentPositionWhenPlaying() {
        if (isCurrentMediaListener() && (mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PAUSE || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START)) {
            mCurrentPosition = GSYVideoManager.instance().getCurrentPosition();
        }
        return (int) mCurrentPosition;
    }

    /** Length in ms, 0 when unknown. */
    public int getDuration() {
        return isCurrentMediaListener() ? (int) GSYVideoManager.instance().getDuration() : 0;
    }

    /** Stops playback if this view owns it. */
    public void release() {
        mSaveChangeViewTIme = 0;
        if (isCurrentMediaListener()) {
            GSYVideoManager.releaseAllVideos();
        }
        mHadPlay = false;
    }

    /** Size the render view takes in its container: the video's own size unless the type fills. */
    public int getTextureParams() {
        boolean typeChanged = GSYVideoType.getShowType() != GSYVideoType.SCREEN_TYPE_DEFAULT;
        return typeChanged ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isInPlayingState() {
        return mCurrentState >= 0 && mCurrentState != CURRENT_STATE_NORMAL
                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE && mCurrentState != CURRENT_STATE_ERROR;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void setIfCurrentIsFullscreen(boolean ifCurrentIsFullscreen) {
        mIfCurrentIsFullscreen = ifCurrentIsFullscreen;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().setSpeed(speed);
        }
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUrl() {
        return mOriginUrl;
    }
}
