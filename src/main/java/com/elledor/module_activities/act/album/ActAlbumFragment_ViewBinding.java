/*
 * Connects ActAlbumFragment's two view fields to views found by id in the inflated layout, and
 * clears them again on unbind.
 */
package com.elledor.module_activities.act.album;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.module_activities.R;
import com.weavey.loading.lib.LoadingLayout;

public class ActAlbumFragment_ViewBinding implements Unbinder {
  private ActAlbumFragment target;

  @UiThread
  public ActAlbumFragment_ViewBinding(ActAlbumFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field, when the id is missing or the view is of
    // another type.
    target.mAlbumRecyclerView = Utils.findRequiredViewAsType(source, R.id.album_recyclerView, "field 'mAlbumRecyclerView'", RecyclerView.class);
    target.mAlbumLoading = Utils.findRequiredViewAsType(source, R.id.act_album_loading, "field 'mAlbumLoading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActAlbumFragment target = this.target;
    // A second unbind throws, since target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlbumRecyclerView = null;
    target.mAlbumLoading = null;
  }
}
