/*
 * Connects ClassicDetailNewActivity's view fields to the layout's views by id and sends clicks on
 * the send, share and back buttons to the activity's onClick. Binding happens once in the
 * constructor. unbind then clears the fields and listeners and can run only once for a given
 * binding.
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

public class ClassicDetailNewActivity_ViewBinding implements Unbinder {
  private ClassicDetailNewActivity target;

  private View sendBtnView;

  private View shareBtnView;

  private View backBtnView;

  @UiThread
  public ClassicDetailNewActivity_ViewBinding(ClassicDetailNewActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassicDetailNewActivity_ViewBinding(final ClassicDetailNewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description when the id is missing or the view
    // has another type.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", QYVideoPlayer.class);
    target.proTitle = Utils.findRequiredViewAsType(source, R.id.pro_title, "field 'proTitle'", TextView.class);
    target.hitNum = Utils.findRequiredViewAsType(source, R.id.hit_num, "field 'hitNum'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", EditText.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.followBtn = Utils.findRequiredViewAsType(source, R.id.follow_btn, "field 'followBtn'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // send_btn is both stored in sendBtn and wired to onClick; share and back are only wired to
    // onClick.
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onClick'");
    target.sendBtn = Utils.castView(view, R.id.send_btn, "field 'sendBtn'", TextView.class);
    // The clickable views are kept so that unbind can detach their listeners.
    sendBtnView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'onClick'");
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    backBtnView = view;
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
    ClassicDetailNewActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners stops the activity and its views from holding references
    // to each other after unbind.
    target.videoPlayer = null;
    target.proTitle = null;
    target.hitNum = null;
    target.comment = null;
    target.bottomLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.loadMask = null;
    target.followBtn = null;
    target.title = null;
    target.sendBtn = null;

    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
