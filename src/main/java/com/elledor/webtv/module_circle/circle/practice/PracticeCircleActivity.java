/*
 * Shows a paged feed of posts for one circle, loaded through TopicDetailPresenter, and lets the
 * user comment on a post or reply to it through the EditBar. initViews builds the list and asks
 * for the first page with lastId "0". showTopicList then either replaces or appends items, and it
 * records the last item's id as the cursor for the next load-more. Comment requests arrive as bus
 * events that store the target post and reply index; onSendClick publishes the text, and
 * showResult inserts the new comment into that post's local preview. Other bus events remove posts
 * or change praise counts in dataList, and commentEnabled blocks repeat sends until a result,
 * failure or validation branch sets it back to true.
 */
package com.elledor.webtv.module_circle.circle.practice;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mobstat.StatService;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.SingleChoiceDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.AndroidBug5497Workaround;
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

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Opened through this router path; callers pass the circle's display title as the "title" extra
 * and its id as the "id" extra, both read in initViews.
 */
@Route(path = "/circle/pra_circle")
public class PracticeCircleActivity extends BaseActivity implements TopicDetailContract.TopicDetailView {
    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.editbar)
    public EditBar editbar;
    /**
     * Created directly in initViews and held here, since createPresenter returns null.
     */
    private TopicDetailPresenter presenter;//话题详情
    private String circleId;
    /**
     * Paging cursor: "0" requests the first page, and after each non-empty page it holds the id of
     * that page's last item.
     */
    private String lastId = "0";
    /**
     * Backing list shared with the adapter; it is changed in place and the wrapper is then
     * notified, so the adapter always reads this same instance.
     */
    private List<CircleHomeBean> dataList;
    /**
     * Wraps the item adapter and shows the empty layout when dataList has no items; it is the
     * adapter set on the RecyclerView, so change notifications go to it.
     */
    private EmptyWrapper wrapperAdapter;
    private MultiItemTypeAdapter<CircleHomeBean> adapter;//圈子适配器
    /**
     * Index into circleHome's post list of the post being replied to; a negative value means a
     * comment on the post itself.
     */
    private int replyPosition;
    /**
     * Post the editor currently targets, taken from the last CommentEvent and used again when the
     * send result arrives.
     */
    private CircleHomeBean circleHome;
    /**
     * Text and time are captured at send so that showResult can build the local post with the same
     * values.
     */
    private String commentContent;
    private String commentTime;
    /**
     * Cleared when a send starts and set back to true by every branch that ends without
     * publishing, and by showResult or showJoinNum after publishing.
     */
    private boolean commentEnabled = true;

    @Override
    public int getLayoutId() {
        return R.layout.circle_activity_practice_circle;
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // No base-class presenter is used; the activity drives TopicDetailPresenter through its
        // own field.
        return null;
    }

    @Override
    public void initViews() {
        loadMask.setStatus(LoadingLayout.Loading);
        AndroidBug5497Workaround.install(findViewById(android.R.id.content));
        // Needed for the @Subscribe handlers below to receive events; it is balanced by unregister
        // in onDestroy.
        BusFactory.getBus().register(this);
        presenter = new TopicDetailPresenter(this);
        String name = getIntent().getStringExtra("title");
        circleId = getIntent().getStringExtra("id");
        title.setText(name);
        // Share, comment count and collect are hidden, so the bar is used here only as a comment
        // input.
        editbar.setShareHidden(true);
        editbar.setCommentNumHidden(true);
        editbar.setCollectHidden(true);
        //初始化列表
        dataList = new ArrayList<>();
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recycleView.setLayoutManager(manager);
        //设置分隔线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.circle_recycleview_divider));
        recycleView.addItemDecoration(itemDecoration);

        // The adapter reads dataList directly, and the three delegates each pick the item layout
        // for a picture, text or video post.
        adapter = new MultiItemTypeAdapter<>(this, dataList);
        adapter.addItemViewDelegate(new ItemPictureView(this, true));
        adapter.addItemViewDelegate(new ItemTextView(this, true));
        adapter.addItemViewDelegate(new ItemVideoView(this, true));
        wrapperAdapter = new EmptyWrapper<>(adapter);
        wrapperAdapter.setEmptyView(R.layout.circle_layout_circle_content_emptyview);
        recycleView.setAdapter(wrapperAdapter);
        // First page request, with lastId still at "0".
        presenter.joinTopic(circleId, lastId);
    }

    //回复对话框回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentMessage(Event.CommentEvent commentEvent) {
        if (commentEvent != null) {
            circleHome = commentEvent.getCircle();
            replyPosition = commentEvent.getCount();
            editbar.setVisibility(View.VISIBLE);
            editbar.showEditMode(this);
            // A negative count gives a plain comment hint; otherwise the hint names the author of
            // the post at that index, which must exist in circleHome's post list.
            if (replyPosition < 0) {
                editbar.setEditHint("评论");
            } else {
                editbar.setEditHint("回复:" + circleHome.getPostList().get(replyPosition).getUser().getNickName());
            }
        }
    }

    //评论成功，将新评论插入本地列表
    @Override
    public void showResult(int commentId, String message, int type) {
        Toasty.normal(this, message).show();
        String userName = CommonUtils.getInstance().getUserName();
        String avatar = CommonUtils.getInstance().getAvatar();
        String nickName = CommonUtils.getInstance().getNickName();
        CircleHomeBean.PostList post;
        // Type 0 builds a top-level comment (kind 1) addressed to the post's author; any other
        // type builds a reply (kind 2) to the author of the post at replyPosition.
        if (type == 0) {
            post = new CircleHomeBean.PostList(commentTime, commentId, 1, commentContent,
                    new CircleHomeBean.User(nickName, avatar, userName, false), circleHome.getUser());
        } else {
            // replyPosition must still index the same post as when the comment event arrived.
            post = new CircleHomeBean.PostList(commentTime, commentId, 2, commentContent,
                    new CircleHomeBean.User(nickName, avatar, userName, false),
                    circleHome.getPostList().get(replyPosition).getUser());
        }
        // Keeps the inline preview short by putting the new post at the front and trimming the
        // oldest posts from the end so that at most 4 remain.
        if (circleHome.getPostList() != null && circleHome.getPostList().size() >= 4) {
            // Example: with 4 posts, inserting makes 5, and the loop removes one from the end,
            // leaving 4 with the new post first.
            circleHome.getPostList().add(0, post);
            while (circleHome.getPostList().size() > 4) {
                circleHome.getPostList().remove(circleHome.getPostList().size() - 1);
            }
        } else if (circleHome.getPostList() == null) {
            List<CircleHomeBean.PostList> postList = new ArrayList<>();
            postList.add(post);
            circleHome.setPostList(postList);
        } else {
            // With fewer than 4 posts the new one is only prepended; for example, 2 posts become
            // 3.
            circleHome.getPostList().add(0, post);
        }
        // The count rises even when the preview was trimmed, so it can exceed the number of posts
        // shown.
        circleHome.setPostCount(circleHome.getPostCount() + 1);
        // The item is looked up by id, since the list may have been refreshed or trimmed after
        // the comment event.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getId() == circleHome.getId()) {
                dataList.set(i, circleHome);
            }
        }
        // One full refresh covers both the changed post and the preview.
        wrapperAdapter.notifyDataSetChanged();
        editbar.clearContent();
        // The editor is hidden and emptied, and sending is enabled again for the next comment.
        editbar.setVisibility(View.GONE);
        commentEnabled = true;
        // When the stored comment status is "1", the detail is also reloaded through
        // presenter.loadDetail.
        if (CommonUtils.getInstance().getCommentStatus().equals("1")) {
            reloadTopicDetail();
        }
    }

    @Override
    public void showTopicList(List<CircleHomeBean> circleT, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        // The cursor moves only on a non-empty page, so an empty load-more keeps the previous
        // cursor.
        if (circleT != null && circleT.size() > 0) {
            lastId = circleT.get(circleT.size() - 1).getId() + "";
        }
        // A load-more page is appended to the end of the current items.
        if (isLoadMore) {//加载更多
            refresh.finishLoadMore();
            dataList.addAll(circleT);
        } else {//刷新数据，置空列表所有数据
            // On a refresh, load-more stays enabled only if the first page had items.
            if (circleT != null && circleT.size() > 0) {
                refresh.setEnableLoadMore(true);
            } else {
                refresh.setEnableLoadMore(false);
            }
            refresh.finishRefresh();
            // A refresh replaces every current item with the new page.
            dataList.clear();
            dataList.addAll(circleT);
        }
        wrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showToast(String message) {
        // Ends a pending load-more spinner so that the footer does not stay stuck when a message
        // comes back instead of data.
        refresh.finishLoadMore();
        Toasty.normal(this, message).show();
    }

    @Override
    public void showJoinNum(String message) {
        Toasty.normal(this, message).show();
        // Sending is enabled again here as well as in showResult.
        commentEnabled = true;
    }

    @Override
    public void showTags(CircleHomeBean.TagList tagList) {

    }

    @Override
    public void showLoadingError(String error) {
        // Both spinners are stopped before the mask switches to its error state with the given
        // text.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setErrorText(error);
    }

    @Override
    public void showCoinReward(CoinBean coin) {
        Toasty.normal(this, "成功评论，获得" + coin.getCoin() + "金币！").show();
    }

    private void reloadTopicDetail() {
        // Called only from showResult, when the comment status is "1".
        presenter.loadDetail();
    }

    @Override
    public void showEmpty(String error) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // An empty result is shown through the mask's no-network state, using the given text.
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(error);
    }

    @Override
    public void showNotice(String notice) {
        // Unlike the other error paths, this one leaves the refresh and load-more spinners as they
        // are.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(notice);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showFailure(String error) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // A failure is shown through the mask's empty state, using the given text.
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setEmptyText(error);
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        initImmersionBar();
    }

    @Override
    public void initData() {
        //加载重试
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                lastId = "0";
                presenter.joinTopic(circleId, lastId);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh also restarts from "0"; showTopicList then clears and refills
                // dataList.
                lastId = "0";
                presenter.joinTopic(circleId, lastId);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more sends the id of the last item received, as stored by showTopicList.
                presenter.joinTopic(circleId, lastId);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The position comes from the inner adapter and indexes dataList directly; the
                // item id is passed as a string to the detail screen.
                bundle.putString("id", dataList.get(position).getId() + "");
                RouterManager.router("/circle/detail", bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unhandled.
                return false;
            }

        });

        editbar.setEditBarOnClickListener(new EditBarOnClickListenerImpl() {

            @Override
            public void onSendClick() {//评论
                //防止频繁点击
                if (commentEnabled) {
                    // The flag is cleared before the asynchronous login check, so taps made while
                    // the check is pending are ignored.
                    commentEnabled = false;
                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                        @Override
                        public void onLoginState(boolean isLogin) {
                            if (isLogin) {
                                // The text is read only after login is confirmed, and it is saved
                                // for showResult.
                                commentContent = editbar.getContent();
                                if (StringUtils.isNotEmpty(commentContent)) {
                                    //判断问题还是回复
                                    String targetName = "";
                                    // A negative value means no reply target.
                                    if (replyPosition >= 0) {
                                        // The reply target is sent by username, while the hint
                                        // showed the nickname.
                                        targetName = circleHome.getPostList().get(replyPosition).getUser().getUsername();
                                    }
                                    // The send time is captured here so that the local preview
                                    // post carries it.
                                    commentTime = DateUtils.getCurrentTime();
                                    // The post id is sent as a string along with the text and the
                                    // reply target, which is empty for a top-level comment.
                                    presenter.publishReply(circleHome.getId() + "", commentContent, targetName);
                                    editbar.clearContent();
                                } else {
                                    Toasty.normal(PracticeCircleActivity.this, "评论不能为空！").show();
                                    commentEnabled = true;
                                }
                            } else {
                                Toasty.normal(PracticeCircleActivity.this, "尚未登录或登录已失效！").show();
                                // Without a login, the login screen is opened and sending is
                                // enabled again.
                                RouterManager.routerLogin(PracticeCircleActivity.this, 0);
                                commentEnabled = true;
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            Toasty.normal(PracticeCircleActivity.this, error).show();
                            // A failed login check also enables sending again, so the user can
                            // retry.
                            commentEnabled = true;
                        }
                    });
                }
            }
        });

        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Starting a drag hides a visible editor and throws away its draft.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {//键盘消失
                    if (editbar.getVisibility() == View.VISIBLE) {
                        editbar.clearContent();
                        editbar.setVisibility(View.GONE);
                    }
                }
            }

        });
    }

    @Override
    public void showSuccess(String message) {
        // Only the load-more footer is stopped here; the list itself is not changed.
        refresh.finishLoadMore();
    }

    //登录接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage loginMessage) {
        if (loginMessage != null) {
            // After a login event the tags are requested again; showTags does nothing with the
            // result.
            presenter.loadTags(circleId);
        }
    }

    //实时刷新圈子数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.circleRefresh circleRefresh) {
        if (circleRefresh != null && dataList != null) {
            // After a removal the index steps back, so the element that shifts into slot i is
            // checked as well.
            for (int i = 0; i < dataList.size(); i++) {
                // The event's position value is compared against item ids, not list indexes.
                if (dataList.get(i).getId() == circleRefresh.getPosition()) {
                    dataList.remove(i);
                    i--;
                    // The wrapper is notified, as with the other updates.
                    wrapperAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    //点赞信息更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void praiseMessage(Event.praiseRefreshEvent praiseRefresh) {
        if (praiseRefresh != null) {
            // The praise index is matched against item ids, not list positions.
            int id = praiseRefresh.getPraiseIndex();
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getId() == id) {
                    // Value 1 marks the item as liked and adds one (count 3 becomes 4); any other
                    // value clears the like and subtracts one.
                    if (praiseRefresh.getPraiseValue() == 1) {
                        dataList.get(i).setLove(true);
                        dataList.get(i).setLoveCount(dataList.get(i).getLoveCount() + 1);
                    } else {
                        dataList.get(i).setLove(false);
                        dataList.get(i).setLoveCount(dataList.get(i).getLoveCount() - 1);
                    }
                }
            }
            // A single notification follows the loop, whether or not any item matched.
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R2.id.back_btn, R2.id.add_btn})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Clicks are told apart by comparing with R ids, while the binding annotation names R2
        // ids.
        if (id == R.id.back_btn) {
            finish();
        } else if (id == R.id.add_btn) {
            // Offers two post types; choosing item 0 passes type 5 and item 1 passes type 6, along
            // with the circle id, to the add screen.
            new SingleChoiceDialog.Builder(this)
                    .setTitleWithColor("类型", R.color.global_gray_lv2)
                    .addItemArray(new String[]{"图文", "视频"})
                    .setItemTextColor(R.color.global_base)
                    .setItemClickListener(new SingleChoiceDialog.OnItemClickListener() {
                        @Override
                        public void onItemSelected(String text, int position) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id",circleId);
                            switch (position) {
                                case 0:
                                    bundle.putInt("type",5);
                                    break;
                                case 1:
                                    bundle.putInt("type",6);
                                    break;
                                default:
                                    break;
                            }
                            RouterManager.router("/circle/add",bundle);
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus to balance initViews, then releases any video players this
        // screen started.
        BusFactory.getBus().unregister(this);
        GSYVideoManager.releaseAllVideos();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first leaves full-screen video; if no video is full screen, the activity is
            // finished and the key still passes on to the superclass.
            if (GSYVideoManager.backFromWindowFull(this)) {
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page end is reported to both analytics SDKs and to the action log under the same page
        // names that onResume starts, so the two methods stay paired.
        StatService.onPause(this);//百度
        StatService.onPageEnd(this, "圈子话题");
        MobclickAgent.onPageEnd("圈子话题");//友盟
        MobclickAgent.onPause(this);
        GSYVideoManager.onPause();
        ActionLogUtils.getInstance().logPageVisit(this,"circleTopic");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);//百度
        StatService.onPageStart(this, "圈子话题");
        MobclickAgent.onPageStart("圈子话题");
        MobclickAgent.onResume(this);
        // Resumes the video playback that onPause paused.
        GSYVideoManager.onResume();
        ActionLogUtils.getInstance().onPageStart(this,"circleTopic");
    }
}
