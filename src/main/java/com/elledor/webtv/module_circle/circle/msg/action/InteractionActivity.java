/*
 * Hosts one InteractionMessageFragment in the fragment_layout container, with the toolbar serving
 * as the action bar. showFragment picks the fragment to show, reusing one already registered under
 * the tag. switchFragment hides the previous fragment and shows the new one, keeping
 * currentFragment and the visible hints in step. When destroyed, the activity posts a
 * MessageRefresh event for "interaction" on the shared bus.
 */
package com.elledor.webtv.module_circle.circle.msg.action;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.module_circle.R;
import com.elledor.webtv.module_circle.R2;

@Route(path = "/circle/messageInteraction")
public class InteractionActivity extends BaseActivity {

    @BindView(R2.id.toolbar)
    public Toolbar toolbar;

    /**
     * Fragment currently shown; null until the first showFragment call commits.
     */
    private Fragment currentFragment;



    @Override
    public int getLayoutId() {
        return R.layout.circle_activity_message_interaction;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the toolbar field is expected to be bound by then.
        setSupportActionBar(toolbar);

    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        showFragment(InteractionMessageFragment.newInstance(),R.id.fragment_layout,"interaction");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusFactory.getBus().post(new Event.MessageRefresh("interaction"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 显示Fragment
     *
     * @param fragment fragment to show
     */
    public void showFragment(Fragment fragment, int id, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        // A fragment already registered under the tag, such as one the fragment manager restored
        // after the activity was recreated, replaces the passed instance, so no second copy is
        // added.
        Fragment mFrament = fragmentManager.findFragmentByTag(tag);
        if (mFrament != null) {
            fragment = mFrament;
        }
        // On a fresh start the tag is unknown and currentFragment is null, so the last branch adds
        // the fragment. After recreation the restored fragment is already added, so switchFragment
        // shows it.
        if (fragment.isAdded()) {
            switchFragment(ft, fragment, id, tag);
        } else if (currentFragment != null && currentFragment.isAdded()) {
            ft.hide(currentFragment).add(id, fragment, tag).commit();
            currentFragment = fragment;
        } else {
            ft.add(id, fragment, tag).commit();
            currentFragment = fragment;
        }
    }

    /**
     * 切换Fragment
     */
    private void switchFragment(FragmentTransaction ft, Fragment fragment, int id, String tag) {
        // Showing the current fragment again does nothing, and the begun transaction is not
        // committed.
        if (currentFragment == fragment) {
            return;
        }

        // With nothing shown yet there is no previous fragment to hide, so the fragment is only
        // shown.
        if (currentFragment == null) {
            ft.show(fragment).commit();
            currentFragment = fragment;
            currentFragment.setUserVisibleHint(true);
            return;
        }

        if (!fragment.isAdded()) {
            ft.hide(currentFragment).add(id, fragment, tag).commit();
        } else {
            ft.hide(currentFragment).show(fragment)
                    .commit();
        }

        // Visible hints move with the switch: the old fragment gets false and the new one true.
        currentFragment.setUserVisibleHint(false);
        currentFragment = fragment;
        currentFragment.setUserVisibleHint(true);
    }
}
