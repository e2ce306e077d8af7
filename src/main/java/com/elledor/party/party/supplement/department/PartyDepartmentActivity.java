/*
 * Hosts a three-tab pager where the user picks a department at one of three levels, and hands the
 * pick back to its caller as an activity result. depId arrives through the route and is given to
 * each tab so the current choice can be highlighted. When an item is tapped, the tab calls
 * returnSelection, which sets RESULT_OK with "depId" and "name" extras and closes the screen. The
 * back button finishes without setting a result.
 */
package com.elledor.party.party.supplement.department;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.party.R;
import com.elledor.party.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/party/party_supplement_department")
public class PartyDepartmentActivity extends BaseActivity {
    @BindView(R2.id.tab_layout)
    public SlidingTabLayout tabLayout;
    @BindView(R2.id.view_pager)
    public ViewPager viewPager;

    @Autowired(name = "depId")
    public int depId;

    @Override
    public BaseIViewPresenter createPresenter() {
        // No presenter at this level; each fragment runs its own loading.
        return null;
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.party_activity_department;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // titles and fragments are matched by index, so the label at position i names the page at
        // position i, and both lists must keep the same length.
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        titles.add("部门/企业");
        titles.add("乡镇/街道");
        titles.add("村/社区");

        // Levels 2, 3 and 4 are sent to the server as the "level" filter, one per tab, in the
        // order of the titles above.
        fragments.add(PartyDepartmentFragment.newInstance(depId, 2));
        fragments.add(PartyDepartmentFragment.newInstance(depId, 3));
        fragments.add(PartyDepartmentFragment.newInstance(depId, 4));
        Adapter adapter = new Adapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
    }

    @OnClick(R2.id.back_btn)
    public void onClick() {
        finish();
    }

    /**
     * Called by a fragment when an item is clicked; these two extras are what the caller reads
     * back.
     */
    public void returnSelection(int id, String name) {
        Intent intent = new Intent();
        intent.putExtra("depId", id);
        intent.putExtra("name", name);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Serves a fixed list of prebuilt fragments, and getPageTitle throws IndexOutOfBoundsException
     * if titles is shorter than fragments.
     */
    public static class Adapter extends FragmentPagerAdapter {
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


}
