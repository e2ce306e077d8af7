/*
 * Shares web links through the social share SDK, and for news items it runs the whole flow.
 * fetchShareLink or fetchShareLinkWithContent asks the server for a share URL, then a share board
 * (shareWithBoard) or a single-platform share (shareToPlatformByUrl) opens, and the listener built
 * by the news method reacts to the result. When a share succeeds, the news flows post a share
 * event and log it. They ask the injected integral service for coins only when the integral switch
 * is "1", a login record exists, a user phone is set and the type is 1, 2, 3 or 16. One instance,
 * created when the class loads, is shared by all callers, so the clipboard fields and the injected
 * service are common state. The "Link" tag and the board's extra button copy the URL to the
 * clipboard instead of sharing it.
 */
package com.elledor.webtv.commonlib.utils.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.base.BaseUrl;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.service.IntergralService;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.config.AppConfigUtil;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import es.dmoral.toasty.Toasty;

public class ShareUtils {

    /**
     * Created when the class loads, so the constructor's ARouter injection runs then, once, for
     * every caller of getInstance.
     */
    private static final ShareUtils instance = new ShareUtils();

    /**
     * Overwritten by each copy-link path, in shareWithBoard's callback and in the "Link" case of
     * both shareToPlatform methods; each copy gets a fresh manager from the activity that asked
     * for it.
     */
    private ClipboardManager clipboardManager;
    private ClipData clipData;

    /**
     * Filled by ARouter.inject in the constructor from the route named here; rewardShareCoins
     * calls it without a null check, so the route must resolve.
     */
    @Autowired(name = "/intergral/service")
    public IntergralService intergralService;

    private ShareUtils() {
        ARouter.getInstance().inject(this);
    }

    public static ShareUtils getInstance() {
        return instance;
    }

    /**
     * Requests a coin award with the fixed arguments shown, and on success toasts the coin count
     * read from the returned bean. A failure status leaves the method with no toast at all, so the
     * user gets no share-success message in that case.
     */
    private void rewardShareCoins(final Context context) {
        intergralService.gainCoin("5", "gainCoin", new IntergralService.GainCoinCallBack() {
            @Override
            public void onSuccess(CoinBean coinBean) {
                Toasty.normal(context, "成功分享，获得" + coinBean.getCoin() + "金币！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String status) {

            }
        });
    }

    /*
        通过分享面板分享
        @param url 分享链接
        @param title 分享标题
        @param desc 分享描述
        @param path 分享图标
     */
    public void shareWithBoard(final Activity activity, final String url, final String title, String path, String desc, UMShareListener mShareListener) {
        // Thumbnail choice: an empty path falls back to the app icon, and so does a path equal to
        // any of three site roots followed by the current tag name and a slash. For example, with
        // tag name T, a path that is exactly a root plus "T/" uses the icon, while a path to an
        // image file is passed to UMImage as is.
        UMImage image;
        if (StringUtils.isEmpty(path)) {
            image = new UMImage(activity, CommonUtils.getInstance().getAppIcon());
        } else {
            if (path.equals("http://webtv.site-a.example/" + CommonUtils.getInstance().getTagName() + "/") || path.equals("http://webtv.site-b.example/" + CommonUtils.getInstance().getTagName() + "/") || path.equals("http://webtv1.site-b.example/" + CommonUtils.getInstance().getTagName() + "/")) {
                image = new UMImage(activity, CommonUtils.getInstance().getAppIcon());
            } else {
                image = new UMImage(activity, path);
            }
        }
        // The board callback captures this one web object, so the same link, title, thumbnail and
        // description go to whichever platform the user picks.
        final UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(image);
        // An empty description is replaced by a single space, so the description set on the share
        // object is never empty.
        web.setDescription(StringUtils.isEmpty(desc) ? " " : desc);
        // Board sits at the bottom, with circular item backgrounds, no page indicator and no
        // cancel button.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setIndicatorVisibility(false);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setCancelButtonVisibility(false);
        // Three platforms are shown, plus one custom button whose keyword "umeng_share_link" is
        // what the click callback matches to recognise the copy-link action.
        new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .addButton("umeng_share_link", "umeng_share_link", "share_link", "share_link")
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // A custom button arrives with a null SHARE_MEDIA, so its keyword is
                        // checked; a null media with any other keyword does nothing.
                        if (share_media == null) {
                            if ("umeng_share_link".equals(snsPlatform.mKeyword)) {
                                clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                                clipData = ClipData.newPlainText("share_link", url);
                                clipboardManager.setPrimaryClip(clipData);
                                Toast.makeText(activity, "复制成功！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A platform tap starts a new ShareAction that carries the caller's
                            // listener, so success, error and cancel handling all live in that
                            // listener.
                            new ShareAction(activity).setPlatform(share_media).setCallback(mShareListener).withMedia(web).share();
                        }
                    }
                }).open(config);
    }

    /*
        分享到指定平台
        @param url 分享链接
        @param title 分享标题
        @param desc 分享描述
        @param icon 分享图标资源
        @param type 平台类型
     */
    public void shareToPlatform(String type, Activity activity, String url, String title, int icon, String desc, UMShareListener mShareListener) {
        // The thumbnail is a drawable resource id rather than a path. Only the shared URL is
        // trimmed, and the "Link" case copies the untrimmed url.
        UMWeb web = new UMWeb(url.trim());
        web.setTitle(title);
        web.setThumb(new UMImage(activity, icon));
        web.setDescription(StringUtils.isEmpty(desc) ? " " : desc);
        // Matching is case-sensitive on "QQ", "WeiXin", "QZ", "Circle" and "Link"; any other value
        // does nothing. A null type throws at the switch, because Java's string switch calls
        // hashCode.
        switch (type) {
            case "QQ":
                new ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.QQ).setCallback(mShareListener).share();
                break;
            case "WeiXin":
                new ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(mShareListener).share();
                break;
            case "QZ":
                new ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.QZONE).setCallback(mShareListener).share();
                break;
            case "Circle":
                new ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(mShareListener).share();
                break;
            case "Link":
                // Copy-link path: it writes a plain-text clip labelled "share_link" and toasts,
                // and it never calls the listener, so a caller's success logic does not run for
                // "Link".
                clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipData = ClipData.newPlainText("share_link", url);
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(activity, "复制成功！", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Same tag dispatch as shareToPlatform, but the thumbnail comes from path, using the same
     * app-icon fallback rules as shareWithBoard.
     */
    public void shareToPlatformByUrl(String type, Activity activity, String url, String title, String path, String desc, UMShareListener mShareListener) {
        UMImage image;
        if (StringUtils.isEmpty(path)) {
            image = new UMImage(activity, CommonUtils.getInstance().getAppIcon());
        } else {
            if (path.equals("http://webtv.site-a.example/" + CommonUtils.getInstance().getTagName() + "/") || path.equals("http://webtv.site-b.example/" + CommonUtils.getInstance().getTagName() + "/") || path.equals("http://webtv1.site-b.example/" + CommonUtils.getInstance().getTagName() + "/")) {
                image = new UMImage(activity, CommonUtils.getInstance().getAppIcon());
            } else {
                image = new UMImage(activity, path);
            }
        }
        UMWeb web = new UMWeb(url.trim());
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(StringUtils.isEmpty(desc) ? " " : desc);
        switch (type) {
            case "QQ":
                new ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.QQ).setCallback(mShareListener).share();
                break;
            case "WeiXin":
                new ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(mShareListener).share();
                break;
            case "QZ":
                new ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.QZONE).setCallback(mShareListener).share();
                break;
            case "Circle":
                new ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(mShareListener).share();
                break;
            case "Link":
                clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipData = ClipData.newPlainText("share_link", url);
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(activity, "复制成功！", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Sends a GET to the share endpoint with site id, tag name, news id and type as string
     * parameters. On error the callback gets false and the error code as text. On success it gets
     * whether data is non-null, plus String.valueOf(data).
     */
    public void fetchShareLink(String newsId, int type, final ShareCallBack callBack) {
        EasyHttp.get(BaseUrl.SHARE_URL)
                .params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("newsId", newsId)
                .params("type", "" + type)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        callBack.onLinkFetched(false, "" + e.getCode());
                    }

                    @Override
                    public void onSuccess(String result) {
                        // Gson parses the body into ApiResult, and only its data field is read, so
                        // a response without data counts as a failed fetch. When data is null,
                        // String.valueOf yields the text "null", so callers must check the flag
                        // before using the URL.
                        ApiResult response = new Gson().fromJson(result, ApiResult.class);
                        callBack.onLinkFetched(response.getData() != null, String.valueOf(response.getData()));
                    }
                });
    }

    /**
     * Same request as fetchShareLink with an extra contentId parameter; the results are reported
     * the same way.
     */
    public void fetchShareLinkWithContent(String newsId, String contentId, int type, final ShareCallBack callBack) {
        EasyHttp.get(BaseUrl.SHARE_URL)
                .params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("newsId", newsId)
                .params("contentId", contentId)
                .params("type", "" + type)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        callBack.onLinkFetched(false, "" + e.getCode());
                    }

                    @Override
                    public void onSuccess(String result) {
                        ApiResult response = new Gson().fromJson(result, ApiResult.class);
                        callBack.onLinkFetched(response.getData() != null, String.valueOf(response.getData()));
                    }
                });
    }

    /**
     * Fetches the link first and opens the share board only after a successful fetch. The cast
     * means context must be an Activity. Types 10 and 11 get the app name appended: title "News"
     * becomes "News-" followed by the app_name string. The log call and the statistics still use
     * the raw title.
     */
    public void shareNews(final String newsId, final int type, final String desc, final String title, final String imageUrl, final Context context) {
        fetchShareLink(newsId, type, new ShareCallBack() {
            @Override
            public void onLinkFetched(boolean fetchSuccess, String url) {
                if (fetchSuccess) {
                    String shareTitle;
                    if (type == 11 || type == 10) {
                        shareTitle = title + "-" + context.getResources().getString(R.string.app_name);
                    } else {
                        shareTitle = title;
                    }
                    shareWithBoard((Activity) context, url, shareTitle, imageUrl, desc, new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            // Order on success: the share event is posted and the share is logged
                            // before the coin decision, so both happen even when no reward is
                            // given.
                            BusFactory.getBus().post(new Event.shareSuccess());
                            ActionLogUtils.getInstance().logShare(title, "" + type, newsId);
                            String userPhone = CommonUtils.getInstance().getUserPhone();
                            // The config value is cast to String and compared with "1". A reward
                            // needs all four conditions. For example, type 3 with switch "1", a
                            // stored login key and a non-empty phone earns coins, while type 10 in
                            // the same state only shows the plain success toast.
                            String integralSwitch = (String) AppConfigUtil.getInstance().getConfig("integralSwitch");
                            //分享奖励取决于开关状态、用户登录状态以及类型
                            if (integralSwitch.equals("1") && Hawk.contains("login") && StringUtils.isNotEmpty(userPhone) && (type == 1 || type == 2 || type == 3 || type == 16)) {
                                rewardShareCoins(context);
                            } else {
                                Toasty.normal(context, "分享成功！", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {
                            Toasty.normal(context, "分享失败！", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {
                            Toasty.normal(context, "分享取消！", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // Shown whenever the fetch flag is false, whether the request failed or the
                    // server returned no data.
                    Toasty.normal(context, "当前分享链接异常！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Same link fetch as shareNews, but it shares straight to the platform named by tag, with no
     * board and no title suffix. Any tag not handled by shareToPlatformByUrl does nothing after a
     * successful fetch.
     */
    public void shareNewsWithTag(final String tag, final String newsId, final int type, final String desc, final String title, final String imageUrl, final Context context) {
        fetchShareLink(newsId, type, new ShareCallBack() {
            @Override
            public void onLinkFetched(boolean fetchSuccess, String url) {
                if (fetchSuccess) {
                    shareToPlatformByUrl(tag, (Activity) context, url, title, imageUrl, desc, new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            BusFactory.getBus().post(new Event.shareSuccess());
                            String userPhone = CommonUtils.getInstance().getUserPhone();
                            ActionLogUtils.getInstance().logShare(title, "" + type, newsId);
                            String integralSwitch = (String) AppConfigUtil.getInstance().getConfig("integralSwitch");

                            //分享奖励取决于开关状态、用户登录状态以及类型
                            if (integralSwitch.equals("1") && Hawk.contains("login") && StringUtils.isNotEmpty(userPhone)) {
                                if (type == 1 || type == 2 || type == 3 || type == 16) {
                                    rewardShareCoins(context);
                                } else {
                                    Toasty.normal(context, "分享成功！", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toasty.normal(context, "分享成功！", Toast.LENGTH_SHORT).show();
                            }

                            //指定站点的分享统计
                            if (CommonUtils.getInstance().getSiteId() == 148 || CommonUtils.getInstance().getSiteId() == 145) {
                                if (type == 1 || type == 2 || type == 16) {
                                    int selectType = 3;
                                    switch (tag) {
                                        case "QQ":
                                            selectType = 2;
                                            break;
                                        case "WeiXin":
                                        case "Circle":
                                            selectType = 0;
                                            break;
                                    }
                                    // The phone is read again here; it holds the same value as
                                    // userPhone read above within the same callback.
                                    String phone = CommonUtils.getInstance().getUserPhone();
                                    StatisticsMainInit.shareLog(phone, newsId, title, selectType);
                                }
                            }
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {
                            Toasty.normal(context, "分享失败！", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {
                            Toasty.normal(context, "分享取消！", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    Toasty.normal(context, "当前分享链接异常！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Identical to shareNewsWithTag, including the reward and statistics rules, except that the
     * link comes from fetchShareLinkWithContent, so contentId is sent with the request.
     */
    public void shareNewsContent(final String tag, final String newsId, final String contentId, final int type, final String desc, final String title, final String imageUrl, final Context context) {
        fetchShareLinkWithContent(newsId, contentId, type, new ShareCallBack() {
            @Override
            public void onLinkFetched(boolean fetchSuccess, String url) {
                if (fetchSuccess) {
                    shareToPlatformByUrl(tag, (Activity) context, url, title, imageUrl, desc, new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            BusFactory.getBus().post(new Event.shareSuccess());
                            String userPhone = CommonUtils.getInstance().getUserPhone();
                            ActionLogUtils.getInstance().logShare(title, "" + type, newsId);
                            String integralSwitch = (String) AppConfigUtil.getInstance().getConfig("integralSwitch");

                            //分享奖励取决于开关状态、用户登录状态以及类型
                            if (integralSwitch.equals("1") && Hawk.contains("login") && StringUtils.isNotEmpty(userPhone)) {
                                // Type check runs only after the switch, login and phone checks
                                // pass; otherwise the plain success toast is shown.
                                if (type == 1 || type == 2 || type == 3 || type == 16) {
                                    rewardShareCoins(context);
                                } else {
                                    Toasty.normal(context, "分享成功！", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toasty.normal(context, "分享成功！", Toast.LENGTH_SHORT).show();
                            }

                            //指定站点的分享统计
                            if (CommonUtils.getInstance().getSiteId() == 148 || CommonUtils.getInstance().getSiteId() == 145) {
                                if (type == 1 || type == 2 || type == 16) {
                                    int selectType = 3;
                                    switch (tag) {
                                        case "QQ":
                                            selectType = 2;
                                            break;
                                        case "WeiXin":
                                        case "Circle":
                                            selectType = 0;
                                            break;
                                    }
                                    String phone = CommonUtils.getInstance().getUserPhone();
                                    StatisticsMainInit.shareLog(phone, newsId, title, selectType);
                                }
                            }
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {
                            Toasty.normal(context, "分享失败！", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {
                            Toasty.normal(context, "分享取消！", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    Toasty.normal(context, "当前分享链接异常！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Receives the link fetch result. url holds a share link only when fetchSuccess is true;
     * otherwise it carries an error code as text or the string "null".
     */
    public interface ShareCallBack {
        void onLinkFetched(boolean fetchSuccess, String url);
    }

    //部分调用方用的名字，与 shareNewsWithTag 相同
    public void share(final String tag, final String newsId, final int type, final String desc, final String title, final String imageUrl, final Context context) {
        // Arguments pass through in the same order. The parameter order (desc, title, imageUrl)
        // differs from shareWithBoard's (url, title, path, desc), so callers moving between them
        // must reorder.
        shareNewsWithTag(tag, newsId, type, desc, title, imageUrl, context);
    }
}
