/*
 * Binds an activity's title, list, refresh and loading views to its fields, and routes clicks on
 * the back button to the activity's onViewClicked. The one-argument constructor uses the window's
 * decor view as the lookup root, so the content view must already be set or the required lookups
 * throw. unbind clears the fields and detaches the click listener, and may be called only once.
 */
package com.elledor.webtv.module_broke.scoop.topic;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.webtv.module_broke.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class ScoopTopicActivity_ViewBinding implements Unbinder {
    private ScoopTopicActivity target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View backBtn;

    @UiThread
    public ScoopTopicActivity_ViewBinding(ScoopTopicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScoopTopicActivity_ViewBinding(final ScoopTopicActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        // The back button is not stored on the activity. It must still exist, because a missing id
        // throws here.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backBtn = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so
        // onViewClicked runs once for each burst of taps.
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
        ScoopTopicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.recyclerView = null;
        target.refresh = null;
        target.loadMask = null;

        backBtn.setOnClickListener(null);
        backBtn = null;
    }
}
