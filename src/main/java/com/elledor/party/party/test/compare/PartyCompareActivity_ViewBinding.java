/*
 * Connects the PK activity's fields to views in its layout and routes three buttons to the
 * activity's onClick. The constructor looks up each view by id and keeps references to the
 * clickable ones. unbind nulls every field and detaches the listeners through those kept
 * references. The activity's fields hold views only between construction and unbind.
 */
package com.elledor.party.party.test.compare;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

/**
 * Wires the view fields and click handlers of the PK screen.
 */
public class PartyCompareActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what makes a second unbind throw.
   */
  private PartyCompareActivity target;

  /**
   * The three clickable views are kept here because only commit_btn has an activity field, and
   * unbind needs all three to remove their listeners.
   */
  private View commitBtnView;

  private View finishBtnView;

  private View finishContinueBtnView;

  @UiThread
  public PartyCompareActivity_ViewBinding(PartyCompareActivity target) {
    // Searches the activity's decor view, so the layout must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartyCompareActivity_ViewBinding(final PartyCompareActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is absent or
    // the view has a different class.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
    target.headerMine = Utils.findRequiredViewAsType(source, R.id.header_mine, "field 'headerMine'", RoundedImageView.class);
    target.headerOther = Utils.findRequiredViewAsType(source, R.id.header_other, "field 'headerOther'", RoundedImageView.class);
    target.nameMine = Utils.findRequiredViewAsType(source, R.id.name_mine, "field 'nameMine'", TextView.class);
    target.nameOther = Utils.findRequiredViewAsType(source, R.id.name_other, "field 'nameOther'", TextView.class);
    target.optionRecycler = Utils.findRequiredViewAsType(source, R.id.option_recycler, "field 'optionRecycler'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.countDownView = Utils.findRequiredViewAsType(source, R.id.countDown_view, "field 'countDownView'", QuestionCountDownView.class);
    target.questionType = Utils.findRequiredViewAsType(source, R.id.question_type, "field 'questionType'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", ImageView.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_view, "field 'blankView'", QuestionBlankView.class);
    target.finishHeader = Utils.findRequiredViewAsType(source, R.id.finish_header, "field 'finishHeader'", ImageView.class);
    target.finishHeaderMine = Utils.findRequiredViewAsType(source, R.id.finish_header_mine, "field 'finishHeaderMine'", RoundedImageView.class);
    target.finishHeaderOther = Utils.findRequiredViewAsType(source, R.id.finish_header_other, "field 'finishHeaderOther'", RoundedImageView.class);
    target.finishNameMine = Utils.findRequiredViewAsType(source, R.id.finish_name_mine, "field 'finishNameMine'", TextView.class);
    target.finishNameOther = Utils.findRequiredViewAsType(source, R.id.finish_name_other, "field 'finishNameOther'", TextView.class);
    target.countMine = Utils.findRequiredViewAsType(source, R.id.count_mine, "field 'countMine'", TextView.class);
    target.timeMine = Utils.findRequiredViewAsType(source, R.id.time_mine, "field 'timeMine'", TextView.class);
    target.countOther = Utils.findRequiredViewAsType(source, R.id.count_other, "field 'countOther'", TextView.class);
    target.timeOther = Utils.findRequiredViewAsType(source, R.id.time_other, "field 'timeOther'", TextView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.startCountView = Utils.findRequiredViewAsType(source, R.id.start_count_view, "field 'startCountView'", QuestionCountDownView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    target.startLayout = Utils.findRequiredViewAsType(source, R.id.start_layout, "field 'startLayout'", RelativeLayout.class);
    target.finishLayout = Utils.findRequiredViewAsType(source, R.id.finish_layout, "field 'finishLayout'", RelativeLayout.class);
    // commit_btn is looked up once, then serves both as the Button field and as a click target.
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onClick'");
    target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", Button.class);
    commitBtnView = view;
    // The debouncing listener ignores a click that lands before the previous one's re-enable post
    // has run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three buttons share target.onClick, which has to tell them apart by the view's id.
        target.onClick(v);
      }
    });
    // finish_btn has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.finish_btn, "method 'onClick'");
    finishBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like finish_btn, this view is bound for its click only.
    view = Utils.findRequiredView(source, R.id.finish_continue_btn, "method 'onClick'");
    finishContinueBtnView = view;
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
    PartyCompareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the check above.
    this.target = null;

    // Drops the view references so the activity no longer holds them after unbind.
    target.header = null;
    target.name = null;
    target.result = null;
    target.headerMine = null;
    target.headerOther = null;
    target.nameMine = null;
    target.nameOther = null;
    target.optionRecycler = null;
    target.title = null;
    target.countDownView = null;
    target.questionType = null;
    target.status = null;
    target.blankView = null;
    target.finishHeader = null;
    target.finishHeaderMine = null;
    target.finishHeaderOther = null;
    target.finishNameMine = null;
    target.finishNameOther = null;
    target.countMine = null;
    target.timeMine = null;
    target.countOther = null;
    target.timeOther = null;
    target.loadMask = null;
    target.startCountView = null;
    target.contentLayout = null;
    target.startLayout = null;
    target.finishLayout = null;
    target.commitBtn = null;

    // The listeners capture the activity, so removing them stops these views from referencing it.
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    finishBtnView.setOnClickListener(null);
    finishBtnView = null;
    finishContinueBtnView.setOnClickListener(null);
    finishContinueBtnView = null;
  }
}
