// Stand-in for the UMeng share SDK (com.umeng.umsdk:share-core), which no reachable registry
// serves. The share board is a plain list dialog. QQ and WeChat can't be reached from here, so
// share() posts nothing anywhere: it reports onStart and then the outcome chosen by the system
// property "umeng.share.result" ("result", "cancel" or "error"; by default "error", as a phone
// without the platform's app reports).
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {

    private final Activity activity;
    private final List<SnsPlatform> boardEntries = new ArrayList<>();
    private final List<SnsPlatform> customButtons = new ArrayList<>();
    private ShareBoardlistener boardListener;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        boardEntries.clear();
        for (SHARE_MEDIA media : list) {
            SnsPlatform entry = new SnsPlatform();
            entry.mPlatform = media;
            entry.mKeyword = media.name();
            entry.mShowWord = media.getShowWord();
            boardEntries.add(entry);
        }
        return this;
    }

    /**
     * showWord names a string resource (its text is shown), or is shown as it is when no such
     * resource exists.
     */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        SnsPlatform entry = new SnsPlatform();
        entry.mShowWord = showWord;
        entry.mKeyword = keyword;
        // The icon names are stored but never drawn here, since the board is a plain text list.
        // UMeng's share board shows them as the button's images.
        entry.mIcon = icon;
        entry.mGrayIcon = grayIcon;
        customButtons.add(entry);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public void open() {
        open(null);
    }

    public void open(ShareBoardConfig config) {
        final List<SnsPlatform> entries = new ArrayList<>(boardEntries);
        entries.addAll(customButtons);
        String[] labels = new String[entries.size()];
        for (int i = 0; i < labels.length; i++) {
            String word = entries.get(i).mShowWord;
            int id = activity.getResources().getIdentifier(word, "string", activity.getPackageName());
            labels[i] = id != 0 ? activity.getString(id) : word;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SnsPlatform entry = entries.get(which);
                        if (boardListener != null) {
                            boardListener.onclick(entry, entry.mPlatform);
                        } else if (entry.mPlatform != null) {
                            new ShareAction(activity).setPlatform(entry.mPlatform).setCallback(callback).withMedia(web).share();
                        }
                    }
                });
        if (config == null || config.isCancelButtonVisible()) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener listener = callback;
        // Without a callback this stub does nothing at all. The UMeng SDK still hands the content
        // to the platform, because the callback is optional there.
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(target);
                String outcome = System.getProperty("umeng.share.result", "error");
                if ("result".equals(outcome)) {
                    listener.onResult(target);
                } else if ("cancel".equals(outcome)) {
                    listener.onCancel(target);
                } else {
                    listener.onError(target, new IllegalStateException("没有可用的" + (target == null ? "分享平台" : target.getShowWord()) + "客户端"));
                }
            }
        });
    }
}
