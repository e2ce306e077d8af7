/*
 * Shows a two-column, paged ranking of short videos for one activity, and opens the play screen
 * with the whole loaded list when an item is tapped. initData binds the listeners, resolves actId
 * and asks the presenter for page 1. The presenter answers through showVideos or showError, and
 * their cleanCache flag chooses between appending a page and replacing the list. page holds the
 * next page to request: each success increments it, and retry, refresh and the refresh button
 * reset it to 1. The week and total buttons open the rank screen with other type codes.
 */
package com.elledor.webtv.module_microvideo.shortvideo.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.GridDividerItemDecoration;
import com.elledor.webtv.module_microvideo.R;
import com.elledor.webtv.module_microvideo.R2;
import com.elledor.webtv.module_microvideo.shortvideo.ShortVideoActivity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShortVideoRankFragment extends BaseFragment implements ShortVideoRankContract.ShortVideoRankView {
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    private ShortVideoRankPresenter presenter;
    /**
     * Next page number to request; it is sent to the presenter as a string.
     */
    private int page = 1;
    /**
     * Activity id used by every request and navigation; setActId sets it, and initData otherwise
     * reads it from the arguments.
     */
    private String actId;
    /**
     * Items shown by the grid; showVideos changes it and then notifies the adapter, and item
     * clicks pass it to the play screen.
     */
    private List<ShortVideoBean> videos = new ArrayList<>();
    private CommonAdapter adapter;

    @Override
    public void initViews() {
        presenter = new ShortVideoRankPresenter(this);
        setupList();
    }

    private void setupList() {
        // The loading state stays until the first showVideos or showError answer.
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Load-more paging is on and pull-to-refresh is off.
        refresh.setEnableLoadMore(true);
        refresh.setEnableRefresh(false);
        recycleView.setLayoutManager(new GridLayoutManager(getContext(),2));
        recycleView.addItemDecoration(new GridDividerItemDecoration(4,getResources().getColor(R.color.micro_short_video_bg)));
        recycleView.setAdapter(adapter = new CommonAdapter<ShortVideoBean>(getContext(),R.layout.micro_item_short_video_home,videos) {
            @Override
            public void convert(ViewHolder holder, ShortVideoBean bean, int position) {
                holder.setText(R.id.summary, bean.getTitle());
                holder.setText(R.id.user_nickname, bean.getUserNickName());
                holder.setText(R.id.hot_value, bean.getScore() + "");
                holder.setText(R.id.tagName, bean.getTagName());
                //封面
                ImageView coverView = holder.getView(R.id.cover);
                ImageView rankTagView = holder.getView(R.id.rank_tag);
                // Only ranks 1 to 3 set a badge; any other rank clears the badge of a recycled cell.
                switch (bean.getdRanking()) {
                    case 1:
                        rankTagView.setImageResource(R.drawable.short_video_day_rank_top1);
                        break;
                    case 2:
                        rankTagView.setImageResource(R.drawable.short_video_day_rank_top2);
                        break;
                    case 3:
                        rankTagView.setImageResource(R.drawable.short_video_day_rank_top3);
                        break;
                    default:
                        rankTagView.setImageDrawable(null);
                        break;
                }
                // The cover and avatar show default images while loading and when loading fails.
                Glide.with(getContext())
                        .load(bean.getLogo())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.cover_large_default)
                                .error(R.drawable.cover_large_default))
                        .into(coverView);
                //用户头像
                RoundedImageView userAvatarView = holder.getView(R.id.user_avatar);
                Glide.with(getContext())
                        .load(bean.getUserLogo())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.comment_head_default)
                                .error(R.drawable.comment_head_default))
                        .into(userAvatarView);
            }
        });
    }

    private void bindListeners() {
        refresh.setOnRefreshListener(refreshLayout -> {
            onRefresh(refreshLayout);
        });
        refresh.setOnLoadMoreListener(refreshLayout -> {
            onLoadMore(refreshLayout);
        });
        loadMask.setOnReloadListener(view -> {
            onRetry(view);
        });
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // The fragment must be hosted by ShortVideoActivity, which receives each vertical
            // scroll delta; any other host makes the cast fail.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                ((ShortVideoActivity) getActivity()).onListScrolled(dy);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // The player gets the whole loaded list, the tapped position, actId, the next page
                // and type 2, so it can start at that item and keep loading the same ranking.
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", (Serializable) videos);
                bundle.putString("actId",actId);
                bundle.putInt("position", position);
                bundle.putInt("page",page);
                bundle.putInt("type",2);
                RouterManager.navigate("/micro/videoPlay",bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }

    /**
     * Reloads page 1 and shows a loading label on the retry button; showVideos and showError set
     * the label back.
     */
    private void onRetry(View view) {
        loadMask.setReloadButtonText("加载中...");
        page = 1;
        presenter.loadRank(2, actId,page+"");
    }

    /**
     * page already points past the last loaded page, so this asks for the next one.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadRank(2, actId,page+"");
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        presenter.loadRank(2, actId,page+"");
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.micro_fragment_short_video_rank, null);
    }

    @Override
    public void initData() {
        bindListeners();
        // A value from setActId wins; the arguments are read only while the field is still null,
        // as when the fragment is recreated from its arguments.
        if (actId == null && getArguments() != null) {
            actId = getArguments().getString("actId");
        }
        // Type 2 is the ranking this fragment requests on every load.
        presenter.loadRank(2,actId,page+"");
    }

    /**
     * Example: the first answer to page 1 makes page 2, and a later load-more answer with
     * cleanCache true is appended and makes page 3. With cleanCache false the refresh indicator is
     * finished and the list is replaced. The mask turns to Success even for an empty result.
     */
    @Override
    public void showVideos(List<ShortVideoBean> videoBeans, boolean cleanCache) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        page++;
        if (cleanCache) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            videos.clear();
        }
        videos.addAll(videoBeans);
        adapter.notifyDataSetChanged();
    }

    /**
     * With cleanCache true only the load-more indicator stops and the list stays on screen;
     * otherwise the whole screen becomes the error view showing the message.
     */
    @Override
    public void showError(String error, boolean cleanCache) {
        loadMask.setReloadButtonText("点击重试~");
        if (cleanCache) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setErrorText(error);
            // The image follows words in the message: one mentioning the network (网络) gets the
            // network image, one saying there is nothing yet (暂无) gets the empty-content image,
            // and any other gets the generic error image.
            if (error.contains("网络")) {
                loadMask.setErrorImage(R.drawable.error_network);
            } else if (error.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
            }
        }
    }

    /**
     * actId goes into both the arguments and the field: initData uses the field directly, and the
     * copy in the arguments is what remains when the fragment is recreated.
     */
    public static ShortVideoRankFragment newInstance(String actId) {
        ShortVideoRankFragment shortVideoRankFragment = new ShortVideoRankFragment();
        Bundle args = new Bundle();
        args.putString("actId", actId);
        shortVideoRankFragment.setArguments(args);
        shortVideoRankFragment.setActId(actId);
        return shortVideoRankFragment;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    /**
     * The week and total buttons open the rank screen with type 6 or 7 and actId as "id"; the
     * refresh button reloads page 1 in place.
     */
    @OnClick({R2.id.week_rank, R2.id.total_rank,R2.id.refresh_btn})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.week_rank) {
            Bundle bundle = new Bundle();
            bundle.putInt("type",6);
            bundle.putString("id",actId);
            RouterManager.navigate("/micro/short_video_rank",bundle);
        } else if (view.getId() == R.id.total_rank) {
            Bundle bundle = new Bundle();
            bundle.putInt("type",7);
            bundle.putString("id",actId);
            RouterManager.navigate("/micro/short_video_rank",bundle);
        } else if (view.getId() == R.id.refresh_btn) {
            page = 1;
            presenter.loadRank(2,actId,page+"");
        }
    }

    /**
     * Visibility changes and lazy loading do nothing here; loading starts in initData.
     */
    @Override
    public void onUserVisibleResume() {
    }

    @Override
    public void onUserInvisible() {
    }

    @Override
    public void lazyLoadData() {
    }
}
