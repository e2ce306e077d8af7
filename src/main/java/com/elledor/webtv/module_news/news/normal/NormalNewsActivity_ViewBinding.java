/*
 * Connects NormalNewsActivity's view fields to the views in its layout. The constructor looks up
 * each id with Utils.findRequiredViewAsType and stores the cast view in the matching field of the
 * activity. unbind clears those fields and detaches the activity. The activity cannot be bound
 * again after unbind.
 */
package com.elledor.webtv.module_news.news.normal;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravex.bannerview.view.SimpleBannerView;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.webtv.commonlib.utils.coin.GoldCoinTimeView;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBar;
import com.elledor.webtv.commonlib.utils.view.video.normalvideo.QYVideoPlayer2;
import com.elledor.webtv.module_news.utils.MyLoadingLayout;
import com.weavey.loading.lib.LoadingLayout;

public class NormalNewsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. Set in the constructor and nulled by unbind, so a null value means the
   * fields are already cleared.
   */
  private NormalNewsActivity target;

  @UiThread
  public NormalNewsActivity_ViewBinding(NormalNewsActivity target) {
    // Without an explicit source view, lookups run against the activity window's decor view. This
    // covers the whole content tree.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every field is required. A missing id or a view of the wrong type makes findRequiredViewAsType
   * throw, and the field's name in the description string appears in that error.
   */
  @UiThread
  public NormalNewsActivity_ViewBinding(NormalNewsActivity target, View source) {
    this.target = target;

    // Article header: title, publish date, view count, top banner and summary.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.publishDate = Utils.findRequiredViewAsType(source, R.id.publish_date, "field 'publishDate'", TextView.class);
    target.scan = Utils.findRequiredViewAsType(source, R.id.scan, "field 'scan'", TextView.class);
    target.topAdv = Utils.findRequiredViewAsType(source, R.id.top_adv, "field 'topAdv'", SimpleBannerView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    // Media area: video player and web content container.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", QYVideoPlayer2.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.webLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'webLayout'", LinearLayout.class);
    // Praise counter and the row of share buttons.
    target.praiseNum = Utils.findRequiredViewAsType(source, R.id.praise_num, "field 'praiseNum'", TextView.class);
    target.praiseLayout = Utils.findRequiredViewAsType(source, R.id.praise_layout, "field 'praiseLayout'", RelativeLayout.class);
    target.shareTxt = Utils.findRequiredViewAsType(source, R.id.share_txt, "field 'shareTxt'", TextView.class);
    target.shareWechat = Utils.findRequiredViewAsType(source, R.id.share_wechat, "field 'shareWechat'", TextView.class);
    target.shareCircle = Utils.findRequiredViewAsType(source, R.id.share_circle, "field 'shareCircle'", TextView.class);
    target.shareQq = Utils.findRequiredViewAsType(source, R.id.share_qq, "field 'shareQq'", TextView.class);
    // Related-article list, comment list with its "more" link, and the two loading masks that
    // cover the page and the comments.
    target.extendRv = Utils.findRequiredViewAsType(source, R.id.extend_rv, "field 'extendRv'", RecyclerView.class);
    target.extendLayout = Utils.findRequiredViewAsType(source, R.id.extend_layout, "field 'extendLayout'", LinearLayout.class);
    target.commentLv = Utils.findRequiredViewAsType(source, R.id.comment_lv, "field 'commentLv'", RecyclerView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", LinearLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", MyLoadingLayout.class);
    // Bottom edit bar, scroll container, toolbar and original-author line.
    target.bottombar = Utils.findRequiredViewAsType(source, R.id.bottombar, "field 'bottombar'", EditBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.commentMask = Utils.findRequiredViewAsType(source, R.id.comment_mask, "field 'commentMask'", LoadingLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.originWriter = Utils.findRequiredViewAsType(source, R.id.origin_writer, "field 'originWriter'", TextView.class);
    // Coin timer card and the login tip shown with it.
    target.coinTimeView = Utils.findRequiredViewAsType(source, R.id.coin_time_view, "field 'coinTimeView'", GoldCoinTimeView.class);
    target.coinLayout = Utils.findRequiredViewAsType(source, R.id.coin_layout, "field 'coinLayout'", CardView.class);
    target.coinLoginTips = Utils.findRequiredViewAsType(source, R.id.coin_login_tips, "field 'coinLoginTips'", ImageView.class);
    // Bottom advert layouts, including the banner view used for bottom adverts.
    target.bottomAdvLayout = Utils.findRequiredViewAsType(source, R.id.bottom_adv_layout, "field 'bottomAdvLayout'", RelativeLayout.class);
    target.otherbottomAdv = Utils.findRequiredViewAsType(source, R.id.bottom_adv_other, "field 'otherbottomAdv'", RelativeLayout.class);
    target.bottomAdv = Utils.findRequiredViewAsType(source, R.id.bottom_adv, "field 'bottomAdv'", SimpleBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable after the field is nulled, so its view fields
    // can still be cleared below.
    NormalNewsActivity target = this.target;
    // A second unbind fails at once, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the activity's references to the view hierarchy.
    target.title = null;
    target.publishDate = null;
    target.scan = null;
    target.topAdv = null;
    target.summary = null;
    target.videoPlayer = null;
    target.webview = null;
    target.webLayout = null;
    target.praiseNum = null;
    target.praiseLayout = null;
    target.shareTxt = null;
    target.shareWechat = null;
    target.shareCircle = null;
    target.shareQq = null;
    target.extendRv = null;
    target.extendLayout = null;
    target.commentLv = null;
    target.more = null;
    target.commentLayout = null;
    target.loadMask = null;
    target.bottombar = null;
    target.scrollView = null;
    target.commentMask = null;
    target.toolbar = null;
    target.originWriter = null;
    target.coinTimeView = null;
    target.coinLayout = null;
    target.coinLoginTips = null;
    target.bottomAdvLayout = null;
    target.otherbottomAdv = null;
    target.bottomAdv = null;
  }
}
