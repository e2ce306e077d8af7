/*
 * Links the scoop-adding view to a ScoopAddModel in both directions. Requests from the view, such
 * as fetching an upload token or submitting a scoop, go straight to the model. The model's results
 * (token, error, message, progress, end of loading) go straight back to the view. The presenter
 * creates its own model and passes itself in, so model callbacks arrive through the methods here.
 * It keeps no state beyond the two references.
 */
package com.elledor.webtv.module_broke.scoop.addscoop;

import com.elledor.webtv.commonlib.entity.UpTokenBean;

import java.io.File;
import java.util.List;

public class ScoopAddPresenter implements ScoopAddContract.ScoopAddPresenter {
    /**
     * Set once in the constructor and never cleared here, so callbacks still reach this view for
     * as long as the model calls back.
     */
    private ScoopAddContract.ScoopAddView view;
    private ScoopAddModel model;

    public ScoopAddPresenter(ScoopAddContract.ScoopAddView view) {
        this.view = view;
        // Handing this to the model lets it report back through the callback methods below; each
        // presenter owns exactly one model.
        this.model = new ScoopAddModel(this);
    }

    @Override
    public void onTokenSuccess(UpTokenBean tokenBean) {
        view.onTokenSuccess(tokenBean);
    }

    @Override
    public void showError(String error) {
        view.showError(error);
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }

    @Override
    public void submitScoopWithFile(
            String isanonymous,
            String usid,
            String siteId,
            String title,
            String content,
            String tags,
            String longitude,
            String latitude,
            String editoruids,

            String video,
            String remotePicPath,
            File videPath,
            String typeId,
            int type,
            String address,
            String linkMan) {
        // Forwards every argument unchanged and in the same order. This variant carries a single
        // File plus typeId.
        model.submitScoopWithFile(
                isanonymous,
                usid,
                siteId,
                title,
                content,
                tags,
                longitude,
                latitude,
                editoruids,

                video,
                remotePicPath,
                videPath,
                typeId,
                type,
                address,
                linkMan);
    }



    @Override
    public void submitScoopWithList(String isanonymous,
            String usid,
            String siteId,
            String title,
            String content,
            String tags,
            String longitude,
            String latitude,
            String editoruids,

            String video,
            String remotePicPath,
            List<String> localPath,
            int type,
            String address,
            String linkMan) {
        // Unlike the file variant, this one passes a list of local path strings and has no typeId;
        // everything else is forwarded unchanged.
        model.submitScoopWithList(
                isanonymous,
                usid,
                siteId,
                title,
                content,
                tags,
                longitude,
                latitude,
                editoruids,

                video,
                remotePicPath,
                localPath,
                type,
                address,
                linkMan);
    }

    @Override
    public void getToken() {
        // Only starts the request here. The token arrives later through onTokenSuccess, and a
        // failure arrives through showError.
        model.getToken();
    }

    @Override
    public void setProgress(float percent) {
        // Passes percent to the view without scaling or range checks, so its scale is whatever the
        // model reports.
        view.setProgress(percent);
    }
}
