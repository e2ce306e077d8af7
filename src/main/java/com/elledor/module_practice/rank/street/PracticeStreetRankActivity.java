/*
 * Shows one institution's practice units, ranked by service time, service projects or points
 * according to the intent's type, in a list with pull-to-refresh and load-more. initViews sets up
 * the list, creates the presenter and requests page 1. initData then attaches the reload, refresh,
 * load-more and item-click handlers. Results arrive through showList and showMessage, whose
 * boolean tells a load-more apart from a first load or refresh. The page counter and the items
 * list are shared by all of these callbacks.
 */
package com.elledor.module_practice.rank.street;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;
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

import java.util.ArrayList;
import java.util.List;

@Route(path = "/practice/rankInst")
public class PracticeStreetRankActivity extends BaseActivity
        implements PracticeStreetRankContract.PracticeStreetRankView {
    @BindView(R2.id.back_btn)
    public TextView backBtn;
    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    /**
     * The adapter reads items directly, so every change to items must be followed by a notify
     * call.
     */
    private CommonAdapter<PracticeListBean> adapter;
    private PracticeStreetRankPresenter presenter;
    private List<PracticeListBean> items = new ArrayList<>();
    /**
     * The next page to request. It starts at 1, goes up by one after each successful showList, and
     * goes back to 1 on reload or refresh.
     */
    private int page = 1;
    private String instId;
    /**
     * The ranking kind from the intent, defaulting to 1. It selects both the title text and the
     * value each row shows.
     */
    private int type;

    @OnClick(R2.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_rank_team;
    }

    @Override
    public void initViews() {
        // The loading state covers the list until the first showList or showMessage call replaces
        // it.
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new PracticeStreetRankPresenter(this);
        type = getIntent().getIntExtra("type", 1);
        instId = getIntent().getStringExtra("instId");
        // A type outside 1 to 3 leaves the title text as the layout set it.
        switch (type) {
            case 1:
                backBtn.setText("实践单位服务时长排行");
                break;
            case 2:
                backBtn.setText("实践单位服务项目排行");
                break;
            case 3:
                backBtn.setText("实践单位服务积分排行");
                break;
        }
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.practice_item_news_divider));
        recycleView.addItemDecoration(dividerItemDecoration);
        adapter = new CommonAdapter<PracticeListBean>(this, R.layout.practice_item_rank_street, items) {
            @Override
            public void convert(ViewHolder holder, PracticeListBean bean, int position) {
                holder.setText(R.id.title, bean.getName());
                ImageView cover = holder.getView(R.id.cover);
                Glide.with(PracticeStreetRankActivity.this).load(bean.getLogo())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.cover_normal_default)
                                .error(R.drawable.cover_normal_default))
                        .into(cover);
                // Type 1 formats the raw time through DateUtils.formatDuration. Counts and points
                // are shown as plain numbers.
                switch (type) {
                    case 1:
                        holder.setText(R.id.value_num, DateUtils.formatDuration(bean.getActTimes()));
                        break;
                    case 2:
                        holder.setText(R.id.value_num, bean.getActNums() + "");
                        break;
                    case 3:
                        holder.setText(R.id.value_num, bean.getScore() + "");
                        break;
                }
                // Positions 0 to 2 replace the text rank with a medal image. From position 3 on,
                // the text shows position plus one, so position 3 reads No.4. Both views are set
                // in every branch because row holders are reused.
                switch (position) {
                    case 0:
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no1_icon);
                        break;
                    case 1:
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no2_icon);
                        break;
                    case 2:
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no3_icon);
                        break;
                    default:
                        holder.setVisible(R.id.rank_num, true);
                        holder.setVisible(R.id.rank_num_tag, false);
                        holder.setText(R.id.rank_num, "No." + (position + 1));
                        break;
                }
            }
        };
        recycleView.setAdapter(adapter);

        // This is the first request, for page "1". Results arrive later through showList or
        // showMessage.
        presenter.loadList(instId, page + "", type);
    }

    @Override
    public void showMessage(String message, boolean showMessage) {
        // When true, only the load-more is ended and the current list stays visible. When false,
        // the refresh is ended and the error layout covers the list.
        if (showMessage) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            // A missing network connection takes priority over the message text. Otherwise a
            // message containing 暂无 gets the empty-content image, and any other message gets the
            // error image.
            if (!NetUtil.isConnected(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (message.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(message);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(message);
            }
        }
    }

    @Override
    public void showList(List<PracticeListBean> listBeans, boolean showMessage) {
        // Restores the reload button text, which the reload handler changes while a retry is
        // running.
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // page only advances on success, so a failed load-more asks for the same page again.
        page++;
        if (showMessage) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            // A first load or refresh replaces the list, while a load-more appends to it.
            items.clear();
        }
        items.addAll(listBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void configImmersionBar(ImmersionBar bar) {
        bar.fullScreen(true)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void initData() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadMask.setReloadButtonText("加载中...");
                // Reload and refresh both restart from page 1. Load-more sends the current page
                // value, which showList has already advanced.
                page = 1;
                presenter.loadList(instId, page + "", type);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadList(instId, page + "", type);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadList(instId, page + "", type);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", instId);
                // The position indexes items directly. The unit id and name are sent as strings,
                // together with the institution id.
                bundle.putString("streetId", items.get(position).getId() + "");
                bundle.putString("title", items.get(position).getName());
                RouterManager.navigate("/practice/practice_street_detail", bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // This screen builds its own presenter in initViews instead of returning one here.
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume starts the page record and onPause logs the visit, both using the same page
        // name.
        ActionLogUtils.getInstance().logPageVisit(this, "practiceRankInst");
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onPageStart(this, "practiceRankInst");
    }
}
