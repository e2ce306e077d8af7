/*
 * Shows one tag's paged list of live items in a pull-to-refresh list and opens a detail route when
 * an item is tapped. initViews builds the adapter and sends the first request through the
 * presenter, which passes it to the model. The model calls back showData or showLoadError, and
 * these replace or extend the shared items list. lastId is the paging cursor: "0" asks for the
 * first page, and after each successful page it holds the last item's id so load-more continues
 * from there.
 */
package com.elledor.webtv.module_live.teletext.nanbu.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.live.NanBuLiveTagBean;
import com.elledor.webtv.commonlib.entity.live.TeleTextBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.R2;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class NanBuLiveFragment extends BaseFragment implements NanBuLiveContract.NanBuLiveView {

    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    /**
     * Created in initViews. The listeners registered in initData use both this and adapter.
     */
    private NanBuLivePresenter presenter;
    private String tag;
    private CommonAdapter<TeleTextBean> adapter;
    /**
     * The paging cursor, sent as the request's sceneId. The value "0" marks a first-page load,
     * which the model reports with loadMore false.
     */
    private String lastId = "0";
    /**
     * The backing list shared with the adapter. It is changed in place and never replaced, so the
     * adapter always sees the current contents.
     */
    private List<TeleTextBean> items = new ArrayList<>();

    public static NanBuLiveFragment newInstance(String tag) {
        NanBuLiveFragment liveFragment = new NanBuLiveFragment();
        // The tag is also kept in arguments, so a fragment recreated by the system gets it back.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        liveFragment.setArguments(args);
        // Calls this class's own setter, which fills the tag field directly for the instance
        // created here.
        liveFragment.setTag(tag);
        return liveFragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent, so the container is not used to resolve the root's layout
        // params.
        return inflater.inflate(R.layout.live_fragment_nanbu_live_child, null);
    }

    @Override
    public void initViews() {
        // Starts in the loading state; showData or showLoadError later switches it to Success or
        // Error.
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new NanBuLivePresenter(this);
        //设置下拉刷新样式
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonAdapter<TeleTextBean>(getContext(), R.layout.live_item_nanbu_live, items) {
            @Override
            public void convert(ViewHolder holder, TeleTextBean data, int position) {
                // The tag row is shown only when the item has at least one tag; a null or empty
                // tag list hides it. A new TagAdapter is set on every bind because rows are
                // recycled across items.
                if (data.getTagList() != null && data.getTagList().size() > 0) {
                    holder.setVisible(R.id.tag_layout, true);
                    TagFlowLayout tagLayout = (TagFlowLayout) holder.getView(R.id.tag_layout);
                    tagLayout.setAdapter(new TagAdapter<NanBuLiveTagBean>(data.getTagList()) {

                        @SuppressLint("SetTextI18n")
                        @Override
                        public View getView(FlowLayout parent, int position, NanBuLiveTagBean tagBean) {
                            // attachToRoot is false so that inflate returns the TextView itself;
                            // with true it would return the parent and the cast would fail.
                            TextView tagView = (TextView) LayoutInflater.from(NanBuLiveFragment.this.getContext()).inflate(R.layout.live_item_nanbu_tag, tagLayout, false);
                            tagView.setText(tagBean.getTypeName());
                            return tagView;
                        }

                    });
                } else {
                    holder.setVisible(R.id.tag_layout, false);
                }
                // A missing or empty hit count shows "0" instead of being formatted.
                if (StringUtils.isNotEmpty(data.getHits())) {
                    holder.setText(R.id.scan_num, StringUtils.formatCount(data.getHits()));
                } else {
                    holder.setText(R.id.scan_num, "0");
                }

                RoundedImageView cover = (RoundedImageView) holder.getView(R.id.cover);
                // The default cover is shown both while loading and when loading fails. Glide is
                // bound to this fragment, so the request follows the fragment's lifecycle.
                Glide.with(NanBuLiveFragment.this).load(data.getCoverPic()).apply(new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default)).into(cover);

                holder.setText(R.id.title, data.getTitle());
                // The icon is made visible again before the switch, because a recycled row may
                // have been hidden for an unknown status. The values "3", "2", "6" and "7" each
                // pick one drawable, and any other value hides the icon. getStatus must not return
                // null, since switching on a null string throws.
                holder.setVisible(R.id.status, true);
                switch (data.getStatus()) {
                    case "3":
                        holder.setImageResource(R.id.status, R.drawable.live_nanbu_tag_end);
                        break;
                    case "2":
                        holder.setImageResource(R.id.status, R.drawable.live_nanbu_tag_live);
                        break;
                    case "6":
                        holder.setImageResource(R.id.status, R.drawable.live_nanbu_tag_forcast);
                        break;
                    case "7":
                        holder.setImageResource(R.id.status, R.drawable.live_nanbu_tag_review);
                        break;
                    default:
                        holder.setVisible(R.id.status, false);
                }
            }
        };
        recycleView.setAdapter(adapter);
        // Reads the argument only while the field is still null, and this must happen before the
        // request below uses tag.
        if (tag == null && getArguments() != null) {
            tag = getArguments().getString("tag");
        }
        // The first request uses lastId "0", so its result comes back with loadMore false and
        // fills the list from empty.
        presenter.requestTeleTexts(tag, lastId);
    }

    @Override
    public void initData() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload starts over from the first page by resetting the cursor.
                loadMask.setReloadButtonText("加载中...");
                lastId = "0";
                presenter.requestTeleTexts(tag, lastId);
            }
        });
        //刷新接口
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting the cursor makes the model report loadMore false, so showData clears
                // items before adding the new page.
                lastId = "0";
                presenter.requestTeleTexts(tag, lastId);
            }
        });
        //加载更多接口
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Keeps the cursor as it is. For example, after a page whose last item id is 57,
                // this sends sceneId 57, the model reports loadMore true, and showData appends the
                // new items.
                presenter.requestTeleTexts(tag, lastId);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The tapped item's id is turned into a string and passed under "id" to the
                // /live/nanbuDetail route.
                bundle.putString("id", items.get(position).getId() + "");
                RouterManager.navigate("/live/nanbuDetail", bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onUserVisibleResume() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void lazyLoadData() {

    }

    /**
     * Stores the tag used by every request. newInstance calls this, and initViews reads the
     * arguments only if the field is still null.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public void showLoadError(String msg, boolean loadMore) {
        // A failed load-more keeps the current list and only shows a toast. A failed first page or
        // refresh switches the mask to its error state instead. In both branches a lost network
        // connection takes priority, then any message containing 暂无, then the message as given.
        if (loadMore) {
            refresh.finishLoadMore();
            if (!NetUtil.isNetworkConnected(getContext())) {
                showShortToast("网络异常，请检查您的网络！");
            } else if (msg.contains("暂无")) {
                showShortToast("暂无更多直播！");
            } else {
                showShortToast(msg);
            }
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            if (!NetUtil.isNetworkConnected(getContext())) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (msg.contains("暂无")) {
                // The model sends a 暂无 message both for code 202 errors and for empty results, so
                // both show the empty-content image rather than the error image.
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(msg);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(msg);
            }
        }
    }

    @Override
    public void showData(List<TeleTextBean> list, boolean loadMore) {
        // Any success leaves the loading or error state and restores the retry text that onReload
        // replaced.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        if (loadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            // A first-page result replaces the list, while a load-more result is appended to it.
            items.clear();
        }
        // list must be non-empty, and it is, because the model routes null or empty results to
        // showLoadError. The cursor becomes the last id of this page, ready for the next
        // load-more.
        lastId = list.get(list.size() - 1).getId() + "";
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
