/*
 * Hosts the practice activity list. It reads the id, title, type and fromType extras from the
 * launching intent, shows the title, and places one PracticeActFragment into the fragment_layout
 * container under the tag "practice". switchFragment and showFragment keep track of
 * currentFragment, so a fragment already registered under a tag is shown again instead of being
 * added twice. The back button finishes the screen and the search button routes to the practice
 * search page with the same id. onResume and onPause report the page start and the page visit for
 * "practiceList".
 */
package com.elledor.module_practice.activity;

import android.os.Bundle;
import android.view.View;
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
import com.elledor.webtv.commonlib.utils.router.RouterManager;

/**
 * 实践列表
 */
@Route(path = "/practice/practice_activity_list")
public class PracticeActActivity extends BaseActivity {
    /**
     * The generated view binding assigns this field directly, so it must not be private.
     */
    @BindView(R2.id.title)
    public TextView title;

    /**
     * The fragment currently shown in the container; it is null until the first switchFragment
     * call.
     */
    private Fragment currentFragment;
    private String activityId;

    private void showFragment(FragmentTransaction fragmentTransaction, Fragment fragment, int contaier, String tag) {
        // Only reached from switchFragment when currentFragment is already set, so
        // hide(currentFragment) always has a fragment to hide.
        if (currentFragment == fragment) {
            return;
        }
        if (!fragment.isAdded()) {
            fragmentTransaction.hide(currentFragment).add(contaier, fragment, tag).commit();
        } else {
            fragmentTransaction
                    .hide(currentFragment)
                    .show(fragment)
                    .commit();
        }
        // The visibility hints follow the swap: the old fragment is marked not visible before the
        // new one is marked visible.
        currentFragment.setUserVisibleHint(false);
        currentFragment = fragment;
        fragment.setUserVisibleHint(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_activity;
    }
    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {

    }

    @Override
    public void initViews() {
        activityId = getIntent().getStringExtra("id");
        String name = getIntent().getStringExtra("title");
        String type = getIntent().getStringExtra("type");
        // Defaults to 0 when the extra is missing.
        int fromType = getIntent().getIntExtra("fromType", 0);
        title.setText(name);

        // The activity id is passed as both the first and the third argument. A null or empty type
        // is replaced with an empty string.
        switchFragment(PracticeActFragment.newInstance(activityId, fromType, activityId, StringUtils.isEmpty(type) ? "" : type),
                R.id.fragment_layout,
                "practice"
        );

    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same page name.
        ActionLogUtils.getInstance().logPageVisit(this, "practiceList");
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onPageStart(this, "practiceList");

    }

    @OnClick({R2.id.back_btn, R2.id.search_btn})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The runtime comparison uses R ids, while the annotation uses R2 ids because ButterKnife
        // needs constant ids in library modules.
        if (id == R.id.back_btn) {
            finish();
        } else if (id == R.id.search_btn) {
            Bundle bundle = new Bundle();
            bundle.putString("id", activityId);
            RouterManager.navigate("/practice/practice_search", bundle);
        }
    }

    /**
     * 通过该方法切换fragment
     */
    public void switchFragment(Fragment fragment, int contaier, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A fragment already registered under the tag takes the place of the one passed in, so the
        // container never gets a second copy.
        Fragment tempFragment = fragmentManager.findFragmentByTag(tag);
        if (tempFragment == null) {
            tempFragment = fragment;
        }
        // Four cases are handled. An added fragment with no current fragment is simply shown. An
        // added fragment with a current one goes through showFragment. A fragment not yet added is
        // added, after hiding the current fragment if one is attached, or added alone otherwise.
        if (tempFragment.isAdded() && currentFragment == null) {
            fragmentTransaction.show(tempFragment).commit();
            currentFragment = tempFragment;
            tempFragment.setUserVisibleHint(true);
        } else if (tempFragment.isAdded()) {
            showFragment(fragmentTransaction, tempFragment, contaier, tag);
        } else {
            if (currentFragment != null && currentFragment.isAdded()) {
                fragmentTransaction.hide(currentFragment)
                        .add(contaier, tempFragment, tag)
                        .commit();
            } else {
                fragmentTransaction.add(contaier, tempFragment, tag).commit();

            }
            currentFragment = tempFragment;
        }
    }
}
