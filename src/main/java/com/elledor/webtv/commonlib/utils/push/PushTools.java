/*
 * Static helpers that bind or unbind this device's push account and tags on the cloud push
 * service. Each call fetches the service from PushServiceFactory and returns at once; results
 * arrive later through a CommonCallback. The device variants differ from the plain tag methods
 * only by an empty rather than null alias. The short methods at the end forward to these under the
 * names some callers use.
 */
package com.elledor.webtv.commonlib.utils.push;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

public class PushTools {



    public static void unbindAccount(){

        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // Only this method checks the service for null, so the call becomes a no-op when the
        // factory returns none.
        if (pushService!=null){
            pushService.unbindAccount(new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                }

                @Override
                public void onFailed(String s, String s1) {

                }
            });
        }
    }

    public static void bindAccount(String account){
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // Binding is asynchronous; the callbacks take no further action on either result.
        pushService.bindAccount(account, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFailed(String s, String s1) {
            }
        });
    }

    public static void bindTag(String tag){
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // The single tag is wrapped in a one-element array. The onSuccess message string is built
        // but not shown.
        pushService.bindTag(1,new String[]{tag},null, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                String msg = "绑定Tag成功"+tag;
            }

            @Override
            public void onFailed(String s, String s1) {
            }
        });
    }

    public static void bindDeviceTag(String tag){
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // Same device target as bindTag, but passes an empty alias instead of null.
        pushService.bindTag(1,new String[]{tag},"", new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                String msg = "绑定设备Tag成功"+tag;
            }

            @Override
            public void onFailed(String s, String s1) {
            }
        });
    }

    public static void unbindTag(String tag){
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // Mirrors bindTag: device target with a null alias.
        pushService.unbindTag(1, new String[]{tag}, null, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFailed(String s, String s1) {
            }
        });
    }

    public static void unbindDeviceTag(String tag){
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // Mirrors bindDeviceTag, so tags bound with the empty alias are removed with the same
        // arguments.
        pushService.unbindTag(1, new String[]{tag}, "", new CommonCallback() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFailed(String s, String s1) {
            }
        });
    }


    public static void listTags(){
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // Lists tags for the device target 1 used for binding.
        pushService.listTags(1, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                String msg = "****"+s;
            }

            @Override
            public void onFailed(String s, String s1) {
            }
        });
    }

    //部分调用方用的名字
    public static void clearPushAccount(){
        // Logging out and clearing the account both do the same account unbind and leave tags in
        // place.
        unbindAccount();
    }

    public static void onLogout(){
        unbindAccount();
    }

    public static void addTag(String tag){
        // addTag and deleteTag use the null-alias pair, while subscribe and unsubscribe below use
        // the empty-alias pair.
        bindTag(tag);
    }

    public static void deleteTag(String tag){
        unbindTag(tag);
    }

    public static void subscribe(String tag){
        bindDeviceTag(tag);
    }

    public static void unsubscribe(String tag){
        unbindDeviceTag(tag);
    }

}
