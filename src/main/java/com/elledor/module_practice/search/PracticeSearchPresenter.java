/*
 * Passes search requests from the activity to a model built with this presenter as its callback
 * target, and forwards the model's result or error straight back to the activity. It holds the
 * concrete activity and model types, not the contract interfaces.
 */
package com.elledor.module_practice.search;

import com.elledor.webtv.commonlib.entity.civilized.PracticeSearchBean;

public class PracticeSearchPresenter implements PracticeSearchContract.PracticeSearchPresenter {
    private PracticeSearchActivity activity;

    private PracticeSearchModel model;

    public PracticeSearchPresenter(PracticeSearchActivity activity) {
        this.activity = activity;
        // The model keeps this presenter so it can report back, which is why it is built here with
        // this.
        model = new PracticeSearchModel(this);
    }

    @Override
    public void search(String key) {
        model.search(key);
    }

    @Override
    public void showSearchResult(PracticeSearchBean practiceSearchBean) {
        activity.showSearchResult(practiceSearchBean);
    }

    @Override
    public void showError(String error) {
        activity.showError(error);
    }
}
