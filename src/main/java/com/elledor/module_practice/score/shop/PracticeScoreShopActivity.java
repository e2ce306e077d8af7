/*
 * Hosts the points shop list. initViews reads the userName, id and title extras, sets the title
 * bar and places a PracticeScoreShopFragment in fragment_layout under the tag
 * "practice_score_shop". showFragment and switchFragment keep currentFragment pointing at the
 * fragment last shown, so the next call knows which one to replace. Page visits are logged under
 * one key on resume and pause, and the back button finishes the activity.
 */
package com.elledor.module_practice.score.shop;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;

@Route(path = "/practice/practice_score_shop")
public class PracticeScoreShopActivity extends BaseActivity {
    @BindView(R2.id.title)
    public TextView title;

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_score_shop;
    }

    @Override
    public void initViews() {
        String userName = getIntent().getStringExtra("userName");
        // The id extra is handed to the fragment as its volId, which it forwards to the detail
        // page.
        String id = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");

        // A missing or empty title falls back to the default bank name.
        if(StringUtils.isEmpty(title)){
            this.title.setText("积分银行");
        }else {
            this.title.setText(title);
        }
        //第一位传username和第一个fragment
        PracticeScoreShopFragment fragment = PracticeScoreShopFragment.newInstance(userName,id);
        showFragment(fragment, R.id.fragment_layout, "practice_score_shop");
    }

    @Override
    public void initData() {
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same key as onResume so the start and visit entries pair up.
        ActionLogUtils.getInstance().logPageVisit(this,"practiceScoreBank");
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onPageStart(this,"practiceScoreBank");
    }

    @OnClick(R2.id.back_btn)
    public void onViewClicked() {
        finish();
    }
    private Fragment currentFragment;

    public void showFragment(Fragment fSuccess, int resView, String tag) {
        //1.拿到一个管理者
        FragmentManager fragmentManager = getSupportFragmentManager();
        //2.开启一个事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // If the manager already holds a fragment under this tag, for example after the activity
        // is recreated, that instance is used and the newly built one is dropped, so one tag never
        // maps to two copies.
        final Fragment fFrom = fragmentManager.findFragmentByTag(tag);
        if (null != fFrom) {
            fSuccess = fFrom;
        }
        // Three cases: the target is already added and goes through switchFragment; another
        // fragment is current and added, so it is hidden before the target is added; or nothing
        // is current and the target is only added. The last two end with commit and record the
        // target as currentFragment.
        if (fSuccess.isAdded()) {
            switchFragment(transaction, fSuccess, resView, tag);

        } else if (null != currentFragment && currentFragment.isAdded()) {
            //如果当前fragment被添加过
            transaction.hide(currentFragment).add(resView, fSuccess, tag)
                    .commit();
            currentFragment = fSuccess;
        } else {//如果当前fragment没有被加过
            transaction.add(resView, fSuccess, tag)
                    .commit();
            currentFragment = fSuccess;
        }
    }

    private void switchFragment(FragmentTransaction fTransaction, Fragment nFragment, int resView, String tag) {
        // Asking for the fragment that is already current changes nothing.
        if (currentFragment == nFragment) {
            return;
        } else if (!nFragment.isAdded()) {
            fTransaction
                    .hide(currentFragment)
                    .add(resView, nFragment, tag)
                    .commit();
        } else {
            if (currentFragment != null) {
                fTransaction.hide(currentFragment);
            }
            fTransaction
                    .show(nFragment)
                    .commit();
        }
        // The visibility hint moves from the old fragment to the new one, so each knows whether it
        // is on screen.
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(false);
        }
        currentFragment = nFragment;
        currentFragment.setUserVisibleHint(true);
    }
}
