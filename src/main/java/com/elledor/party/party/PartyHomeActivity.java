/*
 * Hosts three tab fragments under a bottom navigation bar, built only after a two-step startup.
 * initViews has PartyHomePresenter log in, onLoginSuccess keeps the login bean and requests user
 * info with its authorization, and showHomeData builds the fragments from both results. A failure
 * either opens a supplement page or puts the loading mask in its error state, whose reload reruns
 * the login. Tabs switch by hiding and showing fragments in one container, with currentIndex
 * tracking the visible one.
 */
package com.elledor.party.party;

import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.party.R;
import com.elledor.party.R2;
import com.elledor.party.party.study.PartyStudyFragment;
import com.elledor.party.party.test.PartyTestFragment;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.party.PartyLoginBean;
import com.elledor.webtv.commonlib.entity.party.PartyUserInfo;
import com.elledor.webtv.commonlib.service.CircleService;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * des:红色党建
 */

@Route(path = "/party/party_building_home",extras = 1)
public class PartyHomeActivity extends BaseActivity implements PartyHomeContract.PartyHomeView {
    @BindView(R2.id.bottom_view)
    public BottomNavigationView bottomView;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    private int currentIndex;
    private PartyHomePresenter presenter;
    /**
     * Null until showHomeData fills it with the study, test and community fragments at indices 0,
     * 1 and 2, the same indices the navigation listener passes. showFragment therefore needs
     * showHomeData to have run first.
     */
    private List<Fragment> fragments;
    /**
     * Set in onLoginSuccess. showHomeData reads its authorization and user name, and the
     * login-before-user-info order guarantees it is set by then.
     */
    public PartyLoginBean loginBean;
    private final int[] tabIds = new int[]{R.id.study,R.id.test,R.id.community};

    @Autowired(name = "/circles/services")
    public CircleService circleService;//社区服务

    @Autowired(name = "position")
    public int position=0;


    @Override
    public int getLayoutId() {
        return R.layout.party_activity_home;
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new PartyHomePresenter(this);
        presenter.login();

    }

    @Override
    public void initData() {
        bottomView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int itemId = item.getItemId();
                if (itemId ==R.id.study) {
                    showFragment(0);
                } else if (itemId  == R.id.test) {
                    showFragment(1);
                } else if (itemId  == R.id.community) {
                    showFragment(2);
                }
                return true;
            }
        });
        View childAt = bottomView.getChildAt(0);
        for (int tabId : tabIds) {
            // Returning true consumes each tab's long press, so the item's default long-press
            // handling never runs.
            childAt.findViewById(tabId).setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button shows loading text during the retry; showLoginError and showHomeData
                // put the retry text back.
                loadMask.setReloadButtonText( "加载中...");
                presenter.login();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves a full-window video from GSYVideoManager and consumes the key.
        // Otherwise the activity finishes and the event still reaches the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (GSYVideoManager.backFromWindowFull(this)) {
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {


    }

    public void close() {
        finish();
    }

    /**
     * Hides the current fragment and shows the chosen one in a single transaction. A fragment is
     * added to R.id.frameLayout on first use, so later switches only toggle visibility. Committing
     * with state loss allowed stops the switch from throwing after state has been saved.
     */
    private void showFragment(int index){
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment toFragment = fragments.get(index);
        Fragment fromFragment = fragments.get(currentIndex);
        currentIndex = index;
        fragmentTransaction.hide(fromFragment);
        if (!toFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(toFragment).commit();
            fragmentTransaction.add(R.id.frameLayout,toFragment);
        }
        fragmentTransaction.show(toFragment);

        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onLoginSuccess(PartyLoginBean loginBean) {
        this.loginBean=loginBean;
        presenter.loadUserInfo(loginBean.getAuthorization());
    }

    @Override
    public void showLoginError(String msg) {
        loadMask.setReloadButtonText( "点击重试~");
        // This is the exact text PartyHomeModel produces for login error code 201. A match opens
        // the supplement page with isEdit false and finishes this activity once that page arrives;
        // other messages go to the error mask.
        if (StringUtils.isNotEmpty(msg)&&msg.equals("请补充资料！")){
            ARouter.getInstance().build("/party/party_supplement").withBoolean("isEdit",false).navigation(this, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    finish();
                }
            });
            showToast(msg);
        }else {
            loadMask.setErrorText(msg);
            loadMask.setStatus(LoadingLayout.Error);
        }

    }

    @Override
    public void showHomeData(PartyUserInfo userInfo) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        fragments = new ArrayList<>();
        fragments.add(PartyStudyFragment.newInstance(loginBean.getAuthorization(),userInfo.getIntegral()));
        fragments.add(PartyTestFragment.newInstance(loginBean.getAuthorization(),loginBean.getUserInfo().getName(),
                userInfo.getBestPassCount(),userInfo.getPkWrongCount(),userInfo.getPkCorrectCount()));
        BaseFragment communityFragment = circleService.getPartyCircleFragment("408");
        fragments.add(communityFragment);
        bottomView.getMenu().getItem(position).setChecked(true);
        // With a nonzero position, tab 0 is added first because currentIndex starts at 0 and the
        // next call hides fragments.get(0). For position 2, showFragment(0) adds tab 0, then
        // showFragment(2) hides it and adds tab 2.
        if (position != 0) {
            showFragment(0);
        }
        showFragment(position);
    }

    @Override
    public void showError(String msg) {
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
    }
}
