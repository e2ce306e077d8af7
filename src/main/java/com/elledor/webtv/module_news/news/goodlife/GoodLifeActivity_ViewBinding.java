/*
 * Binds the activity's twelve view fields by resource id and clears them all on unbind. Each
 * lookup requires the view to exist with the declared type, so a layout without one of these ids
 * fails when the binding is created.
 */
package com.elledor.webtv.module_news.news.goodlife;

import android.view.View;
import android.widget.ImageView;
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

public class GoodLifeActivity_ViewBinding implements Unbinder {
  private GoodLifeActivity target;

  @UiThread
  public GoodLifeActivity_ViewBinding(GoodLifeActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodLifeActivity_ViewBinding(GoodLifeActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type, and the quoted field name is used in that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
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
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodLifeActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding views after unbind; code that runs after
    // unbind will find these fields null.
    target.title = null;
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
    target.backBtn = null;
  }
}
