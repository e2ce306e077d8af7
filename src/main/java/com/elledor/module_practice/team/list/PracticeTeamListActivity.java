/*
 * Shows a list of volunteer teams by hosting one PracticeTeamListFragment under a title bar,
 * reachable through the router path below. initViews reads the filter options from the launching
 * intent, sets the title and hands the options to the fragment. addFragment and switchFragment
 * track the visible fragment in currentFragment, so hiding and showing stay consistent. Page
 * visits are logged on resume and pause.
 */
package com.elledor.module_practice.team.list;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;

@Route(path = "/practice/practice_team_list")
public class PracticeTeamListActivity extends BaseActivity {

	@BindView(3432)
	public TextView title;
	/**
	 * The fragment last added or shown; it stays null until the first addFragment call.
	 */
	private Fragment currentFragment;

	@Override
	public int getLayoutId() {
		return R.layout.practice_activity_team_list;
	}

	@Override
	public void initData() {

	}

	@Override
	public BaseIViewPresenter createPresenter() {
		// This screen creates no presenter.
		return null;
	}

	@Override
	public void configImmersionBar(ImmersionBar immersionBar) {

	}

	@Override
	public void initViews() {

		String volunteerId = getIntent().getStringExtra("volId");
		String instId = getIntent().getStringExtra("instId");
		String streetId = getIntent().getStringExtra("streetId");
		// A missing status defaults to 0 and missing flags to false. Missing string extras come
		// back null and are passed to the fragment unchanged.
		int status = getIntent().getIntExtra("status", 0);
		boolean isStreet = getIntent().getBooleanExtra("isStreet", false);
		boolean isMine = getIntent().getBooleanExtra("isMine", false);
		String titleString = getIntent().getStringExtra("title");
		// An empty or absent title extra falls back to a fixed default caption.
		if (StringUtils.isEmpty(titleString)) {
			title.setText("志愿团体");
		} else {
			title.setText(titleString);
		}

		PracticeTeamListFragment fragment = PracticeTeamListFragment.newInstance(instId, volunteerId, status, streetId, isStreet, isMine);
		addFragment(fragment, R.id.fragment_layout, "practice_team_list");

	}

	@OnClick({2642})
	public void onViewClicked(View view) {
		if (view.getId() == R.id.back_btn) {
			this.finish();
		}
	}

	public void addFragment(Fragment fragment, int contentResId, String tag) {
		FragmentManager fm = this.getSupportFragmentManager();

		FragmentTransaction transaction = fm.beginTransaction();
		// A fragment already registered under the tag, such as one restored after the activity is
		// recreated, replaces the passed instance, so a second copy is not added.
		Fragment willShowFrag = fm.findFragmentByTag(tag);
		if (willShowFrag != null) {
			fragment = willShowFrag;
		}

		// On first launch nothing is registered and currentFragment is null, so the fragment is
		// simply added. After recreation the restored fragment is already added, so switchFragment
		// shows it and marks it visible.
		if (fragment.isAdded()) {
			// if it's added, just switch
			switchFragment(transaction, fragment, contentResId, tag);
		} else {
			if (currentFragment != null && currentFragment.isAdded()) {
				transaction
						.hide(currentFragment)
						.add(contentResId, fragment, tag)
						.commit();
			} else {
				transaction
						.add(contentResId, fragment, tag)
						.commit();
			}
			currentFragment = fragment;
		}
	}

	private void switchFragment(FragmentTransaction transaction, Fragment fragment, int contentResId, String tag) {
		// Showing the fragment that is already current would change nothing.
		if (currentFragment == fragment) return;
		if (currentFragment != null) transaction.hide(currentFragment);
		if (!fragment.isAdded()) {
			transaction
					.add(contentResId, fragment, tag)
					.commit();
		} else {
			transaction.show(fragment).commit();
		}
		// The old fragment is told it is hidden before the new one is told it is visible.
		if (currentFragment != null) currentFragment.setUserVisibleHint(false);
		currentFragment = fragment;
		currentFragment.setUserVisibleHint(true);
	}

	@Override
	public void onPause() {
		super.onPause();

		// Paired with onPageStart in onResume, so each stay in the foreground is logged under the
		// same page name.
		ActionLogUtils.getInstance().logPageVisit(this, "practiceTeamList");
	}

	@Override
	public void onResume() {
		super.onResume();

		ActionLogUtils.getInstance().onPageStart(this, "practiceTeamList");
	}
}
