/*
 * Binds a Town2ListFragment's mRecyclerView to the view with id recyclerView inside the given
 * source view, and clears that field again on unbind.
 */
package com.elledor.webtv.module_news.news.union.town2;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;

public class Town2ListFragment_ViewBinding implements Unbinder {
    private Town2ListFragment target;

    @UiThread
    public Town2ListFragment_ViewBinding(Town2ListFragment target, View source) {
        this.target = target;

        // Fails with an exception naming mRecyclerView when the source view has no recyclerView
        // child, or when that child is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Town2ListFragment target = this.target;
        // Unbinding clears target first, so a second unbind call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
