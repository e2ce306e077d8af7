/*
 * Shows a screen with a back button, a title and a two-page tab strip, where each page is a
 * ScoopMineFragment. All setup happens in initViews: it picks the title by site, sets the tab
 * padding, attaches the adapter and applies the home theme colours. createPresenter returns null,
 * so the activity has no presenter of its own. On pause it stops any audio or video that is
 * playing and ends the analytics page session that onResume starts.
 */
package com.elledor.webtv.module_broke.scoop.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.utils.config.HomeThemeColorUtil;
import com.elledor.webtv.module_broke.R;
import com.elledor.webtv.module_broke.R2;
import com.elledor.webtv.module_broke.utils.radiobutton.MediaManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
@Route(path = "/broke/scoopMine", extras = 1)
public class ScoopMineActivity extends BaseActivity {
    @BindView(R2.id.back_btn)
    public ImageView backBtn;
    @BindView(R2.id.tabLayout)
    public SlidingTabLayout tabLayout;
    @BindView(R2.id.viewPager)
    public ViewPager viewPager;
    @BindView(R2.id.title)
    public TextView mTitle;


    @Override
    public int getLayoutId() {
        return R.layout.broke_fragment_scoop_mine;
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
       initView();
    }

    private void initView() {
        // site 174 uses a shorter title
        if (CommonUtils.getInstance().getSiteId() == 174){
            mTitle.setText("我的");
        } else {
            mTitle.setText("我的问答");
        }
        backBtn.setOnClickListener(this::onBackClick);
        // set the tab padding through reflection
        try {
            // Looks up the private mTabPadding field on the tab layout's runtime class. If the
            // field is missing or the write fails, the exception is only printed and the layout
            // keeps its default padding.
            Field mTabPadding = tabLayout.getClass().getDeclaredField("mTabPadding");
            mTabPadding.setAccessible(true);
            mTabPadding.set(tabLayout, StringUtils.dp2px(this,15f));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The pager gets its adapter before the tab strip is linked to it, so the strip can read
        // the page count and titles when it builds its tabs.
        viewPager.setAdapter( new ViewPageAdapter(getSupportFragmentManager()));
        tabLayout.setViewPager(viewPager);
        // The selected tab uses the theme colour and unselected tabs use the home tab colour, so
        // the strip follows the app-wide theme.
        tabLayout.setTextSelectColor(HomeThemeColorUtil.getThemeColor());
        tabLayout.setTextUnselectColor(HomeThemeColorUtil.getHomeTabColor());
        tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Holds a fixed list of two pages that is built once, so paging back and forth reuses the same
     * fragment objects.
     */
    public class ViewPageAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragments;

        public ViewPageAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            // Index 0 gets type 0 and index 1 gets type 1, so getItem(i) always returns the
            // fragment that was built with type i.
            fragments = new ArrayList<>(2);
            fragments.add(ScoopMineFragment.newInstance(0));
            fragments.add(ScoopMineFragment.newInstance(1));
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int i) {
            // Every index other than 0 gets the second title; with a count of 2, only index 1
            // reaches that branch.
            if (i == 0){
                return "公开问答";
            } else {
                return "私密问答";
            }
        }
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        // If audio is playing, the player is released and the current button is reset and
        // relabelled with its item's audio duration. This way the button does not show a stale
        // playing state when the user returns.
        MediaManager mediaManager = MediaManager.getInstance();
        if (mediaManager.isPlaying()) {
            mediaManager.release();
            mediaManager.getCurrentButton().reset();
            mediaManager.getCurrentButton().setContent(mediaManager.getCurrentBean().getBrokeNews().getAudioDuration());
        }
        GSYVideoManager.releaseAllVideos();
        super.onPause();
        // This page name matches the one passed to onPageStart in onResume, so the start and end
        // calls pair up as one page session.
        MobclickAgent.onPageEnd("我的内容");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的内容");
        MobclickAgent.onResume(this);
    }
}
