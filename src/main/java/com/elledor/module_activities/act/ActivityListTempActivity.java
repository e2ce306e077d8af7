package com.elledor.module_activities.act;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elledor.module_activities.R;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.gyf.immersionbar.ImmersionBar;

/**
 * The list of all activities of the site as a page of its own (home menus and links open it with
 * the menu's "title"), with a back button.
 */
@Route(path = "/act/actList")
public class ActivityListTempActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.act_activity_list_temp;
    }

    @Override
    public void initViews() {
        String title = getIntent().getStringExtra("title");
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.act_list_container, ActivityTempFragment.newInstance(title == null ? "活动" : title, true, ActivityTempPresenter.TYPE_ALL))
                .commit();
    }

    @Override
    public void initData() {
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        initImmersionBar();
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }
}
