/*
 * Connects AddCircleActivity to its inflated layout. The constructor looks up each view by id,
 * routes clicks on six views to target.onViewClicked through debouncing listeners, and fills nine
 * fields on the activity. unbind clears those fields and removes the listeners. A lookup throws if
 * the layout lacks the id or the view has another type, and unbind may run only once.
 */
package com.elledor.webtv.module_circle.circle.add;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.webtv.module_circle.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AddCircleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private AddCircleActivity target;

  /**
   * These six views are kept only so unbind can take their click listeners off again.
   */
  private View viewVideoCoverLayout;
  private View viewAddCircleCancel;
  private View viewVideoImageDelete;
  private View viewAddCircleSubmit;
  private View viewAddCircleLocation;
  private View viewAddVideoImg;

  @UiThread
  public AddCircleActivity_ViewBinding(AddCircleActivity target) {
    // Binds against the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCircleActivity_ViewBinding(final AddCircleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the binding in
    // that error.
    view = Utils.findRequiredView(source, R.id.video_cover_layout, "method 'onViewClicked'");
    viewVideoCoverLayout = view;
    // The debouncing listener drops a second click that comes before the first has been handled,
    // so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six views share one handler, which tells them apart by the clicked view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_circle_cancel, "method 'onViewClicked'");
    viewAddCircleCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_image_delete, "method 'onViewClicked'");
    viewVideoImageDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_circle_submit, "method 'onViewClicked'");
    viewAddCircleSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_circle_location, "method 'onViewClicked'");
    viewAddCircleLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_video_img, "method 'onViewClicked'");
    viewAddVideoImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType also casts the view, failing when the layout holds another view type
    // under that id.
    target.mAddCircleContent = Utils.findRequiredViewAsType(source, R.id.add_circle_content, "field 'mAddCircleContent'", EditText.class);
    target.contentNum = Utils.findRequiredViewAsType(source, R.id.content_num, "field 'contentNum'", TextView.class);
    target.mAddCircleImage = Utils.findRequiredViewAsType(source, R.id.add_circle_image, "field 'mAddCircleImage'", RecyclerView.class);
    // add_circle_location is both a click target and this TextView field.
    target.mAddCircleLocation = Utils.findRequiredViewAsType(source, R.id.add_circle_location, "field 'mAddCircleLocation'", TextView.class);
    target.taglistLayout = Utils.findRequiredViewAsType(source, R.id.tag_list_layout, "field 'taglistLayout'", LinearLayout.class);
    target.mCircleTags = Utils.findRequiredViewAsType(source, R.id.circle_tag, "field 'mCircleTags'", TagFlowLayout.class);
    target.mAddVideoLayout = Utils.findRequiredViewAsType(source, R.id.add_video_content_layout, "field 'mAddVideoLayout'", LinearLayout.class);
    target.mVideoCover = Utils.findRequiredViewAsType(source, R.id.video_cover_image, "field 'mVideoCover'", ImageView.class);
    // The same view as viewVideoCoverLayout, here bound as a FrameLayout.
    target.mVideoYu = Utils.findRequiredViewAsType(source, R.id.video_cover_layout, "field 'mVideoYu'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCircleActivity target = this.target;
    // A second unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the activity holds no views after unbinding.
    target.mAddCircleContent = null;
    target.contentNum = null;
    target.mAddCircleImage = null;
    target.mAddCircleLocation = null;
    target.taglistLayout = null;
    target.mCircleTags = null;
    target.mAddVideoLayout = null;
    target.mVideoCover = null;
    target.mVideoYu = null;

    // The anonymous listeners capture target, so removing them stops these views from reaching the
    // activity after unbind.
    viewVideoCoverLayout.setOnClickListener(null);
    viewVideoCoverLayout = null;
    viewAddCircleCancel.setOnClickListener(null);
    viewAddCircleCancel = null;
    viewVideoImageDelete.setOnClickListener(null);
    viewVideoImageDelete = null;
    viewAddCircleSubmit.setOnClickListener(null);
    viewAddCircleSubmit = null;
    viewAddCircleLocation.setOnClickListener(null);
    viewAddCircleLocation = null;
    viewAddVideoImg.setOnClickListener(null);
    viewAddVideoImg = null;
  }
}
