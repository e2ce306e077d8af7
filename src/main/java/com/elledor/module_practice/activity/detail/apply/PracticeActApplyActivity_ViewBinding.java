/*
 * Binds PracticeActApplyActivity's annotated view fields to the views found by id under a root
 * view. It also attaches debounced click listeners that send both the upload and back buttons to
 * onViewClicked. The one-argument constructor uses the window's decor view as that root. unbind
 * nulls the fields, removes the listeners, and may run only once per binding.
 */
package com.elledor.module_practice.activity.detail.apply;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;
import com.elledor.webtv.commonlib.utils.ninephotolayout.BGASortableNinePhotoLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeActApplyActivity_ViewBinding implements Unbinder {
  private PracticeActApplyActivity target;

  private View uploadBtnView;
  private View backBtnView;

  @UiThread
  public PracticeActApplyActivity_ViewBinding(PracticeActApplyActivity target) {
    // Uses the decor view so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeActApplyActivity_ViewBinding(final PracticeActApplyActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with a message naming the field and method if the layout lacks this
    // id.
    view = Utils.findRequiredView(source, R.id.upload_btn, "field 'uploadBtn' and method 'onViewClicked'");
    target.uploadBtn = Utils.castView(view, R.id.upload_btn, "field 'uploadBtn'", TextView.class);
    uploadBtnView = view;
    // The debouncing listener ignores repeat taps in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", EditText.class);
    target.NinePhotoLayout = Utils.findRequiredViewAsType(source, R.id.NinePhotoLayout, "field 'NinePhotoLayout'", BGASortableNinePhotoLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    // The back button has no field, only a click listener. Its view is kept so unbind can detach
    // that listener.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeActApplyActivity target = this.target;
    // After the first unbind the target is null, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadBtn = null;
    target.title = null;
    target.summary = null;
    target.NinePhotoLayout = null;
    target.loadMask = null;
    target.recycleView = null;

    // Removing the listeners stops these views from holding a reference back to the activity.
    uploadBtnView.setOnClickListener(null);
    uploadBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
