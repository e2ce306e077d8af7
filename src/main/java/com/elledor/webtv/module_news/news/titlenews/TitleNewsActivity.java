/*
 * Hosts one web-page fragment reached through the "/news/title" route and hands it the title, url,
 * news id, logo and share flag read from the route extras. initViews reads those public fields, so
 * they must be filled before it runs. It then registers for bus events and adds the fragment under
 * the tag "title". The fragment closes this screen by posting a finish event, and activity results
 * are forwarded to the share API. addFragment and switchFragment share only currentFragment.
 */
package com.elledor.webtv.module_news.news.titlenews;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/news/title")
public class TitleNewsActivity extends BaseActivity implements TitleNewsContract.TitleNewsView{
    @Autowired(name = "title")
    public String mTitle;
    @Autowired(name = "url")
    public String mUrl;
    @Autowired(name = "id")
    public String newsId;
    @Autowired(name = "logo")
    public String logo;
    /**
     * When the "hasShare" extra is absent, the injector passes this field's current value as the
     * default, so it stays false.
     */
    @Autowired(name = "hasShare")
    public boolean hasShare;
    /**
     * The fragment shown last. It is null until addFragment first commits one, and switchFragment
     * skips hiding it while it is null.
     */
    private Fragment currentFragment;

    @Override
    public void initData() {

    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // No presenter is kept at activity level; TitleNewsFragment creates its own in its
        // initViews.
        return null;
    }

    //上一个fragment被替换后 切换到新的fragment
    private void switchFragment(FragmentTransaction ft, Fragment fragment, int id, String tag) {
        //如果当前fragment为所要显示的
        if (currentFragment == fragment) {
            // Returning early stops the same fragment from being hidden and shown again, and skips
            // the hint swap below.
            return;
        }
        //隐藏之前的currentFragment
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        //判断是否已添加该fragment
        if (!fragment.isAdded()) {
            //添加新的fragment并设置tag
            ft.add(id, fragment, tag).commit();
        } else {
            //让该fragment在原先的位置展示
            ft.show(fragment).commit();
        }
        // 在进行fragment的切换时，将fragment的Hint状态更新
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(false);
        }
        // The old fragment's hint is cleared before currentFragment moves, so
        // TitleNewsFragment.setUserVisibleHint pauses the outgoing web view and resumes the
        // incoming one.
        currentFragment = fragment;
        fragment.setUserVisibleHint(true);
    }


    @Override
    public int getLayoutId() {
        // This layout must contain the fragment_layout container that initViews adds the fragment
        // into.
        return R.layout.news_activity_news_title;
    }

    @Override
    public void initViews() {
        // Pairs with the unregister call in onDestroy; without it, the finish event posted by the
        // fragment's back button would not close this activity.
        BusFactory.getBus().register(this);
        // If a fragment tagged "title" already exists in the manager, addFragment reuses it and
        // ignores this new instance.
        addFragment(TitleNewsFragment.newInstanceWithShare(mTitle, mUrl, newsId, logo, hasShare), R.id.fragment_layout, "title");
    }

    /**
     * Runs on the main thread, as the subscription mode requires, so finish is called there; any
     * finishActivity event posted while registered closes this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(Event.finishActivity object) {
        if (object != null) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets share flows started from the fragment receive their results here.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on API 23 and above, where a light status bar with dark icons is available; older
        // versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            //允许窗口绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.WHITE);
            //设置状态栏为浅色模式(深色图标)
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusFactory.getBus().unregister(this);
    }

    public void addFragment(Fragment fragment, int id, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Looking the fragment up by tag lets an already-added one be reused instead of adding a
        // second copy to the same container.
        Fragment tempFragment = fm.findFragmentByTag(tag);
        if (tempFragment == null) {
            tempFragment = fragment;
        }
        // 如果fragment已添加过, 则切换显示
        // 此处采用hide+add的方式切换隐藏和显示两个fragment
        if (tempFragment.isAdded()) {
            // An added fragment only needs to be brought into view, and switchFragment also moves
            // currentFragment.
            switchFragment(ft, tempFragment, id, tag);

        } else {
            // 先隐藏当前fragment
            if (currentFragment != null && currentFragment.isAdded()) {
                // The previous fragment is hidden only when one exists and is still attached.
                ft.hide(currentFragment).add(id, tempFragment, tag).commit();
            } else {
                // This is the first fragment, so there is nothing to hide.
                ft.add(id, tempFragment, tag).commit();
            }
            // Unlike switchFragment, this path changes no visibility hints.
            currentFragment = tempFragment;
        }
    }
    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
    }
}
