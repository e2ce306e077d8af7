/*
 * Wires ShareFacingtwo to its layout. It fills the five view fields and gives six buttons a click
 * listener, each of which forwards to the activity's onClick. The clickable views are kept in
 * fields so that unbind can detach their listeners and drop the references. unbind may be called
 * at most once; after it, the activity's view fields are null.
 */
package com.elledor.webtv.module_user.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.webtv.module_user.R;

public class ShareFacingtwo_ViewBinding implements Unbinder {
  private ShareFacingtwo target;

  /**
   * Kept only so unbind can remove the listener; the same holds for the five view fields that
   * follow.
   */
  private View backView;

  private View shareCircleView;

  private View shareWechatView;

  private View unboundQqView;

  private View shareMessageView;

  private View unboundCodeCopyView;

  @UiThread
  public ShareFacingtwo_ViewBinding(ShareFacingtwo target) {
    // Shorter form that uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareFacingtwo_ViewBinding(ShareFacingtwo target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has a different type, so a
    // mismatched layout fails here.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.describe2 = Utils.findRequiredViewAsType(source, R.id.describe2, "field 'describe2'", TextView.class);
    target.qrimg = Utils.findRequiredViewAsType(source, R.id.qrimg, "field 'qrimg'", ImageView.class);
    target.share_code = Utils.findRequiredViewAsType(source, R.id.share_code, "field 'share_code'", TextView.class);
    View view;
    // The description string is only used in the failure message. All six listeners call the same
    // onClick, which tells the buttons apart by id.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener filters rapid repeated taps, so a double tap does not start two
    // share actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_circle, "method 'onClick'");
    shareCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat, "method 'onClick'");
    shareWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq, "method 'onClick'");
    unboundQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_message, "method 'onClick'");
    shareMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_code_copy, "method 'onClick'");
    unboundCodeCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareFacingtwo target = this.target;
    // Clearing target first makes a second call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImg = null;
    target.username = null;
    target.describe2 = null;
    target.qrimg = null;
    target.share_code = null;

    // Each listener is removed before its reference is dropped, so these views no longer call into
    // the activity after unbind.
    backView.setOnClickListener(null);
    backView = null;
    shareCircleView.setOnClickListener(null);
    shareCircleView = null;
    shareWechatView.setOnClickListener(null);
    shareWechatView = null;
    unboundQqView.setOnClickListener(null);
    unboundQqView = null;
    shareMessageView.setOnClickListener(null);
    shareMessageView = null;
    unboundCodeCopyView.setOnClickListener(null);
    unboundCodeCopyView = null;
  }
}
