/*
 * Finds the activity's toolbar by id in its decor view, assigns it to the public field, and clears
 * it on unbind.
 */
package com.elledor.webtv.module_circle.circle.msg.action;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_circle.R;

public class InteractionActivity_ViewBinding implements Unbinder {
    private InteractionActivity target;

    @UiThread
    public InteractionActivity_ViewBinding(InteractionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InteractionActivity_ViewBinding(InteractionActivity target, View source) {
        this.target = target;

        // Throws with the field name if the toolbar id is missing or is not a Toolbar.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InteractionActivity target = this.target;
        // The stored target is nulled before the field, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
