/*
 * Shows a paged, pull-to-refresh list of a volunteer's items with point value, creation date and
 * use state, and opens a PracticeScoreShoppingPop for a tapped item whose use state is set or
 * whose exchange button is pressed. initViews creates the presenter, resolves volId, then builds
 * the adapter, which also requests page 1, and attaches the reload, refresh and load-more
 * listeners. Results arrive through showItems or showError. isLoadMore decides whether the list is
 * replaced or extended, and whether errors go to the full-screen loading layout or to a toast.
 * page advances only on success.
 */
package com.elledor.module_practice.score.mine.shopping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.commonlib.entity.civilized.PracticeScoreMyShoppingBean;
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

import razerdp.basepopup.BasePopupWindow;

public class PracticeScoreMyShoppingFragment extends BaseFragment implements PracticeScoreMyShoppingContract.PracticeScoreMyShoppingView {

    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;

    private View rootView;
    /**
     * Next page to request, starting at 1; refresh and reload reset it to 1 and showItems
     * increments it, so after pages 1 and 2 load it holds 3.
     */
    private int page = 1;
    private String volId;
    private CommonAdapter adapter;

    private PracticeScoreMyShoppingPresenter presenter;

    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, never reassigned,
     * so the adapter keeps rendering this same list.
     */
    private List<PracticeScoreMyShoppingBean> items = new ArrayList<>();

    public void setVolId(String volId) {
        this.volId = volId;
    }

    public static PracticeScoreMyShoppingFragment newInstance(String volId) {
        PracticeScoreMyShoppingFragment fragment = new PracticeScoreMyShoppingFragment();
        fragment.setVolId(volId);
        // The Bundle copy is what initViews falls back on when the field is null, as for an
        // instance the system recreates without newInstance.
        Bundle args = new Bundle();
        args.putString("volId", volId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // The presenter must exist before initPage, since initAdapter sends the first request
        // through it.
        presenter = new PracticeScoreMyShoppingPresenter(this);
        if (volId == null && getArguments() != null) {
            volId = getArguments().getString("volId");
        }
        initPage();

    }

    private void initPage() {
        initAdapter();
        setListeners();
    }


    private void setListeners() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View arg0) {
                loadMask.setReloadButtonText("加载中...");
                // A reload from the error mask restarts at page 1, so the model reports the result
                // as not load-more and it replaces the list.
                page = 1;
                presenter.loadItems(volId, page + "");
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadItems(volId, page + "");
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more sends the current page without changing it; page advances only when
                // showItems runs, so a failed page is asked for again next time.
                presenter.loadItems(volId, page + "");
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Positions map straight onto items because the adapter renders that same list.
                if(items.get(position).isUseState()){
                    BasePopupWindow pop = new PracticeScoreShoppingPop(getActivity(),items.get(position));
                    pop.setDismissWhenTouchOutside(true);
                    pop.showPopupWindow();//点击弹出的方法
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initAdapter() {
        // The loading mask stays up until showItems or showError handles the first response.
        loadMask.setStatus(LoadingLayout.Loading);

        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);

        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonAdapter<PracticeScoreMyShoppingBean>(getContext(), R.layout.practice_item_score_my_shopping, items) {
            @Override
            public void convert(ViewHolder holder, PracticeScoreMyShoppingBean bean, int position) {
                TextView state =holder.getView(R.id.state);
                // Both branches set the label's enabled state, its text and the exchange button's
                // visibility, because recycled holders keep values from earlier rows.
                if(bean.isUseState()){
                    state.setEnabled(false);
                    state.setText("已领取");
                    holder.setVisible(R.id.exchange_btn,false);
                }else{
                    state.setEnabled(true);
                    state.setText("未领取");
                    holder.setVisible(R.id.exchange_btn,true);
                }
                    final ImageView cover = holder.getView(R.id.cover);

                    // Glide is tied to this fragment's lifecycle, and the default cover shows both
                    // while loading and on failure.
                    Glide.with(PracticeScoreMyShoppingFragment.this)
                            .load(bean.getItem().getItemPic())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.cover_normal_default)
                                    .error(R.drawable.cover_normal_default))
                            .into(cover);

                holder.setText(R.id.title, bean.getItem().getItemName());
                holder.setText(R.id.score, bean.getPoint()+"");
                holder.setText(R.id.date, DateUtils.formatTime(bean.getCreateTime()));

                holder.setOnClickListener(R.id.exchange_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BasePopupWindow pop = new PracticeScoreShoppingPop(getActivity(),bean);
                        pop.setDismissWhenTouchOutside(true);
                        pop.showPopupWindow();//点击弹出的方法
                    }
                });
            }
        };
        recycleView.setAdapter(adapter);

        // The first page is requested only after the adapter is attached, so the first response
        // has a list to fill.
        presenter.loadItems(volId, page + "");
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.practice_fragment_score_my_shopping, null);
        return rootView;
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

        public void onFirstUserVisible() {

    }

    @Override
    public void showError(String msg, boolean isLoadMore) {
        // Restores the reload button text that onReload switched to the loading text.
        loadMask.setReloadButtonText("点击重试~");

        // Load-more failures keep the list and show only a toast; with no network a fixed network
        // message replaces the server message.
        if (isLoadMore) {
            refresh.finishLoadMore();//结束加载
            if (!NetUtil.isNetworkAvailable(getContext())) {
                showToastByType("网络异常，请检查您的网络！", 4);
            } else {
                showToastByType(msg, 4);
            }
        } else {
            // A first-page failure covers the list with the error mask, and the image is chosen by
            // cause: no network, an empty-result message (one containing the "暂无" marker the model
            // uses), or any other error.
            refresh.finishRefresh();//结束刷新
            loadMask.setStatus(LoadingLayout.Error);

            if (!NetUtil.isNetworkAvailable(getContext())) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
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
    public void showItems(List<PracticeScoreMyShoppingBean> items, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");

        // A first page dismisses the mask and replaces the list; a later page is appended. For
        // example, with 10 items shown after page 1, a load-more of 10 leaves 20 items and page at
        // 3.
        if (isLoadMore) {
            refresh.finishLoadMore();//结束加载
        } else {
            loadMask.setStatus(LoadingLayout.Success);//显示主页面
            refresh.finishRefresh();//结束刷新
            this.items.clear();
        }
        page++;

        this.items.addAll(items);
        // The whole list is redrawn, not just the appended range.
        adapter.notifyDataSetChanged();

    }
}
