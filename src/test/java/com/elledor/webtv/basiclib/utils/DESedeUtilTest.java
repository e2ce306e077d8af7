package com.elledor.webtv.basiclib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Scanner;

/**
 * The encrypted requests (sign-in codes, password change, quizzes, live programmes): the url
 * carries a timestamp, the key is made from it ("XX" + timestamp + "XXXXX", as the callers build it
 * themselves), the body goes out DESede-encrypted and the reply comes back so, and is decrypted
 * before it is parsed. The server here makes the key from the timestamp it receives.
 */
@RunWith(RobolectricTestRunner.class)
public class DESedeUtilTest {

    public static class Code {
        String telphone;
        int seconds;
    }

    private HttpServer server;
    private String base;
    private String receivedBody;
    private String receivedSite;
    private String backendSetting;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Uri uri = Uri.parse(exchange.getRequestURI().toString());
            receivedSite = uri.getQueryParameter("siteId");
            String timestamp = uri.getQueryParameter("timestamp");
            String key = "XX" + timestamp + "XXXXX";
            try (Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A")) {
                receivedBody = DESedeUtil.decrypt(key, scanner.hasNext() ? scanner.next() : "");
            }
            String telphone = Uri.parse("?" + receivedBody).getQueryParameter("telphone");
            String reply = "{\"code\":200,\"message\":\"ok\",\"data\":{\"telphone\":\"" + telphone + "\",\"seconds\":60}}";
            // /other answers under a key of another timestamp
            String replyKey = exchange.getRequestURI().getPath().equals("/other") ? "XX20000101000000000XXXXX" : key;
            byte[] bytes = DESedeUtil.encrypt(replyKey, reply).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        backendSetting = System.clearProperty(EasyHttp.BACKEND_URL_PROPERTY);
        EasyHttp.setBackendUrl(null);
    }

    @After
    public void stopServer() {
        server.stop(0);
        if (backendSetting != null) {
            System.setProperty(EasyHttp.BACKEND_URL_PROPERTY, backendSetting);
        }
    }

    private static class Recorder extends SimpleCallBack<Code> {
        Code result;
        ApiException error;
        boolean done;

        @Override
        public void onSuccess(Code code) {
            result = code;
        }

        @Override
        public void onError(ApiException e) {
            error = e;
        }

        @Override
        public void onCompleted() {
            done = true;
        }
    }

    /** Sends the params encrypted to path as the user module does, and waits for the answer. */
    private Recorder send(String path, String params) throws InterruptedException {
        Map<String, String> info = DESedeUtil.getUrlInfo(base + path);
        Recorder recorder = new Recorder();
        EasyHttp.post(info.get("url"))
                .upString(DESedeUtil.encrypt(info.get("codeKey"), params))
                .encrypt(true)
                .secretKey(info.get("codeKey"))
                .execute(recorder);
        for (int i = 0; i < 500 && !recorder.done; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer", recorder.done);
        return recorder;
    }

    @Test
    public void encryptedExchangeIsReadWithTheKeyOfItsTimestamp() throws Exception {
        Recorder recorder = send("/captcha?siteId=1", "siteId=1&type=2&telphone=13800000000");
        assertEquals("1", receivedSite);
        assertEquals("siteId=1&type=2&telphone=13800000000", receivedBody);
        assertNull(recorder.error);
        assertEquals("13800000000", recorder.result.telphone);
        assertEquals(60, recorder.result.seconds);

        // a reply that does not open with the request's key is a parse failure, not garbage data
        Recorder other = send("/other", "telphone=13800000000");
        assertEquals(ApiException.ERROR.PARSE_ERROR, other.error.getCode());
    }
}
