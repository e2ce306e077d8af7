/*
 * Shows a paged, searchable list of practice teams in a fragment that acts as the view side of a
 * presenter contract. initViews reads the Bundle arguments, sets up the refresh layout, search bar
 * and adapters, and requests the first page; initData attaches the reload, pull-to-refresh,
 * load-more, item-click and search listeners. The presenter answers through appendTeamList for the
 * normal paged list, showTeamList for keyword search results, showEmptyState for empty or failed
 * loads, and showVolunteerStatus for the bottom apply bar. Two page counters, pageNum and
 * searchPageNum, are only incremented when a page arrives, and isSearching decides which one
 * refresh and load-more use. The fragment registers on the event bus in initViews and unregisters
 * in onDestroy.
 */
package com.elledor.module_practice.team.list;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeIsVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeTeamBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description:实践队伍列表
 */

public class PracticeTeamListFragment extends BaseFragment implements PracticeTeamListContract.PracticeTeamListView {

    /**
     * Created in initViews; every load request goes through it, and results come back through the
     * view methods of this class.
     */
    private PracticeTeamListPresenter presenter;
    /**
     * Backing list of teamAdapter, which holds this same reference, so it is only changed in place
     * with clear and addAll and is never reassigned.
     */
    private List<PracticeTeamBean> teamList = new ArrayList<>();
    /**
     * Snapshot of the paged (non-search) list, rebuilt after every appendTeamList and copied back
     * into teamList when a search is cancelled.
     */
    private List<PracticeTeamBean> originalTeamList = new ArrayList<>();
    private CommonAdapter teamAdapter;
    /**
     * Next page to request for the normal list: starts at 1, is reset to 1 on refresh and reload,
     * and is incremented in appendTeamList. For example, after pages 1 and 2 have loaded it holds
     * 3, so load-more sends "3".
     */
    private int pageNum = 1;
    /**
     * Next page to request for keyword search, incremented in showTeamList and reset to 1 whenever
     * a new search, refresh or cancel happens.
     */
    private int searchPageNum = 1;
    /**
     * Set true when a search is submitted from the keyboard or the button, and false on cancel;
     * refresh and load-more branch on it.
     */
    private boolean isSearching = false;
    /**
     * Updated on every text change, so it can differ from the keyword behind the results on screen
     * if the text is edited without submitting.
     */
    private String searchKeyword = "";

    /**
     * Values 1 and 2 hide the bottom apply bar at start; any other value shows it.
     */
    private int listType;
    private String volunteerId;

    /**
     * When true, list requests use myInstId instead of instId and the search bar is hidden.
     */
    private boolean isOrgView = false;
    /**
     * When true, the list comes from a single loadMyTeams(volunteerId) request, load-more is
     * disabled and the search bar is hidden.
     */
    private boolean isMine = false;
    private String myInstId;
    private String instId;

    @BindView(R.id.li)
    public LoadingLayout loadMask;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R.id.recycle_view)
    public RecyclerView recycleView;

    @BindView(R.id.search_layout)
    public RelativeLayout searchLayout;
    @BindView(R.id.search_btn)
    public TextView searchBtn;
    @BindView(R.id.search_txt)
    public TextView searchTxt;
    @BindView(R.id.bottom_layout)
    public LinearLayout bottomLayout;

    /**
     * The empty public constructor lets the framework recreate the fragment; newInstance is how
     * arguments are supplied.
     */
    public PracticeTeamListFragment() {
    }

    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setOrgView(boolean orgView) {
        isOrgView = orgView;
    }

    public void setMyInstId(String myInstId) {
        this.myInstId = myInstId;
    }

    public void setMine(boolean mine) {
        isMine = mine;
    }

    /**
     * 创建实例并设置各项参数
     */
    public static PracticeTeamListFragment newInstance(String instId, String volunteerId, int listType, String myInstId, boolean isOrgView, boolean isMine) {
        // Arguments go through setters and are also kept in a Bundle, so they survive
        // recreation of the fragment.
        PracticeTeamListFragment fragment = new PracticeTeamListFragment();
        // The keys written here must match the ones readArguments reads back.
        Bundle args = new Bundle();
        args.putString("instId", instId);
        args.putString("volunteerId", volunteerId);
        args.putInt("listType", listType);
        args.putString("myInstId", myInstId);
        args.putBoolean("isOrgView", isOrgView);
        args.putBoolean("isMine", isMine);
        fragment.setArguments(args);
        fragment.setInstId(instId);
        fragment.setVolunteerId(volunteerId);
        fragment.setListType(listType);
        fragment.setMyInstId(myInstId);
        fragment.setOrgView(isOrgView);
        fragment.setMine(isMine);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root view's layout attributes are not resolved against
        // container.
        return inflater.inflate(R.layout.practice_fragment_team_list, null);
    }

    /**
     * Overwrites the fields set through the setters with the Bundle values; with no Bundle the
     * setter values stay. Missing keys read as null, 0 or false.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        instId = args.getString("instId");
        volunteerId = args.getString("volunteerId");
        listType = args.getInt("listType");
        myInstId = args.getString("myInstId");
        isOrgView = args.getBoolean("isOrgView");
        isMine = args.getBoolean("isMine");
    }

    @Override
    public void initViews() {
        // Must run first, because every later branch depends on isMine, isOrgView and listType.
        readArguments();
        // 初始化加载页面
        loadMask.setStatus(LoadingLayout.Loading);
        // 注册事件总线
        BusFactory.getBus().register(this);
        presenter = new PracticeTeamListPresenter(this);
        // Load-more is off in "mine" mode because loadMyTeams takes no page number.
        if (isMine) {
            refresh.setEnableLoadMore(false);
        } else {
            refresh.setEnableLoadMore(true);
        }
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));

        // The search bar is visible only when both isOrgView and isMine are false.
        if (isOrgView) {
            searchLayout.setVisibility(View.GONE);
        } else {
            if (isMine) {
                searchLayout.setVisibility(View.GONE);
            } else {
                searchLayout.setVisibility(View.VISIBLE);
            }
        }

        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Renders one card per team. Optional fields are hidden when empty instead of showing a
        // bare label.
        teamAdapter = new CommonAdapter<PracticeTeamBean>(getContext(), R.layout.practice_item_team_list, teamList) {
            @Override
            public void convert(ViewHolder holder, PracticeTeamBean practiceTeamBean, int position) {
                // Each bind builds a fresh four-entry list and a new nested adapter for this
                // card's count_rv, so a recycled card never keeps another team's numbers.
                List<CountBean> countBeanList = new ArrayList<>();
                holder.setText(R.id.title, practiceTeamBean.getName());
                holder.setText(R.id.organization, "主管单位：" + practiceTeamBean.getStreetName());
                if (StringUtils.isNotEmpty(practiceTeamBean.getTypeName())) {
                    holder.setVisible(R.id.service_type, true);
                    holder.setText(R.id.service_type, "服务类别：" + practiceTeamBean.getTypeName());
                } else {
                    holder.setVisible(R.id.service_type, false);
                }

                if (StringUtils.isNotEmpty(practiceTeamBean.getContactName())) {
                    holder.setVisible(R.id.name, true);
                    holder.setText(R.id.name, "负责人：" + practiceTeamBean.getContactName());
                } else {
                    holder.setVisible(R.id.name, false);
                }
                if (StringUtils.isNotEmpty(practiceTeamBean.getContactPhone())) {
                    holder.setVisible(R.id.contact, true);
                    holder.setText(R.id.contact, "联系方式：" + practiceTeamBean.getContactPhone());
                } else {
                    holder.setVisible(R.id.contact, false);
                }
                countBeanList.add(new CountBean(practiceTeamBean.getVolNums(), "志愿者(人)"));
                countBeanList.add(new CountBean(practiceTeamBean.getActNums(), "服务项目(个)"));
                countBeanList.add(new CountBean(practiceTeamBean.getActTimes(), "服务时长(小时)"));
                countBeanList.add(new CountBean(practiceTeamBean.getActScore(), "爱心积分(个)"));

                RecyclerView countRv = holder.getView(R.id.count_rv);
                // Four columns put all four counters in a single row.
                countRv.setLayoutManager(new GridLayoutManager(PracticeTeamListFragment.this.getContext(), 4));
                CommonAdapter countAdapter = new CommonAdapter<CountBean>(PracticeTeamListFragment.this.getContext(), R.layout.practice_item_home_count, countBeanList) {
                    @Override
                    public void convert(ViewHolder holder, CountBean countBean, int position) {
                        // Position 2 is the service-time entry, the third one added above, so it
                        // is shown as a duration; the other counts go through formatCount as
                        // strings.
                        if (position == 2) {
                            holder.setText(R.id.num, DateUtils.formatDuration(countBean.getNum()));
                        } else {
                            holder.setText(R.id.num, StringUtils.formatCount("" + countBean.getNum()));
                        }
                        holder.setText(R.id.title, countBean.getTitle());
                    }
                };
                countRv.setAdapter(countAdapter);

            }
        };
        recycleView.setAdapter(teamAdapter);

        // This is only the starting visibility; showVolunteerStatus and the PracticeActRefresh
        // event can change it later.
        if (listType == 1 || listType == 2) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }

        // First request: page 1 of the paged list, with the institution chosen by isOrgView, or
        // the user's own teams in mine mode.
        if (!isMine) {
            if (isOrgView) {
                presenter.loadTeamList("" + pageNum, myInstId, isOrgView);
            } else {
                presenter.loadTeamList("" + pageNum, instId, isOrgView);
            }
        } else {
            presenter.loadMyTeams(volunteerId);
        }

    }

    public void setVolunteerId(String volunteerId) {
        this.volunteerId = volunteerId;
    }

    @Override
    public void initData() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reloading from the error page restarts the active list from page 1. In mine mode
                // the search state is not consulted.
                if (!isMine) {
                    if (isSearching) {
                        searchPageNum = 1;
                        presenter.checkVolunteer(searchKeyword, "" + searchPageNum);
                    } else {
                        pageNum = 1;
                        if (isOrgView) {
                            presenter.loadTeamList("" + pageNum, myInstId, isOrgView);
                        } else {
                            presenter.loadTeamList("" + pageNum, instId, isOrgView);
                        }
                    }
                } else {
                    presenter.loadMyTeams(volunteerId);
                }
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Here isSearching is checked before isMine. The active counter is reset to 1 and
                // the first page is requested again.
                if (isSearching) {
                    searchPageNum = 1;
                    presenter.checkVolunteer(searchKeyword, "" + searchPageNum);
                } else {
                    if (!isMine) {
                        pageNum = 1;
                        if (isOrgView) {
                            presenter.loadTeamList("" + pageNum, myInstId, isOrgView);
                        } else {
                            presenter.loadTeamList("" + pageNum, instId, isOrgView);
                        }
                    } else {
                        presenter.loadMyTeams(volunteerId);
                    }
                }
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more does not change the counters. It sends the value left by the last
                // successful page, so after a failed load-more the next attempt asks for the same
                // page again.
                if (isSearching) {
                    presenter.checkVolunteer(searchKeyword, "" + searchPageNum);
                } else {
                    if (isOrgView) {
                        presenter.loadTeamList("" + pageNum, myInstId, isOrgView);
                    } else {
                        presenter.loadTeamList("" + pageNum, instId, isOrgView);
                    }
                }
            }
        });

        teamAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isMine", isMine);
                bundle.putString("instId", instId);
                bundle.putString("volId", volunteerId);
                // position indexes teamList, the adapter's own data, so it points to the tapped
                // team whether the list came from search or paging.
                bundle.putString("orgId", "" + teamList.get(position).getId());
                RouterManager.navigateWithBundle("/practice/practice_team_detail", bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        searchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The keyword is stored on every edit, but a search only runs on the keyboard
                // search action or the button. Non-blank text sets the button label to "搜索"; empty
                // or whitespace-only text such as "  " (trimmed length 0) sets "取消". onViewClicked
                // branches on this label.
                searchKeyword = s.toString();
                if (StringUtils.isNotEmpty(s.toString()) && s.toString().trim().length() > 0) {
                    searchBtn.setText("搜索");
                } else {
                    searchBtn.setText("取消");
                }
            }
        });

        searchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Submits the current text as a new search from page 1. Returning false leaves the
                // event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyword = searchTxt.getText().toString();
                    isSearching = true;
                    searchPageNum = 1;
                    presenter.checkVolunteer(searchKeyword, "" + searchPageNum);
                    hideKeyboard();
                }
                return false;
            }
        });

    }

    /**
     * Delivered on the main thread because it touches views. Any non-null PracticeActRefresh event
     * hides the bottom apply bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.PracticeActRefresh event) {
        if (event != null) {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    @Override
    public void showTeamList(List<PracticeTeamBean> teamList, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            this.teamList.clear();
        }
        searchPageNum++;
        this.teamList.addAll(teamList);
        teamAdapter.notifyDataSetChanged();
    }

    @Override
    public void appendTeamList(List<PracticeTeamBean> teamList, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        originalTeamList.clear();
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            this.teamList.clear();
        }
        pageNum++;
        this.teamList.addAll(teamList);
        originalTeamList.addAll(this.teamList); // 备份数据
        teamAdapter.notifyDataSetChanged();
    }

    @Override
    public void showVolunteerStatus(PracticeIsVolunteerBean practiceIsVolunteerBean) {
        if (practiceIsVolunteerBean != null) {
            if (practiceIsVolunteerBean.getVolId() == 0) { // 未申请过志愿者
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                String status = practiceIsVolunteerBean.getStatus();
                switch (status) {
                    case "NOT_VERIFY": // 未认证
                        bottomLayout.setVisibility(View.GONE);
                        break;
                    case "PASS":// 已认证
                        bottomLayout.setVisibility(View.GONE);
                        break;
                    case "NOT_PASS"://被驳回
                        bottomLayout.setVisibility(View.VISIBLE);
                        break;
                    case "DEL"://认证被删除
                        bottomLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmptyState(String tips, boolean isLoadMore) {
        if (isLoadMore) {
            refresh.finishLoadMore();
            if (!NetUtil.isConnected(getContext())) { //没有网络
                showToastByType("网络异常，请检查您的网络！", 4);
            } else {
                if (tips.contains("暂无")) {
                    showToastByType("暂无更多队伍！", 4);
                } else {
                    showToastByType(tips, 4);
                }
            }
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            if (!NetUtil.isConnected(getContext())) { // 没有网络
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                if (tips.contains("暂无")) { //暂无数据
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(tips);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(tips);
                }
            }

        }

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

    /**
     * Pairs with the register call in initViews so the bus stops delivering events to this
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BusFactory.getBus().unregister(this);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar text on a white status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)      //如果不支持状态栏字体变色，可以设置状态栏颜色，默认白色
                .statusBarColor(R.color.white).fitsSystemWindows(true).init();
    }


    @OnClick({R.id.search_btn, R.id.become_btn, R.id.search_delete})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The branch follows the button's current label, which the text watcher sets.
        if (id == R.id.search_btn) { // 搜索或取消
            if (searchBtn.getText().toString().equals("搜索")) {
                hideKeyboard();
                if (StringUtils.isNotEmpty(searchKeyword)) {
                    isSearching = true;
                    searchPageNum = 1;
                    presenter.checkVolunteer(searchKeyword, "" + searchPageNum);
                } else {
                    showToastByType("搜索内容不能为空！", 4);
                }
            } else {
                // Cancel resets the search state and restores the snapshot from the paged list.
                // The loading mask is switched to success only when the snapshot has items, so an
                // error page from a failed search stays up if the snapshot is empty.
                if (originalTeamList != null && originalTeamList.size() > 0) {
                    loadMask.setStatus(LoadingLayout.Success);
                }
                isSearching = false;
                searchPageNum = 1;
                teamList.clear();
                teamList.addAll(originalTeamList);
                teamAdapter.notifyDataSetChanged();
            }
        } else if (id == R.id.become_btn) { // 申请成为志愿者
            // If logged in, opens the volunteer sign-up page with an empty id and this fragment's
            // instId; otherwise shows a toast and opens login. A failed check shows the returned
            // message.
            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                @Override
                public void onLoginState(boolean isLogin) {
                    if (isLogin) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isVolunteer", true);
                        bundle.putString("instId", instId);
                        bundle.putString("id", "");
                        RouterManager.navigateWithBundle("/practice/practice_volunteer_sign", bundle);
                    } else {
                        showShortToast("尚未登录或登录失效！");
                        RouterManager.navigateToLogin(getContext(), 0);
                    }

                }

                @Override
                public void onFailure(String msg) {
                    showToastByType(msg, 4);
                }
            });
        } else if (id == R.id.search_delete) { // 清除搜索内容
            // Clearing the text fires afterTextChanged, which empties searchKeyword and sets the
            // button label to "取消"; the list itself is not restored until cancel is tapped.
            searchTxt.setText("");
        }
    }

    //登录成功后按当前用户id重新请求
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginMessage(Event.LoginMessage message) {
        // Messages whose getLoggedIn is false are ignored; the value of getUserName is what gets
        // passed on.
        if (message != null) {
            if (message.getLoggedIn()) {
                String userId = CommonUtils.getInstance().getUserName();
                presenter.loadStreetTeams(userId);
            }
        }
    }

    /**
     * A label/value pair for one cell of the count grid. As a non-static inner class, each
     * instance needs an enclosing fragment.
     */
    public class CountBean implements Serializable {
        private int num;
        private String title;

        public CountBean(int num, String title) {
            this.num = num;
            this.title = title;
        }

        public int getNum() {
            return num;
        }

        public String getTitle() {
            return title;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
