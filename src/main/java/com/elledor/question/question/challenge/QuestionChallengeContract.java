/*
 * Declares the model, view and presenter roles for the quiz challenge screen. The model loads a
 * question by id, submits an answer for a login name, loads a rank page, and saves a record with
 * an answer and a duration. The presenter exposes the same requests plus callbacks that mirror the
 * view's, so results can pass from model to presenter to view. The view receives submit errors,
 * answer results, time-out outcomes, share data with a QR URL, the correct answer and the history.
 */
package com.elledor.question.question.challenge;

import com.elledor.webtv.commonlib.entity.question.ClassicShareBean;
import com.elledor.webtv.commonlib.entity.question.QuestionChallengeBean;

public interface QuestionChallengeContract {
    
    interface QuestionChallengeModel {
        
        void loadQuestion(int id);
        
        /**
         * description  提交答案
         */
        void submitAnswer(String loginName, String answer);
        
        void loadRank(int resId, int rankId, int pageIndex);
        
        void saveRecord(int resId, int pageIndex, String answer, int duration);
    }
    
    interface QuestionChallengeView {
        
        /**
         * description  错误信息
         */
        void showSubmitError(String message);
        
        void timeOutSuccess(QuestionChallengeBean bean);
        
        /**
         * description  回答结果
         */
        void showResult(String result);
    
        void showShare(ClassicShareBean bean, String qrUrl);
    
        void showCorrect(QuestionChallengeBean page);
    
        void showHistory(QuestionChallengeBean questionChallengeBean);
    
        /**
         * The time-out could not be sent.
         */
        void timeOutError(String result);
    }
    
    /**
     * Each view callback has a presenter method of the same name and parameters, so a presenter
     * can forward model results without reshaping them.
     */
    interface QuestionChallengePresenter {
        
        /**
         * description  错误信息
         */
        void showSubmitError(String message);
        
        void loadQuestion(int id);
        
        void timeOutSuccess(QuestionChallengeBean bean);
    
        void timeOutError(String result);
    
        /**
         * description  提交答案
         */
        void submitAnswer(String loginName, String answer);
    
        /**
         * description  回答结果
         */
        void showResult(String result);
    
        void loadRank(int resId, int rankId, int pageIndex);
    
        void saveRecord(int resId, int pageIndex, String answer, int duration);
    
        void showShare(ClassicShareBean bean, String qrUrl);
    
        void showCorrect(QuestionChallengeBean page);
    
        void showHistory(QuestionChallengeBean questionChallengeBean);
    }
}
