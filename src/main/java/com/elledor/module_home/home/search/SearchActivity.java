/*
 * Runs a keyword news search: the user types or picks a past term, SearchPresenter fetches a page,
 * and a show callback either puts the loading mask into an error state or converts the returned
 * NewsBean items into GlobalNewsBean rows for a multi-type list. Paging works by cursor: first
 * pages are requested with "0", and load-more passes lastNewsId, the ID of the last item of the
 * latest non-empty page. A TextWatcher mirrors the typed text into keyword, and every search
 * trigger reads that field. Up to eight distinct past keywords are kept in historyList, loaded
 * from Hawk at start and written back on destroy.
 */
package com.elledor.module_home.home.search;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mobstat.StatService;
import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.hawk.Hawk;
import com.elledor.module_home.R;
import com.elledor.module_home.R2;
import com.elledor.module_home.utils.aboutrecyclerview.HistortyAdapter;
import com.elledor.module_home.utils.aboutrecyclerview.HistoryItemTouchHelper;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.home.NewsBean;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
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
import com.elledor.webtv.commonlib.item.ItemVideoLarge;
import com.elledor.webtv.commonlib.item.ItemVideoLeft;
import com.elledor.webtv.commonlib.item.ItemVideoRight;
import com.elledor.webtv.commonlib.utils.ItemSkipUtils;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/search")
public class SearchActivity extends BaseActivity implements SearchContract.SearchView {
    @BindView(R2.id.history_recyclerView)
    public RecyclerView history_recyclerView;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.listview)
    public RecyclerView listview;
    @BindView(R2.id.loading_mask)
    public LoadingLayout loadingMask;
    @BindView(R2.id.search_edit)
    public EditText search_edit;
    @BindView(R2.id.gosearch)
    public TextView gosearch;
    @BindView(R2.id.cleartext)
    public ImageView cleartext;
    @BindView(R2.id.clear_history)
    public ImageView clear_history;
    @BindView(R2.id.history_layout)
    public RelativeLayout history_layout;
    private MultiItemTypeAdapter<GlobalNewsBean> adapter;
    private List<GlobalNewsBean> newsList;
    /**
     * Paging cursor sent on load-more; "0" is what every first-page request sends instead.
     */
    private String lastNewsId = "0";
    private SearchPresenter presenter;
    /**
     * Starts empty and is replaced by the stored list in initHistory when one exists; result
     * handling adds to it, the clear button empties it, and onDestroy saves it.
     */
    private List<String> historyList = new ArrayList<>();
    private HistortyAdapter historyAdapter;
    /**
     * Null until the first text change, then updated on every edit, including programmatic setText
     * calls, so after any edit it matches the box contents.
     */
    private String keyword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 23 and above, paints the status bar white and sets the light flag so the bar's
        // icons draw dark and stay visible against the white background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // History is persisted only here, so entries added or cleared during the visit are saved
        // when the activity is destroyed.
        Hawk.put("history", historyList);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each analytics page start in onResume has a matching end here under the same page name;
        // renaming one side without the other would break the pairing.
        StatService.onPause(this);
        StatService.onPageEnd(this, "搜索页");
        MobclickAgent.onPageEnd("搜索页");
        MobclickAgent.onPause(this);
        ActionLogUtils.getInstance().onPageEnd(this, "search");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "搜索页");
        MobclickAgent.onPageStart("搜索页");
        MobclickAgent.onResume(this);
        ActionLogUtils.getInstance().onPageStart(this, "search");
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_activity_search2;
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // Returns null on purpose: searches go through presenter, which is built in initViews.
        return null;
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {

    }

    @Override
    public void initViews() {
        // Order matters: the presenter must exist before any listener can call it, and initHistory
        // must create historyAdapter before initListeners registers a click listener on it, or
        // that call would hit a null adapter.
        presenter = new SearchPresenter(this);
        initNewsList();
        initHistory();
        initListeners();
    }

    private void initNewsList() {
        // The ripple drawable needs API 21, so older devices keep the layout's own background for
        // the search button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            gosearch.setBackground(ContextCompat.getDrawable(this, R.drawable.home_ripple_click));
        }
        newsList = new ArrayList<>();
        refresh.setEnableLoadMore(true);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setIgnoredSwitch1(true);
        // showSearchResult refills this same newsList object in place and then notifies the
        // adapter, and the item click handler indexes it by adapter position.
        adapter = new MultiItemTypeAdapter<>(this, newsList);
        // The adapter asks each registered delegate whether it handles a given GlobalNewsBean and
        // binds the row with the matching one.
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
        adapter.addItemViewDelegate(new ItemCommonThreePics(this));

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        listview.setLayoutManager(manager);
        listview.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opening a result hides the history panel first; position indexes newsList, the
                // list the adapter displays.
                history_layout.setVisibility(View.GONE);
                history_recyclerView.setVisibility(View.GONE);
                GlobalNewsBean newsBean = newsList.get(position);
                ItemSkipUtils.getInstance().skipToDetail(newsBean, SearchActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initHistory() {
        // The stored list replaces the empty default before the adapter is built, so the adapter
        // receives the loaded entries.
        if (Hawk.contains("history")) {
            historyList = Hawk.get("history");
        }
        historyAdapter = new HistortyAdapter(historyList);
        history_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        history_recyclerView.setItemAnimator(new DefaultItemAnimator());
        new HistoryItemTouchHelper(historyAdapter).attachToRecyclerView(history_recyclerView);
        history_recyclerView.setAdapter(historyAdapter);
    }

    private void initListeners() {
        search_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the input reopens the history panel; scrolling the results, running a
                // search or opening a result hide it again.
                history_layout.setVisibility(View.VISIBLE);
                history_recyclerView.setVisibility(View.VISIBLE);
            }
        });
        //加载中的布局
        loadingMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload always restarts from the first page with the current keyword.
                loadingMask.setReloadButtonText("加载中...");
                presenter.search(keyword, "0");
            }
        });
        //下拉刷新
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh re-requests the first page with cursor "0".
                presenter.search(keyword, "0");
            }
        });
        //上拉加载
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more passes the ID of the last row from the latest non-empty page so the
                // presenter can continue after it.
                presenter.search(keyword, lastNewsId);
            }
        });

        gosearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                history_layout.setVisibility(View.GONE);
                history_recyclerView.setVisibility(View.GONE);
                // An empty keyword only shows a toast and sends no request.
                if (StringUtils.isEmpty(keyword)) {
                    Toasty.normal(SearchActivity.this, "关键字不能为空！", Toast.LENGTH_SHORT).show();
                } else {
                    presenter.search(keyword, "0");
                    // The extra search log, with user id and keyword, is sent only for these two
                    // site IDs; other sites still search but skip it.
                    if (CommonUtils.getInstance().getSiteId() == 148 ||
                            CommonUtils.getInstance().getSiteId() == 145) {
                        StatisticsMainInit.searchLog(CommonUtils.getInstance().getUserId(), keyword);
                    }
                }
            }
        });
        historyAdapter.setOnItemViewClickListener(new HistortyAdapter.OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position) {
                // setText fires the TextWatcher, so keyword becomes this entry before the request
                // and the result handler later records it; the cursor is placed after the last
                // character.
                search_edit.setText(historyList.get(position));
                search_edit.setSelection(historyList.get(position).length());
                presenter.search(historyList.get(position).toString(), "0");
                history_layout.setVisibility(View.GONE);
                history_recyclerView.setVisibility(View.GONE);
            }
        });

        cleartext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the box also empties keyword through the TextWatcher, so the next
                // search attempt gets the empty-keyword toast.
                search_edit.setText("");
            }
        });
        clear_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the in-memory list is cleared here; the stored copy is overwritten when
                // onDestroy saves it.
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
            }
        });
        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = s.toString();
            }
        });
        listview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll of the results, even by a pixel, hides the history panel.
                history_layout.setVisibility(View.GONE);
                history_recyclerView.setVisibility(View.GONE);
            }
        });
        // The keyboard's search action runs the same checks as the search button and also hides
        // the keyboard; returning false leaves the event unconsumed, so the editor's default
        // handling still runs.
        search_edit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                history_layout.setVisibility(View.GONE);
                history_recyclerView.setVisibility(View.GONE);
                if (StringUtils.isEmpty(keyword)) {
                    Toasty.normal(SearchActivity.this, "关键字不能为空！", Toast.LENGTH_SHORT).show();
                } else {
                    presenter.search(keyword, "0");
                    hideKeyboard();
                    if (CommonUtils.getInstance().getSiteId() == 148 ||
                            CommonUtils.getInstance().getSiteId() == 145) {
                        StatisticsMainInit.searchLog(CommonUtils.getInstance().getUserId(), keyword);
                    }
                }
            }
            return false;
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void showSearchError(String errorMsg) {
        // Every result callback stops both the refresh and load-more indicators, since the
        // callback is not told which one started the request.
        refresh.finishLoadMore();
        refresh.finishRefresh();
        // The mask switches to its error view and the message is toasted; onReload replaces this
        // button text with its loading text while retrying.
        loadingMask.setStatus(LoadingLayout.Error);
        loadingMask.setReloadButtonText("点击重试~~");
        Toasty.normal(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNetworkError(String errorMsg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        // Unlike a search error, the message goes into the mask's no-network view instead of a
        // toast.
        loadingMask.setNoNetworkText(errorMsg);
        loadingMask.setStatus(LoadingLayout.No_Network);
        loadingMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showEmptyResult(String errorMsg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        // An empty result shows its message inside the mask's empty view; the list behind it is
        // left as it was.
        loadingMask.setEmptyText(errorMsg);
        loadingMask.setStatus(LoadingLayout.Empty);
        loadingMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showSearchResult(List<NewsBean> newsList, boolean isCache) {
        // The parameter newsList shadows the field; this.newsList is the list the adapter
        // displays.
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadingMask.setStatus(LoadingLayout.Success);
        loadingMask.setReloadButtonText("点击重试~~");
        //将NewsBean转换为GlobalNewsBean
        List<GlobalNewsBean> globalNewsBeans = new ArrayList<>();
        //记录搜索历史，最多保留8条
        if (!historyList.contains(keyword) && !TextUtils.isEmpty(keyword)) {
            // Worked example: with eight entries a to h, a new keyword i removes a at index 0 and
            // appends i, giving b to i. The value recorded is keyword as it stands when the result
            // arrives.
            if (historyList.size() >= 8) {
                historyList.remove(0);
            }
            historyList.add(keyword);
        }
        historyAdapter.notifyDataSetChanged();

        // Types "1" and "5" get the site-wide common and video styles copied in before conversion,
        // and the switch below reads them back; a style string that is not an integer throws
        // NumberFormatException here.
        int commonStyle = Integer.parseInt(CommonUtils.getInstance().getCommonStyle());
        int videoStyle = Integer.parseInt(CommonUtils.getInstance().getVideoStyle());
        for (int i = 0; i < newsList.size(); i++) {
            if ("1".equalsIgnoreCase(newsList.get(i).getType())
                    || "5".equalsIgnoreCase(newsList.get(i).getType())) {
                newsList.get(i).setCommonStyle(commonStyle);
                newsList.get(i).setVideoStyle(videoStyle);
            }
        }

        if (newsList.size() > 0) {
            // The cursor is read before conversion, so if the last item is type "8" it keeps its
            // original ID, not the room ID swapped in below. An empty page leaves the cursor and
            // the displayed list unchanged.
            lastNewsId = newsList.get(newsList.size() - 1).getID();
            for (int i = 0; i < newsList.size(); i++) {
                NewsBean newsBean = newsList.get(i);
                String type = "";
                String morepic1 = "";
                String morepic2 = "";
                String morepic3 = "";
                int style = 0;
                // createTypeT starts as whether the item has a logo; only type "2" overrides it by
                // image count.
                boolean createTypeT = StringUtils.isNotEmpty(newsBean.getLogo());
                //按新闻类型确定列表展示类型与样式
                switch (String.valueOf(newsBean.getType())) {
                    // For example type "3" becomes list type "9", "4" becomes "8" and "101"
                    // becomes "10"; unknown types get an empty type string and style 0.
                    case "1":
                        type = "1";
                        style = newsBean.getCommonStyle();
                        break;
                    case "2":
                        type = "2";
                        // Galleries use at most three image URLs: with five images, morepic1 to
                        // morepic3 come from images 0, 1 and 2 and the rest are ignored; with
                        // none, createTypeT becomes false even if a logo exists.
                        int size = newsBean.getImagess().size();
                        if (size == 1) {
                            createTypeT = true;
                            morepic1 = newsBean.getImagess().get(0).getImageUrlString();
                        } else if (size == 2) {
                            createTypeT = true;
                            morepic1 = newsBean.getImagess().get(0).getImageUrlString();
                            morepic2 = newsBean.getImagess().get(1).getImageUrlString();
                        } else if (size >= 3) {
                            createTypeT = true;
                            morepic1 = newsBean.getImagess().get(0).getImageUrlString();
                            morepic2 = newsBean.getImagess().get(1).getImageUrlString();
                            morepic3 = newsBean.getImagess().get(2).getImageUrlString();
                        } else {
                            createTypeT = false;
                        }
                        break;
                    case "3":
                        type = "9";
                        break;
                    case "4":
                        type = "8";
                        break;
                    case "5":
                        type = "3";
                        style = newsBean.getVideoStyle();
                        break;
                    case "8":
                        type = "5";
                        // Type "8" rows carry the room ID as their ID, so that is the ID the
                        // converted row holds when it is opened.
                        newsBean.setID(newsBean.getRoomId());
                        break;
                    case "101":
                        type = "10";
                        break;
                    default:
                        type = "";
                        break;
                }

                // An empty hit count counts as 0; any other non-integer string throws, and then
                // the whole page is dropped.
                globalNewsBeans.add(new GlobalNewsBean(newsBean.getTitle(), newsBean.getID(),
                        newsBean.getRedirectURL(), newsBean.getLogo(),
                        style, newsBean.getPublishDate(), type, StringUtils.isNotEmpty(newsBean.getHitCount()) ? Integer.parseInt(newsBean.getHitCount()) : 0,
                        newsBean.getSource(), newsBean.getCatalogID(), createTypeT, morepic1,
                        morepic2, morepic3, newsBean.getLivetype(), newsBean.getCommentCount()));
            }
            // isCache true appends the converted rows to what is shown; false replaces the whole
            // list with this page.
            if (isCache) {
                this.newsList.addAll(globalNewsBeans);
            } else {
                this.newsList.clear();
                this.newsList.addAll(globalNewsBeans);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNoMoreContent(String errorMsg) {
        // No more content leaves the list as it is and keeps the mask in its success state while
        // toasting the message.
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadingMask.setStatus(LoadingLayout.Success);
        loadingMask.setReloadButtonText("点击重试~~");
        Toasty.normal(this, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
