/*
 * Shows a paged list of invoice entries for a phone number, with a presenter that calls a model,
 * which calls the server. initViews reads the phone number and any starting list from the intent,
 * derives lastId from it and sets up the RecyclerView. Refresh and retry request page "0", while
 * load-more requests the page after lastId. The presenter calls back with either a new page or a
 * status. showTicketsList replaces or appends to mList, which the adapter shares, then moves
 * lastId to the last item's id.
 */
package com.elledor.webtv.module_news.luckydraw.ticketsinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.commonlib.entity.news.LuckDrawInfoBean;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/news/luckDrawTickets")
public class LuckDrawTicketsInfoActivity extends BaseActivity implements LuckDrawTicketsInfoContract.LuckDrawTicketsInfoView {

    @BindView(R2.id.back_btn)
    public ImageView backBtn;
    @BindView(R2.id.title)
    public TextView title;

    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    private LuckDrawTicketsInfoPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.news_activity_luck_draw_winner;
    }

    @Override
    public void initViews() {
        presenter = new LuckDrawTicketsInfoPresenter(this);
        phoneNum = getIntent().getStringExtra("phone");
        // The query hands the list over as a Serializable extra, which injection does not read.
        mList = (List<LuckDrawInfoBean>) getIntent().getSerializableExtra("list");
        // With no list passed in, paging starts from "0"; otherwise it starts from the last item's
        // id, so items with ids 12 and 9 give lastId "9".
        if (mList == null) {
            mList = new ArrayList<>();
            lastId = "0";
        } else {
            lastId = "" + mList.get(mList.size() - 1).getId();
        }
        loadMask.setStatus(LoadingLayout.Loading);
        // initRecyclerView sets the mask to Success straight away, so the Loading state here lasts
        // only until then.
        initRecyclerView();
    }

    @Override
    public void configImmersionBar(ImmersionBar bar) {
        initImmersionBar();
    }

    @Override
    public void initData() {
        bindListeners();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The adapter holds this same list object, so once the adapter exists the list must be changed
     * in place rather than reassigned.
     */
    @Autowired(name = "list")
    public List<LuckDrawInfoBean> mList;
    @Autowired(name = "phone")
    public String phoneNum;
    private CommonAdapter adapter;

    private void initRecyclerView() {
        title.setText("我的发票");
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        // Each row shows the activity name, the invoice code, the invoice number and the receipt
        // date formatted as year, month and day.
        adapter = new CommonAdapter<LuckDrawInfoBean>(this, R.layout.news_item_luck_draw_tickets, mList) {
            @Override
            public void convert(ViewHolder holder, LuckDrawInfoBean o, int pos) {
                ((TextView) holder.getView(R.id.title)).setText(o.getActivity());
                ((TextView) holder.getView(R.id.code)).setText("发票代码： " + o.getReceiptCode());
                ((TextView) holder.getView(R.id.num)).setText("发票号码： " + o.getReceiptCodeNum());
                ((TextView) holder.getView(R.id.date)).setText("开票日期： " + DateUtils.formatDate(String.valueOf(o.getReceiptDate()), "yyyy年MM月dd日"));
            }
        };
        recycleView.setAdapter(adapter);
        loadMask.setStatus(LoadingLayout.Success);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Pull to refresh resets paging and asks for the first page, which the model reports with
     * isLoadMore false.
     */
    private void onRefreshAction(RefreshLayout refreshLayout) {
        lastId = "0";
        presenter.getTicketsInfo(phoneNum, "0");
    }

    /**
     * Requests the page after lastId; the model treats any id other than "0" as a load-more.
     */
    private void onLoadMoreAction(RefreshLayout refreshLayout) {
        loadMask.setReloadButtonText("加载中...");
        presenter.getTicketsInfo(phoneNum, lastId);
    }

    /**
     * Paging cursor: "0" means the first page, otherwise it holds the id of the last item shown.
     */
    private String lastId;

    private void bindListeners() {

        backBtn.setOnClickListener(v -> {
            onBackClick(v);
        });

        refresh.setOnRefreshListener(refreshLayout -> {
            onRefreshAction(refreshLayout);
        });

        refresh.setOnLoadMoreListener(refreshLayout -> {
            onLoadMoreAction(refreshLayout);
        });

        loadMask.setOnReloadListener(v -> {
            onRetryClick(v);
        });
    }

    /**
     * Reloading from the mask also starts from page "0", the same as a pull to refresh.
     */
    private void onRetryClick(View v) {
        lastId = "0";
        presenter.getTicketsInfo(phoneNum, "0");
    }

    /**
     * Reached for a failed first-page request (status 4); it stops the refresh spinner and shows
     * the error mask.
     */
    @Override
    public void showRetryError(String msg) {
        refresh.finishRefresh();
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
    }

    /**
     * Used for a failed load-more (status 5); it ends the load-more spinner and keeps the current
     * list on screen.
     */
    @Override
    public void showToast(String msg) {
        refresh.finishLoadMore();
        Toasty.normal(this, msg).show();
    }

    /**
     * Status 0 from the presenter shows the no-network mask.
     */
    @Override
    public void showFailure(String msg) {
        refresh.finishRefresh();
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~");
    }

    @Override
    public void showTicketsList(List<LuckDrawInfoBean> list, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // A first page clears the list and refills it, while a later page is appended; for
        // example, 10 shown plus 5 loaded gives 15 items, with lastId taken from the fifteenth.
        if (isLoadMore) {
            refresh.finishLoadMore();
            mList.addAll(list);
        } else {
            refresh.finishRefresh();
            mList.clear();
            mList.addAll(list);
        }
        // The model passes only non-empty lists to this method, so a last item exists.
        lastId = mList.get(mList.size() - 1).getId() + "";
        adapter.notifyDataSetChanged();
    }

    /**
     * Status 3 only ends the load-more spinner, and the message is not shown.
     */
    @Override
    public void showNoMoreData(String msg) {
        refresh.finishLoadMore();
    }

    /**
     * Status 2 means the first page came back empty or with code 202.
     */
    @Override
    public void showEmptyState(String msg) {
        refresh.finishRefresh();
        loadMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~");
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // Returns null because the presenter is created directly in initViews.
        return null;
    }
}
