// Stand-in for the UMeng share SDK (com.umeng.umsdk:share-core), which no reachable registry
// serves. WeChat/QQ sign-in can't be had here: getPlatformInfo completes only with the account
// given by the system properties "umeng.auth.uid" (and "umeng.auth.name", "umeng.auth.gender",
// "umeng.auth.iconurl"); without them it reports an error, as a failed authorisation does.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    /** Action code reported for getPlatformInfo. */
    public static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Results come back from platform apps only, and there are none here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                String uid = System.getProperty("umeng.auth.uid");
                if (uid == null || uid.isEmpty()) {
                    listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("授权失败：没有可用的客户端"));
                    return;
                }
                Map<String, String> data = new HashMap<>();
                data.put("uid", uid);
                data.put("openid", uid);
                data.put("name", System.getProperty("umeng.auth.name", ""));
                data.put("gender", System.getProperty("umeng.auth.gender", ""));
                data.put("iconurl", System.getProperty("umeng.auth.iconurl", ""));
                listener.onComplete(platform, ACTION_GET_PROFILE, data);
            }
        });
    }
}
