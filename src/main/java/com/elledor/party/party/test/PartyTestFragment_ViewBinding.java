/*
 * Binds the fragment's two result text views and sends clicks on the compare and challenge buttons
 * to its onClick. It keeps the button views so that unbind can detach their listeners and clear
 * every reference it set.
 */
package com.elledor.party.party.test;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.party.R;

public class PartyTestFragment_ViewBinding implements Unbinder {
  private PartyTestFragment target;

  private View compareBtnView;

  private View challengeBtnView;

  @UiThread
  public PartyTestFragment_ViewBinding(final PartyTestFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has the wrong type, so the
    // layout must contain all four ids.
    target.compareResult = Utils.findRequiredViewAsType(source, R.id.compare_result, "field 'compareResult'", TextView.class);
    target.challengeResult = Utils.findRequiredViewAsType(source, R.id.challenge_result, "field 'challengeResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.compare_btn, "method 'onClick'");
    compareBtnView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.challenge_btn, "method 'onClick'");
    challengeBtnView = view;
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
    // target is cleared first, so a second unbind throws instead of touching views that are
    // already nulled.
    PartyTestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.compareResult = null;
    target.challengeResult = null;

    compareBtnView.setOnClickListener(null);
    compareBtnView = null;
    challengeBtnView.setOnClickListener(null);
    challengeBtnView = null;
  }
}
