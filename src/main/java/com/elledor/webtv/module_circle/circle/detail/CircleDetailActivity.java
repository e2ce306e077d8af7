/*
 * Shows one circle post with its author, praise list, text with tags, pictures or video, and a
 * paged comment list, and lets the user comment, reply, praise, follow, message, share, complain
 * and delete. initViews injects the route extras, creates the presenter, builds the views and asks
 * for the post; initData then attaches the listeners, and the presenter answers through the view
 * callbacks such as showTopic and showPostList. The comments list backs the adapter and is changed
 * in place, lastPostId is the cursor for loading more, and circle, set by showTopic, is read by
 * most click handlers. The commentReady and praiseReady flags block a second request until a
 * callback or a login result clears them.
 */
package com.elledor.webtv.module_circle.circle.detail;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.leancloud.chatkit.utils.LCIMConstants;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.SpanUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.basiclib.utils.dialog.OtherDialog;
import com.elledor.webtv.basiclib.utils.dialog.SingleChoiceDialog;
import com.elledor.webtv.basiclib.utils.glide.GlideCircleTransform;
import com.elledor.webtv.basiclib.utils.glide.GlideRoundTransform;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.Image;
import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.service.IntergralService;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.MShareBoard;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.NineGridLayout.NineAdapter;
import com.elledor.webtv.commonlib.utils.view.NineGridLayout.NineLayout;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBar;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBarOnClickListenerImpl;
import com.elledor.webtv.commonlib.utils.view.imagebrowser.MNImageBrowser;
import com.elledor.webtv.commonlib.utils.view.scrollview.FullyLinearLayoutManager;
import com.elledor.webtv.module_circle.R;
import com.elledor.webtv.module_circle.R2;
import com.elledor.webtv.module_circle.circle.msg.chat.ChatMessageActivity;
import com.elledor.webtv.module_circle.utils.LinkMovementClickMethod;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.widget.Toast;

/**
 * ARouter opens this screen at "/circle/detail" and fills topicId from the "id" extra. The class
 * takes presenter callbacks through CircleDetailView and keyboard events through InputListener.
 */
@Route(path = "/circle/detail")
public class CircleDetailActivity extends BaseActivity implements CircleDetailContract.CircleDetailView,BaseActivity.InputListener {
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R2.id.type_layout)
    public RelativeLayout typeLayout;
    @BindView(R2.id.video_cover)
    public ImageView videoCover;
    @BindView(R2.id.video_tag)
    public ImageView videoTag;
    @BindView(R2.id.video_layout)
    public RelativeLayout videoLayout;
    @BindView(R2.id.nine_layout)
    public NineLayout nineLayout;
    @BindView(R2.id.editbar)
    public EditBar editbar;
    @BindView(R2.id.root_layout)
    public LinearLayout rootLayout;
    @BindView(R2.id.scrollview)
    public ScrollView scrollview;
    @BindView(R2.id.head_icon)
    public ImageView headIcon;
    @BindView(R2.id.more)
    public ImageView more;
    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.location)
    public TextView location;
    @BindView(R2.id.praise_layout)
    public RelativeLayout praiseLayout;
    @BindView(R2.id.praise_content)
    public TextView praiseContent;
    @BindView(R2.id.to_chat)
    public ImageView toChat;
    @BindView(R2.id.praise_img)
    public ImageView praiseImg;
    @BindView(R2.id.praise_txt)
    public TextView praiseTxt;
    @BindView(R2.id.back_btn)
    public ImageView backBtn;
    @BindView(R2.id.date)
    public TextView publishDate;
    @BindView(R2.id.scan_num)
    public TextView scanNum;
    @BindView(R2.id.comment_layout)
    public LinearLayout commentLayout;
    @BindView(R2.id.comment_num)
    public TextView commentNum;
    @BindView(R2.id.content_layout)
    public LinearLayout contentLayout;
    @BindView(R2.id.content)
    public TextView mContent;
    @BindView(R2.id.nickName)
    public TextView nickName;
    /**
     * Wraps commentAdapter and is the adapter the RecyclerView actually holds, so it can show the
     * empty layout while comments has no items. After each data change both adapters are notified.
     */
    private EmptyWrapper emptyWrapper; //加载空视图适配器
    private CommonAdapter commentAdapter; //评论区适配器
    /**
     * The same list object is handed to commentAdapter, so it is only cleared, appended to or
     * removed from, never replaced. Replacing it would leave the adapter drawing the old list.
     */
    private List<CircleHomeBean.PostList> comments; //评论区数据
    /**
     * showTopic replaces this with the post's own list. onLoveSuccess and onCancelLoveSuccess then
     * add to it or remove from it before redrawing the praise line.
     */
    private List<CircleHomeBean.User> praiseUsers; //点赞用户
    @Autowired(name = "id")
    public String topicId;//圈子ID
    /**
     * Cursor for loadPostList. It starts at "0" and moves to the id of the last comment loaded,
     * from showTopic or from a non-empty page in showPostList.
     */
    private String lastPostId = "0"; //最后一个评论的id
    /**
     * Set when another user's comment row is tapped, sent with createPost, and reset to null in
     * showCommentSuccess.
     */
    private String replyUsername; //回复用户的用户名
    /**
     * Captured on a long press of the user's own comment. The confirmed delete and onPostDeleted
     * both read it, so a later long press replaces the target.
     */
    private int deletePostId; //要删除评论的id
    /**
     * Cleared by onSendClick. It is set again when login fails or is refused, when the text is
     * empty, in showCommentError, in showPostList and showPostListError, or in showCommentSuccess
     * when there are no comments.
     */
    private boolean commentReady = true; //评论状态是否可用
    /**
     * Cleared by onPraiseClick. It is set again when login fails or is refused, and by the four
     * love and cancel-love callbacks.
     */
    private boolean praiseReady = true; //赞 按钮是否可用
    private LoadingDialog.Builder loadingDialog;
    /**
     * Null until the first showTopic. The click handlers for the avatar, chat, praise, share, more
     * and video all read it.
     */
    private CircleHomeBean circle; //圈子
    /**
     * Starts from the post's love count and is moved up or down locally on praise success. It
     * feeds the total in the praise line.
     */
    private int praiseCount; //赞的人数
    /**
     * Starts from the post's comment count and is only increased locally, by showCommentSuccess.
     */
    private int postCount; //评论数目
    /**
     * Built in initViews, because createPresenter returns null.
     */
    private CircleDetailPresenter presenter;
    /**
     * ARouter injects this service by its path; only rewardCoinForComment uses it.
     */
    @Autowired(name = "/intergral/service")
    public IntergralService intergralService;
    /**
     * 转换format
     * @param picLists 图片集
     */
    private List<Image> toImageList(List<CircleHomeBean.PicList> picLists){
        // A single picture keeps its thumb width and height, so the grid can size that one cell.
        // With several pictures, every Image gets 0 by 0. For example, three pictures give three
        // Images with their thumb URLs and zero sizes, and an empty list gives an empty result
        // through the loop.
        List<Image> list = new ArrayList<>();
        if(picLists.size()==1){
            list.add(new Image(picLists.get(0).getThumb(),picLists.get(0).getWidth(),picLists.get(0).getHeight()));
        }else{
            for (int i = 0; i < picLists.size(); i++) {
                list.add(new Image(picLists.get(i).getThumb(),0,0));
            }
        }
        return list;
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // The presenter is made by hand in initViews instead of being returned here.
        return null;
    }


    @Override
    public void initViews() {
        // Has to run first, so that topicId holds the route's "id" before loadTopic uses it.
        ARouter.getInstance().inject(this);
        presenter = new CircleDetailPresenter(this);
        setupViews();
        // Loads the post only after setupViews has created the lists and adapters, because
        // showTopic writes into them.
        presenter.loadTopic(topicId);
    }

    /**
     * Prepares every view that a later presenter callback writes to, and puts the loading mask
     * into its Loading state until showTopic or an error callback replaces it.
     */
    private void setupViews() {
        // Registers this activity so that onKeyboardHidden runs when the soft keyboard closes.
        addInputListener(this);
        loadMask.setStatus(LoadingLayout.Loading);
        comments = new ArrayList<>();
        praiseUsers = new ArrayList<>();
        // The submit dialog is set up once here. showCommentSuccess and showCommentError dismiss
        // it.
        loadingDialog = new LoadingDialog.Builder(this);
        loadingDialog.setTitle("提交中...");
        loadingDialog.setCanceledOnTouchOutside(false);
        // Back can cancel the dialog, but a touch outside it cannot.
        loadingDialog.setCancelable(true);
        editbar.setCollectHidden(true);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        // Pull-up calls loadMoreComments, which pages with lastPostId.
        refresh.setEnableLoadMore(true);
        // The comment RecyclerView sits in the outer ScrollView that onCommentClick scrolls, and
        // it uses this manager class from the scrollview utilities.
        LinearLayoutManager layoutManager = new FullyLinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //初始化评论区
        commentAdapter = new CommonAdapter<CircleHomeBean.PostList>(this, R.layout.circle_item_circle_detail_comment, comments) {
            @Override
            public void convert(final ViewHolder holder, final CircleHomeBean.PostList item, final int position) {
                final ImageView headIcon = holder.getView(R.id.head_icon);
                // The commenter avatar is cropped to a circle and falls back to the default head
                // drawable while loading or on error.
                Glide.with(CircleDetailActivity.this)
                        .load(item.getUser().getLogo())
                        .apply(new RequestOptions()
                                .error(R.drawable.comment_head_default)
                                .placeholder(R.drawable.comment_head_default)
                                .transform(new GlideCircleTransform(CircleDetailActivity.this)))
                        .into(headIcon);
                //跳转到个人主页
                headIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("dstusername", item.getUser().getUsername());
                        RouterManager.navigate("/circle/user", bundle);
                    }
                });
                ((TextView) holder.getView(R.id.publish_date)).setText(DateUtils.formatTime(item.getGmtCreate()));
                ((TextView) holder.getView(R.id.nickName)).setText(item.getUser().getNickName());
                TextView content = holder.getView(R.id.content);
                SpanUtils spanUtils = new SpanUtils(CircleDetailActivity.this);
                //如果为书写评论
                if (item.getType() == 1) {
                    spanUtils.append(item.getContent())
                            .setSpans(new TextAppearanceSpan(CircleDetailActivity.this, R.style.circle_comment_content));
                } else {
                    spanUtils
                            .append("回复")
                            .setSpans(new TextAppearanceSpan(CircleDetailActivity.this, R.style.circle_comment_content))
                            .append(item.getReply().getNickName())
                            .setSpans(new TextAppearanceSpan(CircleDetailActivity.this, R.style.circle_comment_name))
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("dstusername", item.getReply().getUsername());
                                    RouterManager.navigate("/circle/user", bundle);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    // Keeps the name link in its TextAppearance style with no
                                    // underline.
                                    ds.setUnderlineText(false);
                                }
                            })
                            .append(": " + item.getContent())
                            .setSpans(new TextAppearanceSpan(CircleDetailActivity.this, R.style.circle_comment_content));
                }
                content.setText(spanUtils.create());
                // As touch listener the link method runs the ClickableSpan on the replied-to name;
                // a touch on no link goes on to the row (its item click and long click), as a
                // movement method would make the text view clickable and keep it.
                content.setOnTouchListener(LinkMovementClickMethod.getInstance());
                // Keeps the comment text view from taking focus.
                content.setFocusable(false);
            }
        };
        // Wrapping only changes the adapter the RecyclerView sees. Row clicks stay registered on
        // commentAdapter in bindListeners.
        emptyWrapper = new EmptyWrapper(commentAdapter);
        emptyWrapper.setEmptyView(R.layout.circle_layout_comment_emptyview);
        recyclerView.setAdapter(emptyWrapper);
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        // The passed bar is ignored; the base initImmersionBar does the setup.
        initImmersionBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.circle_activity_circle_detail;
    }

    @Override
    public void initData() {
        bindListeners();
    }

    public void setListener() {
    }

    /**
     * Attaches the click, refresh, load-more, reload, edit bar and menu listeners.
     */
    private void bindListeners() {
        //监听item点击事件
        commentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Comment rows are matched against the signed-in username to decide between reply
                // and no action.
                final String username = CommonUtils.getInstance().getUserName();
                //点击item自动添加评论符
                if (!comments.get(position).getUser().getUsername().equals(username)) {
                    editbar.showEditMode(CircleDetailActivity.this);
                    replyUsername = comments.get(position).getUser().getUsername();
                    editbar.setEditHint("回复:" + comments.get(position).getUser().getNickName());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int position) {
                //弹出删除或投诉
                final String username = CommonUtils.getInstance().getUserName();
                // A long press on someone else's comment offers a complaint. A long press on your
                // own comment offers delete.
                if (!comments.get(position).getUser().getUsername().equals(username)) {
                    new OtherDialog.Builder(CircleDetailActivity.this)
                            .setContentView(R.layout.circle_layout_dialog_other)
                            .setGravity(Gravity.BOTTOM)
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .setClickListener(R.id.complain, new View.OnClickListener() {
                                @Override
                                public void onClick(View dialog) {
                                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                                        @Override
                                        public void onLoginState(boolean isLogin) {
                                            if (isLogin) {
                                                // The complaint page receives type "2" and the
                                                // comment id. Both actions check the login first and
                                                // send the user to the login screen with request
                                                // code 0 if it fails.
                                                Bundle bundle = new Bundle();
                                                bundle.putString("type", "2");
                                                bundle.putString("id", comments.get(position).getId() + "");
                                                RouterManager.navigate("/circle/complain", bundle);
                                            } else {
                                                Toasty.normal(CircleDetailActivity.this, "尚未登录或登录已失效！").show();
                                                RouterManager.login(CircleDetailActivity.this, 0);
                                            }
                                        }

                                        @Override
                                        public void onFailure(String msg) {
                                            Toasty.normal(CircleDetailActivity.this, msg).show();
                                        }
                                    });
                                }
                            }).show();
                } else {
                    // The id is stored before the dialog opens, because the dialog's listener and
                    // onPostDeleted read the field and not the position.
                    deletePostId = comments.get(position).getId();
                    new OtherDialog.Builder(CircleDetailActivity.this)
                            .setContentView(R.layout.circle_layout_dialog_delete)
                            .setGravity(Gravity.BOTTOM)
                            .setClickListener(R.id.delete, new View.OnClickListener() {
                                @Override
                                public void onClick(View dialog) {
                                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                                        @Override
                                        public void onLoginState(boolean isLogin) {
                                            if (isLogin) {
                                                // The result comes back as onPostDeleted or
                                                // showDeletePostError.
                                                presenter.deletePost(deletePostId + "");
                                            } else {
                                                Toasty.normal(CircleDetailActivity.this, "尚未登录或登录已失效！").show();
                                                RouterManager.login(CircleDetailActivity.this, 0);
                                            }
                                        }

                                        @Override
                                        public void onFailure(String msg) {
                                            Toasty.normal(CircleDetailActivity.this, msg).show();
                                        }
                                    });
                                }
                            }).show();
                }
                // Returning true consumes the long press in both branches, so it is not also
                // treated as a click.
                return true;
            }
        });
        //下拉刷新,上拉加载
        refresh.setOnRefreshListener(this::refreshDetail);
        refresh.setOnLoadMoreListener(this::loadMoreComments);
        //重新加载
        loadMask.setOnReloadListener(this::retryLoad);
        //头像事件
        headIcon.setOnClickListener(this::openAuthorProfile);
        //返回事件
        backBtn.setOnClickListener(this::onBackClick);
        //私信跳转事件
        toChat.setOnClickListener(this::onChatClick);
        //点赞事件
        praiseLayout.setOnClickListener(this::onPraiseClick);
        //编辑栏点击事件
        editbar.setEditBarOnClickListener(new EditBarOnClickListenerImpl() {
            @Override
            public void onCommentClick() {
                // Scrolls the outer ScrollView so the comment count is at its top. The window
                // positions are turned into an offset inside the scroll content.
                int[] location = new int[2];
                // For example, if commentNum is at window y 900, the ScrollView top is at 200 and
                // it is already scrolled by 300, the target is 900 - 200 + 300 = 1000.
                commentNum.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
                int[] origin = new int[2];
                scrollview.getLocationInWindow(origin);
                scrollview.scrollTo(0, location[1] - origin[1] + scrollview.getScrollY());
            }

            @Override
            public void onSendClick() {
                // A send tap is ignored while a previous send is still running.
                if (commentReady) {
                    commentReady = false; //将提交设为不可用状态
                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                        @Override
                        public void onLoginState(boolean isLogin) {
                            // On a refused login the flag is set again here, because no presenter
                            // call follows.
                            if (!isLogin) {
                                Toasty.normal(CircleDetailActivity.this, "尚未登录或登录已失效！").show();
                                RouterManager.login(CircleDetailActivity.this, 0);
                                commentReady = true;
                                return;
                            }
                            // The text is read only after the login is confirmed.
                            String content = editbar.getContent();
                            if (com.elledor.webtv.basiclib.utils.StringUtils.isEmpty(content)) {
                                Toasty.normal(CircleDetailActivity.this, "评论内容不能为空！", Toast.LENGTH_SHORT).show();
                                commentReady = true; //评论状态设为可用
                            } else {
                                // replyUsername is null unless a comment row has been tapped since
                                // the last posted comment, so a new top-level comment sends null.
                                presenter.createPost(topicId, content, replyUsername);
                                // commentReady stays false here. showCommentSuccess or
                                // showCommentError sets it again once the presenter answers.
                                hideKeyboard();
                            }
                            // Runs on both branches, so an empty or whitespace-only draft is also
                            // cleared.
                            editbar.clearContent();
                        }

                        @Override
                        public void onFailure(String msg) {
                            // A failed login check sets the flag again without a message.
                            commentReady = true;
                        }
                    });

                }
            }

            @Override
            public void onShareClick() {
                //申请存储空间
                MPermissionUtils.requestPermissionsForActivity(CircleDetailActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() { //允许
                        // The share image depends on the post type: none for text, the first
                        // picture's thumb for pictures, the video thumb for video, and none for
                        // any other type.
                        String shareImg = null;
                        switch (circle.getType()) {
                            case 1: //文本
                                shareImg = null;
                                break;
                            case 2: //图片
                                shareImg = null;
                                // An empty or absent picture list makes the lookup throw, and the
                                // catch leaves shareImg null so the share still opens.
                                try {
                                    shareImg = circle.getPicList().get(0).getThumb();
                                } catch (Exception e) {
                                }
                                break;
                            case 3: //视频
                                shareImg = circle.getVideoThumb();
                                break;
                            default:
                                break;
                        }
                        //调起分享页面
                        new MShareBoard(CircleDetailActivity.this, circle.getId() + "", "来自" + circle.getUser().getNickName() + "的朋友圈", shareImg, circle.getContent(), CommonUtils.getInstance().getShareUrl(), 15).showBoard();
                    }

                    @Override
                    public void onPermissionDenied() { //拒绝
                        // When storage permission is refused, the share board is not opened.
                        MPermissionUtils.showPermissionDeniedDialog(CircleDetailActivity.this);
                    }
                });
            }
        });
        //更多点击事件
        more.setOnClickListener(this::showMoreMenu);
    }


    /**
     * 刷新
     */
    private void refreshDetail(RefreshLayout refresh) {

        // showTopic clears comments before refilling them, so a refresh does not stack duplicate
        // comments.
        presenter.loadTopic(topicId);
    }

    /**
     * 加载更多评论
     */
    private void loadMoreComments(RefreshLayout refresh) {
        // With no comments there is no cursor to page from, so the footer is closed at once
        // instead of waiting for a callback.
        if (comments.size() > 0) {
            presenter.loadPostList(topicId, lastPostId);
        } else {
            this.refresh.finishLoadMore();
        }
    }

    /**
     * 重新加载
     */
    private void retryLoad(View v) {
        // The reload button on the error mask makes the same request as the first load.
        presenter.loadTopic(topicId);
    }

    /**
     * 打开作者个人页
     */
    private void openAuthorProfile(View v) {
        Bundle bundle = new Bundle();
        // Opens the author's profile through the same route the comment avatars use.
        bundle.putString("dstusername", circle.getUser().getUsername());
        RouterManager.navigate("/circle/user", bundle);
    }

    /**
     * 返回
     */
    private void onBackClick(View v) {
        finish();
    }

    /**
     * 跳转到私信
     */
    private void onChatClick(View v) {
        // Disabled until the login check answers, so rapid taps send only one request.
        toChat.setEnabled(false); //设为不可用，防止重复点击
        CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
            @Override
            public void onLoginState(boolean isLogin) {
                if (isLogin) {
                    // The icon on the button holds the follow state. If it still shows
                    // circle_follow_off, the tap follows the author; otherwise it asks the
                    // presenter whether messaging is permitted, which leads to onPermitAllowed or
                    // showPermitError. showTopic and showFollowSuccess set the icon.
                    if (toChat.getDrawable().getCurrent().getConstantState()
                            .equals(ContextCompat.getDrawable(CircleDetailActivity.this, R.drawable.circle_follow_off).getConstantState())) {
                        presenter.followUser(circle.getUser().getUsername());
                    } else {
                        presenter.checkMailPermit(circle.getUser().getUsername());
                    }
                } else {
                    Toasty.normal(CircleDetailActivity.this, "尚未登录或登录已失效！").show();
                    RouterManager.login(CircleDetailActivity.this, 0);
                }
                // The button is enabled again as soon as the request is sent, not when the
                // presenter answers.
                toChat.setEnabled(true);
            }
            @Override
            public void onFailure(String msg) {
                toChat.setEnabled(true);
            }
        });

    }

    /**
     * 点赞/取消赞
     */
    private void onPraiseClick(View v) {
        // A praise tap is ignored while a previous praise request is still running.
        if (praiseReady) {
            praiseReady = false;
            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                @Override
                public void onLoginState(boolean isLogin) {
                    if (isLogin) {
                        // The drawn icon decides the action. circle_detail_praise_off means praise
                        // the post; anything else means take the praise back. showTopic and the
                        // two success callbacks keep the icon in step.
                        if (praiseImg.getDrawable().getCurrent().getConstantState()
                                .equals(ContextCompat.getDrawable(CircleDetailActivity.this, R.drawable.circle_detail_praise_off).getConstantState())) {
                            presenter.loveTopic(circle.getId() + "");
                        } else {
                            presenter.cancelLove(circle.getId() + "");
                        }
                    } else {
                        Toasty.normal(CircleDetailActivity.this, "尚未登录或登录已失效！").show();
                        RouterManager.login(CircleDetailActivity.this, 0);
                        // With no presenter call pending, the flag is set again here.
                        praiseReady = true;
                    }
                }
                @Override
                public void onFailure(String msg) {
                    praiseReady = true;
                }
            });


        }
    }

    /**
     * 展示更多操作
     */
    private void showMoreMenu(final View v) {
        // A one-item confirm dialog. Picking position 0 deletes the post, and the result comes
        // back as onTopicDeleted or showDeleteTopicError.
        new SingleChoiceDialog.Builder(CircleDetailActivity.this)
                .setTitleWithColor("是否删除该帖子", R.color.global_gray_lv2)
                .addItemArray(new String[]{"删除"})
                .setItemTextColor(R.color.global_base)
                .setItemClickListener(new SingleChoiceDialog.OnItemClickListener() {
                    @Override
                    public void onItemSelected(String item, int position) {
                        if (position == 0) {
                            presenter.deleteTopic(circle.getId() + "");
                        }
                    }
                }).show();
    }

    /**
     * 显示圈子数据
     */
    @Override
    public void showTopic(final CircleHomeBean circle) {
        // Runs for the first load, for pull-down refresh and for reload. It resets every part of
        // the page from the post, so repeated calls do not pile up state.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        // Stored for the click handlers, which all read the post from this field.
        this.circle = circle;//圈子对象复制
        title.setText("");
        //管理按钮显示
        final String username = CommonUtils.getInstance().getUserName();
        // The delete menu is only offered when the signed-in user wrote the post.
        if (this.circle.getUser().getUsername().equals(username)) {
            more.setVisibility(View.VISIBLE);
        } else {
            more.setVisibility(View.GONE);
        }
        //设置头像
        Glide.with(CircleDetailActivity.this)
                .load(this.circle.getUser().getLogo())
                .apply(new RequestOptions()
                        .error(R.drawable.comment_head_default)
                        .placeholder(R.drawable.comment_head_default)
                        .transform(new GlideCircleTransform(CircleDetailActivity.this)))
                .into(headIcon);
        nickName.setText(this.circle.getUser().getNickName()); //昵称
        //是否显示私信与关注
        final String currentUsername = CommonUtils.getInstance().getUserName();
        // Authors get no chat button on their own post. For others the icon shows the follow state
        // that onChatClick later reads.
        if (this.circle.getUser().getUsername().equals(currentUsername)) {
            toChat.setVisibility(View.GONE);
        } else {
            toChat.setVisibility(View.VISIBLE);
            if (this.circle.isFollow()) { //已关注
                toChat.setImageResource(R.drawable.circle_detail_chat);
            } else { //未关注
                toChat.setImageResource(R.drawable.circle_follow_off);
            }
        }
        //是否已赞
        if (this.circle.isLove()) {
            praiseImg.setImageResource(R.drawable.circle_detail_praise_on);
            praiseTxt.setText("爱你么么哒~");
        } else {
            praiseImg.setImageResource(R.drawable.circle_detail_praise_off);
            praiseTxt.setText("赞我~");
        }
        //地址
        if (com.elledor.webtv.basiclib.utils.StringUtils.isNotEmpty(circle.getPosition())) {
            location.setVisibility(View.VISIBLE);
            location.setText(circle.getPosition());
        } else {
            location.setVisibility(View.GONE);
        }
        //评论数目
        postCount = this.circle.getPostCount();
        SpanUtils spanUtils = new SpanUtils(this)
                .append("(").setSpans(new TextAppearanceSpan(CircleDetailActivity.this, R.style.circle_comment_content))
                .append(postCount + "").setSpans(new TextAppearanceSpan(CircleDetailActivity.this, R.style.circle_comment_name))
                .append(")").setSpans(new TextAppearanceSpan(CircleDetailActivity.this, R.style.circle_comment_content));
        commentNum.setText(spanUtils.create());
        //赞数目,展示赞的用户
        praiseUsers = this.circle.getLoverUser();
        praiseCount = this.circle.getLoveCount();
        showPraiseList(praiseUsers, praiseCount);
        //发布时间
        publishDate.setText(DateUtils.formatTime(this.circle.getGmtCreate()));
        //内容
        String content = this.circle.getContent();
        SpanUtils spanUtils1 = new SpanUtils(this);
        //置顶标签
        if (circle.getPriority() != 1) {
            spanUtils1.appendImage(R.drawable.circle_top, SpanUtils.ALIGN_CENTER).appendSpace(10);
        }
        //话题标签
        for (int i = 0; i < this.circle.getTagList().size(); i++) {
            final int index = i;
            spanUtils1.append("#" + this.circle.getTagList().get(i).getName() + "#")
                    .setSpans(new TextAppearanceSpan(CircleDetailActivity.this, R.style.circle_content_tag))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", circle.getTagList().get(index).getId() + "");
                            RouterManager.navigate("/circle/topic", bundle);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    });
        }
        //文本内容
        spanUtils1.append(content).setSpans(new TextAppearanceSpan(CircleDetailActivity.this, R.style.circle_content_txt));
        mContent.setText(spanUtils1.create());
        // The movement method is what lets the tag links receive taps.
        mContent.setMovementMethod(LinkMovementMethod.getInstance());
        mContent.setFocusable(false);

        //媒体
        if (this.circle.getType() == 1) { //文本类型
            typeLayout.setVisibility(View.GONE);
        } else if (this.circle.getType() == 2) { //图片类型
            typeLayout.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.GONE);
            nineLayout.setVisibility(View.VISIBLE);
            nineLayout.setGap(10);
            // The grid shows thumbs, while the browser opened on a tap is given the full image
            // URLs from getImage.
            List<Image> urls = toImageList(circle.getPicList());
            Adapter adapter = new Adapter(this, urls);
            nineLayout.setAdapter(adapter);
            nineLayout.setOnItemClickListerner(new NineLayout.OnItemClickListerner() {
                @Override
                public void onItemClick(View view, int position) {
                    // The full-image list is rebuilt from the post's pictures on each tap, and the
                    // tapped position is passed to the browser.
                    ArrayList<String> strings = new ArrayList<>();
                    for (int i = 0; i < circle.getPicList().size(); i++) {
                        strings.add(circle.getPicList().get(i).getImage());
                    }
                    MNImageBrowser.showImageBrowser(CircleDetailActivity.this, view, position, strings);
                }
            });
        } else { //视频类型
            typeLayout.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.VISIBLE);
            nineLayout.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = videoCover.getLayoutParams();
            //视频比例调整
            if (com.elledor.webtv.basiclib.utils.StringUtils.isNotEmpty(circle.getVideoHeight()) && com.elledor.webtv.basiclib.utils.StringUtils.isNotEmpty(circle.getVideoWidth())) {
                // The larger side is capped at 600, and the other side is taken from it at 9/16.
                // For example, 1280 by 720 gives width 600 and height 600*9/16 = 337. 720 by 1280
                // gives height 600 and width 337. Missing sizes give height 600 and width 337.
                if (Integer.parseInt(circle.getVideoWidth()) > Integer.parseInt(circle.getVideoHeight())) {
                    layoutParams.width = Integer.parseInt(circle.getVideoWidth()) > 600 ? 600 : Integer.parseInt(circle.getVideoWidth());
                    layoutParams.height = layoutParams.width * 9 / 16;
                } else {
                    layoutParams.height = Integer.parseInt(circle.getVideoHeight()) > 600 ? 600 : Integer.parseInt(circle.getVideoHeight());
                    layoutParams.width = layoutParams.height * 9 / 16;
                }
            } else {
                layoutParams.height = 600;
                layoutParams.width = layoutParams.height * 9 / 16;
            }
            videoCover.setLayoutParams(layoutParams);
            String videoUrl = this.circle.getVideoThumb();
            Glide.with(CircleDetailActivity.this).load(videoUrl).into(videoCover);
            // A tap on the cover opens the player route with the video URL.
            videoCover.setOnClickListener(this::playVideo);
        }
        //记录最后一个评论的id,用于加载更多
        if (this.circle.getPostList() != null && this.circle.getPostList().size() > 0) {
            lastPostId = this.circle.getPostList().get(this.circle.getPostList().size() - 1).getId() + "";
        }
        comments.clear(); //避免多次刷新页面添加多次评论
        // addAll needs a non-null list, so a missing list is skipped.
        if (this.circle.getPostList() != null) {
            comments.addAll(this.circle.getPostList());
        }
        // Both adapters are notified, so the wrapper can switch between the empty view and the
        // rows.
        commentAdapter.notifyDataSetChanged();
        emptyWrapper.notifyDataSetChanged();
    }

    /**
     * 播放视频
     */
    private void playVideo(View v) {
        // The player page receives the video URL and the cover image under its two intent keys.
        Bundle bundle = new Bundle();
        bundle.putString("IntentKey_VideoUrl", circle.getVideo());
        bundle.putString("IntentKey_VideoCover", circle.getVideoThumb());
        RouterManager.navigate("/player/videoEmptyControl", bundle);
    }

    @Override
    public void showDefaultError(String msg) {
        // Stops the pull-down indicator and switches the mask to its no-network state with the
        // given message.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(msg);
    }

    @Override
    public void showPermitError(String msg) {
        // A refused messaging permission only shows the message, and the chat page is not opened.
        Toasty.normal(this, msg).show();
    }

    @Override
    public void showCommentError(String msg) {
        // Closes the submit dialog and allows sending again.
        loadingDialog.dismiss();
        Toasty.normal(this, msg).show();
        commentReady = true;
    }

    /**
     * Nothing is done when the keyboard opens.
     */
    @Override
    public void onKeyboardShown() {
    }

    @Override
    public void onKeyboardHidden() {
        // Closing the soft keyboard hides the edit bar input through the InputListener registered
        // in setupViews.
        editbar.showViewMode(this);
    }

    @Override
    public void showTopicError(String msg) {
        // Load failures of the post switch the mask to its error state, and its reload button
        // calls retryLoad.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setErrorText(msg);
    }

    @Override
    public void showFollowSuccess(String msg) {
        Toasty.normal(CircleDetailActivity.this, msg).show();
        // After a follow the icon becomes the chat icon, so the next tap on toChat checks the
        // messaging permission instead of following again.
        toChat.setImageResource(R.drawable.circle_detail_chat);
    }

    @Override
    public void showPostListError(String msg) {
        // Also allows sending again, because showCommentSuccess goes on into loadPostList and
        // waits for this callback or showPostList.
        refresh.finishLoadMore();
        Toasty.normal(this, msg).show();
        commentReady = true;
    }

    @Override
    public void showFollowError(String msg) {
        // A failed follow keeps the follow icon, so the next tap tries to follow again.
        Toasty.normal(CircleDetailActivity.this, msg).show();
    }

    @Override
    public void onTopicDeleted() {
        // A confirmed post delete shows a toast and closes the page.
        Toasty.normal(CircleDetailActivity.this, "删除成功！").show();
        // The moment leaves the locally saved list too, so a later pull does not put it back.
        if (Hawk.contains("circle_local")) {
            List<CircleHomeBean> localList = Hawk.get("circle_local");
            // Removes every saved entry whose id matches the deleted post before writing the list
            // back.
            localList.removeIf(local -> local.getId() == circle.getId());
            Hawk.put("circle_local", localList);
        }
        // Other screens subscribed to the bus learn the id of the removed post before this page
        // closes.
        BusFactory.getBus().post(new Event.circleRefresh(circle.getId()));
        finish();
    }

    @Override
    public void showCommentSuccess(String msg, int replyPostId) {
        // Closes the dialog, clears the edit bar and returns it to view mode.
        loadingDialog.dismiss();
        Toasty.normal(this, msg).show();
        editbar.clearContent(); //清空编辑栏
        editbar.showViewMode(this); //隐藏编辑栏
        hideKeyboard(); //隐藏软键盘
        //刷新评论
        SpanUtils spanUtils = new SpanUtils(this)
                .append("(")
                .setSpans(new TextAppearanceSpan(this, R.style.circle_comment_content))
                .append((++postCount) + "")
                .setSpans(new TextAppearanceSpan(this, R.style.circle_comment_name))
                .append(")")
                .setSpans(new TextAppearanceSpan(this, R.style.circle_comment_content));
        commentNum.setText(spanUtils.create());
        replyUsername = null; //恢复为普通评论
        //刷新评论列表
        if (comments.size() > 0) {
            presenter.loadPostList(topicId, lastPostId);
        } else {
            commentReady = true;
        }
        // Coins are only requested when the coin switch reads "1".
        if(CommonUtils.getInstance().getCoinSwitch().equals("1")){ //金币开关打开
            rewardCoinForComment(); //评论奖励积分
        }
    }

    @Override
    public void showDeleteTopicError(String msg) {
        Toasty.normal(this, msg).show();
    }

    @Override
    public void onPostDeleted() {
        // Removes the comment whose id was stored on the long press, then lets the wrapper redraw.
        for (int i = 0; i < comments.size(); i++) {
            if (comments.get(i).getId() == deletePostId) {
                comments.remove(i);
            }
        }
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void showDeletePostError(String msg) {
        Toasty.normal(this, msg).show();
    }

    /**
     * Draws the praise line: the praise icon, then at most ten clickable nicknames, then the
     * total. The line is hidden when the list is null or empty.
     */
    private void showPraiseList(final List<CircleHomeBean.User> users, int praiseCount) {
        //赞的人的显示
        if (users != null && users.size() > 0) {
            praiseContent.setVisibility(View.VISIBLE);
            SpanUtils spanUtils = new SpanUtils(this);
            spanUtils.appendImage(R.drawable.circle_praise_on, SpanUtils.ALIGN_CENTER);
            // The total comes from praiseCount, not from the size of the list, and is passed
            // through StringUtils.formatNum.
            String suffix = "等" + com.elledor.webtv.basiclib.utils.StringUtils.formatNum(praiseCount + "") + "人觉得很赞";
            // For example, with 12 users and a count of 150, names 1 to 9 each get a separator,
            // and name 10 is followed by the suffix built from the formatted count.
            int count = users.size() > 10 ? 10 : users.size();
            for (int i = 0; i < count; i++) {
                final int index = i;
                // Only the last name shown carries the suffix. Every earlier name ends with the
                // separator.
                if (i == count - 1) {
                    spanUtils.append(users.get(i).getNickName())
                            .setSpans(new TextAppearanceSpan(this, R.style.circle_comment_name))
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    Bundle bundle = new Bundle();
                                    // The click resolves the user through users, the list the
                                    // names are read from, so index i matches the name shown.
                                    bundle.putString("dstusername", users.get(index).getUsername());
                                    RouterManager.navigate("/circle/user", bundle);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            }).append(suffix)
                            .setSpans(new TextAppearanceSpan(this, R.style.circle_comment_content));
                } else {
                    spanUtils.append(users.get(i).getNickName() + "、")
                            .setSpans(new TextAppearanceSpan(this, R.style.circle_comment_name))
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    Bundle bundle = new Bundle();
                                    // Each name opens the profile of the user at that index in
                                    // users.
                                    bundle.putString("dstusername", users.get(index).getUsername());
                                    RouterManager.navigate("/circle/user", bundle);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            });
                }
            }
            praiseContent.setText(spanUtils.create());
            // Without this movement method the name links would not receive taps.
            praiseContent.setMovementMethod(LinkMovementMethod.getInstance());
            praiseContent.setFocusable(false);
        } else {
            praiseContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoveError(String msg) {
        // Allows another praise tap after the error.
        Toasty.normal(this, msg).show();
        praiseReady = true;
    }

    @Override
    public void showCancelLoveError(String msg) {
        Toasty.normal(this, msg).show();
        praiseReady = true;
    }

    @Override
    public void onLoveSuccess() {
        // Switches the icon and text to the praised state and tells other screens through the bus
        // event with 1. It then puts the current user at the front of the list, raises the count
        // and redraws.
        String username = CommonUtils.getInstance().getUserName();
        praiseImg.setImageResource(R.drawable.circle_detail_praise_on);
        praiseTxt.setText("爱你么么哒~");
        BusFactory.getBus().post(new Event.praiseRefreshEvent(circle.getId(), 1));
        String nickName = CommonUtils.getInstance().getNickName();
        // The post's lover list can be null, so an empty list is created before the insert.
        if (praiseUsers == null) {
            praiseUsers = new ArrayList<>();
        }
        // The new entry carries the current nickname and username, so it can be shown first and
        // later matched and removed by username.
        praiseUsers.add(0, new CircleHomeBean.User(nickName, "", username, false));
        praiseCount++;
        showPraiseList(praiseUsers, praiseCount);
        praiseReady = true;
    }

    @Override
    public void onCancelLoveSuccess() {
        praiseImg.setImageResource(R.drawable.circle_detail_praise_off);
        praiseTxt.setText("赞我~");
        // The bus event uses 0 here, where onLoveSuccess sends 1.
        BusFactory.getBus().post(new Event.praiseRefreshEvent(circle.getId(), 0));
        String username = CommonUtils.getInstance().getUserName();
        // Removes the entries whose username matches the signed-in user.
        for (int i = 0; i < praiseUsers.size(); i++) {
            if (praiseUsers.get(i).getUsername().equals(username)) {
                praiseUsers.remove(i);
            }
        }
        // The count drops by one no matter how many entries were removed.
        praiseCount--;
        showPraiseList(praiseUsers, praiseCount);
        praiseReady = true;
    }

    @Override
    public void showPostList(List<CircleHomeBean.PostList> postList) {
        // Closes the load-more footer.
        refresh.finishLoadMore();
        if (postList != null && postList.size() > 0) {
            // The cursor only moves on a non-empty page, so an empty page leaves it at the last
            // known comment.
            lastPostId = postList.get(postList.size() - 1).getId() + "";
        }
        comments.addAll(postList);
        commentAdapter.notifyDataSetChanged();
        emptyWrapper.notifyDataSetChanged();
        // A page load also ends the send flow that showCommentSuccess started.
        commentReady = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage msg) {
        String username = CommonUtils.getInstance().getUserName();
        if (msg != null) {
            if (circle.getUser().getUsername().equals(username)) { //用户=圈子发布者
                more.setVisibility(View.VISIBLE);
            } else {
                more.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Only calls the base onCreate.
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics and action-log page records. onPause ends them under the same
        // names.
        MobclickAgent.onPageStart("圈子详情");
        MobclickAgent.onResume(this);
        ActionLogUtils.getInstance().onPageStart(this, "circleDetail");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the page records that onResume opened.
        MobclickAgent.onPageEnd("圈子详情");
        MobclickAgent.onPause(this);
        ActionLogUtils.getInstance().onPageEnd(this, "circleDetail");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Umeng share SDK so the share flow started from the
        // share board can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves edit mode if the edit bar is open, then gives a full-screen video the
        // chance to exit. Only then does it finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (editbar.getType() == EditBar.TYPE_EDIT) {
                editbar.clearContent();
                editbar.showViewMode(this);
                return true;
            }
            //交由视频播放器处理返回
            if (GSYVideoManager.backFromWindowFull(this)) {
                return true;
            }
            // After finish the key still goes on to super.onKeyDown.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPermitAllowed() {
        // Reached after checkMailPermit succeeds. It opens the chat page with the author's
        // username as the peer id.
        Intent intent = new Intent(this, ChatMessageActivity.class);
        intent.putExtra(LCIMConstants.PEER_ID, circle.getUser().getUsername());
        startActivity(intent);
    }

    /**
     * 图片适配器
     */
    public class Adapter extends NineAdapter {

        /**
         * Feeds the picture grid from the Image list that NineAdapter keeps in its list field.
         */
        public Adapter(Context context, List<Image> list) {
            super(context, list);
        }

        @Override
        public int getCount() {
            // A null list counts as zero cells.
            return list == null ? 0 : list.size();
        }

        @Override
        public String getUrl(int position) {
            // Gives the cell URL through the Image at that position, or null when there is no
            // item.
            return getItem(position) == null ? null : ((Image) getItem(position)).getUrl();
        }

        @Override
        public Object getItem(int position) {
            return list == null ? null : list.get(position);
        }

        @Override
        public View getView(int i, View view) {
            View convertView;
            ImageView imageView;
            // Each call makes a new ImageView and ignores the view passed in. The image is
            // center-cropped, given a corner radius of 4, and replaced by a default cover on
            // error.
            convertView = new ImageView(context);
            imageView = (ImageView) convertView;
            Glide.with(context).load(list.get(i).getUrl())
                    .apply(new RequestOptions()
                            .error(R.drawable.cover_normal_default)
                            .centerCrop()
                            .transform(new GlideRoundTransform(4)))
                    .into(imageView);
            return convertView;
        }

        @Override
        public long getItemId(int i) {
            // The position itself is used as the id.
            return i;
        }


    }

    /**
     * 评论奖励金币
     */
    private void rewardCoinForComment() {
        // Requests coins for a comment. On success a toast shows how many were gained; a failure
        // is ignored.
        intergralService.gainCoin("7", "gainCoin", new IntergralService.GainCoinCallBack() {
            @Override
            public void onSuccess(CoinBean coinBean) {
                Toasty.normal(CircleDetailActivity.this, "成功评论，获得" + coinBean.getCoin() + "金币！").show();
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }
}
