/*
 * Shows a video's comments in a popup window, loading them a page at a time and letting a
 * logged-in user post a new one. The constructor looks up the inflated views, sets up the list and
 * adapter, asks the presenter for page 1, and then binds listeners. Results come back through the
 * view callbacks, which update the shared comments list, the page counter, the title count and the
 * loading and refresh states. Sending fills the content, nickname and logo fields before posting,
 * and onCommentSuccess reads them back to insert the new comment locally.
 */
package com.elledor.webtv.module_microvideo.shortvideo.play.comment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoCommentBean;
import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoNewCommentBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_microvideo.R;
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

import razerdp.basepopup.BasePopupWindow;

public class ShortVideoCommentPopupWindow extends BasePopupWindow implements ShortVideoCommentContract.ShortVideoCommentView {
    private View popupView;
    private LoadingLayout loadingLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ImageView closeButton;
    private TextView titleView;
    private EditText contentEdit;
    private TextView sendButton;

    private CommonAdapter commentAdapter;
    /**
     * The adapter is given this same list instance, so the list is cleared or appended in place
     * and then notifyDataSetChanged is called; replacing the list object would leave the adapter
     * showing stale data.
     */
    private List<ShortVideoCommentBean> comments = new ArrayList<>();

    /**
     * Holds the next page to request. A reset sets it to 1, and each successful showComments adds
     * one. For example, the first load asks for "1" and leaves it at 2, so the next load-more asks
     * for "2".
     */
    private int page = 1;
    private Activity activity;
    private String videoId;
    private String userNickname;
    private String userLogo;
    private int commentCount;

    private ShortVideoCommentContract.ShortVideoCommentPresenter presenter;
    /**
     * Filled when a post starts and read again in onCommentSuccess to build the local comment, so
     * it must still hold the sent text when the success callback arrives.
     */
    private String content;
    private String userId;


    /**
     * The presenter is created before setupViews because setupViews already calls loadComments.
     * findViews must run before setupViews and bindListeners, which both use the looked-up views.
     */
    public ShortVideoCommentPopupWindow(Activity context, String videoId, int commentCount) {
        super(context);
        this.videoId = videoId;
        this.commentCount = commentCount;
        this.presenter = new ShortVideoCommentPresenter(this);
        activity = context;

        findViews();
        setupViews();
        bindListeners();
    }

    /**
     * Reads from popupView, which onCreatePopupView() assigns. This must run after that inflation
     * or every lookup fails.
     */
    private void findViews() {
        recyclerView = popupView.findViewById(R.id.recycle_view);
        loadingLayout = popupView.findViewById(R.id.load_mask);
        refreshLayout = popupView.findViewById(R.id.refresh);
        titleView = popupView.findViewById(R.id.title);
        sendButton = popupView.findViewById(R.id.send_btn);
        contentEdit = popupView.findViewById(R.id.content);
        closeButton = popupView.findViewById(R.id.close_btn);
    }

    @SuppressLint("SetTextI18n")
    private void setupViews() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        // Shows the count passed in by the caller until the first successful load replaces it with
        // the server's comment number.
        titleView.setText("评论 " + commentCount);
        // Pull-down refresh is switched off, so after the first page more comments only arrive
        // through load-more at the bottom of the list.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        MaterialHeader header = new MaterialHeader(activity);
        refreshLayout.setRefreshHeader(header);
        ClassicsFooter footer = new ClassicsFooter(activity);
        refreshLayout.setRefreshFooter(footer);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        commentAdapter = new CommonAdapter<ShortVideoCommentBean>(activity, R.layout.micro_item_short_video_comment, comments) {
            @Override
            public void convert(ViewHolder holder, ShortVideoCommentBean shortVideoCommentBean, int position) {
                holder.setText(R.id.nickName, shortVideoCommentBean.getUserNickName());
                holder.setText(R.id.summary, shortVideoCommentBean.getContent());
                holder.setText(R.id.date, DateUtils.formatDisplayDate(shortVideoCommentBean.getCreateDate()));
                RoundedImageView avatar = holder.getView(R.id.head_icon);
                // The same default head image is used both while loading and when the logo URL
                // fails or is missing.
                Glide.with(mContext).load(shortVideoCommentBean.getUserLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.comment_head_default)
                                .error(R.drawable.comment_head_default)).into(avatar);
            }
        };
        recyclerView.setAdapter(commentAdapter);

        /*读取阅读评论*/
        page = 1;
        // The presenter takes the page as a string, so the int is converted by string
        // concatenation.
        presenter.loadComments(videoId, page + "");
    }

    private void bindListeners() {
        loadingLayout.setOnReloadListener(this::retryLoad);
        refreshLayout.setOnRefreshListener(this::onRefreshComments);
        refreshLayout.setOnLoadMoreListener(this::onLoadMoreComments);
        closeButton.setOnClickListener(this::onCloseClick);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled until one of the outcomes re-enables it: the
                // empty-text branch, a failed login check, not being logged in, onCommentSuccess
                // or showMessage.
                sendButton.setEnabled(false);
                // The trimmed check rejects text made only of whitespace, as well as empty text.
                if (StringUtils.isNotEmpty(contentEdit.getText().toString())
                        && StringUtils.isNotEmpty(contentEdit.getText().toString().trim())) {
                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                        @Override
                        public void onFailure(String message) {
                            sendButton.setEnabled(true);
                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onLoginState(boolean isLogin) {
                            if (isLogin) {
                                // User details are read at send time. onCommentSuccess later uses
                                // the nickname and logo to show the comment without reloading the
                                // list.
                                userId = CommonUtils.getInstance().getUserId();
                                content = contentEdit.getText().toString();
                                userNickname = CommonUtils.getInstance().getNickName();
                                userLogo = CommonUtils.getInstance().getUserLogo();
                                presenter.postComment(videoId, content, userId);
                            } else {
                                sendButton.setEnabled(true);
                                Toasty.normal(activity,
                                        "尚未登录或登录已失效！").show();
                                // Not logged in: the button is re-enabled before opening the login
                                // screen, so the user can send again after logging in.
                                RouterManager.startLogin(activity, 0);
                            }
                        }
                    });
                } else {
                    sendButton.setEnabled(true);
                    Toast.makeText(activity, "评论内容不能为空！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Reloads from the first page. The button text is set to a loading prompt here, and both
     * onLoadFailed and showComments set it back to the retry prompt.
     */
    private void retryLoad(View v) {
        loadingLayout.setReloadButtonText("加载中...");
        page = 1;
        presenter.loadComments(videoId, page + "");
    }

    private void onRefreshComments(RefreshLayout refreshLayout) {
        page = 1;
        presenter.loadComments(videoId, page + "");
    }

    private void onLoadMoreComments(RefreshLayout refreshLayout) {
        // Does not reset page; it requests whatever page the last successful load left.
        presenter.loadComments(videoId, page + "");
    }

    private void onCloseClick(View v) {
        hideKeyboard(activity, contentEdit);
        dismiss();
    }


    /**
     * Does nothing when the view is null. Otherwise it hides the soft keyboard attached to the
     * view's window through the window token.
     */
    public void hideKeyboard(Context context, View view) {
        if (view == null) {
            return;
        }

        InputMethodManager mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mInputMethodManager != null) {
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onLoadFailed(String message, boolean isRefresh) {
        loadingLayout.setReloadButtonText("点击重试~");
        if (isRefresh) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
            loadingLayout.setStatus(LoadingLayout.Error);
            loadingLayout.setErrorText(message);
            loadingLayout.setErrorImage(R.drawable.empty_comment);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showComments(ShortVideoNewCommentBean newCommentBeans, boolean isRefresh) {
        loadingLayout.setReloadButtonText("点击重试~");
        loadingLayout.setStatus(LoadingLayout.Success);
        // The page is advanced only on success, so a failed load-more asks for the same page again
        // next time.
        page++;
        titleView.setText("评论 " + newCommentBeans.getCommentNumber());

        // With isRefresh true, the footer is finished and the new items are appended. Otherwise
        // the list is cleared first, so a reload from page 1 replaces the old items instead of
        // adding to them.
        if (isRefresh) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
            comments.clear();
        }

        comments.addAll(newCommentBeans.getCommentList());
        commentAdapter.notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCommentSuccess(String commentCount, String message) {
        sendButton.setEnabled(true);
        loadingLayout.setStatus(LoadingLayout.Success);
        // When the server returns this exact review-pending message, the comment is not added to
        // the list and the title and bus count are left unchanged. Any other message counts as a
        // published comment.
        if (message.equals("请耐心等待审核")) {
            Toast.makeText(activity, "评论成功，等待审核！", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "评论成功！", Toast.LENGTH_SHORT).show();
            // Inserted at index 0 with the current date, so the new comment appears at the top
            // without fetching the page again.
            comments.add(0, new ShortVideoCommentBean(content, DateUtils.getCurrentDate(), userLogo, userNickname));
            commentAdapter.notifyDataSetChanged();
            titleView.setText("评论 " + commentCount);
            // Sends the server's new count on the event bus so other listeners can update their
            // comment totals.
            BusFactory.getBus().post(new Event.refreshCommentNum(commentCount));
        }
        // The input is cleared on both success paths, and focus and the keyboard are dropped.
        contentEdit.setText("");
        content = "";
        contentEdit.clearFocus();
        hideKeyboard(activity, contentEdit);
    }

    @Override
    public void showMessage(String message) {
        sendButton.setEnabled(true);
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreatePopupView() {
        // Keeps the root in popupView, because findViews and getClickToDismissView look up child
        // views from it.
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.micro_popup_short_video_comment, null);
        return popupView;
    }

    @Override
    public View getClickToDismissView() {
        // Returns the close button as the library's click-to-dismiss view; its own click listener
        // also hides the keyboard before dismissing.
        return popupView.findViewById(R.id.close_btn);
    }

    @Override
    public View initAnimaView() {
        // Looks up the animated child through the popup's own findViewById instead of through
        // popupView.
        return findViewById(R.id.popup_anima);
    }

    @Override
    public Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public void onDismiss() {
        // The keyboard is hidden here as well, so it also closes when the popup is dismissed by
        // means other than the close button.
        super.onDismiss();
        hideKeyboard(activity, contentEdit);
    }
}
