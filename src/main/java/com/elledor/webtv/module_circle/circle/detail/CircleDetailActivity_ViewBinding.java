/*
 * Looks up each widget of the circle detail screen by its resource id and stores it in the
 * matching field of a CircleDetailActivity, then clears those fields again on unbind. The
 * constructor does every lookup at once. Each id must therefore be present in the inflated layout
 * with a compatible view type, or the butterknife lookup throws an exception that names the
 * failing field. The binding holds the activity until unbind, which may be called only once.
 */
package com.elledor.webtv.module_circle.circle.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.commonlib.utils.view.NineGridLayout.NineLayout;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBar;
import com.elledor.webtv.module_circle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class CircleDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private CircleDetailActivity target;

  /**
   * Searches from the window's decor view, so the activity must have set its content view before
   * this runs. Otherwise the required lookups find nothing and throw.
   */
  @UiThread
  public CircleDetailActivity_ViewBinding(CircleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. Each lookup searches below source and checks the view
   * type, and the description string appears only in the exception message.
   */
  @UiThread
  public CircleDetailActivity_ViewBinding(CircleDetailActivity target, View source) {
    this.target = target;

    // Every lookup here is required and none is optional, so a layout that lacks any one of these
    // ids cannot be bound with this class.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.editbar = Utils.findRequiredViewAsType(source, R.id.editbar, "field 'editbar'", EditBar.class);
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    // The field and id names differ here: publishDate reads the view whose id is date, and
    // mContent below reads the view whose id is content.
    target.publishDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'publishDate'", TextView.class);
    target.scanNum = Utils.findRequiredViewAsType(source, R.id.scan_num, "field 'scanNum'", TextView.class);
    target.toChat = Utils.findRequiredViewAsType(source, R.id.to_chat, "field 'toChat'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.nineLayout = Utils.findRequiredViewAsType(source, R.id.nine_layout, "field 'nineLayout'", NineLayout.class);
    target.typeLayout = Utils.findRequiredViewAsType(source, R.id.type_layout, "field 'typeLayout'", RelativeLayout.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.praiseImg = Utils.findRequiredViewAsType(source, R.id.praise_img, "field 'praiseImg'", ImageView.class);
    target.praiseTxt = Utils.findRequiredViewAsType(source, R.id.praise_txt, "field 'praiseTxt'", TextView.class);
    target.praiseLayout = Utils.findRequiredViewAsType(source, R.id.praise_layout, "field 'praiseLayout'", RelativeLayout.class);
    target.praiseContent = Utils.findRequiredViewAsType(source, R.id.praise_content, "field 'praiseContent'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.commentNum = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'commentNum'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    target.videoCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'videoCover'", ImageView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", RelativeLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.videoTag = Utils.findRequiredViewAsType(source, R.id.video_tag, "field 'videoTag'", ImageView.class);
  }

  /**
   * Any subclass that overrides this must call super, as the annotation requires, so that the
   * activity fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    CircleDetailActivity target = this.target;
    // A second call finds target already null and fails loudly instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, which marks this binding as spent for the check above.
    this.target = null;

    // Nulling every field lets the views go with the layout. After this, activity code that reads
    // any of these fields gets null.
    target.title = null;
    target.editbar = null;
    target.headIcon = null;
    target.nickName = null;
    target.publishDate = null;
    target.scanNum = null;
    target.toChat = null;
    target.mContent = null;
    target.nineLayout = null;
    target.typeLayout = null;
    target.location = null;
    target.praiseImg = null;
    target.praiseTxt = null;
    target.praiseLayout = null;
    target.praiseContent = null;
    target.contentLayout = null;
    target.recyclerView = null;
    target.commentLayout = null;
    target.scrollview = null;
    target.loadMask = null;
    target.refresh = null;
    target.commentNum = null;
    target.more = null;
    target.rootLayout = null;
    target.videoCover = null;
    target.videoLayout = null;
    target.backBtn = null;
    target.videoTag = null;
  }
}
