/*
 * Extends the GSY standard player for the detail page with a play mode shared by all instances,
 * where LIVE swaps the time texts and seek bar for a live tag, plus a viewer count, a live status
 * icon and a route chooser. Every state change first lets the base class redraw, then re-applies
 * the mode and the hidden start button and reports only transitions into and out of playing to two
 * listeners. When the player goes fullscreen, cloneParams copies listeners, overlays and routes to
 * the fullscreen copy; onBackFullscreen hands the playing flag back to the normal player. Choosing
 * a route rewrites the list's main flag and restarts playback on that route's address.
 */
package com.elledor.webtv.commonlib.utils.view.video.detailvideo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.entity.live.TeleTextBean;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.List;

/**
 *描　　述: 详情页播放器，支持直播/点播模式、观看人数、直播状态与多线路切换
 *
 */
public class QYVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * 播放模式：直播时不显示进度与时间
     */
    public enum PlayMode {
        NORMAL, LIVE
    }

    /**
     * The mode is shared by every detail player: pages read it statically to decide whether
     * resuming restarts the stream (LIVE) or continues where it stopped (NORMAL).
     */
    private static PlayMode playMode = PlayMode.NORMAL;

    /**
     * Reflects the last setMode call on any instance.
     */
    public static PlayMode getPlayMode() {
        return playMode;
    }

    /**
     * 播放状态与全屏切换回调
     */
    public interface StateListener {

        /** Playback has started (or restarted) showing frames. */
        void onPlaying();

        void onFullscreenChanged(boolean isFullscreen);
    }

    /**
     * 播放/停止回调
     */
    public interface PlayerListener {

        /** true when playback starts, false when it pauses, stops, ends or fails. */
        void onStateChanged(boolean play);
    }

    // No field initialisers below: init() runs inside the super constructor, before they would.
    protected StateListener stateListener;
    protected PlayerListener playerListener;

    protected TextView personNumView;
    protected ImageView liveStatusView;
    protected TextView liveTagView;
    protected TextView routeView;

    /**
     * Kept with liveStatusRes so cloneParams can show the same overlays on the fullscreen copy.
     */
    protected String personNum;
    protected int liveStatusRes;
    /**
     * Set by setPlayStatusVisible; it blocks start taps and hides the start button again after
     * each state redraw.
     */
    protected boolean playStatusHidden;
    /**
     * True between a reported start and the next reported stop, so each transition is reported
     * once.
     */
    protected boolean reportedPlaying;

    /**
     * Shared by reference with the fullscreen copy; switchRoute changes the items' main and
     * checked flags.
     */
    protected List<TeleTextBean.MutiAdressList> routeList;
    protected boolean routePlayback;

    public QYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public QYVideoPlayer(Context context) {
        super(context);
    }

    public QYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        // super.init inflates getLayoutId's layout, so the views are looked up after it; a view
        // the layout lacks stays null, which later methods check.
        super.init(context);
        personNumView = (TextView) findViewById(R.id.qy_person_num);
        liveStatusView = (ImageView) findViewById(R.id.qy_live_status);
        liveTagView = (TextView) findViewById(R.id.qy_live_tag);
        routeView = (TextView) findViewById(R.id.qy_route);
        // Also runs in the fullscreen copy, so a new instance follows the shared mode.
        applyMode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.qy_video_layout_detail;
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
     * 设置播放模式
     */
    public void setMode(PlayMode mode) {
        playMode = mode == null ? PlayMode.NORMAL : mode;
        // Only this instance redraws now; others follow on their next state change.
        applyMode();
    }

    /**
     * Live streams have no length to seek in: the time texts and seek bar give way to a live tag.
     */
    protected void applyMode() {
        boolean live = playMode == PlayMode.LIVE;
        setViewShowState(mCurrentTimeTextView, live ? GONE : VISIBLE);
        setViewShowState(mProgressBar, live ? GONE : VISIBLE);
        setViewShowState(mTotalTimeTextView, live ? GONE : VISIBLE);
        setViewShowState(liveTagView, live ? VISIBLE : GONE);
        // The thin bottom bar stays invisible in both modes, keeping its space.
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    /**
     * 设置观看人数
     */
    public void setPersonNum(String num) {
        personNum = num;
        if (personNumView != null) {
            // Null or empty hides the count.
            if (TextUtils.isEmpty(num)) {
                personNumView.setVisibility(GONE);
            } else {
                personNumView.setText(getResources().getString(R.string.qy_video_person_num, num));
                personNumView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 设置直播状态图标（直播中/已结束/回看）
     */
    public void setLiveStatusRes(int res) {
        liveStatusRes = res;
        if (liveStatusView != null) {
            // 0 means no icon.
            if (res == 0) {
                liveStatusView.setVisibility(GONE);
            } else {
                liveStatusView.setImageResource(res);
                liveStatusView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 是否显示播放按钮；不显示时（预告、已结束）无法开始播放
     */
    public void setPlayStatusVisible(boolean visible) {
        playStatusHidden = !visible;
        // Remembered because the base class shows the start button again on later state changes.
        setViewShowState(mStartButton, visible ? VISIBLE : GONE);
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    @Override
    protected void clickStartIcon() {
        if (playStatusHidden) {
            return;
        }
        super.clickStartIcon();
    }

    @Override
    protected void setStateAndUi(int state) {
        // The base class resets widget visibility for the new state, so the mode is applied after
        // it.
        super.setStateAndUi(state);
        applyMode();
        if (state == CURRENT_STATE_PLAYING) {
            // Only the change into playing is reported, not every redraw of the playing state.
            if (!reportedPlaying) {
                reportedPlaying = true;
                if (stateListener != null) {
                    stateListener.onPlaying();
                }
                if (playerListener != null) {
                    playerListener.onStateChanged(true);
                }
            }
        } else if (reportedPlaying && state != CURRENT_STATE_PLAYING_BUFFERING_START) {
            reportedPlaying = false;
            if (playerListener != null) {
                playerListener.onStateChanged(false);
            }
        }
        if (playStatusHidden) {
            setViewShowState(mStartButton, GONE);
        }
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        // The base class may show the bottom bar when hiding the controls; a live stream has no
        // progress to show.
        if (playMode == PlayMode.LIVE) {
            setViewShowState(mBottomProgressBar, INVISIBLE);
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer full = super.startWindowFullscreen(context, actionBar, statusBar);
        // Null means no fullscreen player was made, so nothing is reported.
        if (full != null && stateListener != null) {
            stateListener.onFullscreenChanged(true);
        }
        return full;
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        if (from instanceof QYVideoPlayer && to instanceof QYVideoPlayer) {
            QYVideoPlayer source = (QYVideoPlayer) from;
            QYVideoPlayer target = (QYVideoPlayer) to;
            target.stateListener = source.stateListener;
            target.playerListener = source.playerListener;
            target.reportedPlaying = source.reportedPlaying;
            target.playStatusHidden = source.playStatusHidden;
            target.routeList = source.routeList;
            target.routePlayback = source.routePlayback;
            // The setters are called instead of copying fields so the target's own views update;
            // bindRouteView gives its route view a click listener.
            target.setPersonNum(source.personNum);
            target.setLiveStatusRes(source.liveStatusRes);
            target.bindRouteView();
        }
    }

    @Override
    public void onBackFullscreen() {
        // mSmallPlayer is the normal player this fullscreen copy came from; the check is made
        // before super leaves fullscreen.
        boolean leaving = mIfCurrentIsFullscreen && mSmallPlayer instanceof QYVideoPlayer;
        if (leaving) {
            ((QYVideoPlayer) mSmallPlayer).reportedPlaying = reportedPlaying;
        }
        super.onBackFullscreen();
        if (leaving && stateListener != null) {
            stateListener.onFullscreenChanged(false);
        }
    }

    /**
     * 设置多线路菜单
     *
     * @param list     线路列表，isMain == 1 的为当前线路
     * @param playback true 时播放回看地址，否则播放直播地址
     */
    public void setupRouteMenu(Activity activity, List<TeleTextBean.MutiAdressList> list, boolean playback) {
        routeList = list;
        routePlayback = playback;
        bindRouteView();
    }

    protected void bindRouteView() {
        if (routeView == null) {
            return;
        }
        // No routes hides the chooser.
        if (routeList == null || routeList.isEmpty()) {
            routeView.setVisibility(GONE);
            return;
        }
        routeView.setVisibility(VISIBLE);
        routeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRouteMenu();
            }
        });
    }

    protected void showRouteMenu() {
        if (routeList == null || routeList.isEmpty()) {
            return;
        }
        String[] titles = new String[routeList.size()];
        // Stays -1 when no item has isMain == 1, so nothing is preselected.
        int checked = -1;
        for (int i = 0; i < routeList.size(); i++) {
            TeleTextBean.MutiAdressList item = routeList.get(i);
            titles[i] = TextUtils.isEmpty(item.getTitle())
                    ? getResources().getString(R.string.qy_video_route_item, i + 1) : item.getTitle();
            if (item.getIsMain() == 1) {
                checked = i;
            }
        }
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.qy_video_route_title)
                .setSingleChoiceItems(titles, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes on the first choice and playback switches at once.
                        dialog.dismiss();
                        switchRoute(which);
                    }
                })
                .show();
    }

    /**
     * Marks the chosen route as the main one and plays its address. Addresses are stored Base64
     * encoded, as the pages that fill the list read them.
     */
    protected void switchRoute(int index) {
        // Stays empty if index lies outside the list.
        String url = "";
        for (int i = 0; i < routeList.size(); i++) {
            TeleTextBean.MutiAdressList item = routeList.get(i);
            // Every item is updated so the next menu opens on the new route.
            item.setIsMain(i == index ? 1 : 0);
            item.setChecked(i == index);
            if (i == index) {
                String encoded = routePlayback ? item.getEncodePlayBackUrl() : item.getEncodeHlsUrl();
                if (!TextUtils.isEmpty(encoded)) {
                    try {
                        // Decoded with the platform default charset; bad Base64 falls through to
                        // the plain address below.
                        url = new String(Base64.decode(encoded, Base64.DEFAULT));
                    } catch (IllegalArgumentException e) {
                        url = "";
                    }
                }
                if (TextUtils.isEmpty(url)) {
                    url = routePlayback ? item.getPlaybackUrl() : item.getHlsUrl();
                }
            }
        }
        // In the fullscreen copy the normal player gets the new address too, so it plays the same
        // route after leaving fullscreen.
        if (mSmallPlayer instanceof QYVideoPlayer) {
            ((QYVideoPlayer) mSmallPlayer).mOriginUrl = url;
            ((QYVideoPlayer) mSmallPlayer).mUrl = url;
        }
        // Keeps the current cache flag and title, then starts the new address from the beginning.
        setUp(url, mCache, mTitle);
        startPlayLogic();
    }
}
