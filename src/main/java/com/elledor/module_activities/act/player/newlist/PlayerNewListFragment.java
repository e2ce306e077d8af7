/*
 * Shows the players of one activity in a two-column staggered grid, under a header with vote,
 * participant and view totals, and lets the user mark players, search, sort and page through
 * results. initViews must run before lazyLoadData, because it reads the arguments and creates the
 * presenter that setUpViews uses. setUpViews registers on the event bus, builds the adapter over
 * dataList and sends the first request in one of two modes. With the top hidden it pages by last
 * player id; otherwise it pages by page number and sort type. The presenter answers through
 * showPlayers, showSearchResults, showNoData, onError and showError, which fill dataList and drive
 * the loading view. Selection lives in each bean's isSelected flag, and a bus event turns the
 * marked beans into a vote popup.
 */
package com.elledor.module_activities.act.player.newlist;

import android.content.Intent;
import android.graphics.Typeface;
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

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.tools.ScreenUtils;
import com.elledor.module_activities.R;
import com.elledor.module_activities.R2;
import com.elledor.module_activities.act.player.detail.PlayerDetailActivity;
import com.elledor.module_activities.act.player.list.PlayerListContract;
import com.elledor.module_activities.act.player.list.PlayerListPresenter;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.dialog.OtherDialog;
import com.elledor.webtv.commonlib.entity.act.PlayerVOBean;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the presenter's view; every callback below mutates the shared dataList and then
 * notifies the adapter.
 */
public class PlayerNewListFragment extends BaseFragment implements PlayerListContract.PlayerListView {
    @BindView(R2.id.player_list_recyle)
    public RecyclerView mPlayerListRecyle;
    @BindView(R2.id.player_list_refresh)
    public SmartRefreshLayout mPlayerListRefresh;
    @BindView(R2.id.player_list_loading)
    public LoadingLayout mPlayerListLoading;
    @BindView(R2.id.participant)
    public TextView participant;
    /**
     * 投票数
     **/
    @BindView(R2.id.votenum)
    public TextView votenum;
    @BindView(R2.id.amountnum)
    public TextView amountnum;
    /**
     * Created in setUpViews, so it is null until lazyLoadData has run; every callback that
     * notifies it assumes that order.
     */
    private CommonAdapter<PlayerVOBean> adapter;


    /**
     * Sent to the presenter as a string, built by concatenating with "".
     */
    private int actId;
    private int voteNum;
    /**
     * Derived in setUpViews as voteNum / perMinVote with integer division; for example, 10 / 3
     * gives 3 players at most.
     */
    private int maxSelectCount;
    private int perMinVote;
    private int sumPlayer;
    private long pageViews;
    private static final String SORT_DESC_KEY = "2";
    private static final String SORT_ASC_KEY = "1";
    /**
     * Minimum number of marked players showVoteDialog requires before it opens the popup.
     */
    private int perReceiver;

    /**
     * The argument keys written here must match the ones read in initViews. pageViews to
     * perReceiver are boxed, so passing a null unboxes and throws before the Bundle is built.
     */
    public static PlayerNewListFragment newInstance(int actId, Long pageViews, Integer sumPlayer, Integer sumVote,
                                                    Integer voteNum, Integer perMinVote, Integer perReceiver) {

        PlayerNewListFragment fragment = new PlayerNewListFragment();
        Bundle args = new Bundle();
        args.putInt("actId", actId);
        args.putLong("pageViews", pageViews);
        args.putInt("sumPlayer", sumPlayer);
        args.putInt("sumVote", sumVote);
        args.putInt("voteNum", voteNum);
        args.putInt("perMinVote", perMinVote);
        args.putInt("perReceiver", perReceiver);
        fragment.setArguments(args);
        return fragment;
    }

/**---------------隐藏top----------------------*/
private boolean isHideTop;
    /**
     * Same arguments as newInstance plus isHideTop, which hides the header and switches paging to
     * the last-player-id mode; the boxed parameters have the same null precondition.
     */
    public static PlayerNewListFragment newInstanceHideTop(int actId, Long pageViews, Integer sumPlayer, Integer sumVote,
                                                    Integer voteNum, Integer perMinVote, Integer perReceiver,boolean isHideTop) {

        PlayerNewListFragment fragment = new PlayerNewListFragment();
        Bundle args = new Bundle();
        args.putInt("actId", actId);
        args.putLong("pageViews", pageViews);
        args.putInt("sumPlayer", sumPlayer);
        args.putInt("sumVote", sumVote);
        args.putInt("voteNum", voteNum);
        args.putInt("perMinVote", perMinVote);
        args.putInt("perReceiver", perReceiver);
        args.putBoolean("isHideTop",isHideTop);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {
        // getArguments() is non-null only when the fragment was built by one of the factories
        // above; otherwise each read here throws.
        actId = getArguments().getInt("actId");
        sumVote = getArguments().getInt("sumVote");
        sumPlayer = getArguments().getInt("sumPlayer");
        voteNum = getArguments().getInt("voteNum");
        perMinVote = getArguments().getInt("perMinVote");
        perReceiver = getArguments().getInt("perReceiver");
        pageViews = getArguments().getLong("pageViews");
        // Defaults to false, so fragments from newInstance use page-number paging.
        isHideTop=getArguments().getBoolean("isHideTop",false);
        // Must exist before setUpViews, which issues the first request through it.
        presenter = new PlayerListPresenter(this);

    }

    @Override
    public void lazyLoadData() {
        setUpViews();
    }

    /**
     * Column width is (screen width − 20dp) / 2, and the cover is scaled to that width keeping its
     * aspect ratio. Example: a 1080px screen with 20dp = 60px gives 510; a 1020×800 cover gives
     * ratio 2.0 and height 400.
     */
    private int calcItemHeight(PlayerVOBean playerVOBean) {
        int screenWidth = (ScreenUtils.getScreenWidth(
                getActivity()) - ScreenUtils.dip2px(getActivity(), 20f)) / 2;
        int newHeight;
        if (playerVOBean.getApplyCoverWidth() == 0 || playerVOBean.getApplyCoverHeight() == 0) {
            // Without known cover size a random height from 350 to 549 px is used, chosen anew on
            // every bind, so the same cell can change height when rebound.
            newHeight = new Random().nextInt(200) + 350;
        } else {
            int oldWidth = playerVOBean.getApplyCoverWidth();
            int oldHeight = playerVOBean.getApplyCoverHeight();
            float ratio = (float) oldWidth / screenWidth;
            newHeight = (int) (oldHeight / ratio);
        }
        return newHeight;
    }

    @Override
    public void showEmpty() {
        // Reached from restoreListAfterSearch when the pre-search snapshot was empty.
        mPlayerListLoading.setErrorText("暂无内容");
        mPlayerListLoading.setReloadButtonText("点击重试");
        mPlayerListLoading.setErrorImage(R.drawable.error_content);
        mPlayerListLoading.setStatus(LoadingLayout.Error);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.act_fragment_player_list, container, false);
    }


    /**
     * Called from lazyLoadData; it does the bus registration paired with the unregister in
     * onDestroy.
     */
    private void setUpViews() {
        BusFactory.getBus().register(this);
        // perMinVote of zero would throw ArithmeticException here.
        maxSelectCount = voteNum / perMinVote;
        votenum.setText(String.valueOf(sumVote));
        participant.setText(String.valueOf(sumPlayer));
        amountnum.setText(String.valueOf(pageViews));
        /**隐藏topView**/

            lastPlayerId="0";
        // A cursor of "0" tells showPlayers to replace the list instead of appending.
        if (isHideTop){
            topLayout.setVisibility(View.GONE);
            presenter.loadPlayersAfterId(actId + "", lastPlayerId, "2");
        }else{
            topLayout.setVisibility(View.VISIBLE);
            // page starts at 1 and sortType at ascending, so the first page-mode request is page 1
            // ascending.
            presenter.loadPlayersByPage(actId + "", page + "", sortType);
        }

        // Shows Loading until one of the presenter callbacks switches the status.
        mPlayerListLoading.setStatus(LoadingLayout.Loading);
        mPlayerListRefresh.setEnableLoadMore(true);
        // Pull-to-refresh stays off; reloading from the top comes only through the
        // PlayerListRefresh bus event, sort toggling or search restore.
        mPlayerListRefresh.setEnableRefresh(false);
        mPlayerListRefresh.setIgnoredSwitch1(true);
        ClassicsFooter classicsFooter = new ClassicsFooter(getContext());
        mPlayerListRefresh.setRefreshFooter(classicsFooter);
        // Load-more repeats the request of the active mode; page and lastPlayerId were already
        // advanced by showPlayers, so this fetches the next chunk.
        mPlayerListRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (isHideTop){
                    presenter.loadPlayersAfterId( actId + "", lastPlayerId, "2");
                }else{
                presenter.loadPlayersByPage( actId + "", page + "", sortType);
                }
            }
        });
        // Two staggered columns, so cells can take the variable heights from calcItemHeight.
        mPlayerListRecyle.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The adapter holds dataList itself, so clearing or appending to dataList followed by a
        // notify call is how every callback updates the grid.
        mPlayerListRecyle.setAdapter(adapter = new CommonAdapter<PlayerVOBean>(getContext(),
                R.layout.act_item_new_act_player, dataList) {
            @Override
            public void convert(ViewHolder viewHolder, final PlayerVOBean playerVOBean, final int position) {
                final ImageView mPlayerAvatar = (ImageView) viewHolder.getView(R.id.player_avatar);
                int newHeight = calcItemHeight(playerVOBean);
                // The height is set before Glide loads the image, so the cell has its final size
                // while the placeholder shows.
                mPlayerAvatar.getLayoutParams().height = newHeight;
                Glide.with(mContext)
                        .load(playerVOBean.getPlayer().getApplyUrl())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.cover_large_default))
                        .into(mPlayerAvatar);
                viewHolder.setText(R.id.player_name, playerVOBean.getPlayer().getPlayerName());
                TextView mPlayerTickets = (TextView) viewHolder.getView(R.id.player_tickets);
                Typeface mgtype = Typeface.createFromAsset(getContext().getAssets(), "fonts/ReductoCondSSK.ttf");
                mPlayerTickets.setTypeface(mgtype);
                mPlayerTickets.setText(String.valueOf(playerVOBean.getVoteNumber()));

                final ImageView mPlayerStatus = (ImageView) viewHolder.getView(R.id.player_status);
                // 0 means unmarked; any other value shows the marked icon.
                if (playerVOBean.getIsSelected() == 0) {
                    mPlayerStatus.setImageResource(R.drawable.act_player_selected_off_icon);
                } else {
                    mPlayerStatus.setImageResource(R.drawable.act_player_selected_on_icon);
                }
                // Marking is hidden during a search.
                if (searching) {
                    mPlayerStatus.setVisibility(View.GONE);
                } else {
                    mPlayerStatus.setVisibility(View.VISIBLE);
                }
                // Counts marks across the loaded dataList only. A new mark is allowed while the
                // count is below maxSelectCount; for example, with a limit of 3 and 2 marked the
                // third is accepted and a fourth shows the tips dialog. Unmarking is never
                // limited.
                mPlayerStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int checkedCount = 0;
                        for (int i = 0; i < dataList.size(); i++) {
                            if (dataList.get(i).getIsSelected() == 1) {
                                checkedCount++;
                            }
                        }
                        if (playerVOBean.getIsSelected() == 0) {
                            if (checkedCount < maxSelectCount) {
                                playerVOBean.setIsSelected(1);
                                // position is the one captured at bind time.
                                adapter.notifyItemChanged(position);
                            } else {
                                new OtherDialog
                                        .Builder(getActivity())
                                        .setContentView(R.layout.act_dialog_new_vote_tips)
                                        .setText(R.id.tips, "最多只能为" + maxSelectCount + "位选手投票哦～")
                                        .setCanceledOnTouchOutside(false)
                                        .setCancelOnClick(R.id.cancel)
                                        .show();
                            }
                        } else {
                            playerVOBean.setIsSelected(0);
                            adapter.notifyItemChanged(position);
                        }
                    }
                });
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // clickable blocks further detail launches until onActivityResult sees request 888
                // with result 555.
                if (clickable) {
                    clickable = false;
                    PlayerVOBean playerData = adapter.getDatas().get(position);

                    int id = playerData.getPlayer().getId();
                    final Bundle bundle = new Bundle();
                    bundle.putInt("playerId", id);
                    bundle.putInt("actId", actId);
                    // Cover width and height go to the detail screen along with the id and image
                    // url.
                    bundle.putInt("width", playerData.getApplyCoverWidth());
                    bundle.putInt("height", playerData.getApplyCoverHeight());
                    bundle.putBoolean("isNew", true);
                    bundle.putString("applyImage", playerData.getPlayer().getApplyUrl() + "");

                    Intent intent = new Intent(getActivity(), PlayerDetailActivity.class);
                    // Shares the avatar view with the detail screen under the transition name
                    // "applyImg".
                    ActivityOptionsCompat co = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            getActivity(),
                            view.findViewById(R.id.player_avatar),
                            "applyImg");
                    intent.putExtras(bundle);
                    // 888 is the request code that onActivityResult checks.
                    startActivityForResult(intent, 888, co.toBundle());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        edit_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // Once the field gains focus the window stops resizing for the keyboard;
                    // nothing here sets it back.
                    getActivity().getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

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
                // Typing only shows the clear button; a search is started by the search button,
                // and emptying the text restores the list as the clear button does.
                if (!TextUtils.isEmpty(edit_search.getText().toString())) {
                    search_clear.setVisibility(View.VISIBLE);
                } else {
                    restoreListAfterSearch();
                }
            }
        });
    }

    /**
     * Always resets the search controls, but swaps data back only if a search was active, so it is
     * harmless when called with no search running.
     */
    private void restoreListAfterSearch() {
        search_clear.setVisibility(View.GONE);
        sorttext.setVisibility(View.VISIBLE);
        sortimg.setVisibility(View.VISIBLE);
        if (searching) {
            searching = false;
            mPlayerListRefresh.setEnableLoadMore(true);
            // An empty snapshot shows the empty state instead of an empty grid.
            if (originalList.isEmpty()) {
                showEmpty();
            } else {
                dataList.clear();
                dataList.addAll(originalList);
                adapter.notifyDataSetChanged();
                mPlayerListLoading.setStatus(LoadingLayout.Success);
            }
        }
    }

    /**
     * Ascending flips to descending; any other value becomes ascending. Resetting page to 1 makes
     * showPlayers replace the list with the newly sorted first page.
     */
    private void toggleSort() {
        mPlayerListLoading.setStatus(LoadingLayout.Loading);
        if (sortType.equals(SORT_ASC_KEY)) {
            sortType = SORT_DESC_KEY;
            sortimg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.active_activeplayer_sorting_icon_min));
        } else {
            sortimg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.active_activeplayer_sorting_icon_max));
            sortType = SORT_ASC_KEY;
        }
        page = 1;
        presenter.loadPlayersByPage( actId + "", page + "", sortType);

    }


    @Override
    public void initData() {

    }

    public void setListener() {

    }

    /**
     * Handles responses for both paging modes, and load-more stays off while a search is active.
     */
    @Override
    public void showPlayers(List<PlayerVOBean> playerVOBeans) {
        mPlayerListRefresh.finishLoadMore();
        mPlayerListLoading.setStatus(LoadingLayout.Success);
        mPlayerListRefresh.setEnableLoadMore(!searching);

        /**隐藏头部*/
        if (isHideTop){//加载更多上一页id=下一页的传参，每次加载后取最后一条值为下次加载判定条件
            // In id mode an empty or null response changes neither the list nor the cursor.
            if (playerVOBeans!=null&&playerVOBeans.size()>0){
                if (lastPlayerId.equals("0")){
                    dataList.clear();
                    dataList.addAll(playerVOBeans);
                }else{
                    dataList.addAll(playerVOBeans);
                }
                // The next load-more asks for players after the last player id of this chunk.
                lastPlayerId=playerVOBeans.get(playerVOBeans.size()-1).getPlayer().getId()+"";
            }

        }else{
            if (page == 1) {
                dataList.clear();
                dataList.addAll(playerVOBeans);
            } else {
                dataList.addAll(playerVOBeans);
            }
            // In page mode page advances after every response, even an empty one; after page 1
            // returns, the next request asks for page 2.
            page += 1;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNoData() {
        // The current list is left in place; only the footer stops and a toast is shown.
        mPlayerListLoading.setStatus(LoadingLayout.Success);
        mPlayerListRefresh.finishLoadMore();
        Toasty.normal(getContext(), getString(R.string.no_data)).show();
    }

    @Override
    public void onVoteSuccess() {
    }

    @Override
    public void onVoteFailure(String msg) {

    }

    /**
     * Uses the Error status with a reload button; load-more is left as it was.
     */
    @Override
    public void onError(String msg) {
        mPlayerListRefresh.finishLoadMore();
        mPlayerListLoading.setErrorText(msg);
        mPlayerListLoading.setReloadButtonText("点击重试");
        mPlayerListLoading.setErrorImage(R.drawable.error_content);
        mPlayerListLoading.setStatus(LoadingLayout.Error);
    }

    /**
     * Uses the Empty status with the message, unlike onError, which uses Error.
     */
    @Override
    public void showError(String msg) {
        mPlayerListLoading.setEmptyText(msg);
        mPlayerListLoading.setEmptyImage(R.drawable.error_content);
        mPlayerListLoading.setStatus(LoadingLayout.Empty);
        // Turns load-more off after an error. A later successful load or restoreListAfterSearch
        // turns it back on.
        mPlayerListRefresh.setEnableLoadMore(false);
    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onUserVisibleResume() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request/result pair re-enables item clicks; any other result leaves clickable
        // false.
        if (requestCode == 888 && resultCode == 555) {
            clickable = true;
        }
    }

    /**
     * Runs on the main thread, since it may open dialogs or a popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dovote(Event.DoVote event) {
        if (event != null) {
            showVoteDialog();
        }
    }

    /**
     * Restarts the active mode from its first chunk so the response replaces the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.PlayerListRefresh event) {
        if (event != null) {
            if (isHideTop) {
                lastPlayerId = "0";
                presenter.loadPlayersAfterId(actId + "", lastPlayerId, "2");
            } else {
                page = 1;
                presenter.loadPlayersByPage( actId + "", page + "", sortType);
            }
            // Shows sumVote + voteNum without storing the sum; for example, 100 and 5 show 105,
            // and a second event shows 105 again.
            votenum.setText(String.valueOf(sumVote + voteNum));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusFactory.getBus().unregister(this);
    }

    /**
     * Collects the marked beans from dataList. Zero marked gives a toast, fewer than perReceiver
     * gives the tips dialog, and otherwise the popup opens with the actId, the marked list,
     * perMinVote and voteNum. Example: perReceiver 2 and one marked shows the dialog.
     */
    public void showVoteDialog() {
        List<PlayerVOBean> selectedPlayers = new ArrayList<>();
        int checkedCount = 0;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getIsSelected() == 1) {
                checkedCount++;
                selectedPlayers.add(dataList.get(i));
            }
        }
        if (checkedCount == 0) {
            Toasty.normal(getContext(), "尚未选择任何选手！").show();
        } else if (checkedCount < perReceiver) {
            new OtherDialog.Builder(getActivity()).setContentView(R.layout.act_dialog_new_vote_tips).setText(R.id.tips, "至少为" + perReceiver + "位选手投票哦~").setCanceledOnTouchOutside(false).setCancelOnClick(R.id.cancel).show();
        } else {
            ActVotePopupWindow actVotePopupWindow = new ActVotePopupWindow(getActivity(), actId + "", selectedPlayers, perMinVote, voteNum);
            actVotePopupWindow.showPopupWindow();
        }
    }

    /**
     * Read from the arguments and shown in the vote header.
     */
    private int sumVote;
    /**
     * Null until setUpViews sets it to "0". showPlayers calls equals on it, so it must be set
     * before any id-mode result arrives.
     */
    private String lastPlayerId;/**隐藏top下一页的参数记录*/
    /**
     * Next page number to request in page mode; reset to 1 by sort toggling and the refresh event.
     */
    private int page = 1;
    private boolean clickable = true;
    /**
     * The same list object backs the adapter.
     */
    private List<PlayerVOBean> dataList = new ArrayList<>();
    /**
     * Copy of dataList taken before a search, restored by restoreListAfterSearch.
     */
    private List<PlayerVOBean> originalList = new ArrayList<>();
    private PlayerListPresenter presenter;
    /**
     * While true, marking icons are hidden and load-more is disabled.
     */
    private boolean searching = false;
    private String sortType = SORT_ASC_KEY;

    /* <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<搜索<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<*/
    /**
     * 搜索关键字；
     */
    @BindView(R2.id.edit_search)
    public EditText edit_search;
/**
 * 清空搜索
 * */
    @BindView(R2.id.search_clear)
    public ImageView search_clear;

    /**
     * Invoked through the debounced listeners set up in the view binding.
     */
    @OnClick({R2.id.search, R2.id.search_clear, R2.id.sortimg, R2.id.sorttext})
    public void onclick(View view) {
        int id = view.getId();
        if (id == R.id.search) {
            // The current list is snapshotted before a search press, even one with empty text,
            // unless a search is already active, so the pre-search list is kept.
            if (!searching) {
                originalList.clear();
                originalList.addAll(dataList);
            }
            String search_text = edit_search.getText().toString();
            if (!TextUtils.isEmpty(search_text)) {
                // Sort controls are hidden and searching is set only when there is text, so an
                // empty search press just takes the snapshot.
                mPlayerListLoading.setStatus(LoadingLayout.Loading);
                presenter.searchPlayers( actId + "", search_text);
                sorttext.setVisibility(View.GONE);
                sortimg.setVisibility(View.GONE);
                searching = true;
            }
        } else if (id == R.id.search_clear) {
            edit_search.setText("");
            restoreListAfterSearch();
        } else if (id == R.id.sortimg) {
            toggleSort();
        } else if (id == R.id.sorttext) {
            toggleSort();
        }
    }

    /**
     * Replaces dataList with the results while originalList keeps the pre-search list; load-more
     * stays off because results are not paged.
     */
    @Override
    public void showSearchResults(List<PlayerVOBean> playerVOBeans) {
        mPlayerListRefresh.finishLoadMore();
        mPlayerListLoading.setStatus(LoadingLayout.Success);
        dataList.clear();
        dataList.addAll(playerVOBeans);
        adapter.notifyDataSetChanged();
        mPlayerListRefresh.setEnableLoadMore(false);
    }
    /**
     * Its icon reflects the current sortType and is swapped by toggleSort.
     */
    @BindView(R2.id.sortimg)
    public ImageView sortimg;
    /**
     * 切换排序
     */
    @BindView(R2.id.sorttext)
    public TextView sorttext;
    /* >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>搜索>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>*/

    @BindView(R2.id.top_layout)
    public RelativeLayout topLayout;

}
