/*
 * These tests call BackendServer over plain HTTP, with no Android runtime. start(0) gives the base
 * URL once for the class, and reset() runs before every test. get() builds the query from
 * alternating name and value arguments, encoding each value as UTF-8. It parses the reply body as
 * JSON whatever the HTTP status, reading the error stream from 400 up. The tests then assert on
 * the body's own code field, which carries 200, 201, 202 or 400.
 */
package com.elledor.webtv.module_news;

import static org.junit.Assert.assertEquals;

import com.elledor.backend.BackendServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The rules of the backend replacement's news paths that the screens rest on: lists page on
 * after the last item's id and end with 202, a collect is kept once per user, a receipt is taken
 * once, an empty comment is refused.
 */
public class NewsBackendTest {
    private static String base;

    @BeforeClass
    public static void start() throws Exception {
        base = BackendServer.start(0);
    }

    @Before
    public void reset() throws Exception {
        BackendServer.reset();
    }

    private static JsonObject get(String path, String... params) throws Exception {
        StringBuilder query = new StringBuilder();
        // Arguments are read as name and value pairs; for example ("InnerCode", "102", "ID", "7")
        // gives ?InnerCode=102&ID=7. An odd count would index past the end.
        for (int i = 0; i < params.length; i += 2) {
            query.append(i == 0 ? "?" : "&").append(params[i]).append('=')
                    .append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path + query).openConnection();
        // getInputStream throws for HTTP status 400 and above, so the body of those replies is
        // read from getErrorStream instead.
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static int code(JsonObject reply) {
        return reply.get("code").getAsInt();
    }

    @Test
    public void listsPageOnAfterTheLastIdAndEndWith202() throws Exception {
        JsonObject first = get("/app/homeNews", "InnerCode", "102");
        // The first page of list 102 holds 5 items, and asking for items after the fifth item's ID
        // ends the list with 202.
        assertEquals(5, first.getAsJsonArray("data").size());
        String last = first.getAsJsonArray("data").get(4).getAsJsonObject().get("ID").getAsString();
        assertEquals(202, code(get("/app/homeNews", "InnerCode", "102", "ID", last)));
        // Asking for items after the third item's ID must start at the fourth item, so paging goes
        // by ID rather than by page number.
        JsonObject second = get("/app/homeNews", "InnerCode", "102", "ID",
                first.getAsJsonArray("data").get(2).getAsJsonObject().get("ID").getAsString());
        assertEquals(first.getAsJsonArray("data").get(3), second.getAsJsonArray("data").get(0));
    }

    @Test
    public void aCollectIsKeptOncePerUser() throws Exception {
        get("/", "method", "collectArticle", "userName", NewsRun.READER, "articleID", "3");
        get("/", "method", "collectArticle", "userName", NewsRun.READER, "articleID", "3");
        assertEquals(1, get("/app/CollectNews", "userName", NewsRun.READER).getAsJsonArray("data").size());
        // A user with no collected articles gets 202.
        assertEquals(202, code(get("/app/CollectNews", "userName", "13800000002")));
        assertEquals(200, code(get("/", "method", "deleteCollectArticle", "userName", NewsRun.READER, "articleID", "3")));
        // A second delete of the same article is refused with 400, and the list, now empty, gives
        // 202.
        assertEquals(400, code(get("/", "method", "deleteCollectArticle", "userName", NewsRun.READER, "articleID", "3")));
        assertEquals(202, code(get("/app/CollectNews", "userName", NewsRun.READER)));
    }

    @Test
    public void aReceiptIsTakenOnceAndAnEmptyCommentIsRefused() throws Exception {
        // The same receipt fields are sent twice; the first call gets 200 and the repeat gets 201.
        String[] receipt = {"code", "1440", "codeNum", "0001", "money", "60", "phoneNum", NewsRun.READER};
        assertEquals(200, code(get("/activity/app/addreceipt", receipt)));
        assertEquals(201, code(get("/activity/app/addreceipt", receipt)));
        // An empty comment is refused with 400, and news item 12 then has no comments, giving 202.
        assertEquals(400, code(get("/recommend/comment/addCom", "newId", "12", "content", "")));
        assertEquals(202, code(get("/recommend/comment/list", "newsId", "12", "page", "1")));
    }
}
