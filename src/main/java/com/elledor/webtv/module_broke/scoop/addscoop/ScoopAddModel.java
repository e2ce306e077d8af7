/*
 * Carries out scoop publishing and reports every outcome through the presenter it was built with.
 * getToken fetches upload credentials. The submit methods take that token and domain, build the
 * shared form fields, upload any local files through QiniuUpload, put the returned URLs into the
 * form and post it encrypted. Every step runs in a callback of the one before, so the form is
 * posted only after each upload in its chain succeeds. A failed upload reports an error and
 * nothing is posted.
 */
package com.elledor.webtv.module_broke.scoop.addscoop;

import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.utils.qiniu.QiniuUpload;
import com.elledor.webtv.commonlib.utils.qiniu.UpImageLoadResultListener;
import com.elledor.webtv.module_broke.common.BrokeUrl;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布爆料：先取七牛上传凭证，再把图片、视频（及封面）或语音传到七牛，最后把爆料和文件地址提交给后台。
 * 三个页面传参的次序相同：匿名标志、标题、内容、类型（0 图文，1 视频，2 语音）、……、栏目 id（第 6 个）、……、
 * 时长（第 9 个）、联系方式、地址、文件、封面、是否公开、凭证、域名；发布者取当前登录用户。
 */
public class ScoopAddModel {
    /**
     * Receives every progress, error and success report from this model.
     */
    private final ScoopAddPresenter presenter;

    public ScoopAddModel(ScoopAddPresenter presenter) {
        this.presenter = presenter;
    }

    public void getToken() {
        // The returned map supplies the endpoint under "url" and the key under "codeKey"; the key
        // both encrypts the body and serves as the request's secret key.
        Map<String, String> info = DESedeUtil.getUrlInfo(CommonUtils.getInstance().getLookupHost());
        String params = "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=getUpToken&type=3";
        EasyHttp.post(info.get("url")).upString(DESedeUtil.encrypt(info.get("codeKey"), params))
                .encrypt(true).secretKey(info.get("codeKey"))
                .execute(new SimpleCallBack<UpTokenBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // Errors hide the loading state here; success only passes the bean on.
                        presenter.hideLoading();
                        presenter.showError("获取上传凭证失败：" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(UpTokenBean tokenBean) {
                        presenter.onTokenSuccess(tokenBean);
                    }
                });
    }

    public void submitScoopWithFile(String anonymous, String title, String content, String type, String siteId,
                                    String plateId, String userId, String userToken, String duration,
                                    String contact, String address, File file, String coverPath, int isPrivate,
                                    String token, String domain) {
        // Built before uploading so the upload callbacks can add URL fields to the same map.
        Map<String, String> params = scoop(anonymous, title, content, type, plateId, duration, contact, address, isPrivate);
        // With no file, the text fields are posted at once, with no upload or progress reports.
        if (file == null) {
            submit(params);
            return;
        }
        upload(Collections.singletonList(file.getPath()), token, domain, fileUrls -> {
            // Type "1" stores the URL as videoUrl; any other type, such as "2", stores it as
            // audioUrl.
            params.put("1".equals(type) ? "videoUrl" : "audioUrl", fileUrls.get(0));
            // The cover is uploaded only after the main file, so progress runs from 0 to 1 twice.
            if (coverPath == null) {
                submit(params);
            } else {
                upload(Collections.singletonList(coverPath), token, domain, coverUrls -> {
                    params.put("coverImgUrl", coverUrls.get(0));
                    submit(params);
                });
            }
        });
    }

    public void submitScoopWithList(String anonymous, String title, String content, String type, String siteId,
                                    String plateId, String userId, String userToken, String duration,
                                    String contact, String address, List<String> paths, int isPrivate,
                                    String token, String domain) {
        Map<String, String> params = scoop(anonymous, title, content, type, plateId, duration, contact, address, isPrivate);
        // A null or empty list posts the text fields alone.
        if (paths == null || paths.isEmpty()) {
            submit(params);
            return;
        }
        upload(paths, token, domain, urls -> {
            StringBuilder images = new StringBuilder();
            for (String url : urls) {
                // Joins with commas and no leading separator: urls u1, u2, u3 give "u1,u2,u3".
                images.append(images.length() == 0 ? "" : ",").append(url);
            }
            params.put("images", images.toString());
            submit(params);
        });
    }

    private Map<String, String> scoop(String anonymous, String title, String content, String type, String plateId,
                                      String duration, String contact, String address, int isPrivate) {
        // Insertion order is kept, so the form lists these fields in this order, with URL fields
        // added later at the end.
        Map<String, String> params = new LinkedHashMap<>();
        // Site, user id and user name come from CommonUtils, not from the method's arguments.
        params.put("siteId", "" + CommonUtils.getInstance().getSiteId());
        params.put("userId", CommonUtils.getInstance().getUserId());
        params.put("userName", CommonUtils.getInstance().getUserName());
        params.put("isAnonymous", anonymous);
        params.put("title", title);
        params.put("content", content);
        params.put("type", type);
        params.put("plateId", plateId);
        // Sent under audioDuration for every type.
        params.put("audioDuration", duration);
        params.put("contact", contact);
        params.put("address", address);
        params.put("isPrivate", "" + isPrivate);
        return params;
    }

    private interface Uploaded {
        void onUploaded(List<String> urls);
    }

    private void upload(List<String> paths, String token, String domain, Uploaded uploaded) {
        presenter.setProgress(0);
        QiniuUpload.getInstance().uploadImages(new ArrayList<>(paths), token, domain, new UpImageLoadResultListener() {
            @Override
            public void onSuccess(List<String> urls) {
                // Progress is set to 1 before the URLs go on to the next step.
                presenter.setProgress(1);
                uploaded.onUploaded(urls);
            }

            @Override
            public void onFailure() {
                // Failures only report an error; the Uploaded callback is not run, so nothing is
                // posted.
                presenter.showError("文件上传失败，请稍后再试！");
            }

            @Override
            public void onProgress(double progress) {
                presenter.setProgress((float) progress);
            }

            @Override
            public void onError(String error) {
                presenter.showError(error);
            }
        });
    }

    private void submit(Map<String, String> params) {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Keys go in as they are, and values go through StringUtils.urlEncode with null as
            // empty: title a and contact null give "title=a&contact=".
            form.append(form.length() == 0 ? "" : "&").append(entry.getKey()).append("=")
                    .append(entry.getValue() == null ? "" : StringUtils.urlEncode(entry.getValue()));
        }
        // Posted to the scoop endpoint with the same encryption scheme as getToken.
        Map<String, String> info = DESedeUtil.getUrlInfo(BrokeUrl.BROKE_ADD_ENCRYPT_URL);
        EasyHttp.post(info.get("url")).upString(DESedeUtil.encrypt(info.get("codeKey"), form.toString()))
                .encrypt(true).secretKey(info.get("codeKey"))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showError("提交失败：" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String response) {
                        // The response body is not inspected; any success callback counts as
                        // submitted.
                        presenter.showMessage("提交成功！");
                    }
                });
    }
}
