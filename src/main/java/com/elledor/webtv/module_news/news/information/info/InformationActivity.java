/*
 * Shows a tabbed screen of sections for one menu, chosen by the id and type passed in the
 * launching intent. The router fills those values in onCreate. initViews builds the presenter and
 * puts the loading mask into its loading state, and initData starts the section request. The
 * presenter then calls back into showSections or into one of the three failure states.
 * showSections builds one fragment per section, gives them to a pager adapter and links the tab
 * strip to the pager.
 */
package com.elledor.webtv.module_news.news.information.info;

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
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.news.SectionBean;
import com.elledor.webtv.commonlib.service.BrokeService;
import com.elledor.webtv.commonlib.utils.config.HomeThemeColorUtil;
import com.elledor.webtv.module_news.news.information.info.fragment.InformationFragment;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/news/info")
public class InformationActivity extends BaseActivity implements InformationContract.InformationView {
    @BindView(R2.id.back_btn)
    public ImageView backBtn;
    @BindView(R2.id.title)
    public TextView title;
    @Autowired(name = "title")
    public String mTitle;
    @Autowired(name = "id")
    public String id;
    @Autowired(name = "type")
    public String type;
    @BindView(R2.id.tabLayout)
    public SlidingTabLayout mTabLayout;
    @BindView(R2.id.viewPager)
    public ViewPager mViewPager;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    private List<SectionBean> sections;
    private List<Fragment> fragments;
    @Autowired(name = "/broke/service")
    public BrokeService brokeService;

    /**
     * Built in initViews rather than through createPresenter, which returns null. initData and the
     * retry handler both need it to exist already.
     */
    private InformationPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.news_activity_information;
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        presenter = new InformationPresenter(this);
        loadMask.setStatus(LoadingLayout.Loading);
        sections = new ArrayList<>();
        fragments = new ArrayList<>();

        // Falls back to the fixed heading when no title extra was passed.
        title.setText(mTitle == null ? "资讯" : mTitle);
    }

    @Override
    public void showError(String message) {
        // Every failure state keeps the reload button labelled for retry. Pressing it shows a
        // loading label and calls loadSections again with the same id and type.
        loadMask.setErrorText(message);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showFailure(String message) {
        loadMask.setNoNetworkText(message);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showEmpty(String message) {
        loadMask.setEmptyText(message);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    @Override
    public void initData() {
        setListeners();
        // Uses the id and type injected from the intent. The presenter must already exist, so
        // initViews has to run first.
        presenter.loadSections(id, type);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies the intent extras and the BrokeService into the @Autowired fields, after
        // super.onCreate has returned.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page session that onResume opened under the same page name.
        MobclickAgent.onPageEnd("资讯");
        MobclickAgent.onPause(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("资讯");
        MobclickAgent.onResume(this);
    }

    @Override
    public void showSections(List<SectionBean> mSections) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        sections = mSections;
        // Each section gets one fragment at the same index, so adapter position i pairs fragment i
        // with section i. Menu type 3 uses the fragment from BrokeService, given the section id
        // narrowed to int. Every other type uses an InformationFragment keyed by the id as a
        // string, so id 42 becomes "42".
        for (int i = 0; i < sections.size(); i++) {
            if (sections.get(i).getMenuType() == 3) {
                fragments.add(brokeService.getFragment(true, (int) sections.get(i).getSectionId()));
            } else {
                fragments.add(InformationFragment.newInstance("" + sections.get(i).getSectionId()));
            }
        }
        // setData must come before setAdapter, because the adapter reads its count and titles from
        // the section list.
        InformationPageAdapter informationPageAdapter = new InformationPageAdapter(getSupportFragmentManager(), fragments);
        informationPageAdapter.setData(sections);
        mViewPager.setAdapter(informationPageAdapter);
        // 通过反射设置选项卡内边距
        try {
            Field field = mTabLayout.getClass().getDeclaredField("mTabPadding");
            field.setAccessible(true);
            // If the field cannot be found or set, the exception is logged and the tab strip keeps
            // its own padding.
            field.set(mTabLayout, StringUtils.dp2px(this, 15.0F));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setTextSelectColor(HomeThemeColorUtil.getSelectColor());
        mTabLayout.setTextUnselectColor(HomeThemeColorUtil.getUnselectColor());
        // Index 0 always exists here, because showSections is only reached with a non-empty list.
        // This line bolds the first tab's title.
        mTabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
        informationPageAdapter.notifyDataSetChanged();
    }

    private void setListeners() {
        loadMask.setOnReloadListener(v -> onRetryClick(v));
        backBtn.setOnClickListener(v -> onBackClick(v));
    }

    private void onRetryClick(View v) {
        loadMask.setReloadButtonText("加载中...");
        presenter.loadSections(id, type);
    }

    private void onBackClick(View v) {
        finish();
    }
}
