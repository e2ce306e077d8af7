/*
 * Connects NormalLoginFragment to its inflated layout. The constructor looks up the phone,
 * password and login views into the fragment's public fields. It also attaches debouncing click
 * listeners to login, register and modifypwd, all of which forward to the fragment's onClick.
 * unbind reverses this, clearing the fields and listeners, and can succeed only once.
 */
package com.elledor.webtv.module_user.login.normal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.webtv.module_user.R;

public class NormalLoginFragment_ViewBinding implements Unbinder {
    private NormalLoginFragment target;

    /**
     * Kept so unbind can remove their listeners; register and modifypwd have no field on the
     * fragment.
     */
    private View viewLogin;
    private View viewRegister;
    private View viewModifypwd;

    @UiThread
    public NormalLoginFragment_ViewBinding(final NormalLoginFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an error carrying the description string if the id is
        // absent or has another view type, so the layout must contain all of these views.
        target.phononum = Utils.findRequiredViewAsType(source, R.id.phononum, "field 'phononum'", EditText.class);
        target.edipassword = Utils.findRequiredViewAsType(source, R.id.edipassword, "field 'edipassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
        target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
        this.viewLogin = view;
        // The debouncing listener helps keep a quick double tap on login from calling onClick, and
        // so the presenter, twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        viewRegister = Utils.findRequiredView(source, R.id.register, "method 'onClick'");
        viewRegister.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        viewModifypwd = Utils.findRequiredView(source, R.id.modifypwd, "method 'onClick'");
        viewModifypwd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NormalLoginFragment target = this.target;
        // Because target is set to null on the first call, a second unbind throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phononum = null;
        target.edipassword = null;
        target.login = null;

        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
        viewModifypwd.setOnClickListener(null);
        viewModifypwd = null;
    }
}
