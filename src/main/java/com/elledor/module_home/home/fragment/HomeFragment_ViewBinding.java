/*
 * Finds HomeFragment's eight views in the inflated layout and stores them in its fields, and
 * unbind clears them again. Construction must run on the UI thread after the layout is inflated.
 * findRequiredViewAsType throws if an id is missing or has the wrong type, and its message names
 * the field.
 */
package com.elledor.module_home.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.module_home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.home_list, "field 'listview'", RecyclerView.class);
    target.loadingMask = Utils.findRequiredViewAsType(source, R.id.loading_mask, "field 'loadingMask'", LoadingLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'title'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.home_title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.mediaEnter = Utils.findRequiredViewAsType(source, R.id.home_media_enter, "field 'mediaEnter'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.home_search, "field 'search'", ImageView.class);
    target.circleMessage = Utils.findRequiredViewAsType(source, R.id.home_circle_message, "field 'circleMessage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fields drops the fragment's references to its old views, so after unbind they
    // read as null.
    this.target = null;

    target.refresh = null;
    target.listview = null;
    target.loadingMask = null;
    target.title = null;
    target.titleLayout = null;
    target.mediaEnter = null;
    target.search = null;
    target.circleMessage = null;
  }
}
