/*
 * Builds the home tab: a RecyclerView whose single header holds a top-news banner, two
 * advertisement banners, a paged grid of secondary menus with dot indicators and a few image
 * entries, followed by a mixed feed of news, adverts, union catalogs, circle posts, scoops,
 * activities and shopping items. The fragment is the view side of HomeListContract. The presenter
 * created in onCreateView calls back into showTopNews, showSecMenus, showGather, showAdvs,
 * showShopping and the toast, error and empty handlers. Cached copies kept in Hawk are drawn
 * first. Network loading starts once both the view exists and the fragment has been made visible,
 * and refresh or reload start it again. The feed cursor (pageNum, lastId, lastType) is shared by
 * loadData, showGather, showError and the listeners, and server type codes are turned into route
 * paths or style codes on GlobalNewsBean.
 */
package com.elledor.module_home.home.fragment2.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.orhanobut.hawk.Hawk;
import com.velravex.bannerview.holder.SimpleHolderCreator;
import com.velravex.bannerview.view.SimpleBannerView;
import com.elledor.module_home.R;
import com.elledor.module_home.R2;
import com.elledor.module_home.utils.MyGridViewAdapter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.act.ActDetailsBean;
import com.elledor.webtv.commonlib.entity.broke.ScoopTopicBean;
import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.commonlib.entity.circle.ScoopListBean;
import com.elledor.webtv.commonlib.entity.home.GatherBean;
import com.elledor.webtv.commonlib.entity.home.HomeBean;
import com.elledor.webtv.commonlib.entity.home.NewsBean;
import com.elledor.webtv.commonlib.entity.live.ShoppingListBean;
import com.elledor.webtv.commonlib.entity.live.TeleTextBean;
import com.elledor.webtv.commonlib.entity.news.AdvHomeBean;
import com.elledor.webtv.commonlib.entity.news.AdvertiseBean;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.elledor.webtv.commonlib.entity.news.UnionBean;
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
import com.elledor.webtv.commonlib.utils.ItemSkipUtils;
import com.elledor.webtv.commonlib.utils.ResizableImageView;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.config.AppConfigUtil;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.gridviewpager.GridViewPager;
import com.elledor.webtv.commonlib.utils.view.gridviewpager.GridViewPagerDataAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The fragment is the HomeListContract view. Every show method writes into header views or into
 * newsList, so none of them may run before initViews has bound and built those views; onCreateView
 * runs initViews before anything can reach them.
 */
public class HomeListFragment extends Fragment implements HomeListContract.HomeListView {
    /**
     * Bound by ButterKnife in onCreateView. Its adapter is the header wrapper, so an adapter
     * position is one higher than the matching newsList index whenever the header row is present.
     */
    @BindView(R2.id.listview)
    public RecyclerView listview;
    /**
     * Shows the pages of secMenuList. Its page changes drive updateIndicator, and its page count
     * sizes indicatorViews in showSecMenus.
     */
    private GridViewPager navigationPager;
    /**
     * Holds one ImageView per navigation page. It is hidden when there are fewer than two pages or
     * when the first menu in the grid has no image.
     */
    private LinearLayout pointLayout;
    // 头条轮播图
    private SimpleBannerView<HomeBean.TopNews> topNewsBanner;
    // 中部广告轮播图
    private SimpleBannerView<AdvertiseBean> middleAdvBanner;
    // 顶部广告轮播图
    private SimpleBannerView<AdvertiseBean> topAdvBanner;
    /**
     * Shared by menu types 51 and 56 in showSecMenus. If both types arrive, the later one in the
     * list sets the image and the click target.
     */
    private ResizableImageView classicEnterImage;
    /**
     * Starts hidden on every showSecMenus call with data, and is shown again only when a type 51
     * or 56 menu is present.
     */
    private CardView classicEnterLayout;

    /**
     * Shown for a type 41 menu. It opens that menu's URL as a web page with sharing turned off.
     */
    private ResizableImageView answerCover;

    /**
     * Shown for a type 58 menu. It routes to the party-building home with the fragment's context.
     */
    private ResizableImageView partyEnter;
    /**
     * Shown only when the configured site id is 31, and hidden otherwise.
     */
    @BindView(R2.id.media_enter)
    public ImageView mediaEnter;

    //adapter
    private HeaderAndFooterWrapper<GlobalNewsBean> newsAdapter;
    /**
     * True when the last "1" position group from showAdvs had adverts. It decides whether
     * showGather puts inlineAdvs.get(0) into a first page and whether showShopping steps
     * insertIndex forward before each insert.
     */
    private boolean hasInlineAdv;
    /**
     * One view per navigation page, rebuilt in showSecMenus. It stays null until the first build,
     * and updateIndicator checks for that.
     */
    private ImageView[] indicatorViews;
    // loading mask
    @BindView(R2.id.loading_mask)
    public LoadingLayout loadingMask;
    // refreshLayout
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    /**
     * Built in initViews and read by BannerImageHolderView.bindView. Top-news pages can therefore
     * only be bound after initViews has run.
     */
    private RequestOptions coverOptions;
    /**
     * The one list handed to the MultiItemTypeAdapter in initViews. It is only cleared, added to
     * or inserted into, never replaced, so the adapter keeps seeing the same list.
     */
    private List<GlobalNewsBean> newsList;
    /**
     * Either the list passed to showTopNews itself or a copy of its first topNewsCount entries.
     * The banner's click listener indexes into it by page position.
     */
    private List<HomeBean.TopNews> topNewsList;
    /**
     * The menus placed in the grid. Types 41, 42, 51, 56 and 58 are left out because they either
     * drive their own header views or are dropped. A grid click at (page, position) reads index
     * pageNo * PAGE_SIZE + position.
     */
    private List<HomeBean.SecMenus> secMenuList = new ArrayList<>();
    private static final float ZERO_FLOAT = 0.0f;
    private static final int PAGE_SIZE = 5;// 每页子菜单的个数
    private static final int FIRST_PAGE = 1;
    /**
     * Incremented by load-more before the request goes out, reduced again by showError when a
     * later page fails, and set back to FIRST_PAGE by refresh, reload and loadCachedData.
     */
    private int pageNum = FIRST_PAGE; //获取新闻要获取第几页
    //以下两个参数，第一页置空即可
    private int lastId = 0; //上一条数据的ID
    /**
     * Holds the type code of the last item in the latest batch. It only changes when lastId could
     * also be read from that item.
     */
    private String lastType = "0"; //上一条数据的类型
    /**
     * Counts the top ("1") items seen since the last first-page batch. It is reset to 0 when
     * showGather replaces the list, and showShopping inserts shopping rows at this index so they
     * follow the top items.
     */
    private int insertIndex = 0; //插入位置
    private int[] adInsertPositions = {6, 17, 28, 39, 50, 61, 72, 83}; // 预定义广告插入位置
    /**
     * Set back to 0 when a first page goes through the advert-switch branch in showGather. That
     * branch is only taken while this value is below the length of CommonUtils' advert positions.
     */
    private int adRound = 0; // 当前广告轮次索引
    /**
     * Adverts for position "2", shown by middleAdvBanner. openMiddleAdv indexes this list by
     * banner position.
     */
    private List<AdvertiseBean> middleAdvs = new ArrayList<>();
    /**
     * Adverts for position "-1", shown by topAdvBanner. Its click listener indexes this list by
     * banner position.
     */
    private List<AdvertiseBean> topAdvs = new ArrayList<>();
    /**
     * Adverts for position "1". Only the first one is placed into the feed, and only when a first
     * page is shown.
     */
    private List<AdvertiseBean> inlineAdvs = new ArrayList<>();
    /**
     * True only while loadCachedData runs showGather on the cached feed. It keeps cached data out
     * of the advert-switch branch, so cached pages always go through the plain merge.
     */
    private boolean loadingFromCache; // 标记当前是否为读取缓存的操作

    /**
     * Kept across onCreateView calls, so the layout, the ButterKnife binding, the presenter and
     * the listeners are all created once per fragment instance.
     */
    private View rootView;
    private HomeListContract.HomeListViewPresenter presenter;
    /**
     * viewCreated, visibleToUser and dataRequested together gate tryLoadData. The network load
     * runs when the view exists and the fragment has been shown, and dataRequested stops it from
     * running from there a second time.
     */
    private boolean viewCreated = false;
    private boolean visibleToUser = false;
    private boolean dataRequested = false;

    /**
     * Must run after ButterKnife.bind, since it starts by using the bound loadingMask, mediaEnter,
     * refresh and listview. It styles the refresh layout, inflates the header and looks up its
     * views, registers one delegate per feed style on the multi-type adapter, wraps that adapter
     * with the header, installs the row click handler and ends with initListeners. The list starts
     * under the loading mask until showGather, showEmptyMessage or showToast changes its status.
     */
    @SuppressLint("InflateParams")
    private void initViews() {
        loadingMask.setStatus(LoadingLayout.Loading);
        // The site id comes from CommonUtils at view creation time, so a change to it only shows
        // up when the view is built again.
        if (CommonUtils.getInstance().getSiteId() == 31) {
            mediaEnter.setVisibility(View.VISIBLE);
            mediaEnter.setOnClickListener((View v) -> {
                Bundle bundle = new Bundle();
                bundle.putString("title", "融媒");
                RouterManager.navigateWithBundle("/news/jl_multi_list", bundle);
            });
        } else {
            mediaEnter.setVisibility(View.GONE);
        }

        // centerCrop with the same default cover as placeholder and error image, so a banner page
        // never shows an empty frame while loading or after a failed load.
        coverOptions = new RequestOptions().centerCrop()
                .placeholder(R.drawable.cover_large_default)
                .error(R.drawable.cover_large_default);
        // 设置上拉、下拉样式
        refresh.setEnableLoadMore(true);
        // requireNonNull turns a detached fragment into an immediate exception here. Through
        // onCreateView the fragment is attached, so a context is present.
        refresh.setRefreshHeader(new MaterialHeader(Objects.requireNonNull(getContext())));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // 头部布局
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.home_header_homefragment2, null);
        navigationPager = headerView.findViewById(R.id.navigation);
        pointLayout = headerView.findViewById(R.id.point_layout);
        topNewsBanner = headerView.findViewById(R.id.banner);
        middleAdvBanner = headerView.findViewById(R.id.adv_banner_middle);
        topAdvBanner = headerView.findViewById(R.id.adv_banner_top);
        classicEnterImage = headerView.findViewById(R.id.classic_enter);
        classicEnterLayout = headerView.findViewById(R.id.classic_enter_layout);
        answerCover = headerView.findViewById(R.id.answer_cover);
        partyEnter = headerView.findViewById(R.id.party_enter);

        // Created once here. Every later method fills this same list so that the adapter built on
        // the next lines keeps seeing the data.
        newsList = new ArrayList<>();
        listview.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds a one-pixel gray divider between rows.
        listview.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getContext(), R.color.global_gray_lv3)));
        // Gets newsList by reference. Each style code that showGather and showShopping write into
        // a GlobalNewsBean needs one of the delegates below to accept it, or the row cannot be
        // drawn.
        MultiItemTypeAdapter newsTypeAdapter = new MultiItemTypeAdapter<GlobalNewsBean>(getContext(), newsList);
        newsTypeAdapter.addItemViewDelegate(new ItemAdvCommon(getContext()));
        newsTypeAdapter.addItemViewDelegate(new ItemAdvGroup(getContext()));
        newsTypeAdapter.addItemViewDelegate(new ItemAdvLarge(getContext()));
        newsTypeAdapter.addItemViewDelegate(new ItemCatchNews(getContext()));
        newsTypeAdapter.addItemViewDelegate(new ItemCommonLarge(getContext()));
        newsTypeAdapter.addItemViewDelegate(new ItemCommonRight(getContext()));
        newsTypeAdapter.addItemViewDelegate(new ItemCommonLeft(getContext()));
        newsTypeAdapter.addItemViewDelegate(new ItemGoodLife(getContext()));
        newsTypeAdapter.addItemViewDelegate(new ItemNoPicture(getContext()));
        newsTypeAdapter.addItemViewDelegate(new ItemPicture(getContext()));
        newsTypeAdapter.addItemViewDelegate(new ItemTitleNews(getContext()));
        newsTypeAdapter.addItemViewDelegate(new ItemTopNews(getContext()));
        newsTypeAdapter.addItemViewDelegate(new ItemTopNoPicture(getContext()));
        newsTypeAdapter.addItemViewDelegate(new ItemVideoLarge(getContext()));
        newsTypeAdapter.addItemViewDelegate(new ItemVideoLeft(getContext()));
        newsTypeAdapter.addItemViewDelegate(new ItemVideoRight(getContext()));
        newsTypeAdapter.addItemViewDelegate(new ItemUnionLarge(getContext()));
        newsTypeAdapter.addItemViewDelegate(new ItemSmallVideo(getContext()));
        newsTypeAdapter.addItemViewDelegate(new ItemUnion(getContext()));
        newsTypeAdapter.addItemViewDelegate(new ItemTeleText(getContext()));
        newsTypeAdapter.addItemViewDelegate(new ItemCommonThreePics(getContext()));
        newsTypeAdapter.addItemViewDelegate(new ItemCircleVideo(getContext()));
        newsTypeAdapter.addItemViewDelegate(new ItemCirclePicture(getContext()));
        newsTypeAdapter.addItemViewDelegate(new ItemCircleText());
        newsTypeAdapter.addItemViewDelegate(new ItemCircleTopic(getContext()));
        newsTypeAdapter.addItemViewDelegate(new ItemScoop());
        newsTypeAdapter.addItemViewDelegate(new ItemScoopTopic());
        newsTypeAdapter.addItemViewDelegate(new ItemActivity(getContext()));
        newsTypeAdapter.addItemViewDelegate(new ItemOtherAdv(getActivity()));
        newsTypeAdapter.addItemViewDelegate(new ItemTopShopping(getActivity()));
        // From here on, adapter positions include the header row at 0, so newsList index n is
        // shown at position n + 1.
        newsAdapter = new HeaderAndFooterWrapper<>(newsTypeAdapter);
        newsAdapter.addHeaderView(headerView);
        listview.setAdapter(newsAdapter);

        // Draws the header at once, even though the feed is still empty.
        newsAdapter.notifyDataSetChanged();

        // 列表项点击
        newsTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                GlobalNewsBean been = null;
                if (i >= 0) {
                    //判断头布局在不在
                    if (listview.getAdapter().getItemCount() == newsList.size()) {
                        been = newsList.get(i);
                    } else {
                        if (i != 0) {
                            been = newsList.get(i - 1);
                        }
                    }
                }
                // 跳转
                ItemSkipUtils.getInstance().skipNewsWithView(been, getContext(), view);
                // The history map is written both through CommonUtils.saveValue and straight to
                // Hawk under the same key. The row is then redrawn at the same adapter position i
                // so its read state shows.
                if (CommonUtils.getInstance().isReadHistoryEnabled()) {
                    Map<String, String> infoMap;
                    // An absent key starts a new empty map. Otherwise the stored map is extended,
                    // so earlier entries are kept and a repeated click only refreshes that id's
                    // date.
                    if (Hawk.contains("readHistory")) {
                        infoMap = CommonUtils.getInstance().getReadHistory();
                    } else {
                        infoMap = new HashMap<>();

                    }
                    infoMap.put(been.getNewsId(), DateUtils.getCurrentDate());
                    CommonUtils.getInstance().saveValue("readHistory", infoMap);
                    Hawk.put("readHistory", infoMap);
                    newsAdapter.notifyItemChanged(i);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });

        // 设置listener
        initListeners();
    }

    /**
     * Page holder for the top-news banner. createView makes one full-size ImageView per holder and
     * bindView loads that item's article image into it with coverOptions.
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
            // Glide gets the application context, so the request is tied to the application's
            // lifecycle rather than to the banner page's.
            Glide.with(context.getApplicationContext())
                    .load(data.getArticleImg())
                    .apply(coverOptions)
                    .into(imageView);
        }
    }

    /**
     * Page holder for both advert banners. It loads each advert's image with its own placeholder
     * and error image.
     */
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
            Glide.with(context.getApplicationContext())
                    .load(data.getImageUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.adv_group_no_img)
                            .error(R.drawable.adv_group_no_img))
                    .into(imageView);
        }
    }

    /**
     * Returns Object to fit the creator lambda passed to setPages. Each call makes a fresh holder,
     * so each banner page gets its own ImageView.
     */
    private Object createMiddleAdvHolder() {
        return new AdvsImageHolderView();
    }

    /**
     * Same as the middle creator. It is kept separate so the top banner has its own holder
     * factory.
     */
    private Object createTopAdvHolder() {
        return new AdvsImageHolderView();
    }

    /**
     * The banner position indexes middleAdvs, the same list passed to middleAdvBanner.setPages, so
     * both stay aligned as long as the list only changes through showAdvs.
     */
    private void openMiddleAdv(int position) {
        AdvertiseBean bean = middleAdvs.get(position);
        openAdvLink(bean);
    }

    /**
     * Called from onCreateView and from setUserVisibleHint(true); whichever comes second passes
     * the gate. If the hint arrives before the view exists, visibleToUser is set and the later
     * onCreateView does the load. It asks for the home data, the adverts and the first feed page,
     * using the cursor that loadCachedData has just reset.
     */
    private void tryLoadData() {
        if (!viewCreated || !visibleToUser || dataRequested) {
            return;
        }
        dataRequested = true;
        presenter.loadHomeData();
        presenter.loadAdvs();
        loadData();
    }

    /**
     * Maps a grid menu's typeId, and for some types its styleId, to a route and its bundle. Most
     * cases pass the menu name as "title", and several also log a scene change under "home". Type
     * 5 does nothing, type 57 launches a mini program instead of routing, and any unlisted type
     * goes to "/home/default" with the title.
     */
    private void openSecMenu(HomeBean.SecMenus secMenu) {
        Bundle bundle = new Bundle();
        switch (secMenu.getTypeId()) {
            case 1:
                // Style 1 opens the info page with the second id as "id". Any other style opens
                // the program page with it as "menuId" and logs the information scene.
                if (secMenu.getStyleId() == 1) {
                    bundle.putString("title", secMenu.getMenuName());
                    // Ids are turned into strings with + "", because the target pages read them as
                    // strings.
                    bundle.putString("id", secMenu.getSecondId() + "");
                    bundle.putString("type", "-1");
                    RouterManager.navigateWithBundle("/news/info", bundle);
                } else {
                    bundle.putString("title", secMenu.getMenuName());
                    bundle.putString("menuId", secMenu.getSecondId() + "");
                    bundle.putString("type", "-1");
                    RouterManager.navigateWithBundle("/new/program", bundle);
                    ActionLogUtils.getInstance()
                            .logSceneChange("flowScene", "home", "information");
                }
                break;
            case 2:
                bundle.putString("title", secMenu.getMenuName());
                RouterManager.navigateWithBundle("/act/actList", bundle);
                break;
            case 3:
                bundle.putString("title", secMenu.getMenuName());
                RouterManager.navigateWithBundle("/live/liveList", bundle);
                ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "liveList");
                break;
            case 4:
                bundle.putString("title", secMenu.getMenuName());
                bundle.putString("id", "");
                boolean isShare = false;
                // The cast unboxes the stored config value, so it has to be an Integer. Sharing is
                // turned off only when it equals 1; any other number turns it on.
                if ((int) AppConfigUtil.getInstance().getConfig("linkUrlShare") != 1) {
                    isShare = true;
                }
                bundle.putBoolean("hasShare", isShare);
                bundle.putString("url", secMenu.getUrl());
                bundle.putBoolean("hasJS", true);
                RouterManager.navigateWithBundle("/adv/advDetail", bundle);
                break;
            case 24:
                bundle.putString("title", secMenu.getMenuName());
                bundle.putInt("type", 0);
                RouterManager.navigateWithBundle("/news/jl_list", bundle);
                break;
            case 25:
                bundle.putString("title", secMenu.getMenuName());
                bundle.putInt("type", 1);
                RouterManager.navigateWithBundle("/news/jl_list", bundle);
                break;
            // Types 29 and 37 share one target and pass the menu URL as the practice id.
            case 29:
            case 37:
                bundle.putString("id", secMenu.getUrl());
                bundle.putString("title", secMenu.getMenuName());
                RouterManager.navigateWithBundle("/practice/home", bundle);
                break;
            case 26:
                bundle.putString("title", secMenu.getMenuName());
                RouterManager.navigateWithBundle("/news/jl_multi_list", bundle);
                break;
            case 5:
                break;
            case 6: // 栏目
                bundle.putString("title", secMenu.getMenuName());
                if (secMenu.getStyleId() == 5) {
                    bundle.putString("catalogId", secMenu.getUrl());
                    bundle.putInt("type", 6);
                    RouterManager.navigateWithBundle("/news/nb_list", bundle);
                } else {
                    bundle.putString("id", secMenu.getUrl());
                    RouterManager.navigateWithBundle("/news/newsList", bundle);
                }

                ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "sections");
                break;
            case 7:
                RouterManager.navigate("/news/goodlife");
                ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "goodLife");
                break;
            case 8:
                RouterManager.navigate("/news/smallvideo");
                ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "smallvideo");
                break;
            case 9:
                // Type 9 is split again by styleId into four list pages, each getting the URL as
                // "sectionId". Any other style only shows a toast and does not navigate.
                switch (secMenu.getStyleId()) {
                    case 1:
                        bundle.putString("title", secMenu.getMenuName());
                        bundle.putString("sectionId", secMenu.getUrl());
                        RouterManager.navigateWithBundle("/news/townList", bundle);
                        ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "townDetail");
                        break;
                    case 2:
                        bundle.putString("title", secMenu.getMenuName());
                        bundle.putString("sectionId", secMenu.getUrl());
                        RouterManager.navigateWithBundle("/news/gov", bundle);
                        ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "govDetail");
                        break;
                    case 3:
                        bundle.putString("title", secMenu.getMenuName());
                        bundle.putString("sectionId", secMenu.getUrl());
                        RouterManager.navigateWithBundle("/news/specialList", bundle);
                        ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "speciaDetail");
                        break;
                    case 4:
                        bundle.putString("title", secMenu.getMenuName());
                        bundle.putString("sectionId", secMenu.getUrl());
                        RouterManager.navigateWithBundle("/news/unionTown3", bundle);
                        ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "townDetail");
                        break;
                    default:
                        Toasty.normal(getContext(), "类型出错！", Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
            case 10: // 图文直播
                bundle.putString("title", secMenu.getMenuName());
                RouterManager.navigateWithBundle("/live/teletextList", bundle);
                ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "teletextList");
                break;
            case 11: // 视频直播
                bundle.putString("title", secMenu.getMenuName());
                bundle.putString("id", secMenu.getUrl());
                bundle.putString("type", secMenu.getStyleId() + "");
                RouterManager.navigateWithBundle("/live/newliveList", bundle);
                break;
            case 12: // 全部直播
                bundle.putString("title", secMenu.getMenuName());
                bundle.putString("id", "");
                RouterManager.navigateWithBundle("/live/mixLive", bundle);
                ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "mixLive");
                break;
            // Types 12, 13 and 14 open the same mixed live page and differ only in the "id" they
            // pass: empty, "2" or "1".
            case 13:
                bundle.putString("title", secMenu.getMenuName());
                bundle.putString("id", "2");
                RouterManager.navigateWithBundle("/live/mixLive", bundle);
                ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "mixLive");
                break;
            case 14:
                bundle.putString("title", secMenu.getMenuName());
                bundle.putString("id", "1");
                RouterManager.navigateWithBundle("/live/mixLive", bundle);
                ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "mixLive");
                break;
            case 15:
                bundle.putString("title", secMenu.getMenuName());
                bundle.putString("id", secMenu.getUrl());
                RouterManager.navigateWithBundle("/news/union_town2", bundle);
                ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "townDetail");
                break;
            case 16: // 活动列表
                bundle.putString("title", secMenu.getMenuName());
                RouterManager.navigateWithBundle("/act/actList", bundle);
                ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "activityList");
                break;
            case 17: // 抽奖
                bundle.putString("title", secMenu.getMenuName());
                bundle.putString("id", secMenu.getSecondId() + "");
                RouterManager.navigateWithBundle("/news/luckDraw", bundle);
                ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "luckDrawHome");
                break;
            case 18: // 城市
                bundle.putString("title", secMenu.getMenuName());
                RouterManager.navigateWithBundle("/home/city", bundle);
                break;
            case 19:
                bundle.putString("title", secMenu.getMenuName());
                RouterManager.navigateWithBundle("/broke/home", bundle);
                break;
            case 20: // 特惠
                bundle.putString("title", secMenu.getMenuName());
                RouterManager.navigateWithBundle("/home/couponHomeActivity", bundle);
                ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "couponHome");
                break;
            case 21:
                RouterManager.navigate("/home/bestoneType");
                break;
            case 22: // 视频直播列表
                bundle.putString("title", secMenu.getMenuName());
                RouterManager.navigateWithBundle("/live/newliveList", bundle);
                break;
            case 23:
                bundle.putString("title", secMenu.getMenuName());
                bundle.putString("type", "-1");
                bundle.putString("id", secMenu.getSecondId() + "");
                RouterManager.navigateWithBundle("/news/info", bundle);
                break;
            case 45:
                RouterManager.navigate("/question/home");
                break;
            case 52:
                bundle.putString("title", secMenu.getMenuName());
                bundle.putString("menuId", secMenu.getSecondId() + "");
                bundle.putString("type", "-1");
                bundle.putBoolean("hasNew", false);
                RouterManager.navigateWithBundle("/news/nb_list", bundle);
                ActionLogUtils.getInstance()
                        .logSceneChange("flowScene", "home", "information");
                break;
            case 49:
                bundle.putString("title", secMenu.getMenuName());
                RouterManager.navigateWithBundle("/live/shopList", bundle);
                break;
            case 55:
                bundle.putString("title", secMenu.getMenuName());
                RouterManager.navigateWithBundle("/live/nanbu", bundle);
                break;
            case 56: // 微课堂
                bundle.putString("title", secMenu.getMenuName());
                bundle.putString("id", secMenu.getUrl());
                RouterManager.navigateWithBundle("/micro/classic_detail_new", bundle);
                break;

            // Builds a launch request with the app id from CommonUtils and the menu URL as the
            // page path, then sends it through the API object. Nothing is routed or logged for
            // this type.
            case 57: // 小程序
                final String wxAppId = CommonUtils.getInstance().getWxAppId();
                IWXAPI api = WXAPIFactory.createWXAPI(getContext(), wxAppId);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                req.path = secMenu.getUrl(); // 拉起小程序页面的路径
                req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
                break;
            default:
                bundle.putString("title", secMenu.getMenuName());
                RouterManager.navigateWithBundle("/home/default", bundle);
                break;
        }
    }

    /**
     * Marks the selected page's dot as on and every other dot as off. For three pages with page 1
     * selected, the dots read off, on, off. It does nothing before showSecMenus has built the
     * dots.
     */
    private void updateIndicator(int selectedPosition) {
        if (indicatorViews == null) {
            return;
        }
        for (int i = 0; i < indicatorViews.length; i++) {
            if (i == selectedPosition) {
                indicatorViews[i].setImageResource(R.drawable.home_navigation_indicator_on);
            } else {
                indicatorViews[i].setImageResource(R.drawable.home_navigation_indicator_off);
            }
        }
    }

    /**
     * Reload and pull-to-refresh reset the cursor and repeat all three loads. Load-more only moves
     * pageNum forward and asks for the next feed page. The banner and pager listeners are set here
     * once, because the banners themselves are refilled later by the show methods.
     */
    private void initListeners() {
        // reload
        loadingMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button text changes to show loading. showGather, showEmptyMessage or
                // showToast set it back.
                loadingMask.setReloadButtonText("加载中...");
                // The cursor goes back to page 1 with lastId 0 and lastType "0", so the next
                // showGather arrives as a replacement page.
                pageNum = FIRST_PAGE;
                lastId = 0;
                lastType = "0";
                presenter.loadHomeData();
                presenter.loadAdvs();
                loadData();
            }
        });
        // 加载监听
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = FIRST_PAGE;
                lastId = 0;
                lastType = "0";
                presenter.loadHomeData();
                presenter.loadAdvs();
                loadData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNum is raised before the request. If that page fails, showError lowers it
                // again, so the next load-more asks for the same page.
                pageNum++;
                loadData();
            }
        });
        topNewsBanner.setOnItemClickListener(new com.velravex.bannerview.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes topNewsList, the list this banner was last given in
                // showTopNews.
                HomeBean.TopNews news = topNewsList.get(position);
                String skipType = null;
                // Turns the banner item's type into a skip type for ItemSkipUtils. For type 0, an
                // activity-json type of "1" gives "11" and anything else gives "12". A type not
                // listed leaves skipType null.
                switch (String.valueOf(news.getType())) {
                    case "0":
                        skipType = "1".equals(news.getActivityJson().getType()) ? "11" : "12";
                        break;
                    case "1":
                        skipType = "1";
                        ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "topNews");
                        break;
                    case "2": // 图集
                        skipType = "2";
                        ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "topNews");
                        break;
                    case "3":
                        skipType = "9";
                        break;
                    case "4":
                        skipType = "8";
                        ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "topNews");
                        break;
                    case "5":
                        skipType = "3";
                        ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "topNews");
                        break;
                    case "101":
                        skipType = "10";
                        ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "topRecommendNews");
                        break;
                    case "102":
                        skipType = "7";
                        break;
                }
                // Wraps the banner item in a GlobalNewsBean so the same skip logic used by the
                // feed rows can open it.
                GlobalNewsBean bean = new GlobalNewsBean(news.getArticleTitle(), news.getArticleID(),
                        news.getArticleURL(), news.getArticleImg(), 0, null, news.getType(),
                        0, null, news.getCatalogID(), false, skipType, news.getLivetype());
                ItemSkipUtils.getInstance().skipNews(bean, getContext());
            }
        });
        // Both advert banners end in openAdvLink. The middle one goes through openMiddleAdv, and
        // the top one reads topAdvs inline.
        middleAdvBanner.setOnItemClickListener((int position) -> openMiddleAdv(position));
        topAdvBanner.setOnItemClickListener(new com.velravex.bannerview.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AdvertiseBean bean = topAdvs.get(position);
                openAdvLink(bean);
            }
        });
        // Only page selection matters, and it moves the dots. Scroll events are ignored.
        navigationPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    /**
     * An advert with an empty link is routed in-app by its linkType, and linkType "3" is split
     * again by contentType. An advert with a link opens it as a web page with JavaScript on. The
     * "adv" scene is logged at the end of every call, including when an unknown linkType or
     * contentType caused no navigation.
     */
    private void openAdvLink(AdvertiseBean bean) {
        String linkType;
        if (StringUtils.isEmpty(bean.getLink())) {
            linkType = bean.getLinkType();
            Bundle bundle = new Bundle();
            switch (linkType) {
                case "1":
                    bundle.putString("id", bean.getLinkId());
                    RouterManager.navigateWithBundle("/live/teletextVideo", bundle);
                    break;
                case "2":
                    bundle.putString("id", bean.getLinkId());
                    RouterManager.navigateWithBundle("/broke/detail", bundle);
                    break;
                case "3":
                    switch (bean.getContentType()) {
                        case "1":
                            bundle.putString("id", bean.getLinkId());
                            RouterManager.navigateWithBundle("/news/normal", bundle);
                            break;
                        case "2":
                            bundle.putString("id", bean.getLinkId());
                            bundle.putString("section", bean.getCatalogID());
                            RouterManager.navigateWithBundle("/news/picture", bundle);
                            break;
                        case "5":
                            bundle.putString("id", bean.getLinkId());
                            RouterManager.navigateWithBundle("/news/video", bundle);
                            break;
                        case "101":
                            bundle.putString("id", bean.getLinkId());
                            RouterManager.navigateWithBundle("/news/catch", bundle);
                            break;
                    }
                    break;
                case "4":
                    bundle.putString("actId", bean.getLinkId());
                    RouterManager.navigateWithBundle("/act/newdetail", bundle);
                    ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "activityDetail");
                    break;
                case "5":
                    bundle.putString("userName", CommonUtils.getInstance().getUserName());
                    // The link id is parsed as an int, so a lottery advert's linkId must be
                    // numeric.
                    bundle.putInt("id", Integer.parseInt(bean.getLinkId()));
                    RouterManager.navigateWithContext(getContext(), bundle, "/news/nineLuckDraw");
                    ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "lottery");
                    break;
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("title", bean.getTitle());
            bundle.putString("id", bean.getId() + "");
            bundle.putString("url", bean.getLink());
            bundle.putBoolean("hasJS", true);
            // "hasShare" is written only when isShare is "0". In every other case the key is left
            // out, and the target page's default applies.
            if (bean.getIsShare() != null && "0".equals(bean.getIsShare())) {
                bundle.putBoolean("hasShare", false);
            }
            RouterManager.navigateWithBundle("/adv/advDetail", bundle);
        }
        ActionLogUtils.getInstance()
                .logSceneChange("flowScene", "home", "adv");
    }

    /**
     * Draws the cached home data, feed and adverts from the Hawk keys "home", "gather" and
     * "homeAdv" before any network reply arrives. A stored null home entry is deleted and ends the
     * method early, so the feed and advert caches are skipped on that call. The cursor is reset at
     * the end because showGather has just moved lastId and lastType to the last cached item, while
     * the network load has to start from page 1.
     */
    private void loadCachedData() {
        if (Hawk.contains("home")) {
            HomeBean homeBean = Hawk.get("home");
            if (homeBean == null) {
                Hawk.delete("home");
                return;
            }
            List<HomeBean.TopNews> topNewsBeanList = homeBean.getTopNews();
            List<HomeBean.SecMenus> secMenusBeanList = homeBean.getSecMenus();
            if (topNewsBeanList != null && topNewsBeanList.size() != 0) {
                // A non-empty list shows the banner and an empty or missing one hides it. The menu
                // grid is handled the same way below.
                showTopNews(true, topNewsBeanList);
            } else {
                showTopNews(false, null);
            }
            if (secMenusBeanList != null && secMenusBeanList.size() != 0) {
                showSecMenus(true, secMenusBeanList);
            } else {
                showSecMenus(false, null);
            }
        }
        if (Hawk.contains("gather")) {
            // The flag is set only for the duration of this call, so cached items are merged
            // without the advert-switch branch. Because addAtLast is false, showGather also asks
            // the presenter for shopping items.
            loadingFromCache = true;
            List<GatherBean> gatherBeanList = Hawk.get("gather");
            try {
                showGather(gatherBeanList, false);
            } catch (Exception e) {
                // If drawing the cached feed throws, the entry is deleted, so the same bad cache
                // is not read again on the next start.
                Hawk.delete("gather");
            }
            loadingFromCache = false;
        }
        if (Hawk.contains("homeAdv")) {
            List<AdvHomeBean> list = Hawk.get("homeAdv");
            showAdvs(true, list);
        }

        pageNum = FIRST_PAGE;
        lastId = 0;
        lastType = "0";
    }

    @Override
    public void showTopNews(boolean hasData, List<HomeBean.TopNews> topNews) {
        // A configured count of 0 hides the banner even when there is data. When hasData is true,
        // topNews must not be null.
        int topNewsCount = CommonUtils.getInstance().getTopNewsCount();

        if (hasData && topNewsCount != 0) {
            topNewsList = new ArrayList<>();
            // For 8 items and a count of 5, the first 5 are copied into a new list. For 3 items
            // and a count of 5, the incoming list itself is kept.
            if (topNews.size() <= topNewsCount) {
                topNewsList = topNews;
            } else {
                for (int i = 0; i < topNewsCount; i++) {
                    topNewsList.add(topNews.get(i));
                }
            }

            topNewsBanner.setVisibility(View.VISIBLE);
            List<String> titles = new ArrayList<>();

            for (int i = 0; i < topNewsList.size(); i++) {
                titles.add(topNewsList.get(i).getArticleTitle());
            }

            // The titles array is in the same order as topNewsList, so each indicator title
            // matches its page.
            String[] titleList = new String[titles.size()];
            titles.toArray(titleList);
            // With a single item the banner shows that title as text and stops looping.
            if (topNewsList.size() == 1) {
                topNewsBanner.setTextBanner(titleList[0]);
                topNewsBanner.setCanLoop(false);
            }

            // The pages turn every 3000 ms, with on/off dots and the titles aligned to the right.
            topNewsBanner.setPages(new SimpleHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return new BannerImageHolderView();
                        }
                    }, topNewsList).startTurning(3000)
                    .setPageIndicator(new int[]{R.drawable.home_banner_indicator_off, R.drawable.home_banner_indicator_on}, titleList)
                    .setPageIndicatorAlign(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        } else {
            topNewsBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Every call with data first hides the single-image entries, then shows again each one whose
     * menu type appears, and collects the remaining menus into secMenuList for the grid. Type 42
     * is dropped entirely. The dots are then rebuilt from the pager's page count. Note that this
     * last part reads secMenuList as it stands, including when hasData is false.
     */
    @Override
    public void showSecMenus(boolean hasData, List<HomeBean.SecMenus> secMenus) {
        if (hasData) {
            navigationPager.setVisibility(View.VISIBLE);
            pointLayout.setVisibility(View.VISIBLE);
            classicEnterLayout.setVisibility(View.GONE);
            answerCover.setVisibility(View.GONE);
            partyEnter.setVisibility(View.GONE);
            // Clearing first keeps menus from an earlier call out of the grid.
            secMenuList.clear();
            for (int i = 0; i < secMenus.size(); i++) {
                // Type 51 shows the classic entry, which opens the classic home with no arguments.
                if (secMenus.get(i).getTypeId() == 51) {
                    classicEnterLayout.setVisibility(View.VISIBLE);
                    Glide.with(this)
                            .load(secMenus.get(i).getMenuImg())
                            .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default)
                                    .error(R.drawable.cover_normal_default))
                            .into(classicEnterImage);
                    classicEnterImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RouterManager.navigate("/micro/classic_home");
                        }
                    });
                } else if (secMenus.get(i).getTypeId() == 41) {
                    answerCover.setVisibility(View.VISIBLE);
                    HomeBean.SecMenus secMenu = secMenus.get(i);
                    Glide.with(this)
                            .load(secMenu.getMenuImg())
                            .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default)
                                    .error(R.drawable.cover_normal_default))
                            .into(answerCover);
                    answerCover.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", secMenu.getMenuName());
                            bundle.putString("id", "");
                            bundle.putBoolean("hasShare", false);
                            bundle.putBoolean("hasJS", true);
                            bundle.putString("url", secMenu.getUrl());
                            RouterManager.navigateWithBundle("/adv/advDetail", bundle);
                        }
                    });
                } else if (secMenus.get(i).getTypeId() == 56) {
                    classicEnterLayout.setVisibility(View.VISIBLE);
                    HomeBean.SecMenus secMenu = secMenus.get(i);
                    Glide.with(this)
                            .load(secMenu.getMenuImg())
                            .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default)
                                    .error(R.drawable.cover_normal_default))
                            .into(classicEnterImage);
                    classicEnterImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", secMenu.getMenuName());
                            bundle.putString("id", secMenu.getUrl());
                            RouterManager.navigateWithBundle("/micro/classic_detail_new", bundle);
                        }
                    });
                } else if (secMenus.get(i).getTypeId() == 58) {
                    partyEnter.setVisibility(View.VISIBLE);
                    HomeBean.SecMenus secMenu = secMenus.get(i);
                    Glide.with(this)
                            .load(secMenu.getMenuImg())
                            .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default)
                                    .error(R.drawable.cover_normal_default))
                            .into(partyEnter);
                    partyEnter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RouterManager.navigateFromContext(HomeListFragment.this.getContext(), "/party/party_building_home");
                        }
                    });
                } else if (secMenus.get(i).getTypeId() != 42) {
                    secMenuList.add(secMenus.get(i));
                }
            }
            // The adapter gets secMenuList and PAGE_SIZE. The click handler turns (pageNo,
            // position) back into a list index, so page 1, position 3 reads index 1 * 5 + 3 = 8.
            navigationPager.setGridViewPagerDataAdapter(
                    new GridViewPagerDataAdapter<HomeBean.SecMenus>(secMenuList, 1, PAGE_SIZE) {
                        @Override
                        public BaseAdapter getGridViewAdapter(List<HomeBean.SecMenus> list, int gvLength) {
                            return new MyGridViewAdapter(getContext(), list);
                        }

                        @Override
                        public void onGridItemClick(AdapterView parent, View view,
                                                    int position, long id, int pageNo) {
                            HomeBean.SecMenus secMenu = secMenuList.get(position +
                                    pageNo * PAGE_SIZE);
                            openSecMenu(secMenu);
                        }
                    }
            );
        } else {
            navigationPager.setVisibility(View.GONE);
            pointLayout.setVisibility(View.GONE);
        }

        // 第一个菜单对应的图片为空就不显示导航指示器
        pointLayout.removeAllViewsInLayout();
        if (secMenuList == null || secMenuList.isEmpty() ||
                StringUtils.isEmpty(secMenuList.get(0).getMenuImg())) {
            pointLayout.setVisibility(View.GONE);
        } else {
            // 设置指示器
            try {
                // One dot per page. A single page hides the layout instead of drawing one dot.
                indicatorViews = new ImageView[navigationPager.getPageCount()];
                if (indicatorViews.length < 2) {
                    pointLayout.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < navigationPager.getPageCount(); i++) {
                        indicatorViews[i] = new ImageView(getActivity());
                        // The first page starts selected, matching the pager's starting page.
                        if (i == 0) {
                            indicatorViews[i].setImageResource(R.drawable.home_navigation_indicator_on);
                        } else {
                            indicatorViews[i].setImageResource(R.drawable.home_navigation_indicator_off);
                        }
                        // Five pixels of padding on each side space the dots apart.
                        indicatorViews[i].setPadding(5, 0, 5, 0);
                        pointLayout.addView(indicatorViews[i]);
                    }
                }
            } catch (Exception e) {
                // A failure while building the dots is only printed, so the header still shows,
                // without dots or with part of them.
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the current cursor. The reply arrives in showGather with addAtLast true for later
     * pages, or in showError.
     */
    public void loadData() {
        presenter.loadGather(pageNum, lastId, lastType);
    }

    /**
     * Stops both spinners and sets the mask to its error state with a retry button, which covers
     * the list until the reload listener runs.
     */
    @Override
    public void showToast(String message) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        Toasty.normal(getContext(), message, Toast.LENGTH_SHORT).show();

        loadingMask.setStatus(LoadingLayout.Error);
        loadingMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Stops the spinners and steps pageNum back when a later page failed. With pageNum 3, it
     * becomes 2, so the next load-more requests 3 again. The mask is left alone, so items already
     * shown stay visible.
     */
    @Override
    public void showError(String message) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (pageNum > FIRST_PAGE) {
            pageNum--;
        }
        Toasty.normal(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Stops the spinners and sets the mask to success, so whatever the list already holds stays on
     * screen.
     */
    @Override
    public void showEmptyMessage(String message) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadingMask.setStatus(LoadingLayout.Success);
        loadingMask.setReloadButtonText("点击重试~~");
    }

    /**
     * The order matters. Bind the views, create the presenter, build the views and listeners, mark
     * the view created, draw the cache, then try the network load. The show methods used by the
     * cache need the views from initViews, and tryLoadData needs viewCreated set.
     */
    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.home_fragment_home_tab, null);
            ButterKnife.bind(this, rootView);
            presenter = new HomeListPresenterImpl(this);
            initViews();
            viewCreated = true;
            loadCachedData();
            tryLoadData();
        }
        return rootView;
    }

    /**
     * The presenter is told first, before the fragment finishes its own teardown.
     */
    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Only a true hint is recorded. A later false does not clear visibleToUser, so once shown, the
     * gate stays open for this instance.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            visibleToUser = true;
            tryLoadData();
        }
    }

    /**
     * Turns one server batch into GlobalNewsBean rows and merges it into newsList. On a first page
     * (addAtLast false) the list is replaced and the first inline advert may be placed into it. On
     * a later page the rows are appended. The batch's last item becomes the cursor for the next
     * request, and a first page also asks the presenter for shopping items. Each kept item gets a
     * style code ("1" to "19") that picks its row delegate.
     */
    @Override
    public void showGather(List<GatherBean> gatherBeanList, boolean addAtLast) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        List<GlobalNewsBean> gatherBeans = new ArrayList<>();
        // 修改loading状态
        loadingMask.setStatus(LoadingLayout.Success);
        loadingMask.setReloadButtonText("点击重试~~");

        // A replacement page starts counting top items from 0 again. On appended pages the count
        // carries on.
        if (!addAtLast) {
            insertIndex = 0;
        }

        // If either config value fails to parse, both styles end up 0: the catch sets commonStyle
        // to 0, and videoStyle was never assigned.
        int commonStyle = 0;
        int videoStyle = 0;
        try {
            commonStyle = Integer.parseInt(CommonUtils.getInstance().getCommonStyle());
            videoStyle = Integer.parseInt(CommonUtils.getInstance().getVideoStyle());
        } catch (Exception e) {
            commonStyle = 0;
        }
        // The styles are written onto the NewsBean objects before conversion, because the type "2"
        // branch reads them back as picMode.
        for (int k = 0; k < gatherBeanList.size(); k++) {
            if ("2".equalsIgnoreCase(gatherBeanList.get(k).getType())) {
                gatherBeanList.get(k).getNews().setCommonStyle(commonStyle);
                gatherBeanList.get(k).getNews().setVideoStyle(videoStyle);
            }
        }

        // The cursor comes from the last item, read by its type. A batch ending in a news item of
        // type "2" with ID "1234" gives lastId 1234 and lastType "2". If anything here throws,
        // such as on an empty batch, the exception is printed and both lastId and lastType keep
        // their old values.
        try {
            String batchLastType = gatherBeanList.get(gatherBeanList.size() - 1).getType();
            switch (batchLastType) {
                case "5": // 广告
                    lastId = gatherBeanList.get(gatherBeanList.size() - 1).getAdv().getId();
                    break;
                case "6":
                case "7":
                case "8":
                    lastId = Integer.parseInt(gatherBeanList.get(gatherBeanList.size() - 1).getCatalog().getInnercode());
                    break;
                case "9": // 图文直播
                    lastId = gatherBeanList.get(gatherBeanList.size() - 1).getLiveNews().getId();
                    break;
                case "10": // 帖子
                    lastId = gatherBeanList.get(gatherBeanList.size() - 1).getTopicInfo().getId();
                    break;
                case "11":
                    lastId = gatherBeanList.get(gatherBeanList.size() - 1).getCircleTag().getId();
                    break;
                case "12":
                    lastId = gatherBeanList.get(gatherBeanList.size() - 1).getBrokeNewsPlate().getId();
                    break;
                case "13": // 爆料
                    lastId = gatherBeanList.get(gatherBeanList.size() - 1).getBrokeNews().getBrokeNews().getId();
                    break;
                default: // 文章
                    lastId = Integer.parseInt(gatherBeanList.get(gatherBeanList.size() - 1).getNews().getID());
                    break;
            }
            lastType = batchLastType;
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int i = 0; i < gatherBeanList.size(); i++) {
            switch (String.valueOf(gatherBeanList.get(i).getType())) {
                // Top items raise insertIndex so that shopping rows land after them. The top
                // item's type is mapped to a style code; JLOutNews and JLVideoNews also change the
                // picture mode from the default 1 to 3 and 2, and type "8" uses the room id as the
                // article id.
                case "1": { // 置顶
                    insertIndex++;
                    HomeBean.TopNews news = gatherBeanList.get(i).getTop();
                    String style = "";
                    int isLarge = 1; //判断类型，用于图片显示样式选择
                    switch (String.valueOf(news.getType())) {
                        case "JLOutNews":
                            isLarge = 3;
                            style = "13";
                            break;
                        case "0":
                            style = "0";
                            break;
                        case "1":
                            style = "1";
                            break;
                        case "2":
                            style = "2";
                            break;
                        case "3":
                            style = "9";
                            break;
                        case "4":
                            style = "8";
                            break;
                        case "5":
                            style = "3";
                            break;
                        case "8":
                            news.setArticleID(news.getRoomId());
                            style = "5";
                            break;
                        case "101":
                            style = "10";
                            break;
                        case "102":
                            style = "7";
                            break;
                        case "JLCommonNews":
                            style = "13";
                            break;
                        case "JLVideoNews":
                            isLarge = 2;
                            style = "13";
                            break;
                        default:
                            break;
                    }

                    // Style "0" is resolved by the activity json: type "1" gives "11", and
                    // anything else gives "12".
                    if ("0".equals(style)) {
                        if ("1".equals(news.getActivityJson().getType())) {
                            style = "11";
                        } else {
                            style = "12";
                        }
                    }

                    boolean hasJpg = StringUtils.isImage(news.getArticleImg());
                    GlobalNewsBean globalNewsBean = new GlobalNewsBean(news.getArticleTitle(),
                            news.getArticleID(), news.getArticleURL(), news.getArticleImg(),
                            isLarge, null, "0", 0, null, news.getCatalogID(), hasJpg,
                            style, news.getLivetype());
                    gatherBeans.add(globalNewsBean);
                    break;
                }
                // A news item with an empty type becomes "10000", which matches no case and keeps
                // style "" and picMode 0. The cases fill the style, the picture mode and up to
                // three photo URLs for the row.
                case "2": { //普通新闻
                    NewsBean newsBean = gatherBeanList.get(i).getNews();
                    boolean hasJpg = StringUtils.isImage(newsBean.getLogo());
                    String type = newsBean.getType();
                    if (StringUtils.isEmpty(type)) {
                        type = "10000";
                    }
                    int picMode = 0; //判断类型，用于图片显示样式选择
                    String style = "";
                    String photo0Url = "";
                    String photo1Url = "";
                    String photo2Url = "";
                    switch (type) {
                        case "1":
                            style = "1";
                            // For type "1", plural-pics flag 1 takes up to three image URLs and
                            // picMode 4, and hasJpg is true only when at least one image exists.
                            // Flag 2 gives picMode 3. Any other flag uses the configured common
                            // style.
                            switch (newsBean.getPluralPicsFlag()) {
                                case 1: { //有图
                                    if (newsBean.getImagess().size() == 1) {
                                        photo0Url = newsBean.getImagess().get(0).getImageUrlString();
                                        hasJpg = true;
                                    } else if (newsBean.getImagess().size() == 2) {
                                        photo0Url = newsBean.getImagess().get(0).getImageUrlString();
                                        photo1Url = newsBean.getImagess().get(1).getImageUrlString();
                                        hasJpg = true;
                                    } else if ((newsBean.getImagess().size() >= 3)) {
                                        photo0Url = newsBean.getImagess().get(0).getImageUrlString();
                                        photo1Url = newsBean.getImagess().get(1).getImageUrlString();
                                        photo2Url = newsBean.getImagess().get(2).getImageUrlString();
                                        hasJpg = true;
                                    } else {
                                        hasJpg = false;
                                    }
                                    picMode = 4;
                                    break;
                                }
                                case 2:
                                    picMode = 3;
                                    break;
                                default:
                                    picMode = newsBean.getCommonStyle();
                                    break;
                            }
                            break;
                        case "2":
                            // 没有图片时不加入列表
                            if (newsBean.getImagess() == null || newsBean.getImagess().size() < 1) {
                                // continue goes on with the outer loop over gatherBeanList, so a
                                // picture set without images never becomes a row.
                                continue;
                            }
                            if (newsBean.getImagess().size() == 1) {
                                photo0Url = newsBean.getImagess().get(0).getImageUrlString();
                            } else if (newsBean.getImagess().size() == 2) {
                                photo0Url = newsBean.getImagess().get(0).getImageUrlString();
                                photo1Url = newsBean.getImagess().get(1).getImageUrlString();
                            } else {
                                photo0Url = newsBean.getImagess().get(0).getImageUrlString();
                                photo1Url = newsBean.getImagess().get(1).getImageUrlString();
                                photo2Url = newsBean.getImagess().get(2).getImageUrlString();
                            }
                            style = "2";
                            hasJpg = true;
                            break;
                        case "3":
                            style = "9";
                            break;
                        case "4":
                            style = "8";
                            break;
                        case "5":
                            style = "3";
                            // Video news uses the configured video style as its picture mode.
                            picMode = newsBean.getVideoStyle();
                            break;
                        case "8":
                            newsBean.setID(newsBean.getRoomId());
                            style = "5";
                            break;
                        case "101":
                            style = "10";
                            break;
                        default:
                            break;
                    }

                    // An empty hit count counts as 0. A non-empty hit count is parsed as an int
                    // and must be numeric.
                    gatherBeans.add(
                            new GlobalNewsBean(newsBean.getTitle(), newsBean.getID(),
                                    newsBean.getRedirectURL(), newsBean.getLogo(), picMode,
                                    newsBean.getPublishDate(), style,
                                    Integer.parseInt(StringUtils.isNotEmpty(newsBean.getHitCount()) ? newsBean.getHitCount() : "0"), newsBean.getSource(),
                                    newsBean.getCatalogID(), hasJpg, photo0Url, photo1Url,
                                    photo2Url, newsBean.getLivetype(),
                                    newsBean.getCommentCount()));
                    break;
                }
                // Small-video items become style "7" with the link as URL and always count as
                // having an image. A null news object is skipped, and the other sub-types below do
                // the same.
                case "3":
                    NewsBean smallVideo = gatherBeanList.get(i).getNews();
                    if (smallVideo != null) {
                        gatherBeans.add(
                                new GlobalNewsBean(smallVideo.getTitle(), smallVideo.getID(), smallVideo.getLink(),
                                        smallVideo.getLogo(), 0, smallVideo.getPublishDate(), "7",
                                        smallVideo.getCommentCount(), smallVideo.getSource(), smallVideo.getCatalogID(),
                                        true, smallVideo.getLivetype())
                        );
                    }
                    break;
                // Type "4" news becomes style "6", keeping the hit count.
                case "4":
                    NewsBean scroll = gatherBeanList.get(i).getNews();
                    if (scroll != null) {
                        gatherBeans.add(
                                new GlobalNewsBean(scroll.getTitle(), scroll.getID(),
                                        scroll.getRedirectURL(), scroll.getLogo(), 0,
                                        scroll.getPublishDate(), "6",
                                        Integer.parseInt(StringUtils.isNotEmpty(scroll.getHitCount()) ? scroll.getHitCount() : "0"),
                                        scroll.getSource(), scroll.getCatalogID(), true, scroll.getLivetype())
                        );
                    }
                    break;
                // Feed adverts become style "4". Their style string is parsed as the picture mode,
                // so it must be numeric, and the isShare value is copied over for openAdvLink-like
                // handling in the delegate.
                case "5": // 广告
                    AdvertiseBean advBean = gatherBeanList.get(i).getAdv();
                    if (advBean != null) {
                        GlobalNewsBean bean = new GlobalNewsBean(advBean.getTitle(),
                                advBean.getId() + "", advBean.getLink(), advBean.getImageUrl(),
                                Integer.parseInt(advBean.getStyle()), advBean.getCatalogID(),
                                "4", 0,
                                advBean.getContentType(),
                                advBean.getLinkId(), true, advBean.getLinkType());
                        bean.setIsShare(advBean.getIsShare());
                        gatherBeans.add(bean);
                    }
                    break;
                // Types 6, 7 and 8 are union catalogs. They differ only in style code ("11", "12",
                // "13") and all pass the item's project style as picture mode.
                case "6":
                    UnionBean unionBean = gatherBeanList.get(i).getCatalog();
                    if (unionBean != null) {
                        gatherBeans.add(new GlobalNewsBean(unionBean.getName(),
                                unionBean.getInnercode() + "", "", unionBean.getLogo(),
                                gatherBeanList.get(i).getPrejectStyle(), null, "11", 0,
                                null, unionBean.getId(), true, null));
                    }
                    break;
                case "7":
                    UnionBean gridUnionBean = gatherBeanList.get(i).getCatalog();
                    if (gridUnionBean != null) {
                        gatherBeans.add(new GlobalNewsBean(gridUnionBean.getName(),
                                gridUnionBean.getInnercode() + "", "", gridUnionBean.getLogo(),
                                gatherBeanList.get(i).getPrejectStyle(), null, "12", 0,
                                null, gridUnionBean.getId(), true, null));
                    }
                    break;
                case "8":
                    UnionBean smallUnionBean = gatherBeanList.get(i).getCatalog();
                    if (smallUnionBean != null) {
                        gatherBeans.add(new GlobalNewsBean(smallUnionBean.getName(),
                                smallUnionBean.getInnercode() + "", "", smallUnionBean.getLogo(),
                                gatherBeanList.get(i).getPrejectStyle(), null, "13", 0,
                                null, smallUnionBean.getId(), true, null));
                    }
                    break;
                // Picture-and-text live items become style "14", with hits parsed as an int and
                // the chat room id in the catalog slot.
                case "9": // 图文直播
                    TeleTextBean teleTextBean = gatherBeanList.get(i).getLiveNews();
                    if (teleTextBean != null) {
                        gatherBeans.add(new GlobalNewsBean(teleTextBean.getTitle(),
                                teleTextBean.getId() + "", teleTextBean.getType(),
                                teleTextBean.getCoverPic(), 0,
                                teleTextBean.getCreatetime(), "14",
                                Integer.parseInt(teleTextBean.getHits()), teleTextBean.getStatus(),
                                teleTextBean.getChatroomId(), true, null));
                    }
                    break;
                // Circle posts become style "15". Up to three thumbnails are kept and jpegAmount
                // holds the real count, so 5 pictures give three thumbnails and an amount of 5.
                // The first tag's name, when there is one, is shown as the union name.
                case "10":
                    CircleHomeBean circleBeen = gatherBeanList.get(i).getTopicInfo();
                    if (circleBeen != null) {
                        String unionName = "";
                        if (circleBeen.getTagList() != null && circleBeen.getTagList().size() > 0) {
                            unionName = circleBeen.getTagList().get(0).getName();
                        }

                        String jpegIds = "";
                        String iosLogo1 = "";
                        String iosLogo2 = "";
                        boolean hasJpg = false;
                        int jpegAmount = 0;

                        if (circleBeen.getPicList() != null && circleBeen.getPicList().size() > 0) {
                            hasJpg = true;
                            if (circleBeen.getPicList().size() == 1) {
                                jpegIds = circleBeen.getPicList().get(0).getThumb();
                                jpegAmount = 1;
                            } else if (circleBeen.getPicList().size() == 2) {
                                jpegIds = circleBeen.getPicList().get(0).getThumb();
                                iosLogo1 = circleBeen.getPicList().get(1).getThumb();
                                jpegAmount = 2;
                            } else if (circleBeen.getPicList().size() == 3) {
                                jpegIds = circleBeen.getPicList().get(0).getThumb();
                                iosLogo1 = circleBeen.getPicList().get(1).getThumb();
                                iosLogo2 = circleBeen.getPicList().get(2).getThumb();
                                jpegAmount = 3;
                            } else {
                                jpegIds = circleBeen.getPicList().get(0).getThumb();
                                iosLogo1 = circleBeen.getPicList().get(1).getThumb();
                                iosLogo2 = circleBeen.getPicList().get(2).getThumb();
                                jpegAmount = circleBeen.getPicList().size();
                            }
                        }

                        gatherBeans.add(new GlobalNewsBean(circleBeen.getContent(), circleBeen.getId() + "",
                                circleBeen.getVideo(), circleBeen.getVideoThumb(), "", circleBeen.getType(),
                                circleBeen.getGmtCreate(), "15", circleBeen.getPageview(), unionName,
                                circleBeen.getUser().getNickName(), hasJpg, "", jpegIds,
                                iosLogo1, iosLogo2, jpegAmount));
                    }
                    break;
                // Circle tags become style "16", with the description in the source slot.
                case "11":
                    CircleHomeBean.TagList unionPageBeen = gatherBeanList.get(i).getCircleTag();
                    if (unionPageBeen != null) {
                        gatherBeans.add(new GlobalNewsBean(unionPageBeen.getName(), unionPageBeen.getId() + "",
                                "", unionPageBeen.getPic(), 0, "", "16", 0, unionPageBeen.getDesc(),
                                "", true, ""));
                    }
                    break;
                // Scoop plates become style "17", without any image.
                case "12":
                    ScoopTopicBean scoopTopicBean = gatherBeanList.get(i).getBrokeNewsPlate();
                    if (scoopTopicBean != null) {
                        gatherBeans.add(new GlobalNewsBean(scoopTopicBean.getName(), scoopTopicBean.getId() + "",
                                "", "", 0, "", "17", 0, "", "",
                                false, ""));
                    }
                    break;
                // Scoop news becomes style "18". Up to three thumbnails are kept, but jpegAmount
                // is set only for four or more images; for one to three it stays 0, while hasJpg
                // is true.
                case "13":
                    ScoopListBean scoopListBean = gatherBeanList.get(i).getBrokeNews();
                    if (scoopListBean != null) {
                        String jpegIds = "";
                        String iosLogo1 = "";
                        String iosLogo2 = "";
                        boolean hasJpg = false;
                        int jpegAmount = 0;
                        if (scoopListBean.getImages() != null && scoopListBean.getImages().size() > 0) {
                            hasJpg = true;
                            if (scoopListBean.getImages().size() == 1) {
                                jpegIds = scoopListBean.getImages().get(0).getThumbnailUrl();
                            } else if (scoopListBean.getImages().size() == 2) {
                                jpegIds = scoopListBean.getImages().get(0).getThumbnailUrl();
                                iosLogo1 = scoopListBean.getImages().get(1).getThumbnailUrl();
                            } else if (scoopListBean.getImages().size() == 3) {
                                jpegIds = scoopListBean.getImages().get(0).getThumbnailUrl();
                                iosLogo1 = scoopListBean.getImages().get(1).getThumbnailUrl();
                                iosLogo2 = scoopListBean.getImages().get(2).getThumbnailUrl();
                            } else {
                                jpegIds = scoopListBean.getImages().get(0).getThumbnailUrl();
                                iosLogo1 = scoopListBean.getImages().get(1).getThumbnailUrl();
                                iosLogo2 = scoopListBean.getImages().get(2).getThumbnailUrl();
                                jpegAmount = scoopListBean.getImages().size();
                            }
                        }

                        // A scoop without a plate shows an empty plate name.
                        String scoopPlateName = "";
                        if (scoopListBean.getBrokePlate() != null) {
                            scoopPlateName = scoopListBean.getBrokePlate().getName();
                        }
                        gatherBeans.add(new GlobalNewsBean(scoopListBean.getBrokeNews().getTitle(),
                                scoopListBean.getBrokeNews().getId() + "",
                                scoopListBean.getBrokeNews().getUrl(),
                                scoopListBean.getBrokeNews().getCoverImgUrl(),
                                scoopListBean.getBrokeNews().getStatus() + "",
                                scoopListBean.getBrokeNews().getType(),
                                scoopListBean.getBrokeNews().getCreatetime(),
                                "18", scoopListBean.getBrokeNews().getClickAmount(),
                                scoopPlateName, scoopListBean.getBrokeNews().getContent(),
                                hasJpg, "",
                                jpegIds, iosLogo1, iosLogo2, jpegAmount));
                    }
                    break;
                // Activities become style "19". The page-view count is read through the nested
                // chain, and any exception, including a null link in the chain, gives 0.
                case "14": //活动
                    ActDetailsBean actDetailsBean = gatherBeanList.get(i).getActivity();
                    int pageViews;
                    try {
                        pageViews = actDetailsBean.getActivity().getActivity().getPageViews().intValue();
                    } catch (Exception e) {
                        pageViews = 0;
                    }
                    // The row is added only when the whole chain down to the inner activity is
                    // present.
                    if (actDetailsBean != null && actDetailsBean.getActivity() != null
                            && actDetailsBean.getActivity().getActivity() != null) {
                        gatherBeans.add(
                                new GlobalNewsBean(
                                        actDetailsBean.getActivity().getActivity().getActName(),
                                        actDetailsBean.getActivity().getActivity().getId() + "",
                                        "",
                                        actDetailsBean.getActivity().getActivity().getPosterUrl(),
                                        0,
                                        actDetailsBean.getActivity().getActivity().getCreateTime(),
                                        "19",
                                        pageViews,
                                        "",
                                        actDetailsBean.getActivity().getActivity()
                                                .getDigest(),
                                        true,
                                        "19"
                                )
                        );
                    }
                    break;
            }
        }

        // 开关控制
        if (CommonUtils.getInstance().getAdvSwitch().equals("1") && gatherBeans.size() >= 6
                && !loadingFromCache
                && adRound < CommonUtils.getInstance().getAdvPositions().length) {

            if (addAtLast) {
                //常规往后面插
                int listLength = newsList.size();
                newsList.addAll(gatherBeans);
                // Only the appended range is notified as inserted. The range starts at the old
                // list length, offset by the header rows of the wrapper.
                newsAdapter.notifyItemRangeInserted(listLength + newsAdapter.getItemCount() - newsList.size(),
                        gatherBeans.size());
            } else { // 刷新时在置顶新闻之后插入广告
                // The first inline advert is placed after the rows whose type is "0". With two
                // such rows it goes in at index 2.
                if (hasInlineAdv) {
                    int realInsertCacheInterval = 0;
                    for (int k = 0; k < gatherBeans.size(); k++) {
                        if (gatherBeans.get(k).getType().equals("0")) {
                            realInsertCacheInterval++;
                        }
                    }
                    AdvertiseBean adv = inlineAdvs.get(0);
                    if (adv != null) {
                        GlobalNewsBean bean = new GlobalNewsBean(adv.getTitle(),
                                adv.getId() + "", adv.getLink(), adv.getImageUrl(),
                                Integer.parseInt(adv.getStyle()), adv.getCatalogID(),
                                "4", 0,
                                adv.getContentType(),
                                adv.getLinkId(), true, adv.getLinkType());
                        bean.setIsShare(adv.getIsShare());
                        gatherBeans.add(realInsertCacheInterval, bean);
                    }
                }
                // A replacement page sets the advert round back to the start.
                adRound = 0;
                //刷新
                newsList.clear();
                newsList.addAll(gatherBeans);
                newsAdapter.notifyDataSetChanged();
            }
        } else {
            // 不满足上述条件时的处理
            if (addAtLast) {
                // Appended rows are reported below with a full data-set change instead of a range
                // insert.
                newsList.addAll(gatherBeans);
            } else {
                // The list is cleared before the new page and the inline advert are added, so a
                // refresh replaces all earlier rows.
                newsList.clear();
                if (hasInlineAdv) {
                    int realInsertCacheInterval = 0;
                    for (int k = 0; k < gatherBeans.size(); k++) {
                        if (gatherBeans.get(k).getType().equals("0")) {
                            realInsertCacheInterval++;
                        }
                    }
                    AdvertiseBean adv = inlineAdvs.get(0);
                    if (adv != null) {
                        GlobalNewsBean bean = new GlobalNewsBean(adv.getTitle(),
                                adv.getId() + "", adv.getLink(), adv.getImageUrl(),
                                Integer.parseInt(adv.getStyle()), adv.getCatalogID(),
                                "4", 0,
                                adv.getContentType(),
                                adv.getLinkId(), true, adv.getLinkType());
                        bean.setIsShare(adv.getIsShare());
                        gatherBeans.add(realInsertCacheInterval, bean);
                    }
                }
                newsList.addAll(gatherBeans);
            }
            newsAdapter.notifyDataSetChanged();
        }

        // Shopping items are requested after a first page, from the network or the cache load,
        // not after appended pages. They are then inserted at insertIndex.
        if (!addAtLast) {
            presenter.loadShopping();
        }
    }

    /**
     * Each shopping item becomes a style "20" row inserted at insertIndex, which sits after the
     * first page's top items. With an inline advert, insertIndex is raised before each insert:
     * starting at 2, two items go to indices 3 and 4. Without one, every item goes to the same
     * index, so items A and B end up as B at 2 and A at 3.
     */
    @Override
    public void showShopping(List<ShoppingListBean> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                GlobalNewsBean bean = new GlobalNewsBean(list.get(i).getItemName(), list.get(i).getId() + "",
                        list.get(i).getItemPic(), list.get(i).getItemType(), "20",
                        list.get(i).getStock(), list.get(i).getPrice(), true, list.get(i).getStatus());
                if (hasInlineAdv) {
                    insertIndex++;
                }
                newsList.add(insertIndex, bean);
            }
            // The +1 accounts for the header row. The range starting there is reported as changed,
            // for as many rows as items were added.
            newsAdapter.notifyItemRangeChanged(insertIndex + 1, list.size());
        }
    }

    /**
     * Sorts advert groups by position: "1" feeds the inline advert, "2" the middle banner and "-1"
     * the top banner. Each getPosition() must be non-null. An empty "1" group turns the inline
     * advert off, while an empty "2" or "-1" group leaves that banner as it was. No data hides
     * both banners and turns the inline advert off.
     */
    @Override
    public void showAdvs(boolean hasData, List<AdvHomeBean> list) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (hasData) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getPosition().equals("1")) {
                    if (list.get(i).getAdvertise() != null && list.get(i).getAdvertise().size() > 0) {
                        // The list is replaced, not added to, so only the latest group's adverts
                        // are used.
                        hasInlineAdv = true;
                        inlineAdvs.clear();
                        inlineAdvs.addAll(list.get(i).getAdvertise());
                    } else {
                        hasInlineAdv = false;
                    }
                } else if (list.get(i).getPosition().equals("2")) {
                    if (list.get(i).getAdvertise() != null && list.get(i).getAdvertise().size() > 0) {
                        middleAdvs.clear();
                        middleAdvs.addAll(list.get(i).getAdvertise());
                        middleAdvBanner.setVisibility(View.VISIBLE);
                        if (middleAdvs.size() == 0) {
                            middleAdvBanner.setVisibility(View.GONE);
                        } else if (middleAdvs.size() == 1) {
                            middleAdvBanner.setVisibility(View.VISIBLE);
                            middleAdvBanner.setCanLoop(false);
                        } else {
                            middleAdvBanner.setVisibility(View.VISIBLE);
                            middleAdvBanner.setCanLoop(true);
                        }

                        // Pages turn every 4000 ms, with no dots and manual swiping turned off.
                        // The transformer cancels the page's own slide and fades it by distance
                        // instead: at position -0.5 on a 400-pixel page, translationX is 200 and
                        // alpha is 0.5. Pages more than one width away are fully transparent.
                        middleAdvBanner.setPages(() -> createMiddleAdvHolder(), middleAdvs)
                                .startTurning(4000)
                                .setPointViewVisible(false)
                                .setManualPageable(false)
                                .setPageTransformer((page, position) -> {
                                    float v = page.getWidth();
                                    if (position < -1.0f) {
                                        page.setAlpha(0.0f);
                                    } else if (position <= 1.0f) {
                                        if (position < 0.0F) {
                                            page.setTranslationX(-v * position);
                                        } else {
                                            page.setTranslationX(v);
                                            page.setTranslationX(-v * position);
                                        }
                                        page.setAlpha(Math.max(ZERO_FLOAT, 1.0f - Math.abs(position)));
                                    } else {
                                        page.setAlpha(0.0f);
                                    }
                                })
                                .setCanTurn(true);
                    }
                } else if (list.get(i).getPosition().equals("-1")) {
                    if (list.get(i).getAdvertise() != null && list.get(i).getAdvertise().size() > 0) {
                        topAdvs.clear();
                        topAdvs.addAll(list.get(i).getAdvertise());
                        topAdvBanner.setVisibility(View.VISIBLE);
                        if (topAdvs.size() == 0) {
                            topAdvBanner.setVisibility(View.GONE);
                        } else if (topAdvs.size() == 1) {
                            topAdvBanner.setVisibility(View.VISIBLE);
                            topAdvBanner.setCanLoop(false);
                        } else {
                            topAdvBanner.setVisibility(View.VISIBLE);
                            topAdvBanner.setCanLoop(true);
                        }

                        // Same setup as the middle banner: automatic turning every 4000 ms, no
                        // dots, no manual swiping, and a cross-fade in place of sliding.
                        topAdvBanner.setPages(() -> createTopAdvHolder(), topAdvs)
                                .startTurning(4000)
                                .setPointViewVisible(false)
                                .setManualPageable(false)
                                .setPageTransformer((page, position) -> {
                                    float v = page.getWidth();
                                    if (position < -1.0f) {
                                        page.setAlpha(0.0f);
                                    } else if (position <= 1.0f) {
                                        if (position < 0.0F) {
                                            page.setTranslationX(-v * position);
                                        } else {
                                            page.setTranslationX(v);
                                            page.setTranslationX(-v * position);
                                        }
                                        page.setAlpha(Math.max(ZERO_FLOAT, 1.0f - Math.abs(position)));
                                    } else {
                                        page.setAlpha(0.0f);
                                    }
                                })
                                .setCanTurn(true);
                    }
                }
            }
        } else {
            // With no advert data, both banners are hidden and the inline advert is turned off, so
            // later first pages get no inline advert.
            middleAdvBanner.setVisibility(View.GONE);
            topAdvBanner.setVisibility(View.GONE);
            hasInlineAdv = false;
        }
    }

}
