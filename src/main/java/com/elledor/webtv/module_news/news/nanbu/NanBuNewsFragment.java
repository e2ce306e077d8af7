/*
 * Shows a paged, pull-to-refresh list of news items for one catalog and opens the tapped item's
 * detail screen through the router. initViews restores the catalog and layout, builds the adapter
 * over newsList and starts the first load. initData then wires the reload, refresh, load-more and
 * click listeners, so it relies on newsAdapter already existing. Each load goes through the
 * presenter to the model, and the result comes back as showNews or showMessage. The page field
 * holds the next page to request: a fresh load resets it to 1, and only a successful result
 * advances it.
 */
package com.elledor.webtv.module_news.news.nanbu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NanBuNewsFragment extends BaseFragment implements NanBuNewsContract.NanBuNewsView {
    @BindView(3241)
    public RecyclerView recycleView;
    @BindView(3087)
    public LoadingLayout loadMask;
    @BindView(3243)
    public SmartRefreshLayout refreshLayout;

    private String catalogId;
    private int layoutType;//布局类型
    private CommonAdapter<NewsBean> newsAdapter;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced; reassigning it would leave the adapter showing the old list.
     */
    private List<NewsBean> newsList = new ArrayList<>();
    /**
     * The next page number to request. It starts at 1 and is sent to the presenter as a string.
     */
    private int page = 1;
    private NanBuNewsPresenter presenter;

    /**
     * Both values are held in fields and also kept in the arguments bundle, so initViews can
     * restore them before the first load after the fragment is re-created.
     */
    public static NanBuNewsFragment newInstance(String catalogId, int layoutType) {
        NanBuNewsFragment nanBuNewsFragment = new NanBuNewsFragment();
        Bundle args = new Bundle();
        args.putString("catalogId", catalogId);
        args.putInt("layoutType", layoutType);
        nanBuNewsFragment.setArguments(args);
        nanBuNewsFragment.setCatalogId(catalogId);
        nanBuNewsFragment.setLayoutType(layoutType);
        return nanBuNewsFragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.news_fragment_nanbu_news, null);
    }

    @Override
    public void initViews() {
        // Values in the arguments win over the fields that newInstance set, so a re-created
        // fragment still loads the same catalog with the same layout.
        Bundle args = getArguments();
        if (args != null && args.containsKey("catalogId")) {
            catalogId = args.getString("catalogId");
            layoutType = args.getInt("layoutType");
        }
        presenter = new NanBuNewsPresenter(this);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        refreshLayout.setEnableLoadMore(true);

        // The mask shows its loading state until showNews or showMessage sets success or error.
        loadMask.setStatus(LoadingLayout.Loading);

        int mType;
        // Layout type 6 gives a two-column grid with one item layout. Any other value gives a
        // single-column list with a custom divider and a different item layout.
        if (layoutType == 6) {
            recycleView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mType = R.layout.news_item_nanbu_newslist;
        } else {
            DividerItemDecoration divider = new DividerItemDecoration(getContext(),
                    DividerItemDecoration.VERTICAL);
            divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.news_item_leader_divider));
            recycleView.addItemDecoration(divider);
            recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
            mType = R.layout.news_item_nanbu_newslist2;
        }

        newsAdapter = new CommonAdapter<NewsBean>(getContext(), mType, newsList) {
            @Override
            public void convert(ViewHolder holder, NewsBean newsBean, int position) {
                holder.setText(R.id.title, newsBean.getTitle());
                if (StringUtils.isNotEmpty(newsBean.getSource())) {
                    holder.setVisible(R.id.column_title, true);
                    holder.setText(R.id.column_title, newsBean.getSource());
                } else {
                    holder.setVisible(R.id.column_title, false);
                }

                // The read count is shown only when the configured minimum is non-zero and the
                // item's count reaches it. For example, with a minimum of 100, a count of "250" is
                // shown and "80" is hidden. If either the minimum or the count fails to parse, the
                // catch hides the view.
                try {
                    int hit = Integer.parseInt(CommonUtils.getInstance().getMinHitCount());
                    if (hit == 0) {
                        holder.setVisible(R.id.scan_num, false);
                    } else {
                        if (StringUtils.isEmpty("" + newsBean.getHitCount())) {
                            holder.setVisible(R.id.scan_num, false);
                        } else {
                            if (Integer.parseInt(newsBean.getHitCount()) >= hit) {
                                holder.setText(R.id.scan_num, StringUtils.formatCount(newsBean.getHitCount()) + "阅");
                                holder.setVisible(R.id.scan_num, true);
                            } else {
                                holder.setVisible(R.id.scan_num, false);
                            }
                        }
                    }
                } catch (Exception e) {
                    holder.setVisible(R.id.scan_num, false);
                }

                // The comment count follows the same rule, except that the item's count is already
                // numeric; only the configured minimum is parsed, and a parse failure hides the
                // view.
                try {
                    int comment = Integer.parseInt(CommonUtils.getInstance().getMinCommentCount());
                    if (comment == 0) {
                        holder.setVisible(R.id.comment_num, false);
                    } else {
                        if (StringUtils.isEmpty("" + newsBean.getCommentCount())) {
                            holder.setVisible(R.id.comment_num, false);
                        } else {
                            if (newsBean.getCommentCount() >= comment) {
                                holder.setText(R.id.comment_num, StringUtils.formatCount("" + newsBean.getCommentCount()) + "评");
                                holder.setVisible(R.id.comment_num, true);
                            } else {
                                holder.setVisible(R.id.comment_num, false);
                            }
                        }
                    }
                } catch (Exception e) {
                    holder.setVisible(R.id.comment_num, false);
                }

                // The default cover is both the placeholder while the logo loads and the fallback
                // when it fails. Binding Glide to the fragment ties the request to the fragment's
                // lifecycle.
                RoundedImageView imageView = holder.getView(R.id.cover);
                RequestOptions options = new RequestOptions().error(R.drawable.cover_large_default)
                        .placeholder(R.drawable.cover_large_default);
                Glide.with(NanBuNewsFragment.this).load(newsBean.getLogo()).apply(options).into(imageView);
            }
        };
        recycleView.setAdapter(newsAdapter);
        // The first request always asks for page 1, because page still holds its initial value
        // here.
        presenter.loadNews(catalogId, "" + page);
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void initData() {
        // Retrying from the error mask restarts at page 1, so a successful result replaces the
        // list instead of appending to it.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The retry label is changed to a loading text; showNews and showMessage both set
                // it back.
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                presenter.loadNews(catalogId, "" + page);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh resets to page 1 before requesting, so the model treats the call
                // as a fresh load and not as an append.
                page = 1;
                presenter.loadNews(catalogId, "" + page);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more requests the current page without changing it. Only showNews advances
                // page, so a failed load-more asks for the same page on the next attempt.
                presenter.loadNews(catalogId, "" + page);
            }
        });

        newsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                NewsBean newsBean = newsList.get(position);
                // The item type is matched as text, and each route receives the bundle keys it
                // reads. Any type not listed does nothing on tap.
                switch (String.valueOf(newsList.get(position).getType())) {
                    case "1":
                        bundle.putString("id", newsBean.getID());
                        RouterManager.navigate("/news/normal", bundle);
                        break;
                    case "101":
                        bundle.putString("id", newsBean.getID());
                        RouterManager.navigate("/news/catch", bundle);
                        break;
                    case "2":
                        bundle.putString("id", newsBean.getID());
                        bundle.putString("section", newsBean.getCatalogID());
                        RouterManager.navigate("/news/picture", bundle);
                        break;
                    case "3":
                        bundle.putString("newsId", newsBean.getID());
                        bundle.putString("liveType", newsBean.getLivetype());
                        RouterManager.navigate("/news/live", bundle);
                        break;
                    case "4":
                        bundle.putString("id", newsBean.getID());
                        bundle.putString("title", newsBean.getTitle());
                        bundle.putString("url", newsBean.getRedirectURL());
                        RouterManager.navigate("/adv/advDetail", bundle);
                        break;
                    case "5":
                        bundle.putString("id", newsBean.getID());
                        RouterManager.navigate("/news/video", bundle);
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onUserVisibleResume() {

    }
    public void onUserVisible() {

    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    @Override
    public void showMessage(String msg, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        // On a load-more failure, only the footer is stopped and the loaded list stays on screen;
        // a toast appears only when there is no network.
        if (isLoadMore) {
            refreshLayout.finishLoadMore();
            if (!NetUtil.isNetworkConnected(getContext())) {
                showShortToast("网络异常，请检查您的网络！");
            }
        } else {
            refreshLayout.finishRefresh();
            // A failed first-page load switches the mask to its error state and picks the image
            // and text to show.
            loadMask.setStatus(LoadingLayout.Error);
            if (!NetUtil.isNetworkConnected(getContext())) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                // The model sends a message containing this text when there is no content, so that
                // case gets the empty-content image instead of the error image.
                if (msg.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(msg);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(msg);
                }
            }
        }
    }

    @Override
    public void showNews(List<NewsBean> newsList, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // A first-page result replaces the list and a load-more result is appended; either way,
        // the matching refresh or load animation is stopped first.
        if (isLoadMore) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
            this.newsList.clear();
        }
        // After page 1 succeeds, page becomes 2, so the next load-more asks for page 2; a later
        // refresh sets it back to 1 before requesting.
        page++;
        this.newsList.addAll(newsList);
        newsAdapter.notifyDataSetChanged();
    }
}
