/*
 * Shows three ranked lists (practice units, teams and volunteers) for one institution and one
 * ranking metric, filled by a PracticeRankPresenter that calls back showRank or showError.
 * initViews reads instId, volunteerId and rankType, titles the sections, builds one CommonAdapter
 * per list over this fragment's own list fields and starts the first load. initData then wires
 * reload, pull-to-refresh and row clicks, so it needs the adapters initViews created. rankType
 * chooses the header texts and which bean value each row shows, and volunteerId highlights the
 * current user's row. Row clicks and the three more buttons route to detail or full-ranking
 * screens, passing the same instId and rankType.
 */
package com.elledor.module_practice.rank;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeRankBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeTeamBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PracticeRankFragment extends BaseFragment implements PracticeRankContract.PracticeRankView {
    @BindView(R2.id.street_type)
    public TextView streetType;
    @BindView(R2.id.street_recyclerView)
    public RecyclerView streetRecyclerView;
    @BindView(R2.id.team_type)
    public TextView teamType;
    @BindView(R2.id.team_recyclerView)
    public RecyclerView teamRecyclerView;
    @BindView(R2.id.person_type)
    public TextView personType;
    @BindView(R2.id.person_recyclerView)
    public RecyclerView personRecyclerView;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;

    /**
     * Set by newInstance through the setters and again from the arguments Bundle in initViews; all
     * three are passed unchanged into every presenter load and route.
     */
    private String instId;
    private int volunteerId;
    /**
     * rankType 1, 2 or 3 selects service time, project count or score, in both the section headers
     * and the row values; any other value sets neither headers nor row values.
     */
    private int rankType;

    private PracticeRankPresenter presenter;

    /**
     * These are the list objects handed to the adapters below; showRank clears and refills these
     * same objects, then notifies each adapter.
     */
    private List<PracticeListBean> streetList = new ArrayList<>();
    private List<PracticeTeamBean> teamList = new ArrayList<>();
    private List<PracticeVolunteerBean> personList = new ArrayList<>();

    /**
     * Created in initViews, then used in initData for click listeners and in showRank for change
     * notifications.
     */
    private CommonAdapter<PracticeListBean> streetAdapter;
    private CommonAdapter<PracticeTeamBean> teamAdapter;
    private CommonAdapter<PracticeVolunteerBean> personAdapter;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.practice_fragment_rank,null);
    }

    /**
     * The arguments are kept in fields and also in a Bundle, so they survive recreation of the
     * fragment.
     */
    public static PracticeRankFragment newInstance(String instId, int volunteerId, int rankType){
        // Arguments are stored under instId, volunteerId and rankType, the same keys initViews
        // reads back.
        PracticeRankFragment fragment = new PracticeRankFragment();
        Bundle args = new Bundle();
        args.putString("instId", instId);
        args.putInt("volunteerId", volunteerId);
        args.putInt("rankType", rankType);
        fragment.setArguments(args);
        fragment.setInstId(instId);
        fragment.setVolunteerId(volunteerId);
        fragment.setRankType(rankType);
        return fragment;
    }
    @Override
    public void initViews() {
        // The presenter is created first so that the load at the end of this method has a target.
        presenter = new PracticeRankPresenter(this);
        // Reading back from the arguments restores the values when the system recreates the
        // fragment without newInstance, in which case the setter-assigned fields start at null and
        // 0.
        if (getArguments() != null) {
            instId = getArguments().getString("instId");
            volunteerId = getArguments().getInt("volunteerId");
            rankType = getArguments().getInt("rankType");
        }
        // The mask stays in its loading state until showRank switches it to Success or showError
        // switches it to Error.
        loadMask.setStatus(LoadingLayout.Loading);
        // Only pull-to-refresh is active; load-more is switched off, so the footer is set but
        // never pulled.
        refresh.setEnableLoadMore(false);
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        // For example, rankType 2 titles all three sections as project counts, matching the
        // getActNums and getServiceNums values the rows show.
        switch (rankType){
            case 1:
                streetType.setText("实践单位服务时长排行（小时）");
                teamType.setText("团体服务时长排行（小时）");
                personType.setText("志愿者服务时长排行（小时）");
                break;
            case 2:
                streetType.setText("实践单位服务项目排行（个）");
                teamType.setText("团体服务项目排行（个）");
                personType.setText("志愿者服务项目排行（个）");
                break;
            case 3:
                streetType.setText("实践单位爱心积分排行");
                teamType.setText("团体爱心积分排行");
                personType.setText("志愿者爱心积分排行");
                break;
            default:
                break;
        }

        // 街道集合
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable verticalDivider = ContextCompat.getDrawable(getContext(), R.drawable.practice_item_news_divider);
        dividerItemDecoration.setDrawable(verticalDivider);
        streetRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        streetRecyclerView.addItemDecoration(dividerItemDecoration);
        // The adapter is assigned to its field inside the setAdapter call, so that initData and
        // showRank can reach it later.
        streetRecyclerView.setAdapter(streetAdapter = new CommonAdapter<PracticeListBean>(getContext(),R.layout.practice_item_rank_street,streetList) {
            @Override
            public void convert(ViewHolder holder, PracticeListBean listBean, int position) {
                holder.setText(R.id.title,listBean.getName());
                ImageView coverImg = holder.getView(R.id.cover);
                // Glide is bound to this fragment, so loads follow its lifecycle; a missing or
                // failing logo falls back to the default cover.
                Glide.with(PracticeRankFragment.this).load(listBean.getLogo()).apply(new RequestOptions()
                .placeholder(R.drawable.cover_normal_default)
                .error(R.drawable.cover_normal_default)).into(coverImg);
                // rankType 1 formats getActTimes through DateUtils.formatTime, 2 shows the action
                // count and 3 the score, with the numbers turned into strings by appending "".
                switch (rankType){
                    case 1:
                        holder.setText(R.id.value_num, DateUtils.formatTime(listBean.getActTimes()));
                        break;
                    case 2:
                        holder.setText(R.id.value_num,listBean.getActNums()+"");
                        break;
                    case 3:
                        holder.setText(R.id.value_num,listBean.getScore()+"");
                        break;
                    default:
                        break;
                }
                // Rows 0 to 2 hide the text rank and show a medal image, and every other row does
                // the reverse and prints the 1-based rank, so position 3 reads "No.4". Both views
                // are set in every branch because a recycled holder keeps the visibility from its
                // previous row.
                switch (position){
                    case 0:
                        holder.setVisible(R.id.rank_num,false);
                        holder.setVisible(R.id.rank_num_tag,true);
                        holder.setImageResource(R.id.rank_num_tag,R.drawable.practice_rank_no1_icon);
                        break;
                    case 1:
                        holder.setVisible(R.id.rank_num,false);
                        holder.setVisible(R.id.rank_num_tag,true);
                        holder.setImageResource(R.id.rank_num_tag,R.drawable.practice_rank_no2_icon);
                        break;
                    case 2:
                        holder.setVisible(R.id.rank_num,false);
                        holder.setVisible(R.id.rank_num_tag,true);
                        holder.setImageResource(R.id.rank_num_tag,R.drawable.practice_rank_no3_icon);
                        break;
                    default:
                        holder.setVisible(R.id.rank_num,true);
                        holder.setVisible(R.id.rank_num_tag,false);
                        holder.setText(R.id.rank_num,"No." + (position + 1));
                        break;
                }
            }
        });

        // 团队集合
        teamRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Reuses the same divider decoration as the street list.
        teamRecyclerView.addItemDecoration(dividerItemDecoration);
        teamRecyclerView.setAdapter(teamAdapter = new CommonAdapter<PracticeTeamBean>(getContext(),R.layout.practice_item_rank_team,teamList) {
            @Override
            public void convert(ViewHolder holder, PracticeTeamBean teamBean, int position) {
                holder.setText(R.id.title,teamBean.getName());
                // Same metric switch as the street rows, except that the score comes from
                // getActScore; no image is loaded for teams.
                switch (rankType){
                    case 1:
                        holder.setText(R.id.value_num, DateUtils.formatTime(teamBean.getActTimes()));
                        break;
                    case 2:
                        holder.setText(R.id.value_num,teamBean.getActNums()+"");
                        break;
                    case 3:
                        holder.setText(R.id.value_num,teamBean.getActScore()+"");
                        break;
                    default:
                        break;
                }
                switch (position){
                    case 0:
                        holder.setVisible(R.id.rank_num,false);
                        holder.setVisible(R.id.rank_num_tag,true);
                        holder.setImageResource(R.id.rank_num_tag,R.drawable.practice_rank_no1_icon);
                        break;
                    case 1:
                        holder.setVisible(R.id.rank_num,false);
                        holder.setVisible(R.id.rank_num_tag,true);
                        holder.setImageResource(R.id.rank_num_tag,R.drawable.practice_rank_no2_icon);
                        break;
                    case 2:
                        holder.setVisible(R.id.rank_num,false);
                        holder.setVisible(R.id.rank_num_tag,true);
                        holder.setImageResource(R.id.rank_num_tag,R.drawable.practice_rank_no3_icon);
                        break;
                    default:
                        holder.setVisible(R.id.rank_num,true);
                        holder.setVisible(R.id.rank_num_tag,false);
                        holder.setText(R.id.rank_num,"No." + (position + 1));
                        break;
                }
            }
        });

        // 个人集合
        personRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        personRecyclerView.addItemDecoration(dividerItemDecoration);
        // Volunteer rows use a different layout, with name, avatar, head badge and a myself
        // marker.
        personRecyclerView.setAdapter(personAdapter = new CommonAdapter<PracticeVolunteerBean>(getContext(),R.layout.practice_item_rank,personList) {
            @Override
            public void convert(ViewHolder holder, PracticeVolunteerBean volunteerBean, int position) {
                holder.setText(R.id.name,volunteerBean.getName());
                // Volunteers have their own getters: getServiceTimes, getServiceNums and
                // getTotalScore for rankTypes 1 to 3.
                switch (rankType){
                    case 1:
                        holder.setText(R.id.value_num, DateUtils.formatTime(volunteerBean.getServiceTimes()));
                        break;
                    case 2:
                        holder.setText(R.id.value_num,volunteerBean.getServiceNums()+"");
                        break;
                    case 3:
                        holder.setText(R.id.value_num,volunteerBean.getTotalScore()+"");
                        break;
                    default:
                        break;
                }
                // The avatar falls back to the default head image while it loads or when loading
                // fails.
                RoundedImageView headIcon = holder.getView(R.id.head_icon);
                Glide.with(PracticeRankFragment.this).load(volunteerBean.getLogo()).apply(new RequestOptions()
                .placeholder(R.drawable.comment_head_default)
                .error(R.drawable.comment_head_default)).into(headIcon);
                // The top three rows also get a head badge beside the medal. Every branch sets
                // badge, medal, marker and colors explicitly, so a recycled holder never keeps the
                // previous row's highlight or badges.
                switch (position){
                    case 0:
                        holder.setVisible(R.id.head_tag, true);
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.head_tag,R.drawable.practice_rank_head_one_icon);
                        holder.setImageResource(R.id.rank_num_tag,R.drawable.practice_rank_no1_icon);
                        // An id equal to volunteerId marks the row as the current user.
                        if (volunteerBean.getId() == volunteerId) {
                            holder.setTextColorRes(R.id.value_num, R.color.global_base);
                            holder.setVisible(R.id.myself_tag,true);
                            holder.setTextColorRes(R.id.name, R.color.global_base);
                        }else {
                            holder.setTextColorRes(R.id.value_num, R.color.global_black_lv1);
                            holder.setVisible(R.id.myself_tag,false);
                            holder.setTextColorRes(R.id.name, R.color.global_black_lv1);
                        }
                        break;
                    case 1:
                        holder.setVisible(R.id.head_tag, true);
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.head_tag,R.drawable.practice_rank_head_two_icon);
                        holder.setImageResource(R.id.rank_num_tag,R.drawable.practice_rank_no2_icon);
                        if (volunteerBean.getId() == volunteerId) {
                            holder.setTextColorRes(R.id.value_num, R.color.global_base);
                            holder.setVisible(R.id.myself_tag,true);
                            holder.setTextColorRes(R.id.name, R.color.global_base);
                        }else {
                            holder.setTextColorRes(R.id.value_num, R.color.global_black_lv1);
                            holder.setVisible(R.id.myself_tag,false);
                            holder.setTextColorRes(R.id.name, R.color.global_black_lv1);
                        }
                        break;
                    case 2:
                        holder.setVisible(R.id.head_tag, true);
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.head_tag,R.drawable.practice_rank_head_three_icon);
                        holder.setImageResource(R.id.rank_num_tag,R.drawable.practice_rank_no3_icon);
                        if (volunteerBean.getId() == volunteerId) {
                            holder.setTextColorRes(R.id.value_num, R.color.global_base);
                            holder.setVisible(R.id.myself_tag,true);
                            holder.setTextColorRes(R.id.name, R.color.global_base);
                        }else {
                            holder.setTextColorRes(R.id.value_num, R.color.global_black_lv1);
                            holder.setVisible(R.id.myself_tag,false);
                            holder.setTextColorRes(R.id.name, R.color.global_black_lv1);
                        }
                        break;
                    default:
                        holder.setVisible(R.id.head_tag, false);
                        holder.setVisible(R.id.rank_num, true);
                        holder.setVisible(R.id.rank_num_tag, false);
                        // Below the top three, the rank text is tinted as well for the current
                        // user, since only this branch shows it.
                        if (volunteerBean.getId() == volunteerId) {
                            holder.setTextColorRes(R.id.value_num, R.color.global_base);
                            holder.setVisible(R.id.myself_tag,true);
                            holder.setTextColorRes(R.id.name, R.color.global_base);
                            holder.setTextColorRes(R.id.rank_num, R.color.global_base);
                        }else {
                            holder.setTextColorRes(R.id.value_num, R.color.global_black_lv1);
                            holder.setVisible(R.id.myself_tag,false);
                            holder.setTextColorRes(R.id.name, R.color.global_black_lv1);
                            holder.setTextColorRes(R.id.rank_num, R.color.global_black_lv1);
                        }
                        // Position 9, for example, prints "No.10".
                        holder.setText(R.id.rank_num,"No." + (position + 1));
                        break;
                }
            }
        });
        // The first load runs as soon as the views are set up, and its result arrives through
        // showRank or showError.
        presenter.loadRankData(instId,rankType);
    }

    @Override
    public void initData() {
        // The reload button first shows a loading text; showRank and showError both set it back to
        // the retry text.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                presenter.loadRankData(instId,rankType);
            }
        });
        // Pull-to-refresh repeats the same load; showRank and showError both call finishRefresh to
        // close the header.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadRankData(instId,rankType);
            }
        });
        // The street and team rows open detail screens. The click position is used directly as the
        // index into the list the adapter shows.
        streetAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick( View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id",instId);
                // Ids are sent as strings: the street id goes under streetId, while instId is sent
                // under the key id.
                bundle.putString("streetId",streetList.get(position).getId()+"");
                bundle.putString("title",streetList.get(position).getName());
                RouterManager.navigate("/practice/practice_street_detail", bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        teamAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick( View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The team screen gets the team id as orgId, the current volunteerId as volId, and
                // instId.
                bundle.putString("orgId",teamList.get(position).getId()+"");
                bundle.putString("volId",volunteerId+"");
                bundle.putString("instId",instId);
                RouterManager.navigate("/practice/practice_team_detail", bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Nothing is loaded lazily, because the data is requested in initViews.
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
    public void showRank(PracticeRankBean rankBean) {
        // The refresh header and the loading mask are closed before the lists are refilled.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // The lists are cleared before addAll, so each load replaces the rows rather than
        // appending to them.
        personList.clear();
        teamList.clear();
        streetList.clear();
        personList.addAll(rankBean.getVolList());
        teamList.addAll(rankBean.getOrgList());
        streetList.addAll(rankBean.getInsList());
        // All three adapters are notified after all three lists have been refilled.
        personAdapter.notifyDataSetChanged();
        teamAdapter.notifyDataSetChanged();
        streetAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        // The retry text is restored here too, replacing the loading text set by onReload.
        loadMask.setReloadButtonText("点击重试~");
        // Connectivity is checked first, so with no network the presenter's message is not shown.
        // Otherwise a message containing "暂无" gets the empty-content image and any other message
        // gets the error image, and the message is shown as is in both cases.
        if (!NetUtil.isNetworkConnected(getContext())){
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        }else {
            if (msg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(msg);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(msg);
            }
        }
    }

    /**
     * No separate empty display is shown here; this callback does nothing.
     */
    @Override
    public void onDataEmpty() {

    }

    /**
     * Used by newInstance; initViews overwrites these with the arguments Bundle whenever one is
     * present.
     */
    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public void setVolunteerId(int volunteerId) {
        this.volunteerId = volunteerId;
    }

    /**
     * Handles the three more buttons through the view binding. Each passes rankType as type, along
     * with instId, and the volunteer ranking also receives volunteerId as id.
     */
    @OnClick({R2.id.street_more, R2.id.team_more, R2.id.person_more})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.street_more) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", rankType);
            bundle.putString("instId", instId);
            RouterManager.navigate("/practice/rankInst", bundle);
        } else if (id == R.id.team_more) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", rankType);
            bundle.putString("instId", instId);
            RouterManager.navigate("/practice/rankTeam", bundle);
        } else if (id == R.id.person_more) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", volunteerId);
            bundle.putInt("type", rankType);
            bundle.putString("instId", instId);
            RouterManager.navigate("/practice/practice_score_rank", bundle);
        }
    }
}
