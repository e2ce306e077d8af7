/*
 * Shows a topic page that first loads the sub-sections (unions) of catalogId. With style 0 they
 * become tabs above a paged news list; with any other style they become a two-column grid whose
 * items open a single-section page. initViews builds the adapters and starts the union fetch, and
 * initData wires reload, refresh, load-more, the pinned tab bar and its clicks. The view callbacks
 * showUnions, showNews and showError apply results using the shared unionList, newsList,
 * selectedId and lastId. In style 0, a lastId of 0 marks a first page: the news list is replaced
 * and the refresh indicator closed, instead of appending and closing load-more.
 */
package com.elledor.party.party.study.subject;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.party.R;
import com.elledor.party.R2;
import com.elledor.party.party.study.subject.item.PartyNewsLargeItemDelegate;
import com.elledor.party.party.study.subject.item.PartyNewsLongItemDelegate;
import com.elledor.party.party.study.subject.item.PartyNewsNormalItemDelegate;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.entity.news.UnionBean;
import com.elledor.webtv.commonlib.utils.ResizableImageView;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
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
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 功能：专题专栏2级页
 */
@Route(path = "/party/party_subject")
public class PartySubjectActivity extends BaseActivity implements PartySubjectContract.PartySubjectView {
    /**
     * catalogRecycler carries the header view, followed by either the news list (style 0) or the
     * union grid.
     */
    @BindView(R2.id.catalog_recycler)
    public RecyclerView catalogRecycler;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    /**
     * Tab bar pinned at the top; it is shown only in style 0, once the header's own tab bar has
     * scrolled up.
     */
    @BindView(R2.id.top_recycler)
    public RecyclerView topRecycler;
    @BindView(R2.id.title_layout)
    public RelativeLayout titleLayout;

    /**
     * Views taken from the inflated header: the title, the cover image and the in-header tab bar
     * subRecycler.
     */
    public TextView titleView;
    public ResizableImageView coverView;
    /**
     * Wraps either newsAdapter or the grid subAdapter so the header occupies row 0 of
     * catalogRecycler. Item click positions are therefore one past the list index.
     */
    private HeaderAndFooterWrapper wrapperAdapter;
    public RecyclerView subRecycler;
    /**
     * In style 0 both tab adapters render the same unionList, so a selection change must notify
     * both. In other styles subAdapter renders the grid instead.
     */
    private CommonAdapter<UnionBean> subAdapter, topAdapter;
    private MultiItemTypeAdapter<NewsBean> newsAdapter;

    private PartySubjectPresenter presenter;

    /**
     * Sub-sections from the last union fetch. Each item's isSelected flag drives the tab
     * highlighting.
     */
    private List<UnionBean> unionList = new ArrayList<>();
    private List<NewsBean> newsList = new ArrayList<>();

    /**
     * Id of the selected union, sent as the section id for news fetches.
     */
    private String selectedId;
    /**
     * ID of the last news item loaded for the selected union. A value of 0 means the next fetch is
     * treated as a first page.
     */
    private int lastId = 0;

    /**
     * Filled from the Intent extras by the ARouter injector. Style 0 selects the tabbed news
     * layout.
     */
    @Autowired(name = "style")
    public int style;
    @Autowired(name = "title")
    public String titleName;
    @Autowired(name = "logo")
    public String logo;
    /**
     * Sent as the section for the union fetch on start, on reload and on pull-to-refresh.
     */
    @Autowired(name = "catalogId")
    public int catalogId;

    /**
     * The base presenter hook returns nothing; the presenter is built in initViews instead.
     */
    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.party_activity_subject;
    }

    @SuppressLint("InflateParams")
    @Override
    public void initViews() {
        // The mask stays in the loading state until showUnions (grid) or showNews (tabs) marks
        // success.
        loadMask.setStatus(LoadingLayout.Loading);
        // Must exist before the fetchUnions call at the end of this method and before any listener
        // set in initData fires.
        presenter = new PartySubjectPresenter(this);

        // 初始化下拉刷新
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));

        // 初始化Header
        View view = LayoutInflater.from(this).inflate(R.layout.party_header_subject, null);
        // The header is inflated with no parent because the wrapper adds it as row 0. Its tab bar,
        // title and cover are looked up here.
        subRecycler = view.findViewById(R.id.sub_recycler);
        titleView = view.findViewById(R.id.title);
        coverView = view.findViewById(R.id.cover);
        titleView.setText(titleName);
        // The default cover is used both while the logo loads and if it fails.
        Glide.with(this).load(logo).apply(new RequestOptions().error(R.drawable.cover_large_default).placeholder(R.drawable.cover_large_default)).into(coverView);

        topRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Created in every style because initData sets its click listener unconditionally.
        topRecycler.setAdapter(topAdapter = new CommonAdapter<UnionBean>(this, R.layout.party_item_sub_tab, unionList) {
            @Override
            public void convert(ViewHolder holder, UnionBean unionBean, int position) {
                holder.setText(R.id.title, unionBean.getName());
                if (unionBean.isSelected) {
                    holder.setBackgroundRes(R.id.title, R.drawable.party_sub_tag_bg_on);
                    holder.setTextColorRes(R.id.title, R.color.white);
                } else {
                    holder.setBackgroundRes(R.id.title, R.drawable.party_sub_tag_bg_off);
                    holder.setTextColorRes(R.id.title, R.color.party_common_tab_off);
                }
            }
        });

        // Tabbed mode: header tab bar, a divider-separated news list, and paging through
        // load-more.
        if (style == 0) {
            refresh.setEnableLoadMore(true);
            subRecycler.setVisibility(View.VISIBLE);

            subRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            subRecycler.setAdapter(subAdapter = new CommonAdapter<UnionBean>(this, R.layout.party_item_sub_tab, unionList) {
                @Override
                public void convert(ViewHolder holder, UnionBean unionBean, int position) {
                    holder.setText(R.id.title, unionBean.getName());
                    if (unionBean.isSelected) {
                        holder.setBackgroundRes(R.id.title, R.drawable.party_sub_tag_bg_on);
                        holder.setTextColorRes(R.id.title, R.color.white);
                    } else {
                        holder.setBackgroundRes(R.id.title, R.drawable.party_sub_tag_bg_off);
                        holder.setTextColorRes(R.id.title, R.color.party_common_tab_off);
                    }
                }
            });
            subAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    // Tab bars have no header, so position indexes unionList directly. Only the
                    // tapped tab is marked selected, paging restarts from 0, and both bars are
                    // refreshed because they share the list.
                    for (int i = 0; i < unionList.size(); i++) {
                        unionList.get(i).setSelected(i == position);
                    }
                    lastId = 0;
                    selectedId = unionList.get(position).getId();
                    presenter.fetchNews(selectedId, String.valueOf(lastId));

                    subAdapter.notifyDataSetChanged();
                    topAdapter.notifyDataSetChanged();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    return false;
                }
            });

            catalogRecycler.setLayoutManager(new LinearLayoutManager(this));
            DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.party_study_item_divider)));
            catalogRecycler.addItemDecoration(itemDecoration);

            // One adapter with three item delegates; each delegate decides which NewsBean rows it
            // renders.
            newsAdapter = new MultiItemTypeAdapter<>(this, newsList);
            newsAdapter.addItemViewDelegate(new PartyNewsLargeItemDelegate(this));
            newsAdapter.addItemViewDelegate(new PartyNewsLongItemDelegate(this));
            newsAdapter.addItemViewDelegate(new PartyNewsNormalItemDelegate(this));
            newsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    // Subtracts one for the header row: the first news item arrives as position 1
                    // and maps to newsList index 0.
                    NewsBean newsBean = newsList.get(position - 1);
                    // Routes by the item's type compared as a string. A type not listed here does
                    // nothing on tap.
                    switch (String.valueOf(newsBean.getType())) {
                        case "1": {
                            // 普通稿件
                            Bundle bundle = new Bundle();
                            bundle.putString("id", newsBean.getID());
                            RouterManager.navigate("/news/normal", bundle);
                            ActionLogUtils.getInstance().logAction("dangShiStudy");
                            break;
                        }
                        case "3": {
                            // 视频直播
                            Bundle bundle = new Bundle();
                            bundle.putString("newsId", newsBean.getID());
                            bundle.putString("liveType", newsBean.getLivetype());
                            RouterManager.navigate("/news/live", bundle);
                            ActionLogUtils.getInstance().logAction("watchAudio");
                            break;
                        }
                        case "2": {
                            // 图集
                            Bundle bundle = new Bundle();
                            bundle.putString("id", newsBean.getID());
                            bundle.putString("section", newsBean.getCatalogID());
                            RouterManager.navigate("/news/picture", bundle);
                            ActionLogUtils.getInstance().logAction("dangShiStudy");
                            break;
                        }
                        case "5":
                            Bundle bundle = new Bundle();
                            bundle.putString("id", newsBean.getID());
                            RouterManager.navigate("/news/video", bundle);
                            ActionLogUtils.getInstance().logAction("watchAudio");
                            break;
                        case "4":
                            // 广告
                            Bundle bundleAdv = new Bundle();
                            bundleAdv.putString("id", newsBean.getID());
                            bundleAdv.putString("title", newsBean.getTitle());
                            bundleAdv.putString("url", newsBean.getRedirectURL());
                            RouterManager.navigate("/adv/advDetail", bundleAdv);
                            ActionLogUtils.getInstance().logAction("dangShiStudy");
                            break;
                        case "101":
                            // 随手拍
                            Bundle b = new Bundle();
                            b.putString("id", newsBean.getID());
                            RouterManager.navigate("/news/catch", b);
                            ActionLogUtils.getInstance().logAction("dangShiStudy");
                            break;
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    return false;
                }
            });
            // The header view is added after the if/else, once either branch has chosen the inner
            // adapter.
            wrapperAdapter = new HeaderAndFooterWrapper<>(newsAdapter);
        } else {
            // Grid mode: no paging, the header tab bar is hidden, and subAdapter becomes a
            // two-column grid of union covers.
            refresh.setEnableLoadMore(false);
            subRecycler.setVisibility(View.GONE);

            catalogRecycler.setLayoutManager(new GridLayoutManager(this, 2));
            subAdapter = new CommonAdapter<UnionBean>(this, R.layout.party_item_subject, unionList) {
                @Override
                public void convert(ViewHolder holder, UnionBean unionBean, int position) {
                    holder.setText(R.id.title, unionBean.getName());
                    ImageView imageView = holder.getView(R.id.cover);
                    Glide.with(PartySubjectActivity.this).load(unionBean.getLogo()).apply(new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default)).into(imageView);
                }
            };
            wrapperAdapter = new HeaderAndFooterWrapper<>(subAdapter);
            subAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    // The header row offsets the grid too, so position 1 is unionList index 0.
                    UnionBean bean = unionList.get(position - 1);
                    // Opens the single-section page, passing the union's id as InnerCode along
                    // with its name and logo.
                    ARouter.getInstance().build("/party/party_subject_single").withString("InnerCode", bean.getId()).withString("title", bean.getName()).withString("logo", bean.getLogo()).navigation();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    return false;
                }
            });
        }
        wrapperAdapter.addHeaderView(view);
        catalogRecycler.setAdapter(wrapperAdapter);

        // Concatenation turns the int into the string the presenter takes. If the extra was
        // missing, the field keeps 0 and "0" is sent.
        presenter.fetchUnions(catalogId + "");
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    public void initData() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button shows a loading label until a show callback restores the retry label.
                loadMask.setReloadButtonText("加载中...");
                presenter.fetchUnions(catalogId + "");
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh reloads the unions. In style 0 this reselects the first tab and
                // refetches its first page.
                presenter.fetchUnions(catalogId + "");
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Continues from lastId within the selected union. This can only fire in style 0,
                // the only mode that enables load-more.
                presenter.fetchNews(selectedId, String.valueOf(lastId));
            }
        });

        // Same selection logic as the header tab bar, applied to taps on the pinned bar.
        topAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                for (int i = 0; i < unionList.size(); i++) {
                    unionList.get(i).setSelected(i == position);
                }
                lastId = 0;
                selectedId = unionList.get(position).getId();
                presenter.fetchNews(selectedId, String.valueOf(lastId));

                topAdapter.notifyDataSetChanged();
                subAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });

        catalogRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reads the header tab bar's on-screen top. Example: with a 120 px tall bar whose
                // top has scrolled to y = 80, 80 < 120 and the pinned bar appears; at y = 300 it
                // stays hidden.
                int[] location = new int[2];
                subRecycler.getLocationOnScreen(location);
                int y = location[1];
                // 头部标签栏滚出屏幕后显示顶部标签栏
                if (style == 0 && y < subRecycler.getHeight()) {
                    topRecycler.setVisibility(View.VISIBLE);
                } else {
                    // In other styles the condition fails on style alone, so the pinned bar stays
                    // hidden.
                    topRecycler.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R2.id.back_btn})
    public void onClick() {
        finish();
    }

    @Override
    public void showUnions(List<UnionBean> unions) {
        // Refills the list in place so every adapter holding it sees the change. The first union
        // becomes selected.
        unionList.clear();
        unionList.addAll(unions);
        unionList.get(0).setSelected(true);
        // In tabbed mode the mask and refresh indicator are left for showNews. Paging restarts at
        // the first page of the first union.
        if (style == 0) {
            subAdapter.notifyDataSetChanged();
            topAdapter.notifyDataSetChanged();
            lastId = 0;
            selectedId = unionList.get(0).getId();
            presenter.fetchNews(selectedId, String.valueOf(lastId));
        } else {
            // Grid mode is complete once the unions arrive: the mask is cleared, the retry label
            // restored and the refresh indicator closed.
            loadMask.setStatus(LoadingLayout.Success);
            loadMask.setReloadButtonText("点击重试~");
            refresh.finishRefresh();
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNews(List<NewsBean> news) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // A non-empty page replaces the list when lastId is 0 (after a refresh or a tab switch)
        // and is appended otherwise (load-more).
        if (news != null && news.size() > 0) {
            if (lastId == 0) {
                refresh.finishRefresh();
                newsList.clear();
            } else {
                refresh.finishLoadMore();
            }
            // After appending, lastId becomes the last item's ID parsed as an int. For example, a
            // page ending with ID "1052" makes the next load-more send "1052".
            newsList.addAll(news);

            // 参数校正
            lastId = Integer.parseInt(news.get(news.size() - 1).getID());

            wrapperAdapter.notifyDataSetChanged();
        } else {
            // On an empty or null page, both indicators are closed because either a refresh or a
            // load-more may be pending.
            refresh.finishRefresh();
            refresh.finishLoadMore();

            // In tabbed mode an empty first page clears the previous union's news. An empty later
            // page keeps the list as it is.
            if (style == 0 && lastId == 0) {
                newsList.clear();

                wrapperAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showError(String message) {
        // Tabbed mode: a failed first page covers the screen with the error mask, while a failed
        // load-more keeps the loaded news and only shows a toast.
        if (style == 0) {
            if (lastId == 0) {
                refresh.finishRefresh();
                loadMask.setStatus(LoadingLayout.Error);
                loadMask.setErrorText(message);
                loadMask.setReloadButtonText("点击重试~");
            } else {
                refresh.finishRefresh();
                refresh.finishLoadMore();
                showToast(message);
            }
        } else {
            // Grid mode always shows the error mask; its reload button refetches the unions.
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setErrorText(message);
            loadMask.setReloadButtonText("点击重试~");
        }
    }
}
