/*
 * Serves a fixed list of page fragments and their titles to a ViewPager, taking the page count
 * from the titles.
 */
package com.elledor.webtv.module_circle.circle.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CirclePagerAdapter extends FragmentPagerAdapter {
    private List<String> titles;
    private final List<Fragment> fragments;

    public CirclePagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // setData must be called before the pager uses the adapter. titles should have as many
        // entries as fragments, because getItem indexes fragments with the same positions.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public void setData(List<String> titles) {
        this.titles = titles;
    }
}
