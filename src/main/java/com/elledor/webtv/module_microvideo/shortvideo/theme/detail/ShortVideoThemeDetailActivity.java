/*
 * Shows one short-video theme: a header with its name, description and blurred cover, over a
 * three-column grid of its videos that pages with pull-to-refresh and load-more. initData binds
 * listeners and asks the presenter for the theme; showTheme then requests videos, and showVideos
 * or showListError report back. The field page holds the next page number, raised after each
 * successful load and reset to 1 on refresh or retry. videoList is the single list shared by the
 * adapter and the bundle sent to the player. Scrolling slides the bottom bar out and back, gated
 * by an animating flag.
 */
package com.elledor.webtv.module_microvideo.shortvideo.theme.detail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoBean;
import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoThemeBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.GridDividerItemDecoration;
import com.elledor.webtv.module_microvideo.R;
import com.elledor.webtv.module_microvideo.R2;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

@Route(path = "/micro/themeDetail")
public class ShortVideoThemeDetailActivity extends BaseActivity implements ShortVideoThemeDetailContract.ShortVideoThemeDetailView {

    /**
     * Covers the whole screen until the theme arrives; its retry reloads the theme.
     */
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    /**
     * Covers only the video grid; its retry reloads the first page of videos.
     */
    @BindView(R2.id.content_mask)
    public LoadingLayout contentMask;

    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.summary)
    public TextView summary;
    @BindView(R2.id.cover)
    public ImageView cover;
    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;

    @BindView(R2.id.bottom_bar)
    public RelativeLayout bottomBar;
    @BindView(R2.id.error_back_btn)
    public ImageView errorBackBtn;

    /**
     * Filled from the "id" extra by the ARouter injector; it keys both the theme request and every
     * video request.
     */
    @Autowired(name = "id")
    public String tagId;
    /**
     * Filled from the "actId" extra; passed on to the player and to both shooting screens.
     */
    @Autowired(name = "actId")
    public String activityId;

    private CommonAdapter adapter;
    private ShortVideoThemeDetailPresenter presenter;
    /**
     * Next page to request, starting at 1; showVideos raises it after each success, so a load-more
     * asks for the page after the last one shown.
     */
    private int page = 1;

    /**
     * The adapter holds this list by reference, so it is changed in place with clear and addAll
     * followed by notifyDataSetChanged, never replaced.
     */
    private List<ShortVideoBean> videoList = new ArrayList<>();

    public enum BottomBarStatus {
        EXPAND, COLLAPSED
    }

    /**
     * Records where the last started animation leaves the bar; it flips before the animation runs.
     */
    private BottomBarStatus bottomBarStatus = BottomBarStatus.EXPAND;
    /**
     * True between an animation's start and end callbacks; while set, scroll deltas are ignored so
     * translations do not overlap.
     */
    private boolean animating = false;

    /**
     * Needs the adapter that setupRecyclerView creates, since the item click listener is attached
     * to it.
     */
    private void bindListeners() {
        loadMask.setOnReloadListener(view -> onLoadMaskRetry(view));
        contentMask.setOnReloadListener(view -> onContentMaskRetry(view));
        refresh.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refresh.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Sends the whole loaded list, the tapped index and the current next-page number;
                // the cast holds because videoList is an ArrayList.
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", (Serializable) videoList);
                bundle.putInt("position", position);
                bundle.putInt("page",page);
                bundle.putInt("type", 1);
                bundle.putString("actId",activityId);
                RouterManager.router("/micro/videoPlay", bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll delta is forwarded; updateBottomBar decides whether it is large
                // enough to move the bar.
                updateBottomBar(dy);
            }
        });
    }

    private void setupRecyclerView() {
        errorBackBtn.setVisibility(View.GONE);
        // Both overlays show loading before any request is made, and stay so until a show or error
        // callback changes them.
        loadMask.setStatus(LoadingLayout.Loading);
        contentMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new GridLayoutManager(this, 3));
        recycleView.addItemDecoration(new GridDividerItemDecoration(4, getResources().getColor(R.color.micro_short_video_bg)));
        // The adapter is created over videoList itself, so later changes to that list are what it
        // displays.
        recycleView.setAdapter(adapter = new CommonAdapter<ShortVideoBean>(this, R.layout.micro_item_short_video_theme_detail, videoList) {
            @Override
            public void convert(ViewHolder holder, ShortVideoBean bean, int position) {
                ImageView itemCover = holder.getView(R.id.item_cover);
                // A slow or failed cover load shows the same default image.
                Glide.with(ShortVideoThemeDetailActivity.this).load(bean.getLogo()).apply(new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default)).into(itemCover);

                RoundedImageView avatar = holder.getView(R.id.user_avatar);
                Glide.with(ShortVideoThemeDetailActivity.this).load(bean.getUserLogo()).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)).into(avatar);
                holder.setText(R.id.user_nickname, bean.getUserNickName());
            }
        });
    }

    private void onLoadMaskRetry(View view) {
        // Changes the retry button text while the request runs; showTheme and showError set it
        // back.
        loadMask.setReloadButtonText("加载中...");
        presenter.loadTheme(tagId);
    }

    private void onContentMaskRetry(View view) {
        contentMask.setReloadButtonText("加载中...");
        // Resetting to 1 makes the retry fetch the first page again.
        page = 1;
        presenter.loadVideos(tagId, "" + page, false);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Resetting first makes the request fetch page 1; a successful result then raises page to
        // 2.
        page = 1;
        presenter.loadVideos(tagId, "" + page, false);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Leaves page as showVideos last set it, so the request is for the next unloaded page.
        presenter.loadVideos(tagId, "" + page, false);
    }

    /**
     * Example: with the bar shown, a scroll of dy 15 sets COLLAPSED and moves the bar 70dp down
     * over 300 ms; a later dy of -15 sets EXPAND and moves it 70dp back up. Deltas from -10 to 10
     * do nothing, nor does any delta while an animation runs.
     */
    public void updateBottomBar(int dy) {
        if (!animating) {
            if (dy > 10) {
                if (bottomBarStatus == BottomBarStatus.EXPAND) {
                    bottomBarStatus = BottomBarStatus.COLLAPSED;
                    // translationYBy is relative, so the status check above keeps down and up
                    // moves alternating and the bar returns to its starting offset.
                    ViewCompat.animate(bottomBar).translationYBy(StringUtils.dp2px(this, 70)).setDuration(300).setListener(new ViewPropertyAnimatorListener() {
                        @Override
                        public void onAnimationCancel(View view) {

                        }

                        @Override
                        public void onAnimationEnd(View view) {
                            animating = false;
                        }

                        @Override
                        public void onAnimationStart(View view) {
                            animating = true;
                        }
                    });
                }
            } else if (dy < -10) {
                if (bottomBarStatus == BottomBarStatus.COLLAPSED) {
                    bottomBarStatus = BottomBarStatus.EXPAND;
                    ViewCompat.animate(bottomBar).translationYBy(StringUtils.dp2px(this, -70)).setDuration(300).setListener(new ViewPropertyAnimatorListener() {
                        @Override
                        public void onAnimationCancel(View view) {

                        }

                        @Override
                        public void onAnimationEnd(View view) {
                            animating = false;
                        }

                        @Override
                        public void onAnimationStart(View view) {
                            animating = true;
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.micro_activity_short_video_theme_detail;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so MPermissionUtils can call the listener given to
        // requestPermissionsForActivity in onViewClicked.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void initViews() {
        // The presenter stays null until this runs, and every load path uses it.
        presenter = new ShortVideoThemeDetailPresenter(this);
        setupRecyclerView();
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        initImmersionBar();
    }

    @Override
    public void initData() {
        // Listeners are attached before the first request, so the retry buttons work if that
        // request fails.
        bindListeners();
        presenter.loadTheme(tagId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showTheme(ShortVideoThemeBean topic) {
        errorBackBtn.setVisibility(View.GONE);
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        title.setText("#" + topic.getName() + "#");
        summary.setText(topic.getInformation());
        summary.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The cover is drawn through a blur transformation with radius 25 and sampling 3.
        Glide.with(this).load(topic.getLogo()).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3))).into(cover);

        presenter.loadVideos(tagId, "" + page, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R2.id.back_btn, R2.id.shoot_btn, R2.id.error_back_btn})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_btn) {
            finish();
        } else if (id == R.id.shoot_btn) {
            switch (CommonUtils.getInstance().getActivityStatus()) {
                case "BEGINNING":
                    MPermissionUtils.requestPermissionsForActivity(this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                            new MPermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionDenied() {
                                    MPermissionUtils.showPermissionDeniedDialog(ShortVideoThemeDetailActivity.this);
                                }

                                @Override
                                public void onPermissionGranted() {
                                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                                        @Override
                                        public void onLoginState(boolean status) {
                                            if (status) {
                                                // The switch only picks which shooting route opens;
                                                // both get the same bundle holding activityId.
                                                if (StringUtils.isShoot2Enabled()) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("id", activityId);
                                                    RouterManager.router("/micro/short_video_shoot2", bundle);
                                                } else {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("id", activityId);
                                                    RouterManager.router("/micro/short_video_shoot", bundle);
                                                }
                                            } else {
                                                // Not logged in or the session has expired: the user
                                                // is told and sent to the login screen.
                                                Toasty.normal(ShortVideoThemeDetailActivity.this, "尚未登录或登录已失效！").show();
                                                RouterManager.routerLogin(ShortVideoThemeDetailActivity.this, 0);
                                            }
                                        }

                                        @Override
                                        public void onFailure(String reason) {
                                            // A failed login check shows its reason as a toast.
                                            showToastWithType(reason, 4);
                                        }
                                    });
                                }
                            });

                    break;
                case "END":
                    showToastWithType("活动已结束！", 4);
                    break;
                default:
                    showToastWithType("活动未开始！", 4);
                    break;
            }

        } else if (id == R.id.error_back_btn) {
            finish();
        }
    }

    @Override
    public void showVideos(List<ShortVideoBean> list, boolean isLoadMore) {
        errorBackBtn.setVisibility(View.GONE);
        contentMask.setReloadButtonText("点击重试~");
        contentMask.setStatus(LoadingLayout.Success);
        page++;
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            videoList.clear();
        }
        videoList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String error) {
        errorBackBtn.setVisibility(View.VISIBLE);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setErrorText(error);
    }

    @Override
    public void showListError(String error, boolean isLoadMore) {
        contentMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            contentMask.setStatus(LoadingLayout.Error);
            contentMask.setErrorText(error);
        }
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }
}
