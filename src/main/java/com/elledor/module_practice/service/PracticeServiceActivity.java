/*
 * Shows a two-page tabbed screen: a volunteer team list and a volunteer activity list, both scoped
 * by ids passed in the launching Intent. initViews reads the extras, builds the two fragments with
 * matching tab titles, hands both lists to the inner Adapter for the ViewPager, and then links the
 * SlidingTabLayout to that pager. The back button finishes the screen, and onResume and onPause
 * report a fixed page name to the action logger.
 */
package com.elledor.module_practice.service;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.module_practice.activity.PracticeActFragment;
import com.elledor.module_practice.team.list.PracticeTeamListFragment;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter opens this screen at this path; callers may pass the extras "title", "instId", "volId"
 * and "volStatus".
 */
@Route(path = "/practice/practice_service")
public class PracticeServiceActivity extends BaseActivity {

    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.tabLayout)
    public SlidingTabLayout tabLayout;
    @BindView(R2.id.viewPager)
    public ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_service;
    }

    @Override
    public void initViews() {
        String title = getIntent().getStringExtra("title");
        String partyOrgId = getIntent().getStringExtra("instId");
        String liveId = getIntent().getStringExtra("volId");
        // When "volStatus" is absent it defaults to 0.
        int primaryUnitFlag = getIntent().getIntExtra("volStatus", 0);
        // A null or empty title extra falls back to the fixed default heading.
        this.title.setText(!StringUtils.isNotEmpty(title) ? "志愿服务" : title);
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // Titles and fragments are added in the same order because Adapter pairs them by index, so
        // the two lists must stay the same length.
        titles.add("志愿团体");
        titles.add("志愿活动");

        fragments.add(PracticeTeamListFragment.newInstance(partyOrgId, liveId, primaryUnitFlag, "", false, false));
        // The instId value is passed as both the first and the third argument, and the "0,3"
        // string is passed through unchanged.
        fragments.add(PracticeActFragment.newInstance(partyOrgId, 0, partyOrgId, "0,3"));
        viewPager.setAdapter(new Adapter(getSupportFragmentManager(), fragments, titles));
        // setViewPager comes after setAdapter so the tab layout can read the page count and titles
        // from the adapter.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {

    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {

    }

    @OnClick(R2.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    //适配器
    public class Adapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<String> titles;

        public Adapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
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

    @Override
    public void onPause() {
        // The same page name is passed in onResume, so the logger gets matching resume and pause
        // events for this page.
        super.onPause();
        //向埋点类传入页面名
        ActionLogUtils.getInstance().onPagePause(this, "practiceService");
    }

    @Override
    public void onResume() {
        super.onResume();
        //向埋点类传入页面名
        ActionLogUtils.getInstance().onPageResume(this, "practiceService");
    }
}
