/*
 * Connects NanBuLiveListFragment's annotated fields to views in its layout and routes back-button
 * clicks to its onClick. The constructor looks up each view by id and fails if one is missing or
 * has the wrong type. unbind clears those fields and the click listener so the fragment no longer
 * holds the views, and it may be called only once.
 */
package com.elledor.webtv.module_live.teletext.nanbu;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.elledor.webtv.commonlib.utils.view.NoScrollViewPager;
import com.elledor.webtv.module_live.R;
import com.weavey.loading.lib.LoadingLayout;

public class NanBuLiveListFragment_ViewBinding implements Unbinder {
  private NanBuLiveListFragment target;

  /**
   * Kept so unbind can still remove the click listener after the target's field has been nulled.
   */
  private View backBtnView;

  @UiThread
  public NanBuLiveListFragment_ViewBinding(final NanBuLiveListFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    // The back button is looked up once and used for both the field and the listener.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener drops clicks that arrive too soon after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NanBuLiveListFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.loadMask = null;
    target.backBtn = null;
    target.title = null;
    target.titleLayout = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
