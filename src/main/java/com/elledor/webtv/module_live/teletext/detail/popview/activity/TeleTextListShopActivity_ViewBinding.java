/*
 * Binds the activity's views and back-button click by looking up required views by id in a source
 * view and assigning them to the activity's public fields. The one-argument constructor uses the
 * window's decor view as the source. unbind clears those fields and the click listener and may run
 * only once; a second call throws IllegalStateException.
 */
package com.elledor.webtv.module_live.teletext.detail.popview.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.webtv.module_live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class TeleTextListShopActivity_ViewBinding implements Unbinder {
  private TeleTextListShopActivity target;

  /**
   * Kept so unbind can detach the listener installed on it.
   */
  private View backButton;

  @UiThread
  public TeleTextListShopActivity_ViewBinding(TeleTextListShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeleTextListShopActivity_ViewBinding(final TeleTextListShopActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backButton = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeleTextListShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes any later unbind fail the check above.
    this.target = null;

    target.title = null;
    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
