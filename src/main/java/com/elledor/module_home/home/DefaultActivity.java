/*
 * Shows a static notice page with a back button and the routed menu title. It has no presenter and
 * loads no data, so initViews only sets the title and the back action.
 */
package com.elledor.module_home.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_home.R;
import com.elledor.module_home.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;

/**
 * Describe:默认页面
 * Opened for a menu whose type this version does not know: shows the menu's title and a notice
 * that the section is not open yet.
 */
@Route(path = "/home/default")
public class DefaultActivity extends BaseActivity {

    /**
     * Wired by hand in initViews instead of with an OnClick binding.
     */
    @BindView(R2.id.back_btn)
    public ImageView backBtn;
    @BindView(R2.id.title)
    public TextView mTitle;

    /**
     * 菜单名称，由路由参数 "title" 注入
     */
    @Autowired
    public String title;

    @Override
    public int getLayoutId() {
        return R.layout.home_activity_default;
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        // A white status bar with dark icons, and the layout is kept clear of the status bar.
        immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    public void initViews() {
        // An empty or missing title leaves the bar blank.
        mTitle.setText(StringUtils.isEmpty(title) ? "" : title);
        backBtn.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        // Closes this page and returns to the screen that opened it.
        finish();
    }

    @Override
    public void initData() {

    }
}
