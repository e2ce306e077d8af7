/*
 * Shows a paged, pull-to-refresh ranking of teams whose order comes from the "type" intent extra
 * (1, 2 or 3), which also sets the title and the figure shown per row. initViews configures the
 * refresh layout and list, then requests page 1 through the presenter, while initData wires
 * reload, refresh, load-more and row clicks. Results return through showList and showMessage,
 * which stop the matching refresh or load-more animation and switch the loading mask between its
 * content and error states. The page field is shared by these paths: it is reset to 1 on refresh
 * and reload, and advanced only when a non-empty page arrives.
 */
package com.elledor.module_practice.rank.team;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.commonlib.entity.civilized.PracticeTeamBean;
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

import java.util.ArrayList;
import java.util.List;

@Route(path = "/practice/rankTeam")
public class PracticeTeamRankActivity extends BaseActivity implements PracticeTeamRankContract.PracticeTeamRankView {

    @BindView(R2.id.back_btn)
    public TextView backBtn;
    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    /**
     * Ranking type from the intent, defaulting to 1. It chooses the title here, the endpoint in
     * the model and the figure each row displays.
     */
    private int type;
    private PracticeTeamRankPresenter presenter;
    private String instId;
    /**
     * Forwarded as "volId" when a row is clicked; it is 0 if the intent carries no "id" extra.
     */
    private int volunteerId;
    private CommonAdapter<PracticeTeamBean> adapter;
    /**
     * Backing list given to the adapter. showList changes it in place and then notifies the
     * adapter, so both always refer to the same instance.
     */
    private List<PracticeTeamBean> teams = new ArrayList<>();
    /**
     * Next page to request. For example, after page 1 loads, showList raises this to 2, so the
     * next load-more asks for page 2.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_rank_team;
    }

    @Override
    public void initViews() {
        // 4: loading state
        loadMask.setStatus(LoadingLayout.Loading);
        // Created before the first load request; createPresenter returns null, so this field is
        // the presenter the screen uses.
        presenter = new PracticeTeamRankPresenter(this);
        type = getIntent().getIntExtra("type", 1);
        // instId is only forwarded to the detail screen, because the team list request is scoped
        // by site id instead.
        instId = getIntent().getStringExtra("instId");
        volunteerId = getIntent().getIntExtra("id", 0);
        switch (type) {
            case 1:
                backBtn.setText("团体服务时长排行");
                break;
            case 2:
                backBtn.setText("团体服务项目排行");
                break;
            case 3:
                backBtn.setText("团体服务积分排行");
                break;
            default:
                break;
        }
        MaterialHeader header = new MaterialHeader(this);
        refresh.setRefreshHeader(header);
        ClassicsFooter footer = new ClassicsFooter(this);
        refresh.setRefreshFooter(footer);
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(
                this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.practice_item_news_divider));
        recycleView.addItemDecoration(divider);
        // The adapter reads type for each row: type 1 shows the activity time formatted as a
        // duration, 2 the activity count and 3 the score.
        adapter = new CommonAdapter<PracticeTeamBean>(this, R.layout.practice_item_rank_team, teams) {
            @Override
            public void convert(ViewHolder holder, PracticeTeamBean practice, int position) {
                holder.setText(R.id.title, practice.getName());
                switch (type) {
                    case 1:
                        holder.setText(R.id.value_num, DateUtils.formatDuration(practice.getActTimes()));
                        break;
                    case 2:
                        holder.setText(R.id.value_num, "" + practice.getActNums());
                        break;
                    case 3:
                        holder.setText(R.id.value_num, "" + practice.getActScore());
                        break;
                    default:
                        break;
                }
                // The first three positions show medal images in place of the rank text. From
                // index 3 on, the text is position plus one, so position 3 shows "No.4". Since
                // pages are appended to one list, positions run on across pages.
                switch (position) {
                    case 0:
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no1_icon);
                        break;
                    case 1:
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no2_icon);
                        break;
                    case 2:
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no3_icon);
                        break;
                    default:
                        holder.setVisible(R.id.rank_num, true);
                        holder.setVisible(R.id.rank_num_tag, false);
                        holder.setText(R.id.rank_num, "No." + (position + 1));
                        break;
                }
            }
        };
        recycleView.setAdapter(adapter);
        // The page is sent as a string; the model compares it with "1" to tell a first page from a
        // load-more.
        presenter.loadTeams("" + page, type);
    }

    @Override
    public void showMessage(String message, boolean more) {
        // more is true when a later page failed or came back empty: only the footer animation
        // stops, and the rows already shown stay visible.
        if (more) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            // 2: error state
            loadMask.setStatus(LoadingLayout.Error);
            // With no connection, the network image and text replace the model's message.
            if (!NetUtil.isNetworkConnected(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                // The model uses "暂无" texts for an empty list and for code 202, so this shows the
                // empty image for "nothing to show" and the error image for a failed request.
                if (message.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                }
                loadMask.setErrorText(message);
            }
        }
    }

    @Override
    public void showList(List<PracticeTeamBean> projects, boolean more) {
        // Restores the retry label that onReload swapped to a loading label.
        loadMask.setReloadButtonText("点击重试~");
        // 0: content state
        loadMask.setStatus(LoadingLayout.Success);
        // Advanced before the more check, so a first page and a later page both move the counter
        // on by one.
        page++;
        if (more) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            // A first-page result clears the old rows, so a refresh replaces the list instead of
            // duplicating it.
            teams.clear();
        }
        teams.addAll(projects);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        immersionBar
                .fullScreen(true)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void initData() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                // Reload and pull-to-refresh both start over from page 1; that response arrives
                // with more false and clears the list.
                page = 1;
                presenter.loadTeams("" + page, type);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadTeams("" + page, type);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses the current page value, which showList has already moved past the last page
                // loaded.
                presenter.loadTeams("" + page, type);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The position indexes teams directly, because the adapter displays that same
                // list.
                bundle.putString("orgId", "" + teams.get(position).getId());
                bundle.putString("volId", "" + volunteerId);
                bundle.putString("instId", instId);
                RouterManager.navigateWithBundle("/practice/practice_team_detail", bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // The same page name is used in onResume, so pause and resume events pair up in the action
        // log.
        ActionLogUtils.getInstance().onPagePause(this, "practiceRankTeam");
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onPageResume(this, "practiceRankTeam");
    }

    @OnClick(R2.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    /**
     * Returns null; the presenter built in initViews is the one the screen uses.
     */
    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }
}
