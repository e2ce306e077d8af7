/*
 * Sends the message-history and mark-read requests. Each method decrypts the configured API
 * address into a base URL and a key. It then builds a JSON body with the site id, version, request
 * name and username, encrypts that body with the key and posts it through EasyHttp with encryption
 * enabled. History results go back to the presenter as a list, and every error becomes showFailure
 * with code 0. The outcome of mark-read is not passed on.
 */
package com.elledor.cloud.webtv.module_integral.message;

import com.elledor.cloud.webtv.module_integral.common.IntergralUrl;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.constant.PathConfigConstant;
import com.elledor.webtv.commonlib.entity.intergral.MessageBean;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageModel implements MessageContract.MessageModel {
  /**
   * Receives every history result and failure from this model.
   */
  private MessagePresenter presenter;
  public MessageModel(MessagePresenter presenter){
    this.presenter = presenter;
  }
  @Override
  public void loadHistory(String userId, String lastDate) {
    // The decrypted map provides the "url" and "codeKey" entries. The same key encrypts the
    // request body and is also passed to EasyHttp as its secret key.
    Map<String, String> urlConfig = DESedeUtil.decryptUrl(IntergralUrl.apiUrl);
    String baseUrl = urlConfig.get("url");
    String codeKey = urlConfig.get("codeKey");
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("siteId", CommonUtils.getInstance().getSiteId());
      jsonObject.put("version", PathConfigConstant.VERSION);
      jsonObject.put("name", "msgHistory");
      jsonObject.put("username", userId);
      // lastDate is sent exactly as the caller gives it.
      jsonObject.put("lastDate", lastDate);
    } catch (JSONException e) {
      // A JSONException is only printed, and the request is still sent with the fields that were
      // added before the failure.
      e.printStackTrace();
    }
    String jsonStringTemp = jsonObject.toString();

    String encoderContent = DESedeUtil.encrypt(codeKey, jsonStringTemp);
    EasyHttp.post(baseUrl)
            .upString(encoderContent)
            .encrypt(true)
            .secretKey(codeKey)

            .execute(new SimpleCallBack<List<MessageBean>>() {
              @Override
              public void onError(ApiException e) {
                // Code 0 makes the presenter route this text to showMessage rather than showError.
                presenter.showFailure(0,"网络异常！");
              }

              @Override
              public void onSuccess(List<MessageBean> messageBeanList) {
                // The parsed list goes to the presenter unchanged.
                presenter.showMessages(messageBeanList);
              }
            });
  }

  @Override
  public void markRead(String userId) {
    Map<String, String> urlConfig = DESedeUtil.decryptUrl(IntergralUrl.apiUrl);
    String baseUrl = urlConfig.get("url");
    String codeKey = urlConfig.get("codeKey");
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("siteId", CommonUtils.getInstance().getSiteId());
      jsonObject.put("version", PathConfigConstant.VERSION);
      jsonObject.put("name", "flagMsg");
      jsonObject.put("username", userId);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    String jsonStringTemp = jsonObject.toString();

    String encoderContent = DESedeUtil.encrypt(codeKey, jsonStringTemp);
    EasyHttp.post(baseUrl)
            .upString(encoderContent)
            .encrypt(true)
            .secretKey(codeKey)

            .execute(new SimpleCallBack<String>() {
              @Override
              public void onError(ApiException e) {

              }

              @Override
              public void onSuccess(String s) {

              }
            });
  }
}
