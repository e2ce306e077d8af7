/*
 * Sends the screen's two POST requests with EasyHttp and reports each outcome to the presenter.
 * The profile request sends the token as the Authorization header and returns either the parsed
 * PartyUserInfo or the error message. The reauthorization request logs in again with the stored
 * site id and phone number, and hands the returned PartyLoginBean to saveToken.
 */
package com.elledor.party.party.center;

import com.elledor.party.common.PartyUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.party.PartyLoginBean;
import com.elledor.webtv.commonlib.entity.party.PartyUserInfo;

public class PartyDataModel implements PartyDataContract.PartyDataModel {

    private PartyDataPresenter presenter;

    public PartyDataModel(PartyDataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestUserInfo(String token) {
        EasyHttp.post(PartyUrl.userCenterUrl)
                .headers("Authorization", token)
                .execute(new SimpleCallBack<PartyUserInfo>() {
                    @Override
                    public void onError(ApiException e) {
                        // Every failure goes here, including the 403 that the view detects by its
                        // text.
                        presenter.showLoadError(e.getMsg());
                    }

                    @Override
                    public void onSuccess(PartyUserInfo userInfo) {
                        presenter.showUserInfo(userInfo);
                    }
                });
    }

    @Override
    public void requestReauthorization() {
        EasyHttp.post(PartyUrl.loginUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("phone", CommonUtils.getInstance().getPhone())
                .execute(new SimpleCallBack<PartyLoginBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // A 201 code from the login call gets a fixed prompt to complete the
                        // profile instead of the server message; any other error shows its own
                        // message.
                        if (e.getCode() == 201) {
                            presenter.showMessage("请补充资料！");
                        } else {
                            presenter.showMessage(e.getMsg());
                        }
                    }

                    @Override
                    public void onSuccess(PartyLoginBean bean) {
                        presenter.saveToken(bean);
                    }
                });
    }

}
