/*
 * Shows the user's wallet entries for coins exchanged into cash as a paged list. setupViews binds
 * the loading mask, refresh layout and adapter, then calls requestWallet for the first page.
 * Results come back through onRequestSucceeded or onRequestFailed. The field lastDate is the
 * shared cursor: empty means first page, and after a non-empty page it holds the last item's date,
 * which load-more sends. Refresh, reload and each onUserVisibleResume reset it to empty and fetch
 * the first page again.
 */
package com.elledor.cloud.webtv.module_integral.wallet.money;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import com.elledor.webtv.commonlib.entity.intergral.MoneyBean;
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

public class MoneyFragment extends BaseFragment {

    @BindView(R2.id.loadingMask)
    public LoadingLayout loadingMask;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Cursor shared by every request path. Empty selects first-page behaviour: the list is
     * cleared, and errors or empty results go to the mask instead of a toast.
     */
    private String lastDate = "";
    /**
     * Backing list of moneyAdapter. It is created only in setupViews, and every success callback
     * writes into it.
     */
    private List<MoneyBean> moneyList;
    private CommonAdapter<MoneyBean> moneyAdapter;
    private final String fragmentTag = "MoneyFragmentTag";


    public void setListener() {
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.inter_fragment_money, container, false);
    }

    @Override
    public void lazyLoadData() {
        setupViews();
    }

    @Override
    public void onUserVisibleResume() {
        // Every call resets the cursor and refetches page one, so the list is rebuilt instead of
        // extended. It relies on refresh and moneyList already being set by setupViews.
        lastDate = "";
        requestWallet(lastDate);
    }

    /**
     * The lastDate parameter shadows the field, so the cursor sent is the one captured when the
     * request was made. The JSON body names the action as myWallet.
     */
    private void requestWallet(String lastDate) {
        if (NetUtil.isConnected(IntegralApplication.getIntegralApp())) {
            // Decrypting apiUrl gives both the request url and the codeKey that encrypts the
            // body; the two must come from the same map.
            Map<String, String> privateRequestUrl = DESedeUtil.decryptUrl(IntergralUrl.apiUrl);
            JSONObject jsonObject = new JSONObject();
            try {
                String username = CommonUtils.getInstance().getUserName();
                jsonObject.put("name", "myWallet");
                jsonObject.put("version", PathConfigConstant.VERSION);
                jsonObject.put("username", username);
                jsonObject.put("siteId", CommonUtils.getInstance().getSiteId());
                jsonObject.put("lastDate", lastDate);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String requestUrl = privateRequestUrl.get("url");
            EasyHttp.post(requestUrl).needEncrypt(true).codeKey(privateRequestUrl.get("codeKey")).requestBody(DESedeUtil.encrypt(privateRequestUrl.get("codeKey"), jsonObject.toString())).execute(new SimpleCallBack<List<MoneyBean>>() {
                @Override
                public void onError(ApiException e) {
                    // A null or empty exception message is replaced by a fixed generic text before
                    // it reaches onRequestFailed.
                    String message = TextUtils.isEmpty(e.getMessage()) ? "请求失败" : e.getMessage();
                    onRequestFailed(message);
                }

                @Override
                public void onSuccess(List<MoneyBean> bean) {
                    // A first-page response always replaces the list, even if the cursor has moved.
                    if (lastDate.equals("")) {
                        // The bare lastDate in the test is the captured parameter, while this line
                        // sets the field. A refresh whose field was moved on by an overlapping
                        // load-more therefore still clears the list.
                        MoneyFragment.this.lastDate = "";
                    }
                    onRequestSucceeded(bean);
                }
            });
        }else {
            onRequestFailed("无网络连接，请检查您的网络...");
        }
    }

    /**
     * Stops both refresh and load-more animations. An empty cursor puts the error and a retry
     * button on the mask; otherwise the rows already shown stay and a toast reports the error.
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

    private void onRequestSucceeded(List<MoneyBean> bean) {
        // Success is set first so that an empty first page can then switch the mask to Empty.
        loadingMask.setStatus(LoadingLayout.Success);
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // A null or empty page on load-more only shows a toast and keeps the cursor, so the next
        // pull asks for the same position.
        if(bean == null || bean.isEmpty()){
            if(lastDate.equals("")){
                loadingMask.setEmptyText("暂无内容");//缺省页文字
                loadingMask.setEmptyImage(R.drawable.empty_content);//缺省页图
                loadingMask.setStatus(LoadingLayout.Empty);
            }else {
                Toasty.normal(getContext(), "没有更多了").show();
            }
            return;
        }

        // Only a first-page response clears the list; load-more pages are appended.
        if(lastDate.equals("")){
            moneyList.clear();
        }
        moneyList.addAll(bean);
        moneyAdapter.notifyDataSetChanged();
        // The next cursor is the last item's date. For example, after a page of 20 entries it is
        // item 19's date.
        lastDate = bean.get(bean.size()-1).getDate();

    }

    private void setupViews() {
        loadingMask.setStatus(LoadingLayout.Loading);//显示加载中
        loadingMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadingMask.setStatus(LoadingLayout.Loading);
                lastDate = "";
                requestWallet(lastDate);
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
                requestWallet(lastDate);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestWallet(lastDate);
            }
        });

        // The list and adapter are built before the closing requestWallet call because the success
        // path fills the list and notifies the adapter.
        moneyList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        moneyAdapter = new CommonAdapter<MoneyBean>(getContext(), R.layout.inter_goldcoin_detail_layout, moneyList) {
            @Override
            public void convert(ViewHolder holder, MoneyBean bean, int position) {
                // Title and description are fixed texts except for the coin count of each entry.
                holder.setText(R.id.title, "金币兑换零钱");
                holder.setText(R.id.describe, "主动发起"+bean.getCoin()+"金币兑换零钱");
                holder.setText(R.id.time, bean.getDate());
                TextView textView = holder.getView(R.id.detailed);
                TextView label = holder.getView(R.id.glodText);
                label.setText("元");
                // A positive amount gets a plus sign, and both the number and the unit get the
                // global_base color. Zero or a negative amount is shown as is in global_black_lv0.
                // Each branch sets both text and color, which matters because recycled holders
                // keep what an earlier row left in them.
                if (bean.getMoney() > 0) {
                    textView.setText("+"+bean.getMoney());
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.global_base));
                    label.setTextColor(ContextCompat.getColor(getContext(), R.color.global_base));
                } else {
                    textView.setText(String.valueOf(bean.getMoney()));
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.global_black_lv0));
                    label.setTextColor(ContextCompat.getColor(getContext(), R.color.global_black_lv0));
                }
            }


        };
        recyclerView.setAdapter(moneyAdapter);
        requestWallet(lastDate);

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
