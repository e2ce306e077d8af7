/*
 * Connects ShortVideoRankActivity's fields and click handler to views in its layout, and
 * disconnects them again. The constructor looks up five views into the activity's fields and wires
 * the back, search and shoot buttons to onViewClicked through debouncing listeners. It keeps the
 * three buttons so unbind can remove their listeners. unbind clears the activity's fields and the
 * stored buttons and may run only once.
 */
package com.elledor.webtv.module_microvideo.shortvideo.rank;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.webtv.module_microvideo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class ShortVideoRankActivity_ViewBinding implements Unbinder {
  private ShortVideoRankActivity target;

  private View backButton;

  private View searchButton;

  private View shootButton;

  @UiThread
  public ShortVideoRankActivity_ViewBinding(ShortVideoRankActivity target) {
    // The window's decor view is the root, so lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortVideoRankActivity_ViewBinding(final ShortVideoRankActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", RelativeLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backButton = view;
    // The debouncing listener drops clicks that come in quick succession, then hands the view to
    // onViewClicked, which tells the three buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onViewClicked'");
    searchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoot_btn, "method 'onViewClicked'");
    shootButton = view;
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
    ShortVideoRankActivity target = this.target;
    // A second call throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recycleView = null;
    target.refresh = null;
    target.bottomBar = null;
    target.loadMask = null;

    // Removing the listeners drops their references to the activity.
    backButton.setOnClickListener(null);
    backButton = null;
    searchButton.setOnClickListener(null);
    searchButton = null;
    shootButton.setOnClickListener(null);
    shootButton = null;
  }
}
