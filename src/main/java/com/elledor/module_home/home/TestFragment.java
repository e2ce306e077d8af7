/*
 * Shows a fixed layout inside a BaseFragment with a dark-font status bar, and does no work on lazy
 * load or on visibility changes.
 */
package com.elledor.module_home.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_home.R;
import com.elledor.webtv.basiclib.base.BaseFragment;

public class TestFragment extends BaseFragment {
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.home_fragment_test,container,false);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initImmersionBar() {
        // The base setup runs first, and this fragment's status-bar settings are applied after it.
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onUserVisibleResume() {

    }

}
