// Stand-in for the Aliyun mobile push SDK (com.aliyun.ams:alicloud-android-push), which no
// reachable registry serves. Aliyun's push servers can't be had here, so the service works on
// this device only: registering succeeds with a device id kept in the app's preferences, and
// account and tag bindings are kept in memory. Pushes arrive as broadcasts to MessageReceiver.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

/**
 * Serves one shared CloudPushService that answers every call with success and never contacts a
 * push server, unlike the Aliyun SDK, whose registration, account and tag calls go through
 * Aliyun's servers; the account and tags here live only in memory.
 */
public class PushServiceFactory {

    private static final LocalPushService service = new LocalPushService();

    public static void init(Context context) {
        service.attach(context);
    }

    public static CloudPushService getCloudPushService() {
        return service;
    }

    private static class LocalPushService implements CloudPushService {

        private String deviceId;
        private String account;
        private final Map<Integer, Set<String>> tags = new HashMap<>();

        synchronized void attach(Context context) {
            if (deviceId != null) {
                return;
            }
            SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("alicloud_push_local", Context.MODE_PRIVATE);
            deviceId = prefs.getString("deviceId", null);
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("deviceId", deviceId).apply();
            }
        }

        /**
         * Registration succeeds at once with an id made and kept on this device, where the Aliyun
         * SDK gets its device id from its servers and can report failure.
         */
        @Override
        public void register(Context context, CommonCallback callback) {
            attach(context);
            succeed(callback, deviceId);
        }

        @Override
        public synchronized String getDeviceId() {
            return deviceId;
        }

        @Override
        public synchronized void bindAccount(String account, CommonCallback callback) {
            this.account = account;
            succeed(callback, account);
        }

        @Override
        public synchronized void unbindAccount(CommonCallback callback) {
            account = null;
            succeed(callback, "");
        }

        @Override
        public synchronized void bindTag(int target, String[] tags, String alias, CommonCallback callback) {
            Set<String> set = tagsOf(target);
            set.addAll(Arrays.asList(tags));
            succeed(callback, join(set));
        }

        @Override
        public synchronized void unbindTag(int target, String[] tags, String alias, CommonCallback callback) {
            Set<String> set = tagsOf(target);
            set.removeAll(Arrays.asList(tags));
            succeed(callback, join(set));
        }

        @Override
        public synchronized void listTags(int target, CommonCallback callback) {
            succeed(callback, join(tagsOf(target)));
        }

        private Set<String> tagsOf(int target) {
            Set<String> set = tags.get(target);
            if (set == null) {
                set = new TreeSet<>();
                tags.put(target, set);
            }
            return set;
        }

        private static void succeed(final CommonCallback callback, final String response) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(response);
                }
            });
        }

        private static String join(Set<String> tags) {
            StringBuilder sb = new StringBuilder();
            for (String tag : tags) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(tag);
            }
            return sb.toString();
        }
    }
}
