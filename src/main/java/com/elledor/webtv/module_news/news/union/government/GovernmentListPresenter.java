/*
 * Connects GovernmentListModel to the list view: view requests are forwarded to the model, and
 * model results become view calls. It builds its own model, so each presenter owns exactly one.
 */
package com.elledor.webtv.module_news.news.union.government;

import com.elledor.webtv.commonlib.entity.news.UnionBean;

import java.util.List;

public class GovernmentListPresenter implements GovernmentListContract.GovernmentListPresenter {
    private GovernmentListContract.GovernmentListView view;
    private GovernmentListModel model;

    public GovernmentListPresenter(GovernmentListContract.GovernmentListView view) {
        this.view = view;
        // Passing this to the model is what routes the network callbacks back into notifyStatus
        // and showList.
        model = new GovernmentListModel(this);
    }

    @Override
    public void notifyStatus(int flag, String errorMessage) {
        // Status codes are 0 network error, 1 parse error and 2 empty. An unknown flag falls to
        // the default case and nothing is shown, which would leave the view in its last state.
        switch (flag) {
            case 0:
                view.showNetworkError(errorMessage);
                break;
            case 1:
                view.showParseError(errorMessage);
                break;
            case 2:
                view.showEmpty(errorMessage);
                break;
            default:
                break;
        }

    }

    @Override
    public void loadList(String section) {
        model.loadList(section);
    }

    @Override
    public void showList(List<UnionBean> list) {
        view.showList(list);
    }
}
