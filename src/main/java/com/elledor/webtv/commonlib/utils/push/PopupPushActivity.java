/*
 * Handles the tap on a system push notification: the push SDK's popup base class calls
 * onSysNoticeOpened with the notice's title, content and extras. The extras become a
 * PushParametersBean through a Gson round trip. The bean is passed to the home route. Once
 * navigation arrives, the same bean is posted on the event bus and this screen finishes.
 */
package com.elledor.webtv.commonlib.utils.push;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.google.gson.Gson;
import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.entity.PushParametersBean;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;

import java.util.Map;

public class PopupPushActivity extends AndroidPopupActivity {
    public static final String LOG_TAG = "PopupPushActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup_push);
    }

    @Override
    public void onSysNoticeOpened(String title, String content, Map<String, String> extraMap) {
        final String msg = "OnMiPushSysNoticeOpened, title: " + title + ", content: " + content + ", extMap: " + extraMap;
        Gson gson = new Gson();
        // Serialising the string map and parsing it back maps each key onto the bean field of the
        // same name. Keys without a matching field are dropped.
        String json = gson.toJson(extraMap);
        PushParametersBean pushParametersBean = gson.fromJson(json, PushParametersBean.class);
        // CLEAR_TOP reuses an existing home screen in the task and clears anything above it,
        // instead of stacking a new one.
        ARouter.getInstance().build("/home/homeAct").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).withSerializable("msg", pushParametersBean).navigation(this, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                BusFactory.getBus().post(new Event.pushSkip(pushParametersBean));
                finish();
            }
        });
    }
}
