/*
 * Sends the three withdrawal requests to the integral API and passes each outcome to the
 * presenter. Every request follows the same steps: get the endpoint map for IntergralUrl.apiUrl,
 * build a JSON body whose name field selects the operation, encrypt that body with the map's
 * codeKey, post it to the map's url, and hand the parsed bean or the error to one presenter
 * callback. Results arrive asynchronously through SimpleCallBack, so each method returns before
 * anything is shown.
 */
package com.elledor.cloud.webtv.module_integral.wallet.cash;

import com.elledor.cloud.webtv.module_integral.common.IntergralUrl;
import com.elledor.cloud.webtv.module_integral.common.IntergralUtils;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.constant.PathConfigConstant;
import com.elledor.webtv.commonlib.entity.intergral.AccountBean;
import com.elledor.webtv.commonlib.entity.intergral.CashLimitBean;
import com.elledor.webtv.commonlib.entity.intergral.IntegralUserInfoBean;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CashModel implements CashContract.CashModel {
    /**
     * Held for the model's whole lifetime and never cleared here, so every callback reaches the
     * presenter that created this model.
     */
    private CashPresenter presenter;

    public CashModel(CashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadCashLimit() {
        // The map supplies the post target under url and the key under codeKey; the same key
        // encrypts the body and is also handed to the request builder.
        Map map = DESedeUtil.getUrlMap(IntergralUrl.apiUrl);
        JSONObject jsonObject = new JSONObject();
        // A JSONException is only printed, so the request still goes out with whatever fields were
        // put before the failure.
        try {
            jsonObject.put("siteId", CommonUtils.getInstance().getSiteId());
            jsonObject.put("version", PathConfigConstant.VERSION);
            jsonObject.put("name", "cashLimit");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is the encrypted JSON string rather than form fields, and the response is
        // parsed into CashLimitBean.
        EasyHttp.post((String) map.get("url"))
                .upString(DESedeUtil.encrypt((String) map.get("codeKey"), jsonObject.toString()))
                .encrypt(true)
                .secretKey((String) map.get("codeKey"))
                .execute(new SimpleCallBack<CashLimitBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // Passes both the raw error code and a message looked up from that code,
                        // because the presenter branches on whether the code is zero.
                        presenter.onCashLimitError(e.getCode(), IntergralUtils.getInstance().getErrorMessage(e.getCode()));
                    }

                    @Override
                    public void onSuccess(CashLimitBean args) {
                        presenter.showCashLimit(args);
                    }
                });
    }

    @Override
    public void loadUserInfo(String username) {
        Map map = DESedeUtil.getUrlMap(IntergralUrl.apiUrl);
        JSONObject jsonObject = new JSONObject();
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
                        // Unlike the other two requests, only the mapped message is forwarded, so
                        // user-info errors carry no error type.
                        presenter.onUserInfoError(IntergralUtils.getInstance().getErrorMessage(e.getCode()));
                    }

                    @Override
                    public void onSuccess(IntegralUserInfoBean object) {
                        presenter.showUserInfo(object);
                    }
                });
    }

    @Override
    public void applyCash(String username, int money, String platform) {
        Map map = DESedeUtil.getUrlMap(IntergralUrl.apiUrl);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("siteId", CommonUtils.getInstance().getSiteId());
            jsonObject.put("version", PathConfigConstant.VERSION);
            jsonObject.put("name", "applyCash");
            jsonObject.put("money", money);
            // Username and platform come straight from the caller, unlike ExchangeGoldModel, which
            // reads the username itself.
            jsonObject.put("platform", platform);
            jsonObject.put("username", username);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EasyHttp.post((String) map.get("url"))
                .upString(DESedeUtil.encrypt((String) map.get("codeKey"), jsonObject.toString()))
                .encrypt(true)
                .secretKey((String) map.get("codeKey"))
                .execute(new SimpleCallBack<AccountBean>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.onApplyError(e.getCode(), IntergralUtils.getInstance().getErrorMessage(e.getCode()));
                    }

                    @Override
                    public void onSuccess(AccountBean object) {
                        // The AccountBean returned by the server goes on unchanged to the view
                        // through the presenter.
                        presenter.onApplySuccess(object);
                    }
                });
    }
}
