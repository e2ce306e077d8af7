/*
 * Sends the home screen's login and user-center requests through EasyHttp. Each success or failure
 * goes to one method of the PartyHomePresenter given at construction.
 */
package com.elledor.party.party;

import com.elledor.party.common.PartyUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.party.PartyLoginBean;
import com.elledor.webtv.commonlib.entity.party.PartyUserInfo;

public class PartyHomeModel implements PartyHomeContract.PartyHomeModel{
    private PartyHomePresenter presenter;

    public PartyHomeModel (PartyHomePresenter presenter){
        this.presenter =presenter;
    }

    @Override
    public void requestUserInfo(String token) {
        // The login token travels in the Authorization header. A success passes the user info to
        // showHomeData, and a failure passes the server message to showError.
        EasyHttp.post(PartyUrl.userCenterUrl)
                .headers("Authorization",token)
                .execute(new SimpleCallBack<PartyUserInfo>(){

                    @Override
                    public void onError(ApiException e) {
                        presenter.showError(e.getMsg());
                    }

                    @Override
                    public void onSuccess(PartyUserInfo partyUserInfo) {
                        presenter.showHomeData(partyUserInfo);
                    }
                });
    }

    @Override
    public void requestLogin() {
        // Login identifies the user by the site id, turned into a string by concatenation, and by
        // the phone number held in CommonUtils.
        EasyHttp.post(PartyUrl.loginUrl).params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .params("phone",CommonUtils.getInstance().getPhone()).execute(
                new SimpleCallBack<PartyLoginBean>() {
                    @Override
                    public void onError(ApiException e) {
                        int code=e.getCode();
                        // Code 201 becomes a fixed message that PartyHomeActivity matches by its
                        // text to open the supplement page, so changing either string breaks that
                        // path. Other codes pass the server message through.
                        if (code==201){
                            presenter.showLoginError("请补充资料！");
                        }else {
                            presenter.showLoginError(e.getMsg());
                        }

                    }

                    @Override
                    public void onSuccess(PartyLoginBean partyLoginBean) {
                        presenter.onLoginSuccess(partyLoginBean);
                    }
                });
    }
}
