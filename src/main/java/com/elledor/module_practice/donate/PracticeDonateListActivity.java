/*
 * Shows the paged list of donation points for the current site, with pull-to-refresh, load-more
 * and a loading mask for first-page errors. The activity creates its presenter in initViews and
 * fires the first page request. The presenter's model calls back through the presenter into
 * showList or showError, passing whether the page was past the first. pageNumber is the shared
 * cursor: refresh and reload reset it to 1, each successful result advances it, and load-more
 * requests whatever value it holds. Tapping an item routes to the donation detail screen with that
 * point's id.
 */
package com.elledor.module_practice.donate;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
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
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.commonlib.entity.civilized.PracticeDonateBean;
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
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/practice/practice_donate_list")
public class PracticeDonateListActivity extends BaseActivity implements PracticeDonateListContract.PracticeDonateListView {

    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    /**
     * Created in initViews, not through createPresenter.
     */
    private PracticeDonateListPresenter presenter;
    /**
     * The adapter uses this list by reference, so changes made here appear after
     * notifyDataSetChanged.
     */
    private List<PracticeDonateBean> donateList = new ArrayList<>();
    private CommonAdapter<PracticeDonateBean> adapter;
    /**
     * One-based number of the next page to request. After page 1 succeeds it becomes 2, so the
     * next load-more asks for page 2.
     */
    private int pageNumber = 1;

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_donate_list;
    }

    @Override
    public void initViews() {
        // The mask starts in its loading state, and the first callback switches it to Success or
        // Error, since that callback is always for page 1.
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new PracticeDonateListPresenter(this);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<PracticeDonateBean>(this, R.layout.practice_item_donate_list, donateList) {
            @Override
            public void convert(ViewHolder holder, PracticeDonateBean donate, int position) {
                ImageView cover = holder.getView(R.id.cover);
                Glide.with(PracticeDonateListActivity.this).load(donate.getCover())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.practice_donate_bg_one)
                                .error(R.drawable.practice_donate_bg_two))
                        .into(cover);
                holder.setText(R.id.title, donate.getName());
                holder.setText(R.id.phone, "电话： " + donate.getPhone());
                holder.setText(R.id.address, donate.getAddress());
                holder.setOnClickListener(R.id.background, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle b = new Bundle();
                        // The id is read from donateList at the bound position at the moment of
                        // the click.
                        b.putInt("id", donateList.get(position).getId());
                        RouterManager.navigate("/practice/practice_donate_detail", b);
                    }
                });
            }
        };
        recycleView.setAdapter(adapter);
        // The page is sent as a string because the model compares it with "1" to decide whether
        // the result is a first page or an appended one.
        presenter.loadList(pageNumber + "");
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @OnClick(R2.id.back_btn)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void showError(String errorMsg, boolean isLoadMore) {
        // When a load-more fails, the list already shown stays in place and only a toast appears.
        // Local network availability is checked before the server-derived message is used.
        if (isLoadMore) {
            refresh.finishLoadMore();
            if (!NetUtil.isNetworkAvailable(PracticeDonateListActivity.this)) {
                showToast("网络异常，请检查您的网络！");
            } else if (errorMsg.contains("暂无")) {
                showToast(errorMsg);
            } else {
                showToast(errorMsg);
            }
        } else {
            // When the first page fails, the whole list is hidden behind the error mask. A message
            // containing 暂无, which the model sends for code 202 or an empty result, gets the
            // empty-content picture instead of the error picture.
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            if (!NetUtil.isNetworkAvailable(PracticeDonateListActivity.this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (errorMsg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(errorMsg);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(errorMsg);
            }
        }
    }

    @Override
    public void showList(List<PracticeDonateBean> donates, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            // A first page replaces the old items, so a refresh never duplicates entries.
            donateList.clear();
        }
        // The cursor advances only on success, so a failed or empty load-more leaves it unchanged
        // and the next attempt asks for the same page again.
        pageNumber++;
        donateList.addAll(donates);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    @Override
    public void initData() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                // Reload and refresh both restart at page 1. The model then reports isLoadMore as
                // false, and the list is cleared when the result arrives.
                pageNumber = 1;
                presenter.loadList(pageNumber + "");
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNumber = 1;
                presenter.loadList(pageNumber + "");
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadList(pageNumber + "");
            }
        });
    }
    @Override
    public void onPause() {
        super.onPause();
        // onResume and onPause bracket the visit for the action log under the same page key.
        ActionLogUtils.getInstance().logPageVisit(PracticeDonateListActivity.this, "practiceDonateList");
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onPageStart(this, "practiceDonateList");
    }
}
