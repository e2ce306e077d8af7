/*
 * Binds six view fields of a PictureNewsActivity to views found by id, and clears them again on
 * unbind. Every lookup is required, so a layout that lacks one of these ids, or holds a view of
 * another type, fails at bind time instead of leaving a null field.
 */
package com.elledor.webtv.module_news.news.picturenews;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lzy.ninegrid.preview.HackyViewPager;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBar;
import com.elledor.webtv.module_news.utils.view.bottomview.TestBottomLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * 图片新闻详情
 */
public class PictureNewsActivity_ViewBinding implements Unbinder {
  private PictureNewsActivity target;

  @UiThread
  public PictureNewsActivity_ViewBinding(PictureNewsActivity target) {
    // With no explicit root, views are searched from the window's decor view. The content view
    // must therefore be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureNewsActivity_ViewBinding(PictureNewsActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the id is missing or the view has the
    // wrong type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", TestBottomLayout.class);
    target.editbar = Utils.findRequiredViewAsType(source, R.id.editbar, "field 'editbar'", EditBar.class);
    target.mNesToolBar = Utils.findRequiredViewAsType(source, R.id.text_text, "field 'mNesToolBar'", LinearLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureNewsActivity target = this.target;
    // A second unbind throws, because the first one dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every bound field to null means the activity no longer holds these views after
    // unbind.
    target.viewPager = null;
    target.bottomLayout = null;
    target.editbar = null;
    target.mNesToolBar = null;
    target.loadMask = null;
    target.activityMain = null;
  }
}
