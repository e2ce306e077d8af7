/*
 * Declares the three roles in the search: the view shows results or errors, the model runs the
 * search, and the presenter takes a search request and relays both outcomes back to the view.
 */
package com.elledor.module_practice.search;

import com.elledor.webtv.commonlib.entity.civilized.PracticeSearchBean;

public interface PracticeSearchContract {
    interface PracticeSearchView {
        void showSearchResult(PracticeSearchBean practiceSearchBean);

        void showError(String error);
    }

    interface PracticeSearchPresenter {
        void search(String key);

        void showSearchResult(PracticeSearchBean practiceSearchBean);

        void showError(String error);
    }

    interface PracticeSearchModel {
        void search(String key);
    }

}
