/*
 * Stand-in for the app's backend server, which can't be had: one request to the loopback
 * replacement, with its parameters gathered from the query string and a form body, as EasyHttp
 * sends them (GET: query; POST: form fields, or a text/JSON body with the parameters in the query).
 */
package com.elledor.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Call {
    public final String method;
    public final String path;
    /** Address of this server as the client reached it, without a trailing "/". */
    public final String base;
    public final Store store;
    private final Map<String, String> params;
    private final Map<String, List<String>> headers;
    private final byte[] body;
    private final String contentType;

    Call(String method, String path, String query, Map<String, List<String>> headers, byte[] body,
         String base, Store store) {
        this.method = method;
        this.path = path;
        this.base = base;
        this.store = store;
        this.headers = headers == null ? Collections.<String, List<String>>emptyMap() : headers;
        this.body = body == null ? new byte[0] : body;
        String type = header("Content-Type");
        this.contentType = type == null ? "" : type.toLowerCase();
        this.params = new LinkedHashMap<>();
        parseForm(query, params);
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(this.body, StandardCharsets.UTF_8), params);
        }
    }

    static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(key), decode(value));
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    /**
     * The first of the names that the request carries, else null.
     */
    public String param(String... names) {
        for (String name : names) {
            String value = params.get(name);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    /**
     * The parameter trimmed, "" when absent.
     */
    public String text(String... names) {
        String value = param(names);
        return value == null ? "" : value.trim();
    }

    public long number(long fallback, String... names) {
        String value = text(names);
        try {
            return value.isEmpty() ? fallback : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public Map<String, String> params() {
        return Collections.unmodifiableMap(params);
    }

    public String header(String name) {
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(name)
                    && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
    }

    /**
     * The sign-in token: the "token" parameter the app sends, else a "token" header, else a
     * bearer Authorization header.
     */
    public String token() {
        String token = text("token", "accessToken", "loginToken");
        if (token.isEmpty() && header("token") != null) {
            token = header("token").trim();
        }
        String auth = header("Authorization");
        if (token.isEmpty() && auth != null) {
            token = auth.replaceFirst("(?i)^bearer\\s+", "").trim();
        }
        return token;
    }

    /**
     * The signed-in user of this request, or null.
     */
    public com.google.gson.JsonObject user() {
        return store.userByToken(token());
    }

    /**
     * Page number, 1-based, under the names the app's modules use.
     */
    public int page() {
        return (int) Math.max(1, number(1, "page", "pageNum", "pageNo", "pageNow", "currentPage"));
    }

    public int pageSize(int fallback) {
        long size = number(fallback, "pageSize", "size", "rows", "limit");
        return (int) (size < 1 ? fallback : Math.min(size, 100));
    }

    public byte[] body() {
        return body;
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /**
     * The body as JSON, or null when it is not JSON.
     */
    public JsonElement bodyJson() {
        try {
            return JsonParser.parseString(bodyText());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String contentType() {
        return contentType;
    }
}
