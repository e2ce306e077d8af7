/*
 * Shows a screen with two swipeable tabs, each holding its own FriendListFragment instance, with
 * tab titles chosen by page position. The layout comes from getLayoutId, and the four @BindView
 * fields are filled by the matching ViewBinding class. initViews wires the back button, builds the
 * fragment list, hands it to a pager adapter and links the tab strip to the pager. No presenter is
 * created.
 */
package com.elledor.webtv.module_user.test;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.ContextUtilts;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.utils.config.HomeThemeColorUtil;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.R2;
import com.elledor.webtv.module_user.share.FriendListFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;

@Route(path = "/user/test_user")
public class TestUserActivity extends BaseActivity {

    @BindView(R2.id.acttablayout)
    public SlidingTabLayout act_tablayout;
    @BindView(R2.id.act_vp)
    public ViewPager act_vp;
    @BindView(R2.id.back_btn)
    public ImageButton back_btn;
    @BindView(R2.id.title_layout)
    public RelativeLayout titleLayout;


    /**
     * Pages served by the adapter below; the list index is the page position, so index 0 is the
     * first tab and the list size is the tab count.
     */
    private ArrayList<Fragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_test_user;
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        back_btn.setOnClickListener(v -> onBackClicked(v));
        //SlidingTabLayout tab内边距
        try {
            // Sets the tab library's private mTabPadding field by reflection to 15 dp converted to
            // pixels; if the field is missing or inaccessible, the exception is only printed and
            // the library's default padding stays.
            Field field = act_tablayout.getClass().getDeclaredField("mTabPadding");
            field.setAccessible(true);
            field.set(act_tablayout, StringUtils.dp2px(this, 15.0F));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Two separate instances are created so each page has its own fragment object; the adapter
        // returns them by position.
        fragments = new ArrayList<>();
        fragments.add(FriendListFragment.newInstance());
        fragments.add(FriendListFragment.newInstance());
        //左右滑动
        act_vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override

            public CharSequence getPageTitle(int position) {
                // Only position 0 gets the first title; every other position, here just 1, gets
                // the second.
                if (position == 0) {
                    return "已报名活动";
                } else {
                    return "已收藏活动";
                }
            }
        });
        // The tab strip builds its tabs from the pager's adapter, so the adapter has to be set
        // before this call.
        act_tablayout.setViewPager(act_vp);
        act_tablayout.setTextSelectColor(ContextCompat.getColor(ContextUtilts.getInstance().getContext(), R.color.global_base_0));
        act_tablayout.setTextUnselectColor(HomeThemeColorUtil.getThemeColor());
        // Bolds only the first tab's title; getTitleView(0) can be used here because setViewPager
        // has already created the tab views.
        act_tablayout.getTitleView(0).getPaint().setFakeBoldText(true);
    }

    @Override
    public void initData() {

    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        // The status bar gets a fixed colour with dark icons, fitsSystemWindows keeps the content
        // below the bar, and init applies these settings.
        mImmersionBar
                .statusBarColor(R.color.room_comment_user)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    private void onBackClicked(View view) {
        finish();
    }
}
