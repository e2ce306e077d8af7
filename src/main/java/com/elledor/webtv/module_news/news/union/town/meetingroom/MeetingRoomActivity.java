/*
 * Shows a pageable list of meeting-room posts for one street, each with author avatar, name, time,
 * text and up to three image thumbnails, and lets a logged-in user open a screen to add a post.
 * initViews creates the MeetingRoomPresenter and builds the list, then initData wires the reload,
 * refresh and load-more listeners and requests the first page. The presenter answers through the
 * MeetingRoomView callbacks, which update the shared list, the paging cursor lastId and the
 * refresh and loading-mask states. Refresh, reload and a successful return from the add screen
 * request page "0" again; load-more continues from lastId.
 */
package com.elledor.webtv.module_news.news.union.town.meetingroom;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.glide.GlideCircleTransform;
import com.elledor.webtv.basiclib.utils.glide.GlideRoundTransform;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.MeetingRoomListBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.imagebrowser.MNImageBrowser;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * The three Autowired fields below take the launching extras "id", "rule" and "title".
 */
@Route(path = "/news/meetingRoom")
public class MeetingRoomActivity extends BaseActivity implements MeetingRoomContract.MeetingRoomView {

    @BindView(R2.id.mtoolbar)
    public Toolbar mToolbar;

    @BindView(R2.id.mtitle)
    public TextView mTitle;

    @BindView(R2.id.mrecyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Built in initViews rather than through createPresenter, which returns null; every load goes
     * through this instance, so initViews must run before initData or any listener fires.
     */
    private MeetingRoomPresenter presenter;

    /**
     * Sent with every page request and passed on as "id" to the add-meeting screen.
     */
    @Autowired(name = "id")
    public String streetId;

    /**
     * Read only when forwarding it to the add-meeting screen.
     */
    @Autowired(name = "rule")
    public String rule;

    @Autowired(name = "title")
    public String meetingName;

    /**
     * Backing list shared with the adapter; showMeetingRooms replaces or extends it, so it must
     * exist before the adapter is built in setupViews.
     */
    private List<MeetingRoomListBean> list;

    private CommonAdapter adapter;

    private EmptyWrapper emptyWrapper;

    /**
     * Paging cursor: the message id of the last post on the latest non-empty page, as a string,
     * with "0" meaning the first page. Example: if a page ends with message id 57, the next
     * load-more passes "57".
     */
    private String lastId = "0";

    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;

    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    /**
     * Must run before any data arrives, because showMeetingRooms writes into list and notifies
     * emptyWrapper, both created here; the mask starts in its loading state until a callback
     * changes it.
     */
    private void setupViews() {
        loadMask.setStatus(LoadingLayout.Loading);
        list = new ArrayList<>();
        // Falls back to a fixed default heading when no "title" extra was passed.
        mTitle.setText(meetingName == null ? "民主议事" : meetingName);
        // The toolbar's own title is blanked so that, once it becomes the action bar, only mTitle
        // shows the heading.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.news_recycleview_divider));//divider
        mRecyclerView.addItemDecoration(decoration);

        // Binds one post: avatar, nickname, formatted time and text come from the item's meeting
        // message, then the image row is laid out by the number of images.
        adapter = new CommonAdapter<MeetingRoomListBean>(this, R.layout.news_item_meeting_room, list) {

            @Override
            public void convert(ViewHolder holder, MeetingRoomListBean item, int position) {

                ImageView headIcon = holder.getView(R.id.head_icon);
                TextView nickname = holder.getView(R.id.nickname);
                TextView publishTime = holder.getView(R.id.publish_date);
                TextView summary = holder.getView(R.id.summary);

                LinearLayout imageLayout = holder.getView(R.id.image_layout);

                ImageView imageOne = holder.getView(R.id.image_one);
                CardView imageOneLayout = holder.getView(R.id.image_one_layout);
                // Each thumbnail card carries its post as a tag, and the click handlers below read
                // the post back from that tag.
                imageOneLayout.setTag(item);

                ImageView imageTwo = holder.getView(R.id.image_two);
                CardView imageTwoLayout = holder.getView(R.id.image_two_layout);
                imageTwoLayout.setTag(item);

                ImageView imageThree = holder.getView(R.id.image_three);
                CardView imageThreeLayout = holder.getView(R.id.image_three_layout);
                imageThreeLayout.setTag(item);

                TextView photoTag = holder.getView(R.id.photo_tag);

                // The avatar is cropped to a circle, and the default head image stands in while it
                // loads and on error.
                Glide.with(MeetingRoomActivity.this)
                        .load(item.getMeetingMessage().getUserAvatar())
                        .apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default).transform(new GlideCircleTransform(MeetingRoomActivity.this)))
                        .into(headIcon);
                nickname.setText(item.getMeetingMessage().getNickName());
                publishTime.setText(DateUtils.formatTime(item.getMeetingMessage().getCreateTime()));
                summary.setText(item.getMeetingMessage().getContent());

                imageOneLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MeetingRoomListBean item = (MeetingRoomListBean) v.getTag();
                        // Opens the image browser on the post's full URL list starting at index 0;
                        // the second and third cards start at 1 and 2.
                        MNImageBrowser.showImageBrowser(MeetingRoomActivity.this, imageOneLayout, 0, extractPictureUrls(item));
                    }
                });
                imageTwoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MeetingRoomListBean item = (MeetingRoomListBean) v.getTag();
                        MNImageBrowser.showImageBrowser(MeetingRoomActivity.this, imageTwoLayout, 1, extractPictureUrls(item));
                    }
                });
                imageThreeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MeetingRoomListBean item = (MeetingRoomListBean) v.getTag();
                        MNImageBrowser.showImageBrowser(MeetingRoomActivity.this, imageThreeLayout, 2, extractPictureUrls(item));
                    }
                });

                // The image count picks the layout: 0 hides the row; 1 to 3 show that many cards
                // and set the rest INVISIBLE rather than GONE, so the unused cards keep their
                // space in the row; more than 3 shows the first three plus a count label. Example:
                // 5 images load images 0 to 2 and put 5 into the label.
                switch (item.getImages().size()) {
                    case 0:
                        imageLayout.setVisibility(View.GONE);
                        break;
                    case 1:
                        imageLayout.setVisibility(View.VISIBLE);
                        imageOneLayout.setVisibility(View.VISIBLE);
                        imageTwoLayout.setVisibility(View.INVISIBLE);
                        imageThreeLayout.setVisibility(View.INVISIBLE);
                        photoTag.setVisibility(View.GONE);
                        Glide.with(MeetingRoomActivity.this)
                                .load(item.getImages().get(0).getUrl())
                                .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default).transform(new GlideRoundTransform(4)))
                                .into(imageOne);
                        // Thumbnails use 4 as the GlideRoundTransform argument and the default
                        // cover image while loading and on error, the same in every branch.
                        break;
                    case 2:
                        imageLayout.setVisibility(View.VISIBLE);
                        imageOneLayout.setVisibility(View.VISIBLE);
                        imageTwoLayout.setVisibility(View.VISIBLE);
                        imageThreeLayout.setVisibility(View.INVISIBLE);
                        photoTag.setVisibility(View.GONE);
                        Glide.with(MeetingRoomActivity.this)
                                .load(item.getImages().get(0).getUrl())
                                .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default).transform(new GlideRoundTransform(4)))
                                .into(imageOne);
                        Glide.with(MeetingRoomActivity.this)
                                .load(item.getImages().get(1).getUrl())
                                .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default).transform(new GlideRoundTransform(4)))
                                .into(imageTwo);

                        break;
                    case 3:
                        imageLayout.setVisibility(View.VISIBLE);
                        imageOneLayout.setVisibility(View.VISIBLE);
                        imageTwoLayout.setVisibility(View.VISIBLE);
                        imageThreeLayout.setVisibility(View.VISIBLE);
                        photoTag.setVisibility(View.GONE);
                        Glide.with(MeetingRoomActivity.this)
                                .load(item.getImages().get(0).getUrl())
                                .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default).transform(new GlideRoundTransform(4)))
                                .into(imageOne);
                        Glide.with(MeetingRoomActivity.this)
                                .load(item.getImages().get(1).getUrl())
                                .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default).transform(new GlideRoundTransform(4)))
                                .into(imageTwo);
                        Glide.with(MeetingRoomActivity.this)
                                .load(item.getImages().get(2).getUrl())
                                .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default).transform(new GlideRoundTransform(4)))
                                .into(imageThree);
                        break;
                    default:
                        imageLayout.setVisibility(View.VISIBLE);
                        imageOneLayout.setVisibility(View.VISIBLE);
                        imageTwoLayout.setVisibility(View.VISIBLE);
                        imageThreeLayout.setVisibility(View.VISIBLE);
                        photoTag.setVisibility(View.VISIBLE);
                        Glide.with(MeetingRoomActivity.this)
                                .load(item.getImages().get(0).getUrl())
                                .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default).transform(new GlideRoundTransform(4)))
                                .into(imageOne);
                        Glide.with(MeetingRoomActivity.this)
                                .load(item.getImages().get(1).getUrl())
                                .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default).transform(new GlideRoundTransform(4)))
                                .into(imageTwo);
                        Glide.with(MeetingRoomActivity.this)
                                .load(item.getImages().get(2).getUrl())
                                .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default).transform(new GlideRoundTransform(4)))
                                .into(imageThree);
                        // The label shows the total count, for example 7 for a post with seven
                        // images, while only three thumbnails appear.
                        photoTag.setText("共" + item.getImages().size() + "张");
                        break;
                }

            }
        };
        // The wrapper, not the raw adapter, is attached and later notified, so an empty list shows
        // the shared empty layout.
        emptyWrapper = new EmptyWrapper<>(adapter);
        emptyWrapper.setEmptyView(R.layout.news_layout_common_emptyview);
        mRecyclerView.setAdapter(emptyWrapper);
    }

    /**
     * All three paths call the same presenter method; only the lastId argument separates a
     * first-page request from the next page.
     */
    private void setListeners() {

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload from the error or no-network mask restarts at page "0" and shows a
                // loading label on the button until showMeetingRooms, showNetworkError or
                // showEmptyError sets the retry text again.
                lastId = "0";
                loadMask.setReloadButtonText("加载中...");
                presenter.loadMeetingRooms(streetId, lastId);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh resets the cursor first so the request starts from the first
                // page.
                lastId = "0";
                presenter.loadMeetingRooms(streetId, lastId);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the cursor left by the latest non-empty page.
                presenter.loadMeetingRooms(streetId, lastId);
            }
        });
    }

    @Override
    public void showMeetingRooms(List<MeetingRoomListBean> meetingRooms, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        // An empty or null page leaves lastId unchanged, so a later load-more sends the same
        // cursor again.
        if (meetingRooms != null && meetingRooms.size() > 0) {
            // Concatenating with "" turns the message id into the string cursor the presenter
            // expects.
            lastId = meetingRooms.get(meetingRooms.size() - 1).getMeetingMessage().getId() + "";
        }
        if (isLoadMore) {
            refresh.finishLoadMore();
            list.addAll(meetingRooms);
        } else {
            refresh.finishRefresh();
            // Clearing before adding makes a refresh replace the list instead of repeating posts
            // already shown.
            list.clear();
            list.addAll(meetingRooms);
        }
        // The wrapper is notified because it is the adapter attached to the RecyclerView and
        // decides between the empty view and the rows.
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void showLoadError(String msg) {
        // Only ends load-more and shows msg as a toast; the list and loading mask are left as they
        // were, so posts already loaded stay visible.
        refresh.finishLoadMore();
        Toasty.normal(this, msg).show();
    }

    @Override
    public void showNoMore(String msg) {
        // Ends the load-more indicator without showing msg; lastId stays as it is.
        refresh.finishLoadMore();
    }

    @Override
    public void showNetworkError(String msg) {
        // Covers the screen with the no-network mask, whose reload button requests page "0" again
        // through the listener set in setListeners.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setNoNetworkText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showEmptyError(String msg) {
        refresh.finishRefresh();
        // Shows the error mask with msg; its reload button behaves as in the no-network state.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_activity_meeting_room;
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        // The bar passed in is not used; initImmersionBar sets the status bar instead.
        initImmersionBar();
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // Returns null because this screen keeps its own presenter field, built in initViews.
        return null;
    }

    @Override
    public void initViews() {
        // The presenter receives this activity as its view and reports results through the show
        // methods above.
        presenter = new MeetingRoomPresenter(this);
        setupViews();
    }

    @Override
    public void initData() {
        // Listeners are attached first, then the first page is requested with lastId still at its
        // initial "0".
        setListeners();
        presenter.loadMeetingRooms(streetId, lastId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.news_circle_topic_menu, menu);
        // The shared menu's add_circle_white item is hidden here, leaving the add_circle item that
        // onOptionsItemSelected handles.
        menu.findItem(R.id.add_circle_white).setVisible(false);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.add_circle) {
            // Adding a meeting needs a logged-in user; otherwise the login screen opens. A failed
            // login check shows its message.
            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                @Override
                public void onLoginState(boolean isLogin) {
                    if (isLogin) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", streetId);
                        bundle.putString("rule", rule);
                        // The add screen receives the street id and rule and is opened for a
                        // result with request code 200; its outcome is handled in
                        // onActivityResult.
                        com.elledor.webtv.commonlib.utils.router.RouterManager.navigateForResult(MeetingRoomActivity.this, "/news/addMeeting", bundle, 200);
                    } else {
                        // A user who is not logged in is sent to the login screen instead of the
                        // add screen.
                        RouterManager.toLogin(MeetingRoomActivity.this, 0);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    Toasty.normal(MeetingRoomActivity.this, msg).show();
                }
            });
        } else if (item.getItemId() == android.R.id.home) {
            // The toolbar's home button closes this screen.
            finish();
        }
        // super runs for every item, including the two handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies the post's image URLs in order, so index 0 matches the first thumbnail; a post
     * without images gives an empty list.
     */
    private ArrayList<String> extractPictureUrls(MeetingRoomListBean meetingRoomListBean) {
        ArrayList<String> pictureUrls = new ArrayList<>();
        int size = meetingRoomListBean.getImages().size();
        for (int i = 0; i < size; i++) {
            pictureUrls.add(meetingRoomListBean.getImages().get(i).getUrl());
        }
        return pictureUrls;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Any RESULT_OK, such as a confirmed add, reloads from page "0"; lastId is not reset
            // here, but the next non-empty page overwrites it.
            presenter.loadMeetingRooms(streetId, "0");
        }
    }
}
