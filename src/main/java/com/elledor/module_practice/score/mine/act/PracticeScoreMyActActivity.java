/*
 * Screen that shows one fragment listing the user's activities, built from the extras of the
 * launching intent. initViews creates the fragment, and addFragment puts it in the container.
 * addFragment reuses a fragment already registered under the same tag, so a recreated activity
 * does not stack a second copy. switchFragment hides whatever is current and adds or shows the new
 * one, and currentFragment tracks what is visible. onResume and onPause bracket the page for the
 * action log.
 */
package com.elledor.module_practice.score.mine.act;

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

/**
 * Reached through ARouter by this path rather than by class name.
 */
@Route(path = "/practice/practice_score_my_act")
public class PracticeScoreMyActActivity extends BaseActivity {
    private Fragment currentFragment;

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_score_my_act;
    }

    @Override
    public void initViews() {
        // Missing string extras arrive as null, and isVolunteer falls back to false.
        PracticeScoreMyActivityFragment practiceScoreMyActivityFragment = PracticeScoreMyActivityFragment.newInstance(
                getIntent().getStringExtra("userName"),
                getIntent().getStringExtra("id"),
                getIntent().getBooleanExtra("isVolunteer", false),
                getIntent().getStringExtra("instId"));
        addFragment(practiceScoreMyActivityFragment, R.id.fragment_layout, "practice_score_my_act");
    }

    @Override
    public void initData() {

    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        initImmersionBar();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Logs the visit when the page leaves the foreground, pairing with the start mark that
        // onResume sets under the same page name.
        ActionLogUtils.getInstance().logPageVisit(this, "practiceActMine");
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onPageStart(this, "practiceActMine");
    }

    @OnClick(R2.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    /**
     * 切换fragment
     */
    private void switchFragment(FragmentTransaction transaction, Fragment newFragment, int fragmentResId, String tag) {
        // Returning here leaves the transaction uncommitted, so asking for the fragment that is
        // already current changes nothing.
        if (currentFragment == newFragment) {
            return;
        }

        if (currentFragment != null) {
            transaction.hide(currentFragment);
            // The visibility hint is cleared on the hidden fragment and set on the new one, so
            // each fragment's getUserVisibleHint matches what is shown.
            currentFragment.setUserVisibleHint(false);
        }

        // A fragment that is not yet attached must be added to the container; one that is already
        // attached only needs to be shown again.
        if (!newFragment.isAdded()) {
            // 隐藏当前的fragment，add下一个到Activity中
            transaction.add(fragmentResId, newFragment, tag)
                    .commit();
        } else {
            // 隐藏当前的fragment，显示下一个
            transaction.show(newFragment)
                    .commit();
        }

        currentFragment = newFragment;
        newFragment.setUserVisibleHint(true);

    }

    /**
     * 添加fragment
     */
    public void addFragment(Fragment fragment, int fragmentResId, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // 复用已按tag存在的fragment
        Fragment fragmentTemp = fragmentManager.findFragmentByTag(tag);
        if (fragmentTemp != null) {
            fragment = fragmentTemp;
        }

        if (fragment.isAdded()) {
            switchFragment(transaction, fragment, fragmentResId, tag);
        } else {
            // If another fragment is on screen, it is hidden in the same transaction, so both
            // changes apply together.
            if (currentFragment != null && currentFragment.isAdded()) {
                // 隐藏当前的fragment，add下一个到Activity中
                transaction.hide(currentFragment)
                        .add(fragmentResId, fragment, tag)
                        .commit();
            } else {
                transaction.add(fragmentResId, fragment, tag)
                        .commit();
            }
            // Set only in this branch; in the other branch switchFragment updates it.
            currentFragment = fragment;
        }
    }
}
