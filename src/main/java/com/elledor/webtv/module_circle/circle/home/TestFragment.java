/*
 * Displays the circle_item_add_circle_tag layout as the fragment's content and leaves its data and
 * visibility hooks empty. Beyond inflation, its only behaviour is the status bar setup, which asks
 * ImmersionBar for dark status bar text and for the content to fit the system windows.
 */
package com.elledor.webtv.module_circle.circle.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.module_circle.R;

public class TestFragment extends BaseFragment {
    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with attachToRoot false, so the view is returned unattached and the fragment
        // machinery adds it to the container.
        return inflater.inflate(R.layout.circle_item_add_circle_tag,container,false);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void lazyLoadData() {

    }
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }
    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onUserVisibleResume() {

    }
}
