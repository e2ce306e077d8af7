/*
 * Shows one topic's posts as a paged, refreshable list and lets the user comment on a post or
 * reply to one of its comments. initViews builds the list, refresh layout and loading mask and
 * starts the first load. initData wires reload, pull-to-refresh and load-more so that each calls
 * presenter.joinTopic with topicId and the lastId cursor, and the presenter answers through the
 * view callbacks such as showTopicList. A CommentEvent from the bus stores the target post, its
 * list index and the reply index. The send button then checks login and publishes, and showResult
 * patches the post locally; canComment blocks a second send until one of these paths sets it back.
 */
package com.elledor.webtv.module_circle.circle.party;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.SingleChoiceDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBar;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBarOnClickListenerImpl;
import com.elledor.webtv.module_circle.R;
import com.elledor.webtv.module_circle.R2;
import com.elledor.webtv.module_circle.circle.topicdetail.TopicDetailContract;
import com.elledor.webtv.module_circle.circle.topicdetail.TopicDetailPresenter;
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
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view side of TopicDetailContract, so the presenter created in initViews reports
 * loading results, errors and comment results through the overridden show methods.
 */
public class PartyCircleFragment extends BaseFragment implements TopicDetailContract.TopicDetailView {
    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;

    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.editBar)
    public EditBar editBar;

    private String topicId;
    /**
     * Paging cursor sent with every joinTopic call: "0" asks for the first page, and showTopicList
     * moves it to the id of the last item received.
     */
    private String lastId = "0";
    /**
     * Set to false when a send starts and back to true on empty input, no login, login check
     * failure, showJoinNum or showResult, so taps in between are ignored.
     */
    private boolean canComment = true;

    private TopicDetailPresenter presenter;
    private List<CircleHomeBean> items;
    private CircleHomeBean currentPost;//当前点击的内容
    private EmptyWrapper emptyWrapper;
    private MultiItemTypeAdapter<CircleHomeBean> adapter;
    private String commentContent;
    private String commentTime;
    /**
     * A negative value means a comment on the post itself; otherwise it is an index into
     * currentPost's comment list, naming the comment being replied to.
     */
    private int replyIndex;//回复的那一条
    /**
     * Index in items where showResult writes the updated currentPost back; set together with
     * currentPost by commentMessage.
     */
    private int position;


    /**
     * The topic id is also kept in arguments, so initViews restores it if the system recreates
     * the fragment.
     */
    public static PartyCircleFragment newInstance(String topicId) {
        PartyCircleFragment fragment = new PartyCircleFragment();
        Bundle args = new Bundle();
        args.putString("topicId", topicId);
        fragment.setArguments(args);
        fragment.setTopicId(topicId);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent, so layout params from the container are not applied to the
        // root view.
        return inflater.inflate(R.layout.circle_fragment_party_circle, null);
    }

    @Override
    public void initViews() {
        // Arguments win over the value set through setTopicId, so a recreated fragment still loads
        // the same topic.
        if (getArguments() != null) {
            topicId = getArguments().getString("topicId");
        }
        // The mask stays in the loading state until a callback sets success, error, empty or
        // no-network.
        loadMask.setStatus(LoadingLayout.Loading);
        // Registers the @Subscribe methods below for bus events; onDestroy unregisters, so a
        // destroyed fragment stops receiving them.
        BusFactory.getBus().register(this);
        presenter = new TopicDetailPresenter(this);
        editBar.setShareHidden(true);
        editBar.setCommentNumHidden(true);
        editBar.setCollectHidden(true);
        items = new ArrayList<>();
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(manager);
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.circle_recycleview_divider));
        recycleView.addItemDecoration(divider);
        // The adapter reads items directly, so every change to items must be followed by a notify;
        // the delegates pick picture, text or video layouts per item.
        adapter = new MultiItemTypeAdapter<>(getContext(), items);
        adapter.addItemViewDelegate(new ItemPictureView(getActivity(), true, true));
        adapter.addItemViewDelegate(new ItemTextView(getActivity(), true, true));
        adapter.addItemViewDelegate(new ItemVideoView(getActivity(), true, true));
        // EmptyWrapper shows the empty layout when items is empty, which is why every notify call
        // goes through emptyWrapper rather than adapter.
        emptyWrapper = new EmptyWrapper<>(adapter);
        emptyWrapper.setEmptyView(R.layout.circle_layout_circle_content_emptyview);
        recycleView.setAdapter(emptyWrapper);

        //加载数据
        presenter.joinTopic(topicId, lastId);
    }

    @Override
    public void initData() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retry resets the cursor so the reload fetches the first page and replaces the
                // list.
                loadMask.setReloadButtonText("加载中...");
                lastId = "0";
                presenter.joinTopic(topicId, lastId);
            }

        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting lastId makes the presenter fetch the first page; the presenter's
                // answer then clears and refills items.
                lastId = "0";
                presenter.joinTopic(topicId, lastId);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Continues from the id of the last loaded post, left in lastId by the previous
                // showTopicList.
                presenter.joinTopic(topicId, lastId);
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // Opens the detail screen by the tapped post's id, concatenated to a string.
                bundle.putString("id", items.get(position).getId() + "");
                RouterManager.router("/circle/detail", bundle);
            }


            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        //发表评论
        editBar.setEditBarOnClickListener(new EditBarOnClickListenerImpl() {
            @Override
            public void onSendClick() {
                // Drops repeated taps while a login check or publish is still in progress.
                if (canComment) {
                    canComment = false;
                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                        @Override
                        public void onLoginState(boolean login) {
                            if (login) {
                                commentContent = editBar.getContent();
                                if (StringUtils.isNotEmpty(commentContent)) {
                                    String replyName = "";
                                    // A non-negative replyIndex makes this a reply, so the name of
                                    // the comment's author is sent along; with a negative index
                                    // replyName stays empty and the post itself is commented.
                                    if (replyIndex >= 0) {
                                        replyName = currentPost.getPostList().get(replyIndex).getUser().getUsername();
                                    }
                                    // Time and content are kept in fields because showResult needs
                                    // them later to build the local comment entry without
                                    // reloading the list.
                                    commentTime = DateUtils.getCurrentTime();
                                    presenter.publishReply(currentPost.getId() + "", commentContent, replyName);
                                    editBar.clearContent();
                                } else {
                                    showShortToast("评论不能为空！");
                                    canComment = true;
                                }
                            } else {
                                showShortToast("尚未登录或登录已失效！");
                                RouterManager.routerLogin(getContext(), 0);
                                canComment = true;
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            showShortToast(msg);
                            canComment = true;
                        }
                    });
                }
            }
        });


        //滑动时隐藏输入框
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Starting a drag hides the edit bar and discards any typed draft.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    if (editBar.getVisibility() == View.VISIBLE) {
                        editBar.clearContent();
                        editBar.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    /**
     * Re-enables sending after the presenter reports this result, then shows its message.
     */
    @Override
    public void showJoinNum(String msg) {
        canComment = true;
        showShortToast(msg);
    }


    @Override
    public void showLoadingError(String msg) {
        // Either a refresh or a load-more may be in flight, so both are finished before the error
        // mask is shown.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setErrorText(msg);
    }


    @Override
    public void showTags(CircleHomeBean.TagList data) {

    }

    @Override
    public void showTopicList(List<CircleHomeBean> data, boolean loadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        // An empty or null page leaves lastId unchanged.
        if (data != null && data.size() > 0) {
            lastId = data.get(data.size() - 1).getId() + "";
        }
        if (loadMore) {
            refresh.finishLoadMore();
            items.addAll(data);
        } else {
            // Load-more is allowed only when the first page had at least one post, so an empty
            // topic shows no footer.
            refresh.setEnableLoadMore(data != null && data.size() > 0);
            refresh.finishRefresh();
            items.clear();
            items.addAll(data);
        }
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void showSuccess(String msg) {
        // Only stops the load-more footer; the list is not touched.
        refresh.finishLoadMore();
    }

    @Override
    public void showNotice(String msg) {
        // Shows the error state without finishing refresh or load-more.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showFailure(String msg) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // Failure shows the mask's empty state with the given text.
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setEmptyText(msg);
    }


    @Override
    public void showEmpty(String msg) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // showEmpty shows the mask's no-network state with the given text.
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(msg);
    }


    @Override
    public void showCoinReward(CoinBean coinBean) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void lazyLoadData() {
    }

    @Override
    public void showToast(String msg) {
        // Stops a pending load-more before showing the message.
        refresh.finishLoadMore();
        showShortToast(msg);

    }

    @Override
    public void showResult(int position, String msg, int type) {
        showShortToast(msg);
        String name = CommonUtils.getInstance().getNickName();
        String avatar = CommonUtils.getInstance().getAvatar();
        String userId = CommonUtils.getInstance().getUserId();
        CircleHomeBean.PostList postList;
        if (type == 0) {
            //若是点击评论
            postList = new CircleHomeBean.PostList(commentTime, position, 1, commentContent, new CircleHomeBean.User(name, avatar, userId, false), currentPost.getUser());
        } else {
            //回复
            postList = new CircleHomeBean.PostList(commentTime, position, 2, commentContent, new CircleHomeBean.User(name, avatar, userId, false), currentPost.getPostList().get(replyIndex).getUser());
        }

        // The post keeps a short preview of comments. When the list already has 4 or more, the new
        // entry goes to the front and the last entry is dropped, so the size stays the
        // same. For example, [a,b,c,d] becomes [new,a,b,c].
        if (currentPost.getPostList() != null && currentPost.getPostList().size() >= 4) {
            currentPost.getPostList().add(0, postList);
            currentPost.getPostList().remove(currentPost.getPostList().size() - 1);
        } else if (currentPost.getPostList() == null) {
            List<CircleHomeBean.PostList> list = new ArrayList<>();
            list.add(postList);
            currentPost.setPostList(list);
        } else {
            // With fewer than 4 entries the new one is added at the front and the list grows by
            // one, e.g. [a,b] becomes [new,a,b].
            currentPost.getPostList().add(0, postList);
        }

        // The total count always goes up by one, even when the preview list keeps its size.
        currentPost.setPostCount(currentPost.getPostCount() + 1);

        // Writes the post back at the index received with the CommentEvent, then redraws and
        // closes the edit bar.
        items.set(this.position, currentPost);
        emptyWrapper.notifyDataSetChanged();
        editBar.clearContent();
        editBar.setVisibility(View.GONE);
        // Sending is allowed again only after the local list has been updated.
        canComment = true;
    }

    @OnClick({R2.id.publish_btn})
    public void onClick() {
        new SingleChoiceDialog.Builder(getContext())
                .setTitleWithColor("类型", R.color.global_gray_lv2)
                .addItemArray(new String[]{"图文", "视频"})
                .setItemTextColor(R.color.global_base)
                .setItemClickListener(new SingleChoiceDialog.OnItemClickListener() {
                    @Override
                    public void onItemSelected(String item, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", topicId);
                        switch (position) {
                            case 0:
                                bundle.putInt("type", 5);
                                break;
                            case 1:
                                bundle.putInt("type", 6);
                                break;
                        }
                        RouterManager.router("/circle/add", bundle);
                    }
                }).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus registered in initViews and releases any playing videos.
        BusFactory.getBus().unregister(this);
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onPause() {
        // Ends page tracking under the same page name used in onResume, so both analytics services
        // and the action log can pair start and end. Video playback is paused too.
        super.onPause();
        StatService.onPause(getActivity());
        StatService.onPageEnd(getContext(), "圈子话题");
        MobclickAgent.onPageEnd("圈子话题");
        MobclickAgent.onPause(getContext());
        GSYVideoManager.onPause();
        ActionLogUtils.getInstance().logPageVisit(getActivity(), "circleTopic");
    }

    @Override
    public void onUserVisibleResume() {
        GSYVideoManager.onResume();
    }

    @Override
    public void onUserInvisible() {
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(getActivity());
        StatService.onPageStart(getContext(), "圈子话题");
        MobclickAgent.onPageStart("圈子话题");
        MobclickAgent.onResume(getContext());
        GSYVideoManager.onResume();
        ActionLogUtils.getInstance().onPageStart(getActivity(), "circleTopic");
    }

    /**
     * Sets topicId directly, but initViews overwrites it from the arguments when they exist.
     */
    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage message) {
        if (message != null) {
            presenter.loadTags(topicId);
        }
    }

    //点赞
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void praiseMessage(Event.praiseRefreshEvent event) {
        if (event != null) {
            int postId = event.getPraiseIndex();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getId() == postId) {
                    if (event.getPraiseValue() == 1) {
                        items.get(i).setLove(true);
                        items.get(i).setLoveCount(items.get(i).getLoveCount() + 1);
                    } else {
                        items.get(i).setLove(false);
                        items.get(i).setLoveCount(items.get(i).getLoveCount() - 1);
                    }
                }
            }
            emptyWrapper.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.circleRefresh message) {
        if (message != null && items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getId() == message.getPosition()) {
                    items.remove(i);
                    emptyWrapper.notifyDataSetChanged();
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentMessage(Event.CommentEvent message) {
        if (message != null) {
            currentPost = message.getCircle();
            position = message.getPosition();
            replyIndex = message.getCount();
            editBar.setVisibility(View.VISIBLE);
            editBar.showEditMode(getActivity());
            if (replyIndex < 0) {
                editBar.setEditHint("评论");
            } else {
                editBar.setEditHint("回复:" + currentPost.getPostList().get(replyIndex).getUser().getNickName());
            }
        }
    }
}
