/*
 * Stand-in for the app's backend server, which can't be had: the circle (圈子) service of
 * module_circle's CircleUrl (host ChannelConfigImpl.getCircleUrl, "<backend>/circle/"). Every
 * request goes to that one address; its DESede body (the key made from the url's timestamp, with
 * the prefix and suffix the calling model uses) names the interface as "method=...". State lives
 * in the seed's circle lists: topics (moments), their comments, tags, follows, shields, reports,
 * interaction messages and notices; posts, comments, likes, follows and shields change them, so
 * later reads show them. Users are the seed's circle users and the app's accounts.
 */
package com.elledor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public final class CircleRoutes {
    static final String PATH = "/circle";
    static final int PAGE_SIZE = 10;
    /** Comments shown under a moment in the feeds. */
    static final int PREVIEW_POSTS = 3;
    static final int CODE_PARAMS = 201;
    static final int CODE_FOLLOWED = 101;
    static final int CODE_NOT_FOLLOWED = 102;
    static final int CODE_SHIELDED = 103;
    static final int CODE_NOT_SHIELDED = 104;
    static final int CODE_LOVED = 111;
    static final int CODE_NOT_LOVED = 112;
    static final int CODE_NO_TOPIC = 113;
    static final int CODE_NO_POST = 121;
    static final int CODE_DEFRIENDED = 151;
    static final int CODE_CANNOT_DELETE = 171;
    /** Key prefixes and suffixes the circle models build their keys with, around the timestamp. */
    static final String[][] KEYS = {{"Z5", "I2863"}, {"KEY_PREFIX", "KEY_SUFFIX"},
            {"<KEY_PREFIX>", "<KEY_SUFFIX>"}, {"YOUR_KEY_PREFIX", "YOUR_KEY_SUFFIX"}, {"XX", "XXXXX"}};

    interface Method {
        Reply handle(Call call, Map<String, String> form);
    }

    private static final Map<String, Method> METHODS = new LinkedHashMap<>();

    static {
        METHODS.put("tagList", CircleRoutes::tagList);
        METHODS.put("tagInfo", CircleRoutes::tagInfo);
        METHODS.put("tagPage", CircleRoutes::tagPage);
        METHODS.put("homePage", CircleRoutes::homePage);
        METHODS.put("friendTends", CircleRoutes::friendTends);
        METHODS.put("newFriends", CircleRoutes::newFriends);
        METHODS.put("topicInfo", CircleRoutes::topicInfo);
        METHODS.put("getPostInfo", CircleRoutes::postInfo);
        METHODS.put("createTopic", CircleRoutes::createTopic);
        METHODS.put("deleteTopic", CircleRoutes::deleteTopic);
        METHODS.put("createPost", CircleRoutes::createPost);
        METHODS.put("deletePost", CircleRoutes::deletePost);
        METHODS.put("loveTopic", (call, form) -> love(call, form, true));
        METHODS.put("cancleLove", (call, form) -> love(call, form, false));
        METHODS.put("follow", (call, form) -> follow(call, form, true));
        METHODS.put("unfollow", (call, form) -> follow(call, form, false));
        METHODS.put("followList", (call, form) -> relations(call, form, true));
        METHODS.put("fansList", (call, form) -> relations(call, form, false));
        METHODS.put("block", (call, form) -> block(call, form, true));
        METHODS.put("unblock", (call, form) -> block(call, form, false));
        METHODS.put("defriendList", CircleRoutes::blockedList);
        METHODS.put("mailPermit", CircleRoutes::mailPermit);
        METHODS.put("ucenter", (call, form) -> userTopics(call, form, true));
        METHODS.put("moreUserTopic", (call, form) -> userTopics(call, form, false));
        METHODS.put("report", CircleRoutes::report);
        METHODS.put("siteInfo", (call, form) -> Reply.ok(call.store.object("circleSite")));
        METHODS.put("getUpToken", CircleRoutes::upToken);
        METHODS.put("interactList", CircleRoutes::interactions);
        METHODS.put("flagInteract", CircleRoutes::markInteractionsRead);
        METHODS.put("systemMsg", CircleRoutes::notices);
        METHODS.put("systemMsgFlag", CircleRoutes::markNoticesRead);
        METHODS.put("newMessage", CircleRoutes::newMessage);
    }

    private CircleRoutes() {
    }

    static void register(Routes routes) {
        routes.any(PATH, CircleRoutes::dispatch);
    }

    static Reply dispatch(Call call) {
        Map<String, String> form = form(call);
        Method method = METHODS.get(value(form, "method"));
        if (method == null) {
            return Reply.fail(CODE_PARAMS, "unknown method: " + value(form, "method"));
        }
        return method.handle(call, form);
    }

    // ------------------------------------------------------------------ tags

    static Reply tagList(Call call, Map<String, String> form) {
        return Reply.ok(call.store.list("circleTags"));
    }

    static Reply tagInfo(Call call, Map<String, String> form) {
        JsonObject tag = call.store.find("circleTags", "id", value(form, "tagId"));
        return tag == null ? Reply.fail(CODE_NO_TOPIC, "该话题不存在") : Reply.ok(tag);
    }

    // ------------------------------------------------------------------ moments

    static Reply homePage(Call call, Map<String, String> form) {
        return topicPage(call, form, null);
    }

    static Reply tagPage(Call call, Map<String, String> form) {
        long tagId = number(form, "tagId");
        return topicPage(call, form, topic -> hasTag(topic, tagId));
    }

    static Reply friendTends(Call call, Map<String, String> form) {
        String viewer = value(form, "username");
        return topicPage(call, form, topic -> follows(call.store, viewer, Store.str(topic, "username")));
    }

    interface Filter {
        boolean keep(JsonObject topic);
    }

    /**
     * Newest first, the page after lastTopicId ("0" for the first), leaving out the moments of
     * users the viewer shielded.
     */
    static Reply topicPage(Call call, Map<String, String> form, Filter filter) {
        String viewer = value(form, "username");
        long lastId = number(form, "lastTopicId");
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject topic : newestFirst(call.store.objects("circleTopics"))) {
            if (page.size() == PAGE_SIZE) {
                break;
            }
            if ((lastId > 0 && Store.num(topic, "id") >= lastId)
                    || blocks(call.store, viewer, Store.str(topic, "username"))
                    || (filter != null && !filter.keep(topic))) {
                continue;
            }
            page.add(topicJson(call.store, topic, viewer));
        }
        return Reply.ok(Store.array(page));
    }

    static Reply topicInfo(Call call, Map<String, String> form) {
        JsonObject topic = call.store.find("circleTopics", "id", value(form, "topicId"));
        if (topic == null) {
            return Reply.fail(CODE_NO_TOPIC, "该主题不存在");
        }
        topic.addProperty("pageview", Store.num(topic, "pageview") + 1);
        JsonObject json = topicJson(call.store, topic, value(form, "username"));
        // the detail page's first page of comments, in the order of getPostInfo
        json.add("postList", comments(call.store, Store.num(topic, "id"), 0));
        return Reply.ok(json);
    }

    /**
     * The comments of a moment in the order they were written, the page after lastPostId (so the
     * detail page, which appends what comes after its last comment, shows a new one at the end).
     */
    static Reply postInfo(Call call, Map<String, String> form) {
        return Reply.ok(comments(call.store, number(form, "topicId"), number(form, "lastPostId")));
    }

    static JsonArray comments(Store store, long topicId, long lastId) {
        List<JsonObject> posts = posts(store, topicId);
        List<JsonObject> page = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            if (page.size() < PAGE_SIZE && Store.num(posts.get(i), "id") > lastId) {
                page.add(postJson(store, posts.get(i)));
            }
        }
        return Store.array(page);
    }

    /**
     * A new moment: type 1 text, 2 pictures ("images", comma-separated urls), 3 video ("video",
     * "videoThumb"); tagIds comma-separated. Published at once unless the site reviews posts.
     */
    static Reply createTopic(Call call, Map<String, String> form) {
        JsonObject user = user(call.store, value(form, "username"));
        if (user == null) {
            return Reply.fail(Reply.CODE_NOT_SIGNED_IN, "尚未登录");
        }
        String content = value(form, "content");
        String images = value(form, "images");
        String video = value(form, "video");
        if (content.isEmpty() && images.isEmpty() && video.isEmpty()) {
            return Reply.fail(CODE_PARAMS, "不能发布空内容");
        }
        JsonObject topic = new JsonObject();
        topic.addProperty("type", number(form, "type") == 0 ? 1 : number(form, "type"));
        topic.addProperty("username", Store.str(user, "username"));
        topic.addProperty("content", content);
        topic.addProperty("position", value(form, "position"));
        topic.addProperty("priority", 1);
        topic.addProperty("pageview", 0);
        topic.addProperty("gmtCreate", Store.now());
        JsonArray tagIds = new JsonArray();
        for (String id : value(form, "tagIds").split(",")) {
            if (id.trim().matches("\\d+") && !contains(tagIds, id.trim())) {
                tagIds.add(Long.parseLong(id.trim()));
            }
        }
        topic.add("tagIds", tagIds);
        JsonArray pictures = new JsonArray();
        for (String url : images.split(",")) {
            if (!url.trim().isEmpty()) {
                JsonObject picture = new JsonObject();
                picture.addProperty("image", url.trim());
                picture.addProperty("thumb", url.trim());
                pictures.add(picture);
            }
        }
        topic.add("picList", pictures);
        topic.addProperty("video", video);
        topic.addProperty("videoThumb", value(form, "videoThumb"));
        topic.add("lovers", new JsonArray());
        boolean review = Store.num(call.store.object("circleSite"), "mode") == 1;
        topic.addProperty("id", nextId(call.store, "circleTopics"));
        if (!review) {
            call.store.insert("circleTopics", topic);
        }
        JsonObject data = new JsonObject();
        data.addProperty("topicId", Store.num(topic, "id"));
        return Reply.ok(data);
    }

    static Reply deleteTopic(Call call, Map<String, String> form) {
        JsonObject topic = call.store.find("circleTopics", "id", value(form, "topicId"));
        if (topic == null || !Store.str(topic, "username").equals(value(form, "username"))) {
            return Reply.fail(CODE_CANNOT_DELETE, "无法删除");
        }
        call.store.list("circleTopics").remove(topic);
        return Reply.ok(null);
    }

    /**
     * A comment on a moment, or with "reply" (a username) an answer to that user's comment:
     * CircleCommentBean {postId}. The author of the moment (or the user answered) gets an
     * interaction message.
     */
    static Reply createPost(Call call, Map<String, String> form) {
        JsonObject user = user(call.store, value(form, "username"));
        if (user == null) {
            return Reply.fail(Reply.CODE_NOT_SIGNED_IN, "尚未登录");
        }
        JsonObject topic = call.store.find("circleTopics", "id", value(form, "topicId"));
        if (topic == null) {
            return Reply.fail(CODE_NO_TOPIC, "该主题不存在");
        }
        String content = value(form, "content");
        if (content.isEmpty()) {
            return Reply.fail(CODE_PARAMS, "评论不能为空");
        }
        String username = Store.str(user, "username");
        String owner = Store.str(topic, "username");
        if (blocks(call.store, owner, username)) {
            return Reply.fail(CODE_DEFRIENDED, "对方已拉黑你");
        }
        JsonObject post = new JsonObject();
        post.addProperty("id", nextId(call.store, "circlePosts"));
        post.addProperty("topicId", Store.num(topic, "id"));
        post.addProperty("username", username);
        post.addProperty("reply", value(form, "reply"));
        post.addProperty("content", content);
        post.addProperty("gmtCreate", Store.now());
        call.store.insert("circlePosts", post);
        String answered = value(form, "reply");
        if (!answered.isEmpty()) {
            interact(call.store, answered, username, 3, content, topic, username);
        } else {
            interact(call.store, owner, username, 2, content, topic, "");
        }
        JsonObject data = new JsonObject();
        data.addProperty("postId", Store.num(post, "id"));
        return Reply.ok(data);
    }

    static Reply deletePost(Call call, Map<String, String> form) {
        JsonObject post = call.store.find("circlePosts", "id", value(form, "postId"));
        if (post == null) {
            return Reply.fail(CODE_NO_POST, "该评论不存在");
        }
        if (!Store.str(post, "username").equals(value(form, "username"))) {
            return Reply.fail(CODE_CANNOT_DELETE, "无法删除");
        }
        call.store.list("circlePosts").remove(post);
        return Reply.ok(null);
    }

    static Reply love(Call call, Map<String, String> form, boolean love) {
        JsonObject user = user(call.store, value(form, "username"));
        JsonObject topic = call.store.find("circleTopics", "id", value(form, "topicId"));
        if (user == null) {
            return Reply.fail(Reply.CODE_NOT_SIGNED_IN, "尚未登录");
        }
        if (topic == null) {
            return Reply.fail(CODE_NO_TOPIC, "该主题不存在");
        }
        JsonArray lovers = topic.has("lovers") ? topic.getAsJsonArray("lovers") : new JsonArray();
        topic.add("lovers", lovers);
        String username = Store.str(user, "username");
        boolean loved = contains(lovers, username);
        if (love == loved) {
            return Reply.fail(love ? CODE_LOVED : CODE_NOT_LOVED, love ? "已点赞" : "未点赞");
        }
        if (love) {
            lovers.add(username);
            interact(call.store, Store.str(topic, "username"), username, 4, "", topic, "");
        } else {
            lovers.remove(new com.google.gson.JsonPrimitive(username));
        }
        return Reply.ok(null);
    }

    // ------------------------------------------------------------------ users

    static Reply newFriends(Call call, Map<String, String> form) {
        String viewer = value(form, "username");
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject user : allUsers(call.store)) {
            String name = Store.str(user, "username");
            if (!name.equals(viewer) && !follows(call.store, viewer, name) && !blocks(call.store, viewer, name)) {
                users.add(userJson(call.store, user, viewer));
            }
        }
        return Reply.ok(Store.array(users));
    }

    static Reply follow(Call call, Map<String, String> form, boolean follow) {
        String username = value(form, "username");
        String dst = value(form, "dstUsername");
        if (user(call.store, username) == null || user(call.store, dst) == null || username.equals(dst)) {
            return Reply.fail(CODE_PARAMS, "参数异常");
        }
        JsonObject relation = relation(call.store, "circleFollows", username, dst);
        if (follow == (relation != null)) {
            return Reply.fail(follow ? CODE_FOLLOWED : CODE_NOT_FOLLOWED, follow ? "已关注" : "未关注");
        }
        if (follow) {
            JsonObject created = new JsonObject();
            created.addProperty("username", username);
            created.addProperty("dstUsername", dst);
            call.store.list("circleFollows").add(created);
            interact(call.store, dst, username, 1, "", null, "");
        } else {
            call.store.list("circleFollows").remove(relation);
        }
        return Reply.ok(null);
    }

    /**
     * The users the user follows, or the fans; "both" when they follow each other.
     */
    static Reply relations(Call call, Map<String, String> form, boolean following) {
        String username = value(form, "username");
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject relation : call.store.objects("circleFollows")) {
            String other = following ? Store.str(relation, "dstUsername") : Store.str(relation, "username");
            String self = following ? Store.str(relation, "username") : Store.str(relation, "dstUsername");
            JsonObject user = user(call.store, other);
            if (self.equals(username) && user != null) {
                users.add(userJson(call.store, user, username));
            }
        }
        return Reply.ok(Store.array(users));
    }

    static Reply block(Call call, Map<String, String> form, boolean block) {
        String username = value(form, "username");
        String dst = value(form, "dstUsername");
        if (user(call.store, username) == null || user(call.store, dst) == null) {
            return Reply.fail(CODE_PARAMS, "参数异常");
        }
        JsonObject relation = relation(call.store, "circleBlocks", username, dst);
        if (block == (relation != null)) {
            return Reply.fail(block ? CODE_SHIELDED : CODE_NOT_SHIELDED, block ? "已屏蔽" : "未屏蔽");
        }
        if (block) {
            JsonObject created = new JsonObject();
            created.addProperty("username", username);
            created.addProperty("dstUsername", dst);
            call.store.list("circleBlocks").add(created);
        } else {
            call.store.list("circleBlocks").remove(relation);
        }
        return Reply.ok(null);
    }

    static Reply blockedList(Call call, Map<String, String> form) {
        String username = value(form, "username");
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject relation : call.store.objects("circleBlocks")) {
            JsonObject user = user(call.store, Store.str(relation, "dstUsername"));
            if (Store.str(relation, "username").equals(username) && user != null) {
                users.add(userJson(call.store, user, username));
            }
        }
        return Reply.ok(Store.array(users));
    }

    /**
     * ShieldResultBean: defriend when the other user shielded this one, gag when the site
     * silenced this one.
     */
    static Reply mailPermit(Call call, Map<String, String> form) {
        String username = value(form, "username");
        JsonObject user = user(call.store, username);
        if (user == null) {
            return Reply.fail(Reply.CODE_NOT_SIGNED_IN, "尚未登录");
        }
        JsonObject data = new JsonObject();
        data.addProperty("defriend", blocks(call.store, value(form, "dstUsername"), username));
        data.addProperty("gag", Store.bool(user, "gag"));
        data.addProperty("gagDate", Store.str(user, "gagDate"));
        return Reply.ok(data);
    }

    /**
     * ucenter: CircleUCenterBean of dstUserName with the first page of the moments;
     * moreUserTopic: the page after lastTopicId.
     */
    static Reply userTopics(Call call, Map<String, String> form, boolean withUser) {
        String viewer = value(form, "username");
        String dst = value(form, "dstUserName");
        JsonObject user = user(call.store, dst);
        if (user == null) {
            return Reply.fail(CODE_PARAMS, "该用户不存在");
        }
        long lastId = number(form, "lastTopicId");
        List<JsonObject> page = new ArrayList<>();
        int count = 0;
        for (JsonObject topic : newestFirst(call.store.objects("circleTopics"))) {
            if (!Store.str(topic, "username").equals(dst)) {
                continue;
            }
            count++;
            if (page.size() < PAGE_SIZE && (lastId <= 0 || Store.num(topic, "id") < lastId)) {
                page.add(topicJson(call.store, topic, viewer));
            }
        }
        if (!withUser) {
            return Reply.ok(Store.array(page));
        }
        JsonObject data = new JsonObject();
        data.add("user", userJson(call.store, user, viewer));
        data.addProperty("follow", follows(call.store, viewer, dst));
        data.addProperty("shield", blocks(call.store, viewer, dst));
        data.addProperty("followCount", countRelations(call.store, "username", dst));
        data.addProperty("fansCount", countRelations(call.store, "dstUsername", dst));
        data.addProperty("topicCount", count);
        data.add("topicList", Store.array(page));
        return Reply.ok(data);
    }

    static Reply report(Call call, Map<String, String> form) {
        if (user(call.store, value(form, "username")) == null) {
            return Reply.fail(Reply.CODE_NOT_SIGNED_IN, "尚未登录");
        }
        if (value(form, "content").isEmpty()) {
            return Reply.fail(161, "无效的举报");
        }
        JsonObject report = new JsonObject();
        for (String key : Arrays.asList("username", "objectId", "type", "content", "dstUsername")) {
            report.addProperty(key, value(form, key));
        }
        report.addProperty("gmtCreate", Store.now());
        call.store.insert("circleReports", report);
        return Reply.ok(null);
    }

    /**
     * UpTokenBean from the app's one token issuer, for the Qiniu upload host.
     */
    static Reply upToken(Call call, Map<String, String> form) {
        return MicroVideoRoutes.upToken(call);
    }

    // ------------------------------------------------------------------ messages

    static Reply interactions(Call call, Map<String, String> form) {
        String username = value(form, "username");
        long lastId = number(form, "lastMsgId");
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject message : newestFirst(call.store.objects("circleInteractions"))) {
            if (Store.str(message, "username").equals(username) && page.size() < PAGE_SIZE
                    && (lastId <= 0 || Store.num(message, "id") < lastId)) {
                JsonObject item = Store.pick(message, "id", "type", "msg", "linkId", "gmtCreate",
                        "content", "pic", "videoThumb");
                item.add("relation", relationJson(call.store, Store.str(message, "actor")));
                item.add("reply", relationJson(call.store, Store.str(message, "reply")));
                page.add(item);
            }
        }
        return Reply.ok(Store.array(page));
    }

    static Reply markInteractionsRead(Call call, Map<String, String> form) {
        for (JsonObject message : call.store.objects("circleInteractions")) {
            if (Store.str(message, "username").equals(value(form, "username"))) {
                message.addProperty("read", true);
            }
        }
        return Reply.ok(null);
    }

    static Reply notices(Call call, Map<String, String> form) {
        long lastId = number(form, "lastMsgId");
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject notice : newestFirst(call.store.objects("circleNotices"))) {
            if (page.size() < PAGE_SIZE && (lastId <= 0 || Store.num(notice, "id") < lastId)) {
                page.add(notice);
            }
        }
        return Reply.ok(Store.array(page));
    }

    static Reply markNoticesRead(Call call, Map<String, String> form) {
        JsonArray read = call.store.object("circleNoticesRead").has(value(form, "username"))
                ? call.store.object("circleNoticesRead").getAsJsonArray(value(form, "username")) : new JsonArray();
        for (JsonObject notice : call.store.objects("circleNotices")) {
            if (!contains(read, Store.str(notice, "id"))) {
                read.add(Store.str(notice, "id"));
            }
        }
        call.store.object("circleNoticesRead").add(value(form, "username"), read);
        return Reply.ok(null);
    }

    /**
     * CircleMessageBean: unread interactions ("reminder"), unread notices ("message").
     */
    static Reply newMessage(Call call, Map<String, String> form) {
        String username = value(form, "username");
        int reminder = 0;
        for (JsonObject message : call.store.objects("circleInteractions")) {
            reminder += Store.str(message, "username").equals(username) && !Store.bool(message, "read") ? 1 : 0;
        }
        JsonObject readByUser = call.store.object("circleNoticesRead");
        JsonArray read = readByUser.has(username) ? readByUser.getAsJsonArray(username) : new JsonArray();
        int notices = 0;
        for (JsonObject notice : call.store.objects("circleNotices")) {
            notices += contains(read, Store.str(notice, "id")) ? 0 : 1;
        }
        JsonObject data = new JsonObject();
        data.addProperty("reminder", reminder);
        data.addProperty("message", notices);
        data.addProperty("hasNew", reminder + notices > 0);
        data.addProperty("mail", false);
        return Reply.ok(data);
    }

    // ------------------------------------------------------------------ helpers

    /**
     * An interaction message for username from actor: 1 followed, 2 commented, 3 answered, 4
     * liked; none for one's own actions.
     */
    static void interact(Store store, String username, String actor, int type, String msg, JsonObject topic,
                         String reply) {
        if (username.equals(actor) || user(store, username) == null) {
            return;
        }
        JsonObject message = new JsonObject();
        message.addProperty("id", nextId(store, "circleInteractions"));
        message.addProperty("username", username);
        message.addProperty("actor", actor);
        message.addProperty("reply", reply);
        message.addProperty("type", type);
        message.addProperty("msg", msg);
        message.addProperty("gmtCreate", Store.now());
        if (topic != null) {
            message.addProperty("linkId", Store.num(topic, "id"));
            message.addProperty("content", Store.str(topic, "content"));
            JsonArray pictures = topic.has("picList") ? topic.getAsJsonArray("picList") : new JsonArray();
            message.addProperty("pic", pictures.size() > 0 ? Store.str(pictures.get(0).getAsJsonObject(), "thumb") : "");
            message.addProperty("videoThumb", Store.str(topic, "videoThumb"));
        }
        store.insert("circleInteractions", message);
    }

    static JsonObject topicJson(Store store, JsonObject topic, String viewer) {
        JsonObject json = Store.pick(topic, "id", "type", "content", "position", "priority", "pageview",
                "gmtCreate", "picList", "video", "videoThumb", "videoWidth", "videoHeight");
        String author = Store.str(topic, "username");
        json.addProperty("topicDate", Store.str(topic, "gmtCreate"));
        json.addProperty("siteId", 1);
        json.addProperty("username", author);
        JsonObject user = user(store, author);
        json.add("user", user == null ? new JsonObject() : userJson(store, user, viewer));
        json.addProperty("follow", follows(store, viewer, author));
        JsonArray lovers = topic.has("lovers") ? topic.getAsJsonArray("lovers") : new JsonArray();
        json.addProperty("loveCount", lovers.size());
        json.addProperty("love", contains(lovers, viewer));
        JsonArray loverUsers = new JsonArray();
        for (int i = 0; i < lovers.size(); i++) {
            JsonObject lover = user(store, lovers.get(i).getAsString());
            if (lover != null) {
                loverUsers.add(userJson(store, lover, viewer));
            }
        }
        json.add("loverUser", loverUsers);
        JsonArray tags = new JsonArray();
        for (JsonObject tag : store.objects("circleTags")) {
            if (hasTag(topic, Store.num(tag, "id"))) {
                tags.add(Store.pick(tag, "id", "name", "pic", "desc", "top", "type"));
            }
        }
        json.add("tagList", tags);
        List<JsonObject> posts = posts(store, Store.num(topic, "id"));
        json.addProperty("postCount", posts.size());
        JsonArray preview = new JsonArray();
        for (JsonObject post : posts.subList(0, Math.min(PREVIEW_POSTS, posts.size()))) {
            preview.add(postJson(store, post));
        }
        json.add("postList", preview);
        return json;
    }

    /**
     * PostList: type 1 a comment on the moment, 2 an answer to "reply".
     */
    static JsonObject postJson(Store store, JsonObject post) {
        JsonObject json = Store.pick(post, "id", "content", "gmtCreate");
        String reply = Store.str(post, "reply");
        json.addProperty("type", reply.isEmpty() ? 1 : 2);
        json.add("user", relationJson(store, Store.str(post, "username")));
        if (!reply.isEmpty()) {
            json.add("reply", relationJson(store, reply));
        }
        return json;
    }

    static List<JsonObject> posts(Store store, long topicId) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject post : newestFirst(store.objects("circlePosts"))) {
            if (Store.num(post, "topicId") == topicId) {
                posts.add(post);
            }
        }
        return posts;
    }

    static JsonObject userJson(Store store, JsonObject user, String viewer) {
        String name = Store.str(user, "username");
        JsonObject json = relationJson(store, name);
        json.addProperty("follow", follows(store, viewer, name));
        json.addProperty("both", follows(store, viewer, name) && follows(store, name, viewer));
        return json;
    }

    static JsonObject relationJson(Store store, String username) {
        JsonObject user = user(store, username);
        JsonObject json = new JsonObject();
        json.addProperty("username", username);
        json.addProperty("nickName", user == null ? "" : Store.str(user, "nickName"));
        json.addProperty("logo", user == null ? "" : Store.str(user, "logo"));
        return json;
    }

    /**
     * A circle user of the seed, else one of the app's accounts.
     */
    static JsonObject user(Store store, String username) {
        if (username == null || username.isEmpty()) {
            return null;
        }
        JsonObject user = store.find("circleUsers", "username", username);
        return user != null ? user : store.userByName(username);
    }

    static List<JsonObject> allUsers(Store store) {
        List<JsonObject> users = new ArrayList<>(store.objects("circleUsers"));
        users.addAll(store.objects("users"));
        return users;
    }

    static boolean follows(Store store, String username, String dst) {
        return relation(store, "circleFollows", username, dst) != null;
    }

    static boolean blocks(Store store, String username, String dst) {
        return relation(store, "circleBlocks", username, dst) != null;
    }

    static JsonObject relation(Store store, String list, String username, String dst) {
        for (JsonObject relation : store.objects(list)) {
            if (Store.str(relation, "username").equals(username) && Store.str(relation, "dstUsername").equals(dst)) {
                return relation;
            }
        }
        return null;
    }

    static int countRelations(Store store, String field, String username) {
        int count = 0;
        for (JsonObject relation : store.objects("circleFollows")) {
            count += Store.str(relation, field).equals(username) ? 1 : 0;
        }
        return count;
    }

    static boolean hasTag(JsonObject topic, long tagId) {
        JsonArray tagIds = topic.has("tagIds") ? topic.getAsJsonArray("tagIds") : new JsonArray();
        return contains(tagIds, String.valueOf(tagId));
    }

    static boolean contains(JsonArray array, String value) {
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i).getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    static List<JsonObject> newestFirst(List<JsonObject> items) {
        items.sort((a, b) -> Long.compare(Store.num(b, "id"), Store.num(a, "id")));
        return items;
    }

    static long nextId(Store store, String list) {
        return store.nextId(list);
    }

    static Map<String, String> form(Call call) {
        Map<String, String> form = new LinkedHashMap<>(call.params());
        String timestamp = call.text("timestamp");
        String body = call.bodyText().trim();
        if (!timestamp.isEmpty() && !body.isEmpty()) {
            for (String[] key : KEYS) {
                String plain = decrypt(key[0] + timestamp + key[1], body);
                if (plain != null && plain.contains("method=")) {
                    // values are sent unescaped: split on "&" before "key=", keep the rest
                    for (String pair : plain.split("&(?=[A-Za-z_]+=)")) {
                        int eq = pair.indexOf('=');
                        if (eq > 0) {
                            form.put(pair.substring(0, eq), pair.substring(eq + 1));
                        }
                    }
                    break;
                }
            }
        }
        return form;
    }

    private static String decrypt(String key, String text) {
        try {
            byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 24);
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DESede")
                    .generateSecret(new DESedeKeySpec(keyBytes)));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    static String value(Map<String, String> form, String name) {
        String value = form.get(name);
        return value == null || "null".equals(value) ? "" : value.trim();
    }

    static long number(Map<String, String> form, String name) {
        String value = value(form, name);
        return value.matches("\\d+") ? Long.parseLong(value) : 0;
    }
}
