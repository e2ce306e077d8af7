/*
 * Pager adapter that serves the given fragments by position. Its page count and titles come from
 * the list passed to setData, so setData must be called before the pager uses the adapter.
 */
package com.elledor.webtv.module_news.luckydraw;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class LuckDrawPageAdapter extends FragmentPagerAdapter {
    /**
     * The caller's list is stored as given.
     */
    private final List<Fragment> fragments;
    private List<String> titles;

    public LuckDrawPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Throws if setData was never called; the fragments list must have at least as many
        // entries as titles.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public void setData(List<String> tabTitles) {
        titles = tabTitles;
    }
}
