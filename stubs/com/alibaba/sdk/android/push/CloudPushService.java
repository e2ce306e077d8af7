// Stand-in for the Aliyun mobile push SDK (com.aliyun.ams:alicloud-android-push), which no
// reachable registry serves. The calls the app makes on the push service; PushServiceFactory
// hands out a local implementation.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {

    void register(Context context, CommonCallback callback);

    String getDeviceId();

    void bindAccount(String account, CommonCallback callback);

    void unbindAccount(CommonCallback callback);

    void bindTag(int target, String[] tags, String alias, CommonCallback callback);

    void unbindTag(int target, String[] tags, String alias, CommonCallback callback);

    void listTags(int target, CommonCallback callback);
}
