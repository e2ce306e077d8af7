/*
 * Hosts a single list fragment in R.id.fragment_layout, built from the routed title with false as
 * its second argument. The activity loads no data of its own and has no presenter. mTitle is read
 * only when initViews creates that fragment.
 */
package com.elledor.webtv.module_live.teletext.newlivelist;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.module_live.R;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 新直播栏目列表 as a page of its own: the list fragment under the route's title, with its back
 * button shown.
 */
@Route(path = "/live/newliveList")
public class NewLiveListActivity extends BaseActivity {
    @Autowired(name = "title")
    public String mTitle;

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_news_title;
    }

    @Override
    public void initViews() {
        // On re-creation the fragment manager has already restored the fragment into the
        // container, so this check keeps a second copy from being added on top.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_layout) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_layout, NewLiveListFragment.newInstanceWithTitle(mTitle, false))
                    .commit();
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        // The status bar is white, so dark icons are needed to keep its content visible.
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }
}
