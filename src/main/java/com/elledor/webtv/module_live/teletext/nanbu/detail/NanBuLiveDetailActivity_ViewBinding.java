/*
 * Wires NanBuLiveDetailActivity's layout into its fields through ButterKnife. The constructor
 * looks up each required view by resource id, casts it to the field's type and assigns it on the
 * activity. It also attaches debounced click listeners to three back controls, and all three
 * forward to the activity's onClick. unbind undoes this by nulling every assigned field and
 * detaching the listeners, and it may run only once.
 */
package com.elledor.webtv.module_live.teletext.nanbu.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBar;
import com.elledor.webtv.commonlib.utils.view.video.detailvideo.QYVideoPlayer;
import com.elledor.webtv.module_live.R;
import com.weavey.loading.lib.LoadingLayout;

public class NanBuLiveDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private NanBuLiveDetailActivity target;

  /**
   * The three click views are kept only so unbind can remove their listeners; unlike the other
   * views, they are not stored on the activity.
   */
  private View forecastBackView;

  private View imgBackView;

  private View indexBackView;

  @UiThread
  public NanBuLiveDetailActivity_ViewBinding(NanBuLiveDetailActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NanBuLiveDetailActivity_ViewBinding(final NanBuLiveDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has another type. A layout edit that removes or retypes one of these views therefore
    // breaks construction instead of leaving the field null.
    target.editbar = Utils.findRequiredViewAsType(source, R.id.editbar, "field 'editbar'", EditBar.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", QYVideoPlayer.class);
    target.advCover = Utils.findRequiredViewAsType(source, R.id.adv_cover, "field 'advCover'", ImageView.class);
    target.advClose = Utils.findRequiredViewAsType(source, R.id.adv_close, "field 'advClose'", ImageView.class);
    target.advLayout = Utils.findRequiredViewAsType(source, R.id.adv_layout, "field 'advLayout'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.teletextVp = Utils.findRequiredViewAsType(source, R.id.teletext_vp, "field 'teletextVp'", ViewPager.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.foreshowCover = Utils.findRequiredViewAsType(source, R.id.foreshow_cover, "field 'foreshowCover'", ImageView.class);
    target.foreshowTip = Utils.findRequiredViewAsType(source, R.id.foreshow_tip, "field 'foreshowTip'", TextView.class);
    target.foreshowTime = Utils.findRequiredViewAsType(source, R.id.foreshow_time, "field 'foreshowTime'", TextView.class);
    target.foreshowTipBtn = Utils.findRequiredViewAsType(source, R.id.foreshow_tipBtn, "field 'foreshowTipBtn'", ToggleButton.class);
    target.foreshowTitle = Utils.findRequiredViewAsType(source, R.id.foreshow_title, "field 'foreshowTitle'", TextView.class);
    target.foreshowLayout = Utils.findRequiredViewAsType(source, R.id.foreshow_layout, "field 'foreshowLayout'", RelativeLayout.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'imageLayout'", RelativeLayout.class);
    // indexLayout is bound to the video_layout id, not to an index id, so editing that view in the
    // layout affects this field.
    target.indexLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'indexLayout'", RelativeLayout.class);
    target.shopLayout = Utils.findRequiredViewAsType(source, R.id.shop_layout, "field 'shopLayout'", CardView.class);
    target.shopCover = Utils.findRequiredViewAsType(source, R.id.shop_cover, "field 'shopCover'", RoundedImageView.class);
    target.shopTitle = Utils.findRequiredViewAsType(source, R.id.shop_title, "field 'shopTitle'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.exchangeBtn = Utils.findRequiredViewAsType(source, R.id.exchange_btn, "field 'exchangeBtn'", ImageView.class);
    target.saleOut = Utils.findRequiredViewAsType(source, R.id.sale_out, "field 'saleOut'", RoundedImageView.class);
    // menu_recycler is likewise bound to the video_menu id.
    target.menu_recycler = Utils.findRequiredViewAsType(source, R.id.video_menu, "field 'menu_recycler'", RecyclerView.class);
    target.img_title = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'img_title'", TextView.class);
    target.img_live_tag = Utils.findRequiredViewAsType(source, R.id.img_live_tag, "field 'img_live_tag'", ImageView.class);
    target.expandCollapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'expandCollapse'", ImageView.class);
    target.videoTips = Utils.findRequiredViewAsType(source, R.id.video_tips, "field 'videoTips'", TextView.class);
    target.textLayout = Utils.findRequiredViewAsType(source, R.id.text_layout, "field 'textLayout'", RelativeLayout.class);
    target.indexView = Utils.findRequiredViewAsType(source, R.id.index_view, "field 'indexView'", RelativeLayout.class);
    target.indexTitle = Utils.findRequiredViewAsType(source, R.id.index_title, "field 'indexTitle'", TextView.class);
    target.indexNum = Utils.findRequiredViewAsType(source, R.id.index_num, "field 'indexNum'", TextView.class);
    // The one local variable is reused for each clickable control, and each view is copied to its
    // field before the listener is set so that unbind can find it later.
    view = Utils.findRequiredView(source, R.id.forecast_back, "method 'onClick'");
    forecastBackView = view;
    // The debouncing listener drops a rapid repeat click. All three controls forward to the same
    // target.onClick, so that method must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_back, "method 'onClick'");
    indexBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NanBuLiveDetailActivity target = this.target;
    // A second call fails here because the first call already cleared the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views bound above.
    target.editbar = null;
    target.videoPlayer = null;
    target.advCover = null;
    target.advClose = null;
    target.advLayout = null;
    target.tabLayout = null;
    target.teletextVp = null;
    target.loadMask = null;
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
    target.shopLayout = null;
    target.shopCover = null;
    target.shopTitle = null;
    target.score = null;
    target.exchangeBtn = null;
    target.saleOut = null;
    target.menu_recycler = null;
    target.img_title = null;
    target.img_live_tag = null;
    target.expandCollapse = null;
    target.videoTips = null;
    target.textLayout = null;
    target.indexView = null;
    target.indexTitle = null;
    target.indexNum = null;

    // Detaching drops the anonymous listeners, each of which holds the activity. These views are
    // non-null here because the constructor set them and only this method clears them.
    forecastBackView.setOnClickListener(null);
    forecastBackView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    indexBackView.setOnClickListener(null);
    indexBackView = null;
  }
}
