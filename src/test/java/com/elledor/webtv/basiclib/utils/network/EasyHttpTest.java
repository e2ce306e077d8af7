/*
 * Drives the network layer against an HttpServer on a free loopback port. The server records each
 * request's query and body into fields the tests read afterwards, and chooses its reply by path:
 * /list gives an envelope with code 200 and a two-item array, /denied an envelope with code 202,
 * and any other path a non-JSON page. Callbacks arrive on the main looper, so await polls the
 * Recorder while idling that looper. Setup clears the backend URL property, and teardown restores
 * it.
 */
package com.elledor.webtv.basiclib.utils.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elledor.webtv.basiclib.utils.network.body.RequestBodyUtils;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The network layer against a loopback server: the envelope's data parsed into the callback's
 * type, error codes and unparsable replies turned into ApiException, results on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class EasyHttpTest {

    /**
     * The field names match the JSON keys of the /list reply, which is how the parser fills them.
     */
    public static class Item {
        String title;
        int views;
    }

    private HttpServer server;
    private String base;
    /**
     * Written on the server's handler thread and read by a test only after the call has completed.
     */
    private String lastQuery;
    private String lastBody;
    private String backendSetting;

    @Before
    public void startServer() throws Exception {
        // Port 0 asks for any free port; base is then built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            lastQuery = exchange.getRequestURI().getQuery();
            // The \A delimiter makes next() return the whole stream as one token; an empty body
            // has no token, hence the hasNext check.
            try (Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A")) {
                lastBody = scanner.hasNext() ? scanner.next() : "";
            }
            String path = exchange.getRequestURI().getPath();
            String body;
            if (path.equals("/list")) {
                body = "{\"code\":200,\"message\":\"ok\",\"data\":[{\"title\":\"a\",\"views\":3},{\"title\":\"b\",\"views\":5}]}";
            } else if (path.equals("/denied")) {
                body = "{\"code\":202,\"message\":\"no such item\",\"data\":null}";
            } else {
                body = "<html>not json</html>";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length given is the byte count of the UTF-8 text, which differs from the
            // character count for non-ASCII replies.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // clearProperty returns the previous value, which is kept so stopServer can put it back;
        // setBackendUrl(null) ensures that no setting left by another test redirects these
        // requests.
        backendSetting = System.clearProperty(EasyHttp.BACKEND_URL_PROPERTY);
        EasyHttp.setBackendUrl(null);
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Only a value that was set before is restored; otherwise the property stays cleared.
        if (backendSetting != null) {
            System.setProperty(EasyHttp.BACKEND_URL_PROPERTY, backendSetting);
        }
    }

    /** Records what reached the callback and on which thread. */
    private static class Recorder<T> extends SimpleCallBack<T> {
        T result;
        ApiException error;
        /**
         * Set alongside result or error, so a test can check which thread delivered the outcome.
         */
        Thread thread;
        boolean done;

        @Override
        public void onSuccess(T t) {
            result = t;
            thread = Thread.currentThread();
        }

        @Override
        public void onError(ApiException e) {
            error = e;
            thread = Thread.currentThread();
        }

        @Override
        public void onCompleted() {
            // await treats onCompleted as the end of the call, whether it succeeded or failed.
            done = true;
        }
    }

    private static void await(Recorder<?> recorder) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds; each round runs whatever the network
        // layer has posted to the main looper, where the callbacks are delivered.
        for (int i = 0; i < 500 && !recorder.done; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer", recorder.done);
    }

    @Test
    public void envelopeDataIsParsedIntoTheCallbacksTypeOnTheMainThread() throws Exception {
        // The anonymous subclass with an empty body keeps List<Item> in its generic superclass,
        // where the callback's type can be read by reflection.
        Recorder<List<Item>> recorder = new Recorder<List<Item>>() {
        };
        EasyHttp.get(base + "/list").params("page", 2).execute(recorder);
        await(recorder);

        assertNull(recorder.error);
        assertEquals(2, recorder.result.size());
        assertEquals("b", recorder.result.get(1).title);
        assertEquals(5, recorder.result.get(1).views);
        // params puts the page into the query string of the GET, so the server sees exactly
        // page=2.
        assertEquals("page=2", lastQuery);
        assertSame(Looper.getMainLooper().getThread(), recorder.thread);
    }

    @Test
    public void stringCallbackGetsTheReplyAsItCame() throws Exception {
        Recorder<String> recorder = new Recorder<String>() {
        };
        // A String callback gets the raw reply even though its code is 202, so no ApiException is
        // raised.
        EasyHttp.post(base + "/denied").execute(recorder);
        await(recorder);

        assertNull(recorder.error);
        assertTrue(recorder.result.contains("\"code\":202"));
    }

    @Test
    public void failuresBecomeApiExceptions() throws Exception {
        Recorder<List<Item>> denied = new Recorder<List<Item>>() {
        };
        EasyHttp.get(base + "/denied").execute(denied);
        await(denied);
        // For a typed callback, the envelope's code and message become the ApiException's code and
        // message.
        assertEquals(202, denied.error.getCode());
        assertEquals("no such item", denied.error.getMsg());

        Recorder<List<Item>> garbled = new Recorder<List<Item>>() {
        };
        EasyHttp.get(base + "/page").execute(garbled);
        await(garbled);
        assertEquals(ApiException.ERROR.PARSE_ERROR, garbled.error.getCode());

        int closedPort;
        // Binding to port 0 and then closing the socket leaves a port with no listener, so the
        // request cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Recorder<List<Item>> unreachable = new Recorder<List<Item>>() {
        };
        EasyHttp.get("http://127.0.0.1:" + closedPort + "/list").execute(unreachable);
        await(unreachable);
        assertEquals(ApiException.ERROR.NETWORK_ERROR, unreachable.error.getCode());
    }

    @Test
    public void backendSettingSendsNamedHostsToThisMachine() throws Exception {
        // With the backend URL set, a request to another host reaches this server, and the
        // two-item /list reply shows it. finally clears the setting so later tests are not
        // redirected.
        EasyHttp.setBackendUrl(base);
        try {
            Recorder<List<Item>> recorder = new Recorder<List<Item>>() {
            };
            EasyHttp.get("http://api.portal.example/list").execute(recorder);
            await(recorder);
            assertEquals(2, recorder.result.size());
        } finally {
            EasyHttp.setBackendUrl(null);
        }
    }

    @Test
    public void streamBodyIsSentWhole() throws Exception {
        // two parts: available() counts only the first
        SequenceInputStream stream = new SequenceInputStream(
                new ByteArrayInputStream("first part, ".getBytes(StandardCharsets.UTF_8)),
                new ByteArrayInputStream("second part".getBytes(StandardCharsets.UTF_8)));
        Request request = new Request.Builder().url(base + "/upload")
                .post(RequestBodyUtils.createFromStream(MediaType.parse("text/plain"), stream)).build();
        // The call is synchronous, and the server reads the body before it replies, so lastBody is
        // set once execute returns.
        new OkHttpClient().newCall(request).execute().close();

        assertEquals("first part, second part", lastBody);
    }
}
