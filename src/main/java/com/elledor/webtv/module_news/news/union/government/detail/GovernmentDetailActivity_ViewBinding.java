/*
 * Looks up the views of a GovernmentDetailActivity by resource id and stores them in its public
 * fields, then clears those fields again on unbind. The constructor and unbind() form a pair: one
 * binding instance serves exactly one bind-and-release cycle for one activity.
 */
package com.elledor.webtv.module_news.news.union.government.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.velravex.bannerview.view.SimpleBannerView;
import com.elledor.cloud.webtv.module_news.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class GovernmentDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind(). A null value marks that the bindings were already
     * released.
     */
    private GovernmentDetailActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs, or the lookups below fail.
     */
    @UiThread
    public GovernmentDetailActivity_ViewBinding(GovernmentDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GovernmentDetailActivity_ViewBinding(GovernmentDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class. The quoted field name appears in that error message to show which
        // binding failed.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", SimpleBannerView.class);
        target.collapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'collapsingLayout'", CollapsingToolbarLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Both recyclerView and listView are bound as RecyclerView, to the ids recyclerView and
        // listView respectively.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
        target.toMeetingRoom = Utils.findRequiredViewAsType(source, R.id.to_meetingRoom, "field 'toMeetingRoom'", RelativeLayout.class);
        target.meetingName = Utils.findRequiredViewAsType(source, R.id.meeting_name, "field 'meetingName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GovernmentDetailActivity target = this.target;
        // Calling unbind() a second time throws instead of silently doing nothing, so each binding
        // must be released exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to the view tree, so the activity
        // must not touch these views after unbind().
        target.title = null;
        target.banner = null;
        target.collapsingLayout = null;
        target.recyclerView = null;
        target.listView = null;
        target.refresh = null;
        target.loadMask = null;
        target.back = null;
        target.shareBtn = null;
        target.toMeetingRoom = null;
        target.meetingName = null;
    }
}
