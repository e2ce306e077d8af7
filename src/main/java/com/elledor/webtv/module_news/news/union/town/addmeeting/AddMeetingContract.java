/*
 * Defines the three roles of the add-meeting screen. The model submits a post and fetches an
 * upload token, the presenter relays between the two layers, and the view shows results. The
 * isVideo flag travels through the token request and back so the receiver can tell which upload
 * the token belongs to.
 */
package com.elledor.webtv.module_news.news.union.town.addmeeting;

import com.elledor.webtv.commonlib.entity.UpTokenBean;

public interface AddMeetingContract {
    interface AddMeetingModel {
        /**
         * images is a single string, and the model sends it only when type is "2".
         */
        void submitMeeting(String streetId, String content, String type, String images);

        void getUpToken(boolean isVideo);
    }

    interface AddMeetingPresenter {
        void showError(String message);

        void submit(String streetId, String content, String type, String images);

        void onTokenReceived(UpTokenBean upTokenBean, boolean isVideo);

        void onTokenFailed(boolean isVideo);

        void showSuccess(String message);

        void requestToken(boolean isVideo);
    }

    interface AddMeetingView {
        void showError(String message);

        void onTokenReceived(UpTokenBean upTokenBean, boolean isVideo);

        void onTokenFailed(boolean isVideo);

        void showSuccess(String message);
    }
}
