/*
 * Hosts the scoop home screen, opened through the router path, by placing one ScoopHomeFragment
 * into the fragment_layout container. The title extra, replaced by a fixed default when empty, is
 * handed to the fragment together with a true flag. Fragments are found by tag and shown or hidden
 * rather than replaced, and currentFragment tracks the visible one. The activity stays registered
 * on the event bus from onCreate to onDestroy so that a finishActivity event closes it.
 */
package com.elledor.webtv.module_broke.scoop;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.module_broke.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/broke/home")
public class ScoopHomeActivity extends BaseActivity {

    public String title;//可能经过跳转而产生的标题

    /**
     * The fragment last added or shown; null until the first addFragment, and compared by identity
     * in switchFragment.
     */
    private Fragment currentFragment;
    public String scoopId;

    @Override
    public int getLayoutId() {
        return R.layout.broke_activity_scoop;
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        title = getIntent().getStringExtra("title");
        ScoopHomeFragment scoopHomeFragment = ScoopHomeFragment.newInstanceWithBack(StringUtils.isEmpty(title) ? "问答" : title, true);
        // Uses the same tag as onCreate; when both run, the later call finds the committed
        // fragment by that tag, sees that it is already current and leaves the container
        // unchanged.
        addFragment(scoopHomeFragment, R.id.fragment_layout, "scoop");
    }

    @Override
    public void initData() {

    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.global_base)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Delivered on the main thread, so finish() runs on the UI thread whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(Event.finishActivity bean) {
        // 收到关闭事件时结束页面
        if (bean != null) {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册eventbus
        BusFactory.getBus().register(this);

        title = getIntent().getStringExtra("title");
        scoopId = getIntent().getStringExtra("id");
        if (StringUtils.isNotEmpty(scoopId)) {
            int id = Integer.parseInt(scoopId);
        }
        title = getIntent().getStringExtra("title");
        ScoopHomeFragment scoopHomeFragment = ScoopHomeFragment.newInstanceWithBack(StringUtils.isEmpty(title) ? "问答" : title, true);
        addFragment(scoopHomeFragment, R.id.fragment_layout, "scoop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the bus keeps the destroyed activity
        // and still delivers finish events to it.
        BusFactory.getBus().unregister(this);
    }

    /**
     * A fragment already registered under tag replaces the argument. An added fragment goes
     * through switchFragment; otherwise it is added at once with commitNow, first hiding the
     * current fragment if that one is still added. Example: the first call with tag scoop adds and
     * records the new fragment, and a repeat call finds it added and current and changes nothing.
     */
    public void addFragment(Fragment targetFragment, int containerId, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        //用显示和隐藏的方式管理fragment
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Fragment fragmentCache = fragmentManager.findFragmentByTag(tag);
        if (fragmentCache != null) {
            //如果是null就使用新建的，否则使用缓存的
            targetFragment = fragmentCache;
        }
        //已经添加了就不用添加
        if (targetFragment.isAdded()) {
            switchFragment(transaction, targetFragment, containerId, tag);
        } else {
            //之前的隐藏
            if (currentFragment != null && currentFragment.isAdded()) {
                transaction.hide(currentFragment).add(containerId, targetFragment, tag).commitNow();
            } else {
                transaction.add(containerId, targetFragment, tag).commitNow();
            }
            currentFragment = targetFragment;
        }
    }

    /**
     * Does nothing when the target is already current. Otherwise it swaps visibility and the
     * user-visible hints; a null outgoing fragment is skipped.
     */
    private void switchFragment(FragmentTransaction transaction, Fragment targetFragment, int containerId, String tag) {
        if (currentFragment == targetFragment) {
            return;
        }
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (!targetFragment.isAdded()) {
            transaction.add(containerId, targetFragment, tag).commitNow();
        } else {
            transaction.show(targetFragment).commitNow();
        }
        // Hints change only after the commit, so each fragment learns its visibility once the swap
        // has been applied.
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(false);
        }
        currentFragment = targetFragment;
        targetFragment.setUserVisibleHint(true);
    }


}
