/*
 * Declares the three roles of the city screen: the model fetches, the presenter relays status and
 * data, and the view shows them.
 */
package com.elledor.module_home.city;

import com.elledor.webtv.commonlib.entity.home.CityBean;

public interface CityContract {
    interface CityView{
        void showLoading(String msg);       //展现加载

        void showEmpty(String msg);         //展现空

        void showError(String msg);         //展现错误

        void showCityData(CityBean cityBean);//展现数据
    }

    interface CityPresenter{
        /**
         * CityPresenter reads 0 as loading, 1 as empty and any other value as error.
         */
        void showStatus(int status,String msg);  //展现状态

        void getData();                     //获取网络数据

        void showCityData(CityBean cityBean);   //展现数据
    }

    interface CityModel{
        void getData();                     //获取网络数据
    }
}
