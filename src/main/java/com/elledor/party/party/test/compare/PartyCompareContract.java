package com.elledor.party.party.test.compare;

import com.elledor.webtv.commonlib.entity.party.PartyCompareBean;
import com.elledor.webtv.commonlib.entity.party.PartyLoginBean;

/**
 * MVP contract for the head-to-head quiz (PK): matching an opponent gives the first question, each
 * answer gives its result and the next question, a time-out gives the match's record.
 */
public interface PartyCompareContract {

    //Presenter 层接口
    interface PartyComparePresenter {

        void loadQuestion(String token);

        /**
         * seconds is the count-down's value when the answer was given, never 0.
         */
        void submitAnswer(String token, int pkRecordId, int questionId, String answer, int seconds);

        void loadRecord(String token, int pkRecordId);

        void loadUserInfo();

        void showMessage(String message);

        void showQuestion(PartyCompareBean bean);

        void showUserInfo(PartyLoginBean bean);

        void showAnswerResult(PartyCompareBean bean);

        void showRecord(PartyCompareBean bean);

        void showNotice(String message);

        void showProgress(String message);

        void showError(String message);
    }

    //View 层接口
    interface PartyCompareView {

        void showMessage(String message);

        void showQuestion(PartyCompareBean bean);

        void showUserInfo(PartyLoginBean bean);

        void showAnswerResult(PartyCompareBean bean);

        void showRecord(PartyCompareBean bean);

        /**
         * An answer could not be sent.
         */
        void showNotice(String message);

        /**
         * The record after a time-out could not be loaded.
         */
        void showProgress(String message);

        /**
         * No match could be started.
         */
        void showError(String message);
    }

    //Model 层接口
    interface PartyCompareModel {

        void loadQuestion(String token);

        void submitAnswer(String token, int pkRecordId, int questionId, String answer, int seconds);

        void loadRecord(String token, int pkRecordId);

        void loadUserInfo();
    }
}
