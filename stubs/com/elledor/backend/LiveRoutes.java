/*
 * Stand-in for the app's backend server, which can't be had: the paths of module_live's LiveUrl -
 * the live scenes ("<backend>/scene/", teletext and video lives with their content stream,
 * likes, visits, reminders, passwords, types and shop items), the TV and radio programs with
 * their schedules and replay addresses, the mall items and orders a live sells ("<backend>/shop/"),
 * and the chat room's join and quit ("<backend>/chat/api"); its WebSocket is ChatSocket.
 * State comes from the seed's live* lists (an exchange spends the points of the user's account
 * and joins the shop orders) and changes with the requests.
 */
package com.elledor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class LiveRoutes {
    static final String SCENE = "/scene/";
    static final String SHOP = "/shop/";
    static final int PAGE_SIZE = 10;
    static final int CODE_NO_SCORE = 303;
    static final int CODE_NO_STOCK = 304;
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private LiveRoutes() {
    }

    static void register(Routes routes) {
        routes.any(SCENE + "scene/liveList", LiveRoutes::sceneList);
        routes.any(SCENE + "scene/verPsw", LiveRoutes::checkPassword);
        routes.any(SCENE + "scene/detailEncrypt", LiveRoutes::sceneDetail);
        routes.any(SCENE + "scene/like", LiveRoutes::like);
        routes.any(SCENE + "scene/click", LiveRoutes::click);
        routes.any(SCENE + "scene/itemList", LiveRoutes::sceneItems);
        routes.any(SCENE + "scene/liveItemTop", LiveRoutes::sceneItems);
        routes.any(SCENE + "attention/remind", call -> remind(call, true));
        routes.any(SCENE + "attention/cancelRemind", call -> remind(call, false));
        routes.any(SCENE + "content/list", LiveRoutes::contents);
        routes.any(SCENE + "sceneType/list", LiveRoutes::sceneTypes);
        routes.any(SCENE + "live/liveList", LiveRoutes::rooms);
        routes.any(SCENE + "live/listByType", LiveRoutes::roomsByType);
        routes.any(SCENE + "media/list", LiveRoutes::mediaList);
        routes.any(SCENE + "media/qcyList", LiveRoutes::mediaList);
        routes.any(SCENE + "media/detailsEncrypt", LiveRoutes::mediaDetail);
        routes.any(SCENE + "media/playback", LiveRoutes::playback);
        routes.any(SCENE + "media/click", LiveRoutes::mediaClick);
        routes.any(SHOP + "item/list", LiveRoutes::items);
        routes.any(SHOP + "item/details", LiveRoutes::itemDetail);
        routes.any(SHOP + "item/stock", LiveRoutes::itemStock);
        routes.any(SHOP + "order/scoreInfo", LiveRoutes::scoreInfo);
        routes.any(SHOP + "order/purchase", LiveRoutes::purchase);
        routes.any("/chat/api", LiveRoutes::chatApi);
        routes.prefix("/chat/ws/", ChatSocket::upgrade);
    }

    // ------------------------------------------------------------------ scenes

    /**
     * TeleTextBean list, newest first, PAGE_SIZE after the scene id "sceneId" ("0": first page),
     * of the scene type "type" ("0": all) and the scene-type tag "tag" (none: all).
     */
    static Reply sceneList(Call call) {
        String type = call.text("type");
        String tag = call.text("tag");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject scene : after(scenes(call.store), call.number(0, "sceneId", "lastId"))) {
            if (!type.isEmpty() && !"0".equals(type) && !type.equals(Store.str(scene, "type"))) {
                continue;
            }
            if (!tag.isEmpty() && !hasTag(scene, tag)) {
                continue;
            }
            found.add(scene);
        }
        if (found.isEmpty()) {
            return Reply.fail(Reply.CODE_EMPTY, "暂无任何内容");
        }
        JsonArray result = new JsonArray();
        for (JsonObject scene : Store.page(found, 1, PAGE_SIZE)) {
            result.add(sceneBean(call, scene));
        }
        return Reply.ok(result);
    }

    /**
     * The password of a scene: a wrong one is refused with HTTP 403, as the app reads this
     * reply as text and only a failed request tells it apart.
     */
    static Reply checkPassword(Call call) {
        JsonObject scene = call.store.findById("liveScenes", call.number(0, "sceneId"));
        if (scene == null) {
            return Reply.json(404, envelope(Reply.CODE_EMPTY, "直播不存在"));
        }
        if (!Store.str(scene, "psw").equals(call.text("psw"))) {
            return Reply.json(403, envelope(403, "密码错误"));
        }
        return Reply.ok("success");
    }

    static Reply sceneDetail(Call call) {
        JsonObject scene = call.store.findById("liveScenes", call.number(0, "sceneId", "id"));
        if (scene == null) {
            return Reply.fail(Reply.CODE_EMPTY, "直播不存在");
        }
        return Reply.ok(sceneBean(call, scene));
    }

    /** One more like; the data is the new count. */
    static Reply like(Call call) {
        JsonObject scene = call.store.findById("liveScenes", call.number(0, "sceneId"));
        if (scene == null) {
            return Reply.fail(Reply.CODE_EMPTY, "直播不存在");
        }
        long love = Store.num(scene, "love") + 1;
        scene.addProperty("love", String.valueOf(love));
        return Reply.ok(love);
    }

    /** One more visit; the data is the new count. */
    static Reply click(Call call) {
        JsonObject scene = call.store.findById("liveScenes", call.number(0, "sceneId"));
        if (scene == null) {
            return Reply.fail(Reply.CODE_EMPTY, "直播不存在");
        }
        long hits = Store.num(scene, "hits") + 1;
        scene.addProperty("hits", String.valueOf(hits));
        return Reply.ok(hits);
    }

    /**
     * Reminder of a foreshown scene for the signed-in user, set or cancelled; the data is 1 when
     * it is set afterwards, else 0. Later details show it as isFollow.
     */
    static Reply remind(Call call, boolean on) {
        JsonObject user = call.user();
        if (user == null) {
            return Reply.fail(Reply.CODE_NOT_SIGNED_IN, "请先登录");
        }
        JsonObject scene = call.store.findById("liveScenes", call.number(0, "sceneId"));
        if (scene == null) {
            return Reply.fail(Reply.CODE_EMPTY, "直播不存在");
        }
        String key = Store.str(user, "username") + ":" + Store.str(scene, "id");
        JsonObject follows = call.store.object("liveFollows");
        if (on) {
            follows.addProperty(key, Store.now());
        } else {
            follows.remove(key);
        }
        return Reply.ok(on ? 1 : 0);
    }

    /**
     * Shop items of a scene (ShoppingListBean): page "page" of itemList, or the first item alone
     * for liveItemTop.
     */
    static Reply sceneItems(Call call) {
        JsonObject scene = call.store.findById("liveScenes", call.number(0, "scentId", "sceneId"));
        List<JsonObject> items = new ArrayList<>();
        if (scene != null && scene.has("items")) {
            for (JsonElement id : scene.getAsJsonArray("items")) {
                JsonObject item = call.store.findById("liveItems", id.getAsLong());
                if (item != null) {
                    items.add(item);
                }
            }
        }
        if (call.path.endsWith("liveItemTop")) {
            items = items.isEmpty() ? items : items.subList(0, 1);
        } else {
            items = Store.page(items, (int) call.number(1, "page"), PAGE_SIZE);
        }
        if (items.isEmpty()) {
            return Reply.fail(Reply.CODE_EMPTY, "暂无任何内容");
        }
        return Reply.ok(itemBeans(items));
    }

    /**
     * TeleTextLiveBean list of a scene's content stream, newest first, PAGE_SIZE after the content
     * "contentId" ("0": first page).
     */
    static Reply contents(Call call) {
        String sceneId = call.text("sceneId");
        List<JsonObject> found = new ArrayList<>();
        List<JsonObject> all = call.store.objects("liveContents");
        all.sort(Store.newestFirst("publishtime"));
        for (JsonObject content : after(all, call.number(0, "contentId"))) {
            if (sceneId.equals(Store.str(content, "sceneId"))) {
                found.add(content);
            }
        }
        if (found.isEmpty()) {
            return Reply.fail(Reply.CODE_EMPTY, "暂无任何内容");
        }
        JsonArray result = new JsonArray();
        for (JsonObject content : Store.page(found, 1, PAGE_SIZE)) {
            result.add(content.deepCopy());
        }
        return Reply.ok(result);
    }

    /** NanBuLiveTagBean list of the site's scene types, in their order. */
    static Reply sceneTypes(Call call) {
        JsonArray result = new JsonArray();
        for (JsonObject type : call.store.objects("liveSceneTypes")) {
            result.add(type.deepCopy());
        }
        if (result.size() == 0) {
            return Reply.fail(Reply.CODE_EMPTY, "暂无任何内容");
        }
        return Reply.ok(result);
    }

    // ------------------------------------------------------------------ rooms

    /**
     * LiveRoomBean list of every live room: the programs ("media" for TV, "audio" for radio), then
     * the scenes ("liveNews"), PAGE_SIZE after the room of "liveId" and "liveType".
     */
    static Reply rooms(Call call) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject media : call.store.objects("liveMedia")) {
            all.add(programRoom(media, Store.num(media, "type") == 1 ? "media" : "audio"));
        }
        for (JsonObject scene : scenes(call.store)) {
            all.add(sceneRoom(scene));
        }
        String lastId = call.text("liveId");
        String lastType = call.text("liveType");
        int start = 0;
        for (int i = 0; i < all.size(); i++) {
            if (Store.str(all.get(i), "roomId").equals(lastId) && Store.str(all.get(i), "livetype").equals(lastType)) {
                start = i + 1;
            }
        }
        List<JsonObject> page = all.subList(start, Math.min(all.size(), start + PAGE_SIZE));
        if (page.isEmpty()) {
            return Reply.fail(Reply.CODE_EMPTY, "暂无任何内容");
        }
        return Reply.ok(Store.array(page));
    }

    /**
     * NewLiveListBean: the TV and radio programs ("program"), the scenes without chat
     * ("liveNewsList") and those with a chat room ("liveList"); every scene is a "liveNews" room,
     * which the lists open (the detail adds the chat tab from isChatRoom).
     */
    static Reply roomsByType(Call call) {
        JsonArray programs = new JsonArray();
        for (JsonObject media : call.store.objects("liveMedia")) {
            programs.add(programRoom(media, "program"));
        }
        JsonArray news = new JsonArray();
        JsonArray interactive = new JsonArray();
        for (JsonObject scene : scenes(call.store)) {
            JsonObject room = sceneRoom(scene);
            if (Store.num(scene, "isChatRoom") == 1) {
                interactive.add(room);
            } else {
                news.add(room);
            }
        }
        JsonObject bean = new JsonObject();
        bean.add("programList", programs);
        bean.add("liveNewsList", news);
        bean.add("liveList", interactive);
        return Reply.ok(bean);
    }

    // ------------------------------------------------------------------ programs

    /**
     * MixListBean list of the programs of "type" ("1" TV, "2" radio, else both), PAGE_SIZE after
     * the program id "proId" ("0": first page).
     */
    static Reply mediaList(Call call) {
        String type = call.text("type");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject media : after(call.store.objects("liveMedia"), call.number(0, "proId"))) {
            if (("1".equals(type) || "2".equals(type)) && Store.num(media, "type") != Long.parseLong(type)) {
                continue;
            }
            found.add(media);
        }
        if (found.isEmpty()) {
            return Reply.fail(Reply.CODE_EMPTY, "暂无任何内容");
        }
        JsonArray result = new JsonArray();
        for (JsonObject media : Store.page(found, 1, PAGE_SIZE)) {
            result.add(Store.pick(media, "id", "name", "coverImg", "type", "hits"));
        }
        return Reply.ok(result);
    }

    /**
     * ProgramDetailBean of the program "proId" (in the encrypted body): the program and its
     * schedule from backDays ago to noticeDays ahead, each show marked as past (1), on air (0) or
     * to come (2) by the server's clock.
     */
    static Reply mediaDetail(Call call) {
        Map<String, String> form = UserRoutes.form(call);
        String proId = form.get("proId");
        JsonObject media = proId == null ? null : call.store.find("liveMedia", "id", proId.trim());
        if (media == null) {
            return Reply.fail(Reply.CODE_EMPTY, "暂无节目");
        }
        JsonObject program = media.deepCopy();
        program.remove("schedule");
        JsonArray days = new JsonArray();
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        long now = System.currentTimeMillis();
        int back = (int) Store.num(media, "backDays");
        int ahead = (int) Store.num(media, "noticeDays");
        for (int offset = -back; offset <= ahead; offset++) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, offset);
            String date = dayFormat.format(day.getTime());
            JsonObject notice = new JsonObject();
            notice.addProperty("sDate", new SimpleDateFormat("MM-dd", Locale.CHINA).format(day.getTime()));
            notice.addProperty("sYear", String.valueOf(day.get(Calendar.YEAR)));
            notice.addProperty("sWeek", offset == 0 ? "今天" : WEEK[day.get(Calendar.DAY_OF_WEEK) - 1]);
            notice.addProperty("isLive", offset == 0 ? 1 : 0);
            JsonArray shows = new JsonArray();
            for (JsonObject slot : objects(media.getAsJsonArray("schedule"))) {
                String start = date + " " + Store.str(slot, "start") + ":00";
                String end = date + " " + Store.str(slot, "end") + ":00";
                long startMs = Store.millis(start);
                long endMs = Store.millis(end);
                JsonObject show = new JsonObject();
                show.addProperty("name", Store.str(slot, "name"));
                show.addProperty("description", Store.str(slot, "name"));
                show.addProperty("startTime", start);
                show.addProperty("endTime", end);
                show.addProperty("sTime", Store.str(slot, "start"));
                show.addProperty("status", endMs <= now ? 1 : startMs <= now ? 0 : 2);
                shows.add(show);
            }
            notice.add("program", shows);
            days.add(notice);
        }
        JsonObject bean = new JsonObject();
        bean.add("program", program);
        bean.add("programDay", days);
        return Reply.ok(bean);
    }

    /**
     * Replay address of a past show of the stream "streamName": the envelope's data is the address
     * (the app reads this reply as text); a show that has not ended has none.
     */
    static Reply playback(Call call) {
        String stream = call.text("streamName");
        JsonObject media = call.store.find("liveMedia", "streamAddressName", stream);
        long end = Store.millis(call.text("endTime"));
        if (media == null || end <= 0 || end > System.currentTimeMillis()) {
            return Reply.fail(Reply.CODE_EMPTY, "暂无回看");
        }
        String start = call.text("startTime").replaceAll("[^0-9]", "");
        return Reply.ok("{base}/static/live/" + stream + "_" + start + ".m3u8");
    }

    static Reply mediaClick(Call call) {
        JsonObject media = call.store.find("liveMedia", "id", call.text("proId"));
        if (media == null) {
            return Reply.fail(Reply.CODE_EMPTY, "暂无节目");
        }
        media.addProperty("hits", Store.num(media, "hits") + 1);
        return Reply.ok(Store.num(media, "hits"));
    }

    // ------------------------------------------------------------------ mall

    static Reply items(Call call) {
        List<JsonObject> items = Store.page(call.store.objects("liveItems"), (int) call.number(1, "page"), PAGE_SIZE);
        if (items.isEmpty()) {
            return Reply.fail(Reply.CODE_EMPTY, "暂无任何内容");
        }
        return Reply.ok(itemBeans(items));
    }

    static Reply itemDetail(Call call) {
        JsonObject item = call.store.findById("liveItems", call.number(0, "itemId"));
        if (item == null) {
            return Reply.fail(Reply.CODE_EMPTY, "商品不存在");
        }
        return Reply.ok(item.deepCopy());
    }

    static Reply itemStock(Call call) {
        JsonObject item = call.store.findById("liveItems", call.number(0, "itemId"));
        if (item == null) {
            return Reply.fail(Reply.CODE_EMPTY, "商品不存在");
        }
        return Reply.ok(Store.num(item, "stock"));
    }

    /**
     * ShoppingUserInfoBean of the user with the phone (or account) "phone": the points left in
     * the user's account (IntegralRoutes' coins).
     */
    static Reply scoreInfo(Call call) {
        JsonObject user = user(call.store, call.text("phone"), "");
        if (user == null) {
            return Reply.fail(Reply.CODE_EMPTY, "用户不存在");
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("appScore", Store.num(IntegralRoutes.account(call.store, Store.str(user, "username")), "coin"));
        bean.addProperty("civilizedScore", 0);
        bean.addProperty("isVol", 0);
        return Reply.ok(bean);
    }

    /**
     * An order of "number" of the item "itemId" for the user with the phone "phone" (or the account
     * "name"): the points are taken from the user's account, the stock goes down and the exchanged
     * count up, and the order joins the shop orders (ShoppingOrderBean) that UserRoutes lists;
     * the data is the new order's number.
     */
    static Reply purchase(Call call) {
        JsonObject user = user(call.store, call.text("phone"), call.text("name"));
        JsonObject item = call.store.findById("liveItems", call.number(0, "itemId"));
        long number = Math.max(1, call.number(1, "number"));
        if (user == null || item == null) {
            return Reply.fail(Reply.CODE_EMPTY, "下单失败");
        }
        JsonObject account = IntegralRoutes.account(call.store, Store.str(user, "username"));
        long cost = Long.parseLong(Store.str(item, "price")) * number;
        long score = Store.num(account, "coin");
        if (score < cost) {
            return Reply.fail(CODE_NO_SCORE, "积分不足");
        }
        if (Store.num(item, "stock") < number) {
            return Reply.fail(CODE_NO_STOCK, "库存不足");
        }
        account.addProperty("coin", score - cost);
        item.addProperty("stock", Store.num(item, "stock") - number);
        item.addProperty("receipt", Store.num(item, "receipt") + number);
        JsonObject order = new JsonObject();
        order.addProperty("id", "LV" + (call.store.list("shopOrders").size() + 1));
        order.addProperty("phone", Store.str(user, "telphone"));
        order.addProperty("itemName", Store.str(item, "itemName"));
        order.addProperty("itemPic", Store.str(item, "itemPic"));
        order.addProperty("itemPrice", String.valueOf(cost));
        order.addProperty("itemNumber", number);
        order.addProperty("orderStatus", "NOT_CHECKED");
        order.addProperty("createTime", Store.now());
        order.add("shop", item.get("shop"));
        order.add("item", item.deepCopy());
        call.store.insert("shopOrders", order);
        return Reply.ok(Store.str(order, "id"));
    }

    // ------------------------------------------------------------------ chat room

    /**
     * The chat room's one address, the operation in "method": joinRoom and quitRoom of "username"
     * in the room "rid". Answers {code, message: "success"}.
     */
    static Reply chatApi(Call call) {
        String method = call.text("method");
        String room = call.text("rid");
        String username = call.text("username");
        if (room.isEmpty() || username.isEmpty()) {
            return Reply.json(envelope(201, "参数错误"));
        }
        if ("joinRoom".equals(method)) {
            ChatSocket.join(room, username);
        } else if ("quitRoom".equals(method)) {
            ChatSocket.quit(room, username);
        } else {
            return Reply.json(envelope(201, "未知操作"));
        }
        return Reply.json(envelope(Reply.CODE_OK, "success"));
    }

    // ------------------------------------------------------------------ shapes

    /** The scenes, newest first. */
    static List<JsonObject> scenes(Store store) {
        List<JsonObject> scenes = store.objects("liveScenes");
        scenes.sort(byIdDescending());
        return scenes;
    }

    private static JsonObject sceneBean(Call call, JsonObject scene) {
        JsonObject bean = scene.deepCopy();
        bean.remove("psw");
        bean.remove("items");
        bean.remove("tags");
        JsonArray tags = new JsonArray();
        for (JsonObject type : call.store.objects("liveSceneTypes")) {
            if (hasTag(scene, Store.str(type, "id"))) {
                tags.add(type.deepCopy());
            }
        }
        bean.add("tagList", tags);
        // the app reads a stream line's addresses Base64-encoded
        JsonArray streams = new JsonArray();
        for (JsonObject stream : objects(scene.getAsJsonArray("streamAdress"))) {
            JsonObject line = stream.deepCopy();
            line.addProperty("encodeHlsUrl", base64(Store.str(stream, "hlsUrl").replace("{base}", call.base)));
            line.addProperty("encodePlayBackUrl", base64(Store.str(stream, "playbackUrl").replace("{base}", call.base)));
            streams.add(line);
        }
        bean.add("streamAdress", streams);
        bean.addProperty("isItem", scene.has("items") && scene.getAsJsonArray("items").size() > 0 ? 1 : 0);
        bean.addProperty("itemNumber", scene.has("items") ? scene.getAsJsonArray("items").size() : 0);
        JsonObject user = call.user();
        String key = user == null ? null : Store.str(user, "username") + ":" + Store.str(scene, "id");
        bean.addProperty("isFollow", key != null && call.store.object("liveFollows").has(key) ? 1 : 0);
        return bean;
    }

    private static JsonObject sceneRoom(JsonObject scene) {
        JsonObject room = new JsonObject();
        room.addProperty("id", Store.str(scene, "id"));
        room.addProperty("roomId", Store.num(scene, "id"));
        room.addProperty("title", Store.str(scene, "title"));
        room.addProperty("logo", Store.str(scene, "coverPic"));
        room.addProperty("hitcount", Store.str(scene, "hits"));
        room.addProperty("summary", Store.str(scene, "digest"));
        room.addProperty("publishdate", Store.str(scene, "starttime"));
        room.addProperty("type", Store.str(scene, "type"));
        room.addProperty("status", Store.str(scene, "status"));
        room.addProperty("isPsw", Store.num(scene, "isPsw"));
        room.addProperty("livetype", "liveNews");
        return room;
    }

    private static JsonObject programRoom(JsonObject media, String livetype) {
        JsonObject room = new JsonObject();
        room.addProperty("id", Store.str(media, "id"));
        room.addProperty("roomId", Store.num(media, "id"));
        room.addProperty("title", Store.str(media, "name"));
        room.addProperty("logo", Store.str(media, "coverImg"));
        room.addProperty("hitcount", Store.str(media, "hits"));
        room.addProperty("summary", Store.str(media, "detail"));
        room.addProperty("type", Store.str(media, "type"));
        room.addProperty("status", "1");
        room.addProperty("isPsw", 0);
        room.addProperty("livetype", livetype);
        return room;
    }

    private static JsonArray itemBeans(List<JsonObject> items) {
        JsonArray result = new JsonArray();
        for (JsonObject item : items) {
            result.add(item.deepCopy());
        }
        return result;
    }

    private static JsonObject user(Store store, String phone, String name) {
        JsonObject user = store.userByName(phone);
        return user != null ? user : store.userByName(name);
    }

    private static boolean hasTag(JsonObject scene, String tag) {
        if (!scene.has("tags")) {
            return false;
        }
        for (JsonElement id : scene.getAsJsonArray("tags")) {
            if (id.getAsString().equals(tag)) {
                return true;
            }
        }
        return false;
    }

    /** The objects after the one with the id "lastId" in their order; all of them for 0. */
    private static List<JsonObject> after(List<JsonObject> ordered, long lastId) {
        if (lastId <= 0) {
            return ordered;
        }
        for (int i = 0; i < ordered.size(); i++) {
            if (Store.num(ordered.get(i), "id") == lastId) {
                return ordered.subList(i + 1, ordered.size());
            }
        }
        return new ArrayList<>();
    }

    private static java.util.Comparator<JsonObject> byIdDescending() {
        return (a, b) -> Long.compare(Store.num(b, "id"), Store.num(a, "id"));
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> result = new ArrayList<>();
        if (array != null) {
            for (JsonElement element : array) {
                result.add(element.getAsJsonObject());
            }
        }
        return result;
    }

    private static String base64(String text) {
        return text.isEmpty() ? "" : java.util.Base64.getEncoder().encodeToString(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static JsonObject envelope(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        body.addProperty("msg", message);
        return body;
    }
}
