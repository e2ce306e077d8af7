/*
 * Sits between the block-list activity and CircleShieldModel. Each user action is forwarded to the
 * model, and each result coming back from the model is forwarded to the activity. No state is kept
 * besides these two references.
 */
package com.elledor.webtv.module_circle.circle.circleshield;

import android.widget.ImageView;

import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;

import java.util.List;

public class CircleShieldPresenter implements CircleShieldContract.CircleShieldPresenter {

    private CircleShieldModel model;
    private CircleShieldActivity view;

    public CircleShieldPresenter(CircleShieldActivity view) {
        this.view = view;
        // The model gets this presenter so its asynchronous callbacks return here.
        this.model = new CircleShieldModel(this);
    }

    @Override
    public void blockUser(String dstUsername,ImageView imageView) {
        model.blockUser(dstUsername,imageView);
    }

    @Override
    public void unblockUser(String dstUsername,ImageView imageView) {
        model.unblockUser(dstUsername,imageView);
    }

    @Override
    public void loadBlockedUsers() {
        model.loadBlockedUsers();
    }

    @Override
    public void showBlockError(String msg) {
        view.showBlockError(msg);
    }

    @Override
    public void showBlockSuccess(String msg,ImageView imageView) {
        view.showBlockSuccess(msg,imageView);
    }

    @Override
    public void showUnblockError(String msg) {
        view.showUnblockError(msg);
    }

    @Override
    public void showUnblockSuccess(String msg,ImageView imageView) {
        view.showUnblockSuccess(msg,imageView);
    }

    @Override
    public void showBlockedUsers(List<CircleHomeBean.User> users) {
        view.showBlockedUsers(users);
    }

    @Override
    public void showResult(int type, String msg) {
        // 0 shows the empty state and 1 shows the error state; any other value does nothing.
        // loadBlockedUsers only sends 1.
        switch (type) {
            case 0:
                view.showEmpty(msg);
                break;
            case 1:
                view.showError(msg);
                break;
        }
    }


}
