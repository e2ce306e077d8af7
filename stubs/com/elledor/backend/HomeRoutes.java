/*
 * Stand-in for the app's backend server, which can't be had: the paths of module_home's HomeUrl -
 * app config with the bottom tabs and start adverts, the home page (banner news, menus), home
 * adverts, the shop's top items, the home news list, news search, city menus, the phone book
 * ("best one") and messages with unread counts. Shapes follow commonlib's entity beans (field
 * names are the JSON keys).
 */
package com.elledor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class HomeRoutes {
    static final int LIST_PAGE_SIZE = 10;
    static final int SEARCH_PAGE_SIZE = 10;
    static final int MESSAGE_PAGE_SIZE = 10;
    /** Code the search page reads as "contains a sensitive word". */
    static final int CODE_SENSITIVE = 216;

    static final String MESSAGE_SYSTEM = "1";
    static final String MESSAGE_TIPS = "2";
    static final String MESSAGE_INTERACTIVE = "3";

    private HomeRoutes() {
    }

    static void register(Routes routes) {
        routes.any("/appConfig/getAppConfigNew", HomeRoutes::appConfig);
        routes.any("/app/token", HomeRoutes::deviceToken);
        routes.any("/app/home", HomeRoutes::home);
        routes.any("/adv/getHomeAdv", HomeRoutes::homeAdverts);
        // the shop host is the backend's /shop/ path (ChannelConfigImpl.getShopUrl)
        routes.any("/shop/item/appTop", HomeRoutes::shopTop);
        routes.any("/app/polNews", HomeRoutes::homeList);
        routes.any("/news/search", HomeRoutes::searchNews);
        routes.any("/menuGroup/city", HomeRoutes::cityMenus);
        routes.any("/phone/search", HomeRoutes::phoneSearch);
        routes.any("/phone/typeList", HomeRoutes::phoneTypes);
        routes.any("/phone/listByType", HomeRoutes::phoneListByType);
        routes.any("/message/list", HomeRoutes::messageList);
        routes.any("/message/unread", HomeRoutes::messageUnread);
    }

    // ------------------------------------------------------------------ config and home

    /**
     * The site's AppConfigBean: tabs, menus, home style, and the start adverts grouped as the
     * config's startAdvList; the tabs the modules offer (liveTabMenus) follow the site's own. 202
     * when no site is configured.
     */
    static Reply appConfig(Call call) {
        JsonObject site = call.store.site(call.text("siteId"));
        if (site == null || !site.has("appConfig")) {
            return Reply.fail(Reply.CODE_EMPTY, "暂无配置");
        }
        JsonObject config = site.getAsJsonObject("appConfig").deepCopy();
        config.getAsJsonArray("tabMenus").addAll(call.store.list("liveTabMenus"));
        JsonArray startAdverts = new JsonArray();
        for (JsonObject advert : adverts(call.store, "start")) {
            startAdverts.add(advertBean(advert));
        }
        JsonArray groups = new JsonArray();
        if (startAdverts.size() > 0) {
            JsonObject group = site.has("startAdv") ? site.getAsJsonObject("startAdv").deepCopy() : new JsonObject();
            group.add("advertise", startAdverts);
            groups.add(group);
        }
        config.add("startAdvList", groups);
        return Reply.ok(config);
    }

    /**
     * TokenBean of a device (param token: the device id the start screen sends): the token given
     * to that device on its first request, the same one on every later request.
     */
    static Reply deviceToken(Call call) {
        String deviceId = call.text("token", "deviceId");
        if (deviceId.isEmpty()) {
            return Reply.fail(400, "缺少设备标识");
        }
        JsonObject device = call.store.find("devices", "deviceId", deviceId);
        if (device == null) {
            device = new JsonObject();
            device.addProperty("deviceId", deviceId);
            device.addProperty("token", call.store.newToken());
            device.addProperty("createTime", Store.now());
            call.store.insert("devices", device);
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("token", Store.str(device, "token"));
        return Reply.ok(bean);
    }

    /**
     * HomeBean: the banner news (news marked "banner", newest first, at most the site's
     * bannerCount), the home menu grid and the channel menus.
     */
    static Reply home(Call call) {
        JsonObject site = call.store.site(call.text("siteId"));
        if (site == null) {
            return Reply.fail(Reply.CODE_EMPTY, "暂无配置");
        }
        JsonObject home = new JsonObject();
        JsonArray topNews = new JsonArray();
        long bannerCount = site.has("bannerCount") ? Store.num(site, "bannerCount") : 5;
        for (JsonObject news : newsByDate(call.store)) {
            if (Store.bool(news, "banner") && topNews.size() < bannerCount) {
                topNews.add(topNewsBean(news));
            }
        }
        home.add("topNews", topNews);
        home.add("secMenus", copyArray(site.get("homeMenus")));
        JsonObject config = site.getAsJsonObject("appConfig");
        home.add("threeMenus", copyArray(config == null ? null : config.get("threeMenus")));
        home.add("advs", new JsonArray());
        return Reply.ok(home);
    }

    /**
     * AdvHomeBean list: the home adverts grouped by position ("-1" top banner, "1" in the list,
     * "2" middle banner).
     */
    static Reply homeAdverts(Call call) {
        Map<String, JsonArray> byPosition = new LinkedHashMap<>();
        for (JsonObject advert : call.store.objects("adverts")) {
            String position = Store.str(advert, "position");
            if ("start".equals(position) || isOff(advert)) {
                continue;
            }
            if (!byPosition.containsKey(position)) {
                byPosition.put(position, new JsonArray());
            }
            byPosition.get(position).add(advertBean(advert));
        }
        JsonArray result = new JsonArray();
        for (Map.Entry<String, JsonArray> entry : byPosition.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("position", entry.getKey());
            group.add("advertise", entry.getValue());
            result.add(group);
        }
        return Reply.ok(result);
    }

    /**
     * ShoppingListBean list: the shop items marked "top" that are on sale and in stock.
     */
    static Reply shopTop(Call call) {
        JsonArray result = new JsonArray();
        for (JsonObject item : call.store.objects("shopItems")) {
            if (Store.bool(item, "top") && Store.num(item, "status") == 1 && Store.num(item, "stock") > 0) {
                JsonObject bean = Store.pick(item, "id", "itemName", "itemPic", "itemDesc", "otherDesc",
                        "itemType", "price", "priceType", "stock", "receipt", "status",
                        "exchangeDeadline", "createTime", "shop");
                result.add(bean);
            }
        }
        return Reply.ok(result);
    }

    /**
     * GatherBean list of the home news list, page by page (param page, 1-based): the pinned news
     * first (type "1", TopNews shape), then the rest newest first (type "2", NewsBean shape).
     */
    static Reply homeList(Call call) {
        List<JsonObject> pinned = new ArrayList<>();
        List<JsonObject> rest = new ArrayList<>();
        for (JsonObject news : newsByDate(call.store)) {
            (Store.bool(news, "top") ? pinned : rest).add(news);
        }
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject news : pinned) {
            JsonObject entry = new JsonObject();
            entry.addProperty("type", "1");
            entry.add("top", topNewsBean(news));
            entries.add(entry);
        }
        for (JsonObject news : rest) {
            JsonObject entry = new JsonObject();
            entry.addProperty("type", "2");
            entry.add("news", newsBean(call.store, news));
            entries.add(entry);
        }
        return Reply.ok(Store.array(Store.page(entries, call.page(), call.pageSize(LIST_PAGE_SIZE))));
    }

    /**
     * NewsBean list of the news whose title or summary holds the keyword (param title), newest
     * first, ten at a time after the item whose id is given (param ID, "0" for the first page).
     * A keyword with a sensitive word is refused with code 216.
     */
    static Reply searchNews(Call call) {
        String keyword = call.text("title", "keyword", "keyWord");
        for (JsonElement word : call.store.list("sensitiveWords")) {
            if (!keyword.isEmpty() && keyword.contains(word.getAsString())) {
                return Reply.fail(CODE_SENSITIVE, "搜索包含敏感字");
            }
        }
        List<JsonObject> found = new ArrayList<>();
        if (!keyword.isEmpty()) {
            String wanted = keyword.toLowerCase(Locale.ROOT);
            for (JsonObject news : newsByDate(call.store)) {
                if (Store.str(news, "title").toLowerCase(Locale.ROOT).contains(wanted)
                        || Store.str(news, "summary").toLowerCase(Locale.ROOT).contains(wanted)) {
                    found.add(news);
                }
            }
        }
        List<JsonObject> page = afterCursor(found, call.text("ID", "id", "lastId"), SEARCH_PAGE_SIZE);
        JsonArray result = new JsonArray();
        for (JsonObject news : page) {
            result.add(newsBean(call.store, news));
        }
        return Reply.ok(result);
    }

    /**
     * CityBean: the city page's top menus and menu groups. 202 when the site has none.
     */
    static Reply cityMenus(Call call) {
        JsonObject site = call.store.site(call.text("siteId"));
        JsonObject menus = site == null ? null : site.getAsJsonObject("cityMenus");
        if (menus == null) {
            return Reply.fail(Reply.CODE_EMPTY, "暂无数据");
        }
        JsonObject city = new JsonObject();
        city.add("topMenus", copyArray(menus.get("topMenus")));
        JsonArray groups = new JsonArray();
        for (JsonElement element : copyArray(menus.get("menuGroups"))) {
            JsonObject group = element.getAsJsonObject();
            JsonArray items = copyArray(group.get("menuItems"));
            for (JsonElement item : items) {
                item.getAsJsonObject().addProperty("groupId", Store.num(group, "groupId"));
            }
            group.add("menuItems", items);
            groups.add(group);
        }
        city.add("menuItems", groups);
        return Reply.ok(city);
    }

    // ------------------------------------------------------------------ phone book

    /**
     * BestoneItemTypeBean list of the entries whose name, number or pinyin holds the text (param
     * content), in pinyin order.
     */
    static Reply phoneSearch(Call call) {
        String content = call.text("content", "keyword").toLowerCase(Locale.ROOT);
        JsonArray result = new JsonArray();
        if (content.isEmpty()) {
            return Reply.ok(result);
        }
        for (JsonObject entry : phonesInOrder(call.store)) {
            if (Store.str(entry, "title").toLowerCase(Locale.ROOT).contains(content)
                    || Store.str(entry, "phone").contains(content)
                    || Store.str(entry, "allPinYin").toLowerCase(Locale.ROOT).contains(content)) {
                result.add(phoneBean(entry));
            }
        }
        return Reply.ok(result);
    }

    /**
     * BestoneTypeBean list in the types' sort order; phoenList holds each type's entries.
     */
    static Reply phoneTypes(Call call) {
        List<JsonObject> types = new ArrayList<>();
        for (JsonObject type : call.store.objects("phoneTypes")) {
            if (!isOff(type)) {
                types.add(type);
            }
        }
        Collections.sort(types, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(Store.num(a, "sort"), Store.num(b, "sort"));
            }
        });
        JsonArray result = new JsonArray();
        for (JsonObject type : types) {
            JsonObject bean = Store.pick(type, "id", "siteId", "sort", "typeName", "typeImage", "createTime");
            bean.addProperty("isDel", 0);
            bean.add("phoenList", phonesOfType(call.store, Store.str(type, "id")));
            result.add(bean);
        }
        return Reply.ok(result);
    }

    /**
     * BestoneItemTypeBean list of one type (param typeId), in pinyin order.
     */
    static Reply phoneListByType(Call call) {
        String typeId = call.text("typeId", "typeid");
        if (call.store.find("phoneTypes", "id", typeId) == null) {
            return Reply.fail(Reply.CODE_EMPTY, "分类不存在");
        }
        return Reply.ok(phonesOfType(call.store, typeId));
    }

    private static JsonArray phonesOfType(Store store, String typeId) {
        JsonArray result = new JsonArray();
        for (JsonObject entry : phonesInOrder(store)) {
            if (Store.str(entry, "typeId").equals(typeId)) {
                result.add(phoneBean(entry));
            }
        }
        return result;
    }

    private static List<JsonObject> phonesInOrder(Store store) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject entry : store.objects("phones")) {
            if (!isOff(entry)) {
                entries.add(entry);
            }
        }
        Collections.sort(entries, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Store.str(a, "allPinYin").compareToIgnoreCase(Store.str(b, "allPinYin"));
            }
        });
        return entries;
    }

    private static JsonObject phoneBean(JsonObject entry) {
        JsonObject bean = Store.pick(entry, "id", "typeId", "image", "title", "phone", "createTime",
                "siteId", "allPinYin");
        String pinyin = Store.str(entry, "allPinYin");
        char first = pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
        bean.addProperty("firstPinYin", String.valueOf(first >= 'A' && first <= 'Z' ? first : '#'));
        bean.addProperty("isDel", 0);
        return bean;
    }

    // ------------------------------------------------------------------ messages

    /**
     * MessageDetailBean list of one kind (param type: 1 system notices, 2 tips, 3 interactions of
     * the user named by param phone), newest first, ten at a time after the message whose id is
     * given (param msgId, "0" for the first page). Reading interactions marks them read.
     */
    static Reply messageList(Call call) {
        String type = messageType(call.text("type"));
        String phone = call.text("phone", "userName");
        List<JsonObject> messages = new ArrayList<>();
        for (JsonObject message : messagesByDate(call.store)) {
            if (!type.isEmpty() && !type.equals(messageType(Store.str(message, "type")))) {
                continue;
            }
            if (MESSAGE_INTERACTIVE.equals(messageType(Store.str(message, "type")))
                    && (phone.isEmpty() || !phone.equals(Store.str(message, "phone")))) {
                continue;
            }
            messages.add(message);
        }
        List<JsonObject> page = afterCursor(messages, call.text("msgId"), MESSAGE_PAGE_SIZE);
        JsonArray result = new JsonArray();
        for (JsonObject message : page) {
            if (MESSAGE_INTERACTIVE.equals(messageType(Store.str(message, "type")))) {
                message.addProperty("read", true);
            }
            JsonObject bean = Store.pick(message, "id", "title", "content", "image", "createTime",
                    "contentType", "link");
            if (message.has("contentId")) {
                bean.add("contentId", message.get("contentId"));
            }
            result.add(bean);
        }
        return Reply.ok(result);
    }

    /**
     * MessageUnreadBean: system notices newer than sTime, tips newer than tTime, and the unread
     * interactions of userName.
     */
    static Reply messageUnread(Call call) {
        long systemSince = Store.millis(call.text("sTime"));
        long tipsSince = Store.millis(call.text("tTime"));
        String userName = call.text("userName", "phone");
        int system = 0;
        int tips = 0;
        int interactive = 0;
        for (JsonObject message : call.store.objects("messages")) {
            String type = messageType(Store.str(message, "type"));
            long created = Store.millis(Store.str(message, "createTime"));
            if (MESSAGE_SYSTEM.equals(type) && created > systemSince) {
                system++;
            } else if (MESSAGE_TIPS.equals(type) && created > tipsSince) {
                tips++;
            } else if (MESSAGE_INTERACTIVE.equals(type) && !userName.isEmpty()
                    && userName.equals(Store.str(message, "phone")) && !Store.bool(message, "read")) {
                interactive++;
            }
        }
        JsonObject unread = new JsonObject();
        unread.addProperty("uSystem", system);
        unread.addProperty("uTips", tips);
        unread.addProperty("uInteractive", interactive);
        return Reply.ok(unread);
    }

    /**
     * The kind of a message under either name: 1/system, 2/tips, 3/interactive.
     */
    static String messageType(String type) {
        String value = type.trim().toLowerCase(Locale.ROOT);
        if (value.equals("system")) return MESSAGE_SYSTEM;
        if (value.equals("tips") || value.equals("tip")) return MESSAGE_TIPS;
        if (value.equals("interactive") || value.equals("interaction")) return MESSAGE_INTERACTIVE;
        return value;
    }

    private static List<JsonObject> messagesByDate(Store store) {
        List<JsonObject> messages = store.objects("messages");
        Collections.sort(messages, Store.newestFirst("createTime"));
        return messages;
    }

    // ------------------------------------------------------------------ news shapes

    /**
     * Published news, newest first.
     */
    static List<JsonObject> newsByDate(Store store) {
        List<JsonObject> news = new ArrayList<>();
        for (JsonObject item : store.objects("news")) {
            if (!isOff(item)) {
                news.add(item);
            }
        }
        Collections.sort(news, Store.newestFirst("publishDate"));
        return news;
    }

    /**
     * A news item as commonlib's NewsBean reads it. Comment count counts the stored comments of
     * the item ("newsComments", added by the news module's paths) beside the seeded count.
     */
    static JsonObject newsBean(Store store, JsonObject news) {
        JsonObject bean = new JsonObject();
        String id = Store.str(news, "id");
        bean.addProperty("ID", id);
        bean.addProperty("Title", Store.str(news, "title"));
        bean.addProperty("Summary", Store.str(news, "summary"));
        bean.addProperty("Logo", Store.str(news, "logo"));
        bean.addProperty("Type", Store.str(news, "type"));
        bean.addProperty("CatalogID", Store.str(news, "catalogId"));
        bean.addProperty("PublishDate", Store.str(news, "publishDate"));
        bean.addProperty("HitCount", String.valueOf(Store.num(news, "hits")));
        bean.addProperty("clickCount", String.valueOf(Store.num(news, "hits")));
        bean.addProperty("GoodViewCount", String.valueOf(Store.num(news, "likes")));
        bean.addProperty("CommentCount", String.valueOf(commentCount(store, news)));
        bean.addProperty("source", Store.str(news, "source"));
        bean.addProperty("RedirectURL", newsLink(news));
        bean.addProperty("link", newsLink(news));
        bean.addProperty("duration", Store.str(news, "duration"));
        bean.addProperty("RoomId", Store.str(news, "roomId"));
        bean.addProperty("livetype", Store.str(news, "livetype"));
        JsonArray images = new JsonArray();
        for (JsonElement image : copyArray(news.get("images"))) {
            JsonObject entry = new JsonObject();
            entry.addProperty("imageUrlString", image.getAsString());
            images.add(entry);
        }
        bean.add("imagess", images);
        // an article with three or more pictures is shown as a multi-picture row
        boolean plural = "1".equals(Store.str(news, "type")) && images.size() >= 3;
        bean.addProperty("PluralPicsFlag", plural ? "1" : "0");
        JsonArray tags = new JsonArray();
        for (JsonElement tag : copyArray(news.get("tags"))) {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", tags.size() + 1);
            entry.addProperty("siteId", Store.num(news, "siteId"));
            entry.addProperty("tagName", tag.getAsString());
            tags.add(entry);
        }
        bean.add("tags", tags);
        return bean;
    }

    /**
     * A news item as HomeBean.TopNews reads it (banner and pinned rows).
     */
    static JsonObject topNewsBean(JsonObject news) {
        JsonObject bean = new JsonObject();
        bean.addProperty("ArticleID", Store.str(news, "id"));
        bean.addProperty("ArticleTitle", Store.str(news, "title"));
        String cover = Store.str(news, "logo");
        if (cover.isEmpty() && news.has("images") && news.getAsJsonArray("images").size() > 0) {
            cover = news.getAsJsonArray("images").get(0).getAsString();
        }
        bean.addProperty("ArticleImg", cover);
        bean.addProperty("ArticleURL", newsLink(news));
        bean.addProperty("Type", Store.str(news, "type"));
        bean.addProperty("CatalogID", Store.str(news, "catalogId"));
        bean.addProperty("RoomId", Store.str(news, "roomId"));
        bean.addProperty("livetype", Store.str(news, "livetype"));
        return bean;
    }

    static String newsLink(JsonObject news) {
        String link = Store.str(news, "link");
        return link.isEmpty() ? "{base}/share/page?newsId=" + Store.str(news, "id") + "&type="
                + Store.str(news, "type") : link;
    }

    static long commentCount(Store store, JsonObject news) {
        long count = Store.num(news, "comments");
        String id = Store.str(news, "id");
        for (JsonObject comment : store.objects("newsComments")) {
            if (id.equals(Store.str(comment, "newsId"))) {
                count++;
            }
        }
        return count;
    }

    /**
     * An advert as commonlib's AdvertiseBean reads it.
     */
    static JsonObject advertBean(JsonObject advert) {
        JsonObject bean = Store.pick(advert, "id", "title", "type", "imageUrl", "link", "caption",
                "content", "style", "isShare", "contentType", "linkId", "linkType", "catalogID");
        if (!bean.has("style")) {
            bean.addProperty("style", "0");
        }
        return bean;
    }

    static List<JsonObject> adverts(Store store, String position) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject advert : store.objects("adverts")) {
            if (position.equals(Store.str(advert, "position")) && !isOff(advert)) {
                result.add(advert);
            }
        }
        return result;
    }

    // ------------------------------------------------------------------ helpers

    /**
     * Items after the one whose id is the cursor ("" or "0": from the start; an id no longer in
     * the list: nothing, so a client paging on does not get the first page again).
     */
    static List<JsonObject> afterCursor(List<JsonObject> ordered, String cursor, int size) {
        int from = 0;
        if (!cursor.isEmpty() && !"0".equals(cursor)) {
            from = ordered.size();
            for (int i = 0; i < ordered.size(); i++) {
                if (cursor.equals(Store.str(ordered.get(i), "id"))) {
                    from = i + 1;
                    break;
                }
            }
        }
        return new ArrayList<>(ordered.subList(Math.min(from, ordered.size()),
                Math.min(ordered.size(), from + size)));
    }

    /**
     * Taken down ("enabled": false) or deleted ("isDel": 1).
     */
    static boolean isOff(JsonObject item) {
        return (item.has("enabled") && !Store.bool(item, "enabled")) || Store.num(item, "isDel") == 1;
    }

    static JsonArray copyArray(JsonElement element) {
        return element != null && element.isJsonArray() ? element.getAsJsonArray().deepCopy() : new JsonArray();
    }
}
