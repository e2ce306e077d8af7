/*
 * Looks up the complaint screen's title, text input, commit button and six category CheckBoxes in
 * a view tree and stores them in the activity's fields. unbind later clears those fields again. A
 * binding can be cleared only once.
 */
package com.elledor.webtv.module_circle.circle.complain;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_circle.R;

public class CircleComplainActivity_ViewBinding implements Unbinder {
    private CircleComplainActivity target;

    @UiThread
    public CircleComplainActivity_ViewBinding(CircleComplainActivity target) {
        // Uses the window's decor view as the root, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CircleComplainActivity_ViewBinding(CircleComplainActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong class fails right here, and
        // the error names the field shown in the quoted text.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
        target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
        target.btnRumour = Utils.findRequiredViewAsType(source, R.id.btn_rumour, "field 'btnRumour'", CheckBox.class);
        target.btnIllegal = Utils.findRequiredViewAsType(source, R.id.btn_illegal, "field 'btnIllegal'", CheckBox.class);
        target.btnViolence = Utils.findRequiredViewAsType(source, R.id.btn_violence, "field 'btnViolence'", CheckBox.class);
        target.btnPornographic = Utils.findRequiredViewAsType(source, R.id.btn_pornographic, "field 'btnPornographic'", CheckBox.class);
        target.btnAdv = Utils.findRequiredViewAsType(source, R.id.btn_adv, "field 'btnAdv'", CheckBox.class);
        target.btnOther = Utils.findRequiredViewAsType(source, R.id.btn_other, "field 'btnOther'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleComplainActivity target = this.target;
        // A second unbind throws. target is cleared before the fields, so a half-finished unbind
        // cannot be repeated.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the references lets the activity stop holding views after unbind.
        target.title = null;
        target.content = null;
        target.commit = null;
        target.btnRumour = null;
        target.btnIllegal = null;
        target.btnViolence = null;
        target.btnPornographic = null;
        target.btnAdv = null;
        target.btnOther = null;
    }
}
