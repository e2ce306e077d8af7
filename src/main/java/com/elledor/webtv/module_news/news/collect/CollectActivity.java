/*
 * Shows the user's collected news as a paged, pull-to-refresh list and lets an entry be removed
 * through a long-press context menu. CollectPresenter fetches pages keyed by lastId. showCollects
 * converts each NewsBean into a GlobalNewsBean whose style fields feed the adapter's item
 * delegates, then either replaces or extends collectList, which the adapter reads directly. A
 * refresh, a retry, a successful delete or a CollectMessage on the event bus each reload the list
 * from cursor "0". initViews must run before initData, which attaches the listeners and requests
 * the first page.
 */
package com.elledor.webtv.module_news.news.collect;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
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
import com.elledor.webtv.commonlib.item.ItemVideoLarge;
import com.elledor.webtv.commonlib.item.ItemVideoLeft;
import com.elledor.webtv.commonlib.item.ItemVideoRight;
import com.elledor.webtv.commonlib.utils.ItemSkipUtils;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.module_news.utils.view.RecyclerViewImplementsContextMenu;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资讯收藏
 */
@Route(path = "/news/collect", extras = 1)
public class CollectActivity extends BaseActivity implements CollectContract.CollectView {
    /**
     * Created in initViews rather than createPresenter; every load and delete request goes through
     * it.
     */
    private CollectPresenter presenter;
    /**
     * collectList backs the adapter and is only changed in place. newsList is a fresh buffer of
     * converted items for each response.
     */
    private List<GlobalNewsBean> newsList, collectList;
    private MultiItemTypeAdapter adapter;
    /**
     * Paging cursor sent to loadCollects. "0" asks for the first page; after a non-empty page it
     * holds the last item's collect id, and after an empty page it is "-1".
     */
    private String lastId = "0";
    /**
     * Scratch value, rewritten for every bean in showCollects and passed into that bean's
     * GlobalNewsBean.
     */
    private boolean hasImages;
    /**
     * Builder for the processing dialog; it is dismissed when a delete finishes or a page end is
     * reported.
     */
    private LoadingDialog.Builder loadingDialogBuilder;

    @BindView(R2.id.back_btn)
    public ImageView backBtn;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.listview)
    public RecyclerViewImplementsContextMenu listview;

    @Override
    public BaseIViewPresenter createPresenter() {
        // Returns no base presenter, because this screen builds its own CollectPresenter in
        // initViews.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_activity_collect;
    }

    @Override
    public void initViews() {
        // Must happen here, before initData issues the first load.
        presenter = new CollectPresenter(this);
        // The mask stays in the loading state until the first response sets success, empty or an
        // error.
        loadMask.setStatus(LoadingLayout.Loading);
        // Created before the adapter, which is given this list object; later updates therefore use
        // clear and addAll instead of reassigning the field.
        collectList = new ArrayList<>();
        // Registering lets getMessage receive CollectMessage events; onDestroy unregisters.
        BusFactory.getBus().register(this);
        refresh.setEnableLoadMore(true);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setIgnoredSwitch1(true);
        refresh.setIgnoredSwitch2(true);

        loadingDialogBuilder = new LoadingDialog.Builder(this);
        loadingDialogBuilder.setTitle("处理中...");
        loadingDialogBuilder.setCanceledOnTouchOutside(false);
        loadingDialogBuilder.setCancelable(true);

        listview.setLayoutManager(new LinearLayoutManager(this));
        listview.addItemDecoration(new RecycleViewDivider(this, 0, 1, ContextCompat.getColor(this, R.color.global_gray_lv4)));
        adapter = new MultiItemTypeAdapter<GlobalNewsBean>(CollectActivity.this, collectList);
        // One delegate for each list item style; the adapter chooses among them for each
        // GlobalNewsBean it shows.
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
        listview.setAdapter(adapter);

        // Needed so that a long press on the list opens the menu built in initListeners.
        registerForContextMenu(listview);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The click position indexes collectList, the same list the adapter displays.
                GlobalNewsBean bean = collectList.get(position);
                ItemSkipUtils.getInstance().skipNews(bean, CollectActivity.this);
            }
        });
    }

    /**
     * 添加监听器
     */
    private void initListeners() {
        // 下拉刷新
        refresh.setOnRefreshListener(refreshlayout -> onRefreshAction(refreshlayout));
        // 加载更多
        refresh.setOnLoadMoreListener(refreshlayout -> onLoadMoreAction(refreshlayout));
        loadMask.setOnReloadListener(view -> onRetryClick(view));
        backBtn.setOnClickListener(v -> onBackClick(v));
        loadingDialogBuilder.getLoadingDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });

        // Adds a single entry with item id 0, which onContextItemSelected handles as removing the
        // pressed entry.
        listview.setOnCreateContextMenuListener((menu, v, menuInfo) -> menu.add(0, 0, 0, "取消收藏"));
    }

    /**
     * 下拉刷新事件
     */
    private void onRefreshAction(RefreshLayout refreshlayout) {
        // Resetting the cursor makes the next load-more continue from this fresh first page.
        lastId = "0";
        presenter.loadCollects("0");
    }

    /**
     * 上拉加载更多事件
     */
    private void onLoadMoreAction(RefreshLayout refreshlayout) {
        // Sends the current cursor unchanged; after an empty page that value is "-1".
        presenter.loadCollects(lastId);
    }

    /**
     * 遮罩重试点击事件
     */
    private void onRetryClick(View v) {
        // The button text shows that the retry is in progress until a response resets it.
        loadMask.setReloadButtonText("加载中...");
        lastId = "0";
        presenter.loadCollects("0");
    }

    /**
     * 活动返回按钮事件
     */
    private void onBackClick(View v) {
        this.finish();
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    @Override
    public void initData() {
        // Listeners are attached here, then the first page is requested while lastId is still "0".
        initListeners();
        presenter.loadCollects(lastId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.CollectMessage collectMessage) {
        if (collectMessage != null) {
            lastId = "0";
            presenter.loadCollects("0");
        }
    }

    @Override
    public void showParseError(String errorMessage) {
        // Every result callback stops both spinners, because a response may answer either a
        // refresh or a load-more.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setErrorText(errorMessage);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showRequestError(String errorMessage) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setNoNetworkText(errorMessage);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showEmpty(String errorMessage) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setEmptyText(errorMessage);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showToast(String message) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        Toasty.normal(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCollects(List<NewsBean> newsBeans, boolean isLoadMore) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        newsList = new ArrayList<>();
        // Both style settings are parsed once per response; a non-numeric setting throws
        // NumberFormatException here.
        int commonStyle = Integer.parseInt(CommonUtils.getInstance().getNewsCommonStyle());
        int videoStyle = Integer.parseInt(CommonUtils.getInstance().getNewsVideoStyle());
        for (int i = 0; i < newsBeans.size(); i++) {
            // At this point only beans of type "2" receive the configured styles.
            if ("2".equalsIgnoreCase(newsBeans.get(i).getType())) {
                newsBeans.get(i).setCommonStyle(commonStyle);
                newsBeans.get(i).setVideoStyle(videoStyle);
            }
        }

        if (newsBeans.size() > 0) {
            // The last bean's collect id becomes the cursor for the next load-more.
            lastId = newsBeans.get(newsBeans.size() - 1).getZccollectID();
            for (int i = 0; i < newsBeans.size(); i++) {
                NewsBean newsBean = newsBeans.get(i);
                // The default depends on whether a logo is present; some branches below override
                // it.
                hasImages = StringUtils.isNotEmpty(newsBeans.get(i).getLogo());
                String image1 = "";
                String image2 = "";
                String image3 = "";
                String newsStyle = "";
                int thumbnails = 0;
                // Maps the bean type to a newsStyle and a thumbnails value. For example, type "3"
                // gives style "9", "4" gives "8", "5" gives "3" with the video style as
                // thumbnails, "8" gives "5", and "101" gives "10". Any unlisted type keeps style
                // "" and thumbnails 0.
                switch (String.valueOf(newsBeans.get(i).getType())) {
                    case "1":
                        // A flag other than 1 or 2 falls into the default branch, which uses the
                        // bean's common style as thumbnails.
                        switch (newsBean.getPluralPicsFlag()) {
                            case 0:
                            default:
                                thumbnails = newsBean.getCommonStyle();
                                newsStyle = "1";
                                break;
                            case 1:
                                hasImages = false;
                                // Up to three image urls are taken. For example, two images give
                                // image1 and image2, image3 "", hasImages true and thumbnails 4.
                                thumbnails = 4;
                                newsStyle = "1";
                                if (newsBean.getImagess().size() == 1) {
                                    hasImages = true;
                                    image1 = newsBean.getImagess().get(0).getImageUrlString();
                                    image2 = "";
                                    image3 = "";
                                } else if (newsBean.getImagess().size() == 2) {
                                    image1 = newsBean.getImagess().get(0).getImageUrlString();
                                    image2 = newsBean.getImagess().get(1).getImageUrlString();
                                    image3 = "";
                                    hasImages = true;
                                } else if (newsBean.getImagess().size() >= 3) {
                                    image1 = newsBean.getImagess().get(0).getImageUrlString();
                                    image2 = newsBean.getImagess().get(1).getImageUrlString();
                                    image3 = newsBean.getImagess().get(2).getImageUrlString();
                                    hasImages = true;
                                } else {
                                    image1 = "";
                                    image2 = "";
                                    image3 = "";
                                    hasImages = false;
                                }
                                break;
                            case 2:
                                // Gives style "1" with thumbnails 3 and keeps the logo-based
                                // hasImages.
                                thumbnails = 3;
                                newsStyle = "1";
                                break;
                        }
                        break;
                    case "2":
                        // Picks images as the multi-picture branch above does, but thumbnails
                        // stays 0 and the style is "2".
                        if (newsBeans.get(i).getImagess().size() == 1) {
                            image1 = newsBeans.get(i).getImagess().get(0).getImageUrlString();
                            image2 = "";
                            image3 = "";
                            hasImages = true;
                            newsStyle = "2";
                        } else if (newsBeans.get(i).getImagess().size() == 2) {
                            image1 = newsBeans.get(i).getImagess().get(0).getImageUrlString();
                            image2 = newsBeans.get(i).getImagess().get(1).getImageUrlString();
                            image3 = "";
                            hasImages = true;
                            newsStyle = "2";
                        } else if (newsBeans.get(i).getImagess().size() >= 3) {
                            image1 = newsBeans.get(i).getImagess().get(0).getImageUrlString();
                            image2 = newsBeans.get(i).getImagess().get(1).getImageUrlString();
                            image3 = newsBeans.get(i).getImagess().get(2).getImageUrlString();
                            hasImages = true;
                            newsStyle = "2";
                        } else {
                            image1 = "";
                            image2 = "";
                            image3 = "";
                            hasImages = false;
                            newsStyle = "2";
                        }
                        break;
                    case "3":
                        newsStyle = "9";
                        image1 = "";
                        image2 = "";
                        image3 = "";
                        break;
                    case "4":
                        newsStyle = "8";
                        image1 = "";
                        image2 = "";
                        image3 = "";
                        break;
                    case "5":
                        image1 = "";
                        image2 = "";
                        image3 = "";
                        newsStyle = "3";
                        thumbnails = newsBeans.get(i).getVideoStyle();
                        break;
                    case "8":
                        // The room id replaces the bean's id, so the GlobalNewsBean built below
                        // carries it as its id.
                        newsBeans.get(i).setID(newsBeans.get(i).getRoomId());
                        image1 = "";
                        image2 = "";
                        image3 = "";
                        newsStyle = "5";
                        break;
                    case "101":
                        newsStyle = "10";
                        image1 = "";
                        image2 = "";
                        image3 = "";
                        break;
                }
                // An empty hit count counts as 0; parseInt throws on any other non-numeric one.
                newsList.add(new GlobalNewsBean(newsBean.getTitle(), newsBean.getID(), newsBean.getRedirectURL(), newsBean.getLogo(), thumbnails, newsBean.getPublishDate(), newsStyle, Integer.parseInt(StringUtils.isNotEmpty(newsBean.getHitCount()) ? newsBean.getHitCount() : "0"), newsBean.getSource(), newsBean.getCatalogID(), hasImages, image1, image2, image3, newsBean.getLivetype(), newsBean.getCommentCount()));
            }
            // A load-more page is appended after the existing items; any other non-empty page
            // replaces them.
            if (isLoadMore) {
                collectList.addAll(newsList);
            } else {
                collectList.clear();
                collectList.addAll(newsList);
            }

            // Needed after collectList is changed in place, since the adapter holds the same list.
            adapter.notifyDataSetChanged();

        } else {
            // An empty page leaves the displayed list and the adapter untouched, even on a
            // refresh, and marks the cursor "-1".
            lastId = "-1";
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The position in the menu info indexes collectList.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

        switch (item.getItemId()) {

            case 0:
                // Removes the entry by its news id; the outcome comes back through onDeleteSuccess
                // or showDeleteError.
                presenter.deleteCollect(collectList.get(info.position).getNewsId());
                break;
            default:
                return super.onContextItemSelected(item);
        }

        // Returning true marks the selection as handled.
        return true;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews so that no bus events arrive after destruction.
        BusFactory.getBus().unregister(this);
        unregisterForContextMenu(listview);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page tracking is paired between onPause and onResume, so both must use the same label.
        MobclickAgent.onPageEnd("资讯收藏");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("资讯收藏");
        MobclickAgent.onResume(this);
    }

    @Override
    public void showNoMore(String message) {
        // Stops both spinners only; the message is not shown and the list is left as it is.
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public void onDeleteSuccess() {
        loadingDialogBuilder.dismiss();
        // After a delete, the list and the cursor restart together from the first page.
        lastId = "0";
        presenter.loadCollects("0");
    }

    @Override
    public void onPageEnd() {
        // Only dismisses the dialog; the list and the cursor are left unchanged.
        loadingDialogBuilder.dismiss();
    }

    @Override
    public void showDeleteError(String message) {
        loadingDialogBuilder.dismiss();
        Toasty.normal(this, message).show();
    }

}
