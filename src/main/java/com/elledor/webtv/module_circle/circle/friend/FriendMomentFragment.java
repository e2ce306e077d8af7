/*
 * Shows a feed of friends' moments (posts), with an optional horizontal header row of users that
 * can be followed or unfollowed, and lets the user comment on a moment or reply to one of its
 * comments. Loads start after a login check and go through FriendMomentPresenter, which reports
 * back through the FriendView callbacks implemented here. These callbacks fill userList and
 * momentList in place and switch the RecyclerView between the bare moment adapter and the
 * header-wrapped one. A pending comment is held in shared fields (currentMoment, momentIndex,
 * replyIndex, commentContent, commentTime): a bus comment event sets them, the send button submits
 * from them, and showStatus merges the result into the list. EventBus subscriptions keep likes,
 * removals, login changes and scroll-to-top in step with other screens until onDestroy
 * unregisters.
 */
package com.elledor.webtv.module_circle.circle.friend;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.basiclib.utils.glide.GlideCircleTransform;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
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
import com.elledor.webtv.module_circle.utils.itemview.ItemPictureView;
import com.elledor.webtv.module_circle.utils.itemview.ItemTextView;
import com.elledor.webtv.module_circle.utils.itemview.ItemVideoView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment implementing both the presenter's view callbacks and the keyboard show/hide callbacks
 * of BaseActivity.InputListener; the keyboard callbacks only act while the fragment is visible to
 * the user.
 */
public class FriendMomentFragment extends BaseFragment implements FriendMomentContract.FriendView,
        BaseActivity.InputListener {
    @BindView(R2.id.editbar)
    public EditBar editbar;

    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    /**
     * Builder for the "提交中..." dialog that onSendClick shows before submitting a comment;
     * showStatus and showToast dismiss it.
     */
    private LoadingDialog.Builder loadingBuilder;
    private CommonAdapter friendAdapter;
    /**
     * Users shown in the header row, indexed by adapter position; showBadge and showCoverImage use
     * that position to update the follow flag of one entry.
     */
    private List<CircleHomeBean.User> userList;
    /**
     * Moments backing momentAdapter; it is only changed in place (clear, addAll, set, remove) and
     * then notifyDataSetChanged is called.
     */
    private List<CircleHomeBean> momentList;
    /**
     * Moment being commented on, set by commentMessage and read later by onSendClick and
     * showStatus, so those two rely on a comment event having arrived first.
     */
    private CircleHomeBean currentMoment;
    private MultiItemTypeAdapter momentAdapter;
    /**
     * Wraps momentAdapter and adds headView as its first row; the RecyclerView uses this wrapper
     * when there are header users and the bare momentAdapter otherwise.
     */
    private HeaderAndFooterWrapper headerFooterAdapter;
    private RecyclerView headView;
    private View rootView;

    /**
     * 评论状态
     */
    private boolean commentEnabled = true;

    private FriendMomentPresenter presenter;

    /**
     * @dec HomeActivity回调
     */
    public HomeActivityInterface homeInterface;

    /**
     * Updated in setUserVisibleHint; the keyboard callbacks check it so a hidden fragment does not
     * move focus in its edit bar.
     */
    private boolean visibleToUser = false;

    /**
     * 最后一条拿符合条件的id
     */
    private String lastId = "0";
    /**
     * Index into momentList of the moment being commented on, already corrected for the header row
     * in commentMessage; showStatus writes the updated moment back at this index.
     */
    private int momentIndex;
    /**
     * Negative means a comment on the moment itself; zero or more is the index, in currentMoment's
     * post list, of the comment being replied to.
     */
    private int replyIndex;

    /**
     * 评论内容
     */
    private String commentContent;
    /**
     * 评论时间
     */
    private String commentTime;

    /**
     * Only asks the presenter for the current user id with the host activity; showStatus calls it
     * after a comment when the comment switch is "1".
     */
    private void loadFriendList() {
        presenter.getCurrentUserId(getActivity());
    }


    /**
     * @dec 初始化布局
     */
    private void initLayout() {
        // The mask stays in the Loading state until one of the result callbacks (showMomentList,
        // showEmpty, showMessage, showNetworkError) sets another state.
        loadMask.setStatus(LoadingLayout.Loading);
        loadingBuilder = new LoadingDialog.Builder(getActivity());
        loadingBuilder.setTitle("提交中...");
        loadingBuilder.setCanceledOnTouchOutside(false);
        loadingBuilder.setCancelable(true);
        userList = new ArrayList<>();
        momentList = new ArrayList<>();
        editbar.setShareHidden(true);
        editbar.setCommentNumHidden(true);
        editbar.setCollectHidden(true);
        refresh.setEnableLoadMore(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // The header is itself a RecyclerView inflated with no parent and given a horizontal
        // layout, so the users scroll sideways inside the first row of the vertical list.
        headView = (RecyclerView) LayoutInflater.from(getActivity()).inflate(R.layout.circle_friend_moment_headview, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        headView.setLayoutManager(linearLayoutManager);
        // Binds each header user: a circular avatar with a default image for placeholder and
        // error, the nickname, and a follow button.
        friendAdapter = new CommonAdapter<CircleHomeBean.User>(getContext(), R.layout.circle_item_circle_rec_friend, userList) {
            @Override
            public void convert(ViewHolder viewHolder, CircleHomeBean.User user, int position) {
                ImageView headIcon = viewHolder.getView(R.id.head_icon);
                TextView nickName = viewHolder.getView(R.id.nickName);
                ImageView followBtn = viewHolder.getView(R.id.follow_btn);
                Glide.with(getActivity().getApplicationContext())
                        .load(user.getLogo())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.comment_head_default)
                                .error(R.drawable.comment_head_default)
                                .transform(new GlideCircleTransform(getContext())))
                        .into(headIcon);
                nickName.setText(user.getNickName());

                // The starting icon comes from the user's follow flag; the click handler below
                // reads the state back from this icon.
                if (user.isFollow()) {
                    followBtn.setImageResource(R.drawable.circle_home_follow_on);
                } else {
                    followBtn.setImageResource(R.drawable.circle_home_follow_off);
                }
                // Re-enabled on every bind, since the click handler disables it until a presenter
                // callback enables it again.
                followBtn.setEnabled(true);
                followBtn.setOnClickListener(v -> {
                    // Disabled at once so repeated taps cannot send a second request; showBadge,
                    // showCoverImage, showImage and showPicture each enable it again.
                    followBtn.setEnabled(false);
                    // Decides the request by comparing the button's current drawable with the
                    // follow_off drawable: follow_off calls presenter.loadImage, any other icon
                    // calls presenter.loadThumbnail. The position is passed so the callback can
                    // update the matching userList entry.
                    if (followBtn.getDrawable().getCurrent().getConstantState().equals(ContextCompat.getDrawable(getContext(), R.drawable.circle_home_follow_off).getConstantState())) {
                        presenter.loadImage(user.getUsername(), followBtn, position);
                    } else {
                        presenter.loadThumbnail(user.getUsername(), followBtn, position);
                    }
                });
            }
        };
        headView.setAdapter(friendAdapter);
        // Divider between moment rows, drawn with the module's divider drawable.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.circle_recycleview_divider);
        dividerItemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //显示动态列表
        momentAdapter = new MultiItemTypeAdapter<CircleHomeBean>(getContext(), momentList);
        // Three item delegates (picture, text, video) are registered so each moment is drawn by
        // the delegate that takes its type.
        momentAdapter.addItemViewDelegate(new ItemPictureView(getActivity(), true));
        momentAdapter.addItemViewDelegate(new ItemTextView(getActivity(), true));
        momentAdapter.addItemViewDelegate(new ItemVideoView(getActivity(), true));

        // The header is added to the wrapper and not to momentAdapter, so the header takes
        // position 0 and moments start at position 1 whenever the wrapper is attached.
        headerFooterAdapter = new HeaderAndFooterWrapper(momentAdapter);
        headerFooterAdapter.addHeaderView(headView);

        recyclerView.setAdapter(headerFooterAdapter);
    }

    /**
     * @dec 刷新数据
     */
    private void onRefreshData(RefreshLayout refreshLayout) {
        // Resets the page cursor so the pull-to-refresh loads start again from the first page.
        lastId = "0";
        // Three outcomes: a failed check or a logged-out user shows the empty mask and stops the
        // refresh spinner, and a logged-in user starts presenter.loadMoments.
        CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
            @Override
            public void onFailure(String error) {
                loadMask.setStatus(LoadingLayout.Empty);
                loadMask.setEmptyImage(R.drawable.circle_friend_empty);
                loadMask.setEmptyText(error);
                refresh.finishRefresh();
            }

            @Override
            public void onLoginState(boolean state) {
                if (state) {//已登录
                    presenter.loadMoments();
                } else {
                    loadMask.setStatus(LoadingLayout.Empty);
                    loadMask.setEmptyImage(R.drawable.circle_friend_empty);
                    loadMask.setEmptyText("尚未登录，快去登录吧！");
                    refresh.finishRefresh();
                }
            }
        });
    }

    /**
     * 登录后重新加载数据
     */
    private void reloadWhenLoggedIn() {
        // Same login check as onRefreshData, with two differences: lastId is not reset, and a
        // logged-out user also gets the bare momentAdapter, so the header row disappears.
        CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
            @Override
            public void onFailure(String error) {
                loadMask.setStatus(LoadingLayout.Empty);
                loadMask.setEmptyImage(R.drawable.circle_friend_empty);
                loadMask.setEmptyText(error);
                refresh.finishRefresh();
            }

            @Override
            public void onLoginState(boolean state) {
                if (state) {//已登录
                    presenter.loadMoments();
                } else {
                    loadMask.setStatus(LoadingLayout.Empty);
                    loadMask.setEmptyImage(R.drawable.circle_friend_empty);
                    loadMask.setEmptyText("尚未登录，快去登录吧！");
                    refresh.finishRefresh();
                    recyclerView.setAdapter(momentAdapter);
                }
            }
        });
    }

    /**
     * Builds the fragment and stores the home callback, which commentMessage and the edit bar use
     * to hide the bottom bar.
     */
    public static FriendMomentFragment newInstance(HomeActivityInterface hai) {
        FriendMomentFragment fragment = new FriendMomentFragment();
        fragment.setHomeInterface(hai);
        return fragment;
    }

    @Override
    public void initViews() {
        // The presenter exists and the bus is registered before initLayout, so bus handlers such
        // as getMessage can reach the presenter as soon as events arrive.
        presenter = new FriendMomentPresenter(this);
        BusFactory.getInstance().register(this);
        initLayout();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.circle_fragment_friend_moment, null);
        return rootView;
    }

    @Override
    public void lazyLoadData() {
        // The first load waits for this lazy hook and goes through the login check before any
        // request.
        reloadWhenLoggedIn();
    }

    @Override
    public void initData() {
        // Listeners are bound here, after initViews has created the adapters they attach to.
        bindListeners();
    }

    @Override
    public void showStatus(int id, String message, int type) {
        // Success callback for a submitted comment: id is the new comment's id and type 0 means a
        // comment on the moment, any other type a reply. The new entry is built from the stored
        // commentTime and commentContent and the current user's id, logo and nickname.
        Toasty.normal(getContext(), message).show();
        loadingBuilder.dismiss();

        String userId = CommonUtils.getInstance().getUserId();
        String userLogo = CommonUtils.getInstance().getUserLogo();
        String nickName = CommonUtils.getInstance().getNickName();

        CircleHomeBean.PostList item;
        // For type 0 the entry is kind 1 and points at the moment's author; otherwise it is kind 2
        // and points at the author of the comment at replyIndex.
        if (type == 0) {
            item = new CircleHomeBean.PostList(commentTime,
                    id, 1,
                    commentContent,
                    new CircleHomeBean.User(nickName, userLogo, userId, false),
                    currentMoment.getUser());
        } else {
            item = new CircleHomeBean.PostList(commentTime,
                    id, 2,
                    commentContent,
                    new CircleHomeBean.User(nickName, userLogo, userId, false),
                    currentMoment.getPostList().get(replyIndex).getUser());

        }
        // When the moment already holds four or more replies, the new one goes in at the front and
        // the last (oldest) entry is dropped, so the list keeps its length. Four entries
        // [a,b,c,d] become [n,a,b,c]. A null list is replaced by a one-item list, and a shorter
        // list just grows by one at the front.
        if (currentMoment.getPostList() != null && currentMoment.getPostList().size() >= 4) {
            currentMoment.getPostList().add(0, item);
            currentMoment.getPostList().remove(currentMoment.getPostList().size() - 1);
        } else if (currentMoment.getPostList() == null) {
            List<CircleHomeBean.PostList> temp = new ArrayList<>();
            temp.add(item);
            currentMoment.setPostList(temp);
        } else {
            currentMoment.getPostList().add(0, item);
        }
        //把新评论条数加一
        currentMoment.setPostCount(currentMoment.getPostCount() + 1);
        // The edited moment is written back at the index its comment event pointed at. If the list
        // was reloaded in between, that index may point at a different moment.
        momentList.set(momentIndex, currentMoment);
        // Refreshes all rows so the new comment and count show, then closes and clears the edit
        // bar.
        momentAdapter.notifyDataSetChanged();
        editbar.clearContent();
        editbar.setVisibility(View.GONE);
        // Reopens sending, which onSendClick closed when it submitted.
        commentEnabled = true;
        // The switch is compared as the string "1"; any other value skips the extra presenter
        // call.
        if (CommonUtils.getInstance().getCommentSwitch().equals("1")) {
            loadFriendList();
        }
    }

    @Override
    public void showCoverImage(ImageView view, int position) {
        // Sets the button back to "not following" and records false in userList at the given
        // position.
        view.setEnabled(true);
        view.setImageResource(R.drawable.circle_home_follow_off);
        userList.get(position).setFollow(false);
    }

    @Override
    public void showMomentList(List<CircleHomeBean> list, boolean isNext) {
        // Success callback for a page of moments; it stops both spinners and resets the retry
        // text, which onReload may have changed to "加载中...".
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        // The id of the last moment in the page becomes the cursor for the next load, for example
        // a page ending with id 57 makes lastId "57".
        lastId = (list.get(list.size() - 1).getId() + "");
        // isNext appends the page for load-more; otherwise the page replaces the whole list, e.g.
        // a list of 20 and a new page of 10 gives 30 with isNext and 10 without it.
        if (isNext) {
            momentList.addAll(list);
        } else {
            momentList.clear();
            momentList.addAll(list);
        }
        momentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onKeyboardHidden() {
        // Focus is only moved while this fragment is visible, so a hidden fragment's edit bar does
        // not take the keyboard.
        if (visibleToUser) {
            editbar.getEditText().clearFocus();
        }
    }

    @Override
    public void onKeyboardShown() {
        if (visibleToUser) {
            editbar.getEditText().requestFocus();

        }
    }

    @Override
    public void showImage(String error, ImageView view) {
        // Failure callback for a follow request: the button is enabled again and its icon is left
        // unchanged.
        view.setEnabled(true);
        Toasty.normal(getContext(), error).show();
    }

    @Override
    public void showBadge(ImageView view, int position) {
        // Sets the button to "following" and records true in userList at the given position.
        view.setEnabled(true);
        view.setImageResource(R.drawable.circle_home_follow_on);
        userList.get(position).setFollow(true);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar text (0.2 is the alpha passed to statusBarDarkFont) with the content
        // fitted to system windows.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void showUsers(List<CircleHomeBean.User> userList) {
        // Puts the header wrapper back on the list, since showLoading or reloadWhenLoggedIn may
        // have set the bare adapter.
        recyclerView.setAdapter(headerFooterAdapter);

        // Filled in place, so the field keeps the same list object that was passed to
        // friendAdapter in initLayout.
        this.userList.clear();
        this.userList.addAll(userList);
        friendAdapter.notifyDataSetChanged();
        // After the header users are set, the first page of moments is requested from the current
        // cursor.
        presenter.loadFriendList(lastId);
    }

    @Override
    public void showEmpty(String error) {
        // Shows the mask's Error state with the message and stops both spinners.
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setErrorText(error);
        loadMask.setStatus(LoadingLayout.Error);
    }


    /*
     * 顶部导航栏被点击时回到顶部
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backToTop(Event.backToTopEvent event) {
        // Only index 2 scrolls this list to the top; other indexes are ignored here.
        if (event != null) {
            int toptype = event.getIndex();
            if (toptype == 2) {
                recyclerView.scrollToPosition(0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentMessage(Event.CommentEvent comment) {
        if (comment != null) {
            // Opens the edit bar for a comment request from a moment row and stores the target
            // moment and indexes that onSendClick and showStatus use.
            homeInterface.hideBottomBar();
            editbar.setVisibility(View.VISIBLE);
            editbar.showEditMode(getActivity());
            currentMoment = comment.getCircle();
            momentIndex = comment.getPosition();
            // 有推荐好友时头部占一个位置
            if (userList != null && userList.size() > 0) {
                momentIndex = momentIndex - 1;
            }
            // The event's count is taken as the reply index; the hint shows the replied user's
            // nickname, e.g. "回复:" followed by that name.
            replyIndex = comment.getCount();
            if (replyIndex < 0) {
                editbar.setEditHint("评论");
            } else {
                editbar.setEditHint("回复:" + currentMoment.getPostList().get(replyIndex).getUser().getNickName());
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // Shows the mask's No_Network state with the message and stops both spinners.
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setNoNetworkText(message);
        loadMask.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void showLoading() {
        // Used when there is no header row: the bare moment adapter is attached and the first page
        // is requested.
        recyclerView.setAdapter(momentAdapter);
        presenter.loadFriendList(lastId);
    }

    @Override
    public void showNetworkError(String error) {
        // Shows the Empty state with the friend-empty image and the message, and stops both
        // spinners.
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setEmptyImage(R.drawable.circle_friend_empty);
        loadMask.setEmptyText(error);
        loadMask.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void showPicture(String error, ImageView view) {
        // Another failure callback for a follow request; like showImage it enables the button
        // again and shows the message.
        view.setEnabled(true);
        Toasty.normal(getContext(), error).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage loginMessage) {
        if (loginMessage != null) {
            // Login turns the mask back to Loading and reloads; logout resets the cursor and shows
            // the logged-out empty state.
            if (loginMessage.getLoggedIn()) {
                loadMask.setStatus(LoadingLayout.Loading);
                presenter.loadMoments();
            } else {
                lastId = "0";
                loadMask.setStatus(LoadingLayout.Empty);
                loadMask.setEmptyImage(R.drawable.circle_friend_empty);
                loadMask.setEmptyText("尚未登录，快去登录吧！");
            }
        }
    }

    @Override
    public void showError(String message) {
        // Stops both spinners and shows a toast; the mask state and the list stay as they were.
        refresh.finishLoadMore();
        refresh.finishRefresh();
        Toasty.normal(getContext(), message).show();
    }

    @Override
    public void showToast(String error) {
        // Failure callback for a comment: closes the dialog and reopens sending. The edit bar
        // stays open, but its text was already cleared in onSendClick.
        loadingBuilder.dismiss();
        Toasty.normal(getContext(), error).show();
        commentEnabled = true;
    }

    private void bindListeners() {
        // Registers with the home activity; onDestroy unregisters with the same null check.
        if (homeInterface != null)
            homeInterface.registerFragment(this);

        friendAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //点击用户头像进入个人中心
                Bundle bundle = new Bundle();
                // Opens the tapped user's page with their username under "dstusername" and logs
                // the scene change.
                bundle.putString("dstusername", userList.get(position).getUsername());
                RouterManager.navigate("/circle/user", bundle);
                ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "circleOtherUser");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        momentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position is taken to count the header row whenever there are header users,
                // e.g. position 3 with a header opens momentList entry 2.
                int tempPosition = position;
                // 有推荐好友时头部占一个位置
                if (userList != null && userList.size() > 0) {
                    tempPosition = tempPosition - 1;
                }
                //点击动态进入详情
                Bundle bundle = new Bundle();
                bundle.putString("id", "" + momentList.get(tempPosition).getId());
                RouterManager.navigate("/circle/detail", bundle);
                ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "circleDetail");

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                return false;
            }
        });

        /*下拉刷新*/
        refresh.setOnRefreshListener(refreshLayout -> onRefreshData(refreshLayout));

        /*上拉加载*/
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more uses the current cursor without resetting it, so a logged-in user gets
                // the page after the last loaded moment.
                CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                    @Override
                    public void onFailure(String error) {
                        loadMask.setStatus(LoadingLayout.Empty);
                        loadMask.setEmptyImage(R.drawable.circle_friend_empty);
                        loadMask.setEmptyText(error);
                        refresh.finishRefresh();
                    }

                    @Override
                    public void onLoginState(boolean state) {
                        if (state) {//已登录
                            presenter.loadFriendList(lastId);
                        } else {
                            loadMask.setStatus(LoadingLayout.Empty);
                            loadMask.setEmptyImage(R.drawable.circle_friend_empty);
                            loadMask.setEmptyText("尚未登录，快去登录吧！");
                            refresh.finishRefresh();
                        }
                    }
                });
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Shows "加载中..." on the retry button until a result callback sets it back to
                // "点击重试~~", then reloads from the first page after a login check.
                loadMask.setReloadButtonText("加载中...");
                lastId = "0";
                CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                    @Override
                    public void onFailure(String error) {
                        loadMask.setStatus(LoadingLayout.Empty);
                        loadMask.setEmptyImage(R.drawable.circle_friend_empty);
                        loadMask.setEmptyText(error);
                        refresh.finishRefresh();
                    }

                    @Override
                    public void onLoginState(boolean state) {
                        if (state) {//已登录
                            presenter.loadMoments();
                        } else {
                            loadMask.setStatus(LoadingLayout.Empty);
                            loadMask.setEmptyImage(R.drawable.circle_friend_empty);
                            loadMask.setEmptyText("尚未登录，快去登录吧！");
                            refresh.finishRefresh();
                        }
                    }
                });
            }
        });

        editbar.setEditBarOnClickListener(new EditBarOnClickListenerImpl() {

            @Override
            public void onEditTextClick() {
                // Hides the home bottom bar when the input field is tapped, the same as when a
                // comment event opens the bar.
                homeInterface.hideBottomBar();
            }

            @Override
            public void onSendClick() {
                // commentEnabled stops double sends: it is set false here and set true again on
                // every path that does not submit, and by showStatus or showToast after a submit.
                if (commentEnabled) {
                    commentEnabled = false;
                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                        @Override
                        public void onFailure(String error) {
                            Toasty.normal(getActivity(), error).show();
                            commentEnabled = true;
                        }

                        @Override
                        public void onLoginState(boolean state) {
                            if (state) {
                                // The text is kept in a field because showStatus builds the new
                                // comment entry from it after the edit bar has been cleared.
                                commentContent = editbar.getContent();
                                if (StringUtils.isNotEmpty(commentContent)) {
                                    String repliedNickName;
                                    // A negative replyIndex means a comment on the moment itself,
                                    // sent with an empty replied name. Otherwise the replied
                                    // user's username is sent, while the hint in commentMessage
                                    // shows the nickname.
                                    if (replyIndex < 0) {
                                        // An empty string is sent as the replied name when
                                        // commenting on the moment itself.
                                        repliedNickName = "";
                                    } else {
                                        repliedNickName = currentMoment.getPostList().get(replyIndex).getUser().getUsername();
                                    }
                                    // The dialog and commentTime are set before the request, so
                                    // showStatus can time-stamp the entry with the send time.
                                    loadingBuilder.show();
                                    commentTime = DateUtils.getCurrentDateTime();
                                    presenter.submitComment("" + currentMoment.getId(), commentContent, repliedNickName);
                                    editbar.clearContent();
                                } else {
                                    Toasty.normal(getContext(), "评论不能为空！").show();
                                    commentEnabled = true;
                                }
                            } else {
                                Toasty.normal(getContext(), "尚未登录或登录已失效！").show();
                                RouterManager.navigateToLogin(getContext(), 0);
                                commentEnabled = true;
                            }
                        }
                    });


                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 1 表示拖动中（DRAGGING）
                if (1 == newState && editbar.getVisibility() == View.VISIBLE) {
                    // Dragging the list discards any typed comment and hides the edit bar.
                    editbar.clearContent();
                    editbar.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Stores the home callback; newInstance calls this before the fragment is shown.
     */
    public void setHomeInterface(HomeActivityInterface homeInterface) {
        this.homeInterface = homeInterface;
    }

    @Override
    public void onDestroy() {
        // Undoes the bus registration from initViews and the home registration from bindListeners.
        super.onDestroy();
        BusFactory.getInstance().unregister(this);
        if (homeInterface != null) {
            homeInterface.unregisterFragment(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void praiseMessage(Event.praiseRefreshEvent praiseEvent) {
        if (praiseEvent != null) {
            // The event's praise index is compared with moment ids, not list positions; value 1
            // marks the moment liked and adds one to its count (5 becomes 6), and any other value
            // unmarks it and subtracts one.
            int id = praiseEvent.getPraiseIndex();
            for (int i = 0; i < momentList.size(); i++) {
                if (momentList.get(i).getId() == id) {
                    if (praiseEvent.getPraiseValue() == 1) {
                        momentList.get(i).setLove(true);
                        momentList.get(i).setLoveCount(momentList.get(i).getLoveCount() + 1);
                    } else {
                        momentList.get(i).setLove(false);
                        momentList.get(i).setLoveCount(momentList.get(i).getLoveCount() - 1);
                    }
                }
            }
            momentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showRetry(String error) {
        // Only stops the spinners; the mask and list are left as they are.
        refresh.finishLoadMore();
        refresh.finishRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.circleRefresh circleRefresh) {
        // Removes the moment whose id equals the event's position value and refreshes the rows.
        if (circleRefresh != null && momentList != null) {
            for (int i = 0; i < momentList.size(); i++) {
                if (momentList.get(i).getId() == circleRefresh.getPosition()) {
                    momentList.remove(i);
                    momentAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each visibility change updates visibleToUser, which the keyboard callbacks check.
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        if (!isVisibleToUser) {
            // Stops every player when the fragment is hidden, so video does not keep playing
            // behind another page.
            GSYVideoManager.releaseAllVideos();
        }
        // editbar is checked for null because this can run before the views are bound; an open
        // edit bar is cleared and hidden on every visibility change.
        if (editbar != null && editbar.getVisibility() == View.VISIBLE) {
            editbar.clearContent();
            editbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUserInvisible() {
    }

    @Override
    public void onUserVisibleResume() {

    }
}
