/*
 * Forwards the add-meeting screen's requests to AddMeetingModel and passes each model result
 * straight to the activity. It holds the concrete AddMeetingActivity rather than the view
 * interface, and it creates its own model, which keeps a reference back to this presenter for
 * callbacks.
 */
package com.elledor.webtv.module_news.news.union.town.addmeeting;

import com.elledor.webtv.commonlib.entity.UpTokenBean;

public class AddMeetingPresenter implements AddMeetingContract.AddMeetingPresenter {

    private AddMeetingActivity activity;
    private AddMeetingModel model;

    public AddMeetingPresenter(AddMeetingActivity activity) {
        this.activity = activity;
        model = new AddMeetingModel(this);
    }

    @Override
    public void showError(String message) {
        // Errors from the network layer and from result parsing both arrive here as ready-to-show
        // text.
        activity.showError(message);
    }

    @Override
    public void submit(String streetId, String content, String type, String images) {
        model.submitMeeting(streetId, content, type, images);
    }

    @Override
    public void onTokenReceived(UpTokenBean upTokenBean, boolean isVideo) {
        activity.onTokenReceived(upTokenBean, isVideo);
    }

    @Override
    public void onTokenFailed(boolean isVideo) {
        activity.onTokenFailed(isVideo);
    }

    @Override
    public void showSuccess(String message) {
        activity.showSuccess(message);
    }

    @Override
    public void requestToken(boolean isVideo) {
        // The model performs the request, and the result returns later through onTokenReceived or
        // onTokenFailed with the same flag.
        model.getUpToken(isVideo);
    }
}
