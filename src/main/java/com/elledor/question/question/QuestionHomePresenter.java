/*
 * Connects QuestionHomeActivity with a QuestionHomeModel that it creates with itself as the
 * callback. getData goes to the model, and showData and showError are forwarded to the activity
 * unchanged.
 */
package com.elledor.question.question;

import com.elledor.webtv.commonlib.entity.question.QuestionHomeBean;

public class QuestionHomePresenter implements QuestionHomeContract.QuestionHomePresenter {
	
	private QuestionHomeActivity iView;
	private QuestionHomeModel model;
	
	public QuestionHomePresenter(QuestionHomeActivity view) {
		this.iView = view;
		this.model = new QuestionHomeModel(this);
	}
	
	@Override
	public void showError(String message) {
		iView.showError(message);
	}
	
	@Override
	public void getData() {
		model.getData();
	}
	
	@Override
	public void showData(QuestionHomeBean bean) {
		iView.showData(bean);
	}
}
