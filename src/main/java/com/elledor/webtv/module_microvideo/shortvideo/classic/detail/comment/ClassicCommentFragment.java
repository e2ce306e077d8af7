/*
 * Shows a paged list of question-and-answer comments for one proId, with pull to refresh, load
 * more and a loading mask for the loading, error and empty states. initViews builds the presenter
 * and the adapter and requests page 1. initData wires the reload, refresh and load-more listeners,
 * which call the presenter with the current page. Results come back through showComments, which
 * replaces or appends to the shared comments list and advances page. Failures come back through
 * showError, which uses either the mask or a toast, depending on whether the request was a
 * load-more.
 */
package com.elledor.webtv.module_microvideo.shortvideo.classic.detail.comment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.commonlib.entity.microvideo.ClassicCommentBean;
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
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ClassicCommentFragment extends BaseFragment implements ClassicCommentContract.ClassicCommentView {
    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    private View rootView;
    private String proId;
    private List<ClassicCommentBean> comments = new ArrayList<>();
    private CommonAdapter<ClassicCommentBean> adapter;
    private String itemTitle;
    /**
     * Next page to request, starting at 1. It moves forward only after a successful showComments,
     * so a failed load-more retries the same page.
     */
    private int page = 1;
    private ClassicCommentPresenter presenter;

    /**
     * The proId goes both into the arguments Bundle and straight into the field, so a fragment
     * rebuilt from its arguments alone can still recover it in initViews.
     */
    public static ClassicCommentFragment newInstance(String title, String proId) {
        ClassicCommentFragment fragment = new ClassicCommentFragment();
        Bundle args = new Bundle();
        args.putString("proId", proId);
        fragment.setArguments(args);
        fragment.setProId(proId);
        fragment.setItemTitle(title);
        return fragment;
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

    @Override
    public void initViews() {
        // A null proId here means the setter was not called on this instance, so the value is read
        // back from the arguments stored by newInstance.
        if (proId == null && getArguments() != null) {
            proId = getArguments().getString("proId");
        }
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new ClassicCommentPresenter(this);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // setEnableLoadMore(true) is called on the refresh layout.
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter holds the same comments list that showComments clears and fills, so calling
        // notifyDataSetChanged there is enough to redraw.
        adapter = new CommonAdapter<ClassicCommentBean>(getContext(), R.layout.micro_item_classic_comment, comments) {
            @Override
            public void convert(ViewHolder holder, ClassicCommentBean bean, int position) {
                holder.setText(R.id.ask_name, bean.getUserName());
                holder.setText(R.id.ask_date, DateUtils.formatDate(bean.getCreateTime()));
                holder.setText(R.id.question, bean.getQuestion());
                // The answer, its date and the tips label are shown only when an answer with a
                // creation time exists. Each branch sets all three, because a recycled holder may
                // still carry the other state.
                if (bean.getAnswer()!=null&&bean.getAnswer().getCreateTime()!=null) {
                    holder.setVisible(R.id.answer,true);
                    holder.setVisible(R.id.answer_date,true);
                    holder.setVisible(R.id.tips,true);
                    holder.setText(R.id.answer_date, DateUtils.formatDate(bean.getAnswer().getCreateTime()));
                    holder.setText(R.id.answer, bean.getAnswer().getAnswer());
                } else {
                    holder.setVisible(R.id.tips,false);
                    holder.setVisible(R.id.answer,false);
                    holder.setVisible(R.id.answer_date,false);
                }
            }
        };
        recycleView.setAdapter(adapter);
        // Since page starts at 1, the first request is for page 1. The mask stays in Loading until
        // showComments or showError changes it.
        presenter.loadComments(proId, page + "");
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is cached, so a later call returns the same view and ButterKnife binds
        // only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.micro_fragment_classic_comment, null);
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void initData() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retrying from the error mask restarts at page 1. The model then treats the
                // result as a first page, so it replaces the list.
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                presenter.loadComments(proId, page + "");
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull to refresh resets to page 1, so the model flags the result as not load-more
                // and showComments clears the list before filling it.
                page = 1;
                presenter.loadComments(proId, page + "");
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Sends the current page, which is already one past the last page shown: after
                // page 1 has loaded, page is 2.
                presenter.loadComments(proId, page + "");
            }
        });
    }

    public void setProId(String proId){
            this.proId=proId;
    }


    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    @Override
    public void showError(String msg, boolean isAdd) {
        loadMask.setReloadButtonText("点击重试~");
        // isAdd true means a later page failed. The footer is closed and the list kept, with a
        // toast only when there is no network, so an empty later page ends quietly.
        if (isAdd) {
            refresh.finishLoadMore();
            if (!NetUtil.isNetworkAvailable(getContext())) {
                showToastByType("网络异常，请检查您的网络！", 4);
            }
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            if (!NetUtil.isNetworkAvailable(getContext())) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                // The model sends a message containing 暂无 for both an empty result and error code
                // 202, so this branch shows the empty-content image instead of the error image.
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
    public void showComments(List<ClassicCommentBean> comments, boolean isloadmore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // A first-page result replaces the list, while a later page is appended to what is already
        // shown.
        if (isloadmore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            this.comments.clear();
        }
        // page advances on each success, so after pages 1 and 2 have loaded it reads 3 for the
        // next load-more.
        page++;
        this.comments.addAll(comments);
        adapter.notifyDataSetChanged();
    }
}
