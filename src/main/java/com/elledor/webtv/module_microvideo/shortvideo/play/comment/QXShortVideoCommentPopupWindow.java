/*
 * A comment popup for one short video. It inflates its layout in onCreatePopupView, shows a paged
 * RecyclerView of comments, and lets a logged-in user post a new one. Requests go through
 * ShortVideoCommentPresenter, and its callbacks (showComments, onLoadFailed, onCommentSuccess,
 * showMessage) update the list, the loading mask and the load-more footer. pageNum is shared
 * state: it is reset to 1 for a first load or reload, advanced after each successful page, and
 * sent as the page for load-more. The send button stays disabled while a post is in flight; the
 * callback that ends the attempt enables it again.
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

public class QXShortVideoCommentPopupWindow extends BasePopupWindow implements ShortVideoCommentContract.ShortVideoCommentView {

    private View popupView;
    private LoadingLayout loadingLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private CommonAdapter commentAdapter;
    private ImageView closeButton;
    private TextView sendButton;
    private EditText contentEdit;
    /**
     * The same list object backs the adapter, so each change is followed by notifyDataSetChanged.
     */
    private List<ShortVideoCommentBean> commentList = new ArrayList<>();

    private String workId;
    /**
     * The next page to request, counted from 1; the model treats only "1" as a first load.
     */
    private int pageNum = 1;
    private ShortVideoCommentPresenter presenter;
    private String userId;
    /**
     * These values are captured when the user taps send, so onCommentSuccess can build the local
     * entry from them afterward.
     */
    private String commentContent;
    private String userPhone;
    private String userLogo;
    private Activity activity;

    public QXShortVideoCommentPopupWindow(Activity activity, String workId) {
        super(activity);
        presenter = new ShortVideoCommentPresenter(this);
        this.workId = workId;
        this.activity = activity;
        // Order matters: initViews reads popupView, which onCreatePopupView() inflated during the
        // super constructor; the recycler setup and listeners then use those fields.
        initViews();
        initRecyclerView();
        initListeners();

    }

    private void initViews() {
        recyclerView = popupView.findViewById(R.id.recycle_view);
        loadingLayout = popupView.findViewById(R.id.load_mask);
        refreshLayout = popupView.findViewById(R.id.refresh);
        sendButton = popupView.findViewById(R.id.send_btn);
        contentEdit = popupView.findViewById(R.id.content);
        closeButton = popupView.findViewById(R.id.close_btn);
    }

    @SuppressLint("SetTextI18n")
    private void initRecyclerView() {
        // The mask stays in the loading state until the first response arrives.
        loadingLayout.setStatus(LoadingLayout.Loading);
        // Pull-down refresh is off, so new pages come only from load-more at the bottom.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new MaterialHeader(activity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(commentAdapter = new CommonAdapter<ShortVideoCommentBean>(activity,R.layout.micro_item_short_video_comment_qx,commentList) {
            @Override
            public void convert(ViewHolder holder, ShortVideoCommentBean shortVideoCommentBean, int position) {
                holder.setText(R.id.nickName,shortVideoCommentBean.getUserNickName());
                holder.setText(R.id.content,shortVideoCommentBean.getContent());
                holder.setText(R.id.date, DateUtils.formatDate(shortVideoCommentBean.getCreateDate()));
                RoundedImageView imageView = holder.getView(R.id.head_icon);
                // If a logo is missing or fails to load, the default head image is shown instead.
                Glide.with(activity).load(shortVideoCommentBean.getUserLogo()).apply(new RequestOptions().placeholder(R.drawable.comment_head_default)
                        .error(R.drawable.comment_head_default)).into(imageView);
            }
        });
        // The first request sends page "1", so its result replaces the list instead of being
        // appended.
        pageNum = 1;
        presenter.loadComments(workId,""+pageNum);
    }

    @Override
    public Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View initAnimaView() {
        // Returns the view inside the popup that the default scale animation is applied to.
        return findViewById(R.id.popup_anima);
    }

    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.close_btn);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.micro_popup_short_video_comment_qx, null);
        return popupView;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Hides the keyboard on dismiss so it does not stay open over the activity.
        hideKeyboard(activity,contentEdit);
    }

    /**
     * With up true, a page after the first has failed: the footer stops and the list already shown
     * is kept. Otherwise the whole mask switches to the error state with the message, for example
     * the no-comments text when page 1 comes back empty.
     */
    @Override
    public void onLoadFailed(String msg, boolean up) {
        loadingLayout.setReloadButtonText("点击重试~");
        if (up){
            refreshLayout.finishLoadMore();
        }else{
            refreshLayout.finishRefresh();
            loadingLayout.setStatus(LoadingLayout.Error);
            loadingLayout.setErrorText(msg);
            loadingLayout.setErrorImage(R.drawable.empty_comment);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showComments(ShortVideoNewCommentBean commentBean, boolean up) {
        // The retry text is restored here because reloadComments changes it while a reload runs.
        loadingLayout.setReloadButtonText("点击重试~");
        loadingLayout.setStatus(LoadingLayout.Success);
        // Each success moves to the next page: page 1 loads, pageNum becomes 2, and load-more then
        // asks for "2".
        pageNum++;
        if (up){
            refreshLayout.finishLoadMore();
        }else{
            refreshLayout.finishRefresh();
            // A first-page result replaces the old items; a later page is appended.
            commentList.clear();
        }
        commentList.addAll(commentBean.getCommentList());
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCommentSuccess(String commentNum, String message) {
        sendButton.setEnabled(true);
        loadingLayout.setStatus(LoadingLayout.Success);
        // When the server says the comment awaits review, nothing is added locally and no count is
        // broadcast. Otherwise the comment is put at the top of the list from the values captured
        // at send time, and the new count is posted on the event bus.
        if (message.equals("请耐心等待审核")){
            Toast.makeText(activity,"评论成功，等待审核！",Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(activity,"评论成功！",Toast.LENGTH_SHORT).show();
            commentList.add(0,new ShortVideoCommentBean(commentContent,DateUtils.getCurrentTime(),userLogo,userPhone));
            commentAdapter.notifyDataSetChanged();
            BusFactory.getBus().post(new Event.refreshCommentNum(commentNum));
        }
        // Clears both the input and the stored text, then drops focus and the keyboard, ready for
        // the next comment.
        contentEdit.setText("");
        commentContent = "";
        contentEdit.clearFocus();
        hideKeyboard(activity,contentEdit);
    }


    @Override
    public void showMessage(String message) {
        sendButton.setEnabled(true);
        Toast.makeText(activity,message,Toast.LENGTH_SHORT).show();
    }

    /**
     * Tapping retry starts again from page 1 and shows loading text until a callback sets the
     * retry text back.
     */
    private void reloadComments(View view) {
        loadingLayout.setReloadButtonText("加载中...");
        pageNum = 1;
        presenter.loadComments(workId, "" + pageNum);
    }

    private void refreshComments(RefreshLayout refreshLayout) {
        pageNum = 1;
        presenter.loadComments(workId, "" + pageNum);
    }

    /**
     * Uses pageNum as showComments left it. A failed load-more does not change it, so the next try
     * asks for the same page.
     */
    private void loadMoreComments(RefreshLayout refreshLayout) {
        presenter.loadComments(workId, "" + pageNum);
    }

    private void closePopup(View view) {
        hideKeyboard(activity,contentEdit);
        dismiss();
    }

    private void initListeners(){
        loadingLayout.setOnReloadListener(this::reloadComments);
        refreshLayout.setOnRefreshListener(this::refreshComments);
        refreshLayout.setOnLoadMoreListener(this::loadMoreComments);
        closeButton.setOnClickListener(this::closePopup);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled first so repeated taps cannot send the same comment
                // twice. Each branch below that ends the attempt enables it again.
                sendButton.setEnabled(false);
                // The trimmed check rejects input made only of spaces; such text is reported as
                // empty.
                if (StringUtils.isNotEmpty(contentEdit.getText().toString()) && StringUtils.isNotEmpty(contentEdit.getText().toString().trim())){
                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack(){
                        @Override
                        public void onLoginState(boolean isLogin) {
                            if (isLogin){
                                // User details are read only after login is confirmed, and the
                                // text is taken untrimmed at this moment.
                                userId = CommonUtils.getInstance().getUserId();
                                commentContent = contentEdit.getText().toString();
                                userPhone = CommonUtils.getInstance().getUserPhone();
                                userLogo = CommonUtils.getInstance().getUserLogo();
                                presenter.postComment(workId,commentContent,userId);
                            }else{
                                sendButton.setEnabled(true);
                                Toasty.normal(activity,"尚未登录或登录已失效！").show();
                                // Not logged in: the user is sent to the login screen, and the
                                // text stays in the box.
                                RouterManager.startLogin(activity,0);
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            sendButton.setEnabled(true);
                            Toast.makeText(activity,msg,Toast.LENGTH_SHORT).show();
                        }
                    });
                }else{
                    sendButton.setEnabled(true);
                    Toast.makeText(activity,"评论内容不能为空！",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard(Context context, View bindView) {
        // A null view has no window token, so the method returns without doing anything.
        if (bindView == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(bindView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
