/*
 * Renders a text-only circle post (type 1) as one item type of a multi-type RecyclerView adapter
 * and wires every action on it. convert fills the author header, the like, comment and share bar,
 * a nested ListView of comments and replies, and a styled body made of an optional top marker,
 * clickable topic tags and the post text. Actions that need a user first go through
 * CommonUtils.checkLogin and, when no user is logged in, show a toast and open the login route.
 * Comment actions are not handled here but posted as CommentEvent on the bus with the post, its
 * adapter position and a reply index. Network work is delegated to an ItemViewPresenter, which
 * reports back through onLove, onCancelLove, refreshList and showMessage, and the preview and
 * noTopicLink flags, fixed at construction, silence praise refresh events and topic navigation.
 */
package com.elledor.webtv.module_circle.utils.itemview;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.SpanUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.OtherDialog;
import com.elledor.webtv.basiclib.utils.glide.GlideCircleTransform;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.MShareBoard;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.MyListView;
import com.elledor.webtv.commonlib.utils.view.NoScrollLinkMovementMethod;
import com.elledor.webtv.commonlib.utils.view.expandableView.text.ExpandableTextView;
import com.elledor.webtv.module_circle.R;
import com.elledor.webtv.module_circle.utils.LinkMovementClickMethod;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one Activity, used for Glide, toasts, dialogs and routing, and one presenter built with
 * this instance as its view, so presenter results come back to the same delegate that started
 * them.
 */
public class ItemTextView implements ItemViewDelegate<CircleHomeBean>, ItemViewContract.ItemView {
    private Activity activity;
    private ItemViewPresenter presenter;
    /**
     * When true, like and unlike results broadcast no praiseRefreshEvent; only the two longer
     * constructors can set it.
     */
    private boolean preview;
    /**
     * When true, tapping a topic tag in the body does nothing; it is read through isNoTopicLink at
     * tap time.
     */
    private boolean noTopicLink;

    /**
     * Both flags stay false here, giving full list behaviour with events and topic links.
     */
    public ItemTextView(Activity activity) {
        this.activity = activity;
        // Every constructor creates its own presenter, so delegates never share one.
        presenter = new ItemViewPresenter(this);
    }

    public ItemTextView(Activity activity, boolean preview) {
        this.activity = activity;
        presenter = new ItemViewPresenter(this);
        this.preview = preview;
    }

    public ItemTextView(Activity activity, boolean preview,boolean noTopicLink) {
        this.activity = activity;
        presenter = new ItemViewPresenter(this);
        this.preview = preview;
        this.noTopicLink = noTopicLink;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.circle_item_circle_txt;
    }

    @Override
    public boolean isForViewType(CircleHomeBean ktvModel, int position) {
        // Claims only posts whose type is 1; posts of any other type are left to other delegates
        // of the same adapter.
        return ktvModel.getType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, CircleHomeBean bean, int position) {
        // 设置头像
        ImageView head = holder.getView(R.id.head_icon);
        // The default head drawable shows both while loading and on error, and the circle
        // transform crops the logo to a round avatar.
        Glide.with(activity)
                .load(bean.getUser().getLogo())
                .apply(new RequestOptions().error(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default).transform(new GlideCircleTransform(activity))).into(head);

        // 点击头像跳转
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The user page is keyed by username, not by id, here and in every name span
                // below.
                bundle.putString("dstusername", bean.getUser().getUsername());
                RouterManager.navigate("/circle/user",bundle);
            }
        });

        // 设置昵称
        TextView nicknameView = holder.getView(R.id.nickname);
        nicknameView.setText(bean.getUser().getNickName());

        // 设置发送时间
        TextView publishDateView = holder.getView(R.id.publish_date);
        publishDateView.setText(DateUtils.formatTime(bean.getTopicDate()));

        // 设置投诉
        TextView complain = holder.getView(R.id.complain);

        // The current username is compared with the post author to hide the complain entry on
        // one's own post; the listener below is still set, just on a hidden view.
        String username = CommonUtils.getInstance().getUsername();
        // 判断是否是自己发的，自己发的则隐藏投诉入口
        if (bean.getUser().getUsername().equals(username)){
            complain.setVisibility(View.GONE);
        }else {
            complain.setVisibility(View.VISIBLE);
        }
        complain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check runs on each tap rather than once at bind time, so a session
                // that ends while the list is open is caught.
                CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                    @Override
                    public void onLoginState(boolean state) {
                        if (state) {
                            // 跳转到投诉类型选择页面
                            Bundle bundle = new Bundle();
                            // Type "1" marks a complaint against the post itself; the long-press
                            // menu below uses "2" for a single comment.
                            bundle.putString("type", "1");
                            bundle.putString("id",bean.getId()+"");
                            RouterManager.navigate("/circle/complain",bundle);
                        } else {
                            Toasty.normal(activity, "尚未登录或登录已失效！").show();
                            RouterManager.toLogin(activity, 0);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        showMessage(message);
                    }
                });
            }
        });

        // 设置位置
        TextView location = holder.getView(R.id.location);
        // Visibility is set in both branches, so a row reused from a post with a location does not
        // keep showing it.
        if (StringUtils.isNotEmpty(bean.getPosition())) {
            location.setVisibility(View.VISIBLE);
            location.setText(bean.getPosition());
        } else {
            location.setVisibility(View.GONE);
        }

        // 设置分享按钮
        TextView shareView = holder.getView(R.id.share_btn);
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts flagged isLocal have no share action; the tap is ignored without a
                // message.
                if (!bean.isLocal) {
                    MPermissionUtils.requestPermissionsForActivity(activity, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            // The board gets the post id, a title built as 来自 plus the nickname
                            // plus 的朋友圈, no image, the post text and the share URL from
                            // CommonUtils.
                            new MShareBoard(activity, bean.getId() + "", "来自" + bean.getUser().getNickName() + "的朋友圈", null, bean.getContent(), CommonUtils.getInstance().getShareUrl(),15).show();
                        }

                        @Override
                        public void onPermissionDenied() {
                            MPermissionUtils.showPermissionDeniedDialog(activity);
                        }
                    });
                }
            }
        });

        // 设置评论按钮
        TextView commentView = holder.getView(R.id.comment);
        // A count of 0 or less shows the 评论 label instead of a number; for example 3 shows "3" and
        // 0 shows "评论".
        if (bean.getPostCount() > 0) {
            commentView.setText(bean.getPostCount() + "");
        } else {
            commentView.setText("评论");
        }
        commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comment taps on local posts do nothing, matching the share button.
                if (!bean.isLocal) {
                    // 不是本地的数据才可以进行评价
                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                        @Override
                        public void onLoginState(boolean state) {
                            if (state) {
                                // 点击评论发送弹出事件
                                BusFactory.getBus().post(new Event.CommentEvent(bean, position, -1));
                            } else {
                                Toasty.normal(activity, "尚未登录或登录失效！").show();
                                RouterManager.toLogin(activity, 0);
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            showMessage(message);
                        }
                    });
                }
            }
        });

        // 设置点赞按钮
        final LikeButton likeButton = holder.getView(R.id.like_btn);
        final TextView loveCount = holder.getView(R.id.like_num);
        // Below 1 the label reads 点赞; at bind time the raw count is printed, while markLiked and
        // markUnliked pass it through StringUtils.formatNum.
        if (bean.getLoveCount() < 1) {
            loveCount.setText("点赞");
        } else {
            loveCount.setText(bean.getLoveCount() + "");
        }
        // The state is set on every bind because the holder may be reused from a post with a
        // different like state.
        if (bean.isLove()) {
            likeButton.setLiked(true);
        } else {
            likeButton.setLiked(false);
        }
        // The post and its count label are stored on the button, the label under the like_num id
        // as key, so the like callbacks read both from the view they fired on.
        likeButton.setTag(bean);
        likeButton.setTag(R.id.like_num, loveCount);
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(final LikeButton likeButton) {

                CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                    @Override
                    public void onLoginState(boolean state) {
                        if (state) {
                            TextView tv = (TextView) likeButton.getTag(R.id.like_num);
                            CircleHomeBean post = (CircleHomeBean) likeButton.getTag();
                            // The count is raised on the bean and shown before the presenter call,
                            // so the screen changes at once; for example 4 becomes 5 and the label
                            // shows the formatted 5.
                            post.setLoveCount(post.getLoveCount() + 1);
                            markLiked(tv, likeButton, post.getLoveCount());
                            presenter.loveTopic(post.getId() + "", post);
                        } else {
                            // The button has already switched itself to liked by the time this
                            // runs, so it is set back when the user is not logged in or the check
                            // fails.
                            likeButton.setLiked(false);
                            Toasty.normal(activity, "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                            RouterManager.toLogin(activity, 300);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        likeButton.setLiked(false);
                        showMessage(message);
                    }
                });

            }

            @Override
            public void unLiked(final LikeButton likeButton) {
                CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                    @Override
                    public void onLoginState(boolean state) {
                        if (state) {
                            TextView tv = (TextView) likeButton.getTag(R.id.like_num);
                            CircleHomeBean post = (CircleHomeBean) likeButton.getTag();
                            // The reverse of liking: 5 drops to 4 and is shown, and a drop to 0
                            // turns the label back to 点赞 through markUnliked.
                            post.setLoveCount(post.getLoveCount() - 1);
                            markUnliked(tv, likeButton, post.getLoveCount());
                            presenter.cancelLove(post.getId() + "", post);
                        } else {
                            // Restores the liked state that the tap had removed.
                            likeButton.setLiked(true);
                            Toasty.normal(activity, "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                            RouterManager.toLogin(activity, 300);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        likeButton.setLiked(true);
                        showMessage(message);
                    }
                });

            }
        });

        // A new list and adapter are built on every bind, so the nested list never shows comments
        // of the post this holder showed before.
        final List<CircleHomeBean.PostList> list = new ArrayList<>();
        final MyListView listView = holder.getView(R.id.my_listview);
        // Each row is one comment or reply drawn as a single span string in one TextView.
        final CommonAdapter<CircleHomeBean.PostList> adapter = new CommonAdapter<CircleHomeBean.PostList>(activity, R.layout.circle_item_circle_reply_txt, list) {
            @Override
            public void convert(com.zhy.adapter.abslistview.ViewHolder holder, final CircleHomeBean.PostList post, final int index) {
                TextView replyView = holder.getView(R.id.reply);
                String commenterName = post.getUser().getNickName();
                // The body is prefixed with ": ", so a comment by A saying hi reads "A: hi" and a
                // reply by A to B reads "A回复B: hi".
                String content = ": " + post.getContent();
                SpanUtils span = new SpanUtils(activity);
                // Type 1 is a top-level comment with the commenter name and the text as spans; any
                // other type is handled as a reply and needs getReply() for the second name.
                if (post.getType() == 1) {
                    // 评论部分
                    span.append(commenterName).setSpans(new TextAppearanceSpan(activity, R.style.circle_comment_name)).setClickSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(View widget) {
                            Bundle bundle = new Bundle();
                            bundle.putString("dstusername", post.getUser().getUsername());
                            RouterManager.navigate("/circle/user",bundle);
                        }
                    }).append(content).setSpans(new TextAppearanceSpan(activity, R.style.circle_comment_content)).setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // Tapping the text of someone else's comment opens the reply box for
                            // it, passing its index in the post's own list; indexOf returns -1
                            // when the object is not in that list.
                            String username = CommonUtils.getInstance().getUsername();
                            // 如果是自己，则不弹出
                            if (!post.getUser().getUsername().equals(username)) {
                                // 非自己则可以进行弹框
                                BusFactory.getBus().post(new Event.CommentEvent(bean, position, bean.getPostList().indexOf(post)));
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    });
                } else {
                    // 回复部分
                    String replyName = post.getReply().getNickName();
                    String huifu = "回复";
                    span.append(commenterName).setSpans(new TextAppearanceSpan(activity, R.style.circle_comment_name)).setClickSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(View widget) {
                            Bundle bundle = new Bundle();
                            bundle.putString("dstusername", post.getUser().getUsername());
                            RouterManager.navigate("/circle/user",bundle);
                        }
                    }).append(huifu).setSpans(new TextAppearanceSpan(activity, R.style.circle_comment_content)).append(replyName).setSpans(new TextAppearanceSpan(activity, R.style.circle_comment_name)).setClickSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(View widget) {
                            Bundle bundle = new Bundle();
                            bundle.putString("dstusername", post.getReply().getUsername());
                            RouterManager.navigate("/circle/user",bundle);
                        }
                    }).append(content).setSpans(new TextAppearanceSpan(activity, R.style.circle_comment_content)).setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            String username = CommonUtils.getInstance().getUsername();
                            // 如果是自己，则不弹出
                            if (!post.getUser().getUsername().equals(username)) {
                                // 点击评论发送弹出事件
                                BusFactory.getBus().post(new Event.CommentEvent(bean, position, bean.getPostList().indexOf(post)));
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    });

                }
                // setText replaces whatever the recycled row showed before, so nothing has to be
                // cleared first.
                replyView.setText(span.create());
                // As touch listener the link method runs the spans' clicks; a touch on no span goes
                // on to the ListView row (onItemClick and onItemLongClick).
                replyView.setOnTouchListener(LinkMovementClickMethod.getInstance());
                // A focusable child keeps a ListView from receiving row clicks, so focus is turned
                // off for onItemClick and onItemLongClick to fire.
                replyView.setFocusable(false);
            }

        };
        listView.setAdapter(adapter);

        // 设置列表条目点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                String username = CommonUtils.getInstance().getUsername();
                // Three cases: another user's comment opens a reply to it; one's own comment on
                // one's own post opens a plain comment to the post with -1; one's own comment on
                // someone else's post does nothing.
                if (!list.get(index).getUser().getUsername().equals(username)) {
                    // 点击评论发送弹出事件
                    BusFactory.getBus().post(new Event.CommentEvent(bean, position, bean.getPostList().indexOf(list.get(index))));
                } else {
                    if (list.get(index).getUser().getUsername().equals(bean.getUser().getUsername())) {
                        // 自己的文章，且点击的是自己的评论，则发送不指定回复对象的评论事件
                        BusFactory.getBus().post(new Event.CommentEvent(bean, position, -1));
                    }
                }
            }
        });

        // 设置事件监听
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int index, long id) {
                // As in the click handler, the author is read from the adapter list here. After a
                // deletion this list can differ from bean.getPostList().
                String author = list.get(index).getUser().getUsername();
                String username = CommonUtils.getInstance().getUsername();
                // One's own comment gets a delete dialog and any other a complaint dialog, both
                // anchored to the bottom of the screen.
                if (author.equals(username)) {
                    // 如果这一条评论是自己的，则提供删除选项
                    new OtherDialog.Builder(activity).setContentView(R.layout.circle_layout_dialog_delete).setGravity(Gravity.BOTTOM).setClickListener(R.id.delete, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                                @Override
                                public void onLoginState(boolean state) {
                                    if (state) {
                                        // The presenter deletes by comment id and is handed the
                                        // adapter list and the adapter; refreshList below only
                                        // notifies that adapter.
                                        presenter.deletePost(list.get(index).getId() + "", list, adapter);
                                    } else {
                                        Toasty.normal(activity, "尚未登录或登录已失效！").show();
                                        RouterManager.toLogin(activity, 0);
                                    }
                                }

                                @Override
                                public void onFailure(String message) {
                                    showMessage(message);
                                }
                            });
                        }
                    }).show();
                } else {
                    // 如果这一条评论不是自己的，则提供投诉选项
                    new OtherDialog.Builder(activity).setContentView(R.layout.circle_layout_dialog_other).setGravity(Gravity.BOTTOM).setClickListener(R.id.complain, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                                @Override
                                public void onLoginState(boolean state) {
                                    if (state) {
                                        // 跳转到投诉类型选择页面
                                        Bundle bundle = new Bundle();
                                        bundle.putString("type", "2");
                                        // The complaint id is taken from the adapter list at the
                                        // long-pressed index, as the author check above is.
                                        bundle.putString("id",list.get(index).getId()+"");
                                        RouterManager.navigate("/circle/complain",bundle);
                                    } else {
                                        Toasty.normal(activity, "尚未登录或登录已失效！").show();
                                        RouterManager.toLogin(activity, 0);
                                    }
                                }

                                @Override
                                public void onFailure(String message) {
                                    showMessage(message);
                                }
                            });

                        }
                    }).show();
                }
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });

        // With a null comment list the rows stay empty, since list was created empty for this
        // bind.
        if (bean.getPostList() != null) {
            // 评论列表数据
            list.clear();
            list.addAll(bean.getPostList());
            adapter.notifyDataSetChanged();
        }

        // 设置文章内容显示
        ExpandableTextView contentView = (ExpandableTextView) holder.getView(R.id.content);
        String content = bean.getContent();
        SpanUtils spanUtils = new SpanUtils(activity);
        // Any priority other than 1 gets the top marker image and two spaces before the tags;
        // priority 1 starts straight with the tags or text.
        if (bean.getPriority() != 1) {
            spanUtils.appendImage(R.drawable.circle_top, SpanUtils.ALIGN_CENTER).appendSpace(2);
        }
        // Each tag is shown as #name#, styled and clickable; finalI fixes the loop index for the
        // click span, which looks the tag up again on tap.
        for (int i = 0; i < bean.getTagList().size(); i++) {
            final int finalI = i;
            spanUtils.append("#" + bean.getTagList().get(i).getName() + "#").setSpans(new TextAppearanceSpan(activity, R.style.circle_content_tag)).setClickSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The flag is read when the tag is tapped, through the static accessor, so it
                    // is the value fixed in the constructor.
                    if (!isNoTopicLink(ItemTextView.this)) {
                        // 未禁用话题跳转时才可点击
                        // 跳转到话题详情页面
                        Bundle bundle = new Bundle();
                        bundle.putString("id", bean.getTagList().get(finalI).getId() + "");
                        RouterManager.navigate("/circle/topic",bundle);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            });

        }

        // The text span opens the detail page, so a tap on the body text leaves the list for the
        // full post.
        spanUtils.append(content).setSpans(new TextAppearanceSpan(activity, R.style.circle_content_txt)).setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 跳转到详情页面
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId() + "");
                RouterManager.navigate("/circle/detail",bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        });
        SpannableStringBuilder styledContent = spanUtils.create();
        // The expandable view is shown only when the built text reads as non-empty, and setContent
        // also gets the adapter position.
        if (StringUtils.isNotEmpty(styledContent.toString())) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setContent(styledContent, position);
            // The listener is set on the inner TextView returned by getTextView(), as the reply
            // rows do with their own method.
            contentView.getTextView().setOnTouchListener(new NoScrollLinkMovementMethod());
        } else {
            contentView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onCancelLove(CircleHomeBean listBean) {
        // Sends praiseRefreshEvent with the post id and 0 for an undone like, while onLove below
        // sends 1; in preview nothing is sent.
        if (!preview) {
            // 如果不是预览状态，可以发送点赞成功取消事件
            BusFactory.getBus().send(new Event.praiseRefreshEvent(listBean.getId(), 0));
        }
    }

    @Override
    public void onLove(CircleHomeBean listBean) {
        if (!preview) {
            // 如果不是预览状态，可以发送点赞成功事件
            BusFactory.getBus().send(new Event.praiseRefreshEvent(listBean.getId(), 1));
        }
    }

    @Override
    public void refreshList(List<CircleHomeBean.PostList> postList, CommonAdapter adapter) {
        // Refreshes the nested comment list whose adapter the presenter was given.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {
        // Toasts any message, including login-check failures reported by the listeners above.
        Toasty.normal(activity, message).show();
    }

    private void markLiked(TextView tv, LikeButton likeButton, int loveCount) {
        // The count goes through StringUtils.formatNum before the button is set to liked.
        tv.setText(StringUtils.formatNum(loveCount + ""));
        likeButton.setLiked(true);
    }

    private void markUnliked(TextView tv, LikeButton likeButton, int loveCount) {
        // At 0 or below the label falls back to 点赞, matching the rule used at bind time.
        if (loveCount > 0) {
            tv.setText(StringUtils.formatNum(loveCount + ""));
        } else {
            tv.setText("点赞");
        }
        likeButton.setLiked(false);
    }

    /**
     * These static accessors give callers holding an instance the private activity, presenter,
     * noTopicLink flag and the two mark methods.
     */
    public static Activity getActivity(ItemTextView itemImages) {
        return itemImages.activity;
    }

    /**
     * Applies the same label and button update that an unlike tap does.
     */
    public static void applyUnliked(ItemTextView itemImages, TextView tv, LikeButton likeButton, int i) {
        itemImages.markUnliked(tv, likeButton, i);
    }

    /**
     * Applies the same label and button update that a like tap does.
     */
    public static void applyLiked(ItemTextView itemImages, TextView tv, LikeButton likeButton, int i) {
        itemImages.markLiked(tv, likeButton, i);
    }

    public static ItemViewPresenter getPresenter(ItemTextView itemTextView) {
        return itemTextView.presenter;
    }

    public static boolean isNoTopicLink(ItemTextView itemTextView) {
        return itemTextView.noTopicLink;
    }
}
