// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer), not served by any registry here: the
// ready-made player with the standard controls layout. Swipe feedback (seek, volume, brightness) is
// one text shown over the middle of the player; on a mobile network the start button first asks.
package com.shuyu.gsyvideoplayer.video;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {

    protected boolean mNeedShowWifiTip = true;

    /** The swipe feedback text, made when first needed. */
    protected TextView mDialogText;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_standard;
    }

    /** Starts playback from the code, as a click on the cover would. */
    public void startPlayLogic() {
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onClickStartThumb(mOriginUrl, mTitle, this);
        }
        prepareVideo();
        startDismissControlViewTimer();
    }

    @Override
    protected void clickStartIcon() {
        if (mNeedShowWifiTip && mCurrentState == CURRENT_STATE_NORMAL && mUrl != null
                && !mUrl.startsWith("file") && !mUrl.startsWith("/")
                && NetworkUtils.isAvailable(getContext()) && !NetworkUtils.isWifiConnected(getContext())) {
            showWifiDialog();
            return;
        }
        super.clickStartIcon();
    }

    /** Asks before playing over a mobile network. */
    protected void showWifiDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getResources().getString(R.string.tips_not_wifi));
        builder.setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startButtonLogic();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }

    protected void showDialogText(String text) {
        if (mDialogText == null) {
            mDialogText = new TextView(getContext());
            mDialogText.setTextColor(Color.WHITE);
            mDialogText.setBackgroundColor(0x99000000);
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            mDialogText.setPadding(padding * 2, padding, padding * 2, padding);
            addView(mDialogText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        mDialogText.setText(text);
        mDialogText.setVisibility(VISIBLE);
    }

    protected void dismissDialogText() {
        if (mDialogText != null) {
            mDialogText.setVisibility(GONE);
        }
    }

    /**
     * Only the two time strings are shown. deltaX and the numeric position and duration are
     * ignored, where the library's seek dialog also draws a progress bar from them.
     */
    @Override
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition,
                                      String totalTime, int totalTimeDuration) {
        showDialogText(seekTime + " / " + totalTime);
    }

    @Override
    protected void dismissProgressDialog() {
        dismissDialogText();
    }

    @Override
    protected void showVolumeDialog(float deltaY, int volumePercent) {
        showDialogText(getResources().getString(R.string.video_volume, volumePercent));
    }

    @Override
    protected void dismissVolumeDialog() {
        dismissDialogText();
    }

    @Override
    protected void showBrightnessDialog(float percent) {
        showDialogText(getResources().getString(R.string.video_brightness, (int) (percent * 100)));
    }

    @Override
    protected void dismissBrightnessDialog() {
        dismissDialogText();
    }
}
