/*
 * Shows a pageable list of lucky-draw winning records for one phone number. An initial list may
 * come in the launch intent, and lastId tracks the id of the last shown record, with "0" meaning
 * the first page. Refresh and retry ask the presenter for page "0", and load-more asks for the
 * page after lastId. The answer comes back through the view methods, which update mList, lastId,
 * the refresh layout and the loading mask. The adapter reads the same mList instance, so every
 * change is made in place and followed by notifyDataSetChanged.
 */
package com.elledor.webtv.module_news.luckydraw.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.commonlib.entity.news.LuckDrawInfoBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/news/luckDrawWinner")
public class LuckDrawWinnerDetailActivity extends BaseActivity implements LuckDrawWinnerDetailContract.LuckDrawWinnerDetailView {
    @BindView(R2.id.back_btn)
    public ImageView backBtn;
    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    private LuckDrawWinnerDetailPresenter presenter;
    private CommonAdapter adapter;

    /**
     * 要展示的幸运抽奖中奖信息
     */
    @Autowired(name = "list")
    public List<LuckDrawInfoBean> mList;

    /**
     * 列表最后一条记录的id，"0"表示首次查询
     */
    private String lastId;

    /**
     * 路由带过来的需要查询的手机号
     */
    @Autowired(name = "phone")
    public String phoneNum;

    @Override
    public int getLayoutId() {
        return R.layout.news_activity_luck_draw_winner;
    }

    @Override
    public void initViews() {
        presenter = new LuckDrawWinnerDetailPresenter(this);
        // The query hands the list over as a Serializable extra, which injection does not read.
        mList = (List<LuckDrawInfoBean>) getIntent().getSerializableExtra("list");
        // With no list extra the screen starts empty and the next query is a first-page one.
        if (mList == null) {
            mList = new ArrayList<>();
            lastId = "0";
        } else {
            // For example, records with ids 5, 9 and 12 give lastId "12", which load-more then
            // sends.
            lastId = "" + mList.get(mList.size() - 1).getId();
        }
        // The mask is set back to Success at the end of initList and no query is sent here, so the
        // screen shows whatever list it was given until the user refreshes.
        loadMask.setStatus(LoadingLayout.Loading);
        initList();
    }

    private void initList() {
        title.setText("中奖详情");

        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);

        // The adapter keeps a reference to mList; replacing the field instead of editing it would
        // leave the adapter showing the old list.
        adapter = new CommonAdapter<LuckDrawInfoBean>(this, R.layout.news_item_luck_draw_winner_detail, mList) {
            @Override
            public void convert(ViewHolder holder, LuckDrawInfoBean bean, int position) {
                ((TextView) holder.getView(R.id.title)).setText(bean.getActivity());
                ((TextView) holder.getView(R.id.invocie_code)).setText(bean.getReceiptCode());
                ((TextView) holder.getView(R.id.invocie_num)).setText(bean.getReceiptCodeNum());
                ((TextView) holder.getView(R.id.invocie_date)).setText(DateUtils.formatDate(String.valueOf(bean.getReceiptDate()), "yyyy年MM月dd日"));
                ((TextView) holder.getView(R.id.prize_name)).setText(bean.getLevelName());

                // #.00 always prints two decimals but no leading zero: 5 becomes "5.00" and 0.5
                // becomes ".50".
                DecimalFormat decimalFormat = new DecimalFormat("#.00");
                ((TextView) holder.getView(R.id.prize_sum)).setText(decimalFormat.format(bean.getMoney()) + "元");
            }
        };
        recycleView.setAdapter(adapter);

        loadMask.setStatus(LoadingLayout.Success);
    }

    @Override
    public void initData() {
        initListeners();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Refresh always starts over from the first page, whatever lastId held.
        lastId = "0";
        presenter.loadWinners(phoneNum, "0");
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // The reload button text changes while more records load and is set back in showList and
        // the error handlers.
        loadMask.setReloadButtonText("加载中...");
        presenter.loadWinners(phoneNum, lastId);
    }

    private void onRetryClick(View view) {
        lastId = "0";
        presenter.loadWinners(phoneNum, "0");
    }

    private void initListeners() {
        backBtn.setOnClickListener(this::onBackClick);
        refresh.setOnRefreshListener(this::onRefresh);
        refresh.setOnLoadMoreListener(this::onLoadMore);
        loadMask.setOnReloadListener(this::onRetryClick);
    }

    @Override
    public void showList(boolean isLoadMore, List<LuckDrawInfoBean> mList) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        if (isLoadMore) {
            refresh.finishLoadMore();
            this.mList.addAll(mList);
        } else {
            refresh.finishRefresh();
            this.mList.clear();
            this.mList.addAll(mList);
        }
        // The model calls showList only with a non-empty page, so the page always has a last
        // element; its id is also the last id of the whole list after appending.
        lastId = "" + mList.get(mList.size() - 1).getId();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty(String content) {
        refresh.finishRefresh();
        loadMask.setNoNetworkText(content);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~");
    }

    @Override
    public void showError(String content) {
        refresh.finishRefresh();
        loadMask.setEmptyText(content);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~");
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    @Override
    public void showFailure(String content) {
        refresh.finishRefresh();
        loadMask.setErrorText(content);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
    }

    @Override
    public void stopRefreshing(String content) {
        refresh.finishLoadMore();
    }

    @Override
    public void showToast(String content) {
        refresh.finishLoadMore();
        Toasty.normal(this, content).show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports leaving and returning to this page under the same luckDrawDetail key so the two
        // calls pair up.
        ActionLogUtils.getInstance().onPause(this, "luckDrawDetail");
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onResume(this, "luckDrawDetail");
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }
}
