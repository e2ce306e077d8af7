/*
 * Shows a pageable list of scoop posts for one topic, whose id and title arrive as intent extras.
 * initViews builds two presenters and the RecyclerView adapter, then requests the first page. The
 * topic presenter's results come back through the ScoopTopicView callbacks, which stop the refresh
 * spinners, set the loading mask and merge rows into the shared items list. Follow and unfollow
 * taps pass a login check and go to the item presenter, whose results change one row in place. The
 * currentId cursor ties paging together: each load sends it, refresh, reload and login events
 * reset it to "0", and showList moves it forward.
 */
package com.elledor.webtv.module_broke.scoop.topic;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.glide.GlideCircleTransform;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.circle.ScoopListBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.imagebrowser.MNImageBrowser;
import com.elledor.webtv.module_broke.R;
import com.elledor.webtv.module_broke.R2;
import com.elledor.webtv.module_broke.utils.itemview.ScoopItemContract;
import com.elledor.webtv.module_broke.utils.itemview.ScoopItemPresenter;
import com.elledor.webtv.module_broke.utils.radiobutton.MediaManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Opened through the router path in the annotation; callers put "id" and "title" string extras,
 * which initViews reads.
 */
@Route(path = "/broke/scoopTopic")
public class ScoopTopicActivity extends BaseActivity implements ScoopTopicContract.ScoopTopicView, ScoopItemContract.ScoopItemView {

    @BindView(R2.id.title)
    public TextView mTitle;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.recycle_view)
    public RecyclerView recyclerView;


    /**
     * Loads topic pages; it is created in initViews with this activity as its view.
     */
    private ScoopTopicPresenter topicPresenter;
    /**
     * Rows behind the adapter. The adapter wraps this same instance, so the list is only cleared
     * and refilled, never reassigned, and each change is followed by a notify call. It is created
     * in setupList, so it is null until initViews has run.
     */
    private List<ScoopListBean> items;
    private CommonAdapter adapter;
    /**
     * Paging cursor sent with every list request. It is reset to "0" for a fresh load and moved to
     * the id of the last shown row after each page arrives.
     */
    private String currentId = "0";
    /**
     * Topic id from the "id" extra, sent with every page request; it is null if the extra is
     * missing.
     */
    public String topicId;
    public String topicTitle;
    /**
     * Sends follow and unfollow requests for single posts; their results return through
     * onCollectResult and onPraiseResult.
     */
    private ScoopItemPresenter itemPresenter;

    @Override
    public BaseIViewPresenter createPresenter() {
        // Gives the base class no presenter; the two presenters this screen uses are created by
        // hand in initViews.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.broke_activity_scoop_topic;
    }

    @Override
    public void initViews() {

        // The extras are read before setupList, because setupList shows topicTitle in the header.
        topicId = getIntent().getStringExtra("id");
        topicTitle = getIntent().getStringExtra("title");
        topicPresenter = new ScoopTopicPresenter(this);
        itemPresenter = new ScoopItemPresenter(this);
        // setupList must run before the first load so that items and adapter exist when a result
        // callback arrives.
        setupList();
        String userId = CommonUtils.getInstance().getUserId();
        // The first page is requested with the cursor's starting value "0".
        topicPresenter.loadData(userId, currentId, topicId);

    }

    @Override
    public void showLoadMoreError(String message) {

        // Both spinners are finished because this callback serves pull-to-refresh and load-more
        // alike; the rows already shown and the mask state are left as they were.
        refresh.finishLoadMore();
        refresh.finishRefresh();
        Toasty.normal(this, message);

    }

    @Override
    public void showParseError(String parseError) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        // Unlike a load-more error, a parse error covers the list with the mask's error state and
        // a retry button; tapping that button runs the reload listener set in setupListeners.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setErrorText(parseError);

    }

    @Override
    public void showLoadError(String loadError) {

        refresh.finishLoadMore();
        refresh.finishRefresh();
        // A failed request shows the mask's no-network state with the given text; retrying resets
        // the cursor and loads the first page again.
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(loadError);

    }

    @Override
    public void showEmpty(String nodata) {

        refresh.finishLoadMore();
        refresh.finishRefresh();
        // The empty state covers the whole screen, but items keeps whatever rows it already held.
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setEmptyText(nodata);

    }

    @Override
    public void configImmersionBar(ImmersionBar bar) {
        // White status bar with dark icons; fitsSystemWindows makes the content start below the
        // bar.
        bar.statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void showList(List<ScoopListBean> list, boolean isLoadMore) {

        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        // A load-more page is appended after the existing rows; any other page replaces them, so a
        // fresh load that returns an empty list through this method clears the screen.
        if (isLoadMore) {
            items.addAll(list);
        } else {
            items.clear();
            items.addAll(list);
        }
        // The cursor becomes the last row's id as a string. If the rows end with a post whose id
        // is 1234, the next load-more sends "1234". With no rows, the cursor keeps its previous
        // value.
        if (!items.isEmpty()) {
            currentId = items.get(items.size() - 1).getBrokeNews().getId() + "";
        }

        // A full rebind is used because both the append and the replace can change any position.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNoMore(String message) {

        // Only the spinners are stopped; the rows, the cursor and the mask stay as they were, so a
        // later pull sends the same cursor again.
        refresh.finishLoadMore();
        refresh.finishRefresh();

    }

    @Override
    public void onPraiseResult(final boolean isSuccess, String newsId) {

        // On success, the first row whose post id equals newsId has its follower count lowered by
        // one and its follow flag set to 0, and only that row is rebound. newsId must parse as an
        // int, or parseInt throws. Example: a row with count 8 and flag 1 becomes 7 and 0, so its
        // button shows the follow label again.
        if (isSuccess) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getBrokeNews().getId() == Integer.parseInt(newsId)) {
                    int num = items.get(i).getAttention() - 1;
                    items.get(i).setAttention(num);
                    items.get(i).setIsAttention(0);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        } else {
            // On failure no row changes, so the button keeps showing the followed state.
            showToastWithType("取关失败，请稍后再试！", 4);
        }

    }

    @Override
    public void onCollectResult(final boolean isSuccess, String newsId) {

        // Works like onPraiseResult in reverse: the matching row's count goes up by one and its
        // flag becomes 1. For example, count 7 with flag 0 becomes 8 with flag 1. Only that
        // position is rebound.
        if (isSuccess) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getBrokeNews().getId() == Integer.parseInt(newsId)) {
                    int num = items.get(i).getAttention() + 1;
                    items.get(i).setAttention(num);
                    items.get(i).setIsAttention(1);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        } else {
            showToastWithType("关注失败，请稍后再试！", 4);
        }
    }

    @Override
    public void initData() {

        // setupListeners reads the adapter that setupList creates, so initViews must already have
        // run when this is called.
        setupListeners();
    }

    /**
     * 收集图集中所有图片的地址
     */
    private ArrayList<String> getImageUrls(ScoopListBean bean) {
        // Returns the full image urls in list order, while the grid cells load thumbnail urls. It
        // is called only from the grid's click listeners, which are set only when getImages is
        // non-null and non-empty.
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < bean.getImages().size(); i++) {
            list.add(bean.getImages().get(i).getUrl());
        }
        return list;
    }

    private void setupList() {

        // The mask starts in the loading state until the first result callback changes it.
        loadMask.setStatus(LoadingLayout.Loading);
        // Subscribes this activity to the LoginMessage and refreshMessage handlers below;
        // onDestroy unregisters it.
        BusFactory.getBus().register(this);
        items = new ArrayList<>();
        mTitle.setText(topicTitle);
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setIgnoredSwitch1(true);
        refresh.setIgnoredSwitch2(true);
        // Turns on the load-more gesture, which pages with currentId.
        refresh.setEnableLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps items by reference and inflates one row layout for every post. convert
        // sets every view it touches on each call because holders are reused between posts.
        recyclerView.setAdapter(adapter = new CommonAdapter<ScoopListBean>(this, R.layout.broke_item_scoop_list, items) {
            @Override
            @SuppressLint("SetTextI18n")
            public void convert(ViewHolder viewHolder, final ScoopListBean item, int position) {

                final RoundedImageView picOne = (RoundedImageView) viewHolder.getView(R.id.pic_one);
                final RoundedImageView picTwo = (RoundedImageView) viewHolder.getView(R.id.pic_two);
                RoundedImageView picThree = (RoundedImageView) viewHolder.getView(R.id.pic_three);
                final RelativeLayout picThreeLayout = (RelativeLayout) viewHolder.getView(R.id.pic_three_layout);

                ImageView icon = (ImageView) viewHolder.getView(R.id.head_icon);
                TextView nickname = (TextView) viewHolder.getView(R.id.nickname);
                // An anonymity flag of 0 shows the default avatar and a fixed nickname. Any other
                // value loads the creator's avatar cropped to a circle and shows the author name.
                // Both paths fall back to the comment default image while loading or on error.
                if (item.getBrokeNews().getIsAnonymous() == 0) {
                    Glide.with(ScoopTopicActivity.this).load(R.drawable.scoop_head_default).apply(new RequestOptions().placeholder(R.drawable.comment_head_default)
                            .error(R.drawable.comment_head_default)).into(icon);
                    nickname.setText("匿名用户");
                } else {
                    Glide.with(ScoopTopicActivity.this).load(item.getBrokeNews().getCreatorAvatar()).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default).transform(new GlideCircleTransform(ScoopTopicActivity.this))).into(icon);
                    nickname.setText(item.getBrokeNews().getAuthor());
                }

                viewHolder.setText(R.id.title, item.getBrokeNews().getTitle());

                TextView publishDate = (TextView) viewHolder.getView(R.id.publish_date);
                publishDate.setText(DateUtils.formatTime(item.getBrokeNews().getPublishtime()));
                // The follower count is shown with a fixed suffix, so 8 becomes "8人关注".
                viewHolder.setText(R.id.like_num, item.getAttention() + "人关注");

                final TextView likeButton = (TextView) viewHolder.getView(R.id.like_btn);
                // A follow flag of 0 gives the follow label, the base color and the "on" icon; any
                // other value gives the followed label in black with the "off" icon.
                if (item.getIsAttention() == 0) {
                    likeButton.setText("关注");
                    likeButton.setTextColor(getResources().getColor(R.color.global_base));
                    likeButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(ScoopTopicActivity.this, R.drawable.scoop_like_on_icon), null, null, null);
                } else {
                    likeButton.setText("已关注");
                    likeButton.setTextColor(getResources().getColor(R.color.global_black_lv1));
                    likeButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(ScoopTopicActivity.this, R.drawable.scoop_like_off_icon), null, null, null);
                }
                likeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The action is chosen from the label set above, not read from item: the
                        // follow label sends collect, and any other label sends praise. Both paths
                        // check login first. When the user is logged out, a toast is shown, the
                        // login screen opens and no request is sent.
                        if (likeButton.getText().toString().equals("关注")) {
                            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                                @Override
                                public void onLoginState(boolean isLogin) {//判断是否已经登录
                                    if (isLogin) {//已经登录，继续执行业务
                                        // The post id is sent as a string; onCollectResult then
                                        // raises the row's count.
                                        itemPresenter.collect(item.getBrokeNews().getId() + "");

                                    } else {//未登录
                                        showToast("尚未登录或登录已失效！");
                                        RouterManager.toLogin(ScoopTopicActivity.this, 300);
                                    }
                                }

                                @Override
                                public void onFailure(String error) {
                                    showToast(error);
                                }
                            });
                        } else {
                            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                                @Override
                                public void onLoginState(boolean isLogin) {//判断是否已经登录
                                    if (isLogin) {//已经登录，继续执行业务
                                        // The result arrives in onPraiseResult, which lowers the
                                        // count and clears the flag.
                                        itemPresenter.praise(item.getBrokeNews().getId() + "");

                                    } else {//未登录
                                        showToast("尚未登录或登录已失效！");
                                        RouterManager.toLogin(ScoopTopicActivity.this, 300);
                                    }
                                }

                                @Override
                                public void onFailure(String error) {
                                    showToast(error);
                                }
                            });
                        }

                    }
                });
                // The row layout's topic label is always hidden on this screen.
                viewHolder.setVisible(R.id.topic_title, false);
                TextView summary = (TextView) viewHolder.getView(R.id.summary);
                // The summary is hidden when StringUtils.isEmpty reports the content empty;
                // otherwise it shows the whole content.
                if (StringUtils.isEmpty(item.getBrokeNews().getContent())) {
                    summary.setVisibility(View.GONE);
                } else {
                    summary.setVisibility(View.VISIBLE);
                    summary.setText(item.getBrokeNews().getContent());
                }


                // The post type picks the media area: 0 shows up to three image thumbnails, 1
                // shows a sized video cover, and any other type hides the media area.
                switch (item.getBrokeNews().getType()) {
                    case 0://类型0:图文

                        // A type-0 post without images hides the whole media area instead of
                        // showing empty cells.
                        if (item.getImages() != null && item.getImages().size() > 0) {//存在图集
                            viewHolder.setVisible(R.id.content_layout, true);
                            viewHolder.setVisible(R.id.picture_layout, true);
                            viewHolder.setVisible(R.id.video_layout, false);
                            // The image count sets how many cells show. With one or two images the
                            // later cells are INVISIBLE, not GONE, so they keep their space. Three
                            // images fill every cell and hide the counter. More than three fill
                            // three cells and show "+" with the total, so 5 images give "+5".
                            switch (item.getImages().size()) {
                                case 1:
                                    picOne.setVisibility(View.VISIBLE);
                                    picTwo.setVisibility(View.INVISIBLE);
                                    picThreeLayout.setVisibility(View.INVISIBLE);
                                    Glide.with(ScoopTopicActivity.this).load(item.images.get(0).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(picOne);
                                    break;
                                case 2:
                                    picOne.setVisibility(View.VISIBLE);
                                    picTwo.setVisibility(View.VISIBLE);
                                    picThreeLayout.setVisibility(View.INVISIBLE);
                                    Glide.with(ScoopTopicActivity.this).load(item.images.get(0).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(picOne);
                                    Glide.with(ScoopTopicActivity.this).load(item.images.get(1).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(picTwo);
                                    break;
                                case 3:
                                    picOne.setVisibility(View.VISIBLE);
                                    picTwo.setVisibility(View.VISIBLE);
                                    picThreeLayout.setVisibility(View.VISIBLE);
                                    viewHolder.setVisible(R.id.pic_num, false);
                                    Glide.with(ScoopTopicActivity.this).load(item.images.get(0).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(picOne);
                                    Glide.with(ScoopTopicActivity.this).load(item.images.get(1).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(picTwo);
                                    Glide.with(ScoopTopicActivity.this).load(item.images.get(2).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(picThree);
                                    break;
                                default:
                                    picOne.setVisibility(View.VISIBLE);
                                    picTwo.setVisibility(View.VISIBLE);
                                    picThreeLayout.setVisibility(View.VISIBLE);
                                    viewHolder.setVisible(R.id.pic_num, true);
                                    Glide.with(ScoopTopicActivity.this).load(item.images.get(0).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(picOne);
                                    Glide.with(ScoopTopicActivity.this).load(item.images.get(1).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(picTwo);
                                    Glide.with(ScoopTopicActivity.this).load(item.images.get(2).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(picThree);
                                    viewHolder.setText(R.id.pic_num, "+" + item.getImages().size());
                                    break;
                            }
                            // Each cell opens the image browser at its own index over the full url
                            // list; the third cell's listener sits on its wrapping layout, not on
                            // the image itself.
                            picOne.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    MNImageBrowser.showImageBrowser(ScoopTopicActivity.this, picOne, 0, getImageUrls(item));
                                }
                            });
                            picTwo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    MNImageBrowser.showImageBrowser(ScoopTopicActivity.this, picTwo, 1, getImageUrls(item));
                                }
                            });
                            picThreeLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    MNImageBrowser.showImageBrowser(ScoopTopicActivity.this, picThreeLayout, 2, getImageUrls(item));
                                }
                            });

                        } else {//不存在图集
                            viewHolder.setVisible(R.id.content_layout, false);
                        }
                        break;
                    case 1://类型1：视频

                        viewHolder.setVisible(R.id.content_layout, true);
                        viewHolder.setVisible(R.id.picture_layout, false);
                        viewHolder.setVisible(R.id.video_layout, true);
                        ImageView videoCover = (ImageView) viewHolder.getView(R.id.video_cover);
                        /*根据封面的宽高进行缩放*/
                        ViewGroup.LayoutParams layoutParams = videoCover.getLayoutParams();
                        // A landscape cover, wider than tall, gets the cover width capped at 600,
                        // and a width of zero or less also becomes 600; the height is then 9/16 of
                        // that width. So 1280x720 gives 600x337 after integer division. Otherwise
                        // the height is capped the same way and the width is 9/16 of it: 720x1280
                        // gives 337x600, and 300x400 gives 225x400. Square covers take the second
                        // branch.
                        if (item.getVideoCoverWidth() > item.getVideoCoverHeight()) {
                            int width = item.getVideoCoverWidth() <= 600 && item.getVideoCoverWidth() > 0 ? item.getVideoCoverWidth() : 600;
                            layoutParams.width = width;
                            layoutParams.height = width * 9 / 16;

                        } else {
                            int width = item.getVideoCoverHeight() <= 600 && item.getVideoCoverHeight() > 0 ? item.getVideoCoverHeight() : 600;
                            layoutParams.height = width;
                            layoutParams.width = width * 9 / 16;
                        }
                        // The params object is changed in place, and setLayoutParams applies the
                        // new size to the view.
                        videoCover.setLayoutParams(layoutParams);
                        Glide.with(ScoopTopicActivity.this).load(item.getBrokeNews().getCoverImgUrl()).apply(new RequestOptions().error(R.drawable.video_list_portrait_default).placeholder(R.drawable.video_list_portrait_default)).into(videoCover);
                        RelativeLayout videoLayout = (RelativeLayout) viewHolder.getView(R.id.video_layout);
                        // Tapping the video area routes to the player with the post's video url
                        // and cover in a bundle.
                        videoLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putString("IntentKey_VideoUrl", item.getBrokeNews().getUrl());
                                bundle.putString("IntentKey_VideoCover", item.getBrokeNews().getCoverImgUrl());
                                RouterManager.router("/player/videoEmptyControl", bundle);
                            }
                        });
                        break;
                    default:
                        // Unknown post types hide the media area.
                        viewHolder.setVisible(R.id.content_layout, false);
                        break;
                }


                TextView status = (TextView) viewHolder.getView(R.id.status);
                // Only statuses 21 and 22 show the label, each with its own text and color; 23, 2
                // and every other value hide it. Visibility is set in every case because a reused
                // row may still show the previous post's label.
                switch (item.getBrokeNews().getStatus()) {
                    case 21:
                        status.setVisibility(View.VISIBLE);
                        status.setText("处理中");
                        status.setTextColor(getResources().getColor(R.color.global_base));
                        break;
                    case 22:
                        status.setVisibility(View.VISIBLE);
                        status.setText("已处理");

                        status.setTextColor(getResources().getColor(R.color.global_black_lv4));
                        break;
                    case 23:
                        status.setVisibility(View.GONE);
                        break;
                    case 2:
                        status.setVisibility(View.GONE);
                        break;
                    default:
                        status.setVisibility(View.GONE);
                        break;
                }

                TextView location = (TextView) viewHolder.getView(R.id.location);
                // The address line appears only when the address is non-empty.
                if (StringUtils.isEmpty(item.getBrokeNews().getAddress())) {
                    location.setVisibility(View.GONE);
                } else {
                    location.setVisibility(View.VISIBLE);
                    location.setText(item.getBrokeNews().getAddress());
                }

            }
        });

    }

    private void setupListeners() {

        // Pull-to-refresh resets the cursor, so the first page is requested and showList replaces
        // the rows.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                currentId = "0";
                String userId = CommonUtils.getInstance().getUserId();
                topicPresenter.loadData(userId, currentId, topicId);

                //刷新列表界面暂停正在播放的多媒体
                MediaManager mediaManager = MediaManager.getInstance();
                // Audio playing through the shared MediaManager is released, and its current
                // button is reset and labeled with that post's audio duration, so playback stops
                // while the rows are reloaded.
                if (mediaManager.isPlaying()) {//多媒体正在播放，停止播放
                    mediaManager.release();
                    mediaManager.getCurrentButton().reset();
                    mediaManager.getCurrentButton().setContent(mediaManager.getCurrentBean().getBrokeNews().getAudioDuration());
                }

            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Load-more sends the cursor left by the last showList, which is the id of the
                // last row shown.
                String userId = CommonUtils.getInstance().getUserId();
                topicPresenter.loadData(userId, currentId, topicId);

            }
        });

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {

                // The mask's retry starts over from the first page and shows a loading label on
                // the button until a callback sets the retry text back.
                currentId = "0";
                loadMask.setReloadButtonText("加载中...");
                String userId = CommonUtils.getInstance().getUserId();
                topicPresenter.loadData(userId, currentId, topicId);

            }
        });
        // Tapping a row opens the detail route with that row's post id as a string, indexing items
        // by the adapter position.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", items.get(position).getBrokeNews().getId() + "");
                RouterManager.router("/broke/detail", bundle);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    @OnClick(R2.id.back_btn)
    public void onViewClicked() {

        // The header's back button closes the screen.
        finish();
    }

    /**
     * Runs on the main thread after a login change. The cursor is reset and the first page
     * reloaded with the current user id, and both branches do the same, so follow states match the
     * new user. A null message still resets the cursor but loads nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage loginSuccess) {
        String userId = CommonUtils.getInstance().getUserId();
        currentId = "0";
        if (loginSuccess != null) {
            if (loginSuccess.getLoggedIn()) {//登录成功
                topicPresenter.loadData(userId, currentId, topicId);
            } else {
                topicPresenter.loadData(userId, currentId, topicId);
            }
        }
    }

    /**
     * Copies the follow flag and count from the event's post onto every row with the same post id,
     * without stopping at the first match, then rebinds the whole list. A message for a post that
     * is not shown changes nothing but still causes the rebind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessage(Event.refreshMessage message) {
        //刷新列表状态
        if (message != null) {
            ScoopListBean item = message.getScoopList();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getBrokeNews().getId() == item.getBrokeNews().getId()) {
                    items.get(i).setIsAttention(item.getIsAttention());
                    items.get(i).setAttention(item.getAttention());
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in setupList, so the bus keeps no reference to a destroyed
        // activity.
        BusFactory.getBus().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Stops audio the same way a refresh does and releases every video player before the
     * superclass pause, then ends the analytics page that onResume started.
     */
    @Override
    public void onPause() {
        //列表的多媒体控制
        MediaManager mediaManager = MediaManager.getInstance();
        if (mediaManager.isPlaying()) {//多媒体正在播放，停止播放
            mediaManager.release();
            mediaManager.getCurrentButton().reset();
            mediaManager.getCurrentButton().setContent(mediaManager.getCurrentBean().getBrokeNews().getAudioDuration());
        }

        //视频控制
        GSYVideoManager.releaseAllVideos();

        super.onPause();

        //友盟统计
        MobclickAgent.onPageEnd("内容话题");
        MobclickAgent.onPause(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart("内容话题");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onBackPressed() {
        // When the video manager handles back by leaving full-screen playback, the screen stays
        // open; otherwise the normal back handling runs.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

}
