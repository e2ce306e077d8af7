/*
 * Declares the three roles of the challenge screen. The view receives results through show
 * methods, and the model issues the four server requests. The presenter declares both sets, so the
 * model can report back through it and the view can start requests through it.
 */
package com.elledor.party.party.test.challenge;

import com.elledor.webtv.commonlib.entity.party.PartyChallengeBean;
import com.elledor.webtv.commonlib.entity.party.PartyLoginBean;

public interface PartyChallengeContract {

    //Presenter 层接口
    interface PartyChallengePresenter {

        void showMessage(String msg);

        void showChallenge(PartyChallengeBean bean);

        void showSubmitError(String msg);

        void showWarning(String msg);

        void showError(String msg);

        void showQuestion(PartyChallengeBean bean);

        /**
         * These request methods have the same signatures as the model's four, and the show methods
         * above match the view's.
         */
        void loadChallenge(String token, int recordId);

        void submitAnswer(String token, int recordId, int questionId, String answer, int seconds);

        void checkProfile();

        void startChallenge(String token);

        void showSubmitResult(PartyChallengeBean bean);

        void showProfile(PartyLoginBean bean);
    }

    //View 层接口
    interface PartyChallengeView {

        void showMessage(String msg);

        void showChallenge(PartyChallengeBean bean);

        void showSubmitError(String msg);

        void showWarning(String msg);

        void showError(String msg);

        void showQuestion(PartyChallengeBean bean);

        /**
         * showSubmitResult answers submitAnswer, while showQuestion answers startChallenge.
         */
        void showSubmitResult(PartyChallengeBean bean);

        void showProfile(PartyLoginBean bean);
    }

    //Model 层接口
    interface PartyChallengeModel {

        void loadChallenge(String token, int recordId);

        void submitAnswer(String token, int recordId, int questionId, String answer, int seconds);

        void checkProfile();

        void startChallenge(String token);
    }
}
