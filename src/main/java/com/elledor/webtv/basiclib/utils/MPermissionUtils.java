/*
 * Runtime-permission helper built on static state. A request stores the caller's listener and code
 * and asks the framework only for the still-denied permissions. The host's
 * onRequestPermissionsResult must then forward here, where the code is compared and granted or
 * denied goes to that listener. Below API 23, or when everything is already granted, the listener
 * hears onPermissionGranted at once and no request is sent. A new request overwrites both statics,
 * so only one can be tracked at a time.
 */
package com.elledor.webtv.basiclib.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MPermissionUtils {
    /**
     * Stays -1 until a request is actually sent; results carrying any other code are ignored.
     */
    private static int requestCode = -1;//权限请求码
    /**
     * Overwritten on every request, even one answered immediately, so a pending result reports to
     * the most recent listener.
     */
    private static OnPermissionListener listener;//权限请求结果监听

    public interface OnPermissionListener {

        void onPermissionGranted();//已授权

        void onPermissionDenied();//未授权
    }

    /**
     * 启动应用的设置
     */
    public static void openSettingsPage(Context context) {
        openAppDetailSettings(context);
    }

    /**
     * Accepts support Fragments, framework Fragments and Activities. Null throws
     * NullPointerException with the given message, and any other type throws
     * IllegalArgumentException.
     */
    private static void checkCaller(Object caller) {
        Objects.requireNonNull(caller, "Activity or Fragment should not be null");
        boolean supportFragment = caller instanceof Fragment;
        boolean appFragment;
        if (supportFragment || caller instanceof Activity) {
            appFragment = false;
        } else {
            appFragment = caller instanceof android.app.Fragment;
        }

        if (!(caller instanceof Activity || supportFragment || appFragment)) {
            throw new IllegalArgumentException("Caller must be " + "an Activity or a Fragment");
        }
    }

    /**
     * @param context     上下文
     * @param permissions 申请的权限(数组)
     * @return true:已授权; false:未授权
     */
    public static boolean hasPermissions(@NonNull Context context, @NonNull String... permissions) {
        // Before API 23 the loop is skipped and true is returned; an empty permission array also
        // yields true.
        if (isAboveMarshmallow()) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Fragments resolve to their host Activity, which is null when detached; anything else is cast
     * to Activity.
     */
    private static Context toContext(Object caller) {
        if (caller instanceof android.app.Fragment) {
            return ((android.app.Fragment) caller).getActivity();
        } else if (caller instanceof Fragment) {
            return ((Fragment) caller).getActivity();
        }
        return (Activity) caller;
    }

    /**
     * @param context     上下文
     * @param permissions 已申请的权限
     * @return 没授予的权限
     */
    private static List<String> getDeniedPermissions(Context context, @NonNull String... permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    private static boolean isAboveMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 用在Activity、Fragment中重写对应的 onRequestPermissionsResult()
     */
    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results whose code differs from the last stored request code are dropped without
        // notifying the listener.
        if (requestCode == MPermissionUtils.requestCode) {
            if (allGranted(grantResults)) {
                if (listener != null) {
                    listener.onPermissionGranted();
                }
            } else {
                if (listener != null) {
                    listener.onPermissionDenied();
                }
            }
        }
    }

    @TargetApi(value = Build.VERSION_CODES.M)
    private static void requestPermissions(Object caller, int requestCode, @NonNull String[] permissions, OnPermissionListener listener) {
        checkCaller(caller);
        MPermissionUtils.listener = listener;
        // The already-granted path notifies synchronously and leaves the stored requestCode
        // unchanged.
        if (hasPermissions(toContext(caller), permissions)) {
            if (MPermissionUtils.listener != null) {
                MPermissionUtils.listener.onPermissionGranted();
            }
            return;
        }

        // Only the denied subset is requested. Example: CAMERA granted and RECORD_AUDIO denied
        // sends only RECORD_AUDIO, so the later result covers just that one.
        List<String> deniedPermissions = getDeniedPermissions(toContext(caller), permissions);
        if (deniedPermissions.size() > 0) {
            MPermissionUtils.requestCode = requestCode;
            // Uses the caller's own requestPermissions, so the result comes back to that caller's
            // onRequestPermissionsResult and must be forwarded here.
            if (caller instanceof Activity) {
                ((Activity) caller).requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
            } else if (caller instanceof android.app.Fragment) {
                ((android.app.Fragment) caller).requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
            } else if (caller instanceof Fragment) {
                ((Fragment) caller).requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
            }
        }
    }

    public static void requestPermissionsForActivity(Activity activity, int requestCode, @NonNull String[] permissions, OnPermissionListener listener) {
        requestPermissions(activity, requestCode, permissions, listener);
    }

    public static void requestPermissionsForFragment(android.app.Fragment fragment, int requestCode, @NonNull String[] permissions, OnPermissionListener listener) {
        requestPermissions(fragment, requestCode, permissions, listener);
    }

    public static void requestPermissionsForSupportFragment(Fragment fragment, int requestCode, @NonNull String[] permissions, OnPermissionListener listener) {
        requestPermissions(fragment, requestCode, permissions, listener);
    }

    private static boolean allGranted(@NonNull int[] grantResults) {
        // An empty result array counts as denied.
        if (grantResults.length <= 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 弹出未授权的对话框
     *
     * @param context :上下文
     */
    public static void showPermissionDeniedDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's page in system settings, using the context the dialog
                        // was built with.
                        openSettingsPage(context);
                    }
                })
                .show();
    }

    /**
     * 启动应用的设置
     */
    private static void openAppDetailSettings(Context context) {
        // The action string matches Settings.ACTION_APPLICATION_DETAILS_SETTINGS, and the package:
        // URI selects this app's own page.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

}
