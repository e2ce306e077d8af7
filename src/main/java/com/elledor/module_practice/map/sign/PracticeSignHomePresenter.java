/*
 * Passes sign-in and sign-out requests from the view to its own PracticeSignHomeModel and relays
 * the model's success and error callbacks back to the view unchanged. It holds no state besides
 * these two references.
 */
package com.elledor.module_practice.map.sign;

public class PracticeSignHomePresenter implements PracticeSignHomeContract.PracticeSignHomePresenter {
    private PracticeSignHomeContract.PracticeSignHomeView view;
    private PracticeSignHomeModel model;

    /**
     * The model is created here with this presenter, so results reach the view given to this
     * constructor.
     */
    public PracticeSignHomePresenter(PracticeSignHomeContract.PracticeSignHomeView view) {
        this.view = view;
        model = new PracticeSignHomeModel(this);
    }

    @Override
    public void sign(String actId, String qRcode, String addr) {
        model.sign(actId, qRcode, addr);
    }

    @Override
    public void signOut(String actId, String qRcode, String addr) {
        model.signOut(actId, qRcode, addr);
    }

    @Override
    public void showError(String errorMsg) {
        view.showError(errorMsg);
    }

    @Override
    public void onSignOutSuccess() {
        view.onSignOutSuccess();
    }

    @Override
    public void onSignInSuccess() {
        view.onSignInSuccess();
    }
}
