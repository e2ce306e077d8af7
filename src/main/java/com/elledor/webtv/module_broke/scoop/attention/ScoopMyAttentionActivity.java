/*
 * Shows a paged list of scoop posts for a "following" screen, lets the user follow or unfollow
 * each post, and opens detail, topic, image and video screens from a row. initViews creates the
 * two presenters and the RecyclerView adapter, and initData then binds listeners and requests the
 * first page. ScoopMyAttentionPresenter answers through showList, showEmpty, showNoMore,
 * showLoadError and showFailure. ScoopItemPresenter answers through onCollectResult and
 * onPraiseResult, which patch one row in place. The field pageId carries paging state between
 * requests, and an EventBus refresh event reloads from the first page.
 */
package com.elledor.webtv.module_broke.scoop.attention;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers this screen under the "/broke/scoopAttention" route, which RouterManager.router calls
 * elsewhere in this class use for their own targets.
 */
@Route(path = "/broke/scoopAttention", extras = 1)
public class ScoopMyAttentionActivity extends BaseActivity implements ScoopMyAttentionContract.ScoopMyAttentionView, ScoopItemContract.ScoopItemView {
    /**
     * These views are injected by ButterKnife from the layout returned by getLayoutId, so they are
     * null until binding has run and must not be touched before initViews.
     */
    @BindView(R2.id.back_btn)
    public ImageView backBtn;
    @BindView(R2.id.title)
    public TextView mTitle;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.recycle_view)
    public RecyclerView recyclerView;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;

    /**
     * attentionPresenter loads the list pages and itemPresenter sends follow and unfollow
     * requests; both get this activity as their view and are created in initViews.
     */
    private ScoopMyAttentionPresenter attentionPresenter;
    /**
     * Holds the paging cursor sent to requestList. "0" asks for the first page, and after each
     * successful showList it holds the id of the last post received, so a load-more asks for posts
     * after that one.
     */
    private String pageId = "0";
    /**
     * Created inside setupViews and wired to dataList. bindListeners dereferences it, so it must
     * exist before listeners are bound.
     */
    private MultiItemTypeAdapter adapter;
    /**
     * Backing list shared by reference with the adapter. showList and the result callbacks mutate
     * it in place and then notify the adapter instead of replacing it.
     */
    private List<ScoopListBean> dataList;
    private ScoopItemPresenter itemPresenter;

    /**
     * Retry from the error or empty mask always restarts at the first page, and it shows a loading
     * label on the button until a presenter callback replaces it.
     */
    private void onRetry(View view) {
        pageId = "0";
        loadMask.setReloadButtonText("加载中...");
        attentionPresenter.requestList(pageId);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Needs adapter from setupViews, which initViews runs before initData calls this, so calling
     * it earlier would throw a NullPointerException on adapter.
     */
    private void bindListeners() {
        //下拉刷新
        refresh.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        //上拉加载
        refresh.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        //加载失败后，点击重试
        loadMask.setOnReloadListener(view -> onRetry(view));
        //返回
        backBtn.setOnClickListener(view -> onBackClick(view));
        //列表点击事件
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //列表项点击事件
                Bundle bundle = new Bundle();
                // Position indexes straight into dataList, so the detail screen gets the id of the
                // post shown at that row, converted to a string for the bundle.
                bundle.putString("id",dataList.get(position).getBrokeNews().getId()+"");
                RouterManager.router("/broke/detail",bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                //列表项长按事件
                return false;
            }
        });
    }

    /**
     * Builds the full-size URL list for the image browser, while the rows themselves load
     * thumbnail URLs. Callers only reach this from rows whose image list was checked as non-null
     * and non-empty.
     */
    private ArrayList<String> getImageUrls(ScoopListBean data) {
        ArrayList<String> imgUrls = new ArrayList<>();
        for (int i = 0; i < data.getImages().size(); i++) {
            imgUrls.add(data.getImages().get(i).getUrl());
        }
        return imgUrls;
    }

    /**
     * 初始化各种View
     */
    private void setupViews() {

        // The mask starts in the loading state and only leaves it when one of the presenter
        // callbacks sets Success, Empty, Error or No_Network.
        loadMask.setStatus(LoadingLayout.Loading);
        // Registers for refreshMessage events. The matching unregister is in onDestroy, so the two
        // calls must stay paired.
        BusFactory.getBus().register(this);
        // Must be created before the adapter below, because the adapter keeps this exact list
        // instance as its data.
        dataList = new ArrayList<>();

        // The site id from CommonUtils picks between two title texts, and only id 174 gets the
        // shorter one.
        if (CommonUtils.getInstance().getSiteId() == 174) {
            mTitle.setText("关注");
        } else {
            mTitle.setText("问答关注");
        }

        //刷新样式
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setIgnoredSwitch1(true);
        refresh.setIgnoredSwitch2(true);
        refresh.setEnableLoadMore(true);
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setEnableLoadMore(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // convert runs for every row bind, including rebinds after notifyItemChanged, so every
        // view it touches is set in both branches to clear state left from a recycled row.
        recyclerView.setAdapter(adapter = new CommonAdapter<ScoopListBean>(this, R.layout.broke_item_scoop_list, dataList) {
            @SuppressLint("SetTextI18n")
            @Override
            public void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final ScoopListBean item, int position) {

                //头像
                final ImageView head_icon = (ImageView) holder.getView(R.id.head_icon);
                //昵称
                final TextView nickname = (TextView) holder.getView(R.id.nickname);
                //是否匿名
                if (item.getBrokeNews().getIsAnonymous() == 0) {
                    // When the anonymous flag is 0, the row shows the bundled default avatar
                    // without the circle transform and a fixed anonymous label instead of the
                    // author name.
                    Glide.with(ScoopMyAttentionActivity.this).load(R.drawable.scoop_head_default).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)).into(head_icon);
                    nickname.setText("匿名用户");
                } else {

                    //头像
                    Glide.with(ScoopMyAttentionActivity.this).load(item.getBrokeNews().getCreatorAvatar()).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default).transform(new GlideCircleTransform(ScoopMyAttentionActivity.this))).into(head_icon);
                    nickname.setText(item.getBrokeNews().getAuthor());
                }

                //标题
                holder.setText(R.id.title, item.getBrokeNews().getTitle());
                //时间
                final TextView publish_date = (TextView) holder.getView(R.id.publish_date);
                // Publish time is formatted by DateUtils.formatDate before display.
                publish_date.setText(DateUtils.formatDate(item.getBrokeNews().getPublishtime()));

                //关注人数
                holder.setText(R.id.like_num, item.getAttention() + "人关注");
                //关注按钮
                final TextView like_btn = (TextView) holder.getView(R.id.like_btn);
                // isAttention 0 shows the "关注" label with the highlighted color and icon; any
                // other value shows "已关注". The label set here is what the click handler below
                // reads.
                if (item.getIsAttention() == 0) {
                    like_btn.setText("关注");
                    like_btn.setTextColor(getResources().getColor(R.color.global_base));
                    like_btn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(ScoopMyAttentionActivity.this, R.drawable.scoop_like_on_icon), null, null, null);
                } else {
                    like_btn.setText("已关注");
                    like_btn.setTextColor(getResources().getColor(R.color.global_black_lv1));
                    like_btn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(ScoopMyAttentionActivity.this, R.drawable.scoop_like_off_icon), null, null, null);
                }
                // The handler decides by the button's current text, not by the item field, so it
                // follows whatever label convert last set for this row.
                like_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (like_btn.getText().toString().equals("关注")) {
                            // Both branches require login. When the check reports not logged in, a
                            // toast is shown and the login screen is opened with request code 300.
                            // onFailure shows its message.
                            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                                @Override
                                public void onLoginState(boolean b) {
                                    if (b) {
                                        // Following goes through collect, and a successful
                                        // onCollectResult raises the row's count by one.
                                        itemPresenter.collect(item.getBrokeNews().getId() + "");
                                    } else {
                                        showToast("尚未登录或登录已失效！");
                                        RouterManager.toLogin(ScoopMyAttentionActivity.this, 300);
                                    }
                                }

                                @Override
                                public void onFailure(String s) {
                                    showToast(s);
                                }
                            });

                        } else {
                            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                                @Override
                                public void onLoginState(boolean b) {
                                    if (b) {
                                        // Unfollowing goes through praise, and a successful
                                        // onPraiseResult lowers the row's count by one.
                                        itemPresenter.praise(item.getBrokeNews().getId() + "");
                                    } else {
                                        showToast("尚未登录或登录已失效！");
                                        RouterManager.toLogin(ScoopMyAttentionActivity.this, 300);
                                    }
                                }

                                @Override
                                public void onFailure(String s) {
                                    showToast(s);
                                }
                            });

                        }
                    }
                });

                final TextView topic_title = (TextView) holder.getView(R.id.topic_title);
                //话题
                topic_title.setText("#" + item.getBrokePlate().getName() + "#");
                // Opens the topic screen with the plate id and name, the same name shown between
                // the # marks.
                topic_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", item.getBrokePlate().getId() + "");
                        bundle.putString("title", item.getBrokePlate().getName());
                        RouterManager.router("/broke/scoopTopic", bundle);
                    }
                });

                //正文
                TextView summary = (TextView) holder.getView(R.id.summary);
                // An empty content string hides the summary instead of showing a blank line.
                // Visibility is set on both paths so recycled rows do not keep the old state.
                if (StringUtils.isEmpty(item.getBrokeNews().getContent())) {
                    summary.setVisibility(View.GONE);
                } else {
                    summary.setVisibility(View.VISIBLE);
                    summary.setText(item.getBrokeNews().getContent());
                }

                //内容，视频或图片
                switch (item.getBrokeNews().getType()) {
                    // Type 0 is the picture layout; it is shown only when there is at least one
                    // image, so the image-count switch below never sees 0.
                    case 0:
                        if (item.getImages() != null && item.getImages().size() > 0) {
                            holder.setVisible(R.id.content_layout, true);
                            holder.setVisible(R.id.picture_layout, true);
                            holder.setVisible(R.id.video_layout, false);
                            final RoundedImageView pic_one = (RoundedImageView) holder.getView(R.id.pic_one);
                            final RoundedImageView pic_two = (RoundedImageView) holder.getView(R.id.pic_two);
                            final RoundedImageView pic_three = (RoundedImageView) holder.getView(R.id.pic_three);
                            final RelativeLayout pic_three_layout = (RelativeLayout) holder.getView(R.id.pic_three_layout);
                            // Picks how many thumbnail slots to fill. For example, 2 images show
                            // pic_one and pic_two and hide the third slot, and 3 images show all
                            // three slots with no count badge.
                            final int imageNum = item.getImages().size();
                            switch (imageNum) {
                                case 1:
                                    pic_one.setVisibility(View.VISIBLE);
                                    pic_two.setVisibility(View.INVISIBLE);
                                    pic_three_layout.setVisibility(View.INVISIBLE);
                                    Glide.with(ScoopMyAttentionActivity.this).load(item.images.get(0).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic_one);
                                    break;
                                case 2:
                                    pic_one.setVisibility(View.VISIBLE);
                                    pic_two.setVisibility(View.VISIBLE);
                                    pic_three_layout.setVisibility(View.INVISIBLE);
                                    Glide.with(ScoopMyAttentionActivity.this).load(item.images.get(0).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic_one);
                                    Glide.with(ScoopMyAttentionActivity.this).load(item.images.get(1).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic_two);
                                    break;
                                case 3:
                                    pic_one.setVisibility(View.VISIBLE);
                                    pic_two.setVisibility(View.VISIBLE);
                                    pic_three_layout.setVisibility(View.VISIBLE);
                                    holder.setVisible(R.id.pic_num, false);
                                    Glide.with(ScoopMyAttentionActivity.this).load(item.images.get(0).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic_one);
                                    Glide.with(ScoopMyAttentionActivity.this).load(item.images.get(1).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic_two);
                                    Glide.with(ScoopMyAttentionActivity.this).load(item.images.get(2).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic_three);
                                    break;
                                // Reached only for four or more images. Only the first three
                                // thumbnails load, and the badge shows the total count, so 7
                                // images give "+7".
                                default:
                                    pic_one.setVisibility(View.VISIBLE);
                                    pic_two.setVisibility(View.VISIBLE);
                                    pic_three_layout.setVisibility(View.VISIBLE);
                                    holder.setVisible(R.id.pic_num, true);
                                    Glide.with(ScoopMyAttentionActivity.this).load(item.images.get(0).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic_one);
                                    Glide.with(ScoopMyAttentionActivity.this).load(item.images.get(1).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic_two);
                                    Glide.with(ScoopMyAttentionActivity.this).load(item.images.get(2).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic_three);
                                    holder.setText(R.id.pic_num, "+" + item.getImages().size());
                                    break;
                            }
                            // Each slot opens the browser at its own index (0, 1 or 2) over the
                            // full list of image URLs, so the user can swipe past the three shown
                            // thumbnails.
                            pic_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    MNImageBrowser.showImageBrowser(ScoopMyAttentionActivity.this, pic_one, 0, getImageUrls(item));
                                }
                            });
                            pic_two.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    MNImageBrowser.showImageBrowser(ScoopMyAttentionActivity.this, pic_two, 1, getImageUrls(item));
                                }
                            });
                            // The third slot's listener is on its wrapping layout, so taps on the
                            // count badge also open the browser at index 2.
                            pic_three_layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    MNImageBrowser.showImageBrowser(ScoopMyAttentionActivity.this, pic_three_layout, 2, getImageUrls(item));
                                }
                            });
                        } else {
                            // Type 0 with a null or empty image list hides the whole content area.
                            holder.setVisible(R.id.content_layout, false);
                        }
                        break;
                    // Type 1 is a single video cover inside a box capped at 600 px on its long
                    // side.
                    case 1:
                        holder.setVisible(R.id.content_layout, true);
                        holder.setVisible(R.id.picture_layout, false);
                        holder.setVisible(R.id.video_layout, true);
                        final ImageView video_cover = (ImageView) holder.getView(R.id.video_cover);
                        ViewGroup.LayoutParams videoParams = video_cover.getLayoutParams();
                        // When the cover is wider than tall, width is capped at 600 and height is
                        // 9/16 of it: 1280x720 gives 600x337 with integer division, and 400x300
                        // gives 400x225. Otherwise height is capped and width is 9/16 of it:
                        // 720x1280 gives 337x600. A zero size falls back to 600, so 0x0 gives
                        // 337x600.
                        if (item.getVideoCoverWidth() > item.getVideoCoverHeight()) {
                            videoParams.width = item.getVideoCoverWidth() > 600 ? 600 : (item.getVideoCoverWidth() > 0 ? item.getVideoCoverWidth() : 600);
                            videoParams.height = videoParams.width * 9 / 16;
                        } else {
                            videoParams.height = item.getVideoCoverHeight() > 600 ? 600 : (item.getVideoCoverHeight() > 0 ? item.getVideoCoverHeight() : 600);
                            videoParams.width = videoParams.height * 9 / 16;
                        }
                        video_cover.setLayoutParams(videoParams);

                        // The cover loads from the post's cover URL, with the same portrait
                        // default drawable used as placeholder and on error.
                        Glide.with(ScoopMyAttentionActivity.this).load(item.getBrokeNews().getCoverImgUrl()).apply(new RequestOptions().error(R.drawable.video_list_portrait_default).placeholder(R.drawable.video_list_portrait_default)).into(video_cover);

                        //播放按钮
                        RelativeLayout video_layout = (RelativeLayout) holder.getView(R.id.video_layout);
                        // Tapping the video area opens the player route with the video URL and
                        // cover URL, instead of playing inline in the list.
                        video_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Bundle bundle = new Bundle();
                                bundle.putString("IntentKey_VideoUrl", item.getBrokeNews().getUrl());
                                bundle.putString("IntentKey_VideoCover", item.getBrokeNews().getCoverImgUrl());
                                RouterManager.router("/player/videoEmptyControl", bundle);

                            }
                        });
                        break;
                    // Any other type hides the content area.
                    default:
                        holder.setVisible(R.id.content_layout, false);
                        break;
                }

                //处理状态
                final TextView status = (TextView) holder.getView(R.id.status);
                // Only statuses 21 and 22 show a label, each with its own text and color. 2, 23
                // and all other values hide the status view.
                switch (item.getBrokeNews().getStatus()) {
                    case 2:
                        status.setVisibility(View.GONE);
                        break;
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
                    default:
                        status.setVisibility(View.GONE);
                        break;
                }

                //地址
                TextView location = (TextView) holder.getView(R.id.location);
                // Same empty-check pattern as the summary: an empty address hides the location
                // row.
                if (StringUtils.isEmpty(item.getBrokeNews().getAddress())) {
                    location.setVisibility(View.GONE);
                } else {
                    location.setVisibility(View.VISIBLE);
                    location.setText(item.getBrokeNews().getAddress());
                }
            }

        });
    }

    /**
     * 下拉刷新
     */
    private void onRefresh(RefreshLayout refreshlayout) {
        // A refresh restarts from page "0". Load-more sends the current pageId, which showList
        // sets to the id of the last item shown.
        pageId = "0";
        attentionPresenter.requestList(pageId);
    }

    /**
     * 上拉加载
     */
    private void onLoadMore(RefreshLayout refreshlayout) {
        // Sends the cursor left by the last showList, so it fetches the page after the last post
        // already shown.
        attentionPresenter.requestList(pageId);
    }


    @Override
    public void initViews() {
        // Presenters must exist before setupViews and before any request, since the adapter's
        // click handlers and the load methods call them.
        attentionPresenter = new ScoopMyAttentionPresenter(this);
        itemPresenter = new ScoopItemPresenter(this);
        //setupViews初始化RecyclerView的一些属性
        setupViews();
    }


    @Override
    public void initData() {
        // Listeners are bound only here, after initViews has built the adapter, and the first
        // request then goes out with pageId still "0".
        bindListeners();
        // 获取列表数据
        attentionPresenter.requestList(pageId);
    }

    @Override
    public void showLoadError(String msg) {
        // Either a pull-to-refresh or a load-more may be pending, so both indicators are stopped
        // before the error mask replaces the list.
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setErrorText(msg);
    }

    @Override
    public void showNoMore(String msg) {
        // Only stops the indicators; the list and mask stay as they are, and pageId keeps the last
        // cursor.
        refresh.finishLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public void showEmpty(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        // The empty mask covers the list, and its retry button calls onRetry from page "0".
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setEmptyText(msg);
    }

    /**
     * Same indicator handling as the other error paths, but it uses the no-network mask state and
     * text.
     */
    public void showNetError(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(msg);
    }

    @Override
    public void showList(List<ScoopListBean> dataList, boolean loadMore) {

        refresh.finishLoadMore();
        refresh.finishRefresh();
        // Success hides the mask and resets the retry label that onRetry replaced while loading.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        //如果有翻页
        if (loadMore) {
            // Load-more appends the new page after the rows already shown.
            this.dataList.addAll(dataList);
        } else {
            // A first page or refresh replaces everything, so rows from earlier pages are dropped.
            this.dataList.clear();
            this.dataList.addAll(dataList);
        }
        // Here dataList is the parameter, which shadows the field, so the cursor comes from the
        // last post of the page just received. After an append this is also the last row of the
        // full list.
        pageId = dataList.get(dataList.size() - 1).getBrokeNews().getId() + "";
        // A full notify is used because the list may have been cleared and refilled, not only
        // appended.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showFailure(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        // A failure only shows a toast and keeps the current rows and mask state.
        showToast(msg);
    }


    @Override
    public void onBackPressed() {
        // If a video is in full-screen window mode, back only leaves full screen and the activity
        // stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, matching the register in setupViews.
        BusFactory.getBus().unregister(this);
    }

    @Override
    public void onPause() {
        //手机语音  视频 互斥
        MediaManager mediaManager = MediaManager.getInstance();
        // If audio is playing, it is paused and its button is reset and relabeled with the post's
        // audio duration, so the button no longer shows a playing state.
        if (mediaManager.isPlaying()) {
            mediaManager.pause();
            mediaManager.getCurrentButton().reset();
            mediaManager.getCurrentButton().setContent(mediaManager.getCurrentBean().getBrokeNews().getAudioDuration());
        }
        // All video players are released when the screen pauses, so no video keeps playing in the
        // background.
        GSYVideoManager.releaseAllVideos();
        super.onPause();
        // The page name matches the one passed to onPageStart in onResume, so the pair frames one
        // visit to this screen.
        MobclickAgent.onPageEnd("内容关注");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("内容关注");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onCollectResult(boolean result, String id) {
        //关注成功
        if (result) {
            // Finds the first row whose post id equals the parsed id, raises its count by one and
            // marks it followed. For example, 12 becomes 13, and only that row is rebound, which
            // flips its button to "已关注".
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getBrokeNews().getId() == Integer.parseInt(id)) {
                    int attention = dataList.get(i).getAttention() + 1;
                    dataList.get(i).setAttention(attention);
                    dataList.get(i).setIsAttention(1);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        } else {
            // On failure nothing in the list changes; only a toast is shown.
            showToastWithType("关注失败，请稍后再试！", 4);
        }
    }

    @Override
    public void onPraiseResult(boolean result, String id) {
        if (result) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getBrokeNews().getId() == Integer.parseInt(id)) {
                    // Mirror of onCollectResult: the count drops by one and the flag goes to 0, so
                    // 13 becomes 12 and the button shows "关注" again.
                    int attention = dataList.get(i).getAttention() - 1;
                    dataList.get(i).setAttention(attention);
                    dataList.get(i).setIsAttention(0);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        } else {
            showToastWithType("取关失败，请稍后再试！", 4);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.broke_activity_scoop_topic;
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessage(Event.refreshMessage event) {
        // Any non-null refresh event reloads from the first page, and showList then replaces the
        // whole list.
        if (event != null) {
            pageId = "0";
            attentionPresenter.requestList(pageId);
        }
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // This screen keeps its presenters in its own fields, created in initViews, instead of
        // returning one here.
        return null;
    }

}
