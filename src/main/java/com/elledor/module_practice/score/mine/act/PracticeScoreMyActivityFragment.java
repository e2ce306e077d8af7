/*
 * Shows one user's practice activities as a paged, pull-to-refresh list behind a loading and error
 * mask. initViews creates the presenter and the adapter, then requests page 1 straight away, by
 * user id or by user name depending on useUserId. initData then wires the refresh, load-more,
 * reload and item-click handlers. The presenter answers through showActivities on success or
 * showLoading on failure, and each call carries a flag telling whether the request was a
 * load-more. pageIndex is the page counter shared by every request path: refresh and reload reset
 * it to 1, and only a successful response advances it, so a failed load-more asks for the same
 * page again.
 */
package com.elledor.module_practice.score.mine.act;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeAcitivityBean;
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

import java.util.ArrayList;
import java.util.List;

public class PracticeScoreMyActivityFragment extends BaseFragment implements PracticeScoreMyActivityContract.PracticeScoreMyActivityView {
    /**
     * Filled by ButterKnife from the R2 id. It switches between Loading, Success and Error, and
     * its reload button restarts paging from page 1.
     */
    @BindView(R2.id.loadMask)
    public LoadingLayout loadMask;
    /**
     * Hosts both pull-to-refresh and load-more. Each request it starts must be closed with
     * finishRefresh or finishLoadMore in showActivities or showLoading.
     */
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.recycleView)
    public RecyclerView recycleView;

    /**
     * Not used in any request here; it is only forwarded to the detail screen in the item-click
     * bundle and kept across recreation.
     */
    private String instId;
    private String userName;
    private String userId;
    /**
     * Chooses the request on every path: true sends userId to requestActivityDetail, false sends
     * userName to requestActivityList.
     */
    private boolean useUserId;

    private View rootView;

    /**
     * Built over dataList in initRecycleView, so initData's item-click wiring needs
     * initRecycleView to have run first.
     */
    private CommonAdapter adapter;
    private PracticeScoreMyActivityPresenter presenter;
    /**
     * The rows on screen. Refresh and reload replace its contents and load-more appends to it,
     * each followed by notifyDataSetChanged.
     */
    private List<PracticeAcitivityBean> dataList = new ArrayList<>();
    /**
     * One-based number of the next page to ask for, sent as a string. After page 1 succeeds it is
     * 2, so the next load-more sends "2".
     */
    private int pageIndex = 1;

    /**
     * Returns the field itself, not a snapshot, so the caller sees later clears and appends.
     */
    public List<PracticeAcitivityBean> getActivityList() {
        return dataList;
    }

    private void initRecycleView() {
        // The mask stays in Loading until the first response sets it to Success or Error.
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Load-more relies on pageIndex having already been advanced by the previous successful
        // page.
        refresh.setEnableLoadMore(true);

        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonAdapter<PracticeAcitivityBean>(getContext(), R.layout.practice_item_act, dataList) {
            @SuppressLint("SetTextI18n")
            @Override
            public void convert(ViewHolder holder, final PracticeAcitivityBean bean, int i) {
                RoundedImageView cover = (RoundedImageView) holder.getView(R.id.cover);
                // Uses the application context for Glide. The same default cover is shown while
                // loading and when the logo fails.
                Glide.with(getContext().getApplicationContext())
                        .load(bean.getLogo())
                        .apply(new RequestOptions()
                                .error(R.drawable.cover_large_default)
                                .placeholder(R.drawable.cover_large_default))
                        .into(cover);

                TextView title = (TextView) holder.getView(R.id.title);
                TextView address = (TextView) holder.getView(R.id.address);
                TextView endTime = (TextView) holder.getView(R.id.end_time);
                TextView serviceTime = (TextView) holder.getView(R.id.service_time);
                TextView loveCounts = (TextView) holder.getView(R.id.love_counts);
                TextView personTxt = (TextView) holder.getView(R.id.person_txt);
                TextView personNum = (TextView) holder.getView(R.id.person_num);
                TextView host = (TextView) holder.getView(R.id.host);
                TextView expectTime = (TextView) holder.getView(R.id.expect_time);
                ImageView statusImg = (ImageView) holder.getView(R.id.status);

                title.setText(bean.getName());
                address.setText("地址：" + bean.getAddress());
                endTime.setText("招募截止：" + DateUtils.formatDate(bean.getEndTime()));

                // A registration start or deadline that StringUtils treats as empty is passed to
                // formatDateTime as an empty string. The two formatted values are joined with "
                // -".
                serviceTime.setText("服务时间：" + DateUtils.formatDateTime(StringUtils.isEmpty(bean.getRegistrationStart()) ? "":bean.getRegistrationStart()) + " -" +
                        DateUtils.formatDateTime(StringUtils.isEmpty(bean.getRegistrationDeadline()) ? "":bean.getRegistrationDeadline()));

                // When actSignType is 1 the expected-duration line is hidden. Any other value
                // shows it with getServiceTime in hours.
                if (bean.getActSignType() == 1) {
                    expectTime.setVisibility(View.GONE);
                } else {
                    expectTime.setVisibility(View.VISIBLE);
                    expectTime.setText("预计服务时长："+bean.getServiceTime()+"小时");
                }

                loveCounts.setText(bean.getScore() + "分");
                host.setText("主办单位：" + bean.getSource());
                // The participant block is always hidden, although personTxt and personNum are
                // still recoloured below.
                holder.setVisible(R.id.person_layout, false);

                // signinType 0 gets the location check-in label. Every other value, not just 1,
                // gets the scan check-in label.
                if (bean.getSigninType() == 0) {//定位签到
                    holder.setText(R.id.sign_type, "定位签到");
                } else {//扫码签到
                    holder.setText(R.id.sign_type, "扫码签到");
                }

                // The status picks the text colours and the status icon. Only "END" uses the 60per
                // colour resources, which dim the whole row. The other cases share the normal
                // colours and differ only in the icon.
                switch (bean.getStatus()) {
                    case "RECRUIT": //招募中
                        title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        address.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        serviceTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personTxt.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personNum.setTextColor(getResources().getColor(R.color.global_base));
                        host.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        expectTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        Glide.with(getContext().getApplicationContext())
                                .load(R.drawable.practice_act_join_icon)
                                .into(statusImg);
                        break;
                    case "BEGINNING":
                        title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        address.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        serviceTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personTxt.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personNum.setTextColor(getResources().getColor(R.color.global_base));
                        host.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        expectTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        Glide.with(getContext().getApplicationContext())
                                .load(R.drawable.practice_act_on_icon)
                                .into(statusImg);
                        break;

                    case "NOT_BEGIN":
                        title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        address.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        serviceTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personTxt.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personNum.setTextColor(getResources().getColor(R.color.global_base));
                        host.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        expectTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        Glide.with(getContext().getApplicationContext())
                                .load(R.drawable.practice_act_forecast_icon)
                                .into(statusImg);
                        break;


                    case "END":
                        title.setTextColor(getResources().getColor(R.color.practice_global_black_lv1_60per));
                        address.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        serviceTime.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        personTxt.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        personNum.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        host.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        expectTime.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        Glide.with(getContext().getApplicationContext())
                                .load(R.drawable.practice_act_end_icon)
                                .into(statusImg);
                        break;


                    case "SERVICE":
                        title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        address.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        serviceTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personTxt.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personNum.setTextColor(getResources().getColor(R.color.global_base));
                        host.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        expectTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        Glide.with(getContext().getApplicationContext())
                                .load(R.drawable.practice_act_service_icon)
                                .into(statusImg);
                        break;
                    // Any unrecognised status is drawn like "BEGINNING", with the same normal
                    // colours and the same on-going icon.
                    default://默认与进行中相同

                        title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        address.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        serviceTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personTxt.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personNum.setTextColor(getResources().getColor(R.color.global_base));
                        host.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        expectTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        Glide.with(getContext().getApplicationContext())
                                .load(R.drawable.practice_act_on_icon)
                                .into(statusImg);
                        break;
                }

            }
        };
        // The first page is requested right here, so initViews must create the presenter before
        // calling initContent.
        recycleView.setAdapter(adapter);
        //进入页面就开始加载
        if (useUserId) {
            // Both request paths pass the page as a decimal string; pageIndex is 1 at this point
            // unless something changed it earlier.
            presenter.requestActivityDetail(userId, pageIndex + "");
        } else {
            presenter.requestActivityList(userName, pageIndex + "");
        }
    }

    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUseUserId(boolean useId) {
        useUserId = useId;
    }

    private void initContent() {
        initRecycleView();

    }

    /**
     * Arguments are kept in plain fields; they are written to the saved state and read back in
     * createContentView, so a fragment that the system recreates keeps them.
     */
    public static PracticeScoreMyActivityFragment newInstance(String userName, String userId, boolean useUserId, String instId) {
        // Setters are used instead of fragment arguments; onSaveInstanceState and
        // createContentView carry these four values across recreation.
        PracticeScoreMyActivityFragment fragment = new PracticeScoreMyActivityFragment();
        fragment.setUserName(userName);
        fragment.setUserId(userId);
        fragment.setUseUserId(useUserId);
        fragment.setInstId(instId);
        return fragment;
    }

    /**
     * No work on visibility changes; the first load happens in initViews rather than on becoming
     * visible.
     */
    @Override
    public void onUserVisibleResume() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void initViews() {
        // The presenter receives this fragment as its view, and its results come back through
        // showActivities and showLoading.
        presenter = new PracticeScoreMyActivityPresenter(this);
        initContent();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The saved values override the ones from newInstance only when the system recreates the
        // fragment. The keys must match those written in onSaveInstanceState.
        if (savedInstanceState != null) {
            userName = savedInstanceState.getString("userName");
            userId = savedInstanceState.getString("userId");
            useUserId = savedInstanceState.getBoolean("useUserId");
            instId = savedInstanceState.getString("instId");
        }
        // Inflated with a null parent, so the root's own layout params are not resolved against
        // the container.
        rootView = inflater.inflate(R.layout.practice_fragment_score_my_act, null);
        return rootView;
    }

    @Override
    public void initData() {

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1. showActivities then clears the list because
                // the response is not a load-more.
                pageIndex = 1;
                if (useUserId) {
                    presenter.requestActivityDetail(userId, pageIndex + "");
                } else {
                    presenter.requestActivityList(userName, pageIndex + "");
                }
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex is not reset here: after pages 1 and 2 have loaded it is 3, so this
                // asks for page 3.
                if (useUserId) {
                    presenter.requestActivityDetail(userId, pageIndex + "");
                } else {
                    presenter.requestActivityList(userName, pageIndex + "");
                }
            }
        });

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Changes the button text while the request runs; showActivities and showLoading
                // set it back to the retry text.
                loadMask.setReloadButtonText("加载中...");
                pageIndex = 1;
                if (useUserId) {
                    presenter.requestActivityDetail(userId, pageIndex + "");
                } else {
                    presenter.requestActivityList(userName, pageIndex + "");
                }
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The position comes from the adapter, which is built over dataList, so it indexes
                // the same list. The id is turned into a string by concatenation.
                bundle.putString("id", dataList.get(position).getId()+"");
                bundle.putString("userName", userName);
                bundle.putString("title", dataList.get(position).getName());
                bundle.putString("instId", instId);
                // The detail route gets the row's id and title plus userName and instId. userId
                // and useUserId are not passed on.
                RouterManager.navigateWithBundle("/practice/practice_act_detail", bundle);
            }
        });
    }

    /**
     * Left empty because initViews already starts the first request.
     */
    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Writes the same keys that createContentView reads back, so renaming one side alone loses
        // that value on recreation.
        super.onSaveInstanceState(outState);
        outState.putString("userName", userName);
        outState.putString("userId", userId);
        outState.putBoolean("useUserId", useUserId);
        outState.putString("instId", instId);
    }

    @Override
    public void showLoading(String msg, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        // A failed load-more keeps the rows already shown and leaves pageIndex as it was, so the
        // next pull-up retries that page.
        if (isLoadMore) {//加载更多失败，只结束加载
            refresh.finishLoadMore();
        } else {//首次加载或刷新失败，显示遮罩
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            // Connectivity is checked before the message, so when offline the network error is
            // shown whatever msg says.
            if (!NetUtil.isConnected(getContext())) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (msg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(msg);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(msg);
            }
        }
    }

    @Override
    public void showActivities(List<PracticeAcitivityBean> bean, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // Advanced before the branch on every success, so after a refresh returns page 1 the next
        // load-more asks for page 2.
        pageIndex++;
        if (isLoadMore) {//加载更多，追加到现有数据之后
            refresh.finishLoadMore();
        } else {//首次加载或刷新，用第一页数据替换之前的数据
            refresh.finishRefresh();
            // Clearing before addAll makes a refresh or reload replace the old rows rather than
            // append page 1 after them.
            dataList.clear();
        }
        dataList.addAll(bean);
        // A full rebind is used for both the replace and the append case, so every row goes
        // through convert again.
        adapter.notifyDataSetChanged();
    }

}
