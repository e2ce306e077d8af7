/*
 * Sits between the main fragment and the model: it creates the model with itself as the callback,
 * forwards load requests, and passes results back to the view.
 */
package com.elledor.webtv.module_news.news.union.town2;

import com.elledor.webtv.commonlib.entity.news.UnionBean;

import java.util.List;

public class Town2ListPresenter implements Town2ListContract.Town2ListPresenter {
    private Town2ListContract.Town2ListView view;
    private Town2ListModel model;

    public Town2ListPresenter(Town2ListContract.Town2ListView view) {
        this.view = view;
        model = new Town2ListModel(this);
    }

    @Override
    public void loadUnions(String parentId) {
        model.requestUnions(parentId);
    }

    @Override
    public void onUnionsLoaded(List<UnionBean> unionBeans) {
        view.showUnions(unionBeans);
    }

    @Override
    public void dispatchState(int flag, String msg) {
        // Flag 0 shows a warning, 1 an error and 2 the empty state; any other flag is ignored.
        switch (flag) {
            case 0:
                view.showWarning(msg);
                break;
            case 1:
                view.showError(msg);
                break;
            case 2:
                view.showEmpty(msg);
                break;
        }
    }
}
