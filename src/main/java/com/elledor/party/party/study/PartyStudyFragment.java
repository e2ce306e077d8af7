/*
 * Shows a pull-to-refresh list of study catalog rows under a header holding the user's points,
 * with up to two preview news items inside each home style 0 row. A load asks the presenter for
 * the config list. showConfigs then sends one catalog request per row and one news request per
 * home style 0 row. showCatalog and showNews fill the shared pendingList until every row is
 * complete, then copy it into dataList and redraw. Taps on rows, buttons and news items navigate
 * by route path, and the header controls open the user centre, the score rules dialog or search,
 * or close the host.
 */
package com.elledor.party.party.study;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.party.R;
import com.elledor.party.R2;
import com.elledor.party.party.PartyHomeActivity;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.OtherDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.act.Catalog;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.entity.news.PartyBuildConfigBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PartyStudyFragment extends BaseFragment implements PartyStudyContract.PartyStudyView {
    @BindView(R2.id.score)
    public TextView score;
    @BindView(R2.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    private PartyStudyPresenter presenter;
    private CommonAdapter<PartyBuildConfigBean> adapter;
    /**
     * Rows the adapter shows. They change only when a whole batch in pendingList is complete, so a
     * partly loaded refresh never reaches the screen.
     */
    private List<PartyBuildConfigBean> dataList = new ArrayList<>();
    /**
     * Batch being loaded. Catalog and news replies write into it by index, so its order must match
     * the order of the requests sent in showConfigs.
     */
    private List<PartyBuildConfigBean> pendingList = new ArrayList<>();
    private HeaderAndFooterWrapper<PartyBuildConfigBean> headerAdapter;
    // 我的积分
    private int integral;
    // 登录标识
    private String token;

    public PartyStudyFragment() {
        // Required empty public constructor
    }


    /**
     * setArguments runs before the setters so that they also write token and integral into the
     * bundle. initViews reads them back from there, and Android keeps the bundle when it
     * re-creates the fragment.
     */
    public static com.elledor.party.party.study.PartyStudyFragment newInstance(String token, int integral) {
        PartyStudyFragment fragment = new PartyStudyFragment();
        fragment.setArguments(new Bundle());
        fragment.setToken(token);
        fragment.setIntegral(integral);
        return fragment;
    }

    @SuppressLint("InflateParams")
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null parent is what the InflateParams suppression covers; the root's layout
        // attributes are then not resolved against a parent here.
        return inflater.inflate(R.layout.party_fragment_study, null);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViews() {
        // The mask shows loading until the first complete batch arrives or a request fails.
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new PartyStudyPresenter(this);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Only pull-down refresh is used. The footer is set, but load-more is off, because the
        // list is always loaded whole.
        refresh.setEnableLoadMore(false);

        // Arguments override the fields when present; a missing integral key reads as 0.
        if (getArguments() != null) {
            token = getArguments().getString("token");
            integral = getArguments().getInt("integral");
        }
        score.setText(integral + "");

        // Header layout. It becomes position 0 once it is added to the wrapper below, which shifts
        // every row down by one.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.party_header_study, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration decoration = new DividerItemDecoration(Objects.requireNonNull(getContext()), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.party_study_item_divider)));
        recyclerView.addItemDecoration(decoration);
        // Binds each config row: its title, a cover from the catalog info logo, the all button
        // and, for home style 0, the inner news list. convert reads config.getInfo(), so a row
        // must have its info before it reaches dataList; the completion check in showCatalog and
        // showNews makes sure of that.
        adapter = new CommonAdapter<PartyBuildConfigBean>(getContext(), R.layout.party_item_study, dataList) {
            @Override
            protected void convert(ViewHolder holder, final PartyBuildConfigBean config, int position) {
                holder.setText(R.id.title, config.getCatalogName());
                ImageView cover = holder.getView(R.id.cover);
                // The default large cover shows while the image loads and when it fails.
                Glide.with(PartyStudyFragment.this)
                        .load(config.getInfo().getLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default))
                        .into(cover);
                holder.setOnClickListener(R.id.all_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Home style 0 opens the single-subject page and takes its logo from the
                        // first preview news item, or from catalog info when that list is empty.
                        if (config.getHomeStyle() == 0) {
                            ARouter.getInstance()
                                    .build("/party/party_subject_single")
                                    .withString("InnerCode", config.getCatalogId() + "")
                                    .withString("title", config.getCatalogName())
                                    .withString("logo", config.getNewsList().isEmpty() ? config.getInfo().getLogo() : config.getNewsList().get(0).getLogo())
                                    .navigation();
                        } else {
                            ARouter.getInstance()
                                    .build("/party/party_subject")
                                    .withInt("style", config.getChildStyle())
                                    .withString("title", config.getCatalogName())
                                    .withString("logo", config.getInfo().getLogo())
                                    .withInt("catalogId", config.getCatalogId())
                                    .navigation();
                        }
                    }
                });
                // Only home style 0 rows get an inner news list; other styles hide it. The inner
                // list's layout manager is set each time the row is bound; its divider is added once.
                if (config.getHomeStyle() == 0) {
                    holder.setVisible(R.id.news_recycler, true);
                    RecyclerView view = holder.getView(R.id.news_recycler);
                    view.setLayoutManager(new LinearLayoutManager(getContext()));
                    DividerItemDecoration decoration = new DividerItemDecoration(Objects.requireNonNull(getContext()), DividerItemDecoration.VERTICAL);
                    decoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.party_study_item_divider)));
                    if (view.getItemDecorationCount() == 0) {
                        view.addItemDecoration(decoration);
                    }

                    // A new inner adapter is built on every bind, over the row's own news list,
                    // which showNews trims to at most two items.
                    MultiItemTypeAdapter<NewsBean> adapter = new CommonAdapter<NewsBean>(getContext(), R.layout.party_item_study_item, config.getNewsList()) {
                        @Override
                        protected void convert(ViewHolder holder, NewsBean newsBean, int position) {
                            holder.setText(R.id.title, newsBean.getTitle());
                            if (StringUtils.isNotEmpty(newsBean.getSource())) {
                                holder.setVisible(R.id.origin, true);
                                holder.setText(R.id.origin, newsBean.getSource());
                            } else {
                                holder.setVisible(R.id.origin, false);
                            }
                            try {
                                // The hit limit from CommonUtils is parsed on every bind. A
                                // non-numeric value throws and lands in the catch, which hides the
                                // count.
                                int hitLimit = Integer.parseInt(CommonUtils.getInstance().getHitLimit());
                                if (hitLimit == 0) {
                                    holder.setVisible(R.id.scan_num, false);
                                } else if (StringUtils.isEmpty(newsBean.getHitCount() + "")) {
                                    holder.setVisible(R.id.scan_num, false);
                                } else if (Integer.parseInt(newsBean.getHitCount()) >= hitLimit) {
                                    holder.setText(R.id.scan_num, StringUtils.formatCount(newsBean.getHitCount()) + "阅");
                                    holder.setVisible(R.id.scan_num, true);
                                } else {
                                    holder.setVisible(R.id.scan_num, false);
                                }
                            } catch (Exception e) {
                                // Any parse failure, of the limit or of the hit count, hides the
                                // count instead of breaking the bind.
                                holder.setVisible(R.id.scan_num, false);
                            }
                        }
                    };
                    view.setAdapter(adapter);
                    // Inner list positions index the row's news list directly, because this inner
                    // adapter has no header.
                    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            NewsBean newsBean = config.getNewsList().get(position);
                            // Type codes choose the route and the action logged. Codes 1, 2, 4 and
                            // 101 log as study while 3 and 5 log as audio watching. Unlisted codes,
                            // and a null one, do nothing.
                            switch (String.valueOf(newsBean.getType())) {
                                case "1":
                                    Bundle bundle = new Bundle();
                                    bundle.putString("id", newsBean.getID());
                                    RouterManager.navigate("/news/normal", bundle);
                                    ActionLogUtils.getInstance().logAction("dangShiStudy");
                                    break;
                                case "5":
                                    bundle = new Bundle();
                                    bundle.putString("id", newsBean.getID());
                                    RouterManager.navigate("/news/video", bundle);
                                    ActionLogUtils.getInstance().logAction("watchAudio");
                                    break;
                                case "2":
                                    bundle = new Bundle();
                                    bundle.putString("id", newsBean.getID());
                                    bundle.putString("section", newsBean.getCatalogID());
                                    RouterManager.navigate("/news/picture", bundle);
                                    ActionLogUtils.getInstance().logAction("dangShiStudy");
                                    break;
                                case "3":
                                    bundle = new Bundle();
                                    bundle.putString("newsId", newsBean.getID());
                                    bundle.putString("liveType", newsBean.getLivetype());
                                    RouterManager.navigate("/news/live", bundle);
                                    ActionLogUtils.getInstance().logAction("watchAudio");
                                    break;
                                case "4":
                                    bundle = new Bundle();
                                    bundle.putString("id", newsBean.getID());
                                    bundle.putString("title", newsBean.getTitle());
                                    bundle.putString("url", newsBean.getRedirectURL());
                                    RouterManager.navigate("/adv/advDetail", bundle);
                                    ActionLogUtils.getInstance().logAction("dangShiStudy");
                                    break;
                                case "101":
                                    bundle = new Bundle();
                                    bundle.putString("id", newsBean.getID());
                                    RouterManager.navigate("/news/catch", bundle);
                                    ActionLogUtils.getInstance().logAction("dangShiStudy");
                                    break;
                            }

                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                } else {
                    holder.setVisible(R.id.news_recycler, false);
                }
            }
        };
        // The RecyclerView holds the wrapper, so redraws go through headerAdapter rather than
        // adapter.
        headerAdapter = new HeaderAndFooterWrapper<>(adapter);
        headerAdapter.addHeaderView(view);
        recyclerView.setAdapter(headerAdapter);
        // First load; its reply reaches showConfigs through the presenter.
        presenter.loadConfigs();
    }

    @Override
    public void initData() {
        // Tapping the error mask reloads the whole config list from scratch.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setLoadingText("加载中...");
                presenter.loadConfigs();
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down reloads every row. finishRefresh runs in showError or when the new
                // batch completes.
                presenter.loadConfigs();
            }
        });
        // Uses adapter, which initViews creates, so initViews must run before initData.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // the list is wrapped with a header view, so positions are shifted by one
                PartyBuildConfigBean config = dataList.get(position - 1);
                // Unlike the all button, a row tap always takes the logo from the catalog info.
                if (config.getHomeStyle() == 0) {
                    ARouter.getInstance()
                            .build("/party/party_subject_single")
                            .withString("InnerCode", config.getCatalogId() + "")
                            .withString("title", config.getCatalogName())
                            .withString("logo", config.getInfo().getLogo())
                            .navigation();
                } else {
                    ARouter.getInstance()
                            .build("/party/party_subject")
                            .withInt("style", config.getChildStyle())
                            .withString("title", config.getCatalogName())
                            .withString("logo", config.getInfo().getLogo())
                            .withInt("catalogId", config.getCatalogId())
                            .navigation();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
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

    /**
     * Collects the new rows, then starts one catalog request per row plus a news request for home
     * style 0. Each reply carries its index back to fill that row.
     */
    @Override
    public void showConfigs(List<PartyBuildConfigBean> configs) {
        // Copy of the new configs; each reply indexes it with the i passed below.
        pendingList = new ArrayList<>(configs);
        // Example: three rows with home styles 0, 1 and 0 send three catalog requests and two news
        // requests, and the list redraws on whichever of the five replies lands last. An empty
        // list sends no requests, so neither callback runs and the mask and refresh stay as they
        // were.
        for (int i = 0; i < pendingList.size(); i++) {
            presenter.loadCatalog(pendingList.get(i).getCatalogId() + "", i);
            if (pendingList.get(i).getHomeStyle() == 0) {
                presenter.loadNews(pendingList.get(i).getCatalogId() + "", i);
            }

        }
    }

    @Override
    public void showNews(List<NewsBean> newsList, int position) {
        List<NewsBean> newsBeans = new ArrayList<>();
        // Keeps at most the first two news items. Five become two and one stays one. An empty
        // reply gives an empty list, which still counts as loaded because it is not null.
        for (int i = 0; i < Math.min(newsList.size(), 2); i++) {
            newsBeans.add(newsList.get(i));
        }
        pendingList.get(position).setNewsList(newsBeans);

        // The list is redrawn only once every pending row is filled, because replies arrive in any
        // order; every row needs its info, as in showCatalog.
        boolean finished = true;
        for (int i = 0; i < pendingList.size(); i++) {
            if (pendingList.get(i).getHomeStyle() == 0 && pendingList.get(i).getNewsList() == null) {
                finished = false;
            }
            if (pendingList.get(i).getInfo() == null) {
                finished = false;
            }
        }
        if (finished) {
            loadMask.setLoadingText("点击重试~");
            loadMask.setStatus(LoadingLayout.Success);
            refresh.finishRefresh();
            // The contents are replaced in place, keeping the same list object the adapter was
            // built with.
            dataList.clear();
            dataList.addAll(pendingList);
            // The wrapper is notified so that the header position stays accounted for.
            headerAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void initImmersionBar() {
        // Light status bar text, with room made for the status bar above the title layout.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .titleBar(R.id.title_layout)
                .init();
    }

    @Override
    public void showError(String msg) {
        loadMask.setLoadingText("点击重试~");
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
        refresh.finishRefresh();
    }

    /**
     * Keeps the field and, when arguments exist, the bundle in step so the value outlives
     * re-creation. The score text is not updated here.
     */
    public void setIntegral(int integral) {
        this.integral = integral;
        if (getArguments() != null) {
            getArguments().putInt("integral", integral);
        }
    }

    @Override
    public void showCatalog(Catalog item, int position) {
        // Position must still index the current pendingList; a refresh that replaces it between
        // request and reply breaks that.
        pendingList.get(position).setInfo(item);

        // Same completion rule as showNews; whichever reply fills the last gap does the redraw.
        boolean finished = true;
        for (int i = 0; i < pendingList.size(); i++) {
            if (pendingList.get(i).getHomeStyle() == 0 && pendingList.get(i).getNewsList() == null) {
                finished = false;
            }
            if (pendingList.get(i).getInfo() == null) {
                finished = false;
            }
        }
        if (finished) {
            loadMask.setLoadingText("点击重试~");
            loadMask.setStatus(LoadingLayout.Success);
            refresh.finishRefresh();
            dataList.clear();
            dataList.addAll(pendingList);
            headerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Like setIntegral, it mirrors the token into the arguments bundle when one exists.
     */
    public void setToken(String token) {
        this.token = token;
        if (getArguments() != null) {
            getArguments().putString("token", token);
        }
    }

    @OnClick({R2.id.center, R2.id.score_rule, R2.id.search_bar, R2.id.back_btn})
    public void onClick(View view) {
        // One handler serves the four header controls wired in the view binding; each branch
        // matches one view id.
        int id = view.getId();
        if (id == R.id.center) {
            // The login token is handed to the user centre page.
            ARouter.getInstance().build("/party/party_user_center").withString("token", token).navigation();
        } else if (id == R.id.score_rule) {
            // Score rules dialog, centred at 80 percent of the width and closed by its close
            // button.
            new OtherDialog.Builder(getContext())
                    .setContentView(R.layout.party_dialog_score_rule)
                    .setGravity(Gravity.CENTER)
                    .setWidthRatio(0.8f)
                    .setCancelOnClick(R.id.close_btn)
                    .show();

        } else if (id == R.id.search_bar) {
            RouterManager.navigate("/home/search");
        } else if (id == R.id.back_btn) {
            // Back closes the host only when it is a PartyHomeActivity; in any other host the tap
            // does nothing.
            if (getActivity() instanceof PartyHomeActivity) {
                ((PartyHomeActivity)getActivity()).close();
            }
        }
    }
}
