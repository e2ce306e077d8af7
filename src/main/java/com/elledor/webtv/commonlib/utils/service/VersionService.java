/*
 * Downloads an update APK in a started service, shows its progress in a notification, and hands
 * the file to the system installer only if its signing certificates match the running app's. The
 * start intent carries the URL and version name. downloadApk starts the EasyHttp download, whose
 * callback drives showProgressNotification while data arrives, then hasSameSignature and
 * startInstallActivity at the end. PathConfigConstant.isDownloadingApk and the Hawk key
 * "isLoading" are cleared on each exit path: an unusable intent, a failure or a completion.
 * Notification id 200 is shared by the progress posts and the cancel calls.
 */
package com.elledor.webtv.commonlib.utils.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.orhanobut.hawk.Hawk;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.DownloadProgressCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.constant.PathConfigConstant;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Function: 下载新版本的方法
 */

public class VersionService extends Service {

    /**
     * Copied from the start intent extras "loadUrl" and "versionName"; the version name also
     * becomes part of the saved file name.
     */
    private String downloadUrl;
    private String versionName;
    /**
     * Last progress shown, stored as percent times 100; reset to -1 for each download so even a
     * first update of 0% posts a notification.
     */
    private int downloadProgress;
    /**
     * Created lazily by showProgressNotification, so it stays null if no progress was ever
     * reported; both callbacks check for null before cancelling.
     */
    private NotificationManager notificationManager;
    private RemoteViews remoteViews;
    private Notification notification;

    /**
     * Returning null means the service cannot be bound and is driven only by start intents.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // A restarted service can receive a null intent; the flags are cleared so they do not stay
        // set while no download runs.
        if (intent == null) {
            stopSelf();
            PathConfigConstant.isDownloadingApk = false;
            Hawk.put("isLoading", false);
            return;
        }
        downloadUrl = intent.getStringExtra("loadUrl");
        versionName = intent.getStringExtra("versionName");
        if (StringUtils.isEmpty(downloadUrl)) {
            stopSelf();
            PathConfigConstant.isDownloadingApk = false;
            Hawk.put("isLoading", false);
            return;
        }
        downloadApk(downloadUrl);
    }

    private void downloadApk(String apkUrl) {
        // The version name and DateUtils time tag are inserted before the first dot, so version
        // "2.1" gives WebTV_YunShang_V2.1, then the tag, then ".apk".
        StringBuffer stringBuffer = new StringBuffer("WebTV_YunShang.apk");
        stringBuffer.insert(stringBuffer.indexOf("."), "_V" + versionName + DateUtils.getFileTimeTag());
        // Target folder is the external storage root followed by UPDATE_APK_PATH.
        String savePath =  Environment.getExternalStorageDirectory().getPath() + PathConfigConstant.UPDATE_APK_PATH;
        downloadProgress = -1;
        EasyHttp.downLoad(apkUrl)
                .savePath(savePath)    // 设置apk下载到本地SD卡的路径
                .saveName(stringBuffer.toString()) // 设置apk文件名
                .execute(new DownloadProgressCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        PathConfigConstant.isDownloadingApk = false;
                        Hawk.put("isLoading", false);
                        if (notificationManager != null) {
                            notificationManager.cancel(200);
                        }
                        Toasty.normal(VersionService.this, "下载失败...", Toast.LENGTH_SHORT).show();
                        stopSelf();
                    }

                    @Override
                    public void onStart() {

                    }

                    // file 是apk的本地路径path
                    @Override
                    public void onComplete(String file) {
                        PathConfigConstant.isDownloadingApk = false;
                        Hawk.put("isLoading", false);
                        if (notificationManager != null) {
                            notificationManager.cancel(200);
                        }
                        // stopSelf only requests the stop, so the signature check and install
                        // below still run.
                        stopSelf();
                        File apk = new File(file);
                        // An archive that is signed differently or cannot be parsed is deleted
                        // rather than installed.
                        if (!hasSameSignature(apk)) {
                            apk.delete();
                            Toasty.normal(VersionService.this, "下载失败...", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        startInstallActivity(apk);
                    }

                    @Override
                    public void update(long progress, long max, boolean done) {
                        // Example: 512 of 2048 bytes gives 25, scaled to 2500; the scaled value
                        // only grows when the whole percent rises, so the notification is rebuilt
                        // at most once per percent step.
                        int percent = (int) (progress * 100 / max);
                        int scaledPercent = percent * 100;
                        if (scaledPercent > downloadProgress) {
                            downloadProgress = scaledPercent;
                            showProgressNotification(percent);
                        }
                    }

                });
    }

    /**
     * Compares the certificate lists as sets, so order and duplicates do not matter; returns false
     * when the archive cannot be read, either side has no signatures, or this package is not
     * found.
     */
    private boolean hasSameSignature(File file) {
        PackageManager pm = getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void startInstallActivity(File file) {
        Intent intent =  new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 如果在Android7.0以上,使用FileProvider获取Uri
            // On N and later a fresh intent replaces the one above, so the default category is not
            // carried over; the APK is exposed as a content URI from the FileProvider with
            // authority packageName + ".provider", plus a read grant.
            intent = new Intent();
            // NEW_TASK is required because the activity is started from a service context, not
            // from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            Uri contentUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The MIME type is taken from the content resolver for that URI.
            intent.setDataAndType(contentUri, getContentResolver().getType(contentUri));

        } else {
            // Older versions take a plain file URI and the APK MIME type given directly.
            Uri uri = Uri.fromFile(file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    private void showProgressNotification(int progress) {
        // The first call fetches the manager and registers the low-importance "version" channel
        // that the builder below posts to.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // 8.0 起通知要有渠道才会显示
            NotificationManagerCompat.from(this).createNotificationChannel(new NotificationChannelCompat.Builder("version", NotificationManagerCompat.IMPORTANCE_LOW).setName("版本更新").build());
        }
        // Title and logo are set once when the views are built; later calls only change the
        // percent text and bar.
        if (remoteViews == null) {
            remoteViews = new RemoteViews(getPackageName(), R.layout.notification_version);
            String appName = CommonUtils.getInstance().getSiteName();
            remoteViews.setTextViewText(R.id.title, appName);
            remoteViews.setImageViewResource(R.id.logo, R.mipmap.ic_launcher);
            remoteViews.setProgressBar(R.id.progress_bar, 100, progress, false);
            remoteViews.setTextViewText(R.id.progress_txt, progress + "%");
        } else {
            remoteViews.setTextViewText(R.id.progress_txt, progress + "%");
            remoteViews.setProgressBar(R.id.progress_bar, 100, progress, false);
        }
        // Posting again with id 200 replaces the previous notification; setOnlyAlertOnce keeps the
        // updates from alerting again.
        notification = new NotificationCompat.Builder(this, "version").setSmallIcon(R.mipmap.ic_launcher).setContent(remoteViews).setOnlyAlertOnce(true).build();
        notificationManager.notify(200, notification);
    }

}
