/*
 * Finds the activity's tab bar, pager and back icon by id, assigns them to its public fields, and
 * clears those fields again on unbind.
 */
package com.elledor.webtv.module_circle.circle.msg;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.elledor.webtv.module_circle.R;

public class CircleMessageActivity_ViewBinding implements Unbinder {
    private CircleMessageActivity target;

    @UiThread
    public CircleMessageActivity_ViewBinding(CircleMessageActivity target) {
        // Uses the window's decor view as the root, so all three views are looked up anywhere in
        // the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CircleMessageActivity_ViewBinding(CircleMessageActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type.
        target.mCircleMessageTab = Utils.findRequiredViewAsType(source, R.id.circle_message_tab, "field 'mCircleMessageTab'", TabLayout.class);
        target.mCircleMessageViewPage = Utils.findRequiredViewAsType(source, R.id.circle_message_view_page, "field 'mCircleMessageViewPage'", ViewPager.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleMessageActivity target = this.target;
        // The stored target is nulled before the fields, so a second unbind call throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCircleMessageTab = null;
        target.mCircleMessageViewPage = null;
        target.back = null;
    }
}
