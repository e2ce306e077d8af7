/*
 * Shows one paged leaderboard for a given id and rank type, sorted by either correctNum or times
 * through a radio group. initViews restores the id and type, builds the list and sends the first
 * request. initData wires sort change, reload, pull-to-refresh and load-more, all of which call
 * requestRank. Answers come back through showRankList and showError, whose boolean picks load-more
 * handling or first-page handling. lastUsername, lastBestNum and lastTimes form a cursor taken
 * from the last row of each page: fresh loads reset it to empty and zero, while load-more sends it
 * unchanged.
 */
package com.elledor.question.question.rank;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.question.R;
import com.elledor.question.R2;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.commonlib.entity.question.QuestionRankBean;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * @describe 排行榜
 */
public class QuestionRankFragment extends BaseFragment implements QuestionRankContract.QuestionRankView {

    /**
     * Set through newInstance before the fragment is attached, which also saves them in arguments
     * so initViews restores them if the system recreates the fragment.
     */
    private String rankId;

    private String rankType;

    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;

    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;

    @BindView(R2.id.sort_rg)
    public RadioGroup sortRg;

    private CommonAdapter<QuestionRankBean> adapter;

    private QuestionRankPresenter presenter;

    /**
     * This list is shared with the adapter; showRankList clears it or appends to it in place, then
     * notifies the adapter.
     */
    private List<QuestionRankBean> rankBeans = new ArrayList<>();

    /**
     * Cursor part: the username of the last row received. Empty means the request starts at the
     * first page.
     */
    private String lastUsername = "";

    private String sortKey = "correctNum";  // 排序字段：correctNum 或 times

    /**
     * Cursor part: the best number of the last row, updated only while sorting by correctNum.
     */
    private int lastBestNum = 0;

    /**
     * Cursor part: the times value of the last row, updated only while sorting by times.
     */
    private int lastTimes = 0;

    /**
     * Stores the id and type both in the arguments bundle and directly in the fields.
     */
    public static QuestionRankFragment newInstance(String id, String rankType) {
        QuestionRankFragment fragment = new QuestionRankFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("rankType", rankType);
        fragment.setArguments(args);
        fragment.setRankId(id);
        fragment.setRankType(rankType);
        return fragment;
    }

    @Override
    public void initViews() {
        // Arguments take precedence over the setters, so a fragment restored by the system gets
        // its id and type back.
        if (getArguments() != null) {
            rankId = getArguments().getString("id");
            rankType = getArguments().getString("rankType");
        }
        // The loading state stays until the first answer switches it to Success or Error.
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new QuestionRankPresenter(this);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(getContext(),R.drawable.item_news_divider)));
        recycleView.addItemDecoration(itemDecoration);

        adapter = new CommonAdapter<QuestionRankBean>(getContext(), R.layout.question_item_rank,rankBeans) {
            @Override
            public void convert(ViewHolder holder, QuestionRankBean questionRankBean, int position) {
                RoundedImageView logo = (RoundedImageView) holder.getView(R.id.cover);
                RequestBuilder<Drawable> builder = Glide.with(QuestionRankFragment.this)
                        .load(questionRankBean.getLogo());
                // The default avatar is shown while the logo image loads.
                builder.apply(new RequestOptions().placeholder(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default))
                        .into(logo);
                // Positions 0 to 2 get a medal image, a colour and an "NO." label, so position 0
                // shows "NO.1". Other rows hide the medal and show a bare number, so position 3
                // shows "4". Every branch sets visibility because rows are recycled and may still
                // carry a medal from earlier.
                switch (position) {
                    case 0:
                        holder.setVisible(R.id.rank_cover,true);
                        holder.setTextColorRes(R.id.rank, R.color.question_rank_one);
                        holder.setImageResource(R.id.rank_cover, R.drawable.question_rank_one);
                        holder.setText(R.id.rank, "NO." + (position + 1));
                        break;
                    case 1:
                        holder.setVisible(R.id.rank_cover,true);
                        holder.setTextColorRes(R.id.rank, R.color.question_rank_two);
                        holder.setImageResource(R.id.rank_cover, R.drawable.question_rank_two);
                        holder.setText(R.id.rank, "NO." + (position + 1));
                        break;
                    case 2:
                        holder.setVisible(R.id.rank_cover,true);
                        holder.setTextColorRes(R.id.rank, R.color.question_rank_three);
                        holder.setImageResource(R.id.rank_cover, R.drawable.question_rank_three);
                        holder.setText(R.id.rank, "NO." + (position + 1));
                        break;
                    default:
                        holder.setVisible(R.id.rank_cover,false);
                        holder.setTextColorRes(R.id.rank,R.color.question_normal_color);
                        holder.setText(R.id.rank, (position + 1)+"");
                        break;
                }

                holder.setText(R.id.name,questionRankBean.getNickname());
                holder.setText(R.id.combo_num,questionRankBean.getBestNum()+"");
                holder.setText(R.id.times,questionRankBean.getTimes()+"");
            }
        };
        recycleView.setAdapter(adapter);
        // The first request has an empty cursor, so it fetches the top of the list under the
        // default correctNum sort.
        presenter.requestRank(rankId, rankType,  sortKey, lastUsername, lastBestNum + "", lastTimes + "");

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.question_fragment_rank, null);
    }

    @Override
    public void initData() {
        sortRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // RadioGroup reports -1 when the selection is cleared; no request is made then.
                if (id == -1) {
                    return;
                }
                if (id == R.id.combo) {
                    sortKey = "correctNum";
                } else {
                    sortKey = "times";
                }
                // The cursor is reset so that the new sort starts from its first page.
                lastUsername = "";
                lastBestNum = 0;
                lastTimes = 0;
                presenter.requestRank(rankId, rankType, sortKey, lastUsername, lastBestNum + "", lastTimes + "");
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The retry button shows loading text until showError or showRankList sets it
                // back.
                loadMask.setReloadButtonText("加载中...");
                lastUsername = "";
                lastBestNum = 0;
                lastTimes = 0;
                presenter.requestRank(rankId, rankType,  sortKey, lastUsername, lastBestNum + "", lastTimes + "");
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                lastUsername = "";
                lastBestNum = 0;
                lastTimes = 0;
                presenter.requestRank(rankId, rankType,  sortKey, lastUsername, lastBestNum + "", lastTimes + "");
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Sends the cursor left by the previous page without resetting it, so the next
                // page continues after the last row shown.
                presenter.requestRank(rankId, rankType,  sortKey, lastUsername, lastBestNum + "", lastTimes + "");
            }
        });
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

    @Override
    public void showError(String msg, boolean isOnRefresh) {
        // Restores the retry text that onReload replaced.
        loadMask.setReloadButtonText("点击重试~");
        // True means a load-more page failed: the list already shown stays, and a toast appears
        // only when offline. False means a first-page load failed, so the whole list area becomes
        // an error view.
        if (isOnRefresh) {
            refresh.finishLoadMore();
            if (!NetUtil.isConnected(getContext())) {
                showToastByType("网络异常，请检查您的网络！", 4);
            }
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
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
    public void showRankList(List<QuestionRankBean> rankList, boolean isOnRefresh) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // A load-more page is appended to the rows already shown, while a fresh load clears the
        // old rows first.
        if (isOnRefresh) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            rankBeans.clear();
        }
        // Expects a non-empty page, because the last row supplies the next cursor. Example:
        // sorting by correctNum with a last row of username u and bestNum 12, the next load-more
        // sends u, "12", and the lastTimes still held, which is "0" after a reset.
        lastUsername = rankList.get(rankList.size() - 1).getUsername();
        if (sortKey.equals("correctNum")) {
            lastBestNum = rankList.get(rankList.size() - 1).getBestNum();
        } else {
            lastTimes = rankList.get(rankList.size() - 1).getTimes();
        }

        rankBeans.addAll(rankList);
        // The adapter reads rankBeans directly, so this notify is what redraws the list.
        adapter.notifyDataSetChanged();
    }

    /**
     * Called by newInstance; initViews later overwrites this field from the arguments when they
     * are present.
     */
    public void setRankType(String rankType) {
        this.rankType = rankType;
    }

    public void setRankId(String rankId) {
        this.rankId = rankId;
    }
}
