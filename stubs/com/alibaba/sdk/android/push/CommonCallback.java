// Stand-in for the Aliyun mobile push SDK (com.aliyun.ams:alicloud-android-push), which no
// reachable registry serves. Result of a push service call.
package com.alibaba.sdk.android.push;

public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
