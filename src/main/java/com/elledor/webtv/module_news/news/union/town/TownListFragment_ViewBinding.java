/*
 * Finds five views by id inside the source view and stores them in the TownListFragment fields,
 * then clears them again on unbind. Every lookup is required, so the constructor only succeeds
 * once the fragment's layout holds all five views. unbind works once per binding: it drops the
 * target reference, so a second call throws IllegalStateException.
 */
package com.elledor.webtv.module_news.news.union.town;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class TownListFragment_ViewBinding implements Unbinder {
  private TownListFragment target;

  @UiThread
  public TownListFragment_ViewBinding(TownListFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has a different type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.barlayout = Utils.findRequiredViewAsType(source, R.id.barlayout, "field 'barlayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TownListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping references to the views after unbind.
    target.mTitle = null;
    target.listview = null;
    target.refresh = null;
    target.loadMask = null;
    target.barlayout = null;
  }
}
