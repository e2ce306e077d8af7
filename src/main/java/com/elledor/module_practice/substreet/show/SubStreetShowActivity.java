/*
 * Shows the practice places of one institution, which arrives through the intent extras "id" and
 * "title". initViews creates the presenter, sets the title, builds the list adapter and requests
 * page 1. initData then attaches the reload, pull-to-refresh, load-more and item-click listeners.
 * Results come back through showList and showError, which use isMore to decide whether to replace
 * or append to the shared list and which refresh animation to close. The page counter advances
 * only on success, so a failed load-more asks for the same page again.
 */
package com.elledor.module_practice.substreet.show;

import android.os.Bundle;
import android.text.style.TextAppearanceSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.module_practice.substreet.fragment.SubStreetContract;
import com.elledor.module_practice.substreet.fragment.SubStreetPresenter;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.SpanUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;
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

@Route(path = "/practice/practice_sub_street_show")
public class SubStreetShowActivity extends BaseActivity implements SubStreetContract.SubStreetView {
    @BindView(R2.id.toolbar)
    public Toolbar toolbar;
    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.recycleView)
    public RecyclerView recycleView;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    /**
     * Taken from the "id" extra; it is sent with every list request and forwarded to the detail
     * screen.
     */
    private String instId;
    /**
     * The same instance is handed to the adapter, so it is always changed in place (cleared or
     * appended) and never reassigned.
     */
    private List<PracticeListBean> list = new ArrayList<>();
    private CommonAdapter adapter;
    private SubStreetPresenter presenter;
    /**
     * Holds the next page to request. It starts at 1, is reset to 1 by refresh and reload, and
     * grows by one after each successful showList.
     */
    private int page = 1;
    /**
     * Every list request from this screen sends this fixed value.
     */
    private String type = "1";

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_sub_street_show;
    }

    @Override
    public void initViews() {
        presenter = new SubStreetPresenter(this);
        instId = getIntent().getStringExtra("id");
        String name = getIntent().getStringExtra("title");
        setSupportActionBar(toolbar);
        // With no "title" extra, the default heading below is shown instead.
        if (StringUtils.isNotEmpty(name)) {
            title.setText(name);
        } else {
            title.setText("实践阵地");
        }
        // initList sends the first request, so the presenter must already exist; that is why it is
        // created first above.
        initList();
    }

    @Override
    public void initData() {
        setListeners();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initList() {
        // The mask stays in the loading state until the first showList or showError changes it.
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(manager);
        adapter = new CommonAdapter<PracticeListBean>(this, R.layout.practice_item_street_list_show, list) {
            @Override
            public void convert(ViewHolder holder, PracticeListBean o, int position) {
                RoundedImageView cover = holder.getView(R.id.cover);
                // The default cover serves as both the placeholder and the error image, so a
                // missing logo still fills the slot.
                Glide.with(SubStreetShowActivity.this).load(o.getLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default)
                                .error(R.drawable.cover_normal_default)).into(cover);
                holder.setText(R.id.title, o.getName());
                holder.setText(R.id.score, "爱心积分：" + o.getScore() + "分");
                holder.setText(R.id.act, "服务项目：" + o.getActTotal() + "场");
                holder.setText(R.id.vol, "志愿者：" + o.getVolTotal() + "人");
                holder.setText(R.id.adress, o.getAddress());
                holder.setText(R.id.phone, o.getTelephoneNum());
                // The activity line and divider appear only when the item has an activity with a
                // non-null status. Rows are recycled, so the else branch must hide them again for
                // items without one.
                if (o.getAct() != null && o.getAct().getStatus() != null) {
                    holder.setVisible(R.id.activity, true);
                    holder.setVisible(R.id.divider_line, true);
                    TextView activity = (TextView) holder.getView(R.id.activity);
                    // 准备使用SpannableString将两种颜色加入到一段TextView中
                    SpanUtils spanUtils = new SpanUtils(SubStreetShowActivity.this);
                    String status = o.getAct().getStatus();
                    // Each of the five known statuses adds a label prefix in the on style. Any
                    // other status adds no prefix, but the activity name is still shown.
                    switch (status) {
                        case "BEGINNING":
                            spanUtils.append("进行中：").setSpans(new TextAppearanceSpan(SubStreetShowActivity.this, R.style.practice_activity_txt_on));
                            break;
                        case "END":
                            spanUtils.append("已结束：").setSpans(new TextAppearanceSpan(SubStreetShowActivity.this, R.style.practice_activity_txt_on));
                            break;
                        case "NOT_BEGIN":
                            spanUtils.append("未开始：").setSpans(new TextAppearanceSpan(SubStreetShowActivity.this, R.style.practice_activity_txt_on));
                            break;
                        case "SERVICE":
                            spanUtils.append("服务中：").setSpans(new TextAppearanceSpan(SubStreetShowActivity.this, R.style.practice_activity_txt_on));
                            break;
                        case "RECRUIT":
                            spanUtils.append("招募中：").setSpans(new TextAppearanceSpan(SubStreetShowActivity.this, R.style.practice_activity_txt_on));
                            break;
                    }
                    // The activity name always follows the prefix, in the off style.
                    spanUtils.append(o.getAct().getName()).setSpans(new TextAppearanceSpan(SubStreetShowActivity.this, R.style.practice_activity_txt_off));
                    activity.setText(spanUtils.create());
                } else {
                    holder.setVisible(R.id.activity, false);
                    holder.setVisible(R.id.divider_line, false);
                }
            }
        };
        recycleView.setAdapter(adapter);
        // The first request uses page "1", so its result comes back with isMore false and fills
        // the list from empty.
        presenter.loadList(instId, type, page + "");
    }


    private void setListeners() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // While the retry is pending the button shows a loading text; showList and
                // showError set it back.
                loadMask.setReloadButtonText("加载中...");
                // Resetting to 1 makes the response replace the list instead of appending to it.
                page = 1;
                presenter.loadList(instId, type, page + "");
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadList(instId, type, page + "");
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the current counter, which the last successful showList already
                // advanced; after the first page loads, this requests page 2.
                presenter.loadList(instId, type, page + "");
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", instId);
                // The position indexes the shared list. The detail screen receives the parent
                // instId together with this item's id and name.
                bundle.putString("streetId", list.get(position).getId() + "");
                bundle.putString("title", list.get(position).getName());
                RouterManager.navigate("/practice/practice_street_detail", bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void showList(List<PracticeListBean> list, boolean isMore) {
        loadMask.setReloadButtonText("点击重试~");
        // Load-more only closes the footer. A first-page result also marks the mask successful,
        // closes the header and clears old items before the new ones are added.
        if (isMore) {
            refresh.finishLoadMore();
        } else {
            loadMask.setStatus(LoadingLayout.Success);
            refresh.finishRefresh();
            this.list.clear();
        }
        // The counter advances in both branches; after a refresh it becomes 2, ready for the next
        // load-more.
        page++;
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg, boolean isMore) {
        loadMask.setReloadButtonText("点击重试~");
        // A failed load-more keeps the items and the mask as they are, and shows a toast only when
        // there is no network.
        if (isMore) {
            refresh.finishLoadMore();
            if (!NetUtil.isNetworkConnected(this)) {
                showToastWithType("网络异常，请检查您的网络！", 4);
            }
        } else {
            // A failed first page switches the mask to its error state. With no network it shows
            // the network image. A message containing "暂无" (the wording both request paths use for
            // empty results) gets the empty-content image, and any other message gets the error
            // image.
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            if (!NetUtil.isNetworkConnected(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                if (msg.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(msg);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(msg);
                }
            }
        }
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // This screen does its work through the SubStreetPresenter built in initViews, not through
        // anything returned here.
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes the screen; any other item falls through to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        // Sets up the status bar through initImmersionBar instead of the ImmersionBar instance
        // passed in.
        initImmersionBar();
    }
}
