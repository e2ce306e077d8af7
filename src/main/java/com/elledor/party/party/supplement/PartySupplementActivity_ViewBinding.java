/*
 * Binds PartySupplementActivity's view fields to views in its window and routes taps on code_btn,
 * department, zone, back_btn and commit_btn to the activity's onClick. The constructor looks up
 * each view, throwing if a required one is missing, assigns the fields and keeps the clickable
 * views. unbind reverses this, nulling the fields and removing the listeners.
 */
package com.elledor.party.party.supplement;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.party.R;
import com.elledor.webtv.commonlib.utils.view.CustomKeyboardEditText;

public class PartySupplementActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PartySupplementActivity target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners.
   */
  private View codeBtnView;

  private View departmentView;

  private View zoneView;

  private View backBtnView;

  private View commitBtnView;

  @UiThread
  public PartySupplementActivity_ViewBinding(PartySupplementActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartySupplementActivity_ViewBinding(final PartySupplementActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup before it is cast and stored.
    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.identity = Utils.findRequiredViewAsType(source, R.id.identity, "field 'identity'", CustomKeyboardEditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_btn, "field 'codeBtn' and method 'onClick'");
    target.codeBtn = Utils.castView(view, R.id.code_btn, "field 'codeBtn'", TextView.class);
    codeBtnView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.faceGroup = Utils.findRequiredViewAsType(source, R.id.face_group, "field 'faceGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.department, "field 'department' and method 'onClick'");
    target.department = Utils.castView(view, R.id.department, "field 'department'", TextView.class);
    departmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.jobGroup = Utils.findRequiredViewAsType(source, R.id.job_group, "field 'jobGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.zone, "field 'zone' and method 'onClick'");
    target.zone = Utils.castView(view, R.id.zone, "field 'zone'", TextView.class);
    zoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'codeLayout'", LinearLayout.class);
    // back_btn and commit_btn are looked up only for their clicks, so no activity field holds
    // them.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onClick'");
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartySupplementActivity target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from holding the views after unbinding.
    target.name = null;
    target.identity = null;
    target.phone = null;
    target.code = null;
    target.codeBtn = null;
    target.faceGroup = null;
    target.department = null;
    target.jobGroup = null;
    target.zone = null;
    target.codeLayout = null;

    // Clearing the listeners stops the views from referring to the activity.
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    departmentView.setOnClickListener(null);
    departmentView = null;
    zoneView.setOnClickListener(null);
    zoneView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
