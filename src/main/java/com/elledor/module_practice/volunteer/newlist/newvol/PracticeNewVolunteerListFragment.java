/*
 * Hosts three volunteer-list pages in a swipeable pager with a sliding tab strip above it, plus a
 * search button that routes to the volunteer search screen. When the base fragment calls
 * initViews, setUpViews runs initTabs. initTabs builds matching lists of titles and child
 * fragments, hands them to the inner Adapter and links the tab strip to the pager. Each child is a
 * PracticeVolunteerNewFragment created with type 0, 1 or 2, which picks its sort order. The
 * viewPager and tabLayout fields are assigned from the inflated layout by
 * PracticeNewVolunteerListFragment_ViewBinding.
 */
package com.elledor.module_practice.volunteer.newlist.newvol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.module_practice.volunteer.newlist.newvol.fragment.PracticeVolunteerNewFragment;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.commonlib.utils.router.RouterManager;

import java.util.ArrayList;
import java.util.List;

public class PracticeNewVolunteerListFragment extends BaseFragment {

    @BindView(R2.id.viewPager)
    public  ViewPager viewPager;
    @BindView(R2.id.tabLayout)
    public SlidingTabLayout tabLayout;

    private View rootView;


    /**
     * The titles and fragments lists must stay the same length and order. Adapter takes its page
     * count from the fragments list but looks up titles by the same index, so a fourth fragment
     * without a fourth title would throw IndexOutOfBoundsException when the tab strip asks for its
     * title.
     */
    private void initTabs() {
        List<String> titles = new ArrayList<>();
        List<Fragment> tabFragment = new ArrayList<>();

        titles.add("项目排序");
        titles.add("时间排序");
        titles.add("积分排序");

        // The argument is the type each child switches on: 0 loads by project, 1 by time and 2 by
        // points, matching the title order above.
        tabFragment.add(PracticeVolunteerNewFragment.newInstance(0));
        tabFragment.add(PracticeVolunteerNewFragment.newInstance(1));
        tabFragment.add(PracticeVolunteerNewFragment.newInstance(2));
        // The child fragment manager is used because the pages are nested inside this fragment, so
        // their lifecycle follows this fragment rather than the activity.
        viewPager.setAdapter(new Adapter(getChildFragmentManager(), tabFragment, titles));
        // The tab strip builds its tabs from the pager's adapter, so the adapter is set first.
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Pager adapter over fixed lists. FragmentPagerAdapter keeps each created page fragment in the
     * manager, so getItem is only asked for a position that has no fragment yet.
     */
    public class Adapter extends FragmentPagerAdapter {
        private List<String> titles;
        private List<Fragment> fragments;

        public Adapter(FragmentManager supportFragmentManager, List<Fragment> tabIndicators, List<String> titles) {
            super(supportFragmentManager);
            this.fragments = tabIndicators;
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

    private void setUpViews() {

        initTabs();
    }

    public static PracticeNewVolunteerListFragment newInstance() {
        return new PracticeNewVolunteerListFragment();
    }

    @Override
    public void initViews() {

        setUpViews();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView = inflater.inflate(R.layout.practice_fragment_volunteer_list_new,null);
    }

    @Override
    public void initData() {

    }

    private void initListeners() {

    }

    /**
     * The binding class attaches this to the search_btn view through a debouncing click listener.
     */
    @OnClick({R2.id.search_btn})
    public void onViewClicked() {
        RouterManager.navigate("/practice/volSearch");
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onUserInvisible() {

    }

        public void onUserVisible() {

    }

    @Override
    public void onUserVisibleResume() {

    }
}
