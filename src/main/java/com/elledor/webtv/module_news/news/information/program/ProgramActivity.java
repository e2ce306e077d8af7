/*
 * Routed activity that titles its toolbar from the injected title and hosts one ProgramFragment
 * built from menuId, type and hasNew. showFragment and switchFragment share currentFragment to
 * hide the visible fragment and then show or add another in the container. A fragment already
 * registered under the same tag is reused in place of a new instance. Page start and end are
 * reported to MobclickAgent on resume and pause.
 */
package com.elledor.webtv.module_news.news.information.program;

import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

@Route(path = "/new/program")
public class ProgramActivity extends BaseActivity {
    @Autowired(name = "menuId")
    public String menuId;

    @Autowired(name = "title")
    public String mTitle;

    @Autowired(name = "type")
    public String type;

    @Autowired(name = "hasNew")
    public boolean hasNew = true;

    @BindView(R2.id.toolbar_layout)
    public Toolbar toolbarLayout;

    @BindView(R2.id.toolbar_title)
    public TextView toolbarTitle;

    private Fragment currentFragment;

    @Override
    public int getLayoutId() {
        return R.layout.news_activity_program;
    }

    @Override
    public void configImmersionBar(ImmersionBar statusBarView) {
        initImmersionBar();
    }

    @Override
    public void initViews() {
        setSupportActionBar(toolbarLayout);

        // A title that StringUtils.isEmpty rejects is replaced by a fixed label.
        toolbarTitle.setText(StringUtils.isEmpty(mTitle) ? "新闻列表" : mTitle);

        // The tag is fixed, so if the manager already holds a fragment under "title", showFragment
        // uses it and drops this new instance.
        showFragment(ProgramFragment.newInstanceWithEnabled(menuId,type,hasNew), R.id.fragment_layout, "title");
    }

    @Override
    public void initData() {

    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button on the toolbar set as action bar behaves like back.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume.
        MobclickAgent.onPageEnd("节目");
        MobclickAgent.onPause(this);
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("节目");
        MobclickAgent.onResume(this);
    }

    /**
     * 显示fragment
     */
    public void showFragment(Fragment fragment, int ctnId, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Reusing the tagged fragment stops repeated calls from adding a second copy to the
        // container.
        Fragment savedFragment = fragmentManager.findFragmentByTag(tag);
        if (savedFragment != null) {
            fragment = savedFragment;
        }

        // An added fragment is switched to; otherwise it is added, with the current one hidden
        // first so only one shows in the container.
        if (fragment.isAdded()) {
            switchFragment(transaction, fragment, ctnId, tag);
        } else {
            if (currentFragment != null && currentFragment.isAdded()) {
                transaction
                        .hide(currentFragment)
                        .add(ctnId, fragment, tag)
                        .commit();
            } else {
                transaction
                        .add(ctnId, fragment, tag)
                        .commit();
            }
            currentFragment = fragment;
        }
    }

    private void switchFragment(FragmentTransaction transaction, Fragment fragment, int ctn, String tag) {
        // Same fragment: nothing is committed and the transaction begun in showFragment is
        // dropped.
        if (currentFragment == fragment) {
            return;
        }
        // currentFragment is null but the fragment is already added, as after recreation when only
        // the tag lookup found it, so it is simply shown.
        if (currentFragment == null) {
            transaction.show(fragment).commit();
            currentFragment = fragment;
            currentFragment.setUserVisibleHint(true);
            return;
        }
        if (!fragment.isAdded()) {
            transaction
                    .hide(currentFragment)
                    .add(ctn, fragment, tag)
                    .commit();
        } else {
            transaction
                    .hide(currentFragment)
                    .show(fragment)
                    .commit();
        }

        // The old fragment's visibility hint becomes false and the new one's true, so each can
        // tell whether it is on screen.
        currentFragment.setUserVisibleHint(false);
        currentFragment = fragment;
        currentFragment.setUserVisibleHint(true);
    }
}
