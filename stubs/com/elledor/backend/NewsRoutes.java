/*
 * Stand-in for the app's backend server, which can't be had: the paths of module_news (NewsUrl
 * under the news, recommend and activity hosts, and the "method" queries on the service URL).
 * Articles are the seeded "news"; sections, meeting rooms, the luck draw and the other lists are
 * this module's own seed keys ("news..."). Comments, collects, praises, complaints, meeting
 * messages and receipts that the app posts are kept and shown by later reads.
 */
package com.elledor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

final class NewsRoutes {
    static final int PAGE_SIZE = 10;

    private NewsRoutes() {
    }

    static void register(Routes routes) {
        // the service URL ("/") answers the older "method" queries and upload tokens in CommonRoutes
        // lists and details
        routes.any("/app/homeNews", call -> newsPage(call, bySection(call.store, call.text("InnerCode")), call.text("ID")));
        // with "cataLogId" (the party study page) the catalog's own {id, name, logo}
        routes.any("/news/cataLog", call -> call.text("cataLogId").isEmpty()
                ? newsPaged(call, byCatalog(call.store, call.text("catalogId"))) : catalogInfo(call));
        routes.any("/news/showNews", call -> newsPage(call, bySection(call.store, call.text("catalogID")), ""));
        routes.any("/app/sectionsTop", call -> newsPage(call, bySection(call.store, call.text("sections")), ""));
        routes.any("/app/lifeTop", call -> newsPage(call, banners(byCatalog(call.store, "102")), ""));
        routes.any("/app/lifeNews", call -> newsPage(call, byCatalog(call.store, "102"), ""));
        routes.any("/app/town", NewsRoutes::town);
        routes.any("/news/subSection", NewsRoutes::subSections);
        routes.any("/app/topicNews", NewsRoutes::topics);
        routes.any("/news/commonNews", call -> article(call, call.text("newsId")));
        routes.any("/news/shopNewsDetail", call -> article(call, call.text("newsId")));
        routes.any("/news/imageNews", NewsRoutes::pictures);
        routes.any("/news/NewsCount", NewsRoutes::countView);
        routes.any("/news/comments", NewsRoutes::articleComments);
        routes.any("/app/CollectNews", NewsRoutes::collects);
        routes.any("/adv/getListAdv", NewsRoutes::adverts);
        routes.any("/adv/getBanerAdv", NewsRoutes::adverts);
        routes.any("/adv/advClick", call -> Reply.ok("SUCCESS"));
        routes.any("/menuSec/getMenuSecList", NewsRoutes::menuSections);
        routes.any("/report/add", NewsRoutes::report);
        // meeting rooms of towns and government units
        routes.any("/metting/street", NewsRoutes::meetingRoom);
        routes.any("/metting/list", NewsRoutes::meetingMessages);
        routes.any("/metting/addEncrypt", NewsRoutes::addMeetingMessage);
        // recommended news, short videos and their comments
        routes.any("/recommend/recommendNews/listBySection", call -> newsPaged(call, byCatalog(call.store, call.text("sectionId"))));
        routes.any("/recommend/recommendNews/newNews", call -> newsPaged(call, HomeRoutes.newsByDate(call.store)));
        routes.any("/recommend/recommendNews/randomBySection", NewsRoutes::videoList);
        routes.any("/recommend/recommendNews/onClick", NewsRoutes::countView);
        routes.any("/news/recNewsDetail", NewsRoutes::recommendDetail);
        routes.any("/recommend/comment/list", NewsRoutes::recommendComments);
        routes.any("/recommend/comment/addCom", NewsRoutes::addRecommendComment);
        // other regions' news
        routes.any("/otherNews/provinceList", call -> newsPaged(call, HomeRoutes.newsByDate(call.store)));
        routes.any("/otherNews/countyList", call -> newsPaged(call, byCatalog(call.store, "102")));
        routes.any("/otherNews/getarea", call -> Reply.ok(call.store.list("newsJLAreas")));
        routes.any("/otherNews/subscribe", NewsRoutes::subscribes);
        routes.any("/otherNews/detail", NewsRoutes::otherDetail);
        // the invoice luck draw
        routes.any("/activity/app/getcurrentactivity", NewsRoutes::luckDrawPhase);
        routes.any("/activity/app/getReceiptByPhone", call -> receipts(call, false));
        routes.any("/activity/app/querywinner", call -> receipts(call, true));
        routes.any("/activity/app/addreceipt", NewsRoutes::addReceipt);
    }

    // ------------------------------------------------------------------ news lists

    static List<JsonObject> byCatalog(Store store, String catalogId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject news : HomeRoutes.newsByDate(store)) {
            if (catalogId.isEmpty() || catalogId.equals(Store.str(news, "catalogId"))) {
                result.add(news);
            }
        }
        return result;
    }

    /** The news of the sections (ids separated by commas) and of the catalogs of those ids, each item once. */
    static List<JsonObject> bySection(Store store, String sectionIds) {
        List<JsonObject> result = new ArrayList<>();
        for (String sectionId : sectionIds.split(",")) {
            JsonElement ids = store.object("newsSectionNews").get(sectionId.trim());
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement id : HomeRoutes.copyArray(ids)) {
                items.add(store.findById("news", id.getAsLong()));
            }
            items.addAll(sectionId.trim().isEmpty() ? Collections.<JsonObject>emptyList() : byCatalog(store, sectionId.trim()));
            for (JsonObject news : items) {
                if (news != null && !result.contains(news)) {
                    result.add(news);
                }
            }
        }
        return result;
    }

    /** A section of the tree ("newsSections"), else a catalog ("catalogs"), or null. */
    static JsonObject section(Store store, String id) {
        JsonObject section = store.find("newsSections", "id", id);
        return section != null ? section : store.find("catalogs", "id", id);
    }

    /** Catalog {id, name, logo} of a section or catalog (cataLogId). */
    static Reply catalogInfo(Call call) {
        JsonObject section = section(call.store, call.text("cataLogId"));
        return section == null ? Reply.fail(404, "栏目不存在") : Reply.ok(Store.pick(section, "id", "name", "logo"));
    }

    private static List<JsonObject> banners(List<JsonObject> news) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject item : news) {
            if (Store.bool(item, "banner") || !Store.str(item, "logo").isEmpty()) {
                result.add(item);
            }
        }
        return result.subList(0, Math.min(3, result.size()));
    }

    /** The items after the cursor id, a page at a time; 202 when nothing is left. */
    private static Reply newsPage(Call call, List<JsonObject> news, String cursor) {
        return newsReply(call.store, HomeRoutes.afterCursor(news, cursor, PAGE_SIZE));
    }

    /** The page-th page (1-based) of the items. */
    private static Reply newsPaged(Call call, List<JsonObject> news) {
        return newsReply(call.store, Store.page(news, call.page(), call.pageSize(PAGE_SIZE)));
    }

    private static Reply newsReply(Store store, List<JsonObject> news) {
        if (news.isEmpty()) {
            return Reply.fail(Reply.CODE_EMPTY, "暂无更多内容");
        }
        JsonArray beans = new JsonArray();
        for (JsonObject item : news) {
            beans.add(HomeRoutes.newsBean(store, item));
        }
        return Reply.ok(beans);
    }

    // ------------------------------------------------------------------ sections and unions

    private static List<JsonObject> children(Store store, String parentId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject section : store.objects("newsSections")) {
            String parent = Store.str(section, "parentId");
            if (parentId.isEmpty() ? "0".equals(parent) : parentId.equals(parent)) {
                result.add(section);
            }
        }
        return result;
    }

    /**
     * UnionBean list: the sections under each section of "setions" (ids separated by commas), a
     * catalog itself, as it has none; the top sections when it is empty. Type "1" adds their own
     * sections after them, which the two-level lists group by parent.
     */
    static Reply subSections(Call call) {
        JsonArray unions = new JsonArray();
        List<JsonObject> sections = new ArrayList<>();
        for (String id : call.text("setions", "sections").split(",")) {
            List<JsonObject> parts = children(call.store, id.trim());
            JsonObject leaf = parts.isEmpty() ? section(call.store, id.trim()) : null;
            sections.addAll(leaf != null ? Collections.singletonList(leaf) : parts);
        }
        if ("1".equals(call.text("type"))) {
            for (JsonObject section : new ArrayList<>(sections)) {
                sections.addAll(children(call.store, Store.str(section, "id")));
            }
        }
        for (JsonObject section : sections) {
            JsonObject bean = new JsonObject();
            bean.addProperty("id", Store.str(section, "id"));
            bean.addProperty("name", Store.str(section, "name"));
            bean.addProperty("logo", Store.str(section, "logo"));
            bean.addProperty("type", call.text("type"));
            bean.addProperty("parentid", Store.str(section, "parentId"));
            bean.addProperty("isleaf", children(call.store, Store.str(section, "id")).isEmpty() ? "1" : "0");
            bean.addProperty("innercode", Store.str(section, "id"));
            unions.add(bean);
        }
        return unions.size() == 0 ? Reply.fail(Reply.CODE_EMPTY, "暂无内容") : Reply.ok(unions);
    }

    /**
     * With "InnerCode" the news of that catalog after the cursor "ID" (the good-life list); else
     * UnionRecBean list: the banner of a unit, its news under its name.
     */
    static Reply town(Call call) {
        if (!call.text("InnerCode").isEmpty()) {
            return newsPage(call, byCatalog(call.store, call.text("InnerCode")), call.text("ID"));
        }
        JsonArray list = new JsonArray();
        for (String catalogId : call.text("catalogID", "catalogId").split(",")) {
            JsonObject section = call.store.find("newsSections", "id", catalogId.trim());
            List<JsonObject> news = bySection(call.store, catalogId);
            if (section != null && !news.isEmpty()) {
                JsonObject rec = new JsonObject();
                rec.addProperty("CatalogId", catalogId.trim());
                rec.addProperty("CatalogName", Store.str(section, "name"));
                JsonArray beans = new JsonArray();
                for (JsonObject item : news) {
                    beans.add(HomeRoutes.newsBean(call.store, item));
                }
                rec.add("news", beans);
                list.add(rec);
            }
        }
        return list.size() == 0 ? Reply.fail(Reply.CODE_EMPTY, "暂无内容") : Reply.ok(list);
    }

    /** SpecialDetailBean list: one group per requested section, in order, with its news. */
    static Reply topics(Call call) {
        List<JsonObject> groups = new ArrayList<>();
        for (String id : call.text("sections").split(",")) {
            JsonObject topic = section(call.store, id.trim());
            if (topic != null) {
                groups.add(topic);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject group : groups) {
            JsonArray news = new JsonArray();
            for (JsonObject item : bySection(call.store, Store.str(group, "id"))) {
                news.add(HomeRoutes.newsBean(call.store, item));
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("name", Store.str(group, "name"));
            bean.addProperty("section", Store.str(group, "id"));
            bean.add("topicNews", news);
            list.add(bean);
        }
        return list.size() == 0 ? Reply.fail(Reply.CODE_EMPTY, "暂无内容") : Reply.ok(list);
    }

    static Reply menuSections(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject menu : call.store.objects("newsMenus")) {
            if (call.text("menuId").isEmpty() || call.text("menuId").equals(Store.str(menu, "menuId"))) {
                JsonObject bean = Store.pick(menu, "menuSectionId", "sectionId", "sectionName", "sectionCover", "menuType");
                bean.addProperty("menuidId", Store.num(menu, "menuId"));
                list.add(bean);
            }
        }
        return list.size() == 0 ? Reply.fail(Reply.CODE_EMPTY, "暂无栏目") : Reply.ok(list);
    }

    static Reply adverts(Call call) {
        Map<String, JsonArray> byPosition = new LinkedHashMap<>();
        for (JsonObject advert : call.store.objects("adverts")) {
            String position = Store.str(advert, "position");
            if ("start".equals(position) || HomeRoutes.isOff(advert)) {
                continue;
            }
            byPosition.computeIfAbsent(position, key -> new JsonArray()).add(HomeRoutes.advertBean(advert));
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> entry : byPosition.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("position", entry.getKey());
            group.add("advertise", entry.getValue());
            list.add(group);
        }
        return Reply.ok(list);
    }

    // ------------------------------------------------------------------ articles

    private static JsonObject news(Store store, String id) {
        try {
            return store.findById("news", Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String html(JsonObject news) {
        StringBuilder html = new StringBuilder();
        for (String paragraph : Store.str(news, "content").split("\n")) {
            html.append("<p>").append(paragraph).append("</p>");
        }
        for (JsonElement image : HomeRoutes.copyArray(news.get("images"))) {
            html.append("<p><img src=\"").append(image.getAsString()).append("\"/></p>");
        }
        return html.toString();
    }

    /** NormalNewsBean: the article, its comments and related articles of its catalog. */
    static Reply article(Call call, String id) {
        JsonObject news = news(call.store, id);
        if (news == null) {
            return Reply.fail(Reply.CODE_EMPTY, "暂无任何内容");
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("ID", Store.str(news, "id"));
        bean.addProperty("CatalogID", Store.str(news, "catalogId"));
        bean.addProperty("Title", Store.str(news, "title"));
        bean.addProperty("Summary", Store.str(news, "summary"));
        bean.addProperty("Content", html(news));
        bean.addProperty("Logo", Store.str(news, "logo"));
        bean.addProperty("Author", Store.str(news, "source"));
        bean.addProperty("writer", Store.str(news, "source"));
        bean.addProperty("ReferName", Store.str(news, "source"));
        bean.addProperty("PublishDate", Store.str(news, "publishDate"));
        bean.addProperty("HitCount", String.valueOf(Store.num(news, "hits")));
        bean.addProperty("GoodViewCount", String.valueOf(Store.num(news, "likes")));
        bean.addProperty("URL", HomeRoutes.newsLink(news));
        bean.addProperty("playerpath", Store.str(news, "video"));
        bean.addProperty("counts", HomeRoutes.commentCount(call.store, news));
        bean.addProperty("iscollect", collectOf(call.store, call.text("userName"), id) == null ? "0" : "1");
        bean.add("articleComment", articleComments(call.store, id, ""));
        JsonArray related = new JsonArray();
        for (JsonObject other : byCatalog(call.store, Store.str(news, "catalogId"))) {
            if (other != news && related.size() < 3) {
                related.add(HomeRoutes.newsBean(call.store, other));
            }
        }
        bean.add("activeArticle", related);
        return Reply.ok(bean);
    }

    /** PictureBean: the article with one page per picture. */
    static Reply pictures(Call call) {
        JsonObject news = news(call.store, call.text("newsId"));
        if (news == null) {
            return Reply.fail(Reply.CODE_EMPTY, "暂无任何内容");
        }
        JsonObject bean = Store.pick(news, "title");
        bean.addProperty("ID", Store.str(news, "id"));
        bean.addProperty("CatalogID", Store.str(news, "catalogId"));
        bean.addProperty("Title", Store.str(news, "title"));
        bean.addProperty("Summary", Store.str(news, "summary"));
        bean.addProperty("Author", Store.str(news, "source"));
        bean.addProperty("PublishDate", Store.str(news, "publishDate"));
        bean.addProperty("HitCount", String.valueOf(Store.num(news, "hits")));
        bean.addProperty("URL", HomeRoutes.newsLink(news));
        bean.addProperty("counts", String.valueOf(HomeRoutes.commentCount(call.store, news)));
        bean.addProperty("iscollect", collectOf(call.store, call.text("userName"), Store.str(news, "id")) == null ? "0" : "1");
        JsonArray pages = new JsonArray();
        for (JsonElement image : HomeRoutes.copyArray(news.get("images"))) {
            JsonObject page = new JsonObject();
            page.addProperty("filepath", image.getAsString());
            page.addProperty("info", Store.str(news, "summary"));
            page.addProperty("name", Store.str(news, "title"));
            pages.add(page);
        }
        bean.add("Content", pages);
        return Reply.ok(bean);
    }

    static Reply countView(Call call) {
        JsonObject news = news(call.store, call.text("newsId"));
        if (news != null) {
            news.addProperty("hits", Store.num(news, "hits") + 1);
        }
        return Reply.ok("SUCCESS");
    }

    // ------------------------------------------------------------------ comments

    private static List<JsonObject> commentsOf(Store store, String newsId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject comment : store.objects("newsComments")) {
            if (newsId.equals(Store.str(comment, "newsId"))) {
                result.add(comment);
            }
        }
        Collections.reverse(result);
        return result;
    }

    /** ArticleComment list, newest first, after the cursor comment id. */
    private static JsonArray articleComments(Store store, String newsId, String cursor) {
        JsonArray list = new JsonArray();
        for (JsonObject comment : HomeRoutes.afterCursor(commentsOf(store, newsId), cursor, PAGE_SIZE)) {
            JsonObject bean = new JsonObject();
            bean.addProperty("commentid", Store.str(comment, "id"));
            bean.addProperty("content", Store.str(comment, "content"));
            bean.addProperty("commentuser", Store.str(comment, "nickName"));
            bean.addProperty("addtime", Store.str(comment, "time"));
            bean.addProperty("logo", Store.str(comment, "logo"));
            list.add(bean);
        }
        return list;
    }

    static Reply articleComments(Call call) {
        JsonArray list = articleComments(call.store, call.text("newsId"), call.text("commentID"));
        return list.size() == 0 ? Reply.fail(Reply.CODE_EMPTY, "暂无任何评论") : Reply.ok(list);
    }

    private static JsonObject addComment(Store store, String newsId, String userName, String content, String nickName, String logo) {
        JsonObject user = store.userByName(userName);
        JsonObject comment = new JsonObject();
        comment.addProperty("newsId", newsId);
        comment.addProperty("userName", userName);
        comment.addProperty("nickName", !nickName.isEmpty() ? nickName : user != null ? Store.str(user, "nickName") : userName);
        comment.addProperty("logo", !logo.isEmpty() ? logo : user != null ? Store.str(user, "logo") : "");
        comment.addProperty("content", content);
        comment.addProperty("time", Store.now());
        return store.insert("newsComments", comment);
    }

    private static JsonObject commentBean(JsonObject comment) {
        JsonObject bean = new JsonObject();
        bean.addProperty("id", Store.num(comment, "id"));
        bean.addProperty("newsId", Store.num(comment, "newsId"));
        bean.addProperty("careateTime", Store.str(comment, "time"));
        bean.addProperty("nickName", Store.str(comment, "nickName"));
        bean.addProperty("userName", Store.str(comment, "userName"));
        bean.addProperty("content", Store.str(comment, "content"));
        bean.addProperty("status", 2);
        bean.addProperty("userAvatar", Store.str(comment, "logo"));
        return bean;
    }

    // ------------------------------------------------------------------ recommended news and short videos

    private static JsonObject newsDetail(JsonObject news) {
        JsonObject detail = new JsonObject();
        detail.addProperty("id", Store.num(news, "id"));
        detail.addProperty("title", Store.str(news, "title"));
        detail.addProperty("content", html(news));
        detail.addProperty("cover", Store.str(news, "logo"));
        detail.addProperty("autor", Store.str(news, "source"));
        detail.addProperty("source", Store.str(news, "source"));
        detail.addProperty("careateTime", Store.str(news, "publishDate"));
        detail.addProperty("release", Store.str(news, "publishDate"));
        detail.addProperty("clickCount", Store.num(news, "hits"));
        detail.addProperty("duration", Store.str(news, "duration"));
        detail.addProperty("sectionId", Store.num(news, "catalogId"));
        detail.addProperty("siteId", Store.num(news, "siteId"));
        detail.addProperty("type", Store.str(news, "type"));
        detail.addProperty("url", Store.str(news, "video").isEmpty() ? HomeRoutes.newsLink(news) : Store.str(news, "video"));
        return detail;
    }

    /** CatchSmallBean: the item, its first comments and the comment rule (shown at once). */
    static Reply recommendDetail(Call call) {
        JsonObject news = news(call.store, call.text("newsId"));
        if (news == null) {
            return Reply.fail(Reply.CODE_EMPTY, "暂无任何内容");
        }
        JsonObject bean = new JsonObject();
        bean.add("newsDetail", newsDetail(news));
        bean.addProperty("commentRule", 1);
        JsonArray comments = new JsonArray();
        for (JsonObject comment : Store.page(commentsOf(call.store, Store.str(news, "id")), 1, PAGE_SIZE)) {
            comments.add(commentBean(comment));
        }
        bean.add("comments", comments);
        bean.addProperty("count", comments.size());
        return Reply.ok(bean);
    }

    static Reply recommendComments(Call call) {
        JsonArray list = new JsonArray();
        int size = call.pageSize((int) call.number(PAGE_SIZE, "number"));
        for (JsonObject comment : Store.page(commentsOf(call.store, call.text("newsId")), call.page(), size)) {
            list.add(commentBean(comment));
        }
        return list.size() == 0 ? Reply.fail(Reply.CODE_EMPTY, "暂无任何评论") : Reply.ok(list);
    }

    static Reply addRecommendComment(Call call) {
        if (news(call.store, call.text("newId", "newsId")) == null || call.text("content").isEmpty()) {
            return Reply.fail(400, "评论失败");
        }
        addComment(call.store, call.text("newId", "newsId"), call.text("userName"), call.text("content"),
                call.text("nickName"), call.text("userAvatar"));
        return Reply.ok("SUCCESS");
    }

    /** The other short videos of the item's section (the screen shows the item itself first). */
    static Reply videoList(Call call) {
        JsonObject first = news(call.store, call.text("newsId"));
        String catalog = first == null ? "103" : Store.str(first, "catalogId");
        JsonArray list = new JsonArray();
        for (JsonObject news : byCatalog(call.store, catalog)) {
            if (news != first) {
                list.add(newsDetail(news));
            }
        }
        return list.size() == 0 ? Reply.fail(Reply.CODE_EMPTY, "暂无更多内容") : Reply.ok(list);
    }

    // ------------------------------------------------------------------ the service URL's methods

    private static JsonObject collectOf(Store store, String userName, String newsId) {
        for (JsonObject collect : store.objects("newsCollects")) {
            if (!userName.isEmpty() && userName.equals(Store.str(collect, "userName"))
                    && newsId.equals(Store.str(collect, "newsId"))) {
                return collect;
            }
        }
        return null;
    }

    /**
     * collectArticle / deleteCollectArticle (userName, articleID), addComment (articleId,
     * commentUser, content), getGoodViewCount / getCancelGoodViewCount (ID: praise and its undo)
     * and queryTopArticle (catalogID: how many pinned articles).
     */
    static Reply method(Call call) {
        String method = call.text("method");
        String userName = call.text("userName");
        String articleId = call.text("articleID", "articleId", "ID");
        switch (method) {
            case "collectArticle": {
                if (userName.isEmpty() || news(call.store, articleId) == null) {
                    return Reply.fail(400, "FAIL");
                }
                if (collectOf(call.store, userName, articleId) == null) {
                    JsonObject collect = new JsonObject();
                    collect.addProperty("userName", userName);
                    collect.addProperty("newsId", articleId);
                    collect.addProperty("time", Store.now());
                    call.store.insert("newsCollects", collect);
                }
                return Reply.ok("SUCCESS");
            }
            case "deleteCollectArticle": {
                JsonObject collect = collectOf(call.store, userName, articleId);
                if (collect == null) {
                    return Reply.fail(400, "FAIL");
                }
                call.store.list("newsCollects").remove(collect);
                return Reply.ok("SUCCESS");
            }
            case "addComment": {
                String user = call.text("commentUser");
                if (news(call.store, articleId) == null || call.text("content").isEmpty()) {
                    return Reply.fail(400, "FAIL");
                }
                addComment(call.store, articleId, user, call.text("content"), "", call.text("logo"));
                return Reply.ok("SUCCESS");
            }
            case "getGoodViewCount":
            case "getCancelGoodViewCount": {
                JsonObject news = news(call.store, articleId);
                if (news == null) {
                    return Reply.fail(400, "FAIL");
                }
                long likes = Store.num(news, "likes") + ("getGoodViewCount".equals(method) ? 1 : -1);
                news.addProperty("likes", Math.max(0, likes));
                return Reply.ok(String.valueOf(Math.max(0, likes)));
            }
            case "queryTopArticle": {
                int count = 0;
                for (JsonObject news : byCatalog(call.store, call.text("catalogID"))) {
                    count += Store.bool(news, "top") ? 1 : 0;
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("returnMeg", String.valueOf(count));
                return Reply.json(reply);
            }
            default:
                return Reply.fail(400, "未知方法 " + method);
        }
    }

    /** The signed-in user's collected articles, newest first, after the cursor collect id ("ID"). */
    static Reply collects(Call call) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject collect : call.store.objects("newsCollects")) {
            if (call.text("userName").equals(Store.str(collect, "userName"))) {
                mine.add(collect);
            }
        }
        Collections.reverse(mine);
        JsonArray list = new JsonArray();
        for (JsonObject collect : HomeRoutes.afterCursor(mine, call.text("ID"), PAGE_SIZE)) {
            JsonObject news = news(call.store, Store.str(collect, "newsId"));
            if (news != null) {
                JsonObject bean = HomeRoutes.newsBean(call.store, news);
                bean.addProperty("zccollectID", Store.str(collect, "id"));
                list.add(bean);
            }
        }
        return list.size() == 0 ? Reply.fail(Reply.CODE_EMPTY, "暂无任何收藏") : Reply.ok(list);
    }

    static Reply report(Call call) {
        if (call.text("content").isEmpty()) {
            return Reply.fail(400, "举报内容不能为空");
        }
        JsonObject report = new JsonObject();
        for (String key : Arrays.asList("content", "userPhone", "userName", "source", "sourceTitle", "sourceId")) {
            report.addProperty(key, call.text(key));
        }
        report.addProperty("time", Store.now());
        call.store.insert("newsReports", report);
        return Reply.ok("SUCCESS");
    }

    // ------------------------------------------------------------------ meeting rooms

    static Reply meetingRoom(Call call) {
        JsonObject room = call.store.find("newsMeetingRooms", "catalogId", call.text("catalogId"));
        if (room == null) {
            return Reply.fail(Reply.CODE_EMPTY, "暂无议事厅");
        }
        JsonObject bean = Store.pick(room, "id", "meetingName", "createTime", "streetName", "messageRule", "catalogId");
        bean.addProperty("siteId", 1);
        return Reply.ok(bean);
    }

    /** MeetingRoomListBean list of a room ("streetId"), newest first, after the cursor "meetingId". */
    static Reply meetingMessages(Call call) {
        List<JsonObject> messages = new ArrayList<>();
        for (JsonObject message : call.store.objects("newsMeetingMessages")) {
            if (call.text("streetId").equals(Store.str(message, "streetId"))) {
                messages.add(message);
            }
        }
        Collections.reverse(messages);
        JsonArray list = new JsonArray();
        for (JsonObject message : HomeRoutes.afterCursor(messages, call.text("meetingId"), PAGE_SIZE)) {
            JsonObject entry = new JsonObject();
            JsonObject bean = Store.pick(message, "id", "content", "createTime", "nickName", "status", "streetId", "type", "userAvatar", "userName");
            bean.addProperty("releaseTime", Store.str(message, "createTime"));
            entry.add("meetingMessage", bean);
            JsonArray images = new JsonArray();
            for (JsonElement url : HomeRoutes.copyArray(message.get("images"))) {
                JsonObject picture = new JsonObject();
                picture.addProperty("meetingId", Store.num(message, "id"));
                picture.addProperty("url", url.getAsString());
                images.add(picture);
            }
            entry.add("images", images);
            list.add(entry);
        }
        // an empty room's first page is an empty list; an empty later page ends the list
        boolean first = call.text("meetingId").isEmpty() || "0".equals(call.text("meetingId"));
        return list.size() == 0 && !first ? Reply.fail(Reply.CODE_EMPTY, "暂无任何留言") : Reply.ok(list);
    }

    /**
     * A message posted to a room: its form is DESede text under the key the app makes from the
     * url's timestamp (AddMeetingModel). Images come as a comma-separated list of addresses.
     */
    static Reply addMeetingMessage(Call call) {
        Map<String, String> form = form(call);
        String content = form.getOrDefault("content", "").trim();
        if (content.isEmpty() || call.store.findById("newsMeetingRooms", parse(form.get("streetId"))) == null) {
            return Reply.fail(400, "提交失败");
        }
        JsonObject message = new JsonObject();
        message.addProperty("streetId", parse(form.get("streetId")));
        message.addProperty("type", parse(form.get("type")));
        message.addProperty("content", content);
        for (String key : Arrays.asList("userName", "nickName", "userAvatar")) {
            message.addProperty(key, form.getOrDefault(key, ""));
        }
        message.addProperty("createTime", Store.now());
        message.addProperty("status", 1);
        JsonArray images = new JsonArray();
        for (String url : form.getOrDefault("images", "").split(",")) {
            if (!url.trim().isEmpty()) {
                images.add(url.trim());
            }
        }
        message.add("images", images);
        call.store.insert("newsMeetingMessages", message);
        return Reply.ok("SUCCESS");
    }

    private static long parse(String text) {
        try {
            return Long.parseLong(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> form(Call call) {
        Map<String, String> form = new LinkedHashMap<>(call.params());
        String timestamp = call.text("timestamp");
        String body = call.bodyText().trim();
        String plain = decrypt("Z5" + timestamp + "I2863", body);
        if (!timestamp.isEmpty() && plain != null) {
            Call.parseForm(plain, form);
        }
        return form;
    }

    /** DESede/ECB/PKCS5 Base64 text under the key, or null when it is not. */
    private static String decrypt(String key, String text) {
        if (text.isEmpty() || text.startsWith("{")) {
            return null;
        }
        try {
            byte[] bytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 24);
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(bytes)));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    // ------------------------------------------------------------------ other regions

    static Reply subscribes(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject entry : call.store.objects("newsJLSubscribes")) {
            if (call.text("cityId").equals(Store.str(entry, "cityId"))) {
                JsonObject bean = Store.pick(entry, "sort_id", "site_id", "name", "brief", "cover", "mcrosite_url");
                bean.addProperty("is_outlink", 1);
                list.add(bean);
            }
        }
        return list.size() == 0 ? Reply.fail(Reply.CODE_EMPTY, "暂无内容") : Reply.ok(list);
    }

    static Reply otherDetail(Call call) {
        JsonObject news = news(call.store, call.text("newsId"));
        if (news == null) {
            return Reply.fail(Reply.CODE_EMPTY, "暂无任何内容");
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("id", Store.num(news, "id"));
        bean.addProperty("title", Store.str(news, "title"));
        bean.addProperty("brief", Store.str(news, "summary"));
        bean.addProperty("content", html(news));
        bean.addProperty("index_pic", Store.str(news, "logo"));
        bean.addProperty("column_name", Store.str(news, "source"));
        bean.addProperty("created_at", Store.str(news, "publishDate"));
        bean.addProperty("clicks", Store.num(news, "hits"));
        bean.addProperty("praise", Store.num(news, "likes"));
        bean.addProperty("newsType", "0");
        bean.addProperty("url", HomeRoutes.newsLink(news));
        return Reply.ok(bean);
    }

    // ------------------------------------------------------------------ luck draw

    static Reply luckDrawPhase(Call call) {
        JsonObject draw = call.store.object("newsLuckDraw");
        JsonObject bean = Store.pick(draw, "id", "name", "amountLow", "num", "insideNum", "outsideNum", "enrollNum", "activityStatus");
        bean.addProperty("startTime", Store.millis(Store.str(draw, "startTime")));
        bean.addProperty("endTime", Store.millis(Store.str(draw, "endTime")));
        JsonObject site = new JsonObject();
        site.addProperty("id", 1);
        site.addProperty("name", "云上市");
        bean.add("site", site);
        return Reply.ok(bean);
    }

    /** The receipts of a phone number (winning ones only for the winner query), after "lastId". */
    static Reply receipts(Call call, boolean winnersOnly) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject receipt : call.store.objects("newsReceipts")) {
            if (call.text("phoneNum").equals(Store.str(receipt, "phoneNum")) && (!winnersOnly || Store.bool(receipt, "won"))) {
                mine.add(receipt);
            }
        }
        Collections.reverse(mine);
        JsonArray list = new JsonArray();
        for (JsonObject receipt : HomeRoutes.afterCursor(mine, call.text("lastId"), PAGE_SIZE)) {
            JsonObject bean = Store.pick(receipt, "id", "activity", "prizeName", "levelName");
            bean.addProperty("winPhoneNum", Store.str(receipt, "phoneNum"));
            bean.addProperty("receiptCode", Store.str(receipt, "code"));
            bean.addProperty("receiptCodeNum", Store.str(receipt, "codeNum"));
            bean.addProperty("receiptMoney", receipt.get("money").getAsDouble());
            bean.addProperty("money", receipt.has("prizeMoney") ? receipt.get("prizeMoney").getAsDouble() : 0);
            bean.addProperty("receiptDate", Store.millis(Store.str(receipt, "receiptDate")));
            bean.addProperty("type", Store.bool(receipt, "won") ? "1" : "0");
            list.add(bean);
        }
        return list.size() == 0 ? Reply.fail(Reply.CODE_EMPTY, winnersOnly ? "暂无中奖记录" : "暂无发票记录") : Reply.ok(list);
    }

    /** A receipt entered for the current draw; the same code and number are taken once. */
    static Reply addReceipt(Call call) {
        String code = call.text("code");
        String codeNum = call.text("codeNum");
        if (code.isEmpty() || codeNum.isEmpty() || call.text("phoneNum").isEmpty()) {
            return Reply.fail(400, "发票信息不完整");
        }
        for (JsonObject receipt : call.store.objects("newsReceipts")) {
            if (code.equals(Store.str(receipt, "code")) && codeNum.equals(Store.str(receipt, "codeNum"))) {
                return Reply.fail(201, "该发票已提交");
            }
        }
        JsonObject receipt = new JsonObject();
        receipt.addProperty("phoneNum", call.text("phoneNum"));
        receipt.addProperty("activity", Store.str(call.store.object("newsLuckDraw"), "name"));
        receipt.addProperty("code", code);
        receipt.addProperty("codeNum", codeNum);
        receipt.addProperty("money", parseMoney(call.text("money")));
        receipt.addProperty("receiptDate", call.text("receiptDate"));
        receipt.addProperty("businessName", call.text("businessName"));
        receipt.addProperty("won", false);
        call.store.insert("newsReceipts", receipt);
        return Reply.ok("SUCCESS");
    }

    private static double parseMoney(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
