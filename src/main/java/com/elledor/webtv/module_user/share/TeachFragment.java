/*
 * A fragment whose layout holds a button that opens the help activity through the router path
 * "/users/teachActivity". newInstance stores an HTML string in the arguments under "html", and
 * initViews reads it back into htmlContent. The data-loading and visibility hooks do nothing.
 */
package com.elledor.webtv.module_user.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.R2;

public class TeachFragment extends BaseFragment {
    private String htmlContent;

    /**
     * Use this instead of the bare constructor: initViews reads getArguments(), which returns null
     * unless the arguments were set here.
     */
    public static TeachFragment newInstance(String html) {
        TeachFragment fragment = new TeachFragment();
        Bundle args = new Bundle();
        args.putString("html", html);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {
        // The key must match the one written in newInstance; the value is null if newInstance was
        // given null.
        htmlContent = getArguments().getString("html");
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.login_fragment_teach, container, false);
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void initData() {

    }

    @OnClick(R2.id.btn_teach)
    public void onClick() {
        RouterManager.navigateTo("/users/teachActivity");
    }

    @Override
    public void onUserVisibleResume() {

    }

    @Override
    public void onUserInvisible() {

    }
}
