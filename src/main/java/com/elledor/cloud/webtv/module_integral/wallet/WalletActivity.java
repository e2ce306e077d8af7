/*
 * Shows the wallet screen: yesterday's, today's and current coins, current money, the coin
 * exchange rate, and a tab pager whose first page is a GlodFragment. setupViews creates a
 * WalletPresenter and builds the pager from its adapter. It then fills the four figures with zero
 * and asks for the wallet data and the exchange rate. Results return through showWallet, showError
 * and showExchangeRate, and the first two are also forwarded to the gold fragment. The exchange
 * button opens the exchange screen for a result, and a return with result code 666 reloads the
 * wallet.
 */
package com.elledor.cloud.webtv.module_integral.wallet;

import android.content.Intent;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.cloud.webtv.module_integral.R;
import com.elledor.cloud.webtv.module_integral.R2;
import com.elledor.cloud.webtv.module_integral.wallet.goldcoin.GlodFragment;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.ContextUtilts;
import com.elledor.webtv.basiclib.utils.SpanUtils;
import com.elledor.webtv.commonlib.entity.intergral.WallerBean;
import com.elledor.webtv.commonlib.utils.config.HomeThemeColorUtil;
import com.elledor.webtv.commonlib.utils.router.RouterManager;

import es.dmoral.toasty.Toasty;

import java.text.DecimalFormat;

@Route(path = "/inter/waller", extras = 1)
public class WalletActivity extends BaseActivity implements WallerContract.WallerView {

    private GlodFragment goldFragment;
    @BindView(R2.id.wallertab)
    public SlidingTabLayout wallertab;
    @BindView(R2.id.waller_vp)
    public ViewPager waller_vp;
    @BindView(R2.id.yesterdayGold)
    public TextView yesterdayGold;
    @BindView(R2.id.introduce)
    public TextView introduce;
    @BindView(R2.id.todayGold)
    public TextView todayGold;
    @BindView(R2.id.myGold)
    public TextView myGold;
    @BindView(R2.id.myMoney)
    public TextView myMoney;
    private WallerContract.WallerPresenter presenter;

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.inter_activity_wallet;
    }

    @Override
    public void initViews() {
        setupViews();
    }

    /**
     * Order matters here. The presenter must exist before createAdapter. goldFragment must be
     * taken from the adapter before loadData, because showWallet and showError use it without a
     * null check.
     */
    private void setupViews() {
        presenter = new WalletPresenter(this);
        WalletPresenter.MAdapter adapter = presenter.createAdapter(this);
        // The cast assumes the adapter's page 0 is a GlodFragment; any other class throws
        // ClassCastException.
        goldFragment = (GlodFragment) adapter.getItem(0);
        waller_vp.setAdapter(adapter);
        wallertab.setViewPager(waller_vp);
        wallertab.setTextSelectColor(ContextCompat.getColor(ContextUtilts.getInstance().getContext(), R.color.global_base_0));
        wallertab.setTextUnselectColor(HomeThemeColorUtil.getHomeTabColor());
        // Only the first tab's title is drawn bold, and only at setup time.
        wallertab.getTitleView(0).getPaint().setFakeBoldText(true);
        // Zeros are shown until the wallet response arrives. The "#.##" format renders 0f as "0".
        setGoldText(yesterdayGold, 0f, "昨日金币", null);
        setGoldText(todayGold, 0f, "今日金币", null);
        setGoldText(myGold, 0f, "我的金币", null);
        setGoldText(myMoney, 0f, "我的零钱", " (元)");
        loadData();
        presenter.loadExchangeRate();
    }

    @Override
    public void initData() {

    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    @OnClick({R2.id.back, R2.id.exchangegold})
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.exchangegold) {
            // Request code 999 is the one onActivityResult checks before reloading.
            RouterManager.startForResult("/inter/exchangeGold", this, 999);
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is told before super.onDestroy runs, while the activity is still intact.
        presenter.onDestroy();
        super.onDestroy();
    }

    public void loadData() {
        presenter.getData();
    }

    @Override
    public void showError(String msg) {
        Toasty.normal(this, msg).show();
        // The message is shown twice: as a toast, and inside the gold fragment's page.
        goldFragment.showError(msg);
    }

    @Override
    public void showWallet(WallerBean data) {
        setGoldText(yesterdayGold, data.getYesterdayCoin(), "昨日金币", null);
        setGoldText(todayGold, data.getTodayCoin(), "今日金币", null);
        setGoldText(myGold, data.getCurrCoin(), "我的金币", null);
        setGoldText(myMoney, data.getCurrMoney(), "我的零钱", " (元)");
        // The same data is also handed to the gold fragment.
        goldFragment.setWallet(data);
    }

    @Override
    public void showExchangeRate(int data) {
        // Example: a rate of 100 produces text ending in "当前为100金币=1元".
        introduce.setText("金币兑零钱比值，会随整体收益变动，当前为" + data + "金币=1元");
    }

    /**
     * Builds a two-line styled text in the given TextView, whatever its parameter name. The first
     * line is the number with at most two decimals, for example 7.126f becomes "7.13" and 3f
     * becomes "3". The second line is the label, followed by an optional styled unit.
     */
    private void setGoldText(TextView yesterdayGold, float coin, String des, String unit) {
        DecimalFormat format = new DecimalFormat("#.##");
        SpanUtils spanUtils = new SpanUtils(this);
        spanUtils.append(format.format(coin)).setSpans(new TextAppearanceSpan(this, R.style.inter_task_center_special_two2));
        spanUtils.append("\n" + des);
        // TextUtils.isEmpty is also true for null, so a null unit adds no suffix. Only the money
        // figure passes " (元)".
        if (!TextUtils.isEmpty(unit)) {
            spanUtils.append(unit).setSpans(new TextAppearanceSpan(this, R.style.inter_goldcointext));
        }
        yesterdayGold.setText(spanUtils.create());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the exchange request (999) with result code 666 reloads the wallet.
        // Any other result leaves the figures as they are.
        if (requestCode == 999 && resultCode == 666) {
            presenter.getData();
        }
    }
}
