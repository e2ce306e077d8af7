/*
 * Binds MessageActivity's views and click handlers from a view hierarchy, then releases them. The
 * one-argument constructor uses the window's decor view as the source. The two-argument
 * constructor looks up four required views by id and stores them in the activity's fields. It also
 * attaches debouncing click listeners to the back button and the clean button, and both listeners
 * call the activity's onViewClicked. unbind clears those fields and listeners and can succeed only
 * once.
 */
package com.elledor.cloud.webtv.module_integral.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_integral.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call can detect that the bindings were already
   * cleared.
   */
  private MessageActivity target;

  /**
   * Kept so unbind can detach this view's click listener.
   */
  private View viewBackBtn;

  private View viewMessageClean;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception that is thrown when the view is missing
    // or has a different type.
    target.messageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'messageTitle'", TextView.class);
    target.messageRecyclerview = Utils.findRequiredViewAsType(source, R.id.message_recyclerview, "field 'messageRecyclerview'", RecyclerView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    target.messageRefresh = Utils.findRequiredViewAsType(source, R.id.message_refresh, "field 'messageRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
    // Debouncing drops a click that arrives while an earlier click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_clean, "method 'onViewClicked'");
    viewMessageClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // A second call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTitle = null;
    target.messageRecyclerview = null;
    target.rootLayout = null;
    target.messageRefresh = null;

    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewMessageClean.setOnClickListener(null);
    viewMessageClean = null;
  }
}
