/*
 * Connects the detail screen to its model. It creates the model with itself as the callback
 * target, forwards load calls to it, and passes results back to the activity through showMessage
 * and showNews.
 */
package com.elledor.webtv.module_news.news.goodlife.detail;

import com.elledor.webtv.commonlib.entity.news.NormalNewsBean;

public class GoodLifeDetailPresenter implements GoodLifeDetailContract.GoodLifeDetailPresenter {
    private GoodLifeDetailActivity view;
    private GoodLifeDetailModel model;

    public GoodLifeDetailPresenter(GoodLifeDetailActivity view) {
        this.view = view;
        model = new GoodLifeDetailModel(this);
    }

    @Override
    public void loadDetail(String detailId) {
        model.loadDetail(detailId);
    }

    @Override
    public void loadNews(String newsId) {
        model.loadNews(newsId);
    }

    @Override
    public void showMessage(int status, String message) {
        // Status 0 goes to showFailure, 1 to showError and 2 to showEmpty. Any other value is
        // dropped and the view is left as it was.
        switch (status) {
            case 0:
                view.showFailure(message);
                break;
            case 1:
                view.showError(message);
                break;
            case 2:
                view.showEmpty(message);
                break;
            default:
                break;
        }
    }

    @Override
    public void showNews(NormalNewsBean newsBean) {
        view.showNews(newsBean);
    }
}
