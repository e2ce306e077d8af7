/*
 * Binds TeleTextVideoActivity's view fields by id from a root view and clears them in unbind. The
 * lookups use ButterKnife's Utils.findRequiredViewAsType, which throws with the quoted field name
 * when an id is missing or the view has the wrong class. Compared with the TeleTextActivity
 * binding, this set adds expand_collapse, video_tips, text_layout and index_view, and binds
 * video_player as QYVideoPlayer. It has no toolbar, toolbar_layout, app_bar, person_num,
 * coordinatorLayout or menu_recyclerView lookups. unbind nulls the activity reference and then all
 * 33 fields, and refuses a second call.
 */
package com.elledor.webtv.module_live.teletext.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.webtv.commonlib.utils.heartLayout.PeriscopeLayout;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBar;
import com.elledor.webtv.commonlib.utils.view.video.detailvideo.QYVideoPlayer;
import com.elledor.webtv.module_live.R;
import com.weavey.loading.lib.LoadingLayout;

public class TeleTextVideoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null afterwards marks the binding as
   * cleared.
   */
  private TeleTextVideoActivity target;

  @UiThread
  public TeleTextVideoActivity_ViewBinding(TeleTextVideoActivity target) {
    // Looks views up from the window's decor view, so this must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeleTextVideoActivity_ViewBinding(TeleTextVideoActivity target, View source) {
    this.target = target;

    // Each call's description string is used only in the failure message; its class argument
    // decides the cast.
    target.editbar = Utils.findRequiredViewAsType(source, R.id.editbar, "field 'editbar'", EditBar.class);
    // QYVideoPlayer here, so the video_player id in this layout must hold that class.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", QYVideoPlayer.class);
    target.advCover = Utils.findRequiredViewAsType(source, R.id.adv_cover, "field 'advCover'", ImageView.class);
    target.advClose = Utils.findRequiredViewAsType(source, R.id.adv_close, "field 'advClose'", ImageView.class);
    target.advLayout = Utils.findRequiredViewAsType(source, R.id.adv_layout, "field 'advLayout'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    target.teletextVp = Utils.findRequiredViewAsType(source, R.id.teletext_vp, "field 'teletextVp'", ViewPager.class);
    target.memberSendGood = Utils.findRequiredViewAsType(source, R.id.member_send_good, "field 'memberSendGood'", TextView.class);
    target.praiseNum = Utils.findRequiredViewAsType(source, R.id.praise_num, "field 'praiseNum'", TextView.class);
    target.heartLayout = Utils.findRequiredViewAsType(source, R.id.heart_layout, "field 'heartLayout'", PeriscopeLayout.class);
    target.heartView = Utils.findRequiredViewAsType(source, R.id.heart_view, "field 'heartView'", RelativeLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    // expand_collapse and video_tips appear only in this binding; removing them from the layout
    // makes this constructor throw.
    target.expandCollapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'expandCollapse'", ImageView.class);
    target.videoTips = Utils.findRequiredViewAsType(source, R.id.video_tips, "field 'videoTips'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.foreshowCover = Utils.findRequiredViewAsType(source, R.id.foreshow_cover, "field 'foreshowCover'", ImageView.class);
    target.foreshowTip = Utils.findRequiredViewAsType(source, R.id.foreshow_tip, "field 'foreshowTip'", TextView.class);
    target.foreshowTime = Utils.findRequiredViewAsType(source, R.id.foreshow_time, "field 'foreshowTime'", TextView.class);
    target.foreshowTipBtn = Utils.findRequiredViewAsType(source, R.id.foreshow_tipBtn, "field 'foreshowTipBtn'", ToggleButton.class);
    target.foreshowTitle = Utils.findRequiredViewAsType(source, R.id.foreshow_title, "field 'foreshowTitle'", TextView.class);
    target.foreshowLayout = Utils.findRequiredViewAsType(source, R.id.foreshow_layout, "field 'foreshowLayout'", RelativeLayout.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'imageLayout'", RelativeLayout.class);
    // The field indexLayout is filled from the video_layout id; renaming either side must keep
    // this pairing.
    target.indexLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'indexLayout'", RelativeLayout.class);
    target.textLayout = Utils.findRequiredViewAsType(source, R.id.text_layout, "field 'textLayout'", RelativeLayout.class);
    // index_view is required like the rest, so a layout without it throws instead of leaving
    // indexView null.
    target.indexView = Utils.findRequiredViewAsType(source, R.id.index_view, "field 'indexView'", ImageView.class);
    target.shopLayout = Utils.findRequiredViewAsType(source, R.id.shop_layout, "field 'shopLayout'", CardView.class);
    target.shopCover = Utils.findRequiredViewAsType(source, R.id.shop_cover, "field 'shopCover'", RoundedImageView.class);
    target.shopTitle = Utils.findRequiredViewAsType(source, R.id.shop_title, "field 'shopTitle'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.exchangeBtn = Utils.findRequiredViewAsType(source, R.id.exchange_btn, "field 'exchangeBtn'", ImageView.class);
    // saleOut and shopCover must be RoundedImageView instances in the layout to pass the type
    // check.
    target.saleOut = Utils.findRequiredViewAsType(source, R.id.sale_out, "field 'saleOut'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeleTextVideoActivity target = this.target;
    // A repeated unbind throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding reads as unbound from this point on.
    this.target = null;

    // Each field bound in the constructor, including indexLayout, is reset, so the activity drops
    // its view references.
    target.editbar = null;
    target.videoPlayer = null;
    target.advCover = null;
    target.advClose = null;
    target.advLayout = null;
    target.tabLayout = null;
    target.shareBtn = null;
    target.teletextVp = null;
    target.memberSendGood = null;
    target.praiseNum = null;
    target.heartLayout = null;
    target.heartView = null;
    target.loadMask = null;
    target.expandCollapse = null;
    target.videoTips = null;
    target.tips = null;
    target.foreshowCover = null;
    target.foreshowTip = null;
    target.foreshowTime = null;
    target.foreshowTipBtn = null;
    target.foreshowTitle = null;
    target.foreshowLayout = null;
    target.cover = null;
    target.imageLayout = null;
    target.indexLayout = null;
    target.textLayout = null;
    target.indexView = null;
    target.shopLayout = null;
    target.shopCover = null;
    target.shopTitle = null;
    target.score = null;
    target.exchangeBtn = null;
    // The last of the 33 fields; keep this list in step with the constructor when bindings change.
    target.saleOut = null;
  }
}
