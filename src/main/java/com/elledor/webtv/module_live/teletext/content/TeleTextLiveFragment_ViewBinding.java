/*
 * Binds the fragment's three view fields to their views by id in the constructor and sets them
 * back to null in unbind.
 */
package com.elledor.webtv.module_live.teletext.content;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class TeleTextLiveFragment_ViewBinding implements Unbinder {
    private TeleTextLiveFragment target;

    @UiThread
    public TeleTextLiveFragment_ViewBinding(TeleTextLiveFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when a view is missing or has the wrong type, so the layout
        // must contain all three ids.
        target.teletextRecycleView = Utils.findRequiredViewAsType(source, R.id.teletext_listview, "field 'teletextRecycleView'", RecyclerView.class);
        target.liveRefresh = Utils.findRequiredViewAsType(source, R.id.live_refresh, "field 'liveRefresh'", SmartRefreshLayout.class);
        target.liveLayout = Utils.findRequiredViewAsType(source, R.id.live_layout, "field 'liveLayout'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeleTextLiveFragment target = this.target;
        // A second unbind throws because the first one nulled target. target is cleared before the
        // fields, so the binding keeps no reference to the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.teletextRecycleView = null;
        target.liveRefresh = null;
        target.liveLayout = null;
    }
}
