/*
 * Binds TeleTextActivity's view fields to views looked up by id in a root view, and unbind clears
 * them again. Each lookup goes through ButterKnife's Utils.findRequiredViewAsType, which throws an
 * exception naming the field when the id is absent or the view has another class. The layout must
 * therefore hold every id below with a matching class. The activity is kept only until unbind,
 * which nulls the reference and then the 35 fields in the order they were filled; a second unbind
 * throws.
 */
package com.elledor.webtv.module_live.teletext.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.webtv.commonlib.utils.heartLayout.PeriscopeLayout;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBar;
import com.elledor.webtv.commonlib.utils.view.video.player.SimpleGSYVideoPlayer;
import com.elledor.webtv.module_live.R;
import com.weavey.loading.lib.LoadingLayout;

public class TeleTextActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a repeated call.
   */
  private TeleTextActivity target;

  @UiThread
  public TeleTextActivity_ViewBinding(TeleTextActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeleTextActivity_ViewBinding(TeleTextActivity target, View source) {
    this.target = target;

    // The string argument only labels the field in the failure message. The class argument is the
    // type the view is cast to, so changing a field's type means changing it here too.
    target.editbar = Utils.findRequiredViewAsType(source, R.id.editbar, "field 'editbar'", EditBar.class);
    target.foreshowCover = Utils.findRequiredViewAsType(source, R.id.foreshow_cover, "field 'foreshowCover'", ImageView.class);
    target.foreshowTip = Utils.findRequiredViewAsType(source, R.id.foreshow_tip, "field 'foreshowTip'", TextView.class);
    target.foreshowTime = Utils.findRequiredViewAsType(source, R.id.foreshow_time, "field 'foreshowTime'", TextView.class);
    // foreshowTipBtn is the only ToggleButton bound; the other foreshow_* lookups are text, image
    // and container views.
    target.foreshowTipBtn = Utils.findRequiredViewAsType(source, R.id.foreshow_tipBtn, "field 'foreshowTipBtn'", ToggleButton.class);
    target.foreshowTitle = Utils.findRequiredViewAsType(source, R.id.foreshow_title, "field 'foreshowTitle'", TextView.class);
    target.foreshowLayout = Utils.findRequiredViewAsType(source, R.id.foreshow_layout, "field 'foreshowLayout'", RelativeLayout.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'imageLayout'", RelativeLayout.class);
    // The player is bound as SimpleGSYVideoPlayer, so a layout with another player class under
    // video_player fails the type check.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", SimpleGSYVideoPlayer.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    // Like every lookup here, toolbar, toolbar_layout and app_bar are required. A layout variant
    // that drops any of them throws at bind time instead of leaving the field null.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.advCover = Utils.findRequiredViewAsType(source, R.id.adv_cover, "field 'advCover'", ImageView.class);
    target.advClose = Utils.findRequiredViewAsType(source, R.id.adv_close, "field 'advClose'", ImageView.class);
    target.advLayout = Utils.findRequiredViewAsType(source, R.id.adv_layout, "field 'advLayout'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.personNum = Utils.findRequiredViewAsType(source, R.id.person_num, "field 'personNum'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    target.teletextVp = Utils.findRequiredViewAsType(source, R.id.teletext_vp, "field 'teletextVp'", ViewPager.class);
    // The coordinator layout is bound after views that sit inside it. The order has no effect on
    // lookup, because each id is searched from the same root.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.memberSendGood = Utils.findRequiredViewAsType(source, R.id.member_send_good, "field 'memberSendGood'", TextView.class);
    target.praiseNum = Utils.findRequiredViewAsType(source, R.id.praise_num, "field 'praiseNum'", TextView.class);
    target.heartLayout = Utils.findRequiredViewAsType(source, R.id.heart_layout, "field 'heartLayout'", PeriscopeLayout.class);
    target.heartView = Utils.findRequiredViewAsType(source, R.id.heart_view, "field 'heartView'", RelativeLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.menuRecyclerView = Utils.findRequiredViewAsType(source, R.id.menu_recyclerView, "field 'menuRecyclerView'", RecyclerView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.shopLayout = Utils.findRequiredViewAsType(source, R.id.shop_layout, "field 'shopLayout'", CardView.class);
    // shopCover and saleOut are cast to RoundedImageView, so plain ImageViews under those ids fail
    // the check.
    target.shopCover = Utils.findRequiredViewAsType(source, R.id.shop_cover, "field 'shopCover'", RoundedImageView.class);
    target.shopTitle = Utils.findRequiredViewAsType(source, R.id.shop_title, "field 'shopTitle'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.exchangeBtn = Utils.findRequiredViewAsType(source, R.id.exchange_btn, "field 'exchangeBtn'", ImageView.class);
    target.saleOut = Utils.findRequiredViewAsType(source, R.id.sale_out, "field 'saleOut'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeleTextActivity target = this.target;
    // Checked before anything is cleared, so a second unbind fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call sees the unbound state.
    this.target = null;

    // Every field filled in the constructor is nulled, so the activity keeps no view references
    // after unbind; a binding added above needs a matching line here.
    target.editbar = null;
    target.foreshowCover = null;
    target.foreshowTip = null;
    target.foreshowTime = null;
    target.foreshowTipBtn = null;
    target.foreshowTitle = null;
    target.foreshowLayout = null;
    target.cover = null;
    target.imageLayout = null;
    target.videoPlayer = null;
    target.videoLayout = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.advCover = null;
    target.advClose = null;
    target.advLayout = null;
    target.tabLayout = null;
    target.personNum = null;
    target.shareBtn = null;
    target.teletextVp = null;
    target.coordinatorLayout = null;
    target.memberSendGood = null;
    target.praiseNum = null;
    target.heartLayout = null;
    target.heartView = null;
    target.loadMask = null;
    target.menuRecyclerView = null;
    target.tips = null;
    target.shopLayout = null;
    target.shopCover = null;
    target.shopTitle = null;
    target.score = null;
    target.exchangeBtn = null;
    // The last of the 35 fields; the list mirrors the constructor's order.
    target.saleOut = null;
  }
}
