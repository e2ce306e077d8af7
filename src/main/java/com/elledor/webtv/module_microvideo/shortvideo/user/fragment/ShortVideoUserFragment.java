/*
 * Shows one user's short videos in a two-column grid with pull-to-refresh and load-more, backed by
 * ShortVideoUserPresenter and its model. The fragment owns the page counter. Each request sends
 * the current page, and each success advances it. A success for page 1 replaces the list, while a
 * later page appends to it. Refresh and retry reset the counter to 1. A first-page error shows a
 * status mask whose image is picked from the message text, but a later-page error only ends the
 * load-more spinner. Tapping a cell opens the play route with the whole list.
 */
package com.elledor.webtv.module_microvideo.shortvideo.user.fragment;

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
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.GridDividerItemDecoration;
import com.elledor.webtv.module_microvideo.R;
import com.elledor.webtv.module_microvideo.R2;
import com.elledor.webtv.module_microvideo.shortvideo.user.ShortVideoUserActivity;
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

public class ShortVideoUserFragment extends BaseFragment implements ShortVideoUserContract.ShortVideoUserView {
    // 绑定视图。
    @BindView(R2.id.loadMask)
    public LoadingLayout loadMask;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.recycleView)
    public RecyclerView recycleView;
    private CommonAdapter adapter;
    private List<ShortVideoBean> videos = new ArrayList<>();
    private ShortVideoUserPresenter presenter;
    /**
     * Next page to request; it starts at 1 and only showVideos advances it, so a failed load-more
     * asks for the same page next time.
     */
    private int page = 1; // 页面。
    private String userId;
    private String phone;
    /**
     * Passed to the model, where 4 selects a different list URL, and forwarded to the play route
     * on item click.
     */
    private int type; // 用户视频的类型。

    @Override
    public void initViews() {
        // The presenter must exist before initData's first load, and setupRecycleView must run
        // before bindListeners, which sets a listener on the adapter created there.
        presenter = new ShortVideoUserPresenter(this);
        setupRecycleView();
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.micro_fragment_short_video_user,null);
    }

    @Override
    public void initData() {
        bindListeners();
        // On a fresh instance page is still 1 here, so this is a first-page load whose result
        // replaces the list.
        presenter.loadVideos(phone,page+"",type);
    }

    @Override
    public void showError(String msg, boolean loadMore) {
        loadMask.setReloadButtonText("点击重试~");
        if (loadMore){
            refresh.finishLoadMore();
        }else{
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setErrorText(msg);
            // The image is chosen by the text. "暂无任何内容！", sent for error code 202 or an empty
            // list, contains 暂无 and gets the empty picture. "请求出错，请重新获取！" contains neither keyword
            // and gets the content-error picture.
            if (msg.contains("网络")){
                loadMask.setErrorImage(R.drawable.error_network);
            }else if (msg.contains("暂无")){
                loadMask.setErrorImage(R.drawable.empty_content);
            }else{
                loadMask.setErrorImage(R.drawable.error_content);
            }
        }
    }

    @Override
    public void showVideos(List<ShortVideoBean> videos, boolean refreshFromLoad) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // Example: page 1 loads and page becomes 2. A load-more then sends "2", and on success
        // page becomes 3. A refresh first sets page back to 1, so its success clears and refills
        // the list and leaves page at 2.
        page++;
        if (refreshFromLoad){
            refresh.finishLoadMore();
        }else{
            refresh.finishRefresh();
            this.videos.clear();
        }
        this.videos.addAll(videos);
        adapter.notifyDataSetChanged();
    }

    private void bindListeners(){
        refresh.setOnRefreshListener(this::reloadVideos);
        refresh.setOnLoadMoreListener(this::loadMoreVideos);
        loadMask.setOnReloadListener(this::retryLoad);
        // 监听滚动。
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Every scroll delta goes to the host activity, so this fragment must be hosted by
            // ShortVideoUserActivity or the cast throws ClassCastException.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                ((ShortVideoUserActivity) getActivity()).onBottomBarScroll(dy);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The cast holds because videos is never reassigned from the ArrayList created at
                // its declaration. The player gets the whole list, the tapped index, and the next
                // page number so it can keep paging.
                bundle.putSerializable("bean",(Serializable) videos);
                // The phone is sent under the key actId.
                bundle.putString("actId",phone);
                bundle.putInt("position",position);
                bundle.putInt("page",page);
                bundle.putInt("type",type);
                RouterManager.navigate("/micro/videoPlay", bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * 重试加载。
     */
    private void retryLoad(View view){
        // 重新加载。
        loadMask.setReloadButtonText("加载中...");
        // Retry restarts from page 1, so a success replaces the list instead of appending to it.
        page = 1;
        presenter.loadVideos(phone,page+"",type);
    }

    /**
     * 加载更多。
     */
    private void loadMoreVideos(RefreshLayout refreshLayout){
        // Because the last success already advanced page, this asks for the page after those
        // shown.
        presenter.loadVideos(phone,page+"",type);
    }

    /**
     * 重新加载。
     */
    private void reloadVideos(RefreshLayout refreshLayout){
        page = 1;
        presenter.loadVideos(phone,page+"",type);
    }

    /**
     * 设置Recycle View。
     */
    private void setupRecycleView(){
        // The mask leaves the loading state only through showVideos (Success) or a first-page
        // showError (Error).
        loadMask.setStatus(LoadingLayout.Loading);
        MaterialHeader mHeader = new MaterialHeader(getContext());

        refresh.setRefreshHeader(mHeader);
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);
        refresh.setNestedScrollingEnabled(true);
        recycleView.setLayoutManager(new GridLayoutManager(getContext(),2));
        recycleView.addItemDecoration(new GridDividerItemDecoration(4,getResources().getColor(R.color.micro_short_video_bg)));
        // The adapter wraps the same videos list, so showVideos edits it in place and then calls
        // notifyDataSetChanged.
        adapter = new CommonAdapter<ShortVideoBean>(getContext(),R.layout.micro_item_short_video_user,videos) {
            @Override
            public void convert(ViewHolder holder, ShortVideoBean bean, int position) {
                // 设置摘要。
                holder.setText(R.id.summary,bean.getTitle());
                // 设置热度值。
                holder.setText(R.id.hot_value,bean.getHitCount()+"");
                // 设置标签。
                holder.setText(R.id.tagName,bean.getTagName());
                ImageView img = holder.getView(R.id.cover);
                // The same default cover shows while the image loads and if it fails.
                Glide.with(getContext()).load(bean.getLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_large_default)
                                .error(R.drawable.cover_large_default)).into(img);
            }
        };
        recycleView.setAdapter(adapter);
    }

    /**
     * Values go in through setters rather than fragment arguments, so only onSaveInstanceState and
     * onCreate carry them across recreation.
     */
    public static ShortVideoUserFragment newInstance(String userId,String phone,int type){
        ShortVideoUserFragment fragment = new ShortVideoUserFragment();
        fragment.setPhone(phone);
        fragment.setType(type);
        fragment.setUserId(userId);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the saved values refill these fields. page is not saved, so it restarts
        // at 1.
        if (savedInstanceState != null) {
            userId = savedInstanceState.getString("userId");
            phone = savedInstanceState.getString("phone");
            type = savedInstanceState.getInt("type");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("userId", userId);
        outState.putString("phone", phone);
        outState.putInt("type", type);
    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onUserVisibleResume() {

    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
