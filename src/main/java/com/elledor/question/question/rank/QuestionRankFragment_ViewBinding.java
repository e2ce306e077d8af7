/*
 * Looks up four views by id in the fragment's inflated layout and stores them in the fragment's
 * fields, then clears them again on unbind. Construct it only after the layout exists. Call unbind
 * once, because a second call finds the fragment reference gone and throws.
 */
package com.elledor.question.question.rank;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.question.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class QuestionRankFragment_ViewBinding implements Unbinder {
  private QuestionRankFragment fragment;

  @UiThread
  public QuestionRankFragment_ViewBinding(QuestionRankFragment fragment, View source) {
    this.fragment = fragment;

    // Each lookup fails right away if the id is missing from the layout or the view is not of the
    // requested class, rather than leaving a null field.
    fragment.sortRg = Utils.findRequiredViewAsType(source, R.id.sort_rg, "field 'sortRg'", RadioGroup.class);
    fragment.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    fragment.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    fragment.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionRankFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the guard above catches any repeated unbind.
    this.fragment = null;

    fragment.sortRg = null;
    fragment.recycleView = null;
    fragment.refresh = null;
    fragment.loadMask = null;
  }
}
