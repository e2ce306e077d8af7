/*
 * Hosts one news list screen. initViews reads the "id" and "title" intent extras, makes the
 * toolbar the action bar with that title or a default, and shows a ClassicHomeNewsFragment with
 * refresh and load-more enabled. showFragment and switchFragment share currentFragment:
 * showFragment reuses any fragment already registered under the tag, then either switches to it or
 * adds the new one while hiding the previous one. The toolbar's home item finishes the activity.
 */
package com.elledor.webtv.module_microvideo.shortvideo.classic.news;

import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.module_microvideo.R;
import com.elledor.webtv.module_microvideo.R2;

@Route(path = "/micro/new_list")
public class ClassicHomeNewsActivity extends BaseActivity {
    @BindView(R2.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R2.id.toolbar_layout)
    public Toolbar toolbarLayout;
    /**
     * The fragment now visible in the container; both showFragment and switchFragment read and
     * replace it.
     */
    private Fragment currentFragment;
    private String newsId;
    private String title;

    //<editor-fold desc="切换Fragment">
    private void switchFragment(FragmentTransaction transaction, Fragment targetFragment, int containerId, String tag) {
        // Switching to the fragment already shown does nothing, so no empty transaction is
        // committed.
        if (currentFragment == targetFragment) {
            return;
        }
        if (!targetFragment.isAdded()) {
            //目标Fragment没有添加，则添加。
            transaction.hide(currentFragment).add(containerId, targetFragment, tag).commit();
        } else {
            //目标Fragment已添加，则显示。
            transaction.hide(currentFragment).show(targetFragment).commit();
        }
        // The visibility hints mirror the hide and show just committed: false on the outgoing
        // fragment and true on the incoming one, with currentFragment moved between the two calls.
        currentFragment.setUserVisibleHint(false);
        currentFragment = targetFragment;
        targetFragment.setUserVisibleHint(true);
    }
    //</editor-fold>

    @Override
    public int getLayoutId() {
        return R.layout.micro_activity_news_list;
    }

    @Override
    public void initViews() {
        // The "id" extra becomes the fragment's innerCode; a missing id reaches setInnerCode,
        // which stores "0".
        newsId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        setSupportActionBar(toolbarLayout);
        toolbarTitle.setText(StringUtils.isEmpty(title) ? "新闻列表" : title);
        // The tag "title" is the key showFragment uses to find an instance that is already added.
        showFragment(ClassicHomeNewsFragment.newInstance(newsId, true), R.id.fragment_layout, "title");
    }

    @Override
    public void initData() {

    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbarLayout).init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //<editor-fold desc="加载Fragment">
    public void showFragment(Fragment targetFragment, int containerId, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A fragment already registered under this tag, such as one the manager restored, takes
        // the place of the passed instance, which is then dropped.
        Fragment findFragment = fragmentManager.findFragmentByTag(tag);
        //Fragment已添加，则直接复用。
        if (findFragment != null) {
            targetFragment = findFragment;
            // If nothing is current yet, the found fragment becomes current, so switchFragment
            // stops at its identity check instead of hiding anything.
            if (currentFragment == null) {
                currentFragment = findFragment;
            }
        }
        if (targetFragment.isAdded()) {
            //目标Fragment已添加，则直接切换。
            switchFragment(transaction, targetFragment, containerId, tag);
        } else {
            //目标Fragment未添加，则先隐藏当前Fragment。
            if (currentFragment != null && currentFragment.isAdded()) {
                // The previous fragment is hidden only while it is still added; otherwise the
                // target is simply added.
                transaction.hide(currentFragment)
                        .add(containerId, targetFragment, tag)
                        .commit();
            } else {
                transaction.add(containerId, targetFragment, tag).commit();
            }
            currentFragment = targetFragment;
        }
    }
    //</editor-fold>
}
