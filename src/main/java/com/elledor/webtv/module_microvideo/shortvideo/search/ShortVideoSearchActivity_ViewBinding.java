/*
 * Binds the search screen's views to the activity's fields and sends taps on the commit/cancel
 * button and the clear control to the activity's onViewClicked, which must tell them apart by
 * view. The screen has a results list with a loading mask, plus two tag flow layouts, each inside
 * its own surrounding layout. Binding assigns them all at once and unbind undoes it, so the fields
 * are non-null only between the two calls. A second unbind throws.
 */
package com.elledor.webtv.module_microvideo.shortvideo.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.webtv.module_microvideo.R;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ShortVideoSearchActivity_ViewBinding implements Unbinder {
  private ShortVideoSearchActivity target;

  private View viewCommitCanelBtn;

  private View viewClear;

  @UiThread
  public ShortVideoSearchActivity_ViewBinding(ShortVideoSearchActivity target) {
    // Searches from the decor view, so the activity's content view must already be set; otherwise
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortVideoSearchActivity_ViewBinding(final ShortVideoSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // This view is both a field and a click target, so it is found once, cast to TextView for the
    // field, and the same instance keeps the listener.
    view = Utils.findRequiredView(source, R.id.commit_canel_btn, "field 'commitCanelBtn' and method 'onViewClicked'");
    target.commitCanelBtn = Utils.castView(view, R.id.commit_canel_btn, "field 'commitCanelBtn'", TextView.class);
    viewCommitCanelBtn = view;
    // Debouncing means a rapid second tap does not reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each remaining lookup throws, naming the field, if the id is missing or the view is of
    // another type.
    target.inputEdt = Utils.findRequiredViewAsType(source, R.id.input_edt, "field 'inputEdt'", EditText.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
    target.hotLayout = Utils.findRequiredViewAsType(source, R.id.hot_layout, "field 'hotLayout'", LinearLayout.class);
    target.relativeFlowlayout = Utils.findRequiredViewAsType(source, R.id.relative_flowlayout, "field 'relativeFlowlayout'", TagFlowLayout.class);
    target.relativeThemeLayout = Utils.findRequiredViewAsType(source, R.id.relative_theme_layout, "field 'relativeThemeLayout'", LinearLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.relativeWorks = Utils.findRequiredViewAsType(source, R.id.relative_works, "field 'relativeWorks'", LinearLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.clear, "method 'onViewClicked'");
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so that a repeated call fails at the check above.
    this.target = null;

    target.commitCanelBtn = null;
    target.inputEdt = null;
    target.flowLayout = null;
    target.hotLayout = null;
    target.relativeFlowlayout = null;
    target.relativeThemeLayout = null;
    target.recycleView = null;
    target.relativeWorks = null;
    target.loadMask = null;

    // Detaching the listeners drops the anonymous classes that hold the activity.
    viewCommitCanelBtn.setOnClickListener(null);
    viewCommitCanelBtn = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
  }
}
