/*
 * Butter Knife binding for ClassicHomeActivity. The constructor finds each bound view in source,
 * casts it into the matching activity field, and gives six views a debouncing click listener that
 * calls target.onClick. unbind undoes both steps. The six clickable views are also kept in this
 * binding's own fields, because three of them (live_more, more, back_btn) have no activity field
 * and unbind still needs them to remove their listeners.
 */
package com.elledor.webtv.module_microvideo.shortvideo.classic;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.elledor.webtv.commonlib.utils.TranslucentScrollView;
import com.elledor.webtv.commonlib.utils.view.PersonalViewPager;
import com.elledor.webtv.module_microvideo.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.weavey.loading.lib.LoadingLayout;

public class ClassicHomeActivity_ViewBinding implements Unbinder {
  private ClassicHomeActivity target;

  /**
   * These six fields hold the clickable views for unbind. Each one pairs with a listener set in
   * the constructor.
   */
  private View viewEnterOne;

  private View viewEnterTwo;

  private View viewLiveMore;

  private View viewMore;

  private View viewLiveCover;

  private View viewBackBtn;

  @UiThread
  public ClassicHomeActivity_ViewBinding(ClassicHomeActivity target) {
    // The activity form binds against the window's decor view, so the content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassicHomeActivity_ViewBinding(final ClassicHomeActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found with findRequiredView, then cast into the field
    // when one exists and kept in its own binding field.
    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    target.enterLayout = Utils.findRequiredViewAsType(source, R.id.enter_layout, "field 'enterLayout'", LinearLayout.class);
    // This description names both the field and the method, and Butter Knife puts it into the
    // error when the id is missing.
    view = Utils.findRequiredView(source, R.id.enter_one, "field 'enterOne' and method 'onClick'");
    // castView throws if the view found is not an ImageButton.
    target.enterOne = Utils.castView(view, R.id.enter_one, "field 'enterOne'", ImageButton.class);
    viewEnterOne = view;
    // DebouncingOnClickListener ignores further clicks on any such listener until the main thread
    // has handled the first one, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onClick, which has to tell the views apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_two, "field 'enterTwo' and method 'onClick'");
    target.enterTwo = Utils.castView(view, R.id.enter_two, "field 'enterTwo'", ImageButton.class);
    viewEnterTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.advBanner = Utils.findRequiredViewAsType(source, R.id.adv_banner, "field 'advBanner'", XBanner.class);
    view = Utils.findRequiredView(source, R.id.live_cover, "field 'liveCover' and method 'onClick'");
    // The live cover is both an activity field and a click target, so it appears in both parts of
    // unbind.
    target.liveCover = Utils.castView(view, R.id.live_cover, "field 'liveCover'", RoundedImageView.class);
    viewLiveCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.liveTag = Utils.findRequiredViewAsType(source, R.id.live_tag, "field 'liveTag'", ImageView.class);
    target.liveTitle = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'liveTitle'", TextView.class);
    target.liveLayout = Utils.findRequiredViewAsType(source, R.id.live_layout, "field 'liveLayout'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", PersonalViewPager.class);
    target.pagerLayout = Utils.findRequiredViewAsType(source, R.id.pager_layout, "field 'pagerLayout'", LinearLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", TranslucentScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", RelativeLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    // live_more, more and back_btn have a click binding only; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.live_more, "method 'onClick'");
    viewLiveMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "method 'onClick'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    viewBackBtn = view;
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
    ClassicHomeActivity target = this.target;
    // A second call fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first. The listeners below capture target, so removing
    // them keeps the retained views from pointing at the activity.
    target.banner = null;
    target.enterLayout = null;
    target.enterOne = null;
    target.enterTwo = null;
    target.advBanner = null;
    target.liveCover = null;
    target.liveTag = null;
    target.liveTitle = null;
    target.liveLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.pagerLayout = null;
    target.titleLayout = null;
    target.scrollView = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.refresh = null;
    target.loadMask = null;

    // Each listener is removed before its reference is dropped, and every one of the six views was
    // required in the constructor, so none of these calls sees null.
    viewEnterOne.setOnClickListener(null);
    viewEnterOne = null;
    viewEnterTwo.setOnClickListener(null);
    viewEnterTwo = null;
    viewLiveMore.setOnClickListener(null);
    viewLiveMore = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewLiveCover.setOnClickListener(null);
    viewLiveCover = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
