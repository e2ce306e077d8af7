package com.elledor.webtv.module_news.news.union.special;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds a SpecialListFragment's title, list, refresh layout, loading mask and bar layout to views
 * found under a given root. unbind() releases them again, one cycle per binding instance.
 */
public class SpecialListFragment_ViewBinding implements Unbinder {

    private SpecialListFragment target;

    /**
     * This is the only constructor, so the caller must pass the fragment's inflated root view as
     * source. A missing id or wrong view type makes findRequiredViewAsType throw.
     */
    @UiThread
    public SpecialListFragment_ViewBinding(SpecialListFragment target, View source) {
        this.target = target;

        // In the fragment, mTitle is the TextView with id title, not a String as in
        // SpecialListActivity.
        target.mTitle = Utils.findRequiredViewAsType(source,
                R.id.title,
                "field 'mTitle'",
                TextView.class);
        target.listview = Utils.findRequiredViewAsType(source,
                R.id.listview,
                "field 'listview'",
                ListView.class);
        target.refresh = Utils.findRequiredViewAsType(source,
                R.id.refresh,
                "field 'refresh'",
                SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source,
                R.id.load_mask,
                "field 'loadMask'",
                LoadingLayout.class);
        target.barlayout = Utils.findRequiredViewAsType(source,
                R.id.barlayout,
                "field 'barlayout'",
                RelativeLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {

        SpecialListFragment target = this.target;

        // A second unbind() throws rather than being ignored.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Clearing every field stops the fragment from holding onto the old view tree after
        // release.
        target.mTitle = null;
        target.listview = null;
        target.refresh = null;
        target.loadMask = null;
        target.barlayout = null;

    }
}
