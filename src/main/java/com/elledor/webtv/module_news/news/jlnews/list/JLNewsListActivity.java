/*
 * Shows one list fragment under a toolbar whose text is the "title" extra of the launching intent.
 * initViews builds a JLNewsListFragment for mType and hands it to addOrShowFragment. That method
 * adds the fragment into fragment_layout under the tag "jlnews_list". If the fragment manager
 * already holds a fragment with that tag, it switches to that one through switchFragment instead.
 * currentFragment is the state both methods share: it names the fragment last shown, so the next
 * change knows which one to hide.
 */
package com.elledor.webtv.module_news.news.jlnews.list;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.Nullable;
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

@Route(path = "/news/jl_list")
public class JLNewsListActivity extends BaseActivity {
    /**
     * The fragment last added or shown. addOrShowFragment and switchFragment hide it before
     * showing another one, then point it at the new one.
     */
    private Fragment currentFragment;
    @BindView(R2.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R2.id.toolbar_layout)
    public Toolbar toolbarLayout;
    @Autowired(name = "type")
    public int mType = 1;
    @Autowired(name = "title")
    public String mTitle;
    @Override
    public int getLayoutId() {
        return R.layout.news_activity_jlnews_list;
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
        // The title is read straight from the intent, so it is set here even if route injection
        // has not filled mTitle.
        mTitle = getIntent().getStringExtra("title");
        toolbarTitle.setText(mTitle);
        JLNewsListFragment fragment = JLNewsListFragment.newInstance(mType);
        addOrShowFragment(fragment, R.id.fragment_layout, "jlnews_list");

    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbarLayout);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home item arrives with the id android.R.id.home and is handled like the
        // back key. Every other item goes to the superclass.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Reuses a fragment already registered under the tag, otherwise adds the given one
    public void addOrShowFragment(Fragment fragment, int id, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragmentByTag = fm.findFragmentByTag(tag);
        if (fragmentByTag != null)
            fragment = fragmentByTag;
        if (fragment.isAdded()) {
            switchFragment(ft, fragment, id, tag);
        } else {
            // On the first call currentFragment is null, so the fragment is only added. On later
            // calls the previous fragment is hidden in the same transaction, so only the new one
            // is visible in the container.
            if (currentFragment != null && currentFragment.isAdded()) {
                ft.hide(currentFragment).add(id, fragment, tag).commit();
            } else {
                ft.add(id, fragment, tag).commit();
            }
            currentFragment = fragment;
        }
    }

    private void switchFragment(FragmentTransaction ft, Fragment targetFragment, int containerId, String tag) {
        if (currentFragment == null) {
            ft.show(targetFragment).commit();
            currentFragment = targetFragment;
        }
        // Re-showing the fragment that is already current needs no transaction. Past this check,
        // currentFragment must be non-null, because it is hidden.
        if (currentFragment == targetFragment)
            return;
        if (!targetFragment.isAdded()) {
            ft.hide(currentFragment)
                    .add(containerId, targetFragment, tag)
                    .commit();
        } else {
            ft.hide(currentFragment)
                    .show(targetFragment)
                    .commit();
        }
        // The visibility hint moves with the swap: the old fragment gets false, and the new one
        // gets true once currentFragment has been reassigned.
        currentFragment.setUserVisibleHint(false);
        currentFragment = targetFragment;
        currentFragment.setUserVisibleHint(true);
    }
}
