/*
 * Shows one circle topic: a collapsing header with the topic's name, cover and description, and a
 * refreshable, pageable list of the posts under it, with an inline bar for comments and replies.
 * The activity asks the presenter for the topic, then for pages of posts, and the presenter
 * reports back through the show* callbacks. Comment targets arrive as bus events, and their fields
 * are read again when the send button is pressed and when the result comes back. Like, delete and
 * login events update the shared posts list in place. Header offset changes swap the status bar
 * style and the menu icon.
 */
package com.elledor.webtv.module_circle.circle.topicdetail;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.NotchSizeUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.SingleChoiceDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.DoubleClickBackToContentTopListener;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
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
 * Reached through the "/circle/topic" route; it is the view side of TopicDetailContract, and every
 * view callback below runs in reply to a presenter request made from this class.
 */
@Route(path = "/circle/topic")
public class TopicDetailActivity extends BaseActivity implements TopicDetailContract.TopicDetailView {
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.cover)
    public ImageView cover;//背景封面
    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.join_num)
    public TextView joinNum;
    @BindView(R2.id.summary)
    public TextView summary;
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R2.id.topic_toolbar)
    public Toolbar toolbar;
    @BindView(R2.id.app_bar)
    public AppBarLayout appBar;
    @BindView(R2.id.collapsing_layout)
    public CollapsingToolbarLayout toolbarLayout;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.editbar)
    public EditBar editbar;
    /**
     * Route parameter "id": the topic id passed to every presenter request and put into the bundle
     * for new posts.
     */
    @Autowired(name = "id")
    public String tagId;
    /**
     * Created in initViews; the listeners, reload handlers and bus handlers all call through it,
     * so it must exist before any of them can fire.
     */
    private TopicDetailPresenter presenter;
    /**
     * Paging cursor: "0" asks for the first page, and after each non-empty page it holds the id of
     * that page's last post, which the load-more handler sends back.
     */
    private String lastId = "0";
    private MultiItemTypeAdapter adapter;
    private EmptyWrapper emptyWrapper;
    /**
     * Guards against double sends: cleared when a send starts and set again on every exit path
     * (empty text, not logged in, login check failure, showResult, showJoinNum).
     */
    private boolean canComment = true;
    /**
     * Index in posts of the post being commented on, taken from the comment event and overwritten
     * in showResult with the updated bean.
     */
    private int itemPosition;
    /**
     * Taken from the event count: a negative value means a comment on the post itself, otherwise
     * it indexes the reply being answered inside topicBean's post list.
     */
    private int replyIndex;
    private CircleHomeBean topicBean;
    /**
     * Captured when a comment is sent, so showResult can build the local reply entry without
     * another request.
     */
    private String commentContent, createTime;
    private CircleHomeBean.TagList tag;
    /**
     * Backing list shared by reference with the adapter; any change to it must be followed by a
     * notify call on the wrapper for the list to redraw.
     */
    private List<CircleHomeBean> posts;
    //toolbar 的状态
    private CollapsingToolbarLayoutState toolbarState;
    //菜单图标的状态 0 展开 1 折叠
    private int menuState = 0;
    /**
     * Set once in setupViews; when true, the toolbar and title are moved down 40dp below the
     * notch.
     */
    private boolean hasNotch;

    //折叠的工具栏布局 扩展 折叠 中间
    public enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    /**
     * Asks the presenter for coin data; it is called only after a comment succeeds while the coin
     * switch is "1".
     */
    private void requestData() {
        presenter.loadDetail();
    }

    /**
     * Must run before setListeners, because that method attaches listeners to the adapter created
     * here and to the refresh and edit views set up here.
     */
    private void setupViews() {
        hasNotch = NotchSizeUtil.hasNotch(this);
        // CollapsingToolbarLayout.LayoutParams extends FrameLayout.LayoutParams, so the cast
        // works; the title sits in a LinearLayout, so it needs the other params type.
        if (hasNotch) {
            FrameLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
            layoutParams.setMargins(0, StringUtils.dp2px(this,40),0, 0);
            toolbar.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams)title.getLayoutParams();
            titleParams.setMargins(0, StringUtils.dp2px(this,40),0, 0);
            title.setLayoutParams(titleParams);
        }
        loadMask.setStatus(LoadingLayout.Loading);
        // Registered here and unregistered in onDestroy; the @Subscribe handlers below receive
        // events only between those two calls.
        BusFactory.getBus().register(this);
        editbar.setShareHidden(true);
        editbar.setCommentNumHidden(true);
        editbar.setCollectHidden(true);
        // Created before the adapter so that the adapter and this activity hold the same list
        // instance.
        posts = new ArrayList<>();
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbarLayout.setFocusable(false);
        //折叠后标题水平居中
        toolbarLayout.setCollapsedTitleGravity(1);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.circle_recycleview_divider));
        recyclerView.addItemDecoration(itemDecoration);
        //加载Item
        adapter = new MultiItemTypeAdapter(this, posts);
        adapter.addItemViewDelegate(new ItemPictureView(this, true));
        adapter.addItemViewDelegate(new ItemTextView(this, true));
        adapter.addItemViewDelegate(new ItemVideoView(this, true));
        // The wrapper is what the RecyclerView shows, so it shows the empty layout when posts is
        // empty, and most updates notify the wrapper rather than the inner adapter.
        emptyWrapper = new EmptyWrapper(adapter);
        emptyWrapper.setEmptyView(R.layout.circle_layout_circle_content_emptyview);
        recyclerView.setAdapter(emptyWrapper);
    }

    /**
     * 选择发布类型
     *
     * @param text
     * @param which
     */
    private void onPublishTypeChosen(String text, int which) {
        Bundle bundle = new Bundle();
        bundle.putString("id", tagId);
        // Dialog position 0 ("图文") maps to type 3 and position 1 ("视频") to type 4; any other
        // position leaves the bundle with only the topic id.
        switch (which) {
            case 0:
                bundle.putInt("type", 3);
                break;
            case 1:
                bundle.putInt("type", 4);
                break;
        }
        // The publish screen opens only after the login check succeeds; the bundle carries the
        // topic id and the chosen type.
        checkLoginAndPublish(bundle);
    }

    /**
     * Wires the reload, refresh, paging, item, header, comment, scroll and double-tap handlers; it
     * needs presenter, adapter and the bound views to be ready.
     */
    private void setListeners() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                // Retry reloads from the topic info, not just the list, so the header and the
                // first page are both fetched again.
                presenter.loadTags(tagId);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull to refresh also starts from topic info; showTags then resets lastId and
                // asks for the first page.
                presenter.loadTags(tagId);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Sends the current cursor; for example, if the last loaded post had id 57, the
                // next page is asked for after "57".
                presenter.joinTopic(tagId, lastId);
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The position is used directly as an index into posts, which matches because the
                // empty wrapper shows no extra header rows.
                bundle.putString("id", posts.get(position).getId() + "");
                RouterManager.router("/circle/detail", bundle);
            }
        });

        // Works out the header state from the offset: 0 means fully expanded, an absolute offset
        // at or beyond the total scroll range means collapsed, and anything else is in between.
        // With a range of 400, offsets -400, -150 and 0 give collapsed, intermediate and expanded.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int systemVersion = Build.VERSION.SDK_INT;
                // Each branch compares against toolbarState first, so the title, icon and window
                // changes run once per state change, not on every offset event.
                if (verticalOffset == 0) {
                    if (toolbarState != CollapsingToolbarLayoutState.EXPANDED) {
                        toolbarState = CollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                        menuState = 0;
                        toolbarLayout.setTitle("");
                        toolbarLayout.setExpandedTitleTextColor(ContextCompat.getColorStateList(TopicDetailActivity.this,R.color.white));
                        toolbar.setNavigationIcon(R.drawable.small_video_back_btn);//设置返回键图标
                        // API 23 is the level at which the light status bar flag used in the
                        // collapsed branch exists; below it the status bar style is not changed
                        // here.
                        if (systemVersion>=23) {
                            Window window = getWindow();
                            window.setStatusBarColor(Color.TRANSPARENT);
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                        invalidateOptionsMenu();
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    //往上滑动 折叠
                    if (toolbarState != CollapsingToolbarLayoutState.COLLAPSED) {
                        //滑动到一定程度CollapsingToolbarLayout的高度减小到一个值(接近于Toolbar)，看到的只有Toolbar
                        //黑变白 白变黑
                        toolbarLayout.setTitle("#"+tag.getName()+"#");
                        // menuState is read by onPrepareOptionsMenu: 1 shows the add_circle item
                        // and hides add_circle_white, 0 does the reverse.
                        menuState = 1;
                        toolbarLayout.setCollapsedTitleTextColor(ContextCompat.getColor(TopicDetailActivity.this,R.color.global_black_lv1));
                        toolbarState = CollapsingToolbarLayoutState.COLLAPSED;
                        toolbar.setNavigationIcon(R.drawable.btn_back_default);
                        if (systemVersion >= 23) {
                            Window window = getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(Color.WHITE);
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        }
                    }
                    // This call sits outside the state check, so the menu is rebuilt on every
                    // offset event while the header stays collapsed.
                    invalidateOptionsMenu();
                } else {
                    //中间状态
                    if (toolbarState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        // The intermediate state hides the title but leaves menuState, the icons
                        // and the status bar as they were.
                        toolbarLayout.setTitle("");
                        toolbarState = CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
                    }
                }
            }
        });
        // Sending relies on commentMessage having stored topicBean, itemPosition and replyIndex;
        // the text and time are saved before the request so showResult can rebuild the reply.
        editbar.setEditBarOnClickListener(new EditBarOnClickListenerImpl() {

            @Override
            public void onSendClick() {
                // While a send is pending, further presses do nothing until canComment is set
                // again.
                if (canComment) {
                    canComment = false;
                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                        @Override
                        public void onLoginState(boolean isLogin) {
                            if (isLogin) {
                                commentContent = editbar.getContent();
                                if (StringUtils.isNotEmpty(commentContent)) {
                                    // A negative replyIndex sends an empty user name, which marks
                                    // a top-level comment; otherwise the name of the replied-to
                                    // user is looked up in the post's reply list.
                                    String user = replyIndex < 0 ? "" : topicBean.getPostList().get(replyIndex).getUser().getUsername();
                                    createTime = DateUtils.getNowTime();

                                    presenter.publishReply(topicBean.getId() + "", commentContent, user);
                                    editbar.clearContent();
                                } else {
                                    // Empty text is rejected locally, and canComment is restored
                                    // so the user can type again.
                                    Toasty.normal(TopicDetailActivity.this,"评论不能为空！").show();
                                    canComment = true;
                                }
                            } else {
                                Toasty.normal(TopicDetailActivity.this,"尚未登录或登录已失效！").show();
                                RouterManager.routerLogin(TopicDetailActivity.this, 0);
                                canComment = true;
                            }
                        }

                        // A failed login check only re-enables sending; no message is shown.
                        @Override
                        public void onFailure(String error) {
                            canComment = true;
                        }
                    });
                }
            }
        });

        // Starting a drag while the comment bar is visible clears and hides it, so a half-typed
        // comment is dropped when the list is scrolled.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState && editbar.getVisibility() == View.VISIBLE) {
                    //当recycleview滑动的时候，如果评论状态栏处在显示状态，为减少用户操作，就直接隐藏评论状态栏
                    editbar.clearContent();//清空评论内容
                    editbar.setVisibility(View.GONE);//隐藏评论栏
                }
            }
        });
        //toolbar双击事件
        toolbar.setOnClickListener(new DoubleClickBackToContentTopListener(new DoubleClickBackToContentTopListener.IBackToContentTopView() {
            @Override
            public void scrollToTop() {
                // Called by the double-tap listener on the toolbar; it jumps straight to the first
                // post without animation.
                recyclerView.scrollToPosition(0);
            }
        }));
    }

    /**
     * 发布前检查登录状态，未登录则跳转登录
     */
    private void checkLoginAndPublish(Bundle bundle) {
        // Both a logged-out state and a failed check send the user to login with request code 0;
        // only a confirmed login opens the publish screen.
        CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
            @Override
            public void onLoginState(boolean isLogin) {
                if (isLogin) {//如果已经登录那就果断进去
                    RouterManager.router("/circle/add", bundle);
                } else {
                    RouterManager.routerLogin(TopicDetailActivity.this, 0);
                }
            }

            @Override
            public void onFailure(String error) {
                RouterManager.routerLogin(TopicDetailActivity.this, 0);
            }
        });
    }

    /**
     * Applies a successful comment locally instead of reloading. Type 0 builds a kind-1 entry
     * aimed at the post's author; any other type builds a kind-2 entry aimed at the user at
     * replyIndex. The entry goes to the front of the post's reply list, the post count goes up by
     * one, and the post is written back at itemPosition.
     */
    @Override
    public void showResult(int id, String replyMessage, int type) {
        Toasty.normal(this,replyMessage).show();
        String nickName = CommonUtils.getInstance().getNickName();
        String avatar = CommonUtils.getInstance().getAvatar();
        String username = CommonUtils.getInstance().getUsername();
        CircleHomeBean.PostList postList;
        // The current user's nickname, avatar and user name from CommonUtils become the author of the new
        // entry, and createTime and commentContent come from the send handler.
        if (type == 0) {
            postList = new CircleHomeBean.PostList(createTime, id, 1, commentContent, new CircleHomeBean.User(nickName, avatar, username, false), topicBean.getUser());
        } else {
            postList = new CircleHomeBean.PostList(createTime, id, 2, commentContent, new CircleHomeBean.User(nickName, avatar, username, false), topicBean.getPostList().get(replyIndex).getUser());
        }
        // A null list becomes a one-item list and a list of under four grows by one. A list of
        // four or more gets the new entry at the front and then loses its last (oldest) element,
        // so for example 4 entries become 5 and then 4 again.
        if (topicBean.getPostList() == null || topicBean.getPostList().size() < 4) {
            if (topicBean.getPostList() == null) {
                List<CircleHomeBean.PostList> replyList = new ArrayList<>();
                replyList.add(postList);
                topicBean.setPostList(replyList);
            } else {
                topicBean.getPostList().add(0,postList);
            }
        } else {
            topicBean.getPostList().add(0,postList);
            topicBean.getPostList().remove(topicBean.getPostList().size() - 1);
        }
        // Only the local count changes; no request is made to refresh the post.
        topicBean.setPostCount(topicBean.getPostCount() + 1);
        posts.set(itemPosition, topicBean);
        emptyWrapper.notifyDataSetChanged();
        //清空评论输入框内容
        editbar.clearContent();
        //将评论栏设置为不显示
        editbar.setVisibility(View.GONE);
        canComment = true;
        // The coin request is made only when the switch string is exactly "1".
        if (CommonUtils.getInstance().getCoinSwitch().equals("1")) {
            requestData();
        }
    }

    /**
     * Handles both first pages and later pages: lastId moves to the last post's id whenever the
     * page is non-empty; when more is true the page is appended, otherwise posts is cleared and
     * replaced.
     */
    @Override
    public void showTopicList(List<CircleHomeBean> list, boolean more) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        if (list != null && list.size() > 0) {
            lastId = list.get(list.size() - 1).getId() + "";
        }
        if (more) {
            refresh.finishLoadMore();
            posts.addAll(list);
        } else {
            // On a first page, whether the page had items decides the boolean passed to the
            // refresh layout before its state is reset.
            if (list != null && list.size() > 0) {
                refresh.setEnableLoadMore(true);
            } else {
                refresh.setEnableLoadMore(false);
            }
            refresh.finishRefresh();
            posts.clear();
            posts.addAll(list);
        }
        emptyWrapper.notifyDataSetChanged();
    }

    /**
     * Fills the header from the topic, then starts the first page from cursor "0", so every
     * refresh path comes through here and drops any earlier paging position.
     */
    @Override
    public void showTags(CircleHomeBean.TagList bean) {
        tag = bean;
        title.setText("#" + tag.getName() + "#");
        Glide.with(this).load(tag.getPic()).into(cover);//网络请求图片
        // An empty or missing description hides the summary view, so it takes up no space in the
        // header.
        if (StringUtils.isNotEmpty(tag.getDesc())) {
            summary.setVisibility(View.VISIBLE);
            summary.setText(tag.getDesc());
        } else {
            summary.setVisibility(View.GONE);
        }

        lastId = "0";
        presenter.joinTopic(tagId, "0");
    }

    /**
     * Shows the message and re-enables the comment button.
     */
    @Override
    public void showJoinNum(String replyMessage) {
        Toasty.normal(this,replyMessage).show();
        canComment = true;
    }

    /**
     * The toast text includes the coin count read from the bean.
     */
    @Override
    public void showCoinReward(CoinBean coinBean) {
        Toasty.normal(this,"成功评论，获得" + coinBean.getCoin() + "金币！").show();
    }

    /**
     * Moves the mask to an error status with the given message and the retry text.
     */
    @Override
    public void showNotice(String detailMessage) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(detailMessage);
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * On API 23 and above the status bar is made transparent and the layout extends under it;
     * below 23 the translucent status flag is used instead. The offset listener changes these
     * settings again as the header moves.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int systemVersion = Build.VERSION.SDK_INT;
        if (systemVersion >= 23) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.Transparent));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.circle_topic_menu, menu);
        return true;
    }

    /**
     * Pairs with the register call in setupViews, so bus events stop reaching a destroyed
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BusFactory.getBus().unregister(this);
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * For the back key, if the video manager call returns true the key is consumed here; otherwise
     * the activity finishes and the key still goes on to the super implementation.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (GSYVideoManager.backFromWindowFull(this)) {
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both add icons open the same type dialog, since only one of them is visible at a time; the
     * home arrow finishes the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.add_circle || itemId == R.id.add_circle_white) {
            new SingleChoiceDialog.Builder(this)
                    .setTitleWithColor("类型", R.color.global_gray_lv2)
                    .addItemArray(new String[]{"图文", "视频"})
                    .setItemTextColor(R.color.global_base)
                    .setItemClickListener((text, which) -> onPublishTypeChosen(text, which))
                    .show();
        } else if (itemId == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Ends the "圈子话题" analytics page and the "circleTopic" action log visit, which onResume
     * starts, and calls the video manager on the way out.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("圈子话题");
        MobclickAgent.onPause(this);
        GSYVideoManager.onPause();
        ActionLogUtils.getInstance().logPageVisit(this, "circleTopic");
    }

    /**
     * Values other than 0 or 1 leave both items as they are; menuState only ever holds 0 or 1
     * here.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        switch (menuState) {
            case 0:
                menu.findItem(R.id.add_circle).setVisible(false);
                menu.findItem(R.id.add_circle_white).setVisible(true);
                break;
            case 1:
                menu.findItem(R.id.add_circle).setVisible(true);
                menu.findItem(R.id.add_circle_white).setVisible(false);
                break;
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Starts the same page names that onPause ends, so the two must keep the same strings.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("圈子话题");
        MobclickAgent.onResume(this);
        GSYVideoManager.onResume();
        ActionLogUtils.getInstance().onPageStart(this, "circleTopic");
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.circle_activity_circle_topic;
    }

    /**
     * Creates the presenter before setupViews and makes the first topic request once the views are
     * ready.
     */
    @Override
    public void initViews() {
        presenter = new TopicDetailPresenter(this);
        setupViews();
        presenter.loadTags(tagId);
    }

    /**
     * Loading failure: whatever refresh or load-more is pending is finished, and the mask shows
     * the error with a retry text.
     */
    @Override
    public void showLoadingError(String error) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setErrorText(error);
    }

    /**
     * Stores the comment target from the event and opens the comment bar. A count below zero means
     * a plain comment; otherwise the hint names the user whose reply is being answered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentMessage(Event.CommentEvent message) {
        if (message != null) {
            topicBean = message.getCircle();
            itemPosition = message.getPosition();
            replyIndex = message.getCount();
            editbar.setVisibility(View.VISIBLE);
            editbar.showEditMode(this);
            if (replyIndex < 0) {
                editbar.setEditHint("评论");
            } else {
                editbar.setEditHint("回复:" + topicBean.getPostList().get(replyIndex).getUser().getNickName());
            }
        }
    }

    /**
     * Same as the error handler except for the status code and the call that sets the message.
     */
    @Override
    public void showEmpty(String error) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(error);
    }

    /**
     * Same steps as the error and empty handlers, with its own status code and message setter.
     */
    @Override
    public void showFailure(String error) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setEmptyText(error);
    }

    /**
     * Attaches the listeners; it needs the adapter from setupViews, which initViews runs.
     */
    @Override
    public void initData() {
        setListeners();
    }

    //登录状态变化后重新加载
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage message) {
        // Any login event reloads the whole topic, which then reloads the first page through
        // showTags.
        if (message != null) {
            presenter.loadTags(tagId);
        }
    }

    /**
     * A failed page keeps the posts already shown and only reports the message.
     */
    @Override
    public void showToast(String replyMessage) {
        refresh.finishLoadMore();
        Toasty.normal(this,replyMessage).show();
    }

    /**
     * Finds posts whose id equals the event's praise index and changes their like flag and count:
     * a value of 1 sets liked and adds one, any other value clears it and takes one away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void praiseMessage(Event.praiseRefreshEvent message) {
        if (message != null) {
            int praiseIndex = message.getPraiseIndex();
            for (int i = 0; i < posts.size(); i++) {
                if (posts.get(i).getId() == praiseIndex) {
                    if (message.getPraiseValue() == 1) {
                        posts.get(i).setLove(true);
                        posts.get(i).setLoveCount(posts.get(i).getLoveCount() + 1);
                    } else {
                        posts.get(i).setLove(false);
                        posts.get(i).setLoveCount(posts.get(i).getLoveCount() - 1);
                    }
                }
            }
            emptyWrapper.notifyDataSetChanged();
        }
    }

    /**
     * Only the paging state is finished here; the message argument is not shown.
     */
    @Override
    public void showSuccess(String error) {
        refresh.finishLoadMore();
    }

    @Override
    public void showMessage(String error) {

    }

    /**
     * Removes the post whose id equals the event's position value, so a deleted post disappears
     * without reloading the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.circleRefresh bean) {
        if (bean != null && posts != null) {
            for (int i = 0; i < posts.size(); i++) {
                if (posts.get(i).getId() == bean.getPosition()) {
                    posts.remove(i);
                    emptyWrapper.notifyDataSetChanged();
                }
            }
        }
    }
}
