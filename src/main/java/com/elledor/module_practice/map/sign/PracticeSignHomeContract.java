/*
 * Declares the three roles of the sign-in screen. The presenter repeats the model's sign and
 * signOut calls going down and the view's result callbacks coming back up, so each result passes
 * from model to presenter to view.
 */
package com.elledor.module_practice.map.sign;

public interface PracticeSignHomeContract {
    interface PracticeSignHomeView {
        void showError(String errorMsg);

        void onSignOutSuccess();

        void onSignInSuccess();
    }

    interface PracticeSignHomePresenter {
        void sign(String actId, String qRcode, String addr);

        void signOut(String actId, String qRcode, String addr);

        void showError(String errorMsg);

        void onSignOutSuccess();

        void onSignInSuccess();
    }

    interface PracticeSignHomeModel {
        void sign(String actId, String qRcode, String addr);

        void signOut(String actId, String qRcode, String addr);
    }
}
