/*
 * Serves a list of fragments to a ViewPager, with tab titles taken from a separate list.
 */
package com.elledor.webtv.module_live.teletext.detail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TeleTextPageAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private List<String> titles;

    public TeleTextPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows titles, not fragments, so setData must run before the pager asks
        // for it, and fragments needs at least as many entries.
        return titles.size();
    }

    //用于显示tab名字
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public void setData(List<String> titles) {
        this.titles = titles;
    }
}
