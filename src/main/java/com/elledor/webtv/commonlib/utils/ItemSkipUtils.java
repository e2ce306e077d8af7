/*
 * Routes a tapped list item to its page: skip resolves a context, then sends beans with a topStyle
 * to skipTop and the rest to skipByType, and each branch fills a fresh Bundle and hands a route
 * path to RouterManager. Adverts and live items branch further through skipAdv and skipLive, and
 * web links go through openWeb. The class keeps no state beyond its single eager instance, and
 * every other public method forwards to the three-argument skip.
 */
package com.elledor.webtv.commonlib.utils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.config.AppConfigUtil;
import com.elledor.webtv.commonlib.utils.router.RouterManager;

/**
 * 列表条目点击跳转：按 GlobalNewsBean 的类型打开对应的详情页。
 * <p>
 * 列表类型（type）：1 图文，2 图集，3 视频，4 广告，5 直播间（id 为房间号），6 生活服务，7 小视频，
 * 8 外链，9 直播，10 抓拍，11/12/13 镇街/区级/专题栏目（catalogId 为栏目 id），14 图文直播，
 * 15 圈子动态，16 圈子话题，17 爆料版块，18 爆料，19 活动，20 商品。
 * 置顶和轮播条目的跳转类型放在 topStyle：1~10 含义同上，11/12 活动，13 融媒体新闻。
 * 各页面调用时用了不同的方法名，都指向同一个跳转。
 */
public class ItemSkipUtils {

    /**
     * Created at class load; since the class has no other fields, all callers share one object
     * with nothing to reset.
     */
    private static final ItemSkipUtils instance = new ItemSkipUtils();

    private ItemSkipUtils() {
    }

    public static ItemSkipUtils getInstance() {
        return instance;
    }

    /**
     * 跳转到条目对应的页面；bean 为空（例如点到列表头）时不处理
     */
    public void skip(GlobalNewsBean bean, Context context, View view) {
        if (bean == null) {
            return;
        }
        // The view's context is used only when the caller passed none; the only step here that
        // consumes a context is the login check in skipAdv, so a null context does not stop the
        // other routes.
        if (context == null && view != null) {
            context = view.getContext();
        }
        String topStyle = bean.getTopStyle();
        // A non-empty topStyle wins over type: a pinned video with topStyle "3" and type "0" opens
        // the video page, while type "0" alone would open nothing in skipByType. A null type falls
        // back to "1", the article page.
        if (topStyle != null && !topStyle.isEmpty()) {
            skipTop(topStyle, bean, context);
        } else {
            skipByType(bean.getType() == null ? "1" : bean.getType(), bean, context);
        }
    }

    public void skip(GlobalNewsBean bean, Context context) {
        skip(bean, context, null);
    }

    public void skipNews(GlobalNewsBean bean, Context context) {
        skip(bean, context, null);
    }

    public void skipNews(GlobalNewsBean bean, Context context, View view) {
        skip(bean, context, view);
    }

    public void skipNewsWithView(GlobalNewsBean bean, Context context, View view) {
        skip(bean, context, view);
    }

    public void skipDetail(GlobalNewsBean bean, Context context) {
        skip(bean, context, null);
    }

    public void skipDetail(GlobalNewsBean bean, Context context, View view) {
        skip(bean, context, view);
    }

    public void skipToDetail(GlobalNewsBean bean, Context context) {
        skip(bean, context, null);
    }

    public void skipItem(GlobalNewsBean bean, Context context) {
        skip(bean, context, null);
    }

    public void skipItemWithView(GlobalNewsBean bean, Context context, View view) {
        skip(bean, context, view);
    }

    public void itemSkip(GlobalNewsBean bean, Context context, View view) {
        skip(bean, context, view);
    }

    public void skipFromItem(GlobalNewsBean bean, Context context, View view) {
        skip(bean, context, view);
    }

    public void skipFromView(GlobalNewsBean bean, Context context, View view) {
        skip(bean, context, view);
    }

    public void skipFromBanner(GlobalNewsBean bean, Context context) {
        skip(bean, context, null);
    }

    /**
     * 置顶、轮播条目
     */
    private void skipTop(String topStyle, GlobalNewsBean bean, Context context) {
        Bundle bundle = new Bundle();
        switch (topStyle) {
            case "11":
            case "12":
                // 活动：带外链的活动打开网页，其余打开活动详情
                if ("12".equals(topStyle) && bean.getUrl() != null && !bean.getUrl().isEmpty()) {
                    openWeb(bean, context);
                } else {
                    bundle.putString("actId", bean.getNewsId());
                    RouterManager.navigateWithBundle("/act/newdetail", bundle);
                }
                ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "activityDetail");
                break;
            case "13":
                bundle.putString("id", bean.getNewsId());
                RouterManager.navigateWithBundle("/news/jlNews", bundle);
                break;
            default:
                // Top styles 1 to 10 share the list types' meanings, so they reuse skipByType; any
                // other top style also reaches it and opens nothing unless it matches a list type
                // there.
                skipByType(topStyle, bean, context);
                break;
        }
    }

    /**
     * Key names differ by route: "id" for most, "newsId" for types 6 and 7 and "actId" for 19. An
     * unmatched type, "0" included, opens nothing.
     */
    private void skipByType(String type, GlobalNewsBean bean, Context context) {
        Bundle bundle = new Bundle();
        switch (type) {
            case "1":
                bundle.putString("id", bean.getNewsId());
                RouterManager.navigateWithBundle("/news/normal", bundle);
                break;
            case "2":
                bundle.putString("id", bean.getNewsId());
                bundle.putString("section", bean.getCatalogId());
                RouterManager.navigateWithBundle("/news/picture", bundle);
                break;
            case "3":
                bundle.putString("id", bean.getNewsId());
                RouterManager.navigateWithBundle("/news/video", bundle);
                break;
            case "4":
                skipAdv(bean, context);
                break;
            case "5":
            case "9":
                skipLive(bean);
                break;
            case "6":
                bundle.putString("newsId", bean.getNewsId());
                RouterManager.navigateWithBundle("/news/goodLifeDetail", bundle);
                break;
            case "7":
                bundle.putString("newsId", bean.getNewsId());
                RouterManager.navigateWithBundle("/rec/video", bundle);
                break;
            case "8":
                bundle.putString("id", bean.getNewsId());
                bundle.putString("title", bean.getTitle());
                bundle.putString("url", bean.getUrl());
                bundle.putString("logo", bean.getCover());
                // Sharing stays on unless the linkUrlShare config reads as "1"; a null config
                // value becomes "null" through String.valueOf and so also keeps sharing on.
                bundle.putBoolean("hasShare", !"1".equals(String.valueOf(AppConfigUtil.getInstance().getConfig("linkUrlShare"))));
                RouterManager.navigateWithBundle("/news/title", bundle);
                break;
            case "10":
                bundle.putString("id", bean.getNewsId());
                RouterManager.navigateWithBundle("/news/catch", bundle);
                break;
            case "11":
            case "12":
            case "13":
                // Catalog rows send catalogId rather than newsId as the id; the type then picks
                // /news/detailTown for "11", /news/detailGov for "12" and /news/detailSpecial for
                // "13".
                bundle.putString("id", bean.getCatalogId());
                bundle.putString("title", bean.getTitle());
                bundle.putString("cover", bean.getCover());
                RouterManager.navigateWithBundle("11".equals(type) ? "/news/detailTown"
                        : "12".equals(type) ? "/news/detailGov" : "/news/detailSpecial", bundle);
                break;
            case "14":
                // 图文直播：url 中是直播类型，origin 中是状态；状态 6 及非视频类型打开图文详情
                bundle.putString("id", bean.getNewsId());
                // For example url "1" with origin "2" opens /live/teletextVideo, while origin "6",
                // or a url other than "1", opens /live/teletextDetail.
                if (!"6".equals(bean.getOrigin()) && "1".equals(bean.getUrl())) {
                    RouterManager.navigateWithBundle("/live/teletextVideo", bundle);
                } else {
                    RouterManager.navigateWithBundle("/live/teletextDetail", bundle);
                }
                break;
            case "15":
                bundle.putString("id", bean.getNewsId());
                RouterManager.navigateWithBundle("/circle/detail", bundle);
                break;
            case "16":
                bundle.putString("id", bean.getNewsId());
                RouterManager.navigateWithBundle("/circle/topic", bundle);
                break;
            case "17":
                bundle.putString("id", bean.getNewsId());
                bundle.putString("title", bean.getTitle());
                RouterManager.navigateWithBundle("/broke/scoopTopic", bundle);
                break;
            case "18":
                bundle.putString("id", bean.getNewsId());
                RouterManager.navigateWithBundle("/broke/detail", bundle);
                break;
            case "19":
                bundle.putString("actId", bean.getNewsId());
                RouterManager.navigateWithBundle("/act/newdetail", bundle);
                // Logs the same scene change as a pinned activity in skipTop.
                ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "activityDetail");
                break;
            case "20":
                bundle.putString("id", bean.getNewsId());
                RouterManager.navigateWithBundle("/live/shopDetail", bundle);
                break;
            default:
                break;
        }
    }

    /**
     * 直播：按直播类型打开电台、图文直播或视频直播
     */
    private void skipLive(GlobalNewsBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("id", bean.getNewsId());
        String livetype = bean.getLivetype();
        // Any livetype other than "audio" or "liveNews", null included, opens the video live page.
        if ("audio".equals(livetype)) {
            RouterManager.navigateWithBundle("/live/liveRadio", bundle);
        } else if ("liveNews".equals(livetype)) {
            RouterManager.navigateWithBundle("/live/teletextVideo", bundle);
        } else {
            RouterManager.navigateWithBundle("/live/liveVideo", bundle);
        }
    }

    /**
     * 广告：有链接打开网页；没有链接按关联类型（livetype 中）打开内容，
     * 关联 id 在 catalogId，内容类型在 origin，图集栏目在 publishDate
     */
    private void skipAdv(GlobalNewsBean bean, Context context) {
        // A url takes precedence over any linked content; this path logs and returns early so the
        // scene change is logged once per tap.
        if (bean.getUrl() != null && !bean.getUrl().isEmpty()) {
            openWeb(bean, context);
            ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "adv");
            return;
        }
        Bundle bundle = new Bundle();
        String linkId = bean.getCatalogId();
        // Null becomes an empty string because a switch on a null String throws; an empty or
        // unknown link type matches no case.
        String linkType = bean.getLivetype() == null ? "" : bean.getLivetype();
        switch (linkType) {
            case "1":
                bundle.putString("id", linkId);
                RouterManager.navigateWithBundle("/live/teletextVideo", bundle);
                break;
            case "2":
                bundle.putString("id", linkId);
                RouterManager.navigateWithBundle("/broke/detail", bundle);
                break;
            case "3":
                String contentType = bean.getOrigin() == null ? "" : bean.getOrigin();
                bundle.putString("id", linkId);
                switch (contentType) {
                    case "1":
                        RouterManager.navigateWithBundle("/news/normal", bundle);
                        break;
                    case "2":
                        bundle.putString("section", bean.getPublishDate());
                        RouterManager.navigateWithBundle("/news/picture", bundle);
                        break;
                    case "5":
                        RouterManager.navigateWithBundle("/news/video", bundle);
                        break;
                    case "101":
                        RouterManager.navigateWithBundle("/news/catch", bundle);
                        break;
                    // Content types other than 1, 2, 5 and 101 open nothing.
                    default:
                        break;
                }
                break;
            case "4":
                bundle.putString("actId", linkId);
                RouterManager.navigateWithBundle("/act/newdetail", bundle);
                break;
            case "5":
                bundle.putString("userName", CommonUtils.getInstance().getUserName());
                // catalogId must hold an integer here, since Integer.parseInt throws on anything
                // else, null included; this lucky-draw route is the only one that goes through a
                // login check with the context.
                bundle.putInt("id", Integer.parseInt(linkId));
                RouterManager.checkLoginAndNavigate(context, bundle, "/news/nineLuckDraw");
                break;
            default:
                break;
        }
        // Logged after the switch, so every advert tap without a url is logged whether or not a
        // route was opened.
        ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "adv");
    }

    /**
     * Opens the web detail route with JavaScript on; the context is not read here.
     */
    private void openWeb(GlobalNewsBean bean, Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("title", bean.getTitle());
        bundle.putString("id", bean.getNewsId());
        bundle.putString("url", bean.getUrl());
        bundle.putBoolean("hasJS", true);
        // Sharing is switched off only when isShare is exactly "0"; any other value, null
        // included, leaves the key unset for the target page's default.
        if ("0".equals(bean.getIsShare())) {
            bundle.putBoolean("hasShare", false);
        }
        RouterManager.navigateWithBundle("/adv/advDetail", bundle);
    }
}
