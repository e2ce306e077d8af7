/*
 * Feeds a fixed list of fragments and a separately supplied list of tab titles to a ViewPager,
 * taking the page count from the fragment list.
 */
package com.elledor.module_practice.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class Town2ListPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    /**
     * Null until setData is called. getPageTitle reads it by position, so it must be set before
     * titles are requested and must hold at least as many entries as there are fragments.
     */
    private List<String> titles;

    public Town2ListPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public void setData(List<String> titles) {
        this.titles = titles;
    }
}
