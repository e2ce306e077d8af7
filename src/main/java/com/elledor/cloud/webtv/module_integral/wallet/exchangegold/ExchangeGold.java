/*
 * Screen where the user converts coins into money at a rate loaded from the server. On start it
 * creates its presenter and requests the user info, which fills userCoin and coinRate; until that
 * arrives coinRate stays -1, so no estimate appears and commit does nothing. A text watcher clamps
 * typed amounts to the coins held and shows the money estimate. Commit enforces a minimum before
 * sending the exchange through the presenter, and success logs the action, sets a result and
 * closes the screen.
 */
package com.elledor.cloud.webtv.module_integral.wallet.exchangegold;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.cloud.webtv.module_integral.R;
import com.elledor.cloud.webtv.module_integral.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.commonlib.entity.intergral.IntegralUserInfoBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;

import es.dmoral.toasty.Toasty;

import java.math.BigInteger;
import java.text.DecimalFormat;

@Route(path = "/inter/exchangeGold")
public class ExchangeGold extends BaseActivity implements ExchangeGoldContract.ExchangeGoldView {

    @BindView(R2.id.exchangehave)
    public TextView exchangehave;   //可兑换金币
    @BindView(R2.id.exchangeabout)
    public TextView exchangeabout;  //约等于多少元
    @BindView(R2.id.exchangecoinRate)
    public TextView exchangecoinRate;   //金币比值
    @BindView(R2.id.exchangeedit)
    public EditText exchangeedit; //兑换金币数

    /**
     * Upper limit for the input field; it stays 0 until user info loads, so any typed amount is
     * clamped to 0 until then.
     */
    private int userCoin = 0;  //用户当前持有的金币数
    /**
     * Coins per one unit of money, shown as 1:coinRate; -1 means not yet loaded, and every use
     * checks for a positive value.
     */
    private int coinRate = -1;   //兑换比例
    /**
     * Kept apart from the base class presenter, which createPresenter leaves null, and released in
     * onDestroy.
     */
    private ExchangeGoldContract.ExchangeGoldPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.inter_activity_exchange_gold;
    }

    @Override
    public void initViews() {
        initPresenterAndInput();
    }

    @Override
    public void initData() {

    }

    private void initPresenterAndInput() {
        presenter = new ExchangeGoldPresenter(this);
        presenter.loadUserInfo();
        exchangeedit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String typed = exchangeedit.getText().toString();
                if (TextUtils.isEmpty(typed)) {
                    exchangeabout.setText("");
                } else {
                    // The typed count is capped at the coins held, however large it is.
                    int money = new BigInteger(typed).min(BigInteger.valueOf(userCoin)).intValue();
                    // Rewriting the text runs afterTextChanged again, and that second pass sees
                    // matching text and stops. For example, with 150 coins, typing 200 becomes 150
                    // and 007 becomes 7, with the cursor moved to the end.
                    if (!typed.equals(String.valueOf(money))) {
                        exchangeedit.setText(String.valueOf(money));
                        exchangeedit.setSelection(String.valueOf(money).length());
                    }
                    // With coinRate 100, 150 coins shows ≈1.50元, while 50 coins shows ≈0.50元
                    // because this pattern always keeps the integer part.
                    DecimalFormat df = new DecimalFormat("0.00##");
                    if (coinRate > 0) {
                        exchangeabout.setText("≈" + df.format((float) money / coinRate) + "元");
                    }
                }
            }
        });
    }

    @Override
    public void showUserInfo(IntegralUserInfoBean object) {
        // A missing coin count becomes 0, which clamps any input to zero.
        this.userCoin = object.getCurrCoin() == null ? 0 : object.getCurrCoin().intValue();
        exchangehave.setText("可兑换金币数量：" + userCoin + "个");
        this.coinRate = object.getCoinRate();
        exchangecoinRate.setText("金币比值：1:" + coinRate);
    }

    @Override
    public void showLoadError(String error) {
        Toasty.normal(this, error).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the presenter's view and the model's presenter, so requests that finish later are
        // dropped.
        presenter.onDestroy();
    }

    @OnClick({R2.id.back, R2.id.exchangeall, R2.id.commit})
    public void onclick(View view) {
        int i = view.getId();
        //返回上一级
        if (i == R.id.back) {
            finish();
        }
        //用户所有的金币兑换
        else if (i == R.id.exchangeall) {
            // Setting the text fires the watcher, which updates the estimate.
            exchangeedit.setText(String.valueOf(userCoin));
        }
        // 提交兑换金币
        else if (i == R.id.commit) {
            if (coinRate > 0) {
                String coins = exchangeedit.getText().toString();
                if (TextUtils.isEmpty(coins)) {
                    Toasty.normal(ExchangeGold.this, "请输入兑换金币数").show();
                } else {
                    int coinsInt = Integer.parseInt(coins);
                    // The minimum is a tenth of the rate rounded up: rate 100 needs at least 10
                    // coins, and rate 25 needs 3.
                    int littleCount = (int) Math.ceil(coinRate / 10.0);
                    if (coinsInt < littleCount) {
                        Toasty.normal(ExchangeGold.this, "兑换金币数量不足" + littleCount).show();
                    } else {
                        // The field text is sent as it stands, and the watcher has already reduced
                        // it to the clamped number.
                        presenter.exchangeCoin(coins);
                    }
                }
            }
        }
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void showExchangeError(String msg) {
        Toasty.normal(this, msg).show();
    }

    @Override
    public void onExchangeSuccess() {
        ActionLogUtils.getInstance().logAction("exchangeGold");
        Toasty.normal(this, "兑换成功").show();
        // Result code 666 is reported to the launching screen before it closes.
        setResult(666);
        finish();
    }
}
