/*
 * Fills the view fields of a LiveVideoActivity from a view tree and clears them again. The
 * one-argument constructor passes the window's decor view to the two-argument one, which finds
 * each view by id and casts it to the field's type. ButterKnife's findRequiredViewAsType throws if
 * an id is absent or has the wrong type, so every listed view must exist in the activity's layout.
 * unbind nulls the stored target and then each field, so one binding can be cleared only once.
 */
package com.elledor.webtv.module_live.teletext.program;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.commonlib.utils.view.video.detailvideo.QYVideoPlayer;
import com.elledor.webtv.module_live.R;
import com.weavey.loading.lib.LoadingLayout;

public class LiveVideoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; null after unbind(), which is how a repeated unbind() is detected.
   */
  private LiveVideoActivity target;

  @UiThread
  public LiveVideoActivity_ViewBinding(LiveVideoActivity target) {
    // The decor view is the root of the whole window, so lookups search everything set as the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveVideoActivity_ViewBinding(LiveVideoActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", QYVideoPlayer.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.mtitle, "field 'title'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    target.scanNum = Utils.findRequiredViewAsType(source, R.id.scan_num, "field 'scanNum'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    target.menuListView = Utils.findRequiredViewAsType(source, R.id.menu_list, "field 'menuListView'", ListView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'menuLayout'", LinearLayout.class);
    target.contentMask = Utils.findRequiredViewAsType(source, R.id.content_mask, "field 'contentMask'", LoadingLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveVideoActivity target = this.target;
    // A second unbind() finds the target already null and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a later call fails fast.
    this.target = null;

    target.videoPlayer = null;
    target.title = null;
    target.shareBtn = null;
    target.scanNum = null;
    target.summary = null;
    target.menuListView = null;
    target.recyclerView = null;
    target.menuLayout = null;
    target.contentMask = null;
    target.loadMask = null;
  }
}
