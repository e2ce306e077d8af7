/*
 * Connects the activity's light toggle field and its cancel button to views found under a root
 * view, and removes those links again in unbind. The cancel click is routed to onViewClicked.
 */
package com.elledor.module_practice.newhome.scan;

import android.view.View;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;

public class PracticeScanActivity_ViewBinding implements Unbinder {
    private PracticeScanActivity target;

    private View cancelBtnView;

    @UiThread
    public PracticeScanActivity_ViewBinding(PracticeScanActivity target) {
        // With no root given, the window's decor view is searched, so views from the whole
        // activity layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PracticeScanActivity_ViewBinding(final PracticeScanActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or a view of the wrong type throws at bind time, naming the field in the
        // message.
        target.lightBtn = Utils.findRequiredViewAsType(source, R.id.light_btn, "field 'lightBtn'", ToggleButton.class);
        view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onViewClicked'");
        cancelBtnView = view;
        // The debouncing listener drops a second click that arrives right after the first, so
        // finish is not triggered twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PracticeScanActivity target = this.target;
        // Calling unbind twice is an error. Clearing target first marks the bindings as released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lightBtn = null;

        // Removing the listener stops the button from holding a reference to the old activity.
        cancelBtnView.setOnClickListener(null);
        cancelBtnView = null;
    }
}
