/*
 * Sits between UserCancelActivity and UserCancelModel. It passes requestCode and commitCancel down
 * to the model and passes each result callback up to the activity without changing it. The model
 * is built in the constructor with this presenter, so it can report results back here. Apart from
 * these two references it holds no state.
 */
package com.elledor.webtv.module_user.setting.cancel;

//注销P层实现类
public class UserCancelPresenter implements UserCancelContract.UserCancelPresenter{
    /**
     * Typed as the concrete activity, so this presenter works only with UserCancelActivity.
     */
    private UserCancelActivity view;
    private UserCancelModel model;
    public UserCancelPresenter(UserCancelActivity view) {
        this.view = view;
        // Passing this gives the model the object on which it reports results.
        this.model = new UserCancelModel(this);
    }
    @Override
    public void onError(String message) {
        view.onError(message);
    }

    @Override
    public void requestCode(String phone) {
        model.requestCode(phone);
    }

    @Override
    public void commitCancel(String phone, String code) {
        model.commitCancel(phone, code);
    }
    @Override
    public void onCodeSent() {
        view.onCodeSent();
    }

    @Override
    public void onCodeSendFailed(String message) {
        view.onCodeSendFailed(message);
    }

    @Override
    public void onCancelSuccess() {
        view.onCancelSuccess();
    }

}
