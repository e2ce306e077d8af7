/*
 * Binds a TownDetailActivity's view fields to views found in a layout tree, and clears them again
 * later. The one-argument constructor searches the activity window's decor view, so the layout
 * must already be set; the two-argument form searches any given root. Each lookup requires the id
 * to exist with the expected widget type, so a missing id or a wrong class fails at construction
 * rather than on first use. unbind nulls every field that was set, and a binding can be unbound
 * only once.
 */
package com.elledor.webtv.module_news.news.union.town.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.velravex.bannerview.view.SimpleBannerView;
import com.elledor.cloud.webtv.module_news.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class TownDetailActivity_ViewBinding implements Unbinder {
  private TownDetailActivity target;

  @UiThread
  public TownDetailActivity_ViewBinding(TownDetailActivity target) {
    // Delegating to the decor view means every id is looked up in the whole window's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TownDetailActivity_ViewBinding(TownDetailActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", SimpleBannerView.class);
    target.collapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'collapsingLayout'", CollapsingToolbarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // recyclerView and listView are two separate RecyclerView ids; swapping the ids would bind
    // each field to the other list.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    target.toMeetingRoom = Utils.findRequiredViewAsType(source, R.id.to_meetingRoom, "field 'toMeetingRoom'", RelativeLayout.class);
    target.meetingName = Utils.findRequiredViewAsType(source, R.id.meeting_name, "field 'meetingName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TownDetailActivity target = this.target;
    // Target is nulled before the fields are cleared, so a second unbind hits this check and
    // throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the activity no longer holds its views after unbinding, and any
    // later use of a field fails with a null reference.
    target.title = null;
    target.banner = null;
    target.collapsingLayout = null;
    target.recyclerView = null;
    target.listView = null;
    target.refresh = null;
    target.loadMask = null;
    target.back = null;
    target.shareBtn = null;
    target.toMeetingRoom = null;
    target.meetingName = null;
  }
}
