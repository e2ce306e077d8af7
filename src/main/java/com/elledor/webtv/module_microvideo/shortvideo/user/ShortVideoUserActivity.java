/*
 * Shows one short-video user's profile: avatar, nickname, praise counts, a two-tab pager of
 * ShortVideoUserFragment pages, and a bottom bar that starts shooting. initViews creates the
 * presenter and both fragments, and initData needs that presenter to bind listeners and request
 * the user's info by userName. The presenter answers through showUserInfo, which fills the header
 * and only then installs the pager adapter, or through showMessage. App-bar offset changes recolor
 * the title and tabs per collapse state, and scroll deltas slide the bottom bar, each guarded by a
 * state field so work happens only on transitions.
 */
package com.elledor.webtv.module_microvideo.shortvideo.user;

import android.Manifest;
import android.os.Bundle;
import android.text.style.TextAppearanceSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.SpanUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoUserBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_microvideo.R;
import com.elledor.webtv.module_microvideo.R2;
import com.elledor.webtv.module_microvideo.shortvideo.user.fragment.ShortVideoUserFragment;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 短视频个人中心页
 */
@Route(path = "/micro/videoUser")
public class ShortVideoUserActivity extends BaseActivity implements ShortVideoUserCenterContract.ShortVideoUserCenterView{

  /**
   * Route parameter used to load the profile and passed to both fragments.
   */
  @Autowired(name = "userName")
  public String userName;
  /**
   * Route parameter passed to both fragments and forwarded as "id" to the shoot page.
   */
  @Autowired(name = "id")
  public String activityId;
  @BindView(3183)
  public TextView mTitle;
  @BindView(R2.id.tab_layout)
  public SlidingTabLayout tabLayout;
  @BindView(R2.id.view_pager)
  public ViewPager viewPager;
  @BindView(2788)
  public RoundedImageView headIcon;
  @BindView(R2.id.user_nickname)
  public TextView userNickname;
  @BindView(R2.id.user_praise)
  public TextView userPraise;
  @BindView(2553)
  public RelativeLayout bottomBar;
  @BindView(R2.id.toolbar)
  public Toolbar toolbar;
  @BindView(R2.id.tab_layout_bg)
  public RelativeLayout tabLayoutBg;
  @BindView(R2.id.appbar_layout)
  public AppBarLayout appBar;

  private Adapter pagerAdapter;
  private List<Fragment> fragments;
  /**
   * The same list instance is handed to Adapter, so clearing and refilling it in showUserInfo
   * changes what the adapter reads.
   */
  private List<String> titles = new ArrayList<>();
  /**
   * Records where the bar is heading and is flipped before its animation starts, so the hide and
   * show branches alternate.
   */
  private BottomBarStatus bottomBarStatus = BottomBarStatus.EXPAND;   //底部Bar状态
  /**
   * Set true in onAnimationStart and false in onAnimationEnd; while true, onBottomBarScroll
   * ignores every event.
   */
  private boolean animating = false;
  /**
   * Null until showUserInfo runs; the collapsed title reads it only when non-null.
   */
  private ShortVideoUserBean userBean;
  /**
   * Starting at EXPANDED means an initial offset of 0 causes no repaint.
   */
  private CollapsingToolbarLayoutState collapseState = CollapsingToolbarLayoutState.EXPANDED;
  private ShortVideoUserCenterPresenter presenter;

  /**
   * Clears the loading dialog, toasts the message and puts the default head image back on the
   * avatar.
   */
  @Override
  public void showMessage(String message) {
    dismissLoadingDialogs();
    showToastWithType(message, 4);
    Glide.with(getApplicationContext()).load(R.drawable.comment_head_default).into(headIcon);
  }

  @Override
  public int getLayoutId() {
    return R.layout.micro_activity_short_video_user;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwarding lets the listener passed in onViewClicked receive the granted or denied result.
    MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void initViews() {
    presenter = new ShortVideoUserCenterPresenter(this);
    initFragments();
  }

  @Override
  public BaseIViewPresenter createPresenter() {
    // The presenter is instead built by hand in initViews and kept in the presenter field.
    return null;
  }

  @Override
  public void configImmersionBar(ImmersionBar mImmersionBar) {
    mImmersionBar.fullScreen(true).init();
  }

  @Override
  public void initData() {
    bindListeners();
    presenter.loadUserInfo(userName);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setSupportActionBar(toolbar);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's home item acts like the Back button.
    if (android.R.id.home == item.getItemId()) {
      onBackPressed();

      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Both pages get the same activity and user and differ only in the last argument, 4 or 5; their
   * order matches the titles built in showUserInfo, works first and rankings second.
   */
  private void initFragments(){
    fragments = new ArrayList<>();
    fragments.add(ShortVideoUserFragment.newInstance(activityId, userName, 4));
    fragments.add(ShortVideoUserFragment.newInstance(activityId, userName,5));
  }

  /**
   * Reloads the profile behind a mask dialog, which showUserInfo or showMessage dismisses.
   */
  private void onHeadIconClick(View view) {
    showMaskLoadingDialog();
    presenter.loadUserInfo(userName);
  }

  /**
   * The offset is 0 when fully expanded and grows negative while collapsing. With a scroll range
   * of 300, an offset of -300 counts as collapsed and -120 as intermediate. Each branch repaints
   * only when collapseState changes, so a run of equal-state offsets does nothing.
   */
  private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    if (0 == verticalOffset) {//完全展开
      if (collapseState != CollapsingToolbarLayoutState.EXPANDED) {
        collapseState = CollapsingToolbarLayoutState.EXPANDED;

        mTitle.setText("");
        tabLayout.setIndicatorColor(getResources().getColor(R.color.micro_short_video_blue));
        tabLayout.setUnderlineColor(getResources().getColor(R.color.micro_short_video_blue));
        tabLayout.setTextSelectColor(getResources().getColor(R.color.micro_short_video_blue));
        tabLayout.setTextUnselectColor(getResources().getColor(R.color.micro_short_video_unselect_color));
        tabLayoutBg.setBackgroundResource(R.color.white);
      }
    } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {//完全折叠
      if (collapseState != CollapsingToolbarLayoutState.COLLAPSED) {
        collapseState = CollapsingToolbarLayoutState.COLLAPSED;

        if (null != userBean) {
          mTitle.setText(userBean.getNickName());
        }
        tabLayout.setIndicatorColor(getResources().getColor(R.color.white));
        tabLayout.setUnderlineColor(getResources().getColor(R.color.white));
        tabLayout.setTextSelectColor(getResources().getColor(R.color.white));
        tabLayout.setTextUnselectColor(getResources().getColor(R.color.white));
        tabLayoutBg.setBackgroundResource(R.color.micro_short_video_user_collapsed_bg);
      }
    } else {//中间状态
      // The intermediate state only blanks the title; tab colors stay as the last full state left
      // them.
      if (collapseState != CollapsingToolbarLayoutState.INTERNEDIATE) {
        mTitle.setText("");
        collapseState = CollapsingToolbarLayoutState.INTERNEDIATE;
      }
    }
  }

  private void bindListeners(){
    headIcon.setOnClickListener(view -> onHeadIconClick(view));

    appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout, verticalOffset));
  }

  @OnClick(3092)
  public void onViewClicked() {
    // "BEGINNING" leads to the permission, login and shoot-page chain, "END" reports the activity
    // as over, and every other value reports it as not started.
    String activityStatus = CommonUtils.getInstance().getActivityStatus();
    switch (activityStatus) {
      case "BEGINNING"://进行中
        // Storage, camera and microphone are requested first; login is checked only after all are
        // granted.
        MPermissionUtils.requestPermissionsForActivity(this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, new MPermissionUtils.OnPermissionListener() {
          @Override
          public void onPermissionGranted() {
            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
              @Override
              public void onLoginState(boolean loginSuccess) {
                if (loginSuccess) {
                  // Both routes get the same bundle with the activity id; the flag only picks
                  // which shoot page opens.
                  if (StringUtils.useNewShootPage()){
                    Bundle bundle = new Bundle();
                    bundle.putString("id", activityId);
                    RouterManager.router("/micro/short_video_shoot2", bundle);
                  }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", activityId);
                    RouterManager.router("/micro/short_video_shoot", bundle);
                  }
                } else {
                  // When not logged in, a toast is shown and the login page opens instead of the
                  // shoot page.
                  Toasty.normal(ShortVideoUserActivity.this, "尚未登录或登录已失效！").show();
                  RouterManager.toLogin(ShortVideoUserActivity.this, 0);
                }
              }

              // A login check failure shows its message.
              @Override
              public void onFailure(String message) {
                  showToastWithType(message, 4);
              }
            });
          }

          @Override
          public void onPermissionDenied() {
            // On denial a dialog is shown and nothing else happens.
            MPermissionUtils.showPermissionDeniedDialog(ShortVideoUserActivity.this);
          }
        });
        break;
      case "END"://已结束
        showToastWithType("活动已结束！", 4);
        break;
      default://未开始
        showToastWithType("活动未开始！", 4);
        break;
    }
  }

  /**
   * A positive dy above 10 hides an expanded bar by moving it 70dp down, a dy below -10 shows a
   * collapsed bar by moving it 70dp back up, and values from -10 to 10 are ignored. Since
   * translationYBy is relative, the status check keeps the offset between 0 and 70dp: with dy 25
   * then 30, only the first moves the bar.
   */
  public void onBottomBarScroll(int dy) {
    //非动画中
    if (!animating) {
      if (dy > 10) {//手指上滑
        if (bottomBarStatus == BottomBarStatus.EXPAND) {
          //将bottomBar隐藏掉(属性动画移动位置)
          bottomBarStatus = BottomBarStatus.COLLAPSED;
          // The 70dp shift is converted to pixels for the current screen.
          ViewCompat.animate(bottomBar).translationYBy(StringUtils.dp2px(this, 70))
              .setDuration(300).setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {
              animating = true;
            }

            @Override
            public void onAnimationEnd(View view) {
              animating = false;
            }

            @Override
            public void onAnimationCancel(View view) {

            }
          });
        }
      } else if (dy < -10) {//手指下滑
        if (bottomBarStatus == BottomBarStatus.COLLAPSED) {
          //显示bottomBar
          bottomBarStatus = BottomBarStatus.EXPAND;
          ViewCompat.animate(bottomBar).translationYBy(StringUtils.dp2px(this, -70))
              .setDuration(300).setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {
              animating = true;
            }

            @Override
            public void onAnimationEnd(View view) {
              animating = false;
            }

            @Override
            public void onAnimationCancel(View view) {

            }
          });
        }
      }
    }
  }

  @Override
  public void showUserInfo(ShortVideoUserBean bean) {
    dismissLoadingDialogs();
    this.userBean = bean;
    userNickname.setText(bean.getNickName());
    Glide.with(this).load(bean.getLogo())
            .apply(new RequestOptions().error(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default))
            .into(headIcon);
    
    // Clearing first keeps exactly two titles across reloads, matching the two fragments.
    titles.clear();
    // The works count is joined onto the label; a count of 12 gives "作品12".
    titles.add("作品" + bean.getWorksCount());
    titles.add("榜单");

    // A fresh adapter over the same fragment list is set on every call, and the tab layout is
    // rebound to it.
    viewPager.setAdapter(pagerAdapter = new Adapter(getSupportFragmentManager(), fragments, titles));
    tabLayout.setViewPager(viewPager);

    // Numbers get the praise_num style and labels the praise_txt style; counts 8, 2 and 1 give
    // likes, weekly-list and overall-list counts separated by three tabs.
    SpanUtils spanUtils = new SpanUtils(this);
    userPraise.setText(spanUtils
        .append("" + bean.getLikeCount()).setSpans(new TextAppearanceSpan(this, R.style.micro_short_video_praise_num))
        .append("次被赞\t\t\t").setSpans(new TextAppearanceSpan(this, R.style.micro_short_video_praise_txt))
        .append("" + bean.getwRankingCount()).setSpans(new TextAppearanceSpan(this, R.style.micro_short_video_praise_num))
        .append("次周榜\t\t\t").setSpans(new TextAppearanceSpan(this, R.style.micro_short_video_praise_txt))
        .append("" + bean.getmRankingCount()).setSpans(new TextAppearanceSpan(this, R.style.micro_short_video_praise_num))
        .append("次总榜").setSpans(new TextAppearanceSpan(this, R.style.micro_short_video_praise_txt))
        .create());
  }

  /**
   * Keeps the passed lists rather than copies; the page count comes from fragments, so titles
   * needs at least as many entries.
   */
  public class Adapter extends FragmentPagerAdapter{

    private List<Fragment> fragments;
    private List<String> titles;

    public Adapter(FragmentManager fm, List<Fragment> fragments, List<String> titles){
      super(fm);
      this.fragments = fragments;
      this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
      return fragments.get(position);
    }

    @Override
    public int getCount() {
      return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return titles.get(position);
    }
  }

  /**
   * Where the bottom bar is, or is heading, in onBottomBarScroll.
   */
  public enum BottomBarStatus {
    EXPAND,     //展开
    COLLAPSED   //隐藏
  }

  /**
   * The three header states that onAppBarOffsetChanged switches between.
   */
  public enum CollapsingToolbarLayoutState {
    EXPANDED,       //展开
    COLLAPSED,      //折叠
    INTERNEDIATE    //中间
  }
}
