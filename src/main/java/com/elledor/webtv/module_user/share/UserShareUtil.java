/*
 * Builds QR code images for sharing and carries out share actions for one activity: copying the
 * user's code to the clipboard, sending an SMS, and sharing through ShareUtils after a storage
 * permission request. Each constructor renders a square code from a URL into an optional
 * ImageView. The first reads the URL from CommonUtils, the others take it from the caller, and the
 * last can use GrayCodeUtil instead of CodeUtils. The activity is kept for the later share calls,
 * and the cancelled flag set by cancel() is checked before share work starts and again inside its
 * callbacks.
 */
package com.elledor.webtv.module_user.share;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.Toast;

import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.utils.GrayCodeUtil;
import com.elledor.webtv.commonlib.utils.share.ShareUtils;
import com.elledor.webtv.module_user.R;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import es.dmoral.toasty.Toasty;

public class UserShareUtil {

    private Activity activity;
    /**
     * Set only by cancel() and never reset, so once cancelled this object stops sharing for good,
     * and a new instance is needed to share again.
     */
    private boolean cancelled = false;

    public UserShareUtil(Activity activity, int widthHeight, ImageView imageView) {
        this.activity = activity;
        // The size is passed through StringUtils.dp2px with the activity and used for both width
        // and height, giving a square code.
        int qrcode_size = StringUtils.dp2px(activity, widthHeight);
        Bitmap qrCodeBitmap = null;
        String url_content = CommonUtils.getInstance().getShareUrl();
        // With a null or empty URL no bitmap is made and the ImageView keeps whatever it showed
        // before.
        if (StringUtils.isNotEmpty(url_content)) {
            // The URL is trimmed so surrounding whitespace is not encoded, and the same pixel size
            // is used for both dimensions.
            qrCodeBitmap = CodeUtils.createImage(url_content.trim(), qrcode_size, qrcode_size, null);
            // The ImageView is optional; when it is null the bitmap is built but not shown
            // anywhere.
            if (imageView != null) {
                imageView.setImageBitmap(qrCodeBitmap);
            }
        }
    }


    /**
     * Same steps as the first constructor, but it encodes the caller's url instead of the stored
     * share URL.
     */
    public UserShareUtil(Activity activity, int widthHeight, String url, ImageView imageView) {
        this.activity = activity;
        int qrcode_size = StringUtils.dp2px(activity, widthHeight);
        Bitmap qrCodeBitmap = null;
        if (StringUtils.isNotEmpty(url)) {
            qrCodeBitmap = CodeUtils.createImage(url.trim(), qrcode_size, qrcode_size, null);
            if (imageView != null) {
                imageView.setImageBitmap(qrCodeBitmap);
            }
        }
    }

    public UserShareUtil(Activity activity, int widthHeight, String url, ImageView imageView, boolean gray) {
        this.activity = activity;
        int qrcode_size = StringUtils.dp2px(activity, widthHeight);
        Bitmap qrCodeBitmap = null;
        if (StringUtils.isNotEmpty(url)) {
            // gray only picks the renderer; both renderers get the same trimmed URL and the same
            // size.
            if (gray) {
                qrCodeBitmap = GrayCodeUtil.createQrCodeBitmap(url.trim(), qrcode_size, qrcode_size, null);
            } else {
                qrCodeBitmap = CodeUtils.createImage(url.trim(), qrcode_size, qrcode_size, null);
            }
            if (imageView != null) {
                imageView.setImageBitmap(qrCodeBitmap);
            }
        }
    }


    /**
     * 复制分享代码
     */
    public void copyShareCode() {
        // The code is read from CommonUtils at call time, so it reflects the current user rather
        // than anything held by this object.
        String code = CommonUtils.getInstance().getCode();
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("share_code_copy", code);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        Toast.makeText(activity, "复制成功！", Toast.LENGTH_SHORT).show();
    }

    /**
     * Affects only checks made after this call; an SMS screen or share that has already started is
     * not undone.
     */
    public void cancel() {
        cancelled = true;
    }

    public void shareBySms() {
        if (!cancelled) {
            // The user name is what gets passed to fetchShareLink as its link argument.
            String shareLink = CommonUtils.getInstance().getUserName();
            // The link is fetched asynchronously; cancelled is checked before the fetch and again
            // when the callback runs.
            ShareUtils.getInstance().fetchShareLink(shareLink, 21, new ShareUtils.ShareCallBack() {
                @Override
                public void onLinkFetched(boolean isSuccess, String link) {
                    // Returning here means no toast and no SMS screen if cancel() ran while the
                    // link was being fetched.
                    if (cancelled) {
                        return;
                    }
                    if (!isSuccess) {
                        Toasty.normal(activity, "当前分享链接异常！", Toast.LENGTH_SHORT).show();
                    } else {
                        // 发短息
                        Uri smsToUri = Uri.parse("smsto:");
                        Intent intent = new Intent(Intent.ACTION_VIEW, smsToUri);
                        intent.putExtra("sms_body", "身边人，身边事，本地人自己的手机APP!" + "\n" + "立刻点击下载，来\"" + activity.getString(R.string.app_name) + "\"找我" + "\n" + link);
                        intent.setType("vnd.android-dir/mms-sms");
                        // 1002 is the request code the activity gets back in onActivityResult when
                        // the SMS screen returns.
                        activity.startActivityForResult(intent, 1002);
                    }
                }
            });
        }
    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE through MPermissionUtils, passing 1, and shares only from
     * the granted callback; shareTitle is captured for use in that later callback.
     */
    public void shareWithStoragePermission(String shareTitle) {
        MPermissionUtils.requestPermissionsForActivity(activity, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // cancelled is checked in both callbacks because the answer arrives only
                        // after the user responds to the permission request, possibly after
                        // cancel() has run.
                        if (!cancelled) {
                            String shareLink = CommonUtils.getInstance().getUserName();
                            // As in shareBySms, the user name stands in the link argument, and the
                            // two fixed promotional lines are passed as text alongside 21 and
                            // null.
                            ShareUtils.getInstance().shareNewsWithTag(shareTitle,
                                    shareLink, 21, "立刻点击下载，来\"" + activity.getString(R.string.app_name) + "\"找我", "身边人，身边事，本地人自己的手机APP!", null, activity);
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        if (!cancelled) {
                            MPermissionUtils.showPermissionDeniedDialog(activity);
                        }
                    }
                });
    }

}
