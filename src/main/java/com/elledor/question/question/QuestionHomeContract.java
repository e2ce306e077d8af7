/*
 * Declares the model, view and presenter roles for the quiz home screen: the model fetches the
 * data, the presenter relays it, and the view shows the info or an error.
 */
package com.elledor.question.question;

import com.elledor.webtv.commonlib.entity.question.QuestionHomeBean;

public interface QuestionHomeContract {
	
	interface QuestionHomeModel {
		
		/**
		 * description  获取首页信息
		 */
		void getData();
	}
	
	interface QuestionHomeView {
		
		/**
		 * description  错误信息
		 */
		void showError(String message);
		
		/**
		 * description  获取信息数据
		 */
		void showData(QuestionHomeBean bean);
	}
	
	interface QuestionHomePresenter {
		
		void getData();
		
		void showError(String message);
		
		void showData(QuestionHomeBean bean);
	}
	
}
