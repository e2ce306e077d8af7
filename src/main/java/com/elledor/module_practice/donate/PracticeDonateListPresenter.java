/*
 * Passes page requests from the donation list activity to its model and forwards the model's
 * results back to the activity unchanged. The presenter creates its own model and hands it this
 * instance, so the two reference each other for as long as the activity holds the presenter.
 */
package com.elledor.module_practice.donate;

import com.elledor.webtv.commonlib.entity.civilized.PracticeDonateBean;

import java.util.List;

public class PracticeDonateListPresenter implements PracticeDonateListContract.PracticeDonateListPresenter{
    private PracticeDonateListActivity view;
    private PracticeDonateListModel model;
    public PracticeDonateListPresenter(PracticeDonateListActivity view) {
        this.view = view;
        this.model = new PracticeDonateListModel(this);
    }

    @Override
    public void loadList(String pageNumber) {
        // No paging state is kept here; the page number lives in the activity.
        model.requestList(pageNumber);
    }

    @Override
    public void showError(String errorMsg, boolean isLoadMore) {
        view.showError(errorMsg, isLoadMore);
    }

    @Override
    public void showList(List<PracticeDonateBean> donates, boolean isLoadMore) {
        view.showList(donates, isLoadMore);
    }

}
