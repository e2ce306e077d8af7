/*
 * Shows one user's circle profile (avatar, nickname, follow and fan counts, plus a paged list of
 * that user's topics) and lets a different logged-in user follow, block, report or chat with them.
 * Requests go to CircleUserPresenter, which answers through the view methods here. showUserInfo
 * stores the profile and replaces the whole list, while showMoreTopics appends a page. lastTopicId
 * is the shared paging cursor: it is reset to "0" for a fresh load and moved to the last topic's
 * id after each result. Follow and block taps are gated by flags that are cleared on tap and
 * restored by every result path.
 */
package com.elledor.webtv.module_circle.circle.usercenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.leancloud.chatkit.utils.LCIMConstants;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.glide.GlideCircleTransform;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.commonlib.entity.circle.CircleUCenterBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_circle.R;
import com.elledor.webtv.module_circle.R2;
import com.elledor.webtv.module_circle.circle.msg.chat.ChatMessageActivity;
import com.elledor.webtv.module_circle.utils.itemview.ItemCircleUserPicture;
import com.elledor.webtv.module_circle.utils.itemview.ItemCircleUserTxt;
import com.elledor.webtv.module_circle.utils.itemview.ItemCircleUserVideo;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import android.graphics.Color;

/**
 * 圈子用户中心
 */
@Route(extras = 1, path = "/circle/user")
public class CircleUserActivity extends BaseActivity implements CircleUserContract.CircleUserView {

    @BindView(R2.id.head_icon)
    public ImageView headIcon;
    @BindView(R2.id.nickName)
    public TextView nickName;
    @BindView(R2.id.follow_num)
    public TextView followNum;
    @BindView(R2.id.fans_num)
    public TextView fansNum;
    @BindView(R2.id.follow_btn)
    public TextView followBtn;
    @BindView(R2.id.head_layout)
    public RelativeLayout headLayout;
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(3126)
    public Toolbar mUsertoolbar;
    @BindView(2563)
    public CollapsingToolbarLayout toolbarLayout;
    @BindView(R2.id.app_bar)
    public AppBarLayout appBar;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.tochat)
    public TextView tochat;
    @BindView(R2.id.tag_follow)
    public TextView tagFollow;
    @BindView(R2.id.bottom_layout)
    public LinearLayout bottomLayout;
    /**
     * Filled from the "dstusername" intent extra by the generated ARouter injector. It is compared
     * with loginUsername throughout to decide whether this is the viewer's own profile.
     */
    @Autowired(name = "dstusername")
    public String dstUsername;
    private EmptyWrapper emptyWrapper;
    private MultiItemTypeAdapter adapter;
    private List<CircleHomeBean> topicList;
    // 当前toolbar状态
    private CollapsingToolbarLayoutState toolbarState;
    /**
     * Built directly in initViews, because createPresenter returns null.
     */
    private CircleUserPresenter presenter;
    // 最后一条消息的id
    private String lastTopicId = "0";
    /**
     * Read once in initViews and never reassigned, so a login made later while this page is open
     * does not change it.
     */
    private String loginUsername;
    /**
     * Assigned only in showUserInfo. The collapse branch of the offset listener, hideRefresh and
     * the report action all read it, so they depend on a profile having loaded.
     */
    private CircleUCenterBean userCenterBean;
    /**
     * Stays null on the viewer's own profile, because onCreateOptionsMenu inflates nothing then.
     * Every use sits behind the same username check, or is reached only through a menu item that
     * exists only for other users.
     */
    private Menu optionsMenu;
    // 关注标志，防止关注按键被重复点击
    private boolean followEnabled = true;
    // 屏蔽标志，防止屏蔽连接被重复点击
    private boolean shieldEnabled = true;

    @Override
    public int getLayoutId() {
        return R.layout.circle_activity_circle_ucenter;
    }

    @Override
    public void initViews() {
        loginUsername = CommonUtils.getInstance().getUserName();
        presenter = new CircleUserPresenter(this);
        initView();
        // First load uses cursor "0", the same value that pull-to-refresh and reload reset to
        // before calling getUserInfo.
        presenter.loadUserCenter(loginUsername, dstUsername, lastTopicId);
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        // The listeners use the adapter and presenter built in initViews, so initViews must have
        // run before this.
        bindListeners();
    }

    /**
     * Records which of the three app-bar ranges the last offset fell in, so the offset listener
     * restyles only when the range changes.
     */
    public enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // This is the same status-bar color that the expanded branch of the offset listener
            // restores.
            window.setStatusBarColor(0xFF393E3F);
        }
    }

    private void initView() {
        topicList = new ArrayList<>();
        loadMask.setStatus(LoadingLayout.Loading);
        // The adapter and all three item delegates hold this same topicList instance, so later
        // updates must change it in place rather than assign a new list.
        adapter = new MultiItemTypeAdapter<>(this, topicList);
        adapter.addItemViewDelegate(new ItemCircleUserPicture(this, topicList));
        adapter.addItemViewDelegate(new ItemCircleUserVideo(this, topicList));
        adapter.addItemViewDelegate(new ItemCircleUserTxt(this, topicList));
        //刷新相关：头部
        refresh.setRefreshHeader(new MaterialHeader(this));
        //刷新相关：底部
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        refresh.setNestedScrollingEnabled(true);

        title.setText("");
        setSupportActionBar(mUsertoolbar);
        toolbarLayout.setFocusable(false);
        toolbarLayout.setCollapsedTitleGravity(Gravity.CENTER);

        // 设置布局管理器
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        // 设置EmptyView
        emptyWrapper = new EmptyWrapper<>(adapter);
        emptyWrapper.setEmptyView(R.layout.circle_layout_circle_content_emptyview);
        recyclerView.setAdapter(emptyWrapper);
        // On the viewer's own profile the bottom bar is hidden; for anyone else it is shown.
        if (dstUsername.equals(loginUsername)) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    private void bindListeners() {
        // 加载失败后重试
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                // Resets the cursor so the retry fetches from the start instead of continuing
                // after the last topic shown.
                lastTopicId = "0";
                presenter.loadUserCenter(loginUsername, dstUsername, lastTopicId);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {  //下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                lastTopicId = "0";
                presenter.loadUserCenter(loginUsername, dstUsername, lastTopicId);
            }
        });
        // 继续加载
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Passes the id of the last topic shown; showMoreTopics then moves lastTopicId
                // forward to the end of the new page.
                presenter.loadMoreTopics(loginUsername, dstUsername, lastTopicId);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // Looks up the tapped topic in the shared list and passes its id to the detail
                // route as a string.
                bundle.putString("id", topicList.get(position).getId() + "");
                RouterManager.router("/circle/detail", bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        followBtn.setOnClickListener(this::toggleFollow);
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int sdkInt = Build.VERSION.SDK_INT;
                // Example with a total scroll range of 300: offset 0 is expanded, -300 reaches the
                // collapsed branch, and -120 lands in the intermediate branch.
                if (verticalOffset == 0) {
                    // The state check makes each branch run once per transition rather than on
                    // every scroll frame.
                    if (toolbarState != CollapsingToolbarLayoutState.EXPANDED) {
                        toolbarState = CollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                        title.setText("");//当前title设置为空
                        toolbarLayout.setExpandedTitleTextColor(getResources().getColorStateList(R.color.white));
                        mUsertoolbar.setNavigationIcon(R.drawable.small_video_back_btn);
                        mUsertoolbar.setOverflowIcon(ContextCompat.getDrawable(CircleUserActivity.this, R.drawable.icon_user_more));
                        if (sdkInt >= Build.VERSION_CODES.M) {
                            Window window = getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(0xFF393E3F);
                            // Setting only LAYOUT_STABLE drops the light-status-bar flag that the
                            // collapsed branch set, so the status icons return to the default
                            // style on the dark bar.
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {//折叠
                    if (toolbarState != CollapsingToolbarLayoutState.COLLAPSED) {
                        // Reads userCenterBean, which is set only after showUserInfo has run.
                        if (userCenterBean != null) {
                            title.setText(userCenterBean.getUser().getNickName());
                        }
                        toolbarLayout.setCollapsedTitleTextColor(getResources().getColorStateList(R.color.global_black_lv1));
                        mUsertoolbar.setNavigationIcon(R.drawable.btn_back_default);
                        mUsertoolbar.setOverflowIcon(ContextCompat.getDrawable(CircleUserActivity.this, R.drawable.icon_user_more_pre));
                        toolbarState = CollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                        if (sdkInt >= Build.VERSION_CODES.M) {
                            Window window = getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(Color.WHITE);
                            // A white bar with the light-status-bar flag makes the system draw
                            // dark icons, so they stay visible.
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    }
                } else {//中间状态
                    // Only the collapsing title is cleared here; the icons and colors keep
                    // whatever the last expanded or collapsed branch set.
                    if (toolbarState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        toolbarLayout.setTitle("");//设置title不显示
                        toolbarState = CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
                    }
                }
            }
        });
        tochat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                    @Override
                    public void onLoginState(boolean isLogin) {
                        if (isLogin) {
                            // The chat screen itself is launched from hideRefresh, which starts
                            // ChatMessageActivity.
                            presenter.checkMailPermit(dstUsername);
                        } else {
                            Toasty.normal(CircleUserActivity.this, "尚未登录或登录已失效！").show();
                            RouterManager.routerLogin(CircleUserActivity.this, 0);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        Toasty.normal(CircleUserActivity.this, msg).show();
                    }
                });


            }
        });
    }

    @Override
    public void showUserInfo(CircleUCenterBean userCenterBean) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        // 加载成功
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Success);
        // Kept for the collapsed title, the chat launch and the report action.
        this.userCenterBean = userCenterBean;
        nickName.setText(userCenterBean.getUser().getNickName());
        // 关注按钮
        if (userCenterBean.isFollow()) {
            followBtn.setText("已关注");
            followBtn.setTextColor(getResources().getColor(R.color.cirlce_black));
            followBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.circle_user_follow_on), null, null, null);
        } else {
            followBtn.setText("关注");
            followBtn.setTextColor(getResources().getColor(R.color.global_base));
            followBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.circle_user_follow_off), null, null, null);
        }
        // 头像
        Glide.with(this)
                .load(this.userCenterBean.getUser().getLogo())
                .apply(new RequestOptions().error(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default).transform(new GlideCircleTransform(this)))
                .into(headIcon);
        // 关注数量
        followNum.setText(this.userCenterBean.getFollowCount() + "");
        // 粉丝数量
        fansNum.setText(this.userCenterBean.getFansCount() + "");
        // 最后一条消息
        try {
            // The cursor for the next page is the id of the last topic in this response; for
            // example, ids 91, 88, 57 give "57". A null or empty list makes the lookup throw, and
            // the catch falls back to "0".
            lastTopicId = userCenterBean.getTopicList().get(userCenterBean.getTopicList().size() - 1).getId() + "";
        } catch (Exception e) {
            lastTopicId = "0";
        }
        // 屏蔽状态 (the menu may come after the profile; onCreateOptionsMenu then sets the title)
        if (optionsMenu != null) {
            if (this.userCenterBean.isShield()) {
                optionsMenu.findItem(R.id.shield).setTitle("取消屏蔽");
            } else {
                optionsMenu.findItem(R.id.shield).setTitle("屏蔽");
            }
        }
        // 显示主题信息
        topicList.clear();
        topicList.addAll(userCenterBean.getTopicList());
        // Notifies the wrapper, not the inner adapter, so the empty view is recomputed as well.
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void showMoreTopics(List<CircleHomeBean> list) {
        refresh.finishLoadMore();
        // Moves the cursor to the last appended topic's id, so the next loadMore continues after
        // it.
        lastTopicId = list.get(list.size() - 1).getId() + "";
        topicList.addAll(list);
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String s) {
        refresh.finishLoadMore();
        Toasty.normal(this, s).show();
    }

    @Override
    public void showUserTitle(String s) {
        Toasty.normal(this, s).show();
    }

    @Override
    public void showLoadFailure(String s) {
        refresh.finishLoadMore();
    }

    @Override
    public void showPermitDenied(String s) {
        refresh.finishRefresh();
        // 加载失败
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setNoNetworkText(s);
    }

    @Override
    public void showChatHint(String s) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        // 加载失败
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(s);
    }

    @Override
    public void hideRefresh() {
        // Opens the chat screen with the profile owner's username from userCenterBean as the peer
        // id.
        Intent intent = new Intent(this, ChatMessageActivity.class);
        intent.putExtra(LCIMConstants.PEER_ID, userCenterBean.getUser().getUsername());
        startActivity(intent);
    }

    @Override
    public void showFollowSuccess(String s) {
        Toasty.normal(this, s).show();
        followBtn.setText("已关注");
        followBtn.setTextColor(getResources().getColor(R.color.cirlce_black));
        followBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.circle_user_follow_on), null, null, null);
        // Re-enables the follow button now that the request has finished; each of the four follow
        // and unfollow callbacks does the same.
        followEnabled = true;
    }

    @SuppressLint("NewApi")
    @Override
    public void showUnfollowSuccess(String s) {
        Toasty.normal(this, s).show();
        followBtn.setText("关注");
        followBtn.setTextColor(ContextCompat.getColor(this, R.color.global_base));
        followBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.circle_user_follow_off), null, null, null);
        followEnabled = true;
    }

    @Override
    public void showFollowError(String s) {
        Toasty.normal(this, s).show();
        followEnabled = true;
    }

    @Override
    public void showUnfollowError(String s) {
        Toasty.normal(this, s).show();
        followEnabled = true;
    }

    /**
     * The flag is cleared before the async login check, so further taps are ignored until a result
     * callback, the not-logged-in branch or onFailure sets it back to true.
     */
    private void toggleFollow(View view) {
        if (followEnabled) {
            followEnabled = false;
            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                @Override
                public void onLoginState(boolean isLogin) {
                    if (isLogin) {
                        // The button text decides the action: "已关注" means the user is already
                        // followed, so a tap unfollows; any other text, such as "关注", sends a
                        // follow.
                        if ("已关注".equals(followBtn.getText().toString())) {
                            presenter.unfollowUser(dstUsername);
                        } else {
                            presenter.followUser(dstUsername);
                        }
                    } else {
                        RouterManager.routerLogin(CircleUserActivity.this, 0);
                        Toasty.normal(CircleUserActivity.this, "尚未登录或登录已失效").show();
                        // Not logged in, so no request is sent and no result callback will reset
                        // the flag; it is reset here instead.
                        followEnabled = true;
                    }
                }

                @Override
                public void onFailure(String msg) {
                    followEnabled = true;
                }
            });
        }
    }

    @Override
    public void showUnblockError(String s) {
        Toasty.normal(this, s).show();
        shieldEnabled = true;
    }

    @Override
    public void showUnblockSuccess(String s) {
        Toasty.normal(this, s).show();
        // The title "屏蔽" means not blocked. The menu handler sends shield for that title and
        // cancelShield for any other.
        optionsMenu.findItem(R.id.shield).setTitle("屏蔽");
        shieldEnabled = true;
    }

    @Override
    public void showBlockError(String s) {
        Toasty.normal(this, s).show();
        shieldEnabled = true;
    }

    @Override
    public void showBlockSuccess(String s) {
        Toasty.normal(this, s).show();
        // This title differs from the "取消屏蔽" that showUserInfo sets, but both lead to cancelShield
        // because the menu handler only tests for "屏蔽".
        optionsMenu.findItem(R.id.shield).setTitle("解除屏蔽");
        shieldEnabled = true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The viewer's own profile gets no menu at all, which leaves optionsMenu null.
        if (!dstUsername.equals(loginUsername)) {
            getMenuInflater().inflate(R.menu.circle_user_menu, menu);
            this.optionsMenu = menu;
            if (userCenterBean != null && userCenterBean.isShield()) {
                menu.findItem(R.id.shield).setTitle("取消屏蔽");
            }
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.shield) {
            if (shieldEnabled) {
                // Same one-request-at-a-time guard as followEnabled; the block and unblock result
                // callbacks, the not-logged-in branch and onFailure restore it.
                shieldEnabled = false;
                // 检查屏蔽状态
                CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                    @Override
                    public void onLoginState(boolean isLogin) {
                        if (isLogin) {
                            // The current title picks the action: "屏蔽" blocks, while "取消屏蔽" or
                            // "解除屏蔽" unblock.
                            if ("屏蔽".equals(item.getTitle().toString())) {
                                presenter.blockUser(dstUsername);
                            } else {
                                presenter.unblockUser(dstUsername);
                            }
                        } else {
                            Toasty.normal(CircleUserActivity.this, "尚未登录或登录已失效").show();
                            RouterManager.routerLogin(CircleUserActivity.this, 0);
                            shieldEnabled = true;
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        shieldEnabled = true;
                    }
                });


            }
        } else if (id == R.id.complain) {
            // 举报
            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                @Override
                public void onLoginState(boolean isLogin) {
                    if (isLogin) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "10");
                        // Reports dstUsername, so it does not rely on showUserInfo having run.
                        bundle.putString("username", dstUsername);
                        RouterManager.router("/circle/complain", bundle);
                    } else {
                        Toasty.normal(CircleUserActivity.this, "尚未登录或登录已失效").show();
                        RouterManager.routerLogin(CircleUserActivity.this, 0);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    Toasty.normal(CircleUserActivity.this, msg).show();
                }
            });
        } else {
            // The toolbar's back arrow closes the page; super is still called for every item
            // afterwards.
            if (id == android.R.id.home) {
                this.finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name and tag must match the ones in onResume so the analytics pair up the start
        // and end of this page.
        MobclickAgent.onPageEnd("圈子个人主页");
        MobclickAgent.onPause(this);
        ActionLogUtils.getInstance().onPause(this, "circleUser");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("圈子个人主页");
        MobclickAgent.onResume(this);
        ActionLogUtils.getInstance().onResume(this, "circleUser");
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {

    }
}
