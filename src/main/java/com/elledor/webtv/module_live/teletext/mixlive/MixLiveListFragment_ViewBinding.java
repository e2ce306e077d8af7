/*
 * Looks up views by id in the given root view and stores them in a MixLiveListFragment's fields,
 * then sets those fields to null on unbind so the fragment no longer holds the views.
 */
package com.elledor.webtv.module_live.teletext.mixlive;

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

public class MixLiveListFragment_ViewBinding implements Unbinder {
  private MixLiveListFragment target;

  @UiThread
  public MixLiveListFragment_ViewBinding(MixLiveListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, naming the field in
    // the message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.barlayout = Utils.findRequiredViewAsType(source, R.id.barlayout, "field 'barlayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MixLiveListFragment target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.listview = null;
    target.refresh = null;
    target.loadMask = null;
    target.barlayout = null;
  }
}
