// Stand-in for the Aliyun mobile push SDK (com.aliyun.ams:alicloud-android-push), which no
// reachable registry serves. Opened from a push notification: the intent extras "title",
// "summary" and "extraMap" (a JSON object) are handed to onSysNoticeOpened.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && (intent.hasExtra("title") || intent.hasExtra("extraMap"))) {
            onSysNoticeOpened(intent.getStringExtra("title"), intent.getStringExtra("summary"),
                    MessageReceiver.toMap(intent.getStringExtra("extraMap")));
        }
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);
}
