/*
 * Binds TestUserActivity's annotated view fields by looking each one up by id under a root view
 * and casting it to its declared type, and clears them again on unbind. The one-argument
 * constructor uses the activity window's decor view as that root, so it must be called after the
 * activity's layout has been set. Each instance can be unbound only once.
 */
package com.elledor.webtv.module_user.test;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.elledor.webtv.module_user.R;

public class TestUserActivity_ViewBinding implements Unbinder {
    private TestUserActivity target;

    @UiThread
    public TestUserActivity_ViewBinding(TestUserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TestUserActivity_ViewBinding(TestUserActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted field name is used in that error message.
        target.act_tablayout = Utils.findRequiredViewAsType(source, R.id.acttablayout, "field 'act_tablayout'", SlidingTabLayout.class);
        target.act_vp = Utils.findRequiredViewAsType(source, R.id.act_vp, "field 'act_vp'", ViewPager.class);
        target.back_btn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'back_btn'", ImageButton.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TestUserActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding is released
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.act_tablayout = null;
        target.act_vp = null;
        target.back_btn = null;
        target.titleLayout = null;
    }
}
