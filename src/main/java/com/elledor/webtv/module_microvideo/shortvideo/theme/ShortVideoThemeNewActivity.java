/*
 * Routed screen that loads the themes for the actId in its intent and shows them as swipeable
 * tabs. initViews reads actId and title, sets up the toolbar and starts loading, while initData
 * only hooks up the retry action. When themes arrive, showThemes builds a leading all page plus
 * one page per theme. It hands them to the nested Adapter, which serves pages and titles by the
 * same index.
 */
package com.elledor.webtv.module_microvideo.shortvideo.theme;

import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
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
import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoThemeBean;
import com.elledor.webtv.module_microvideo.R;
import com.elledor.webtv.module_microvideo.R2;
import com.elledor.webtv.module_microvideo.shortvideo.theme.fragment.ShortVideoThemeNewFragment;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/micro/themeNew")
public class ShortVideoThemeNewActivity extends BaseActivity implements ShortVideoThemeContract.ShortVideoThemeView {
    @BindView(R2.id.toolbar)
    public Toolbar toolbar;
    @BindView(R2.id.tab_layout)
    public SlidingTabLayout tabLayout;
    @BindView(R2.id.view_pager)
    public ViewPager viewPager;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    private ShortVideoThemePresenter presenter;
    private String actId;

    @Override
    public int getLayoutId() {
        return R.layout.micro_activity_short_video_theme_new;
    }

    @Override
    public void initViews() {
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new ShortVideoThemePresenter(this);
        // actId comes from the intent extra; if the extra is absent it is null and is still passed
        // to the load.
        actId = getIntent().getStringExtra("actId");
        String title = getIntent().getStringExtra("title");
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        presenter.loadThemes(actId);
    }

    @Override
    public void initData() {
        loadMask.setOnReloadListener(this::onRetryClicked);
    }

    @Override
    public void showError(String msg) {
        loadMask.setReloadButtonText("点击重试~");
        // Uses the same message-to-image rules as the list fragment, but has no refresh layout to
        // end.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
        if (msg.contains("网络")){
            loadMask.setErrorImage(R.drawable.error_network);
        } else if (msg.contains("暂无")){
            loadMask.setErrorImage(R.drawable.empty_content);
        }else {
            loadMask.setErrorImage(R.drawable.error_content);
        }
    }

    @Override
    public void showThemes(List<ShortVideoThemeBean> list) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        List<String> titles = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        // Page 0 is the 全部 tab, built with actId for both ids and the flag true. Theme i then sits
        // at index i+1 in both lists, so three themes give four pages.
        titles.add("全部");
        fragmentList.add(ShortVideoThemeNewFragment.newInstance(actId, actId, true));
        for (int i = 0; i < list.size(); i++) {
            titles.add(list.get(i).getName());
            fragmentList.add(ShortVideoThemeNewFragment.newInstance(""+list.get(i).getId(), actId, false));
        }
        // Each successful load installs a fresh adapter with new fragments instead of updating the
        // old one.
        viewPager.setAdapter(new Adapter(getSupportFragmentManager(), fragmentList, titles));
        tabLayout.setViewPager(viewPager);
    }

    private void onRetryClicked(View view) {
        loadMask.setReloadButtonText("加载中...");
        presenter.loadThemes(actId);
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes the screen; other items go to the default handling.
        if(item.getItemId() == android.R.id.home){
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Serves fixed lists. getCount follows fragments, so titles must be at least as long, or
     * getPageTitle throws for the extra positions.
     */
    public static class Adapter extends FragmentPagerAdapter{

        private List<Fragment> fragments;
        private List<String> titles;

        public Adapter(@NonNull FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
