/*
 * Wraps a TeleTextLinkFragment for the given column inside this fragment's child container. The
 * data, lazy-load and visibility hooks are all empty, so the child fragment does all the work.
 */
package com.elledor.webtv.module_live.teletext.sandulive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.teletext.link.TeleTextLinkFragment;

/**
 * 直播间(旧版): the home tab of a 4K column, which is the page at the column's URL, shown in the
 * live module's web page.
 */
public class SDLiveFragment extends BaseFragment {
    /**
     * Only newInstance sets this field, and it is not stored in the fragment arguments. A fragment
     * that the framework rebuilds through its no-argument constructor therefore starts with null
     * here.
     */
    private String column;

    public static SDLiveFragment newInstance(String column) {
        SDLiveFragment fragment = new SDLiveFragment();
        fragment.column = column;
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The live module's titled layout is reused because it provides the fragment_layout
        // container.
        return inflater.inflate(R.layout.live_activity_news_title, container, false);
    }

    @Override
    public void initViews() {
        // The child is added only once. After a restore, the child fragment manager already holds
        // the restored child, so the column field is not read again.
        if (getChildFragmentManager().findFragmentById(R.id.fragment_layout) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fragment_layout, TeleTextLinkFragment.newInstance(column))
                    .commit();
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void lazyLoadData() {
    }

    @Override
    public void onUserVisibleResume() {
    }

    @Override
    public void onUserInvisible() {
    }
}
