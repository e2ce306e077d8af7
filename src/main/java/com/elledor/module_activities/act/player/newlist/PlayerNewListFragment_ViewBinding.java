/*
 * Binds the fragment's annotated view fields and its onclick handler to an inflated layout. The
 * constructor looks up each required view by id, casts it and assigns it into the fragment's
 * public fields. Search, clear and both sort views send clicks to onclick through debouncing
 * listeners. unbind nulls those fields and detaches the four listeners, and a second call throws
 * IllegalStateException. The fragment's fields are usable only between construction and unbind.
 */
package com.elledor.module_activities.act.player.newlist;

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

/**
 * Keeps the four clickable views so unbind can remove their listeners.
 */
public class PlayerNewListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which doubles as the already-unbound check.
   */
  private PlayerNewListFragment target;

  private View sorttextView;
  private View searchClearView;
  private View sortimgView;
  private View searchView;

  @UiThread
  public PlayerNewListFragment_ViewBinding(final PlayerNewListFragment target, View source) {
    this.target = target;

    // Reused for each clickable view before it is stored in its own field.
    View view;
    // findRequiredViewAsType fails if the id is missing from source or the view has another type;
    // the quoted string names the field in that error.
    target.mPlayerListRecyle = Utils.findRequiredViewAsType(source, R.id.player_list_recyle, "field 'mPlayerListRecyle'", RecyclerView.class);
    target.mPlayerListRefresh = Utils.findRequiredViewAsType(source, R.id.player_list_refresh, "field 'mPlayerListRefresh'", SmartRefreshLayout.class);
    target.mPlayerListLoading = Utils.findRequiredViewAsType(source, R.id.player_list_loading, "field 'mPlayerListLoading'", LoadingLayout.class);
    target.participant = Utils.findRequiredViewAsType(source, R.id.participant, "field 'participant'", TextView.class);
    target.votenum = Utils.findRequiredViewAsType(source, R.id.votenum, "field 'votenum'", TextView.class);
    target.amountnum = Utils.findRequiredViewAsType(source, R.id.amountnum, "field 'amountnum'", TextView.class);
    // This view is both a field and a click target, so it is looked up once and then cast and
    // stored.
    view = Utils.findRequiredView(source, R.id.sorttext, "field 'sorttext' and method 'onclick'");
    target.sorttext = Utils.castView(view, R.id.sorttext, "field 'sorttext'", TextView.class);
    sorttextView = view;
    // DebouncingOnClickListener drops repeated clicks that come too quickly, then forwards to the
    // fragment's onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_clear, "field 'search_clear' and method 'onclick'");
    target.search_clear = Utils.castView(view, R.id.search_clear, "field 'search_clear'", ImageView.class);
    searchClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sortimg, "field 'sortimg' and method 'onclick'");
    target.sortimg = Utils.castView(view, R.id.sortimg, "field 'sortimg'", ImageView.class);
    sortimgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    // The search button has only a method binding and no field, so only the view is kept here for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.search, "method 'onclick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerNewListFragment target = this.target;
    // Guards against a second unbind after target was cleared.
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

    // Removing the listeners lets the views stop referring to the fragment through the anonymous
    // listener classes.
    sorttextView.setOnClickListener(null);
    sorttextView = null;
    searchClearView.setOnClickListener(null);
    searchClearView = null;
    sortimgView.setOnClickListener(null);
    sortimgView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
