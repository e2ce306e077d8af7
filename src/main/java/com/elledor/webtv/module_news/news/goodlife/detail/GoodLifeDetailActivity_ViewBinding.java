/*
 * Assigns each bound view field of GoodLifeDetailActivity by looking up its id in a view tree,
 * which defaults to the window's decor view. A missing id or a wrong view type stops binding with
 * an exception that names the field. unbind nulls every one of those fields and the stored
 * activity, so a second unbind throws.
 */
package com.elledor.webtv.module_news.news.goodlife.detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;
import com.weavey.loading.lib.LoadingLayout;

public class GoodLifeDetailActivity_ViewBinding implements Unbinder {
  private GoodLifeDetailActivity activity;

  @UiThread
  public GoodLifeDetailActivity_ViewBinding(GoodLifeDetailActivity activity) {
    // Uses the whole window's view tree, so it needs the content view to be set already.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public GoodLifeDetailActivity_ViewBinding(GoodLifeDetailActivity activity, View source) {
    this.activity = activity;

    // The quoted field name only labels the exception raised when the view is missing or of
    // another type.
    activity.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    activity.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    activity.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    activity.detailTitle = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'detailTitle'", TextView.class);
    activity.publishdate = Utils.findRequiredViewAsType(source, R.id.publishdate, "field 'publishdate'", TextView.class);
    activity.publishhouse = Utils.findRequiredViewAsType(source, R.id.publishhouse, "field 'publishhouse'", TextView.class);
    activity.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    activity.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", RelativeLayout.class);
    activity.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    activity.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    activity.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    activity.scan = Utils.findRequiredViewAsType(source, R.id.scan, "field 'scan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodLifeDetailActivity activity = this.activity;
    // The activity reference is cleared on the first call, which makes a second call fail here
    // instead of silently doing nothing.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.back = null;
    activity.shareBtn = null;
    activity.title = null;
    activity.detailTitle = null;
    activity.publishdate = null;
    activity.publishhouse = null;
    activity.author = null;
    activity.infoLayout = null;
    activity.summary = null;
    // Nulling webview makes the null check in the activity's onDestroy skip the WebView cleanup
    // when unbind has already run.
    activity.webview = null;
    activity.loadMask = null;
    activity.scan = null;
  }
}
