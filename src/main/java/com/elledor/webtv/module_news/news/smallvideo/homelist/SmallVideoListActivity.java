/*
 * Shows a vertical feed of short videos in which only the item in focus plays and every other item
 * is covered by a mask view. The list starts with the video passed in the launching Intent. The
 * presenter then fetches related videos and adds them to the end through showNewsDetails. A
 * RecyclerViewScrollUtil drives selection: its onItemSelected callback unmasks and starts the
 * chosen player. A per-player Timer shows the "next" label near the end of playback. The adapter
 * is wrapped with two extra inflated views, and the selection code treats adapter position 0 and
 * the last position as those views, never as videos.
 */
package com.elledor.webtv.module_news.news.smallvideo.homelist;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.commonlib.entity.news.CatchSmallBean;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.elledor.webtv.commonlib.utils.MShareBoard;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.video.normalvideo.QYVideoPlayer2;
import com.elledor.webtv.module_news.utils.RecyclerViewScrollUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.socialize.UMShareAPI;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 小视频 列表（上下滑动）
 */
@Route(path = "/rec/videoList")
public class SmallVideoListActivity extends BaseActivity implements SmallVideoListContract.SmallVideoListView {
    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R2.id.toolbar)
    public Toolbar toolbar;
    /**
     * Label that ProgressTimerTask shows once three seconds or less remain; it is hidden when
     * listeners are set up and whenever a video finishes.
     */
    @BindView(R2.id.next)
    public
    TextView next;

    /**
     * Video the screen was opened with; it becomes the first list entry and its id keys the
     * related-list request.
     */
    private GlobalNewsBean newsBean;
    private SmallVideoListPresenter presenter;
    /**
     * Backing list shared with the inner adapter; it is only added to at the end, so existing
     * positions keep their meaning as more videos arrive.
     */
    private List<CatchSmallBean.NewsDetail> newsDetails;
    /**
     * Created at the end of initRecycleView; initListeners and the per-item callbacks rely on it
     * already existing.
     */
    private RecyclerViewScrollUtil scrollUtil;
    /**
     * The adapter actually installed on the RecyclerView, so change notifications and item counts
     * go through it rather than through the inner adapter.
     */
    private HeaderAndFooterWrapper headerWrapper;
    private CommonAdapter adapter;
    private boolean firstVideoStarted;


    @Override
    public int getLayoutId() {
        return R.layout.news_activity_smallvideo_list;
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {

    }

    /**
     * Order matters: the presenter and newsBean must exist before initRecycleView seeds the list,
     * and initData later needs the scroll util and adapter built here.
     */
    @Override
    public void initViews() {
        setSupportActionBar(toolbar);
        presenter = new SmallVideoListPresenter(this);
        // Cast from a Serializable extra; a missing extra leaves newsBean null, and
        // initRecycleView handles that by not seeding the list.
        newsBean = (GlobalNewsBean) this.getIntent().getSerializableExtra("bean");
        this.initRecycleView();
    }

    /**
     * Reached when the related-list request fails; the data list is left as it was and only
     * redrawn.
     */
    @Override
    public void showMessage(String message) {
        Toasty.normal(this, "暂无更多视频").show();
        headerWrapper.notifyDataSetChanged();
    }

    /**
     * Runs after initViews, which is what makes scrollUtil and adapter non-null here; the network
     * request is keyed by the seeded video's id.
     */
    @Override
    public void initData() {
        this.initListeners();
        if (newsBean != null) {
            presenter.requestNewsList(newsBean.getNewsId());
        }
    }

    /**
     * Adds to the end rather than replacing, so the seeded first video stays at the top; a null
     * list leaves the data as it is but still triggers a redraw.
     */
    @Override
    public void showNewsDetails(List<CatchSmallBean.NewsDetail> data) {
        if (data != null) {
            newsDetails.addAll(data);
        }
        headerWrapper.notifyDataSetChanged();
    }

    /**
     * Forwards the result to UMShareAPI so share flows started from MShareBoard receive their
     * outcome.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (GSYVideoManager.backFromWindowFull(this)) {
            // A true result consumes this back press, so the Activity only finishes on a later
            // press.
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status flag applies only on API 20 and above, since the check is
        // strictly greater than 19.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    /**
     * Besides the player cleanup, the progress timer is cancelled so its task stops posting work
     * to this Activity's UI thread.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        cancelTimer();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home item closes the screen; other items go to the default handling.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    /**
     * Builds the list data, the inner adapter, the wrapper and the scroll util in that order;
     * scrollUtil is created last, after the wrapper is set on the RecyclerView.
     */
    private void initRecycleView() {
        newsDetails = new ArrayList<>();
        if (newsBean != null) {
            // The id and catalog id strings go through Integer.parseInt, so "1234" becomes 1234,
            // while a non-numeric value throws NumberFormatException and stops setup.
            CatchSmallBean.NewsDetail bean = new CatchSmallBean.NewsDetail(Integer.parseInt(newsBean.getNewsId()),
                    newsBean.getCover(),
                    Integer.parseInt(newsBean.getCatalogId()),
                    newsBean.getTitle(),
                    newsBean.getUrl(),
                    newsBean.getScanNum());
            newsDetails.add(bean);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        // convert runs on every bind, so listeners, labels and player setup are redone each time a
        // holder is reused for another item.
        adapter = new CommonAdapter<CatchSmallBean.NewsDetail>(this,
                R.layout.news_item_home_small_video_list, newsDetails) {
            @Override
            public void convert(ViewHolder holder, final CatchSmallBean.NewsDetail newsDetail, final int position) {
                TextView title = holder.getView(R.id.title);
                title.setText(newsDetail.getTitle());
                final View mask = holder.getView(R.id.mask);
                TextView comment = holder.getView(R.id.comment);
                // A count above zero is shown as the number, so 12 shows "12"; zero or a negative
                // count falls back to the "评论" label.
                comment.setText(newsDetail.getClickCount() > 0 ? newsDetail.getClickCount() + "" : "评论");
                comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Opens the single-video screen for this item, passing its numeric id as a
                        // string.
                        bundle.putString("newsId", newsDetail.getId() + "");
                        RouterManager.navigate("/rec/video", bundle);
                    }
                });
                TextView share = holder.getView(R.id.share);
                share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Sharing depends on the storage write permission, requested with request
                        // code 1; if it is denied, MPermissionUtils' denied dialog is shown
                        // instead of the share board.
                        MPermissionUtils.requestPermissionsForActivity(SmallVideoListActivity.this,
                                1,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {

                                new MShareBoard(SmallVideoListActivity.this,
                                        newsDetail.getId() + "",
                                        newsDetail.getTitle(),
                                        newsDetail.getCover(),
                                        "",
                                        4,
                                        true
                                ).showBoard();
                            }

                            @Override
                            public void onPermissionDenied() {

                                MPermissionUtils.showPermissionDeniedDialog(SmallVideoListActivity.this);

                            }
                        });
                    }
                });


                // Final so the type-label lambda below can capture it; each known section id maps
                // to a value from 1 to 5 and anything else to 0, so section 1000007 gives 2 with
                // the "萌物" tag.
                final  int indexValue;
                TextView type = holder.getView(R.id.type);
                switch (newsDetail.getSectionId()) {


                    case 1000006:
                        indexValue=1;
                        type.setCompoundDrawablesWithIntrinsicBounds(
                                ContextCompat.getDrawable(SmallVideoListActivity.this, R.drawable.small_video_tag_laugh),
                                null, null, null);
                        type.setText("搞笑");
                        break;
                    case 1000007:
                        indexValue=2;
                        type.setCompoundDrawablesWithIntrinsicBounds(
                                ContextCompat.getDrawable(SmallVideoListActivity.this, R.drawable.small_video_tag_cute),
                                null, null, null);
                        type.setText("萌物");
                        break;
                    case 1000008:
                        indexValue=3;
                        type.setCompoundDrawablesWithIntrinsicBounds(
                                ContextCompat.getDrawable(SmallVideoListActivity.this, R.drawable.small_video_tag_sport),
                                null, null, null);
                        type.setText("运动");
                        break;
                    case 1000009:
                        indexValue=4;
                        type.setCompoundDrawablesWithIntrinsicBounds(
                                ContextCompat.getDrawable(SmallVideoListActivity.this, R.drawable.small_video_tag_entertainment),
                                null, null, null);
                        type.setText("娱乐");
                        break;
                    case 1000010:
                        indexValue=5;
                        type.setCompoundDrawablesWithIntrinsicBounds(
                                ContextCompat.getDrawable(SmallVideoListActivity.this, R.drawable.small_video_tag_live),
                                null, null, null);
                        type.setText("现场");
                        break;
                    default:
                        indexValue=0;
                        type.setCompoundDrawablesWithIntrinsicBounds(
                                ContextCompat.getDrawable(SmallVideoListActivity.this, R.drawable.small_video_tag_home),
                                null, null, null);
                        type.setText("精选");
                        break;
                }

                // A new ImageView is created on every bind as the thumbnail and filled by Glide
                // from the cover URL, with the default cover drawable configured in the request
                // options.
                final QYVideoPlayer2 player = holder.getView(R.id.video_player);
                ImageView imageView = new ImageView(SmallVideoListActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(SmallVideoListActivity.this)
                        .load(newsDetail.getCover())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_video_default)
                                .error(R.drawable.cover_video_default))
                        .into(imageView);
                player.setThumbImageView(imageView);
                player.getBackButton().setVisibility(View.GONE);
                player.setRotateViewAuto(false);
                player.setLockLand(true);
                // A null URL is replaced by an empty string, so setUp always receives a non-null
                // source.
                player.setUp(newsDetail.getUrl() != null ? newsDetail.getUrl() : "", true, " ");
                /****************视频全屏代码 ****************/
                player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        player.startWindowFullscreen(SmallVideoListActivity.this, true, true);
                    }
                });
                // Starting playback triggers a video-detail request for this item; finishing hides
                // the next label and may advance by one item.
                player.setVideoListListener(new QYVideoPlayer2.VideoListListener() {
                    @Override
                    public void onStartPlay() {
                        presenter.requestVideoDetail(newsDetail.getId() + "");
                    }

                    @Override
                    public void onAutoCompleted() {
                        next.setVisibility(View.GONE);
                        // Advancing is skipped for the last video: bound positions count the
                        // header view, so with five videos a completion at 4 scrolls to 5, at 5
                        // the list stays put.
                        if (position != newsDetails.size()) {
                            scrollUtil.scrollToItem(position + 1);
                        }
                    }
                });

                // Only the item bound with position 1 starts on its own: its mask is hidden and,
                // after 300 ms on its first bind only, the list scrolls to it and playback begins.
                if (position == 1) {
                    mask.setVisibility(View.GONE);
                    if (!firstVideoStarted) {
                        firstVideoStarted = true;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollUtil.scrollToItem(1);
                                player.startPlayLogic();
                            }
                        },300);
                    }
                } else {
                    mask.setVisibility(View.VISIBLE);
                }
                // Tapping the mask scrolls to that item's position instead of starting the player
                // directly.
                mask.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        scrollUtil.scrollToItem(position);
                    }
                });

                // Tapping the type tag opens the small-video channel screen with indexValue as the
                // "index" string extra, then releases this item's player.
                type.setOnClickListener(v->{
                    Bundle  bundle=new Bundle();
                    bundle.putString("index",indexValue+"");
                    RouterManager.navigate("/news/smallvideo",bundle);
                    player.release();
                });

            }
        };
        // Two inflated copies of the same index layout are added around the data, which is why
        // adapter position 0 and the last position hold no player.
        headerWrapper = new HeaderAndFooterWrapper(adapter);
        View headView = LayoutInflater.from(this).inflate(R.layout.news_item_video_list_index_view, null);
        View bottomView = LayoutInflater.from(this).inflate(R.layout.news_item_video_list_index_view, null);
        if (headView != null) {
            headerWrapper.addHeaderView(headView);
        }
        if (bottomView != null) {
            headerWrapper.addFootView(bottomView);
        }
        recycleView.setAdapter(headerWrapper);
        scrollUtil = new RecyclerViewScrollUtil(recycleView);
        scrollUtil.setScrollMode(2);
    }

    /**
     * Wires selection: whenever the scroll util reports a position, one laid-out player is
     * unmasked and started and its progress timer restarted.
     */
    private void initListeners() {
        next.setVisibility(View.GONE);
        scrollUtil.setScrollListener(new RecyclerViewScrollUtil.ScrollListener() {
            @Override
            public void onItemSelected(int position) {
                // The extra views at both ends can be selected too, and then the nearest video is
                // played instead; for position 0 that is adapter position 1, with position 2
                // masked.
                if (position == 0 || position == headerWrapper.getItemCount() - 1) {
                    if (position == 0) {
                        ViewHolder first = (ViewHolder) recycleView.findViewHolderForAdapterPosition(1);
                        ViewHolder second = (ViewHolder) recycleView.findViewHolderForAdapterPosition(2);
                        if (first != null) {
                            QYVideoPlayer2 player = first.getView(R.id.video_player);
                            startProgressTimer(player);
                            first.getView(R.id.mask).setVisibility(View.GONE);
                            player.startPlayLogic();
                        }
                        if (second != null) {
                            second.getView(R.id.mask).setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Example with three videos: getItemCount() is 5, so selecting position 4
                        // plays position 3 and masks position 2.
                        ViewHolder secondLast = (ViewHolder) recycleView.findViewHolderForAdapterPosition(headerWrapper.getItemCount() - 2);
                        ViewHolder last = (ViewHolder) recycleView.findViewHolderForAdapterPosition(headerWrapper.getItemCount() - 3);
                        if (secondLast != null) {
                            QYVideoPlayer2 player = secondLast.getView(R.id.video_player);
                            startProgressTimer(player);
                            secondLast.getView(R.id.mask).setVisibility(View.GONE);
                            player.startPlayLogic();
                        }
                        if (last != null) {
                            last.getView(R.id.mask).setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Only holders currently laid out are found; off-screen positions return null
                    // and are skipped, and convert sets their mask again when they are rebound.
                    for (int i = 1; i < headerWrapper.getItemCount() - 1; i++) {
                        ViewHolder viewHolder = (ViewHolder) recycleView.findViewHolderForAdapterPosition(i);
                        if (viewHolder != null) {
                            View mask = viewHolder.getView(R.id.mask);
                            QYVideoPlayer2 player = viewHolder.getView(R.id.video_player);
                            if (i == position) {
                                mask.setVisibility(View.GONE);
                                player.startPlayLogic();
                                startProgressTimer(player);
                            } else {
                                mask.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }

            // When scrolling settles, the progress dialog of the player at the settled position is
            // dismissed.
            @Override
            public void onItemSettled(int position) {
                ViewHolder secondLast = (ViewHolder) recycleView.findViewHolderForAdapterPosition(position);
                if (secondLast != null) {
                    QYVideoPlayer2 player = secondLast.getView(R.id.video_player);
                    player.releaseProgressDialog();
                }
            }
        });

        // Clicking an inner-adapter item scrolls to the reported position; long clicks return
        // false and so are not consumed.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                scrollUtil.scrollToItem(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * At most one timer and task exist at a time: startProgressTimer replaces them and cancelTimer
     * clears both.
     */
    public Timer timer;
    public ProgressTimerTask timerTask;

    /**
     * Cancels any earlier timer first, so only the newest player is checked, once a second
     * starting after one second.
     */
    public void startProgressTimer(QYVideoPlayer2 player) {
        cancelTimer();
        timer = new Timer();
        timerTask = new ProgressTimerTask(player);
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Runs on the Timer's background thread and switches to the UI thread, because the player is
     * read and the next label changed there.
     */
    public class ProgressTimerTask extends TimerTask {
        public QYVideoPlayer2 player;

        public ProgressTimerTask(QYVideoPlayer2 player) {
            this.player = player;
        }

        @Override
        public void run() {
            SmallVideoListActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (player.getDuration() != 0) {
                        // Remaining time is whole seconds by integer division: a duration of 15000
                        // at position 12500 gives 2, so the label appears; 4100 ms left gives 4
                        // and it stays hidden; a zero duration skips the check.
                        long left = (player.getDuration() -
                                player.getCurrentPositionWhenPlaying()) / 1000;
                        if (left <= 3) {
                                if (next != null) {
                                    next.setVisibility(View.VISIBLE);
                                }
                        }
                    }
                }
            });
        }
    }

    /**
     * Can be called repeatedly; each handle is set to null after being cancelled, so later calls
     * do nothing.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

}
