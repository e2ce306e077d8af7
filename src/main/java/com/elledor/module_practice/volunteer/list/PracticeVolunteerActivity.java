/*
 * Hosts the volunteer-list fragment for one team and shows that team's name in the title.
 * initViews reads the intent extras and shows PracticeVolunteerFragment under a fixed tag.
 * showFragment and switchFragment add, hide or show fragments and track the visible one in
 * currentFragment. Page start and visit events are logged in onResume and onPause under the same
 * page name.
 */
package com.elledor.module_practice.volunteer.list;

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
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;

/**
 * ARouter opens this activity by this path.
 */
@Route(path = "/practice/practice_volunteer")
public class PracticeVolunteerActivity extends BaseActivity {

    @BindView(R2.id.title)
    public TextView title;

    /**
     * Last fragment made visible; it is hidden when another one is shown.
     */
    private Fragment currentFragment;

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_volunteer;
    }

    @Override
    public void initViews() {

        String teamId = getIntent().getStringExtra("id");
        String teamName = getIntent().getStringExtra("title");
        // The "isVolunteer" extra is read into isTeamLeader and defaults to false when it is
        // absent.
        boolean isTeamLeader = getIntent().getBooleanExtra("isVolunteer", false);
        String orgId = getIntent().getStringExtra("orgId");

        title.setText(teamName);

        // A new fragment is built each time, but showFragment uses an existing fragment with the
        // same tag instead, for example after the activity is recreated.
        showFragment(PracticeVolunteerFragment.newInstance(isTeamLeader, teamId, orgId),
                R.id.fragment_layout, "practice_volunteer");

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {

    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // Returns no presenter; this screen only hosts the fragment.
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPage Start in onResume, so each visible period is logged as one visit of
        // "practiceVolList".
        ActionLogUtils.getInstance().logPageVisit(this,"practiceVolList");
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onPageStart(this,"practiceVolList");
    }

    @OnClick(R2.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    public void showFragment(Fragment fragment, int container, String tag){
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // Preferring the tagged fragment keeps a second copy from being added to the container.
        Fragment existingFragment = fm.findFragmentByTag(tag);
        if (existingFragment != null){
            fragment = existingFragment;
        }

        // An added fragment only needs to be made visible. A new one is added, and the current one
        // is hidden first if it is attached.
        if (fragment.isAdded()){
            switchFragment(transaction, fragment, container, tag);
        } else {
            if (currentFragment != null && currentFragment.isAdded()){
                transaction.hide(currentFragment).add(container, fragment, tag).commit();
            } else {
                transaction.add(container, fragment, tag).commit();
            }
            currentFragment = fragment;
        }
    }

    private void switchFragment(FragmentTransaction t, Fragment fragment, int container, String tag){
        // Showing the fragment that is already current does nothing and commits nothing.
        if (currentFragment == fragment) {
            return;
        }
        // With no current fragment, this only records it. The transaction is never committed, so
        // nothing is hidden or shown.
        if (currentFragment == null) {
            currentFragment = fragment;
            return;
        }
        // showFragment calls this only for fragments that are already added, so from there the
        // show branch below is taken.
        if (!fragment.isAdded()) {{
            t.hide(currentFragment).add(container, fragment, tag).commit();
        }
        } else {
            t.hide(currentFragment).show(fragment).commit();
        }
        // The visibility hints move from the old fragment to the new one, so each fragment can
        // tell whether it is on screen.
        currentFragment.setUserVisibleHint(false);
        currentFragment = fragment;
        fragment.setUserVisibleHint(true);
    }
}
