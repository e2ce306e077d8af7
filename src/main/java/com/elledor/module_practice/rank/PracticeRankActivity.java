/*
 * Reads the intent extras, shows the title with a fallback, and fills a ViewPager with three
 * PracticeRankFragment pages for rankType 1 to 3. The pager then goes to the SlidingTabLayout,
 * which labels its tabs from getPageTitle. titles and fragments are parallel lists, so entry i of
 * one must match entry i of the other.
 */
package com.elledor.module_practice.rank;

import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * Volunteer ranks of one institution, one tab per measure (service hours, projects, love points),
 * opened by route path with the "instId", "title" and int "id" (volunteer id) extras.
 */
@Route(path = "/practice/rank")
public class PracticeRankActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_rank;
    }

    @Override
    public void initViews() {
        String title = getIntent().getStringExtra("title");
        String instId = getIntent().getStringExtra("instId");
        // A missing "id" extra gives 0.
        int volunteerId = getIntent().getIntExtra("id", 0);
        ((TextView) findViewById(R.id.title)).setText(StringUtils.isEmpty(title) ? "志愿者排行" : title);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("服务时长");
        titles.add("服务项目");
        titles.add("爱心积分");
        // rankType 1, 2, 3 line up with titles 0, 1, 2; adding a tab means extending both lists
        // together.
        for (int rankType = 1; rankType <= 3; rankType++) {
            fragments.add(PracticeRankFragment.newInstance(instId, volunteerId, rankType));
        }
        ViewPager viewPager = findViewById(R.id.viewPager);
        // FragmentPagerAdapter asks getItem only for positions whose fragment the manager does not
        // hold yet; the list supplies that instance.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
        });
        ((SlidingTabLayout) findViewById(R.id.tabLayout)).setViewPager(viewPager);
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {

    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // No presenter; this screen only hosts the pages.
        return null;
    }

    @Override
    public void initData() {

    }
}
