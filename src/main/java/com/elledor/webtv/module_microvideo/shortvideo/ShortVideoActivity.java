/*
 * Home page of one short-video activity, identified by the routed id. Four tab fragments share a
 * ViewPager with a sliding tab strip, and the avatar shows the current user's logo. The buttons
 * lead to search, to the user's works page or to the shooting screen. Child lists report scroll
 * distances through onListScrolled or onChildScroll, and the activity then slides the bottom bar
 * by 70dp. Two flags keep it from moving twice. Shooting is checked in this order: activity status
 * first, then runtime permissions, then login.
 */
package com.elledor.webtv.module_microvideo.shortvideo;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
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
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_microvideo.R;
import com.elledor.webtv.module_microvideo.R2;
import com.elledor.webtv.module_microvideo.shortvideo.home.ShortVideoHomeFragment;
import com.elledor.webtv.module_microvideo.shortvideo.introduction.ShortVideoIntroductionFragment;
import com.elledor.webtv.module_microvideo.shortvideo.rank.ShortVideoRankFragment;
import com.elledor.webtv.module_microvideo.shortvideo.theme.ShortVideoThemeFragment;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * 短视频活动主页：作品、主题、排行、简介四个标签页，底部拍摄条随列表滑动收起或展开
 */
@Route(path = "/micro/short_video_main")
public class ShortVideoActivity extends BaseActivity {

    /**
     * The same id goes to all four tabs and to the search, user-page and shoot routes.
     */
    @Autowired(name = "id")
    public String activityId;
    @BindView(R2.id.user_avatar)
    public RoundedImageView userAvatar;
    @BindView(R2.id.tabLayout)
    public SlidingTabLayout tabLayout;
    @BindView(R2.id.view_pager)
    public ViewPager viewPager;
    @BindView(R2.id.bottom_bar)
    public RelativeLayout bottomBar;

    /**
     * Holds the bar's target state. It is flipped before the animation starts, so mid-animation it
     * already reflects where the bar is going.
     */
    private boolean bottomBarExpanded = true;
    /**
     * Set by animateBottomBar and cleared only in the animation's end action.
     */
    private boolean animating = false;

    @Override
    public int getLayoutId() {
        return R.layout.micro_activity_short_video;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results on to MPermissionUtils, which made the code-1 request in the shoot
        // branch.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarDarkFont(true).init();
    }

    @Override
    public void initViews() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ShortVideoHomeFragment.newInstance(activityId));
        fragments.add(ShortVideoThemeFragment.newInstance(activityId));
        fragments.add(ShortVideoRankFragment.newInstance(activityId));
        fragments.add(ShortVideoIntroductionFragment.newInstance(activityId));
        List<String> titles = new ArrayList<>();
        titles.add("作品");
        titles.add("主题");
        titles.add("排行");
        titles.add("简介");
        // The limit equals the page count, 4 here, so no tab is destroyed and reloaded when the
        // user swipes away from it.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new Adapter(getSupportFragmentManager(), fragments, titles));
        // setViewPager reads the pager's adapter for the count and titles, so it must come after
        // setAdapter.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void initData() {
        // The default head image is shown while loading and again if the load fails.
        Glide.with(this).load(CommonUtils.getInstance().getUserLogo())
                .apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default))
                .into(userAvatar);
    }

    /**
     * 子页面列表滑动：上滑超过 10 收起底部条，下滑超过 10 展开，动画中的滑动忽略
     */
    public void onChildScroll(int dy) {
        if (animating) {
            return;
        }
        // Example: dy = 15 with the bar shown moves it down by 70dp, and a later dy = -15 moves it
        // back up. Any dy from -10 to 10 changes nothing, and repeated scrolls the same way change
        // nothing once the bar has moved.
        if (dy > 10 && bottomBarExpanded) {
            bottomBarExpanded = false;
            // A positive translation moves the view down, and the negative value in the other
            // branch exactly undoes it.
            animateBottomBar(StringUtils.dp2px(this, 70));
        } else if (dy < -10 && !bottomBarExpanded) {
            bottomBarExpanded = true;
            animateBottomBar(-StringUtils.dp2px(this, 70));
        }
    }

    /**
     * A second entry point with the same behaviour as onChildScroll.
     */
    public void onListScrolled(int dy) {
        onChildScroll(dy);
    }

    private void animateBottomBar(float by) {
        // The flag is set before start, so scrolls arriving during the 300 ms are ignored until
        // the end action clears it.
        animating = true;
        ViewCompat.animate(bottomBar).translationYBy(by).setDuration(300)
                .withEndAction(() -> animating = false).start();
    }

    /**
     * One handler serves the four views and picks the branch by id. The annotation uses R2 ids,
     * while the comparisons below use R ids.
     */
    @OnClick({R2.id.user_avatar, R2.id.back_btn, R2.id.search_btn, R2.id.shoot_btn})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_btn) {
            finish();
        } else if (id == R.id.search_btn) {
            Bundle bundle = new Bundle();
            // The search page is opened with type "all" and this activity's id.
            bundle.putString("type", "all");
            bundle.putString("id", activityId);
            RouterManager.navigate("/micro/short_video_search", bundle);
        } else if (id == R.id.user_avatar) {
            // The user page needs a login, and the current phone number is sent as userName.
            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                @Override
                public void onLoginState(boolean isLogin) {
                    if (isLogin) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", activityId);
                        bundle.putString("userName", CommonUtils.getInstance().getPhone());
                        RouterManager.navigate("/micro/videoUser", bundle);
                    } else {
                        // When not logged in, the page goes straight to login with request code 0;
                        // unlike the shoot branch, no toast is shown.
                        RouterManager.toLogin(ShortVideoActivity.this, 0);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    showToastWithType(msg, 4);
                }
            });
        } else if (id == R.id.shoot_btn) {
            // The status comes from shared CommonUtils state, not from this page's id, and a
            // String switch throws on null. Only "BEGINNING" lets shooting go on. "END" shows the
            // ended text, and any other value shows the not-started text.
            switch (CommonUtils.getInstance().getActivityStatus()) {
                case "BEGINNING":
                    // Storage, camera and microphone are requested under code 1 before login is
                    // checked, so a denial shows the dialog and login is never queried.
                    MPermissionUtils.requestPermissionsForActivity(this, 1,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                            new MPermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                                        @Override
                                        public void onLoginState(boolean isLogin) {
                                            if (isLogin) {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("id", activityId);
                                                // The second shoot screen is used only when
                                                // StringUtils.isShoot2Enabled() is true; both routes
                                                // get the activity id.
                                                RouterManager.navigate(StringUtils.isShoot2Enabled()
                                                        ? "/micro/short_video_shoot2" : "/micro/short_video_shoot", bundle);
                                            } else {
                                                Toasty.normal(ShortVideoActivity.this, "尚未登录或登录已失效！").show();
                                                RouterManager.toLogin(ShortVideoActivity.this, 0);
                                            }
                                        }

                                        @Override
                                        public void onFailure(String msg) {
                                            showToastWithType(msg, 4);
                                        }
                                    });
                                }

                                @Override
                                public void onPermissionDenied() {
                                    MPermissionUtils.showPermissionDeniedDialog(ShortVideoActivity.this);
                                }
                            });
                    break;
                case "END":
                    showToastWithType("活动已结束！", 4);
                    break;
                default:
                    showToastWithType("活动未开始！", 4);
                    break;
            }
        }
    }

    /**
     * Pager adapter over the fixed lists built in initViews. titles must be at least as long as
     * fragments, or getPageTitle fails at the extra positions.
     */
    public static class Adapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments;
        private final List<String> titles;

        public Adapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // This returns the instance built in initViews. FragmentPagerAdapter calls it only for
            // a position whose fragment the manager does not already hold.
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
}
