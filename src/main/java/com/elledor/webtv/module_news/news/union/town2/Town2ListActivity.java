/*
 * Shows a two-level list of sections in a vertical tab layout beside a vertical pager. On start it
 * asks the presenter to load unions for sectionId. The presenter answers through showUnions or one
 * of the error, warning and empty callbacks. showUnions groups the flat list by parent id: each
 * direct child of sectionId becomes a tab titled with its name, plus a Town2ListFragment holding
 * that child's own children. Tab selection and page selection drive each other through the two
 * listeners, and loadMask shows the load state and offers a reload that repeats the request.
 */
package com.elledor.webtv.module_news.news.union.town2;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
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

@Route(path = "/news/union_town2")
public class Town2ListActivity extends BaseActivity implements Town2ListContract.Town2ListView {
    /**
     * Used both as the argument of every load request and as the parent id that picks which unions
     * become tabs.
     */
    @Autowired(name = "id")
    public String sectionId;
    @Autowired(name = "title")
    public String name;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    /**
     * Replaced wholesale by showUnions with the list the presenter delivers.
     */
    private List<UnionBean> unionBeans;
    /**
     * Index-aligned with fragments: tab i shows tabTitles.get(i) and pages to fragments.get(i).
     * The tab adapter holds this same list object.
     */
    private List<String> tabTitles;
    private List<Fragment> fragments;
    private Town2ListPresenter presenter;
    @BindView(R2.id.back_btn)
    public ImageView backBtn;
    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.tablayout)
    public VerticalTabLayout tablayout;
    @BindView(R2.id.verticalviewpager)
    public VerticalViewPager verticalViewPager;
    private Town2ListPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.news_activity_union_town2;
    }

    @Override
    public void initViews() {
        // initView must run before any showUnions call, because showUnions clears tabTitles and
        // fragments, which only initView creates.
        presenter = new Town2ListPresenter(this);
        initView();
        setListeners();
        presenter.loadUnions(sectionId);
    }

    @Override
    public void initData() {
        // Repeats the listener registration and the load request also made in initViews.
        setListeners();
        presenter.loadUnions(sectionId);
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        unionBeans = new ArrayList<>();
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();

        title.setText(name);
    }

    private void setListeners() {
        // A tap on the mask's reload button runs loadData, which requests the unions again.
        loadMask.setOnReloadListener(this::loadData);
        tablayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabView tab, int position) {
                // Moves the pager to match the tab, then paints the chosen tab white and every
                // other tab with the global background colour.
                verticalViewPager.setCurrentItem(position);
                for (int i = 0; i < tabTitles.size(); i++) {
                    if (i == position) {
                        tab.setBackgroundColor(ContextCompat.getColor(Town2ListActivity.this, R.color.white));
                    } else {
                        tablayout.getTabAt(i).setBackgroundColor(ContextCompat.getColor(Town2ListActivity.this, R.color.global_background));
                    }
                }
            }

            @Override
            public void onTabReselected(TabView tab, int position) {

            }
        });
        verticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the tab column in step when the user swipes the pager instead of tapping a
                // tab.
                tablayout.setTabSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        backBtn.setOnClickListener(this::onBackClick);
    }

    private void loadData(View view) {
        // Changes the reload button caption while the request runs. Each result callback sets it
        // back to its normal text.
        loadMask.setReloadButtonText("\u52a0\u8f7d\u4e2d...");
        presenter.loadUnions(sectionId);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void showUnions(List<UnionBean> unions) {
        // Marks the mask as successful before parsing, so a parse failure below switches it to the
        // error state through showError.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("\u70b9\u51fb\u91cd\u8bd5~");
        this.unionBeans = unions;
        tabTitles.clear();
        fragments.clear();
        // A null map means groupByParent hit an exception, so no tabs or pages are built.
        Map<UnionBean, List<UnionBean>> map = groupByParent(unionBeans);
        if (map == null) {
            showError("\u89e3\u6790\u5f02\u5e38\uff0c\u52a0\u8f7d\u5931\u8d25\uff01");
            return;
        }
        // Each top-level union adds one title and one fragment, in the map's insertion order, so
        // titles and pages stay aligned by index.
        for (Map.Entry<UnionBean, List<UnionBean>> entry : map.entrySet()) {
            tabTitles.add(entry.getKey().getName());
            fragments.add(Town2ListFragment.newInstance(entry.getValue()));
        }
        tablayout.setTabAdapter(new MyTabAdapter(tabTitles));
        // Any exception from painting the first tab, for example when there are no tabs, is
        // ignored so the pager below is still set up.
        try {
            tablayout.getTabAt(0).setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        } catch (Exception e) {
        }
        // A new adapter is built on every showUnions call over the freshly refilled fragments
        // list.
        pagerAdapter = new Town2ListPagerAdapter(getSupportFragmentManager(), fragments);
        pagerAdapter.setData(tabTitles);
        verticalViewPager.setAdapter(pagerAdapter);
        verticalViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.news_pagemargin));
        verticalViewPager.setPageMarginDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.white)));
        verticalViewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                int pageWidth = page.getWidth();
                int pageHeight = page.getHeight();
                if (position < -1) { // [-Infinity,-1) // This page is way off-screen above.
                    page.setAlpha(0);
                } else if (position <= 1) { // [-1,1]
                    // Modify the default slide transition to shrink the page as well
                    float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                    // For position 0.1: scaleFactor is 0.9, so vertMargin is 5% of the height and
                    // horzMargin is 5% of the width. The page then moves up by vertMargin minus
                    // half of horzMargin.
                    float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                    float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                    if (position < 0) {
                        page.setTranslationY(vertMargin - horzMargin / 2);
                    } else {
                        page.setTranslationY(-vertMargin + horzMargin / 2);
                    }
                    // Scale the page down (between MIN_SCALE and 1)
                    page.setScaleX(scaleFactor);
                    page.setScaleY(scaleFactor);
                    // Fade the page relative to its size.
                    page.setAlpha(MIN_ALPHA +
                            (scaleFactor - MIN_SCALE) /
                                    (1 - MIN_SCALE) * (1 - MIN_ALPHA));
                } else { // (1,+Infinity]
                    // This page is way off-screen below.
                    page.setAlpha(0);
                }
            }
        });
    }

    /**
     * Lower bounds used by the page transformer: a page in the [-1,1] range never shrinks below
     * 75% or fades below 75% opacity.
     */
    private static final float MIN_SCALE = 0.75f;
    private static final float MIN_ALPHA = 0.75f;

    /**
     * Supplies the vertical tab layout with text-only tabs built from a title list. The icon is
     * null, and weight and gravity are 0 for every tab.
     */
    public class MyTabAdapter implements TabAdapter {
        public List<String> titles;

        public MyTabAdapter(List<String> titles) {
            // Keeps a reference rather than a copy, so later changes to the passed list show up in
            // getCount and getTabTitle.
            this.titles = titles;
        }

        public void updateTitles(List<String> titles) {
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public QTabView.TabTitle getTabTitle(int position) {
            // Each tab title uses the global_base and global_black_lv1 colours, and the content
            // comes from the title at the same index.
            return new QTabView.TabTitle.Builder(Town2ListActivity.this)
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
    }

    /**
     * Builds an insertion-ordered map from each union whose parentid equals sectionId to the
     * unions whose parentid equals that union's id. For example, with sectionId "5" and A(id 10,
     * parent 5), B(id 11, parent 10), C(id 12, parent 5), the result is {A:[B], C:[]}. The scan is
     * quadratic in the list size. Any exception, such as a null list or a null parentid, returns
     * null instead of a partial map.
     */
    private Map<UnionBean, List<UnionBean>> groupByParent(List<UnionBean> unions) {
        Map<UnionBean, List<UnionBean>> listMap = new LinkedHashMap<>();
        try {
            for (int i = 0; i < unions.size(); i++) {
                if (unions.get(i).getParentid().equals(sectionId)) {
                    List<UnionBean> childList = new ArrayList<>();
                    for (int j = 0; j < unions.size(); j++) {
                        if (unions.get(j).getParentid().equals(unions.get(i).getId())) {
                            childList.add(unions.get(j));
                        }
                    }
                    listMap.put(unions.get(i), childList);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return listMap;
    }

    //显示错误
    @Override
    public void showError(String message) {
        // Each of these three state setters also resets the reload caption that loadData changed.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("\u70b9\u51fb\u91cd\u8bd5~");
        loadMask.setErrorText(message);
    }

    //显示警告
    @Override
    public void showWarning(String message) {
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("\u70b9\u51fb\u91cd\u8bd5~");
        loadMask.setNoNetworkText(message);
    }

    //显示空
    @Override
    public void showEmpty(String message) {
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("\u70b9\u51fb\u91cd\u8bd5~");
        loadMask.setEmptyText(message);
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        // Ignores the passed ImmersionBar and applies the base class's own initImmersionBar setup.
        initImmersionBar();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
