/*
 * Shows a paged, pull-to-refresh list of streets for one instId and type, and opens a street's
 * detail page on tap. initViews reads the arguments, builds the adapter and requests page 1.
 * initData then attaches the reload, refresh, load-more and item click listeners, so it needs the
 * adapter from initViews. Loads go through SubStreetPresenter and SubStreetModel and return in
 * showList or showError. page holds the next page to request: it is reset to 1 for a full reload
 * and advanced only when a page arrives.
 */
package com.elledor.module_practice.substreet.fragment;

import android.os.Bundle;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.SpanUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SubStreetFragment extends BaseFragment implements SubStreetContract.SubStreetView {

    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;

    private SubStreetPresenter presenter;
    private CommonAdapter adapter;
    /**
     * Shared with the adapter by reference, so showList changes it in place and then notifies the
     * adapter rather than replacing the list.
     */
    private List<PracticeListBean> dataList = new ArrayList<>();
    private int page = 1;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    private String type;
    /**
     * status and volId are used only to be passed on to the detail page when an item is tapped.
     */
    private int status;
    private String instId;
    private String volId;

    /**
     * Resetting page to 1 makes the reply count as a first page: showList then clears dataList,
     * and showError updates the mask.
     */
    private void onReloadClicked(View view) {
        // The loading text stays until showList or showError sets the retry text back.
        loadMask.setReloadButtonText("加载中...");
        page = 1;
        presenter.loadList(instId, type, "" + page);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        presenter.loadList(instId, type, "" + page);
    }

    /**
     * No reset here, because page already points past the last loaded page. For example, after
     * pages 1 and 2 have arrived, page is 3.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadList(instId, type, "" + page);
    }

    /**
     * Arguments are set through setters and also kept in a Bundle, so they survive recreation of
     * the fragment.
     */
    public static SubStreetFragment newInstance(String volId, int status, String instId, String type) {

        SubStreetFragment fragment = new SubStreetFragment();
        Bundle args = new Bundle();
        args.putString("volId", volId);
        args.putInt("status", status);
        args.putString("instId", instId);
        args.putString("type", type);
        fragment.setArguments(args);
        fragment.setInstId(instId);
        fragment.setType(type);
        fragment.setStatus(status);
        fragment.setVolId(volId);
        return fragment;
    }

    @Override
    public void lazyLoadData() {
    }

    @Override
    public void initViews() {
        presenter = new SubStreetPresenter(this);
        // Bundle values override what the setters in newInstance stored, so the fields are right
        // again after the fragment is recreated from its arguments.
        if (getArguments() != null) {
            volId = getArguments().getString("volId");
            status = getArguments().getInt("status");
            instId = getArguments().getString("instId");
            type = getArguments().getString("type");
        }
        // Starts in the loading state; the first showList switches to success, and a first-page
        // error switches to the error view.
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(OrientationHelper.VERTICAL);
        recycleView.setLayoutManager(manager);
        adapter = new CommonAdapter<PracticeListBean>(getContext(), R.layout.practice_item_street_list, dataList) {
            @Override
            public void convert(ViewHolder holder, PracticeListBean bean, int position) {

                RoundedImageView cover = holder.getView(R.id.cover);

                // Glide is bound to the application context, so the request is not tied to this
                // fragment's lifecycle. The default cover shows both while loading and when the
                // logo fails.
                Glide.with(SubStreetFragment.this.getContext().getApplicationContext()).load(bean.getLogo())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.cover_normal_default)
                                .error(R.drawable.cover_normal_default))
                        .into(cover);
                holder.setText(R.id.title, bean.getName());
                holder.setText(R.id.score, "爱心积分：" + bean.getScore() + "分");
                holder.setText(R.id.act, "活动：" + bean.getActTotal() + "场");
                holder.setText(R.id.vol, "志愿者：" + bean.getVolTotal() + "人");
                holder.setText(R.id.adress, bean.getAddress());
                holder.setText(R.id.phone, bean.getTelephoneNum());
                // Type "2" hides the score line. Rows are recycled, so the else branch must make
                // it visible again, or a reused row could stay hidden.
                if (getType(SubStreetFragment.this).equals("2")) {
                    holder.setVisible(R.id.score, false);
                }else {
                    holder.setVisible(R.id.score, true);
                }

                // The activity line and its divider appear only when the item has an act with a
                // status; otherwise both are hidden, which also resets recycled rows.
                if (bean.getAct() != null && bean.getAct().getStatus() != null) {
                    holder.setVisible(R.id.activity, true);
                    holder.setVisible(R.id.divider_line, true);
                    TextView activity = holder.getView(R.id.activity);
                    SpanUtils utils = new SpanUtils(SubStreetFragment.this.getContext());
                    // A known status adds a styled prefix before the act name. An unknown status
                    // adds no prefix, and the name is still shown in the off style.
                    switch (bean.getAct().getStatus()) {
                        case "RECRUIT":
                            utils.append("招募中：").setSpans(new TextAppearanceSpan(SubStreetFragment.this.getActivity(), R.style.practice_activity_txt_on));
                            break;
                        case "NOT_BEGIN":
                            utils.append("未开始：").setSpans(new TextAppearanceSpan(SubStreetFragment.this.getActivity(), R.style.practice_activity_txt_on));
                            break;
                        case "BEGINNING":
                            utils.append("进行中：").setSpans(new TextAppearanceSpan(SubStreetFragment.this.getActivity(), R.style.practice_activity_txt_on));
                            break;
                        case "SERVICE":
                            utils.append("服务中：").setSpans(new TextAppearanceSpan(SubStreetFragment.this.getActivity(), R.style.practice_activity_txt_on));
                            break;
                        case "END":
                            utils.append("已结束：").setSpans(new TextAppearanceSpan(SubStreetFragment.this.getActivity(), R.style.practice_activity_txt_on));
                            break;
                        default:

                    }

                    utils.append(bean.getAct().getName()).setSpans(new TextAppearanceSpan(SubStreetFragment.this.getContext(), R.style.practice_activity_txt_off));
                    activity.setText(utils.create());
                }else {
                    holder.setVisible(R.id.activity, false);
                    holder.setVisible(R.id.divider_line, false);
                }
            }
        };
        recycleView.setAdapter(adapter);
        presenter.loadList(instId, type, "" + page);
    }

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.practice_fragment_substreet, null);
    }

    @Override
    public void initData() {
        loadMask.setOnReloadListener(v -> onReloadClicked(v));
        refresh.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refresh.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                // Position i indexes dataList directly, so it relies on the adapter showing
                // exactly that list. The detail page gets the street id and name plus this
                // fragment's instId, status and volId.
                Bundle bunlde = new Bundle();
                bunlde.putString("instId", getInstId(SubStreetFragment.this));
                bunlde.putString("streetId", "" + dataList.get(i).getId());
                bunlde.putString("title", dataList.get(i).getName());
                bunlde.putInt("status", getStatus(SubStreetFragment.this));
                bunlde.putString("volId", getVolId(SubStreetFragment.this));
                RouterManager.router("/practice/practice_street_detail", bunlde);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });
    }

    @Override
    public void onUserVisibleResume() {

    }

    @Override
    public void onUserInvisible() {

    }

        public void onFirstUserVisible() {

    }

    @Override
    public void showList(List<PracticeListBean> list, boolean refreshByUser) {
        loadMask.setReloadButtonText("点击重试~");
        if (refreshByUser) {
            refresh.finishLoadMore();
        } else {
            loadMask.setStatus(LoadingLayout.Success);
            refresh.finishRefresh();
            dataList.clear();
        }
        // page advances only on success, so a failed load-more asks for the same page again.
        // Example: page 1 arrives, page becomes 2, and the next load-more sends "2".
        page++;
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String message, boolean refreshByUser) {
        loadMask.setReloadButtonText("点击重试~");
        if (refreshByUser) {
            refresh.finishLoadMore();
            // requireNonNull throws if the fragment has no context when the reply arrives.
            if (!NetUtil.isConnected(Objects.requireNonNull(getContext()))) {
                showToastByType("网络异常，请检查您的网络！", 4);
            }
        } else {
            refresh.finishRefresh();
            // A first-page failure replaces the list with the error view. The image and text
            // depend on the case: no connection, a message containing the model's no-content
            // wording, or any other error.
            loadMask.setStatus(LoadingLayout.Error);
            if (!NetUtil.isConnected(Objects.requireNonNull(getContext()))) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (message.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(message);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(message);
            }
        }
    }

    /**
     * The static accessors take the fragment explicitly; the adapter and the click listener read
     * this fragment's fields through them.
     */
    public static String getType(SubStreetFragment fragment) {
        return fragment.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static int getStatus(SubStreetFragment fragment) {
        return fragment.status;
    }

    public void setVolId(String volId) {
        this.volId = volId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static String getInstId(SubStreetFragment fragment) {
        return fragment.instId;
    }

    public void setInstId(String instId) {
        this.instId = instId;
    }

    public static String getVolId(SubStreetFragment fragment) {
        return fragment.volId;
    }

    /**
     * Returns the live list rather than a copy, so changes made through it change what the adapter
     * shows.
     */
    public static List getDataList(SubStreetFragment fragment) {
        return fragment.dataList;
    }
}
