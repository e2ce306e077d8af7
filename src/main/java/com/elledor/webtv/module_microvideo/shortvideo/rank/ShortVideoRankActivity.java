/*
 * Shows a two-column grid of ranked short videos for one activity, as a weekly or an overall board
 * chosen by type. initViews creates the presenter and adapter, and initData then binds listeners
 * and asks for page 1. The presenter replies through showVideos or showError, which update the
 * shared beans list, page counter and overlay; refresh and retry restart at page 1 while load-more
 * reuses the counter. Scrolling slides the bottom bar away or back, one animation at a time, and
 * the shoot button checks activity status, then permissions, then login.
 */
package com.elledor.webtv.module_microvideo.shortvideo.rank;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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

@Route(path = "/micro/short_video_rank")
public class ShortVideoRankActivity extends BaseActivity implements ShortVideoRankContract.ShortVideoRankView {

    /**
     * Injected from the "id" extra; sent with every rank request and handed to the player screen
     * as actId.
     */
    @Autowired(name = "id")
    public String activityId;
    /**
     * Only 7 gives the overall title, while the adapter picks weekly badges only for 6, so any
     * other value such as 0 shows the weekly title with overall badges.
     */
    @Autowired(name = "type")
    public int type;      // 6表示周榜排行，7表示总榜排行

    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.title)
    public TextView title;

    /**
     * Slid out of view and back by toggleBottomBar as the grid scrolls.
     */
    @BindView(R2.id.bottom_bar)
    public RelativeLayout bottomBar;
    private ShortVideoRankPresenter presenter;
    private CommonAdapter adapter;

    /**
     * Next page to request: 1 at start, reset to 1 by refresh and retry, and raised by showVideos
     * after every success, so it holds 2 once the first page is shown.
     */
    private int page = 1;
    /**
     * Single list behind the adapter and handed whole to the player; refresh results replace its
     * contents and load-more results are appended.
     */
    private List<ShortVideoBean> beans = new ArrayList<>();

    // 当前底部条的状态（展开和收缩）
    private BottomBarStatus bottomBarStatus = BottomBarStatus.EXPAND;
    // 标志位：底部条是否在动画过程中
    private boolean animating = false;

    public enum BottomBarStatus {
        EXPAND,     // 展开
        COLLAPSED   // 收缩
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.micro_activity_short_video_rank;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void initViews() {
        presenter = new ShortVideoRankPresenter(this);
        setupViews();
    }

    private void setupViews() {
        if (type == 7) {
            title.setText("总榜");
        } else {
            title.setText("周榜");
        }
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);

        recycleView.setLayoutManager(new GridLayoutManager(this, 2));
        recycleView.addItemDecoration(new GridDividerItemDecoration(4, getResources().getColor(R.color.micro_short_video_bg)));
        // Rows are drawn from beans; showVideos mutates that same list and then calls
        // notifyDataSetChanged.
        adapter = new CommonAdapter<ShortVideoBean>(ShortVideoRankActivity.this, R.layout.micro_item_short_video_home, beans) {
            @Override
            public void convert(ViewHolder holder, ShortVideoBean bean, int position) {
                holder.setText(R.id.summary, bean.getTitle());
                holder.setText(R.id.user_nickname, bean.getUserNickName());
                holder.setText(R.id.hot_value, bean.getScore() + "");
                holder.setText(R.id.tagName, bean.getTagName());

                // 显示与排名相关的信息
                ImageView rankTag = holder.getView(R.id.rank_tag);
                rankTag.setImageDrawable(null);
                // Type 6 reads the weekly rank and any other type the overall rank; only ranks 1,
                // 2 and 3 set a badge image, and other ranks leave rankTag empty.
                if (type == 6) {     // 周榜
                    switch (bean.getwRanking()) {
                        case 1:
                            rankTag.setImageResource(R.drawable.short_video_week_rank_top1);
                            break;
                        case 2:
                            rankTag.setImageResource(R.drawable.short_video_week_rank_top2);
                            break;
                        case 3:
                            rankTag.setImageResource(R.drawable.short_video_week_rank_top3);
                            break;
                    }
                } else {        // 总榜
                    switch (bean.getmRanking()) {
                        case 1:
                            rankTag.setImageResource(R.drawable.short_video_total_rank_top1);
                            break;
                        case 2:
                            rankTag.setImageResource(R.drawable.short_video_total_rank_top2);
                            break;
                        case 3:
                            rankTag.setImageResource(R.drawable.short_video_total_rank_top3);
                            break;
                    }
                }

                // 加载封面和用户头像
                ImageView cover = holder.getView(R.id.cover);
                // Both image loads are tied to this activity, and each passes one default drawable
                // to both H0 and y.
                Glide.with(ShortVideoRankActivity.this)
                        .load(bean.getLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_large_default)
                                .error(R.drawable.cover_large_default))
                        .into(cover);

                RoundedImageView userAvatar = holder.getView(R.id.user_avatar);
                Glide.with(ShortVideoRankActivity.this)
                        .load(bean.getUserLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.comment_head_default)
                                .error(R.drawable.comment_head_default))
                        .into(userAvatar);
            }
        };
        recycleView.setAdapter(adapter);
    }

    @OnClick({R2.id.back_btn, R2.id.search_btn, R2.id.shoot_btn})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_btn) {
            finish();
        } else if (id == R.id.search_btn) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "all");
            bundle.putString("id", activityId);
            RouterManager.navigate("/micro/short_video_search", bundle);
        } else if (id == R.id.shoot_btn) {
            // Although default is written first, Java still matches "BEGINNING" and "END" before
            // it, so only other statuses get the not-started toast.
            switch (CommonUtils.getInstance().getActivityStatus()) {
                default:
                    showToastWithType("活动未开始！", 4);
                    break;
                case "BEGINNING": {
                    // 先进行权限检测和申请，再判断是否登录
                    MPermissionUtils.requestPermissionsForActivity(ShortVideoRankActivity.this, 1,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                            new MPermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    // 判断是否登录
                                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                                        @Override
                                        public void onLoginState(boolean b) {
                                            // When logged in, StringUtils.isShoot2Enabled chooses
                                            // between the two shoot routes; otherwise a toast is
                                            // shown and RouterManager.toLogin is called with 0.
                                            if (b) {
                                                if (StringUtils.isShoot2Enabled()) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("id", activityId);
                                                    RouterManager.navigate("/micro/short_video_shoot2", bundle);
                                                } else {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("id", activityId);
                                                    RouterManager.navigate("/micro/short_video_shoot", bundle);
                                                }
                                            } else {
                                                Toasty.normal(ShortVideoRankActivity.this, "尚未登录或登录已失效！").show();
                                                RouterManager.toLogin(ShortVideoRankActivity.this, 0);
                                            }
                                        }

                                        @Override
                                        public void onFailure(String s) {
                                            showToastWithType(s, 4);
                                        }
                                    });
                                }

                                @Override
                                public void onPermissionDenied() {
                                    // A denied permission shows the MPermissionUtils tips dialog
                                    // and goes no further, so the login check is not reached.
                                    MPermissionUtils.showPermissionDeniedDialog(ShortVideoRankActivity.this);
                                }
                            });
                    break;
                }
                case "END":
                    showToastWithType("活动已结束！", 4);
                    break;
            }
        }
    }


    /************************************ 获取数据 *******************************************/
    @Override
    public void initData() {
        // bindListeners uses refresh, loadMask, recycleView and adapter, so initViews must already
        // have run.
        bindListeners();
        // The first request asks for page 1, since page starts at 1.
        presenter.loadRank(type, activityId, page + "");
    }

    private void bindListeners() {
        refresh.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refresh.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        loadMask.setOnReloadListener(view -> onRetryClick(view));
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll step forwards its vertical delta, positive when scrolling toward
                // later items.
                toggleBottomBar(dy);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The whole loaded list goes along with the tapped position and page, which
                // already points past the last loaded page, e.g. 2 after one page.
                Bundle bundle = new Bundle();
                // The cast holds because beans is always the ArrayList created with the field.
                bundle.putSerializable("bean", (Serializable) beans);
                bundle.putString("actId", activityId);
                bundle.putInt("position", position);
                bundle.putInt("page", page);
                bundle.putInt("type", type);
                RouterManager.navigateWithBundle("/micro/videoPlay", bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Assigning inside the expression resets page and sends "1" in one step.
        presenter.loadRank(type, activityId, (page = 1) + "");
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // No increment here: showVideos already advanced page after the last success, so a failed
        // load-more asks for the same page again.
        presenter.loadRank(type, activityId, page + "");
    }

    private void onRetryClick(View view) {
        loadMask.setReloadButtonText("加载中...");
        // Retry also restarts at page 1, like onRefresh.
        presenter.loadRank(type, activityId, (page = 1) + "");
    }


    /************************************* 业务逻辑 *****************************************/
    public void toggleBottomBar(int dy) {
        // Scroll events are ignored while animating is true, that is between the listener's start
        // and end callbacks.
        if (animating) {
            return;
        }

        // 下滑到一定距离，并且当前状态为展开时，则收缩底部条
        if (dy > 10) {
            if (bottomBarStatus == BottomBarStatus.EXPAND) {
                // The status flips before the animation is started, so further downward scrolls
                // see COLLAPSED and start nothing even before animating turns true.
                bottomBarStatus = BottomBarStatus.COLLAPSED;
                // The bar moves by 70 dp (converted by StringUtils.dp2px) over 300 ms; the expand
                // branch mirrors this with -70.
                ViewCompat.animate(bottomBar)
                        .translationYBy(StringUtils.dp2px(this, 70))
                        .setDuration(300).setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationCancel(View view) {
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        // end clears and start sets the flag that toggleBottomBar checks first;
                        // the empty cancel does not touch it.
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

                ViewCompat.animate(bottomBar)
                        .translationYBy(StringUtils.dp2px(this, -70))
                        .setDuration(300).setListener(new ViewPropertyAnimatorListener() {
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


    /********************************** MVP相关方法 **************************************/
    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        this.initImmersionBar();
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }


    /************************************ ContractView *********************************************/
    @Override
    public void showVideos(List<ShortVideoBean> list, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // Every success advances page, for refresh and load-more alike, so a refresh, which
        // requested page 1, leaves it at 2.
        page++;

        // 加载更多时追加数据，否则清空后重新填充
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            // A refresh result replaces the old rows instead of being appended after them.
            beans.clear();
        }
        // An empty list still advances page; after a refresh it leaves the grid empty, after
        // load-more it leaves it unchanged.
        beans.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String errorMsg, boolean isOnRefresh) {
        loadMask.setReloadButtonText("点击重试~");
        // When isOnRefresh is true only refresh.J runs and the current rows stay visible;
        // otherwise p runs and the overlay gets status 2 with the message.
        if (isOnRefresh) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();

            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setErrorText(errorMsg);
            // The image is chosen by substring in this order: 网络 first, then 暂无, else the
            // content-error image, so a message containing both gets the network image; errorMsg
            // must not be null.
            if (errorMsg.contains("网络")) {
                loadMask.setErrorImage(R.drawable.error_network);
            } else if (errorMsg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
            }
        }
    }
}
