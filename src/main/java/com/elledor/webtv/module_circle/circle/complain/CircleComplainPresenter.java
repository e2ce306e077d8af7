/*
 * Connects the complaint activity and CircleComplainModel. It creates the model with itself, so
 * the model's results flow back through showError or showSuccess to the view. reportUser passes
 * its arguments on unchanged.
 */
package com.elledor.webtv.module_circle.circle.complain;

public class CircleComplainPresenter implements CircleComplainContract.ComplainPresenter {

    private CircleComplainActivity view;
    private CircleComplainModel model;

    public CircleComplainPresenter(CircleComplainActivity view) {
        this.view = view;
        this.model = new CircleComplainModel(this);
    }


    @Override
    public void reportUser(String objectId, String dstUsername, String type, String content) {
        model.reportUser(objectId,dstUsername,type,content);
    }

    @Override
    public void showError(String msg) {
        view.showError(msg);
    }

    @Override
    public void showSuccess(String msg) {
        view.showSuccess(msg);
    }
}
