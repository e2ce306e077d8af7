/*
 * Declares the callbacks between the scoop publishing page, its presenter and ScoopAddModel. The
 * presenter starts token fetches and submissions, and the model reports back through the
 * presenter's methods, which share names with the view's.
 */
package com.elledor.webtv.module_broke.scoop.addscoop;

import com.elledor.webtv.commonlib.entity.UpTokenBean;

import java.io.File;
import java.util.List;

/**
 * 发布爆料：图文、视频、语音三个页面共用一个 presenter 和 model
 */
public interface ScoopAddContract {
    interface ScoopAddView {
        void onTokenSuccess(UpTokenBean tokenBean);

        void showError(String error);

        void showMessage(String message);

        void hideLoading();

        /**
         * ScoopAddModel reports 0 at the start of each upload, then forwarded progress values,
         * then 1 when the upload succeeds.
         */
        void setProgress(float percent);
    }

    interface ScoopAddPresenter {
        void onTokenSuccess(UpTokenBean tokenBean);

        void showError(String error);

        void showMessage(String message);

        void hideLoading();

        /**
         * Submits with one local File, while submitScoopWithList takes a list of local paths.
         */
        void submitScoopWithFile(String isanonymous, String usid, String siteId, String title, String content,
                                 String tags, String longitude, String latitude, String editoruids, String video,
                                 String remotePicPath, File videPath, String typeId, int type, String address,
                                 String linkMan);

        void submitScoopWithList(String isanonymous, String usid, String siteId, String title, String content,
                                 String tags, String longitude, String latitude, String editoruids, String video,
                                 String remotePicPath, List<String> localPath, int type, String address,
                                 String linkMan);

        void getToken();

        void setProgress(float percent);
    }
}
