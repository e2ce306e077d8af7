/*
 * Hosts one practice-position screen, reached through its router path, using the id, volId, status
 * and optional menu bean from the launching intent. initViews sets the toolbar title from the bean
 * and picks which fragment fills the fragment_layout container, then passes it to replaceFragment.
 * replaceFragment reuses any fragment already registered under the tag and hands over to
 * switchFragment when that fragment is already added. currentFragment is the state both methods
 * share: it must point at the shown fragment so the next change can act on the outgoing one. Page
 * visits are logged by the onResume/onPause pair under one key.
 */
package com.elledor.module_practice.substreet;

import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.module_practice.substreet.fragment_new.SubStreetNewFragment;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeHomeMenuBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;

@Route(path = "/practice/practice_sub_street")
public class SubStreetMainActivity extends BaseActivity {

    @BindView(R2.id.toolbar)
    public Toolbar toolbar;
    @BindView(R2.id.title)
    public TextView title;

    /**
     * The fragment last put into the container; null until the first replaceFragment call.
     */
    private Fragment currentFragment;
    /**
     * 切换fragment
     */
    private void switchFragment(FragmentTransaction transaction, Fragment nextFragment, int container, String nextFragmentTag) {
        // When the same instance is already current there is nothing to change, so no transaction
        // is committed.
        if (currentFragment == nextFragment) {
            return;
        }
        // Both branches first hide the outgoing fragment. A fragment not yet added is then added
        // with the container and tag, while one already added is only shown.
        if (!nextFragment.isAdded()) {
            transaction.hide(currentFragment)
                    .add(container, nextFragment, nextFragmentTag).commit();
        } else {
            transaction.hide(currentFragment).show(nextFragment).commit();
        }
        // The visibility hints are swapped after the transaction. The outgoing fragment is told
        // false before currentFragment moves on, and the incoming one is told true.
        currentFragment.setUserVisibleHint(false);
        currentFragment = nextFragment;
        currentFragment.setUserVisibleHint(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_sub_street;
    }


    @Override
    public BaseIViewPresenter createPresenter() {
        // No presenter is used, since this screen only hosts a fragment.
        return null;
    }

    @Override
    public void initViews() {
        String id = getIntent().getStringExtra("id");
        String volId = getIntent().getStringExtra("volId");
        int status = getIntent().getIntExtra("status", 0);
        PracticeHomeMenuBean bean = (PracticeHomeMenuBean) getIntent().getSerializableExtra("bean");
        setSupportActionBar(toolbar);
        // The title falls back to 实践阵地 when there is no bean or its menu name is empty.
        if (bean != null && StringUtils.isNotEmpty(bean.getMenuName())) {
            title.setText(bean.getMenuName());
        } else {
            title.setText("实践阵地");
        }
        // No bean, or menuStyle 1, selects SubStreetMainFragment, which also receives the bean.
        // Any other style selects SubStreetNewFragment, whose argument order is id, volId, status.
        // Both use the same tag, so only one of them is ever registered.
        if (bean == null) {
            replaceFragment(SubStreetMainFragment.newInstance(id, status, volId, bean), R.id.fragment_layout, "practice_substreet");
        } else {
            if (bean.getMenuStyle() == 1) {
                replaceFragment(SubStreetMainFragment.newInstance(id, status, volId, bean), R.id.fragment_layout, "practice_substreet");
            } else {
                replaceFragment(SubStreetNewFragment.newInstance(id, volId, status), R.id.fragment_layout, "practice_substreet");

            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        // Ignores the passed ImmersionBar and calls the inherited initImmersionBar instead.
        initImmersionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page key as onPageStart in onResume, so the two calls bracket one visit.
        ActionLogUtils.getInstance().logPageVisit(this, "practiceSubStreet");
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onPageStart(this,"practiceSubStreet");

    }
    /**
     * A fragment already registered under tag takes the place of the argument, so repeated calls
     * with one tag never add a second instance. If that fragment is already added, switchFragment
     * handles it. Otherwise it is added into container, with an attached current fragment
     * hidden first, and it becomes current.
     */
    public void replaceFragment(Fragment fragment, int container, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment nextFragment = fragmentManager.findFragmentByTag(tag);
        if (nextFragment != null) {
            fragment = nextFragment;
        }
        if (fragment.isAdded()) {
            if (currentFragment == null) {
                currentFragment = fragment;
            }
            switchFragment(transaction, fragment, container, tag);
        } else {
            if (currentFragment != null && currentFragment.isAdded()) {
                transaction.hide(currentFragment).add(container, fragment, tag).commit();
            } else {
                transaction.add(container, fragment, tag).commit();
            }
            currentFragment = fragment;
        }
    }
}
