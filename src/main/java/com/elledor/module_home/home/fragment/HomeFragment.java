package com.elledor.module_home.home.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.orhanobut.hawk.Hawk;
import com.velravex.bannerview.holder.SimpleHolderCreator;
import com.velravex.bannerview.listener.OnItemClickListener;
import com.velravex.bannerview.view.SimpleBannerView;
import com.elledor.module_home.R;
import com.elledor.module_home.R2;
import com.elledor.module_home.common.HomeUrl;
import com.elledor.module_home.utils.MyGridViewAdapter;
import com.elledor.module_home.utils.view.HomeMessagePop;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.act.ActDetailsBean;
import com.elledor.webtv.commonlib.entity.broke.ScoopTopicBean;
import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.commonlib.entity.circle.ScoopListBean;
import com.elledor.webtv.commonlib.entity.config.MessageDetailBean;
import com.elledor.webtv.commonlib.entity.home.GatherBean;
import com.elledor.webtv.commonlib.entity.home.HomeBean;
import com.elledor.webtv.commonlib.entity.home.NewsBean;
import com.elledor.webtv.commonlib.entity.live.ShoppingListBean;
import com.elledor.webtv.commonlib.entity.live.TeleTextBean;
import com.elledor.webtv.commonlib.entity.news.AdvHomeBean;
import com.elledor.webtv.commonlib.entity.news.AdvertiseBean;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.elledor.webtv.commonlib.entity.news.UnionBean;
import com.elledor.webtv.commonlib.entity.user.MessageUnreadBean;
import com.elledor.webtv.commonlib.item.ItemActivity;
import com.elledor.webtv.commonlib.item.ItemAdvCommon;
import com.elledor.webtv.commonlib.item.ItemAdvGroup;
import com.elledor.webtv.commonlib.item.ItemAdvLarge;
import com.elledor.webtv.commonlib.item.ItemCatchNews;
import com.elledor.webtv.commonlib.item.ItemCirclePicture;
import com.elledor.webtv.commonlib.item.ItemCircleText;
import com.elledor.webtv.commonlib.item.ItemCircleTopic;
import com.elledor.webtv.commonlib.item.ItemCircleVideo;
import com.elledor.webtv.commonlib.item.ItemCommonLarge;
import com.elledor.webtv.commonlib.item.ItemCommonLeft;
import com.elledor.webtv.commonlib.item.ItemCommonRight;
import com.elledor.webtv.commonlib.item.ItemCommonThreePics;
import com.elledor.webtv.commonlib.item.ItemGoodLife;
import com.elledor.webtv.commonlib.item.ItemNoPicture;
import com.elledor.webtv.commonlib.item.ItemOtherAdv;
import com.elledor.webtv.commonlib.item.ItemPicture;
import com.elledor.webtv.commonlib.item.ItemScoop;
import com.elledor.webtv.commonlib.item.ItemScoopTopic;
import com.elledor.webtv.commonlib.item.ItemSmallVideo;
import com.elledor.webtv.commonlib.item.ItemTeleText;
import com.elledor.webtv.commonlib.item.ItemTitleNews;
import com.elledor.webtv.commonlib.item.ItemTopNews;
import com.elledor.webtv.commonlib.item.ItemTopNoPicture;
import com.elledor.webtv.commonlib.item.ItemTopShopping;
import com.elledor.webtv.commonlib.item.ItemUnion;
import com.elledor.webtv.commonlib.item.ItemUnionLarge;
import com.elledor.webtv.commonlib.item.ItemVideoLarge;
import com.elledor.webtv.commonlib.item.ItemVideoLeft;
import com.elledor.webtv.commonlib.item.ItemVideoRight;
import com.elledor.webtv.commonlib.service.CircleService;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.DoubleClickBackToContentTopListener;
import com.elledor.webtv.commonlib.utils.ItemSkipUtils;
import com.elledor.webtv.commonlib.utils.ResizableImageView;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.cache.SpfManager;
import com.elledor.webtv.commonlib.utils.config.HomeThemeColorUtil;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.gridviewpager.GridViewPager;
import com.elledor.webtv.commonlib.utils.view.gridviewpager.GridViewPagerDataAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.QBadgeView;

import razerdp.basepopup.BasePopupWindow;

public class HomeFragment extends BaseFragment implements HomeFragmentContract.HomeFragmentView, DoubleClickBackToContentTopListener.IBackToContentTopView {

    @BindView(R2.id.home_refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.home_list)
    public RecyclerView listview;
    @BindView(R2.id.loading_mask)
    public LoadingLayout loadingMask;

    private RequestOptions coverOptions;
    private static final int GRID_ROWS = 1;
    private static final int GRID_COLUMNS = 5;
    private static final float MIN_ALPHA = 0.0f;

    @BindView(R2.id.home_title)
    public TextView title;
    @BindView(R2.id.home_title_layout)
    public RelativeLayout titleLayout;
    @BindView(R2.id.home_media_enter)
    public ImageView mediaEnter;
    @BindView(R2.id.home_search)
    public ImageView search;
    @BindView(R2.id.home_circle_message)
    public ImageView circleMessage;


    //viewpager
    private GridViewPager navigationPager;
    private ResizableImageView classicEnter;
    private ResizableImageView partyEnter;
    private CardView classicEnterLayout;
    // 底部小点
    private LinearLayout pointLayout;
    private ImageView[] pointImages;
    private SimpleBannerView topBanner;
    private SimpleBannerView middleBanner;
    private SimpleBannerView topAdvBanner;
    private HeaderAndFooterWrapper adapterWrapper;

    private List<HomeBean.TopNews> topNewsList; // 顶部Top字段数据
    private List<HomeBean.SecMenus> menuList; // 二级栏目数据
    private List<GlobalNewsBean> newsItems; // 所有内容模块数据
    private List<GlobalNewsBean> newsBuffer;// 本次解析出的内容模块数据
    private int pageNum = 1;
    private int lastNewsId = 0;
    private List<AdvertiseBean> middleAdvList = new ArrayList<>(); // 中间广告
    private List<AdvertiseBean> topAdvList = new ArrayList<>();
    private List<AdvertiseBean> homeAdvList = new ArrayList<>();
    private String lastNewsType = "0"; // 最后一条内容的类型
    private boolean hasCover; //是否包含封面
    private boolean hasTopAdv; //是否有插入列表的广告
    private int topItemCount = 0;//头部数量,置顶,广告,商品

    private QBadgeView messageBadge;

    private HomeFragmentPresenter presenter;

    @Autowired(name = "/circles/services")
    public CircleService circleService;

    private boolean isHomeTab;
    private String titleBgUrl;

    private boolean isLoadingGather; //是否正在展示缓存的内容数据

    private void onSearchClick(View view) {
        String iconSize = titleLayout.getWidth() + "," + titleLayout.getHeight();
        RouterManager.navigate("/home/search");
        ActionLogUtils.getInstance()
                .logSceneChange("flowScene", "home", "search");
    }

    public static HomeFragment newInstance(boolean isHomeTab, String bgUrl) {
        HomeFragment homeFragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("bgUrl", bgUrl);
        homeFragment.setArguments(args);
        homeFragment.setHomeTab(isHomeTab);
        homeFragment.setTitleBgUrl(bgUrl);
        return homeFragment;
    }

    private void setTitleBgUrl(String bgUrl) {
        this.titleBgUrl = bgUrl;
    }

    private void setHomeTab(boolean isHomeTab) {
        this.isHomeTab = isHomeTab;
    }

    private void updatePointIndicator(int index) {
        for (int i = 0; i < pointImages.length; i++) {
            if (i == index) {
                // 选中状态
                pointImages[i].setImageResource(R.drawable.home_navigation_indicator_on);
            } else {
                pointImages[i].setImageResource(R.drawable.home_navigation_indicator_off);
            }
        }
    }

    private void bindListeners() {
        /**
         * 初始化和数据加载失败时，界面遮罩层按钮，点击后重试请求数据
         */
        loadingMask.setOnReloadListener(this::onLoadingRetry);

        refresh.setOnRefreshListener(this::onRefresh);
        refresh.setOnLoadMoreListener(this::onLoadMore);

        /**
         * 点击查看消息
         */
        circleMessage.setOnClickListener(this::onMessageClick);

        search.setOnClickListener(this::onSearchClick);

        // 轮播图被点击，进行点击动作判断
        topBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                HomeBean.TopNews topNews = topNewsList.get(position);
                String type;
                switch (String.valueOf(topNews.getType())){
                    case "0":
                        if("1".equals(topNews.getActivityJson().getType())){
                            type = "11";
                        }else {
                            type = "12";
                        }
                        break;
                    case "1":
                        type = "1";
                        ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "topNews");
                        break;
                    case "2":
                        type = "2";
                        ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "topNews");
                        break;
                    case "3":
                        type = "9";
                        break;
                    case "4":
                        type = "8";
                        ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "topNews");
                        break;
                    case "5":
                        type = "3";
                        ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "topNews");
                        break;
                    case "101":
                        type = "10";
                        ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "topRecommendNews");
                        break;
                    case "102":
                        type = "7";
                        break;
                    default:
                        type = null;
                        break;
                }
                GlobalNewsBean globalNewsBean = new GlobalNewsBean(topNews.getArticleTitle(), topNews.getArticleID(), topNews.getArticleURL(), topNews.getArticleImg(), 0,null,
                        topNews.getType(), 0, null, topNews.getCatalogID(), false, type, topNews.getLivetype());
                ItemSkipUtils.getInstance().skipItem(globalNewsBean, getContext());

            }
        });

        // 中间广告轮播图被点击
        middleBanner.setOnItemClickListener(position -> {
            openMiddleAdv(position);
        });
        // 顶部广告轮播图被点击
        topAdvBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AdvertiseBean advertiseBean = topAdvList.get(position);
                openAdvertise(advertiseBean);
            }
        });

        //导航滑动时对应显示圆点的状态
        navigationPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // 设置底部小圆点
                updatePointIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        titleLayout.setOnClickListener(new DoubleClickBackToContentTopListener(this));

    }

    private void openMiddleAdv(int position) {
        AdvertiseBean advertise = middleAdvList.get(position);
        openAdvertise(advertise);
    }

    private void loadHomeData() {
        presenter.loadHomeData();
        presenter.loadAdvertisements();
        requestNews();
    }

    private void routeMenu(HomeBean.SecMenus menus) {
        switch (menus.getTypeId()) {
            case 1://资讯
                if (menus.getStyleId() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", menus.getMenuName());
                    bundle.putString("id", menus.getSecondId() + "");
                    bundle.putString("type", "-1");
                    RouterManager.navigateWithBundle("/news/info", bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", menus.getMenuName());
                    bundle.putString("menuId", menus.getSecondId() + "");
                    bundle.putString("type", "-1");
                    RouterManager.navigateWithBundle("/new/program", bundle);
                    ActionLogUtils.getInstance()
                            .logSceneChange("flowScene", "home", "information");
                }
                break;
            case 49://商城
                Bundle bundle = new Bundle();
                bundle.putString("title", menus.getMenuName());
                RouterManager.navigateWithBundle("/live/shopList", bundle);
                break;
            case 18://同城
                Bundle newsBundle = new Bundle();
                newsBundle.putString("title", menus.getMenuName());
                RouterManager.navigateWithBundle("/home/city", newsBundle);
                break;
            case 19://爆料
                Bundle brokeBundle = new Bundle();
                brokeBundle.putString("title", menus.getMenuName());
                RouterManager.navigateWithBundle("/broke/home", brokeBundle);
                break;
            case 22:
                Bundle liveBundle = new Bundle();
                liveBundle.putString("title", menus.getMenuName());
                RouterManager.navigateWithBundle("/live/newliveList", liveBundle);
                break;
            case 17://抽奖
                Bundle luckDrawBundle = new Bundle();
                luckDrawBundle.putString("title", menus.getMenuName());
                luckDrawBundle.putString("id", menus.getSecondId() + "");
                RouterManager.navigateWithBundle("/news/luckDraw", luckDrawBundle);
                ActionLogUtils.getInstance()
                        .logSceneChange("flowScene", "home", "luckDrawHome");
                break;
            case 5:
                break;
            case 20://优惠券
                Bundle couponBundle = new Bundle();
                couponBundle.putString("title", menus.getMenuName());
                RouterManager.navigateWithBundle("/home/couponHomeActivity", couponBundle);
                ActionLogUtils.getInstance()
                        .logSceneChange("flowScene", "home", "couponHome");
                break;
            case 12:
                Bundle halfHotBundle = new Bundle();
                halfHotBundle.putString("title", menus.getMenuName());
                halfHotBundle.putString("id", "");
                RouterManager.navigateWithBundle("/live/mixLive", halfHotBundle);
                ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "mixLive");
                break;
            case 13:
                Bundle halfPreBundle = new Bundle();
                halfPreBundle.putString("title", menus.getMenuName());
                halfPreBundle.putString("id", "2");
                RouterManager.navigateWithBundle("/live/mixLive", halfPreBundle);
                ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "mixLive");
                break;
            case 14:
                Bundle halfReplayBundle = new Bundle();
                halfReplayBundle.putString("title", menus.getMenuName());
                halfReplayBundle.putString("id", "1");
                RouterManager.navigateWithBundle("/live/mixLive", halfReplayBundle);
                ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "mixLive");
                break;
            case 45:
                RouterManager.navigate("/question/home");
                break;
            case 29:
            case 37:
                Bundle quesBundle = new Bundle();
                quesBundle.putString("id", menus.getUrl());
                quesBundle.putString("title", menus.getMenuName());
                RouterManager.navigateWithBundle("/practice/home", quesBundle);
                break;
            case 57://拉起微信小程序
                String id = CommonUtils.getInstance().getWxAppId();
                final IWXAPI api = WXAPIFactory.createWXAPI(getContext(), id);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID"; // 小程序原始id
                req.path = menus.getUrl();                  //小程序页面路径
                req.miniprogramType = 0;
                api.sendReq(req);
                break;
            case 4://详情
                Bundle bundle1 = new Bundle();
                bundle1.putString("title", menus.getMenuName());
                bundle1.putString("id", "");
                bundle1.putString("url", menus.getUrl());
                bundle1.putBoolean("hasShare", true);
                RouterManager.navigateWithBundle("/adv/advDetail", bundle1);
                break;
            case 9://专题
                int styleId = menus.getStyleId();
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", menus.getMenuName());
                bundle2.putString("sectionId", menus.getUrl());
                switch (styleId) {
                    case 3:
                        RouterManager.navigateWithBundle("/news/specialList", bundle2);
                        ActionLogUtils.getInstance()
                                .logSceneChange("flowScene", "home", "speciaDetail");
                        break;
                    case 4:
                        RouterManager.navigateWithBundle("/news/unionTown3", bundle2);
                        ActionLogUtils.getInstance()
                                .logSceneChange("flowScene", "home", "townDetail");
                        break;
                    case 2://党政
                        RouterManager.navigateWithBundle("/news/gov", bundle2);
                        ActionLogUtils.getInstance()
                                .logSceneChange("flowScene", "home", "govDetail");
                        break;
                    case 1:
                        RouterManager.navigateWithBundle("/news/townList", bundle2);
                        ActionLogUtils.getInstance()
                                .logSceneChange("flowScene", "home", "townDetail");
                        break;
                    default:
                        Toasty.normal(getContext(), "类型出错！", Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
            case 16://活动列表
                Bundle msgBundle1 = new Bundle();
                msgBundle1.putString("title", menus.getMenuName());
                RouterManager.navigateWithBundle("/act/actList", msgBundle1);
                ActionLogUtils.getInstance()
                        .logSceneChange("flowScene", "home", "activityList");
                break;
            case 6:
                //资讯列表
                Bundle msgBundle2 = new Bundle();
                msgBundle2.putString("title", menus.getMenuName());
                if (5 == menus.getStyleId()) {
                    msgBundle2.putString("catalogId", menus.getUrl());
                    msgBundle2.putInt("type", 6);
                    RouterManager.navigateWithBundle("/news/nb_list", msgBundle2);
                } else {
                    msgBundle2.putString("id", menus.getUrl());
                    RouterManager.navigateWithBundle("/news/newsList", msgBundle2);
                }
                ActionLogUtils.getInstance()
                        .logSceneChange("flowScene", "home", "sections");
                break;
            case 3:
                //直播list
                Bundle msgBundle3 = new Bundle();
                msgBundle3.putString("title", menus.getMenuName());
                RouterManager.navigateWithBundle("/live/liveList", msgBundle3);
                ActionLogUtils.getInstance()
                        .logSceneChange("flowScene", "home", "liveList");
                break;
            case 10:
                //图文直播list
                Bundle msgBundle5 = new Bundle();
                msgBundle5.putString("title", menus.getMenuName());
                RouterManager.navigateWithBundle("/live/teletextList", msgBundle5);
                ActionLogUtils.getInstance()
                        .logSceneChange("flowScene", "home", "teletextList");
                break;
            case 52:
                //资讯模板
                Bundle newsBundle1 = new Bundle();
                newsBundle1.putString("title", menus.getMenuName());
                newsBundle1.putString("menuId", menus.getSecondId() + "");
                newsBundle1.putString("type", "-1");
                newsBundle1.putBoolean("hasNew", false);
                RouterManager.navigateWithBundle("/new/program", newsBundle1);
                ActionLogUtils.getInstance()
                        .logSceneChange("flowScene", "home", "information");
                break;
            case 15:
                Bundle unionBundle = new Bundle();
                unionBundle.putString("title", menus.getMenuName());
                unionBundle.putString("id", menus.getUrl());
                RouterManager.navigateWithBundle("/news/union_town2", unionBundle);
                ActionLogUtils.getInstance()
                        .logSceneChange("flowScene", "home", "townDetail");
                break;
            case 2:
                Bundle actBundle = new Bundle();
                actBundle.putString("title", menus.getMenuName());
                RouterManager.navigateWithBundle("/act/actList", actBundle);
                break;
            case 7:
                RouterManager.navigate("/news/goodlife");
                ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "goodLife");
                break;
            case 8:
                RouterManager.navigate("/news/smallvideo");
                ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "smallvideo");
                break;
            case 11:
                Bundle newLiveBundle = new Bundle();
                newLiveBundle.putString("title", menus.getMenuName());
                newLiveBundle.putString("id", menus.getUrl());
                newLiveBundle.putString("type", "" + menus.getStyleId());
                RouterManager.navigateWithBundle("/live/newliveList", newLiveBundle);
                break;
            case 21:
                RouterManager.navigate("/home/bestoneType");
                break;
            case 23:
                Bundle infoBundle = new Bundle();
                infoBundle.putString("title", menus.getMenuName());
                infoBundle.putString("id", "" + menus.getSecondId());
                infoBundle.putString("type", "-1");
                RouterManager.navigateWithBundle("/news/info", infoBundle);
                break;
            case 24:
                Bundle jlBundle = new Bundle();
                jlBundle.putString("title", menus.getMenuName());
                jlBundle.putInt("type", 0);
                RouterManager.navigateWithBundle("/news/jl_list", jlBundle);
                break;
            case 25:
                Bundle jlBundle1 = new Bundle();
                jlBundle1.putString("title", menus.getMenuName());
                jlBundle1.putInt("type", 1);
                RouterManager.navigateWithBundle("/news/jl_list", jlBundle1);
                break;
            case 26:
                Bundle multiBundle = new Bundle();
                multiBundle.putString("title", menus.getMenuName());
                RouterManager.navigateWithBundle("/news/jl_multi_list", multiBundle);
                break;
            case 55:
                Bundle nanbuBundle = new Bundle();
                nanbuBundle.putString("title", menus.getMenuName());
                RouterManager.navigateWithBundle("/live/nanbu", nanbuBundle);
                break;
            case 56:
                Bundle classicBundle = new Bundle();
                classicBundle.putString("title", menus.getMenuName());
                classicBundle.putString("id", menus.getUrl());
                RouterManager.navigateWithBundle("/micro/classic_detail_new", classicBundle);
                break;
            default:
                Bundle homeBundle = new Bundle();
                homeBundle.putString("title", menus.getMenuName());
                RouterManager.navigateWithBundle("/home/default", homeBundle);
                break;
        }
    }

    /**
     * 双击标题栏时列表回到顶部
     */
    @Override
    public void scrollToTop() {
        listview.scrollToPosition(0);
    }

    @Override
    public void initViews() {
        if (getArguments() != null) {
            titleBgUrl = getArguments().getString("bgUrl");
        }
        ARouter.getInstance().inject(this);
        presenter = new HomeFragmentPresenter(this);
        List<MessageDetailBean> oList = CommonUtils.getInstance().getMessageList();
        if (oList != null && oList.size() > 0) {
            BasePopupWindow messagePop = new HomeMessagePop(getActivity(), oList);
            messagePop.setDismissWhenTouchOutside(false);
            messagePop.showPopupWindow();
        }
        try {
            initHomeViews();
            loadCachedData();
            loadHomeData();
        } catch (Exception e) {
            Hawk.deleteAll();
        }
    }

    private void initHomeViews() {
        if (CommonUtils.getInstance().getSiteId() == 31) {
            mediaEnter.setVisibility(View.VISIBLE);
            mediaEnter.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putString("title", "融媒");
                RouterManager.navigateWithBundle("/news/jl_multi_list", bundle);
            });
        } else {
            mediaEnter.setVisibility(View.GONE);
        }
        Glide.with(getActivity())
                .load(titleBgUrl)
                .apply(new RequestOptions().placeholder(R.drawable.home_fragment_title_bg).error(R.drawable.home_fragment_title_bg).priority(Priority.HIGH))
                .into(new CustomViewTarget<RelativeLayout, Drawable>(titleLayout) {
                    @Override
                    public void onLoadFailed(@Nullable Drawable drawable) {
                        titleLayout.setBackground(drawable);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        titleLayout.setBackground(resource);
                    }

                    @Override
                    public void onResourceCleared(@Nullable Drawable drawable) {
                    }
                });
        loadingMask.setStatus(LoadingLayout.Loading);
        topNewsList = new ArrayList<>();
        menuList = new ArrayList<>();
        middleAdvList = new ArrayList<>();
        newsItems = new ArrayList<>();
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.home_header_homefragment, null);
        middleBanner = headerView.findViewById(R.id.adv_banner_middle);
        topAdvBanner = headerView.findViewById(R.id.adv_banner_top);
        topBanner = headerView.findViewById(R.id.banner);
        navigationPager = headerView.findViewById(R.id.navigation);
        pointLayout = headerView.findViewById(R.id.point_layout);
        classicEnter = headerView.findViewById(R.id.classic_enter);
        partyEnter = headerView.findViewById(R.id.party_enter);
        classicEnterLayout = headerView.findViewById(R.id.classic_enter_layout);
        coverOptions = new RequestOptions().centerCrop()
                .placeholder(R.drawable.cover_large_default)
                .error(R.drawable.cover_large_default)
                .priority(Priority.HIGH);
        refresh.setEnableLoadMore(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/FZXKJW_0.ttf");
        title.setTypeface(typeface);
        title.setText(CommonUtils.getInstance().getSiteName());
        title.setTextColor(HomeThemeColorUtil.getTitleColor());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            search.setBackgroundResource(R.drawable.home_ripple_click);
        }
        listview.setLayoutManager(new LinearLayoutManager(getContext()));
        listview.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1,
                ContextCompat.getColor(getContext(), R.color.global_gray_lv3)));
        MultiItemTypeAdapter adapter = new MultiItemTypeAdapter<>(getContext(), newsItems);
        adapter.addItemViewDelegate(new ItemAdvCommon(getContext()));
        adapter.addItemViewDelegate(new ItemAdvGroup(getContext()));
        adapter.addItemViewDelegate(new ItemAdvLarge(getContext()));
        adapter.addItemViewDelegate(new ItemCatchNews(getContext()));
        adapter.addItemViewDelegate(new ItemCommonLarge(getContext()));
        adapter.addItemViewDelegate(new ItemCommonRight(getContext()));
        adapter.addItemViewDelegate(new ItemCommonLeft(getContext()));
        adapter.addItemViewDelegate(new ItemGoodLife(getContext()));
        adapter.addItemViewDelegate(new ItemNoPicture(getContext()));
        adapter.addItemViewDelegate(new ItemPicture(getContext()));
        adapter.addItemViewDelegate(new ItemTitleNews(getContext()));
        adapter.addItemViewDelegate(new ItemTopNews(getContext()));
        adapter.addItemViewDelegate(new ItemTopNoPicture(getContext()));
        adapter.addItemViewDelegate(new ItemVideoLarge(getContext()));
        adapter.addItemViewDelegate(new ItemVideoLeft(getContext()));
        adapter.addItemViewDelegate(new ItemVideoRight(getContext()));
        adapter.addItemViewDelegate(new ItemSmallVideo(getContext()));
        adapter.addItemViewDelegate(new ItemUnion(getContext()));
        adapter.addItemViewDelegate(new ItemTeleText(getContext()));
        adapter.addItemViewDelegate(new ItemCommonThreePics(getContext()));
        adapter.addItemViewDelegate(new ItemCircleVideo(getContext()));
        adapter.addItemViewDelegate(new ItemCirclePicture(getContext()));
        adapter.addItemViewDelegate(new ItemCircleText());
        adapter.addItemViewDelegate(new ItemCircleTopic(getContext()));
        adapter.addItemViewDelegate(new ItemScoop());
        adapter.addItemViewDelegate(new ItemUnionLarge(getContext()));
        adapter.addItemViewDelegate(new ItemScoopTopic());
        adapter.addItemViewDelegate(new ItemActivity(getContext()));
        adapter.addItemViewDelegate(new ItemOtherAdv(getActivity()));
        adapter.addItemViewDelegate(new ItemTopShopping(getActivity()));
        adapterWrapper = new HeaderAndFooterWrapper<>(adapter);
        adapterWrapper.addHeaderView(headerView);
        listview.setAdapter(adapterWrapper);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                GlobalNewsBean bean;
                // 列表有头部时，位置需要减去头部
                if (listview.getAdapter().getItemCount() == newsItems.size()) {
                    bean = newsItems.get(position);
                } else if (position >= 1) {
                    bean = newsItems.get(position - 1);
                } else {
                    bean = null;
                }
                if (bean != null) {
                    ItemSkipUtils.getInstance().skipItemWithView(bean, getContext(), view);
                    if (CommonUtils.getInstance().isRecordReadHistory()) {
                        Map<String, String> map;
                        if (Hawk.contains("readHistory")) {
                            map = CommonUtils.getInstance().getReadHistory();
                        } else {
                            map = new HashMap<>();
                        }
                        map.put(bean.getNewsId(), DateUtils.getCurrentTime());
                        CommonUtils.getInstance().putCache("readHistory", map);
                        Hawk.put("readHistory", map);
                        adapterWrapper.notifyItemChanged(position);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        bindListeners();
    }

    /**
     * 先展示缓存的首页数据
     */
    private void loadCachedData() {
        if (Hawk.contains("home")) {
            HomeBean homeBean = Hawk.get("home");
            Hawk.delete("home");
            presenter.onHomeLoaded(homeBean);
        }
        if (Hawk.contains("gather")) {
            isLoadingGather = true;
            List<GatherBean> cachedGather = Hawk.get("gather");
            try {
                showGather(cachedGather, false);
            } catch (Exception e) {
                Hawk.delete("gather");
            }
            isLoadingGather = false;
        }
        if (Hawk.contains("homeAdv")) {
            List<AdvHomeBean> cachedAdv = Hawk.get("homeAdv");
            showAdv(true, cachedAdv);
        }
        pageNum = 1;
        lastNewsId = 0;
        lastNewsType = "0";
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_fragment_home, null);
    }

    @Override
    public void showErrorDialog(String error) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        Toasty.normal(getContext(), error, Toast.LENGTH_SHORT).show();
        loadingMask.setStatus(LoadingLayout.Error);
        loadingMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void showEmptyMessage(String message) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadingMask.setStatus(LoadingLayout.Success);
        loadingMask.setReloadButtonText("点击重试~~");
    }

    /**
     * 顶部轮播图的图片
     */
    public class BannerImageHolderView implements com.velravex.bannerview.holder.SimpleHolder<HomeBean.TopNews> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void bindView(Context context, int position, HomeBean.TopNews data) {
            Glide.with(context.getApplicationContext())
                    .load(data.getArticleImg())
                    .apply(coverOptions).into(imageView);
        }
    }

    @Override
    public void showTopNews(boolean hasNext,
                            List<HomeBean.TopNews> topNews) {
        int limit = CommonUtils.getInstance().getBannerMaxCount(); // banner最大个数
        if (!hasNext || limit == 0) {
            // 容错
            topBanner.setVisibility(View.GONE);
            return;
        }
        topNewsList = new ArrayList<>();
        if (topNews.size() <= limit) {
            // 如果实际item的个数小于最大个数，将数据全部保存
            topNewsList = topNews;
        } else {
            // 如果实际个数超过banner最大个数，只保存最大个数的数据
            for (int i = 0; i < limit; i++) {
                this.topNewsList.add(topNews.get(i));
            }
        }
        // 展示顶部banner图
        topBanner.setVisibility(View.VISIBLE);
        List<String> titles = new ArrayList<>(); // 保存标题，作为文字显示在图片上面
        for (int i = 0; i < topNewsList.size(); i++) titles.add(topNewsList.get(i).getArticleTitle());
        String[] titleArray = new String[titles.size()];
        titles.toArray(titleArray);
        if (topNewsList.size() == 1) {
            // 只有一张时显示文字标题，不循环
            topBanner.setTextBanner(titleArray[0]);
            topBanner.setCanLoop(false);
        }
        topBanner.setPages(new SimpleHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerImageHolderView();
            }
        }, topNewsList)
                .startTurning(3000L)
                .setPageIndicator(new int[]{R.drawable.home_banner_indicator_off, R.drawable.home_banner_indicator_on}, titleArray)
                .setPageIndicatorAlign(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
    }

    @Override
    public void showToast(String error) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (pageNum > 1) pageNum--;
        if (StringUtils.isNotEmpty(error)) {
            Toasty.normal(getContext(), error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 展示二级栏目导航，每页5个
     *
     * @param secMenus 二级栏目数据
     */
    @Override
    public void showSecMenus(boolean hasNext,
                             List<HomeBean.SecMenus> secMenus) {
        if (hasNext) {
            // 展示翻页工具条
            navigationPager.setVisibility(View.VISIBLE);
            pointLayout.setVisibility(View.VISIBLE);
            classicEnterLayout.setVisibility(View.GONE);
            partyEnter.setVisibility(View.GONE);
            menuList.clear();
            for (int i = 0; i < secMenus.size(); i++) {
                if (secMenus.get(i).getTypeId() == 51) {
                    classicEnterLayout.setVisibility(View.VISIBLE);
                    Glide.with(this)
                            .load(secMenus.get(i).getMenuImg())
                            .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(classicEnter);
                    classicEnter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RouterManager.navigate("/micro/classic_home");
                        }
                    });
                } else if (secMenus.get(i).getTypeId() == 56) {
                    classicEnterLayout.setVisibility(View.VISIBLE);
                    HomeBean.SecMenus newMenu = secMenus.get(i);
                    Glide.with(this)
                            .load(newMenu.getMenuImg())
                            .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(classicEnter);
                    classicEnter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle classicBundle = new Bundle();
                            classicBundle.putString("title", newMenu.getMenuName());
                            classicBundle.putString("id", newMenu.getUrl());
                            RouterManager.navigateWithBundle("/micro/classic_detail_new", classicBundle);
                        }
                    });
                } else if (secMenus.get(i).getTypeId() == 58) {
                    partyEnter.setVisibility(View.VISIBLE);
                    HomeBean.SecMenus partyMenu = secMenus.get(i);
                    Glide.with(this)
                            .load(partyMenu.getMenuImg())
                            .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(partyEnter);
                    partyEnter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RouterManager.navigateFromContext(getContext(), "/party/party_building_home");
                        }
                    });
                } else if (secMenus.get(i).getTypeId() == 42) {
                    // 不加入导航
                } else {
                    menuList.add(secMenus.get(i));
                }
            }

            navigationPager.setGridViewPagerDataAdapter(new GridViewPagerDataAdapter<HomeBean.SecMenus>(menuList, GRID_ROWS, GRID_COLUMNS) {
                @Override
                public BaseAdapter getGridViewAdapter(List<HomeBean.SecMenus> entities, int pageNo) {
                    return new MyGridViewAdapter(getContext(), entities);
                }

                @Override
                public void onGridItemClick(AdapterView adapterView, View view, int position, long id, int pageNo) {
                    HomeBean.SecMenus secMenus = menuList.get(pageNo * GRID_COLUMNS + position);
                    routeMenu(secMenus);
                }
            });
        } else {
            // 服务器没有提供栏目数据，隐藏翻页工具条
            navigationPager.setVisibility(View.GONE);
            pointLayout.setVisibility(View.GONE);
        }
        pointLayout.removeAllViewsInLayout();
        if (menuList == null || menuList.size() < 1 || StringUtils.isEmpty(menuList.get(0).getMenuImg())) {
            pointLayout.setVisibility(View.GONE);
            return;
        }
        // 生成所有小点，根据导航的页数
        try {
            pointImages = new ImageView[navigationPager.getPageCount()];
            if (pointImages.length < 2) {
                pointLayout.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < navigationPager.getPageCount(); i++) {
                    pointImages[i] = new ImageView(getActivity());
                    if (i == 0) {
                        // 第一个点为选中状态
                        pointImages[i].setImageResource(R.drawable.home_navigation_indicator_on);
                    } else {
                        pointImages[i].setImageResource(R.drawable.home_navigation_indicator_off);
                    }
                    pointImages[i].setPadding(5, 0, 5, 0);
                    pointLayout.addView(pointImages[i]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 沉浸式状态栏
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(titleLayout).init();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    //广告轮播图的图片
    public class AdvsImageHolderView implements com.velravex.bannerview.holder.SimpleHolder<AdvertiseBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void bindView(Context context, int position, AdvertiseBean data) {
            Glide.with(context.getApplicationContext()).load(data.getImageUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.adv_group_no_img)
                            .error(R.drawable.adv_group_no_img)
                    ).into(imageView);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页");
        MobclickAgent.onPause(getContext());
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        EasyHttp.get(HomeUrl.unreadMessageUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("devType", "Android")
                .params("sTime", SpfManager.getInstance(getContext()).getString("last_system_time", "0"))
                .params("tTime", SpfManager.getInstance(getContext()).getString("last_tip_time", "0"))
                .params("userName", CommonUtils.getInstance().getUserName())
                .execute(new SimpleCallBack<MessageUnreadBean>() {
                    @Override
                    public void onSuccess(MessageUnreadBean response) {
                        CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                            @Override
                            public void onLoginState(boolean isLogin) {
                                if (isLogin) {
                                    if (response.getuInteractive() > 0 || response.getuTips() > 0 || response.getuSystem() > 0) {
                                        if (messageBadge == null) {
                                            messageBadge = new QBadgeView(getContext());
                                        }
                                        messageBadge.bindTarget(circleMessage).setBadgeNumber(response.getuSystem() + response.getuTips() + response.getuInteractive());
                                    } else {
                                        if (messageBadge != null) {
                                            messageBadge.hide(false);
                                        }
                                    }
                                } else {
                                    if (messageBadge != null) {
                                        messageBadge.hide(false);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String result) {
                            }
                        });
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
        MobclickAgent.onPageStart("首页");
        MobclickAgent.onResume(getContext());
        GSYVideoManager.onResume();
    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onUserVisibleResume() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            ActionLogUtils.getInstance().onPageStart(getActivity(), "home");
        } else {
            GSYVideoManager.releaseAllVideos();
            ActionLogUtils.getInstance().logPageVisit(getActivity(), "home");
        }
    }

    @Override
    public void showGather(List<GatherBean> gatherList, boolean isRefresh) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        newsBuffer = new ArrayList<>();
        int commonStyle = 0;// 普通内容默认样式
        int videoStyle = 0;// 视频内容默认样式
        loadingMask.setStatus(LoadingLayout.Success);
        loadingMask.setReloadButtonText("点击重试~~");
        if (!isRefresh) {
            topItemCount = 0;
        }
        try {
            commonStyle = Integer.parseInt(CommonUtils.getInstance().getCommonStyle());
            videoStyle = Integer.parseInt(CommonUtils.getInstance().getVideoStyle());
        } catch (Exception e) {
            commonStyle = 0;
        }
        for (int i = 0; i < gatherList.size(); i++) {
            if ("2".equalsIgnoreCase(gatherList.get(i).getType())) {
                gatherList.get(i).getNews().setCommonStyle(commonStyle);
                gatherList.get(i).getNews().setVideoStyle(videoStyle);
            }
        }

        try {
            lastNewsType = gatherList.get(gatherList.size() - 1).getType();// 缓存最后一条内容的类型
            switch (gatherList.get(gatherList.size() - 1).getType()) {
                case "5":
                    lastNewsId = gatherList.get(gatherList.size() - 1).getAdv().getId();
                    break;

                case "6":
                case "7":
                case "8":
                    lastNewsId = Integer.parseInt(gatherList.get(gatherList.size() - 1).getCatalog().getInnercode());
                    break;
                case "9":
                    lastNewsId = gatherList.get(gatherList.size() - 1).getLiveNews().getId();
                    break;
                case "10":
                    lastNewsId = gatherList.get(gatherList.size() - 1).getTopicInfo().getId();
                    break;
                case "11":
                    lastNewsId = gatherList.get(gatherList.size() - 1).getCircleTag().getId();
                    break;
                case "12":
                    lastNewsId = gatherList.get(gatherList.size() - 1).getBrokeNewsPlate().getId();
                    break;
                case "13":
                    lastNewsId = gatherList.get(gatherList.size() - 1).getBrokeNews().getBrokeNews().getId();
                    break;
                default:
                    lastNewsId = Integer.parseInt(gatherList.get(gatherList.size() - 1).getNews().getID());
                    break;
            }//缓存最后一条内容的id
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        for (int i = 0; i < gatherList.size(); i++) {
            String firstImagesUrl = "", secondImagesUrl = "", thirdImagesUrl = "";
            switch (String.valueOf(gatherList.get(i).getType())) {
                case "1":
                    //置顶
                    topItemCount++;
                    String type = "";
                    int style = 1;
                    switch (String.valueOf(gatherList.get(i).getTop().getType())) {
                        case "JLOutNews":
                            type = "13";
                            style = 3;
                            break;
                        case "0":
                            type = "0";
                            break;
                        case "1":
                            type = "1";
                            break;
                        case "2":
                            type = "2";
                            break;
                        case "3":
                            type = "9";
                            break;
                        case "4":
                            type = "8";
                            break;
                        case "5":
                            type = "3";
                            break;
                        case "8":
                            gatherList.get(i).getTop().setArticleID(gatherList.get(i).getTop().getRoomId());
                            type = "5";
                            break;
                        case "101":
                            type = "10";
                            break;
                        case "102":
                            type = "7";
                            break;
                        case "JLCommonNews":
                            type = "13";
                            break;
                        case "JLVideoNews":
                            type = "13";
                            style = 2;
                            break;
                    }

                    if ("0".equals(type)) {
                        if ("1".equals(gatherList.get(i).getTop().getActivityJson().getType())) {
                            type = "11";
                        } else {
                            type = "12";
                        }
                    }


                    hasCover = StringUtils.isNotBlank(gatherList.get(i).getTop().getArticleImg());
                    newsBuffer.add(new GlobalNewsBean(gatherList.get(i).getTop().getArticleTitle(),
                            gatherList.get(i).getTop().getArticleID(), gatherList.get(i).getTop().getArticleURL(),
                            gatherList.get(i).getTop().getArticleImg(), style, null,
                            "0", 0, null,
                            gatherList.get(i).getTop().getCatalogID(), hasCover, type, gatherList.get(i).getTop().getLivetype()));
                    break;
                case "2"://常规内容
                    NewsBean newsBean = gatherList.get(i).getNews();
                    hasCover = StringUtils.isNotBlank(newsBean.getLogo());
                    type = "";
                    style = 0;
                    switch (String.valueOf(newsBean.getType())){
                        case "1":
                            type = "1";
                            switch (newsBean.getPluralPicsFlag()){
                                case 1: // 多图，有几张就保存几张，最多3张
                                    if (newsBean.getImagess().size() == 1)
                                        firstImagesUrl = newsBean.getImagess().get(0).getImageUrlString();
                                    else if (newsBean.getImagess().size() == 2) {
                                        firstImagesUrl = newsBean.getImagess().get(0).getImageUrlString();
                                        secondImagesUrl = newsBean.getImagess().get(1).getImageUrlString();
                                    } else if (newsBean.getImagess().size() >= 3) {
                                        firstImagesUrl = newsBean.getImagess().get(0).getImageUrlString();
                                        secondImagesUrl = newsBean.getImagess().get(1).getImageUrlString();
                                        thirdImagesUrl = newsBean.getImagess().get(2).getImageUrlString();
                                    }
                                    style = 4;
                                    hasCover = true;
                                    break;
                                case 2:
                                    style = 3;
                                    break;
                                default:
                                    style = newsBean.getCommonStyle();
                                    break;
                            }
                            break;
                        case "2"://图片新闻
                            if (newsBean.getImagess() == null || newsBean.getImagess().size() < 1)
                                continue;
                            if (newsBean.getImagess().size() == 1)
                                firstImagesUrl = newsBean.getImagess().get(0).getImageUrlString();
                            else if (newsBean.getImagess().size() == 2) {
                                firstImagesUrl = newsBean.getImagess().get(0).getImageUrlString();
                                secondImagesUrl = newsBean.getImagess().get(1).getImageUrlString();
                            } else {
                                firstImagesUrl = newsBean.getImagess().get(0).getImageUrlString();
                                secondImagesUrl = newsBean.getImagess().get(1).getImageUrlString();
                                thirdImagesUrl = newsBean.getImagess().get(2).getImageUrlString();
                            }
                            type = "2";
                            hasCover = true;
                            break;
                        case "3":
                            type = "9";
                            break;
                        case "4":
                            type = "8";
                            break;
                        case "5":
                            //视频
                            style = newsBean.getVideoStyle();
                            type = "3";
                            break;
                        case "8":
                            newsBean.setID(newsBean.getRoomId());
                            type = "5";
                            break;
                        case "101":
                            type = "10";
                            break;
                    }
                    newsBuffer.add(new GlobalNewsBean(newsBean.getTitle(), newsBean.getID(), newsBean.getRedirectURL(),
                            newsBean.getLogo(), style, newsBean.getPublishDate(),
                            type, StringUtils.isNotEmpty(newsBean.getHitCount()) ? Integer.parseInt(newsBean.getHitCount()) : 0, newsBean.getSource(),
                            newsBean.getCatalogID(), hasCover, firstImagesUrl, secondImagesUrl,
                            thirdImagesUrl, newsBean.getLivetype(), newsBean.getCommentCount()));
                    break;
                case "3":
                    NewsBean smallVideo = gatherList.get(i).getNews();
                    if (smallVideo == null)
                        continue;
                    newsBuffer.add(new GlobalNewsBean(smallVideo.getTitle(), smallVideo.getID(), smallVideo.getLink(),
                            smallVideo.getLogo(), 0, smallVideo.getPublishDate(),
                            "7", smallVideo.getCommentCount(), smallVideo.getSource(),
                            smallVideo.getCatalogID(), true, smallVideo.getLivetype()));
                    break;
                case "4":
                    NewsBean navigation = gatherList.get(i).getNews();
                    if (navigation == null)
                        continue;
                    newsBuffer.add(new GlobalNewsBean(navigation.getTitle(), navigation.getID(), navigation.getRedirectURL(),
                            navigation.getLogo(), 0, navigation.getPublishDate(),
                            "6", StringUtils.isNotEmpty(navigation.getHitCount()) ? Integer.parseInt(navigation.getHitCount()) : 0, navigation.getSource(),
                            navigation.getCatalogID(), true, navigation.getLivetype()));
                    break;
                case "5":
                    //广告
                    AdvertiseBean advertiseBean = gatherList.get(i).getAdv();
                    if (advertiseBean == null)
                        continue;
                    GlobalNewsBean advBean = new GlobalNewsBean(advertiseBean.getTitle(), advertiseBean.getId() + "",
                            advertiseBean.getLink(), advertiseBean.getImageUrl(), Integer.parseInt(advertiseBean.getStyle()), advertiseBean.getCatalogID(),
                            "4", 0, advertiseBean.getContentType(),
                            advertiseBean.getLinkId(), true, advertiseBean.getLinkType());
                    advBean.setIsShare(advertiseBean.getIsShare());
                    newsBuffer.add(advBean);
                    break;
                case "6":
                    UnionBean unionBean = gatherList.get(i).getCatalog();
                    if (unionBean == null)
                        continue;
                    newsBuffer.add(new GlobalNewsBean(unionBean.getName(), unionBean.getInnercode() + "",
                            "", unionBean.getLogo(), gatherList.get(i).getPrejectStyle(), null,
                            "11", 0, null, unionBean.getId(), true, null));
                    break;
                case "7":
                    UnionBean unionBean1 = gatherList.get(i).getCatalog();
                    if (unionBean1 == null)
                        continue;
                    newsBuffer.add(new GlobalNewsBean(unionBean1.getName(), unionBean1.getInnercode() + "",
                            "", unionBean1.getLogo(), gatherList.get(i).getPrejectStyle(), null,
                            "12", 0, null, unionBean1.getId(), true, null));
                    break;
                case "8":
                    UnionBean unionBean2 = gatherList.get(i).getCatalog();
                    if (unionBean2 == null)
                        continue;
                    newsBuffer.add(new GlobalNewsBean(unionBean2.getName(), unionBean2.getInnercode() + "",
                            "", unionBean2.getLogo(), gatherList.get(i).getPrejectStyle(), null,
                            "13", 0, null, unionBean2.getId(), true, null));
                    break;
                case "9":
                    //图文直播
                    TeleTextBean live = gatherList.get(i).getLiveNews();
                    if (live == null)
                        continue;
                    newsBuffer.add(new GlobalNewsBean(live.getTitle(), live.getId() + "",
                            live.getType(), live.getCoverPic(), 0, live.getStarttime(),
                            "14", Integer.parseInt(live.getHits()), live.getStatus(), live.getChatroomId(),
                            true, null));
                    break;
                case "10": //话题
                    String topicLabel = "";
                    int picsCount = 0;
                    CircleHomeBean topicBean = gatherList.get(i).getTopicInfo();
                    hasCover = false;
                    if (topicBean == null)
                        continue;
                    if (topicBean.getTagList() != null && topicBean.getTagList().size() > 0) {
                        topicLabel = topicBean.getTagList().get(0).getName();
                    }
                    if (topicBean.getPicList() != null && topicBean.getPicList().size() > 0) {
                        hasCover = true;
                        picsCount = topicBean.getPicList().size();
                        if (topicBean.getPicList().size() == 1) {
                            firstImagesUrl = topicBean.getPicList().get(0).getThumb();
                            secondImagesUrl = "";
                            thirdImagesUrl = "";
                        } else if (topicBean.getPicList().size() == 2) {
                            firstImagesUrl = topicBean.getPicList().get(0).getThumb();
                            secondImagesUrl = topicBean.getPicList().get(1).getThumb();
                            thirdImagesUrl = "";
                        } else if (topicBean.getPicList().size() == 3) {
                            firstImagesUrl = topicBean.getPicList().get(0).getThumb();
                            secondImagesUrl = topicBean.getPicList().get(1).getThumb();
                            thirdImagesUrl = topicBean.getPicList().get(2).getThumb();
                        } else {
                            firstImagesUrl = topicBean.getPicList().get(0).getThumb();
                            secondImagesUrl = topicBean.getPicList().get(1).getThumb();
                            thirdImagesUrl = topicBean.getPicList().get(2).getThumb();
                            picsCount = topicBean.getPicList().size();
                        }
                    }
                    newsBuffer.add(new GlobalNewsBean(topicBean.getContent(), topicBean.getId() + "",
                            topicBean.getVideo(), topicBean.getVideoThumb(), "", topicBean.getType(),
                            topicBean.getGmtCreate(), "15", topicBean.getPageview(), topicLabel, topicBean.getUser().getNickName(),
                            hasCover, "", firstImagesUrl, secondImagesUrl, thirdImagesUrl, picsCount));
                    break;

                case "11": //话题类别
                    CircleHomeBean.TagList topicCategory = gatherList.get(i).getCircleTag();
                    if (topicCategory == null)
                        continue;
                    newsBuffer.add(new GlobalNewsBean(topicCategory.getName(),
                            topicCategory.getId() + "", "", topicCategory.getPic(), 0,
                            "", "16", 0, topicCategory.getDesc(), "",
                            true, ""));
                    break;
                case "12": //爆料话题类别
                    ScoopTopicBean scoopTopicBean = gatherList.get(i).getBrokeNewsPlate();
                    if (scoopTopicBean == null)
                        continue;
                    newsBuffer.add(new GlobalNewsBean(scoopTopicBean.getName(),
                            scoopTopicBean.getId() + "", "", "", 0,
                            "", "17", 0, "", "",
                            true, ""));
                    break;
                case "13": //爆料
                    ScoopListBean scoopListBean = gatherList.get(i).getBrokeNews();
                    String scoopHead1 = "";
                    String scoopHead2 = "";
                    String scoopHead3 = "";
                    int brokePics = 0;
                    hasCover = false;
                    if (scoopListBean == null)
                        continue;
                    if (scoopListBean.getImages() != null && scoopListBean.getImages().size() > 0) {
                        hasCover = true;
                        if (scoopListBean.getImages().size() == 1) {
                            scoopHead1 = scoopListBean.getImages().get(0).getThumbnailUrl();
                            scoopHead2 = "";
                            scoopHead3 = "";
                        } else if (scoopListBean.getImages().size() == 2) {
                            scoopHead1 = scoopListBean.getImages().get(0).getThumbnailUrl();
                            scoopHead2 = scoopListBean.getImages().get(1).getThumbnailUrl();
                            scoopHead3 = "";
                        } else if (scoopListBean.getImages().size()==3){
                            scoopHead1 = scoopListBean.getImages().get(0).getThumbnailUrl();
                            scoopHead2 = scoopListBean.getImages().get(1).getThumbnailUrl();
                            scoopHead3 = scoopListBean.getImages().get(2).getThumbnailUrl();
                        }else{
                            scoopHead1 = scoopListBean.getImages().get(0).getThumbnailUrl();
                            scoopHead2 = scoopListBean.getImages().get(1).getThumbnailUrl();
                            scoopHead3 = scoopListBean.getImages().get(2).getThumbnailUrl();
                            brokePics = scoopListBean.getImages().size();
                        }
                    }
                    newsBuffer.add(new GlobalNewsBean(scoopListBean.getBrokeNews().getTitle(),
                            scoopListBean.getBrokeNews().getId() + "", scoopListBean.getBrokeNews().getUrl(),
                            scoopListBean.getBrokeNews().getCoverImgUrl(), scoopListBean.getBrokeNews().getStatus() + "",
                            scoopListBean.getBrokeNews().getType(), scoopListBean.getBrokeNews().getCreatetime(), "18",
                            scoopListBean.getBrokeNews().getClickAmount(), scoopListBean.getBrokePlate() != null ? scoopListBean.getBrokePlate().getName() : "",
                            scoopListBean.getBrokeNews().getContent(),
                            hasCover, "", scoopHead1, scoopHead2, scoopHead3, brokePics));
                    break;
                case "14": //活动
                    ActDetailsBean actDetailsBean = gatherList.get(i).getActivity();
                    int joinCount = 0;
                    try {
                        joinCount = actDetailsBean.getActivity().getActivity().getPageViews().intValue();
                    } catch (Exception e) {

                    }
                    if (actDetailsBean == null)
                        continue;
                    newsBuffer.add(new GlobalNewsBean(actDetailsBean.getActivity().getActivity().getActName(),
                            actDetailsBean.getActivity().getActivity().getId() + "", "",
                            actDetailsBean.getActivity().getActivity().getPosterUrl(), 0,
                            actDetailsBean.getActivity().getActivity().getCreateTime(), "19",
                            joinCount,"",
                            actDetailsBean.getActivity().getActivity().getDigest(),
                            true, "19"));
                    break;
            }
        }
        if (isRefresh) {
            newsItems.addAll(newsBuffer);
        } else {
            newsItems.clear();
            //处理广告位，插在置顶内容之后
            if (hasTopAdv) {
                int num = 0;
                for (int i = 0; i < newsBuffer.size(); i++) {
                    if (newsBuffer.get(i).getType().equals("0")) {
                        num = num + 1;
                    }
                }
                AdvertiseBean advertiseAct = homeAdvList.get(0);
                if (advertiseAct != null) {
                    GlobalNewsBean advBean1 = new GlobalNewsBean(advertiseAct.getTitle(), advertiseAct.getId() + "",
                            advertiseAct.getLink(), advertiseAct.getImageUrl(), Integer.parseInt(advertiseAct.getStyle()), advertiseAct.getCatalogID(),
                            "4", 0, advertiseAct.getContentType(),
                            advertiseAct.getLinkId(), true, advertiseAct.getLinkType());
                    advBean1.setIsShare(advertiseAct.getIsShare());
                    newsBuffer.add(num, advBean1);
                }
            }
            newsItems.addAll(newsBuffer);

        }
        adapterWrapper.notifyDataSetChanged();
        presenter.loadShoppingList();
    }

    @Override
    public void showShopping(List<ShoppingListBean> shoppingListBean) {
        if (shoppingListBean != null && shoppingListBean.size() > 0) {
            for(int i=0;i<shoppingListBean.size();i++){
                GlobalNewsBean globalNewsBean = new GlobalNewsBean(shoppingListBean.get(i).getItemName(), shoppingListBean.get(i).getId()+ "",
                        shoppingListBean.get(i).getItemPic(), shoppingListBean.get(i).getItemType(), "20", shoppingListBean.get(i).getStock(),
                        shoppingListBean.get(i).getPrice(),
                        true, shoppingListBean.get(i).getStatus());
                if (hasTopAdv) {
                    topItemCount = topItemCount + 1;
                }
                newsItems.add(topItemCount,globalNewsBean);
            }
            adapterWrapper.notifyItemRangeChanged(topItemCount + 1, shoppingListBean.size());
        }
    }

    @Override
    public void showAdv(boolean hasNext,
                        List<AdvHomeBean> advData) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (hasNext) {
            // 后台配置有广告，显示
            for (int i = 0; i < advData.size(); i++) {
                if (advData.get(i).getPosition().equals("1")) {
                    if (advData.get(i).getAdvertise() == null || advData.get(i).getAdvertise().size() <= 0) {
                        hasTopAdv = false;
                    } else {
                        hasTopAdv = true;
                        homeAdvList.clear();
                        homeAdvList.addAll(advData.get(i).getAdvertise());
                    }
                } else if (advData.get(i).getPosition().equals("2")) {
                    if (advData.get(i).getAdvertise() != null && advData.get(i).getAdvertise().size() > 0) {
                        middleAdvList.clear();
                        middleAdvList.addAll(advData.get(i).getAdvertise());
                        middleBanner.setVisibility(View.VISIBLE);
                        if (middleAdvList.size() == 0) {
                            middleBanner.setVisibility(View.GONE);
                        } else if (middleAdvList.size() == 1) {
                            middleBanner.setVisibility(View.VISIBLE);
                            middleBanner.setCanLoop(false);
                        } else {
                            middleBanner.setVisibility(View.VISIBLE);
                            middleBanner.setCanLoop(true);
                        }
                        middleBanner.setPages(() -> createMiddleAdvHolder(), middleAdvList)
                                .startTurning(4000L)
                                .setPointViewVisible(false)
                                .setManualPageable(false)
                                .setPageTransformer((page, position) -> {
                                    int width = page.getWidth();
                                    if (position < -1) {    // [-Infinity,-1)
                                        page.setAlpha(MIN_ALPHA);
                                    } else if (position <= 1) {    // [-1,1]
                                        if (position < 0) {
                                            page.setTranslationX(-width * position);
                                        } else {
                                            page.setTranslationX(width);
                                            page.setTranslationX(-width * position);
                                        }
                                        // 设置透明度渐变
                                        page.setAlpha(Math.max(MIN_ALPHA, 1 - Math.abs(position)));
                                    } else {  // (1,+Infinity]
                                        // This page is way off-screen to the right.
                                        page.setAlpha(MIN_ALPHA);
                                    }
                                })
                                .setCanTurn(true);
                    }
                } else if (advData.get(i).getPosition().equals("-1")) {
                    if (advData.get(i).getAdvertise() != null && advData.get(i).getAdvertise().size() > 0) {
                        topAdvList.clear();
                        topAdvList.addAll(advData.get(i).getAdvertise());
                        topAdvBanner.setVisibility(View.VISIBLE);
                        if (topAdvList.size() == 0) {
                            topAdvBanner.setVisibility(View.GONE);
                        } else if (topAdvList.size() == 1) {
                            topAdvBanner.setVisibility(View.VISIBLE);
                            topAdvBanner.setCanLoop(false);
                        } else {
                            topAdvBanner.setVisibility(View.VISIBLE);
                            topAdvBanner.setCanLoop(true);
                        }
                        topAdvBanner.setPages(() -> createTopAdvHolder(), topAdvList)
                                .startTurning(4000L)
                                .setPointViewVisible(false)
                                .setManualPageable(false)
                                .setPageTransformer((page, position) -> {
                                    int width = page.getWidth();
                                    if (position < -1) {    // [-Infinity,-1)
                                        page.setAlpha(MIN_ALPHA);
                                    } else if (position <= 1) {    // [-1,1]
                                        if (position < 0) {
                                            page.setTranslationX(-width * position);
                                        } else {
                                            page.setTranslationX(width);
                                            page.setTranslationX(-width * position);
                                        }
                                        // 设置透明度渐变
                                        page.setAlpha(Math.max(MIN_ALPHA, 1 - Math.abs(position)));
                                    } else {  // (1,+Infinity]
                                        // This page is way off-screen to the right.
                                        page.setAlpha(MIN_ALPHA);
                                    }
                                })
                                .setCanTurn(true);
                    }
                }
            }
        } else {
            // 后台配置没有相应广告
            middleBanner.setVisibility(View.GONE);
            topAdvBanner.setVisibility(View.GONE);
            hasTopAdv = false;
        }
    }

    private Object createMiddleAdvHolder() {
        return new AdvsImageHolderView();
    }

    private Object createTopAdvHolder() {
        return new AdvsImageHolderView();
    }

    /**
     * 点击加载时重新请求数据
     */
    private void onLoadingRetry(View view) {
        loadingMask.setReloadButtonText("加载中...");
        pageNum = 1;
        lastNewsId = 0;
        lastNewsType = "0";
        presenter.loadHomeData();
        presenter.loadAdvertisements();
        requestNews();
    }

    /**
     * 请求新闻数据
     */
    private void requestNews() {
        presenter.loadGatherPage(pageNum, lastNewsId, lastNewsType);
    }

    /**
     * 下拉刷新
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        lastNewsId = 0;
        lastNewsType = "0";
        presenter.loadHomeData();
        presenter.loadAdvertisements();
        requestNews();
    }

    /**
     * 上拉加载
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        // 加载更多的时候，pageNum++
        pageNum++;
        requestNews();
    }

    /**
     * 点击消息通知按钮，当前用户未登录时跳转登录
     */
    private void onMessageClick(View view) {
        CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
            @Override
            public void onLoginState(boolean isLogin) {
                if (isLogin) {
                    RouterManager.navigate("/home/newMessage");
                } else {
                    RouterManager.toLogin(getActivity(), 0);
                }
            }

            @Override
            public void onFailure(String result) {
                RouterManager.toLogin(getActivity(), 0);
            }
        });
    }

    //跳转不同的广告类型
    private void openAdvertise(AdvertiseBean advertiseBean) {
        if (!StringUtils.isEmpty(advertiseBean.getLink())) {
            // 如果link不为空，直接打开
            Bundle bundle = new Bundle();
            bundle.putString("title", advertiseBean.getTitle());
            bundle.putString("id", advertiseBean.getId() + "");
            bundle.putString("url", advertiseBean.getLink());
            bundle.putBoolean("hasJS", true);
            if (advertiseBean.getIsShare() != null && "0".equals(advertiseBean.getIsShare())) {
                bundle.putBoolean("hasShare", false);
            }
            RouterManager.navigateWithBundle("/adv/advDetail", bundle);
        } else {
            // link为空时按linkType跳转
            switch (advertiseBean.getLinkType()) {
                case "1":
                    Bundle build = new Bundle();
                    build.putString("id", advertiseBean.getLinkId());
                    RouterManager.navigateWithBundle("/live/teletextVideo", build);
                    break;
                case "2":
                    Bundle brokeBundle = new Bundle();
                    brokeBundle.putString("id", advertiseBean.getLinkId());
                    RouterManager.navigateWithBundle("/broke/detail", brokeBundle);
                    break;
                case "3":
                    switch (advertiseBean.getContentType()) {
                        case "1"://常规新闻
                            Bundle build1 = new Bundle();
                            build1.putString("id", advertiseBean.getLinkId());
                            RouterManager.navigateWithBundle("/news/normal", build1);
                            break;
                        case "2"://图片
                            Bundle pictureBundle = new Bundle();
                            pictureBundle.putString("id", advertiseBean.getLinkId());
                            pictureBundle.putString("section", advertiseBean.getCatalogID());
                            RouterManager.navigateWithBundle("/news/picture", pictureBundle);
                            break;
                        case "5"://视频
                            Bundle videoBundle = new Bundle();
                            videoBundle.putString("id", advertiseBean.getLinkId());
                            RouterManager.navigateWithBundle("/news/video", videoBundle);
                            break;
                        case "101":
                            Bundle catchBundle = new Bundle();
                            catchBundle.putString("id", advertiseBean.getLinkId());
                            RouterManager.navigateWithBundle("/news/catch", catchBundle);
                            break;
                        default:
                            break;
                    }
                    break;
                case "4":
                    //活动
                    Bundle actBundle = new Bundle();
                    actBundle.putString("actId", advertiseBean.getLinkId());
                    RouterManager.navigateWithBundle("/act/newdetail", actBundle);
                    ActionLogUtils.getInstance()
                            .logSceneChange("flowScene", "home", "activityDetail");
                    break;
                case "5": //跳转抽奖页面
                    Bundle luckDrawBundle2 = new Bundle();
                    luckDrawBundle2.putString("userName", CommonUtils.getInstance().getUserName());
                    luckDrawBundle2.putInt("id", Integer.parseInt(advertiseBean.getLinkId()));
                    RouterManager.navigateWithContext(getContext(), luckDrawBundle2, "/news/nineLuckDraw");
                    ActionLogUtils.getInstance()
                            .logSceneChange("flowScene", "home", "lottery");
                    break;
            }
        }

        ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "adv");
    }
}
