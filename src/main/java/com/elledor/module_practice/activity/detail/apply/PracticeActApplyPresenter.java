/*
 * Relays between the activity and the model without keeping any state of its own. Requests from
 * the view go to the model, and each model callback goes straight to the matching activity method.
 * The constructor creates the model with itself as the callback target, so each presenter has its
 * own model.
 */
package com.elledor.module_practice.activity.detail.apply;

import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeAcitivityBean;

import java.util.List;

public class PracticeActApplyPresenter implements PracticeActApplyContract.PracticeActApplyPresenter {
    /**
     * Holds the concrete activity rather than the view interface, and calls its public callbacks
     * directly.
     */
    private PracticeActApplyActivity activity;
    private PracticeActApplyModel model;

    public PracticeActApplyPresenter(PracticeActApplyActivity activity) {
        this.activity = activity;
        // Passing this lets the model's asynchronous callbacks come back through this presenter.
        model = new PracticeActApplyModel(this);
    }

    @Override
    public void loadActivities(String volId) {
        model.loadActivities(volId);
    }

    @Override
    public void onUpTokenLoaded(UpTokenBean upTokenBean,boolean needSubmit) {
        // needSubmit is forwarded unchanged; the activity uses it to decide whether to re-run
        // validateAndSubmit.
        activity.onUpTokenLoaded(upTokenBean,needSubmit);
    }

    @Override
    public void onUploadFailed(boolean needSubmit) {
        activity.onUploadFailed(needSubmit);
    }

    @Override
    public void showActivities(List<PracticeAcitivityBean> list) {
        activity.showActivities(list);
    }

    @Override
    public void showLoadError(String msg) {
        activity.showLoadError(msg);
    }

    @Override
    public void requestUpToken(boolean needSubmit) {
        model.requestUpToken(needSubmit);
    }

    @Override
    public void submitApply(String volId, String title, String desc, String actId, String creator,String imgs) {
        model.submitApply(volId, title, desc, actId, creator, imgs);
    }

    @Override
    public void onSubmitSuccess(String msg) {
        activity.onSubmitSuccess(msg);
    }

    @Override
    public void showSubmitError(String msg) {
        activity.showSubmitError(msg);
    }
}
