/*
 * Declares the three roles of the town list screen: the view shows unions or a warning, empty or
 * error message; the presenter loads and routes results; and the model fetches unions for a parent
 * id.
 */
package com.elledor.webtv.module_news.news.union.town2;

import com.elledor.webtv.commonlib.entity.news.UnionBean;

import java.util.List;

public interface Town2ListContract {
    interface Town2ListView {
        void showUnions(List<UnionBean> unionBeans);

        void showWarning(String showWarning);

        void showEmpty(String msg);

        void showError(String msg);
    }

    interface Town2ListPresenter {
        void loadUnions(String parentId);

        void onUnionsLoaded(List<UnionBean> unionBeans);

        void dispatchState(int state, String msg);
    }

    interface Town2ListModel {
        void requestUnions(String parentId);
    }
}
