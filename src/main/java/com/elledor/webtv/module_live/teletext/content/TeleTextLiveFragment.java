/*
 * Shows a scene's live text-and-media feed in a pull-to-refresh list that pages by the id of the
 * last loaded item. The fragment builds a TeleTextLivePresenter, which hands each request to
 * TeleTextLiveModel; results come back through the presenter to showList, showEmpty, showError or
 * showNoMoreData. Refresh and reload ask for content id "0" and replace the items, while load-more
 * sends lastId and appends. A layoutType of "0" attaches the plain adapter; any other value wraps
 * it with a blank footer, and later notifications must go to whichever adapter was attached.
 */
package com.elledor.webtv.module_live.teletext.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elledor.webtv.commonlib.entity.live.TeleTextLiveBean;
import com.elledor.webtv.commonlib.utils.view.ViewPageFragment;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.R2;
import com.elledor.webtv.module_live.common.TeleTextInterface;
import com.elledor.webtv.module_live.utils.ItemViewDelegete.MoreIconItemDelegete;
import com.elledor.webtv.module_live.utils.ItemViewDelegete.NanBuIconItemDelegete;
import com.elledor.webtv.module_live.utils.ItemViewDelegete.NanBuVideoItemDelegete;
import com.elledor.webtv.module_live.utils.ItemViewDelegete.RadioItemDelegete;
import com.elledor.webtv.module_live.utils.ItemViewDelegete.SingleIconItemDelegete;
import com.elledor.webtv.module_live.utils.ItemViewDelegete.VideoItemDelegete;
import com.elledor.webtv.module_live.utils.MediaListManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文直播Fragment
 */
public class TeleTextLiveFragment extends ViewPageFragment implements TeleTextLiveContract.TeleTextLiveView,
        TeleTextInterface.TeleTextLive {

    @BindView(R2.id.teletext_listview)
    public RecyclerView teletextRecycleView;
    @BindView(R2.id.live_refresh)
    public SmartRefreshLayout liveRefresh;
    @BindView(R2.id.live_layout)
    public LoadingLayout liveLayout;

    /**
     * Multi-type adapter over items; it is attached directly only when layoutType is "0",
     * otherwise it sits inside headerAdapter.
     */
    private MultiItemTypeAdapter adapter;
    /**
     * Set only when layoutType is not "0"; in the "0" layout it stays null, so every use is
     * guarded by the same layoutType test.
     */
    private HeaderAndFooterWrapper headerAdapter;
    private TeleTextLiveContract.TeleTextLivePresenter presenter;
    /**
     * Shared backing list: the adapter and every item delegate receive this same instance, so it
     * is changed in place and never reassigned.
     */
    private List<TeleTextLiveBean> items = new ArrayList<>();

    /**
     * Filled either by newInstance through the setters or, after the system recreates the
     * fragment, from the arguments in onCreate.
     */
    private String sceneId;
    private String layoutType;
    private boolean nanBuStyle;
    private static final String ARG_SCENE_ID = "sceneId";
    private static final String ARG_LAYOUT_TYPE = "layoutType";
    private static final String ARG_NANBU_STYLE = "nanBuStyle";

    /**
     * Id of the last item in the most recent page, sent as contentId on load-more; 0 asks for the
     * first page.
     */
    private int lastId = 0;

    /**
     * Called once per fragment instance from onCreateView, after ButterKnife has bound the views,
     * and ends by starting the first load.
     */
    private void initView() {
        // Nested scrolling is on only for the "0" layout, which is also the layout that gets no
        // footer.
        teletextRecycleView.setNestedScrollingEnabled("0".equals(layoutType));

        liveLayout.setStatus(LoadingLayout.Loading);
        // Created before any listener can fire, because refresh, load-more and reload all call
        // through it.
        presenter = new TeleTextLivePresenter(this);

        liveRefresh.setRefreshHeader(new MaterialHeader(getActivity()));
        liveRefresh.setRefreshFooter(new ClassicsFooter(getActivity()));
        liveRefresh.setIgnoredSwitch2(true);
        liveRefresh.setIgnoredSwitch1(true);
        liveRefresh.setIgnoredSwitch5(true);
        // Pull-to-refresh resets the cursor and asks for the first page; the false flag makes
        // showList replace items rather than append.
        liveRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                lastId = 0;
                presenter.requestData(sceneId, "0", false);
            }
        });
        liveRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Continues from the last loaded item: after a page ending with id 57, this sends
                // contentId "57".
                presenter.requestData(sceneId, "" + lastId, true);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        teletextRecycleView.setLayoutManager(layoutManager);
        teletextRecycleView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        adapter = new MultiItemTypeAdapter(getContext(), items);
        // The delegate set decides which row layouts are available. nanBuStyle swaps the default
        // picture and video rows for its own pair, and the radio row is added in both cases.
        if (nanBuStyle) {
            adapter.addItemViewDelegate(new NanBuIconItemDelegete(getContext(), items));
            adapter.addItemViewDelegate(new NanBuVideoItemDelegete(getContext(), items));
        } else {    // 默认
            adapter.addItemViewDelegate(new MoreIconItemDelegete(getContext(), items));
            adapter.addItemViewDelegate(new SingleIconItemDelegete(getContext(), items));
            adapter.addItemViewDelegate(new VideoItemDelegete(getContext(), items));
        }
        adapter.addItemViewDelegate(new RadioItemDelegete(getContext(), items));
        if ("0".equals(layoutType)) {
            teletextRecycleView.setAdapter(adapter);
        } else {
            // Layouts other than "0" get a 500-pixel white footer, which leaves blank space below
            // the last row.
            headerAdapter = new HeaderAndFooterWrapper<>(adapter);
            ImageView iv = new ImageView(getContext());
            iv.setBackgroundResource(R.color.white);
            iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500));
            headerAdapter.addFootView(iv);
            teletextRecycleView.setAdapter(headerAdapter);
        }

        // Tapping the error or empty state asks for the first page again without a pull gesture.
        liveLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.requestData(sceneId, "0", false);
            }
        });

        // Fires onRefresh above, which sends the first request.
        liveRefresh.autoRefresh();
    }

    public static TeleTextLiveFragment newInstance(String sceneId, String layoutType) {
        return newInstance(sceneId, layoutType, false);
    }

    /**
     * The values are set on the new instance and also stored in the arguments. This lets them
     * survive the system recreating the fragment, when the setters are not called.
     */
    public static TeleTextLiveFragment newInstance(String sceneId, String layoutType, boolean nanBuStyle) {
        TeleTextLiveFragment fragment = new TeleTextLiveFragment();
        fragment.setSceneId(sceneId);
        fragment.setLayoutType(layoutType);
        fragment.setNanBuStyle(nanBuStyle);
        Bundle args = new Bundle();
        args.putString(ARG_SCENE_ID, sceneId);
        args.putString(ARG_LAYOUT_TYPE, layoutType);
        args.putBoolean(ARG_NANBU_STYLE, nanBuStyle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showNoMoreData(String msg) {
        // Stops further load-more triggers; showToast then ends the pending load and shows the
        // message.
        liveRefresh.setNoMoreData(true);
        showToast(msg);
    }

    public void setNanBuStyle(boolean nanBuStyle) {
        this.nanBuStyle = nanBuStyle;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    /**
     * Jumps to the top, switches the list to stack from the end, then reloads from the first page.
     */
    @Override
    public void onLiveStarted() {
        RecyclerView.LayoutManager layoutManager = teletextRecycleView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
            linearLayoutManager.setStackFromEnd(true);
        }
        liveRefresh.autoRefresh();
    }

    /**
     * Ends any pending refresh and load-more before switching to the error state, so no spinner is
     * left running.
     */
    @Override
    public void showError(String msg) {
        liveRefresh.finishLoadMore();
        liveRefresh.finishRefresh();
        liveLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showEmpty(String msg) {
        liveRefresh.finishRefresh();
        liveRefresh.finishLoadMore();
        liveLayout.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void showToast(String msg) {
        liveRefresh.finishRefresh();
        liveRefresh.finishLoadMore();
        // Appending "" turns a null message into the text "null" instead of passing null on.
        Toasty.normal(getContext(), msg + "").show();
    }

    /**
     * A true isLoadMore appends the page to items, and false replaces them. Both paths first end
     * any pending refresh or load-more and show the list state.
     */
    @Override
    public void showList(List<TeleTextLiveBean> list, boolean isLoadMore) {
        liveRefresh.finishLoadMore();
        liveRefresh.finishRefresh();
        liveLayout.setStatus(LoadingLayout.Success);
        if (isLoadMore) {   // 上拉加载
            items.addAll(list);
        } else {    // 刷新
            items.clear();
            items.addAll(list);
        }
        // The cursor is read from the page just received, not from items, so a refresh resets it
        // to the first page's last id.
        lastId = list.get(list.size() - 1).getId();
        // Notifies whichever adapter initView attached, using the same layoutType test.
        if ("0".equals(layoutType)) {
            adapter.notifyDataSetChanged();
        } else {
            headerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // sceneId is null only when newInstance's setters did not run, as after system recreation;
        // the three values are then read back from the arguments.
        if (sceneId == null && getArguments() != null) {
            sceneId = getArguments().getString(ARG_SCENE_ID);
            layoutType = getArguments().getString(ARG_LAYOUT_TYPE);
            nanBuStyle = getArguments().getBoolean(ARG_NANBU_STYLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so initView runs only once, when the
        // views are first inflated.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.live_fragment_teletext_live, container, false);
            ButterKnife.bind(this, this.rootView);
            initView();
        }
        // The kept root view may still be attached to the previous container. Android refuses to
        // add a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) this.rootView.getParent();
        if (parent != null) {
            parent.removeView(this.rootView);
        }
        return this.rootView;
    }

    /**
     * When the page becomes hidden while the shared player is playing, playback stops and the
     * shared scoop button is reset to show the current item's audio duration.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            MediaListManager mediaListManager = MediaListManager.getInstance();
            if (mediaListManager.isPlaying()) {
                mediaListManager.stop();
                mediaListManager.getScoopButton().reset();
                mediaListManager.getScoopButton().setContent(mediaListManager.getLiveBean().getAudioDuration());
            }
        }
    }
}
