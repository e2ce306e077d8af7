/*
 * Shows one multi-news fragment under a toolbar titled from the "title" extra, using the same
 * layout as the single list screen. initViews creates a JLMultiNewsFragment, which takes no
 * arguments, and passes it to addOrShowFragment with the tag "jl_multi_list". That method either
 * adds the fragment or switches to one already registered under the tag. currentFragment tracks
 * the visible fragment across those two methods.
 */
package com.elledor.webtv.module_news.news.jlnews.multi;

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

@Route(path = "/news/jl_multi_list")
public class JLMultiNewsActivity extends BaseActivity {
    /**
     * The fragment currently shown. It is hidden whenever another fragment is added or shown, then
     * replaced by that fragment.
     */
    private Fragment currentFragment;
    @BindView(R2.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R2.id.toolbar_layout)
    public Toolbar toolbarLayout;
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
        // Reading the extra directly keeps the toolbar title correct even if injection did not
        // run. A missing extra leaves mTitle null.
        mTitle = getIntent().getStringExtra("title");
        toolbarTitle.setText(mTitle);
        JLMultiNewsFragment fragment = JLMultiNewsFragment.newInstance();
        // shown at once, as TitleNewsActivity shows its page: the cities load when it is visible
        fragment.setUserVisibleHint(true);
        addOrShowFragment(fragment, R.id.fragment_layout, "jl_multi_list");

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
        // Up/home presses on the toolbar act like the back key and are consumed by returning true.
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
            // A first call finds no current fragment and simply adds the new one. Later calls hide
            // the old one in the same commit.
            if (currentFragment != null && currentFragment.isAdded()) {
                ft.hide(currentFragment).add(id, fragment, tag).commit();
            } else {
                ft.add(id, fragment, tag).commit();
            }
            currentFragment = fragment;
        }
    }

    private void switchFragment(FragmentTransaction ft, Fragment targetFragment, int containerId, String tag) {
        // No work is needed when the target is already showing. Otherwise currentFragment, when
        // set, is hidden next.
        if (currentFragment == targetFragment)
            return;
        if (currentFragment != null)
            ft.hide(currentFragment);
        if (!targetFragment.isAdded()) {
            ft.add(containerId, targetFragment, tag)
                    .commit();
        } else {
            ft.show(targetFragment)
                    .commit();
        }
        // Visibility hints follow the swap: false goes to the outgoing fragment and true to the
        // incoming one after reassignment.
        if (currentFragment != null)
            currentFragment.setUserVisibleHint(false);
        currentFragment = targetFragment;
        currentFragment.setUserVisibleHint(true);
    }
}
