/*
 * Lists an activity's comments with load-more paging and lets a logged-in user post one. The
 * fragment is the view: initViews builds the presenter and registers on the event bus.
 * lazyLoadData wires the loading layout, footer and adapter, asks for the first page, and the
 * presenter calls back into the show methods. lastCommentId is the paging cursor: 0 asks for the
 * first page, which replaces the list, while the last shown id asks for the next page, which is
 * appended. A posted comment arrives as a bus event, passes a login check and, on success, reloads
 * the first page.
 */
package com.elledor.module_activities.act.comment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.module_activities.R;
import com.elledor.module_activities.R2;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.glide.GlideCircleTransform;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.act.ActCommentBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentListFragment extends BaseFragment implements CommentListContract.CommentListView {

    @BindView(R2.id.act_comments_list_rec)
    public RecyclerView mCommentsList;
    @BindView(R2.id.act_comment_refresh)
    public SmartRefreshLayout mCommentRefresh;
    @BindView(R2.id.act_comment_loading)
    public LoadingLayout mCommentLoading;
    private int actId;
    private CommonAdapter<ActCommentBean> adapter;
    private List<ActCommentBean> comments = new ArrayList<>();
    private CommentListPresenter presenter;
    // id of the last loaded comment, used as the paging cursor
    private int lastCommentId;
    /**
     * Holds the text of the latest comment handed to the presenter.
     */
    private String pendingComment;

    public static CommentListFragment newInstance(int actId) {
        CommentListFragment fragment = new CommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("actId", actId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Bus registration here is paired with the unregister in onDestroy; without it sendComment
     * never receives events.
     */
    @Override
    public void initViews() {
        actId = getArguments().getInt("actId");
        presenter = new CommentListPresenter(this);
        BusFactory.getBus().register(this);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.act_fragment_comment_list, container, false);
    }

    /**
     * Both footer animations are ended in every case. A failed first page replaces the screen with
     * a retry state, while a failed later page only shows a toast and keeps the loaded list.
     */
    @Override
    public void showLoadError(String message, boolean isFirstPage) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        mCommentRefresh.finishRefresh();
        mCommentRefresh.finishLoadMore();
        if (isFirstPage) {
            mCommentLoading.setErrorText(message);
            mCommentLoading.setReloadButtonText("点击重试");
            mCommentLoading.setErrorImage(R.drawable.error_content);
            mCommentLoading.setStatus(LoadingLayout.Error);
        } else {
            Toasty.normal(getContext(), message).show();
        }
    }

    @Override
    public void lazyLoadData() {
        mCommentLoading.setStatus(LoadingLayout.Loading);
        // Cursor 0 marks the first page; the model sends it as commentId and flags the reply as
        // first page.
        presenter.loadComments(actId, 0);
        mCommentLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mCommentLoading.setStatus(LoadingLayout.Loading);
                presenter.loadComments(actId, 0);
            }
        });
        mCommentRefresh.setEnableLoadMore(true);
        // Pull-to-refresh is off, so only the load-more footer starts requests besides the reload
        // button and the visibility callback.
        mCommentRefresh.setEnableRefresh(false);
        mCommentRefresh.setIgnoredSwitch1(true);
        ClassicsFooter footer = new ClassicsFooter(getContext());
        mCommentRefresh.setRefreshFooter(footer);
        mCommentRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Sends the id of the last shown comment; any non-zero value makes the reply count
                // as a later page and be appended.
                presenter.loadComments(actId, lastCommentId);
            }
        });
        mCommentsList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonAdapter<ActCommentBean>(getContext(), R.layout.act_item_act_comment, comments) {
            @Override
            public void convert(ViewHolder holder, ActCommentBean comment, int position) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // The divider is hidden only on the final row; both branches set it because rows
                // are recycled.
                if (position == comments.size() - 1) {
                    holder.setVisible(R.id.fengexian, false);
                } else {
                    holder.setVisible(R.id.fengexian, true);
                }
                Glide.with(mContext)
                        .load(comment.getCommenterAvatar())
                        .apply(new RequestOptions()
                                .transform(new GlideCircleTransform(mContext))
                                .placeholder(R.drawable.comment_head_default))
                        .into((ImageView) holder.getView(R.id.comment_avatar));
                holder.setText(R.id.comment_user, comment.getCommenterNickName());
                holder.setText(R.id.comment_content, comment.getContent());
                holder.setText(R.id.comment_time, comment.getCommentTime());
            }
        };
        mCommentsList.setAdapter(adapter);
    }

    /**
     * For example, a first page ending with id 57 replaces the list and sets the cursor to 57, so
     * the next load-more asks for commentId 57. Results are taken in the order received.
     */
    @Override
    public void showComments(List<ActCommentBean> newComments, boolean isFirstPage) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        mCommentRefresh.finishRefresh();
        mCommentRefresh.finishLoadMore();
        mCommentLoading.setStatus(LoadingLayout.Success);
        if (isFirstPage) {
            this.comments.clear();
            this.comments.addAll(newComments);
        } else {
            this.comments.addAll(newComments);
        }
        adapter.notifyDataSetChanged();
        // The cursor is read after the merge, so it always tracks the bottom row shown.
        lastCommentId = this.comments.get(this.comments.size() - 1).getId();
    }

    /**
     * Success reloads from cursor 0 so the new comment shows; the message is toasted whether or
     * not it succeeded.
     */
    @Override
    public void showPostResult(boolean isSuccess, String message) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (isSuccess) {
            presenter.loadComments(actId, 0);
        }
        Toasty.normal(getContext(), message).show();
    }

    /**
     * An empty first page shows the empty-state text; an empty later page only stops the footer
     * and keeps the list.
     */
    @Override
    public void showEmpty(boolean isFirstPage) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (isFirstPage) {
            mCommentLoading.setErrorText("暂无评论");
            mCommentLoading.setReloadButtonText("点击刷新");
            mCommentLoading.setErrorImage(R.drawable.error_content);
            mCommentLoading.setStatus(LoadingLayout.Error);
        } else {
            mCommentRefresh.finishRefresh();
            mCommentRefresh.finishLoadMore();
        }
    }

    @Override
    public void showMessage(String message) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        Toasty.normal(getContext(), message).show();
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches a destroyed fragment.
        BusFactory.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * Each return to visibility reloads cursor 0, and because a first page replaces the list,
     * earlier appended pages are dropped.
     */
    @Override
    public void onUserVisibleResume() {
        mCommentLoading.setStatus(LoadingLayout.Loading);
        presenter.loadComments(actId, 0);
    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void initData() {

    }

    public void initListener() {

    }

    /**
     * Delivered on the main thread, so the view and toast calls inside are made there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendComment(Event.ActivityEvent event) {
        CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
            @Override
            public void onLoginState(boolean state) {
                // When logged in, the event's getActivityId value is stored as pendingComment and
                // posted under this fragment's actId; otherwise a toast appears and the login
                // screen opens.
                if (state) {
                    pendingComment=event.getActivityId();
                    presenter.postComment(actId, pendingComment);
                } else {
                    Toasty.normal(getActivity(), "尚未登录或登录已失效").show();
                    RouterManager.toLogin(getActivity(),0);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // Goes through showMessage, so the finishing-activity guard applies here too.
                showMessage(errorMsg);
            }
        });

    }

}
