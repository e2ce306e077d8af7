/*
 * Shows one column's articles as an optional top banner plus a list below it, with pull-to-refresh
 * and load-more. Every reload starts with presenter.loadTopCount(id), and the presenter answers
 * through showCount, which resets paging to "0" and calls loadList. showList then splits a first
 * page: the first bannerCount items go to the banner and the rest go to newsList, while a
 * load-more page is appended. lastNewsId is the paging cursor for later loadList calls. Empty and
 * error callbacks stop both refresh indicators and update the loading mask.
 */
package com.elledor.webtv.module_news.news.goodlife.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.velravex.bannerview.holder.SimpleHolder;
import com.velravex.bannerview.view.SimpleBannerView;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.MyListView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/news/glifeList")
public class GoodLifeListActivity extends BaseActivity implements GoodLifeListContract.GoodLifeListView {
    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.banner)
    public SimpleBannerView banner;
    @BindView(R2.id.listview)
    public MyListView listview;
    @BindView(R2.id.scrollview)
    public ScrollView scrollview;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.back_btn)
    public ImageView backBtn;

    /**
     * Built in initViews, not through createPresenter, so no listener or callback below may run
     * before initViews.
     */
    private GoodLifeListPresenter presenter;

    @Autowired(name = "title")
    public String mTitle;// 标题
    /**
     * Column id sent with every presenter request.
     */
    @Autowired(name = "id")
    public String id;// 栏目id
    /**
     * Paging cursor where "0" means the first page; showCount, showRetry and a failed read of the
     * last item all reset it to "0".
     */
    private String lastNewsId;// 最后一条数据的id

    /**
     * Count of leading items on a first page that go to the banner, where 0 hides the banner;
     * showRetry forces it to 0.
     */
    private int bannerCount; // banner 数量

    /**
     * Holds the banner items in page order, so a banner click index maps straight into it; it
     * stays null until a first page arrives with a nonzero bannerCount.
     */
    private List<NewsBean> bannerList;// banner 数据
    /**
     * Also the adapter's data source, so it is cleared and refilled in place and never replaced.
     */
    private List<NewsBean> newsList; // 列表数据
    private CommonAdapter<NewsBean> adapter;

    /**
     * Shared by list rows and banner pages: the default cover shows while an image loads and when
     * it fails.
     */
    private RequestOptions imageOptions; // 图片加载配置


    @Override
    public BaseIViewPresenter createPresenter() {
        // The presenter is made in initViews instead.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_activity_goodlife_list;
    }

    @Override
    public void initViews() {
        // The presenter must exist before initData sends the first request.
        presenter = new GoodLifeListPresenter(this);

        lastNewsId = "0";
        setupViews();
    }

    @Override
    public void initData() {
        // Listeners are bound before the first request, so a refresh or reload tap during loading
        // already reaches the presenter.
        bindListeners();
        // 加载banner数量
        presenter.loadTopCount(id);
    }

    /**
     * 事件绑定
     */
    private void bindListeners() {
        listview.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));
        banner.setOnItemClickListener(position -> onBannerPageClick(position));
        refresh.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refresh.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        loadMask.setOnReloadListener(view -> retryLoad(view));
        backBtn.setOnClickListener(view -> onBackClick(view));
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    /**
     * 重试
     *
     * @param view 点击view
     */
    private void retryLoad(View view) {
        // This progress text stays until a later callback sets the retry text back.
        loadMask.setReloadButtonText("加载中...");
        presenter.loadTopCount(id);
    }

    /**
     * 加载更多
     *
     * @param refreshLayout refreshLayout
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        // Continues from the last item received; showList appends the result when isLoadMore is
        // true.
        presenter.loadList(id, lastNewsId);
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout refreshLayout
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // Refresh goes back to the banner count, so showCount resets the cursor and the first page
        // rebuilds both banner and list.
        presenter.loadTopCount(id);
    }

    /**
     * 点击banner
     *
     * @param index 点击index
     */
    private void onBannerPageClick(int index) {
        Bundle bundle = new Bundle();
        // Banner page indexes match bannerList order, so index picks the tapped article.
        bundle.putString("newsId", bannerList.get(index).getID());
        RouterManager.navigateWithBundleAnim("/news/goodLifeDetail", bundle, R.anim.open_next, R.anim.close_main);
    }

    /**
     * 点击列表项
     *
     * @param adapterView adapterView
     * @param view        view
     * @param i           点击位置
     * @param l           l
     */
    private void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Bundle bundle = new Bundle();
        // Position i maps straight onto newsList, the adapter's data, which holds no banner items.
        bundle.putString("newsId", newsList.get(i).getID());
        RouterManager.navigateWithBundle("/news/goodLifeDetail", bundle);
    }

    /**
     * 初始化控件
     */
    private void setupViews() {
        newsList = new ArrayList<>();

        title.setText(mTitle);

        // The mask shows loading until showList, showEmpty, showLoadMoreError or showNetworkError
        // changes its status.
        loadMask.setStatus(LoadingLayout.Loading);

        // 设置刷新组件
        MaterialHeader header = new MaterialHeader(this);
        refresh.setRefreshHeader(header);//设置Header
        refresh.setRefreshFooter(new ClassicsFooter(this));//设置Footer
        refresh.setEnableLoadMore(true);
        refresh.setIgnoredSwitch1(true);
        refresh.setIgnoredSwitch2(true);

        RequestOptions options = new RequestOptions();
        int placeholderImageId = R.drawable.cover_large_default;  // 默认图片
        imageOptions = options.placeholder(placeholderImageId).error(placeholderImageId).priority(Priority.HIGH);

        // 设置adapter
        adapter = new CommonAdapter<NewsBean>(this, R.layout.news_item_glife_list, newsList) {
            @Override
            public void convert(ViewHolder holder, NewsBean item, int position) {
                TextView tvTitle = holder.getView(R.id.title);
                TextView tvSummary = holder.getView(R.id.summary);
                ImageView ivCover = holder.getView(R.id.cover);

                tvTitle.setText(item.getTitle());
                // Rows are reused, so both branches set visibility; an empty summary uses GONE so
                // that row leaves no gap.
                if (StringUtils.isNotEmpty(item.getSummary())) {
                    tvSummary.setVisibility(View.VISIBLE);
                    tvSummary.setText(item.getSummary());
                } else {
                    tvSummary.setVisibility(View.GONE);
                }

                Glide.with(GoodLifeListActivity.this).load(item.getLogo()).apply(imageOptions).into(ivCover);
            }
        };
        listview.setAdapter(adapter);
        scrollview.scrollTo(0, 0);
    }

    /**
     * Returns the activity's image options, which stay null until setupViews has run.
     */
    public static RequestOptions getImageOptions(GoodLifeListActivity activity) {
        return activity.imageOptions;
    }

    @Override
    public void showCount(int count) {
        // Keeps the count for splitting the next first page, then reloads from cursor "0".
        bannerCount = count;
        lastNewsId = "0";
        presenter.loadList(id, lastNewsId);
    }

    @Override
    public void showList(List<NewsBean> list, boolean isLoadMore) {
        // Both are finished because this may answer either a pull-to-refresh or a load-more.
        refresh.finishLoadMore();
        refresh.finishRefresh();

        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");

        try {
            // An empty list makes the index -1, so get throws and the cursor falls back to "0"; a
            // null list ends up there too.
            lastNewsId = list.get(list.size() - 1).getID();
        } catch (Exception e) {
            lastNewsId = "0";
        }

        // Load-more pages only append, and the banner keeps the items from the first page.
        if (isLoadMore) {
            newsList.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            if (bannerCount != 0) {
                banner.setVisibility(View.VISIBLE);
                bannerList = new ArrayList<>();
                // Example: bannerCount 3 and 10 items gives 3 banner pages and a list of 7. With 3
                // or fewer items they all go to the banner, and the list is cleared.
                if (list.size() > bannerCount) {
                    // 设置banner数据, 除去banner数据后的新闻列表
                    for (int i = 0; i < bannerCount; i++) {
                        bannerList.add(list.get(i));
                    }
                    // 文章列表移除banner项
                    list.removeAll(bannerList);

                    newsList.clear();
                    newsList.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    // bannerList now refers to the same list object that was passed in.
                    bannerList = list;
                    newsList.clear();
                    adapter.notifyDataSetChanged();
                }

                // 设置banner数据
                List<String> titles = new ArrayList<>();
                // Titles are read from bannerList, so titleList matches the banner pages.
                for (int i = 0; i < bannerList.size(); i++) {
                    titles.add(bannerList.get(i).getTitle());
                }
                String[] titleList = new String[titles.size()];
                titles.toArray(titleList);

                // A single page gets no looping and shows its title as text; titleList[0] exists
                // because bannerList has exactly one item here.
                if (bannerList.size() == 1) {
                    banner.setCanLoop(false);
                    banner.setTextBanner(titleList[0]);
                } else {
                    banner.setCanLoop(true);
                }

                // Pages turn every 3000 ms; the two drawables are the off and on indicator images,
                // and the titles are passed along with them.
                banner.setPages(() -> createBannerHolder(), bannerList) //设置holder创建器和数据源
                        .startTurning(3000)
                        .setPageIndicator(new int[]{R.drawable.news_banner_indicator_off, R.drawable.news_banner_indicator_on}, titleList)
                        .setPageIndicatorAlign(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);


            } else {
                banner.setVisibility(View.GONE);
                newsList.clear();
                // adapter is notified here, so the ListView shows the new data at once.
                newsList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Each call makes a new holder, so every banner page gets its own ImageView.
     */
    private Object createBannerHolder() {
        return new BannerViewHolder();
    }

    @Override
    public void showRetry() {
        // Falls back to a plain list: with bannerCount at 0 the next first page hides the banner
        // and fills only the list, starting from cursor "0".
        bannerCount = 0;
        lastNewsId = "0";
        presenter.loadList(id, lastNewsId);
    }

    @Override
    public void showEmpty(String message) {
        refresh.finishLoadMore();
        refresh.finishRefresh();

        loadMask.setEmptyText(message);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showLoadError(String message) {
        refresh.finishLoadMore();
        refresh.finishRefresh();

        // Only a toast is shown; the mask status is unchanged, so any content already on screen
        // stays visible.
        Toasty.normal(this, message, Toast.LENGTH_SHORT).show();

        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showLoadMoreError(String message) {
        refresh.finishLoadMore();
        refresh.finishRefresh();

        loadMask.setErrorText(message);
        // Unlike showLoadError, this switches the whole mask to its error state.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showNetworkError(String message) {
        refresh.finishLoadMore();
        refresh.finishRefresh();

        loadMask.setNoNetworkText(message);
        // The mask shows its no-network view with the given message.
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showNoMore(String message) {
        // Stops the indicators and leaves both the list and the mask status as they are.
        refresh.finishLoadMore();
        refresh.finishRefresh();

        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * createView must run before bindView, because bindView loads into the ImageView that
     * createView stored.
     */
    public class BannerViewHolder implements SimpleHolder<NewsBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void bindView(Context context, int i, NewsBean s) {
            // Glide gets the application context, so the load is tied to the app's lifecycle
            // rather than this activity's.
            Glide.with(context.getApplicationContext()).load(s.getLogo()).apply(imageOptions).into(imageView);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start and end use the same page name, so the analytics can pair the time spent on this
        // screen.
        MobclickAgent.onPageStart("新趣汇子栏目");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("新趣汇子栏目");
        MobclickAgent.onPause(this);
    }
}
