/*
 * Stand-in for the app's backend server, which can't be had: one answer of the loopback
 * replacement. JSON answers use the app's envelope {"code", "message", "msg", "data"}: code 200
 * is success (ApiResult reads "message", commonlib's BaseBean reads "msg", so both are sent).
 * The text "{base}" in a text answer is replaced by the server's address as the client reached
 * it, so seeded image and page links point back at this server.
 */
package com.elledor.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public final class Reply {
    public static final int CODE_OK = 200;
    /** The app's "nothing there" code (config, city menus, messages treat it as empty). */
    public static final int CODE_EMPTY = 202;
    public static final int CODE_NOT_SIGNED_IN = 401;

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final int status;
    final String contentType;
    final byte[] bytes;
    final String text;
    String location;

    private Reply(int status, String contentType, byte[] bytes, String text) {
        this.status = status;
        this.contentType = contentType;
        this.bytes = bytes;
        this.text = text;
    }

    /**
     * Success envelope around data (a JsonElement, or any object Gson can write).
     */
    public static Reply ok(Object data) {
        return envelope(CODE_OK, "成功", data);
    }

    /**
     * Failure envelope: the app shows or maps the code; data is null.
     */
    public static Reply fail(int code, String message) {
        return envelope(code, message, null);
    }

    public static Reply envelope(int code, String message, Object data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        body.addProperty("msg", message);
        body.add("data", data == null ? JsonNull.INSTANCE
                : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return json(body);
    }

    /**
     * A JSON body as given, for callers that parse another shape than the envelope.
     */
    public static Reply json(JsonElement body) {
        return json(200, body);
    }

    public static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", null, GSON.toJson(body));
    }

    public static Reply html(int status, String html) {
        return new Reply(status, "text/html; charset=utf-8", null, html);
    }

    public static Reply bytes(String contentType, byte[] data) {
        return new Reply(200, contentType, data, null);
    }

    /**
     * A temporary redirect (307) to the url, which the client follows with the same request.
     */
    public static Reply redirect(String url) {
        Reply reply = new Reply(307, "text/plain; charset=utf-8", null, "");
        reply.location = url;
        return reply;
    }

    public static Reply notFound(String what) {
        JsonObject body = new JsonObject();
        body.addProperty("code", 404);
        body.addProperty("message", "not found: " + what);
        body.addProperty("msg", "not found: " + what);
        body.add("data", JsonNull.INSTANCE);
        return json(404, body);
    }

    /**
     * The bytes sent, with "{base}" replaced in text answers.
     */
    byte[] body(String base) {
        if (text == null) {
            return bytes;
        }
        return text.replace("{base}", base).getBytes(StandardCharsets.UTF_8);
    }
}
