/*
 * Binds the summary TextView of TeleTextSummaryFragment from its inflated layout and clears that
 * field again on unbind.
 */
package com.elledor.webtv.module_live.teletext.summary;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_live.R;

public class TeleTextSummaryFragment_ViewBinding implements Unbinder {
  private TeleTextSummaryFragment target;

  @UiThread
  public TeleTextSummaryFragment_ViewBinding(TeleTextSummaryFragment target, View source) {
    this.target = target;

    target.summaryText = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summaryText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeleTextSummaryFragment target = this.target;
    // Clearing target makes unbind one-shot: a second call throws instead of silently nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.summaryText = null;
  }
}
