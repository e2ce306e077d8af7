/*
 * Lists brands page by page in a RecyclerView under pull-to-refresh and load-more, and opens a
 * brand's detail screen on tap. Requests go through PracticeBrandPresenter, which calls back
 * onDataLoaded or onLoadFailed; pageNumber is the next page to ask for, reset to 1 on refresh or
 * reload and raised by one after each success. A LoadingLayout covers the list while the first
 * page loads and shows an error or empty state when it fails.
 */
package com.elledor.module_practice.brand;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeBrandBean;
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

@Route(path = "/practice/practice_brand_list")
public class PracticeBrandListActivity extends BaseActivity implements PracticeBrandContract.PracticeBrandView {
    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.title)
    public TextView mTitle;
    /**
     * Next page to request; it is sent as a string, and the model treats "1" as a fresh load and
     * any other value as load-more.
     */
    private int pageNumber = 1;
    private PracticeBrandPresenter presenter;
    /**
     * The adapter is built over this list, and the code only edits it in place, each time followed
     * by notifyDataSetChanged.
     */
    private List<PracticeBrandBean> brandList = new ArrayList<>();
    private CommonAdapter<PracticeBrandBean> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_brand_list;
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new PracticeBrandPresenter(this);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        Intent intent = this.getIntent();
        String title = intent.getStringExtra("title");
        // Falls back to a default heading when the title extra is missing or empty.
        mTitle.setText(StringUtils.isNotEmpty(title) ? title : "品牌志愿");
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter = new CommonAdapter<PracticeBrandBean>(this, R.layout.practice_item_brand_list, brandList) {
            @Override
            public void convert(ViewHolder viewHolder, PracticeBrandBean bean, int position) {
                viewHolder.setText(R.id.title, bean.getBrandName());
                RoundedImageView cover = (RoundedImageView) viewHolder.getView(R.id.cover);
                // The default cover serves as the placeholder while loading and as the image when
                // the logo fails.
                Glide.with(PracticeBrandListActivity.this).load(bean.getLogo()).apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default)).into(cover);
            }
        });
        // First load; the mask stays in its loading state until a callback arrives.
        presenter.loadBrands(pageNumber + "");
    }

    @Override
    public void onLoadFailed(String errormsg, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            if (!NetUtil.isNetworkAvailable(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                if (errormsg.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(errormsg);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(errormsg);
                }
            }
        }
    }

    @Override
    public void onDataLoaded(List<PracticeBrandBean> data, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // Counts from the page just received: after page 1 succeeds pageNumber is 2, so the next
        // load-more asks for "2".
        pageNumber++;
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            // A fresh load replaces the list; a load-more appends to it.
            brandList.clear();
        }
        brandList.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void configImmersionBar(ImmersionBar bar) {
        initImmersionBar();
    }

    @Override
    public void initData() {
        loadMask.setOnReloadListener(view -> reloadData(view));
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh restarts at page 1; the reload button label is set back in either
                // callback.
                loadMask.setReloadButtonText("加载中...");
                pageNumber = 1;
                presenter.loadBrands(pageNumber + "");
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Paging has no upper bound: it goes on until the server returns an empty list,
                // which arrives as a failure with isLoadMore true and just closes the footer.
                presenter.loadBrands(pageNumber + "");
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("title", brandList.get(position).getBrandName());
                // The info field goes to the detail screen as the HTML it displays.
                bundle.putString("detail", brandList.get(position).getInfo());
                RouterManager.navigate("/practice/practice_brand_detail", bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Same as a pull refresh, but started from the error mask's reload button.
     */
    private void reloadData(View v) {
        loadMask.setReloadButtonText("加载中...");
        pageNumber = 1;
        presenter.loadBrands(pageNumber + "");
    }

    @OnClick(R2.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause and onResume report this screen under "practiceBrandList".
        ActionLogUtils.getInstance().logPageVisit(this, "practiceBrandList");
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onPageStart(this, "practiceBrandList");
    }
}
