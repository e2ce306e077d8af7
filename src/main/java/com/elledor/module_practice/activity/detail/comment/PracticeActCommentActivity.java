/*
 * Shows the comment list for one practice activity, pages through it with pull-to-refresh and
 * load-more, and posts new comments. initViews reads the activity id from the "id" intent extra,
 * builds the presenter and asks for page 1; the results come back through showComments or
 * showError. Posting runs as a chain. The commit click checks login and stores the text and phone
 * in fields, then asks for volunteer details. onVolunteerLoaded builds a local comment and sends
 * it, and onCommentSuccess puts that local comment at the top of the list. Closing the screen
 * posts a refresh event on the bus.
 */
package com.elledor.module_practice.activity.detail.comment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeCommentBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表
 */
@Route(path = "/practice/practice_comment")
public class PracticeActCommentActivity extends BaseActivity implements PracticeActCommentContract.PracticeActCommentView {


    @BindView(R2.id.toolbar)
    public Toolbar toolbar;
    @BindView(R2.id.commit_btn)
    public TextView commitBtn;
    @BindView(R2.id.comment_content)
    public EditText commentContent;
    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    private PracticeActCommentPresenter presenter;
    /**
     * Activity id read from the "id" extra in initViews; it is sent with every list request and
     * with each new comment.
     */
    private String actId;

    /**
     * Local copy of the comment being posted. It is built in onVolunteerLoaded before the request
     * goes out, so onCommentSuccess can show it without reloading the list; it stays null until
     * the first post attempt.
     */
    private PracticeCommentBean commentBean;

    private CommonAdapter<PracticeCommentBean> adapter;

    /**
     * Backing list shared with the adapter. It is cleared or appended in place, so the adapter
     * keeps the same reference and only needs notifyDataSetChanged.
     */
    private List<PracticeCommentBean> allDatas = new ArrayList<>();

    /**
     * Next page to request, starting at 1. showComments adds one after each delivered batch, and
     * refresh or reload set it back to 1; e.g. the first load sends "1" and leaves it at 2, then
     * the next load-more sends "2" and leaves it at 3.
     */
    private int page = 1;

    /**
     * Text and phone captured in onViewClicked and read later in onVolunteerLoaded, because the
     * post waits for the volunteer lookup to return.
     */
    private String message;
    private String phone;


    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_comment;
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        // The presenter is made here rather than in createPresenter, and it creates its own model,
        // so it must exist before the loadComments call at the end of this method.
        presenter = new PracticeActCommentPresenter(this);

        actId = getIntent().getStringExtra("id");

        initView();
        initListeners();
        // The page number is passed as a string; the model treats "1" as a fresh load and any
        // other value as load-more.
        presenter.loadComments(actId, page + "");
    }

    @Override
    public void initData() {
    }

    private void initView() {
        // The mask stays in its loading state until showComments or showError changes it.
        loadMask.setStatus(LoadingLayout.Loading);

        setSupportActionBar(toolbar);

        refresh.setRefreshHeader(new MaterialHeader(PracticeActCommentActivity.this));

        refresh.setRefreshFooter(new ClassicsFooter(PracticeActCommentActivity.this));
        refresh.setEnableLoadMore(true);

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the nickname, content, formatted creation date and a round avatar. The
        // default head image is used both while the avatar loads and when it fails.
        adapter = new CommonAdapter<PracticeCommentBean>(this, R.layout.practice_item_comment, allDatas) {
            @Override
            public void convert(ViewHolder holder, PracticeCommentBean comment, int position) {

                holder.setText(R.id.nickName, comment.getNickName());
                holder.setText(R.id.content, comment.getContent());
                holder.setText(R.id.publish_date, DateUtils.formatTime(comment.getCreateDate()));

                ImageView headIcon = holder.getView(R.id.head_icon);
                Glide.with(getApplicationContext())
                        .load(comment.getLogo())
                        .apply(new RequestOptions()
                                .error(R.drawable.comment_head_default)
                                .placeholder(R.drawable.comment_head_default)
                                .circleCrop())
                        .into(headIcon);

            }
        };
        recycleView.setAdapter(adapter);

    }

    private void initListeners() {

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 1, so the reply comes back with isLoadMore false and
                // replaces the list instead of appending to it.
                page = 1;
                presenter.loadComments(actId, page + "");
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more sends the current page, which showComments has already moved past the
                // last page shown.
                presenter.loadComments(actId, page + "");
            }
        });

        loadMask.setOnReloadListener(v -> {
            // The reload button gets the loading text here, and both showComments and showError
            // set it back to the retry text.
            loadMask.setReloadButtonText("加载中...");
            page = 1;
            presenter.loadComments(actId, page + "");
        });

        commentContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Keeps the commit button enabled only while the box holds text, so clearing the box
            // after a successful post also disables it.
            @Override
            public void afterTextChanged(Editable s) {

                // 内容不为空，检测规则
                if (StringUtils.isNotEmpty(s.toString()))
                    commitBtn.setEnabled(true);
                else {
                    commitBtn.setEnabled(false);
                }
            }
        });

    }

    @Override
    public void showComments(List<PracticeCommentBean> comments, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");

        // A first-page load (isLoadMore false) ends the refresh animation and empties the list
        // before adding. A load-more ends the footer animation and appends.
        if (!isLoadMore) {
            refresh.finishRefresh();
            allDatas.clear();

        } else
            refresh.finishLoadMore();

        allDatas.addAll(comments);
        // The page advances only here, so a failed or empty request asks for the same page again
        // next time.
        page++;

        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg, boolean loadMore) {

        loadMask.setReloadButtonText("点击重试~");

        // A failed load-more keeps the rows already shown and only reports the message as a toast.
        // A failed first-page load replaces the list with the error mask.
        if (loadMore) {
            refresh.finishLoadMore();
            showToastWithType(msg, 4);

        } else {

            loadMask.setStatus(LoadingLayout.Error);
            refresh.finishRefresh();

            // The image and text are chosen in order: no network first, then a message containing
            // "暂无", which the model sends for an empty list or error code 202, then the message as
            // given.
            if (!NetUtil.isConnected(PracticeActCommentActivity.this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {

                if (msg.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText("暂无任何评论！");

                } else {

                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(msg);
                }

            }
        }
    }

    @Override
    public void onCommentSuccess(String message) {
        // 请求成功后更新数据得刷新

        loadMask.setStatus(LoadingLayout.Success);

        showToastWithType(message, 4);

        // Clearing the box fires the text watcher, which disables the commit button again.
        commentContent.setText("");

        // commentBean is the local copy built just before this post, so it shows at the top
        // without a reload; page is not changed.
        if (null != commentBean) {
            allDatas.add(0, commentBean);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onVolunteerLoaded(PracticeVolunteerBean volunteer) {
        String nickName = "";
        String headIco = "";

        // A failed or empty volunteer lookup arrives as null. The nickname and avatar then come
        // from the logged-in user's profile instead.
        if (null == volunteer) {
            nickName = CommonUtils.getInstance().getNickName();
            headIco = CommonUtils.getInstance().getUserLogo();
        } else {
            nickName = volunteer.getName();
            headIco = volunteer.getLogo();
        }

        commentBean = new PracticeCommentBean();
        commentBean.setContent(message);
        commentBean.setCreateDate(DateUtils.getCurrentTime());
        commentBean.setNickName(nickName);
        commentBean.setLogo(headIco);

        // Posting waits until the local comment is built, because onCommentSuccess reads
        // commentBean; message and phone are the values stored in onViewClicked.
        presenter.postComment(actId, phone, message);

        hideKeyboard();
    }

    @Override
    public void showMessage(String message) {
        showToastWithType(message, 4);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted when the screen closes, whether or not a comment was added.
        BusFactory.getBus().post(new Event.PracticeActRefresh(0));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 加入页面跳转和统计
        ActionLogUtils.getInstance().logPageVisit(PracticeActCommentActivity.this, "practiceComment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // 加入页面跳转和统计
        ActionLogUtils.getInstance().onPageStart(PracticeActCommentActivity.this, "practiceComment");
    }

    /**
     * Entry point of the posting chain. The text is read inside the login callback, so it is
     * whatever the box holds when the login check answers.
     */
    @OnClick(R2.id.commit_btn)
    public void onViewClicked() {

        // 在这里先验证登录，登录完成再执行
        CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
            @Override
            public void onLoginState(boolean isLogin) {

                // 已经登陆的状态
                if (isLogin) {

                    message = commentContent.getText().toString();

                    if (StringUtils.isEmpty(message))
                        showToastWithType("内容不能为空！", 4);
                    else {
                        phone = CommonUtils.getInstance().getPhone();

                        // 获取了志愿者信息后添加
                        presenter.loadVolunteer(phone);
                    }

                } else {
                    // When not logged in, this opens the login screen and nothing is posted; the
                    // user has to tap again after logging in.
                    RouterManager.routerLogin(PracticeActCommentActivity.this, 0);
                }

            }

            @Override
            public void onFailure(String msg) {
                // When the login check itself fails, the message is shown as a toast and nothing
                // is posted.
                showToastWithType(msg, 4);
            }
        });
    }

}
