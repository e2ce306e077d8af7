/*
 * Feeds a ViewPager from a fixed list of fragments, with the tab titles supplied separately
 * through setData.
 */
package com.elledor.webtv.module_circle.circle.userlist;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class UserListPageAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private List<String> titles;

    public UserListPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from titles, not fragments, so setData must run before the pager
        // asks for it, and titles must not outnumber fragments or getItem reads past the list.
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
