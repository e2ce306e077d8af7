/*
 * Connects the layout views of a ScoopHomeFragment to its fields and releases them again. The
 * constructor looks up each view by id under source and assigns it to the matching field; unbind
 * clears the same fields and drops the fragment reference, so it may be called only once per
 * binding.
 */
package com.elledor.webtv.module_broke.scoop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_broke.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * @desc 爆料首页
 */
public class ScoopHomeFragment_ViewBinding implements Unbinder {
  private ScoopHomeFragment target;

  @UiThread
  public ScoopHomeFragment_ViewBinding(ScoopHomeFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing under source or the
    // view has another type, so the layout must hold all eight views.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.rfaButton = Utils.findRequiredViewAsType(source, R.id.label_list_sample_rfab, "field 'rfaButton'", RapidFloatingActionButton.class);
    target.rfaLayout = Utils.findRequiredViewAsType(source, R.id.label_list_sample_rfal, "field 'rfaLayout'", RapidFloatingActionLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoopHomeFragment target = this.target;
    // A second unbind stops here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be collected while the fragment itself lives on.
    target.mTitle = null;
    target.listview = null;
    target.refresh = null;
    target.loadMask = null;
    target.rfaButton = null;
    target.rfaLayout = null;
    target.backBtn = null;
    target.titleLayout = null;
  }
}
