/*
 * Player view that replaces how playback starts and ends so that it can find its host Activity
 * behind wrapped contexts and toggle keep-screen-on on that window. startPrepare completes
 * whatever player the shared GSYVideoManager held, registers this one, takes transient audio focus
 * and starts preparing the URL. onCompletion and onAutoCompletion undo that work: they empty the
 * texture container, drop audio focus, clear keep-screen-on and release the network state.
 */
package com.elledor.webtv.commonlib.utils.view.video.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.WindowManager;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class SimpleGSYVideoPlayer extends StandardGSYVideoPlayer {
    public SimpleGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleGSYVideoPlayer(Context context) {
        super(context);
    }

    public SimpleGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    /**
     * scan for activity.
     */
    private static Activity scanForActivity(Context context) {
        // Unwraps ContextWrapper layers recursively, for example a theme wrapper around the
        // Activity, until it reaches an Activity. It returns null when no Activity is found.
        if (context == null)
            return null;
        else if (context instanceof Activity)
            return (Activity) context;
        else if (context instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        return null;
    }

    @Override
    public void onCompletion() {
        //make me normal first
        setStateAndUi(CURRENT_STATE_NORMAL);

        mSaveChangeViewTIme = 0;

        if (mTextureViewContainer.getChildCount() > 0) {
            mTextureViewContainer.removeAllViews();
        }

        // Only a view that is not fullscreen detaches the manager's listeners; a fullscreen
        // instance leaves them set.
        if (!mIfCurrentIsFullscreen) {
            GSYVideoManager.instance().setListener(null);
            GSYVideoManager.instance().setLastListener(null);
        }
        // Resetting the stored width and height to 0 leaves the manager with no video size after a
        // manual stop.
        GSYVideoManager.instance().setCurrentVideoHeight(0);
        GSYVideoManager.instance().setCurrentVideoWidth(0);

        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        scanForActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        releaseNetWorkState();
    }

    @Override
    public void onAutoCompletion() {
        // Unlike onCompletion, the state becomes AUTO_COMPLETE, and the current listener and video
        // size are kept. The completion callback fires only if this view is still the manager's
        // current media listener.
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);

        mSaveChangeViewTIme = 0;

        if (mTextureViewContainer.getChildCount() > 0) {
            mTextureViewContainer.removeAllViews();
        }

        if (!mIfCurrentIsFullscreen) {
            GSYVideoManager.instance().setLastListener(null);
        }
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        scanForActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        releaseNetWorkState();
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            Debuger.printfLog("onAutoComplete");
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
    }

    @Override
    public void startPrepare() {
        // Any previous player registered with the manager is completed first, so only one view
        // holds playback before this one registers itself.
        if (GSYVideoManager.instance().listener() != null) {
            GSYVideoManager.instance().listener().onCompletion();
        }
        GSYVideoManager.instance().setListener(this);
        GSYVideoManager.instance().setPlayTag(mPlayTag);
        GSYVideoManager.instance().setPlayPosition(mPlayPosition);
        mAudioManager.requestAudioFocus(onAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        scanForActivity(getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Clears the saved buffering state before the new prepare, then switches the UI to
        // preparing once the request has been issued.
        mBackUpPlayingBufferState = -1;
        GSYVideoManager.instance().prepare(mUrl, mMapHeadData, mLooping, mSpeed, true, null);
        setStateAndUi(CURRENT_STATE_PREPAREING);
    }
}
