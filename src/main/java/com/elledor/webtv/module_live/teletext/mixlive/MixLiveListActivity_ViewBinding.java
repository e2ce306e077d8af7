/*
 * Binds five view fields of a MixLiveListActivity to views found by id under a source view, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as the source. The two-argument constructor looks up each field with ButterKnife's
 * findRequiredViewAsType, which fails at bind time if an id is missing. unbind nulls the fields
 * and may be called only once.
 */
package com.elledor.webtv.module_live.teletext.mixlive;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class MixLiveListActivity_ViewBinding implements Unbinder {
  private MixLiveListActivity target;

  @UiThread
  public MixLiveListActivity_ViewBinding(MixLiveListActivity target) {
    // Delegates with the whole window hierarchy as the source, so every bound id must exist
    // somewhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MixLiveListActivity_ViewBinding(MixLiveListActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MixLiveListActivity target = this.target;
    // A second unbind call lands here, because the first call nulled target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the instance never keeps
    // the activity alive after unbinding.
    this.target = null;

    target.mTitle = null;
    target.listview = null;
    target.refresh = null;
    target.loadMask = null;
    target.backBtn = null;
  }
}
