/*
 * Connects the user center fragment's fields to the views in its inflated layout and routes clicks
 * on them to the fragment's single onClick handler. The constructor looks up each view by id,
 * casts it to the field's type and stores it on the fragment; for clickable views it also keeps
 * its own reference and installs a debouncing listener. unbind() later reverses this, clearing the
 * fragment's fields and detaching every listener, and it must be called exactly once after
 * construction.
 */
package com.elledor.webtv.module_user.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravex.bannerview.view.SimpleBannerView;
import com.elledor.webtv.commonlib.utils.view.CircleImageView;
import com.elledor.webtv.module_user.R;

/**
 * One instance binds one fragment; target stays non-null from construction until unbind() runs,
 * and that null value is what marks the binding as cleared.
 */
public class UserCenterFragment_ViewBinding implements Unbinder {
  private UserCenterFragment target;

  /**
   * The fields ending in View hold each clickable view separately from the fragment's own field,
   * so unbind() can still remove the listener after the fragment's field has been set to null.
   */
  private View headIconView;

  private View btnSigninView;

  private View userMyScoopView;

  private View userScoopFollowView;

  private View userMyCollectionView;

  private View userMyActivityView;

  private View userSettingView;

  private View recommendView;

  private View signinImgView;

  private View commitCodeButtonView;

  private View userMyHomeView;

  private View friendFansView;

  private View messageView;

  private View taskcenterView;

  private View commonproblemView;

  private View userMyExchangeView;

  /**
   * putforward and waller have no matching field on the fragment, so these two references are the
   * only handles kept for them.
   */
  private View putforwardView;

  private View wallerView;

  /**
   * Must run on the main thread, and source must be the root of the inflated layout. Every lookup
   * here is required: an id missing from the layout makes findRequiredView fail with an exception
   * whose message uses the quoted field and method description, and castView fails the same way
   * when the view is not of the expected class.
   */
  @UiThread
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    View view;
    // The view variable is reused for each clickable view: it is found once, cast into the
    // fragment field, remembered in the matching private field, then given the listener.
    view = Utils.findRequiredView(source, R.id.head_icon, "field 'headIcon' and method 'onClick'");
    target.headIcon = Utils.castView(view, R.id.head_icon, "field 'headIcon'", CircleImageView.class);
    headIconView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread runs the re-enable
    // step posted by the previous click, so rapid taps reach doClick once; every listener here
    // forwards to the same target.onClick, which must tell the views apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views use findRequiredViewAsType, which looks up and casts in one call and
    // installs no listener.
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", TextView.class);
    target.gold_exchangerate = Utils.findRequiredViewAsType(source, R.id.gold_exchangerate, "field 'gold_exchangerate'", TextView.class);
    target.gold_coin = Utils.findRequiredViewAsType(source, R.id.gold_coin, "field 'gold_coin'", TextView.class);
    // btn_signin is cast to Button, so the layout view with this id must be a Button or a
    // subclass; btnSigninView keeps the same object as the fragment's field.
    view = Utils.findRequiredView(source, R.id.btn_signin, "field 'btn_signin' and method 'onClick'");
    target.btn_signin = Utils.castView(view, R.id.btn_signin, "field 'btn_signin'", Button.class);
    btnSigninView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_scoop, "field 'userMyScoop' and method 'onClick'");
    target.userMyScoop = Utils.castView(view, R.id.user_my_scoop, "field 'userMyScoop'", RelativeLayout.class);
    userMyScoopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_scoop_follow, "field 'userScoopFollow' and method 'onClick'");
    target.userScoopFollow = Utils.castView(view, R.id.user_scoop_follow, "field 'userScoopFollow'", RelativeLayout.class);
    userScoopFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_collection, "field 'userMyCollection' and method 'onClick'");
    target.userMyCollection = Utils.castView(view, R.id.user_my_collection, "field 'userMyCollection'", RelativeLayout.class);
    userMyCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_activity, "field 'userMyActivity' and method 'onClick'");
    target.userMyActivity = Utils.castView(view, R.id.user_my_activity, "field 'userMyActivity'", RelativeLayout.class);
    userMyActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_setting, "field 'userSetting' and method 'onClick'");
    target.userSetting = Utils.castView(view, R.id.user_setting, "field 'userSetting'", RelativeLayout.class);
    userSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend, "field 'recommend' and method 'onClick'");
    target.recommend = Utils.castView(view, R.id.recommend, "field 'recommend'", RelativeLayout.class);
    recommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.signin_img, "field 'signin_img' and method 'onClick'");
    target.signin_img = Utils.castView(view, R.id.signin_img, "field 'signin_img'", ImageView.class);
    signinImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound without a listener, so typing in this field triggers nothing here; only the commit
    // code button's click reaches onClick.
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'inviteCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit_code_button, "field 'commitCodeButton' and method 'onClick'");
    target.commitCodeButton = Utils.castView(view, R.id.commit_code_button, "field 'commitCodeButton'", TextView.class);
    commitCodeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.userMyScoopTxt = Utils.findRequiredViewAsType(source, R.id.user_my_scoop_txt, "field 'userMyScoopTxt'", TextView.class);
    target.userMyFollowTxt = Utils.findRequiredViewAsType(source, R.id.user_my_follow_txt, "field 'userMyFollowTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_my_home, "field 'userMyHome' and method 'onClick'");
    target.userMyHome = Utils.castView(view, R.id.user_my_home, "field 'userMyHome'", RelativeLayout.class);
    userMyHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The row layout itself carries the listener, so when it fires onClick receives this
    // RelativeLayout, not one of its children, as v.
    view = Utils.findRequiredView(source, R.id.friend_fans, "field 'friend_fans' and method 'onClick'");
    target.friend_fans = Utils.castView(view, R.id.friend_fans, "field 'friend_fans'", RelativeLayout.class);
    friendFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.checkoutNew = Utils.findRequiredViewAsType(source, R.id.checkoutNew, "field 'checkoutNew'", TextView.class);
    // message is a TextView that both displays text and takes clicks, so its field and messageView
    // point at the same object.
    view = Utils.findRequiredView(source, R.id.message, "field 'message' and method 'onClick'");
    target.message = Utils.castView(view, R.id.message, "field 'message'", TextView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field name signin_txt differs from its layout id sign_in_text; renaming either requires
    // keeping this lookup in step.
    target.signin_txt = Utils.findRequiredViewAsType(source, R.id.sign_in_text, "field 'signin_txt'", TextView.class);
    target.user_invite_code = Utils.findRequiredViewAsType(source, R.id.user_invite_code, "field 'user_invite_code'", LinearLayout.class);
    // fengexian, dividerTaskcenter and dividerComprogram are bound as plain View with no cast, so
    // any view type in the layout satisfies them.
    target.fengexian = Utils.findRequiredView(source, R.id.fengexian, "field 'fengexian'");
    target.userCheck = Utils.findRequiredViewAsType(source, R.id.user_check, "field 'userCheck'", TextView.class);
    target.mAdvBanner = Utils.findRequiredViewAsType(source, R.id.adv_banner, "field 'mAdvBanner'", SimpleBannerView.class);
    target.advLayout = Utils.findRequiredViewAsType(source, R.id.adv_layout, "field 'advLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.taskcenter, "field 'taskcenter' and method 'onClick'");
    target.taskcenter = Utils.castView(view, R.id.taskcenter, "field 'taskcenter'", RelativeLayout.class);
    taskcenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.dividerTaskcenter = Utils.findRequiredView(source, R.id.divider_taskcenter, "field 'dividerTaskcenter'");
    view = Utils.findRequiredView(source, R.id.commonproblem, "field 'commonproblem' and method 'onClick'");
    target.commonproblem = Utils.castView(view, R.id.commonproblem, "field 'commonproblem'", RelativeLayout.class);
    commonproblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.user_top_layout = Utils.findRequiredViewAsType(source, R.id.user_top_layout, "field 'user_top_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.user_my_exchange, "field 'user_my_exchange' and method 'onClick'");
    target.user_my_exchange = Utils.castView(view, R.id.user_my_exchange, "field 'user_my_exchange'", RelativeLayout.class);
    userMyExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.dividerComprogram = Utils.findRequiredView(source, R.id.divider_comprogram, "field 'dividerComprogram'");
    target.exchangeLayout = Utils.findRequiredViewAsType(source, R.id.exchange_layout, "field 'exchangeLayout'", LinearLayout.class);
    // scoreLayout is an androidx CardView, so the layout element with this id must be a CardView
    // or a subclass of it.
    target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.score_layout, "field 'scoreLayout'", CardView.class);
    // The description mentions only the method, because putforward and waller set no fragment
    // field; the view is kept only in this binding for listener removal.
    view = Utils.findRequiredView(source, R.id.putforward, "method 'onClick'");
    putforwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.waller, "method 'onClick'");
    wallerView = view;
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
    // target is copied to a local and the field cleared first, so a second call fails at the check
    // below even if an earlier call stopped partway through.
    UserCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the fragment's references to views of a layout that may be
    // discarded, so the fragment must not touch these fields after unbind().
    target.headIcon = null;
    target.userNickname = null;
    target.gold_exchangerate = null;
    target.gold_coin = null;
    target.btn_signin = null;
    target.userMyScoop = null;
    target.userScoopFollow = null;
    target.userMyCollection = null;
    target.userMyActivity = null;
    target.userSetting = null;
    target.recommend = null;
    target.signin_img = null;
    target.inviteCode = null;
    target.commitCodeButton = null;
    target.scrollview = null;
    target.userMyScoopTxt = null;
    target.userMyFollowTxt = null;
    target.userMyHome = null;
    target.friend_fans = null;
    target.checkoutNew = null;
    target.message = null;
    target.signin_txt = null;
    target.user_invite_code = null;
    target.fengexian = null;
    target.userCheck = null;
    target.mAdvBanner = null;
    target.advLayout = null;
    target.taskcenter = null;
    target.dividerTaskcenter = null;
    target.commonproblem = null;
    target.user_top_layout = null;
    target.user_my_exchange = null;
    target.dividerComprogram = null;
    target.exchangeLayout = null;
    target.scoreLayout = null;

    // Listeners are detached through the binding's own references, not the now-null fragment
    // fields; each listener's doClick captured target, so leaving it attached would keep the
    // fragment reachable from the view.
    headIconView.setOnClickListener(null);
    headIconView = null;
    btnSigninView.setOnClickListener(null);
    btnSigninView = null;
    userMyScoopView.setOnClickListener(null);
    userMyScoopView = null;
    userScoopFollowView.setOnClickListener(null);
    userScoopFollowView = null;
    userMyCollectionView.setOnClickListener(null);
    userMyCollectionView = null;
    userMyActivityView.setOnClickListener(null);
    userMyActivityView = null;
    userSettingView.setOnClickListener(null);
    userSettingView = null;
    recommendView.setOnClickListener(null);
    recommendView = null;
    signinImgView.setOnClickListener(null);
    signinImgView = null;
    commitCodeButtonView.setOnClickListener(null);
    commitCodeButtonView = null;
    userMyHomeView.setOnClickListener(null);
    userMyHomeView = null;
    friendFansView.setOnClickListener(null);
    friendFansView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    taskcenterView.setOnClickListener(null);
    taskcenterView = null;
    commonproblemView.setOnClickListener(null);
    commonproblemView = null;
    userMyExchangeView.setOnClickListener(null);
    userMyExchangeView = null;
    // putforward and waller had no fragment field, so detaching here is the only cleanup they
    // receive.
    putforwardView.setOnClickListener(null);
    putforwardView = null;
    wallerView.setOnClickListener(null);
    wallerView = null;
  }
}
