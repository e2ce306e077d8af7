/*
 * Loads the unions below a parent id and shows them as vertical tabs, one tab per direct child of
 * that parent, each paging to a grid of that child's own children. initViews creates the presenter
 * and the empty lists and puts the loading mask into its loading state. lazyLoadData then asks the
 * presenter to load, and the presenter calls back showUnions or one of the message methods.
 * showUnions groups the flat list and rebuilds the tab and pager adapters, while the listeners set
 * in initData keep the selected tab and the page in step, and the mask's retry button reloads
 * through the same path.
 */
package com.elledor.webtv.module_news.news.union.town2;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.commonlib.entity.news.UnionBean;
import com.elledor.webtv.commonlib.utils.vertical.QTabView;
import com.elledor.webtv.commonlib.utils.vertical.TabAdapter;
import com.elledor.webtv.commonlib.utils.vertical.TabView;
import com.elledor.webtv.commonlib.utils.vertical.VerticalTabLayout;
import com.elledor.webtv.commonlib.utils.vertical.VerticalViewPager;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Town2ListMainFragment extends BaseFragment implements Town2ListContract.Town2ListView {
    @BindView(R2.id.tablayout)
    public VerticalTabLayout tablayout;
    @BindView(R2.id.verticalviewpager)
    public VerticalViewPager verticalViewPager;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    /**
     * Each successful load replaces this list wholesale; tabTitles and fragments are refilled in
     * place and shared with the adapters built from them.
     */
    private List<UnionBean> unionBeans;
    private List<Fragment> fragments;
    private List<String> tabTitles;
    private Town2ListPagerAdapter pagerAdapter;
    /**
     * The id whose direct children become tabs; grouping compares it with each union's parentid.
     */
    private String parentId;
    private Town2ListPresenter presenter;
    private View rootView;

    @Override
    public void initViews() {
        presenter = new Town2ListPresenter(this);
        setupViews();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.news_fragment_town2_list_main, null);
        return rootView;
    }

    @Override
    public void lazyLoadData() {
        // Needs the presenter created in initViews.
        presenter.loadUnions(parentId);
    }

    @Override
    public void initData() {
        setListeners();
    }

    @Override
    public void showUnions(List<UnionBean> unionBeans) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        this.unionBeans = unionBeans;
        // Clearing before regrouping makes a reload replace the tabs instead of adding to them.
        tabTitles.clear();
        fragments.clear();

        Map<UnionBean, List<UnionBean>> mapResult = groupByParent(this.unionBeans);
        // A null map means grouping threw, so the mask switches to the error state right after
        // being set to success.
        if (mapResult == null) {
            showError("解析异常，加载失败！");
            return;
        }
        //对map循环
        for (Map.Entry<UnionBean, List<UnionBean>> entry : mapResult.entrySet()) {
            // The map keeps the order of the input list, so tabs appear in the order the parents
            // arrive; each tab's page gets that parent's children, possibly none.
            tabTitles.add(entry.getKey().getName());
            fragments.add(Town2ListFragment.newInstance(entry.getValue()));
        }

        //tablayout
        MyTabAdapter tabAdapter = new MyTabAdapter(tabTitles);
        tablayout.setTabAdapter(tabAdapter);
        //默认选中第一项
        try {
            // Highlights the first tab by hand; any exception, as when there are no tabs, is
            // ignored and leaves the tab unhighlighted.
            tablayout.getTabAt(0).setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
        } catch (Exception e) {

        }
        //viewpage
        pagerAdapter = new Town2ListPagerAdapter(getChildFragmentManager(), fragments);
        pagerAdapter.setData(tabTitles);
        verticalViewPager.setAdapter(pagerAdapter);
        verticalViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.news_pagemargin));
        verticalViewPager.setPageMarginDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.white)));
        verticalViewPager.setPageTransformer(true, new ViewPager.PageTransformer() {

            public void transformPage(View view, float position) {
                int pageWidth = view.getWidth();
                int pageHeight = view.getHeight();
                // Position is the page's offset from the centre in page units: a page more than
                // one page away on either side is hidden, and a page within one page shrinks and
                // fades toward MIN_SCALE and MIN_ALPHA.
                if (position < -1) {
                    view.setAlpha(0);
                } else if (position <= 1) {
                    // Example: at position 0.1 the scale is 0.9 and alpha is 0.75 + (0.9 - 0.75) /
                    // 0.25 * 0.25 = 0.9; from position 0.25 outward, both stay at 0.75.
                    float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                    float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                    float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                    // Pages before and after the current one get shifts of opposite sign; the size
                    // of the shift is the height scaled away minus half the width scaled away.
                    if (position < 0) {
                        view.setTranslationY(vertMargin - horzMargin / 2);
                    } else {
                        view.setTranslationY(-vertMargin + horzMargin / 2);
                    }
                    view.setScaleX(scaleFactor);
                    view.setScaleY(scaleFactor);
                    view.setAlpha(MIN_ALPHA +
                            (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
                } else {
                    view.setAlpha(0);
                }
            }


        });

    }


    /**
     * Groups the flat list into parents and children: each union whose parentid equals parentId
     * becomes a key, and its value lists every union whose parentid equals that key's id. Example
     * with parentId 5: A(id 7, parent 5), B(id 8, parent 7) and C(id 9, parent 5) give A to [B]
     * and C to []. The scan is quadratic in the list size.
     */
    private Map<UnionBean, List<UnionBean>> groupByParent(List<UnionBean> unions) {
        LinkedHashMap<UnionBean, List<UnionBean>> linkedHashMap = new LinkedHashMap<>();
        // Any exception, such as one from a union with a null parentid, makes the whole result
        // null instead of a partial map.
        try {
            for (int i = 0; i < unions.size(); i++) {
                if (unions.get(i).getParentid().equals(parentId)) {
                    List<UnionBean> childUnion = new ArrayList<>();
                    for (int j = 0; j < unions.size(); j++) {
                        if (unions.get(j).getParentid().equals(unions.get(i).getId())) {
                            childUnion.add(unions.get(j));
                        }
                    }
                    linkedHashMap.put(unions.get(i), childUnion);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return linkedHashMap;
    }

    @Override
    public void showWarning(String msg) {
        // A warning uses the mask's no-network state; the retry text is reset here because
        // onReload changes it to a loading label.
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setNoNetworkText(msg);
    }

    @Override
    public void showEmpty(String msg) {
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setEmptyText(msg);
    }

    @Override
    public void showError(String msg) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setErrorText(msg);
    }


    /**
     * Takes tab titles from the shared tabTitles list, so the tab count follows that list's size.
     */
    public class MyTabAdapter implements TabAdapter {
        public List<String> titles;

        public MyTabAdapter(List<String> titles) {
            this.titles = titles;
        }

        public void setTitles(List<String> titles) {
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public int getTabWeight(int position) {
            return 0;
        }

        @Override
        public QTabView.TabTitle getTabTitle(int position) {
            // The title text comes from the list entry at the position, and two color resources
            // are passed to the builder.
            return new QTabView.TabTitle.Builder(getActivity())
                    .setContent(titles.get(position))
                    .setTextColor(getResources().getColor(R.color.global_base), getResources().getColor(R.color.global_black_lv1))
                    .build();
        }

        @Override
        public QTabView.TabIcon getTabIcon(int position) {
            return null;
        }


        @Override
        public int getTabGravity(int position) {
            return 0;
        }
    }

    /**
     * Must run before showUnions, which clears and refills these lists.
     */
    private void setupViews() {
        loadMask.setStatus(LoadingLayout.Loading);
        unionBeans = new ArrayList<>();
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    private static final float MIN_SCALE = 0.75f;
    private static final float MIN_ALPHA = 0.75f;

    /**
     * parentId is stored both directly and in arguments, so onCreate can restore it if the system
     * recreates the fragment.
     */
    public static Town2ListMainFragment newInstance(String parentId) {
        Town2ListMainFragment fragment = new Town2ListMainFragment();
        Bundle args = new Bundle();
        args.putString("parentId", parentId);
        fragment.setArguments(args);
        fragment.setParentId(parentId);
        return fragment;
    }

    private void setListeners() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //重新加载数据
                loadMask.setReloadButtonText("加载中...");
                presenter.loadUnions(parentId);
            }
        });

        tablayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {

            public void onTabSelected(TabView tab, int position) {
                verticalViewPager.setCurrentItem(position);
                // Paints the chosen tab white and every other tab in the background color, so
                // exactly one tab looks selected.
                for (int i = 0; i < tabTitles.size(); i++) {
                    if (i == position) {
                        tab.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                    } else {
                        tablayout.getTabAt(i).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.global_background));
                    }
                }
            }

            public void onTabReselected(TabView tab, int position) {

            }

        });


        // Swiping the pager selects the matching tab, which keeps the strip in step with the page.
        verticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageSelected(int position) {
                tablayout.setTabSelected(position);
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the arguments are the only source of parentId.
        if (getArguments() != null) {
            parentId = getArguments().getString("parentId");
        }
    }

    private void setParentId(String parentId) {
        this.parentId = parentId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Returns the view made by createContentView in the base class, which binds it.
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
    public void onUserVisible() {

    }

    @Override
    public void onUserVisibleResume() {

    }

    @Override
    public void onUserInvisible() {

    }
}
