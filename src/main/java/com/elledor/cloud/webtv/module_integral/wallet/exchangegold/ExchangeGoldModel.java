/*
 * Performs the coin exchange screen's two requests, user info and exchange, and reports the
 * results to the presenter. Each call first checks connectivity and reports an offline message
 * without sending anything. Otherwise it builds a JSON body with an operation name, version, site
 * id and the current username, encrypts it with the codeKey from the endpoint map and posts it to
 * that map's url. onDestroy clears the presenter, and both async callbacks return early when it is
 * null, so no result reaches a destroyed screen.
 */
package com.elledor.cloud.webtv.module_integral.wallet.exchangegold;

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
import com.elledor.webtv.commonlib.entity.intergral.IntegralUserInfoBean;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeGoldModel implements ExchangeGoldContract.ExchangeGoldModel {
    private ExchangeGoldContract.ExchangeGoldPresenter presenter;
    private final String TAG = "ExchangeGold";

    public ExchangeGoldModel(ExchangeGoldContract.ExchangeGoldPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadUserInfo() {
        if (NetUtil.isNetworkConnected(IntegralApplication.getIntegralApp())) {
            Map map = DESedeUtil.getUrlMap(IntergralUrl.apiUrl);
            JSONObject jsonObject = new JSONObject();
            // The username comes from the shared CommonUtils session rather than a parameter, so
            // it is whoever is signed in when the call is made.
            String username = CommonUtils.getInstance().getUsername();
            try {
                jsonObject.put("name", "userInfo");
                jsonObject.put("version", PathConfigConstant.VERSION);
                jsonObject.put("username", username);
                jsonObject.put("siteId", CommonUtils.getInstance().getSiteId());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            EasyHttp.post((String) map.get("url"))
                    .upString(DESedeUtil.encrypt((String) map.get("codeKey"), jsonObject.toString()))
                    .encrypt(true)
                    .secretKey((String) map.get("codeKey"))
                    .execute(new SimpleCallBack<IntegralUserInfoBean>() {
                        @Override
                        public void onError(ApiException e) {
                            // 页面已销毁时不再回调
                            if (presenter == null) {
                                return;
                            }
                            // Uses the exception's own message and falls back to 请求失败 when it is
                            // empty, unlike CashModel, which maps codes to messages.
                            presenter.showLoadError(TextUtils.isEmpty(e.getMessage()) ? "请求失败" : e.getMessage());
                        }

                        @Override
                        public void onSuccess(IntegralUserInfoBean args) {
                            if (presenter == null) {
                                return;
                            }
                            presenter.showUserInfo(args);
                        }
                    });
        } else {
            presenter.showLoadError("无网络连接，请检查您的网络...");
        }
    }

    @Override
    public void exchangeCoin(String coin) {
        if (NetUtil.isNetworkConnected(IntegralApplication.getIntegralApp())) {
            Map map = DESedeUtil.getUrlMap(IntergralUrl.apiUrl);
            JSONObject jsonObject = new JSONObject();
            String username = CommonUtils.getInstance().getUsername();
            try {
                jsonObject.put("name", "exchangeCoin");
                jsonObject.put("version", PathConfigConstant.VERSION);
                jsonObject.put("username", username);
                jsonObject.put("siteId", CommonUtils.getInstance().getSiteId());
                // The amount stays the string taken from the input field, so it is sent as a JSON
                // string rather than a number.
                jsonObject.put("coin", coin);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EasyHttp.post((String) map.get("url"))
                    .upString(DESedeUtil.encrypt((String) map.get("codeKey"), jsonObject.toString()))
                    .encrypt(true)
                    .secretKey((String) map.get("codeKey"))
                    .execute(new SimpleCallBack<String>() {
                        @Override
                        public void onError(ApiException e) {
                            // 页面已销毁时不再回调
                            if (presenter == null) {
                                return;
                            }
                            // Error code 22 gets a fixed insufficient-coins message, and any other
                            // code uses the exception message or the fallback.
                            if (e.getCode()==22){
                                presenter.showExchangeError("兑换金币数量不足");
                            }else {
                                presenter.showExchangeError(TextUtils.isEmpty(e.getMessage()) ? "请求失败" : e.getMessage());
                            }
                        }

                        @Override
                        public void onSuccess(String args) {
                            if (presenter == null) {
                                return;
                            }
                            presenter.onExchangeSuccess();
                        }
                    });
        } else {
            presenter.showExchangeError("无网络连接，请检查您的网络...");
        }
    }

    @Override
    public void onDestroy() {
        // After this, both callbacks discard their results; a request already in flight is not
        // cancelled here.
        presenter = null;
    }
}
