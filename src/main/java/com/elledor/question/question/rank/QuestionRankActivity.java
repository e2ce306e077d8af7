/*
 * Shows a leaderboard screen with two swipeable tabs, real-time and last month. Each tab is a
 * QuestionRankFragment built from the intent extra "id". initViews builds the fragments and titles
 * in matching order, hands them to the inner pager adapter, and then links the tab strip to the
 * pager. The back button closes the screen.
 */
package com.elledor.question.question.rank;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.question.R;
import com.elledor.question.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 排行榜
 */
@Route(path = "/question/rank")
public class QuestionRankActivity extends BaseActivity {

    @BindView(R2.id.tab_layout)
    public SlidingTabLayout tabLayout;
    @BindView(R2.id.viewPager)
    public ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.question_activity_rank;
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // No presenter is used here; each page fragment loads its own data.
        return null;
    }

    @Override
    public void initViews() {
        // Both pages get the same id; if the extra is missing, both receive null.
        String id = getIntent().getStringExtra("id");
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("实时榜单");
        titles.add("上月榜单");
        // The pages differ only in rank type, and list order must match the titles list, since the
        // adapter pairs them by index.
        fragments.add(QuestionRankFragment.newInstance(id,"realtime"));
        fragments.add(QuestionRankFragment.newInstance(id,"lastMonth"));
        viewPager.setAdapter(new Adapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void initData() {

    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        // Full screen with light status bar text.
        immersionBar.fullScreen(true).statusBarDarkFont(false).init();
    }

    @OnClick(R2.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    /**
     * Serves fixed, already-built fragments and titles by position from the two lists passed in.
     */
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
            Fragment fragment = this.fragments.get(position);
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count comes from fragments, so titles must hold at least as many entries or
            // getPageTitle throws.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
