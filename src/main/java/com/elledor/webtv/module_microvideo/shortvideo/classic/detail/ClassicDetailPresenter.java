/*
 * Passes the activity's load, like and comment requests to ClassicDetailModel and passes results
 * back to the view, adding no logic of its own.
 */
package com.elledor.webtv.module_microvideo.shortvideo.classic.detail;

import com.elledor.webtv.commonlib.entity.microvideo.ClassicProgramBean;

public class ClassicDetailPresenter implements ClassicDetailContract.ClassicDetailPresenter {

  private ClassicDetailModel model; // 逻辑执行器
  private ClassicDetailContract.ClassicDetailView view; // 视图

  public ClassicDetailPresenter(ClassicDetailContract.ClassicDetailView view) {
    this.view = view;
    // The model is built after the view is stored and receives this presenter, whose showProgram,
    // onCommentSent, showError, showLog and showTip each forward to that view.
    model = new ClassicDetailModel(this);
  }

  @Override
  public void showLog(String message) {
    view.showLog(message);
  }

  @Override
  public void showProgram(ClassicProgramBean programBean) {
    view.showProgram(programBean);
  }

  @Override
  public void showTip(String tip) {
    view.showTip(tip);
  }

  @Override
  public void submitQuestion(String userId, String token, String question, String contentId) {
    model.submitQuestion(userId, token, question, contentId);
  }

  @Override
  public void loadProgram(String id) {
    model.loadProgram(id);
  }

  @Override
  public void onCommentSent(String message) {
    view.onCommentSent(message);
  }

  @Override
  public void like(String id) {
    model.like(id);
  }

  @Override
  public void showError(String error) {
    view.showError(error);
  }

}
