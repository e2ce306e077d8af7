/*
 * Pages through a given list of fragments, showing at each position the fragment stored at that
 * position. Page titles come from a separate list, which setData must supply before getPageTitle
 * is called.
 */
package com.elledor.webtv.module_news.news.union.town2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class  Town2ListPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private List<String> titles;

    public Town2ListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // Keeps the caller's list, so changes to that list show up in getCount.
        this.fragments = fragments;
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

    public void setData(List<String> data) {
        this.titles = data;
    }
}
