/*
 * Hosts a PracticeScoreMyShoppingFragment for one volunteer inside a screen with a back button,
 * and logs page events as the screen resumes and pauses. initViews builds the fragment from the
 * intent's "id" extra and hands it to showFragment. showFragment reuses any fragment already
 * registered under the same tag, as after the activity is recreated, and otherwise adds the new
 * one. currentFragment records which fragment is on show so later calls can hide it before showing
 * another.
 */
package com.elledor.module_practice.score.mine.shopping;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;

@Route(path = "/practice/practice_score_my_shop")
public class PracticeScoreMyShoppingActivity extends BaseActivity {

    /**
     * The fragment most recently added or shown by showFragment or switchFragment; null until the
     * first call.
     */
    private Fragment currentFragment;

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_score_my_shopping;
    }

    @Override
    public void initData() {

    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        initImmersionBar();
    }

    /**
     * No presenter at this level; all loading is done by the hosted fragment.
     */
    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        // The intent extra "id" becomes the fragment's volId.
        Fragment fragment = PracticeScoreMyShoppingFragment.newInstance(getIntent().getStringExtra("id"));
        showFragment(fragment, R.id.fragment_layout, "practice_score_my_shopping");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 切换 Fragment
     *
     * @param fragment 被显示的 Fragment
     */
    private void switchFragment(FragmentTransaction transaction, Fragment fragment, int containerViewId, String tag) {
        // Returning early leaves the transaction passed in unused when the target is already the
        // current fragment.
        if (currentFragment == fragment) {
            return;
        }
        // A fragment not yet added is attached under the tag while the current one is hidden; an
        // added one is only shown, hiding the current one if there is one.
        if (!fragment.isAdded()) {
            transaction.hide(currentFragment)
                    .add(containerViewId, fragment, tag)
                    .commit();
        } else {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.show(fragment)
                    .commit();
        }

        // currentFragment may be null here when the fragment was restored after recreation.
        if (currentFragment != null) {
            // The visibility hints are flipped after the commit so the old fragment is marked
            // hidden and the new one visible, keeping currentFragment in step with what is on
            // screen.
            currentFragment.setUserVisibleHint(false);
        }
        currentFragment = fragment;
        currentFragment.setUserVisibleHint(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Logged under the same page key as onPageStart in onResume, pairing the two events.
        ActionLogUtils.getInstance().logPageVisit(this, "practiceScoreMyShop");
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onPageStart(this, "practiceScoreMyShop");
    }


    @OnClick(R2.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    /**
     * 实现碎片展示
     */
    public void showFragment(Fragment fragment, int containerViewId, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Looking up by tag first means a fragment the FragmentManager already holds, for example
        // one restored after recreation, takes the place of the fresh instance passed in, so a
        // second copy is not added to the container.
        Fragment doneFragment = fragmentManager.findFragmentByTag(tag);
        if (doneFragment != null){
            fragment = doneFragment;
        }
        if (fragment.isAdded()) {
            switchFragment(transaction, fragment, containerViewId, tag);
        } else {
            // Only an added current fragment is hidden; on the first call currentFragment is null
            // and the fragment is simply added.
            if (currentFragment != null && currentFragment.isAdded()) {
                transaction.hide(currentFragment)
                        .add(containerViewId, fragment, tag)
                        .commit();
            } else {
                transaction.add(containerViewId, fragment, tag)
                        .commit();
            }
            currentFragment = fragment;
        }
    }

}
