/*
 * Serves the home tab pages by position from a list that the caller supplies. The list is kept by
 * reference, so the page count and order follow that list. A position outside the list makes
 * getItem throw IndexOutOfBoundsException.
 */
package com.elledor.module_home.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 首页各标签页的适配器，页面与列表中的 Fragment 一一对应。
 */
public class HomePagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public HomePagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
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
}
