/*
 * Shows the news list of one column. The column id, title and cover image arrive as intent extras,
 * and the cover sits in a header row above the list. A NewsListPresenter fetches batches of news,
 * and each batch returns through showNewsList, which clears the shared newsList on a fresh load.
 * appendNewsList then turns the NewsBean items into GlobalNewsBean rows, choosing display styles
 * from the configured style positions, and advances the paging cursor. Pull-to-refresh, load-more
 * and the mask's reload button all send the same request, using a page number or the last item's
 * id depending on the column id, while the other callbacks stop the refresh indicators and switch
 * the loading mask's state.
 */
package com.elledor.webtv.module_news.news.column.detail;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.AdvHomeBean;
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
import com.elledor.webtv.module_news.news.newslist.NewsListContract;
import com.elledor.webtv.module_news.news.newslist.NewsListPresenter;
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
import android.widget.Toast;

/**
 * 栏目下的新闻列表
 */
@Route(path = "/news/column")
public class ColumnNewsDetailActivity extends BaseActivity implements NewsListContract.NewsListView {

    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    /**
     * Delegate-based adapter over newsList; the RecyclerView never sees it directly, only through
     * headerWrapper below.
     */
    private MultiItemTypeAdapter<GlobalNewsBean> adapter;
    /**
     * Wraps adapter to put the cover header at row 0, so list row n shows newsList element n-1.
     */
    private HeaderAndFooterWrapper<GlobalNewsBean> headerWrapper;

    /**
     * Must parse as an int: every request path calls Integer.parseInt on it, which throws on a
     * null or non-numeric value.
     */
    private String columnId;//该栏目的id，从外面传进来
    /**
     * Holds 1-based positions within a batch at which a configured style replaces the default;
     * null when no styles are configured, which findStyleIndex treats as no match.
     */
    private int[] positions;//存放样式带显示位置
    /**
     * Index into positions written by findStyleIndex, then shifted up by one in appendNewsList
     * when the style band is on.
     */
    private int styleIndex;

    /**
     * Shared with adapter by reference, so it is only cleared and appended to, never reassigned.
     */
    private List<GlobalNewsBean> newsList = new ArrayList<>();

    /**
     * Cursor for columns below 1000000: the ID of the last item loaded, "0" for the first batch
     * and "-1" after an empty batch.
     */
    private String lastId = "0";
    /**
     * Cursor for columns of 1000000 and above: the next page number to request, bumped after each
     * batch.
     */
    private int page = 1;

    private NewsListPresenter presenter;


    @Override
    public int getLayoutId() {
        return R.layout.news_activity_column_detail;
    }

    @Override
    @SuppressLint("InflateParams")
    public void initViews() {
        // The mask stays in the loading state until the first presenter callback replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        columnId = getIntent().getStringExtra("id");
        String titleText = getIntent().getStringExtra("title");
        String coverUrl = getIntent().getStringExtra("cover");

        presenter = new NewsListPresenter(this);

        title.setText(titleText);
        // A null root is why InflateParams is suppressed; the header gets no layout params from a
        // parent here.
        View mainView = LayoutInflater.from(this).inflate(R.layout.news_header_column_detail, null);
        ImageView cover = mainView.findViewById(R.id.cover);
        // The same default cover serves as the placeholder while loading and as the image if the
        // load fails.
        Glide.with(this)
                .load(coverUrl)
                .apply(new RequestOptions().error(R.drawable.cover_large_default).placeholder(R.drawable.cover_large_default))
                .into(cover);

        MaterialHeader materialHeader = new MaterialHeader(this);
        refresh.setRefreshHeader(materialHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        refresh.setRefreshFooter(classicsFooter);
        refresh.setEnableLoadMore(true);

        // With the style band on, entry 0 of styles is skipped, so positions[k] holds the position
        // of styles[k+1] and a zero position leaves 0, which never matches a 1-based slot; with it
        // off, positions[k] mirrors styles[k]. Example: styles at positions 0, 2, 5 give {2, 5}
        // when on and {0, 2, 5} when off.
        List<NewsStyleBean> styles = CommonUtils.getInstance().getNewsStyles();//获取样式带
        if (CommonUtils.getInstance().isShowStyle()) {//如果设置了样式带显示
            if (styles.size() > 0) { //判断样式列表中是否有数据
                positions = new int[styles.size() - 1];//存放样式位置
                for (int i = 1; i < styles.size(); i++) {
                    if (styles.get(i).getPosition() != 0) {
                        positions[i - 1] = styles.get(i).getPosition();
                    }
                }
            }
        } else {
            if (styles != null && styles.size() > 0) {
                positions = new int[styles.size()];//存放样式位置
                for (int i = 0; i < styles.size(); i++) {
                    positions[i] = styles.get(i).getPosition();
                }
            }
        }

        recycleView.setLayoutManager(new LinearLayoutManager(this));//设置为线性布局
        recycleView.addItemDecoration(
                new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(this, R.color.global_gray_lv4)));//设置分隔线
        adapter = new MultiItemTypeAdapter<>(this, newsList);

        adapter.addItemViewDelegate(new ItemAdvCommon(this));
        adapter.addItemViewDelegate(new ItemAdvGroup(this));
        adapter.addItemViewDelegate(new ItemAdvLarge(this));
        adapter.addItemViewDelegate(new ItemCatchNews(this));
        adapter.addItemViewDelegate(new ItemCommonLarge(this));
        adapter.addItemViewDelegate(new ItemCommonRight(this));
        adapter.addItemViewDelegate(new ItemCommonLeft(this));
        adapter.addItemViewDelegate(new ItemGoodLife(this));
        adapter.addItemViewDelegate(new ItemNoPicture(this));
        adapter.addItemViewDelegate(new ItemPicture(this));
        adapter.addItemViewDelegate(new ItemTitleNews(this));
        adapter.addItemViewDelegate(new ItemTopNews(this));
        adapter.addItemViewDelegate(new ItemTopNoPicture(this));
        adapter.addItemViewDelegate(new ItemVideoLarge(this));
        adapter.addItemViewDelegate(new ItemVideoLeft(this));
        adapter.addItemViewDelegate(new ItemVideoRight(this));
        adapter.addItemViewDelegate(new ItemSmallVideo(this));
        adapter.addItemViewDelegate(new ItemUnion(this));
        adapter.addItemViewDelegate(new ItemCommonThreePics(this));
        adapter.addItemViewDelegate(new ItemOtherAdv(this));
        headerWrapper = new HeaderAndFooterWrapper<>(adapter);
        headerWrapper.addHeaderView(mainView);
        // notifyDataSetChanged calls go to this wrapper, since it is what the RecyclerView
        // observes.
        recycleView.setAdapter(headerWrapper);
        // Initial request: column "1000002" sends page "1", while column "35" sends lastId "0".
        if (Integer.parseInt(columnId) >= 1000000) { //1000000及以上的栏目按页码请求
            presenter.loadNewsList(columnId, page + "");
        } else { //其余栏目按最后一条新闻的ID请求
            presenter.loadNewsList(columnId, lastId);
        }
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        // Ignores the passed bar and applies the base class's own immersion setup.
        initImmersionBar();
    }

    @Override
    public void initData() {
        // Refresh restarts both cursors before asking for the first batch again.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                lastId = "0";
                if (Integer.parseInt(columnId) >= 1000000) { //1000000及以上的栏目按页码请求
                    presenter.loadNewsList(columnId, page + "");
                } else { //其余栏目按最后一条新闻的ID请求
                    presenter.loadNewsList(columnId, lastId);
                }
            }
        });

        // Load more sends the current cursor unchanged; appendNewsList advanced it after the
        // previous batch.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (Integer.parseInt(columnId) >= 1000000) { //1000000及以上的栏目按页码请求
                    presenter.loadNewsList(columnId, page + "");
                } else { //其余栏目按最后一条新闻的ID请求
                    presenter.loadNewsList(columnId, lastId);
                }
            }
        });

        // Reload from the error or empty mask restarts from the first batch like a refresh, and
        // labels the button as loading until a callback resets the text.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                lastId = "0";
                if (Integer.parseInt(columnId) >= 1000000) { //1000000及以上的栏目按页码请求
                    presenter.loadNewsList(columnId, page + "");
                } else { //其余栏目按最后一条新闻的ID请求
                    presenter.loadNewsList(columnId, lastId);
                }
            }
        });


        // The listener goes on the inner adapter, which initViews creates, so initViews must have
        // run before this.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Position 0 is the cover header and is ignored; other rows are shifted down by
                // one to index newsList.
                if (position != 0) {
                    GlobalNewsBean globalNewsBean = newsList.get(position - 1);
                    ItemSkipUtils.getInstance().skipNews(globalNewsBean, ColumnNewsDetailActivity.this, view);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }
    @OnClick(R2.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    /**
     * Hands no presenter to the base class; requests go through the presenter field built in
     * initViews.
     */
    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    /**
     * Ends both indicators whichever one was running, leaving the list and the mask status as they
     * are.
     */
    @Override
    public void showNoMore(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Full-screen error state; the mask's reload button then calls the reload listener set in
     * initData.
     */
    @Override
    public void showError(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * A parse failure is shown with the mask's no-network state and the given message.
     */
    @Override
    public void showParseError(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showEmpty(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Keeps the loaded list and the mask status, and only reports msg in a toast.
     */
    @Override
    public void showLoadError(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        Toasty.normal(this, msg, Toast.LENGTH_SHORT).show();
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showNewsList(List<NewsBean> newsBeans, boolean isMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        if (isMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            newsList.clear();
        }
        appendNewsList(newsBeans);
    }

    /**
     * Ads are not shown in this list, so this callback does nothing.
     */
    @Override
    public void showAdv(List<AdvHomeBean> advHomeBeans) {

    }

    /**
     * 将数据源添加至展示列表
     *
     * @param newsBeans 需要加入的数据
     */
    private void appendNewsList(List<NewsBean> newsBeans) {
        // This local list shadows the field; rows are built here and added to the field in one
        // step at the end.
        List<GlobalNewsBean> newsList = new ArrayList<>();

        boolean showStyle = false;//样式带
        int defaultCommonStyle = 0; //默认普通新闻样式
        int defaultVideoStyle = 0;  //默认视频样式
        // Any parse failure leaves both defaults at 0: if the video parse throws, the catch also
        // resets the common style that was already parsed.
        try {
            showStyle = CommonUtils.getInstance().isShowStyle();
            defaultCommonStyle = Integer.parseInt(CommonUtils.getInstance().getDefaultCommonStyle());
            defaultVideoStyle = Integer.parseInt(CommonUtils.getInstance().getDefaultVideoStyle());
        } catch (Exception e) {
            showStyle = CommonUtils.getInstance().isShowStyle();
            defaultCommonStyle = 0;
        }

        //循环通过插入位置修改新闻样式
        for (int i = 0; i < newsBeans.size(); i++) {
            // Example with the style band on and positions {2, 5}: item i=1 matches
            // positions[0]=2, findStyleIndex sets styleIndex to 0, the increment makes it 1, and
            // styles[1] supplies both styles; item i=0 matches nothing and gets the defaults.
            // Positions count from the start of each batch, so every page restarts at 1.
            if (findStyleIndex(i)) { //如果匹配到了
                if (showStyle) {    //如果无样式带，该值永远不累加
                    styleIndex++;   //累加
                }
                // Styles are read again here; styleIndex stays below styles.size() through the
                // positions mapping in initViews, as long as the styles have not changed since
                // then.
                List<NewsStyleBean> styles = CommonUtils.getInstance().getNewsStyles();
                newsBeans.get(i).setCommonStyle(styles.get(styleIndex).getCommonStyle());
                newsBeans.get(i).setVideoStyle(styles.get(styleIndex).getVideoStyle());
            } else {    //没有匹配到
                newsBeans.get(i).setCommonStyle(defaultCommonStyle);
                newsBeans.get(i).setVideoStyle(defaultVideoStyle);
            }
        }
        // The cursor advances after styling and before rows are built, whatever the batch holds;
        // page 1 becomes 2 even for an empty batch.
        if (Integer.parseInt(columnId) >= 1000000) { //1000000及以上的栏目按页码请求
            page++; //累加页标
        } else {
            try {//取出最后一条新闻的ID作为再一次请求新闻的参数
                // An empty batch makes get(-1) throw, so lastId becomes "-1".
                lastId = newsBeans.get(newsBeans.size() - 1).getID();
            } catch (Exception e) {
                lastId = "-1"; //没取到默认为-1
            }
        }

        for (int i = 0; i < newsBeans.size(); i++) {  //判断新闻样式
            NewsBean bean = newsBeans.get(i);
            // Starts as "has a logo" and is overwritten by the picture-count branches below.
            boolean isOutLink = StringUtils.isNotEmpty(bean.getLogo());
            // Stays "8" only for type 4; every other branch sets its own value.
            String newsType = "8";
            int subType;
            String picUrl1 = ""; //第一张图
            String picUrl2 = ""; //第二张图
            String picUrl3 = ""; //第三张图
            // Mapping of type to newsType: 1 to "1", 2 to "2", 3 to "9", 4 to "8", 5 to "3" with
            // the video style as subType, 8 to "5", 101 to "10", and anything else to "".
            switch (String.valueOf(bean.getType())) {
                case "1":
                    newsType = "1";
                    // Flag 1 gives subType 4 with up to three picture URLs, flag 2 gives subType
                    // 3, and any other flag falls back to the item's common style.
                    switch (bean.getPluralPicsFlag()) {  //判断组图形式
                        case 1:
                            subType = 4;
                            if (bean.getImagess().size() == 1) {  //判断当前新闻图片数
                                picUrl1 = bean.getImagess().get(0).getImageUrlString();
                                isOutLink = true;
                            } else if (bean.getImagess().size() == 2) {
                                picUrl1 = bean.getImagess().get(0).getImageUrlString();
                                picUrl2 = bean.getImagess().get(1).getImageUrlString();
                                isOutLink = true;
                            } else if (bean.getImagess().size() < 3) {
                                isOutLink = false;
                            } else {
                                // With three or more images, only the first three are used.
                                picUrl1 = bean.getImagess().get(0).getImageUrlString();
                                picUrl2 = bean.getImagess().get(1).getImageUrlString();
                                picUrl3 = bean.getImagess().get(2).getImageUrlString();
                                isOutLink = true;
                            }
                            break;
                        case 2:
                            subType = 3;
                            break;
                        default:
                            subType = bean.getCommonStyle();
                            break;
                    }
                    break;
                case "2":
                    newsType = "2";
                    subType = 0;
                    if (bean.getImagess().size() == 1) {  //判断当前新闻图片数
                        picUrl1 = bean.getImagess().get(0).getImageUrlString();
                        isOutLink = true;
                    } else if (bean.getImagess().size() == 2) {
                        picUrl1 = bean.getImagess().get(0).getImageUrlString();
                        picUrl2 = bean.getImagess().get(1).getImageUrlString();
                        isOutLink = true;
                    } else if (bean.getImagess().size() < 3) {
                        isOutLink = false;
                    } else {
                        picUrl1 = bean.getImagess().get(0).getImageUrlString();
                        picUrl2 = bean.getImagess().get(1).getImageUrlString();
                        picUrl3 = bean.getImagess().get(2).getImageUrlString();
                        isOutLink = true;
                    }
                    break;
                case "3":
                    newsType = "9";
                    subType = 0;
                    break;
                case "4":
                    subType = 0;
                    break;
                case "5":
                    newsType = "3";
                    subType = bean.getVideoStyle();
                    break;
                case "8":
                    newsType = "5";
                    subType = 0;
                    // The row carries the room id in place of the item id; lastId was taken before
                    // this loop, so it keeps the original ID.
                    bean.setID(bean.getRoomId());
                    break;
                case "101":
                    newsType = "10";
                    subType = 0;
                    break;
                default:
                    newsType = "";
                    subType = 0;
                    break;
            }
            // An empty getHitCount() counts as 0; any other non-numeric string makes parseInt
            // throw, and the rest of the batch is dropped.
            newsList.add(new GlobalNewsBean(bean.getTitle(), bean.getID(), bean.getRedirectURL(), bean.getLogo(), subType,
                    bean.getPublishDate(), newsType, Integer.parseInt(StringUtils.isNotEmpty(bean.getHitCount()) ? bean.getHitCount() : "0"), bean.getSource(),
                    bean.getCatalogID(), isOutLink, picUrl1, picUrl2, picUrl3, bean.getLivetype(), bean.getCommentCount()));

        }
        // Appends to the field list the adapter reads, then refreshes through the wrapper so the
        // header keeps row 0.
        this.newsList.addAll(newsList);
        headerWrapper.notifyDataSetChanged();
    }

    /**
     * 判断是否在样式数组中已经存在
     */
    private boolean findStyleIndex(int posi) {
        // Reset on every call, so a miss leaves 0; a match stores the index k where positions[k]
        // equals posi + 1.
        styleIndex = 0;
        try {
            for (int i = 0; i < positions.length; i++) {
                if (positions[i] == posi + 1) {
                    styleIndex = i;
                    return true;
                }
            }
        } catch (Exception e) {
            //未设置样式位置时按未匹配处理
        }
        return false;
    }

    /**
     * The top-article and ad-error callbacks are not used by this screen and do nothing.
     */
    @Override
    public void showTopArticleError() {

    }

    @Override
    public void showTopArticleCount(int i) {

    }

    @Override
    public void showAdvError(String errMsg) {

    }
}
