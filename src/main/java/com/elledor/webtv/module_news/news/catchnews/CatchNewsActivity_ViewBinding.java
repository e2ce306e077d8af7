/*
 * Looks up each view the catch-news screen needs by resource id and stores it in the matching
 * field of a CatchNewsActivity, then clears those fields on unbind. All lookups happen during
 * construction, so the activity's layout must already be set. unbind may run at most once per
 * instance, and afterwards every field set here is null again.
 */
package com.elledor.webtv.module_news.news.catchnews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;
import com.elledor.webtv.commonlib.utils.coin.GoldCoinTimeView;
import com.elledor.webtv.commonlib.utils.view.MyListView;
import com.elledor.webtv.commonlib.utils.view.MyWebView;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBar;
import com.elledor.webtv.module_news.utils.MyLoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class CatchNewsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private CatchNewsActivity activity;

  @UiThread
  public CatchNewsActivity_ViewBinding(CatchNewsActivity activity) {
    // Uses the window's decor view as the lookup root, so every id below must be somewhere in the
    // activity's content hierarchy.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CatchNewsActivity_ViewBinding(CatchNewsActivity activity, View root) {
    this.activity = activity;
    // Each lookup finds the view by id under root and casts it to the given class. If the view is
    // missing or of another type, an exception is thrown whose message names the field from the
    // quoted description, and the fields after it stay unassigned.
    activity.title = Utils.findRequiredViewAsType(root, R.id.title, "field 'title'",
        TextView.class);
    activity.webview = Utils.findRequiredViewAsType(root, R.id.webview, "field 'webview'",
        MyWebView.class);
    activity.listview = Utils.findRequiredViewAsType(root, R.id.listview, "field 'listview'",
        MyListView.class);
    activity.commentLayout = Utils.findRequiredViewAsType(root, R.id.comment_layout,
        "field 'commentLayout'", LinearLayout.class);
    activity.commentMask = Utils.findRequiredViewAsType(root, R.id.comment_mask, "field 'commentMask'",
        LoadingLayout.class);
    activity.scrollview = Utils.findRequiredViewAsType(root, R.id.scrollview, "field 'scrollview'",
        ScrollView.class);
    activity.refresh = Utils.findRequiredViewAsType(root, R.id.refresh, "field 'refresh'",
        SmartRefreshLayout.class);
    activity.loadMask = Utils.findRequiredViewAsType(root, R.id.load_mask, "field 'loadMask'",
        MyLoadingLayout.class);
    activity.editbar = Utils.findRequiredViewAsType(root, R.id.editbar, "field 'editbar'",
        EditBar.class);
    activity.toolbar = Utils.findRequiredViewAsType(root, R.id.toolbar, "field 'toolbar'",
        Toolbar.class);
    activity.coinTimeView = Utils.findRequiredViewAsType(root, R.id.coin_time_view,
        "field 'coinTimeView'", GoldCoinTimeView.class);
    activity.advLayout = Utils.findRequiredViewAsType(root, R.id.adv_layout, "field 'advLayout'",
        RelativeLayout.class);
    activity.coinLayout = Utils.findRequiredViewAsType(root, R.id.coin_layout, "field 'coinLayout'",
        CardView.class);
    activity.coinLoginTips = Utils.findRequiredViewAsType(root, R.id.coin_login_tips,
        "field 'coinLoginTips'", ImageView.class);
    activity.advCover = Utils.findRequiredViewAsType(root, R.id.adv_cover, "field 'advCover'",
        ImageView.class);
    activity.advTitle = Utils.findRequiredViewAsType(root, R.id.adv_title, "field 'advTitle'",
        TextView.class);
    activity.scan = Utils.findRequiredViewAsType(root, R.id.scan, "field 'scan'",
        TextView.class);
    activity.publishDate = Utils.findRequiredViewAsType(root, R.id.publish_date, "field 'publishDate'",
        TextView.class);
    activity.originWriter = Utils.findRequiredViewAsType(root, R.id.origin_writer, "field 'originWriter'",
        TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the reference to a local so the activity's fields can still be cleared after the
    // instance drops it.
    CatchNewsActivity activity = this.activity;
    if (activity == null) {
      // A second unbind on the same instance ends here, because the first call nulled the
      // reference.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Every field assigned in the constructor is reset here, so a field added to one list must
    // also be added to the other.
    activity.title = null;
    activity.webview = null;
    activity.listview = null;
    activity.commentLayout = null;
    activity.commentMask = null;
    activity.scrollview = null;
    activity.refresh = null;
    activity.loadMask = null;
    activity.editbar = null;
    activity.toolbar = null;
    activity.coinTimeView = null;
    activity.advLayout = null;
    activity.coinLayout = null;
    activity.coinLoginTips = null;
    activity.advCover = null;
    activity.advTitle = null;
    activity.scan = null;
    activity.publishDate = null;
    activity.originWriter = null;
  }
}
