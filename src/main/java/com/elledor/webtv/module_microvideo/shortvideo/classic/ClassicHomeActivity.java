/*
 * Builds a scrolling home screen from one data request. initViews shows a loading mask and creates
 * ClassicHomePresenter, which asks for the data. The presenter answers through showHomeData or
 * showError. showHomeData fills five sections: a top banner, up to two category buttons, an ad
 * banner, the first live item, and a tabbed pager with one fragment per catalog. It keeps the data
 * in homeBean, because onClick reads it to decide where each tap routes. Taps open pages by
 * RouterManager paths with Bundle extras. Scrolling fades the toolbar in over the header's height
 * range.
 */
package com.elledor.webtv.module_microvideo.shortvideo.classic;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.live.TeleTextBean;
import com.elledor.webtv.commonlib.entity.microvideo.ClassicCateBean;
import com.elledor.webtv.commonlib.entity.microvideo.ClassicHomeBean;
import com.elledor.webtv.commonlib.entity.news.AdvertiseBean;
import com.elledor.webtv.commonlib.utils.TranslucentScrollView;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.PersonalViewPager;
import com.elledor.webtv.module_microvideo.R;
import com.elledor.webtv.module_microvideo.R2;
import com.elledor.webtv.module_microvideo.shortvideo.classic.news.ClassicHomeNewsFragment;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/micro/classic_home")
public class ClassicHomeActivity extends BaseActivity implements ClassicHomeContract.ClassicHomeView, TranslucentScrollView.OnScrollChangedListener {

    @BindView(R2.id.banner)
    public XBanner banner;
    @BindView(R2.id.enter_layout)
    public LinearLayout enterLayout;
    @BindView(R2.id.enter_one)
    public ImageButton enterOne;
    @BindView(R2.id.enter_two)
    public ImageButton enterTwo;
    @BindView(R2.id.adv_banner)
    public XBanner advBanner;
    @BindView(R2.id.live_cover)
    public RoundedImageView liveCover;
    @BindView(R2.id.live_tag)
    public ImageView liveTag;
    @BindView(R2.id.live_title)
    public TextView liveTitle;
    @BindView(R2.id.live_layout)
    public RelativeLayout liveLayout;
    @BindView(R2.id.tabLayout)
    public SlidingTabLayout tabLayout;
    @BindView(R2.id.view_pager)
    public PersonalViewPager viewPager;
    @BindView(R2.id.pager_layout)
    public LinearLayout pagerLayout;
    @BindView(R2.id.title_layout)
    public ImageView titleLayout;
    @BindView(R2.id.scroll_view)
    public TranslucentScrollView scrollView;
    @BindView(R2.id.toolbar)
    public Toolbar toolbar;
    @BindView(R2.id.toolbar_layout)
    public RelativeLayout toolbarLayout;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    /**
     * Built in initViews, not by createPresenter, which returns null for this activity.
     */
    private ClassicHomePresenter presenter;
    /**
     * Last data passed to showHomeData; onClick reads it to find the category, catalog or live
     * item behind a tap.
     */
    private ClassicHomeBean homeBean;

    /**
     * Pixel heights set by initHeaderHeights; onScrolled fades the toolbar over the scroll span
     * between them.
     */
    private float maxHeaderHeight;
    private float minHeaderHeight;

    /**
     * Pages and titles are parallel lists: position i shows fragments.get(i) under titles.get(i).
     * getCount reads only fragments, so titles must be at least as long.
     */
    public static class Adapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;
        private List<String> titles;

        public Adapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Returns null because the presenter is created directly in initViews.
     */
    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.micro_activity_classic;
    }

    @Override
    public void initViews() {
        // Shows the loading state before the first request; showHomeData or showError replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new ClassicHomePresenter(this);
        scrollView.setOnScrollChangedListener(this);
        // Making the toolbar the action bar sends its home item to onOptionsItemSelected.
        setSupportActionBar(toolbar);
        // Must run before any scroll callback, because onScrolled divides by the difference of
        // these heights.
        initHeaderHeights();
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        // Only pull-to-refresh is used, since one request reloads the whole page.
        refresh.setEnableLoadMore(false);
        presenter.getHomeData();
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        // titleBar pads the toolbar so it sits below the status bar; statusBarDarkFont(false)
        // keeps the status bar icons light.
        mImmersionBar.statusBarDarkFont(false).titleBar(toolbar)
                .init();
    }

    /**
     * 初始化Header的高度
     */
    private void initHeaderHeights() {
        maxHeaderHeight = StringUtils.dip2px(this, 140.0F);
        minHeaderHeight = StringUtils.dip2px(this, 68.0F);
    }

    @Override
    public void initData() {
        // A pull re-requests all home data. showHomeData and showError both call finishRefresh to
        // end the animation.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.getHomeData();
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button reads as loading while the request runs; showHomeData and showError
                // set the retry text back.
                loadMask.setReloadButtonText("加载中...");
                presenter.getHomeData();
            }
        });
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Top banner models are ClassicCateBean, because showHomeData fills this banner
                // from getTop(). isPager true selects the typeDes-based routes.
                ClassicCateBean bean = (ClassicCateBean) model;
                routeCate(bean, true);
            }
        });
        advBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Ad banner models are the AdvertiseBean list from the first ad group.
                AdvertiseBean bean = (AdvertiseBean) model;
                routeAdvertise(bean);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Asks for a new layout pass on each page change, so the pager is measured again
                // with the new page shown.
                viewPager.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 处理分类跳转
     */
    private void routeCate(ClassicCateBean bean, boolean isPager) {
        // A new Bundle per call, so no extras carry over from an earlier tap.
        Bundle bundle = new Bundle();
        // isPager is true for the top banner and false for the category buttons; it decides where
        // the id comes from. Example: a PROGRAM bean from the banner opens /micro/classic_detail
        // with id = typeDes, while from a button it opens /micro/classic_list with cateId =
        // getId(). Types with no case route nowhere.
        switch (bean.getType()) {
            case "PROGRAM":
                if (isPager) {
                    bundle.putString("title", bean.getName());
                    bundle.putString("id", bean.getTypeDes());
                    RouterManager.routeTo("/micro/classic_detail", bundle);
                } else {
                    bundle.putString("title", bean.getName());
                    bundle.putString("cateId", bean.getId() + "");
                    RouterManager.routeTo("/micro/classic_list", bundle);
                }
                break;
            case "READING":
                if (isPager) {
                    bundle.putString("title", StringUtils.isEmpty(bean.getName()) ? "" : bean.getName());
                    bundle.putString("actId", bean.getTypeDes());
                    RouterManager.routeTo("/micro/themeNew", bundle);
                } else {
                    bundle.putString("title", StringUtils.isEmpty(bean.getName()) ? "" : bean.getName());
                    // The button path takes the id from contentId instead of typeDes; both paths
                    // open the same page.
                    bundle.putString("actId", bean.getContentId() + "");
                    RouterManager.routeTo("/micro/themeNew", bundle);
                }
                break;
            case "CMS_CATALOG":
                if (isPager) {
                    bundle.putString("title", bean.getName());
                    bundle.putString("id", bean.getTypeDes());
                    RouterManager.routeTo("/news/newsList", bundle);
                } else {
                    bundle.putString("title", bean.getName());
                    bundle.putString("id", bean.getContentId() + "");
                    RouterManager.routeTo("/news/newsList", bundle);
                }
                break;
            case "URL":
                // URL items open only from the banner; a category button of this type does
                // nothing.
                if (isPager) {
                    bundle.putString("title", bean.getName());
                    bundle.putString("url", bean.getTypeDes());
                    bundle.putBoolean("hasShare", false);
                    RouterManager.routeTo("/adv/advDetail", bundle);
                }
                break;
        }

    }

    /**
     * 处理广告跳转
     */
    private void routeAdvertise(AdvertiseBean bean) {
        // A non-empty link always wins and opens the web detail page; linkType is read only when
        // there is no link.
        if (!StringUtils.isEmpty(bean.getLink())) {
            Bundle bundle = new Bundle();
            bundle.putString("title", bean.getTitle());
            bundle.putString("id", bean.getId() + "");
            bundle.putString("url", bean.getLink());
            // hasShare is put only when isShare is "0", with the value false; in every other case
            // the key is absent and the target page uses its own default.
            if (bean.getIsShare() != null) {
                if ("0".equals(bean.getIsShare())) {
                    bundle.putBoolean("hasShare", false);
                }
            }
            RouterManager.routeTo("/adv/advDetail", bundle);
        } else {
            // linkType picks the native page: "1" to "5" map to the routes below, and any other
            // value does nothing.
            switch (bean.getLinkType()) {
                case "1":
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.getLinkId());
                    RouterManager.routeTo("/live/teletextVideo", bundle);
                    break;
                case "2":
                    // The bundle variable declared in case "1" is in scope for the later cases
                    // because the switch is one block, so each case assigns a fresh Bundle before
                    // use.
                    bundle = new Bundle();
                    bundle.putString("id", bean.getLinkId());
                    RouterManager.routeTo("/broke/detail", bundle);
                    break;
                case "3":
                    bundle = new Bundle();
                    // contentType picks the news page; only "2" also passes the catalog id as
                    // section, and unlisted types route nowhere.
                    switch (bean.getContentType()) {
                        case "1":
                            bundle.putString("id", bean.getLinkId());
                            RouterManager.routeTo("/news/normal", bundle);
                            break;
                        case "2":
                            bundle.putString("id", bean.getLinkId());
                            bundle.putString("section", bean.getCatalogID());
                            RouterManager.routeTo("/news/picture", bundle);
                            break;
                        case "5":
                            bundle.putString("id", bean.getLinkId());
                            RouterManager.routeTo("/news/video", bundle);
                            break;
                        case "101":
                            bundle.putString("id", bean.getLinkId());
                            RouterManager.routeTo("/news/catch", bundle);
                            break;
                    }
                    break;
                case "4":
                    bundle = new Bundle();
                    bundle.putString("actId", bean.getLinkId());
                    RouterManager.routeTo("/act/newdetail", bundle);
                    // Records the scene change from home only after the route call.
                    ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "activityDetail");
                    break;
                case "5":
                    bundle = new Bundle();
                    bundle.putString("userName", CommonUtils.getInstance().getUserName());
                    // A non-numeric linkId becomes 0: "42" gives 42, "abc" gives 0. This route
                    // passes the activity as context through routeWithContext.
                    bundle.putInt("id", StringUtils.isNumeric(bean.getLinkId()) ? Integer.parseInt(bean.getLinkId()) : 0);
                    RouterManager.routeWithContext(this, bundle, "/news/nineLuckDraw");
                    ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "lottery");
                    break;
                default:

                    break;
            }

        }

    }

    @Override
    public void showHomeData(ClassicHomeBean bean) {
        // Restores the retry text that onReload replaced, then hides the mask and ends any pull
        // refresh.
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        refresh.finishRefresh();
        this.homeBean = bean;
        // Each section is shown only when its list is non-null and non-empty, and set GONE
        // otherwise, so a refresh with fewer sections hides stale ones.
        if (bean.getTop() != null && bean.getTop().size() > 0) {
            banner.setVisibility(View.VISIBLE);
            banner.setPageTransformer(Transformer.Scale);
            banner.offsetTopAndBottom(10);
            // Each page is inflated from this layout; the loadImage adapter then fills the title
            // and cover for each model.
            banner.setData(R.layout.micro_layout_classic_home_banner, bean.getTop(), null);
            banner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    ImageView cover = view.findViewById(R.id.banner_cover);
                    TextView title = view.findViewById(R.id.title);
                    ClassicCateBean bean = (ClassicCateBean) model;
                    title.setText(bean.getName());
                    Glide.with(ClassicHomeActivity.this).load(bean.getCover()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(cover);
                }
            });
        } else {
            banner.setVisibility(View.GONE);
        }
        if (bean.getCate() != null && bean.getCate().size() > 0) {
            enterLayout.setVisibility(View.VISIBLE);
            // Only the first two categories are used. With one category the second button turns
            // INVISIBLE, keeping its space so the first stays in place; with three or more, the
            // extras are ignored.
            if (bean.getCate().size() == 1) {
                enterTwo.setVisibility(View.INVISIBLE);
                Glide.with(this).load(bean.getCate().get(0).getCover()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(enterOne);
            } else {
                enterTwo.setVisibility(View.VISIBLE);
                Glide.with(this).load(bean.getCate().get(0).getCover()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(enterOne);
                Glide.with(this).load(bean.getCate().get(1).getCover()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(enterTwo);
            }
        } else {
            enterLayout.setVisibility(View.GONE);
        }
        if (bean.getAdvs() != null && bean.getAdvs().size() > 0) {
            advBanner.setVisibility(View.VISIBLE);
            // Only the first ad group's list feeds the banner, and each page view is cast directly
            // to ImageView.
            advBanner.setData(bean.getAdvs().get(0).getAdvertise(), null);
            advBanner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    AdvertiseBean bean = (AdvertiseBean) model;
                    Glide.with(ClassicHomeActivity.this).load(bean.getImageUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into((ImageView) view);
                }
            });
        } else {
            advBanner.setVisibility(View.GONE);
        }
        if (bean.getLive() != null && bean.getLive().size() > 0) {
            liveLayout.setVisibility(View.VISIBLE);
            TeleTextBean liveBean = bean.getLive().get(0);
            Glide.with(this).load(liveBean.getCoverPic()).apply(new RequestOptions().error(R.drawable.cover_video_default).placeholder(R.drawable.cover_video_default)).into(liveCover);
            liveTitle.setText(liveBean.getTitle());
            // The tag shows only when status is "2"; any other status hides it.
            if (liveBean.getStatus().equals("2")) {
                liveTag.setVisibility(View.VISIBLE);
            } else {
                liveTag.setVisibility(View.GONE);
            }
        } else {
            liveLayout.setVisibility(View.GONE);
        }
        if (bean.getCatalog() != null && bean.getCatalog().size() > 0) {
            pagerLayout.setVisibility(View.VISIBLE);
            List<String> titles = new ArrayList<>();
            List<Fragment> fragments = new ArrayList<>();
            // One tab title and one fragment per catalog entry, in catalog order; each fragment
            // gets the entry's contentId as a string.
            for (int i = 0; i < bean.getCatalog().size(); i++) {
                titles.add(bean.getCatalog().get(i).getName());
                fragments.add(ClassicHomeNewsFragment.newInstance(bean.getCatalog().get(i).getContentId() + ""));
            }
            viewPager.setAdapter(new Adapter(getSupportFragmentManager(), fragments, titles));
            tabLayout.setViewPager(viewPager);
            // Bolds tab 0, the page the pager starts on after setViewPager.
            tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
        } else {
            pagerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String errorInfo) {
        // Uses the same cleanup as the success path, but leaves the mask in its error state.
        loadMask.setReloadButtonText("点击重试~");
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(errorInfo);
        // The image follows the message text: one containing 网络 gets the network image, one
        // containing 暂无 gets the empty-content image, and anything else gets the generic error
        // image.
        if (errorInfo.contains("网络")) {

            loadMask.setErrorImage(R.drawable.error_network);
        }else if (errorInfo.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);

        }else {
            loadMask.setErrorImage(R.drawable.error_content);
        }
    }

    @Override
    public void onScrolled(ScrollView scrollView, int x, int y, int oldX, int oldY) {
        // Reads the view's own scroll offset rather than the y argument.
        float scrollY = scrollView.getScrollY();
        //动画移动范围
        float fullDistance = maxHeaderHeight - minHeaderHeight;
        // Example: if the heights are 280 and 136 px, the span is 144. At scrollY 0 the ratio is
        // 1, so alpha is 0 and the toolbar is invisible. At 72 the alpha is 0.5. At 144 or beyond,
        // max clamps the ratio to 0, so alpha stays 1.
        float scrollDistance = Math.max((fullDistance - scrollY) / fullDistance, 0);
        float trueAlpha = 1 - scrollDistance;
        toolbarLayout.setAlpha(trueAlpha);
    }


    /**
     * The annotation uses R2 ids because R fields in a library module are not constants; the
     * runtime checks below compare with R.
     */
    @OnClick({R2.id.enter_one, R2.id.enter_two, R2.id.live_more, R2.id.more, R2.id.live_cover, R2.id.back_btn})
    public void onClick(View view) {
        int id = view.getId();
        Bundle bundle = new Bundle();
        if (id == R.id.enter_one) {
            // Category buttons route with isPager false, so ids come from getId or getContentId,
            // not typeDes.
            routeCate(homeBean.getCate().get(0), false);
        } else if (id == R.id.enter_two) {
            routeCate(homeBean.getCate().get(1), false);
        } else if (id == R.id.live_more) {
            bundle.putString("type", "3");
            RouterManager.routeTo("/live/teletextList", bundle);
        } else if (id == R.id.more) {
            // The tab index matches the catalog index because showHomeData built the pages in
            // catalog order.
            int currentPosition = tabLayout.getCurrentTab();
            bundle.putString("id", homeBean.getCatalog().get(currentPosition).getContentId() + "");
            bundle.putString("title", homeBean.getCatalog().get(currentPosition).getName());
            RouterManager.routeTo("/micro/new_list", bundle);
        } else if (id == R.id.live_cover) {
            bundle.putString("id", homeBean.getLive().get(0).getId() + "");
            // Uses the same first live item shown in liveLayout. Type "1" opens the video page,
            // and any other type opens the detail page.
            if (homeBean.getLive().get(0).getType().equals("1")) {
                RouterManager.routeTo("/live/teletextVideo", bundle);
            } else {
                RouterManager.routeTo("/live/teletextDetail", bundle);
            }

        } else if (id == R.id.back_btn) {
            // The back button finishes the activity, just like the toolbar home item.
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's home item, delivered here because the toolbar is the
        // action bar.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
