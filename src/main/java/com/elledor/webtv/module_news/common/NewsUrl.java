/*
 * Holds the news module's endpoint URLs as static strings, each made by joining a host with a
 * path. The hosts are read once from the CommonUtils singleton when this class is first
 * initialized, so every URL is fixed for the life of the process. CommonUtils must therefore
 * return its final host values before any code touches NewsUrl. Only homeCatalogUrl uses the
 * literal baseUrl; all other URLs use a configured host.
 */
package com.elledor.webtv.module_news.common;

import com.elledor.webtv.commonlib.common.CommonUtils;

/**
 * 资讯 API 地址
 */
public class NewsUrl {
    public static final String baseUrl = "http://api.portal.example/";
    /**
     * The hosts are declared above the URLs that use them because static fields initialize from
     * top to bottom.
     */
    public static final String newsHost = CommonUtils.getInstance().getNewsHost();
    public static final String recommendHost = CommonUtils.getInstance().getRecommendHost();
    public static final String mettingHost = CommonUtils.getInstance().getMettingHost();
    public static final String lookupHost = CommonUtils.getInstance().getLookupHost();
    public static final String activityHost = CommonUtils.getInstance().getActivityHost();
    /**
     * The paths have no leading slash, so each host must end with one: a host "h/" gives
     * "h/app/CollectNews".
     */
    public static final String collectNewsUrl = newsHost + "app/CollectNews";
    public static final String shopNewsDetailUrl = newsHost + "news/shopNewsDetail";

    //GENERAL
    public static final String cataLogUrl = newsHost + "news/cataLog";
    public static final String lifeNewsUrl = newsHost + "app/lifeNews";
    public static final String lifeTopUrl = newsHost + "app/lifeTop";
    public static final String advClickUrl = newsHost + "adv/advClick";
    /**
     * Meeting endpoints use their own host, not newsHost.
     */
    public static final String streetUrl = mettingHost + "metting/street";
    public static final String addEncryptUrl = mettingHost + "metting/addEncrypt";
    public static final String townUrl = newsHost + "app/town";
    public static final String sectionsTopUrl = newsHost + "app/sectionsTop";

    //FRAGMENT
    public static final String mettingListUrl = mettingHost + "metting/list";
    public static final String subSectionUrl = newsHost + "news/subSection";
    public static final String topicNewsUrl = newsHost + "app/topicNews";

    //RECOMMEND
    public static final String listBySectionUrl = recommendHost + "recommendNews/listBySection";
    public static final String newNewsUrl = recommendHost + "recommendNews/newNews";
    public static final String randomBySectionUrl = recommendHost + "recommendNews/randomBySection";
    public static final String commentsUrl = newsHost + "news/comments";
    /**
     * Unlike its neighbours this field is not final, so code elsewhere can reassign it at runtime.
     */
    public static String reportAddUrl = newsHost + "report/add";
    public static final String recNewsDetailUrl = newsHost + "news/recNewsDetail";
    public static final String commentListUrl = recommendHost + "comment/list";
    public static final String addCommentUrl = recommendHost + "comment/addCom";
    public static final String recommendOnClickUrl = recommendHost + "recommendNews/onClick";

    //SHOW
    public static final String homeNewsUrl = newsHost + "app/homeNews";
    public static final String catalogNewsByHitUrl = newsHost + "app/catalogNewsByHit";
    public static final String listAdvUrl = newsHost + "adv/getListAdv";
    /**
     * LuckDrawModel requests this endpoint to load a menu's section list.
     */
    public static final String menuSecListUrl = newsHost + "menuSec/getMenuSecList";
    /**
     * This is the only URL built on the fixed baseUrl, so it ignores the configured hosts.
     */
    public static final String homeCatalogUrl = baseUrl + "home/catalog";
    public static final String showNewsUrl = newsHost + "news/showNews";

    //NEWLIST
    public static final String commonNewsUrl = newsHost + "news/commonNews";
    public static final String banerAdvUrl = newsHost + "adv/getBanerAdv";
    public static final String newsCountUrl = newsHost + "news/NewsCount";
    public static final String imageNewsUrl = newsHost + "news/imageNews";

    //OTHER
    public static final String provinceListUrl = newsHost + "otherNews/provinceList";
    public static final String countyListUrl = newsHost + "otherNews/countyList";
    public static final String otherNewsDetailUrl = newsHost + "otherNews/detail";
    public static final String getAreaUrl = newsHost + "otherNews/getarea";
    public static final String subscribeUrl = newsHost + "otherNews/subscribe";

    //RECEIPT
    public static final String receiptByPhoneUrl = activityHost + "app/getReceiptByPhone";
    public static final String currentActivityUrl = activityHost + "app/getcurrentactivity";
    public static final String queryWinnerUrl = activityHost + "app/querywinner";
    public static final String addReceiptUrl = activityHost + "app/addreceipt";
}
