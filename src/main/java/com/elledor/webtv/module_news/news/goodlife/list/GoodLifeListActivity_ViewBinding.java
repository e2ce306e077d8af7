/*
 * Sets the activity's seven view fields to views found by id under a given root, by default the
 * window's decor view, and clears them again on unbind. Each lookup requires the view to exist
 * with the named type, so a layout that lacks one fails during construction. unbind works only
 * once: it drops the target first, so a second call throws.
 */
package com.elledor.webtv.module_news.news.goodlife.list;

import android.view.View;
import android.widget.ImageView;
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

public class GoodLifeListActivity_ViewBinding implements Unbinder {
  private GoodLifeListActivity target;

  @UiThread
  public GoodLifeListActivity_ViewBinding(GoodLifeListActivity target) {
    // Searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodLifeListActivity_ViewBinding(GoodLifeListActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the failure message when the view is missing or has another
    // type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", SimpleBannerView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodLifeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.banner = null;
    target.listview = null;
    target.scrollview = null;
    target.refresh = null;
    target.loadMask = null;
    target.backBtn = null;
  }
}
