/*
 * Shows a paged, pull-to-refresh list of live broadcasts of one type and opens the chosen item's
 * video page. initViews builds the presenter, reads title and type from the intent and fires the
 * first request with lastId "0". Results come back through the view callbacks, which either
 * replace or append to beans and then advance lastId to the last item's id. Pull-down and retry
 * reset lastId to "0", while load-more reuses it. Items that need a password are checked through a
 * dialog and the presenter before navigation.
 */
package com.elledor.webtv.module_live.teletext;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.OtherDialog;
import com.elledor.webtv.commonlib.entity.live.TeleTextBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.R2;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/live/teletextList")
public class TeleTextListActivity extends BaseActivity implements TeleTextListContract.TeleTextListView {

    @BindView(R2.id.title)
    public TextView mTitle;// 标题
    @BindView(R2.id.listview)
    public ListView listview;//节目列表
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;//智能刷新控件
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;//状态维护
    @BindView(R2.id.back_btn)
    public ImageView backBtn;//返回按钮

    private TeleTextListPresenter presenter;//数据交互层
    private CommonAdapter<TeleTextBean> adapter;//频道列表适配器
    /**
     * Backing list shared with the adapter; it is changed in place (cleared or appended) and each
     * change is followed by notifyDataSetChanged so the list view redraws.
     */
    private List<TeleTextBean> beans = new ArrayList<>();//频道列表
    /**
     * Kept as a field so the input listener can dismiss this same dialog after the password is
     * submitted.
     */
    private OtherDialog.Builder dialog;

    /**
     * Paging cursor sent with each list request; "0" asks for the first page and also makes the
     * model flag the response as a first page rather than load-more.
     */
    private String lastId = "0";//分页标示
    /**
     * Falls back to "0" when the intent carries no type or an empty one; sent unchanged with every
     * list request.
     */
    private String type = "0";
    public String title;//上个页面传过来的标题

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_teletext_list;
    }

    @Override
    public void initViews() {
        presenter = new TeleTextListPresenter(this);
        // The loading state stays until one of the view callbacks sets a success, empty, error or
        // no-network state.
        loadMask.setStatus(LoadingLayout.Loading);
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");

        if (StringUtils.isEmpty(type)) {
            type = "0";
        }
        mTitle.setText(StringUtils.isEmpty(title) ? "全媒体直播" : title);

        refresh.setEnableLoadMore(true);
        refresh.setRefreshHeader(new MaterialHeader(TeleTextListActivity.this));
        refresh.setRefreshFooter(new ClassicsFooter(TeleTextListActivity.this));
        refresh.setIgnoredSwitch1(true);

        // Rows are recycled, so convert sets every view on each call, including the status icon's
        // visibility in all branches, so a reused row never keeps the previous row's icon.
        adapter = new CommonAdapter<TeleTextBean>(this, R.layout.live_item_teletext_list, beans) {
            @Override
            public void convert(ViewHolder holder, TeleTextBean teleTextBean, int position) {
                holder.setText(R.id.item_live_title, teleTextBean.getTitle());
                String hits = teleTextBean.getHits();
                // A missing or empty count falls back to a literal zero participants.
                if (!StringUtils.isEmpty(hits)) {
                    holder.setText(R.id.item_live_friends, hits + "人参与");
                } else {
                    holder.setText(R.id.item_live_friends, "0人参与");
                }
                ImageView logo = holder.getView(R.id.item_live_logo);
                ImageView tag = holder.getView(R.id.item_live_tagtype);
                tag.setImageResource(R.drawable.icon_lives_media);
                ImageView status = holder.getView(R.id.live_status);
                // Glide loads the cover asynchronously and shows the default large cover if
                // loading fails.
                Glide.with(TeleTextListActivity.this).load(teleTextBean.getCoverPic())
                        .apply(new RequestOptions().error(R.drawable.cover_large_default)).into(logo);

                //2、6:直播中 3:直播结束 7:视频回看
                int pushStatus = Integer.parseInt(teleTextBean.getStatus());
                // Statuses other than 2, 3, 6 and 7 hide the icon.
                switch (pushStatus) {
                    case 7:
                        status.setVisibility(View.VISIBLE);
                        status.setImageResource(R.drawable.icon_lives_review);
                        break;
                    case 6:
                        status.setVisibility(View.VISIBLE);
                        status.setImageResource(R.drawable.icon_lives_live);
                        break;
                    case 3:
                        status.setVisibility(View.VISIBLE);
                        status.setImageResource(R.drawable.icon_lives_end);
                        break;
                    case 2:
                        status.setVisibility(View.VISIBLE);
                        status.setImageResource(R.drawable.icon_lives_live);
                        break;
                    default:
                        status.setVisibility(View.GONE);
                        break;
                }
            }

        };
        listview.setAdapter(adapter);
        // First page request, since lastId is still "0" here.
        presenter.requestList(lastId, type);//开始请求直播频道列表
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    @Override
    public void initData() {
        loadMask.setOnReloadListener((View v) -> onRetryClicked(v));
        refresh.setOnRefreshListener((RefreshLayout refreshLayout) -> onRefreshData(refreshLayout));
        refresh.setOnLoadMoreListener((RefreshLayout refreshLayout) -> onLoadMoreData(refreshLayout));
        listview.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> handleItemClick(parent, view, position, id));
        backBtn.setOnClickListener((View v) -> onBackClicked(v));
    }

    @Override
    public void onListLoaded(List<TeleTextBean> teleTextBeans, boolean isRefresh) {
        // isRefresh is true for a load-more page (cursor not "0"): stop the footer and append.
        // Otherwise stop the header and clear beans first, so a pull-down or retry replaces the
        // list. Example: after a page whose last item has id 57, lastId becomes "57" and the next
        // load-more sends 57, appending its items.
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Success);
        if (isRefresh) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            beans.clear();
        }
        // Reads the last element without a size check; the model passes only lists with at least
        // one item to this callback.
        lastId = teleTextBeans.get(teleTextBeans.size() - 1).getId() + "";
        beans.addAll(teleTextBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onEmptyData(String msg, boolean isRefresh) {
        // On a load-more page an empty result only stops the footer and shows a toast, keeping the
        // items already shown; on a first page the whole screen switches to the empty state with a
        // retry button.
        if (isRefresh) {
            refresh.finishLoadMore();
            showToastWithType(msg, 4);
        } else {
            refresh.finishRefresh();
            loadMask.setReloadButtonText("点击重试~~");
            loadMask.setStatus(LoadingLayout.Empty);
            loadMask.setEmptyText(msg);
        }
    }

    @Override
    public void onLoadError(String msg, boolean isRefresh) {
        // Same split as onEmptyData, but a first-page failure shows the no-network state with the
        // message.
        if (isRefresh) {
            refresh.finishLoadMore();
            showToastWithType(msg, 4);
        } else {
            refresh.finishRefresh();
            loadMask.setReloadButtonText("点击重试~~");
            loadMask.setStatus(LoadingLayout.No_Network);
            loadMask.setNoNetworkText(msg);
        }
    }

    @Override
    public void onParseError(String msg, boolean isRefresh) {
        // Same split again, with a first-page failure shown as the error state.
        if (isRefresh) {
            refresh.finishLoadMore();
            showToastWithType(msg, 4);
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~~");
            loadMask.setErrorText(msg);
        }
    }

    @Override
    public void onPasswordChecked(boolean isPass, TeleTextBean bean) {
        // Closes the waiting dialog opened in handleItemClick when the password was submitted, for
        // either outcome.
        dismissLoadingDialogs();
        if (isPass) {
            // The video page opens only on Android 5.0 (API 21) and later; older devices get a
            // toast instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId() + "");
                RouterManager.navigate("/live/teletextVideo", bundle);
            } else {
                Toasty.normal(this, "此功能暂时不支持在当前手机系统版本上使用！").show();
            }
        } else {
            showToast("密码错误");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟页面统计【进入】
        MobclickAgent.onPageStart("全媒体列表");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟页面统计【离开】
        MobclickAgent.onPageEnd("全媒体列表");
        MobclickAgent.onPause(this);
    }

    /**
     * 恢复页面
     *
     * @param view
     */
    private void onRetryClicked(View view) {
        loadMask.setReloadButtonText("加载中...");
        // Retry restarts from the first page, so the result replaces whatever was shown.
        lastId = "0";
        presenter.requestList(lastId, type);
    }

    /**
     * 下拉刷新数据
     *
     * @param refreshLayout
     */
    private void onRefreshData(RefreshLayout refreshLayout) {
        // Resetting the cursor makes the model treat the response as a first page, which clears
        // beans before the new items are added.
        lastId = "0";
        presenter.requestList(lastId, type);
    }

    /**
     * 上拉加载更多
     *
     * @param refreshLayout
     */
    private void onLoadMoreData(RefreshLayout refreshLayout) {
        // Keeps the current cursor so the page after the last loaded item is fetched and appended.
        presenter.requestList(lastId, type);
    }

    /**
     * 监听频道点击事件
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    private void handleItemClick(AdapterView<?> parent, View view, final int position, long id) {
        ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "teletextDetail");
        // Items with isPsw equal to 1 need a password first; the dialog cannot be closed by back
        // or by touching outside, only by its cancel button or a valid submit.
        if (beans.get(position).getIsPsw() == 1) {
            dialog = new OtherDialog.Builder(TeleTextListActivity.this)
                    .setContentView(R.layout.live_dialog_check_code)
                    .setText(R.id.title, "请输入直播密码")
                    .setCancelOnClick(R.id.negative_btn)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setInputListener(R.id.code, R.id.positive_btn, new OtherDialog.InputListener() {
                        @Override
                        public void onInput(View view, String text) {
                            // Empty input keeps the dialog open with a prompt. Non-empty input
                            // shows a loading dialog, sends the item id and text through the
                            // presenter and closes the input dialog; the answer arrives in
                            // onPasswordChecked.
                            if (StringUtils.isNotEmpty(text)) {
                                showLoadingDialog();
                                presenter.requestPasswordCheck(beans.get(position).getId() + "", text, beans.get(position));
                                dialog.dismiss();
                            } else {
                                showToast("请输入密码");
                            }
                        }
                    });
            dialog.show();
        } else {
            // Unprotected items navigate directly, passing the item id as a string under "id".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Bundle bundle = new Bundle();
                bundle.putString("id", beans.get(position).getId() + "");
                RouterManager.navigate("/live/teletextVideo", bundle);
            } else {
                Toasty.normal(this, "此功能暂时不支持在当前手机系统版本上使用！").show();
            }
        }
    }

    private void onBackClicked(View view) {
        finish();
    }
}
