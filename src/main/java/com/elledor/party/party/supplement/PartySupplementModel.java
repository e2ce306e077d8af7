/*
 * Sends three kinds of POST request for the supplement screen through EasyHttp and turns each
 * asynchronous result into one call on the presenter given to the constructor, so that presenter
 * must exist before any request starts. The code request and both profile submissions report
 * failures with the server's message from the ApiException, while zone loading reports a fixed
 * text instead. Integer arguments go out as decimal strings, so a zoneId of 12 is sent as "12".
 */
package com.elledor.party.party.supplement;

import com.elledor.party.common.PartyUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.party.PartyLoginBean;
import com.elledor.webtv.commonlib.entity.party.PartyZoneBean;

import java.util.List;

public class PartySupplementModel implements PartySupplementContract.PartySupplementModel {
    /**
     * Receives every callback from the requests below, including ones that finish some time after
     * the call that started them.
     */
    private PartySupplementPresenter presenter;

    public PartySupplementModel(PartySupplementPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void sendVerifyCode(String phone) {
        EasyHttp.post(PartyUrl.smsCodeUrl)
                .params("phone", phone)
                .execute(new SimpleCallBack<Boolean>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showMessage(e.getMsg());
                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        presenter.showMessage("短信验证码发送成功,5分钟内有效！");
                    }
                });
    }

    @Override
    public void submitSupplement(String phone, String name, String code, String card, int zoneId, int depId, String polFace, int isWork) {
        EasyHttp.post(PartyUrl.registerUrl)
                .params("phone", phone)
                .params("code", code)
                .params("card", card)
                .params("zoneId", zoneId + "")
                .params("depId", depId + "")
                .params("polFace", polFace)
                .params("isWork", isWork + "")
                .params("name", name)
                .execute(new SimpleCallBack<PartyLoginBean>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showFailure(e.getMsg());
                    }

                    @Override
                    public void onSuccess(PartyLoginBean data) {
                        presenter.onSubmitSuccess(data);
                    }
                });
    }

    @Override
    public void loadZones() {
        EasyHttp.post(PartyUrl.streetListUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .execute(new SimpleCallBack<List<PartyZoneBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showError("获取区域失败！");
                    }

                    @Override
                    public void onSuccess(List<PartyZoneBean> data) {
                        presenter.onZoneListLoaded(data);
                    }
                });
    }

    @Override
    public void updateProfile(String phone, String name, String token, String card, int zoneId, int depId, String polFace, int isWork) {
        EasyHttp.post(PartyUrl.updateUrl)
                .headers("Authorization", token)
                .params("phone", phone)
                .params("card", card)
                .params("zoneId", zoneId + "")
                .params("depId", depId + "")
                .params("polFace", polFace)
                .params("isWork", isWork + "")
                .params("name", name)
                .execute(new SimpleCallBack<Boolean>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showFailure(e.getMsg());
                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        presenter.onSubmitSuccess(null);
                    }
                });
    }
}
