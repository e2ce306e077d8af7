/*
 * Hosts a single practice home fragment, opened through the /practice/home route with "id" and
 * "title" intent extras. initViews registers the activity on the event bus and adds the fragment,
 * onDestroy unregisters it, and a finishActivity event closes the screen. currentFragment is the
 * state shared by addFragment and switchFragment: it records which fragment is shown so that the
 * others can be hidden.
 */
package com.elledor.module_practice.newhome;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.constant.HomeStyle;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/practice/home")
public class PracticeHomeActivity extends BaseActivity {
    /**
     * The fragment now visible in the container; null until addFragment first commits one.
     */
    private Fragment currentFragment;

    /**
     * Hides the current fragment and adds or shows frag in one commit, then moves the user-visible
     * hint to the new fragment. A call with the already-current fragment returns without
     * committing. addFragment only reaches this method when currentFragment is already set.
     */
    private void switchFragment(FragmentTransaction ft, Fragment frag, int id, String tag) {
        if (currentFragment == frag) {
            return;
        }

        if (!frag.isAdded()) {
            ft.hide(currentFragment);
            ft.add(id, frag,tag);
            ft.commit();
        } else {
            ft.hide(currentFragment).show(frag).commit();
        }

        currentFragment.setUserVisibleHint(false);
        currentFragment = frag;
        frag.setUserVisibleHint(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_home;
    }

    @Override
    public void initViews() {
        BusFactory.getBus().register(this);

        // Site id 140 selects HomeStyle.QIXIA, and every other site gets HomeStyle.NORMAL.
        Fragment fragment = PracticeNewHomeFragment.newInstance(
                getIntent().getStringExtra("id"),
                getIntent().getStringExtra("title"), false,
                CommonUtils.getInstance().getSiteId() == 140 ? HomeStyle.QIXIA : HomeStyle.NORMAL, false);

        addFragment(fragment, R.id.fragment_layout, "practice");
    }

    @Override
    public void initData() {

    }

    /**
     * Runs on the main thread for each finishActivity event on the shared bus, so the event may be
     * posted from any thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.finishActivity message) {
        if (null != message) {
            finish();
        }
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews; without it the bus would keep holding this
        // destroyed activity.
        BusFactory.getBus().unregister(this);
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the onResume call, which uses the same page name.
        ActionLogUtils.getInstance().onPause(this, "practiceHome");
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onResume(this, "practiceHome");
    }

    /**
     * Reuses a fragment already registered under the tag, such as one restored by the
     * FragmentManager after recreation, in place of the new instance, so the container does not
     * get a second copy.
     */
    public void addFragment(Fragment fragment, int layoutId, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment oldFrag = fm.findFragmentByTag(tag);
        if(oldFrag != null) {
            fragment = oldFrag;
        }

        // There are three cases. An added fragment with nothing current is simply shown. An added
        // fragment while another is current goes through switchFragment. A fresh fragment is
        // added, and the current one is hidden first if it is attached.
        if(fragment.isAdded() && currentFragment == null) {
            transaction.show(fragment).commit();
            currentFragment = fragment;
        } else if(fragment.isAdded()) {
            switchFragment(transaction, fragment, layoutId, tag);
        } else {
            if(currentFragment != null && currentFragment.isAdded()) {
                transaction.hide(currentFragment).add(layoutId, fragment, tag).commit();
            } else {
                transaction.add(layoutId, fragment, tag).commit();
            }
            currentFragment = fragment;
        }
    }
}
