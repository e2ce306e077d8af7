/*
 * Binds the views of a PlayerListFragment layout into the fragment's fields. Clicks on the sort
 * text, the sort image, the search-clear view and the search view all go to the fragment's single
 * onclick method. The constructor finds each view by id under the source view, and it fails if a
 * view is missing or has the wrong type. It keeps the clickable views so that unbind can detach
 * their listeners. unbind clears everything once, and a second call throws.
 */
package com.elledor.module_activities.act.player.list;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_activities.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PlayerListFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields are filled. unbind sets it to null, which marks the binding as
   * cleared.
   */
  private PlayerListFragment target;

  /**
   * These clickable views are kept only so unbind can remove their listeners. The search view has
   * no matching field on the fragment.
   */
  private View searchView;

  private View sortTextView;

  private View sortImgView;

  private View searchClearView;

  @UiThread
  public PlayerListFragment_ViewBinding(final PlayerListFragment target, View source) {
    this.target = target;

    View view;
    target.mPlayerListRecyle = Utils.findRequiredViewAsType(source, R.id.player_list_recyle, "field 'mPlayerListRecyle'", RecyclerView.class);
    target.mPlayerListRefresh = Utils.findRequiredViewAsType(source, R.id.player_list_refresh, "field 'mPlayerListRefresh'", SmartRefreshLayout.class);
    target.mPlayerListLoading = Utils.findRequiredViewAsType(source, R.id.player_list_loading, "field 'mPlayerListLoading'", LoadingLayout.class);
    target.participant = Utils.findRequiredViewAsType(source, R.id.participant, "field 'participant'", TextView.class);
    target.votenum = Utils.findRequiredViewAsType(source, R.id.votenum, "field 'votenum'", TextView.class);
    target.amountnum = Utils.findRequiredViewAsType(source, R.id.amountnum, "field 'amountnum'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field, then kept
    // and given a listener. The description names both the field and the method, so a lookup error
    // shows what needed the view.
    view = Utils.findRequiredView(source, R.id.sorttext, "field 'sorttext' and method 'onclick'");
    target.sorttext = Utils.castView(view, R.id.sorttext, "field 'sorttext'", TextView.class);
    sortTextView = view;
    // All four listeners call the same onclick, so the fragment must tell the views apart by the v
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_clear, "field 'search_clear' and method 'onclick'");
    target.search_clear = Utils.castView(view, R.id.search_clear, "field 'search_clear'", ImageView.class);
    searchClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sortimg, "field 'sortimg' and method 'onclick'");
    target.sortimg = Utils.castView(view, R.id.sortimg, "field 'sortimg'", ImageView.class);
    sortImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    // The search view is only a click target, so it is found but never cast or stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.search, "method 'onclick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled first, so a repeated unbind throws instead of
    // clearing twice.
    PlayerListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayerListRecyle = null;
    target.mPlayerListRefresh = null;
    target.mPlayerListLoading = null;
    target.participant = null;
    target.votenum = null;
    target.amountnum = null;
    target.sorttext = null;
    target.edit_search = null;
    target.search_clear = null;
    target.sortimg = null;
    target.topLayout = null;

    // Listeners are removed as well as the references, so views that outlive the fragment stop
    // calling back into it.
    sortTextView.setOnClickListener(null);
    sortTextView = null;
    searchClearView.setOnClickListener(null);
    searchClearView = null;
    sortImgView.setOnClickListener(null);
    sortImgView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
