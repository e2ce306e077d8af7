/*
 * Shows a tab strip and pager for one menu, filled from the menu's sections. initViews creates the
 * presenter and initData then calls it, so that order is required. On success the first tab, "首页",
 * hosts a LuckDrawFragment given every section id joined by commas, and it is followed by one
 * NewListFragment per section. An empty result builds only the home tab and hides the tab bar.
 * Failures set the loading layout to an error state whose reload button retries the request. The
 * share button asks for storage permission before opening the share popup.
 */
package com.elledor.webtv.module_news.luckydraw;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.SectionBean;
import com.elledor.webtv.commonlib.utils.MShareBoard;
import com.elledor.webtv.commonlib.utils.config.HomeThemeColorUtil;
import com.elledor.webtv.commonlib.utils.inter.HomeActivityInterface;
import com.elledor.webtv.module_news.luckydraw.fragment.LuckDrawFragment;
import com.elledor.webtv.module_news.news.newslist.NewListFragment;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 功能：默认新闻页
 */
public class LuckDrawHomeFragment extends BaseFragment implements LuckDrawContract.LuckDrawView {
    @BindView(3378)
    public SlidingTabLayout mTabLayout;
    @BindView(3422)
    public TextView mTitle;
    @BindView(3524)
    public ViewPager mViewPager;
    @BindView(2687)
    public ImageView back;
    @BindView(3316)
    public ImageView shareBtn;
    @BindView(3087)
    public LoadingLayout loadMask;
    @BindView(3098)
    public RelativeLayout luck_title;
    /**
     * Null until initViews runs.
     */
    private LuckDrawPresenter presenter;
    private List<SectionBean> sections;
    /**
     * fragments and tabTitles are parallel lists with the home page at index 0; the adapter's page
     * count comes from tabTitles, so both must stay the same length.
     */
    private List<Fragment> fragments;
    private String title;
    private String menuId;
    private LuckDrawPageAdapter pagerAdapter;
    private List<String> tabTitles;
    /**
     * Holds the section ids joined by commas, for example "5,7".
     */
    private StringBuilder sectionIds;
    private View rootView;
    /**
     * newInstance or the setter is the only way this is set, so it is null after the system
     * recreates the fragment; it is passed on to every LuckDrawFragment.
     */
    public HomeActivityInterface activityInterface;

    /**
     * Menu id and title are also kept in arguments, so onCreate restores them if the system
     * recreates the fragment; the activity interface cannot be kept there.
     */
    public static LuckDrawHomeFragment newInstance(String menuId, String title, HomeActivityInterface activityInterface) {
        LuckDrawHomeFragment instance = new LuckDrawHomeFragment();
        Bundle args = new Bundle();
        args.putString("menuId", menuId);
        args.putString("title", title);
        instance.setArguments(args);
        instance.setTitle(title);
        instance.setMenuId(menuId);
        instance.setActivityInterface(activityInterface);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores menuId and title from the arguments, which the system still has after
        // recreation.
        if (getArguments() != null) {
            menuId = getArguments().getString("menuId");
            title = getArguments().getString("title");
        }
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setActivityInterface(HomeActivityInterface activityInterface) {
        this.activityInterface = activityInterface;
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onUserVisibleResume() {

    }

    @Override
    public void initViews() {
        // The presenter must exist before initData runs, because initData calls it.
        presenter = new LuckDrawPresenter(this);
        // 初始化View
        setupViews();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout params on the layout's root element are not applied.
        rootView = inflater.inflate(R.layout.news_fragment_home_luck_draw, null);
        return rootView;
    }

    @Override
    public void initData() {
        // 初始化Listener
        initListeners();
        // The section type is always "2", both here and in onRetry.
        presenter.loadSections(menuId, "2");
    }

    private void setupViews() {
        // The layout stays in the loading state until the presenter calls one of the show methods.
        loadMask.setStatus(LoadingLayout.Loading);
        sections = new ArrayList<>();
        // An empty or null title falls back to "开票有喜", the same fallback the share popup uses.
        mTitle.setText(StringUtils.isEmpty(title) ? "开票有喜" : title);
    }

    private void initListeners() {
        loadMask.setOnReloadListener(v -> onRetry(v));
        shareBtn.setOnClickListener(v -> onShareClick(v));
    }

    private void onRetry(View v) {
        // While the request is retried the button reads "加载中..."; each show method sets it back to
        // "点击重试~".
        loadMask.setReloadButtonText("加载中...");
        presenter.loadSections(menuId, "2");
    }

    private void onShareClick(View v) {
        MPermissionUtils.requestPermissionsForActivity(getActivity(), 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // Sharing needs a menuId; if it is empty the user gets a toast instead of
                        // the popup.
                        if (StringUtils.isNotEmpty(menuId)) {
                            // 初始化分享弹窗
                            BasePopupWindow shareBoard = new MShareBoard(getActivity(), menuId, StringUtils.isEmpty(title) ? "开票有喜" : title, "", "", CommonUtils.getInstance().getShareLogo(), 18);
                            shareBoard.showPopupWindow();
                        } else {
                            Toasty.normal(getContext(), "请加载完成后再分享！").show();
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showPermissionDeniedDialog(getActivity());
                    }
                });
    }

    @Override
    public void showSections(List<SectionBean> sections) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        mTabLayout.setVisibility(View.VISIBLE);

        // For sections with ids 5 and 7 named A and B, the loop gives fragments [NewList("5"),
        // NewList("7")], titles ["首页", "A", "B"] and sectionIds "5,7".
        this.sections = sections;
        sectionIds = new StringBuilder();
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        tabTitles.add("首页");
        for (int i = 0; i < this.sections.size(); i++) {
            fragments.add(NewListFragment.newInstance(this.sections.get(i).getSectionId() + ""));
            tabTitles.add(this.sections.get(i).getSectionName());
            if (i == 0) {
                sectionIds.append(this.sections.get(i).getSectionId());
            } else {
                sectionIds.append("," + this.sections.get(i).getSectionId());
            }
        }
        // The home fragment is inserted at index 0 after the loop because it needs the complete id
        // string; this keeps fragments lined up with tabTitles.
        fragments.add(0, LuckDrawFragment.newInstance(sectionIds.toString(), menuId, true, activityInterface));
        pagerAdapter = new LuckDrawPageAdapter(getChildFragmentManager(), fragments);
        pagerAdapter.setData(tabTitles);
        mViewPager.setAdapter(pagerAdapter);
        try {
            // Sets the library's private mTabPadding field to 15dp in pixels by reflection. If the
            // field is not found or cannot be set, the exception is printed and the default
            // padding stays.
            Field field = mTabLayout.getClass().getDeclaredField("mTabPadding");
            field.setAccessible(true);
            field.set(mTabLayout, StringUtils.dip2px(getContext(), 15.0F));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setTextSelectColor(HomeThemeColorUtil.getSelectedTextColor());
        mTabLayout.setTextUnselectColor(HomeThemeColorUtil.getNormalTextColor());
        // Title view 0 always exists because tabTitles always starts with "首页"; only that tab is
        // made bold.
        mTabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(luck_title)
                .init();
    }

    @Override
    public void showDefaultTabs() {
        // Only the home page is built here, so the tab bar is hidden, and LuckDrawFragment gets an
        // empty section-id string.
        mTabLayout.setVisibility(View.GONE);
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");

        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        tabTitles.add("首页");

        fragments.add(LuckDrawFragment.newInstance("", menuId, true, activityInterface));

        pagerAdapter = new LuckDrawPageAdapter(getChildFragmentManager(), fragments);
        pagerAdapter.setData(tabTitles);
        mViewPager.setAdapter(pagerAdapter);

        try {
            Field field = mTabLayout.getClass().getDeclaredField("mTabPadding");
            field.setAccessible(true);
            field.set(mTabLayout, StringUtils.dip2px(getContext(), 15.0F));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setTextSelectColor(HomeThemeColorUtil.getSelectedTextColor());
        mTabLayout.setTextUnselectColor(HomeThemeColorUtil.getUnselectedTextColor());
        mTabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadFailure(String results_frame) {
        // Shows the message under the No_Network status; the reload button goes through onRetry.
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setNoNetworkText(results_frame);
    }

    @Override
    public void showError(String error) {
        // Shows the message under the Error status, with the same retry path.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setErrorText(error);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
