/*
 * Binds CircleHomeFragment's eleven view fields from a root View and later clears them. The
 * constructor looks up each field by resource id and casts it to its declared type. unbind nulls
 * the same fields and detaches the fragment, and it can succeed only once per binding.
 */
package com.elledor.webtv.module_circle.circle.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.elledor.webtv.module_circle.R;
import com.weavey.loading.lib.LoadingLayout;

public class CircleHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value marks the binding as already cleared.
   */
  private CircleHomeFragment target;

  /**
   * findRequiredViewAsType fails when an id is absent from source or the found view has another
   * type. The quoted field name appears in that failure's message.
   */
  @UiThread
  public CircleHomeFragment_ViewBinding(CircleHomeFragment target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.addTopic = Utils.findRequiredViewAsType(source, R.id.add_topic, "field 'addTopic'", ImageView.class);
    target.topicMore = Utils.findRequiredViewAsType(source, R.id.topic_more, "field 'topicMore'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.topicLayout = Utils.findRequiredViewAsType(source, R.id.topic_layout, "field 'topicLayout'", LinearLayout.class);
    target.collapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'collapsingLayout'", CollapsingToolbarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleHomeFragment target = this.target;
    // Checking the stored target before clearing it makes a second unbind throw instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the fragment holding no references into the view hierarchy it was
    // bound to.
    target.mTitle = null;
    target.addTopic = null;
    target.topicMore = null;
    target.recyclerView = null;
    target.tabLayout = null;
    target.topicLayout = null;
    target.collapsingLayout = null;
    target.viewPager = null;
    target.loadMask = null;
    target.appBar = null;
    target.titleLayout = null;
  }
}
