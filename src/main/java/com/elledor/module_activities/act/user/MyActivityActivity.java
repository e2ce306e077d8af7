/*
 * Shows the user's own activities on a two-page swipeable screen, reached through the router path
 * "/act/activityMine". initViews wires the back button, widens the tab padding, builds two
 * ActivityTempFragment pages (signed-up and collected types) and hands them to a ViewPager whose
 * titles the SlidingTabLayout mirrors. initViews uses the four view fields, so
 * MyActivityActivity_ViewBinding must fill them before it runs. onResume and onPause report page
 * start and end to the analytics agent under one page name.
 */
package com.elledor.module_activities.act.user;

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
import com.elledor.module_activities.R;
import com.elledor.module_activities.R2;
import com.elledor.module_activities.act.ActivityTempFragment;
import com.elledor.module_activities.act.ActivityTempPresenter;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.ContextUtilts;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.utils.config.HomeThemeColorUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;

@Route(path = "/act/activityMine", extras = 1)
public class MyActivityActivity extends BaseActivity {
    @BindView(R2.id.acttablayout)
    public SlidingTabLayout act_tablayout;
    @BindView(R2.id.act_vp)
    public ViewPager act_vp;
    @BindView(R2.id.back_btn)
    public ImageButton back_btn;
    @BindView(R2.id.title_layout)
    public RelativeLayout titleLayout;

    /**
     * The two pages in tab order: index 0 is the signed-up list and index 1 the collected list,
     * and getPageTitle's position check relies on this order.
     */
    private ArrayList<Fragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.act_activity_my_activity;
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    @Override
    public void initViews() {
        back_btn.setOnClickListener(view -> onBackClick(view));

        // Reflection reaches the tab layout's private padding field; if the field is missing or
        // the set fails, the exception is only printed and the tabs keep their default padding.
        try {
            // 反射设置标签内边距
            Field field = act_tablayout.getClass().getDeclaredField("mTabPadding");
            field.setAccessible(true);
            field.set(act_tablayout, StringUtils.dp2px(this, 15.0F));
        } catch (Exception e) {
            e.printStackTrace();
        }

        fragments = new ArrayList<>();
        // Both pages get an empty title and false; only the type constant differs between them.
        fragments.add(ActivityTempFragment.newInstance("", false, ActivityTempPresenter.TYPE_SIGNED_UP));
        fragments.add(ActivityTempFragment.newInstance("", false, ActivityTempPresenter.TYPE_COLLECTION));

        // getItem hands back the instances held in the list, so getCount and the list must stay in
        // step.
        act_vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
                // Any position other than 0 gets the collected title, so a third page added to the
                // list would share the second page's label.
                if (position == 0) {
                    return "已报名活动";
                } else {
                    return "已收藏活动";
                }
            }
        });

        // Called after setAdapter because the tab strip reads its titles from the pager's adapter.
        act_tablayout.setViewPager(act_vp);
        act_tablayout.setTextSelectColor(ContextCompat.getColor(ContextUtilts.getInstance().getContext(), R.color.global_base_0));
        act_tablayout.setTextUnselectColor(HomeThemeColorUtil.getHomeTabColor());
        // Only the first tab's title is drawn bold, and getTitleView(0) needs the tabs that
        // setViewPager built above.
        act_tablayout.getTitleView(0).getPaint().setFakeBoldText(true);
    }

    @Override
    public void initData() {

    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // Returns null, since this screen has no presenter of its own.
        return null;
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one passed in onResume so that the analytics agent can pair
        // the page start with its end.
        MobclickAgent.onPageEnd("我的活动");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的活动");
        MobclickAgent.onResume(this);
    }

}
