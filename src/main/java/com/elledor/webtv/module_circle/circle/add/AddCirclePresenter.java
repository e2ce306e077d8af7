/*
 * Turns the add-circle page's requests into model calls and relays each model result to one view
 * method. topic() builds the request map for a publish, and image or video posts add their
 * uploaded URLs to it before model.postTopic sends it. The model is built with this presenter as
 * its callback. The only state is tokenRequested, which marks the first getToken call as the early
 * fetch.
 */
package com.elledor.webtv.module_circle.circle.add;

import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.act.UploadBean;
import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.commonlib.entity.intergral.CoinBean;

import java.util.HashMap;
import java.util.List;

public class AddCirclePresenter implements AddCircleContract.AddCirclePresenter {
    private final AddCircleContract.AddCircleView view;
    private final AddCircleModel model;
    /**
     * The first token is fetched ahead when the page opens; a later request comes from publish()
     * and goes on with the upload once the token is there.
     */
    private boolean tokenRequested;

    public AddCirclePresenter(AddCircleContract.AddCircleView view) {
        this.view = view;
        // Passes this presenter in, so model results arrive on the callback methods below.
        this.model = new AddCircleModel(this);
    }

    @Override
    public void getTags() {
        model.loadTags();
    }

    @Override
    public void getToken() {
        // The first call sends false; every later call sends true, because the flag is never
        // reset. Opening the page gives loadUpToken(false), and each publish after that gives
        // loadUpToken(true).
        model.loadUpToken(tokenRequested);
        tokenRequested = true;
    }

    @Override
    public void getPublishState(boolean isPublic) {
        model.loadSiteMode(isPublic);
    }

    @Override
    public void getPublishReward(String username) {
        model.gainCoin(username);
    }

    @Override
    public void publishText(String content, CharSequence tagIds, String address, int type) {
        // A null tagIds throws here.
        model.postTopic(topic(content, tagIds.toString(), address, type));
    }

    @Override
    public void publishImages(String content, String tagIds, String address, int type, List<UploadBean> images) {
        // URLs go into the slot given by getIndex, not list order. Images with indices 1 and 0 and
        // URLs b and a give "a,b". An index outside the array throws, and an empty slot is joined
        // as "null".
        String[] urls = new String[images.size()];
        for (UploadBean image : images) {
            urls[image.getIndex()] = image.getUrl();
        }
        HashMap<String, String> map = topic(content, tagIds, address, type);
        map.put("images", String.join(",", urls));
        model.postTopic(map);
    }

    @Override
    public void publishVideo(String content, String tagIds, String address, int type, List<UploadBean> files) {
        HashMap<String, String> map = topic(content, tagIds, address, type);
        // Only type 3 maps to "video"; every other type goes to "videoThumb". A second file of the
        // same kind overwrites the first.
        for (UploadBean file : files) {
            // type 3 is the video, 4 its cover
            map.put(file.getType() == 3 ? "video" : "videoThumb", file.getUrl());
        }
        model.postTopic(map);
    }

    private HashMap<String, String> topic(String content, String tagIds, String address, int type) {
        HashMap<String, String> map = new HashMap<>();
        // Site and user come from the CommonUtils singleton; the site id becomes text by appending
        // it to "".
        map.put("siteId", CommonUtils.getInstance().getSiteId() + "");
        // "method" tells the shared circle address which call this is.
        map.put("method", "createTopic");
        map.put("username", CommonUtils.getInstance().getUserName());
        map.put("content", content);
        map.put("tagIds", tagIds);
        map.put("position", address);
        map.put("type", type + "");
        return map;
    }

    /**
     * Model callbacks from here on; each passes its arguments unchanged to a view method, though
     * the names differ.
     */
    @Override
    public void showTags(List<CircleHomeBean.TagList> tags) {
        view.onTagsLoaded(tags);
    }

    @Override
    public void onPublishSuccess() {
        view.onTagsLoadFailed();
    }

    @Override
    public void onUploadTokenResult(UpTokenBean tokenBean, boolean isUpload) {
        view.onTokenReceived(tokenBean, isUpload);
    }

    @Override
    public void hideLoading() {
        view.onUploadInfoFailed();
    }

    @Override
    public void onUploadResult(int mode, boolean isPublic) {
        view.onConnectResult(mode, isPublic);
    }

    @Override
    public void onCreateResult(int topicId) {
        view.onPublishSuccess(topicId);
    }

    @Override
    public void onError(String msg) {
        view.onPublishError(msg);
    }

    @Override
    public void onCoinsReward(CoinBean coinBean) {
        view.onPublishReward(coinBean);
    }

    @Override
    public void showToast(String msg) {
        view.onRequestFailed(msg);
    }
}
