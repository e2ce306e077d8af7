/*
 * Runs a screen with a rotating banner, three fixed shortcut entries and a news list, all filled
 * by a presenter through the GoodLifeView callbacks. initViews creates the presenter and builds
 * the views and list adapter, and initData then attaches listeners and requests the banner and the
 * list. Pull-to-refresh and the two retry buttons send those same requests again. Every view
 * callback ends the refresh and sets loadMask to Success, while listMask reflects the list
 * outcome. dataList and bannerList back the adapter and the banner pages, and click positions
 * index straight into them.
 */
package com.elledor.webtv.module_news.news.goodlife;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.velravex.bannerview.holder.SimpleHolder;
import com.velravex.bannerview.holder.SimpleHolderCreator;
import com.velravex.bannerview.view.SimpleBannerView;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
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

@Route(path = "/news/goodlife")
public class GoodLifeActivity extends BaseActivity implements GoodLifeContract.GoodLifeView{


    @BindView(R2.id.back_btn)
    public ImageView backBtn;
    @BindView(R2.id.title)
    public TextView title;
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
     * Created in initViews and null until then; every load request, from startup, refresh or
     * retry, goes through it.
     */
    private GoodLifePresenter presenter;

    /**
     * The adapter holds this exact list object, so showListData refills it in place instead of
     * replacing it.
     */
    private List<NewsBean> dataList;
    /**
     * Supplies both the banner pages and the lookup in onBannerClick, so a click position maps to
     * the same entry that was drawn.
     */
    private List<NewsBean> bannerList;
    /**
     * Shared by the list covers and the banner images; the same default cover is used while
     * loading and when a load fails.
     */
    private RequestOptions requestOptions;

    @Override
    public int getLayoutId() {
        return R.layout.news_activity_goodlife;
    }

    @Override
    public void initViews() {
        // initData relies on this presenter and on the lists and adapter built by initContent, so
        // this must run first.
        this.presenter = new GoodLifePresenter(this);
        initContent();
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    @Override
    public void initData() {
        setListeners();
        // The two requests run independently; whichever returns first ends the refresh and moves
        // loadMask to Success.
        this.presenter.loadBanner();
        this.presenter.loadList();
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // The base class gets no presenter from here; this activity keeps its own in the presenter
        // field.
        return null;
    }

    private void initContent(){
        // The page starts in the Loading state until the first callback arrives.
        this.loadMask.setStatus(LoadingLayout.Loading);
        // Both lists must exist before the adapter is created below, because the adapter keeps a
        // reference to dataList.
        dataList = new ArrayList<>();
        bannerList = new ArrayList<>();
        this.title.setText("新趣汇");
        // Only pull-down refresh is used; the list is always loaded whole, never paged.
        this.refresh.setEnableLoadMore(false);
        this.refresh.setRefreshHeader(new MaterialHeader(this));
        this.refresh.setIgnoredSwitch1(true);

        // ripple backgrounds need API 21+
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP){
            this.goods.setBackgroundResource(R.drawable.news_center_item_ripple);
            this.value.setBackgroundResource(R.drawable.news_center_item_ripple);
            this.play.setBackgroundResource(R.drawable.news_center_item_ripple);
        }
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.cover_large_default)
                .error(R.drawable.cover_large_default)
                .priority(Priority.HIGH);
        this.listview.setAdapter(new CommonAdapter<NewsBean>(this, R.layout.news_item_glife_list,dataList) {
            @Override
            public void convert(ViewHolder helper, NewsBean item,int position) {
                TextView itemTitle=(TextView)helper.getView(R.id.title);
                TextView itemSummary=(TextView)helper.getView(R.id.summary);
                ImageView cover=(ImageView)helper.getView(R.id.cover);
                itemTitle.setText(item.getTitle());
                // A row with an empty summary hides the summary view entirely rather than showing
                // a blank line.
                if (StringUtils.isNotEmpty(item.getSummary())){
                    itemSummary.setVisibility(View.VISIBLE);
                    itemSummary.setText(item.getSummary());
                }else{
                    itemSummary.setVisibility(View.GONE);
                }
                // Glide is bound to this activity, so pending cover loads follow the activity's
                // lifecycle.
                Glide.with(GoodLifeActivity.this)
                        .load(item.getLogo())
                        .apply(requestOptions)
                        .into(cover);
            }
        });
        // Starts the page at the top after the content has been set up.
        this.scrollview.scrollTo(0,0);
    }

    private void setListeners(){
        this.banner.setOnItemClickListener(position -> onBannerClick(position));
        this.refresh.setOnRefreshListener(layout -> onRefresh(layout));
        this.listMask.setOnReloadListener(view -> onListRetry(view));
        this.loadMask.setOnReloadListener(view -> onLoadRetry(view));
        // All three shortcuts open the same list route and differ only in the fixed id and title
        // they pass; play and value also log an action, but goods does not.
        this.goods.setOnClickListener(view->{
            Bundle bundle=new Bundle();
            bundle.putString("id","9836");
            bundle.putString("title","趣物");
            RouterManager.navigate("/news/glifeList",bundle);
        });
        this.play.setOnClickListener(view->{
            ActionLogUtils.getInstance().logAction("flowScene","home","goodLife");
            Bundle bundle=new Bundle();
            bundle.putString("id","9837");
            bundle.putString("title","汇生活");
            RouterManager.navigate("/news/glifeList",bundle);
        });
        this.value.setOnClickListener(view->{
            ActionLogUtils.getInstance().logAction("flowScene","home","goodLife");
            Bundle bundle=new Bundle();
            bundle.putString("id","9838");
            bundle.putString("title","新知");
            RouterManager.navigate("/news/glifeList",bundle);
        });
        this.listview.setOnItemClickListener((parent, view, position, id) -> onListItemClick(parent, view, position, id));
        this.backBtn.setOnClickListener(view -> onBackClick(view));
    }

    private void onBannerClick(int position) {
        Bundle bundle=new Bundle();
        // The banner pages come from bannerList in showBanners, so this position indexes the same
        // list.
        bundle.putString("newsId",bannerList.get(position).getID());
        RouterManager.navigate("/news/goodLifeDetail",bundle);
    }

    /**
     * Pull to refresh reloads both sources; each result callback calls refresh.finishRefresh(), so either one
     * can end the refresh.
     */
    private void onRefresh(RefreshLayout refreshLayout){
        this.presenter.loadBanner();
        this.presenter.loadList();
    }

    private void onListRetry(View view){
        // Shows a loading label while the request runs; each list callback restores the retry
        // label.
        this.listMask.setReloadButtonText("加载中...");
        this.presenter.loadList();
    }

    /**
     * Retrying the page-level mask repeats both requests, unlike the list retry, which reloads
     * only the list.
     */
    private void onLoadRetry(View view){
        this.loadMask.setReloadButtonText("加载中...");
        this.presenter.loadBanner();
        this.presenter.loadList();
    }

    private void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActionLogUtils.getInstance().logAction("flowScene","home","goodLife");
        Bundle bundle=new Bundle();
        // The position indexes dataList directly, the list the adapter draws from.
        bundle.putString("newsId",dataList.get(position).getID());
        RouterManager.navigateWithAnim("/news/goodLifeDetail",bundle, R.anim.open_next,R.anim.close_main);
    }


    private void onBackClick(View view) {
        finish();
    }




    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page view that onResume starts under the same page name, so each
        // visit is counted once.
        MobclickAgent.onPageEnd("新趣汇首页");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("新趣汇首页");
        MobclickAgent.onResume(this);
    }

    @Override
    public void showListData(List<NewsBean> newsList) {
        // Ends any pull-to-refresh, and each list outcome sets both retry labels back to their
        // default.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        listMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        listMask.setReloadButtonText("点击重试~~");
        // Clearing and refilling keeps the adapter's list reference valid before it is told the
        // data changed.
        dataList.clear();
        dataList.addAll(newsList);
        ((CommonAdapter<?>) listview.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void showListEmpty(String message) {
        refresh.finishRefresh();
        listMask.setEmptyText(message);
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        listMask.setStatus(LoadingLayout.Empty);
        listMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showListFailed(String message) {
        refresh.finishRefresh();
        listMask.setErrorText(message);
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        listMask.setStatus(LoadingLayout.Error);
        listMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showBanners(List<NewsBean> banners) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        // The old banners are replaced in place, so clicks index the new data.
        bannerList.clear();
        bannerList.addAll(banners);
        try{
            // The banner shows only when the list is non-empty and its first entry has an ID; for
            // example an empty list or a first entry with an empty ID hides it.
            if (bannerList!=null && banners.size()>0 && StringUtils.isNotEmpty(bannerList.get(0).getID())){
                this.banner.setVisibility(View.VISIBLE);
            }else {
                this.banner.setVisibility(View.GONE);
            }
        }catch (Exception e){
            this.banner.setVisibility(View.GONE);
            return;
        }
        List<String> listTitle = new ArrayList<>();
        for (int i = 0; i <bannerList.size() ; i++) {
            listTitle.add(bannerList.get(i).getTitle());
        }
        String[] titleArray = new String[listTitle.size()];
        listTitle.toArray(titleArray);
        // One banner turns off looping and shows its title as a text banner; for example a single
        // entry titled "A" gives setTextBanner("A"), while two or more entries loop.
        if (bannerList.size()==1){
            banner.setCanLoop(false);
            banner.setTextBanner(titleArray[0]);
        }else {
            banner.setCanLoop(true);
        }
        // Each page gets its own BannerViewHolder; pages turn every 3000 ms, and the indicator
        // uses the off and on drawables with the titles, aligned to the right.
        this.banner.setPages(new SimpleHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new BannerViewHolder();
                    }
                }, bannerList)
                .startTurning(3000)
                .setPageIndicator(new int[]{R.drawable.news_banner_indicator_off,R.drawable.news_banner_indicator_on},titleArray)
                .setPageIndicatorAlign(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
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

    @Override
    public void hideBanner() {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        banner.setVisibility(View.GONE);
    }


    /**
     * Builds one image view per banner page in createView and fills it in bindView, so createView
     * must run before bindView. Images are stretched to fill the page and loaded through the
     * application context, which ties these loads to the application rather than to this activity.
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
        public void bindView(Context context, int position, NewsBean data) {
            Glide.with(context.getApplicationContext())
                    .load(data.getLogo())
                    .apply(requestOptions)
                    .into(imageView);
        }
    }
}
