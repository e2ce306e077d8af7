package com.elledor.webtv.module_user.share;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the share screen. ShareHome adds the invite tutorial first and the friend list second,
 * and the tab bar reads its titles from getPageTitle in the same order.
 */
public class ShareVPAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"邀请教程", "我的好友"};

    private final List<Fragment> fragments;

    public ShareVPAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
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

    @Override
    public CharSequence getPageTitle(int position) {
        return position < TITLES.length ? TITLES[position] : "";
    }
}
