/*
 * Hosts NanBuLiveListFragment under the router path, passing it the title from the intent and
 * showing its back button, which finishes this activity. showFragment and switchFragment keep one
 * visible fragment in the container by hiding the current one and then adding or showing the next,
 * tracking it in currentFragment.
 */
package com.elledor.webtv.module_live.teletext.nanbu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.module_live.R;

@Route(path = "/live/nanbu")
public class NanbuLiveListActivity extends BaseActivity {
    @Autowired(name = "title")
    public String mTitle;

    /**
     * The fragment last shown by showFragment; null until the first call.
     */
    private Fragment currentFragment;

    /**
     * Needs a non-null currentFragment because it hides it, and showFragment only calls it in that
     * case. Visibility hints move from the old fragment to the new one so pages can tell which one
     * is shown.
     */
    private void switchFragment(FragmentTransaction transaction, Fragment to,
                                int containerId, String tag) {
        if (currentFragment == to)
            return;//如果当前已经显示，直接return

        if (!to.isAdded()) {    //如果to没有被add则先隐藏当前fragment再add to
            transaction.hide(currentFragment).add(containerId, to, tag).commit();
        } else {  //如果to已经被add则隐藏当前fragment再显示to
            transaction.hide(currentFragment).show(to).commit();
        }

        currentFragment.setUserVisibleHint(false);
        currentFragment = to;
        currentFragment.setUserVisibleHint(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_news_title;
    }

    @Override
    public void initViews() {
        showFragment(NanBuLiveListFragment.newInstanceWithTitleAndBack(mTitle, true), R.id.fragment_layout, "nanbulive");
    }

    @Override
    public void initData() {

    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white).init();
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    /**
     * 进行fragment的显示和切换
     */
    public void showFragment(Fragment fragment, int containerId, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // A fragment already registered under the tag wins over the one passed in, so a second
        // call with the same tag reuses the first instance and discards the new one.
        Fragment _fragment = fm.findFragmentByTag(tag);
        if (_fragment != null) {   //如果已有Fragment
            fragment = _fragment;
        }

        if (fragment.isAdded()) {   //如果fragment被添加过
            if (currentFragment == null) {
                transaction.show(fragment).commit();
                currentFragment = fragment;
            } else {
                switchFragment(transaction, fragment, containerId, tag);
            }
        } else {    //如果没有被添加过
            // The current fragment is hidden only while it is still added; otherwise the new one
            // is simply added.
            if (currentFragment != null && currentFragment.isAdded()) {//当前存在fragment时
                transaction.hide(currentFragment).add(containerId, fragment, tag).commit();
            } else {
                transaction.add(containerId, fragment, tag).commit();
            }
            currentFragment = fragment;
        }
    }

    public void goBack() {
        this.finish();
    }
}
