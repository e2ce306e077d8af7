/*
 * Passes requests from the activity to the model and passes the model's results back to the
 * activity unchanged. It owns the model and holds the concrete activity, so each request and its
 * answer both go through this object.
 */
package com.elledor.webtv.module_microvideo.shortvideo.classic.list;

import com.elledor.webtv.commonlib.entity.microvideo.ClassicProgramBean;

import java.util.List;

public class ClassicListPresenter implements ClassicListContract.ClassicListPresenter {
    private ClassicListActivity activity;
    private ClassicListModel model;

    public ClassicListPresenter(ClassicListActivity activity) {
        this.activity = activity;
        // The model receives this presenter so its HTTP callbacks can report back through showList
        // and showError.
        model = new ClassicListModel(this);
    }

    @Override
    public void showError(String error, boolean loadMore) {
        activity.showError(error, loadMore);
    }

    @Override
    public void showList(List<ClassicProgramBean> list, boolean loadMore) {
        activity.showList(list, loadMore);
    }

    @Override
    public void loadList(String cateId, String page) {
        model.requestList(cateId, page);
    }
}
