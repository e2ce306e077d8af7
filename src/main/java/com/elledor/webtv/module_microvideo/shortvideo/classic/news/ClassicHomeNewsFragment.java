/*
 * Shows a pull-to-refresh list of news for one inner code and opens a detail route chosen by each
 * item's type. initViews resolves the code and the refresh flag, builds the list and requests the
 * first page; initData wires reload, refresh, load-more and item clicks. Codes from 1000000 up are
 * paged by the page number, all others by lastId. Both cursors reset on reload or refresh and
 * advance in showNews. The presenter calls back into showNews or showError, and their isRefresh
 * flag decides whether results replace the list or extend it.
 */
package com.elledor.webtv.module_microvideo.shortvideo.classic.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_microvideo.R;
import com.elledor.webtv.module_microvideo.R2;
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

public class ClassicHomeNewsFragment extends BaseFragment implements ClassicHomeNewsContract.ClassicHomeNewsView {
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refreshLayout;
    private ClassicHomeNewsPresenter presenter;
    /**
     * Backing list that the adapter holds directly; showNews clears or appends to it and then
     * notifies the adapter.
     */
    private List<NewsBean> newsList = new ArrayList<>();
    private CommonAdapter<NewsBean> adapter;
    /**
     * Once set through setInnerCode it is never empty, because an empty value becomes "0". It is
     * parsed as an int to pick the paging mode.
     */
    private String innerCode;
    private boolean enableRefresh;
    /**
     * Cursor for codes below 1000000: "0" requests the first page, after which it holds the last
     * loaded ID, or "-1" if that could not be read.
     */
    private String lastId = "0";
    /**
     * Page number for codes from 1000000 up: it starts at 1 and showNews increments it after each
     * page, so it names the next page to fetch.
     */
    private int page = 1;

    /**
     * Refresh and load-more stay off. The arguments carry no "enableRefresh", so a recreated
     * fragment reads false.
     */
    public static ClassicHomeNewsFragment newInstance(String innerCode) {
        ClassicHomeNewsFragment fragment = new ClassicHomeNewsFragment();
        Bundle args = new Bundle();
        args.putString("innerCode", innerCode);
        fragment.setArguments(args);
        fragment.setInnerCode(innerCode);
        fragment.setEnableRefresh(false);
        return fragment;
    }

    /**
     * Also stores enableRefresh in the arguments, so the setting survives recreation.
     */
    public static ClassicHomeNewsFragment newInstance(String innerCode, boolean enableRefresh) {
        ClassicHomeNewsFragment fragment = new ClassicHomeNewsFragment();
        Bundle args = new Bundle();
        args.putString("innerCode", innerCode);
        args.putBoolean("enableRefresh", enableRefresh);
        fragment.setArguments(args);
        fragment.setInnerCode(innerCode);
        fragment.setEnableRefresh(enableRefresh);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.micro_fragment_classic_home_news, null);
    }

    @Override
    public void initViews() {
        // A null innerCode means the factory setters did not run on this instance, so both values
        // are restored from the arguments.
        if (innerCode == null && getArguments() != null) {
            setInnerCode(getArguments().getString("innerCode"));
            enableRefresh = getArguments().getBoolean("enableRefresh");
        }
        presenter = new ClassicHomeNewsPresenter(this);
        // The mask stays in the loading state until showNews sets Success or showError sets Error.
        loadMask.setStatus(LoadingLayout.Loading);
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // One flag controls both gestures; with it off, only the first page is ever loaded.
        if (enableRefresh) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableRefresh(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(false);
        }
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonAdapter<NewsBean>(getContext(), R.layout.micro_item_classic_home_news, newsList) {
            @Override
            public void convert(ViewHolder holder, NewsBean newsBean, int position) {
                holder.setText(R.id.title, newsBean.getTitle());
                // When the item has no catalog name, the source line is hidden rather than left
                // blank.
                if (StringUtils.isNotEmpty(newsBean.getCatalogName())) {
                    holder.setVisible(R.id.source, true);
                    holder.setText(R.id.source, newsBean.getCatalogName());
                } else {
                    holder.setVisible(R.id.source, false);
                }
                holder.setText(R.id.summary, newsBean.getSummary());
                RoundedImageView imageView = holder.getView(R.id.cover);
                // Glide is tied to this fragment's lifecycle, and the default cover shows while
                // the image loads and if it fails.
                Glide.with(ClassicHomeNewsFragment.this)
                        .load(newsBean.getLogo())
                        .apply(new RequestOptions().error(R.drawable.cover_large_default)
                                .placeholder(R.drawable.cover_large_default))
                        .into(imageView);
            }
        };
        recycleView.setAdapter(adapter);
        if (StringUtils.isNotEmpty(innerCode)) {
            // Codes from 1000000 up are paged by page number, the others by the last news ID
            if (Integer.parseInt(innerCode) >= 1000000) {
                // On the first load page is 1, so "1" is sent and the model treats it as the first
                // page.
                presenter.loadNews(innerCode, page + "");
            } else {
                presenter.loadNews(innerCode, lastId);
            }
        }

    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onUserVisibleResume() {

    }

    @Override
    public void initData() {
        // Retry from the error mask resets both cursors and reloads the first page; the button
        // text shows that loading is in progress.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                lastId = "0";
                if (Integer.parseInt(innerCode) >= 1000000) {
                    presenter.loadNews(innerCode, page + "");
                } else {
                    presenter.loadNews(innerCode, lastId);
                }
            }
        });
        // Pull-to-refresh starts over the same way. Because the cursor is "1" or "0", showNews
        // will clear the list before adding the results.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                lastId = "0";
                if (Integer.parseInt(innerCode) >= 1000000) {
                    presenter.loadNews(innerCode, page + "");
                } else {
                    presenter.loadNews(innerCode, lastId);
                }
            }
        });
        // Load-more sends the cursor left by the last showNews without resetting it: for example
        // page "2" after the first page, or the ID of the last item.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (Integer.parseInt(innerCode) >= 1000000) {
                    presenter.loadNews(innerCode, page + "");
                } else {
                    presenter.loadNews(innerCode, lastId);
                }
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                NewsBean news = newsList.get(position);
                // The item type, as a string, picks the route and its extras. The live route uses
                // the key "newsId" instead of "id"; unlisted types do nothing.
                switch (String.valueOf(newsList.get(position).getType())) {
                    case "1":
                        bundle.putString("id", news.getID());
                        RouterManager.navigateWithBundle("/news/normal", bundle);
                        break;
                    case "2":
                        bundle.putString("id", news.getID());
                        bundle.putString("section", news.getCatalogID());
                        RouterManager.navigateWithBundle("/news/picture", bundle);
                        break;
                    case "3":
                        bundle.putString("newsId", news.getID());
                        bundle.putString("liveType", news.getLivetype());
                        RouterManager.navigateWithBundle("/news/live", bundle);
                        break;
                    case "4":
                        bundle.putString("id", news.getID());
                        bundle.putString("title", news.getTitle());
                        bundle.putString("url", news.getRedirectURL());
                        RouterManager.navigateWithBundle("/adv/advDetail", bundle);
                        break;
                    case "5":
                        bundle.putString("id", news.getID());
                        RouterManager.navigateWithBundle("/news/video", bundle);
                        break;
                    case "101":
                        bundle.putString("id", news.getID());
                        RouterManager.navigateWithBundle("/news/catch", bundle);
                        break;
                    default:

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
    public void showError(String msg, boolean isRefresh) {
        loadMask.setReloadButtonText("点击重试~");
        // When a later page fails, the list stays on screen: only the load-more footer closes, and
        // a toast appears if the device is offline.
        if (isRefresh) {
            refreshLayout.finishLoadMore();
            if (!NetUtil.isConnected(getContext())) {
                showShortToast("网络异常，请检查您的网络！");
            }
        } else {
            // When the first page fails, the error mask covers the list. Its image is chosen by
            // connectivity first, then by whether the message contains "暂无", the wording the model
            // uses for empty results.
            refreshLayout.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            if (!NetUtil.isConnected(getContext())) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (msg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(msg);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(msg);
            }
        }
    }

    public void onRetry() {

    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setInnerCode(String innerCode) {
        // Null or empty codes become "0", so innerCode is never empty when it is parsed elsewhere.
        if (StringUtils.isEmpty(innerCode)) {
            this.innerCode = "0";
        } else {
            this.innerCode = innerCode;
        }
    }

    @Override
    public void showNews(List<NewsBean> newsList, boolean isRefresh) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // With isRefresh true (a later page), the load-more footer closes and existing items stay.
        // With false, the refresh header closes and the list is cleared first.
        if (isRefresh) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
            this.newsList.clear();
        }
        if (StringUtils.isNotEmpty(innerCode)) {
            if (Integer.parseInt(innerCode) >= 1000000) {
                // For example, when page 1 arrives, page becomes 2 for the next load-more.
                page++;
            } else {
                try {
                    // newsList here is the incoming parameter, which shadows the field, so the
                    // cursor becomes the ID of the last item just received.
                    lastId = newsList.get(newsList.size() - 1).getID();
                } catch (Exception e) {
                    // If reading that last item throws, the cursor falls back to "-1".
                    lastId = "-1";
                }
            }
        } else {
            lastId = "-1";
        }
        // Items are appended after the optional clear, so a first page replaces the list and a
        // later page extends it.
        this.newsList.addAll(newsList);
        adapter.notifyDataSetChanged();
    }
}
