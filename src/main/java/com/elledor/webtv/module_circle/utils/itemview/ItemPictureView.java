/*
 * Binds one picture post (feed type 2) into a list row: author avatar and name, date, location,
 * complaint, share, comment and like controls, a nine-cell thumbnail grid, the post's reply list,
 * and styled text with clickable tags. convert runs on every bind and rebuilds every listener, so
 * each closure captures that bind's bean and position. Likes update the count on the tagged bean
 * first, then go through the presenter. Replies, deletion and complaints all go through a login
 * check first; replies are then posted as CommentEvents on the event bus. The presenter receives
 * this view and the row's reply list and adapter, and refreshList re-notifies that adapter.
 */
package com.elledor.webtv.module_circle.utils.itemview;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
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
import com.elledor.webtv.basiclib.utils.glide.GlideRoundTransform;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.Image;
import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.MShareBoard;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.MyListView;
import com.elledor.webtv.commonlib.utils.view.NineGridLayout.NineAdapter;
import com.elledor.webtv.commonlib.utils.view.NineGridLayout.NineLayout;
import com.elledor.webtv.commonlib.utils.view.NoScrollLinkMovementMethod;
import com.elledor.webtv.commonlib.utils.view.expandableView.text.ExpandableTextView;
import com.elledor.webtv.commonlib.utils.view.imagebrowser.MNImageBrowser;
import com.elledor.webtv.module_circle.R;
import com.elledor.webtv.module_circle.utils.LinkMovementClickMethod;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import android.widget.Toast;

/**
 * Serves as a row delegate for a multi-type list, and as the view side of ItemViewPresenter, which
 * is built with this instance so it can call back into the view methods below.
 */
public class ItemPictureView implements ItemViewDelegate<CircleHomeBean>, ItemViewContract.ItemView {

    /**
     * Used for every Glide load, toast, permission request, dialog and login redirect in this
     * delegate.
     */
    private Activity activity;
    /**
     * Created once per delegate and shared by all rows it binds; receives like, unlike and delete
     * requests.
     */
    private ItemViewPresenter presenter;
    /**
     * When true, onLove and onCancelLove post no events; every other control still works.
     */
    private boolean readOnly;
    /**
     * When true, tag spans keep their style and stay clickable, but the click does nothing.
     */
    private boolean topicClickDisabled;

    /**
     * Leaves readOnly and topicClickDisabled at their default of false.
     */
    public ItemPictureView(Activity activity) {
        this.activity = activity;
        presenter = new ItemViewPresenter(this);
    }

    /**
     * Leaves topicClickDisabled false.
     */
    public ItemPictureView(Activity activity, boolean readOnly) {
        this.activity = activity;
        presenter = new ItemViewPresenter(this);
        this.readOnly = readOnly;
    }

    public ItemPictureView(Activity activity, boolean readOnly, boolean topicClickDisabled) {
        this.activity = activity;
        presenter = new ItemViewPresenter(this);
        this.readOnly = readOnly;
        this.topicClickDisabled = topicClickDisabled;
    }

    /**
     * Posts a sticky praise-refresh event with the post id and 1; a sticky post stays available to
     * subscribers that register after it is sent.
     */
    @Override
    public void onLove(final CircleHomeBean bean) {
        if (!readOnly) {
            BusFactory.getBus().postSticky(new Event.praiseRefreshEvent(bean.getId(), 1));
        }
    }

    /**
     * Same as onLove, but with 0 as the second event value.
     */
    @Override
    public void onCancelLove(final CircleHomeBean bean) {
        if (!readOnly) {
            BusFactory.getBus().postSticky(new Event.praiseRefreshEvent(bean.getId(), 0));
        }
    }

    /**
     * Ignores mDatas and only notifies the adapter. Whoever calls it must already have changed the
     * adapter's own list.
     */
    @Override
    public void refreshList(List<CircleHomeBean.PostList> mDatas, CommonAdapter commonAdapter) {
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * Layout inflated for each row this delegate handles.
     */
    @Override
    public int getItemViewLayoutId() {
        return R.layout.circle_item_circle_picture;
    }

    /**
     * Claims only items whose type is exactly 2; other types must be handled by other delegates.
     */
    @Override
    public boolean isForViewType(CircleHomeBean item, int position) {
        return item.getType() == 2;
    }

    /**
     * Runs on every bind, including recycled rows, so every view is reset and every listener is
     * replaced. The final bean and position are what the click handlers later use.
     */
    @Override
    public void convert(ViewHolder holder, final CircleHomeBean bean, final int position) {
        ImageView imageView = holder.getView(R.id.head_icon);
        // Loads the author's logo cropped to a circle; the default head drawable shows while
        // loading and stays there if the load fails.
        Glide.with(activity)
                .load(bean.getUser().getLogo())
                .apply(new RequestOptions()
                        .error(R.drawable.comment_head_default)
                        .placeholder(R.drawable.comment_head_default)
                        .transform(new GlideCircleTransform(activity))
                )
                .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                // The user page reads the target user from the "dstusername" key; the same key is
                // used for reply authors below.
                b.putString("dstusername", bean.getUser().getUsername());
                RouterManager.navigate("/circle/user", b);
            }
        });
        TextView nickNameView = holder.getView(R.id.nickname);
        nickNameView.setText(bean.getUser().getNickName());
        TextView pubDateView = holder.getView(R.id.publish_date);
        pubDateView.setText(DateUtils.formatTime(bean.getTopicDate()));

        TextView complainView = holder.getView(R.id.complain);
        String currentUsername = CommonUtils.getInstance().getUserName();
        // The complaint entry is hidden on the current user's own posts and shown on all others;
        // the visibility is set both ways because rows are recycled.
        if (bean.getUser().getUsername().equals(currentUsername)) {
            complainView.setVisibility(View.GONE);
        } else {
            complainView.setVisibility(View.VISIBLE);
        }
        complainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a logged-in user reaches the complaint page, with type "1" and the post id.
                // Otherwise the user gets a toast and is sent to login with request code 0; a
                // failed check just shows its message.
                CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                    @Override
                    public void onLoginState(boolean login) {
                        if (login) {
                            Bundle b = new Bundle();
                            b.putString("type", "1");
                            b.putString("id", bean.getId() + "");
                            RouterManager.navigate("/circle/complain", b);
                        } else {
                            Toasty.normal(activity, "尚未登录或登录已失效！").show();
                            RouterManager.toLogin(activity, 0);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        showMessage(msg);
                    }
                });
            }
        });

        TextView locationView = holder.getView(R.id.location);
        // Recycled rows need both branches, or a location from an earlier post would stay visible.
        if (StringUtils.isNotEmpty(bean.getPosition())) {
            locationView.setVisibility(View.VISIBLE);
            locationView.setText(bean.getPosition());
        } else {
            locationView.setVisibility(View.GONE);
        }

        TextView shareView = holder.getView(R.id.share_btn);
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Local posts get no share action. Others first need write-storage permission; a
                // denial shows the library's denied dialog instead.
                if (!bean.isLocal) {
                    MPermissionUtils.requestPermissionsForActivity(activity, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            String imgUrl = "";
                            // The first picture's thumb is used; an empty or missing picture
                            // list leaves the image URL empty.
                            try {
                                imgUrl = bean.getPicList().get(0).getThumb();
                            } catch (Exception e) {
                                imgUrl = "";
                            }
                            // The title is built from the author's nickname; the id, thumb,
                            // content and shared URL are passed as-is, along with the literal 15.
                            MShareBoard shareBoard = new MShareBoard(activity, bean.getId() + "", "来自" + bean.getUser().getNickName() + "的朋友圈", imgUrl, bean.getContent(), CommonUtils.getInstance().getShareUrl(), 15);
                            shareBoard.show();
                        }

                        @Override
                        public void onPermissionDenied() {
                            MPermissionUtils.showPermissionDeniedDialog(activity);
                        }
                    });
                }
            }
        });

        TextView commentView = holder.getView(R.id.comment);
        // A count of 0 or less shows the plain label "评论" ("comment") instead of a number.
        if (bean.getPostCount() > 0) {
            commentView.setText(bean.getPostCount() + "");
        } else {
            commentView.setText("评论");
        }
        commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!bean.isLocal) {
                    // Once logged in, a CommentEvent with reply index -1 is posted for the post.
                    // The reply list instead passes the tapped reply's index; local posts ignore
                    // the tap.
                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                        @Override
                        public void onLoginState(boolean login) {
                            if (login) {
                                BusFactory.getBus().post(new Event.CommentEvent(bean, position, -1));
                            } else {
                                Toasty.normal(activity, "尚未登录或登录失效！").show();
                                RouterManager.toLogin(activity, 0);
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            showMessage(msg);
                        }
                    });
                }
            }
        });

        final LikeButton button = holder.getView(R.id.like_btn);
        TextView likeCountView = holder.getView(R.id.like_num);
        // A count below 1 shows the "点赞" ("like") label instead of a number.
        if (bean.getLoveCount() < 1) {
            likeCountView.setText("点赞");
        } else {
            likeCountView.setText(bean.getLoveCount() + "");
        }
        // Set on every bind, so a recycled button never keeps the previous post's state.
        if (bean.isLove()) {
            button.setLiked(true);
        } else {
            button.setLiked(false);
        }
        // The bean and count view are stored on the button, the count view under the like_num key,
        // so the listener reads them from the button that fired.
        button.setTag(bean);
        button.setTag(R.id.like_num, likeCountView);
        // Each not-logged-in or failed-check branch calls setLiked with the opposite value,
        // putting the button back to its state before the tap.
        button.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(final LikeButton likeButton) {
                CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                    @Override
                    public void onLoginState(boolean login) {
                        if (login) {
                            TextView textView = ((TextView) (likeButton.getTag(R.id.like_num)));
                            CircleHomeBean post = (CircleHomeBean) likeButton.getTag();
                            // Optimistic update: a count of 4 becomes 5 and is shown before
                            // presenter.loveTopic sends the request; nothing here rolls it back if
                            // the request fails.
                            post.setLoveCount(post.getLoveCount() + 1);
                            refreshLiked(textView, button, post.getLoveCount());
                            presenter.loveTopic(post.getId() + "", post);
                        } else {
                            button.setLiked(false);
                            Toasty.normal(activity, "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                            // Login here uses request code 300, whereas the other redirects in
                            // this file use 0.
                            RouterManager.toLogin(activity, 300);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        button.setLiked(false);
                        showMessage(msg);
                    }
                });
            }

            @Override
            public void unLiked(final LikeButton likeButton) {
                CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                    @Override
                    public void onLoginState(boolean login) {
                        if (login) {
                            TextView textView = ((TextView) (likeButton.getTag(R.id.like_num)));
                            CircleHomeBean post = (CircleHomeBean) likeButton.getTag();
                            // Decrements before the request, e.g. 1 becomes 0, and refreshUnliked
                            // then shows the "点赞" label again.
                            post.setLoveCount(post.getLoveCount() - 1);
                            refreshUnliked(textView, button, post.getLoveCount());
                            presenter.cancelLove(post.getId() + "", post);
                        } else {
                            button.setLiked(true);
                            Toasty.normal(activity, "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                            RouterManager.toLogin(activity, 300);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        button.setLiked(true);
                        showMessage(msg);
                    }
                });
            }
        });

        /* ----图片操作--- */
        NineLayout nineGridView = holder.getView(R.id.nine_layout);
        // The grid is given a gap value of 10; it is reset on every bind.
        nineGridView.setGap(10);
        // The grid shows thumbs, not full images; see toImages for which sizes are kept.
        List<Image> images = toImages(bean.getPicList());
        ItemPictureView.Adapter adapter = new ItemPictureView.Adapter(activity, images);
        nineGridView.setAdapter(adapter);
        // The browser gets the full-size image URLs from picList, in the same order as the thumbs,
        // so the tapped grid position picks the matching picture.
        nineGridView.setOnItemClickListerner(new NineLayout.OnItemClickListerner() {
            @Override
            public void onItemClick(View view, int position) {
                ArrayList<String> photoList = new ArrayList<>();
                for (int i = 0; i < bean.getPicList().size(); i++) {
                    photoList.add(bean.getPicList().get(i).getImage());
                }
                MNImageBrowser.showImageBrowser(activity, view, position, photoList);
            }
        });

        /**
         * -----需复用处理的地方-----
         */
        /* ----回复内容------ */
        final List<CircleHomeBean.PostList> list = new ArrayList<>();
        // The reply list is a fresh list and adapter on every bind; it is filled from the post
        // further down.
        final MyListView listView = holder.getView(R.id.my_listview);
        // Each reply row is a single TextView whose spans carry the clicks.
        final CommonAdapter<CircleHomeBean.PostList> adapterList = new CommonAdapter<CircleHomeBean.PostList>(activity, R.layout.circle_item_circle_reply_txt, list) {
            @Override
            public void convert(com.zhy.adapter.abslistview.ViewHolder holder, final CircleHomeBean.PostList postList, final int i) {
                TextView content = holder.getView(R.id.reply);

                String comment = postList.getUser().getNickName();
                String END = ": ";
                String ctx = postList.getContent();


                SpanUtils commentBuilder = new SpanUtils(activity);
                // Type 1 renders "name: content". Any other type renders "name 回复 replyName:
                // content" and needs getReply to be present. Tapping a name opens that user's
                // page.
                if (postList.getType() == 1) {
                    commentBuilder.append(comment)
                            .setSpans(new TextAppearanceSpan(activity, R.style.circle_comment_name))
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    Bundle b = new Bundle();
                                    b.putString("dstusername", postList.getUser().getUsername());
                                    RouterManager.navigate("/circle/user", b);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);    //去除超链接的下划线
                                }
                            })
                            .append(END + ctx)
                            .setSpans(new TextAppearanceSpan(activity, R.style.circle_comment_content))
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {

                                    String currentUsername = CommonUtils.getInstance().getUserName();
                                    // Tapping the text of someone else's comment opens a reply to
                                    // that entry; tapping your own does nothing.
                                    if (!postList.getUser().getUsername().equals(currentUsername)) {
                                        // indexOf gives the reply's position in the post's own
                                        // reply list. Where two entries are equal, the first one's
                                        // index is used.
                                        BusFactory.getBus().post(new Event.CommentEvent(bean, position, bean.getPostList().indexOf(postList)));
                                    }
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);    //去除超链接的下划线
                                }
                            });
                } else {
                    String replyName = postList.getReply().getNickName();
                    commentBuilder.append(comment)
                            .setSpans(new TextAppearanceSpan(activity, R.style.circle_comment_name))
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    Bundle b = new Bundle();
                                    b.putString("dstusername", postList.getUser().getUsername());
                                    RouterManager.navigate("/circle/user", b);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);    //去除超链接的下划线
                                }
                            })
                            .append("回复")
                            .setSpans(new TextAppearanceSpan(activity, R.style.circle_comment_content))
                            .append(replyName)
                            .setSpans(new TextAppearanceSpan(activity, R.style.circle_comment_name))
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    Bundle b = new Bundle();
                                    b.putString("dstusername", postList.getReply().getUsername());
                                    RouterManager.navigate("/circle/user", b);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);    //去除超链接的下划线
                                }
                            })
                            .append(END + ctx)
                            .setSpans(new TextAppearanceSpan(activity, R.style.circle_comment_content))
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {

                                    String currentUsername = CommonUtils.getInstance().getUserName();
                                    if (!postList.getUser().getUsername().equals(currentUsername)) {
                                        BusFactory.getBus().post(new Event.CommentEvent(bean, position, bean.getPostList().indexOf(postList)));
                                    }
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);    //去除超链接的下划线
                                }
                            });
                }

                content.setText(commentBuilder.create());
                // No movement method is set, so the spans get their clicks only through this
                // shared touch listener.
                content.setOnTouchListener(LinkMovementClickMethod.getInstance());
                // As touch listener (not movement method) the spans stay clickable and a touch on
                // no span goes on to the row, so rows of the list keep receiving item clicks.
                content.setFocusable(false);
            }
        };
        listView.setAdapter(adapterList);
        // Tapping someone else's reply posts a reply to that entry. Tapping your own reply posts a
        // reply to the post (-1) only when you also wrote the post; otherwise the tap does
        // nothing.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

                String currentUsername = CommonUtils.getInstance().getUserName();

                if (!list.get(i).getUser().getUsername().equals(currentUsername)) {
                    BusFactory.getBus().post(new Event.CommentEvent(bean, position, bean.getPostList().indexOf(list.get(i))));
                } else {
                    if (list.get(i).getUser().getUsername().equals(bean.getUser().getUsername())) {
                        BusFactory.getBus().post(new Event.CommentEvent(bean, position, -1));
                    }
                }
            }
        });
        // Your own reply offers a delete dialog; anyone else's offers a complaint dialog. Both
        // appear at the bottom of the screen.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int i, long id) {
                String currentUsername = CommonUtils.getInstance().getUserName();
                if (list.get(i).getUser().getUsername().equals(currentUsername)) {
                    new OtherDialog.Builder(activity).setContentView(R.layout.circle_layout_dialog_delete)
                            .setGravity(Gravity.BOTTOM)
                            .setClickListener(R.id.delete, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                                        @Override
                                        public void onLoginState(boolean login) {
                                            if (login) {
                                                // The id is read from the list at tap time. This
                                                // row's list and adapter are handed over so the
                                                // deletion can act on exactly what is displayed.
                                                presenter.deletePost(list.get(i).getId() + "", list, adapterList);
                                            } else {
                                                Toasty.normal(activity, "尚未登录或登录已失效！").show();
                                                RouterManager.toLogin(activity, 0);
                                            }
                                        }

                                        @Override
                                        public void onFailure(String msg) {
                                            showMessage(msg);
                                        }
                                    });
                                }
                            })
                            .show();
                } else {
                    new OtherDialog.Builder(activity).setContentView(R.layout.circle_layout_dialog_other)
                            .setGravity(Gravity.BOTTOM)
                            .setClickListener(R.id.complain, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                                        @Override
                                        public void onLoginState(boolean login) {
                                            if (login) {
                                                Bundle b = new Bundle();
                                                // Type "2" and the reply's id mark a complaint about
                                                // a reply; the post complaint above uses "1" and the
                                                // post id.
                                                b.putString("type", "2");
                                                b.putString("id", list.get(i).getId() + "");
                                                RouterManager.navigate("/circle/complain", b);
                                            } else {
                                                Toasty.normal(activity, "尚未登录或登录已失效！").show();
                                                RouterManager.toLogin(activity, 0);
                                            }
                                        }

                                        @Override
                                        public void onFailure(String msg) {
                                            showMessage(msg);
                                        }
                                    });
                                }
                            })
                            .show();
                }
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
        // When the post has no reply list, the fresh empty list is left as-is and the ListView
        // shows no rows.
        if (bean.getPostList() != null) {
            list.clear();
            list.addAll(bean.getPostList());
            adapterList.notifyDataSetChanged();
        }


        final ExpandableTextView contentView = holder.getView(R.id.content);
        String content = bean.getContent();
        SpanUtils builder = new SpanUtils(activity);
        // The circle_top drawable and two spaces go before the text whenever priority is anything
        // other than 1.
        if (bean.getPriority() != 1) {
            builder.appendImage(R.drawable.circle_top, 2).appendSpace(2);
        }
        // Each tag is wrapped as "#name#" before the text. index is copied to a final local so
        // each span opens its own tag's topic id.
        for (int i = 0; i < bean.getTagList().size(); i++) {
            final int index = i;
            builder.append("#" + bean.getTagList().get(i).getName() + "#")
                    .setSpans(new TextAppearanceSpan(activity, R.style.circle_content_tag))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (!topicClickDisabled) {
                                Bundle b = new Bundle();
                                b.putString("id", bean.getTagList().get(index).getId() + "");
                                RouterManager.navigate("/circle/topic", b);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);    //去除超链接的下划线
                        }
                    });
        }
        // Tapping the post's own text opens the detail page for this post id.
        builder.append(content)
                .setSpans(new TextAppearanceSpan(activity, R.style.circle_content_txt))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Bundle b = new Bundle();
                        b.putString("id", bean.getId() + "");
                        RouterManager.navigate("/circle/detail", b);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);    //去除超链接的下划线
                    }
                });
        SpannableStringBuilder styledContent = builder.create();
        // The content view is hidden only when the fully built text, icon and tags included, turns
        // out empty.
        if (StringUtils.isNotEmpty(styledContent.toString())) {
            contentView.setVisibility(View.VISIBLE);
            // Takes the row position along with the text.
            contentView.setContent(styledContent, position);
            // Set as a touch listener on the inner TextView, the same way the reply rows do it.
            contentView.getTextView().setOnTouchListener(new NoScrollLinkMovementMethod());
        } else {
            contentView.setVisibility(View.GONE);
        }


    }

    /**
     * Feeds the nine-cell grid; the list and context it reads come from the NineAdapter
     * superclass.
     */
    public class Adapter extends NineAdapter {

        public Adapter(Context context, List<Image> data) {
            super(context, data);
        }

        @Override
        public int getCount() {
            // A null list counts as zero cells, which leaves the grid empty.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            // A null list gives null for any position; otherwise a position out of range throws.
            return list == null ? null : list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public String getUrl(int position) {
            // Gives the cell's URL, or null when there is no item for it.
            return getItem(position) == null ? null : ((Image) getItem(position)).getUrl();
        }

        @Override
        public View getView(int position, View convertView) {
            // Builds a new ImageView on every call and never uses convertView. The image is
            // center-cropped with rounded corners of 4; on a failed load the default cover
            // drawable is shown.
            ImageView imageView = new ImageView(context);
            Glide.with(context)
                    .load(list.get(position).getUrl())
                    .apply(new RequestOptions()
                            .error(R.drawable.cover_normal_default)
                            .centerCrop()
                            .transform(new GlideRoundTransform(4))
                    )
                    .into(imageView);

            return imageView;
        }
    }

    /**
     * One picture keeps its real width and height; two or more are all given 0 by 0. For example,
     * three pictures become three thumbs, each sized 0, 0. An empty list gives an empty result; a
     * null list throws.
     */
    private List<Image> toImages(List<CircleHomeBean.PicList> imageList) {
        List<Image> images = new ArrayList<>();
        if (imageList.size() == 1) {
            images.add(new Image(imageList.get(0).getThumb(), imageList.get(0).getWidth(), imageList.get(0).getHeight()));
        } else {
            for (int i = 0; i < imageList.size(); i++) {
                images.add(new Image(imageList.get(i).getThumb(), 0, 0));
            }
        }
        return images;
    }

    // 点赞
    private void refreshLiked(TextView textView, LikeButton button, int s) {
        textView.setText(StringUtils.formatNumber(s + ""));
        button.setLiked(true);
    }

    private void refreshUnliked(TextView textView, LikeButton button, int s) {
        // Counts above zero are shown through formatNumber; zero or below returns to the "点赞"
        // label.
        if (s > 0) {
            textView.setText(StringUtils.formatNumber(s + ""));
        } else {
            textView.setText("点赞");
        }
        button.setLiked(false);
    }

    /**
     * Used for the failure messages of every login check in this file.
     */
    @Override
    public void showMessage(String msg) {
        Toasty.normal(activity, msg).show();
    }
}
