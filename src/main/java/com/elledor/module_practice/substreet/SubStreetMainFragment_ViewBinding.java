/*
 * Connects the fragment's annotated fields and its click handler to the views of its inflated
 * layout, and undoes that on unbind. The constructor looks up each required view by id and assigns
 * it into the fragment's public fields. It also attaches the search click. unbind nulls those
 * fields again and detaches the listener.
 */
package com.elledor.module_practice.substreet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;
import com.elledor.webtv.commonlib.utils.vertical.VerticalTabLayout;
import com.elledor.webtv.commonlib.utils.vertical.VerticalViewPager;
import com.weavey.loading.lib.LoadingLayout;

public class SubStreetMainFragment_ViewBinding implements Unbinder {
  private SubStreetMainFragment fragment;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View searchView;

  @UiThread
  public SubStreetMainFragment_ViewBinding(final SubStreetMainFragment fragment, View source) {
    this.fragment = fragment;

    fragment.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", VerticalTabLayout.class);
    fragment.verticalViewPager = Utils.findRequiredViewAsType(source, R.id.verticalviewpager, "field 'verticalViewPager'", VerticalViewPager.class);
    fragment.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.search_txt, "method 'onViewClicked'");
    searchView = view;
    // The debouncing listener means taps arriving in quick succession trigger onViewClicked once
    // rather than opening search repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubStreetMainFragment fragment = this.fragment;
    // A second unbind finds fragment already null and throws.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.tablayout = null;
    fragment.verticalViewPager = null;
    fragment.loadMask = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
