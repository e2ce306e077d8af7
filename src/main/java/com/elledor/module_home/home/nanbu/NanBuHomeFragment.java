package com.elledor.module_home.home.nanbu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_home.R;
import com.elledor.module_home.R2;
import com.elledor.module_home.home.HomePagerAdapter;
import com.elledor.module_home.home.fragment2.HomeContract;
import com.elledor.module_home.home.fragment2.HomePresenterImpl;
import com.elledor.module_home.utils.HomeMainViewPager;
import com.elledor.module_home.utils.UnreadMessageBadge;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.config.AppConfigBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.config.HomeThemeColorUtil;
import com.elledor.webtv.commonlib.utils.router.RouterManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:南部首页（站点 148、143 使用）
 * App logo and the title image on the left, a search box and the message button on the right,
 * and below them one tab per configured channel (threeMenus), built by HomePresenterImpl like the
 * channel home page.
 */
public class NanBuHomeFragment extends BaseFragment implements HomeContract.HomeView {

    @BindView(R2.id.home2tablayout)
    public SlidingTabLayout home2tablayout;
    @BindView(R2.id.home2_vp)
    public HomeMainViewPager home2_vp;
    @BindView(R2.id.home2_toolbar)
    public RelativeLayout home2_toolbar;
    @BindView(R2.id.search_layout)
    public LinearLayout searchLayout;
    @BindView(R2.id.circleMessage)
    public ImageView circleMessage;
    @BindView(R2.id.app_logo)
    public ImageView appLogo;
    @BindView(R2.id.app_name)
    public ImageView appName;
    @BindView(R2.id.search)
    public TextView search;

    private List<AppConfigBean.ThreeMenus> threeMenus;
    /**
     * 底部菜单中是否有圈子标签
     */
    private boolean isHomeTab;
    private String appTitleLogo;

    private HomeContract.HomeViewPresenter presenter;
    private UnreadMessageBadge messageBadge;

    public static NanBuHomeFragment newInstance(List<AppConfigBean.ThreeMenus> threeMenus, boolean isHomeTab, String appTitleLogo) {
        NanBuHomeFragment fragment = new NanBuHomeFragment();
        Bundle args = new Bundle();
        args.putSerializable("threeMenus", threeMenus == null ? null : new ArrayList<>(threeMenus));
        args.putString("appTitleLogo", appTitleLogo);
        fragment.setArguments(args);
        fragment.threeMenus = threeMenus;
        fragment.isHomeTab = isHomeTab;
        fragment.appTitleLogo = appTitleLogo;
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_fragment_nanbu, null);
    }

    @Override
    public void initViews() {
        if (getArguments() != null) {
            threeMenus = (List<AppConfigBean.ThreeMenus>) getArguments().getSerializable("threeMenus");
            appTitleLogo = getArguments().getString("appTitleLogo");
        }
        // 左侧为应用图标，其后为配置的标题图片；未配置标题图片时不显示
        appLogo.setImageResource(getContext().getApplicationInfo().icon);
        if (StringUtils.isEmpty(appTitleLogo)) {
            appName.setVisibility(View.GONE);
        } else {
            appName.setVisibility(View.VISIBLE);
            Glide.with(this).load(appTitleLogo).into(appName);
        }
        home2tablayout.setTextSelectColor(HomeThemeColorUtil.getSelectedColor());
        home2tablayout.setIndicatorColor(HomeThemeColorUtil.getSelectedColor());
        home2tablayout.setTextUnselectColor(HomeThemeColorUtil.getNormalColor());

        searchLayout.setOnClickListener(this::onSearchClick);
        search.setOnClickListener(this::onSearchClick);
        messageBadge = new UnreadMessageBadge(circleMessage);

        presenter = new HomePresenterImpl(this);
        presenter.loadMenus(threeMenus);
    }

    private void onSearchClick(View view) {
        RouterManager.navigate("/home/search");
        ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "search");
    }

    @Override
    public void showFragments(ArrayList<Fragment> fragments, String[] ids) {
        home2_vp.setAdapter(new HomePagerAdapter(getChildFragmentManager(), fragments));
        home2tablayout.setViewPager(home2_vp, ids);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(home2_toolbar).init();
    }

    @Override
    public void initData() {

    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (messageBadge != null) {
            messageBadge.refresh();
        }
    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onUserVisibleResume() {

    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
