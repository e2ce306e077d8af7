/*
 * Hosts the score screen: it builds a PracticeScoreMineFragment from the intent's userName, id,
 * status and instId extras and puts it in fragment_layout under the tag practice_score_mine.
 * addOrShowFragment reuses a fragment the FragmentManager already holds under that tag, or adds
 * the new one. It sends attached fragments through switchFragment. Both methods keep
 * currentFragment as shared state.
 */
package com.elledor.module_practice.score;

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
import com.elledor.module_practice.score.mine.PracticeScoreMineFragment;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;

/**
 * Function:志愿服务积分界面
 */
@Route(path = "/practice/practice_score")
public class PracticeScoreActivity extends BaseActivity {
    /**
     * Fragment shown in the container; null before the first add and after re-creation, since it
     * is not saved.
     */
    private Fragment currentFragment;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Takes a freshly begun transaction and returns without committing it when fragment is already
     * current. Otherwise, e.g. with A current and B already added, A is hidden, B shown, the
     * commit made, then A's visibility hint cleared and B's set.
     */
    private void switchFragment(FragmentTransaction transaction, Fragment fragment, int targetContainer, String fragmentName) {
        if (currentFragment == fragment) {
            return;
        }
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (!fragment.isAdded()) {
            transaction
                    .add(targetContainer, fragment, fragmentName)
                    .commit();
        } else {
            transaction
                    .show(fragment)
                    .commit();
        }
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(false);
        }
        currentFragment = fragment;
        currentFragment.setUserVisibleHint(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_score;
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // No presenter at this level; the fragment creates its own in initViews.
        return null;
    }

    @Override
    public void initViews() {
        // Missing extras give null, and a missing status gives 0. If a fragment with this tag was
        // restored, addOrShowFragment uses that one and this new instance is left unused.
        addOrShowFragment(PracticeScoreMineFragment.newInstance(getIntent().getStringExtra("userName"), getIntent().getStringExtra("id"), getIntent().getIntExtra("status",0),getIntent().getStringExtra("instId")), R.id.fragment_layout, "practice_score_mine");
    }

    @Override
    public void initData() {

    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        initImmersionBar();
    }

    @OnClick(R2.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the onPageStart call in onResume, both under the same page key.
        ActionLogUtils.getInstance().logPageVisit(this,"practiceCenter");
    }
    @Override
    public void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onPageStart(this,"practiceCenter");

    }

    public void addOrShowFragment(Fragment fragment, int container, String fragmentName) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment tempFragment = fragment;
        // reuse an already existing fragment with the same tag
        Fragment existingFragment = fragmentManager.findFragmentByTag(fragmentName);
        if (existingFragment != null) {
            tempFragment = existingFragment;
        }
        // An attached fragment goes through switchFragment, which also copes with currentFragment
        // still being null, as after a re-creation.
        if (tempFragment.isAdded()) {
            switchFragment(fragmentTransaction, tempFragment, container, fragmentName);
        } else {
            // Hide and add go into one transaction and commit together; currentFragment is
            // updated, but no visibility hint is set on this path.
            if (currentFragment != null && currentFragment.isAdded()) {
                fragmentTransaction
                        .hide(currentFragment)
                        .add(container, tempFragment, fragmentName)
                        .commit();
            } else {
                fragmentTransaction
                        .add(container, tempFragment, fragmentName)
                        .commit();
            }
            currentFragment = tempFragment;
        }
    }
}
