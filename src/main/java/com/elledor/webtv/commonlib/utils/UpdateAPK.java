/*
 * Checks the server for a newer app version and offers to install a downloaded package or to
 * download one. checkUpdate queries the version endpoint, compares the server code with the
 * installed versionCode read in the constructor, notifies the listener, then calls
 * showUpdateDialog. That method first looks for a local APK with this package name, the same
 * signatures and a high enough version, and offers to install it; otherwise it offers a download
 * through VersionService. The static PathConfigConstant.isDownloadingApk flag blocks both entry
 * points once a download has started. Forced upgrades make the dialogs non-cancellable and finish
 * the activity on "later".
 */
package com.elledor.webtv.commonlib.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.CommonDialog;
import com.elledor.webtv.basiclib.utils.dialog.UpdateDialog;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.request.GetRequest;
import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.constant.PathConfigConstant;
import com.elledor.webtv.commonlib.entity.VersionBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.service.VersionService;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/**
 * 检查更新类
 */

public class UpdateAPK {
    private boolean manual;
    private File apkDir;
    private File apkFile;
    private Activity activity;
    private int versionCode;
    /**
     * Built once when the class loads, from the external storage root plus the configured update
     * folder.
     */
    private static final String apkDirPath = Environment.getExternalStorageDirectory().getPath() + PathConfigConstant.UPDATE_APK_PATH;//安装包路径
    private OnStateListener listener;

    public UpdateAPK(Activity activity, boolean manual) {
        this.activity = activity;
        this.manual = manual;
        try {
            PackageManager packageManager = activity.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
            // If the package lookup fails, versionCode stays 0, so any positive server code counts
            // as newer.
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void startDownloadService(VersionBean.DataBean dataBean) {
        // The flag is raised before the service starts, and this class never clears it. Until
        // something else resets it, checkUpdate and showUpdateDialog only report "正在下载中...".
        PathConfigConstant.isDownloadingApk = true;
        Intent intent = new Intent(activity, VersionService.class);
        intent.putExtra("loadUrl", dataBean.getUrl());
        intent.putExtra("versionName", dataBean.getVersionName());
        activity.startService(intent);
        ActionLogUtils.getInstance().logAction("update");

    }

    /**
     * 获取安装包版本号
     */
    private int getApkVersionCode(String apkPath) {
        PackageManager pm = activity.getPackageManager();
        PackageInfo pi = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        int versionCode = 0;
        try {
            // pi is null when the file cannot be parsed as a package; the catch then leaves 0,
            // which findLocalApk treats as too old for any positive server code.
            versionCode = pi.versionCode;
        } catch (Exception e) {

        }
        return versionCode;
    }

    /**
     * 安装包是否为本应用且签名与已安装版本一致
     */
    private boolean isSignedByThisApp(String apkPath) {
        try {
            PackageManager pm = activity.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || !activity.getPackageName().equals(archive.packageName)) {
                return false;
            }
            Signature[] archiveSignatures = archive.signatures;
            Signature[] installedSignatures = installed.signatures;
            if (archiveSignatures == null || archiveSignatures.length == 0
                    || installedSignatures == null || installedSignatures.length == 0) {
                return false;
            }
            // Compared as sets, so order is ignored: archive [A, B] matches installed [B, A], but
            // [A] does not match [A, B].
            return new HashSet<>(Arrays.asList(archiveSignatures)).equals(new HashSet<>(Arrays.asList(installedSignatures)));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 安装
     */
    private void installApk() {
        ActionLogUtils.getInstance().logAction("update");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // From Android N on, a FileProvider content URI with a read grant is used. The authority
        // packageName + ".provider" must match a provider declared with that authority. Older
        // versions pass a file URI with the APK MIME type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName()+".provider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, activity.getContentResolver().getType(uri));
        } else {
            Uri uri = Uri.fromFile(apkFile);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        // apkFile is set only by a successful findLocalApk, and installApk is reached only from
        // the install dialog shown after one.
        activity.startActivity(intent);
    }

    /**
     * 查找本地有没有最新的安装包
     */
    private boolean findLocalApk(int versionCode) {
        apkDir = new File(apkDirPath);
        if (!apkDir.exists()) {
            apkDir.mkdirs();
        }
        File[] files = apkDir.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file.getName().endsWith(".apk") && isSignedByThisApp(file.getAbsolutePath())) {
                    int result = getApkVersionCode(file.getAbsolutePath());
                    if (result >= versionCode) {
                        apkFile = file;
                        return true;
                    }
                }

            }
        }
        return false;
    }

    private void onInstallClick(View view) {
        installApk();
    }

    /**
     * For a forced upgrade, declining closes the activity; otherwise this method does nothing.
     */
    private void onLaterClick(VersionBean.DataBean data, View view) {
        if (data.getIsForceUpgrade() == 1) {
            activity.finish();
        }
    }

    public void checkUpdate() {
        if (!PathConfigConstant.isDownloadingApk) {
            // The site id is sent as a query parameter so the server answers for this site's app.
            GetRequest getVersionRequest = EasyHttp.get(CommonUtils.getInstance().getBaseUrl() + "App_Config/version/check");
            getVersionRequest.params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()));
            getVersionRequest.execute(new SimpleCallBack<String>() {
                @Override
                public void onError(ApiException e) {
                }

                @Override
                public void onSuccess(String result) {
                    VersionBean versionBean = new Gson().fromJson(result, VersionBean.class);
                    if (versionBean != null && versionBean.getData() != null) {
                        // Example: installed 100 and server 101 counts as a new version; 101
                        // against 101 does not.
                        if (versionCode < versionBean.getData().getCode()) {
                            // The listener is called without a null check here and in every
                            // message path, so setOnStateListener must come before checkUpdate.
                            listener.onNewVersion(versionBean.getData());
                            showUpdateDialog(versionBean.getData());
                        } else {
                            if (manual) {
                                listener.onMessage("已经是最新版本了！");
                            }
                        }
                    } else {
                        if (manual) {
                            listener.onMessage("已经是最新版本了！");
                        }
                    }
                }
            });

        } else {
            // This message is sent even for automatic checks.
            listener.onMessage("正在下载中...");
        }


    }


    /**
     * 接口回调
     */
    public interface OnStateListener {
        void onMessage(String msg);

        void onNewVersion(VersionBean.DataBean dataBean);
    }

    public UpdateAPK setOnStateListener(OnStateListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 显示升级框
     */
    public void showUpdateDialog(final VersionBean.DataBean dataBean) {
        if (!PathConfigConstant.isDownloadingApk) {
            // Repeats the version test because showUpdateDialog is public and may get a bean
            // directly. It also skips dialogs for a missing or finishing activity.
            if (versionCode < dataBean.getCode() && activity != null && !activity.isFinishing()) {

                // A matching local package means no download is needed, so the user is asked to
                // install right away. Install sits on the negative button and "later" on the
                // positive one.
                if (findLocalApk(dataBean.getCode())) {
                    CommonDialog.Builder builder = new CommonDialog.Builder(activity)
                            .setTitleWithColor("安装提示", R.color.global_black_lv1)
                            .setLinkedMessage("安装包已经下载，是否立即安装？", R.color.global_black_lv2)
                            .setNegativeButtonWithColor("立即安装", view -> onInstallClick(view), R.color.global_base)
                            .setPositiveButtonWithColor("以后再说", view -> onLaterClick(dataBean, view), R.color.global_gray_lv2);
                    // Forced upgrades cannot be dismissed by back or by touching outside, leaving
                    // only install or "later", which finishes the activity.
                    if (dataBean.getIsForceUpgrade() == 1) {
                        builder.setCancelable(false);
                        builder.setCanceledOnTouchOutside(false);
                    }
                    builder.show();
                } else {
                    if (manual) {//手动更新提示框
                        CommonDialog.Builder builder = new CommonDialog.Builder(activity)
                                .setTitleWithColor("发现新版本" + dataBean.getVersionName(), R.color.global_black_lv1)
                                .setLinkedMessage("是否立即更新，体验最新版本？", R.color.global_black_lv2)
                                .setNegativeButtonWithColor("立即下载", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startDownloadService(dataBean);
                                    }
                                }, R.color.global_base)
                                .setPositiveButtonWithColor("以后更新", view -> onLaterClick(dataBean, view), R.color.global_gray_lv2);
                        if (dataBean.getIsForceUpgrade() == 1) {
                            builder.setCancelable(false);
                            builder.setCanceledOnTouchOutside(false);
                        }
                        builder.show();
                        // Returning here keeps the automatic UpdateDialog below from also being
                        // shown.
                        return;
                    }

                    // Automatic checks show the richer UpdateDialog with icon, lead text, version
                    // and details. Fields that StringUtils.isEmpty reports as empty are shown as
                    // empty text.
                    UpdateDialog.Builder builder = new UpdateDialog.Builder(activity)
                            .setIcon(R.mipmap.ic_launcher)//图标
                            .setTitleWithColor(StringUtils.isEmpty(dataBean.getDownloadLead()) ? "" : dataBean.getDownloadLead(), R.color.global_black_lv1)
                            .setVersionWithColor(StringUtils.isEmpty(dataBean.getVersionName()) ? "" : dataBean.getVersionName(), R.color.global_black_lv4)
                            .setMessageWithColor(StringUtils.isEmpty(dataBean.getDetail()) ? "" : dataBean.getDetail(), R.color.global_black_lv2)
                            .setConfirmButtonWithColor("立即下载", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startDownloadService(dataBean);

                                }
                            }, R.color.global_base)
                            .setCancelButtonWithColor("以后更新", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only this "later" button logs a noUpdate action.
                                    ActionLogUtils.getInstance().logAction("noUpdate");
                                    if (dataBean.getIsForceUpgrade() == 1) {
                                        activity.finish();
                                    }
                                }
                            }, R.color.global_gray_lv2);
                    if (dataBean.getIsForceUpgrade() == 1) {
                        builder.setCancelable(false);
                        builder.setCanceledOnTouchOutside(false);
                    }
                    builder.show();
                }

            } else {
                // Reached when the server code is not newer or the activity is gone; only manual
                // checks report it.
                if (manual) {
                    listener.onMessage("已经是最新版本了！");
                }
            }
        } else {
            listener.onMessage("正在下载中...");
        }
    }
}
