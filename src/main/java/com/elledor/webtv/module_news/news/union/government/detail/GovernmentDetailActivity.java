/*
 * Builds the detail screen for a government section: a banner of headline news, a horizontal strip
 * of the section's unions, a grouped list of recommended news, and an optional sliding
 * meeting-room bar. Loading runs as a chain through GovernmentDetailPresenter: loadUnions leads to
 * showUnions, which joins the union ids and calls loadNews; showNews or showNewsError then calls
 * loadRecommendations, and showUnionRecs flattens the result into newsList. Separately, loadDetail
 * answers with showMeetingRoom or showMeetingRoomError, which sets the hasMeetingRoom flag that
 * the list's touch handler reads. Refresh and retry restart the chain from loadUnions, and taps on
 * banner pages or list rows are turned into GlobalNewsBean objects for ItemSkipUtils.
 */
package com.elledor.webtv.module_news.news.union.government.detail;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.velravex.bannerview.holder.SimpleHolder;
import com.velravex.bannerview.view.SimpleBannerView;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.glide.GlideRoundTransform;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.elledor.webtv.commonlib.entity.news.MeetingRoomBean;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.entity.news.UnionBean;
import com.elledor.webtv.commonlib.entity.news.UnionRecBean;
import com.elledor.webtv.commonlib.item.ItemAdvCommon;
import com.elledor.webtv.commonlib.item.ItemAdvGroup;
import com.elledor.webtv.commonlib.item.ItemAdvLarge;
import com.elledor.webtv.commonlib.item.ItemCatchNews;
import com.elledor.webtv.commonlib.item.ItemCommonLarge;
import com.elledor.webtv.commonlib.item.ItemCommonLeft;
import com.elledor.webtv.commonlib.item.ItemCommonRight;
import com.elledor.webtv.commonlib.item.ItemCommonThreePics;
import com.elledor.webtv.commonlib.item.ItemGoodLife;
import com.elledor.webtv.commonlib.item.ItemNoPicture;
import com.elledor.webtv.commonlib.item.ItemPicture;
import com.elledor.webtv.commonlib.item.ItemSmallVideo;
import com.elledor.webtv.commonlib.item.ItemTitleNews;
import com.elledor.webtv.commonlib.item.ItemTopNews;
import com.elledor.webtv.commonlib.item.ItemTopNoPicture;
import com.elledor.webtv.commonlib.item.ItemUnion;
import com.elledor.webtv.commonlib.item.ItemUnionTag;
import com.elledor.webtv.commonlib.item.ItemVideoLarge;
import com.elledor.webtv.commonlib.item.ItemVideoLeft;
import com.elledor.webtv.commonlib.item.ItemVideoRight;
import com.elledor.webtv.commonlib.utils.ItemSkipUtils;
import com.elledor.webtv.commonlib.utils.MShareBoard;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_news.news.union.town.detail.TownDetailContract;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 政务类型栏目的详情页
 */
@Route(path = "/news/detailGov")
public class GovernmentDetailActivity extends BaseActivity implements TownDetailContract.TownDetailView {
    /**
     * Every loading outcome, whether recommendations, state, parse error, network error or empty,
     * calls refresh.finishRefresh() before changing loadMask, so each pass through the chain ends through this
     * layout.
     */
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    @BindView(R2.id.banner)
    public SimpleBannerView banner;
    @BindView(R2.id.collapsing_layout)
    public CollapsingToolbarLayout collapsingLayout;

    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R2.id.to_meetingRoom)
    public RelativeLayout toMeetingRoom;
    @BindView(R2.id.meeting_name)
    public TextView meetingName;
    @BindView(R2.id.back)
    public ImageView back;
    @BindView(R2.id.share_btn)
    public ImageView shareBtn;

    @BindView(R2.id.listView)
    public RecyclerView listView;

    /**
     * Filled from the route parameter "cover"; it is read only when the share board is opened.
     */
    @Autowired(name = "cover")
    public String cover;

    /**
     * Route parameter "id"; it is sent to every presenter request and also used as the id in the
     * share board.
     */
    @Autowired(name = "id")
    public String sectionId;

    /**
     * Route parameter "title"; it is shown in the title view and passed to the share board.
     */
    @Autowired(name = "title")
    public String mTitle;

    /**
     * The lists below are created in initView and are never replaced afterwards, only cleared and
     * refilled, because the adapters keep references to unionList and newsList.
     */
    private CommonAdapter<UnionBean> unionAdapter;
    private List<UnionBean> unionList;
    private List<NewsBean> bannerNews;
    private List<UnionRecBean> unionRecList;
    private List<GlobalNewsBean> newsList;
    private GovernmentDetailPresenter presenter;
    private MultiItemTypeAdapter newsAdapter;

    /**
     * Built once in initView and shared by every banner page, so all banner images load with the
     * same options.
     */
    private RequestOptions requestOptions;

    /**
     * downY is recorded on ACTION_DOWN and compared with each ACTION_MOVE position in onListTouch
     * to decide the swipe direction.
     */
    private float downY;
    private float moveY;
    //设置 滑动判定临界值
    private float scrollThreshold = 5f;
    //是否有会议室
    private boolean hasMeetingRoom;
    /**
     * Copied from the MeetingRoomBean in showMeetingRoom and sent as strings when the bar is
     * tapped; they keep their defaults (0 or null) until a room has loaded.
     */
    private int meetingRoomId;
    private String meetingRoomName;
    private int meetingRule;
    /**
     * Comma-joined union ids built by showUnions. It starts empty, so a recommendation request
     * made before any union data arrives sends "".
     */
    private String unionIds = "";
    /**
     * A new list is built on every showUnionRecs call and then copied into newsList, so the
     * adapter always reads newsList, never this list.
     */
    private List<GlobalNewsBean> recNewsList;


    @Override
    public int getLayoutId() {
        return R.layout.news_activity_union_detail_gov;
    }

    /**
     * Intentionally left empty; the status bar is coloured directly in onCreate instead.
     */
    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {

    }

    /**
     * Starts two independent requests: the union chain, which ends in the news list, and the
     * meeting-room lookup. bindListeners uses the adapters that initView creates, so initViews
     * must already have run.
     */
    @Override
    public void initData() {
        //绑定事件
        bindListeners();
        //请求
        presenter.loadUnions(sectionId);
        //获取会议室
        presenter.loadDetail(sectionId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            // The API 23 guard exists because SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23. It
            // draws dark icons on the white bar so they stay visible; on older devices the status
            // bar is left unchanged.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * The presenter has to exist before initData sends any request. initView allocates the lists
     * and adapters that the view callbacks fill.
     */
    @Override
    public void initViews() {
        presenter = new GovernmentDetailPresenter(this);
        initView();
    }

    /**
     * 新闻数据请求失败
     */
    @Override
    public void showNewsError(String error) {
        // Without banner news the header area collapses, but the chain still goes on to
        // recommendations, so the list loads even when the banner request fails.
        banner.setVisibility(View.GONE);
        collapsingLayout.setVisibility(View.GONE);
        presenter.loadRecommendations(unionIds);
    }


    /**
     * 会议室数据请求
     */
    @Override
    public void showMeetingRoom(MeetingRoomBean bean) {
        // Setting hasMeetingRoom lets onListTouch slide the bar in and out later. The bar is shown
        // at once here, with no animation.
        hasMeetingRoom = true;
        toMeetingRoom.setVisibility(View.VISIBLE);
        this.meetingRoomId = bean.getId();
        this.meetingRoomName = bean.getMeetingName();
        this.meetingRule = bean.getMessageRule();
        meetingName.setText(meetingRoomName);
    }

    /**
     * 会议室数据失败
     */
    @Override
    public void showMeetingRoomError() {
        // Clearing the flag stops onListTouch from ever bringing the bar back.
        hasMeetingRoom = false;
        toMeetingRoom.setVisibility(View.GONE);
    }

    @Override
    public void showState(int type, String error) {
        // Moves loadMask to Success so the content area is shown. Any type other than 1 also
        // empties the news list and redraws it.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        if (type != 1) {
            newsList.clear();
            newsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNews(List<NewsBean> data) {
        //刷新
        this.bannerNews.clear();
        // bannerNews is the list the banner pages and skipBannerNews index into, so it is refilled
        // in place rather than replaced.
        this.bannerNews.addAll(data);
        if (data != null && data.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            collapsingLayout.setVisibility(View.VISIBLE);
        } else {
            banner.setVisibility(View.GONE);
            collapsingLayout.setVisibility(View.GONE);
        }
        // The titles array is built in the same order as bannerNews, so title i belongs to banner
        // page i.
        List<String> titleList = new ArrayList<>();
        for (int i = 0; i < bannerNews.size(); i++) {
            titleList.add(bannerNews.get(i).getTitle());
        }

        String[] titles = new String[titleList.size()];
        titleList.toArray(titles);

        // With exactly one headline, looping is turned off and that title is set as the text
        // banner, so one page never cycles to itself.
        if (titles.length == 1) {
            banner.setCanLoop(false);
            banner.setTextBanner(titles[0]);
        }

        // Pages are created through createBannerHolder, turn every 3000 ms, and use the off/on
        // indicator drawables aligned to the right, together with the titles.
        banner.setPages(this::createBannerHolder, bannerNews)
                .startTurning(3000L)
                .setPageIndicator(new int[]{R.drawable.news_banner_indicator_off, R.drawable.news_banner_indicator_on},
                        titles)
                .setPageIndicatorAlign(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);

        // Whether or not any banner news exists, the chain continues to the recommendation request
        // with the current unionIds.
        presenter.loadRecommendations(unionIds);
    }

    @Override
    public void showUnions(List<UnionBean> data) {
        this.unionList.clear();
        this.unionList.addAll(data);
        unionAdapter.notifyDataSetChanged();
        // Reset first so a refresh does not append ids to the previous run's string.
        unionIds = "";
        // Joins ids with commas and no trailing separator: ids 3, 7 and 9 give "3,7,9", one union
        // gives "3", and an empty list leaves "".
        for (int i = 0; i < unionList.size(); i++) {
            if (i == unionList.size() - 1) {
                unionIds = unionIds + unionList.get(i).getId();
            } else {
                unionIds = unionIds + unionList.get(i).getId() + ",";
            }
        }

        // Banner news is requested only after the id string is complete, because loadNews and
        // later loadRecommendations both depend on it.
        presenter.loadNews(unionIds);
    }

    @Override
    public void showUnionRecs(List<UnionRecBean> data) {
        // Ends a successful load: the mask switches to Success, then every recommendation group is
        // flattened into one list that the multi-type adapter can render.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        this.unionRecList.clear();
        this.unionRecList.addAll(data);
        String styleType;
        int styleValue;

        // For each group the list gets one header entry, then one entry per news item, so adapter
        // positions map straight to recNewsList entries.
        recNewsList = new ArrayList<>();

        for (int i = 0; i < unionRecList.size(); i++) {
            // The header entry carries the group's catalog name and catalog id, style type "100",
            // a true flag and otherwise empty fields.
            recNewsList.add(new GlobalNewsBean(unionRecList.get(i).getCatalogName(), "", "", "", 0, "", "100", 0, "", unionRecList.get(i).getCatalogId(), true, null));
            //加入栏目下的新闻数据
            if (unionRecList.get(i).getNews() != null && unionRecList.get(i).getNews().size() > 0) {
                for (int j = 0; j < unionRecList.get(i).getNews().size(); j++) {
                    NewsBean news = unionRecList.get(i).getNews().get(j);

                    // isThree starts as true whenever the news has a logo; the image-count
                    // branches below may override it.
                    boolean isThree = StringUtils.isNotEmpty(news.getLogo());
                    String img1 = "";
                    String img2 = "";
                    String img3 = "";
                    // Maps the news type to a styleType, and sometimes a styleValue, that the list
                    // delegates use: "1"→"1", "2"→"2", "3"→"9", "4"→"8", "5"→"3", "8"→"5",
                    // "101"→"10", and any other type gives "".
                    switch (String.valueOf(news.getType())) {
                        case "1":
                            switch (news.getPluralPicsFlag()) {
                                case 0:
                                    // Single-picture news takes the app-wide common style from
                                    // CommonUtils, parsed from its string form; banner taps use
                                    // the news item's own getCommonStyle instead.
                                    styleValue = Integer.parseInt(CommonUtils.getInstance().getCommonStyle());
                                    styleType = "1";
                                    break;
                                case 1:
                                    // Fills up to three image URLs in order. For example, 2 images
                                    // fill img1 and img2 and set isThree true; 5 images fill only
                                    // the first three; 0 images reach the size < 3 branch and set
                                    // isThree false even if a logo exists.
                                    if (news.getImagess().size() == 1) {
                                        img1 = news.getImagess().get(0).getImageUrlString();
                                        isThree = true;
                                    } else if (news.getImagess().size() == 2) {
                                        img1 = news.getImagess().get(0).getImageUrlString();
                                        img2 = news.getImagess().get(1).getImageUrlString();
                                        isThree = true;
                                    } else if (news.getImagess().size() < 3) {
                                        isThree = false;
                                    } else {
                                        img1 = news.getImagess().get(0).getImageUrlString();
                                        img2 = news.getImagess().get(1).getImageUrlString();
                                        img3 = news.getImagess().get(2).getImageUrlString();
                                        isThree = true;
                                    }
                                    styleValue = 4;
                                    styleType = "1";
                                    break;
                                case 2:
                                    styleValue = 3;
                                    styleType = "1";
                                    break;
                                default:
                                    styleValue = Integer.parseInt(CommonUtils.getInstance().getCommonStyle());
                                    styleType = "1";
                                    break;
                            }
                            break;
                        case "2":
                            // Type "2" uses the same image-count rules as the plural-picture case,
                            // with styleValue 0 and styleType "2".
                            if (news.getImagess().size() == 1) {
                                img1 = news.getImagess().get(0).getImageUrlString();
                                isThree = true;
                            } else if (news.getImagess().size() == 2) {
                                img1 = news.getImagess().get(0).getImageUrlString();
                                img2 = news.getImagess().get(1).getImageUrlString();
                                isThree = true;
                            } else if (news.getImagess().size() < 3) {
                                isThree = false;
                            } else {
                                img1 = news.getImagess().get(0).getImageUrlString();
                                img2 = news.getImagess().get(1).getImageUrlString();
                                img3 = news.getImagess().get(2).getImageUrlString();
                                isThree = true;
                            }
                            styleValue = 0;
                            styleType = "2";
                            break;
                        case "3":
                            styleValue = 0;
                            styleType = "9";
                            break;
                        case "4":
                            styleValue = 0;
                            styleType = "8";
                            break;
                        case "5":
                            // Video news takes the app-wide video style from CommonUtils.
                            styleValue = Integer.parseInt(CommonUtils.getInstance().getVideoStyle());
                            styleType = "3";
                            break;
                        case "8":
                            // For type "8" the news ID is overwritten with its room id on the
                            // NewsBean itself, so the entry built below, and any later reads of
                            // that bean, carry the room id.
                            news.setID(news.getRoomId());
                            styleValue = 0;
                            styleType = "5";
                            break;
                        case "101":
                            styleValue = 0;
                            styleType = "10";
                            break;
                        default:
                            styleValue = 0;
                            styleType = "";
                            break;
                    }

                    // Unlike skipBannerNews, this constructor call also passes the comment count.
                    recNewsList.add(new GlobalNewsBean(news.getTitle(), news.getID(), news.getRedirectURL(), news.getLogo(), styleValue, news.getPublishDate(), styleType, Integer.parseInt(StringUtils.isNotEmpty(news.getHitCount()) ? news.getHitCount() : "0"), news.getSource(), news.getCatalogID(), isThree,
                            img1,img2,img3,news.getLivetype(),news.getCommentCount()));

                }
            }
        }

        // newsList is cleared and refilled from recNewsList, not reassigned, because newsAdapter
        // holds this list instance.
        newsList.clear();
        newsList.addAll(recNewsList);
        newsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showParseError(String error) {
        // Puts the error text on the mask and shows the Error state; the retry click handler
        // restarts loading from loadUnions.
        refresh.finishRefresh();
        loadMask.setErrorText(error);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showNetworkError(String error) {
        // The same pattern with the No_Network state.
        refresh.finishRefresh();
        loadMask.setNoNetworkText(error);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showEmpty(String error) {
        // The same pattern with the Empty state.
        refresh.finishRefresh();
        loadMask.setEmptyText(error);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    private void initView() {
        // Starts in Loading, and stays there until one of the showState, showUnionRecs or error
        // callbacks changes it.
        loadMask.setStatus(LoadingLayout.Loading);
        title.setText(mTitle);
        unionList = new ArrayList<>();
        bannerNews = new ArrayList<>();
        unionRecList = new ArrayList<>();
        newsList = new ArrayList<>();

        // It uses R.drawable.cover_normal_default, Priority.HIGH and a GlideRoundTransform built
        // with 4.
        requestOptions = new RequestOptions().centerCrop()
                .placeholder(R.drawable.cover_normal_default)
                .error(R.drawable.cover_normal_default)
                .priority(Priority.HIGH)
                .transform(new GlideRoundTransform(4));

        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setIgnoredSwitch1(true);
        refresh.setEnableLoadMore(false);

        // The union strip gets its own layout manager, built with RecyclerView.HORIZONTAL; the
        // news list below gets a separate one built with VERTICAL.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Each union cell shows only the union's name; taps are wired up later in bindListeners.
        unionAdapter = new CommonAdapter<UnionBean>(this, R.layout.news_item_union_middle, unionList) {
            @Override
            public void convert(ViewHolder holder, UnionBean bean, int position) {
                TextView textView = holder.getView(R.id.title);
                textView.setText(bean.getName());
            }
        };
        recyclerView.setAdapter(unionAdapter);

        //新闻列表初始化
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(RecyclerView.VERTICAL);
        listView.setLayoutManager(layoutManager1);

        //设置分割线
        listView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 1,
                ContextCompat.getColor(this, R.color.global_gray_lv3)));
        // The adapter chooses, for each GlobalNewsBean, whichever registered delegate accepts it,
        // so a style type built in showUnionRecs is drawn only if one of these delegates handles
        // it.
        newsAdapter = new MultiItemTypeAdapter(this, newsList);

        //注册模块化列表类
        newsAdapter.addItemViewDelegate(new ItemAdvCommon(this));
        newsAdapter.addItemViewDelegate(new ItemAdvGroup(this));
        newsAdapter.addItemViewDelegate(new ItemAdvLarge(this));
        newsAdapter.addItemViewDelegate(new ItemCatchNews(this));
        newsAdapter.addItemViewDelegate(new ItemCommonLarge(this));
        newsAdapter.addItemViewDelegate(new ItemCommonRight(this));
        newsAdapter.addItemViewDelegate(new ItemCommonLeft(this));
        newsAdapter.addItemViewDelegate(new ItemGoodLife(this));
        newsAdapter.addItemViewDelegate(new ItemNoPicture(this));
        newsAdapter.addItemViewDelegate(new ItemPicture(this));
        newsAdapter.addItemViewDelegate(new ItemTitleNews(this));
        newsAdapter.addItemViewDelegate(new ItemTopNews(this));
        newsAdapter.addItemViewDelegate(new ItemTopNoPicture(this));
        newsAdapter.addItemViewDelegate(new ItemVideoLarge(this));
        newsAdapter.addItemViewDelegate(new ItemVideoLeft(this));
        newsAdapter.addItemViewDelegate(new ItemVideoRight(this));
        newsAdapter.addItemViewDelegate(new ItemSmallVideo(this));
        newsAdapter.addItemViewDelegate(new ItemUnion(this));
        newsAdapter.addItemViewDelegate(new ItemUnionTag());
        newsAdapter.addItemViewDelegate(new ItemCommonThreePics(this));

        // A RecycleViewDivider built with the global_gray_lv3 colour is added before the adapter
        // is attached.
        listView.setAdapter(newsAdapter);

    }

    /**
     * Wires refresh, retry, banner, union, back, share, list row, list touch and meeting-room
     * actions. The adapters must already exist, which is why initData calls this after initViews.
     */
    private void bindListeners() {
        // Both refresh and retry reload from loadUnions, so the whole chain of unions, banner news
        // and recommendations runs again.
        refresh.setOnRefreshListener(this::onRefresh);
        loadMask.setOnReloadListener(this::onRetryClick);

        // The banner reports a page index, which skipBannerNews uses to look up bannerNews.
        banner.setOnItemClickListener(this::skipBannerNews);

        unionAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // Opens the news list for the tapped union, passing its id and name as "id" and
                // "title".
                bundle.putString("id", unionList.get(position).getId());
                bundle.putString("title", unionList.get(position).getName());
                RouterManager.router("/news/newsList", bundle);
            }
        });

        back.setOnClickListener(this::onBackClick);
        shareBtn.setOnClickListener(this::onShareClick);

        newsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                // Row positions match newsList entries directly, header entries included, so
                // tapping a header also goes through ItemSkipUtils.
                GlobalNewsBean newsBean = newsList.get(position);
                ItemSkipUtils.getInstance().skip(newsBean, GovernmentDetailActivity.this);
            }
        });

        // The touch listener only watches vertical movement to show or hide the meeting-room bar;
        // it returns false, so the list keeps scrolling normally.
        listView.setOnTouchListener(this::onListTouch);

        toMeetingRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The ints are sent as strings, so a room id of 12 and a rule of 0 become "12" and
                // "0".
                bundle.putString("id", meetingRoomId+"");
                bundle.putString("title", meetingRoomName);
                bundle.putString("rule", meetingRule+"");
                RouterManager.router("/news/meetingRoom", bundle);
            }
        });
    }

    /**
     * Factory passed to the banner; each call returns a new holder with its own ImageView.
     */
    private Object createBannerHolder() {
        return new BannerImageHolderView();
    }

    /**
     * Builds a GlobalNewsBean for the tapped banner page and hands it to ItemSkipUtils. The
     * mapping matches showUnionRecs, except that single-picture and video styles come from the
     * NewsBean itself and the comment count is not passed.
     */
    private void skipBannerNews(int position) {
        NewsBean news = bannerNews.get(position);
        boolean isThree = StringUtils.isNotEmpty(news.getLogo());
        String img1 = "";
        String img2 = "";
        String img3 = "";
        String styleType;
        int styleValue;

        switch (String.valueOf(news.getType())) {
            case "1":
                switch (news.getPluralPicsFlag()) {
                    case 0:
                        //取栏目单个的样式信息 commonStyle
                        styleValue = news.getCommonStyle();
                        styleType = "1";
                        break;
                    case 1:
                        if (news.getImagess().size() == 1) {
                            img1 = news.getImagess().get(0).getImageUrlString();
                            isThree = true;
                        } else if (news.getImagess().size() == 2) {
                            img1 = news.getImagess().get(0).getImageUrlString();
                            img2 = news.getImagess().get(1).getImageUrlString();
                            isThree = true;
                        } else if (news.getImagess().size() < 3) {
                            isThree = false;
                        } else {
                            img1 = news.getImagess().get(0).getImageUrlString();
                            img2 = news.getImagess().get(1).getImageUrlString();
                            img3 = news.getImagess().get(2).getImageUrlString();
                            isThree = true;
                        }
                        styleValue = 4;
                        styleType = "1";
                        break;
                    case 2:
                        styleValue = 3;
                        styleType = "1";
                        break;
                    default:
                        styleValue = news.getCommonStyle();
                        styleType = "1";
                        break;
                }
                break;
            case "2":
                if (news.getImagess().size() == 1) {
                    img1 = news.getImagess().get(0).getImageUrlString();
                    isThree = true;
                } else if (news.getImagess().size() == 2) {
                    img1 = news.getImagess().get(0).getImageUrlString();
                    img2 = news.getImagess().get(1).getImageUrlString();
                    isThree = true;
                } else if (news.getImagess().size() < 3){
                    isThree = false;
                }else {
                    img1 = news.getImagess().get(0).getImageUrlString();
                    img2 = news.getImagess().get(1).getImageUrlString();
                    img3 = news.getImagess().get(2).getImageUrlString();
                    isThree = true;
                }
                styleValue = 0;
                styleType = "2";
                break;
            case "3":
                styleValue = 0;
                styleType = "9";
                break;
            case "4":
                styleValue = 0;
                styleType = "8";
                break;
            case "5":
                styleValue = news.getVideoStyle();
                styleType = "3";
                break;
            case "8":
                // As in the list mapping, this overwrites the bean's ID with its room id, which
                // changes the stored NewsBean in bannerNews.
                news.setID(news.getRoomId());
                styleValue = 0;
                styleType = "5";
                break;
            case "101":
                styleValue = 0;
                styleType = "10";
                break;
            default:
                styleValue = 0;
                styleType = "";
                break;
        }


        // An empty hit count counts as 0; any other value must be a decimal integer string.
        GlobalNewsBean globalNewsBean = new GlobalNewsBean(news.getTitle(), news.getID(), news.getRedirectURL(), news.getLogo(), styleValue, news.getPublishDate(), styleType, Integer.parseInt(StringUtils.isNotEmpty(news.getHitCount()) ? news.getHitCount() : "0"), news.getSource(), news.getCatalogID(), isThree,
                img1,img2,img3,news.getLivetype());
        ItemSkipUtils.getInstance().skip(globalNewsBean, GovernmentDetailActivity.this);
    }

    /**
     * Holds one banner page. createView must run before bindView, because bindView loads into the
     * ImageView that createView stored.
     */
    public class BannerImageHolderView implements SimpleHolder<NewsBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // 可以通过layout文件来创建，也可以用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            // FIT_XY stretches the cover to fill the page without keeping its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void bindView(Context context, int position, NewsBean data) {
            // Loads the page's logo with the shared requestOptions into this holder's ImageView.
            Glide.with(context.getApplicationContext())
                    .load(data.getLogo())
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * Compares each move position with the last ACTION_DOWN position; moves within scrollThreshold
     * in either direction do nothing.
     */
    private boolean onListTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 该值大于0 ，说明手指在向下滑动 ,反之则向上滑动 .
                moveY = event.getY();
                // With downY 100, moveY 108 gives a difference of 8, which is above 5, so the bar
                // slides in; moveY 103 gives 3, below the threshold, so nothing changes; moveY 90
                // gives an upward difference of 10, so the bar slides out.
                if ((moveY - downY) > scrollThreshold) {
                    //向下滑动
                    if (toMeetingRoom.getVisibility() == View.GONE && hasMeetingRoom) {
                        // This runs only when the bar is hidden and a room exists, so repeated
                        // move events during one swipe do not restart the slide-in.
                        showMeetingRoomBar(toMeetingRoom);
                    }

                } else {
                    //向上滑动
                    if ((downY - moveY) > scrollThreshold) {
                        // The hide branch likewise runs only on a visible bar with a room that
                        // rests in place, so a slide-out already running is not restarted; rooms
                        // that failed to load stay hidden.
                        if (toMeetingRoom.getVisibility() == View.VISIBLE && hasMeetingRoom
                                && toMeetingRoom.getTranslationY() == 0f) {
                            hideMeetingRoom(toMeetingRoom);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                break;
        }

        // Returning false leaves the event for the RecyclerView, so scrolling is not consumed
        // here.
        return false;
    }

    /**
     * 显示底部会议室
     */
    private void showMeetingRoomBar(View view) {
        //ObjectAnimator的高效之处在于会自动帮我们计算动画值，只需要提供初始值和结束值就可以。
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY",
                200f, 0f);
        //设置动画运行时长
        translationY.setDuration(300);
        //监听动画状态切换，开始时显示view
        translationY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Visibility is set at the start so the bar is drawn while it slides up from 200
                // px below its place to its normal position over 300 ms.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // The animation starts at once.
        translationY.start();
    }

    /**
     * 隐藏底部会议室
     */
    private void hideMeetingRoom(View view) {
        //ObjectAnimator的高效之处在于会自动帮我们计算动画值，只需要提供初始值和结束值就可以。
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY",
                0f, 200f);
        //设置动画运行时长
        translationY.setDuration(300);
        //监听动画状态切换，结束时隐藏view
        translationY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE is set only at the end, so the bar stays visible while it slides 200 px
                // down; until then onListTouch still sees it as VISIBLE.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        translationY.start();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh restarts from the union request, because every later request depends on
        // the union ids.
        presenter.loadUnions(sectionId);
    }

    private void onRetryClick(View v) {
        // Passes "加载中..." to loadMask before reloading; the error callbacks pass "点击重试~~" again
        // when a load fails.
        loadMask.setReloadButtonText("加载中...");
        presenter.loadUnions(sectionId);
    }

    private void onBackClick(View v) {
        // Back only finishes this activity.
        finish();
    }

    /**
     * 分享
     */
    private void onShareClick(View view) {
        //获取文件写入权限后分享
        MPermissionUtils.requestPermissionsForActivity(GovernmentDetailActivity.this,
                1, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // Sharing starts only after storage permission is granted, with request
                        // code 1. The board gets the section id, title, cover, an empty string,
                        // the common share URL and 10.
                        new MShareBoard(GovernmentDetailActivity.this, sectionId, mTitle, cover, "", CommonUtils.getInstance().getShareUrl(), 10).show();
                    }

                    @Override
                    public void onPermissionDenied() {
                        // A denial shows the library's denial dialog, and no share board is
                        // opened.
                        MPermissionUtils.showPermissionDeniedDialog(GovernmentDetailActivity.this);
                    }
                });
    }

    /**
     * 回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is also forwarded to UMShareAPI so the share SDK receives the outcome of the
        // share screens it started.
        super.onActivityResult(requestCode, resultCode, data);
        //分享回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the "政务详情" page timing; it pairs with onPageStart in onResume, so the two names
        // must stay the same.
        MobclickAgent.onPageEnd("政务详情");
        MobclickAgent.onPause(this);
    }

    /**
     * 权限判断
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwards the permission result to MPermissionUtils, which invokes the granted or denied
        // listener that onShareClick registered.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Starts page timing each time the screen comes to the front; it is balanced by the end
        // call in onPause.
        MobclickAgent.onPageStart("政务详情");
        MobclickAgent.onResume(this);
    }
}
