/*
 * Connects a LuckDrawWinnerDetailActivity to its views. The constructor looks up five views by
 * resource id under a root view and writes them into the activity's fields. unbind nulls those
 * fields again so the activity stops holding them. Construction comes first, and unbind can only
 * be called once after it.
 */
package com.elledor.webtv.module_news.luckydraw.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class LuckDrawWinnerDetailActivity_ViewBinding implements Unbinder {
  private LuckDrawWinnerDetailActivity target;

  @UiThread
  public LuckDrawWinnerDetailActivity_ViewBinding(LuckDrawWinnerDetailActivity target) {
    // With no root given, the lookups start from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuckDrawWinnerDetailActivity_ViewBinding(LuckDrawWinnerDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with a message naming the field when the id is missing or the view has
    // another type.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckDrawWinnerDetailActivity target = this.target;
    // A second unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.title = null;
    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;
  }
}
