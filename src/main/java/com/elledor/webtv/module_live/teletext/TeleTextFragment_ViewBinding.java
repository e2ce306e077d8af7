/*
 * Butter Knife binding for TeleTextFragment. The constructor finds the loading mask, refresh
 * layout, list, bar layout and title inside the fragment's view and assigns them to the fragment's
 * fields. unbind nulls them again.
 */
package com.elledor.webtv.module_live.teletext;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class TeleTextFragment_ViewBinding implements Unbinder {
  private TeleTextFragment target;

  @UiThread
  public TeleTextFragment_ViewBinding(TeleTextFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from source or the view has another
    // type, so the layout must hold all five views with these types.
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.teletext_list_listview, "field 'listview'", ListView.class);
    target.barlayout = Utils.findRequiredViewAsType(source, R.id.barlayout, "field 'barlayout'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeleTextFragment target = this.target;
    // A second call fails here because target was already set to null below, so each binding can
    // be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadMask = null;
    target.refresh = null;
    target.listview = null;
    target.barlayout = null;
    target.mTitle = null;
  }
}
