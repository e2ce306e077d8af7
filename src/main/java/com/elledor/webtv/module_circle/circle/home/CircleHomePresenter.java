/*
 * Connects CircleHomeFragment and CircleHomeModel. Requests go down to the model, tags come back
 * up to the fragment, and dispatchError turns a numeric type into a view state.
 */
package com.elledor.webtv.module_circle.circle.home;

import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;

import java.util.List;

public class CircleHomePresenter implements CircleHomeContract.CirclePresenter {
    private CircleHomeModel model;
    private CircleHomeFragment view;

    public CircleHomePresenter(CircleHomeFragment view) {
        this.view = view;
        this.model = new CircleHomeModel(this);
    }

    @Override
    public void showTags(List<CircleHomeBean.TagList> list) {
        view.showTags(list);
    }

    @Override
    public void dispatchError(int type,String msg) {
        // Type 0 shows a load failure, 1 the empty state and 2 a network error; any other type is
        // ignored.
        switch (type){
            case 0:
                view.showLoadFailed(msg);
                break;
            case 1:
                view.showEmpty(msg);
                break;
            case 2:
                view.showNetworkError(msg);
                break;
        }
    }

    @Override
    public void getTopic() {
        model.getTopic();
    }
}
