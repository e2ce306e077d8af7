/*
 * Groups the three roles of the task-center screen. The model starts sign-in and task-center
 * requests for a username. The presenter passes results, and errors as a code with a message, on
 * to the view, which shows them.
 */
package com.elledor.cloud.webtv.module_integral.taskcenter;

import com.elledor.webtv.commonlib.entity.intergral.SignBean;
import com.elledor.webtv.commonlib.entity.intergral.TaskCenterBean;

public interface TaskCenterContract {
    interface TaskCenterView {

        void showToast(String errorMessage);

        void showSignResult(SignBean data);

        void showSignError(String errorMessage);

        void showTaskCenter(TaskCenterBean data);

        void showTaskError(String errorMessage);

    }

    interface TaskCenterPresenter {
        void showSignResult(SignBean data);

        /**
         * The implementing presenter uses code to choose the screen's error method or a toast. msg
         * is the text it shows.
         */
        void handleSignError(int code, String msg);

        void signIn(String username);

        void loadTaskCenter(String username);

        void showTaskCenter(TaskCenterBean data);

        void handleTaskError(int code, String msg);
    }

    interface TaskCenterModel {
        void signIn(String username);

        void loadTaskCenter(String username);
    }
}
