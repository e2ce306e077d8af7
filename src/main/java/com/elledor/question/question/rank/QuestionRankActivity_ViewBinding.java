/*
 * Connects QuestionRankActivity's tab layout, view pager and back button to the inflated views,
 * and routes back-button clicks to onViewClicked. unbind reverses this: it clears the fields and
 * detaches the listener, and it may run only once per binding.
 */
package com.elledor.question.question.rank;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.elledor.question.R;

public class QuestionRankActivity_ViewBinding implements Unbinder {
  private QuestionRankActivity target;

  private View backBtnView;

  @UiThread
  public QuestionRankActivity_ViewBinding(QuestionRankActivity target) {
    // Views are looked up from the window's decor view, so the activity's layout must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionRankActivity_ViewBinding(final QuestionRankActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    // Kept so that unbind can remove the click listener later.
    backBtnView = view;
    // The debouncing listener ignores rapid repeat clicks, so a burst of taps finishes the screen
    // once.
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
    QuestionRankActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
