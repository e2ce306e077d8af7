/*
 * Connects ClassicDetailActivity's view fields to the layout and routes taps on the send and share
 * buttons to its onClick. The one-argument constructor looks views up from the activity window's
 * decor view. Each lookup is required, so a missing or mistyped view fails during binding rather
 * than later. unbind clears every field and both listeners and may be called only once.
 */
package com.elledor.webtv.module_microvideo.shortvideo.classic.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.elledor.webtv.commonlib.utils.view.video.detailvideo.QYVideoPlayer;
import com.elledor.webtv.module_microvideo.R;
import com.weavey.loading.lib.LoadingLayout;

public class ClassicDetailActivity_ViewBinding implements Unbinder {
  private ClassicDetailActivity target;

  /**
   * sendBtnView and shareBtnView are held only so that unbind can remove their listeners. The
   * share button has no field on the activity.
   */
  private View sendBtnView;

  private View shareBtnView;

  @UiThread
  public ClassicDetailActivity_ViewBinding(ClassicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassicDetailActivity_ViewBinding(final ClassicDetailActivity target, View source) {
    this.target = target;

    View view;
    // Every findRequired call throws when the id is missing or the view has another type, naming
    // the field in its message.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", QYVideoPlayer.class);
    target.proTitle = Utils.findRequiredViewAsType(source, R.id.pro_title, "field 'proTitle'", TextView.class);
    target.hitNum = Utils.findRequiredViewAsType(source, R.id.hit_num, "field 'hitNum'", TextView.class);
    // send_btn is looked up once and used both for the sendBtn field and for the click listener.
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onClick'");
    target.sendBtn = Utils.castView(view, R.id.send_btn, "field 'sendBtn'", TextView.class);
    sendBtnView = view;
    // Debouncing listeners ignore taps that follow too closely, so one quick double tap triggers
    // onClick once. Both buttons share target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", EditText.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.followBtn = Utils.findRequiredViewAsType(source, R.id.follow_btn, "field 'followBtn'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'onClick'");
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassicDetailActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.proTitle = null;
    target.hitNum = null;
    target.sendBtn = null;
    target.comment = null;
    target.bottomLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.loadMask = null;
    target.followBtn = null;

    // Listeners are removed so the buttons no longer hold callbacks that capture the activity.
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
  }
}
