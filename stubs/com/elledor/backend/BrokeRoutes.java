/*
 * Stand-in for the app's backend server, which can't be had: the paths of module_broke's BrokeUrl -
 * scoop topics (plates), the scoop list (by topic, paged by the last id), a user's own scoops,
 * the scoops a user follows, following and unfollowing, a scoop's detail with its follow-up
 * records, and posting a scoop (the encrypted form; its pictures, video or voice are uploaded
 * first). Scoops are kept flat in "scoops"; the answers have ScoopListBean's shape.
 */
package com.elledor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class BrokeRoutes {
    static final int PAGE_SIZE = 10;
    /** Scoop status of a new post: in progress. */
    static final int STATUS_NEW = 21;

    private BrokeRoutes() {
    }

    static void register(Routes routes) {
        routes.any("/plate/list", BrokeRoutes::plates);
        routes.any("/broke/list", BrokeRoutes::list);
        routes.any("/broke/userList", BrokeRoutes::userList);
        routes.any("/broke/attentionList", BrokeRoutes::attentionList);
        routes.any("/attention/add", call -> attend(call, true));
        routes.any("/attention/unSubscribe", call -> attend(call, false));
        routes.any("/broke/detail", BrokeRoutes::detail);
        routes.any("/broke/addEncrypt", BrokeRoutes::add);
    }

    /**
     * The topics (ScoopTopicBean {id, name}); 202 when there are none.
     */
    static Reply plates(Call call) {
        List<JsonObject> plates = call.store.objects("scoopPlates");
        if (plates.isEmpty()) {
            return Reply.fail(Reply.CODE_EMPTY, "暂无话题");
        }
        return Reply.ok(Store.array(plates));
    }

    /**
     * The public scoops, newest first, of one topic (plateId; none or -1 for all), the page after
     * the scoop brokeId ("0": the first page).
     */
    static Reply list(Call call) {
        String plateId = call.text("plateId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject scoop : call.store.objects("scoops")) {
            if (Store.num(scoop, "isPrivate") == 0
                    && (plateId.isEmpty() || "-1".equals(plateId) || plateId.equals(Store.str(scoop, "plateId")))) {
                found.add(scoop);
            }
        }
        return page(call, found);
    }

    /**
     * The signed-in user's own scoops (username), public (isPrivate 0) or not (1).
     */
    static Reply userList(Call call) {
        JsonObject user = call.store.userByName(call.text("username", "userName"));
        if (user == null) {
            return Reply.fail(Reply.CODE_NOT_SIGNED_IN, "尚未登录或登录已失效！");
        }
        String isPrivate = call.text("isPrivate");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject scoop : call.store.objects("scoops")) {
            if (Store.str(user, "username").equals(Store.str(scoop, "creator"))
                    && (isPrivate.isEmpty() || isPrivate.equals(Store.str(scoop, "isPrivate")))) {
                found.add(scoop);
            }
        }
        return page(call, found);
    }

    /**
     * The scoops the user (username) follows.
     */
    static Reply attentionList(Call call) {
        JsonObject user = call.store.userByName(call.text("username", "userName"));
        if (user == null) {
            return Reply.fail(Reply.CODE_NOT_SIGNED_IN, "尚未登录或登录已失效！");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject scoop : call.store.objects("scoops")) {
            if (follows(call.store, user, scoop)) {
                found.add(scoop);
            }
        }
        return page(call, found);
    }

    /**
     * Follows (or unfollows) the scoop borkeId for the user userName; following twice or
     * unfollowing a scoop not followed changes nothing.
     */
    static Reply attend(Call call, boolean follow) {
        JsonObject user = call.store.userByName(call.text("userName", "username"));
        if (user == null) {
            return Reply.fail(Reply.CODE_NOT_SIGNED_IN, "尚未登录或登录已失效！");
        }
        JsonObject scoop = call.store.findById("scoops", call.number(-1, "borkeId", "brokeId"));
        if (scoop == null) {
            return Reply.fail(404, "爆料不存在");
        }
        JsonArray attentions = call.store.list("scoopAttentions");
        for (int i = attentions.size() - 1; i >= 0; i--) {
            JsonObject attention = attentions.get(i).getAsJsonObject();
            if (Store.str(attention, "username").equals(Store.str(user, "username"))
                    && Store.num(attention, "brokeId") == Store.num(scoop, "id")) {
                if (follow) {
                    return Reply.ok(count(call.store, scoop));
                }
                attentions.remove(i);
            }
        }
        if (follow) {
            JsonObject attention = new JsonObject();
            attention.addProperty("username", Store.str(user, "username"));
            attention.addProperty("brokeId", Store.num(scoop, "id"));
            attentions.add(attention);
        }
        return Reply.ok(count(call.store, scoop));
    }

    /**
     * One scoop (brokeId) with its follow-up records, seen as the user userName; each read counts
     * as a click.
     */
    static Reply detail(Call call) {
        JsonObject scoop = call.store.findById("scoops", call.number(-1, "brokeId", "id"));
        if (scoop == null) {
            return Reply.fail(404, "爆料不存在");
        }
        scoop.addProperty("clickAmount", Store.num(scoop, "clickAmount") + 1);
        JsonObject bean = bean(call.store, scoop, call.store.userByName(call.text("userName", "username")));
        JsonArray tracks = new JsonArray();
        JsonElement seeded = scoop.get("tracks");
        if (seeded != null && seeded.isJsonArray()) {
            for (JsonElement element : seeded.getAsJsonArray()) {
                JsonObject track = element.getAsJsonObject();
                JsonObject record = Store.pick(track, "id", "author", "creator", "creatorAvatar", "content", "createtime");
                record.addProperty("brokeNewsId", Store.num(scoop, "id"));
                JsonObject records = new JsonObject();
                records.add("trackRecord", record);
                records.add("images", images(track, Store.num(scoop, "id")));
                tracks.add(records);
            }
        }
        bean.add("trackRecords", tracks);
        return Reply.ok(bean);
    }

    /**
     * A new scoop from the encrypted form: the poster (userName) must be a user; type 0 needs a
     * title, its pictures come as "images" (comma separated urls), a video as videoUrl and
     * coverImgUrl, a voice as audioUrl and audioDuration. It is listed at once, in progress.
     */
    static Reply add(Call call) {
        Map<String, String> form = UserRoutes.form(call);
        JsonObject user = call.store.userByName(form.get("userName"));
        if (user == null) {
            return Reply.fail(Reply.CODE_NOT_SIGNED_IN, "尚未登录或登录已失效！");
        }
        String type = text(form, "type");
        String title = text(form, "title");
        if (title.isEmpty() && "0".equals(type)) {
            return Reply.fail(400, "标题不能为空！");
        }
        JsonObject scoop = new JsonObject();
        scoop.addProperty("siteId", text(form, "siteId"));
        scoop.addProperty("plateId", text(form, "plateId"));
        scoop.addProperty("type", type.isEmpty() ? 0 : Integer.parseInt(type));
        scoop.addProperty("status", STATUS_NEW);
        scoop.addProperty("title", title);
        scoop.addProperty("content", text(form, "content"));
        scoop.addProperty("creator", Store.str(user, "username"));
        scoop.addProperty("address", text(form, "address"));
        scoop.addProperty("phone", text(form, "contact"));
        scoop.addProperty("isAnonymous", text(form, "isAnonymous"));
        scoop.addProperty("isPrivate", text(form, "isPrivate").isEmpty() ? "0" : text(form, "isPrivate"));
        scoop.addProperty("url", text(form, "videoUrl").isEmpty() ? text(form, "audioUrl") : text(form, "videoUrl"));
        scoop.addProperty("coverImgUrl", text(form, "coverImgUrl"));
        scoop.addProperty("audioDuration", text(form, "audioDuration"));
        scoop.addProperty("createtime", Store.now());
        JsonArray images = new JsonArray();
        for (String url : text(form, "images").split(",")) {
            if (!url.trim().isEmpty()) {
                images.add(url.trim());
            }
        }
        scoop.add("images", images);
        call.store.insert("scoops", scoop);
        return Reply.ok(Store.num(scoop, "id"));
    }

    private static String text(Map<String, String> form, String name) {
        String value = form.get(name);
        return value == null || "null".equals(value) ? "" : value.trim();
    }

    /**
     * Newest first, the page after the scoop brokeId; 202 when nothing is left.
     */
    private static Reply page(Call call, List<JsonObject> scoops) {
        long after = call.number(0, "brokeId");
        scoops.sort((a, b) -> Long.compare(Store.num(b, "id"), Store.num(a, "id")));
        JsonObject user = call.store.userByName(call.text("userName", "username"));
        JsonArray page = new JsonArray();
        for (JsonObject scoop : scoops) {
            if ((after <= 0 || Store.num(scoop, "id") < after) && page.size() < PAGE_SIZE) {
                page.add(bean(call.store, scoop, user));
            }
        }
        if (page.size() == 0) {
            return Reply.fail(Reply.CODE_EMPTY, "暂无任何相关内容！");
        }
        return Reply.ok(page);
    }

    private static boolean follows(Store store, JsonObject user, JsonObject scoop) {
        for (JsonObject attention : store.objects("scoopAttentions")) {
            if (user != null && Store.str(attention, "username").equals(Store.str(user, "username"))
                    && Store.num(attention, "brokeId") == Store.num(scoop, "id")) {
                return true;
            }
        }
        return false;
    }

    private static int count(Store store, JsonObject scoop) {
        int count = 0;
        for (JsonObject attention : store.objects("scoopAttentions")) {
            if (Store.num(attention, "brokeId") == Store.num(scoop, "id")) {
                count++;
            }
        }
        return count;
    }

    /**
     * ScoopListBean of a stored scoop as the user (or nobody) sees it; an anonymous poster
     * (isAnonymous "0") is shown without name and picture.
     */
    static JsonObject bean(Store store, JsonObject scoop, JsonObject viewer) {
        long id = Store.num(scoop, "id");
        JsonObject poster = store.userByName(Store.str(scoop, "creator"));
        boolean anonymous = "0".equals(Store.str(scoop, "isAnonymous"));
        JsonObject news = Store.pick(scoop, "id", "siteId", "plateId", "type", "status", "title", "content",
                "address", "url", "coverImgUrl", "audioDuration", "phone", "clickAmount");
        news.addProperty("isAnonymous", anonymous ? 0 : 1);
        // the list and detail pages show the poster's name from "author"
        String name = anonymous ? "匿名用户" : poster == null ? Store.str(scoop, "creatorName") : Store.str(poster, "nickName");
        news.addProperty("creator", name);
        news.addProperty("author", name);
        news.addProperty("creatorAvatar", anonymous || poster == null ? "" : Store.str(poster, "logo"));
        news.addProperty("createtime", Store.str(scoop, "createtime"));
        news.addProperty("publishtime", Store.str(scoop, "createtime"));
        JsonObject bean = new JsonObject();
        bean.add("brokeNews", news);
        JsonObject plate = store.findById("scoopPlates", Store.num(scoop, "plateId"));
        if (plate != null) {
            bean.add("brokePlate", plate.deepCopy());
        }
        bean.addProperty("attention", count(store, scoop));
        bean.addProperty("isAttention", follows(store, viewer, scoop) ? 1 : 0);
        bean.addProperty("isMain", 1);
        bean.addProperty("videoCoverWidth", 640);
        bean.addProperty("videoCoverHeight", 360);
        bean.add("images", images(scoop, id));
        return bean;
    }

    private static JsonArray images(JsonObject owner, long scoopId) {
        JsonArray images = new JsonArray();
        JsonElement urls = owner.get("images");
        if (urls != null && urls.isJsonArray()) {
            int index = 1;
            for (JsonElement url : urls.getAsJsonArray()) {
                JsonObject image = new JsonObject();
                image.addProperty("id", index++);
                image.addProperty("brokeNewsId", scoopId);
                image.addProperty("isdel", "N");
                image.addProperty("url", url.getAsString());
                image.addProperty("thumbnailUrl", url.getAsString());
                image.addProperty("compressUrl", url.getAsString());
                images.add(image);
            }
        }
        return images;
    }
}
