/*
 * Shows an activity's players in a two-column staggered grid under header totals for votes,
 * players and page views, and loads more on scroll through the presenter. With isHideTop the
 * header is hidden and batches are fetched after the last player id seen. Otherwise numbered pages
 * are fetched with a sort key that the sort controls flip. players is the very list the adapter
 * shows, and cachedPlayers mirrors the loaded list so a search can replace the grid and later
 * restore it. initViews must run before lazyLoadData, since initList uses the arguments and
 * presenter it sets.
 */
package com.elledor.module_activities.act.player.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.elledor.module_activities.R;
import com.elledor.module_activities.R2;
import com.elledor.module_activities.act.player.detail.PlayerDetailActivity;
import com.elledor.module_activities.utils.event.PlayerMessageEvent;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.commonlib.entity.act.PlayerVOBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <b>功能描述：</b> 选手列表fragment<br>
 */

public class PlayerListFragment extends BaseFragment implements PlayerListContract.PlayerListView {
    /**
     * Sort keys sent in page mode; toggleSort alternates between them, while cursor mode always
     * sends ORDER_DESC.
     */
    private static final String ORDER_ASC = "1";
    private static final String ORDER_DESC = "2";

    @BindView(R2.id.mPlayerListLoading)
    public LoadingLayout mPlayerListLoading;
    @BindView(R2.id.votenum)
    public TextView votenum;
    @BindView(R2.id.participant)
    public TextView participant;
    @BindView(R2.id.amountnum)
    public TextView amountnum;
    @BindView(R2.id.sorttext)
    public TextView sorttext;
    @BindView(R2.id.sortimg)
    public ImageView sortimg;
    @BindView(R2.id.mPlayerListRefresh)
    public SmartRefreshLayout mPlayerListRefresh;
    @BindView(R2.id.mPlayerListRecyle)
    public RecyclerView mPlayerListRecyle;
    @BindView(R2.id.edit_search)
    public EditText edit_search;
    @BindView(R2.id.search_clear)
    public ImageView search_clear;
    @BindView(R2.id.topLayout)
    public RelativeLayout topLayout;
    private int actId;
    private long pageViews;
    private int voteCount;
    private int playerCount;
    private int voteStatus;
    private int actStatus;
    /**
     * Cursor for isHideTop mode; "0" marks the first batch, so the next showPlayers replaces the
     * list instead of appending.
     */
    private String lastPlayerId;
    private String sortKey = ORDER_ASC;
    /**
     * Next page to request in page mode; showPlayers increments it after every response, and
     * reload and toggleSort reset it to 1.
     */
    private int page = 1;
    private PlayerListPresenter presenter;
    private PlayerCommonAdapter adapter;
    /**
     * Keeps a second tap from opening the detail screen twice; only set back when request 888
     * returns result code 555.
     */
    private boolean canVote = true;
    /**
     * This same list instance is handed to the adapter, so changing it and then notifying the
     * adapter updates the grid.
     */
    private List<PlayerVOBean> players = new ArrayList<>();
    private boolean hideTop;
    /**
     * Copy of the loaded, non-search list, restored into players when search mode ends.
     */
    private List<PlayerVOBean> cachedPlayers = new ArrayList<>();
    /**
     * True from a search request until exitSearchMode; decides whether a vote also updates
     * cachedPlayers.
     */
    private boolean searching = false;


    /**
     * The Long and Integer arguments are unboxed into the bundle, so passing null throws
     * NullPointerException; the keys must match those read in initViews.
     */
    public static PlayerListFragment newInstance(int actId, Long pageViews,
                                                 Integer playerCount, Integer voteCount,
                                                 Integer voteStatus, Integer actStatus) {
        PlayerListFragment playerListFragment = new PlayerListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("actId", actId);
        bundle.putLong("pageViews", pageViews);
        bundle.putInt("sumPlayer", playerCount);
        bundle.putInt("sumVote", voteCount);
        bundle.putInt("voteStatus", voteStatus);
        bundle.putInt("actStatus", actStatus);
        playerListFragment.setArguments(bundle);
        return playerListFragment;
    }

    /**
     * Same as newInstance plus isHideTop, which selects cursor paging and hides the header.
     */
    public static PlayerListFragment newInstanceHideTop(int actId, Long pageViews,
                                                        Integer playerCount, Integer voteCount,
                                                        Integer voteStatus, Integer actStatus,
                                                        boolean isHideTop) {
        PlayerListFragment playerListFragment = new PlayerListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("actId", actId);
        bundle.putLong("pageViews", pageViews);
        bundle.putInt("sumPlayer", playerCount);
        bundle.putInt("sumVote", voteCount);
        bundle.putInt("voteStatus", voteStatus);
        bundle.putInt("actStatus", actStatus);
        bundle.putBoolean("isHideTop", isHideTop);
        playerListFragment.setArguments(bundle);
        return playerListFragment;
    }

    private void initList() {
        votenum.setText(String.valueOf(voteCount));
        participant.setText(String.valueOf(playerCount));
        amountnum.setText(String.valueOf(pageViews));
        // Reset so the first showPlayers in cursor mode replaces rather than appends.
        lastPlayerId = "0";
        if (hideTop) {
            topLayout.setVisibility(View.GONE);
            presenter.loadPlayersAfterId("" + actId, lastPlayerId, ORDER_DESC);
        } else {
            topLayout.setVisibility(View.VISIBLE);
            presenter.loadPlayersByPage("" + actId, "" + page, sortKey);
        }
        mPlayerListLoading.setStatus(LoadingLayout.Loading);
        mPlayerListRefresh.setEnableLoadMore(true);
        mPlayerListRefresh.setEnableRefresh(false);
        mPlayerListRefresh.setIgnoredSwitch1(true);
        mPlayerListRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Uses the page or cursor already advanced by showPlayers, so each load-more fetches the
        // next batch.
        mPlayerListRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (hideTop) {
                    presenter.loadPlayersAfterId("" + actId, lastPlayerId, ORDER_DESC);
                } else {
                    presenter.loadPlayersByPage("" + actId, "" + page, sortKey);
                }
            }
        });

        // Two columns, matching the half-width items the adapter computes.
        mPlayerListRecyle.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new PlayerCommonAdapter(getActivity(), R.layout.act_item_act_player, players, actId, presenter, voteStatus, actStatus);
        mPlayerListRecyle.setAdapter(adapter);

        mPlayerListLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPlayerListLoading.setStatus(LoadingLayout.Loading);
                // Both positions are reset so the reloaded result replaces the list.
                page = 1;
                lastPlayerId = "0";
                if (hideTop) {
                    presenter.loadPlayersAfterId("" + actId, lastPlayerId, ORDER_DESC);
                } else {
                    presenter.loadPlayersByPage("" + actId, "" + page, sortKey);
                }
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                if (canVote) {
                    canVote = false;
                    PlayerVOBean item = adapter.getDatas().get(i);
                    int playerId = item.getPlayer().getId();
                    Bundle bundle = new Bundle();
                    bundle.putInt("playerId", playerId);
                    bundle.putInt("actId", actId);
                    bundle.putInt("voteStatus", voteStatus);
                    bundle.putInt("actStatus", actStatus);
                    bundle.putInt("width", item.getApplyCoverWidth());
                    bundle.putInt("height", item.getApplyCoverHeight());
                    bundle.putString("applyImage", "" + item.getPlayer().getApplyUrl());
                    Intent intent = new Intent(getActivity(), PlayerDetailActivity.class);
                    // The avatar view is the shared element of the transition, under the name
                    // applyImg.
                    ActivityOptionsCompat activityOptionsCompat =
                            ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view.findViewById(R.id.player_avatar), "applyImg");
                    intent.putExtras(bundle);
                    // Request code 888 is matched in onActivityResult to lift canVote.
                    startActivityForResult(intent, 888, activityOptionsCompat.toBundle());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });

        edit_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // With ADJUST_NOTHING the window is neither resized nor panned when the
                    // keyboard opens.
                    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                }
            }
        });
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field, by typing or through search_clear, leaves search mode; any
                // text shows the clear icon.
                if (TextUtils.isEmpty(edit_search.getText().toString())) {
                    exitSearchMode();
                } else {
                    search_clear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Always restores the sort controls, but swaps the cached list back only if a search was
     * active, so a second call only repeats the visibility changes. Example: tapping search_clear
     * empties the text, afterTextChanged calls this and clears searching, then onclick calls it
     * again.
     */
    private void exitSearchMode() {
        search_clear.setVisibility(View.GONE);
        sorttext.setVisibility(View.VISIBLE);
        sortimg.setVisibility(View.VISIBLE);
        if (searching) {
            searching = false;
            mPlayerListRefresh.setEnableLoadMore(true);
            // With no loaded players to restore, the empty state is shown.
            if (cachedPlayers.isEmpty()) {
                showEmpty();
            } else {
                players.clear();
                players.addAll(cachedPlayers);
                adapter.notifyDataSetChanged();
                mPlayerListLoading.setStatus(LoadingLayout.Success);
            }
        }
    }

    /**
     * Flips the sort key and icon, then refetches from page 1 so showPlayers replaces the list.
     */
    private void toggleSort() {
        mPlayerListLoading.setStatus(LoadingLayout.Loading);
        if (sortKey.equals(ORDER_ASC)) {
            sortKey = ORDER_DESC;
            sortimg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.active_activeplayer_sorting_icon_min));
        } else {
            sortimg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.active_activeplayer_sorting_icon_max));
            sortKey = ORDER_ASC;
        }
        page = 1;
        presenter.loadPlayersByPage("" + actId, "" + page, sortKey);
    }

    @Override
    public void initViews() {
        EventBus.getDefault().register(this);
        actId = getArguments().getInt("actId");
        voteCount = getArguments().getInt("sumVote");
        playerCount = getArguments().getInt("sumPlayer");
        voteStatus = getArguments().getInt("voteStatus");
        actStatus = getArguments().getInt("actStatus");
        pageViews = getArguments().getLong("pageViews");
        // Absent when built by newInstance, so page mode is the default.
        hideTop = getArguments().getBoolean("isHideTop", false);
        presenter = new PlayerListPresenter(this);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.act_fragment_player_list, container, false);
    }

    @Override
    public void initData() {

    }

    public void initListener() {

    }

    /**
     * Merges a batch from the presenter into both players and cachedPlayers.
     */
    @Override
    public void showPlayers(List<PlayerVOBean> playerList) {
        mPlayerListRefresh.finishLoadMore();
        mPlayerListLoading.setStatus(LoadingLayout.Success);

        if (hideTop) {
            // In cursor mode a null or empty batch leaves the list and cursor unchanged.
            if (playerList != null && playerList.size() > 0) {

                if (lastPlayerId.equals("0")) {
                    cachedPlayers.clear();
                    cachedPlayers.addAll(playerList);
                    players.clear();
                    players.addAll(playerList);
                } else {
                    cachedPlayers.addAll(playerList);
                    players.addAll(playerList);
                }
                // Advances the cursor to the last player's id: a batch ending with id 57 makes the
                // next request ask for players after "57".
                lastPlayerId = "" + playerList.get(playerList.size() - 1).getPlayer().getId();
            }
        } else {
            if (page == 1) {
                cachedPlayers.clear();
                cachedPlayers.addAll(playerList);
                players.clear();
                players.addAll(playerList);
            } else {
                cachedPlayers.addAll(playerList);
                players.addAll(playerList);
            }
            // Advanced even for an empty batch. Example: the first response on page 1 replaces the
            // list and sets page to 2, so load-more asks for page 2.
            page++;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onUserVisibleResume() {

    }

    @Override
    public void onVoteSuccess() {
        ActionLogUtils.getInstance().logAction("activityVote");
        // The adapter's selected id names the voted player; the posted updateAct event carries it
        // to other subscribers.
        incrementVote(adapter.getSelectedId());
        // Lets the adapter accept the next vote click.
        adapter.resetCanVote();
        Toasty.normal(getActivity(), "投票成功").show();
        EventBus.getDefault().post(new PlayerMessageEvent("updateAct", adapter.getSelectedId()));
    }

    @Override
    public void onVoteFailure(String message) {
        Toasty.normal(getActivity(), message).show();
        adapter.resetCanVote();
    }

    @Override
    public void lazyLoadData() {
        initList();
    }

    @Override
    public void showEmpty() {
        mPlayerListLoading.setErrorText("暂无内容");
        mPlayerListLoading.setReloadButtonText("点击重试");
        mPlayerListLoading.setErrorImage(R.drawable.error_content);
        mPlayerListLoading.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showError(String error) {
        mPlayerListLoading.setEmptyText(error);
        mPlayerListLoading.setEmptyImage(R.drawable.error_content);
        mPlayerListLoading.setStatus(LoadingLayout.Empty);
        mPlayerListRefresh.setEnableLoadMore(false);
    }

    @Override
    public void showNoData() {
        // Keeps the current list, ends the load-more footer and shows a toast.
        mPlayerListLoading.setStatus(LoadingLayout.Success);
        mPlayerListRefresh.finishLoadMore();
        Toasty.normal(getContext(), getString(R.string.no_data)).show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 888 && resultCode == 555) {
            canVote = true;
        }
    }

    @Override
    public void onError(String message) {
        mPlayerListRefresh.finishLoadMore();
        mPlayerListLoading.setErrorText(message);
        mPlayerListLoading.setReloadButtonText("点击重试");
        mPlayerListLoading.setErrorImage(R.drawable.error_content);
        mPlayerListLoading.setStatus(LoadingLayout.Error);

    }

    /**
     * Adds one to the first entry with this id in the visible list and redraws that item; the
     * header total rises by one even if no entry matches.
     */
    private void incrementVote(Integer playerId) {
        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).getPlayer().getId().equals(playerId)) {
                players.get(i).setVoteNumber(players.get(i).getVoteNumber() + 1);
                adapter.notifyItemChanged(i);
                break;
            }
        }

        // Outside search both lists hold the same bean objects, since showPlayers and
        // exitSearchMode add the same references, so one update covers both. During search the
        // cached entry is updated as well so the restored list shows the new count.
        if (searching) {
            for (int j = 0; j < cachedPlayers.size(); j++) {
                if (cachedPlayers.get(j).getPlayer().getId().equals(playerId)) {
                    cachedPlayers.get(j).setVoteNumber(cachedPlayers.get(j).getVoteNumber() + 1);
                    break;
                }
            }
        }
        voteCount++;
        votenum.setText(String.valueOf(voteCount));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(PlayerMessageEvent event) {
        // Events named updatePlayerList carry the voted player's id as their code; they are
        // handled on the main thread because the handler touches views.
        if ("updatePlayerList".equals(event.getMessage())) {
            incrementVote(event.getCode());
        }
    }


    @OnClick({R2.id.sortimg, R2.id.sorttext, R2.id.search_clear, R2.id.search})
    public void onclick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.search) {
            String keywords = edit_search.getText().toString();
            // Empty keywords are ignored; otherwise the sort controls hide while results are
            // shown.
            if (!TextUtils.isEmpty(keywords)) {
                mPlayerListLoading.setStatus(LoadingLayout.Loading);
                presenter.searchPlayers("" + actId, keywords);
                sorttext.setVisibility(View.GONE);
                sortimg.setVisibility(View.GONE);
                searching = true;
            }
        } else if (viewId == R.id.search_clear) {
            edit_search.setText("");
            exitSearchMode();
        } else if (viewId == R.id.sortimg) {
            toggleSort();
        } else if (viewId == R.id.sorttext) {
            toggleSort();
        }
    }

    @Override
    public void showSearchResults(List<PlayerVOBean> searchResults) {
        // Replaces only players, leaving cachedPlayers for exitSearchMode, and turns load-more off
        // so paging cannot append to the results.
        mPlayerListRefresh.finishLoadMore();
        mPlayerListLoading.setStatus(LoadingLayout.Success);
        players.clear();
        players.addAll(searchResults);
        adapter.notifyDataSetChanged();
        mPlayerListRefresh.setEnableLoadMore(false);
    }


}
