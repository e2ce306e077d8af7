/*
 * Shows the themes of one activity id as a vertical list with pull-to-refresh and a loading mask.
 * initViews creates the presenter and builds the adapter over the themes list, and initData then
 * attaches listeners and starts the first load. Results come back through showThemes or showError,
 * and both call refresh.finishRefresh() first. Tapping an item opens the theme detail route with the theme id
 * and actId, and scroll distances are passed up to the host activity.
 */
package com.elledor.webtv.module_microvideo.shortvideo.theme;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoThemeBean;
import com.elledor.webtv.commonlib.utils.ResizableImageView;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_microvideo.R;
import com.elledor.webtv.module_microvideo.R2;
import com.elledor.webtv.module_microvideo.shortvideo.ShortVideoActivity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoThemeFragment extends BaseFragment implements ShortVideoThemeContract.ShortVideoThemeView {
    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    private ShortVideoThemePresenter presenter;
    private CommonAdapter adapter;
    /**
     * Backing list handed to the adapter; showThemes refills it in place, so the adapter keeps
     * seeing the same list object.
     */
    private List<ShortVideoThemeBean> themes = new ArrayList<>();
    /**
     * Set only through newInstance or setActId, and sent unchanged with every load and item click.
     */
    private String actId;

    public static ShortVideoThemeFragment newInstance(String actId) {
        ShortVideoThemeFragment fragment = new ShortVideoThemeFragment();
        Bundle args = new Bundle();
        args.putString("actId", actId);
        fragment.setArguments(args);
        fragment.setActId(actId);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.micro_fragment_short_video_theme, null);
    }

    @Override
    public void initViews() {
        presenter = new ShortVideoThemePresenter(this);
        setupViews();
    }

    private void setupViews() {
        loadMask.setStatus(LoadingLayout.Loading);

        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setEnableLoadMore(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        adapter = new CommonAdapter<ShortVideoThemeBean>(getContext(), R.layout.micro_item_short_video_theme, themes) {
            @Override
            public void convert(ViewHolder holder, ShortVideoThemeBean shortVideoThemeBean, int i) {
                ResizableImageView imageView = (ResizableImageView) holder.getView(R.id.cover);
                Glide.with(getContext()).load(shortVideoThemeBean.getLogo()).apply(new RequestOptions()
                        .placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default))
                        .into(imageView);
                // The title is wrapped in hashes, so a name Spring becomes #Spring#.
                holder.setText(R.id.title, "#" + shortVideoThemeBean.getName() + "#");
                holder.setText(R.id.summary, shortVideoThemeBean.getInformation());
            }
        };
        recycleView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The listeners use the adapter built in setupViews, so they need initViews to have run
        // first.
        setListeners();
        if (actId == null && getArguments() != null) {
            actId = getArguments().getString("actId");
        }
        presenter.loadThemes(actId);
    }

    private void setListeners() {
        loadMask.setOnReloadListener(this::onRetryClicked);
        refresh.setOnRefreshListener(this::onRefreshRequested);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                Bundle bundle = new Bundle();
                // Position i indexes themes directly, which matches the adapter rows because both
                // refer to the same list; the numeric id is turned into a string by concatenation.
                bundle.putString("id", "" + themes.get(i).getId());
                bundle.putString("actId", actId);
                RouterManager.navigate("/micro/themeDetail", bundle);
            }
        });

        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Every scroll reports the vertical delta dy to the host. The cast means the fragment
            // must be hosted by ShortVideoActivity, otherwise scrolling throws ClassCastException.
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                ((ShortVideoActivity)getActivity()).onListScrolled(dy);
            }
        });
    }

    @Override
    public void showError(String msg) {
        refresh.finishRefresh();
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
        // Picks the mask image from the message text. The model's empty message contains 暂无 and
        // gets empty_content, while its request-failure message contains neither word and gets
        // error_content. Only a message mentioning 网络 gets error_network.
        if (msg.contains("网络")){
            loadMask.setErrorImage(R.drawable.error_network);
        } else if (msg.contains("暂无")){
            loadMask.setErrorImage(R.drawable.empty_content);
        }else {
            loadMask.setErrorImage(R.drawable.error_content);
        }
    }

    @Override
    public void showThemes(List<ShortVideoThemeBean> list) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // Clearing before adding replaces the old rows, so a pull-to-refresh never duplicates
        // themes.
        themes.clear();
        themes.addAll(list);
        adapter.notifyDataSetChanged();
    }

    private void onRetryClicked(View view) {
        // The retry path only reloads; the mask changes again when showThemes or showError
        // answers.
        loadMask.setReloadButtonText("加载中...");
        presenter.loadThemes(actId);
    }

    private void onRefreshRequested(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads the same actId; both result callbacks call refresh.finishRefresh() before
        // updating the list or the mask.
        presenter.loadThemes(actId);
    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onUserVisibleResume() {

    }

    @Override
    public void lazyLoadData() {

    }

    public void setActId(String actId) {
        this.actId = actId;
    }
}
