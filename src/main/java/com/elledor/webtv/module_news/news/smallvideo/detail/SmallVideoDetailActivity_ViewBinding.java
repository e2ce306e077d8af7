/*
 * Binds the views of SmallVideoDetailActivity's layout by id; unbind clears them.
 */
package com.elledor.webtv.module_news.news.smallvideo.detail;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBar;
import com.elledor.webtv.commonlib.utils.view.video.detailvideo.QYVideoPlayer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Butter Knife binding for the small video detail screen: the constructor assigns each view found
 * under source into the activity's fields, and unbind sets those fields back to null.
 */
public class SmallVideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; unbind uses null here to detect that it has already run.
   */
  private SmallVideoDetailActivity target;

  @UiThread
  public SmallVideoDetailActivity_ViewBinding(SmallVideoDetailActivity target) {
    // The one-argument form searches the activity's whole decor view, so the layout must already
    // be set on the window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallVideoDetailActivity_ViewBinding(SmallVideoDetailActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the id is absent or the view is not of the given
    // class, and the quoted field name goes into that error, so one missing view stops the whole
    // binding.
    target.commentNum = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'commentNum'", TextView.class);
    target.editbar = Utils.findRequiredViewAsType(source, R.id.editbar, "field 'editbar'", EditBar.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.loadMask, "field 'loadMask'", LoadingLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
    // The id and the field differ here: R.id.small_video_tag fills the field named type.
    target.type = Utils.findRequiredViewAsType(source, R.id.small_video_tag, "field 'type'", TextView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", QYVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallVideoDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind fail at the check above.
    this.target = null;

    // After unbind the activity's view fields are null, so code that runs after teardown sees null
    // rather than the old views.
    target.commentNum = null;
    target.editbar = null;
    target.loadMask = null;
    target.recyclerView = null;
    target.refresh = null;
    target.share = null;
    target.type = null;
    target.videoPlayer = null;
  }
}
