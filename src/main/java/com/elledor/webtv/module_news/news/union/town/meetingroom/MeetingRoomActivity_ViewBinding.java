/*
 * Binds MeetingRoomActivity's five view fields to views found by id in its layout, and clears them
 * again on unbind. The binding keeps the activity only so unbind can reach it; a second unbind
 * finds it null and throws.
 */
package com.elledor.webtv.module_news.news.union.town.meetingroom;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class MeetingRoomActivity_ViewBinding implements Unbinder {
    private MeetingRoomActivity activity;

    @UiThread
    public MeetingRoomActivity_ViewBinding(MeetingRoomActivity activity) {
        // Searches from the window's decor view, so the activity's layout must already be set when
        // this constructor runs.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MeetingRoomActivity_ViewBinding(final MeetingRoomActivity target, View source) {
        this.activity = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type, so a layout change breaks at bind time rather than later.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.mtitle, "field 'mTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mtoolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mrecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeetingRoomActivity target = this.activity;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.mTitle = null;
        target.mToolbar = null;
        target.mRecyclerView = null;
        target.refresh = null;
        target.loadMask = null;
    }
}
