/*
 * Binds the volunteer activity's title TextView and routes back-button clicks to onViewClicked(),
 * which finishes the activity. The one-argument constructor binds against the window's decor view.
 * unbind clears the field and the listener, and a second call throws.
 */
package com.elledor.module_practice.volunteer.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;

public class PracticeVolunteerActivity_ViewBinding implements Unbinder {
    private PracticeVolunteerActivity target;

    private View backBtnView;

    @UiThread
    public PracticeVolunteerActivity_ViewBinding(PracticeVolunteerActivity target) {
        // The decor view is the root of the whole window, so ids anywhere in the activity layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PracticeVolunteerActivity_ViewBinding(final PracticeVolunteerActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the no-argument onViewClicked, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeVolunteerActivity t = target;
        // A null target means unbind has already run.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        t.title = null;

        // Detaching the listener drops the reference to the activity that the anonymous class
        // captured.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
