/*
 * Sits between AdvertisementActivity and AdvertisementModel. Creating it builds its own model, and
 * loadAdvertisement forwards the ad id to that model's request.
 */
package com.elledor.webtv.module_news.news.adv;

/**
 * 功能：广告详情presenter
 */
public class AdvertisementPresenter implements AdvertisementContract.AdvertisementPresenter {
    private AdvertisementActivity activity;
    private AdvertisementModel model;

    public AdvertisementPresenter(AdvertisementActivity activity) {
        this.activity = activity;
        model = new AdvertisementModel(this);
    }

    @Override
    public void loadAdvertisement(String advId) {
        model.loadAdvertisement(advId);
    }
}
