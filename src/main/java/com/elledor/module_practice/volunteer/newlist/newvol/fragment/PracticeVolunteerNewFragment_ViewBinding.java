/*
 * Puts the views found by id in the source view into the fragment's fields, and nulls them again
 * in unbind. A missing id or a view of another type throws at construction.
 */
package com.elledor.module_practice.volunteer.newlist.newvol.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds the refresh container, the loading mask and the list of the volunteer list page.
 */
public class PracticeVolunteerNewFragment_ViewBinding implements Unbinder {
    private PracticeVolunteerNewFragment target;

    @UiThread
    public PracticeVolunteerNewFragment_ViewBinding(PracticeVolunteerNewFragment target, View source) {
        // Non-null while bound; unbind sets it to null to mark the binding released.
        this.target = target;

        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.loadMask, "field 'loadMask'", LoadingLayout.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeVolunteerNewFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refresh = null;
        target.loadMask = null;
        target.recycleView = null;
    }
}
