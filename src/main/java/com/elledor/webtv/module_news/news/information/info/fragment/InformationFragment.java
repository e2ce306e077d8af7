/*
 * Shows one news channel as a pull-to-refresh list, with a carousel of top articles in the list
 * header and ads mixed into the feed. Loading runs as a chain through the presenter.
 * loadTopArticle ends in showTopCount or showTopArticleError, and both of those call loadAdv.
 * loadAdv ends in showAdvs or showAdvMessage, and both of those call loadNews, which ends in
 * showNews or a status callback. On a first page showNews moves the first pageLimit items into the
 * carousel and binds the rest; on load-more it binds the whole batch. bindNewsList assigns styles,
 * moves the paging cursor, converts items to GlobalNewsBean rows and adds an ad after every fourth
 * item.
 */
package com.elledor.webtv.module_news.news.information.info.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.luck.picture.lib.tools.ScreenUtils;
import com.velravex.bannerview.holder.SimpleHolder;
import com.velravex.bannerview.listener.OnItemClickListener;
import com.velravex.bannerview.view.SimpleBannerView;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.AdvHomeBean;
import com.elledor.webtv.commonlib.entity.news.AdvertiseBean;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.entity.news.NewsStyleBean;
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
import com.elledor.webtv.commonlib.item.ItemOtherAdv;
import com.elledor.webtv.commonlib.item.ItemPicture;
import com.elledor.webtv.commonlib.item.ItemSmallVideo;
import com.elledor.webtv.commonlib.item.ItemTitleNews;
import com.elledor.webtv.commonlib.item.ItemTopNews;
import com.elledor.webtv.commonlib.item.ItemTopNoPicture;
import com.elledor.webtv.commonlib.item.ItemUnion;
import com.elledor.webtv.commonlib.item.ItemVideoLarge;
import com.elledor.webtv.commonlib.item.ItemVideoLeft;
import com.elledor.webtv.commonlib.item.ItemVideoRight;
import com.elledor.webtv.commonlib.utils.ItemSkipUtils;
import com.elledor.webtv.commonlib.utils.view.ViewPageFragment;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import android.widget.Toast;

/**
 * The presenter holds this view and calls the show* methods back; the fields below carry paging
 * and ad state from one callback to the next.
 */
public class InformationFragment extends ViewPageFragment implements InformationFragmentContract.InformationFragmentView {
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.listview)
    public RecyclerView listview;
    /**
     * Backing list of the adapter, shared by reference, so it is only cleared and appended to;
     * reassigning it would leave the adapter showing the old list.
     */
    private List<GlobalNewsBean> newsList;
    /**
     * Ad groups from the last showAdvs; advIndex picks the next group to use.
     */
    private List<AdvHomeBean> advList;
    /**
     * Top articles shown in the carousel; carousel click positions index this list directly.
     */
    private List<NewsBean> bannerList;
    /**
     * Items of a first-page batch that the carousel did not take.
     */
    private List<NewsBean> remainList;
    /**
     * Rows built by the current bindNewsList call, appended to newsList in one step.
     */
    private List<GlobalNewsBean> pendingNews;
    /**
     * Numeric string: ids of 1000000 or more page by page number, smaller ids by last item ID;
     * parseInt throws on a non-numeric id.
     */
    private String channelId;
    /**
     * Number of carousel items, the smaller of the top-article count and the configured limit; 0
     * hides the carousel.
     */
    private int pageLimit = 0;
    /**
     * Cursor for smaller channel ids: "0" starts from the top, and "-1" is set after an empty
     * batch.
     */
    private String lastId = "0";
    /**
     * Next page number for channel ids of 1000000 or more, starting at 1.
     */
    private int page = 1;
    public SimpleBannerView bannerView;
    /**
     * Next ad group to insert; reset to 0 before every load, so each batch starts again from the
     * first group.
     */
    private int advIndex = 0;
    private HeaderAndFooterWrapper headerWrapper;
    /**
     * Used as scratch while converting each item, not as lasting state.
     */
    private boolean showLargeImage;
    private InformationFragmentPresenter presenter;
    /**
     * Shared by every banner holder; set in initViews before any banner binds.
     */
    private RequestOptions imageOptions;
    /**
     * 1-based feed positions that get a configured style; stays null when no styles are
     * configured, which findStylePosition treats as no match.
     */
    private int[] stylePositions;
    /**
     * Result of findStylePosition: the array index of the matched position.
     */
    private int styleIndex;

    /**
     * Called once from onCreateView after ButterKnife binding, since it uses the bound views; it
     * also creates the presenter that initListeners and the first load need.
     */
    private void initViews() {
        loadMask.setStatus(LoadingLayout.Loading);
        // The channel in the arguments replaces any value set through setChannelId, so the id also
        // holds after the fragment is recreated.
        if (getArguments() != null) {
            channelId = getArguments().getString("channelId");
        }
        newsList = new ArrayList<>();
        advList = new ArrayList<>();
        bannerList = new ArrayList<>();
        remainList = new ArrayList<>();
        presenter = new InformationFragmentPresenter(this);
        //下拉刷新区域的样式
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        //上推加载区域样式
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);
        //图片的展示参数
        imageOptions = new RequestOptions()
                .placeholder(R.drawable.cover_large_default)
                .error(R.drawable.cover_large_default)
                .priority(Priority.HIGH);
        List<NewsStyleBean> list = CommonUtils.getInstance().getNewsStyles();
        // With style positions open, the first configured style is left out and slot k holds the
        // position of style k+1; bindNewsList adds one back to the found index. Example: positions
        // [0, 2, 5] give [2, 5], so the fifth item gets the third style.
        if (CommonUtils.getInstance().isStylePositionOpen()) {
            if (list.size() > 0) {
                stylePositions = new int[list.size() - 1];
                for (int i = 1; i < list.size(); i++) {
                    // A zero position leaves its slot at 0, which never matches because
                    // findStylePosition compares against 1-based positions.
                    if (list.get(i).getPosition() != 0) {
                        stylePositions[i - 1] = list.get(i).getPosition();
                    }
                }
            }
        } else {
            // Otherwise every style, the first included, maps one to one, so the found index is
            // used unchanged.
            if (list != null && list.size() > 0) {
                stylePositions = new int[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    stylePositions[i] = list.get(i).getPosition();
                }
            }
        }
        //新闻列表样式设置
        listview.setLayoutManager(new LinearLayoutManager(getContext()));
        listview.addItemDecoration(new RecycleViewDivider(getContext(),
                LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getContext(), R.color.global_gray_lv4)));
        // Inflated without a parent and added as a header row, so the carousel scrolls away with
        // the list. initBanner casts the banner's params to LinearLayout.LayoutParams, so its
        // parent in this layout must be a LinearLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.news_header_infomation_layout, null);
        bannerView = (SimpleBannerView) view.findViewById(R.id.infomation_banner);
        // The adapter reads newsList directly and picks a delegate for each row by its item type.
        MultiItemTypeAdapter adapter = new MultiItemTypeAdapter<>(getContext(), newsList);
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
        adapter.addItemViewDelegate(new ItemCommonThreePics(getContext()));
        adapter.addItemViewDelegate(new ItemOtherAdv(getActivity()));
        // The wrapper puts the header at row 0 and is the RecyclerView's adapter, so change
        // notifications go to the wrapper.
        headerWrapper = new HeaderAndFooterWrapper(adapter);
        headerWrapper.addHeaderView(view);
        listview.setAdapter(headerWrapper);
        //刷新数据
        headerWrapper.notifyDataSetChanged();
        //每项的点击事件
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                // When the wrapper count equals the list size, the position maps straight to
                // newsList. Otherwise the header takes the first row, so position i maps to index
                // i-1, and position 0 or an empty list only shows an error toast.
                if (listview.getAdapter().getItemCount() == newsList.size()) {
                    GlobalNewsBean item = newsList.get(i);
                    ItemSkipUtils.getInstance().skipFromView(item,getContext(),view);
                }else{
                    if (i!=0&&newsList.size()>0) {
                        GlobalNewsBean item = newsList.get(i-1);
                        ItemSkipUtils.getInstance().skipFromView(item,getContext(),view);
                    }else {
                        Toasty.normal(getContext(), "出错啦！").show();
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    /**
     * Checks whether the 1-based position (position + 1) is a configured style position and leaves
     * the matching array index in styleIndex, which is reset to 0 first. Example: [2, 5] with
     * position 4 gives index 1 and true. With duplicate positions the first match wins. A null
     * array throws on length, which is caught and returns false, so default styles apply.
     */
    private boolean findStylePosition(int position) {
        styleIndex = 0;
        try {
            for (int i = 0; i < stylePositions.length; i++) {
                if (stylePositions[i] == position + 1) {
                    styleIndex = i;
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Supplies a fresh BannerViewHolder each time the carousel asks for one in initBanner.
     */
    private Object createBannerHolder() {
        return new BannerViewHolder();
    }

    /**
     * The id goes both into the arguments and straight into the field.
     */
    public static InformationFragment newInstance(String id) {
        InformationFragment information = new InformationFragment();
        // Also kept in a Bundle, so the channel survives recreation of the fragment.
        Bundle args = new Bundle();
        args.putString("channelId", id);
        information.setArguments(args);
        information.setChannelId(id);
        return information;
    }

    /**
     * Builds one ImageView per carousel page and loads the item's logo into it. It is an inner
     * class so it can read imageOptions.
     */
    public class BannerViewHolder implements SimpleHolder<NewsBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // FIT_XY stretches the image to the page's fixed 2:1 size set in initBanner.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void bindView(Context context, int i, NewsBean data) {
            // Loading with the application context ties the Glide request to the application
            // rather than to this fragment; the shared options give the default cover while
            // loading and on error.
            Glide.with(context.getApplicationContext())
                    .load(data.getLogo())
                    .apply(imageOptions)
                    .into(imageView);
        }
    }

    /**
     * Rebuilds the carousel from bannerList. It must run after bannerList is filled, because
     * titles and pages are read from it.
     */
    private void initBanner() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerView.getLayoutParams();
        // Height is half the screen width, a 2:1 box; a 1080 px wide screen gives 540.
        params.height = ScreenUtils.getScreenWidth(getContext()) / 2 * 1;
        bannerView.setLayoutParams(params);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < bannerList.size(); i++) {
            list.add(bannerList.get(i).getTitle());
        }
        // 正常序列
        String[] indexStrings = new String[list.size()];
        list.toArray(indexStrings);
        // A single item turns looping off and shows its title as fixed text; other sizes loop.
        if (bannerList.size() == 1) {
            bannerView.setCanLoop(false);
            bannerView.setTextBanner(indexStrings[0]);
        } else {
            bannerView.setCanLoop(true);
        }
        // Pages are built per item by the holder factory, auto-turn with 3000 as the interval, and
        // use the off/on indicator drawables with the titles, aligned right.
        bannerView.setPages(() -> {
            return createBannerHolder();
        }, bannerList)
                .startTurning(3000)
                .setPageIndicator(new int[]{R.drawable.news_banner_indicator_off, R.drawable.news_banner_indicator_on}, indexStrings)
                .setPageIndicatorAlign(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
    }

    /**
     * Requires initViews to have run first, since it uses the presenter and bannerView.
     */
    private void initListeners() {
        //刷新的操作
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh resets both cursors and the ad index, then restarts the whole chain from
                // top articles.
                page = 1;
                lastId = "0";
                advIndex = 0;
                presenter.loadTopArticle(channelId);
            }
        });
        //上拉加载
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more skips top articles and ads and reuses advList, starting again from its
                // first group.
                advIndex = 0;
                // Channel ids of 1000000 or more page by number; smaller ids pass lastId as the
                // cursor.
                if (Integer.parseInt(channelId) >= 1000000) {
                    presenter.loadNews(channelId, "" + page);
                } else {
                    presenter.loadNews(channelId, lastId);
                }
            }
        });
        //布局加载中，有重载页面的事件
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Same reset as a pull refresh, with the button showing progress text while the
                // chain runs.
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                lastId = "0";
                advIndex = 0;
                presenter.loadTopArticle(channelId);
            }
        });
        //轮播条的点击事件
        bannerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Carousel positions index bannerList directly; there is no header offset here.
                NewsBean newsBean = bannerList.get(i);
                //得到轮播图中的image标志
                showLargeImage = StringUtils.isNotBlank(newsBean.getLogo());
                String type = newsBean.getType();
                String itemType = "";
                String imageOne = "";
                String imageTwo = "";
                String imageThree = "";
                int commonStyle = 0;
                // String.valueOf turns a null type into "null", which falls to default and leaves
                // itemType "" and commonStyle 0. The mapping matches the one in bindNewsList.
                switch (String.valueOf(type)) {
                    case "1":
                        //图集型
                        if (newsBean.getPluralPicsFlag() == 0) {
                            commonStyle = newsBean.getCommonStyle();
                        } else if (newsBean.getPluralPicsFlag() == 1) {
                            showLargeImage = false;
                            // Up to three image URLs are taken in order; showLargeImage ends true
                            // if there is at least one image.
                            if (newsBean.getImagess().size() == 1) {
                                showLargeImage = true;
                                imageOne = newsBean.getImagess().get(0).getImageUrlString();
                            } else if (newsBean.getImagess().size() == 2) {
                                imageOne = newsBean.getImagess().get(0).getImageUrlString();
                                imageTwo = newsBean.getImagess().get(1).getImageUrlString();
                                showLargeImage = true;
                            } else if (newsBean.getImagess().size() >= 3) {
                                imageOne = newsBean.getImagess().get(0).getImageUrlString();
                                imageTwo = newsBean.getImagess().get(1).getImageUrlString();
                                imageThree = newsBean.getImagess().get(2).getImageUrlString();
                                showLargeImage = true;
                            } else {
                                showLargeImage = false;
                            }
                            commonStyle = 4;
                        } else if (newsBean.getPluralPicsFlag() == 2) {
                            commonStyle = 3;
                        } else {
                            commonStyle = newsBean.getCommonStyle();
                        }
                        itemType = "1";
                        break;
                    case "2":
                        if (newsBean.getImagess().size() == 1) {
                            showLargeImage = true;
                            imageOne = newsBean.getImagess().get(0).getImageUrlString();
                        } else if (newsBean.getImagess().size() == 2) {
                            imageOne = newsBean.getImagess().get(0).getImageUrlString();
                            imageTwo = newsBean.getImagess().get(1).getImageUrlString();
                            showLargeImage = true;
                        } else if (newsBean.getImagess().size() >= 3) {
                            imageOne = newsBean.getImagess().get(0).getImageUrlString();
                            imageTwo = newsBean.getImagess().get(1).getImageUrlString();
                            imageThree = newsBean.getImagess().get(2).getImageUrlString();
                            showLargeImage = true;
                        } else {
                            showLargeImage = false;
                        }
                        itemType = "2";
                        break;
                    case "3":
                        itemType = "9";
                        break;
                    case "4":
                        itemType = "8";
                        break;
                    case "5":
                        itemType = "3";
                        // Video rows take their style from the video style that bindNewsList
                        // assigned.
                        commonStyle = newsBean.getVideoStyle();
                        break;
                    case "8":
                        itemType = "5";
                        // The room id replaces the item's ID before the bean is built, so the skip
                        // target receives the room id.
                        newsBean.setID(newsBean.getRoomId());
                        break;
                    case "101":
                        itemType = "10";
                        break;
                    default:
                        break;
                }
                // A blank hit count counts as 0; parseInt throws if the server sends a
                // non-numeric count.
                GlobalNewsBean globalNewsBean = new GlobalNewsBean(newsBean.getTitle(), newsBean.getID(),
                        newsBean.getRedirectURL(), newsBean.getLogo(), commonStyle, newsBean.getPublishDate(),
                        itemType, Integer.parseInt(StringUtils.isNotEmpty(newsBean.getHitCount()) ? newsBean.getHitCount() : "0"), newsBean.getSource(),
                        newsBean.getCatalogID(), showLargeImage, imageOne, imageTwo, imageThree, newsBean.getLivetype());
                // Unlike list rows, the carousel bean is built without the comment count.
                ItemSkipUtils.getInstance().skip(globalNewsBean, getContext());
            }
        });
    }

    private void setChannelId(String id) {
        channelId = id;
    }

    /**
     * Works in three passes over the batch: assign styles, move the paging cursor, then convert
     * the items and append them with ads. Styles match an item's index within this batch, so a
     * style position applies inside each batch, not across the whole feed.
     */
    private void bindNewsList(List<NewsBean> newsBeanList) {
        pendingNews = new ArrayList<>();
        boolean isOpenStylePosition = CommonUtils.getInstance().isStylePositionOpen();
        // Config values are parsed here; a non-numeric default style throws.
        int defaultCommonStyle = Integer.parseInt(CommonUtils.getInstance().getDefaultCommonStyle());
        int defaultVideoStyle = Integer.parseInt(CommonUtils.getInstance().getDefaultVideoStyle());
        for (int i = 0; i < newsBeanList.size(); i++) {
            if (findStylePosition(i)) {
                if (isOpenStylePosition) {
                    // Adds back the first style left out of stylePositions, so the index points
                    // into the full style list.
                    styleIndex++;
                }
                List<NewsStyleBean> list = CommonUtils.getInstance().getNewsStyles();
                newsBeanList.get(i).setCommonStyle(list.get(styleIndex).getCommonStyle());
                newsBeanList.get(i).setVideoStyle(list.get(styleIndex).getVideoStyle());
            }else {
                newsBeanList.get(i).setCommonStyle(defaultCommonStyle);
                newsBeanList.get(i).setVideoStyle(defaultVideoStyle);
            }
        }
        //得到返回数据后，给页面数据赋值
        if (Integer.parseInt(channelId) >= 1000000) {
            page++;
        } else {
            try {
                lastId = newsBeanList.get(newsBeanList.size() - 1).getID();
            } catch (Exception ex) {
                lastId = "-1";
            }
        }
        for (int i = 0; i < newsBeanList.size(); i++) {
            NewsBean newsBean = newsBeanList.get(i);
            // Each item starts with showLargeImage set to whether its logo is non-blank; the type
            // branches may override it.
            showLargeImage = StringUtils.isNotBlank(newsBean.getLogo());
            String type = newsBean.getType();
            String itemType = "";
            String imageOne = "";
            String imageTwo = "";
            String imageThree = "";
            int commonStyle = 0;
            switch (String.valueOf(type)) {
                case "1":
                    //图集型
                    if (newsBean.getPluralPicsFlag() == 0) {
                        commonStyle = newsBean.getCommonStyle();
                    } else if (newsBean.getPluralPicsFlag() == 1) {
                        showLargeImage = false;
                        if (newsBean.getImagess().size() == 1) {
                            showLargeImage = true;
                            imageOne = newsBean.getImagess().get(0).getImageUrlString();
                        } else if (newsBean.getImagess().size() == 2) {
                            imageOne = newsBean.getImagess().get(0).getImageUrlString();
                            imageTwo = newsBean.getImagess().get(1).getImageUrlString();
                            showLargeImage = true;
                        } else if (newsBean.getImagess().size() >= 3) {
                            imageOne = newsBean.getImagess().get(0).getImageUrlString();
                            imageTwo = newsBean.getImagess().get(1).getImageUrlString();
                            imageThree = newsBean.getImagess().get(2).getImageUrlString();
                            showLargeImage = true;
                        } else {
                            showLargeImage = false;
                        }
                        commonStyle = 4;
                    } else if (newsBean.getPluralPicsFlag() == 2) {
                        commonStyle = 3;
                    } else {
                        commonStyle = newsBean.getCommonStyle();
                    }
                    itemType = "1";
                    break;
                case "2":
                    if (newsBean.getImagess().size() == 1) {
                        showLargeImage = true;
                        imageOne = newsBean.getImagess().get(0).getImageUrlString();
                    } else if (newsBean.getImagess().size() == 2) {
                        imageOne = newsBean.getImagess().get(0).getImageUrlString();
                        imageTwo = newsBean.getImagess().get(1).getImageUrlString();
                        showLargeImage = true;
                    } else if (newsBean.getImagess().size() >= 3) {
                        imageOne = newsBean.getImagess().get(0).getImageUrlString();
                        imageTwo = newsBean.getImagess().get(1).getImageUrlString();
                        imageThree = newsBean.getImagess().get(2).getImageUrlString();
                        showLargeImage = true;
                    } else {
                        showLargeImage = false;
                    }
                    itemType = "2";
                    break;
                case "3":
                    itemType = "9";
                    break;
                case "4":
                    itemType = "8";
                    break;
                case "5":
                    itemType = "3";
                    commonStyle = newsBean.getVideoStyle();
                    break;
                case "8":
                    itemType = "5";
                    newsBean.setID(newsBean.getRoomId());
                    break;
                case "101":
                    itemType = "10";
                    break;
                default:
                    break;
            }
            // A blank hit count becomes 0, and a non-numeric one makes parseInt throw.
            GlobalNewsBean globalNewsBean = new GlobalNewsBean(newsBean.getTitle(), newsBean.getID(),
                    newsBean.getRedirectURL(), newsBean.getLogo(), commonStyle,
                    newsBean.getPublishDate(), itemType, Integer.parseInt(StringUtils.isNotEmpty(newsBean.getHitCount()) ? newsBean.getHitCount() : "0"),
                    newsBean.getSource(), newsBean.getCatalogID(), showLargeImage, imageOne,
                    imageTwo, imageThree, newsBean.getLivetype(), newsBean.getCommentCount());
            pendingNews.add(globalNewsBean);
            //每4条新闻后插入一条广告
            if ((i + 1) % 4 == 0) {
                if (advIndex < advList.size()) {
                    List<AdvertiseBean> advertiseBeanList = advList.get(advIndex).getAdvertise();
                    advIndex++;
                    if (advertiseBeanList != null && advertiseBeanList.size() > 0) {
                        // Picks one ad at random from the group each time.
                        AdvertiseBean advertiseBean = advertiseBeanList.get(new Random().nextInt(advertiseBeanList.size()));
                        // Ad rows use item type "4"; the ad's style is parsed and throws if it is
                        // non-numeric.
                        pendingNews.add(new GlobalNewsBean(advertiseBean.getTitle(), advertiseBean.getId() + "",
                                advertiseBean.getLink(), advertiseBean.getImageUrl(),
                                Integer.parseInt(advertiseBean.getStyle()), advertiseBean.getCatalogID(),
                                "4", 0, advertiseBean.getContentType(),
                                advertiseBean.getLinkId(), true, advertiseBean.getLinkType()));
                    }
                }
            }
        }
        // Appends the whole batch, then notifies the wrapper once, since the wrapper is the
        // RecyclerView's adapter and shifts every row by the header.
        newsList.addAll(pendingNews);
        headerWrapper.notifyDataSetChanged();
    }


    @Override
    public void showAdvs(List<AdvHomeBean> advs) {
        advList.clear();
        advList.addAll(advs);
        if (Integer.parseInt(channelId) >= 1000000) {
            presenter.loadNews(channelId, "" + page);
        } else {
            presenter.loadNews(channelId, lastId);
        }
    }

    @Override
    public void showLoadFailed(String error) {
        // Stops both refresh animations and switches the mask to its error state with the message.
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setErrorText(error);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showError(String error) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setNoNetworkText(error);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showEmpty(String empty) {
        //显示内容为空时的页面
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setErrorText(empty);
        loadMask.setErrorImage(R.drawable.empty_content);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showNoMore(String noMore) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showTopCount(int count) {
        // The configured limit is parsed from a string. Example: 7 top articles with a limit of 5
        // give pageLimit 5; then ads are loaded next.
        int commonTopArticleLimit = Integer.parseInt(CommonUtils.getInstance().getTopArticleLimit());
        //得到返回的置顶文章个数
        if (count <= commonTopArticleLimit) {
            pageLimit = count;
        } else {
            pageLimit = commonTopArticleLimit;
        }
        //调用广告加载
        presenter.loadAdv(channelId);
    }

    @Override
    public void showMessage(String message) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        Toasty.normal(getContext(), message, Toast.LENGTH_SHORT).show();
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showNews(List<NewsBean> newsBeanList, boolean isLoadMore) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        if (isLoadMore) {
            //执行上拉加载的保存和匹配操作
            bindNewsList(newsBeanList);
        } else {
            //去掉现有的轮播图信息
            bannerList.clear();
            if (pageLimit != 0) {
                bannerView.setVisibility(View.VISIBLE);
                //轮播置顶条数，有可能比设置的值要少
                if (pageLimit >= newsBeanList.size()) {
                    bannerList.addAll(newsBeanList);
                    initBanner();
                    remainList = new ArrayList<>();
                } else {
                    // Example: pageLimit 3 and 10 items put 3 items in the carousel and 7 in the
                    // list.
                    for (int i = 0; i < pageLimit; i++) {
                        bannerList.add(newsBeanList.get(i));
                    }
                    // removeAll drops every batch element equal to a carousel item, so the
                    // remaining items keep their order.
                    newsBeanList.removeAll(bannerList);
                    remainList.clear();
                    remainList.addAll(newsBeanList);
                    initBanner();
                }
            } else {
                // With no top articles the carousel is hidden and the whole batch goes to the
                // list.
                bannerView.setVisibility(View.GONE);
                remainList.clear();
                remainList.addAll(newsBeanList);
            }
            //清空原有新闻列表
            newsList.clear();
            //重新赋值
            bindNewsList(remainList);
        }
    }

    @Override
    public void showAdvMessage(String advMessage) {
        // Ads did not arrive, but news loads anyway; advList is not cleared, so ad groups from an
        // earlier showAdvs still get inserted.
        if (Integer.parseInt(channelId) >= 1000000) {
            presenter.loadNews(channelId, "" + page);
        } else {
            presenter.loadNews(channelId, lastId);
        }
    }

    @Override
    public void showTopArticleError() {
        //调用广告加载
        pageLimit = 0;
        presenter.loadAdv(channelId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.news_fragment_information, container, false);
            ButterKnife.bind(this, rootView);
            initViews();
            initListeners();
            //加载数据
            if (StringUtils.isNotEmpty(channelId)) {
                presenter.loadTopArticle(channelId);
            } else {
                showEmpty("暂无任何内容！");
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the kept root view from its container.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }
}
