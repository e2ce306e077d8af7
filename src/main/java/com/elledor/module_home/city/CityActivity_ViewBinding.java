/*
 * Binds CityActivity's title view and back button from a view tree, and sends back-button clicks
 * to onViewClicked through a debouncing listener that drops rapid repeat taps. unbind clears the
 * title field, detaches the listener and can run only once per binding.
 */
package com.elledor.module_home.city;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_home.R;

public class CityActivity_ViewBinding implements Unbinder {
    private CityActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View backView;

    @UiThread
    public CityActivity_ViewBinding(CityActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must be set before
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CityActivity_ViewBinding(final CityActivity target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backView = view;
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
        CityActivity target = this.target;
        // target is cleared below, so a second unbind finds null here and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
