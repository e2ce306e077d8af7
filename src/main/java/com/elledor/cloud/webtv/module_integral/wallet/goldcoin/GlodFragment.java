/*
 * Holds the gold-coin page of the wallet: setWallet turns the wallet's coin income and
 * coin-to-change exchange records into one list of four-string rows, sorted by date string with
 * the largest first, and binds each row to a line whose amount and "gold" label are coloured by
 * sign. Both setWallet and showError remember their argument in a field before touching views, so
 * a call that comes before createContentView builds the adapter and loading mask is replayed by
 * initViews. The loading mask starts in Loading and moves to Success, Empty or Error once data or
 * an error arrives.
 */
package com.elledor.cloud.webtv.module_integral.wallet.goldcoin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elledor.cloud.webtv.module_integral.R;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.commonlib.entity.intergral.WallerBean;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包的金币页：钱包数据里的金币收入（coinList）和金币兑换零钱（exchangeList）记录；数据由 WalletActivity
 * 经 setWallet 交来，页面尚未建好时先记下，建好后再显示。
 */
public class GlodFragment extends BaseFragment {
    /**
     * Covers the list with Loading, Empty, Error or Success states; null until createContentView
     * runs, which is what showError checks.
     */
    private LoadingLayout loadingMask;
    /**
     * Backing list of the adapter, filled by setWallet; each entry is {title, description, signed
     * amount, date}.
     */
    private final List<String[]> rows = new ArrayList<>();
    /**
     * Null until createContentView, so setWallet uses it to tell whether views exist yet.
     */
    private CommonAdapter<String[]> adapter;
    /**
     * Last wallet passed to setWallet, kept so initViews can show it once views exist.
     */
    private WallerBean wallet;
    /**
     * Last error passed to showError, replayed by initViews only when no wallet was stored.
     */
    private String error;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inter_fragment_gold, container, false);
        loadingMask = view.findViewById(R.id.loadingMask);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        adapter = new CommonAdapter<String[]>(getContext(), R.layout.inter_goldcoin_detail_layout, rows) {
            @Override
            public void convert(ViewHolder holder, String[] row, int position) {
                // Rows built by setWallet carry "+" for income and "-" for exchanges, so a leading
                // "-" picks the second colour, used for both the amount and the "gold" label.
                boolean gain = !row[2].startsWith("-");
                int colour = ContextCompat.getColor(getContext(), gain ? R.color.global_base : R.color.global_black_lv0);
                holder.setText(R.id.title, row[0]);
                holder.setText(R.id.describe, row[1]);
                holder.setText(R.id.time, row[3]);
                holder.setText(R.id.detailed, row[2]);
                holder.setTextColor(R.id.detailed, colour);
                holder.setText(R.id.glodText, "金币");
                holder.setTextColor(R.id.glodText, colour);
            }
        };
        recyclerView.setAdapter(adapter);
        loadingMask.setStatus(LoadingLayout.Loading);
        return view;
    }

    @Override
    public void initViews() {
        // A stored wallet takes precedence: an earlier error is not shown when a wallet has also
        // arrived.
        if (wallet != null) {
            setWallet(wallet);
        } else if (error != null) {
            showError(error);
        }
    }

    @Override
    public void initData() {

    }

    public void setWallet(WallerBean data) {
        // Stored first so that, when views are not built yet, initViews can call this again with
        // the same data.
        wallet = data;
        if (adapter == null) {
            return;
        }
        // Cleared before refilling, so repeated calls replace the rows rather than append to them.
        rows.clear();
        if (data.getCoinList() != null) {
            for (WallerBean.CoinListBean coin : data.getCoinList()) {
                // For a coin value of 20 this gives a description reading "earned 20 coins by
                // completing tasks" and the amount "+20".
                rows.add(new String[]{"金币收入", "完成任务获得" + coin.getCoin() + "金币", "+" + coin.getCoin(), coin.getDate()});
            }
        }
        if (data.getExchangeList() != null) {
            for (WallerBean.ExchangeListBean exchange : data.getExchangeList()) {
                rows.add(new String[]{"金币兑换零钱", "主动发起" + exchange.getCoin() + "金币兑换零钱", "-" + exchange.getCoin(), exchange.getDate()});
            }
        }
        // 按时间从新到旧
        rows.sort((a, b) -> String.valueOf(b[3]).compareTo(String.valueOf(a[3])));
        adapter.notifyDataSetChanged();
        // No income and no exchange records, including both lists null, shows the empty image and
        // text instead of a blank list.
        if (rows.isEmpty()) {
            loadingMask.setEmptyText("暂无内容");
            loadingMask.setEmptyImage(R.drawable.empty_content);
            loadingMask.setStatus(LoadingLayout.Empty);
        } else {
            loadingMask.setStatus(LoadingLayout.Success);
        }
    }

    public void showError(String msg) {
        // Kept even when views are missing, so initViews can show it later.
        error = msg;
        if (loadingMask == null) {
            return;
        }
        loadingMask.setErrorText(msg);
        loadingMask.setErrorImage(R.drawable.error_content);
        loadingMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onUserVisibleResume() {

    }

    @Override
    public void onUserInvisible() {

    }
}
