/*
 * Shows a pull-to-refresh screen with a rotating banner, three category shortcuts and a news list,
 * and routes taps to list or detail pages. Setup builds the presenter and the list adapter, then
 * initData binds listeners and asks the presenter for banner and list data; retries and pull-down
 * refresh repeat those requests. The presenter answers through the GoodLifeView callbacks further
 * down. Each callback ends the refresh indicator, sets the whole-page mask to Success, and then
 * fills or masks the banner or the list. Both data lists are fields refilled in place, so the
 * adapter and the click handlers index exactly what is on screen.
 */
package com.elledor.webtv.module_news.news.goodlife;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.velravex.bannerview.holder.SimpleHolder;
import com.velravex.bannerview.holder.SimpleHolderCreator;
import com.velravex.bannerview.view.SimpleBannerView;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.MyListView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GoodLifeFragment extends BaseFragment implements GoodLifeContract.GoodLifeView {
    @BindView(R2.id.banner)
    public SimpleBannerView banner;
    @BindView(R2.id.goods)
    public TextView goods;
    @BindView(R2.id.play)
    public TextView play;
    @BindView(R2.id.value)
    public TextView value;
    @BindView(R2.id.header_layout)
    public LinearLayout headerLayout;
    @BindView(R2.id.listview)
    public MyListView listview;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.list_mask)
    public LoadingLayout listMask;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.scrollview)
    public ScrollView scrollview;
    /**
     * Backing list for the list adapter built in setupViews; showListData refills it and
     * onItemClick reads it by row position.
     */
    private List<NewsBean> newsList;
    /**
     * Banner items in page order; openDetail looks up a tapped page here by its position.
     */
    private List<NewsBean> bannerList;
    private GoodLifePresenter presenter;
    /**
     * Shared Glide options for list covers and banner pages: the default cover serves as
     * placeholder and error image, and loads run at high priority.
     */
    private RequestOptions requestOptions;
    private View rootView;

    @Override
    public void initViews() {
        // Every load, retry and refresh goes through this presenter, which builds its own model
        // wired back to it and so, in turn, to this fragment.
        presenter = new GoodLifePresenter(this);
        setupViews();
    }


    private void setupViews() {
        // The whole-page mask starts in its loading state; the first view callback from the
        // presenter switches it to Success.
        loadMask.setStatus(LoadingLayout.Loading);

        newsList = new ArrayList<>();
        bannerList = new ArrayList<>();

        // Only pull-down refresh is used; the list has no load-more paging.
        refresh.setEnableLoadMore(false);
        refresh.setRefreshHeader(new MaterialHeader(getActivity()));
        refresh.setIgnoredSwitch1(true);

        //触摸水波纹效果
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            goods.setBackgroundResource(R.drawable.news_center_item_ripple);
            value.setBackgroundResource(R.drawable.news_center_item_ripple);
            play.setBackgroundResource(R.drawable.news_center_item_ripple);
        }

        requestOptions = new RequestOptions()
                .placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default)
                .priority(Priority.HIGH);
        // The adapter is given the newsList object itself, which is why later updates clear and
        // refill that same list.
        listview.setAdapter(new CommonAdapter<NewsBean>(getActivity(), R.layout.news_item_glife_list, newsList) {
            @Override
            public void convert(ViewHolder holder, NewsBean bean, int i) {
                TextView title = holder.getView(R.id.title);
                TextView summary = holder.getView(R.id.summary);
                ImageView cover = holder.getView(R.id.cover);
                title.setText(bean.getTitle());

                // Both branches set visibility, so a row without a summary hides the view instead
                // of keeping an earlier item's text.
                if (StringUtils.isNotEmpty(bean.getSummary())) {
                    summary.setVisibility(View.VISIBLE);
                    summary.setText(bean.getSummary());
                } else {
                    summary.setVisibility(View.GONE);
                }

                // Covers load with the activity as the Glide context and the shared placeholder
                // and error image.
                Glide.with(getActivity())
                        .load(bean.getLogo())
                        .apply(requestOptions)
                        .into(cover);
            }
        });
        scrollview.scrollTo(0, 0);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView = inflater.inflate(R.layout.news_fragment_good_life, null);
    }


    public static GoodLifeFragment newInstance() {
        GoodLifeFragment fragment = new GoodLifeFragment();
        return fragment;
    }


    @Override
    public void initData() {
        // Listeners are bound before the two requests go out; the banner and list requests run
        // independently, and whichever answers first clears the loading mask.
        bindListeners();

        // 加载数据
        presenter.loadBanner();
        presenter.loadList();

    }

    /**
     * Wires banner taps, pull-to-refresh, both mask reload buttons, the three category shortcuts
     * and the list rows. The shortcuts differ only in the id and title they pass to the
     * /news/glifeList route, each after logging the same scene change.
     */
    private void bindListeners() {
        // banner点击事件的监听
        banner.setOnItemClickListener(position -> openDetail(position));

        // 下拉刷新
        refresh.setOnRefreshListener(refreshLayout -> refreshData(refreshLayout));

        // 加载失败被点击，重新加载
        listMask.setOnReloadListener(view -> retryList(view));
        // The page mask's reload retries both requests, while the list mask's reload retries only
        // the list.
        loadMask.setOnReloadListener(view -> retryLoad(view));

        //趣物点击事件;
        goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "goodLife");
                Bundle bundle = new Bundle();
                bundle.putString("id", "9836");
                bundle.putString("title", "趣物");
                RouterManager.navigate("/news/glifeList", bundle);
            }
        });

        //汇生活点击事件;
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "goodLife");
                Bundle bundle = new Bundle();
                bundle.putString("id", "9837");
                bundle.putString("title", "汇生活");
                RouterManager.navigate("/news/glifeList", bundle);
            }
        });


        //新知;
        value.setOnClickListener(view -> {
            ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "goodLife");
            Bundle bundle = new Bundle();
            bundle.putString("id", "9838");
            bundle.putString("title", "新知");
            RouterManager.navigate("/news/glifeList", bundle);
        });

        // listview的item监听
        listview.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));

    }

    /**
     * Position is the row index in newsList. The detail page receives that item's ID under newsId
     * and opens with custom enter and exit animations.
     */
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "goodLife");
        Bundle bundle = new Bundle();
        bundle.putString("newsId", newsList.get(position).getID());
        RouterManager.navigateWithAnim("/news/goodLifeDetail", bundle, R.anim.open_next, R.anim.close_main);
    }

    /**
     * The button reads "Loading..." while both requests are redone; the view callbacks set it back
     * to the retry prompt.
     */
    private void retryLoad(View view) {
        loadMask.setReloadButtonText("加载中...");
        presenter.loadBanner();
        presenter.loadList();
    }

    /**
     * Retries only the list request; the banner keeps whatever it last showed.
     */
    private void retryList(View view) {
        listMask.setReloadButtonText("加载中...");
        presenter.loadList();
    }

    /**
     * Reloads both banner and list. Every view callback calls finishRefresh, so the indicator
     * stops on the first answer, whether banner or list.
     */
    private void refreshData(RefreshLayout refreshLayout) {
        //加载数据
        presenter.loadBanner();
        presenter.loadList();
    }

    /**
     * Unlike list rows, banner taps open the detail page without logging a scene change and
     * without custom animations.
     */
    private void openDetail(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("newsId", bannerList.get(position).getID());
        RouterManager.navigate("/news/goodLifeDetail", bundle);
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onUserVisibleResume() {

    }

    @Override
    public void onUserInvisible() {

    }
    public void onUserVisible() {

    }

    @Override
    public void showListData(List<NewsBean> newsList) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        listMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        listMask.setReloadButtonText("点击重试~~");
        this.newsList.clear();
        this.newsList.addAll(newsList);
        ((BaseAdapter) listview.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void showBanners(List<NewsBean> bannerList) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        this.bannerList.clear();
        this.bannerList.addAll(bannerList);

        try {
            if (this.bannerList != null && bannerList.size() > 0 && StringUtils.isNotEmpty(this.bannerList.get(0).getID()))
                banner.setVisibility(View.VISIBLE);
            else {
                banner.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            banner.setVisibility(View.GONE);
            return;
        }

        List<String> titles = new ArrayList<>();
        for (int i = 0; i < this.bannerList.size(); i++) {
            titles.add(this.bannerList.get(i).getTitle());
        }
        String[] titlesArray = new String[titles.size()];
        titles.toArray(titlesArray);

        // A single page does not loop, and its title is shown through setTextBanner instead.
        if (this.bannerList.size() == 1) {
            banner.setCanLoop(false);
            banner.setTextBanner(titlesArray[0]);
        } else {
            banner.setCanLoop(true);
        }

        // Each page gets a fresh BannerViewHolder. The pages, auto-turning, the off and on
        // indicator drawables with the titles, and right alignment are all set in one chained
        // call.
        banner.setPages(new SimpleHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new BannerViewHolder();
                    }
                }, this.bannerList)
                .startTurning(3000)
                .setPageIndicator(new int[]{R.drawable.news_banner_indicator_off, R.drawable.news_banner_indicator_on},
                        titlesArray)
                .setPageIndicatorAlign(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
    }

    @Override
    public void hideBanner() {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        banner.setVisibility(View.GONE);
    }

    @Override
    public void showListEmpty(String msg) {
        refresh.finishRefresh();
        listMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        listMask.setStatus(LoadingLayout.Empty);
        listMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showListFailed(String msg) {
        refresh.finishRefresh();
        listMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        listMask.setStatus(LoadingLayout.Error);
        listMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showLoadFailed(String msg) {
        refresh.finishRefresh();
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.Success);
        listMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
        listMask.setReloadButtonText("点击重试~~");
    }


    /**
     * The page end is reported before the session pause, mirroring the start and resume pair in
     * onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        //页面结束
        MobclickAgent.onPageEnd("新趣汇首页");
        MobclickAgent.onPause(getActivity());
    }

    /**
     * Page timing starts on each resume under the same name that onPause ends, so the two names
     * must stay identical.
     */
    @Override
    public void onResume() {
        super.onResume();
        //页面启动
        MobclickAgent.onPageStart("新趣汇首页");
        MobclickAgent.onResume(getActivity());
    }

    /**
     * Banner page holder: createView builds the page's image view and bindView binds an item's logo to it.
     */
    public class BannerViewHolder implements SimpleHolder<NewsBean> {
        /**
         * Set in createView and reused by bindView, so createView must run for a holder before its
         * bindView.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // 用代码创建一个ImageView
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        /**
         * Loads with the application context rather than the activity, using the shared options,
         * into the view made by createView.
         */
        @Override
        public void bindView(Context context, int position, NewsBean data) {
            // 数据绑定
            Glide.with(context.getApplicationContext())
                    .load(data.getLogo())
                    .apply(requestOptions)
                    .into(imageView);
        }
    }
}
