/*
 * Shows a vertical tab strip paired with a vertical pager, with one page per practice position.
 * initViews creates the presenter and starts loading the list for streetId, and the presenter
 * calls back showList or showError. showList builds the tab titles and the page fragments in the
 * same order: first from the menu bean's additional entries, then from the loaded list. It then
 * installs both adapters. Listeners registered in initData keep the tab strip and the pager on the
 * same index and recolour the selected tab.
 */
package com.elledor.module_practice.substreet;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.module_practice.common.Town2ListPagerAdapter;
import com.elledor.module_practice.substreet.fragment.SubStreetFragment;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.commonlib.entity.civilized.PracticeHomeMenuBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.vertical.QTabView;
import com.elledor.webtv.commonlib.utils.vertical.TabAdapter;
import com.elledor.webtv.commonlib.utils.vertical.TabView;
import com.elledor.webtv.commonlib.utils.vertical.VerticalTabLayout;
import com.elledor.webtv.commonlib.utils.vertical.VerticalViewPager;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SubStreetMainFragment extends BaseFragment
        implements SubStreetMainContract.SubStreetMainView {
    @BindView(R2.id.tablayout)
    public VerticalTabLayout tablayout;
    @BindView(R2.id.verticalviewpager)
    public VerticalViewPager verticalViewPager;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    /**
     * These fields are filled through the setters by newInstance, and from its arguments when the
     * fragment is recreated. streetId is used both as the list query id and as the id passed to
     * search.
     */
    private String streetId;
    private int status;
    private String volId;
    private PracticeHomeMenuBean menuBean;
    private SubStreetMainPresenter presenter;
    /**
     * Titles in tab order. This stays null until showList runs, and the tab listener reads it.
     */
    private List<String> tabTitles;
    /**
     * Lower bounds for the page transformer: a page is never scaled below 0.75, and at that scale
     * its alpha is 0.75.
     */
    private static final float minScale = 0.75f;
    private static final float minAlpha = 0.75f;

    public static SubStreetMainFragment newInstance(String streetId,int status,String volId,PracticeHomeMenuBean menuBean) {
        SubStreetMainFragment subStreetMainFragment = new SubStreetMainFragment();
        Bundle args = new Bundle();
        args.putString("streetId", streetId);
        args.putInt("status", status);
        args.putString("volId", volId);
        args.putSerializable("menuBean", menuBean);
        subStreetMainFragment.setArguments(args);
        subStreetMainFragment.setStreetId(streetId);
        subStreetMainFragment.setStatus(status);
        subStreetMainFragment.setVolId(volId);
        subStreetMainFragment.setMenuBean(menuBean);
        return subStreetMainFragment;
    }


    @Override
    public void initViews() {
        // The presenter must exist before loadList is called; it builds its own model.
        presenter = new SubStreetMainPresenter(this);
        if (getArguments() != null) {
            streetId = getArguments().getString("streetId");
            status = getArguments().getInt("status");
            volId = getArguments().getString("volId");
            menuBean = (PracticeHomeMenuBean) getArguments().getSerializable("menuBean");
        }
        // 加载中
        loadMask.setStatus(LoadingLayout.Loading);
        presenter.loadList(streetId);
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.practice_fragment_substreet_main,null);
    }

    @Override
    public void initData() {
        // 重新加载
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadMask.setReloadButtonText("加载中...");
                presenter.loadList(streetId);
            }
        });
        // 分类tablayout
        tablayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                // Selecting a tab moves the pager and then recolours every tab. The chosen tab
                // gets global_base and the rest get white, so exactly one tab carries the
                // highlight.
                verticalViewPager.setCurrentItem(position);
                for (int i = 0; i < tabTitles.size(); i++) {
                    if (i == position) {
                        Context context = getContext();
                        Objects.requireNonNull(context);
                        tab.setBackgroundColor(ContextCompat.getColor(context, R.color.global_base));
                    } else {
                        FrameLayout qTabView = tablayout.getTabAt(i);
                        Context context = getContext();
                        Objects.requireNonNull(context);
                        qTabView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                    }
                }
            }

            @Override
            public void onTabReselected(TabView tab, int position) {

            }
        });
        verticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Paging by swipe selects the matching tab, which keeps both widgets on the same
                // index.
                tablayout.setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Static accessors that read the given fragment's fields. getTabTitles returns the raw list,
     * which is null before showList.
     */
    public static String getStreetId(SubStreetMainFragment subStreetMainFragment) {
        return subStreetMainFragment.streetId;
    }

    public static SubStreetMainPresenter getPresenter(SubStreetMainFragment subStreetMainFragment) {
        return subStreetMainFragment.presenter;
    }

    public static List getTabTitles(SubStreetMainFragment subStreetMainFragment) {
        return subStreetMainFragment.tabTitles;
    }

    public void setMenuBean(PracticeHomeMenuBean menuBean) {
        this.menuBean = menuBean;
    }

    public void setStreetId(String streetId) {
        this.streetId = streetId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVolId(String volId) {
        this.volId = volId;
    }

    @Override
    public void showList(List<PracticeListBean> list) {
        // 加载成功
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        tabTitles = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        // This method is only reached with a non-empty list, because the model reports an empty
        // result through showError. So the additional tabs appear only when the list load
        // succeeds. Each additional entry becomes a tab whose page uses streetId with type "2" for
        // style 企业服务站列表, "3" for 实践中心 and "1" for any other style.
        if (menuBean != null && menuBean.getAdditional() != null && menuBean.getAdditional().size() > 0) {
            for (int i = 0; i < menuBean.getAdditional().size(); i++) {
                PracticeHomeMenuBean.Additional additional = menuBean.getAdditional().get(i);
                tabTitles.add(additional.getTitle());
                if(additional.getStyleName().equals("企业服务站列表")){
                    fragmentList.add(SubStreetFragment.newInstance(volId,status,streetId,"2"));
                } else if (additional.getStyleName().equals("实践中心")){
                    fragmentList.add(SubStreetFragment.newInstance(volId,status,streetId,"3"));
                } else {
                    fragmentList.add(SubStreetFragment.newInstance(volId,status,streetId,"1"));
                }
            }
        }
        // Loaded entries follow the additional ones, each using its own id and type "1". For
        // example, two additional entries and three loaded items give five tabs: indexes 0–1 for
        // the additional entries and 2–4 for the items, with titles and pages at matching indexes.
        for (int i = 0; i < list.size(); i++) {
            tabTitles.add(list.get(i).getName());
            fragmentList.add(SubStreetFragment.newInstance(volId,status, list.get(i).getId()+"","1"));
        }
        // The adapter holds this tabTitles list itself, not a copy.
        MyTabAdapter tabAdapter = new MyTabAdapter(tabTitles);
        // Set the adapter
        tablayout.setTabAdapter(tabAdapter);
        // The first tab is highlighted by hand because no selection has fired yet. A failure here
        // is only printed, so the pager is still set up.
        try {
            FrameLayout qTabView = tablayout.getTabAt(0);
            Context context = getContext();
            Objects.requireNonNull(context);
            qTabView.setBackgroundColor(ContextCompat.getColor(context, R.color.global_base));
        }catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < tabTitles.size(); i++) {
            FrameLayout qtabView = tablayout.getTabAt(i);
            // The padding is in pixels: 100 above and 100 below each tab's content.
            qtabView.setPadding(0,100,0, 100);
        }
        // Uses the child fragment manager because the pages live inside this fragment.
        Town2ListPagerAdapter verticalAdapter = new Town2ListPagerAdapter(getChildFragmentManager(), fragmentList);
        verticalAdapter.setData(tabTitles);
        verticalViewPager.setAdapter(verticalAdapter);
        verticalViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.practice_pagemargin));
        verticalViewPager.setPageMarginDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.white)));
        // Pages outside [-1, 1] are made fully transparent. Within that range, scale is 1 -
        // |position| clamped to at least 0.75, and alpha rises linearly from 0.75 at scale 0.75 to
        // 1 at scale 1. Example at position 0.2 on a 500x1000 page: scale 0.8, vertMargin 100,
        // horzMargin 50, translationY -75 (it would be +75 at -0.2), and alpha 0.75 +
        // 0.05/0.25*0.25 = 0.8.
        verticalViewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                int width = page.getWidth();
                int height = page.getHeight();
                if (position < -1) {
                    page.setAlpha(0);
                } else if (position <= 1) {
                    float scale = Math.max(minScale, 1 - Math.abs(position));
                    float vertMargin = height * (1 - scale) / 2;
                    float horzMargin = width * (1 - scale) / 2;
                    if (position < 0) {
                        page.setTranslationY((vertMargin - horzMargin / 2));
                    } else {
                        page.setTranslationY(-vertMargin + horzMargin / 2);
                    }
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                    float alpha = minAlpha +
                            (scale - minScale) / (1 - minScale) * (1 - minAlpha);
                    page.setAlpha(alpha);
                } else { // (1,+Infinity]
                    page.setAlpha(0);
                }
            }
        });
    }

    /**
     * Supplies one text title per entry in titles. Icon, weight and gravity return a fixed null or
     * 0 for every position.
     */
    public class MyTabAdapter implements TabAdapter {
        public List<String> titles;

        public MyTabAdapter(List<String> titles) {
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public QTabView.TabTitle getTabTitle(int position) {
            // Passes two colours, white and global_black_lv1, to setTextColor. The tab background
            // is set separately by the listeners and by showList.
            return new QTabView.TabTitle.Builder(getActivity())
                    .setContent(titles.get(position))
                    .setTextColor(getResources().getColor(R.color.white), getResources().getColor(R.color.global_black_lv1))
                    .build();
        }

        @Override
        public QTabView.TabIcon getTabIcon(int position) {
            return null;
        }

        @Override
        public int getTabWeight(int i) {
            return 0;
        }

        @Override
        public int getTabGravity(int i) {
            return 0;
        }

        public void setTitles(List<String> titles) {
            this.titles = titles;
        }
    }


    @Override
    public void onUserVisibleResume() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void showError(String error) {
        // 加载失败
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // Network state is checked first, so an offline device always gets the network message
        // whatever error arrived. Otherwise, a message containing 暂无 gets the empty_content image;
        // the model sends that text for empty results and for code 202. Any other message gets
        // error_content. In both of these cases the message itself is passed to z.
        if (!NetUtil.isNetworkAvailable(getContext())) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (error.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(error);
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(error);
        }
    }

    public void onRetry() {

    }

    @Override
    public void lazyLoadData() {

    }

    @OnClick(R2.id.search_txt)
    public void onViewClicked() {
        // The search screen receives this street's id under the "id" key.
        Bundle bundle = new Bundle();
        bundle.putString("id",streetId);
        RouterManager.navigate("/practice/practice_search",bundle);
    }
}
