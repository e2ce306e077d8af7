package com.elledor.webtv.commonlib.utils.qiniu;

import com.elledor.webtv.commonlib.common.CommonUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.elledor.webtv.commonlib.entity.act.UploadBean;
import com.elledor.webtv.commonlib.entity.act.UploadImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Singleton uploader built on one shared UploadManager. The progress state in imageBeans and
 * totalCount is per instance, so only one uploadBeans batch at a time keeps its progress correct.
 */
public class QiniuUpload {

    public static QiniuUpload instance = new QiniuUpload();
    private final UploadManager uploadManager;
    private List<UploadImageBean> imageBeans;
    private double totalCount;

    private QiniuUpload() {
        //重用UploadManager一般重用一个就够了
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)
                .putThreshhold(1024 * 1024)
                .connectTimeout(10)
                .responseTimeout(60)
                .zone(new FixedZone(new String[]{uploadHost()})).useHttps(false)
                .build();

        // The shared manager uses 512 KB chunks above a 1 MB put threshold, a 10 s connect
        // timeout, a 60 s response timeout and the upload host the backend setting gives.
        uploadManager = new UploadManager(config);
    }

    /**
     * The upload host: the backend's qiniu path (host, port and path, without the scheme).
     */
    private static String uploadHost() {
        return CommonUtils.getInstance().getBaseUrl().replaceFirst("^https?://", "") + "qiniu";
    }

    public static QiniuUpload getInstance() {
        return instance;
    }

    private void uploadImage(String path, String token, UpImageLoadListener listener, int index) {
        File file = new File(path);
        // The key is a random UUID plus the text after the last dot, e.g. "a.jpg" becomes
        // "<uuid>.jpg". A name with no dot keeps its whole name as the extension.
        String fileName = UUID.randomUUID().toString() + "." + file.getName().substring(file.getName().lastIndexOf(".") + 1);
        uploadManager.put(path, fileName, token
                , new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            String key2 = response.optString("key");
                            // The key is read back from the response body, not from the callback's
                            // key argument.
                            listener.onSuccess(key2, index);
                        } else {
                            listener.onFailure();
                        }
                    }
                }, null);
    }

    private void uploadBean(final UploadBean bean, final UploadResultListener resultListener, final UploadListener uploadListener, String token, final int index) {
        File file = new File(bean.getPath());
        String fileName = UUID.randomUUID().toString() + "." + file.getName().substring(file.getName().lastIndexOf(".") + 1);
        Map<String, String> params = new HashMap<>();
        // "x:" custom parameters are echoed back in the response, which lets the completion
        // handler rebuild the bean without capturing it.
        params.put("x:type", bean.getType() + "");
        params.put("x:postion", bean.getPostion() + "");
        params.put("x:index", index + "");
        params.put("x:viewText", bean.getViewText() + "");
        params.put("x:viewId", bean.getViewId() + "");
        uploadManager.put(bean.getPath(), fileName, token
                , new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            // parseInt throws NumberFormatException if an echoed field is missing
                            // or not numeric.
                            int type = Integer.parseInt(response.optString("x:type"));
                            int index2 = Integer.parseInt(response.optString("x:index"));
                            int postion = Integer.parseInt(response.optString("x:postion"));
                            int viewId = Integer.parseInt(response.optString("x:viewId"));
                            String viewText = response.optString("x:viewText");
                            String key2 = response.optString("key");
                            uploadListener.onSuccess(key2, index2, postion, type, viewText, viewId);
                        } else {
                            uploadListener.onFailure();
                        }
                    }
                }, new UploadOptions(params, null, false
                        , new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        double numPercent = 0.00;
                        // Overwrites this upload's fraction, then sums every upload's fraction.
                        // With 4 files at 1.0, 0.5, 0, 0, the sum is 1.5, and 1.5 / 4 * 100 =
                        // 37.5.
                        for (int i = 0; i < imageBeans.size(); i++) {
                            UploadImageBean bean = imageBeans.get(i);
                            if (bean.getIndex() == index) {
                                bean.setPercent(percent);
                            }
                            numPercent = numPercent + bean.getPercent();
                        }
                        numPercent = ((numPercent / totalCount) * 100);
                        resultListener.onProgress(numPercent);
                    }
                }, null));
    }

    /**
     * Results are collected in completion order, not in path order. onSuccess fires only once
     * every upload has succeeded, and each failure calls onFailure, so it can fire more than once.
     * An empty list triggers neither callback.
     */
    public void uploadImages(List<String> paths, String token, String domain, UpImageLoadResultListener resultListener) {
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            uploadImage(paths.get(i), token, new UpImageLoadListener() {
                @Override
                public void onSuccess(String key, int index) {
                    String url = "";
                    if (domain.startsWith("http")) {
                        // The key is joined directly with no "/", unlike uploadBeans. The domain
                        // must therefore end with a slash.
                        url = domain + key;
                    } else {
                        url = "http://" + domain + key;
                    }
                    urls.add(url);
                    if (urls.size() == paths.size()) {
                        resultListener.onSuccess(urls);
                    }
                }

                @Override
                public void onFailure() {
                    resultListener.onFailure();
                }
            }, i);
        }
    }

    public void uploadBeans(final List<UploadBean> beans, String token, final String domain, final UploadResultListener resultListener) {
        // Both progress fields are reset for this batch. Starting another batch before the first
        // finishes replaces the state the first batch's progress handlers read.
        imageBeans = new ArrayList<>();
        final List<UploadBean> uploadedBeans = new ArrayList<>();
        // For an empty list totalCount is 0 and no uploads start, so no callbacks ever fire.
        totalCount = beans.size();
        for (int i = 0; i < beans.size(); i++) {
            UploadImageBean bean = new UploadImageBean();
            bean.setIndex(i);
            imageBeans.add(bean);
            uploadBean(beans.get(i), resultListener, new UploadListener() {
                @Override
                public void onSuccess(String key, int index, int postion, int type, String viewText, int viewId) {
                    UploadBean bean = new UploadBean();
                    bean.setPostion(postion);
                    if (domain.startsWith("http")) {
                        // A "/" is inserted between domain and key. The index is carried so that
                        // callers can restore the input order.
                        bean.setUrl(domain + "/" + key);
                    } else {
                        bean.setUrl("http://" + domain + "/" + key);
                    }
                    bean.setType(type);
                    bean.setViewId(viewId);
                    bean.setViewText(viewText);
                    bean.setIndex(index);
                    uploadedBeans.add(bean);
                    // Fires only after every bean has succeeded. Results arrive in completion
                    // order.
                    if (uploadedBeans.size() == beans.size()) {
                        resultListener.onSuccess(uploadedBeans);
                    }
                }

                @Override
                public void onFailure() {
                    resultListener.onFailure();
                }
            }, token, i);
        }
    }

    //部分调用方用的名字，与 uploadBeans 相同
    public void upload(final List<UploadBean> beans, String token, final String domain, final UploadResultListener resultListener) {
        uploadBeans(beans, token, domain, resultListener);
    }
}
