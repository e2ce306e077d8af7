/*
 * Connects TownListFragment's view interface to TownListModel, forwarding load requests down and
 * results back up. It also maps the model's numeric status onto the view's three non-success
 * states.
 */
package com.elledor.webtv.module_news.news.union.town;

import com.elledor.webtv.commonlib.entity.news.UnionBean;

import java.util.List;

public class TownListPresenter implements TownListContract.TownListPresenter {
    private TownListContract.TownListView view;
    private TownListModel model;

    public TownListPresenter(TownListContract.TownListView view) {
        this.view = view;
        // The model receives this presenter so its network callbacks can report back here.
        model = new TownListModel(this);
    }

    @Override
    public void showStatus(int status, String msg) {
        // 0 means network error, 1 means general error and 2 means empty. For example,
        // showStatus(2, msg) calls view.showEmpty(msg). Any other number falls through and changes
        // nothing.
        switch (status) {
            case 0:
                view.showNetworkError(msg);
                break;
            case 1:
                view.showError(msg);
                break;
            case 2:
                view.showEmpty(msg);
                break;
        }
    }

    @Override
    public void loadTowns(String sections) {
        model.loadTowns(sections);
    }

    @Override
    public void showTowns(List<UnionBean> unionBeans) {
        view.showTowns(unionBeans);
    }
}
