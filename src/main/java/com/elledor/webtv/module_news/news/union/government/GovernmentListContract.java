/*
 * Declares the three roles of the government list screen: a view that shows a list or one of three
 * failure states, a model that fetches by section, and a presenter between them.
 */
package com.elledor.webtv.module_news.news.union.government;

import com.elledor.webtv.commonlib.entity.news.UnionBean;

import java.util.List;

public interface GovernmentListContract {
    interface GovernmentListView {
        void showParseError(String errorMessage);

        void showNetworkError(String errorMessage);

        void showEmpty(String errorMessage);

        void showList(List<UnionBean> list);
    }

    interface GovernmentListModel {
        void loadList(String section);
    }


    interface GovernmentListPresenter {
        /**
         * In GovernmentListPresenter the flag picks the state: 0 network error, 1 parse error, 2
         * empty; any other value is ignored.
         */
        void notifyStatus(int flag, String errorMessage);

        void loadList(String section);

        void showList(List<UnionBean> list);
    }
}
