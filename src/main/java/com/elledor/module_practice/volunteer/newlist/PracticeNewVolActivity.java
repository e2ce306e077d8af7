/*
 * Hosts a single volunteer-list fragment under the /practice/practice_vol_new route and adds it
 * into R.id.fragment_layout with the tag "vol" when views are set up. addFragment reuses any
 * fragment the manager already holds under that tag; otherwise it adds the new one and hides the
 * current one. switchFragment shows or hides fragments that are already added and keeps
 * currentFragment and the visible-hint flags in step. Page-visit logging brackets the activity's
 * visible time through onResume and onPause.
 */
package com.elledor.module_practice.volunteer.newlist;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.module_practice.volunteer.newlist.newvol.PracticeNewVolunteerListFragment;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;

@Route(path = "/practice/practice_vol_new")
public class PracticeNewVolActivity extends BaseActivity {
    /**
     * The fragment currently shown in the container; it is null until the first addFragment call.
     */
    private Fragment currentFragment;


    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_vol_new;
    }



    @Override
    public void initViews() {

        // The tag matters because addFragment looks it up first, so a fragment already held under
        // "vol" is reused instead of a second copy being added.
        addFragment(PracticeNewVolunteerListFragment.newInstance(), R.id.fragment_layout, "vol");



    }

    /**
     * 沉浸式状态栏
     *
     * @param mImmersionBar
     */
    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same page name.
        ActionLogUtils.getInstance().logPageVisit(PracticeNewVolActivity.this, "practiceVolList");
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onPageStart(PracticeNewVolActivity.this, "practiceVolList");
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // No presenter is used; the screen's content comes from the hosted fragment.
        return null;
    }

    @OnClick(R2.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    private void switchFragment(FragmentTransaction fragmentTransaction, Fragment fragment, int id, String tag) {
        // Selecting the fragment already shown returns without committing, which leaves the
        // transaction unused.
        if (currentFragment == fragment) {
            return;
        } else {
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment);
            }
            if (!fragment.isAdded()) {
                fragmentTransaction.add(id, fragment, tag).commit();
            } else {
                fragmentTransaction.show(fragment).commit();
            }
            // The hints change only after the commit call, so the old fragment reports hidden and
            // the new one reports visible.
            if (currentFragment != null) {
                currentFragment.setUserVisibleHint(false);
            }
            currentFragment = fragment;
            fragment.setUserVisibleHint(true);
        }
    }

    public void addFragment(Fragment showFragment, int layoutViewId, String fragmentTag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        //按tag查找fragment是否已被加载过
        Fragment tagFragment = fragmentManager.findFragmentByTag(fragmentTag);
        // A tagged fragment found in the manager replaces the argument, so the newly created
        // instance is dropped.
        if (tagFragment != null) {
            showFragment = tagFragment;
        }
        if (showFragment.isAdded()) {
            //切换显示隐藏已加载的fragment
            switchFragment(fragmentTransaction, showFragment, layoutViewId, fragmentTag);
        } else {
            // Hide and add go into one transaction, so the previous fragment is not left visible
            // under the new one.
            if (currentFragment != null && currentFragment.isAdded()) {
                fragmentTransaction.hide(currentFragment).add(layoutViewId, showFragment, fragmentTag).commit();
            } else {
                fragmentTransaction.add(layoutViewId, showFragment, fragmentTag).commit();
            }
            currentFragment = showFragment;
        }
    }
}
