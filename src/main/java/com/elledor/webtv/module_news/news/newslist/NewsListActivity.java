/*
 * Hosts one news-list fragment under a toolbar and is opened through the router path declared on
 * the class. initViews reads the "id" and "title" Intent extras, makes the toolbar the action bar,
 * titles it, then builds NewListFragment from the id and puts it in fragment_layout through
 * addFragment. currentFragment is the shared state: addFragment and switchFragment read it to
 * choose what to hide and replace it with what is now shown. onResume and onPause send matching
 * page start and end events to MobclickAgent.
 */
package com.elledor.webtv.module_news.news.newslist;

import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

@Route(path = "/news/newsList")
public class NewsListActivity extends BaseActivity {

    @BindView(R2.id.toolbar_layout)
    public Toolbar toolbarLayout;
    @BindView(R2.id.toolbar_title)
    public TextView toolbarTitle;

    private String newsId;
    private String newsTitle;
    /**
     * Fragment last placed or switched to; it is null until the first addFragment call, which is
     * why that path checks it before using it.
     */
    private Fragment currentFragment;

    @Override
    public int getLayoutId() {
        return R.layout.news_activity_newslist;
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // There is no presenter for this screen; loading is left to the fragment it hosts.
        return null;
    }

    @Override
    public void initViews() {
        newsId = getIntent().getStringExtra("id");
        newsTitle = getIntent().getStringExtra("title");
        setSupportActionBar(toolbarLayout);
        // A missing or empty "title" extra falls back to the fixed default text.
        toolbarTitle.setText(StringUtils.isEmpty(newsTitle) ? "新闻列表" : newsTitle);
        NewListFragment fragment = NewListFragment.newInstance(newsId);
        // The tag "title" is what addFragment later uses to find a fragment already registered
        // under that name.
        addFragment(fragment, R.id.fragment_layout, "title");
    }

    @Override
    public void initData() {

    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuId = item.getItemId();
        if (android.R.id.home == menuId) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same page name, so each visible period is
        // reported once.
        MobclickAgent.onPageEnd("新闻列表");
        MobclickAgent.onPause(NewsListActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("新闻列表");
        MobclickAgent.onResume(NewsListActivity.this);
    }

    public void addFragment(Fragment fragment, int containerId, String fragmentTag) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();

        // When the manager call given fragmentTag returns a fragment, that instance replaces the
        // argument, so an existing tagged fragment is reused instead of a second copy being
        // attached.
        Fragment clickFragment = supportFragmentManager.findFragmentByTag(fragmentTag);
        if (clickFragment != null) {
            fragment = clickFragment;
        }

        if (fragment.isAdded()) {
            switchFragment(transaction, fragment, containerId, fragmentTag);
        } else {
            // The old fragment is part of the transaction only when it exists and is still added;
            // on the first call currentFragment is null and only the new fragment goes in.
            if (currentFragment != null && currentFragment.isAdded()) {
                transaction.hide(currentFragment).add(containerId, fragment, fragmentTag).commit();
            } else {
                transaction.add(containerId, fragment, fragmentTag).commit();
            }
            currentFragment = fragment;
        }
    }

    private void switchFragment(FragmentTransaction transaction, Fragment fragment, int containerId, String fragmentTag) {
        // Switching to the fragment already current does nothing, which also skips the
        // visibility-hint updates.
        if (currentFragment == fragment) {
            return;
        }
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (!fragment.isAdded()) {
            transaction.add(containerId, fragment, fragmentTag)
                    .commit();
        } else {
            transaction.show(fragment)
                    .commit();
        }
        // The hints are updated after the transaction: the outgoing fragment is marked hidden
        // before currentFragment moves, then the new one is marked visible.
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(false);
        }
        currentFragment = fragment;
        currentFragment.setUserVisibleHint(true);
    }
}
