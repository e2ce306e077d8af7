/*
 * Shows a paged list of activities in a RecyclerView with pull-to-refresh and load-more, acting as
 * the view of an MVP trio. initViews builds the presenter, wires the views from the fragment
 * arguments, then asks for the first page. Every request goes through presenter.changeState with
 * lastActivityId and type, and answers come back through showList or onError. lastActivityId is
 * the shared paging cursor: 0 means a first page, and any other value is the id of the last loaded
 * item. Both callbacks read it to tell a refresh from a load-more, and activityList, the adapter's
 * backing list, is cleared or appended to according to that cursor.
 */
package com.elledor.module_activities.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.module_activities.R;
import com.elledor.module_activities.R2;
import com.elledor.module_activities.common.ActivityConstant;
import com.elledor.module_activities.utils.RecycleViewDivider;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.act.ActivityListTempBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ActivityTempFragment extends BaseFragment implements ActivityTempContract.ActivityTempView {

    @BindView(R2.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R2.id.act_refresh)
    public SmartRefreshLayout mActResresh;
    @BindView(R2.id.title)
    public TextView mTitle;
    @BindView(R2.id.titlelayout)
    public RelativeLayout titlelayout;
    @BindView(R2.id.load_mask)
    public LoadingLayout mLoadingLayout;
    @BindView(R2.id.title_left)
    public ImageView title_left;
    private View rootView;
    private CommonAdapter<ActivityListTempBean> adapter;
    private String title;
    private List<ActivityListTempBean> activityList = new ArrayList<>();
    private ActivityTempContract.ActivityTempPresenter presenter;
    /**
     * Paging cursor sent as actId: reset to 0 by refresh and reload, and set to the last row's id
     * before load-more; showList and onError branch on whether it is 0.
     */
    private int lastActivityId = 0;
    /**
     * Read from the "type" argument; the presenter maps 1, 2 and 3 to the all, signed-up and
     * collected lists, and any other value makes changeState issue no request.
     */
    private int type = 0;

    @Override
    public void initViews() {
        // The presenter must exist before setUpViews installs listeners that call it and before
        // the first request.
        presenter = new ActivityTempPresenter(this);
        setUpViews();
        // Runs with lastActivityId still 0, so the answer is handled as a first page.
        requestActivities();
    }

    @Override
    public void initData() {
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.act_fragment_activity_temp, container, false);
        return rootView;
    }

    private void setUpViews() {
        // Needs the arguments Bundle set, as newInstance does; a missing "type" reads as 0, which
        // matches no list.
        type = getArguments().getInt("type");
        // The mask stays in loading state until showList sets Success or onError shows an error
        // page.
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        title = getArguments().getString("title");
        // A null or empty title hides the whole title bar, and "isback" is then never read.
        if (TextUtils.isEmpty(title)) {
            titlelayout.setVisibility(View.GONE);
        } else {
            if (getArguments().getBoolean("isback", false)) {
                title_left.setVisibility(View.VISIBLE);
                title_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getActivity().finish();
                    }
                });
            }
            mTitle.setText(title);
        }
        mActResresh.setEnableLoadMore(true);
        mActResresh.setIgnoredSwitch1(true);
        //刷新
        mActResresh.setRefreshHeader(new MaterialHeader(activity));
        //加载
        mActResresh.setRefreshFooter(new ClassicsFooter(activity));
        mActResresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to 0 so showList replaces the rows instead of appending the fresh first
                // page.
                lastActivityId = 0;
                presenter.changeState(lastActivityId, type);
            }
        });
        mActResresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pages from the last loaded row: if that row's id is 57, the request carries
                // actId "57".
                lastActivityId = activityList.get(activityList.size() - 1).getActivity().getId();
                presenter.changeState(lastActivityId, type);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 10, ContextCompat.getColor(getActivity(), R.color.global_background)));
        // The adapter is handed activityList itself, so rows change only through showList editing
        // that list and then calling notifyDataSetChanged.
        adapter = new CommonAdapter<ActivityListTempBean>(activity, R.layout.act_item_act_list, activityList) {
            @Override
            public void convert(ViewHolder holder, ActivityListTempBean actBean, int position) {
                ImageView activityStatus = holder.getView(R.id.activity_status);
                setStatusBackground(actBean, activityStatus);
                RoundedImageView bgImage = holder.getView(R.id.bg_image);
                Glide.with(activity).load(actBean.getActivity().getPosterUrl()).into(bgImage);
                holder.setText(R.id.act_title, actBean.getActivity().getActName());
                // Visibility is set in both branches because a recycled holder keeps whatever the
                // previous row left.
                if (TextUtils.isEmpty(actBean.getActivity().getDigest())) {
                    holder.setVisible(R.id.act_digest, false);
                } else {
                    holder.setVisible(R.id.act_digest, true);
                    holder.setText(R.id.act_digest, actBean.getActivity().getDigest());
                }

                // A null count shows "0阅"; a count of 1234 shows "1234阅".
                Long pageViews = actBean.getActivity().getPageViews();
                String read = pageViews == null ? "0阅" : pageViews + "阅";

                holder.setText(R.id.act_number, read);

                // Both times pass through formatTime, so each is shown as month.day hour:minute,
                // or as received when it does not parse.
                holder.setText(R.id.end_time, "活动时间: " + formatTime(actBean.getActivity().getStartTime()) + "-" + formatTime(actBean.getActivity().getEndTime()));
            }
        };
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes activityList directly; the id travels as a string under
                // "actId" to the "/act/newdetail" route.
                int id = activityList.get(position).getActivity().getId();
                Bundle bundle = new Bundle();
                bundle.putString("actId", id + "");
                RouterManager.router("/act/newdetail", bundle);

                // The activityList event is logged on every click; the second event is
                // mySignUpActivity for the signed-up type and myCollectionActivity for every other
                // type.
                ActionLogUtils.getInstance().onEvent("flowScene", "activityList", "activityDetail");
                if (type == ActivityTempPresenter.TYPE_SIGNED_UP) {
                    ActionLogUtils.getInstance().onEvent("flowScene", "mySignUpActivity", "activityDetail");
                } else {
                    ActionLogUtils.getInstance().onEvent("flowScene", "myCollectionActivity", "activityDetail");
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // A reload from the error or empty page restarts at the first page and puts the
                // mask back into loading.
                lastActivityId = 0;
                presenter.changeState(lastActivityId, type);
                mLoadingLayout.setStatus(LoadingLayout.Loading);
            }
        });
    }

    private void requestActivities() {
        // Uses whatever cursor is current; from initViews that is the initial 0.
        presenter.changeState(lastActivityId, type);
    }

    /**
     * Builds the fragment with the argument keys setUpViews reads: "title", "isback" and "type".
     */
    public static ActivityTempFragment newInstance(String title, boolean isBack, int type) {
        ActivityTempFragment inst = new ActivityTempFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putBoolean("isback", isBack);
        bundle.putInt("type", type);
        inst.setArguments(bundle);
        return inst;
    }

    @Override
    public void initImmersionBar() {
        // The status bar gets white with dark text only when a title is set.
        if (!StringUtils.isEmpty(title)) {
            ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
        }
    }

    /**
     * Picks a status badge: while ongoing, sign-up open (applyStatus 1) comes before voting; other
     * act statuses clear the background, so a recycled view shows no older badge.
     */
    private void setStatusBackground(ActivityListTempBean actBean, ImageView activityStatus) {
        int actStatus = actBean.getActStatus();
        int applyStatus = actBean.getApplyStatus();
        int voteStatus = actBean.getVoteStatus();
        if (actStatus == ActivityConstant.ACT_STATUS_ONGOING) {
            if (applyStatus == 1) {
                activityStatus.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.img_status_singup));
            } else {
                // Voting is checked only when sign-up is not open; an ongoing act with neither
                // gets the processing badge.
                if (voteStatus == ActivityConstant.VOTE_STATUS_ONGOING) {
                    activityStatus.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.img_status_voteon));
                } else {
                    activityStatus.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.img_status_processing));
                }
            }
        } else if (actStatus == ActivityConstant.ACT_STATUS_END) {
            activityStatus.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.img_status_end));
        } else {
            activityStatus.setBackground(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onError(String msg) {
        // Both gestures are finished because the cursor alone decides which one this error belongs
        // to.
        mActResresh.finishRefresh();
        mActResresh.finishLoadMore();
        // A failed first page swaps the list for a full error page with reload; a failed later
        // page keeps the rows and shows only a toast.
        if (lastActivityId == 0) {
            showErrorState(msg, mLoadingLayout);
        } else {
            showToastByType(msg, 1);
        }
    }

    @Override
    public void showList(List<ActivityListTempBean> bean) {
        mActResresh.finishRefresh();
        mActResresh.finishLoadMore();
        // Success is set before the empty check; for an empty first page showEmptyState then
        // replaces it.
        mLoadingLayout.setStatus(LoadingLayout.Success);
        // A null answer is treated the same as an empty list.
        if (bean == null || bean.size() == 0) { // 如果没有了
            if (lastActivityId == 0) { // 如果是刷新
                showEmptyState(mLoadingLayout);
            } else { // 如果是加载更多，不显示缺省页
                showToastByType("没有更多啦！", 2);
            }
        } else {
            if (lastActivityId == 0) { // 如果是刷新返回数据小于一页
                // Fewer than 10 items on the first page means no further page, so load-more is
                // turned off; a full first page turns it back on.
                mActResresh.setEnableLoadMore(bean.size() >= 10);
                // Cleared only for a first page, so a refresh replaces the old rows and load-more
                // pages are appended; load-more stays as the first page left it.
                activityList.clear();
            }
            // Rows are appended in the order the server returned them.
            activityList.addAll(bean);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Nothing to load lazily: the first request is already made from initViews.
     */
    @Override
    public void lazyLoadData() {
    }

    public String formatTime(String time) {
        try {
            // Input must match year-month-day hour:minute:second; after parsing, the same
            // formatter is switched to the output pattern, so an input like that comes out as
            // month.day hour:minute.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date date = sdf.parse(time);
            sdf.applyPattern("MM.dd HH:mm");
            return sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // A string that does not parse is shown unchanged instead of failing the row.
            return time;
        }
    }

    @Override
    public void onUserInvisible() {
    }

    @Override
    public void onUserVisibleResume() {
    }

}
