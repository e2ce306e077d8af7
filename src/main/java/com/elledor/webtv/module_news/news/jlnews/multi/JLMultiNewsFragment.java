/*
 * Shows cities as a vertical tab list next to a vertical pager, with one news-item fragment per
 * city. initViews creates the presenter and the empty lists, initData wires the listeners, and
 * lazyLoadData asks for the cities. The presenter then calls showCities or showError. showCities
 * builds the tabs and pages from the same titles list, so tab index and page index match. The tab
 * listener and the page listener keep the two selections in step in both directions.
 */
package com.elledor.webtv.module_news.news.jlnews.multi;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.commonlib.entity.news.JLCityBean;
import com.elledor.webtv.commonlib.utils.vertical.QTabView;
import com.elledor.webtv.commonlib.utils.vertical.TabAdapter;
import com.elledor.webtv.commonlib.utils.vertical.TabView;
import com.elledor.webtv.commonlib.utils.vertical.VerticalTabLayout;
import com.elledor.webtv.commonlib.utils.vertical.VerticalViewPager;
import com.elledor.webtv.module_news.news.jlnews.multi.fragment.JLMultiNewsItemFragment;
import com.elledor.webtv.module_news.news.union.town2.Town2ListPagerAdapter;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class JLMultiNewsFragment extends BaseFragment implements JLMultiNewsContract.JLMultiNewsView {
    @BindView(R2.id.verticalviewpager)
    public VerticalViewPager verticalviewpager;
    @BindView(R2.id.tablayout)
    public VerticalTabLayout tablayout;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    private View rootView;
    /**
     * Pages for the pager, one per city, in the same order as titles.
     */
    private List<Fragment> fragments;
    private JLMultiNewsPresenter presenter;

    private List<String> titles;

    public static JLMultiNewsFragment newInstance() {
        JLMultiNewsFragment fragment = new JLMultiNewsFragment();
        return fragment;
    }

    /**
     * Puts the mask in its loading state and creates the lists that showCities fills later.
     */
    private void initLists() {
        loadMask.setStatus(LoadingLayout.Loading);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
    }

    /**
     * When a tab is tapped, the pager jumps to that page and the tab backgrounds are recoloured.
     */
    private void setListeners() {
        loadMask.setOnReloadListener(v -> onRetryClick(v));

        tablayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                verticalviewpager.setCurrentItem(position);
                // Every index is visited: the selected tab is painted white and all the others get
                // the global background. That way only one tab looks selected.
                for (int i = 0; i < titles.size(); i++) {
                    if (i == position) {
                        tab.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
                    } else {
                        tablayout.getTabAt(i).setBackgroundColor(ContextCompat.getColor(getContext(),R.color.global_background));
                    }
                }
            }

            @Override
            public void onTabReselected(TabView tab, int position) {

            }
        });

        // change tab selection when main viewpager slide.
        verticalviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping the pager moves the tab selection too, so both stay on the same index.
                tablayout.setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * The retry action only starts a new request. The mask leaves its error state when showCities
     * or showError answers.
     */
    private void onRetryClick(View v) {
        // 点击重新加载
        loadMask.setReloadButtonText("加载中...");
        requestCities();
    }

    /**
     * This relies on presenter, which initViews creates.
     */
    private void requestCities() {
        presenter.loadCities();
    }

    @Override
    public void initViews() {
        presenter = new JLMultiNewsPresenter(this);
        initLists();

    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.news_fragment_jlmulti_list, null);

        return rootView;
    }

    @Override
    public void lazyLoadData() {
        requestCities();
    }


    @Override
    public void initData() {
        setListeners();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onUserVisibleResume() {

    }

    @Override
    public void onUserInvisible() {

    }
    public void onInvisible() {

    }

    /**
     * Each city adds one title and one page built from its id. City i therefore maps to both tab i
     * and page i.
     */
    @Override
    public void showCities(List<JLCityBean> dataBeans) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");


        fragments.clear();
        titles.clear();
        for (int i = 0; i < dataBeans.size(); i++) {
            titles.add(dataBeans.get(i).getCity());
            fragments.add(JLMultiNewsItemFragment.newInstance(dataBeans.get(i).getId()));
        }

        MyTabAdapter myTabAdapter = new MyTabAdapter(titles);
        tablayout.setTabAdapter(myTabAdapter);

        // Any exception from colouring the first tab is printed and skipped, so the pager below is
        // still set up.
        try {
            tablayout.getTabAt(0).setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The pager adapter gets the fragments list and the same titles list that the tab adapter
        // uses.
        Town2ListPagerAdapter adapter = new Town2ListPagerAdapter(getChildFragmentManager(), fragments);
        adapter.setData(titles);
        verticalviewpager.setAdapter(adapter);

        // add margins to page and divider to margin.
        int pageMargin = getResources().getDimensionPixelSize(R.dimen.news_pagemargin);
        verticalviewpager.setPageMargin(pageMargin);
        Drawable drawable = new ColorDrawable(ContextCompat.getColor(getContext(),R.color.white));

        verticalviewpager.setPageMarginDrawable(drawable);

        // Pages next to the current one shrink to no less than 75% size and fade to no less than
        // 75% opacity.
        final float MIN_SCALE = 0.75f;
        final float MIN_ALPHA = 0.75f;

        verticalviewpager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                int pageWidth = page.getWidth();
                int pageHeight = page.getHeight();

                // position is the page's offset from the centre, in pages. Anything more than one
                // page away is hidden. For example, at position 0.1 the scale is 0.9 and the alpha
                // is 0.75 + (0.15 / 0.25) × 0.25 = 0.9. From 0.25 outward both stay at 0.75.
                if (position < -1) { // [-Infinity,-1)

                    page.setAlpha(0);

                } else if (position <= 1) { // [-1,1]

                    // This will scale the pager between [MIN_SCALE,1]
                    float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                    // The smaller the zoom ratio, the page at both ends will be
                    // slightly moved toward the center.
                    float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                    float horzMargin = pageWidth * (1 - scaleFactor) / 2;

                    // The offset pulls a shrunk page back toward the centre. For example, with
                    // height 1000, width 500 and scale 0.9, vertMargin is 50 and horzMargin is 25.
                    // At a negative position that gives translationY = 50 − 12.5 = 37.5.
                    if (position < 0) {
                        page.setTranslationY(vertMargin - horzMargin / 2);
                    } else {
                        page.setTranslationY(-vertMargin + horzMargin / 2);
                    }

                    // Scale the page down
                    page.setScaleX(scaleFactor);
                    page.setScaleY(scaleFactor);

                    // Fade the page relative to its size.
                    page.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
                } else { // (1,+Infinity]
                    page.setAlpha(0);
                }
            }

        });

    }

    /**
     * Both failures and empty results land here, showing one message and the retry action.
     */
    @Override
    public void showError() {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setErrorText("暂无内容或获取失败！");

    }


    /**
     * Supplies the vertical tab layout with one text tab per title, with no icon. Its count
     * follows the list it holds.
     */
    public class MyTabAdapter implements TabAdapter {

        public List<String> titles;

        public MyTabAdapter(List<String> titles) {
            this.titles = titles;
        }

        /**
         * Each tab title takes the text at this index and two colours, global_base and
         * global_black_lv1.
         */
        @Override
        public QTabView.TabTitle getTabTitle(int position) {
            return new QTabView.TabTitle.Builder(getContext())
                    .setContent(titles.get(position))
                    .setTextColor(getResources().getColor(R.color.global_base), getResources().getColor(R.color.global_black_lv1))
                    .build();
        }

        @Override
        public QTabView.TabIcon getTabIcon(int position) {
            return null;
        }

        @Override
        public int getTabWeight(int position) {
            return 0;
        }

        @Override
        public int getTabGravity(int position) {
            return 0;
        }

        public void setTitles(List<String> titles) {
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

    }
}
