/*
 * Asks the server to flag system messages as read for the current user by posting an encrypted
 * form string; the reply is ignored on both success and error.
 */
package com.elledor.webtv.module_circle.circle.msg;

import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.module_circle.common.CircleUrl;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CircleMessageModel implements CircleMessageContract.CircleMessageModel {

    @Override
    public void markRead() {
        // Millisecond timestamp of 17 digits, used both inside the key and in the query string.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timestamp = sdf.format(new Date());
        // The key changes with every request because it embeds that timestamp.
        String key = "XX" + timestamp + "XXXXX";
        String reqUrl = CircleUrl.BASE_URL + "?timestamp=" + timestamp;
        String userName = CommonUtils.getInstance().getUserName();
        String sourceStr = "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=systemMsgFlag&username=" + userName;
        // The site id, method name and username are encrypted with DESede under that key before
        // posting.
        String args = DESedeUtil.encrypt(key, sourceStr);

        EasyHttp.post(reqUrl).upString(args).setEncrypt(true).setSecretKey(key).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(String t) {

            }
        });

    }
}
