/*
 * Shows a paged, searchable list of volunteers and decides whether the bottom bar is visible.
 * initViews creates the presenter, reads the arguments and calls loadData, which builds the views,
 * attaches the listeners and sends the first request. The presenter answers through
 * showVolunteers, appendVolunteers, showMessage and showVolunteerStatus. isSearching selects the
 * search pager and requests, and filterId selects the filtered or unfiltered variant of each
 * request. Login events on the bus trigger a volunteer-status check whose answer decides the
 * bottom bar.
 */
package com.elledor.module_practice.volunteer.list;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeIsVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerBean;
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
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PracticeVolunteerFragment extends BaseFragment implements PracticeVolunteerContract.PracticeVolunteerView {
    /**
     * The bound view fields are public so that PracticeVolunteerFragment_ViewBinding can assign
     * them, and they are nulled again in its unbind.
     */
    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.bottom_layout)
    public RelativeLayout bottomLayout;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.search_btn)
    public TextView searchBtn;
    @BindView(R2.id.search_txt)
    public TextView searchTxt;
    @BindView(R2.id.top_layout)
    public RelativeLayout topLayout;

    // 参数
    private boolean hideBottom;
    /**
     * instId is only forwarded as an extra when routing to the volunteer sign-up page.
     */
    private String instId;
    /**
     * An empty or null filterId selects the unfiltered requests; a non-empty one sends every list
     * load and search through the variants that take this id.
     */
    private String filterId;

    // 其他变量
    private View rootView;
    private PracticeVolunteerPresenter presenter;
    /**
     * listPage is the next plain-list page to request: it is reset to 1 on refresh or reload and
     * incremented in appendVolunteers after each success, so after the first page arrives it is 2
     * and load-more requests "2".
     */
    private int listPage = 1;
    /**
     * searchPage works the same way for search results, but it is incremented in showVolunteers.
     */
    private int searchPage = 1;
    /**
     * isSearching tells the reload, refresh and load-more handlers which pager and which presenter
     * call to use; the search actions set it to true and cancelling sets it to false.
     */
    private boolean isSearching = false;
    /**
     * keyword follows the search box text on every edit, so a button search always uses the latest
     * input.
     */
    private String keyword = "";
    /**
     * The adapter is built over this exact list instance, so it is changed in place with clear and
     * addAll and then notifyDataSetChanged is called, never reassigned.
     */
    private List<PracticeVolunteerBean> dataList = new ArrayList<>();
    /**
     * allData is a snapshot of the plain-list rows, and it is restored into dataList when a search
     * is cancelled.
     */
    private List<PracticeVolunteerBean> allData = new ArrayList<>();
    private CommonAdapter adapter;

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.practice_fragment_volunteer, null);
        return rootView;
    }

    @Override
    public void initViews() {
        // The presenter must exist before loadData runs, because loadData sends the first request
        // at once.
        presenter = new PracticeVolunteerPresenter(this);
        // The values in the arguments bundle overwrite the ones the setters stored in newInstance;
        // after the fragment is recreated, the bundle is the only source.
        if (getArguments() != null) {
            hideBottom = getArguments().getBoolean("hideBottom");
            instId = getArguments().getString("instId");
            filterId = getArguments().getString("filterId");
        }

        loadData();
    }

    @Override
    public void initData() {
        setListeners();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        // The loading mask stays in the Loading state until a presenter callback switches it to
        // Success or Error.
        loadMask.setStatus(LoadingLayout.Loading);
        // Registers the fragment for loginMessage and refresh bus events; onDestroy unregisters
        // it.
        BusFactory.getBus().register(this);

        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);
        // A null filterId is normalised to an empty string, and later checks use isEmpty, so null
        // and "" are routed the same way.
        if (StringUtils.isEmpty(filterId)) {
            filterId = "";
        }
        // This only sets the starting visibility; showVolunteerStatus can change it later, but it
        // keeps the bar hidden while hideBottom is true.
        if (hideBottom) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }

        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonAdapter<PracticeVolunteerBean>(getContext(), R.layout.practice_item_volunteer, dataList) {
            @Override
            public void convert(ViewHolder holder, PracticeVolunteerBean volunteerBean, int position) {
                ImageView imageView = holder.getView(R.id.cover);
                // Glide is given the application context, so the image request follows the
                // application's lifecycle rather than the fragment's.
                Glide.with(PracticeVolunteerFragment.this.getContext().getApplicationContext())
                        .load(volunteerBean.getLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default))
                        .into(imageView);
                holder.setText(R.id.name, volunteerBean.getName());
                // Appending "" turns the numeric count into a String before it is passed to
                // setText.
                holder.setText(R.id.subject, volunteerBean.getServiceNums()+"");
                holder.setText(R.id.score, volunteerBean.getTotalScore()+"");
                holder.setText(R.id.time, DateUtils.formatTime(volunteerBean.getServiceTimes()));

                // Organisation names are joined with commas, and only the first has no leading
                // separator: orgs A, B and C give "A,B,C". With no orgs, the whole service row is
                // hidden.
                if (volunteerBean.getOrgs() != null && volunteerBean.getOrgs().size() > 0) {
                    StringBuilder serviceTeam = new StringBuilder();
                    for (int i = 0; i < volunteerBean.getOrgs().size(); i++) {
                        if (i == 0) {
                            serviceTeam.append(volunteerBean.getOrgs().get(i).getName());
                        } else {
                            serviceTeam.append(",").append(volunteerBean.getOrgs().get(i).getName());
                        }
                    }
                    holder.setText(R.id.service_team, serviceTeam.toString());
                    holder.setVisible(R.id.service_layout, true);
                } else {
                    holder.setText(R.id.service_team, "无");
                    holder.setVisible(R.id.service_layout, false);
                }
                // Visibility is reset first because view holders are recycled: level 0 hides the
                // tag, levels 1 to 5 choose an icon, and any other level leaves it visible with
                // the recycled image.
                holder.setVisible(R.id.level_tag, true);
                switch (volunteerBean.getLevel()) {
                    case 0:
                        holder.setVisible(R.id.level_tag, false);
                        break;
                    case 1:
                        holder.setImageResource(R.id.level_tag, R.drawable.practice_vol_lv1_icon);
                        break;
                    case 2:
                        holder.setImageResource(R.id.level_tag, R.drawable.practice_vol_lv2_icon);
                        break;
                    case 3:
                        holder.setImageResource(R.id.level_tag, R.drawable.practice_vol_lv3_icon);
                        break;
                    case 4:
                        holder.setImageResource(R.id.level_tag, R.drawable.practice_vol_lv4_icon);
                        break;
                    case 5:
                        holder.setImageResource(R.id.level_tag, R.drawable.practice_vol_lv5_icon);
                        break;
                }
            }
        };
        recycleView.setAdapter(adapter);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Builds the views and listeners first, then requests page listPage (1 on the first call)
        // from loadVolunteersByTeamId, or from loadVolunteersByOrg when filterId is set.
        initView();
        initData();
        if (StringUtils.isEmpty(filterId)) {
            presenter.loadVolunteersByTeamId(listPage + "");
        } else {
            presenter.loadVolunteersByOrg(filterId, listPage + "");
        }
    }

    /**
     * Stores the values both in the arguments bundle and directly through the setters; initViews
     * reads the bundle again, so the bundle values are the ones that take effect.
     */
    public static PracticeVolunteerFragment newInstance(boolean hideBottom, String instId, String filterId) {
        PracticeVolunteerFragment practiceVolunteerFragment = new PracticeVolunteerFragment();
        // Also kept in a Bundle, so the arguments survive recreation of the fragment.
        Bundle args = new Bundle();
        args.putBoolean("hideBottom", hideBottom);
        args.putString("instId", instId);
        args.putString("filterId", filterId);
        practiceVolunteerFragment.setArguments(args);
        practiceVolunteerFragment.setHideBottom(hideBottom);
        practiceVolunteerFragment.setInstId(instId);
        practiceVolunteerFragment.setFilterId(filterId);
        return practiceVolunteerFragment;
    }

    /**
     * 设置监听器
     */
    private void setListeners() {
        // Reload from the error mask restarts the current mode at page 1 and shows loading text on
        // the reload button while the request is pending.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                if (isSearching) {
                    searchPage = 1;
                    if (StringUtils.isEmpty(filterId)) {
                        presenter.searchVolunteers(keyword, searchPage + "");
                    } else {
                        presenter.loadVolunteersByTeam(keyword, searchPage + "", filterId);
                    }
                } else {
                    listPage = 1;
                    if (StringUtils.isEmpty(filterId)) {
                        presenter.loadVolunteersByTeamId(listPage + "");
                    } else {
                        presenter.loadVolunteersByOrg(filterId, listPage + "");
                    }
                }
            }
        });

        // Pull-to-refresh resets the active pager to 1 and asks again for the first page in the
        // current mode.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (isSearching) {
                    searchPage = 1;
                    if (StringUtils.isEmpty(filterId)) {
                        presenter.searchVolunteers(keyword, searchPage + "");
                    } else {
                        presenter.loadVolunteersByTeam(keyword, searchPage + "", filterId);
                    }
                } else {
                    listPage = 1;
                    if (StringUtils.isEmpty(filterId)) {
                        presenter.loadVolunteersByTeamId(listPage + "");
                    } else {
                        presenter.loadVolunteersByOrg(filterId, listPage + "");
                    }
                }
            }
        });

        // Load-more does not reset the counters; it requests the current page value, which already
        // points past the last loaded page because each success callback increments it.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (isSearching) {
                    if (StringUtils.isEmpty(filterId)) {
                        presenter.searchVolunteers(keyword, searchPage + "");
                    } else {
                        presenter.loadVolunteersByTeam(keyword, searchPage + "", filterId);
                    }
                } else {
                    if (StringUtils.isEmpty(filterId)) {
                        presenter.loadVolunteersByTeamId(listPage + "");
                    } else {
                        presenter.loadVolunteersByOrg(filterId, listPage + "");
                    }
                }
            }
        });

        searchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button label doubles as the mode that onViewClicked reads: text with any
                // non-whitespace character gives 搜索 (search), while empty or blank text such as "
                // " gives 取消 (cancel).
                keyword = editable.toString();
                if (StringUtils.isNotEmpty(editable.toString()) && editable.toString().trim().length() > 0) {
                    searchBtn.setText("搜索");
                } else {
                    searchBtn.setText("取消");
                }
            }
        });

        searchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // The keyboard search action enters search mode straight from the box text,
                // without the empty check that the button makes.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchTxt.getText().toString();
                    isSearching = true;
                    searchPage = 1;
                    if (StringUtils.isEmpty(filterId)) {
                        presenter.searchVolunteers(keyword, searchPage + "");
                    } else {
                        presenter.loadVolunteersByTeam(keyword, searchPage + "", filterId);
                    }
                    hideKeyboard();
                }
                // Returning false reports the action as not handled, so the default editor
                // handling still runs.
                return false;
            }
        });
    }

    @Override
    public void showVolunteers(List<PracticeVolunteerBean> volunteerBeanList, boolean isLoadMore) {
        // 加载数据
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");

        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            dataList.clear();
        }
        searchPage++;
        dataList.addAll(volunteerBeanList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message, boolean isLoadMore) {
        if (isLoadMore) {
            refresh.finishLoadMore();
            if (!NetUtil.isNetworkConnected(getContext())) {
                showToastByType("网络异常，请检查您的网络！", 4);
            } else {
                if (message.contains("暂无")) {
                    showToastByType("暂无更多志愿者！", 4);
                } else {
                    showToastByType(message, 4);
                }
            }
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            if (!NetUtil.isNetworkConnected(getContext())) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                if (message.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(message);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(message);
                }
            }
        }
    }

    @Override
    public void appendVolunteers(List<PracticeVolunteerBean> volunteerBeanList, boolean isLoadMore) {
        // 加载数据，并保存一份完整列表供取消搜索时恢复
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        allData.clear();
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            dataList.clear();
        }
        listPage++;
        dataList.addAll(volunteerBeanList);
        allData.addAll(dataList);
        adapter.notifyDataSetChanged();
    }

    /**
     * newInstance calls this and the next two setters; initViews later overwrites their values
     * from the arguments bundle.
     */
    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }

    public void setHideBottom(boolean hideBottom) {
        this.hideBottom = hideBottom;
    }

    /**
     * Left empty because data is loaded eagerly from initViews.
     */
    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onUserVisibleResume() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar icons on a white bar, with fitsSystemWindows so the content sits below
        // the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Delivered on the main thread. After a successful login, the volunteer status is checked
     * again with the current token, and the answer arrives in showVolunteerStatus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginMessage(Event.LoginMessage event) {
        if (event != null && event.getLoggedIn()) {
            String token = CommonUtils.getInstance().getToken();
            presenter.checkVolunteer(token);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the destroyed fragment stops receiving bus
        // events.
        BusFactory.getBus().unregister(this);
    }

    @OnClick({R2.id.search_btn, R2.id.become_btn, R2.id.search_delete})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.search_btn) {
            if (searchBtn.getText().toString().equals("搜索")) {
                if (StringUtils.isNotEmpty(keyword)) {
                    isSearching = true;
                    searchPage = 1;
                    if (StringUtils.isEmpty(filterId)) {
                        presenter.searchVolunteers(keyword, searchPage + "");
                    } else {
                        presenter.loadVolunteersByTeam(keyword, searchPage + "", filterId);
                    }
                } else {
                    showToastByType("搜索内容不能为空！", 4);
                }
            } else {
                if (allData != null && allData.size() > 0) {
                    loadMask.setStatus(LoadingLayout.Success);
                }
                isSearching = false;
                searchPage = 1;
                dataList.clear();
                dataList.addAll(allData);
                adapter.notifyDataSetChanged();
            }
        } else if (id == R.id.become_btn) {
            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                @Override
                public void onLoginState(boolean isLogin) {
                    if (isLogin) {
                        Bundle bundle = new Bundle();
                        // An empty id and isVolunteer true are passed along with instId to the
                        // sign-up route.
                        bundle.putString("id", "");
                        bundle.putBoolean("isVolunteer", true);
                        bundle.putString("instId", instId);
                        RouterManager.router("/practice/practice_volunteer_sign", bundle);
                    } else {
                        Toasty.normal(getContext(), "尚未登录或登录失效！").show();
                        RouterManager.routerLogin(getActivity(), 0);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    showToastByType(msg, 4);
                }
            });
        } else if (id == R.id.search_delete) {
            searchTxt.setText("");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.PracticeActRefresh event) {
        if (event != null) {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showVolunteerStatus(PracticeIsVolunteerBean practiceIsVolunteerBean) {
        if (hideBottom) {
            bottomLayout.setVisibility(View.GONE);
            return;
        }
        if (practiceIsVolunteerBean != null) {
            if (practiceIsVolunteerBean.getVolId() == 0) {
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                switch (practiceIsVolunteerBean.getStatus()) {
                    case "NOT_VERIFY":
                        bottomLayout.setVisibility(View.GONE);
                        break;
                    case "NOT_PASS":
                        bottomLayout.setVisibility(View.VISIBLE);
                        break;
                    case "PASS":
                        bottomLayout.setVisibility(View.GONE);
                        break;
                    case "DEL":
                        bottomLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }
}
