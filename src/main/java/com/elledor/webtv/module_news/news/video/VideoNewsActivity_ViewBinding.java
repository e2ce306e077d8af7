/*
 * Wires the views of a video news screen into fields of VideoNewsActivity in the ButterKnife
 * style, and later clears them. Construction looks up seven views by id and assigns them, and
 * unbind nulls the same seven fields once; a second unbind throws.
 */
package com.elledor.webtv.module_news.news.video;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;
import com.elledor.webtv.commonlib.utils.coin.GoldCoinTimeView;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBar;
import com.elledor.webtv.commonlib.utils.view.video.detailvideo.QYVideoPlayer;
import com.weavey.loading.lib.LoadingLayout;

public class VideoNewsActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; null marks the bindings as cleared.
   */
  private VideoNewsActivity activity;

  @UiThread
  public VideoNewsActivity_ViewBinding(VideoNewsActivity activity) {
    // Without an explicit root, the activity window's decor view is searched, so the layout must
    // already be set on the activity.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public VideoNewsActivity_ViewBinding(VideoNewsActivity activity, View source) {
    this.activity = activity;

    // Each lookup requires a view with that id that can be cast to the given class; the quoted
    // field name only labels the error raised otherwise.
    activity.editbar = Utils.findRequiredViewAsType(source, R.id.editbar, "field 'editbar'", EditBar.class);
    activity.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", QYVideoPlayer.class);
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    activity.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    activity.coinTimeView = Utils.findRequiredViewAsType(source, R.id.coin_time_view, "field 'coinTimeView'", GoldCoinTimeView.class);
    activity.coinLayout = Utils.findRequiredViewAsType(source, R.id.coin_layout, "field 'coinLayout'", CardView.class);
    activity.coinLoginTips = Utils.findRequiredViewAsType(source, R.id.coin_login_tips, "field 'coinLoginTips'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoNewsActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped before the fields are nulled, so any later unbind hits the check
    // above instead of nulling the fields again.
    this.activity = null;

    activity.editbar = null;
    activity.videoPlayer = null;
    activity.recyclerView = null;
    activity.loadMask = null;
    activity.coinTimeView = null;
    activity.coinLayout = null;
    activity.coinLoginTips = null;
  }
}
