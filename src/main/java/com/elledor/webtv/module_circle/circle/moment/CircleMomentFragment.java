/*
 * Shows the circle moment feed: a pull-to-refresh, load-more list of posts rendered by picture,
 * text and video delegates, plus an edit bar for commenting on a post or replying to a comment.
 * User actions go to CircleMomentPresenter, which drives the model and calls the view methods here
 * to update the list, the loading mask and the refresh animations. EventBus events open the
 * comment bar, add local posts, remove posts, change like counts and reload after login. lastId is
 * the paging cursor shared by all loads.
 */
package com.elledor.webtv.module_circle.circle.moment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.inter.HomeActivityInterface;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBar;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBarOnClickListenerImpl;
import com.elledor.webtv.module_circle.R;
import com.elledor.webtv.module_circle.R2;
import com.elledor.webtv.module_circle.circle.home.CircleHomeFragment;
import com.elledor.webtv.module_circle.utils.itemview.ItemPictureView;
import com.elledor.webtv.module_circle.utils.itemview.ItemTextView;
import com.elledor.webtv.module_circle.utils.itemview.ItemVideoView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements BaseActivity.InputListener so the host activity can report the keyboard being shown
 * and hidden; initListeners registers it only when activityInterface is set.
 */
public class CircleMomentFragment extends BaseFragment implements CircleMomentContract.CircleMomentView, BaseActivity.InputListener {
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.editbar)
    public EditBar editbar;
    /**
     * Renders the same list object as the posts field; handlers mutate posts and then call
     * notifyDataSetChanged.
     */
    private MultiItemTypeAdapter adapter;
    private CircleMomentPresenter presenter;

    /**
     * Guards against duplicate comment sends. It is cleared when a send starts and set back after
     * an empty draft, a failed login or login check, and a failed or successful comment.
     */
    private boolean canComment = true;

    /**
     * The shown list: server pages plus locally stored and locally added posts. Item click
     * positions and commentPosition are indexes into it.
     */
    private List<CircleHomeBean> posts;
    /**
     * Last value passed to setUserVisibleHint; the keyboard callbacks act only while it is true.
     */
    private boolean userVisible = false;

    /**
     * Paging cursor sent with each load. Refresh, retry and login reset it to "0", and showPosts
     * sets it to the id of the last received post.
     */
    private String lastId = "0";

    /**
     * Parent fragment whose topics are reloaded on pull-to-refresh; set through newInstance.
     */
    private CircleHomeFragment circleHomeFragment;


    /**
     * Set by a comment event. commentPosition is the index in posts of the commented post.
     * replyPosition is the index of the answered comment in that post's comment list, or negative
     * for a comment on the post itself.
     */
    private int commentPosition, replyPosition;
    /**
     * Captured at send time so onCommentSuccess can build the local comment entry with the
     * submitted text and time.
     */
    private String commentTime, commentContent;
    private CircleHomeBean currentBean;

    private LoadingDialog.Builder loadingDialog;

    /**
     * Callback that reloads hot topics when the user taps retry on the loading mask.
     */
    private RefreshHotTopic refreshHotTopic;

    private View rootView;//缓存Fragment view

    /**
     * Goes through presenter.refresh to the model's refresh, unlike the page loads, which pass uid
     * and lastId.
     */
    private void refreshPosts() {
        presenter.refresh();
    }


    @Override
    public void initViews() {
        // The presenter must exist before initData and the EventBus handlers call loadPosts on it.
        presenter = new CircleMomentPresenter(this);
        // Registered here and unregistered in onDestroy; the @Subscribe methods below receive
        // events only in between.
        BusFactory.getBus().register(this);
        initLayout();
    }

    @Override
    public void initImmersionBar() {

    }

    private void initLayout() {
        // The mask starts in the loading state; the view callbacks switch it to success, error or
        // no-network.
        loadMask.setStatus(LoadingLayout.Loading);
        loadingDialog = new LoadingDialog.Builder(getActivity());
        loadingDialog.setTitle("提交中...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(true);
        posts = new ArrayList<>();
        editbar.setActivity(getActivity());
        editbar.setShareHidden(true);
        editbar.setCollectHidden(true);
        editbar.setCommentNumHidden(true);
        // Load-more is enabled; every result and error callback stops its footer animation.
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setEnableLoadMore(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(),R.drawable.circle_recycleview_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new MultiItemTypeAdapter(getContext(), posts);
        // The adapter picks, for each post, whichever delegate accepts it, so a post shows as a
        // picture, text or video item.
        adapter.addItemViewDelegate(new ItemPictureView(getActivity(), true));
        adapter.addItemViewDelegate(new ItemTextView(getActivity(), true));
        adapter.addItemViewDelegate(new ItemVideoView(getActivity(), true));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Retry from the mask restarts paging at "0" for the current user and also asks the hot topic
     * listener to reload.
     */
    private void onRetry(View v) {
        loadMask.setReloadButtonText("加载中...");
        lastId = "0";
        String uid = CommonUtils.getInstance().getUsername();
        presenter.loadPosts(uid, lastId);
        refreshHotTopic.onTopicRefresh();
    }

    @Override
    public void initData() {
        initListeners();
        loadPosts();
    }

    private void loadPosts() {
        String uid = CommonUtils.getInstance().getUsername();
        presenter.loadPosts(uid, lastId);
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.circle_fragment_circle_moment, null);
        return rootView;
    }

    public static CircleMomentFragment newInstance(CircleHomeFragment circleHomeFragment, HomeActivityInterface homeActivityInterface) {
        CircleMomentFragment fragment = new CircleMomentFragment();
        fragment.setCircleHomeFragment(circleHomeFragment);
        fragment.setActivityInterface(homeActivityInterface);
        return fragment;
    }

    private void initListeners() {
        // Without an activity interface, the fragment gets no keyboard callbacks.
        if (activityInterface != null) {
            activityInterface.addInputListener(this);
        }
        loadMask.setOnReloadListener(v -> onRetry(v));
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the parent's topics as well as restarting the post list
                // at cursor "0".
                circleHomeFragment.loadTopics();
                lastId = "0";
                String uid = CommonUtils.getInstance().getUsername();
                presenter.loadPosts(uid, lastId);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String uid = CommonUtils.getInstance().getUsername();
                // Continues from lastId, the id of the last post already shown.
                presenter.loadPosts(uid, lastId);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Items flagged isLocal are not opened. Other items navigate to /circle/detail
                // with the post id as a string and log the scene change.
                if (!posts.get(position).isLocal) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", posts.get(position).getId() + "");
                    RouterManager.navigate("/circle/detail", bundle);
                    ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "circleDetail");
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        editbar.setEditBarOnClickListener(new EditBarOnClickListenerImpl() {
            @Override
            public void onSendClick() {
                // A tap while a send is in progress is ignored. The login check restores the flag
                // on every path except an actual send, where the comment callbacks restore it.
                if (canComment) {
                    canComment = false;
                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                        @Override
                        public void onLoginState(boolean isLogin) {
                            if (isLogin) {
                                commentContent = editbar.getContent();
                                if (StringUtils.isNotEmpty(commentContent)) {
                                    // An empty reply name means a comment on the post; otherwise
                                    // the username of the comment at replyPosition is sent as the
                                    // repost id.
                                    String replyName = replyPosition < 0 ? "" : currentBean.getPostList().get(replyPosition).getUser().getUsername();
                                    loadingDialog.show();
                                    // The send time is recorded before the request so the locally
                                    // inserted comment shows when it was submitted.
                                    commentTime = DateUtils.getCurrentTime();
                                    presenter.postComment(currentBean.getId() + "", commentContent, replyName);
                                    editbar.clearContent();
                                } else {
                                    Toasty.normal(CircleMomentFragment.this.getContext(), "评论不能为空！").show();
                                    canComment = true;
                                }
                            } else {
                                Toasty.normal(CircleMomentFragment.this.getContext(), "尚未登录或登录已失效！").show();
                                RouterManager.startLogin(CircleMomentFragment.this.getContext(), 0);
                                canComment = true;
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            canComment = true;
                        }
                    });
                }
            }

            @Override
            public void onCommentClick() {
                activityInterface.hideBottomBar();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 1 is RecyclerView.SCROLL_STATE_DRAGGING. Once the user starts dragging the
                // list, an open edit bar is closed and its draft discarded.
                if (1 == newState && editbar.getVisibility() == View.VISIBLE) {
                    editbar.clearContent();
                    editbar.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void showTip(String info) {

    }

    /**
     * Only stops the refresh and load-more animations; the mask and list are left as they are.
     */
    @Override
    public void onRefreshFailed(String error) {
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishRefresh();
        refresh.finishLoadMore();

    }

    @Override
    public void showNetworkError(String error) {
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setNoNetworkText(error);
        loadMask.setStatus(LoadingLayout.No_Network);
    }

    /**
     * Empty results reuse the mask's error state with the empty_content image, while showLoadError
     * uses error_content.
     */
    @Override
    public void showEmpty(String error) {
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setErrorText(error);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorImage(R.drawable.empty_content);
    }

    /**
     * The parameter shadows the field: posts is the received page and this.posts is the adapter's
     * list. A load-more page is appended; any other page replaces the list after local posts are
     * merged in.
     */
    @Override
    public void showPosts(List<CircleHomeBean> posts, boolean loadMore) {
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        // The received page's last id becomes the cursor for the next load-more.
        lastId = "" + posts.get(posts.size() - 1).getId();
        if (loadMore) {
            this.posts.addAll(posts);
        } else {
            this.posts.clear();
            // Posts saved under the Hawk key circle_local go in front of the received page unless
            // a post with the same id came back from the server. Each is inserted at index 0, so
            // they appear in reverse order: local ids 7 and 8 with page [5] give [8, 7, 5], while
            // local 7 with page [7, 5] stays [7, 5].
            if (Hawk.contains("circle_local")) {

                List<CircleHomeBean> localList = Hawk.get("circle_local");
                boolean hadLocal = false;
                for (int i = 0; i < localList.size(); i++) {
                    hadLocal = false;
                    for (int j = 0; j < posts.size(); j++) {
                        if (localList.get(i).getId() == posts.get(j).getId()) {
                            hadLocal = true;
                        }
                    }
                    if (!hadLocal)
                        posts.add(0, localList.get(i));
                }
                this.posts.addAll(posts);
            } else
                this.posts.addAll(posts);
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void showLoadError(String error) {
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setErrorText(error);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorImage(R.drawable.error_content);
    }

    /**
     * Reports the error as a toast and leaves the mask status and the list unchanged.
     */
    @Override
    public void showErrorToast(String error) {
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishRefresh();
        refresh.finishLoadMore();
        Toasty.normal(getContext(), error).show();
    }


    /*****************************
     * 评论回调接口
     ********************************/

    /**
     * 评论失败
     *
     * @param msg
     */
    @Override
    public void onCommentFailed(String msg) {
        loadingDialog.dismiss();
        Toasty.normal(getContext(), msg).show();
        canComment = true;
    }

    /**
     * 评论成功
     *
     * @param level
     */
    @Override
    public void onCommentSuccess(int level, String msg, int coin) {
        Toasty.normal(getContext(), msg).show();
        loadingDialog.dismiss();
        CircleHomeBean.PostList postList;
        String token = CommonUtils.getInstance().getUsername();
        String nickName = CommonUtils.getInstance().getNickName();
        // A zero third argument builds a type 1 entry addressed to the post's author; otherwise it
        // builds a type 2 entry addressed to the author of the comment at replyPosition. Both
        // entries carry the current user's nickname and username.
        if (coin == 0) {
            // 评论楼主
            postList = new CircleHomeBean.PostList(commentTime, level, 1, commentContent, new CircleHomeBean.User(nickName, "", token, false), currentBean.getUser());
        } else {
            // 评论评论
            postList = new CircleHomeBean.PostList(commentTime, level, 2, commentContent, new CircleHomeBean.User(nickName, "", token, false), currentBean.getPostList().get(replyPosition).getUser());
        }
        // The preview keeps at most the newest few comments. For example, with 5 entries, the new
        // one is added at index 0 (6 entries) and the last (oldest) one is removed, giving 5. Lists
        // shorter than 4 just grow.
        if (currentBean.getPostList() == null || currentBean.getPostList().size() < 4) {
            if (currentBean.getPostList() == null) {
                List<CircleHomeBean.PostList> postLists = new ArrayList<>();
                postLists.add(postList);
                currentBean.setPostList(postLists);
            } else {
                currentBean.getPostList().add(0, postList);
            }
        } else {
            currentBean.getPostList().add(0, postList);
            currentBean.getPostList().remove(currentBean.getPostList().size() - 1);
        }
        // The count rises by one even when the preview dropped its oldest entry.
        currentBean.setPostCount(currentBean.getPostCount() + 1);
        posts.set(commentPosition, currentBean);
        adapter.notifyDataSetChanged();
        editbar.clearContent();
        editbar.setVisibility(View.GONE);
        canComment = true;
        // When the refresh flag is "1", the whole feed is also refreshed through the model.
        if (CommonUtils.getInstance().getRefreshFlag().equals("1")) {
            refreshPosts();
        }
    }


    @Override
    public void onCoinReward(CoinBean coin) {
        Toasty.normal(getContext(), "成功评论，获得" + coin.getCoin() + "金币！").show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusFactory.getBus().unregister(this);
        // The listener was added only when activityInterface was set, as in initListeners.
        if (activityInterface != null) {
            activityInterface.removeInputListener(this);
        }
    }

    public HomeActivityInterface activityInterface;


    public void setActivityInterface(HomeActivityInterface activityInterface) {
        this.activityInterface = activityInterface;
    }


    public void setCircleHomeFragment(CircleHomeFragment circleHomeFragment) {
        this.circleHomeFragment = circleHomeFragment;
    }

    @Override
    public void onKeyboardShown() {
        // Only a visible fragment moves focus to its edit field.
        if (userVisible)
            editbar.getEditText().requestFocus();
    }

    @Override
    public void onKeyboardHidden() {
        if (userVisible)
            editbar.getEditText().clearFocus();

    }


    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onUserVisibleResume() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Hiding the tab stops all GSY video playback, and any visibility change closes an open
        // edit bar and clears its draft.
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (!isVisibleToUser) {
            GSYVideoManager.releaseAllVideos();
        }
        // editbar is null until the views are bound, and this method may run before that.
        if (editbar != null && editbar.getVisibility() == View.VISIBLE) {
            editbar.clearContent();
            editbar.setVisibility(View.GONE);
        }
    }


    /**********************************
     * 接收EventBus的事件
     *****************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage message) {
        // After a login event, the list restarts at cursor "0" for the newly current uid.
        if (message != null) {
            lastId = "0";
            String uid = CommonUtils.getInstance().getUsername();
            presenter.loadPosts(uid, lastId);
        }
    }

    /**
     * 获取评论信息
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentMessage(Event.CommentEvent message) {
        if (message != null) {
            // Opens the edit bar for the post in the event and hides the host's bottom bar.
            // message.getCount() is the reply index, where a negative value means a comment on the
            // post.
            activityInterface.hideBottomBar();
            editbar.setVisibility(View.VISIBLE);
            editbar.showEditMode(getActivity());
            currentBean = message.getCircle();
            commentPosition = message.getPosition();
            replyPosition = message.getCount();
            if (replyPosition < 0) {
                editbar.setEditHint("评论");
            } else {
                // The hint shows the target's nickname, while the send path uses its username.
                editbar.setEditHint("回复:" + currentBean.getPostList().get(replyPosition).getUser().getNickName());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backToTop(Event.backToTopEvent message) {
        if (message != null) {
            // Scrolls to the top only for index 1.
            if (message.getIndex() == 1)
                recyclerView.scrollToPosition(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.circleRefresh message) {
        if (message != null && posts != null) {
            for (int i = 0; i < posts.size(); i++) {
                if (posts.get(i).getId() == message.getPosition()) {
                    posts.remove(i);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void circleLocalAdd(Event.circleLocalAdd message) {
        if (message != null) {
            // A new local post goes to the top without touching lastId, so paging still continues
            // from the last server post.
            posts.add(0, message.getCircle());
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Updates the like state of the post with the event's id. Value 1 marks it liked and adds one
     * to the count; any other value unlikes it and subtracts one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void praiseMessage(Event.praiseRefreshEvent message) {
        if (message != null) {
            int topicId = message.getPraiseIndex();

            for (int i = 0; i < posts.size(); i++) {
                if (posts.get(i).getId() == topicId) {
                    if (message.getPraiseValue() == 1) {
                        posts.get(i).setLove(true);
                        posts.get(i).setLoveCount(posts.get(i).getLoveCount() + 1);
                    } else {
                        posts.get(i).setLove(false);
                        posts.get(i).setLoveCount(posts.get(i).getLoveCount() - 1);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Implemented by whoever calls setRefreshHotTopic; onRetry calls it after restarting the post
     * load.
     */
    public interface RefreshHotTopic {
        void onTopicRefresh();
    }

    public void setRefreshHotTopic(RefreshHotTopic refreshHotTopic) {
        this.refreshHotTopic = refreshHotTopic;
    }


}
