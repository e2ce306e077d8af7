/*
 * Handles push callbacks in two ways. A pass-through message is posted on the app event bus as a
 * shop-top refresh. A tapped notification opens the home route with its parsed extras, then posts
 * a push-skip event once navigation arrives, but only when isProcessRunning finds the app's
 * process. The other callbacks only build log strings or do nothing.
 */
package com.elledor.webtv.commonlib.utils.push;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.Gson;
import com.elledor.webtv.commonlib.entity.PushParametersBean;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;

import java.util.List;
import java.util.Map;

public class MyMessageReceiver extends MessageReceiver {
    // 消息接收部分的LOG_TAG
    public static final String MPS_TAG = "MPS";

    /**
     * Compares each running process name exactly with processName and returns true on the first
     * match, false if none match.
     */
    public boolean isProcessRunning(Context context, String processName) {

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        for (int i = 0; i < runningAppProcesses.size(); i++) {
            if (runningAppProcesses.get(i).processName.equals(processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 推送通知的回调方法
     */
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        if (extraMap != null) {
            for (Map.Entry<String, String> entry : extraMap.entrySet()) {
                String log = "@Get diy param : Key=" + entry.getKey() + " , Value=" + entry.getValue();
            }
        }
        String log = "收到一条推送通知 ： " + title;
    }

    /**
     * 推送消息的回调方法
     */
    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        // Exceptions from reading the message or posting to the bus are caught here rather than
        // thrown out of the callback.
        try {
            // The message body goes into the event as it is, without parsing.
            BusFactory.getBus().post(new Event.ShopTopRefresh(cPushMessage.getContent()));
            String log = "收到一条推送消息 ： " + cPushMessage.getTitle();
        } catch (Exception ex) {
            ex.toString();
        }
    }

    /**
     * 从通知栏打开通知的扩展处理
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Gson gson = new Gson();
        // Extras arrive as a JSON string; Gson returns a null bean for a null or empty string.
        PushParametersBean msg = gson.fromJson(extraMap, PushParametersBean.class);

        // The app's process carries the package name, so navigation runs only while the app is
        // running; otherwise the tap is not handled here.
        if (isProcessRunning(context, context.getPackageName())) {
            // CLEAR_TOP brings an existing home activity forward and closes those above it; the
            // bean also travels as the serializable extra named msg.
            ARouter.getInstance().build("/home/homeAct").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).withSerializable("msg", msg).navigation(context, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    // Posting only on arrival means subscribers get the event after the home route
                    // has been started.
                    BusFactory.getBus().post(new Event.pushSkip(msg));
                }
            });
        }

    }

    /**
     * 处理推送消息，不展示通知
     */
    @Override
    public void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        String log = "onNotificationReceivedInApp ： " + " : " + title + " : " + summary + "  " + extraMap + " : " + openType + " : " + openActivity + " : " + openUrl;
    }

    @Override
    public void onNotificationRemoved(Context context, String messageId) {

    }

    @Override
    public void onNotificationClickedWithNoAction(Context context, String s, String s1, String s2) {
    }
}
