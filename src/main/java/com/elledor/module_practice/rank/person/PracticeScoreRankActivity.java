/*
 * Shows a volunteer leaderboard, ranked by service time, project count or score as chosen by the
 * "type" extra, as a pageable list under a header card for the signed-in user. The header's Status
 * is first derived from the stored token and the "id" extra, then updated by the volunteer-detail
 * and volunteer-check callbacks and by event-bus login and refresh events. A click on the header
 * avatar acts on that Status. List pages are requested through PracticeScoreRankPresenter using
 * the page field, and showVolunteers and showMessage settle the refresh layout and loading mask.
 * The volunteerId field is shared between the header and the list adapter, which highlights the
 * row with the same id.
 */
package com.elledor.module_practice.rank.person;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeIsVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerDetailBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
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
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：志愿者服务排行
 */
@Route(path = "/practice/practice_score_rank")
public class PracticeScoreRankActivity extends BaseActivity implements PracticeScoreRankContract.PracticeScoreRankView {
    @BindView(R2.id.back_btn)
    public TextView backBtn;
    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    private PracticeScoreRankPresenter presenter;
    /**
     * Backing list for the adapter; showVolunteers replaces its contents for a first page and
     * appends to it for later pages, then notifies the wrapper.
     */
    private List<PracticeVolunteerBean> volunteers = new ArrayList<>();
    private HeaderAndFooterWrapper<PracticeVolunteerBean> adapterWrapper;
    /**
     * Next page number to request. For example, the first load sends 1 and a successful result
     * raises it to 2, a load-more then sends 2 and raises it to 3, and pull-to-refresh or reload
     * resets it to 1. A failed load leaves it unchanged, so a retry asks for the same page.
     */
    private int page = 1;
    /**
     * Comes from the "id" extra, where 0 means not a volunteer and -1 means under review;
     * showVolunteerCheck can replace it. List rows whose id equals it are highlighted as the
     * current user.
     */
    private int volunteerId;
    /**
     * 1 ranks by service time, 2 by project count and 3 by score, with 1 as the default. Any other
     * value leaves both the title and the row value text unset.
     */
    private int rankType;
    /**
     * Read once in initViews and read again after a login event; an empty token means the user is
     * treated as logged out.
     */
    private String token;
    private Status status = Status.NOT_LOGIN;
    private String instId;

    /**
     * These views belong to the header inflated in initViews, not to the activity layout, so
     * ButterKnife does not bind them and they stay null until that inflation runs.
     */
    public RoundedImageView headIcon;
    public TextView nameView;
    public TextView rankNum;
    public TextView actNum;
    public TextView actTime;
    public TextView scoreNum;
    public LinearLayout tipLayout;
    public LinearLayout valueLayout;

    /**
     * States of the header card. Only NOT_LOGIN, NOT_VOL, VOL_JUDGE, ERROR and ERROR1 make an
     * avatar click do anything; NORMAL does nothing.
     */
    public enum Status{
        NOT_LOGIN,      //未登录
        NOT_VOL,        //未申请志愿者
        VOL_JUDGE,      //志愿者审核中
        NORMAL,         //志愿者正常状态
        ERROR,          //获取志愿者信息失败
        ERROR1          //获取志愿者状态失败
    }
    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_score_rank;
    }

    @Override
    public void initViews() {
        // The loading mask covers the screen until the first page succeeds or fails.
        loadMask.setStatus(LoadingLayout.Loading);
        token = CommonUtils.getInstance().getToken();
        // Registration lets the login and refresh events reach the @Subscribe handlers below;
        // onDestroy unregisters.
        BusFactory.getBus().register(this);
        presenter = new PracticeScoreRankPresenter(this);
        volunteerId = getIntent().getIntExtra("id", 0);
        rankType = getIntent().getIntExtra("type", 1);
        instId = getIntent().getStringExtra("instId");

        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);

        // Inflated without a parent because HeaderAndFooterWrapper places it as the first adapter
        // item.
        View headerView = LayoutInflater.from(this).inflate(R.layout.practice_item_rank_header,null);
        // initData attaches the avatar click listener to headIcon, so it relies on this lookup
        // having run.
        headIcon = headerView.findViewById(R.id.head_icon);
        nameView = headerView.findViewById(R.id.name);
        rankNum = headerView.findViewById(R.id.rank_num);
        actNum = headerView.findViewById(R.id.act_num);
        actTime = headerView.findViewById(R.id.act_time);
        scoreNum = headerView.findViewById(R.id.score_num);
        tipLayout = headerView.findViewById(R.id.tip_layout);
        valueLayout = headerView.findViewById(R.id.value_layout);
        switch (rankType){
            case 1:
                backBtn.setText("志愿者服务时长排行");
                break;
            case 2:
                backBtn.setText("志愿者服务项目排行");
                break;
            case 3:
                backBtn.setText("志愿者服务积分排行");
                break;
        }


        recycleView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.practice_item_news_divider));
        recycleView.addItemDecoration(itemDecoration);
        // The wrapper puts the header at adapter position 0 ahead of the CommonAdapter rows, which
        // are built from the volunteers list.
        adapterWrapper = new HeaderAndFooterWrapper<>(
                new CommonAdapter<PracticeVolunteerBean>(this, R.layout.practice_item_rank, volunteers) {
                    @Override
                    public void convert(ViewHolder holder, PracticeVolunteerBean volunteerBean, int i) {
                        holder.setText(R.id.name, volunteerBean.getName());
                        // The single value column shows whichever statistic matches the ranking: a
                        // formatted duration for time, a count for projects, or a total score.
                        switch (rankType){
                            case 1:
                                holder.setText(R.id.value_num, DateUtils.formatDuration(volunteerBean.getServiceTimes()));
                                break;
                            case 2:
                                holder.setText(R.id.value_num, volunteerBean.getServiceNums() + "");
                                break;
                            case 3:
                                holder.setText(R.id.value_num, volunteerBean.getTotalScore() + "");
                                break;
                        }

                        RoundedImageView headIcon = (RoundedImageView) holder.getView(R.id.head_icon);
                        Glide.with(PracticeScoreRankActivity.this)
                                .load(volunteerBean.getLogo())
                                .apply(new RequestOptions().placeholder(R.drawable.comment_head_default)
                                        .error(R.drawable.comment_head_default))
                                .into(headIcon);
                        // position 0 is the header, so 1..3 are the top three
                        switch (i){
                            // The top three rows swap the numeric rank for medal and crown images.
                            // Every branch sets both the visible and the hidden state and both
                            // colours because rows are recycled, so a reused row must not keep an
                            // earlier row's images or highlight.
                            case 1:
                                holder.setVisible(R.id.head_tag, true);
                                holder.setVisible(R.id.rank_num, false);
                                holder.setVisible(R.id.rank_num_tag, true);
                                holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no1_icon);
                                holder.setImageResource(R.id.head_tag, R.drawable.practice_rank_head_one_icon);
                                if (volunteerBean.getId() == volunteerId) {
                                    holder.setTextColorRes(R.id.value_num, R.color.global_base);
                                    holder.setVisible(R.id.myself_tag, true);
                                    holder.setTextColorRes(R.id.name, R.color.global_base);
                                } else {
                                    holder.setTextColorRes(R.id.value_num, R.color.global_black_lv1);
                                    holder.setVisible(R.id.myself_tag, false);
                                    holder.setTextColorRes(R.id.name, R.color.global_black_lv1);
                                }
                                break;
                            case 2:
                                holder.setVisible(R.id.head_tag, true);
                                holder.setVisible(R.id.rank_num, false);
                                holder.setVisible(R.id.rank_num_tag, true);
                                holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no2_icon);
                                holder.setImageResource(R.id.head_tag, R.drawable.practice_rank_head_two_icon);
                                if (volunteerBean.getId() == volunteerId) {
                                    holder.setTextColorRes(R.id.value_num, R.color.global_base);
                                    holder.setVisible(R.id.myself_tag, true);
                                    holder.setTextColorRes(R.id.name, R.color.global_base);
                                } else {
                                    holder.setTextColorRes(R.id.value_num, R.color.global_black_lv1);
                                    holder.setVisible(R.id.myself_tag, false);
                                    holder.setTextColorRes(R.id.name, R.color.global_black_lv1);
                                }
                                break;
                            case 3:
                                holder.setVisible(R.id.head_tag, true);
                                holder.setVisible(R.id.rank_num, false);
                                holder.setVisible(R.id.rank_num_tag, true);
                                holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no3_icon);
                                holder.setImageResource(R.id.head_tag, R.drawable.practice_rank_head_three_icon);
                                if (volunteerBean.getId() == volunteerId) {
                                    holder.setTextColorRes(R.id.value_num, R.color.global_base);
                                    holder.setVisible(R.id.myself_tag, true);
                                    holder.setTextColorRes(R.id.name, R.color.global_base);
                                } else {
                                    holder.setTextColorRes(R.id.value_num, R.color.global_black_lv1);
                                    holder.setVisible(R.id.myself_tag, false);
                                    holder.setTextColorRes(R.id.name, R.color.global_black_lv1);
                                }
                                break;
                            // From the fourth place on, the rank shows as text. Because the header
                            // makes i one-based, the fifth volunteer sits at adapter position 5
                            // and reads "No.5".
                            default:
                                holder.setVisible(R.id.head_tag, false);
                                holder.setVisible(R.id.rank_num, true);
                                holder.setVisible(R.id.rank_num_tag, false);
                                if (volunteerBean.getId() == volunteerId) {
                                    holder.setTextColorRes(R.id.value_num, R.color.global_base);
                                    holder.setVisible(R.id.myself_tag, true);
                                    holder.setTextColorRes(R.id.name, R.color.global_base);
                                    holder.setTextColorRes(R.id.rank_num, R.color.global_base);
                                } else {
                                    holder.setTextColorRes(R.id.value_num, R.color.global_black_lv1);
                                    holder.setVisible(R.id.myself_tag, false);
                                    holder.setTextColorRes(R.id.name, R.color.global_black_lv1);
                                    holder.setTextColorRes(R.id.rank_num, R.color.global_black_lv1);
                                }
                                holder.setText(R.id.rank_num, "No." + i);
                                break;

                        }
                    }
                }
        );
        // The header is added before the adapter is attached, so the first layout already includes
        // it.
        adapterWrapper.addHeaderView(headerView);
        recycleView.setAdapter(adapterWrapper);

        // The header state is chosen in order: no token gives NOT_LOGIN, then id 0 gives NOT_VOL
        // and id -1 gives VOL_JUDGE, and any other id gives NORMAL. Only NORMAL fetches the
        // volunteer's details here.
        if(StringUtils.isEmpty(token)){
            status = Status.NOT_LOGIN;
            nameView.setText("点击登录！");
            tipLayout.setVisibility(View.GONE);
            valueLayout.setVisibility(View.GONE);
            headIcon.setImageResource(R.drawable.comment_head_default);
        }else {
            if(volunteerId == 0){
                status = Status.NOT_VOL;
                tipLayout.setVisibility(View.GONE);
                valueLayout.setVisibility(View.GONE);
                nameView.setText("点击成为志愿者！");
                headIcon.setImageResource(R.drawable.comment_head_default);
            }else if(volunteerId == -1){
                status = Status.VOL_JUDGE;
                tipLayout.setVisibility(View.GONE);
                valueLayout.setVisibility(View.GONE);
                nameView.setText("您的志愿者资格审核中！");
                headIcon.setImageResource(R.drawable.comment_head_default);
            }else {
                status = Status.NORMAL;
                presenter.loadVolunteerDetail("" + volunteerId);
            }
        }

        // The list loads whatever the login state is, because the ranking does not depend on the
        // header.
        presenter.loadVolunteers(page + "", rankType);
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // The presenter is built in initViews instead of through this hook.
        return null;
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar
                .fullScreen(true)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void initData() {
        // The reload button reads "loading" while the retry runs; showVolunteers sets it back to
        // the retry text after a success.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                presenter.loadVolunteers(page + "", rankType);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadVolunteers(page + "", rankType);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more does not reset page, so it asks for the page after the last one that
                // succeeded.
                presenter.loadVolunteers(page + "", rankType);
            }
        });
        headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NOT_LOGIN opens login, and NOT_VOL opens the volunteer sign-up screen with this
                // institution. VOL_JUDGE only shows a toast. ERROR retries the detail load behind
                // a loading dialog that showVolunteerDetail dismisses, and ERROR1 repeats the
                // volunteer status check.
                switch (status){
                    case NOT_LOGIN:
                        RouterManager.toLogin(PracticeScoreRankActivity.this, 0);
                        break;
                    case NOT_VOL:
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isVolunteer", true);
                        bundle.putString("instId", instId);
                        RouterManager.navigate("/practice/practice_volunteer_sign", bundle);
                        break;
                    case VOL_JUDGE:
                        showToast("您的志愿者资格审核中！");
                        break;
                    case ERROR:
                        showLoadingDialog();
                        presenter.loadVolunteerDetail("" + volunteerId);
                        break;
                    case ERROR1:
                        presenter.checkVolunteer(token);
                        break;
                }
            }
        });
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showVolunteerDetail(PracticeVolunteerDetailBean volunteerDetailBean) {
        // The dialog is dismissed on both paths because ERROR retries open it before the call.
        dismissLoadingDialogs();
        // A null detail is treated as a failed load: the header shows a retry prompt and the
        // status becomes ERROR, so the next avatar click reloads it.
        if(volunteerDetailBean != null){
            status = Status.NORMAL;
            Glide.with(this)
                    .load(volunteerDetailBean.getLogo())
                    .apply(new RequestOptions()
                            .error(R.drawable.comment_head_default)
                            .placeholder(R.drawable.comment_head_default))
                    .into(headIcon);
            nameView.setText(volunteerDetailBean.getName());
            // The rank shown matches the list's ranking type; an empty ranking string is displayed
            // as "100+".
            switch (rankType){
                case 1:
                    rankNum.setText(StringUtils.isNotEmpty(volunteerDetailBean.getRankingByTime()) ? volunteerDetailBean.getRankingByTime() : "100+");
                    break;
                case 2:
                    rankNum.setText(StringUtils.isNotEmpty(volunteerDetailBean.getRankingByActNum()) ? volunteerDetailBean.getRankingByActNum() : "100+");
                    break;
                case 3:
                    rankNum.setText(StringUtils.isNotEmpty(volunteerDetailBean.getRanking()) ? volunteerDetailBean.getRanking() : "100+");
                    break;
            }

            actNum.setText(volunteerDetailBean.getServiceNums()+"");
            actTime.setText(DateUtils.formatDuration(volunteerDetailBean.getServiceTimes()));
            scoreNum.setText(volunteerDetailBean.getTotalScore()+"");
            tipLayout.setVisibility(View.VISIBLE);
            valueLayout.setVisibility(View.VISIBLE);
        }else {
            status = Status.ERROR;
            tipLayout.setVisibility(View.GONE);
            valueLayout.setVisibility(View.GONE);
            nameView.setText("获取志愿者信息失败，点击头像重试！");
            headIcon.setImageResource(R.drawable.comment_head_default);
        }
    }

    @Override
    public void showVolunteerCheck(PracticeIsVolunteerBean statusBean) {
        if (statusBean != null) {
            // The returned id replaces the intent's id, so rows are now highlighted against the
            // freshly checked volunteer.
            volunteerId = statusBean.getVolId();
            if (volunteerId == 0) {
                status = Status.NOT_VOL;
                nameView.setText("点击成为志愿者！");
                tipLayout.setVisibility(View.GONE);
                valueLayout.setVisibility(View.GONE);
                headIcon.setImageResource(R.drawable.comment_head_default);
            } else {
                String s = statusBean.getStatus();
                // Only "PASS" leads to loading the volunteer's details and "NOT_VERIFY" means
                // under review; any other value is treated as not being a volunteer.
                switch (s) {
                    case "PASS":
                        status = Status.NORMAL;
                        presenter.loadVolunteerDetail("" + volunteerId);
                        break;
                    case "NOT_VERIFY":
                        status = Status.VOL_JUDGE;
                        nameView.setText("您的志愿者资格审核中！");
                        tipLayout.setVisibility(View.GONE);
                        valueLayout.setVisibility(View.GONE);
                        headIcon.setImageResource(R.drawable.comment_head_default);
                        break;
                    default:
                        status = Status.NOT_VOL;
                        nameView.setText("点击成为志愿者！");
                        tipLayout.setVisibility(View.GONE);
                        valueLayout.setVisibility(View.GONE);
                        headIcon.setImageResource(R.drawable.comment_head_default);
                        break;
                }
            }
        } else {
            // ERROR1 makes the next avatar click repeat checkVolunteer rather than the detail
            // load.
            status = Status.ERROR1;
            nameView.setText("获取志愿者信息失败，点击头像重试！");
            headIcon.setImageResource(R.drawable.comment_head_default);
        }
    }

    @Override
    public void showVolunteers(List<PracticeVolunteerBean> volunteerBeans, boolean isRefresh) {
        loadMask.setReloadButtonText("点击重试~");
        // The mask is switched to Success for every successful page, which also clears an earlier
        // error screen after a reload.
        loadMask.setStatus(LoadingLayout.Success);
        page++;
        // Despite the name, isRefresh true is handled as a load-more, which closes the footer and
        // appends the page. False closes the pull-to-refresh header and replaces the list.
        if(isRefresh){
            refresh.finishLoadMore();
        }else {
            refresh.finishRefresh();
            volunteers.clear();
        }
        // The list is cleared before adding for a first page, so a refresh cannot leave older rows
        // behind.
        volunteers.addAll(volunteerBeans);
        adapterWrapper.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String msg, boolean isRefresh) {
        // A failed load-more only closes the footer and keeps the rows already shown. A failed
        // first page replaces the list with the error mask.
        if (isRefresh) {
            refresh.finishLoadMore();
        }else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            // The missing-network check comes first, so that case always shows the network message
            // whatever msg says. A message containing "暂无" gets the empty-content image, and any
            // other message gets the error image.
            if (! NetUtil.isNetworkAvailable(PracticeScoreRankActivity.this)) {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage message) {
        if (message != null) {
            if(message.getLoggedIn()){
                // Set before the status check returns; showVolunteerCheck overwrites it once the
                // answer arrives.
                status = Status.VOL_JUDGE;
                // The token field was captured before login, so it is read again before checking
                // the volunteer status with it.
                token = CommonUtils.getInstance().getToken();
                presenter.checkVolunteer(token);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.PracticeActRefresh refresh) {
        if (refresh != null) {
            // Any such event puts the header straight into the under-review state without asking
            // the server.
            status = Status.VOL_JUDGE;
            nameView.setText("您的志愿者资格审核中！");
            headIcon.setImageResource(R.drawable.comment_head_default);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusFactory.getBus().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Logs the page visit when it leaves the foreground under the same name that onResume
        // starts timing.
        ActionLogUtils.getInstance().logPageVisit(this, "practiceScoreRank");
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onPageStart(this, "practiceScoreRank");
    }

    @OnClick(R2.id.back_btn)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back_btn) {
            finish();
        }
    }
}
