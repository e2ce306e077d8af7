/*
 * newInstance stores the logo, the title background and the channel list both in fields and in the
 * arguments bundle. initViews reads them back from the bundle, so they survive re-creation, while
 * homeStyle and isHomeTab live only in fields. initViews styles the title bar and tabs from
 * HomeThemeColorUtil, then gives the channel list to HomePresenterImpl, which answers through
 * showFragments with the pages and their tab ids. The unread badge is refreshed on each resume,
 * and the presenter is released in onDestroy.
 */
package com.elledor.module_home.home.fragment2;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_home.R;
import com.elledor.module_home.R2;
import com.elledor.module_home.home.HomePagerAdapter;
import com.elledor.module_home.utils.HomeMainViewPager;
import com.elledor.module_home.utils.UnreadMessageBadge;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.config.AppConfigBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.config.HomeThemeColorUtil;
import com.elledor.webtv.commonlib.utils.router.RouterManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:频道式首页（首页样式不为空且不为 "1" 时使用）
 * A title bar (logo, site name, search, messages) above a tab bar with one tab per configured
 * channel (threeMenus); the first tab is always the recommended list. HomePresenterImpl builds
 * the pages.
 */
public class HomeFragment2 extends BaseFragment implements HomeContract.HomeView {

    @BindView(R2.id.home2tablayout)
    public SlidingTabLayout home2tablayout;
    @BindView(R2.id.home2_vp)
    public HomeMainViewPager home2_vp;
    @BindView(R2.id.home2_toolbar)
    public RelativeLayout home2_toolbar;
    @BindView(R2.id.home2_toobar_img)
    public ImageView home2_toobar_img;
    @BindView(R2.id.search)
    public ImageView search;
    @BindView(R2.id.circleMessage)
    public ImageView circleMessage;
    @BindView(R2.id.titlelayout)
    public LinearLayout titlelayout;
    @BindView(R2.id.home2_toobar_title)
    public TextView home2_toobar_title;

    /**
     * 配置中的首页样式，不为空且不为 "1" 时 HomeActivity 选用本页
     */
    private String homeStyle;
    /**
     * These values are overwritten from the arguments in initViews whenever arguments exist.
     */
    private String appLogo;
    private String appTitleLogo;
    private List<AppConfigBean.ThreeMenus> threeMenus;
    /**
     * 底部菜单中是否有圈子标签
     */
    private boolean isHomeTab;

    private HomeContract.HomeViewPresenter presenter;
    private UnreadMessageBadge messageBadge;

    public static HomeFragment2 newInstance(String homeStyle, String appLogo, String appTitleLogo,
                                            List<AppConfigBean.ThreeMenus> threeMenus, boolean isHomeTab) {
        HomeFragment2 fragment = new HomeFragment2();
        Bundle args = new Bundle();
        args.putString("appLogo", appLogo);
        args.putString("appTitleLogo", appTitleLogo);
        // The list is copied into an ArrayList because putSerializable needs a Serializable value;
        // a null list stays null. Its elements must be Serializable too, or saving the bundle
        // fails.
        args.putSerializable("threeMenus", threeMenus == null ? null : new ArrayList<>(threeMenus));
        fragment.setArguments(args);
        fragment.homeStyle = homeStyle;
        fragment.appLogo = appLogo;
        fragment.appTitleLogo = appTitleLogo;
        fragment.threeMenus = threeMenus;
        fragment.isHomeTab = isHomeTab;
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root drops the layout root's LayoutParams; the base class attaches
        // the returned view.
        return inflater.inflate(R.layout.home_fragment_home2, null);
    }

    @Override
    public void initViews() {
        if (getArguments() != null) {
            appLogo = getArguments().getString("appLogo");
            appTitleLogo = getArguments().getString("appTitleLogo");
            // An unchecked cast that holds as long as newInstance is what filled the arguments.
            threeMenus = (List<AppConfigBean.ThreeMenus>) getArguments().getSerializable("threeMenus");
        }
        // 标题栏背景
        Glide.with(this)
                .load(appTitleLogo)
                .apply(new RequestOptions().placeholder(R.drawable.home_fragment_title_bg).error(R.drawable.home_fragment_title_bg))
                .into(new CustomViewTarget<RelativeLayout, Drawable>(home2_toolbar) {
                    // The placeholder and the error image are both the default title background,
                    // so a failed or empty address still leaves the toolbar styled.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        home2_toolbar.setBackground(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        home2_toolbar.setBackground(resource);
                    }

                    // Nothing is reset when the request is cleared, so the last background stays
                    // on the toolbar.
                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                    }
                });
        // With no logo address the image is removed from the layout rather than left blank.
        if (StringUtils.isEmpty(appLogo)) {
            home2_toobar_img.setVisibility(View.GONE);
        } else {
            home2_toobar_img.setVisibility(View.VISIBLE);
            Glide.with(this).load(appLogo).into(home2_toobar_img);
        }
        home2_toobar_title.setText(CommonUtils.getInstance().getSiteName());
        home2_toobar_title.setTextColor(HomeThemeColorUtil.getTitleColor());
        home2tablayout.setTextSelectColor(HomeThemeColorUtil.getSelectedColor());
        home2tablayout.setIndicatorColor(HomeThemeColorUtil.getSelectedColor());
        home2tablayout.setTextUnselectColor(HomeThemeColorUtil.getNormalColor());

        search.setOnClickListener(this::onSearchClick);
        // Created here so that onResume can refresh it; the null check there covers a resume
        // before initViews has run.
        messageBadge = new UnreadMessageBadge(circleMessage);

        // The presenter reports back to this fragment through showFragments; threeMenus may be
        // null here.
        presenter = new HomePresenterImpl(this);
        presenter.loadMenus(threeMenus);
    }

    private void onSearchClick(View view) {
        // Opens the search page first, then logs the scene change from home to search.
        RouterManager.navigate("/home/search");
        ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "search");
    }

    @Override
    public void showFragments(ArrayList<Fragment> fragments, String[] ids) {
        // The pages live in this fragment's child manager, so they go away with the home tab.
        home2_vp.setAdapter(new HomePagerAdapter(getChildFragmentManager(), fragments));
        // ids serve as the tab titles, so there should be one per fragment in the adapter.
        home2tablayout.setViewPager(home2_vp, ids);
    }

    @Override
    public void initImmersionBar() {
        // titleBar pads the toolbar by the status bar height, so the background image extends
        // under the status bar.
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
        // The presenter is released before super so it stops reporting to a fragment that is being
        // destroyed.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
