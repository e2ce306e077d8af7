/*
 * Binds the fragment's six annotated view fields to views found in the inflated layout, and clears
 * them again. The constructor looks up each id in source and casts it to the field's type; Butter
 * Knife's findRequiredViewAsType fails with the quoted field name when a view is missing or has a
 * different type. unbind nulls every field so the fragment drops its view references.
 */
package com.elledor.module_activities.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.module_activities.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class ActivityTempFragment_ViewBinding implements Unbinder {
  private ActivityTempFragment target;

  @UiThread
  public ActivityTempFragment_ViewBinding(ActivityTempFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mActResresh = Utils.findRequiredViewAsType(source, R.id.act_refresh, "field 'mActResresh'", SmartRefreshLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.titlelayout = Utils.findRequiredViewAsType(source, R.id.titlelayout, "field 'titlelayout'", RelativeLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'mLoadingLayout'", LoadingLayout.class);
    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityTempFragment target = this.target;
    // A null target means unbind already ran; target is cleared before the fields, so a second
    // call always ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mActResresh = null;
    target.mTitle = null;
    target.titlelayout = null;
    target.mLoadingLayout = null;
    target.title_left = null;
  }
}
