/*
 * Shows a catalog's news as a paged, pull-to-refresh list and opens the detail route when an item
 * is tapped. Setup builds the adapter over the shared items list and asks the presenter for page
 * 1. Pull-to-refresh and reload reset pageNum to 1, while load-more increments it before asking.
 * Results come back through showNews or showError with an isMore flag. showNews converts each
 * NewsBean to a GlobalNewsBean with a style and type code, then appends to or replaces items;
 * showError on load-more rolls pageNum back so the failed page is requested again.
 */
package com.elledor.webtv.module_news.news.jlnews.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.entity.news.NewsStyleBean;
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
import com.elledor.webtv.commonlib.item.ItemUnion;
import com.elledor.webtv.commonlib.item.ItemVideoLarge;
import com.elledor.webtv.commonlib.item.ItemVideoLeft;
import com.elledor.webtv.commonlib.item.ItemVideoRight;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class JLNewsListFragment extends BaseFragment implements JLNewsListContract.JLNewsListView {

    private View rootView;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;

    /**
     * Catalog id passed to every loadList call; set by newInstance and read again from the
     * arguments in initViews.
     */
    private int channelId;
    private JLNewsListPresenter presenter;
    private MultiItemTypeAdapter<GlobalNewsBean> adapter;
    /**
     * Backing list shared with the adapter; it is changed in place and never replaced, so
     * notifyDataSetChanged sees the new rows.
     */
    private List<GlobalNewsBean> items = new ArrayList<>();
    /**
     * Page last requested, starting at 1; load-more increments it before the request and showError
     * decrements it if that request fails.
     */
    private int pageNum = 1;
    /**
     * Result of the latest convertNews, rebuilt on each call and copied into items by showNews.
     */
    private List<GlobalNewsBean> globalNews;
    private boolean hasLogo;

    // 需要指定样式的资讯位置（从1开始）
    private int[] styleIndexes;
    /**
     * Position in the CommonUtils news style list chosen for the current item; isStyledPosition
     * resets it to 0 and then sets it to the matching slot.
     */
    private int styleIndex;

    public static JLNewsListFragment newInstance(int CatalogId) {
        JLNewsListFragment fragment = new JLNewsListFragment();
        // Also kept in a Bundle, so the catalog survives recreation of the fragment.
        Bundle args = new Bundle();
        args.putInt("catalogId", CatalogId);
        fragment.setArguments(args);
        fragment.setChannelId(CatalogId);
        return fragment;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    /**
     * The argument value replaces whatever setChannelId stored, so a recreated fragment keeps its
     * catalog.
     */
    @Override
    public void initViews() {
        presenter = new JLNewsListPresenter(this);
        if (getArguments() != null) {
            channelId = getArguments().getInt("catalogId");
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.news_fragment_jlnews_list, null);
        return rootView;
    }

    @Override
    public void initData() {
        initAll();
    }

    @Override
    public void onUserVisibleResume() {

    }

    @Override
    public void onUserInvisible() {

    }
    public void onFirstUserVisible() {

    }

    @Override
    public void lazyLoadData() {

    }

    /**
     * setupViews must run first, because it creates the adapter that bindListeners attaches the
     * click listener to.
     */
    private void initAll() {
        setupViews();
        bindListeners();
    }

    /**
     * Called from the mask's reload listener; it restarts from page 1, the same request that
     * pull-to-refresh makes.
     */
    private void reload(View view) {
        loadMask.setReloadButtonText("加载中...");
        pageNum = 1;
        presenter.loadList(channelId, pageNum + "");
    }

    private void setupViews() {
        // The mask stays in the loading state until showNews sets Success or showError sets Error.
        loadMask.setStatus(LoadingLayout.Loading);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.addItemDecoration(new RecycleViewDivider(
                getContext(), LinearLayoutManager.HORIZONTAL, 1,
                ContextCompat.getColor(getContext(), R.color.global_gray_lv3)));
        // The adapter wraps items itself, so rows appear only after items changes and
        // notifyDataSetChanged runs; each row is drawn by a registered delegate that accepts that
        // item.
        adapter = new MultiItemTypeAdapter<>(getContext(), items);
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
        adapter.addItemViewDelegate(new ItemTeleText(getContext()));
        adapter.addItemViewDelegate(new ItemCommonThreePics(getContext()));
        adapter.addItemViewDelegate(new ItemCircleVideo(getContext()));
        adapter.addItemViewDelegate(new ItemCirclePicture(getContext()));
        adapter.addItemViewDelegate(new ItemCircleText());
        adapter.addItemViewDelegate(new ItemCircleTopic(getContext()));
        adapter.addItemViewDelegate(new ItemScoop());
        adapter.addItemViewDelegate(new ItemScoopTopic());
        adapter.addItemViewDelegate(new ItemActivity(getContext()));
        adapter.addItemViewDelegate(new ItemOtherAdv(getActivity()));
        recycleView.setAdapter(adapter);
        // First request for page 1, made after the adapter is attached so the reply has somewhere
        // to go.
        presenter.loadList(channelId, pageNum + "");
    }

    private void bindListeners() {
        loadMask.setOnReloadListener(view -> reload(view));
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request; if the request fails, showError with isMore
                // undoes this so the same page is tried again.
                pageNum++;
                presenter.loadList(channelId, pageNum + "");
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // Position indexes items directly, and the item's news id goes under the key id to
                // the /news/jlNews route.
                bundle.putString("id", items.get(position).getNewsId());
                RouterManager.navigate("/news/jlNews", bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        presenter.loadList(channelId, pageNum + "");
    }

    @Override
    public void showError(int type, boolean isMore) {
        // The retry text is set in both cases, restoring the label that reload changed.
        loadMask.setReloadButtonText("点击重试~");
        // Example: a load-more for page 3 fails, so pageNum drops back to 2, the footer stops, and
        // a type 1 error also shows a toast; the next load-more asks for page 3 again. A
        // first-page failure instead stops the refresh header and puts the mask into its error
        // state.
        if (isMore) {
            pageNum--;
            refreshLayout.finishLoadMore();
            if (type == 1) {
                showToastByType("获取失败，请稍后再试！", 4);
            }
        } else {
            refreshLayout.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setErrorText("暂无内容或获取列表失败！");
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void showNews(List<NewsBean> list, boolean isMore) {
        // Success hides the loading or error mask, and the retry label is reset for the next
        // reload.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        convertNews(list);
        // A load-more result is appended after the existing rows; any other result clears them
        // first, so a refresh or reload replaces the whole list.
        if (isMore) {
            refreshLayout.finishLoadMore();
            items.addAll(globalNews);
        } else {
            items.clear();
            items.addAll(globalNews);
            refreshLayout.finishRefresh();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Fills globalNews with one GlobalNewsBean per NewsBean, in order. A first pass gives each
     * item a common and a video style, either the global defaults or, at a styled position, an
     * entry of the style list. A second pass picks the style and type code from the item's type.
     */
    private void convertNews(List<NewsBean> list) {
        globalNews = new ArrayList<>();
        int commonStyle = 0, videoStyle = 0;
        boolean hasStyle = false;
        try {
            hasStyle = CommonUtils.getInstance().hasNewsStyle();
            commonStyle = Integer.parseInt(CommonUtils.getInstance().getCommonStyle());
            videoStyle = Integer.parseInt(CommonUtils.getInstance().getVideoStyle());
        } catch (Exception ex) {
            hasStyle = false;
            commonStyle = 0;
        }
        for (int i = 0; i < list.size(); i++) {
            if (isStyledPosition(i)) {
                if (hasStyle) {
                    // Example: with styleIndexes {3, 7} and i = 6, position 7 matches slot 1, so
                    // styleIndex is 1, or 2 when hasStyle is true, and that entry of the style
                    // list supplies both styles.
                    styleIndex++;
                }
                List<NewsStyleBean> styleBeans = CommonUtils.getInstance().getNewsStyleList();
                NewsStyleBean styleBean = styleBeans.get(styleIndex);
                list.get(i).setCommonStyle(styleBean.getCommonStyle());
                list.get(i).setVideoStyle(styleBean.getVideoStyle());
            } else {
                list.get(i).setCommonStyle(commonStyle);
                list.get(i).setVideoStyle(videoStyle);
            }
        }
        for (int i = 0; i < list.size(); i++) {
            NewsBean newsBean = list.get(i);
            hasLogo = StringUtils.isNotEmpty(newsBean.getLogo());
            int style = 0;
            String type = "";
            // JLCommonNews uses the common style with type 1, JLVideoNews the video style with
            // type 3, and JLOutNews style 0 with type 8; any other type, including null, which
            // becomes the string null, keeps style 0 and an empty type.
            switch (String.valueOf(newsBean.getType())) {
                case "JLCommonNews":
                    style = newsBean.getCommonStyle();
                    type = "1";
                    break;
                case "JLVideoNews":
                    style = newsBean.getVideoStyle();
                    type = "3";
                    break;
                case "JLOutNews":
                    style = 0;
                    type = "8";
                    break;
            }
            // The hit count is parsed only when StringUtils reports it non-empty; otherwise 0 is
            // used.
            globalNews.add(new GlobalNewsBean(newsBean.getTitle(),
                    newsBean.getID(), newsBean.getLogo(),
                    style, type, Integer.parseInt(StringUtils.isNotEmpty(newsBean.getHitCount()) ? newsBean.getHitCount() : "0"),
                    newsBean.getSource(), hasLogo, newsBean.getCommentCount()));
        }

    }

    // 判断传进来的参数是否在以指定样式要求的资讯index中
    private boolean isStyledPosition(int index) {
        // styleIndexes holds 1-based positions while index is 0-based, hence the +1. styleIndex is
        // reset first so that a miss leaves it at 0, and a null array throws inside the loop and
        // lands in the catch, which returns false.
        styleIndex = 0;
        try {
            for (int i = 0; i < styleIndexes.length; i++) {
                if (styleIndexes[i] == index + 1) {
                    styleIndex = i;
                    return true;
                }
            }
        } catch (Exception ex) {
            return false;
        }
        return false;
    }

}
