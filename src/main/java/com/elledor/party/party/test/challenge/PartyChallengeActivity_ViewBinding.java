/*
 * Wires the challenge activity to its layout by assigning twenty-one view fields and sending
 * clicks on three buttons (commit, finish-continue and finish) to the activity's single onClick.
 * Every lookup is required, so the one layout must hold all the ids. unbind undoes each field
 * assignment and then each listener, leaving the binding unusable afterwards.
 */
package com.elledor.party.party.test.challenge;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.party.R;
import com.elledor.party.party.test.challenge.blank.QuestionBlankView;
import com.elledor.question.question.challenge.count.QuestionCountDownView;
import com.weavey.loading.lib.LoadingLayout;

public class PartyChallengeActivity_ViewBinding implements Unbinder {
  private PartyChallengeActivity target;

  private View commitBtnView;

  private View continueBtnView;

  private View finishBtnView;

  @UiThread
  public PartyChallengeActivity_ViewBinding(PartyChallengeActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // bound. Call this only after the content view is set, or the required lookups find nothing
    // and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartyChallengeActivity_ViewBinding(final PartyChallengeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view is not of the stated class,
    // and the description string names the field in that error.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.bestResult = Utils.findRequiredViewAsType(source, R.id.best_result, "field 'bestResult'", TextView.class);
    target.correctCombo = Utils.findRequiredViewAsType(source, R.id.correct_combo, "field 'correctCombo'", TextView.class);
    // blankView and countDownView are custom view classes, so the inflated views must be instances
    // of them for the type check to pass.
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_view, "field 'blankView'", QuestionBlankView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.optionRecycler = Utils.findRequiredViewAsType(source, R.id.option_recycler, "field 'optionRecycler'", RecyclerView.class);
    target.countDownView = Utils.findRequiredViewAsType(source, R.id.countDown_view, "field 'countDownView'", QuestionCountDownView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", ImageView.class);
    target.questionType = Utils.findRequiredViewAsType(source, R.id.question_type, "field 'questionType'", TextView.class);
    // commit_btn serves both as a field and as a click source. The view is fetched once,
    // type-checked into commitBtn and also kept in commitBtnView for unbind.
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onClick'");
    target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", Button.class);
    commitBtnView = view;
    // All three listeners forward to the same onClick, which has to tell the buttons apart by view
    // id; the debouncing base class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.correctLayout = Utils.findRequiredViewAsType(source, R.id.correct_layout, "field 'correctLayout'", LinearLayout.class);
    target.correctAnswer = Utils.findRequiredViewAsType(source, R.id.correct_answer, "field 'correctAnswer'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    target.finishHeaderBg = Utils.findRequiredViewAsType(source, R.id.finish_header_bg, "field 'finishHeaderBg'", ImageView.class);
    target.finishHeader = Utils.findRequiredViewAsType(source, R.id.finish_header, "field 'finishHeader'", RoundedImageView.class);
    target.finishName = Utils.findRequiredViewAsType(source, R.id.finish_name, "field 'finishName'", TextView.class);
    target.finishBest = Utils.findRequiredViewAsType(source, R.id.finish_best, "field 'finishBest'", TextView.class);
    target.finishLayout = Utils.findRequiredViewAsType(source, R.id.finish_layout, "field 'finishLayout'", LinearLayout.class);
    // The field name continueBtn differs from the id finish_continue_btn, and the id is what the
    // layout must provide.
    view = Utils.findRequiredView(source, R.id.finish_continue_btn, "field 'continueBtn' and method 'onClick'");
    target.continueBtn = Utils.castView(view, R.id.finish_continue_btn, "field 'continueBtn'", Button.class);
    continueBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // finish_btn has no field on the activity. Only its listener is set, so the view is held only
    // in finishBtnView.
    view = Utils.findRequiredView(source, R.id.finish_btn, "method 'onClick'");
    finishBtnView = view;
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
    // Clearing target before nulling the fields makes a repeated unbind fail at once with an
    // exception.
    PartyChallengeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.name = null;
    target.bestResult = null;
    target.correctCombo = null;
    target.blankView = null;
    target.title = null;
    target.optionRecycler = null;
    target.countDownView = null;
    target.loadMask = null;
    target.status = null;
    target.questionType = null;
    target.commitBtn = null;
    target.correctLayout = null;
    target.correctAnswer = null;
    target.contentLayout = null;
    target.finishHeaderBg = null;
    target.finishHeader = null;
    target.finishName = null;
    target.finishBest = null;
    target.finishLayout = null;
    target.continueBtn = null;

    // The anonymous listeners capture the activity, so removing them stops the buttons from still
    // referencing it after unbind.
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    continueBtnView.setOnClickListener(null);
    continueBtnView = null;
    finishBtnView.setOnClickListener(null);
    finishBtnView = null;
  }
}
