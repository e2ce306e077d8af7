/*
 * Mediates between the list activity and its model. It creates the model with itself as the
 * callback target and forwards load requests to it. Counts, the retry signal and lists go to the
 * activity unchanged; numeric statuses are turned into view calls.
 */
package com.elledor.webtv.module_news.news.goodlife.list;

import com.elledor.webtv.commonlib.entity.news.NewsBean;

import java.util.List;

public class GoodLifeListPresenter implements GoodLifeListContract.GoodLifeListPresenter {
    private GoodLifeListActivity view;
    private GoodLifeListModel model;

    public GoodLifeListPresenter(GoodLifeListActivity view) {
        this.view = view;
        model = new GoodLifeListModel(this);
    }

    @Override
    public void loadTopCount(String catalogId) {
        model.loadTopCount(catalogId);
    }

    @Override
    public void loadList(String innerCode, String lastId) {
        model.loadList(innerCode, lastId);
    }

    @Override
    public void showCount(int total) {
        view.showCount(total);
    }

    @Override
    public void showRetry() {
        view.showRetry();
    }

    @Override
    public void showMessage(int status, String message) {
        // Maps statuses to view calls: 0 to a network error, 1 and 5 to a load error, 2 to empty,
        // 3 to no-more and 4 to a load-more error. Unknown values leave the view unchanged.
        switch (status) {
            case 0:
                view.showNetworkError(message);
                break;
            case 1:
                view.showLoadError(message);
                break;
            case 2:
                view.showEmpty(message);
                break;
            case 3:
                view.showNoMore(message);
                break;
            case 4:
                view.showLoadMoreError(message);
                break;
            case 5:
                view.showLoadError(message);
                break;
            default:
                break;
        }
    }

    @Override
    public void showList(List<NewsBean> newsBeans, boolean addable) {
        view.showList(newsBeans, addable);
    }
}
