/*
 * Binds a social-feed item of type 3 (a video post) into a row of a multi-type list, and handles
 * every tap on that row. convert fills in the author header, a location line, the share, comment
 * and like controls, a sized video cover, a nested reply list and a span-built body text. Most
 * taps first run CommonUtils.checkLogin and then act in its callback. Actions go out as router
 * navigation, event-bus posts or ItemViewPresenter calls. The presenter reports back through the
 * ItemViewContract.ItemView methods at the end, and the readOnly flag decides whether a like
 * change is broadcast.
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.elledor.webtv.commonlib.service.UserService.LoginCallBack;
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
 * @Description: 说说列表 视频项
 */

public class ItemVideoView implements ItemViewDelegate<CircleHomeBean>, ItemViewContract.ItemView {
    /**
     * Host used for Glide, toasts, dialogs, permission requests and the login route. Every click
     * listener created in convert captures it.
     */
    private Activity activity;
    /**
     * Built with this object as its view, so its results come back through onLove, onCancelLove,
     * showMessage and refreshList.
     */
    private ItemViewPresenter presenter;
    private boolean readOnly;//为true时，不发送点赞刷新事件
    private boolean noTopicLinks;//禁止跳转话题
    /**
     * Placeholder and error image for the video cover. It is built once per instance and reused by
     * every row, unlike the avatar options, which are rebuilt on each bind.
     */
    private RequestOptions requestOptions;

    /**
     * Leaves both readOnly and noTopicLinks false, so like changes are broadcast and topic tags
     * navigate.
     */
    public ItemVideoView(Activity activity) {
        this.activity = activity;
        presenter = new ItemViewPresenter(this);
        requestOptions = new RequestOptions().error(R.drawable.video_list_portrait_default).placeholder(R.drawable.video_list_portrait_default);
    }

    /**
     * Same as the one-argument form, but also sets readOnly. noTopicLinks stays false.
     */
    public ItemVideoView(Activity activity, boolean readOnly) {
        this.activity = activity;
        presenter = new ItemViewPresenter(this);
        requestOptions = new RequestOptions().error(R.drawable.video_list_portrait_default).placeholder(R.drawable.video_list_portrait_default);
        this.readOnly = readOnly;
    }

    /**
     * Sets both flags. The three constructors otherwise repeat the same presenter and cover-option
     * setup.
     */
    public ItemVideoView(Activity activity, boolean readOnly, boolean noTopicLinks) {
        this.activity = activity;
        presenter = new ItemViewPresenter(this);
        requestOptions = new RequestOptions().error(R.drawable.video_list_portrait_default).placeholder(R.drawable.video_list_portrait_default);
        this.readOnly = readOnly;
        this.noTopicLinks = noTopicLinks;
    }

    /**
     * Row layout inflated by the multi-type adapter for items this delegate claims.
     */
    @Override
    public int getItemViewLayoutId() {
        return R.layout.circle_item_circle_video;
    }

    /**
     * The adapter asks each delegate about each item. This one accepts only items whose type is
     * exactly 3.
     */
    @Override
    public boolean isForViewType(CircleHomeBean item, int position) {
        return item.getType() == 3;
    }

    /**
     * Runs again each time a recycled row gets a new item. Every listener and the reply adapter
     * are therefore created fresh here and capture this call's bean and position. The position is
     * later sent in comment events so the receiver can find the row.
     */
    @Override
    public void convert(ViewHolder holder, CircleHomeBean bean, int position) {
        ImageView headIcon = holder.getView(R.id.head_icon);
        // The avatar is cropped to a circle by GlideCircleTransform. The default head image covers
        // both the loading and failed states.
        Glide.with(activity)
                .load(bean.getUser().getLogo())
                .apply(new RequestOptions().error(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default).transform(new GlideCircleTransform(activity)))
                .into(headIcon);
        // Opens the author's profile by passing the author's username under the "dstusername" key.
        headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("dstusername", bean.getUser().getUsername());
                RouterManager.navigate("/circle/user", bundle);
            }
        });
        TextView nickname = holder.getView(R.id.nickname);
        nickname.setText(bean.getUser().getNickName());
        //判断日期
        TextView publishDate = holder.getView(R.id.publish_date);
        publishDate.setText(DateUtils.formatDate(bean.getTopicDate()));

        TextView complain = holder.getView(R.id.complain);
        //是否是当前用户
        String username = CommonUtils.getInstance().getUserName();
        // The complain link is hidden on the signed-in user's own posts. The click listener is
        // still attached either way.
        if (bean.getUser().getUsername().equals(username)) {
            complain.setVisibility(View.GONE);
        } else {
            complain.setVisibility(View.VISIBLE);
        }
        // The login check runs on each tap, not once at bind time, so a session that expires after
        // the row is drawn is still caught.
        complain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginCallBack loginCallBack = new LoginCallBack() {
                    @Override
                    public void onLoginState(boolean isLogin) {
                        // The complaint screen gets the post id as a string, built by prefixing an
                        // empty string to the numeric id.
                        if (isLogin) {
                            Bundle bundle = new Bundle();
                            //类型(话题：1; 帖子(回复): 2)
                            bundle.putString("type", "1");
                            bundle.putString("id", "" + bean.getId());
                            RouterManager.navigate("/circle/complain", bundle);
                        } else {
                            showMessage("尚未登录或登录已失效！");
                            RouterManager.navigateToLogin(activity, 0);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        showMessage(error);
                    }


                };
                // Only the callback acts. A failed check just shows the error text, while a
                // logged-out state shows a notice and routes to login.
                CommonUtils.getInstance().checkLogin(loginCallBack);
            }
        });

        TextView location = holder.getView(R.id.location);
        // An empty or missing position hides the whole location line rather than leaving blank
        // space.
        if (StringUtils.isNotEmpty(bean.getPosition())) {
            location.setVisibility(View.VISIBLE);
            location.setText(bean.getPosition());
        } else {
            location.setVisibility(View.GONE);
        }

        TextView share = holder.getView(R.id.share_btn);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Items flagged isLocal ignore the tap. The share board is only built after the
                // storage permission (request code 1) is granted; a denial shows the permission
                // dialog.
                if (!bean.isLocal) {
                    MPermissionUtils.requestPermissionsForActivity(activity, 1, new String[]
                                    {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            new MPermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    // The share title wraps the author's nickname as
                                    // "来自<nickname>的朋友圈". The video thumbnail and post text serve
                                    // as the image and description, and the link is the app-wide
                                    // share URL.
                                    MShareBoard mShareBoard = new MShareBoard(
                                            activity,
                                            bean.getId() + "",
                                            "来自" + bean.getUser().getNickName() + "的朋友圈",
                                            bean.getVideoThumb(),
                                            bean.getContent(),
                                            CommonUtils.getInstance().getShareUrl(),
                                            15);
                                    mShareBoard.showBoard();

                                }

                                @Override
                                public void onPermissionDenied() {
                                    MPermissionUtils.showPermissionDeniedDialog(activity);
                                }
                            });
                }
            }
        });

        TextView comment = holder.getView(R.id.comment);
        // A positive count shows the number. Zero or less shows the "评论" label instead.
        if (bean.getPostCount() > 0) {
            comment.setText(bean.getPostCount() + "");
        } else {
            comment.setText("评论");
        }
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Local items ignore comment taps, as with share.
                if (!bean.isLocal) {
                    LoginCallBack loginCallBack = new LoginCallBack() {
                        @Override
                        public void onLoginState(boolean isLogin) {
                            if (isLogin) {
                                // An index of -1 means the comment targets the post itself, not a
                                // reply. Reply taps below send the reply's index instead.
                                BusFactory.getBus().post(new Event.CommentEvent(bean, position, -1));
                            } else {
                                showMessage("尚未登录或登录失效！");
                                RouterManager.navigateToLogin(activity, 0);
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            showMessage(error);
                        }


                    };
                    CommonUtils.getInstance().checkLogin(loginCallBack);
                }
            }
        });

        LikeButton likeButton = holder.getView(R.id.like_btn);
        TextView likeNum = holder.getView(R.id.like_num);
        // Counts below 1 show the "点赞" label, so the label and number paths match
        // showUnlikedCount.
        if (bean.getLoveCount() < 1) {
            likeNum.setText("点赞");
        } else {
            likeNum.setText(bean.getLoveCount() + "");
        }
        if (bean.isLove()) {
            likeButton.setLiked(true);
        } else {
            likeButton.setLiked(false);
        }
        // The bean is stored as the button's plain tag and the count view under the R.id.like_num
        // key. The like callbacks read both back from the button at tap time, so a recycled button
        // acts on the item it was last bound to.
        likeButton.setTag(bean);
        likeButton.setTag(R.id.like_num, likeNum);
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton button) {
                // The button already shows the liked state when this fires. The count and server
                // call wait for the login check.
                LoginCallBack loginCallBack = new LoginCallBack() {
                    @Override
                    public void onLoginState(boolean isLogin) {
                        if (isLogin) {
                            TextView likeNum = (TextView) button.getTag(R.id.like_num);
                            CircleHomeBean circleHomeBean = (CircleHomeBean) button.getTag();
                            // The count changes locally before the request. For example, 4 becomes
                            // 5 and shows at once, then presenter.loveTopic is called with the
                            // same bean.
                            circleHomeBean.setLoveCount(circleHomeBean.getLoveCount() + 1);
                            showLikedCount(likeNum, likeButton, circleHomeBean.getLoveCount());
                            presenter.loveTopic(circleHomeBean.getId() + "", circleHomeBean);
                        } else {
                            // Undoes the liked look so the button matches the unchanged count
                            // while the user is sent to log in.
                            likeButton.setLiked(false);
                            Toasty.normal(activity, "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                            RouterManager.navigateToLogin(activity, 300);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        likeButton.setLiked(false);
                        showMessage(error);
                        
                    }

                };
                CommonUtils.getInstance().checkLogin(loginCallBack);
            }

            @Override
            public void unLiked(LikeButton button) {
                // Mirror of liked: the count goes down by one, for example 1 to 0, which shows the
                // "点赞" label, and presenter.cancelLove is called.
                LoginCallBack loginCallBack = new LoginCallBack() {
                    @Override
                    public void onLoginState(boolean isLogin) {
                        if (isLogin) {
                            TextView likeNum = (TextView) button.getTag(R.id.like_num);
                            CircleHomeBean circleHomeBean = (CircleHomeBean) button.getTag();
                            circleHomeBean.setLoveCount(circleHomeBean.getLoveCount() - 1);
                            showUnlikedCount(likeNum, likeButton, circleHomeBean.getLoveCount());
                            presenter.cancelLove(circleHomeBean.getId() + "", circleHomeBean);
                        } else {
                            // Restores the liked look, because the count and server state were not
                            // changed.
                            likeButton.setLiked(true);
                            Toasty.normal(activity, "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                            RouterManager.navigateToLogin(activity, 300);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        likeButton.setLiked(true);
                        showMessage(error);

                    }


                };
                CommonUtils.getInstance().checkLogin(loginCallBack);
            }
        });

        ImageView videoCover = holder.getView(R.id.video_cover);
        // The cover box is sized from the video's own dimensions, so portrait and landscape videos
        // get different shapes. The longer side is capped at 600 pixels and the short side is 9/16
        // of it, using integer division.
        ViewGroup.LayoutParams layoutParams = videoCover.getLayoutParams();
        //动态设置大小
        if (!StringUtils.isNotEmpty(bean.getVideoHeight()) || !StringUtils.isNotEmpty(bean.getVideoWidth())) {
            // With either dimension missing, the portrait default applies: height 600 and width
            // 600*9/16 = 337.
            layoutParams.height = 600;
            layoutParams.width = 600 * 9 / 16;
        } else {
            // Landscape only when width is strictly greater. For 1920x1080, the width is capped to
            // 600 and the height becomes 337. A 400x300 video keeps width 400 and gets height 225.
            if (Integer.parseInt(bean.getVideoWidth()) > Integer.parseInt(bean.getVideoHeight())) {
                int width = Integer.parseInt(bean.getVideoWidth()) > 600 ? 600 : Integer.parseInt(bean.getVideoWidth());
                layoutParams.width = width;
                layoutParams.height = width * 9 / 16;
            } else {
                // Equal or taller videos land here, and the variable named width holds the capped
                // height. For 720x1280, the height becomes 600 and the width 337.
                int width = Integer.parseInt(bean.getVideoHeight()) > 600 ? 600 : Integer.parseInt(bean.getVideoHeight());
                layoutParams.height = width;
                layoutParams.width = width * 9 / 16;
            }
        }
        // The params object is changed in place, but it is set back on the view so the new size is
        // applied.
        videoCover.setLayoutParams(layoutParams);
        Glide.with(activity)
                .load(bean.getVideoThumb())
                .apply(requestOptions)
                .into(videoCover);
        //点击跳转播放界面
        RelativeLayout videoLayout = holder.getView(R.id.video_layout);
        // The player route gets the video URL and the same thumbnail as its cover.
        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("IntentKey_VideoUrl", bean.getVideo());
                bundle.putString("IntentKey_VideoCover", bean.getVideoThumb());
                RouterManager.navigate("/player/videoEmptyControl", bundle);
            }
        });

        // Backing list for the nested reply list. It is created empty per bind and filled from the
        // bean further down. The click, long-click and delete handlers read it at tap time, so
        // they see its filled contents.
        List<CircleHomeBean.PostList> list = new ArrayList<>();
        MyListView myListView = holder.getView(R.id.my_listview);
        // One reply row per PostList. Each row is a single TextView of spans whose name parts open
        // profiles and whose content part starts a reply.
        CommonAdapter<CircleHomeBean.PostList> adapter = new CommonAdapter<CircleHomeBean.PostList>(activity, R.layout.circle_item_circle_reply_txt, list) {
            @Override
            public void convert(com.zhy.adapter.abslistview.ViewHolder holder, CircleHomeBean.PostList postListBean, int postListPosition) {
                TextView contentReply = holder.getView(R.id.reply);

                String name = postListBean.getUser().getNickName();
                String content = ": " + postListBean.getContent();
                SpanUtils spanUtils = new SpanUtils(activity);
                // Type 1 renders as "name: content". Any other type also names the replied-to
                // user, so names A and B with content hi give "A回复B: hi".
                if (postListBean.getType() == 1) {
                    spanUtils.append(name)
                            .setSpans(new TextAppearanceSpan(activity, R.style.circle_comment_name))
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("dstusername", postListBean.getUser().getUsername());
                                    RouterManager.navigate("/circle/user", bundle);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            })
                            .append(content)
                            .setSpans(new TextAppearanceSpan(activity, R.style.circle_comment_content))
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    //判断点击的是否是自己
                                    String username = CommonUtils.getInstance().getUserName();
                                    // The tapped reply is checked, and its index in the bean's
                                    // own reply list is sent, as that list can differ from the
                                    // adapter's copy. Tapping your own reply does nothing.
                                    if (!postListBean.getUser().getUsername().equals(username)) {
                                        BusFactory.getBus().post(new Event.CommentEvent(bean, position, bean.getPostList().indexOf(postListBean)));
                                    }
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            });
                } else {
                    // The replied-to nickname gets the name style and its own profile link, so
                    // both names in the row are clickable.
                    String reply = postListBean.getReply().getNickName();
                    spanUtils.append(name)
                            .setSpans(new TextAppearanceSpan(activity, R.style.circle_comment_name))
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("dstusername", postListBean.getUser().getUsername());
                                    RouterManager.navigate("/circle/user", bundle);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            })
                            .append("回复")
                            .setSpans(new TextAppearanceSpan(activity, R.style.circle_comment_content))
                            .append(reply)
                            .setSpans(new TextAppearanceSpan(activity, R.style.circle_comment_name))
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("dstusername", postListBean.getReply().getUsername());
                                    RouterManager.navigate("/circle/user", bundle);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            })
                            .append(content)
                            .setSpans(new TextAppearanceSpan(activity, R.style.circle_comment_content))
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    //判断点击的是否是自己
                                    String username = CommonUtils.getInstance().getUserName();
                                    if (!postListBean.getUser().getUsername().equals(username)) {
                                        BusFactory.getBus().post(new Event.CommentEvent(bean, position, bean.getPostList().indexOf(postListBean)));
                                    }
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            });
                }

                // The spans are rebuilt and reset on every row bind, so a recycled row never keeps
                // the previous reply's links.
                contentReply.setText(spanUtils.create());
                contentReply.setOnTouchListener(LinkMovementClickMethod.getInstance());
                // As touch listener (not movement method) the link method keeps row clicks and long
                // clicks reaching the list's item listeners despite the clickable spans.
                contentReply.setFocusable(false);
            }
        };
        myListView.setAdapter(adapter);
        // A row tap on someone else's reply posts a CommentEvent carrying that reply's index in
        // the bean's list. A tap on your own reply only does something if you also wrote the post.
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                //判断点击的是否是自己
                String username = CommonUtils.getInstance().getUserName();
                if (!list.get(index).getUser().getUsername().equals(username)) {
                    BusFactory.getBus().post(new Event.CommentEvent(bean, position, bean.getPostList().indexOf(list.get(index))));
                } else {
                    // The signed-in user wrote both this reply and the post, so the tap becomes a
                    // comment on the post (-1). Your own reply on someone else's post does
                    // nothing.
                    if (list.get(index).getUser().getUsername().equals(bean.getUser().getUsername())) {
                        //点击的是话题人，评论话题
                        BusFactory.getBus().post(new Event.CommentEvent(bean, position, -1));
                    }
                }
            }
        });

        //评论长按事件
        myListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int index, long id) {
                //判断点击的是否是自己
                String username = CommonUtils.getInstance().getUserName();
                // Long press on your own reply offers delete. On anyone else's reply it offers
                // complain, with type "2" for a reply and the reply's id.
                if (list.get(index).getUser().getUsername().equals(username)) {
                    new OtherDialog.Builder(activity)
                            .setContentView(R.layout.circle_layout_dialog_delete)
                            .setGravity(Gravity.BOTTOM)
                            .setClickListener(R.id.delete, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LoginCallBack loginCallBack = new LoginCallBack() {
                                        @Override
                                        public void onLoginState(boolean isLogin) {
                                            if (isLogin) {
                                                // The backing list and adapter are both handed to
                                                // the presenter, and refreshList later notifies that
                                                // same adapter.
                                                presenter.deletePost(list.get(index).getId() + "", list, adapter);
                                            } else {
                                                Toasty.normal(activity, "尚未登录或登录已失效！").show();
                                                RouterManager.navigateToLogin(activity, 0);
                                            }
                                        }

                                        @Override
                                        public void onFailure(String error) {
                                            showMessage(error);
                                        }


                                    };
                                    CommonUtils.getInstance().checkLogin(loginCallBack);
                                }
                            })
                            .show();

                } else {
                    new OtherDialog.Builder(activity)
                            .setContentView(R.layout.circle_layout_dialog_other)
                            .setGravity(Gravity.BOTTOM)
                            .setClickListener(R.id.complain, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LoginCallBack loginCallBack = new LoginCallBack() {
                                        @Override
                                        public void onLoginState(boolean isLogin) {
                                            if (isLogin) {
                                                Bundle bundle = new Bundle();
                                                //类型(话题：1; 帖子(回复): 2)
                                                bundle.putString("type", "2");
                                                bundle.putString("id", "" + list.get(index).getId());
                                                RouterManager.navigate("/circle/complain", bundle);
                                            } else {
                                                Toasty.normal(activity, "尚未登录或登录已失效！").show();
                                                RouterManager.navigateToLogin(activity, 0);
                                            }
                                        }

                                        @Override
                                        public void onFailure(String error) {
                                            showMessage(error);
                                        }


                                    };
                                    CommonUtils.getInstance().checkLogin(loginCallBack);
                                }
                            })
                            .show();
                }
                // Returning true consumes the long press, so the row's click listener does not
                // also fire after the dialog opens.
                return true;
            }
        });


        // A null post list leaves the reply list empty. Otherwise the bean's replies are copied in
        // and the adapter notified.
        if (bean.getPostList() != null) {
            list.clear();
            list.addAll(bean.getPostList());
            adapter.notifyDataSetChanged();
        }


        ExpandableTextView content = holder.getView(R.id.content);
        String txt = bean.getContent();
        SpanUtils spanUtils = new SpanUtils(activity);
        // Any priority other than 1 puts the circle_top image and two spaces before the text.
        if (bean.getPriority() != 1) {
            spanUtils.appendImage(R.drawable.circle_top, SpanUtils.ALIGN_CENTER).appendSpace(2);
        }
        // Each tag becomes "#name#" in the tag style, placed ahead of the body text in list order.
        for (int i = 0; i < bean.getTagList().size(); i++) {
            // Each click span needs its own fixed copy of the loop index, because the anonymous
            // class can only capture an effectively final variable.
            final int tagIndex = i;
            spanUtils.append("#" + bean.getTagList().get(i).getName() + "#")
                    .setSpans(new TextAppearanceSpan(activity, R.style.circle_content_tag))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // The tag is still styled and clickable when noTopicLinks is set; the
                            // tap is simply ignored.
                            if (!noTopicLinks) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", "" + bean.getTagList().get(tagIndex).getId());
                                RouterManager.navigate("/circle/topic", bundle);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    });
        }

        // Tapping the body text opens the post's detail screen by id.
        spanUtils.append(txt)
                .setSpans(new TextAppearanceSpan(activity, R.style.circle_content_txt))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", bean.getId() + "");
                        RouterManager.navigate("/circle/detail", bundle);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                });
        SpannableStringBuilder stringBuilder = spanUtils.create();
        // If the built text is empty, the expandable view is hidden instead of shown blank.
        // Otherwise the row position is passed along with the text.
        if (StringUtils.isNotEmpty(stringBuilder.toString())) {
            content.setVisibility(View.VISIBLE);
            content.setContent(stringBuilder, position);
            content.getTextView().setOnTouchListener(new NoScrollLinkMovementMethod());
        } else {
            content.setVisibility(View.GONE);
        }
    }

    /**
     * 显示点赞
     *
     * @param likeNum    点赞数
     * @param likeButton 点赞按钮
     */


    private void showLikedCount(TextView likeNum, LikeButton likeButton, int postLovecount) {
        // The count is formatted by StringUtils.formatNumber. The button is set liked again so the
        // view matches after login.
        likeNum.setText(StringUtils.formatNumber(postLovecount + ""));
        likeButton.setLiked(true);
    }

    /**
     * 显示取消点赞
     *
     * @param likeNum    点赞数
     * @param likeButton 点赞按钮
     */

    private void showUnlikedCount(TextView likeNum, LikeButton likeButton, int postLovecount) {
        // Zero or below shows the "点赞" label instead of a number, matching the bind-time rule.
        if (postLovecount > 0) {
            likeNum.setText(StringUtils.formatNumber(postLovecount + ""));
        } else {
            likeNum.setText("点赞");
        }
        likeButton.setLiked(false);

    }

    @Override
    public void onLove(CircleHomeBean bean) {
        // Flag 1 marks a like in the refresh event. readOnly instances skip the broadcast while
        // the row itself is already updated.
        if (!readOnly)
            BusFactory.getBus().send(new Event.praiseRefreshEvent(bean.getId(), 1));
    }

    @Override
    public void onCancelLove(CircleHomeBean bean) {
        // Same gate as onLove, with flag 0 for a removed like.
        if (!readOnly)
            BusFactory.getBus().send(new Event.praiseRefreshEvent(bean.getId(), 0));
    }

    @Override
    public void showMessage(String message) {
        // Every error and notice from the login callbacks and the presenter ends up as a short
        // toast on the host activity.
        Toasty.normal(activity, message).show();
    }

    @Override
    public void refreshList(List<CircleHomeBean.PostList> list, CommonAdapter adapter) {
        // Only the adapter is notified; the list argument is not read here.
        adapter.notifyDataSetChanged();
    }
}
