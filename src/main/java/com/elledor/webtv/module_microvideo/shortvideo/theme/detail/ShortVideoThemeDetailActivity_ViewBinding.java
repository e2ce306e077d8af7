/*
 * Connects the views of the theme-detail layout to fields of ShortVideoThemeDetailActivity and
 * sends taps on three buttons to its onViewClicked. unbind undoes all of it. The constructor looks
 * up every view under one root and fails at once if a required id is absent. It keeps the clicked
 * views in its own fields so unbind can detach their listeners. unbind may run only once; a second
 * call throws.
 */
package com.elledor.webtv.module_microvideo.shortvideo.theme.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.webtv.module_microvideo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class ShortVideoThemeDetailActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the bindings as already cleared.
   */
  private ShortVideoThemeDetailActivity target;

  /**
   * These three references exist only so unbind can remove the click listeners. The back and shoot
   * buttons have no field on the activity, so they are the only handles to those views.
   */
  private View viewErrorBackBtn;

  private View viewBackBtn;

  private View viewShootBtn;

  @UiThread
  public ShortVideoThemeDetailActivity_ViewBinding(ShortVideoThemeDetailActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortVideoThemeDetailActivity_ViewBinding(final ShortVideoThemeDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.contentMask = Utils.findRequiredViewAsType(source, R.id.content_mask, "field 'contentMask'", LoadingLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", RelativeLayout.class);
    // Looked up as a plain View and then cast, because one view serves both the field and the
    // click binding. The description string is used only in the error message when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.error_back_btn, "field 'errorBackBtn' and method 'onViewClicked'");
    target.errorBackBtn = Utils.castView(view, R.id.error_back_btn, "field 'errorBackBtn'", ImageView.class);
    viewErrorBackBtn = view;
    // The debouncing listener drops a tap that comes before the main thread re-enables clicks, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoot_btn, "method 'onViewClicked'");
    viewShootBtn = view;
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
    ShortVideoThemeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.title = null;
    target.summary = null;
    target.recycleView = null;
    target.refresh = null;
    target.contentMask = null;
    target.loadMask = null;
    target.bottomBar = null;
    target.errorBackBtn = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // callbacks after unbinding.
    viewErrorBackBtn.setOnClickListener(null);
    viewErrorBackBtn = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewShootBtn.setOnClickListener(null);
    viewShootBtn = null;
  }
}
