/*
 * Connects GoodLifeFragment's view fields to an inflated layout and later clears them. The
 * constructor looks up each of the ten views in source by id, checking its type, and unbind sets
 * all ten back to null. Each binding allows only one unbind.
 */
package com.elledor.webtv.module_news.news.goodlife;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravex.bannerview.view.SimpleBannerView;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.webtv.commonlib.utils.view.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class GoodLifeFragment_ViewBinding implements Unbinder {
  private GoodLifeFragment target;

  @UiThread
  public GoodLifeFragment_ViewBinding(GoodLifeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type. The
    // message names the field, so a layout mismatch surfaces here rather than as a later null.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", SimpleBannerView.class);
    target.goods = Utils.findRequiredViewAsType(source, R.id.goods, "field 'goods'", TextView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.listMask = Utils.findRequiredViewAsType(source, R.id.list_mask, "field 'listMask'", LoadingLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodLifeFragment target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.goods = null;
    target.play = null;
    target.value = null;
    target.headerLayout = null;
    target.listview = null;
    target.refresh = null;
    target.listMask = null;
    target.loadMask = null;
    target.scrollview = null;
  }
}
