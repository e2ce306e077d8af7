/*
 * Butter Knife binding that fills fifteen view fields of QuestionChallengeActivity from its
 * layout. Clicks on the commit and back views go to the activity's onClick through debouncing
 * listeners. The commit view is both a bound Button field and a click source, while the back view
 * only dispatches clicks. unbind clears every field and both listeners, and it throws if called a
 * second time because it nulls the stored target first.
 */
package com.elledor.question.question.challenge;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.question.R;
import com.elledor.question.question.challenge.blank.QuestionBlankView;
import com.elledor.question.question.challenge.count.QuestionCountDownView;
import com.weavey.loading.lib.LoadingLayout;

public class QuestionChallengeActivity_ViewBinding implements Unbinder {
  private QuestionChallengeActivity target;

  private View commitBtnView;

  private View backBtnView;

  @UiThread
  public QuestionChallengeActivity_ViewBinding(QuestionChallengeActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionChallengeActivity_ViewBinding(final QuestionChallengeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the quoted field when the id is absent or
    // the view has another type, so the layout must contain all these ids with matching classes.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.questionTitle = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'questionTitle'", TextView.class);
    target.optionRecycler = Utils.findRequiredViewAsType(source, R.id.option_recycler, "field 'optionRecycler'", RecyclerView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", ImageView.class);
    // countDownView and blankView are custom views from this module's challenge package, so the
    // layout must declare them with those exact classes for the cast to succeed.
    target.countDownView = Utils.findRequiredViewAsType(source, R.id.countDown_view, "field 'countDownView'", QuestionCountDownView.class);
    // The commit view is looked up once and then cast to Button, so one View serves both as the
    // commitBtn field and as the listener holder kept in commitBtnView.
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onClick'");
    target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", Button.class);
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_view, "field 'blankView'", QuestionBlankView.class);
    target.correctAnswer = Utils.findRequiredViewAsType(source, R.id.correct_answer, "field 'correctAnswer'", TextView.class);
    target.correctLayout = Utils.findRequiredViewAsType(source, R.id.correct_layout, "field 'correctLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // The back view has no field on the activity and is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    backBtnView = view;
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
    QuestionChallengeActivity target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind fail here
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.cover = null;
    target.name = null;
    target.tips = null;
    target.type = null;
    target.questionTitle = null;
    target.optionRecycler = null;
    target.loadMask = null;
    target.status = null;
    target.countDownView = null;
    target.commitBtn = null;
    target.blankView = null;
    target.correctAnswer = null;
    target.correctLayout = null;
    target.scrollView = null;

    // Removing the listeners drops the anonymous classes' references to the activity, which they
    // hold through the final target parameter.
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
