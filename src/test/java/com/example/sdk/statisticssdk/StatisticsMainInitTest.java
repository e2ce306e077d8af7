/*
 * Tests the statistics SDK against a local HTTP server that records each request as its path, a
 * space and its body. Setup points the "webtv.backend" property at that server, clears the cached
 * HTTP facade and the statistics singleton, and keeps the old values; teardown puts them back and
 * clears the facade again. The log test calls before, during and after a full init and reads one
 * request from the queue. The second test makes a generic request through the facade's API and
 * checks the path the server saw.
 */
package com.example.sdk.statisticssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.example.sdk.http.bean.NetResponseObject;
import com.example.sdk.http.retrofit.inf.NetRetrofitInfs;
import com.example.sdk.http.utils.NetUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

/**
 * The behaviour log (search, start, stop, play): until init has given area, device, version and ip
 * every log call returns false and sends nothing; after it, the log goes to the server's
 * sctv/log/addLogs as {type, logDetail}.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsMainInitTest {

    /**
     * Written on the server's thread and read by the test with a timeout, hence a blocking queue.
     */
    private HttpServer server;
    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    private String backend;
    /**
     * Holds the singleton as it was before the test, restored in teardown.
     */
    private StatisticsMethod previous;

    /** The SDK's HTTP facade keeps the server it was built with; start from a new one. */
    private static void newNetUtils() throws Exception {
        // Clearing the static instance makes the next call build the facade from the current
        // "webtv.backend" property.
        Field field = NetUtils.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, read back below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The "\\A" delimiter reads the whole body as one token; an empty body records "",
            // leaving a trailing space after the path.
            try (Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A")) {
                received.add(exchange.getRequestURI().getPath() + " " + (scanner.hasNext() ? scanner.next() : ""));
            }
            // Every request gets the same reply with rs 200 and empty data.
            byte[] bytes = "{\"rs\":200,\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Kept so teardown can restore the property, or clear it if it was unset.
        backend = System.getProperty("webtv.backend");
        System.setProperty("webtv.backend", "http://127.0.0.1:" + server.getAddress().getPort());
        newNetUtils();
        previous = StatisticsMethod.instance;
        // Without this a singleton set up by an earlier test would make logs send before init.
        StatisticsMethod.instance = null;
    }

    @After
    public void stopServer() throws Exception {
        StatisticsMethod.instance = previous;
        if (backend == null) {
            System.clearProperty("webtv.backend");
        } else {
            System.setProperty("webtv.backend", backend);
        }
        newNetUtils();
        // lets the reply to the last log go out
        server.stop(1);
    }

    @Test
    public void logsAreSentOnlyAfterInit() throws Exception {
        // Before init both calls return false, and the empty-queue check at the end proves nothing
        // was sent.
        assertFalse(StatisticsMainInit.searchLog("13800000000", "新闻"));
        assertFalse(StatisticsMainInit.appStop());
        // without an ip the SDK is not initialised either; netType may be missing
        StatisticsMainInit.init("510100", "device-1", "1.0.0", "", null);
        assertFalse(StatisticsMainInit.searchLog("13800000000", "新闻"));

        StatisticsMainInit.init("510100", "device-1", "1.0.0", "127.0.0.1", null);
        // A null user still logs; it arrives as an empty userId.
        assertTrue(StatisticsMainInit.searchLog(null, "新闻"));
        // Sending is asynchronous, so the test waits up to 10 s for the request.
        String request = received.poll(10, TimeUnit.SECONDS);
        assertNotNull("the log did not arrive", request);
        assertTrue(request, request.startsWith("/sctv/log/addLogs "));
        // The body starts after the first space, e.g. "/sctv/log/addLogs {...}" yields "{...}".
        JsonObject log = JsonParser.parseString(request.substring(request.indexOf(' ') + 1)).getAsJsonObject();
        // Search logs are sent with type 8.
        assertEquals(8, log.get("type").getAsInt());
        JsonObject detail = log.getAsJsonObject("logDetail");
        assertEquals("新闻", detail.get("content").getAsString());
        assertEquals("", detail.get("userId").getAsString());
        assertEquals("device-1", detail.get("deviceId").getAsString());
        // nothing was sent before init
        assertTrue(received.isEmpty());
    }

    @Test
    public void theSdkServiceRunsItsGenericRequests() throws Exception {
        // getApi is called by reflection, so the test uses the API interface the facade built.
        NetRetrofitInfs api = ReflectionHelpers.callInstanceMethod(NetUtils.getAdapter(), "getApi");
        Response<? extends NetResponseObject<?>> response = api.getObject("sctv/news/detail").execute();
        assertTrue(response.body().isNetOk());
        // The request has no body, so the entry is the path and a trailing space.
        assertEquals("/sctv/news/detail ", received.poll(10, TimeUnit.SECONDS));
    }
}
