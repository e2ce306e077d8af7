/*
 * Looks up the six views that ProgramFragment needs in the given root view by resource id and
 * assigns them to its public fields. Each lookup is required and fails if the view is missing or
 * has another type. unbind sets all six fields back to null and drops the target, so calling it
 * twice throws.
 */
package com.elledor.webtv.module_news.news.information.program;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;
import com.elledor.webtv.commonlib.utils.view.MyGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class ProgramFragment_ViewBinding implements Unbinder {
  private ProgramFragment target;

  @UiThread
  public ProgramFragment_ViewBinding(ProgramFragment target, View source) {
    this.target = target;

    target.sectionGv = Utils.findRequiredViewAsType(source, R.id.section_gv, "field 'sectionGv'", MyGridView.class);
    target.newsGv = Utils.findRequiredViewAsType(source, R.id.news_gv, "field 'newsGv'", MyGridView.class);
    target.newsLayout = Utils.findRequiredViewAsType(source, R.id.news_layout, "field 'newsLayout'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fields lets the views be released while the fragment itself stays alive.
    this.target = null;

    target.sectionGv = null;
    target.newsGv = null;
    target.newsLayout = null;
    target.scrollview = null;
    target.refresh = null;
    target.loadMask = null;
  }
}
