/*
 * Stand-in for the app's backend server, which can't be had: the state of the loopback
 * replacement, kept in memory and seeded from seed.json (beside this file). Lists are JSON arrays
 * of objects under the seed's top-level names ("news", "adverts", "messages" ...); requests read
 * and change them, so a post shows in later reads. Sign-in sessions and uploaded files live here
 * too. Every request runs while this store is locked.
 */
package com.elledor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Store {
    /** System property naming the seed file; else the class path copy, else stubs/ in the project. */
    public static final String SEED_PROPERTY = "webtv.seed";
    static final String SEED_RESOURCE = "com/elledor/backend/seed.json";
    static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private final JsonObject root;
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public Store(JsonObject seed) {
        this.root = seed.deepCopy();
    }

    /**
     * A fresh store from the seed file (the quiz runs dated from today).
     */
    public static Store load() throws IOException {
        Store store = new Store(readSeed());
        QuestionRoutes.dateSeededRecords(store);
        return store;
    }

    static JsonObject readSeed() throws IOException {
        String configured = System.getProperty(SEED_PROPERTY);
        if (configured != null && !configured.trim().isEmpty()) {
            return parse(new File(configured.trim()));
        }
        InputStream in = Store.class.getClassLoader() == null ? null
                : Store.class.getClassLoader().getResourceAsStream(SEED_RESOURCE);
        if (in != null) {
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            }
        }
        File dir = new File(System.getProperty("user.dir", ".")).getAbsoluteFile();
        while (dir != null) {
            File seed = new File(dir, "stubs/" + SEED_RESOURCE);
            if (seed.isFile()) {
                return parse(seed);
            }
            dir = dir.getParentFile();
        }
        throw new IOException("seed data not found: set -D" + SEED_PROPERTY + "=PATH");
    }

    private static JsonObject parse(File file) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        return JsonParser.parseString(text).getAsJsonObject();
    }

    // ------------------------------------------------------------------ lists and objects

    /**
     * The live list under the name (created empty when the seed has none).
     */
    public synchronized JsonArray list(String name) {
        JsonElement list = root.get(name);
        if (list == null || !list.isJsonArray()) {
            list = new JsonArray();
            root.add(name, list);
        }
        return list.getAsJsonArray();
    }

    /**
     * The objects of a list, as a new java list (the objects themselves are live).
     */
    public synchronized List<JsonObject> objects(String name) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : list(name)) {
            if (element.isJsonObject()) {
                result.add(element.getAsJsonObject());
            }
        }
        return result;
    }

    /**
     * The live object under the name (created empty when the seed has none).
     */
    public synchronized JsonObject object(String name) {
        JsonElement object = root.get(name);
        if (object == null || !object.isJsonObject()) {
            object = new JsonObject();
            root.add(name, object);
        }
        return object.getAsJsonObject();
    }

    public synchronized JsonObject find(String list, String field, String value) {
        for (JsonObject item : objects(list)) {
            if (value != null && value.equals(str(item, field))) {
                return item;
            }
        }
        return null;
    }

    public synchronized JsonObject findById(String list, long id) {
        return find(list, "id", String.valueOf(id));
    }

    /**
     * One above the highest "id" of the list.
     */
    public synchronized long nextId(String list) {
        long max = 0;
        for (JsonObject item : objects(list)) {
            max = Math.max(max, num(item, "id"));
        }
        return max + 1;
    }

    /**
     * Adds the object with the next id (unless it has one) and returns it.
     */
    public synchronized JsonObject insert(String list, JsonObject item) {
        if (!item.has("id")) {
            item.addProperty("id", nextId(list));
        }
        list(list).add(item);
        return item;
    }

    /**
     * The site of the request's siteId; a siteId the seed lacks gets the first site (the seed
     * serves one region).
     */
    public synchronized JsonObject site(String siteId) {
        List<JsonObject> sites = objects("sites");
        for (JsonObject site : sites) {
            if (str(site, "siteId").equals(siteId)) {
                return site;
            }
        }
        return sites.isEmpty() ? null : sites.get(0);
    }

    // ------------------------------------------------------------------ users and sessions

    public synchronized JsonObject userByName(String username) {
        if (username == null || username.isEmpty()) {
            return null;
        }
        for (JsonObject user : objects("users")) {
            if (username.equals(str(user, "username")) || username.equals(str(user, "telphone"))) {
                return user;
            }
        }
        return null;
    }

    /**
     * Checks the password and opens a session: the new token, or null when the name or password
     * is wrong.
     */
    public synchronized String signIn(String username, String password) {
        JsonObject user = userByName(username);
        if (user == null || password == null || !password.equals(str(user, "password"))) {
            return null;
        }
        return openSession(user);
    }

    /**
     * A new session of the user (sign-in by a code or a third party account checks elsewhere).
     */
    public synchronized String openSession(JsonObject user) {
        String token = newToken();
        sessions.put(token, str(user, "username"));
        return token;
    }

    /**
     * A new random token (32 hex digits).
     */
    public synchronized String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b & 0xff));
        }
        return token.toString();
    }

    public synchronized JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        return userByName(sessions.get(token));
    }

    public synchronized void signOut(String token) {
        sessions.remove(token);
    }

    // ------------------------------------------------------------------ files

    /**
     * Stores a file served under /static/PATH.
     */
    public synchronized void putFile(String path, byte[] data) {
        files.put(trimSlashes(path), data);
    }

    public synchronized byte[] file(String path) {
        return files.get(trimSlashes(path));
    }

    private static String trimSlashes(String path) {
        return path.replaceAll("^/+", "");
    }

    // ------------------------------------------------------------------ version

    /**
     * Publishes a release: the version check answers it from now on.
     */
    public synchronized void publishVersion(int code, String versionName, String url, boolean force,
                                            String detail) {
        JsonObject version = object("version");
        version.addProperty("code", code);
        version.addProperty("versionName", versionName);
        version.addProperty("url", url);
        version.addProperty("isForceUpgrade", force ? 1 : 0);
        version.addProperty("downloadLead", "");
        version.addProperty("detail", detail);
    }

    // ------------------------------------------------------------------ helpers

    /**
     * A field as text, "" when absent or null.
     */
    public static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        if (value == null || value.isJsonNull()) {
            return "";
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    public static long num(JsonObject object, String key) {
        String text = str(object, key);
        try {
            return text.isEmpty() ? 0 : (long) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean bool(JsonObject object, String key) {
        String text = str(object, key);
        return "true".equalsIgnoreCase(text) || "1".equals(text);
    }

    /**
     * A copy holding only the keys given (absent keys are left out).
     */
    public static JsonObject pick(JsonObject source, String... keys) {
        JsonObject copy = new JsonObject();
        for (String key : keys) {
            if (source.has(key)) {
                copy.add(key, source.get(key).deepCopy());
            }
        }
        return copy;
    }

    public static JsonArray array(List<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        for (JsonElement item : items) {
            array.add(item);
        }
        return array;
    }

    /**
     * The 1-based page of the list.
     */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = (Math.max(1, page) - 1) * size;
        if (from >= all.size()) {
            return Collections.emptyList();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /**
     * Newest first by the time field, then by id.
     */
    public static Comparator<JsonObject> newestFirst(final String timeField) {
        return new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int byTime = str(b, timeField).compareTo(str(a, timeField));
                return byTime != 0 ? byTime : Long.compare(num(b, "id"), num(a, "id"));
            }
        };
    }

    public static String now() {
        return new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).format(new Date());
    }

    /**
     * Milliseconds of a time the app sends: epoch milliseconds, epoch seconds or
     * "yyyy-MM-dd HH:mm:ss" or a date such as "2026年12月18日"; 0 when empty or unreadable.
     */
    public static long millis(String text) {
        if (text == null || text.trim().isEmpty()) {
            return 0;
        }
        String value = text.trim();
        if (value.matches("\\d+")) {
            long number = Long.parseLong(value);
            return number < 100000000000L ? number * 1000 : number;
        }
        try {
            return new SimpleDateFormat(value.contains("年") ? "yyyy年M月d日" : TIME_FORMAT, Locale.CHINA).parse(value).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    static JsonPrimitive text(Object value) {
        return new JsonPrimitive(value == null ? "" : String.valueOf(value));
    }
}
