/*
 * Stand-in for the app's backend server, which can't be had: the paths the shared layers call
 * (commonlib, basiclib, the statistics SDK) and the ones several modules share - the sign-in
 * token check, the version check, share links, the user-centre interface, action and statistics
 * logs, live weather for the AMap weather stand-in, upload tokens (for the Qiniu upload host in
 * MicroVideoRoutes), and the static files (placeholder pictures, stored uploads).
 */
package com.elledor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class CommonRoutes {

    private CommonRoutes() {
    }

    static void register(Routes routes) {
        // the service URL: the index, or the older "method" queries (NewsRoutes.method)
        routes.get("/", call -> call.text("method").isEmpty() ? index(call) : NewsRoutes.method(call));
        // ActionLogUtils' queue, posted by SplashActivity (report host, rewritten to this server),
        // the lookup host's encrypted "method" requests and the older "method" queries
        routes.post("/", CommonRoutes::rootPost);
        routes.any("/user/decodeUserInfo", CommonRoutes::decodeUserInfo);
        routes.any("/App_Config/version/check", CommonRoutes::versionCheck);
        routes.any("/share/getShareLink", CommonRoutes::shareLink);
        routes.get("/share/page", CommonRoutes::sharePage);
        routes.post("/interface", CommonRoutes::userCentre);
        routes.post("/sctv/log/addLogs", CommonRoutes::statisticsLogs);
        routes.get("/weather", CommonRoutes::weather);
        // pages the channel config names (privacy policy, list of third-party SDKs, the luck draw)
        routes.get("/h5/privacy", call -> page(call, "privacy"));
        routes.get("/h5/sdkList", call -> page(call, "sdkList"));
        routes.get("/h5/luckDraw", call -> page(call, "luckDraw"));
        routes.prefix("/static/", CommonRoutes::staticFile);
    }

    /**
     * What is served, for a manual run.
     */
    static Reply index(Call call) {
        JsonObject info = new JsonObject();
        info.addProperty("server", "webtv backend replacement");
        info.add("paths", BackendServer.pathList());
        return Reply.json(info);
    }

    /**
     * The user of a sign-in token (param "token"): the user's fields and the token, or 401 when
     * the token belongs to no open session. LoginUtils counts only code 200 as signed in.
     */
    static Reply decodeUserInfo(Call call) {
        String token = call.token();
        JsonObject user = call.store.userByToken(token);
        if (user == null) {
            return Reply.fail(Reply.CODE_NOT_SIGNED_IN, "登录已失效，请重新登录");
        }
        JsonObject data = userInfo(user);
        data.addProperty("token", token);
        return Reply.ok(data);
    }

    /**
     * A user as the app's UserInfoBean reads it (no password).
     */
    public static JsonObject userInfo(JsonObject user) {
        return Store.pick(user, "username", "nickName", "sex", "telphone", "siteId", "logo", "code",
                "email", "gmtModified", "inviteCode", "checked", "failReason");
    }

    /**
     * The newest release; UpdateAPK parses the whole reply as VersionBean {data: {code, ...}}.
     */
    static Reply versionCheck(Call call) {
        JsonObject version = call.store.object("version");
        if (!version.has("code")) {
            return Reply.fail(Reply.CODE_EMPTY, "暂无新版本");
        }
        return Reply.ok(Store.pick(version, "code", "versionName", "url", "isForceUpgrade",
                "downloadLead", "detail"));
    }

    /**
     * The page address shared for a piece of content; data is the link (ShareUtils uses
     * data.toString()).
     */
    static Reply shareLink(Call call) {
        String newsId = call.text("newsId");
        if (newsId.isEmpty()) {
            return Reply.fail(400, "缺少参数 newsId");
        }
        StringBuilder link = new StringBuilder(call.base).append("/share/page?newsId=")
                .append(encode(newsId)).append("&type=").append(encode(call.text("type")));
        String contentId = call.text("contentId");
        if (!contentId.isEmpty()) {
            link.append("&contentId=").append(encode(contentId));
        }
        return Reply.ok(link.toString());
    }

    /**
     * The shared page: the news item's title, source, time and text.
     */
    static Reply sharePage(Call call) {
        JsonObject news = call.store.find("news", "id", call.text("newsId"));
        if (news == null) {
            return Reply.html(404, "<html><body><p>内容不存在或已删除</p></body></html>");
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(escape(Store.str(news, "title"))).append("</title></head><body><h2>")
                .append(escape(Store.str(news, "title"))).append("</h2><p>")
                .append(escape(Store.str(news, "source"))).append(' ')
                .append(escape(Store.str(news, "publishDate"))).append("</p>");
        String logo = Store.str(news, "logo");
        if (!logo.isEmpty()) {
            html.append("<img src=\"").append(escape(logo)).append("\" width=\"100%\"/>");
        }
        for (String paragraph : Store.str(news, "content").split("\n")) {
            html.append("<p>").append(escape(paragraph)).append("</p>");
        }
        return Reply.html(200, html.append("</body></html>").toString());
    }

    /**
     * A text page of the seed's "pages" (title and paragraphs), as HTML.
     */
    static Reply page(Call call, String name) {
        JsonObject pages = call.store.object("pages");
        if (!pages.has(name)) {
            return Reply.html(404, "<html><body><p>页面不存在</p></body></html>");
        }
        JsonObject page = pages.getAsJsonObject(name);
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(escape(Store.str(page, "title"))).append("</title></head><body><h2>")
                .append(escape(Store.str(page, "title"))).append("</h2>");
        for (JsonElement paragraph : HomeRoutes.copyArray(page.get("paragraphs"))) {
            html.append("<p>").append(escape(paragraph.getAsString())).append("</p>");
        }
        return Reply.html(200, html.append("</body></html>").toString());
    }

    /**
     * The user-centre interface (CustomUserProvider): method=getUserInfo, username; code 0 is
     * success there.
     */
    static Reply userCentre(Call call) {
        JsonObject reply = new JsonObject();
        String method = call.text("method");
        if (!"getUserInfo".equals(method)) {
            reply.addProperty("code", 1);
            reply.addProperty("msg", "未知方法 " + method);
            return Reply.json(reply);
        }
        JsonObject user = call.store.userByName(call.text("username"));
        if (user == null) {
            reply.addProperty("code", 1);
            reply.addProperty("msg", "用户不存在");
            return Reply.json(reply);
        }
        reply.addProperty("code", 0);
        reply.addProperty("msg", "成功");
        reply.add("data", Store.pick(user, "telphone", "nickName", "logo"));
        return Reply.json(reply);
    }

    /**
     * A POST to the root: an encrypted form (any of the keys the modules build) with
     * method=getUpToken gets an upload token (its prefix ends with "/": QiniuUpload.uploadImages
     * joins prefix and key as they are), a plain "method" query goes to NewsRoutes.method,
     * anything else is the action log queue.
     */
    static Reply rootPost(Call call) {
        if ("getUpToken".equals(CircleRoutes.form(call).get("method"))) {
            return MicroVideoRoutes.upToken(call, "{base}/static/qiniu/");
        }
        return call.text("method").isEmpty() ? actionLogs(call) : NewsRoutes.method(call);
    }

    /**
     * The action log queue, a JSON array; kept in "actionLogs".
     */
    static Reply actionLogs(Call call) {
        JsonElement body = call.bodyJson();
        if (body == null) {
            return Reply.fail(400, "日志格式错误");
        }
        JsonArray logs = call.store.list("actionLogs");
        if (body.isJsonArray()) {
            logs.addAll(body.getAsJsonArray());
        } else {
            logs.add(body);
        }
        return Reply.ok(logs.size());
    }

    /**
     * The statistics SDK's upload; it reads {rs, error, data: {id, type}}.
     */
    static Reply statisticsLogs(Call call) {
        JsonElement body = call.bodyJson();
        JsonObject reply = new JsonObject();
        if (body == null) {
            reply.addProperty("rs", 400);
            reply.addProperty("error", "日志格式错误");
            return Reply.json(reply);
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("id", call.store.nextId("statisticsLogs"));
        entry.addProperty("time", Store.now());
        entry.add("body", body);
        call.store.list("statisticsLogs").add(entry);
        JsonObject data = new JsonObject();
        data.addProperty("id", Store.str(entry, "id"));
        data.addProperty("type", body.isJsonObject() ? Store.num(body.getAsJsonObject(), "type") : 0);
        reply.addProperty("rs", 200);
        reply.addProperty("error", "");
        reply.add("data", data);
        return Reply.json(reply);
    }

    /**
     * Live weather of a city, for the AMap weather stand-in: a plain object (no envelope); a city
     * without a report is 404. "云上市" and "云上" name the same city.
     */
    static Reply weather(Call call) {
        String city = call.text("city");
        if (city.isEmpty()) {
            return Reply.notFound("city");
        }
        String wanted = plainCityName(city);
        for (JsonObject report : call.store.objects("weather")) {
            if (plainCityName(Store.str(report, "city")).equals(wanted)) {
                return Reply.json(Store.pick(report, "city", "weather", "temperature", "windDirection",
                        "windPower", "humidity", "reportTime"));
            }
        }
        return Reply.notFound("weather of " + city);
    }

    private static String plainCityName(String name) {
        String plain = name.trim();
        if (plain.length() > 2 && (plain.endsWith("市") || plain.endsWith("区") || plain.endsWith("县"))) {
            plain = plain.substring(0, plain.length() - 1);
        }
        return plain;
    }

    /**
     * /static/PATH: a stored file (uploads, packages), else the package of the release the version
     * check names, else for a picture name a placeholder PNG (colour from the name, size from
     * ?w=&h=, default 320x180).
     */
    static Reply staticFile(Call call) {
        // repeated slashes count as one, as on a web server (uploadBeans adds "/" after a prefix)
        String path = call.path.substring("/static/".length()).replaceAll("/+", "/");
        byte[] stored = call.store.file(path);
        if (stored != null) {
            return Reply.bytes(contentTypeOf(path), stored);
        }
        // no build of the app is to be had here: the release's package is 64 KB of generated bytes
        if (("{base}/static/" + path).equals(Store.str(call.store.object("version"), "url"))) {
            return Reply.bytes(contentTypeOf(path), new byte[64 * 1024]);
        }
        String lower = path.toLowerCase();
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                || lower.endsWith(".gif") || lower.endsWith(".webp")) {
            int width = (int) Math.min(1080, Math.max(1, call.number(320, "w")));
            int height = (int) Math.min(1920, Math.max(1, call.number(180, "h")));
            return Reply.bytes("image/png", Png.solid(width, height, Png.colourOf(path)));
        }
        return Reply.notFound("/static/" + path);
    }

    static String contentTypeOf(String path) {
        String lower = path.toLowerCase();
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        if (lower.endsWith(".gif")) return "image/gif";
        if (lower.endsWith(".mp4")) return "video/mp4";
        if (lower.endsWith(".mp3")) return "audio/mpeg";
        if (lower.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (lower.endsWith(".html")) return "text/html; charset=utf-8";
        if (lower.endsWith(".json")) return "application/json; charset=utf-8";
        return "application/octet-stream";
    }

    static String encode(String text) {
        try {
            return java.net.URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return text;
        }
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
