/*
 * Sits between CityFragment and the CityModel it creates. It passes fetch requests down and relays
 * results and status codes up to the fragment.
 */
package com.elledor.module_home.city;

import com.elledor.webtv.commonlib.entity.home.CityBean;

public class CityPresenter implements CityContract.CityPresenter {
    private CityFragment view;
    private CityModel model;

    public CityPresenter(CityFragment view) {
        this.view = view;
        model = new CityModel(this);
    }

    @Override
    public void showStatus(int what, String msg) {
        // 0 shows loading and 1 shows empty. Every other value, including the 2 that CityModel
        // sends, shows an error.
        switch (what){
            case 0:view.showLoading(msg);break;
            case 1:view.showEmpty(msg);break;
            default:view.showError(msg);break;
        }
    }

    @Override
    public void getData() {
        model.getData();
    }

    @Override
    public void showCityData(CityBean cityBean) {
        view.showCityData(cityBean);
    }
}
