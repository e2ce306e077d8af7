/*
 * Shows short videos in six fixed sections, each a SmallVideoFragment in a ViewPager linked to a
 * SlidingTabLayout. Routed navigation fills title and mIndex from intent extras. initViews then
 * builds the section list, one fragment per section, the pager adapter and the tabs, and opens the
 * page chosen by mIndex. Back presses are checked against one fragment first, and onResume/onPause
 * report a page view to MobclickAgent.
 */
package com.elledor.webtv.module_news.news.smallvideo;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.elledor.webtv.commonlib.utils.config.HomeThemeColorUtil;
import com.elledor.webtv.module_news.news.smallvideo.fragment.SmallVideoFragment;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/news/smallvideo")
public class SmallVideoActivity extends BaseActivity implements SmallVideoContract.SmallVideoView {
    private SmallVideoPresenter presenter;

    @Autowired(name = "title")
    public String title;
    @Autowired(name = "index")
    public String mIndex = "0";

    @BindView(R2.id.back_btn)
    public ImageView backBtn;
    @BindView(R2.id.title)
    public TextView mTitle;
    @BindView(R2.id.tabLayout)
    public SlidingTabLayout tabLayout;
    @BindView(R2.id.viewPager)
    public ViewPager viewPager;
    @BindView(R2.id.video_full_container)
    public FrameLayout videoFullContainer;

    private SmallVideoPageAdapter pageAdapter;
    private List<Fragment> fragments;
    private List<SectionsData> sectionsList;

    /**
     * Reassigned on every loop pass in initView, so after setup it refers only to the last
     * section's fragment, and onBackPressed consults just that one.
     */
    private SmallVideoFragment smallVideoFragment;

    /**
     * Pairs the section id given to a fragment with the title given to the adapter; the list order
     * is the tab order.
     */
    public class SectionsData implements Serializable {
        public SectionsData(String sectionId, String title) {
            this.sectionId = sectionId;
            this.title = title;
        }

        public String sectionId;
        public String title;

        public String getSectionId() {
            return sectionId;
        }

        public String getTitle() {
            return title;
        }

        public void setSectionId(String sectionId) {
            this.sectionId = sectionId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    private void initSectionsList() {
        sectionsList = new ArrayList<>();
        // Tab positions follow this order, so an index of "2" opens the third entry.
        sectionsList.add(new SectionsData("0", "最新"));
        sectionsList.add(new SectionsData("1000006", "搞笑"));
        sectionsList.add(new SectionsData("1000007", "萌物"));
        sectionsList.add(new SectionsData("1000008", "运动"));
        sectionsList.add(new SectionsData("1000009", "娱乐"));
        sectionsList.add(new SectionsData("1000010", "现场"));
    }

    private void initView() {
        mTitle.setText(StringUtils.isEmpty(title) ? "小视频" : title);
        initSectionsList();
        fragments = new ArrayList<>();
        // Builds one fragment per section from its section id. fragments and sectionsList must
        // keep the same length and order, because the adapter receives both.
        for (int i = 0; i < sectionsList.size(); i++) {
            smallVideoFragment = SmallVideoFragment.newInstance(sectionsList.get(i).getSectionId());
            fragments.add(smallVideoFragment);
        }
        pageAdapter = new SmallVideoPageAdapter(getSupportFragmentManager(), fragments);
        pageAdapter.setData(sectionsList);
        viewPager.setAdapter(pageAdapter);
        // A limit of 6 keeps up to six pages alive on each side of the current one, so with six
        // sections no fragment is destroyed while swiping.
        viewPager.setOffscreenPageLimit(6);
        //tabLayout反射修改mTabPadding
        try {
            // Runs before setViewPager so the tabs created from the pager use the 15dp padding. If
            // the field lookup fails, the error is printed and the default padding stays.
            Field field = tabLayout.getClass().getDeclaredField("mTabPadding");
            field.setAccessible(true);
            field.set(tabLayout, StringUtils.dp2px(this, 15.0F));
        }catch (Exception e){
            e.printStackTrace();
        }
        tabLayout.setViewPager(viewPager);
        tabLayout.setTextSelectColor(HomeThemeColorUtil.getSelectColor());
        tabLayout.setTextUnselectColor(HomeThemeColorUtil.getUnselectColor());
        // Needs at least one tab, which exists only after setViewPager. Only the first tab is made
        // bold, and the bold does not follow later selection.
        tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
        // a missing "index" extra falls back to the first page
        viewPager.setCurrentItem(StringUtils.isEmpty(mIndex) ? 0 : Integer.parseInt(mIndex));

        backBtn.setOnClickListener(view -> onBackClick(view));
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_activity_news_smallvideo;
    }

    @Override
    public void initViews() {
        presenter = new SmallVideoPresenter(this);
        initView();
    }

    @Override
    public void initData() {

    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        initImmersionBar();
    }

    @Override
    public void onBackPressed() {
        // While that fragment reports playback, the back press is consumed and nothing happens.
        // Otherwise the activity finishes directly, without calling super.
        if (smallVideoFragment.isVideoPlaying()) return;
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onPageStart in onResume, so the start and end events pair up.
        MobclickAgent.onPageEnd("小视频首页");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the result to MPermissionUtils before the default handling runs.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("小视频首页");
        MobclickAgent.onResume(this);
    }
}
