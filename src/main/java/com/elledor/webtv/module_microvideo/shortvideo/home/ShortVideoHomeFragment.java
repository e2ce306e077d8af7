/*
 * Shows a two-column grid of short videos for one activity id, with pull-to-refresh, load-more and
 * a loading/error mask. initViews builds the presenter and the grid, then initData wires the
 * listeners, resolves the activity id and requests the current page. Results come back through
 * showVideos or showError, which stop the refresh or footer spinner and then either replace or
 * append the list. pageNo is shared state: it is reset to 1 on refresh or retry, raised after each
 * successful page, and handed to the player screen on item clicks.
 */
package com.elledor.webtv.module_microvideo.shortvideo.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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

public class ShortVideoHomeFragment extends BaseFragment implements ShortVideoHomeContract.ShortVideoHomeView {

    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    /**
     * Created in initViews and null until then, so every request path depends on initViews having
     * run.
     */
    private ShortVideoHomePresenter presenter;
    /**
     * Backing list shared with the adapter; it is only changed in place and followed by
     * notifyDataSetChanged, so the adapter always reads this same instance.
     */
    private List<ShortVideoBean> videoList = new ArrayList<>();
    private CommonAdapter adapter;
    private String actId;
    /**
     * Next page to request; it starts at 1, is reset to 1 on refresh or retry, and is raised only
     * in showVideos, so a failed load-more asks for the same page again.
     */
    private int pageNo = 1;

    private void initView() {
        // The mask stays in the Loading state until the first showVideos or showError changes it.
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);

        recycleView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recycleView.addItemDecoration(new GridDividerItemDecoration(4, getResources().getColor(R.color.micro_short_video_bg)));

        // Binds each item's title, nickname, score, tag name, cover and avatar into the item
        // layout.
        adapter = new CommonAdapter<ShortVideoBean>(getContext(), R.layout.micro_item_short_video_home, videoList) {
            @Override
            public void convert(ViewHolder viewHolder, ShortVideoBean shortVideoBean, int position) {

                viewHolder.setText(R.id.summary, shortVideoBean.getTitle());
                viewHolder.setText(R.id.user_nickname, shortVideoBean.getUserNickName());
                viewHolder.setText(R.id.hot_value, shortVideoBean.getScore() + "");
                viewHolder.setText(R.id.tagName, shortVideoBean.getTagName());

                ImageView cover = (ImageView) viewHolder.getView(R.id.cover);
                // Images load asynchronously, and the same default drawable serves as the
                // placeholder and as the fallback on failure, so a missing or broken URL still
                // shows a picture.
                Glide.with(getContext())
                        .load(shortVideoBean.getLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default))
                        .into(cover);

                RoundedImageView userAvatar = (RoundedImageView) viewHolder.getView(R.id.user_avatar);
                Glide.with(getContext())
                        .load(shortVideoBean.getUserLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default))
                        .into(userAvatar);
            }
        };
        recycleView.setAdapter(adapter);
    }

    /**
     * Pull-to-refresh restarts from page 1; the model flags page "1" as not load-more, so
     * showVideos then clears the list before adding the new items.
     */
    private void onRefresh(RefreshLayout refreshlayout) {
        pageNo = 1;
        presenter.loadVideos(actId, pageNo + "");
    }

    /**
     * Requests the current pageNo, which already points one past the last successful page; for
     * example, after pages 1 and 2 have loaded it is 3.
     */
    private void onLoadMore(RefreshLayout refreshlayout) {
        presenter.loadVideos(actId, pageNo + "");
    }

    /**
     * Retry from the error mask puts a busy label on the button and restarts from page 1;
     * showVideos or showError set the label back.
     */
    private void onRetryClick(View v) {
        loadMask.setReloadButtonText("加载中...");
        pageNo = 1;
        presenter.loadVideos(actId, pageNo + "");
    }

    /**
     * Stores the id both in the arguments and directly in the field; initData falls back to the
     * argument copy when the field is null, as it is on an instance the system recreates.
     */
    public static ShortVideoHomeFragment newInstance(String actId) {
        ShortVideoHomeFragment fragment = new ShortVideoHomeFragment();
        Bundle args = new Bundle();
        args.putString("actId", actId);
        fragment.setArguments(args);
        fragment.setActId(actId);
        return fragment;
    }

    private void initListener() {
        refresh.setOnRefreshListener(refreshlayout -> {
            onRefresh(refreshlayout);
        });
        refresh.setOnLoadMoreListener(refreshlayout -> {
            onLoadMore(refreshlayout);
        });
        loadMask.setOnReloadListener(v -> {
            onRetryClick(v);
        });
        // Forwards every vertical scroll delta to the host; the cast requires the fragment to be
        // hosted by ShortVideoActivity, and any other host throws ClassCastException.
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                ((ShortVideoActivity) getActivity()).onChildScroll(dy);
            }
        });

        // Opens the player route with the whole loaded list, the clicked index, the activity id,
        // the next page number and a type of 3.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // videoList is an ArrayList, which implements Serializable, so this cast succeeds.
                bundle.putSerializable("bean", (Serializable) videoList);
                bundle.putInt("position", position);
                bundle.putString("actId", actId);
                bundle.putInt("page", pageNo);
                bundle.putInt("type", 3);
                RouterManager.navigate("/micro/videoPlay", bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onUserVisibleResume() {

    }

    @Override
    public void initViews() {
        // The presenter must exist before initData runs, because initData sends the first request
        // through it.
        presenter = new ShortVideoHomePresenter(this);
        initView();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.micro_fragment_short_video_home, null);
        return rootView;
    }

    @Override
    public void initData() {
        // The item click listener is set on the adapter that initView creates, so initViews must
        // have run before this.
        initListener();
        // Prefers the id set by newInstance and falls back to the arguments only when the field is
        // still null.
        if (actId == null && getArguments() != null) {
            actId = getArguments().getString("actId");
        }
        presenter.loadVideos(actId, pageNo + "");
    }

    @Override
    public void showVideos(List<ShortVideoBean> beanList, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);

        // Raised after a refresh as well as after a load-more: a refresh of page 1 leaves it at 2,
        // the page the next load-more asks for.
        pageNo++;

        // A refresh replaces the list and a load-more appends to it; the clear runs before addAll,
        // so a refresh never mixes old and new items.
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            videoList.clear();
        }
        videoList.addAll(beanList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");

        // A failed load-more only stops the footer spinner and keeps the shown items and pageNo,
        // so the next load-more retries the same page; a failed refresh switches the mask to its
        // error state.
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();

            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setErrorText(msg);
            // Picks the image by message text: a message containing 网络 gets the network image, one
            // containing 暂无 (which the model sends for an empty result or code 202) gets the empty
            // image, and any other text gets the generic error image.
            if (msg.contains("网络"))
                loadMask.setErrorImage(R.drawable.error_network);
            else if (msg.contains("暂无"))
                loadMask.setErrorImage(R.drawable.empty_content);
            else
                loadMask.setErrorImage(R.drawable.error_content);
        }
    }

    public void setActId(String actId) {
        this.actId = actId;
    }
}
