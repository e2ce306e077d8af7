/*
 * Wires ShortVideoTagSelectActivity's views and clicks to the layout, and undoes that on unbind.
 * The constructors look up the list, the refresh layout and the load mask by id and store them in
 * the activity's fields. They then attach debounced click listeners to the back button and the
 * search view, and both listeners call onViewClicked. The two view fields keep those clickable
 * views so unbind can detach their listeners later.
 */
package com.elledor.webtv.module_microvideo.shortvideo.shoot.upload.select;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.webtv.module_microvideo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class ShortVideoTagSelectActivity_ViewBinding implements Unbinder {
  private ShortVideoTagSelectActivity target;

  private View viewBackBtn;

  private View viewSearch;

  @UiThread
  public ShortVideoTagSelectActivity_ViewBinding(ShortVideoTagSelectActivity target) {
    // With only the activity given, lookups run against its window decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortVideoTagSelectActivity_ViewBinding(final ShortVideoTagSelectActivity target,
      View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    // Both clicks go to the same onViewClicked, which receives the clicked view so it can tell
    // them apart.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoTagSelectActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;

    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
