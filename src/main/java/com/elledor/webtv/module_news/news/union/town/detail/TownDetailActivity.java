/*
 * Shows a town section screen with a horizontal strip of unions, a banner of news, a vertical list
 * of grouped recommended news and an optional meeting room entry. Loading runs as a chain of
 * presenter callbacks. initData asks for unions and the meeting room, and showUnions joins the
 * union ids and asks for banner news. showNews, or showNewsError, then asks for recommendations
 * with the same ids, and showUnionRecs ends the chain by filling the list. Banner taps and list
 * taps both become GlobalNewsBean objects opened through ItemSkipUtils, while drags on the list
 * slide the meeting room entry in or out once a meeting room has loaded.
 */
package com.elledor.webtv.module_news.news.union.town.detail;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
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
 * Reached through the router path /news/detailTown; the section id, title and cover arrive as
 * route extras.
 */
@Route(path = "/news/detailTown")
public class TownDetailActivity extends BaseActivity implements TownDetailContract.TownDetailView {

    @BindView(R2.id.banner)
    public SimpleBannerView banner;
    @BindView(R2.id.collapsing_layout)
    public CollapsingToolbarLayout collapsingLayout;
    @BindView(R2.id.listView)
    public RecyclerView listView;
    @BindView(R2.id.meeting_name)
    public TextView meetingName;
    @BindView(R2.id.to_meetingRoom)
    public RelativeLayout toMeetingRoom;

    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.back)
    public ImageView back;
    @BindView(R2.id.share_btn)
    public ImageView shareBtn;

    /**
     * Filled by ARouter from the extras named title, cover and id; sectionId keys every presenter
     * load, and mTitle and cover also go to the share board.
     */
    @Autowired(name = "title")
    public String mTitle;
    @Autowired(name = "cover")
    public String cover;
    @Autowired(name = "id")
    public String sectionId;

    /**
     * These lists are created once in setupViews and handed to adapters or the banner; later
     * updates clear and refill the same instances so the adapters keep seeing current data.
     */
    private List<UnionBean> unionList;
    private List<NewsBean> bannerList;
    private List<UnionRecBean> unionRecList;
    private List<GlobalNewsBean> newsList;
    private CommonAdapter<UnionBean> unionAdapter;
    private RequestOptions glideOptions;

    /**
     * Built in initViews rather than through createPresenter, which hands the base class null.
     */
    private TownDetailPresenter presenter;
    /**
     * Message rule copied from the meeting room data and passed on as the rule extra when the
     * meeting room opens.
     */
    private int messageReule;
    private MultiItemTypeAdapter<GlobalNewsBean> newsAdapter;
    /**
     * Comma-joined union ids built in showUnions and reused by loadNews, loadUnionRecs and the
     * recs load after a news error; stays empty until unions arrive.
     */
    private String unionIds = "";

    /**
     * Compared against differences of MotionEvent.getY values, so it is measured in pixels.
     */
    private float touchSlop = 5f;           // 最小滑动距离
    private float lastTouchY;               // 上次触摸的Y坐标
    private float touchDownY;               // 按下时的Y坐标
    private boolean meetingRoomShown;        // 是否显示会议室入口
    private boolean meetingRoomSlidingOut;   // 会议室入口是否正在滑出
    /**
     * Filled by showMeetingRoom and sent as id and title when the entry is tapped.
     */
    private int meetingRoomId;
    private String meetingRoomName;

    @Override
    public int getLayoutId() {
        return R.layout.news_activity_union_detail_town;
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // The activity keeps its own TownDetailPresenter in a field instead of giving one to the
        // base class.
        return null;
    }

    @Override
    public void initViews() {
        // Must run before initData, whose load calls go through this field.
        presenter = new TownDetailPresenter(this);

        setupViews();
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    @Override
    public void initData() {
        // Listeners go on before any load starts, so retry, refresh and clicks already work when
        // the first results or errors arrive.
        initListeners();

        // Starts the union, news and recs chain; the meeting room load runs independently and only
        // toggles the entry.
        presenter.loadUnions(sectionId);
        presenter.loadMeetingRoom(sectionId);
    }

    private void setupViews() {
        loadMask.setStatus(LoadingLayout.Loading);

        // A missing route title shows as an empty string rather than null.
        title.setText(StringUtils.isEmpty(mTitle) ? "" : mTitle);

        // Created before the adapters below, which are built around these same list objects.
        unionList = new ArrayList<>();
        bannerList = new ArrayList<>();
        unionRecList = new ArrayList<>();
        newsList = new ArrayList<>();

        // Built once and reused for every banner image in BannerImageHolderView.bindView; it sets high
        // priority, the default cover drawable and a GlideRoundTransform of 4.
        glideOptions = (new RequestOptions()).centerCrop().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default).priority(Priority.HIGH).transform(new GlideRoundTransform(4));

        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setIgnoredSwitch1(true);
        refresh.setEnableLoadMore(false);

        // 联盟
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Each union cell shows only the union name; taps are wired in initListeners.
        unionAdapter = new CommonAdapter<UnionBean>(this, R.layout.news_item_union_middle, unionList) {
            @Override
            protected void convert(ViewHolder viewHolder, final UnionBean item, int position) {
                TextView title = (TextView) viewHolder.getView(R.id.title);
                title.setText(item.getName());
            }
        };
        recyclerView.setAdapter(unionAdapter);

        // 列表
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(this);
        listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(listLayoutManager);
        // A one-unit divider in the lv3 gray colour separates the vertical list rows.
        listView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(this, R.color.global_gray_lv3)));

        // MultiItemTypeAdapter picks a row layout per GlobalNewsBean from these delegates, so any
        // new kind of row needs its delegate registered here.
        newsAdapter = new MultiItemTypeAdapter<>(this, newsList);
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
        listView.setAdapter(newsAdapter);
    }

    private void initListeners() {
        // Pull to refresh restarts the chain from the unions; the meeting room is not reloaded.
        refresh.setOnRefreshListener(refreshLayout -> {
            onRefreshLoad(refreshLayout);
        });

        // Retry from the loading mask also restarts at the unions.
        loadMask.setOnReloadListener(v -> {
            onLoadMaskRetry(v);
        });

        banner.setOnItemClickListener(position -> {
            onBannerClick(position);
        });

        // Tapping a union opens /news/newsList with that union's id and name as the id and title
        // extras.
        unionAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", unionList.get(position).getId());
                bundle.putString("title", unionList.get(position).getName());
                RouterManager.router("/news/newsList", bundle);
            }
        });

        back.setOnClickListener(v -> {
            onBackClicked(v);
        });

        shareBtn.setOnClickListener(v -> {
            onShareClicked(v);
        });

        // Position indexes newsList directly, which holds catalog header rows as well as news, so
        // a header tap also reaches skipNews.
        newsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                GlobalNewsBean globalNewsBean = newsList.get(position);
                ItemSkipUtils.getInstance().skipNews(globalNewsBean, TownDetailActivity.this);
            }
        });

        // The lambda returns onListTouch's result, which is always false, so the list still
        // scrolls.
        listView.setOnTouchListener((v, event) -> onListTouch(v, event));
        toMeetingRoom.setOnClickListener(v -> {
            onMeetingRoomClicked(v);
        });
    }

    private void onRefreshLoad(RefreshLayout refreshLayout) {
        presenter.loadUnions(sectionId);
    }

    private void onLoadMaskRetry(View v) {
        // Shows the loading text on the mask before the reload begins.
        loadMask.setReloadButtonText("加载中...");
        presenter.loadUnions(sectionId);
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onShareClicked(View v) {
        // Sharing first asks for storage permission with request code 1; the result comes back
        // through onRequestPermissionsResult.
        MPermissionUtils.requestPermissionsForActivity(
                this, 1,
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // The share board receives the section id, title, cover, an empty string,
                        // the app share URL and 10.
                        MShareBoard mShareBoard = new MShareBoard(TownDetailActivity.this, sectionId, mTitle, cover, "", CommonUtils.getInstance().getShareUrl(), 10);
                        mShareBoard.showBoard();
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showPermissionDeniedDialog(TownDetailActivity.this);
                    }
                });
    }

    /**
     * Converts the tapped banner NewsBean into a GlobalNewsBean, much as showUnionRecs converts
     * list news, then opens it. showType starts as 8, which type 4 keeps; types not listed get an
     * empty string. hasPic starts from whether a logo is set and may be overridden by the image
     * count.
     */
    private void onBannerClick(int position) {
        NewsBean newsBean = bannerList.get(position);
        boolean hasPic = StringUtils.isNotEmpty(newsBean.getLogo());
        String showType = "8";
        String threePic1 = "", threePic2 = "", threePic3 = "";
        int commonViewStyle = 0;
        // Type to showType mapping: 1 to 1, 2 to 2, 3 to 9, 5 to 3, 8 to 5, 101 to 10.
        switch (String.valueOf(newsBean.getType())) {
            case "1":
                showType = "1";
                // Flag 1 fills up to three picture slots, flag 2 forces style 3, and any other
                // flag takes the bean's own common style.
                switch (newsBean.getPluralPicsFlag()) {
                    default:
                        // Uses the style stored on the banner bean, whereas showUnionRecs reads
                        // the global style from CommonUtils.
                        commonViewStyle = newsBean.getCommonStyle();
                        break;
                    case 1:
                        // Example: two images give threePic1 and threePic2, threePic3 stays empty
                        // and hasPic is true; zero images make hasPic false even when a logo
                        // exists.
                        if (newsBean.getImagess().size() == 1) {
                            hasPic = true;
                            threePic1 = newsBean.getImagess().get(0).getImageUrlString();
                        } else if (newsBean.getImagess().size() == 2) {
                            hasPic = true;
                            threePic1 = newsBean.getImagess().get(0).getImageUrlString();
                            threePic2 = newsBean.getImagess().get(1).getImageUrlString();
                        } else if (newsBean.getImagess().size() >= 3) {
                            hasPic = true;
                            threePic1 = newsBean.getImagess().get(0).getImageUrlString();
                            threePic2 = newsBean.getImagess().get(1).getImageUrlString();
                            threePic3 = newsBean.getImagess().get(2).getImageUrlString();
                        } else {
                            hasPic = false;
                        }

                        commonViewStyle = 4;
                        break;
                    case 2:
                        commonViewStyle = 3;
                        break;
                }

                break;
            case "2":
                showType = "2";
                // Type 2 fills the picture slots the same way but leaves commonViewStyle at 0.
                if (newsBean.getImagess().size() == 1) {
                    hasPic = true;
                    threePic1 = newsBean.getImagess().get(0).getImageUrlString();
                } else if (newsBean.getImagess().size() == 2) {
                    hasPic = true;
                    threePic1 = newsBean.getImagess().get(0).getImageUrlString();
                    threePic2 = newsBean.getImagess().get(1).getImageUrlString();
                } else if (newsBean.getImagess().size() >= 3) {
                    hasPic = true;
                    threePic1 = newsBean.getImagess().get(0).getImageUrlString();
                    threePic2 = newsBean.getImagess().get(1).getImageUrlString();
                    threePic3 = newsBean.getImagess().get(2).getImageUrlString();
                } else {
                    hasPic = false;
                }
                break;
            case "3":
                showType = "9";
                break;
            case "4":

                break;
            case "5":
                showType = "3";
                // Video rows take their style from the bean's video style.
                commonViewStyle = newsBean.getVideoStyle();
                break;
            case "8":
                showType = "5";
                // Overwrites the bean's id with its room id in place, so the entry in bannerList
                // itself changes and later taps see the room id already set.
                newsBean.setID(newsBean.getRoomId());
                break;
            case "101":
                showType = "10";
                break;
            default:
                showType = "";
                break;
        }

        // An empty hit count counts as 0; unlike the list rows, no comment count is passed here.
        GlobalNewsBean globalNewsBean = new GlobalNewsBean(newsBean.getTitle(), newsBean.getID(), newsBean.getRedirectURL(), newsBean.getLogo(),
                commonViewStyle, newsBean.getPublishDate(), showType, Integer.parseInt(StringUtils.isNotEmpty(newsBean.getHitCount()) ? newsBean.getHitCount() : "0"), newsBean.getSource(), newsBean.getCatalogID(),
                hasPic, threePic1, threePic2, threePic3, newsBean.getLivetype());
        ItemSkipUtils.getInstance().skipNews(globalNewsBean, this);
    }

    @Override
    public void showUnions(List<UnionBean> unionBeans) {
        // Replaces the union data in place so unionAdapter's list reference stays valid.
        unionList.clear();
        unionList.addAll(unionBeans);
        unionAdapter.notifyDataSetChanged();

        // Reset first so a refresh does not append to old ids. Example: ids 3, 7 and 9 give
        // "3,7,9", and no unions give an empty string.
        unionIds = "";
        for (int i = 0; i < unionList.size(); i++) {
            if (i == unionList.size() - 1) {
                unionIds += unionList.get(i).getId();
            } else {
                unionIds += (unionList.get(i).getId() + ",");
            }
        }

        // Next link of the chain; the result arrives in showNews or showNewsError.
        presenter.loadNews(unionIds);
    }

    @Override
    public void showNews(List<NewsBean> newsBeans) {
        // bannerList is the same list the banner pages and onBannerClick index into.
        bannerList.clear();
        bannerList.addAll(newsBeans);

        // With no banner news, both the banner and its collapsing container are removed from the
        // layout.
        if (newsBeans.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            collapsingLayout.setVisibility(View.VISIBLE);
        } else {
            banner.setVisibility(View.GONE);
            collapsingLayout.setVisibility(View.GONE);
        }

        // 设置标题列表
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < bannerList.size(); i++) {
            titles.add(bannerList.get(i).getTitle());
        }
        // The titles array runs parallel to bannerList, one title per page.
        String[] titlesArray = new String[titles.size()];
        titles.toArray(titlesArray);
        // A single banner item gets separate handling, with its title set as the text banner.
        if (titles.size() == 1) {
            banner.setCanLoop(false);
            banner.setTextBanner(titlesArray[0]);
        }

        // 基本配置
        banner.setPages(() -> createBannerHolder(), bannerList)
                .startTurning(3000).setPageIndicator(new int[]{R.drawable.news_banner_indicator_off, R.drawable.news_banner_indicator_on}, titlesArray)
                .setPageIndicatorAlign(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);

        // Recommendations are requested only after the banner is configured, keeping the chain in
        // order.
        presenter.loadUnionRecs(unionIds);
    }

    @Override
    public void showUnionRecs(List<UnionRecBean> unionRecBeans) {
        // Final step of the chain: stops the refresh, resets the loading mask and its retry text,
        // then builds the rows.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");

        unionRecList.clear();
        unionRecList.addAll(unionRecBeans);

        // Builds a flat list with one header row per UnionRecBean followed by that catalog's news.
        List<GlobalNewsBean> globals = new ArrayList<>();
        for (int i = 0; i < unionRecList.size(); i++) {
            // A header row carries the catalog name as title, showType 100, the catalog id and
            // hasPic true; it is added even when the catalog has no news.
            GlobalNewsBean header = new GlobalNewsBean(unionRecList.get(i).getCatalogName(), "", "", "", 0, "", "100", 0, "", unionRecList.get(i).getCatalogId(), true, null);
            globals.add(header);

            // A null or empty news list skips the inner loop, leaving a header with no rows under
            // it.
            if (unionRecList.get(i).getNews() != null && unionRecList.get(i).getNews().size() > 0) {
                for (int j = 0; j < unionRecList.get(i).getNews().size(); j++) {
                    NewsBean newsBean = unionRecList.get(i).getNews().get(j);

                    boolean hasPic = StringUtils.isNotEmpty(newsBean.getLogo());
                    String showType = "8";
                    String threePic1 = "", threePic2 = "", threePic3 = "";
                    int commonViewStyle = 0;
                    switch (String.valueOf(newsBean.getType())) {
                        case "1":
                            showType = "1";
                            switch (newsBean.getPluralPicsFlag()) {
                                default:
                                    // The default style comes from the global string in
                                    // CommonUtils, which must parse as an integer.
                                    commonViewStyle = Integer.parseInt(CommonUtils.getInstance().getCommonStyle());
                                    break;
                                case 1:
                                    // Same image-slot rule as the banner: up to three images fill
                                    // the slots in order, and zero images set hasPic false.
                                    if (newsBean.getImagess().size() == 1) {
                                        hasPic = true;
                                        threePic1 = newsBean.getImagess().get(0).getImageUrlString();
                                    } else if (newsBean.getImagess().size() == 2) {
                                        hasPic = true;
                                        threePic1 = newsBean.getImagess().get(0).getImageUrlString();
                                        threePic2 = newsBean.getImagess().get(1).getImageUrlString();
                                    } else if (newsBean.getImagess().size() >= 3) {
                                        hasPic = true;
                                        threePic1 = newsBean.getImagess().get(0).getImageUrlString();
                                        threePic2 = newsBean.getImagess().get(1).getImageUrlString();
                                        threePic3 = newsBean.getImagess().get(2).getImageUrlString();
                                    } else {
                                        hasPic = false;
                                    }

                                    commonViewStyle = 4;
                                    break;
                                case 2:
                                    commonViewStyle = 3;
                                    break;
                            }

                            break;
                        case "2":
                            showType = "2";
                            if (newsBean.getImagess().size() == 1) {
                                hasPic = true;
                                threePic1 = newsBean.getImagess().get(0).getImageUrlString();
                            } else if (newsBean.getImagess().size() == 2) {
                                hasPic = true;
                                threePic1 = newsBean.getImagess().get(0).getImageUrlString();
                                threePic2 = newsBean.getImagess().get(1).getImageUrlString();
                            } else if (newsBean.getImagess().size() >= 3) {
                                hasPic = true;
                                threePic1 = newsBean.getImagess().get(0).getImageUrlString();
                                threePic2 = newsBean.getImagess().get(1).getImageUrlString();
                                threePic3 = newsBean.getImagess().get(2).getImageUrlString();
                            } else {
                                hasPic = false;
                            }

                            break;
                        case "3":
                            showType = "9";
                            break;
                        case "4":

                            break;
                        case "5":
                            showType = "3";
                            // Video rows here also use the global setting, parsed from a string.
                            commonViewStyle = Integer.parseInt(CommonUtils.getInstance().getVideoStyle());
                            break;
                        case "8":
                            showType = "5";
                            // Same in-place id swap as the banner path, applied to the bean held
                            // inside unionRecList.
                            newsBean.setID(newsBean.getRoomId());
                            break;
                        case "101":
                            showType = "10";
                            break;
                        default:
                            showType = "";
                            break;
                    }

                    // List rows also carry the comment count, which the banner path does not pass.
                    globals.add(new GlobalNewsBean(newsBean.getTitle(), newsBean.getID(), newsBean.getRedirectURL(), newsBean.getLogo(),
                            commonViewStyle, newsBean.getPublishDate(), showType, Integer.parseInt(StringUtils.isNotEmpty(newsBean.getHitCount()) ? newsBean.getHitCount() : "0"), newsBean.getSource(), newsBean.getCatalogID(),
                            hasPic, threePic1, threePic2, threePic3, newsBean.getLivetype(), newsBean.getCommentCount()));
                }
            }
        }

        // The shared list is swapped only after the whole new list is built, so the adapter never
        // sees a half-built list.
        newsList.clear();
        newsList.addAll(globals);
        newsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNewsError(String msg) {
        // The banner is hidden, but the chain continues so the recommended list still loads.
        banner.setVisibility(View.GONE);
        collapsingLayout.setVisibility(View.GONE);

        presenter.loadUnionRecs(unionIds);
    }

    @Override
    public void showState(int stateCode, String msg) {
        // Stops the refresh and resets the mask even when the chain ends early with a state code.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");

        // Any state code other than 1 clears the list; with 1 the current rows stay.
        if (stateCode != 1) {
            newsList.clear();
            newsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showParseError(String msg) {
        // Each error handler stops the refresh, sets the mask message and status, and resets the
        // retry text so a tap can call onLoadMaskRetry.
        refresh.finishRefresh();
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showNetworkError(String msg) {
        refresh.finishRefresh();
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showEmpty(String msg) {
        refresh.finishRefresh();
        loadMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * 创建图片轮播实体
     */
    private Object createBannerHolder() {
        // Used as the banner's holder factory, returning a new holder each time because each
        // holder keeps its own ImageView.
        return new BannerImageHolderView();
    }

    /**
     * 图片轮播实体类
     */
    public class BannerImageHolderView implements SimpleHolder<NewsBean> {
        /**
         * Set in a and read in b, so a must run before b on the same holder.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // FIT_XY stretches the logo to fill the page without keeping its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        /**
         * Loads the news logo into the view made in a with the shared glideOptions; the
         * application context ties the request to the application instead of this activity.
         */
        @Override
        public void bindView(Context context, int position, NewsBean newsBean) {
            // 数据绑定
            Glide.with(context.getApplicationContext()).load(newsBean.getLogo()).apply(glideOptions).into(imageView);
        }
    }

    @Override
    public void showMeetingRoom(MeetingRoomBean meetingRoomBeans) {
        // The flag is set along with visibility so later drags may animate the entry.
        meetingRoomShown = true;
        toMeetingRoom.setVisibility(View.VISIBLE);
        meetingRoomId = meetingRoomBeans.getId();
        meetingRoomName = meetingRoomBeans.getMeetingName();
        messageReule = meetingRoomBeans.getMessageRule();

        meetingName.setText(meetingRoomName);
    }

    @Override
    public void showMeetingRoomError() {
        // Hiding the entry and clearing the flag stops onListTouch from bringing it back.
        meetingRoomShown = false;
        toMeetingRoom.setVisibility(View.GONE);
    }

    /**
     * Direction is judged from the down point, not the previous move. Example: down at y=400 then
     * a move to 410 is 10 pixels down, more than 5, so a hidden entry slides in; a move to 390 is
     * 10 up, so a visible one slides out. Returning false leaves the touch to the list.
     */
    private boolean onListTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = motionEvent.getY();

                break;
            case MotionEvent.ACTION_MOVE:
                lastTouchY = motionEvent.getY();

                if ((lastTouchY - touchDownY) > touchSlop) {               // 下滑了一定距离
                    if (toMeetingRoom.getVisibility() == View.GONE && meetingRoomShown) {
                        slideInMeetingRoom(toMeetingRoom);
                    }
                } else if ((touchDownY - lastTouchY) > touchSlop) {        // 上滑了一定距离
                    if (toMeetingRoom.getVisibility() == View.VISIBLE && meetingRoomShown && !meetingRoomSlidingOut) {
                        slideOutMeetingRoom(toMeetingRoom);
                    }
                }

                break;
        }

        return false;
    }

    private void slideInMeetingRoom(View view) {
        // Starts 200 pixels below its place and rises over 300 ms; it becomes visible at the start
        // so the motion is seen, and being visible keeps further downward moves from starting it
        // again.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", 200f, 0f);
        translationY.setDuration(300);
        translationY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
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
        translationY.start();
    }

    private void slideOutMeetingRoom(View view) {
        // Stays visible while it drops 200 pixels and turns GONE at the end, which is the state
        // onListTouch checks before sliding it back in.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", 0f, 200f);
        meetingRoomSlidingOut = true;
        translationY.setDuration(300);
        translationY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                meetingRoomSlidingOut = false;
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

    private void onMeetingRoomClicked(View view) {
        Bundle bundle = new Bundle();
        // Meeting room id and message rule go through the bundle as strings.
        bundle.putString("id", meetingRoomId + "");
        bundle.putString("title", meetingRoomName);
        bundle.putString("rule", messageReule + "");
        RouterManager.router("/news/meetingRoom", bundle);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the results to MPermissionUtils, which was given the listener in onShareClicked,
        // then on to the base class.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Hands activity results to the Umeng share API, which the share board relies on for its
        // share callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();

        // The page name must match the one passed to onPageStart in onResume so Umeng pairs the
        // start and end.
        MobclickAgent.onPageEnd("乡镇详情");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Starts page timing on each resume; onPause ends it under the same name.
        MobclickAgent.onPageStart("乡镇详情");
        MobclickAgent.onResume(this);
    }

}
