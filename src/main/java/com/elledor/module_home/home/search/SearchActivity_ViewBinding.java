/*
 * Binds the search screen's history list, refresh container, result list, loading mask, input box,
 * search button, clear icons and history panel into the activity's fields, and nulls them on
 * unbind so the activity stops referencing its views.
 */
package com.elledor.module_home.home.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.module_home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    // target is kept only so unbind can reach the same activity later.
    this.target = target;

    // Every view is required: a missing id or a view of the wrong class throws here, naming the
    // field in the message.
    target.history_recyclerView = Utils.findRequiredViewAsType(source, R.id.history_recyclerView, "field 'history_recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.loadingMask = Utils.findRequiredViewAsType(source, R.id.loading_mask, "field 'loadingMask'", LoadingLayout.class);
    target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", EditText.class);
    target.gosearch = Utils.findRequiredViewAsType(source, R.id.gosearch, "field 'gosearch'", TextView.class);
    target.cleartext = Utils.findRequiredViewAsType(source, R.id.cleartext, "field 'cleartext'", ImageView.class);
    target.clear_history = Utils.findRequiredViewAsType(source, R.id.clear_history, "field 'clear_history'", ImageView.class);
    target.history_layout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'history_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A binding is single-use: after the first unbind target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.history_recyclerView = null;
    target.refresh = null;
    target.listview = null;
    target.loadingMask = null;
    target.search_edit = null;
    target.gosearch = null;
    target.cleartext = null;
    target.clear_history = null;
    target.history_layout = null;
  }
}
