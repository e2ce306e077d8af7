/*
 * Connects PracticeNewVolunteerListFragment to its inflated layout. The constructor looks up the
 * tab strip and pager by id, stores them in the fragment's public fields, and attaches a debounced
 * click listener to the search button that calls onViewClicked. unbind reverses this, clearing the
 * fields and the listener so the fragment no longer holds these views.
 */
package com.elledor.module_practice.volunteer.newlist.newvol;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.elledor.module_practice.R;

public class PracticeNewVolunteerListFragment_ViewBinding implements Unbinder {
    private PracticeNewVolunteerListFragment target;

    private View viewSearchBtn;

    @UiThread
    public PracticeNewVolunteerListFragment_ViewBinding(final PracticeNewVolunteerListFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout mismatch fails at bind time instead of later.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.search_btn, "method 'onViewClicked'");
        viewSearchBtn = view;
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
        PracticeNewVolunteerListFragment target = this.target;
        // A second call to unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        viewSearchBtn.setOnClickListener(null);
        viewSearchBtn = null;
    }
}
