/*
 * Binds a ShareHome's views and click handlers by looking each one up by resource id in a source
 * view, and undoes that work in unbind. The constructor writes four views straight into the
 * target's fields. It also wires eight clickable views to the target's single onClick(View),
 * keeping each of those views in a private field so unbind can detach its listener. unbind may run
 * only once after binding, because a second call throws, and every entry point is marked for the
 * UI thread.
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

import com.flyco.tablayout.SlidingTabLayout;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.util.ViewPagerForNS;

/**
 * Holds the target only between construction and unbind; a null target is how the class knows the
 * bindings were already cleared.
 */
public class ShareHome_ViewBinding implements Unbinder {
  private ShareHome target;

  private View viewBack;

  private View viewShareCircle;

  private View viewShareWechat;

  private View viewNowInvitation;

  private View viewShareQq;

  private View viewShareMessage;

  private View viewShareCodeCopy;

  private View viewShareFacinttow;

  /**
   * Convenience constructor that searches the activity's whole window decor view, so every bound
   * id must exist somewhere in that window and the window must already exist when this runs.
   */
  @UiThread
  public ShareHome_ViewBinding(ShareHome target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareHome_ViewBinding(final ShareHome target, View source) {
    this.target = target;

    // One local is reused for each clickable view, and each view is copied into its own field
    // before the next lookup overwrites the local.
    View view;
    // findRequiredViewAsType fails at bind time if the id is missing or the view is not of the
    // given class; the quoted text names the field in that error.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerForNS.class);
    target.share_code = Utils.findRequiredViewAsType(source, R.id.share_code, "field 'share_code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    // The debouncing listener filters rapid repeated clicks before doClick runs. Every handler
    // passes the clicked view on, so the single onClick(View) must use that view to tell the eight
    // buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_circle, "method 'onClick'");
    viewShareCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat, "method 'onClick'");
    viewShareWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nowInvitation, "method 'onClick'");
    viewNowInvitation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq, "method 'onClick'");
    viewShareQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_message, "method 'onClick'");
    viewShareMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_code_copy, "method 'onClick'");
    viewShareCodeCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_facinttow, "method 'onClick'");
    viewShareFacinttow = view;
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
    // The target is read into a local and the field is cleared first, so a second call to unbind
    // finds null and throws instead of clearing twice.
    ShareHome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the target's references to views of the layout it no longer
    // shows.
    target.tablayout = null;
    target.userImg = null;
    target.viewPager = null;
    target.share_code = null;

    // Each listener is removed before its field is nulled, because the listener captures target
    // and would otherwise keep it reachable from the view.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShareCircle.setOnClickListener(null);
    viewShareCircle = null;
    viewShareWechat.setOnClickListener(null);
    viewShareWechat = null;
    viewNowInvitation.setOnClickListener(null);
    viewNowInvitation = null;
    viewShareQq.setOnClickListener(null);
    viewShareQq = null;
    viewShareMessage.setOnClickListener(null);
    viewShareMessage = null;
    viewShareCodeCopy.setOnClickListener(null);
    viewShareCodeCopy = null;
    viewShareFacinttow.setOnClickListener(null);
    viewShareFacinttow = null;
  }
}
