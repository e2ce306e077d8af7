/*
 * Fills the fragment's recycleView field from the inflated view by id, failing if that view is
 * missing or has another type, and clears it again on unbind. A second unbind throws
 * IllegalStateException, since the target is dropped on the first.
 */
package com.elledor.module_practice.newhome.fragment.act;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;

public class PracticeHomeActFragment_ViewBinding implements Unbinder {
    private PracticeHomeActFragment target;

    @UiThread
    public PracticeHomeActFragment_ViewBinding(PracticeHomeActFragment target, View source) {
        this.target = target;
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeHomeActFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recycleView = null;
    }
}
