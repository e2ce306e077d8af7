/*
 * Butter Knife binding that fills QuestionHomeActivity's four view fields from its layout and
 * routes clicks on the back, start and ranking views to the activity's onClick through debouncing
 * listeners. unbind reverses this by clearing the fields and the listeners, and it can run only
 * once per binding.
 */
package com.elledor.question.question;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.question.R;
import com.weavey.loading.lib.LoadingLayout;

public class QuestionHomeActivity_ViewBinding implements Unbinder {
  private QuestionHomeActivity target;

  private View backBtnView;

  private View startBtnView;

  private View rankBandView;

  @UiThread
  public QuestionHomeActivity_ViewBinding(QuestionHomeActivity target) {
    // Binds against the activity window's decor view, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionHomeActivity_ViewBinding(final QuestionHomeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires a view with that id and type to exist; the quoted text names the field
    // in the error raised otherwise.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.times = Utils.findRequiredViewAsType(source, R.id.times, "field 'times'", TextView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    // The click views are kept in fields only so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    backBtnView = view;
    // The debouncing listener suppresses repeated clicks arriving in quick succession before
    // handing one to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_btn, "method 'onClick'");
    startBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_band, "method 'onClick'");
    rankBandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionHomeActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.duration = null;
    target.times = null;
    target.loadMask = null;

    // Removing the listeners drops the anonymous classes' hold on the activity through the
    // captured target.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    startBtnView.setOnClickListener(null);
    startBtnView = null;
    rankBandView.setOnClickListener(null);
    rankBandView = null;
  }
}
