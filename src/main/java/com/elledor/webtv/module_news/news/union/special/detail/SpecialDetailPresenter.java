/*
 * Connects SpecialDetailActivity to SpecialDetailModel. Load calls pass straight to the model, and
 * the model's callbacks come back here and are forwarded to the activity. The presenter creates
 * and owns its model and hands itself over so the model can report back.
 */
package com.elledor.webtv.module_news.news.union.special.detail;

import com.elledor.webtv.commonlib.entity.news.SpecialDetailBean;
import com.elledor.webtv.commonlib.entity.news.UnionBean;

import java.util.List;

public class SpecialDetailPresenter implements SpecialDetailContract.SpecialDetailPresenter {
    private SpecialDetailActivity activity;
    private SpecialDetailModel model;

    public SpecialDetailPresenter(SpecialDetailActivity activity) {
        this.activity = activity;
        // Passing this from the constructor works because the model's constructor only stores the
        // reference.
        model = new SpecialDetailModel(this);
    }

    @Override
    public void showSpecialDetails( List<SpecialDetailBean> specialDetails) {
        activity.showSpecialDetails(specialDetails);
    }

    @Override
    public void showUnions(List<UnionBean> unions) {
        activity.showUnions(unions);
    }

    @Override
    public void showStatus(int status, String msg) {
        // 0 shows the network-error state, 1 shows the error state and 2 shows the empty state.
        // Any other value is ignored and leaves the view as it was.
        switch (status) {
            case 0:
                activity.showNetworkError(msg);
                break;
            case 1:
                activity.showError(msg);
                break;
            case 2:
                activity.showEmpty(msg);
                break;

            default:
                break;
        }
    }

    @Override
    public void loadSpecialDetails(String sections) {
        model.loadSpecialDetails(sections);
    }

    @Override
    public void loadUnions(String sections) {
        model.loadUnions(sections);
    }
}
