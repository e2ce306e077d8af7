/*
 * Hosts a single NanBuNewsFragment for a catalog under a toolbar. catalogId and type arrive
 * through ARouter field injection, and the title is read from the intent. initViews places the
 * fragment in R.id.fragment_layout under the tag nb_news_list. showFragment and switchFragment
 * track currentFragment, so one fragment shows at a time and a fragment already registered under
 * the tag is reused instead of being added twice.
 */
package com.elledor.webtv.module_news.news.nanbu;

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
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;

@Route(path = "/news/nb_list")
public class NanBuNewsActivity extends BaseActivity {
    @Autowired(name = "catalogId")
    public String catalogId;
    /**
     * The fragment last placed or switched to; it is null until the first showFragment call.
     */
    private Fragment currentFragment;
    @Autowired(name = "title")
    public String mTitle;
    @BindView(3440)
    public Toolbar toolbarLayout;
    @BindView(3441)
    public TextView toolbarTitle;
    @Autowired(name = "type")
    public int type;

    private void switchFragment(FragmentTransaction ft, Fragment targetFragment, int containerId, String tagName) {
        // Switching to the fragment that is already current does nothing. Otherwise a target that
        // was never added goes through the add-with-tag branch, and one already added goes through
        // the other. The visibility hints then move from the old fragment to the new one, so
        // currentFragment must already be set here.
        if (this.currentFragment != targetFragment) {
            if (!targetFragment.isAdded()) {
                ft.hide(this.currentFragment).add(containerId, targetFragment, tagName).commit();
            } else {
                ft.hide(this.currentFragment).show(targetFragment).commit();
            }
            this.currentFragment.setUserVisibleHint(false);
            this.currentFragment = targetFragment;
            targetFragment.setUserVisibleHint(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_activity_jlnews_list;
    }

    @Override
    public void initViews() {
        // The title extra is read again here and shown in the toolbar; catalogId and type still
        // come from the injected fields.
        String stringExtra = getIntent().getStringExtra("title");
        this.mTitle = stringExtra;
        this.toolbarTitle.setText(stringExtra);
        showFragment(NanBuNewsFragment.newInstance(this.catalogId, this.type), R.id.fragment_layout, "nb_news_list");
    }

    @Override
    public void configImmersionBar(ImmersionBar bar) {
        initImmersionBar();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the toolbar the action bar, which is how the home button reaches
        // onOptionsItemSelected, so toolbarLayout must already be bound at this point.
        setSupportActionBar(this.toolbarLayout);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is consumed, by going back; every other item goes to the default
        // handling.
        if (android.R.id.home != item.getItemId()) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    @Override
    public void initData() {
    }

    public void showFragment(Fragment fragment, int containerId, String tagName) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // reuse a fragment already registered under the same tag
        Fragment cacheFragment = fm.findFragmentByTag(tagName);
        if (cacheFragment != null) {
            fragment = cacheFragment;
        }
        // On the first call from initViews no fragment carries the tag, the new one is not added
        // and currentFragment is null. It is therefore added directly and becomes current. A
        // fragment that is already added goes to switchFragment instead, unless no fragment is
        // current yet, in which case it is shown and becomes current.
        if (fragment.isAdded()) {
            if (this.currentFragment == null) {
                ft.show(fragment).commit();
                this.currentFragment = fragment;
                return;
            }
            switchFragment(ft, fragment, containerId, tagName);
            return;
        }
        Fragment current = this.currentFragment;
        if (current == null || !current.isAdded()) {
            ft.add(containerId, fragment, tagName).commit();
        } else {
            ft.hide(this.currentFragment).add(containerId, fragment, tagName).commit();
        }
        this.currentFragment = fragment;
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // No presenter is supplied for this screen.
        return null;
    }
}
