/*
 * Connects SignUpActActivity to its layout. It looks up each required view under a root, stores it
 * in the activity's fields, and routes clicks from five views to the activity's onViewClicked. The
 * clicked views are also kept here so that unbind can detach their listeners and clear the
 * activity's fields, after which this binding cannot be used again.
 */
package com.elledor.module_activities.act.signup;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_activities.R;
import com.weavey.loading.lib.LoadingLayout;

public class SignUpActActivity_ViewBinding implements Unbinder {
  private SignUpActActivity target;

  private View videoWorkNameView;

  private View signVideoView;

  private View imageDelView;

  private View backView;

  private View addCommitView;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set when
   * this runs.
   */
  @UiThread
  public SignUpActActivity_ViewBinding(SignUpActActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActActivity_ViewBinding(final SignUpActActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the field when the id is missing from the
    // layout. The cast variant also throws when the view has a different type. The quoted text
    // only feeds those messages.
    target.mRoomView = Utils.findRequiredViewAsType(source, R.id.room_view, "field 'mRoomView'", LinearLayout.class);
    target.nestedscrollview = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'nestedscrollview'", NestedScrollView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.act_view_loading, "field 'mLoadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.video_work_name, "field 'video_work_name' and method 'onViewClicked'");
    target.video_work_name = Utils.castView(view, R.id.video_work_name, "field 'video_work_name'", TextView.class);
    videoWorkNameView = view;
    // A debouncing listener ignores clicks that arrive before the main thread has run again after
    // a handled click, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sign_act_phone_edit = Utils.findRequiredViewAsType(source, R.id.sign_act_phone_edit, "field 'sign_act_phone_edit'", EditText.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", RelativeLayout.class);
    target.videoTips = Utils.findRequiredViewAsType(source, R.id.video_tips, "field 'videoTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_sign_video, "field 'mSignVideo' and method 'onViewClicked'");
    target.mSignVideo = Utils.castView(view, R.id.act_sign_video, "field 'mSignVideo'", ImageView.class);
    signVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_video_del, "field 'mImageDel' and method 'onViewClicked'");
    target.mImageDel = Utils.castView(view, R.id.act_video_del, "field 'mImageDel'", ImageView.class);
    imageDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back and commit views are needed only for their click handlers, so they are kept here
    // and not written to any activity field.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_commit, "method 'onViewClicked'");
    addCommitView = view;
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
    SignUpActActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoomView = null;
    target.nestedscrollview = null;
    target.mLoadingLayout = null;
    target.video_work_name = null;
    target.sign_act_phone_edit = null;
    target.videoLayout = null;
    target.videoTips = null;
    target.mSignVideo = null;
    target.mImageDel = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // activity through their click handlers.
    videoWorkNameView.setOnClickListener(null);
    videoWorkNameView = null;
    signVideoView.setOnClickListener(null);
    signVideoView = null;
    imageDelView.setOnClickListener(null);
    imageDelView = null;
    backView.setOnClickListener(null);
    backView = null;
    addCommitView.setOnClickListener(null);
    addCommitView = null;
  }
}
