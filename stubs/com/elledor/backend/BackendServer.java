/*
 * Stand-in for the app's backend server, which can't be had: a small HTTP server on loopback
 * (the JDK's com.sun.net.httpserver) that answers the paths the app calls, from state kept in
 * memory and seeded from seed.json beside this file. The start command and the tests start it;
 * the app is pointed at it by the backend setting (system property "webtv.backend").
 *
 *   String base = BackendServer.start(0);   // any free port; "http://127.0.0.1:PORT"
 *   System.setProperty("webtv.backend", base);
 *   ...
 *   BackendServer.stop();
 *
 * Manual run: java ... com.elledor.backend.BackendServer [PORT]   (default 8089)
 */
package com.elledor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class BackendServer {
    public static final int DEFAULT_PORT = 8089;

    private static HttpServer server;
    private static ExecutorService executor;
    private static Store store;
    private static Routes routes;
    private static String baseUrl;

    private BackendServer() {
    }

    /**
     * Every module's paths, registered in this one place: one line per module's routes file.
     */
    static Routes buildRoutes() {
        Routes table = new Routes();
        CommonRoutes.register(table);
        HomeRoutes.register(table);
        UserRoutes.register(table);
        LiveRoutes.register(table);
        MicroVideoRoutes.register(table);
        CircleRoutes.register(table);
        BrokeRoutes.register(table);
        PartyRoutes.register(table);
        QuestionRoutes.register(table);
        NewsRoutes.register(table);
        PracticeRoutes.register(table);
        ActRoutes.register(table);
        IntegralRoutes.register(table);
        return table;
    }

    /**
     * Starts the server on 127.0.0.1 with state fresh from the seed; port 0 takes any free port.
     * Returns the base URL, "http://127.0.0.1:PORT" (no trailing "/"). When it is already
     * running, returns its base URL and keeps its state.
     */
    public static synchronized String start(int port) throws IOException {
        if (server != null) {
            return baseUrl;
        }
        Store fresh = Store.load();
        Routes table = buildRoutes();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpServer created = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        ExecutorService pool = Executors.newFixedThreadPool(8, new ThreadFactory() {
            private int count;

            @Override
            public synchronized Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "backend-" + (++count));
                thread.setDaemon(true);
                return thread;
            }
        });
        created.setExecutor(pool);
        created.createContext("/", new Dispatcher());
        created.start();
        server = created;
        executor = pool;
        store = fresh;
        routes = table;
        baseUrl = "http://" + loopback.getHostAddress() + ":" + created.getAddress().getPort();
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
        }
        server = null;
        executor = null;
        store = null;
        routes = null;
        baseUrl = null;
    }

    public static synchronized boolean isRunning() {
        return server != null;
    }

    /**
     * Base URL of the running server, or null.
     */
    public static synchronized String baseUrl() {
        return baseUrl;
    }

    /**
     * State of the running server, for tests that sign in, publish a version, or look at what the
     * app posted.
     */
    public static synchronized Store store() {
        return store;
    }

    /**
     * Back to the seed's state (sessions and stored files dropped).
     */
    public static synchronized void reset() throws IOException {
        if (server != null) {
            store = Store.load();
        }
    }

    static synchronized Routes routes() {
        return routes;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        String base = start(port);
        System.out.println("backend replacement listening on " + base);
        Thread.currentThread().join();
    }

    private static final class Dispatcher implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                Store state;
                Routes table;
                synchronized (BackendServer.class) {
                    state = store;
                    table = routes;
                }
                String host = exchange.getRequestHeaders().getFirst("Host");
                String base = host == null || host.isEmpty() ? baseUrl() : "http://" + host;
                String path = exchange.getRequestURI().getRawPath();
                path = java.net.URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
                if (path.length() > 1) {
                    path = path.replaceAll("/+$", "");
                }
                String method = exchange.getRequestMethod().toUpperCase();
                Call call = new Call(method, path, exchange.getRequestURI().getRawQuery(),
                        exchange.getRequestHeaders(), readAll(exchange.getRequestBody()), base, state);
                Reply reply;
                Routes.Handler handler = table == null ? null : table.find(method, path);
                if (state == null || handler == null) {
                    reply = Reply.notFound(method + " " + path);
                } else {
                    try {
                        synchronized (state) {
                            reply = handler.handle(call);
                        }
                    } catch (Exception e) {
                        System.err.println("backend: " + method + " " + path + " failed: " + e);
                        e.printStackTrace();
                        reply = Reply.json(500, error(500, String.valueOf(e)));
                    }
                }
                byte[] body = reply.body(base);
                exchange.getResponseHeaders().set("Content-Type", reply.contentType);
                if (reply.location != null) {
                    exchange.getResponseHeaders().set("Location", reply.location);
                }
                if ("HEAD".equals(method)) {
                    exchange.sendResponseHeaders(reply.status, -1);
                } else {
                    exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                }
            } finally {
                exchange.close();
            }
        }
    }

    private static JsonObject error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        body.addProperty("msg", message);
        return body;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * The registered paths, for the index page.
     */
    static JsonArray pathList() {
        JsonArray list = new JsonArray();
        Routes table = routes();
        if (table != null) {
            for (String path : table.list()) {
                list.add(path);
            }
        }
        return list;
    }
}
