/*
 * Connects the activity's five view fields to views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view. Each lookup throws an exception
 * naming the field if the view is missing or has another type. unbind may run only once per
 * binding.
 */
package com.elledor.webtv.module_live.teletext;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class TeleTextListActivity_ViewBinding implements Unbinder {
    private TeleTextListActivity target;

    @UiThread
    public TeleTextListActivity_ViewBinding(TeleTextListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeleTextListActivity_ViewBinding(TeleTextListActivity target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeleTextListActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws here instead of clearing
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.listview = null;
        target.refresh = null;
        target.loadMask = null;
        target.backBtn = null;
    }
}
