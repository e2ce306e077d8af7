/*
 * Stand-in for the app's backend server, which can't be had: the paths of module_microvideo's
 * VideoUrl under the channel config's micro-video prefix (/microvideo/) - short-video activities,
 * their themes (tags), works, rankings, search, user pages, likes, shares and comments, posting a
 * work, and the classic programme pages (home, programme lists and details, notices, questions,
 * catalog news) - and the Qiniu upload host (/qiniu) that the upload zone setting points at: it
 * keeps the uploaded file and serves it back under /static/qiniu/KEY. Shapes follow commonlib's
 * entity beans under entity.microvideo (field names are the JSON keys).
 */
package com.elledor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;

/**
 * Serves the short-video and classic-programme paths under /microvideo/ from the shared Store, and
 * a small Qiniu-like upload host under /qiniu. Listing handlers filter store objects by one field,
 * enrich and sort them (works() adds author, comment count and a score of thumbsCount*3+hitCount,
 * newest first), then hand one page to pageOf. Detail, like and share handlers raise counters on
 * the stored objects in place. upToken records each token in "qiniuTokens", and both upload
 * handlers accept only a recorded token. Resumable blocks live in BLOCKS under their latest ctx
 * until mkfile joins them, and stored() writes the file under qiniu/KEY.
 */
public final class MicroVideoRoutes {
    static final int PAGE_SIZE = 10;
    static final String BASE = "/microvideo/";
    /** Bucket named in the upload tokens this host issues. */
    static final String BUCKET = "microvideo";
    /** Code of a like the user already gave (the player keeps quiet about it). */
    static final int CODE_LIKED = 205;

    /** Blocks of resumable uploads in progress (ctx to the bytes so far). */
    private static final Map<String, ByteArrayOutputStream> BLOCKS = new HashMap<>();

    private MicroVideoRoutes() {
    }

    static void register(Routes routes) {
        routes.any(BASE + "works/list", MicroVideoRoutes::activityWorks);
        routes.any(BASE + "activity/works", MicroVideoRoutes::activityWorks);
        routes.any(BASE + "activity/detail", MicroVideoRoutes::activityDetail);
        routes.any(BASE + "tag/list", MicroVideoRoutes::tagList);
        routes.any(BASE + "tag/detail", MicroVideoRoutes::tagDetail);
        routes.any(BASE + "tag/works", MicroVideoRoutes::tagWorks);
        routes.any(BASE + "rank/day", call -> rank(call, "dRanking"));
        routes.any(BASE + "rank/week", call -> rank(call, "wRanking"));
        routes.any(BASE + "rank/total", call -> rank(call, null));
        routes.any(BASE + "search", MicroVideoRoutes::search);
        routes.any(BASE + "user/info", MicroVideoRoutes::userInfo);
        routes.any(BASE + "user/works", MicroVideoRoutes::userWorks);
        routes.any(BASE + "user/rankWorks", MicroVideoRoutes::userRankWorks);
        routes.any(BASE + "works/detail", MicroVideoRoutes::workDetail);
        routes.any(BASE + "works/like", MicroVideoRoutes::like);
        routes.any(BASE + "works/share", MicroVideoRoutes::share);
        routes.any(BASE + "works/upToken", MicroVideoRoutes::upToken);
        routes.any(BASE + "works/add", MicroVideoRoutes::addWork);
        routes.any(BASE + "comment/list", MicroVideoRoutes::commentList);
        routes.any(BASE + "comment/add", MicroVideoRoutes::addComment);
        routes.any(BASE + "classic/home", MicroVideoRoutes::classicHome);
        routes.any(BASE + "classic/program/list", MicroVideoRoutes::programList);
        routes.any(BASE + "classic/program/detail", MicroVideoRoutes::programDetail);
        routes.any(BASE + "classic/program/like", MicroVideoRoutes::programLike);
        routes.any(BASE + "classic/notice/list", MicroVideoRoutes::noticeList);
        routes.any(BASE + "classic/question/list", MicroVideoRoutes::questionList);
        routes.any(BASE + "classic/question/add", MicroVideoRoutes::addQuestion);
        routes.any(BASE + "classic/news/list", MicroVideoRoutes::catalogNews);
        routes.post("/qiniu", MicroVideoRoutes::formUpload);
        routes.prefix("/qiniu/", MicroVideoRoutes::resumableUpload);
    }

    // ------------------------------------------------------------------ works

    /** Works of an activity (param actId), newest first, paged. */
    static Reply activityWorks(Call call) {
        return pageOf(call, works(call.store, "activityId", call.text("actId")));
    }

    static Reply tagWorks(Call call) {
        return pageOf(call, works(call.store, "tagId", call.text("tagId")));
    }

    /**
     * A ranking of an activity's works: by the stored day or week rank position (works without
     * one are not on that list), or the total ranking by score.
     */
    static Reply rank(Call call, String field) {
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonObject work : works(call.store, "activityId", call.text("actId"))) {
            if (field == null || Store.num(work, field) > 0) {
                ranked.add(work);
            }
        }
        Comparator<JsonObject> order = field == null
                ? (a, b) -> Long.compare(Store.num(b, "score"), Store.num(a, "score"))
                : (a, b) -> Long.compare(Store.num(a, field), Store.num(b, field));
        Collections.sort(ranked, order);
        return pageOf(call, ranked);
    }

    /**
     * ShortVideoSearchBean of an activity: the themes whose name and the works whose title or
     * description hold the key; type "tag" looks for themes only. No key or no match gives empty
     * lists, which the app shows as no content.
     */
    static Reply search(Call call) {
        String key = call.text("key");
        String actId = call.text("actId");
        JsonArray tags = new JsonArray();
        for (JsonObject tag : call.store.objects("microTags")) {
            if (!key.isEmpty() && matches(actId, tag) && Store.str(tag, "name").contains(key)) {
                tags.add(tagBean(call.store, tag));
            }
        }
        JsonArray found = new JsonArray();
        if (!key.isEmpty() && !"tag".equals(call.text("type"))) {
            for (JsonObject work : works(call.store, "activityId", actId)) {
                if (Store.str(work, "title").contains(key) || Store.str(work, "info").contains(key)) {
                    found.add(work);
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("tags", tags);
        result.add("works", found);
        return Reply.ok(result);
    }

    /** A work with isLike for the user (param phone); each detail read counts as a view. */
    static Reply workDetail(Call call) {
        JsonObject work = call.store.find("microWorks", "id", call.text("workId"));
        if (work == null) {
            return Reply.fail(Reply.CODE_EMPTY, "暂无任何内容！");
        }
        work.addProperty("hitCount", Store.num(work, "hitCount") + 1);
        JsonObject bean = workBean(call.store, work);
        bean.addProperty("isLike", liked(call.store, Store.str(work, "id"), call.text("phone")) ? 1 : 0);
        return Reply.ok(bean);
    }

    static Reply like(Call call) {
        JsonObject work = call.store.find("microWorks", "id", call.text("workId"));
        String phone = call.text("phone");
        if (work == null || userOf(call.store, phone) == null) {
            return Reply.fail(400, "点赞失败");
        }
        if (liked(call.store, Store.str(work, "id"), phone)) {
            return Reply.fail(CODE_LIKED, "已经点过赞了");
        }
        JsonObject like = new JsonObject();
        like.addProperty("workId", Store.str(work, "id"));
        like.addProperty("phone", phone);
        call.store.list("microLikes").add(like);
        work.addProperty("thumbsCount", Store.num(work, "thumbsCount") + 1);
        return Reply.ok(String.valueOf(Store.num(work, "thumbsCount")));
    }

    static Reply share(Call call) {
        JsonObject work = call.store.find("microWorks", "id", call.text("workId"));
        if (work == null) {
            return Reply.fail(Reply.CODE_EMPTY, "暂无任何内容！");
        }
        work.addProperty("shareCount", Store.num(work, "shareCount") + 1);
        return Reply.ok(String.valueOf(Store.num(work, "shareCount")));
    }

    /**
     * UpTokenBean: an upload token for this host's Qiniu stand-in (access key, signature and the
     * URL-safe Base64 put policy with scope and deadline, as the Qiniu SDK parses it) and the
     * prefix the uploaded files are served under.
     */
    static Reply upToken(Call call) {
        return upToken(call, "{base}/static/qiniu");
    }

    /**
     * Qiniu signs the encoded put policy with an HMAC-SHA1 of the secret key, while the middle
     * part here is a random UUID; the upload handlers below only look the whole token up in
     * "qiniuTokens".
     */
    static Reply upToken(Call call, String prefix) {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", BUCKET);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String token = "yunshang:" + UUID.randomUUID().toString().replace("-", "") + ":"
                + Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        call.store.list("qiniuTokens").add(token);
        JsonObject bean = new JsonObject();
        bean.addProperty("uptoken", token);
        bean.addProperty("prefix", prefix);
        return Reply.ok(bean);
    }

    /**
     * Posts a work (params title, videoUrl, logo, username, tagId, actId) for a known user; it is
     * listed at once, newest first.
     */
    static Reply addWork(Call call) {
        JsonObject user = userOf(call.store, call.text("username", "phone"));
        if (user == null) {
            return Reply.fail(Reply.CODE_NOT_SIGNED_IN, "尚未登录或登录已失效！");
        }
        String title = call.text("title");
        String videoUrl = call.text("videoUrl");
        if (title.isEmpty() || videoUrl.isEmpty()) {
            return Reply.fail(400, "视频地址或描述不能为空！");
        }
        JsonObject work = new JsonObject();
        work.addProperty("activityId", call.number(0, "actId"));
        long tagId = call.number(0, "tagId");
        work.addProperty("tagId", tagId);
        JsonObject tag = call.store.find("microTags", "id", String.valueOf(tagId));
        work.addProperty("tagName", tag == null ? "" : Store.str(tag, "name"));
        work.addProperty("title", title);
        work.addProperty("info", title);
        work.addProperty("logo", call.text("logo"));
        work.addProperty("videoUrl", videoUrl);
        work.addProperty("username", Store.str(user, "username"));
        work.addProperty("siteId", call.number(1, "siteId"));
        work.addProperty("status", "1");
        work.addProperty("createDate", Store.now());
        call.store.insert("microWorks", work);
        return Reply.ok(Store.str(work, "id"));
    }

    // ------------------------------------------------------------------ activities, themes, users

    static Reply activityDetail(Call call) {
        JsonObject activity = call.store.find("microActivities", "id", call.text("actId"));
        if (activity == null) {
            return Reply.fail(Reply.CODE_EMPTY, "暂无任何内容，请稍后再试！");
        }
        JsonObject bean = Store.pick(activity, "name", "logo", "information");
        bean.addProperty("participateNumber", participants(call.store, "activityId", Store.str(activity, "id")));
        return Reply.ok(bean);
    }

    static Reply tagList(Call call) {
        JsonArray tags = new JsonArray();
        for (JsonObject tag : call.store.objects("microTags")) {
            if (matches(call.text("actId"), tag)) {
                tags.add(tagBean(call.store, tag));
            }
        }
        return tags.size() == 0 ? Reply.fail(Reply.CODE_EMPTY, "暂无任何内容，请稍后再试！") : Reply.ok(tags);
    }

    static Reply tagDetail(Call call) {
        JsonObject tag = call.store.find("microTags", "id", call.text("tagId"));
        return tag == null ? Reply.fail(Reply.CODE_EMPTY, "暂无任何内容，请稍后再试！") : Reply.ok(tagBean(call.store, tag));
    }

    /** ShortVideoUserBean of a user (param phone): likes received, works and ranked works. */
    static Reply userInfo(Call call) {
        // an author known only by the works (no account in the user list) is shown from them
        JsonObject user = userOf(call.store, call.text("phone"));
        List<JsonObject> own = works(call.store, "username", user != null ? Store.str(user, "username") : call.text("phone"));
        if (user == null && own.isEmpty()) {
            return Reply.fail(Reply.CODE_EMPTY, "获取失败，点击头像重新获取！");
        }
        long likes = 0;
        int week = 0;
        int total = 0;
        for (JsonObject work : own) {
            likes += Store.num(work, "thumbsCount");
            week += Store.num(work, "wRanking") > 0 ? 1 : 0;
            total += Store.num(work, "mRanking") > 0 ? 1 : 0;
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("logo", user != null ? Store.str(user, "logo") : Store.str(own.get(0), "userLogo"));
        bean.addProperty("nickName", user != null ? Store.str(user, "nickName") : Store.str(own.get(0), "userNickName"));
        bean.addProperty("likeCount", likes);
        bean.addProperty("worksCount", own.size());
        bean.addProperty("wRankingCount", week);
        bean.addProperty("mRankingCount", total);
        return Reply.ok(bean);
    }

    static Reply userWorks(Call call) {
        return pageOf(call, works(call.store, "username", authorName(call)));
    }

    /** The user's works that stand on the week or the total ranking. */
    static Reply userRankWorks(Call call) {
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonObject work : works(call.store, "username", authorName(call))) {
            if (Store.num(work, "wRanking") > 0 || Store.num(work, "mRanking") > 0) {
                ranked.add(work);
            }
        }
        return pageOf(call, ranked);
    }

    // ------------------------------------------------------------------ comments

    /** ShortVideoNewCommentBean of a work: its comment count and one page, newest first. */
    static Reply commentList(Call call) {
        String workId = call.text("workId");
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject comment : call.store.objects("microComments")) {
            if (workId.equals(Store.str(comment, "workId"))) {
                comments.add(commentBean(call.store, comment));
            }
        }
        Collections.sort(comments, Store.newestFirst("createDate"));
        List<JsonObject> page = Store.page(comments, call.page(), PAGE_SIZE);
        if (page.isEmpty()) {
            return Reply.fail(Reply.CODE_EMPTY, "暂无任何评论！");
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("commentNumber", comments.size());
        bean.add("commentList", Store.array(page));
        return Reply.ok(bean);
    }

    static Reply addComment(Call call) {
        JsonObject work = call.store.find("microWorks", "id", call.text("workId"));
        JsonObject user = userOf(call.store, call.text("userPhone", "phone"));
        String content = call.text("content");
        if (user == null) {
            return Reply.fail(Reply.CODE_NOT_SIGNED_IN, "尚未登录或登录已失效！");
        }
        if (work == null || content.isEmpty()) {
            return Reply.fail(400, "评论失败！");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("workId", Store.str(work, "id"));
        comment.addProperty("username", Store.str(user, "username"));
        comment.addProperty("content", content);
        comment.addProperty("createDate", Store.now());
        call.store.insert("microComments", comment);
        // the count as a number: the app drops the ".0" that an untyped read gives it
        return Reply.ok(commentCount(call.store, Store.str(work, "id")));
    }

    // ------------------------------------------------------------------ classic programmes

    /**
     * ClassicHomeBean: the top banner, the category entries and the catalog tabs (classicCates by
     * place), the classic adverts (position "classic") and the first live broadcast.
     */
    static Reply classicHome(Call call) {
        JsonObject home = new JsonObject();
        for (String place : new String[]{"top", "cate", "catalog"}) {
            JsonArray cates = new JsonArray();
            for (JsonObject cate : call.store.objects("classicCates")) {
                if (place.equals(Store.str(cate, "place"))) {
                    cates.add(Store.pick(cate, "id", "name", "cover", "type", "typeDes", "contentId"));
                }
            }
            home.add(place, cates);
        }
        JsonArray adverts = new JsonArray();
        for (JsonObject advert : HomeRoutes.adverts(call.store, "classic")) {
            adverts.add(HomeRoutes.advertBean(advert));
        }
        JsonArray groups = new JsonArray();
        if (adverts.size() > 0) {
            JsonObject group = new JsonObject();
            group.add("advertise", adverts);
            groups.add(group);
        }
        home.add("advs", groups);
        home.add("live", HomeRoutes.copyArray(call.store.list("classicLive")));
        return Reply.ok(home);
    }

    static Reply programList(Call call) {
        List<JsonObject> programs = new ArrayList<>();
        for (JsonObject program : call.store.objects("classicPrograms")) {
            if (call.text("cateId").equals(Store.str(program, "categoryId"))) {
                programs.add(program);
            }
        }
        List<JsonObject> page = Store.page(programs, call.page(), PAGE_SIZE);
        return page.isEmpty() ? Reply.fail(Reply.CODE_EMPTY, "暂无任何服务队！") : Reply.ok(Store.array(page));
    }

    /** A programme with its notices; each read counts as a view. */
    static Reply programDetail(Call call) {
        JsonObject program = call.store.find("classicPrograms", "id", call.text("proId"));
        if (program == null) {
            return Reply.fail(Reply.CODE_EMPTY, "暂无任何内容！");
        }
        program.addProperty("hits", Store.num(program, "hits") + 1);
        JsonObject bean = program.deepCopy();
        List<JsonObject> notices = notices(call.store, Store.str(program, "id"));
        bean.add("notices", Store.array(notices));
        if (!notices.isEmpty()) {
            bean.add("newNotice", notices.get(0));
        }
        return Reply.ok(bean);
    }

    static Reply programLike(Call call) {
        JsonObject program = call.store.find("classicPrograms", "id", call.text("proId"));
        if (program == null) {
            return Reply.fail(400, "点赞失败！");
        }
        program.addProperty("love", Store.num(program, "love") + 1);
        return Reply.ok(String.valueOf(Store.num(program, "love")));
    }

    static Reply noticeList(Call call) {
        List<JsonObject> notices = notices(call.store, call.text("proId"));
        return notices.isEmpty() ? Reply.fail(Reply.CODE_EMPTY, "暂无任何内容！") : Reply.ok(Store.array(notices));
    }

    static Reply questionList(Call call) {
        List<JsonObject> questions = new ArrayList<>();
        for (JsonObject question : call.store.objects("classicQuestions")) {
            if (call.text("proId").equals(Store.str(question, "proId"))) {
                questions.add(question);
            }
        }
        Collections.sort(questions, Store.newestFirst("createTime"));
        List<JsonObject> page = Store.page(questions, call.page(), PAGE_SIZE);
        return page.isEmpty() ? Reply.fail(Reply.CODE_EMPTY, "暂无任何提问！") : Reply.ok(Store.array(page));
    }

    /** A question to a programme (params name, phone, question, proId), listed at once. */
    static Reply addQuestion(Call call) {
        String text = call.text("question");
        if (text.isEmpty() || call.store.find("classicPrograms", "id", call.text("proId")) == null) {
            return Reply.fail(400, "提问失败，请稍后再试！");
        }
        JsonObject question = new JsonObject();
        question.addProperty("proId", call.text("proId"));
        question.addProperty("userName", call.text("name"));
        question.addProperty("userPhone", call.text("phone"));
        question.addProperty("question", text);
        question.addProperty("qstatus", "0");
        question.addProperty("createTime", Store.now());
        call.store.insert("classicQuestions", question);
        return Reply.ok("提问成功");
    }

    /**
     * NewsBean list of a catalog (param InnerCode): codes from 1000000 on page by number (param
     * ID is the page), the others by the id of the last item shown.
     */
    static Reply catalogNews(Call call) {
        String code = call.text("InnerCode");
        List<JsonObject> news = new ArrayList<>();
        for (JsonObject item : HomeRoutes.newsByDate(call.store)) {
            if (code.equals(Store.str(item, "catalogId"))) {
                news.add(item);
            }
        }
        List<JsonObject> page;
        if (call.number(0, "InnerCode") >= 1000000) {
            page = Store.page(news, (int) call.number(1, "ID"), PAGE_SIZE);
        } else {
            page = HomeRoutes.afterCursor(news, call.text("ID"), PAGE_SIZE);
        }
        JsonArray beans = new JsonArray();
        for (JsonObject item : page) {
            beans.add(HomeRoutes.newsBean(call.store, item));
        }
        return beans.size() == 0 ? Reply.fail(Reply.CODE_EMPTY, "暂无任何内容！") : Reply.ok(beans);
    }

    // ------------------------------------------------------------------ Qiniu upload host

    /**
     * Qiniu form upload: a multipart form with token, key, file and x: variables. The file is
     * kept under /static/qiniu/KEY; the answer is {key, hash} with the x: variables echoed.
     */
    static Reply formUpload(Call call) {
        Map<String, byte[]> parts = multipart(call);
        byte[] file = parts.get("file");
        String token = text(parts.get("token"));
        // Qiniu also checks the token's signature and rejects a token past its deadline; this stub
        // accepts any token it has issued, whatever the deadline.
        if (!issued(call.store, token)) {
            return qiniuError(401, "bad token");
        }
        if (file == null) {
            return qiniuError(400, "file is empty");
        }
        Map<String, String> vars = new LinkedHashMap<>();
        for (Map.Entry<String, byte[]> part : parts.entrySet()) {
            if (part.getKey().startsWith("x:")) {
                vars.put(part.getKey(), text(part.getValue()));
            }
        }
        return stored(call.store, text(parts.get("key")), file, vars);
    }

    /**
     * Qiniu resumable upload: mkblk/SIZE and bput/CTX/OFFSET take the chunks of a block (answer
     * {ctx, checksum, crc32, offset, host}), mkfile/SIZE/key/B64/x:NAME/B64 joins the blocks
     * whose last ctx the body lists.
     */
    static Reply resumableUpload(Call call) {
        String[] path = call.path.substring("/qiniu/".length()).split("/");
        String auth = call.header("Authorization");
        if (auth == null || !issued(call.store, auth.replaceFirst("^UpToken\\s+", "").trim())) {
            return qiniuError(401, "bad token");
        }
        byte[] body = call.body();
        if ("mkblk".equals(path[0]) || "bput".equals(path[0])) {
            String ctx;
            ByteArrayOutputStream block;
            synchronized (BLOCKS) {
                if ("mkblk".equals(path[0])) {
                    ctx = UUID.randomUUID().toString().replace("-", "");
                    block = new ByteArrayOutputStream();
                } else {
                    // Qiniu's bput carries the block's current offset, which it checks against the
                    // block; here path[2] is never read, and each chunk is appended to the block
                    // stored under the ctx it names.
                    ByteArrayOutputStream previous = BLOCKS.remove(path[1]);
                    if (previous == null) {
                        return qiniuError(701, "ctx not found");
                    }
                    ctx = UUID.randomUUID().toString().replace("-", "");
                    block = previous;
                }
                block.write(body, 0, body.length);
                BLOCKS.put(ctx, block);
            }
            CRC32 crc = new CRC32();
            crc.update(body);
            JsonObject answer = new JsonObject();
            answer.addProperty("ctx", ctx);
            answer.addProperty("checksum", ctx);
            answer.addProperty("crc32", crc.getValue());
            answer.addProperty("offset", block.size());
            answer.addProperty("host", "{base}/qiniu");
            return Reply.json(answer);
        }
        // The SIZE segment after mkblk and mkfile is not read here. Qiniu uses it for the block
        // and file sizes.
        if ("mkfile".equals(path[0])) {
            String key = "";
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 2; i + 1 < path.length; i += 2) {
                String value = new String(Base64.getUrlDecoder().decode(path[i + 1]), StandardCharsets.UTF_8);
                if ("key".equals(path[i])) {
                    key = value;
                } else if (path[i].startsWith("x:")) {
                    vars.put(path[i], value);
                }
            }
            ByteArrayOutputStream file = new ByteArrayOutputStream();
            synchronized (BLOCKS) {
                for (String ctx : call.bodyText().split(",")) {
                    ByteArrayOutputStream block = BLOCKS.remove(ctx.trim());
                    if (block == null) {
                        return qiniuError(701, "ctx not found");
                    }
                    file.write(block.toByteArray(), 0, block.size());
                }
            }
            return stored(call.store, key, file.toByteArray(), vars);
        }
        return Reply.notFound(call.path);
    }

    private static Reply stored(Store store, String key, byte[] file, Map<String, String> vars) {
        // With no key, Qiniu names the file by its content hash. This stub uses a random UUID
        // instead.
        if (key.isEmpty()) {
            key = UUID.randomUUID().toString();
        }
        store.putFile("qiniu/" + key, file);
        CRC32 crc = new CRC32();
        crc.update(file);
        JsonObject answer = new JsonObject();
        answer.addProperty("key", key);
        // Qiniu's hash is its SHA-1 based etag of the file, while this stub gives the CRC32 of the
        // bytes in hex.
        answer.addProperty("hash", Long.toHexString(crc.getValue()));
        for (Map.Entry<String, String> var : vars.entrySet()) {
            answer.addProperty(var.getKey(), var.getValue());
        }
        return Reply.json(answer);
    }

    private static Reply qiniuError(int status, String error) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", error);
        return Reply.json(status, answer);
    }

    private static boolean issued(Store store, String token) {
        for (JsonElement element : store.list("qiniuTokens")) {
            if (element.getAsString().equals(token)) {
                return true;
            }
        }
        return false;
    }

    /** The parts of a multipart/form-data body by name. */
    static Map<String, byte[]> multipart(Call call) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String type = call.contentType() == null ? "" : call.contentType();
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = call.body();
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int next = indexOf(body, boundary, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd > 0 && headersEnd < next) {
                String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (name.find()) {
                    int from = headersEnd + 4;
                    int to = Math.max(from, next - 2);
                    byte[] value = new byte[to - from];
                    System.arraycopy(body, from, value, 0, value.length);
                    parts.put(name.group(1), value);
                }
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String text(byte[] value) {
        return value == null ? "" : new String(value, StandardCharsets.UTF_8).trim();
    }

    // ------------------------------------------------------------------ helpers

    /** Published works whose field has the value, newest first. */
    static List<JsonObject> works(Store store, String field, String value) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject work : store.objects("microWorks")) {
            if (value.equals(Store.str(work, field)) && !HomeRoutes.isOff(work)) {
                result.add(workBean(store, work));
            }
        }
        Collections.sort(result, Store.newestFirst("createDate"));
        return result;
    }

    /** A work as ShortVideoBean reads it: its author's names and logo, its comment count. */
    static JsonObject workBean(Store store, JsonObject work) {
        JsonObject bean = work.deepCopy();
        JsonObject user = store.userByName(Store.str(work, "username"));
        if (user != null) {
            bean.addProperty("nickname", Store.str(user, "nickName"));
            bean.addProperty("userNickName", Store.str(user, "nickName"));
            bean.addProperty("userLogo", Store.str(user, "logo"));
        }
        bean.addProperty("commentNumber", commentCount(store, Store.str(work, "id")));
        bean.addProperty("score", Store.num(work, "thumbsCount") * 3 + Store.num(work, "hitCount"));
        return bean;
    }

    private static JsonObject commentBean(Store store, JsonObject comment) {
        JsonObject bean = comment.deepCopy();
        JsonObject user = store.userByName(Store.str(comment, "username"));
        if (user != null) {
            bean.addProperty("userNickName", Store.str(user, "nickName"));
            bean.addProperty("userLogo", Store.str(user, "logo"));
        }
        return bean;
    }

    private static JsonObject tagBean(Store store, JsonObject tag) {
        JsonObject bean = tag.deepCopy();
        List<JsonObject> works = works(store, "tagId", Store.str(tag, "id"));
        bean.addProperty("participateNumber", participants(store, "tagId", Store.str(tag, "id")));
        bean.add("worksList", Store.array(works.subList(0, Math.min(4, works.size()))));
        return bean;
    }

    /** How many users posted works under the field's value. */
    private static int participants(Store store, String field, String value) {
        List<String> users = new ArrayList<>();
        for (JsonObject work : works(store, field, value)) {
            if (!users.contains(Store.str(work, "username"))) {
                users.add(Store.str(work, "username"));
            }
        }
        return users.size();
    }

    private static long commentCount(Store store, String workId) {
        long count = 0;
        for (JsonObject comment : store.objects("microComments")) {
            if (workId.equals(Store.str(comment, "workId"))) {
                count++;
            }
        }
        return count;
    }

    private static boolean liked(Store store, String workId, String phone) {
        for (JsonObject like : store.objects("microLikes")) {
            if (workId.equals(Store.str(like, "workId")) && phone.equals(Store.str(like, "phone"))) {
                return true;
            }
        }
        return false;
    }

    /** The user whose user name or phone it is. */
    private static JsonObject userOf(Store store, String phone) {
        return store.userByName(phone);
    }

    /** The user name of the author the request names (param phone: user name or phone). */
    private static String authorName(Call call) {
        JsonObject user = userOf(call.store, call.text("phone"));
        return user != null ? Store.str(user, "username") : call.text("phone");
    }

    private static boolean matches(String actId, JsonObject tag) {
        return actId.isEmpty() || actId.equals(Store.str(tag, "activityId"));
    }

    private static List<JsonObject> notices(Store store, String proId) {
        List<JsonObject> notices = new ArrayList<>();
        for (JsonObject notice : store.objects("classicNotices")) {
            if (proId.equals(Store.str(notice, "proId"))) {
                notices.add(notice);
            }
        }
        return notices;
    }

    private static Reply pageOf(Call call, List<JsonObject> all) {
        List<JsonObject> page = Store.page(all, call.page(), PAGE_SIZE);
        return page.isEmpty() ? Reply.fail(Reply.CODE_EMPTY, "暂无任何内容！") : Reply.ok(Store.array(page));
    }
}
