/*
 * Connects the views of an inflated practice home layout to the fields of a
 * PracticeNewHomeFragment, and routes clicks on five of them to its onViewClicked. The constructor
 * looks up every view by id, assigns it to the fragment and attaches debounced click listeners.
 * unbind reverses this, clearing the fields and listeners so the fragment no longer holds the view
 * tree. The two calls form a pair: bind once per inflated view, then unbind once when that view is
 * torn down.
 */
package com.elledor.module_practice.newhome;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.velravex.bannerview.view.SimpleBannerView;
import com.elledor.module_practice.R;
import com.elledor.webtv.commonlib.utils.view.PersonalViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeNewHomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  private PracticeNewHomeFragment target;

  /**
   * The five clickable views are kept here, apart from the fragment's fields, so that unbind can
   * remove their listeners. The more view has no fragment field at all.
   */
  private View loveEnterBtnView;

  private View brandEnterBtnView;

  private View mapEnterBtnView;

  private View backBtnView;

  private View moreView;

  @UiThread
  public PracticeNewHomeFragment_ViewBinding(final PracticeNewHomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has the wrong type, so a layout change fails at bind time instead of as a null later.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.navigationRv = Utils.findRequiredViewAsType(source, R.id.navigation_rv, "field 'navigationRv'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", PersonalViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.teamNum = Utils.findRequiredViewAsType(source, R.id.team_num, "field 'teamNum'", TextView.class);
    target.actNum = Utils.findRequiredViewAsType(source, R.id.act_num, "field 'actNum'", TextView.class);
    target.volNum = Utils.findRequiredViewAsType(source, R.id.vol_num, "field 'volNum'", TextView.class);
    target.timeNum = Utils.findRequiredViewAsType(source, R.id.time_num, "field 'timeNum'", TextView.class);
    target.countLayout = Utils.findRequiredViewAsType(source, R.id.count_layout, "field 'countLayout'", LinearLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", SimpleBannerView.class);
    target.mBanner1 = Utils.findRequiredViewAsType(source, R.id.banner_one, "field 'mBanner1'", SimpleBannerView.class);
    target.navigationLayout = Utils.findRequiredViewAsType(source, R.id.navigation_layout, "field 'navigationLayout'", CardView.class);
    // For clickable views the raw view is fetched first and then cast for the field, so the same
    // View reference can carry the listener and be stored for unbind.
    view = Utils.findRequiredView(source, R.id.love_enter_btn, "field 'loveEnterBtn' and method 'onViewClicked'");
    target.loveEnterBtn = Utils.castView(view, R.id.love_enter_btn, "field 'loveEnterBtn'", ImageButton.class);
    loveEnterBtnView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls onViewClicked only once. All five listeners call the
    // same onViewClicked and pass it the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_enter_btn, "field 'brandEnterBtn' and method 'onViewClicked'");
    target.brandEnterBtn = Utils.castView(view, R.id.brand_enter_btn, "field 'brandEnterBtn'", ImageButton.class);
    brandEnterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_enter_btn, "field 'mapEnterBtn' and method 'onViewClicked'");
    target.mapEnterBtn = Utils.castView(view, R.id.map_enter_btn, "field 'mapEnterBtn'", ImageButton.class);
    mapEnterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.pagerLayout = Utils.findRequiredViewAsType(source, R.id.pager_layout, "field 'pagerLayout'", LinearLayout.class);
    // streetEnterBtn and serviceEnterBtn are bound as plain fields with no listener here, unlike
    // the other enter buttons.
    target.streetEnterBtn = Utils.findRequiredViewAsType(source, R.id.street_enter_btn, "field 'streetEnterBtn'", ImageButton.class);
    target.serviceEnterBtn = Utils.findRequiredViewAsType(source, R.id.service_enter_btn, "field 'serviceEnterBtn'", ImageButton.class);
    target.flipperLayout = Utils.findRequiredViewAsType(source, R.id.flipper_layout, "field 'flipperLayout'", CardView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.headerBg = Utils.findRequiredViewAsType(source, R.id.header_bg, "field 'headerBg'", RelativeLayout.class);
    target.volNumLayout = Utils.findRequiredViewAsType(source, R.id.vol_num_layout, "field 'volNumLayout'", LinearLayout.class);
    target.actNumLayout = Utils.findRequiredViewAsType(source, R.id.act_num_layout, "field 'actNumLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The more view is bound only for its click and is never assigned to a field of the fragment.
    view = Utils.findRequiredView(source, R.id.more, "method 'onViewClicked'");
    moreView = view;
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
    PracticeNewHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other steps makes any later unbind fail fast, even if a step
    // below throws.
    this.target = null;

    target.title = null;
    target.titleLayout = null;
    target.navigationRv = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.refreshLayout = null;
    target.loadMask = null;
    target.teamNum = null;
    target.actNum = null;
    target.volNum = null;
    target.timeNum = null;
    target.countLayout = null;
    target.mBanner = null;
    target.mBanner1 = null;
    target.navigationLayout = null;
    target.loveEnterBtn = null;
    target.brandEnterBtn = null;
    target.mapEnterBtn = null;
    target.bottomLayout = null;
    target.pagerLayout = null;
    target.streetEnterBtn = null;
    target.serviceEnterBtn = null;
    target.flipperLayout = null;
    target.viewFlipper = null;
    target.topLayout = null;
    target.headerBg = null;
    target.volNumLayout = null;
    target.actNumLayout = null;
    target.backBtn = null;

    // Listeners are removed through the stored views, not through the fragment fields that were
    // just nulled; for the more view this is the only handle.
    loveEnterBtnView.setOnClickListener(null);
    loveEnterBtnView = null;
    brandEnterBtnView.setOnClickListener(null);
    brandEnterBtnView = null;
    mapEnterBtnView.setOnClickListener(null);
    mapEnterBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
