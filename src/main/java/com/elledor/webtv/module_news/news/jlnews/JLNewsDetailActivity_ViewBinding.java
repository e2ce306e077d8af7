/*
 * Binds the detail activity's view fields to the views in its layout and clears them again.
 * Construction looks up each id under a root view, the decor view by default, and stores the cast
 * result in the matching activity field. unbind nulls every one of those fields and drops the
 * activity, so it can run only once per binding.
 */
package com.elledor.webtv.module_news.news.jlnews;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;
import com.elledor.webtv.commonlib.utils.view.MyWebView;
import com.elledor.webtv.commonlib.utils.view.video.detailvideo.QYVideoPlayer;
import com.weavey.loading.lib.LoadingLayout;

public class JLNewsDetailActivity_ViewBinding implements Unbinder {
  private JLNewsDetailActivity activity;

  @UiThread
  public JLNewsDetailActivity_ViewBinding(JLNewsDetailActivity activity) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    JLNewsDetailActivity activity = this.activity;
    // The activity reference doubles as the bound flag: once unbind has cleared it, a second call
    // throws instead of nulling the fields again.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Nulling the fields lets the activity drop its view references after unbinding; any later
    // access to them sees null.
    activity.toolbarTitle = null;
    activity.toolbarLayout = null;
    activity.videoPlayer = null;
    activity.mTitle = null;
    activity.scan = null;
    activity.publishDate = null;
    activity.originWriter = null;
    activity.summary = null;
    activity.webview = null;
    activity.webLayout = null;
    activity.shareWechat = null;
    activity.shareCircle = null;
    activity.shareQq = null;
    activity.loadMask = null;
  }

  @UiThread
  public JLNewsDetailActivity_ViewBinding(JLNewsDetailActivity activity, View source) {
    this.activity = activity;

    // Each lookup checks both presence and type, and fails with an exception naming the field when
    // the id is absent under the source view or the view is of another class.
    activity.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    activity.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", Toolbar.class);
    activity.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", QYVideoPlayer.class);
    activity.mTitle = Utils.findRequiredViewAsType(source, R.id.title_news, "field 'mTitle'", TextView.class);
    activity.scan = Utils.findRequiredViewAsType(source, R.id.scan, "field 'scan'", TextView.class);
    activity.publishDate = Utils.findRequiredViewAsType(source, R.id.publish_date, "field 'publishDate'", TextView.class);
    activity.originWriter = Utils.findRequiredViewAsType(source, R.id.origin_writer, "field 'originWriter'", TextView.class);
    activity.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    activity.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", MyWebView.class);
    activity.webLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'webLayout'", LinearLayout.class);
    activity.shareWechat = Utils.findRequiredViewAsType(source, R.id.share_wechat, "field 'shareWechat'", TextView.class);
    activity.shareCircle = Utils.findRequiredViewAsType(source, R.id.share_circle, "field 'shareCircle'", TextView.class);
    activity.shareQq = Utils.findRequiredViewAsType(source, R.id.share_qq, "field 'shareQq'", TextView.class);
    activity.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }
}
