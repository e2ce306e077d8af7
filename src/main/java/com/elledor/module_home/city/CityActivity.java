/*
 * Shows CityFragment under a white title bar whose text comes from the routed "title" extra, with
 * "城事" when that is empty. The activity has no presenter. It only adds the fragment, marks it
 * visible and passes permission results on to MPermissionUtils; the back button finishes it.
 */
package com.elledor.module_home.city;

import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_home.R;
import com.elledor.module_home.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;

/**
 * 城事页面：标题栏加上CityFragment，标题由路由参数 "title" 注入
 */
@Route(path = "/home/city")
public class CityActivity extends BaseActivity {
    @BindView(R2.id.title)
    public TextView mTitle;

    /**
     * Injected from the route's extras; it may be null or empty, which initViews allows for.
     */
    @Autowired
    public String title;

    private CityFragment cityFragment;

    @Override
    public int getLayoutId() {
        return R.layout.home_activity_city;
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        // A white status bar with dark icons. fitsSystemWindows keeps the title bar clear of the
        // status bar.
        immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    public void initViews() {
        mTitle.setText(StringUtils.isEmpty(title) ? "城事" : title);
        cityFragment = CityFragment.newInstance();
        // commitNow adds the fragment synchronously, so it is attached before setUserVisibleHint
        // runs below. With an asynchronous commit, the hint would reach a fragment that is not yet
        // added.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.city_container, cityFragment)
                .commitNow();
        // 页面只有这一个fragment，直接标记为可见，触发它的懒加载
        cityFragment.setUserVisibleHint(true);
    }

    @Override
    public void initData() {

    }

    @OnClick(R2.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    /**
     * CityFragment以本页面申请定位权限，结果交给MPermissionUtils回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The super call keeps the framework's own dispatch. MPermissionUtils then gets the same
        // codes, so the callback waiting on the fragment's location request can run.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
