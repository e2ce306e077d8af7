/*
 * Connects the three view fields of ShortVideoThemeNewFragment to views found by id under a given
 * root, and later clears them. The constructor looks up and casts each required view. unbind drops
 * its target reference before nulling the fields, so a second unbind call throws instead of
 * clearing twice.
 */
package com.elledor.webtv.module_microvideo.shortvideo.theme.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_microvideo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class ShortVideoThemeNewFragment_ViewBinding implements Unbinder {
  private ShortVideoThemeNewFragment target;

  @UiThread
  public ShortVideoThemeNewFragment_ViewBinding(ShortVideoThemeNewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if the id is missing from source or
    // the view is not of the requested class.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoThemeNewFragment target = this.target;
    // A null target can only mean unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;
  }
}
