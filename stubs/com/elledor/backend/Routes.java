/*
 * Stand-in for the app's backend server, which can't be had: the table of paths the loopback
 * replacement answers. Each module's *Routes class adds its paths here; BackendServer registers
 * them all in one place.
 */
package com.elledor.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Routes {

    /**
     * Answers one request. Runs while the store is locked, so it may read and change state freely.
     */
    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private final Map<String, Handler> exact = new LinkedHashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();

    public void get(String path, Handler handler) {
        exact.put("GET " + path, handler);
    }

    public void post(String path, Handler handler) {
        exact.put("POST " + path, handler);
    }

    /**
     * Any method: the app sends some of its queries as GET and others as form POST.
     */
    public void any(String path, Handler handler) {
        exact.put("* " + path, handler);
    }

    /**
     * Every path under the prefix (which ends with "/"), any method.
     */
    public void prefix(String prefix, Handler handler) {
        prefixes.put(prefix, handler);
    }

    /**
     * The handler for a method and path, or null. Paths are matched exactly: the channel config
     * puts each service under its own path prefix (/shop/, /practice/ ...) because services share
     * interface names, so a prefixed path is registered with its prefix.
     */
    public Handler find(String method, String path) {
        return lookup(method, path);
    }

    private Handler lookup(String method, String path) {
        Handler handler = exact.get(method + " " + path);
        if (handler == null) {
            handler = exact.get("* " + path);
        }
        if (handler == null) {
            for (Map.Entry<String, Handler> entry : prefixes.entrySet()) {
                if (path.startsWith(entry.getKey())) {
                    return entry.getValue();
                }
            }
        }
        return handler;
    }

    /**
     * "METHOD path" of every registered path, for the index page.
     */
    public List<String> list() {
        List<String> all = new ArrayList<>(exact.keySet());
        for (String prefix : prefixes.keySet()) {
            all.add("* " + prefix + "**");
        }
        return all;
    }
}
