/*
 * Shows the sub-columns of one column as a list of titled cover images and opens a column page
 * when one is tapped. initViews creates the presenter and adapter and starts the first load.
 * initData adds the reload and click listeners and uses both of those objects, so it must run
 * after initViews. Loaded columns are copied into the list the adapter reads, and the loading mask
 * moves between loading, success, empty and error states as the presenter calls back.
 */
package com.elledor.webtv.module_news.news.column;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.commonlib.entity.news.UnionBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 栏目列表页面
 */
public class ColumnNewsListFragment extends BaseFragment
        implements ColumnNewsListContract.ColumnNewsListView {
    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    /**
     * This list is shared with the adapter. It is cleared and refilled in place, never replaced,
     * so the adapter keeps reading the same list.
     */
    private List<UnionBean> items = new ArrayList<>();
    private CommonAdapter<UnionBean> adapter;
    private ColumnNewsListPresenter presenter;
    private String columnId;
    /**
     * 0 selects the first item layout; any other value selects the second.
     */
    private int viewStyle;

    public static ColumnNewsListFragment newInstance(String columnId) {
        ColumnNewsListFragment fragment = new ColumnNewsListFragment();
        fragment.setColumnId(columnId);
        fragment.setViewStyle(0);
        return fragment;
    }

    public static ColumnNewsListFragment newInstanceWithStyle(String columnId, int viewStyle) {
        ColumnNewsListFragment fragment = new ColumnNewsListFragment();
        fragment.setColumnId(columnId);
        fragment.setViewStyle(viewStyle);
        return fragment;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setViewStyle(int viewStyle) {
        this.viewStyle = viewStyle;
    }

    @Override
    public void lazyLoadData() {

    }

    @SuppressLint("InflateParams")
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup rootView,
                                  Bundle savedInstanceState) {
        // Inflates without a parent, so the root element's layout params are not resolved against
        // a container.
        return inflater.inflate(R.layout.news_fragment_column_list, null);
    }

    @Override
    public void initData() {
        // The retry button requests the same column again and shows a loading label; showColumns
        // puts the retry label back after a successful load.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                presenter.loadColumns(columnId);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // position indexes items directly, which matches the rows because the adapter
                // reads the same list.
                bundle.putString("id", "" + items.get(position).getId());
                bundle.putString("cover", items.get(position).getLogo());
                bundle.putString("title", items.get(position).getName());
                RouterManager.navigate("/news/column", bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void initViews() {
        // 初始化loadMask
        loadMask.setStatus(LoadingLayout.Loading);
        // 初始化presenter
        presenter = new ColumnNewsListPresenter(this);
        // 设置列表样式
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // requireNonNull throws if the fragment has no context, which the divider needs.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(Objects.requireNonNull(getContext()), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.news_item_leader_divider)));
        recycleView.addItemDecoration(itemDecoration);
        // For example, viewStyle 0 gives news_item_column_list, and 1 or 2 gives
        // news_item_column_list2.
        int layoutId = viewStyle == 0 ? R.layout.news_item_column_list : R.layout.news_item_column_list2;
        adapter = new CommonAdapter<UnionBean>(getContext(), layoutId, items) {
            @Override
            public void convert(ViewHolder holder, UnionBean bean, int position) {
                holder.setText(R.id.title, bean.getName());
                RoundedImageView coverImg = holder.getView(R.id.cover);
                // Glide is tied to the fragment so each load follows its lifecycle; the default
                // cover shows while loading and when the logo fails.
                Glide.with(ColumnNewsListFragment.this)
                        .load(bean.getLogo())
                        .apply(new RequestOptions()
                        .placeholder(R.drawable.cover_large_default)
                        .error(R.drawable.cover_large_default))
                        .into(coverImg);
            }
        };
        recycleView.setAdapter(adapter);
        // 执行加载逻辑
        presenter.loadColumns(columnId);
    }
    public void onUserVisible() {

    }

    @Override
    public void onUserVisibleResume() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void showRequestError(String message) {
        // Each status method sets the mask's text before switching state, so the new state shows
        // the given message.
        loadMask.setNoNetworkText(message);
        loadMask.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void showParseError(String message) {
        loadMask.setErrorText(message);
        loadMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showEmpty(String message) {
        loadMask.setEmptyText(message);
        loadMask.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void showColumns(List<UnionBean> columns) {
        // Restores the retry label that the reload listener replaced with a loading text.
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // clear then addAll keeps the adapter's list reference, and notifyDataSetChanged redraws
        // every row.
        items.clear();
        items.addAll(columns);
        adapter.notifyDataSetChanged();
    }
}
