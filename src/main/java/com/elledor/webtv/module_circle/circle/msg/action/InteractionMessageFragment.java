/*
 * Shows the user's interaction messages (follows, replies, likes) in a pull-to-refresh list, and
 * opens the related profile, user list or post when a row or name is tapped. initViews creates the
 * presenter, wires the refresh layout and adapter, marks interactions read and requests the first
 * page. The presenter reports back through showMessages or showError. A refresh reloads from id 0
 * and replaces the rows; a load-more passes the last message's id and appends.
 */
package com.elledor.webtv.module_circle.circle.msg.action;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.ContextUtilts;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.SpanUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.glide.GlideCircleTransform;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.circle.InteractionMessageBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_circle.R;
import com.elledor.webtv.module_circle.R2;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class InteractionMessageFragment extends BaseFragment implements InteractionContract.InteractionView {

    @BindView(R2.id.interaction_message_list)
    public RecyclerView mInteractionMessageList;

    @BindView(R2.id.interaction_message_refresh)
    public SmartRefreshLayout mInteractionMessageRefresh;

    /**
     * Rows the adapter binds; showMessages changes this list in place and then notifies the
     * adapter.
     */
    private List<InteractionMessageBean> messages = new ArrayList<>();
    private CommonAdapter<InteractionMessageBean> adapter;
    /**
     * Load-more cursor: the id of the last message shown, 0 meaning start from the top.
     */
    private int lastId;
    private InteractionPresenter presenter;

    @Override
    public void initViews() {
        // Must exist before initList, which calls presenter.markRead.
        presenter = new InteractionPresenter(this);
        initList();
        // The first request is a refresh (type 0); lastId holds 0 on first creation.
        presenter.loadMessages(lastId,0);
    }

    @Override
    public void initData() {

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.circle_fragment_interaction_message, container, false);
    }

    @Override
    public void onUserVisibleResume() {

    }

    @Override
    public void onUserInvisible() {

    }

    public void onUserVisible() {

    }

    @Override
    public void lazyLoadData() {
        // autoRefresh shows the header and fires the refresh listener, so onRefresh loads the
        // first page again.
        finishLoading();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Takes no arguments; no bundle is attached.
     */
    public static InteractionMessageFragment newInstance() {
        return new InteractionMessageFragment();
    }

    private void initList() {
        // Interactions (type 0) are marked read as soon as the list is built.
        presenter.markRead(0);
        mInteractionMessageRefresh.setEnableLoadMore(true);
        mInteractionMessageRefresh.setIgnoredSwitch1(true);
        mInteractionMessageRefresh.setRefreshHeader(new MaterialHeader(activity));
        mInteractionMessageRefresh.setRefreshFooter(new ClassicsFooter(activity));
        // Pulling down reloads from the top, and pulling up (enabled above) fetches further rows
        // after the last one.
        mInteractionMessageRefresh.setOnRefreshListener(refreshLayout -> {
            onRefresh(refreshLayout);
        });
        mInteractionMessageList.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getContext(),R.color.global_gray_lv3)));
        mInteractionMessageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mInteractionMessageRefresh.setOnLoadMoreListener(refreshLayout -> {
            onLoadMore(refreshLayout);
        });
        // Binds one row per message. Holders are reused, so every bind first resets the optional
        // views and then lets the type decide what to show.
        adapter = new CommonAdapter<InteractionMessageBean>(getActivity(),R.layout.circle_item_circle_interaction,messages) {

            @Override
            public void convert(ViewHolder holder, InteractionMessageBean item, int position) {
                ImageView userPic = holder.getView(R.id.user_avatar);
                TextView interactionContent = holder.getView(R.id.interaction_content);
                TextView interactionTime = holder.getView(R.id.interaction_time);
                ImageView topicPic = holder.getView(R.id.topic_image);
                TextView topicContent = holder.getView(R.id.topic_content);
                ImageView videoIcon = holder.getView(R.id.topic_video_icon);
                // Hidden by default; only showMedia, called for types 2 to 4, makes one of them
                // visible again.
                topicPic.setVisibility(View.GONE);
                topicContent.setVisibility(View.GONE);
                videoIcon.setVisibility(View.GONE);
                interactionTime.setText(DateUtils.formatTime(item.getGmtCreate()));
                Glide.with(InteractionMessageFragment.this).load(item.getRelation().getLogo()).apply(new RequestOptions().transform(new GlideCircleTransform(getContext())).error(R.drawable.comment_head_default)).into(userPic);
                // Only type 4 sets a left icon, so the icon is removed for every other row.
                interactionContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                holder.setText(R.id.interaction_user_name,item.getRelation().getNickName());
                // Message types: 1 follow, 2 reply, 3 reply to me, 4 like. A type outside 1 to 4
                // sets no content text and shows no media.
                switch (item.getType()){
                    case 1:
                        holder.setText(R.id.interaction_content,"关注了你");
                        break;
                    case 2:
                        SpanUtils spanUtils_reply = new SpanUtils(getContext());
                        // With a reply nickname N and a message M the text reads 回复 N : M, with N
                        // clickable; without a nickname only M is shown.
                        if(!StringUtils.isEmpty(item.getReply().getNickName())){
                            spanUtils_reply.append("回复").setSpans(new TextAppearanceSpan(ContextUtilts.getInstance().getContext(), R.style.circle_comment_content));
                            // Tapping the name opens that user's profile, passing the reply's
                            // username as dstusername.
                            spanUtils_reply.append(" "+ item.getReply().getNickName() +" ").setSpans(new TextAppearanceSpan(ContextUtilts.getInstance().getContext(),  R.style.circle_comment_name)).setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("dstusername", item.getReply().getUsername());
                                    RouterManager.navigate("/circle/user", bundle);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    // Keeps the clickable name styled like plain text, with no
                                    // underline.
                                    ds.setUnderlineText(false);
                                }
                            });
                            spanUtils_reply.append(": ").setSpans(new TextAppearanceSpan(ContextUtilts.getInstance().getContext(), R.style.circle_comment_content));
                        }
                        spanUtils_reply.append(item.getMsg()).setSpans(new TextAppearanceSpan(ContextUtilts.getInstance().getContext(), R.style.circle_comment_content));
                        interactionContent.setText(spanUtils_reply.create());
                        // LinkMovementMethod is what delivers taps to the ClickableSpan. Setting a
                        // movement method makes the TextView focusable, so focus is switched off
                        // again afterwards.
                        interactionContent.setMovementMethod(LinkMovementMethod.getInstance());
                        interactionContent.setFocusable(false);
                        showMedia(item,topicPic,topicContent,videoIcon);
                        break;
                    case 3:
                        SpanUtils spanUtils = new SpanUtils(getContext());
                        spanUtils.append("回复").setSpans(new TextAppearanceSpan(ContextUtilts.getInstance().getContext(), R.style.circle_comment_content));
                        // The clickable 我 opens the profile named by the reply's username, as in
                        // type 2.
                        spanUtils.append(" 我 ").setSpans(new TextAppearanceSpan(ContextUtilts.getInstance().getContext(),  R.style.circle_comment_name)).setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                Bundle bundle = new Bundle();
                                bundle.putString("dstusername", item.getReply().getUsername());
                                RouterManager.navigate("/circle/user", bundle);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setUnderlineText(false);
                            }
                        });
                        // The colon and the message share one span, giving 回复 我 : M.
                        spanUtils.append(": " + item.getMsg()).setSpans(new TextAppearanceSpan(ContextUtilts.getInstance().getContext(), R.style.circle_comment_content));
                        interactionContent.setText(spanUtils.create());
                        interactionContent.setMovementMethod(LinkMovementMethod.getInstance());
                        interactionContent.setFocusable(false);
                        showMedia(item,topicPic,topicContent,videoIcon);
                        break;
                    case 4:
                        // Like rows get the praise icon to the left of the text, with 5 pixels of
                        // padding.
                        interactionContent.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(),R.drawable.circle_praise_off), null, null, null);
                        interactionContent.setCompoundDrawablePadding(5);
                        holder.setText(R.id.interaction_content,"赞了你");
                        showMedia(item,topicPic,topicContent,videoIcon);
                        break;
                }
            }
        };
        mInteractionMessageList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The bundle is filled only inside the login callback, once the login state is
                // known.
                Bundle bundle = new Bundle();
                // Follow rows open the user list with type 1, and every other type opens the post
                // detail for its linkId. Both wait for the login check, and a logged-out user is
                // sent to login instead.
                if(messages.get(position).getType() == 1){
                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                        @Override
                        public void onLoginState(boolean state) {
                            if(state){
                                bundle.putInt("type",1);
                                RouterManager.navigate("/circle/userList", bundle);
                            }else{
                                RouterManager.toLogin(getActivity(),0);
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // A failed login check only shows the error message as a toast.
                            showToastByType(msg,BaseFragment.TYPE_ERROR);
                        }
                    });
                }else{
                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                        @Override
                        public void onLoginState(boolean state) {
                            if(state){
                                // linkId is sent as a string under the key "id".
                                bundle.putString("id", String.valueOf(messages.get(position).getLinkId()));
                                RouterManager.navigate("/circle/detail", bundle);
                            }else{
                                RouterManager.toLogin(getActivity(),0);
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            showToastByType(msg,BaseFragment.TYPE_ERROR);
                        }
                    });
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long presses are not consumed.
                return false;
            }
        });
    }

    /**
     * Picks one preview: the picture if present, otherwise the video thumbnail with the video
     * icon, otherwise the post's text. It relies on convert having hidden all three views first.
     * For example, an empty pic with a non-empty videoThumb shows the thumbnail and the icon.
     */
    private void showMedia(InteractionMessageBean bean, ImageView topicPic, TextView topicContent, ImageView videoIcon) {
        if(StringUtils.isNotEmpty(bean.getPic())){
            topicPic.setVisibility(View.VISIBLE);
            Glide.with(InteractionMessageFragment.this).load(bean.getPic()).apply(new RequestOptions().error(R.drawable.mn_icon_load_fail)).into(topicPic);
        }else if(StringUtils.isNotEmpty(bean.getVideoThumb())){
            topicPic.setVisibility(View.VISIBLE);
            Glide.with(InteractionMessageFragment.this).load(bean.getVideoThumb()).apply(new RequestOptions().error(R.drawable.mn_icon_load_fail)).into(topicPic);
            videoIcon.setVisibility(View.VISIBLE);
        }else{
            topicContent.setVisibility(View.VISIBLE);
            topicContent.setText(bean.getContent());
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Resets the cursor, so a later load-more on an empty list also starts from the top.
        this.lastId = 0;
        presenter.loadMessages(0,0);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // With rows present, the cursor becomes the last row's id; a last id of 57 gives
        // loadMessages(57, 1). With no rows, the previous lastId is reused.
        if (messages.size() != 0) {
            lastId = messages.get(messages.size() - 1).getId();
        }
        presenter.loadMessages(lastId,1);
    }

    private void finishLoading() {
        // Starts the header's refresh, which calls onRefresh through the listener set in initList.
        mInteractionMessageRefresh.autoRefresh();
    }

    @Override
    public void showMessages(List<InteractionMessageBean> list,int type) {
        // Both indicators are stopped first, so whichever gesture started the load ends on every
        // path, including the early return.
        mInteractionMessageRefresh.finishRefresh();
        mInteractionMessageRefresh.finishLoadMore();
        // Type 0 replaces the rows, and a null result leaves the list empty; type 1 appends.
        if(type == 0){
            messages.clear();
            if(list != null) {
                messages.addAll(list);
            }
        }else{
            // An empty or null page on load-more shows the no-more toast (暂无更多) and leaves the
            // list and adapter as they were.
            if(list == null || list.size() == 0){
                showToastByType("暂无更多",BaseFragment.TYPE_ERROR);
                return;
            }
            messages.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError() {
        // Ends both indicators and shows the failure toast (获取失败); rows already shown stay in
        // place.
        mInteractionMessageRefresh.finishRefresh();
        mInteractionMessageRefresh.finishLoadMore();
        showToastByType("获取失败",BaseFragment.TYPE_SUCCESS);
    }
}
