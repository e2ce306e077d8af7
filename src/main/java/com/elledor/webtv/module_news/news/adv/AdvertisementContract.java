/*
 * Declares the model, presenter and view roles for the ad detail screen; only loading by ad id is
 * defined.
 */
package com.elledor.webtv.module_news.news.adv;

/**
 * 功能：广告详情contract
 */
public interface AdvertisementContract {
    interface AdvertisementModel{
        void loadAdvertisement(String advId);
    }
    interface AdvertisementPresenter{
        void loadAdvertisement(String advId);
    }
    interface AdvertisementView{

    }
}
