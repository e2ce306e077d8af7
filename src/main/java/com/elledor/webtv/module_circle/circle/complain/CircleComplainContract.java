/*
 * Defines the complaint screen's three roles: a view that shows success or error text, a model
 * that sends a report, and a presenter that forwards the report and relays the messages.
 */
package com.elledor.webtv.module_circle.circle.complain;

public interface CircleComplainContract {

    interface ComplainView {
        void showError(String msg);

        void showSuccess(String msg);
    }

    interface ComplainModel {
        void reportUser(String objectId, String dstUsername,String type, String content);
    }

    interface ComplainPresenter {
        void reportUser(String objectId, String dstUsername,String type, String content);

        void showError(String msg);

        void showSuccess(String msg);
    }
}
