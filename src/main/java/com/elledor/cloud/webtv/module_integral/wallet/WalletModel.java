/*
 * Fetches the wallet figures and the coin-to-money rate for the wallet presenter. getData checks
 * connectivity first. When offline, it reports a fixed no-network message and sends nothing.
 * Otherwise it posts an encrypted "myCoin" request with the username and site id. loadExchangeRate
 * posts a "coinRate" request with only the name and version, and ignores its errors. onDestroy
 * nulls the presenter, and each network callback checks it first, so responses that arrive later
 * are dropped.
 */
package com.elledor.cloud.webtv.module_integral.wallet;

import android.text.TextUtils;

import com.elledor.cloud.webtv.module_integral.app.IntegralApplication;
import com.elledor.cloud.webtv.module_integral.common.IntergralUrl;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.constant.PathConfigConstant;
import com.elledor.webtv.commonlib.entity.intergral.ExchangerRateBean;
import com.elledor.webtv.commonlib.entity.intergral.WallerBean;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletModel implements WallerContract.WallerModel {
    private final String tag = "Wallet";
    /**
     * Not final, because onDestroy clears it to stop late callbacks.
     */
    private WallerContract.WallerPresenter presenter;

    public WalletModel(WallerContract.WallerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getData() {
        // Connectivity is checked against the integral application's context before any request is
        // built.
        if (NetUtil.isConnected(IntegralApplication.getIntegralApp())) {
            Map<String, String> keySet = DESedeUtil.getKeySet(IntergralUrl.apiUrl);
            JSONObject jsonObject = new JSONObject();
            // The username is read when the request is made, so it reflects the current login at
            // that moment.
            String username = CommonUtils.getInstance().getUsername();
            try {
                jsonObject.put("name", "myCoin");
                jsonObject.put("version", PathConfigConstant.VERSION);
                jsonObject.put("username", username);
                jsonObject.put("siteId", CommonUtils.getInstance().getSiteId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EasyHttp.post(keySet.get("url"))
                    .encrypt(true)
                    .codeKey(keySet.get("codeKey"))
                    .upString(DESedeUtil.encrypt(keySet.get("codeKey"), jsonObject.toString()))
                    .execute(new SimpleCallBack<WallerBean>() {
                        @Override
                        public void onSuccess(WallerBean data) {
                            // A response that arrives after onDestroy finds a null presenter and
                            // is dropped.
                            if (WalletModel.this.presenter != null) {
                                WalletModel.this.presenter.showWallet(data);
                            }
                        }

                        @Override
                        public void onError(ApiException e) {
                            if (WalletModel.this.presenter != null) {
                                // Unlike the task-center model, the exception's own message is
                                // used. An empty or null message becomes "请求失败".
                                WalletModel.this.presenter.showError(TextUtils.isEmpty(e.getMessage()) ? "请求失败" : e.getMessage());
                            }
                        }
                    });
        } else {
            // The offline case is reported synchronously, within the getData call itself.
            this.presenter.showError("无网络连接，请检查您的网络...");
        }
    }

    @Override
    public void loadExchangeRate() {
        Map<String, String> keySet = DESedeUtil.getKeySet(IntergralUrl.apiUrl);
        JSONObject jsonObject = new JSONObject();
        try {
            // Only name and version are sent, with no username or site id.
            jsonObject.put("name", "coinRate");
            jsonObject.put("version", PathConfigConstant.VERSION);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        EasyHttp.post(keySet.get("url"))
                .upString(DESedeUtil.encrypt(keySet.get("codeKey"), jsonObject.toString()))
                .encrypt(true)
                .codeKey(keySet.get("codeKey"))
                .execute(new SimpleCallBack<ExchangerRateBean>() {
                    @Override
                    public void onSuccess(ExchangerRateBean data) {
                        if (presenter != null) {
                            // The rate reaches the screen as the int that
                            // ExchangerRateBean.getRate returns.
                            presenter.showExchangeRate(data.getRate());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Pending callbacks from getData and loadExchangeRate then find null and discard their
        // results.
        this.presenter = null;
    }
}
