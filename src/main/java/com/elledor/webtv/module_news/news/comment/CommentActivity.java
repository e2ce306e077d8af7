/*
 * Shows a paged list of one article's comments and lets a logged-in user post a new one. initViews
 * reads the article id, section id and title from the launching intent and builds the refresh
 * layout, the list adapter over the shared comments list, the edit bar and the submit dialog;
 * initData must come after it, because it wires listeners and asks the presenter for the first
 * page using those objects. The presenter answers through the CommentView callbacks: showComments
 * replaces or extends the list and moves the paging cursor, while the error callbacks stop both
 * refresh spinners and switch the loading mask. Sending passes a login check before reaching the
 * presenter, and the canSubmit flag blocks a second send until the first one resolves.
 */
package com.elledor.webtv.module_news.news.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.basiclib.utils.glide.GlideCircleTransform;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.entity.news.NormalNewsBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBar;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBarOnClickListenerImpl;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import android.widget.Toast;

/**
 * Registers the activity under the route "/news/comment"; callers are expected to put the "id",
 * "sectionId" and "title" extras that initViews reads.
 */
@Route(path = "/news/comment")
public class CommentActivity extends BaseActivity
        implements CommentContract.CommentView, BaseActivity.InputListener {
    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.editbar)
    public EditBar editbar;
    @BindView(R2.id.listview)
    public ListView listview;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.back_btn)
    public ImageView backBtn;

    /**
     * Created in initViews with this activity as its view; the screen keeps its own presenter here
     * because createPresenter returns null.
     */
    private CommentPresenter presenter;
    /**
     * Backing list shared with the adapter. It is only changed in place (clear/addAll), so the
     * adapter always holds the same reference and notifyDataSetChanged is enough to redraw.
     */
    private List<NormalNewsBean.ArticleComment> comments;
    private CommentAdapter commentAdapter;
    private RequestOptions glideOptions;
    /**
     * Paging cursor sent with every load. "0" means start from the first page; after each page it
     * holds the id of that page's last comment. It is reset to "0" on pull-to-refresh, on retry
     * and after a successful submit that needs no audit.
     */
    private String lastCommentId = "0";
    private String articleId;
    /**
     * Cleared as soon as a send starts and set back on every way that send can end, so repeated
     * taps cannot start a second login check or submit.
     */
    private boolean canSubmit = true;
    private LoadingDialog.Builder loadingBuilder;
    /**
     * Kept after the edit bar is cleared so onSubmitSuccess can still pass the sent text to the
     * statistics log.
     */
    private String commentContent;
    private String sectionId, articleTitle;

    @Override
    public int getLayoutId() {
        return R.layout.news_activity_comment;
    }

    @Override
    public void initViews() {
        presenter = new CommentPresenter(this);
        Intent intent = getIntent();
        articleId = intent.getStringExtra("id");
        sectionId = intent.getStringExtra("sectionId");
        articleTitle = intent.getStringExtra("title");
        addInputListener(this);
        loadMask.setStatus(LoadingLayout.Loading);
        title.setText("全部评论");
        // 初始化数据
        comments = new ArrayList<>();
        // 初始化刷新组件
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        refresh.setIgnoredSwitch1(true);
        refresh.setIgnoredSwitch2(true);
        // One set of avatar options shared by every row: the default head image both while loading
        // and on error, cropped and made circular.
        glideOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.comment_head_default)
                .error(R.drawable.comment_head_default)
                .transform(new GlideCircleTransform(this))
                .priority(Priority.HIGH);
        // 初始化视图
        commentAdapter = new CommentAdapter(this, R.layout.news_item_comment, comments);
        listview.setAdapter(commentAdapter);
        // 初始化编辑栏
        editbar.showEditMode(this);
        editbar.setCollectHidden(true);
        editbar.setCommentNumHidden(true);
        editbar.setShareHidden(true);
        // 初始化加载框
        loadingBuilder = new LoadingDialog.Builder(this);
        loadingBuilder.setTitle("提交中...");
        loadingBuilder.setCanceledOnTouchOutside(false);
        loadingBuilder.setCancelable(true);
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        // The passed ImmersionBar is not used; the base class setup is called instead.
        initImmersionBar();
    }

    @Override
    public void initData() {
        initListeners();
        // 加载数据
        presenter.loadComments(articleId, lastCommentId);
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    /**
     * Hints routed through the presenter produce no visible output on this screen.
     */
    @Override
    public void showHint(String message) {
    }

    /**
     * Unlike showError, the mask state is left alone, so comments already shown stay visible and
     * only a toast reports the problem.
     */
    @Override
    public void showLoadMoreError(String message) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        Toasty.normal(CommentActivity.this, message, Toast.LENGTH_SHORT).show();
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Only stops the spinners; no toast and no mask change.
     */
    @Override
    public void showLoadFailed(String message) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showError(String message) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // 异常布局
        loadMask.setErrorText(message);
        // The reload button of this layout calls retryLoad.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showNetworkError(String message) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // 网络异常布局
        loadMask.setNoNetworkText(message);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showEmpty(String message) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // 空布局
        loadMask.setEmptyText(message);
        loadMask.setEmptyImage(R.drawable.empty_comment);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showComments(List<NormalNewsBean.ArticleComment> newComments, boolean isLoadMore) {
        // Both spinners are finished because the callback does not say whether a refresh or a
        // load-more started the request.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        try {
            // An empty page makes get(-1) throw, which is caught and resets the cursor to "0".
            // Example: a page whose last comment has id "57" sets lastCommentId to "57", and the
            // next load-more sends "57".
            NormalNewsBean.ArticleComment lastComment = newComments.get(newComments.size() - 1);
            lastCommentId = lastComment.getCommentid();
        } catch (Exception e) {
            lastCommentId = "0";
        }
        // Load-more appends after the rows already shown; otherwise the list is cleared first so
        // the new page replaces the old one.
        if (isLoadMore) {
            comments.addAll(newComments);
        } else {
            comments.clear();
            comments.addAll(newComments);
        }
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCoinReward(CoinBean coin) {
        Toasty.normal(CommentActivity.this,
                "评论成功，获得" + coin.getCoin() + "金币！",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSubmitSuccess(String message) {
        // Dismisses the dialog and re-enables sending for both audit outcomes below.
        loadingBuilder.dismiss();
        editbar.showViewMode(this);
        canSubmit = true;
        String audit = CommonUtils.getInstance().getCommentAudit();
        // A value of 0 means the comment is visible at once, so the list is reloaded from the
        // first page; any other number only shows a waiting-for-review toast and leaves the list
        // unchanged. A non-numeric value makes parseInt throw.
        if (Integer.parseInt(audit) == 0) {
            Toasty.normal(CommentActivity.this, "评论成功！").show();
            lastCommentId = "0";
            presenter.loadComments(articleId, lastCommentId);
        } else {
            Toasty.normal(CommentActivity.this, "评论成功，等待审核！").show();
        }
        // When the integral switch is "1", the user status is requested through the presenter
        // after each successful comment.
        if (CommonUtils.getInstance().getIntegralSwitch().equals("1")) {
            loadUserStatus();
        }
        // Only for these two site ids is the comment reported to the statistics SDK, using the
        // text saved in commentContent.
        if (CommonUtils.getInstance().getSiteId() == 148 || CommonUtils.getInstance().getSiteId() == 145) {
            StatisticsMainInit.commentaryLog(CommonUtils.getInstance().getUserAccount(),
                    articleId,
                    articleTitle,
                    commentContent);
        }

    }

    private void loadUserStatus() {
        presenter.loadUserStatus();
    }

    @Override
    public void onSubmitFailed(String message) {
        loadingBuilder.dismiss();
        Toasty.normal(CommentActivity.this, message, Toast.LENGTH_SHORT).show();
        canSubmit = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page end and Umeng pause here pair with the page start and resume in onResume, under the
        // same page name.
        MobclickAgent.onPageEnd("全部评论");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("全部评论");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onKeyboardShown() {
        // Returns the edit bar to view mode whenever the soft keyboard appears.
        editbar.showViewMode(this);
    }

    @Override
    public void onKeyboardHidden() {

    }

    private void initListeners() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets the cursor so the reload starts from the first page rather than after the
                // last loaded comment.
                lastCommentId = "0";
                presenter.loadComments(articleId, lastCommentId);
            }
        });
        // Load-more reuses the current cursor unchanged.
        refresh.setOnLoadMoreListener(refreshLayout -> loadMore(refreshLayout));
        loadMask.setOnReloadListener(v -> retryLoad(v));
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick(v);
            }
        });
        editbar.setEditBarOnClickListener(new EditBarOnClickListenerImpl() {
            @Override
            public void onSendClick() {
                // 评论
                if (canSubmit) {
                    // Cleared before the asynchronous login check so a tap during the check is
                    // ignored. Each branch below sets it back, except a started submit, which
                    // waits for onSubmitSuccess or onSubmitFailed.
                    canSubmit = false;
                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {

                        @Override
                        public void onLoginState(boolean isLogin) {
                            if (isLogin) {
                                // Read only after login is confirmed; empty content stops here
                                // without calling the presenter or showing the dialog.
                                commentContent = editbar.getContent();
                                if (StringUtils.isEmpty(commentContent)) {
                                    Toasty.normal(CommentActivity.this,
                                            "评论内容不能为空！",
                                            Toast.LENGTH_SHORT).show();
                                    canSubmit = true;
                                    return;
                                }
                                loadingBuilder.show();
                                String userId = CommonUtils.getInstance().getUserId();
                                presenter.submitComment(articleTitle,
                                        sectionId,
                                        "1",
                                        articleId,
                                        userId,
                                        commentContent);
                                // The edit bar is cleared and the keyboard hidden as soon as the
                                // request is issued, before any result arrives.
                                editbar.clearContent();
                                hideKeyboard();
                            } else {
                                Toasty.normal(CommentActivity.this,
                                        "尚未登录或登录已失效！",
                                        Toast.LENGTH_SHORT)
                                        .show();
                                // Sends the user to the login screen; the send must be tapped
                                // again after logging in.
                                RouterManager.startLogin(CommentActivity.this,
                                        0);
                                canSubmit = true;
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // A failed login check re-enables sending with no message.
                            canSubmit = true;
                        }
                    });

                }
            }
        });
    }

    private void onBackClick(View v) {
        finish();
    }

    private void retryLoad(View v) {
        // The button shows a loading label until the next callback sets it back to the retry text.
        loadMask.setReloadButtonText("加载中...");
        lastCommentId = "0";
        presenter.loadComments(articleId, lastCommentId);
    }

    private void loadMore(RefreshLayout refreshLayout) {
        presenter.loadComments(articleId, lastCommentId);
    }

    /**
     * Listview适配器
     */
    private class CommentAdapter extends CommonAdapter<NormalNewsBean.ArticleComment> {
        /**
         * Receives the activity's shared comments list, so changes made in showComments appear
         * after notifyDataSetChanged.
         */
        private CommentAdapter(Context context, int layoutId, List<NormalNewsBean.ArticleComment> datas) {
            super(context, layoutId, datas);
        }

        /**
         * Fills one row with nickname, content and formatted time, then loads the avatar with the
         * shared glideOptions. Glide is given the application context, so the image requests are
         * not tied to the activity's lifecycle.
         */
        @Override
        public void convert(ViewHolder holder, NormalNewsBean.ArticleComment articleComment, int position) {
            /*
             * 设置组件
             */
            holder.setText(R.id.nickName, articleComment.getCommentuser());
            holder.setText(R.id.content, articleComment.getContent());
            holder.setText(R.id.publish_date,
                    DateUtils.formatTime(articleComment.getAddtime()));
            ImageView headIcon = holder.getView(R.id.head_icon);
            Glide.with(getApplicationContext())
                    .load(articleComment.getLogo())
                    .apply(glideOptions)
                    .into(headIcon);
        }
    }


}
