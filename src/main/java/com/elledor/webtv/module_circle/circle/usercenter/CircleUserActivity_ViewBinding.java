/*
 * Binds the circle user page's views into CircleUserActivity's fields and releases them. The
 * constructor looks up each view by id in a root and casts it to the field's type. This covers the
 * header, counts, collapsing toolbar, list, refresh and loading layers, and the bottom chat and
 * follow buttons. unbind drops the activity reference and nulls every bound field; binding must
 * come first, and unbind can run only once.
 */
package com.elledor.webtv.module_circle.circle.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.elledor.webtv.module_circle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class CircleUserActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, and the repeated-call check reads that null.
   */
  private CircleUserActivity target;

  @UiThread
  public CircleUserActivity_ViewBinding(CircleUserActivity target) {
    // Without an explicit root the window decor view is searched, so the activity's layout must be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleUserActivity_ViewBinding(CircleUserActivity target, View source) {
    this.target = target;

    // Every lookup throws, naming the field, when its id is missing from the layout or the view is
    // of a different class than the field.
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", ImageView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", RelativeLayout.class);
    target.followNum = Utils.findRequiredViewAsType(source, R.id.follow_num, "field 'followNum'", TextView.class);
    target.tagFollow = Utils.findRequiredViewAsType(source, R.id.tag_follow, "field 'tagFollow'", TextView.class);
    target.fansNum = Utils.findRequiredViewAsType(source, R.id.fans_num, "field 'fansNum'", TextView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // The field mUsertoolbar comes from the id toolbar, and title further down comes from the id
    // title; renaming either id in the layout requires changing these lines.
    target.mUsertoolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mUsertoolbar'", Toolbar.class);
    target.tochat = Utils.findRequiredViewAsType(source, R.id.tochat, "field 'tochat'", TextView.class);
    target.followBtn = Utils.findRequiredViewAsType(source, R.id.follow_btn, "field 'followBtn'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, so the fields are
   * still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    CircleUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second call throws instead of running again.
    this.target = null;

    target.headIcon = null;
    target.headLayout = null;
    target.followNum = null;
    target.tagFollow = null;
    target.fansNum = null;
    target.nickName = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.recyclerView = null;
    target.loadMask = null;
    target.refresh = null;
    target.mUsertoolbar = null;
    target.tochat = null;
    target.followBtn = null;
    target.bottomLayout = null;
    target.title = null;
  }
}
