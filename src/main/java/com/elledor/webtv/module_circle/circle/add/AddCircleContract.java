/*
 * Splits publishing a circle post into view, presenter and model. The presenter's get and publish
 * methods call the model, the model answers through the presenter's callback methods, and each
 * callback passes its result on to one view method. isUpload and isPublic travel from request to
 * result so the view can tell which request answered.
 */
package com.elledor.webtv.module_circle.circle.add;

import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.act.UploadBean;
import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.commonlib.entity.intergral.CoinBean;

import java.util.HashMap;
import java.util.List;

/**
 * 发布圈子: a text, picture or video post with its topics and place.
 */
public interface AddCircleContract {

    /**
     * The page: it receives each result the presenter relays.
     */
    interface AddCircleView {
        void onTagsLoaded(List<CircleHomeBean.TagList> tags);

        void onTagsLoadFailed();

        /**
         * isUpload echoes the flag the presenter passed when requesting the token.
         */
        void onTokenReceived(UpTokenBean tokenBean, boolean isUpload);

        void onUploadInfoFailed();

        /**
         * code: the site's publishing mode (0 unknown, 1 posts wait for review).
         */
        void onConnectResult(int code, boolean isPublic);

        void onPublishSuccess(int id);

        void onPublishError(String error);

        void onRequestFailed(String error);

        void onPublishReward(CoinBean coinBean);
    }

    interface AddCirclePresenter {
        void getTags();

        void getToken();

        void getPublishState(boolean isPublic);

        void getPublishReward(String username);

        /**
         * tagIds is a CharSequence here but a String in the two publish calls below.
         */
        void publishText(String content, CharSequence tagIds, String address, int type);

        /**
         * Each UploadBean's index must lie within 0 to size-1, since the presenter places URLs by
         * that index.
         */
        void publishImages(String content, String tagIds, String address, int type, List<UploadBean> images);

        void publishVideo(String content, String tagIds, String address, int type, List<UploadBean> files);

        void showTags(List<CircleHomeBean.TagList> tags);

        /**
         * The tags could not be loaded.
         */
        void onPublishSuccess();

        void onUploadTokenResult(UpTokenBean tokenBean, boolean isUpload);

        /**
         * Reaches the view as onUploadInfoFailed.
         */
        void hideLoading();

        void onUploadResult(int mode, boolean isPublic);

        void onCreateResult(int topicId);

        void onError(String msg);

        void onCoinsReward(CoinBean coinBean);

        void showToast(String msg);
    }

    /**
     * Does the requests and reports back through the presenter's callback methods.
     */
    interface AddCircleModel {
        void loadTags();

        void loadUpToken(boolean isUpload);

        void loadSiteMode(boolean isPublic);

        void gainCoin(String username);

        /**
         * The map is the whole request body, built by the presenter.
         */
        void postTopic(HashMap<String, String> map);
    }
}
