// Stand-in for the Aliyun mobile push SDK (com.aliyun.ams:alicloud-android-push), which no
// reachable registry serves. Aliyun's servers can't be had here, so pushes arrive as broadcasts
// that anyone on the device (a test, adb) sends: the action picks the callback and the extras
// carry its arguments ("title", "summary", "extraMap" as a JSON object, "messageId", "appId",
// "content", "openType", "openActivity", "openUrl").
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MessageReceiver extends BroadcastReceiver {

    public static final String ACTION_NOTIFICATION = "com.alibaba.sdk.android.push.action.NOTIFICATION";
    public static final String ACTION_MESSAGE = "com.alibaba.sdk.android.push.action.MESSAGE";
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.sdk.android.push.action.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_CLICKED_WITH_NO_ACTION = "com.alibaba.sdk.android.push.action.NOTIFICATION_CLICKED_WITH_NO_ACTION";
    public static final String ACTION_NOTIFICATION_RECEIVED_IN_APP = "com.alibaba.sdk.android.push.action.NOTIFICATION_RECEIVED_IN_APP";
    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.sdk.android.push.action.NOTIFICATION_REMOVED";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        String extraMap = intent.getStringExtra("extraMap");
        if (ACTION_NOTIFICATION.equals(action)) {
            onNotification(context, title, summary, toMap(extraMap));
        } else if (ACTION_MESSAGE.equals(action)) {
            CPushMessage message = new CPushMessage();
            message.setMessageId(intent.getStringExtra("messageId"));
            message.setAppId(intent.getStringExtra("appId"));
            message.setTitle(title);
            message.setContent(intent.getStringExtra("content"));
            onMessage(context, message);
        } else if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            onNotificationOpened(context, title, summary, extraMap);
        } else if (ACTION_NOTIFICATION_CLICKED_WITH_NO_ACTION.equals(action)) {
            onNotificationClickedWithNoAction(context, title, summary, extraMap);
        } else if (ACTION_NOTIFICATION_RECEIVED_IN_APP.equals(action)) {
            onNotificationReceivedInApp(context, title, summary, toMap(extraMap), intent.getIntExtra("openType", 1),
                    intent.getStringExtra("openActivity"), intent.getStringExtra("openUrl"));
        } else if (ACTION_NOTIFICATION_REMOVED.equals(action)) {
            onNotificationRemoved(context, intent.getStringExtra("messageId"));
        }
    }

    /** A JSON object of extras as a map; null or malformed text gives an empty map. */
    static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<>();
        if (json == null || json.isEmpty()) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            // not an object: no extras
        }
        return map;
    }

    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    public void onMessage(Context context, CPushMessage cPushMessage) {
    }

    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    public void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    public void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
    }

    public void onNotificationRemoved(Context context, String messageId) {
    }
}
