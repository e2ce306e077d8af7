/*
 * Shows the users who signed up with the current user's invite code as a paged list with
 * pull-to-refresh and a count header. lazyLoadData builds the header, the adapter and the refresh
 * listeners, then sends the first request. requestFriendList sends the invite code and the current
 * page, and its callback goes through the static showFriends and showFailure wrappers into the
 * instance methods that update the shared list, the page counter, the loading mask and the refresh
 * layout. Refresh and retry reset page to 1 before requesting, and load-more reuses the current
 * page.
 */
package com.elledor.webtv.module_user.share;

import android.os.Bundle;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.SpanUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.glide.GlideCircleTransform;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.user.ShareFriendListBean;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.R2;
import com.elledor.webtv.module_user.common.UserUrl;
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

/**
 * 我的好友列表
 */
public class FriendListFragment extends BaseFragment {
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;

    @BindView(R2.id.load_mask)
    public LoadingLayout mLoadingLayout;

    @BindView(R2.id.friendNum)
    public TextView friendNum;
    /**
     * Next page to request, counting from 1. It advances only in showFriends after a non-empty
     * page, so a failed or empty load-more leaves it unchanged and the next load-more asks for the
     * same page. Example: pages 1 and 2 load with users, so page is now 3; a refresh sets it back
     * to 1.
     */
    private int page = 1;
    /**
     * Rows shown by friendAdapter. The adapter is given this same list, so it is cleared and
     * appended in place rather than replaced.
     */
    private ArrayList<UserInfoBean> friendList;
    private CommonAdapter<UserInfoBean> friendAdapter;

    @Override
    public void initViews() {
        // lazyLoadData passes this list to the adapter, so it must exist before that runs.
        friendList = new ArrayList<>();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.login_fragment_friend_list, container, false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void lazyLoadData() {
        // Placeholder header with a count of 0. showFriends rebuilds it with the server count, but
        // only when a page has users.
        SpanUtils spanUtils = new SpanUtils(getContext());
        spanUtils.append("你已经邀请了")
                .append("0")
                .setSpans(new TextAppearanceSpan(getActivity(), R.style.login_friend_list))
                .append("位好友");//数值单独设置样式
        friendNum.setText(spanUtils.create());

        //加载中
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // Each row shows the modified time, the nickname, the username passed through maskPhone,
        // and the logo as a circular image with the default head drawable as placeholder.
        recyclerView.setAdapter(friendAdapter = new CommonAdapter<UserInfoBean>(
                getContext(),
                R.layout.login_share_friendlist_layout, friendList) {
            @Override
            public void convert(ViewHolder holder, UserInfoBean bean, int position) {
                holder.setText(R.id.time, bean.getGmtModified());
                holder.setText(R.id.name, bean.getNickName());
                holder.setText(R.id.phone, StringUtils.maskPhone(bean.getUsername()));
                //头像
                ImageView avatar = (ImageView) holder.getView(R.id.img);
                Glide.with(FriendListFragment.this.getActivity())
                        .load(bean.getLogo())
                        .apply(new RequestOptions()
                                .centerCrop()
                                .error(R.drawable.comment_head_default)
                                .transform(new GlideCircleTransform(FriendListFragment.this.getContext())))
                        .into(avatar);
            }
        });

        refresh.setEnableLoadMore(true);
        refresh.setEnableRefresh(true);
        refresh.setIgnoredSwitch1(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // A pull-down goes to onRefresh, which starts again from page 1. The listener on the next
        // line goes to onLoadMore, and the mask's reload button goes to onRetry.
        refresh.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refresh.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        mLoadingLayout.setOnReloadListener(view -> onRetry(view));

        requestFriendList();
    }

    /**
     * Stops the layout's refresh and load-more state, then reports the failure. page still holds
     * the page that failed, so page 1 means nothing is on screen yet and the error mask is shown.
     * A later page keeps the rows already loaded and only passes errorTip to Toasty.
     */
    private void showError(String errorTip) {
        // The network callback can arrive after the host activity is gone or finishing. Returning
        // here keeps it from touching the views.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        refresh.finishRefresh();
        refresh.finishLoadMore();

        //判断是完全失败还是部分失败，加载下一页失败只需要提示，不需要切换状态
        if (page == 1) {
            mLoadingLayout.setErrorText(errorTip);
            mLoadingLayout.setErrorImage(R.drawable.error_content);
            //错误
            mLoadingLayout.setStatus(LoadingLayout.Error);
        } else {
            Toasty.normal(getContext(), errorTip).show();
        }
    }

    /**
     * Asks the invited-user endpoint for one page of users who used this account's invite code.
     * This method does not change page; showFriends advances it on success.
     */
    private void requestFriendList() {
        String inviteCode = CommonUtils.getInstance().getCode();
        EasyHttp.get(UserUrl.invitedUserListUrl)
                .params("inviteCode", inviteCode)
                .params("page",String.valueOf(page))
                .execute(new SimpleCallBack<ShareFriendListBean>() {
                    @Override
                    public void onError(ApiException e) {
                        FriendListFragment.showFailure(FriendListFragment.this, "获取数据失败");
                    }

                    @Override
                    public void onSuccess(ShareFriendListBean result) {
                        FriendListFragment.showFriends(FriendListFragment.this, result);
                    }
                });
    }

    /**
     * Going back to page 1 makes the next successful response replace friendList instead of adding
     * to it.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        requestFriendList();
        refresh.setEnableLoadMore(true);
    }

    /**
     * page already points past the last page that loaded, so no change is needed here.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        requestFriendList();
    }

    /**
     * Called from the error mask. It restarts from page 1 and puts the mask back into its loading
     * state while the request runs.
     */
    private void onRetry(View view) {
        page = 1;
        requestFriendList();
        //加载中
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        refresh.setEnableLoadMore(true);
    }

    public static FriendListFragment newInstance() {
        FriendListFragment fragment = new FriendListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Applies one page of results. A null response or an empty list on page 1 shows the empty
     * mask. An empty list on a later page keeps the rows and reports that there is no more. A
     * non-empty page rebuilds the header from the response's count, not from the page size. It
     * replaces the rows on page 1, appends them on later pages, then increments page. Example:
     * page is 2 and the response holds 10 users with count 25, so 10 rows are appended, the header
     * reads 25 and page becomes 3.
     */
    private void showFriends(ShareFriendListBean bean) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        refresh.finishRefresh();
        refresh.finishLoadMore();
        //成功
        mLoadingLayout.setStatus(LoadingLayout.Success);

        if (bean == null) {
            if (page == 1) {
                mLoadingLayout.setEmptyText("暂无内容");
                mLoadingLayout.setEmptyImage(R.drawable.empty_comment);
                //无内容
                mLoadingLayout.setStatus(LoadingLayout.Empty);
            }
            return;
        }

        List<UserInfoBean> newsList = bean.getUserList();

        if (newsList != null && newsList.size() != 0) {
            SpanUtils spanUtils = new SpanUtils(getContext());
            spanUtils.append("你已经邀请了")
                    .append(String.valueOf(bean.getCount()))
                    .setSpans(new TextAppearanceSpan(getActivity(), R.style.login_friend_list))
                    .append("位好友");//数值单独设置样式
            friendNum.setText(spanUtils.create());
            if (page == 1) {
                friendList.clear();
            }
            friendList.addAll(newsList);
            friendAdapter.notifyDataSetChanged();
            Toasty.normal(getContext(), "加载成功！").show();
            page++;
        } else {
            if (page == 1) {
                mLoadingLayout.setEmptyText("暂无内容");
                mLoadingLayout.setEmptyImage(R.drawable.empty_comment);
                //无内容
                mLoadingLayout.setStatus(LoadingLayout.Empty);
            } else {
                refresh.setEnableLoadMore(false);
                Toasty.normal(getContext(), "没有更多啦！").show();
            }

        }
    }

    /**
     * Static entry points used by the anonymous callback in requestFriendList. Each one forwards
     * to the instance method of the given fragment.
     */
    public static void showFailure(FriendListFragment fragment,String errorTip){
        fragment.showError(errorTip);
    }

    public static void showFriends(FriendListFragment fragment,ShareFriendListBean bean){
        fragment.showFriends(bean);
    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onUserVisibleResume() {

    }
}
