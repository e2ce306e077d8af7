/*
 * Shows the user's cash withdrawal history as a paged list. setupViews wires up the loading mask,
 * the pull-to-refresh layout and the adapter, then sends the first requestHistory. Each request
 * posts an encrypted JSON body and reports back through onRequestSucceeded or onRequestFailed. The
 * field lastDate is the shared paging cursor: empty means first page, and after each non-empty
 * page it holds the last item's gmtCreate, which the next load-more sends. Refresh and reload
 * clear it to empty before they request.
 */
package com.elledor.cloud.webtv.module_integral.wallet.money;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elledor.cloud.webtv.module_integral.R;
import com.elledor.cloud.webtv.module_integral.R2;
import com.elledor.cloud.webtv.module_integral.app.IntegralApplication;
import com.elledor.cloud.webtv.module_integral.common.IntergralUrl;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.constant.PathConfigConstant;
import com.elledor.webtv.commonlib.entity.intergral.FrowarkHistoryBean;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FforwardHistoryFragment extends BaseFragment {

    @BindView(R2.id.loadingMask)
    public LoadingLayout loadingMask;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Paging cursor. While it is empty, the next response counts as a first page. That decides
     * whether the list is cleared or appended to, and whether errors and empty results fill the
     * mask or only show a toast.
     */
    private String lastDate = "";
    /**
     * Backing list shared with historyAdapter. It is created in setupViews, so it stays null until
     * lazyLoadData has run.
     */
    private List<FrowarkHistoryBean> historyList;
    private CommonAdapter<FrowarkHistoryBean> historyAdapter;
    private final String fragmentTag = "FforwardHistoryFragmentTag";


    public void setListener() {
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.inter_fragment_fforward_history, container, false);
    }

    /**
     * All view setup and the first request happen here, not in initViews or initData, which are
     * empty.
     */
    @Override
    public void lazyLoadData() {
        setupViews();
    }

    @Override
    public void onUserVisibleResume() {

    }

    /**
     * Requests one page for the given cursor. With no network it skips the call and goes straight
     * to the failure path, so any running refresh or load-more animation is still stopped.
     */
    private void requestHistory(String lastDate) {
        if (NetUtil.isConnected(IntegralApplication.getIntegralApp())) {
            // The endpoint and the key used to encrypt the body both come from decrypting
            // apiUrl; the same codeKey goes to the client and to encrypt, so they must stay in
            // step.
            Map<String, String> privateRequestUrl = DESedeUtil.decryptUrl(IntergralUrl.apiUrl);
            JSONObject jsonObject = new JSONObject();
            try {
                String username = CommonUtils.getInstance().getUserName();
                // The body names the action as cashHistory and carries the cursor as lastDate; an
                // empty cursor marks a first-page request.
                jsonObject.put("name", "cashHistory");
                jsonObject.put("version", PathConfigConstant.VERSION);
                jsonObject.put("username", username);
                jsonObject.put("siteId", CommonUtils.getInstance().getSiteId());
                jsonObject.put("lastDate", lastDate);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String requestUrl = privateRequestUrl.get("url");
            EasyHttp.post(requestUrl).needEncrypt(true).codeKey(privateRequestUrl.get("codeKey")).requestBody(DESedeUtil.encrypt(privateRequestUrl.get("codeKey"), jsonObject.toString())).execute(new SimpleCallBack<List<FrowarkHistoryBean>>() {
                @Override
                public void onError(ApiException e) {
                    // An ApiException with a null or empty message falls back to a fixed generic
                    // text, so the mask or toast is never blank.
                    String message = TextUtils.isEmpty(e.getMessage()) ? "请求失败" : e.getMessage();
                    onRequestFailed(message);
                }

                @Override
                public void onSuccess(List<FrowarkHistoryBean> bean) {
                    onRequestSucceeded(bean);
                }
            });
        }else {
            onRequestFailed("无网络连接，请检查您的网络...");
        }
    }

    /**
     * Both finish calls run on every failure so whichever gesture started the request stops
     * spinning. With an empty cursor the error fills the mask, whose retry button goes through
     * onReload. Otherwise the list already shown stays and only a toast appears.
     */
    private void onRequestFailed(String errorText) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if(lastDate.equals("")){
            loadingMask.setErrorText(errorText);//错误
            loadingMask.setReloadButtonText("点击重试");//按钮名
            loadingMask.setErrorImage(R.drawable.error_content);//背景图
            loadingMask.setStatus(LoadingLayout.Error);
        }else {
            Toasty.normal(getContext(), errorText).show();
        }

    }

    private void onRequestSucceeded(List<FrowarkHistoryBean> bean) {
        // The mask is set to Success first so that an empty first page can then switch it to
        // Empty.
        loadingMask.setStatus(LoadingLayout.Success);
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // An empty load-more page shows a toast and returns without touching lastDate, so another
        // pull sends the same cursor again.
        if(bean == null || bean.isEmpty()){
            if(lastDate.equals("")){
                loadingMask.setEmptyText("");//缺省页文字
                loadingMask.setEmptyImage(R.drawable.takoutrecord_norecord_pic);//缺省页图
                loadingMask.setStatus(LoadingLayout.Empty);
            }else {
                Toasty.normal(getContext(), "没有更多了").show();
            }
            return;
        }

        // Clearing only on an empty cursor makes refresh replace the list while load-more appends
        // to it.
        if(lastDate.equals("")){
            historyList.clear();
        }
        historyList.addAll(bean);
        historyAdapter.notifyDataSetChanged();
        // Advances the cursor. For example, a page of 10 items sets lastDate to item 9's
        // gmtCreate, and the next load-more sends that value.
        lastDate = bean.get(bean.size()-1).getGmtCreate();

    }

    private void setupViews() {
        loadingMask.setStatus(LoadingLayout.Loading);//显示加载中
        loadingMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadingMask.setStatus(LoadingLayout.Loading);
                lastDate = "";
                requestHistory(lastDate);
            }
        });

        //刷新与加载设置
        refresh.setEnableLoadMore(true);
        refresh.setEnableRefresh(true);
        refresh.setIgnoredSwitch1(true);
        MaterialHeader materialHeader = new MaterialHeader(getContext());
        refresh.setRefreshHeader(materialHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(getContext());
        refresh.setRefreshFooter(classicsFooter);

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                lastDate = "";
                requestHistory(lastDate);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestHistory(lastDate);
            }
        });

        // The list and adapter must exist before the requestHistory call at the end, since
        // onRequestSucceeded writes into both.
        historyList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        historyAdapter = new CommonAdapter<FrowarkHistoryBean>(getContext(), R.layout.inter_fforwardhistory_layout, historyList) {
            @Override
            public void convert(ViewHolder holder, FrowarkHistoryBean bean, int position) {
                holder.setText(R.id.cashnum, "现金"+bean.getMoney()+"元");
                holder.setText(R.id.cashtime, bean.getGmtCreate());
                // The numeric process code is turned into display text by statusLabel.
                holder.setText(R.id.cashstatus, statusLabel(bean.getProcess()));
            }
        };
        recyclerView.setAdapter(historyAdapter);
        requestHistory(lastDate);

    }

    /**
     * Maps process codes 1 through 6 to fixed status labels. Any other value, such as 0 or 7, gets
     * the default label instead of failing.
     */
    private String statusLabel(int i) {
        switch (i){
            case 1:
                return "待审核";
            case 2:
                return "提现中";
            case 3:
                return "审核不通过";
            case 4:
                return "提现成功";
            case 5:
                return "提现失败";
            case 6:
                return "已退款";
            default:
                return "处理中";
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void onUserInvisible() {

    }
}
