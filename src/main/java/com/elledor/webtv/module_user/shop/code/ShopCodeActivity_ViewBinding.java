/*
 * Connects ShopCodeActivity to its layout. The constructor finds each required view by id under
 * source and stores it in the activity's public field, then hooks the back button to
 * onViewClicked, and unbind reverses all of it. unbind may run only once, because it clears target
 * first and throws if target is already null.
 */
package com.elledor.webtv.module_user.shop.code;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.webtv.module_user.R;
import com.weavey.loading.lib.LoadingLayout;

public class ShopCodeActivity_ViewBinding implements Unbinder {
  private ShopCodeActivity target;

  private View backButton;

  @UiThread
  public ShopCodeActivity_ViewBinding(ShopCodeActivity target) {
    // The single-argument form searches the window's decor view, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCodeActivity_ViewBinding(final ShopCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleName'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.deadline = Utils.findRequiredViewAsType(source, R.id.deadline, "field 'deadline'", TextView.class);
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qrCode'", ImageView.class);
    target.codeNum = Utils.findRequiredViewAsType(source, R.id.code_num, "field 'codeNum'", TextView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    // The back button is kept so that unbind can detach its listener.
    backButton = view;
    // ButterKnife's debouncing listener ignores a second tap that follows too quickly.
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
    ShopCodeActivity target = this.target;
    // A second unbind fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatus = null;
    target.titleName = null;
    target.price = null;
    target.deadline = null;
    target.qrCode = null;
    target.codeNum = null;
    target.loadMask = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
