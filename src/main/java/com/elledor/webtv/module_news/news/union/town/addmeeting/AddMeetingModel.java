/*
 * Sends the add-meeting post and fetches upload tokens over encrypted POST requests, reporting
 * each outcome to AddMeetingPresenter. Both requests build a per-request key from a millisecond
 * timestamp, place the same timestamp in the URL, encrypt the form-style body with DESedeUtil and
 * tell EasyHttp to handle encrypted responses with the same key. submitMeeting also adds the
 * stored user identity to the submitted fields.
 */
package com.elledor.webtv.module_news.news.union.town.addmeeting;

import com.google.gson.Gson;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.basiclib.utils.network.request.PostRequest;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.module_news.common.NewsUrl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AddMeetingModel implements AddMeetingContract.AddMeetingModel {
    private AddMeetingPresenter presenter;

    public AddMeetingModel(AddMeetingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void submitMeeting(String streetId, String content, String type, String images) {
        //从本地获取已经保存的昵称和头像
        String nickname = CommonUtils.getInstance().getNickName();
        String userAvatar = CommonUtils.getInstance().getUserAvatar();
        // A HashMap gives no fixed iteration order, so the order of fields in the body can change
        // from call to call.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("streetId", streetId);
        parameters.put("content", content);
        parameters.put("type", type);
        parameters.put("userName", CommonUtils.getInstance().getUserName());
        parameters.put("nickName", nickname);
        parameters.put("userAvatar", userAvatar);
        // The images field is sent only for type "2". For other types the images argument is
        // ignored.
        if ("2".equals(type)) {
            parameters.put("images", images);
        }
        // The pattern yields 17 digits, from year down to milliseconds. Those digits feed both the
        // key and the timestamp query parameter, so the two always match.
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String privateKey = "Z5" + time + "I2863";
        String url = NewsUrl.addEncryptUrl + "?timestamp=" + time;
        StringBuffer sb1 = new StringBuffer();
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            sb1.append(entry.getKey());
            sb1.append("=");
            // String.valueOf turns a null value, such as a missing nickname, into the text "null"
            // before encoding.
            sb1.append(StringUtils.urlEncode(String.valueOf(entry.getValue())));
            sb1.append("&");
        }
        // The map always holds at least six entries, so there is always a trailing "&" to cut. For
        // example, "streetId=5&type=1&" becomes "streetId=5&type=1".
        String value = sb1.toString().substring(0, sb1.length() - 1);
        PostRequest post = EasyHttp.post(url).
                upString(DESedeUtil.encrypt(privateKey, value));
        post.encrypt(true).secretKey(privateKey).
                execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException exception) {
                        presenter.showError("网络异常，提交失败！");
                    }

                    @Override
                    public void onSuccess(String response) {
                        Gson gson = new Gson();
                        // The response is parsed again as ApiResult, and only CODE_OK counts as
                        // success. Any other code is reported as a parse failure.
                        ApiResult result = gson.fromJson(response, ApiResult.class);
                        if (result.getCode() == ApiResult.CODE_OK) {
                            presenter.showSuccess("提交成功！");
                        } else {
                            presenter.showError("解析异常，提交失败！");
                        }

                    }
                });
    }

    @Override
    public void getUpToken(boolean isVideo) {

        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String privateKey = "Z5" + time + "I2863";
        String url = NewsUrl.lookupHost + "?timestamp=" + time;
        // This body is fixed apart from the site id and is not URL-encoded. isVideo is not sent to
        // the server and is only handed back with the result.
        String params = "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=getUpToken&type=3";
        EasyHttp.post(url).upString(DESedeUtil.encrypt(privateKey, params)).encrypt(true).secretKey(privateKey).
                execute(new SimpleCallBack<UpTokenBean>() {
                    @Override
                    public void onError(ApiException exception) {
                        // The same isVideo value is echoed to the presenter on both failure and
                        // success.
                        presenter.onTokenFailed(isVideo);
                    }

                    @Override
                    public void onSuccess(UpTokenBean response) {
                        presenter.onTokenReceived(response, isVideo);
                    }
                });
    }
}
