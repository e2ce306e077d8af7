/*
 * Binds the tab strip, view pager, toolbar and title views of a HomeFragment2 by looking each one
 * up by id in a root view and writing it into the fragment's fields, then clears those fields
 * again on unbind. The constructor must run once the layout is inflated, and unbind may only be
 * called once per binding.
 */
package com.elledor.module_home.home.fragment2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.elledor.module_home.R;
import com.elledor.module_home.utils.HomeMainViewPager;

public class HomeFragment2_ViewBinding implements Unbinder {
    private HomeFragment2 target;

    @UiThread
    public HomeFragment2_ViewBinding(HomeFragment2 target, View source) {
        this.target = target;

        target.home2tablayout = Utils.findRequiredViewAsType(source, R.id.home2tablayout, "field 'home2tablayout'", SlidingTabLayout.class);
        target.home2_vp = Utils.findRequiredViewAsType(source, R.id.home2_vp, "field 'home2_vp'", HomeMainViewPager.class);
        target.home2_toolbar = Utils.findRequiredViewAsType(source, R.id.home2_toolbar, "field 'home2_toolbar'", RelativeLayout.class);
        target.home2_toobar_img = Utils.findRequiredViewAsType(source, R.id.home2_toobar_img, "field 'home2_toobar_img'", ImageView.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
        target.circleMessage = Utils.findRequiredViewAsType(source, R.id.circleMessage, "field 'circleMessage'", ImageView.class);
        target.titlelayout = Utils.findRequiredViewAsType(source, R.id.titlelayout, "field 'titlelayout'", LinearLayout.class);
        target.home2_toobar_title = Utils.findRequiredViewAsType(source, R.id.home2_toobar_title, "field 'home2_toobar_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment2 target = this.target;
        // A second unbind throws here because target is nulled before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.home2tablayout = null;
        target.home2_vp = null;
        target.home2_toolbar = null;
        target.home2_toobar_img = null;
        target.search = null;
        target.circleMessage = null;
        target.titlelayout = null;
        target.home2_toobar_title = null;
    }
}
