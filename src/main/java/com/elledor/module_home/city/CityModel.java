/*
 * Requests the city menu group for the current tag name and site id, then reports the outcome to
 * the presenter. A parsed CityBean goes to showCityData, and a failure becomes a status code that
 * the presenter maps to an empty or error state.
 */
package com.elledor.module_home.city;

import com.elledor.module_home.common.HomeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.home.CityBean;

public class CityModel implements CityContract.CityModel{
    private CityPresenter presenter;

    public CityModel(CityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getData() {
        // siteId is sent as its decimal string, for example 12 becomes "12".
        EasyHttp.get(HomeUrl.cityMenuGroupUrl)
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("siteId",String.valueOf(CommonUtils.getInstance().getSiteId()))
                .execute(new SimpleCallBack<CityBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // An error with code 202 shows as empty (status 1). Any other code shows
                        // as a load error (status 2), which CityPresenter's default branch
                        // handles.
                        if(e.getCode() != 202&&e!=null){
                            presenter.showStatus(2,"数据加载出错，请重新尝试！");
                        }else{
                            presenter.showStatus(1,"暂无任何数据！");
                        }
                    }

                    @Override
                    public void onSuccess(CityBean bean) {
                        presenter.showCityData(bean);
                    }
                });
    }
}
