/*
 * Shows a draw home screen whose tabs come from the sections loaded for the routed catalog id.
 * Routing fills title and catalogId before initViews creates the presenter and sets the initial
 * mask state. initData then wires the clicks and requests sections with the fixed argument "1".
 * The view callbacks showSections, showDefaultTabs, showError and showLoadFailure each reset the
 * loading mask. The two success callbacks also rebuild the whole pager with a fresh adapter. The
 * mask's retry callback repeats the same request, and activity results are passed on to the UMeng
 * share API.
 */
package com.elledor.webtv.module_news.luckydraw;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.SectionBean;
import com.elledor.webtv.commonlib.utils.MShareBoard;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.config.HomeThemeColorUtil;
import com.elledor.webtv.module_news.luckydraw.fragment.LuckDrawFragment;
import com.elledor.webtv.module_news.news.newslist.NewListFragment;
import com.umeng.socialize.UMShareAPI;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 开奖互动首页
 */
@Route(path = "/news/luckDraw")
public class LuckDrawActivity extends BaseActivity implements LuckDrawContract.LuckDrawView {

    /**
     * Both values come from the launching intent's "title" and "id" extras and may be null;
     * wherever the title is shown it falls back to 开票有喜.
     */
    @Autowired(name = "title")
    public String title;
    @Autowired(name = "id")
    public String catalogId;

    @BindView(R2.id.back)
    public ImageView back;
    @BindView(R2.id.share_btn)
    public ImageView shareBtn;
    @BindView(R2.id.title)
    public TextView mTitle;
    @BindView(R2.id.tabLayout)
    public SlidingTabLayout mTabLayout;
    @BindView(R2.id.viewPager)
    public ViewPager mViewPager;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    /**
     * titles, fragments and sectionIds are rebuilt from scratch on every successful load. titles
     * and fragments are built in the same order, so entry i of each describes the same tab.
     */
    private List<String> titles;
    private List<SectionBean> sections;

    private List<Fragment> fragments;

    private StringBuilder sectionIds;

    private LuckDrawPageAdapter pagerAdapter;
    private LuckDrawPresenter presenter;

    /**
     * No base presenter is supplied; the screen's own LuckDrawPresenter is created in initViews
     * instead, so anything using presenter must run after that.
     */
    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_activity_luck_draw;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        presenter = new LuckDrawPresenter(this);
        initViewState();

    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    /**
     * Depends on initViews having created presenter first. The argument "1" is passed unchanged to
     * every section request.
     */
    @Override
    public void initData() {
        setClickListeners();

        presenter.loadSections(catalogId, "1");
    }

    private void initViewState() {
        // Status 4 is set before any data arrives, and sections starts as an empty list so it is
        // not null before the first response.
        loadMask.setStatus(LoadingLayout.Loading);
        sections = new ArrayList<>();
        mTitle.setText(StringUtils.isEmpty(title) ? "开票有喜" : title);
    }

    private void setClickListeners() {
        // Registers requestSections as the mask's callback through H, so a retry shows 加载中... and
        // repeats the first request.
        loadMask.setOnReloadListener(this::requestSections);
        back.setOnClickListener(this::onBackClick);
        shareBtn.setOnClickListener(this::onShareClick);
    }

    /**
     * Page start and page visit are logged under the same key, luckDrawHome, pairing each resume
     * with the pause that follows it.
     */
    @Override
    public void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onPageStart(this, "luckDrawHome");
    }

    @Override
    public void onPause() {
        super.onPause();
        ActionLogUtils.getInstance().logPageVisit(this, "luckDrawHome");
    }

    /**
     * Uses the same catalogId and "1" as initData, so a retry is identical to the first load.
     */
    private void requestSections(View v) {
        loadMask.setReloadButtonText("加载中...");
        presenter.loadSections(catalogId, "1");
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Sharing waits for write-storage permission. When it is granted, a non-empty catalogId is
     * still required; otherwise only a toast asks the user to wait for loading to finish. A denial
     * shows the permission dialog and nothing is shared.
     */
    private void onShareClick(View v) {
        MPermissionUtils.requestPermissionsForActivity(this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                if (StringUtils.isNotEmpty(catalogId)) {
                    new MShareBoard(LuckDrawActivity.this, catalogId, StringUtils.isEmpty(title) ? "开票有喜" : title, "", "", CommonUtils.getInstance().getShareCover(), 17).showPopupWindow();
                } else {
                    Toasty.normal(LuckDrawActivity.this, "请加载完成后再分享！").show();
                }
            }

            @Override
            public void onPermissionDenied() {
                MPermissionUtils.showPermissionDeniedDialog(LuckDrawActivity.this);
            }
        });
    }

    /**
     * Builds one news-list fragment per section, plus a leading draw fragment that receives every
     * section id joined by commas. For example, sections with ids 5 and 8 named A and B give
     * titles 首页, A, B. They give fragments: the draw fragment for "5,8", then list fragments for
     * "5" and "8".
     */
    @Override
    public void showSections(List<SectionBean> sectionBeans) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        mTabLayout.setVisibility(View.VISIBLE);
        sections = sectionBeans;
        sectionIds = new StringBuilder();
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        titles.add("首页");

        for (int i = 0; i < sections.size(); i++) {
            fragments.add(NewListFragment.newInstance(sections.get(i).getSectionId() + ""));
            titles.add(sections.get(i).getSectionName());
            // The first id is appended bare and each later one with a leading comma, so the joined
            // string never starts or ends with a separator.
            if (i == 0) {
                sectionIds.append(sections.get(i).getSectionId());
            } else {
                sectionIds.append("," + sections.get(i).getSectionId());
            }
        }

        // The draw fragment is inserted at index 0 only after the loop, so it lines up with the 首页
        // title added first. With an empty section list its id string is empty.
        fragments.add(0, LuckDrawFragment.newInstance(sectionIds.toString(), catalogId, false, null));
        // A new adapter is built on every call instead of updating the old one, so a repeated load
        // replaces all pages.
        pagerAdapter = new LuckDrawPageAdapter(getSupportFragmentManager(), fragments);
        pagerAdapter.setData(titles);

        mViewPager.setAdapter(pagerAdapter);

        //反射设置tab间距
        try {
            // mTabPadding is a private field of the tab layout, so it is set by reflection to 15dp
            // converted to pixels. If the field is absent or inaccessible, the exception is
            // printed and the layout keeps its own padding.
            Field mTabPadding = mTabLayout.getClass().getDeclaredField("mTabPadding");
            mTabPadding.setAccessible(true);
            mTabPadding.set(mTabLayout, StringUtils.dp2px(this, 15));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // setViewPager runs after setAdapter so the tab strip reads the new adapter's pages. The
        // bold set below on getTitleView(0) targets the first tab, which always exists because 首页 is always
        // added.
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setTextSelectColor(HomeThemeColorUtil.getThemeColor());
        mTabLayout.setTextUnselectColor(HomeThemeColorUtil.getHomeTabColor());
        //字体加粗
        mTabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg) {
        // The error and failure paths differ only in the status number and in which mask method
        // receives msg (z here, F below). Both set 点击重试~ as the retry text.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setErrorText(msg);
    }

    @Override
    public void showLoadFailure(String msg) {
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setNoNetworkText(msg);
    }

    /**
     * 展示默认无板块的tab
     */
    @Override
    public void showDefaultTabs() {
        // Used when there are no sections: the tab strip is hidden and a single draw fragment is
        // shown with an empty section-id string. The rest mirrors showSections, so the pager is
        // still rebuilt and styled the same way.
        mTabLayout.setVisibility(View.GONE);
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        titles.add("首页");
        fragments.add(LuckDrawFragment.newInstance("", catalogId, false, null));
        pagerAdapter = new LuckDrawPageAdapter(getSupportFragmentManager(), fragments);
        pagerAdapter.setData(titles);

        mViewPager.setAdapter(pagerAdapter);

        //反射设置tab间距
        try {
            Field mTabPadding = mTabLayout.getClass().getDeclaredField("mTabPadding");
            mTabPadding.setAccessible(true);
            mTabPadding.set(mTabLayout, StringUtils.dp2px(this, 15));
        } catch (Exception e) {
            e.printStackTrace();
        }

        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setTextSelectColor(HomeThemeColorUtil.getThemeColor());
        mTabLayout.setTextUnselectColor(HomeThemeColorUtil.getHomeTabColor());
        //字体加粗
        mTabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after super and forwards every result to the UMeng share API, which needs activity
        // results to finish a share started from the share board.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
