/*
 * Butter Knife binding for AlipayBindActivity. It finds six views in the source tree and stores
 * them in the activity's fields. It also attaches a debouncing click listener to the commit button
 * that calls onViewClicked on the activity. unbind clears the six fields and detaches that
 * listener, and it may run only once.
 */
package com.elledor.cloud.webtv.module_integral.wallet.cash;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_integral.R;

public class AlipayBindActivity_ViewBinding implements Unbinder {
    private AlipayBindActivity target;

    /**
     * The commit button is kept here instead of in a field on the activity, so unbind can still
     * reach it to remove the listener.
     */
    private View viewCommitBtn;

    @UiThread
    public AlipayBindActivity_ViewBinding(AlipayBindActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlipayBindActivity_ViewBinding(final AlipayBindActivity target, View source) {
        this.target = target;

        View view;
        target.alipayTitle = Utils.findRequiredViewAsType(source, R.id.alipay_title, "field 'alipayTitle'", TextView.class);
        target.alipayToolbar = Utils.findRequiredViewAsType(source, R.id.alipay_toolbar, "field 'alipayToolbar'", Toolbar.class);
        target.alipayAccountEt = Utils.findRequiredViewAsType(source, R.id.alipay_account_et, "field 'alipayAccountEt'", EditText.class);
        target.alipayNameEt = Utils.findRequiredViewAsType(source, R.id.alipay_name_et, "field 'alipayNameEt'", EditText.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
        target.alipayCheckWay = Utils.findRequiredViewAsType(source, R.id.alipay_check_way, "field 'alipayCheckWay'", TextView.class);
        // findRequiredView throws if the id is missing from the layout, so the binding fails at
        // construction time rather than on first click.
        view = Utils.findRequiredView(source, R.id.alipay_commit_btn, "method 'onViewClicked'");
        viewCommitBtn = view;
        // The debouncing listener drops clicks that arrive right after one that was already
        // handled, so a quick double tap calls onViewClicked only once.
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
        AlipayBindActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.alipayTitle = null;
        target.alipayToolbar = null;
        target.alipayAccountEt = null;
        target.alipayNameEt = null;
        target.rootLayout = null;
        target.alipayCheckWay = null;

        // Removing the listener breaks the button's hold on the captured activity, so the activity
        // is not kept alive through the view after unbind.
        viewCommitBtn.setOnClickListener(null);
        viewCommitBtn = null;
    }
}
