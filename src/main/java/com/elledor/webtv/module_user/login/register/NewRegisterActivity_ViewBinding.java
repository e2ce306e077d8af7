/*
 * Connects NewRegisterActivity to its views. The constructor fills the activity's clause text,
 * five input fields and the register and code buttons. It attaches debouncing listeners on
 * register, btncode and login_back, and each forwards to the activity's onClick. The one-argument
 * form binds against the window's decor view, and unbind clears every field and listener and
 * throws if called a second time.
 */
package com.elledor.webtv.module_user.login.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.webtv.module_user.R;

public class NewRegisterActivity_ViewBinding implements Unbinder {
    private NewRegisterActivity target;

    /**
     * Kept so unbind can detach their listeners; login_back has no field on the activity.
     */
    private View viewRegister;
    private View viewBtncode;
    private View viewLoginBack;

    @UiThread
    public NewRegisterActivity_ViewBinding(NewRegisterActivity target) {
        // Binding against the decor view means the content layout must already be set on the
        // window, since the lookups search that tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewRegisterActivity_ViewBinding(final NewRegisterActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or wrong view type raises an error naming the field from the description
        // string, so every one of these ids must exist in the layout.
        target.clause = Utils.findRequiredViewAsType(source, R.id.clause, "field 'clause'", TextView.class);
        target.phononum = Utils.findRequiredViewAsType(source, R.id.phononum, "field 'phononum'", EditText.class);
        target.editcode = Utils.findRequiredViewAsType(source, R.id.editcode, "field 'editcode'", EditText.class);
        target.editpassword = Utils.findRequiredViewAsType(source, R.id.editpassword, "field 'editpassword'", EditText.class);
        target.editname = Utils.findRequiredViewAsType(source, R.id.editname, "field 'editname'", EditText.class);
        target.editinvitation = Utils.findRequiredViewAsType(source, R.id.editinvitation, "field 'editinvitation'", EditText.class);
        // register and btncode are both activity fields and click targets, so one lookup serves
        // both the field and the listener.
        view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
        target.register = Utils.castView(view, R.id.register, "field 'register'", Button.class);
        this.viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btncode, "field 'btncode' and method 'onClick'");
        target.btncode = Utils.castView(view, R.id.btncode, "field 'btncode'", Button.class);
        this.viewBtncode = view;
        // Every listener forwards the clicked view, and onClick chooses the action by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_back, "method 'onClick'");
        this.viewLoginBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewRegisterActivity target = this.target;
        // target also marks whether the binding is live: it is null after the first unbind, so a
        // second call fails here before touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clause = null;
        target.phononum = null;
        target.editcode = null;
        target.editpassword = null;
        target.editname = null;
        target.editinvitation = null;
        target.register = null;
        target.btncode = null;

        // The listeners are removed so the views no longer hold this binding's anonymous classes,
        // which capture the activity.
        viewRegister.setOnClickListener(null);
        viewRegister = null;
        viewBtncode.setOnClickListener(null);
        viewBtncode = null;
        viewLoginBack.setOnClickListener(null);
        viewLoginBack = null;
    }
}
