/*
 * Fills PlayerWorkVideoActivity's videoPlayer field from the view with id video_player, and clears
 * it again in unbind. The lookup throws if the view is missing or is not a StandardGSYVideoPlayer.
 * A second unbind throws because the activity reference is already null.
 */
package com.elledor.module_activities.act.player.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.module_activities.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class PlayerWorkVideoActivity_ViewBinding implements Unbinder {
  private PlayerWorkVideoActivity activity;

  @UiThread
  public PlayerWorkVideoActivity_ViewBinding(PlayerWorkVideoActivity activity) {
    // Searches from the window's decor view, so the content must be set first.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PlayerWorkVideoActivity_ViewBinding(PlayerWorkVideoActivity activity, View source) {
    this.activity = activity;

    activity.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerWorkVideoActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.videoPlayer = null;
  }
}
