/*
 * Sits between TaskCenterActivity and a TaskCenterModel that it creates itself, passing itself to
 * that model as the callback. Requests from the screen go straight to the model, and results come
 * back unchanged to the screen. On error, a nonzero code goes to the screen's error method, and
 * code 0 becomes a toast.
 */
package com.elledor.cloud.webtv.module_integral.taskcenter;

import com.elledor.webtv.commonlib.entity.intergral.SignBean;
import com.elledor.webtv.commonlib.entity.intergral.TaskCenterBean;

public class TaskCenterPresenter implements TaskCenterContract.TaskCenterPresenter {
    private TaskCenterActivity view;
    private TaskCenterModel model;

    public TaskCenterPresenter(TaskCenterActivity view) {
        this.view = view;
        this.model = new TaskCenterModel(this);
    }


    @Override
    public void showSignResult(SignBean data) {
        view.showSignResult(data);
    }

    @Override
    public void handleSignError(int code, String msg) {
        // Example: code 0 with message m calls showToast(m). Code 5, or any negative code, calls
        // showSignError(m).
        if (code != 0){
            view.showSignError(msg);
        }else {
            view.showToast(msg);
        }
    }

    @Override
    public void signIn(String username) {
        model.signIn(username);
    }

    @Override
    public void loadTaskCenter(String username) {
        model.loadTaskCenter(username);
    }

    @Override
    public void showTaskCenter(TaskCenterBean data) {
        view.showTaskCenter(data);
    }

    @Override
    public void handleTaskError(int code, String msg) {
        // Same split as handleSignError, but errors go to showTaskError.
        if (code != 0){
            view.showTaskError(msg);
        }else {
            view.showToast(msg);
        }
    }
}
