// Stand-in for the AMap search SDK (com.amap.api:search), which no reachable registry serves.
// AMap's weather server can't be had here, so live weather is asked of the project's backend
// replacement: GET {base}/weather?city=NAME, base from the system property "webtv.backend"
// (default http://127.0.0.1:8089), answering a JSON object with city, weather, temperature,
// windDirection, windPower, humidity and reportTime. The listener is called on the main thread
// with code 1000 on success, else an error code.
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class WeatherSearch {

    public static final int CODE_SUCCESS = 1000;
    /** The server could not be reached or answered with an HTTP error. */
    public static final int CODE_NETWORK_ERROR = 1804;
    /** The answer was not the weather object expected. */
    public static final int CODE_BAD_RESPONSE = 1902;
    /** The kind of query is not served (forecasts). */
    public static final int CODE_NOT_SUPPORTED = 1901;

    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnWeatherSearchListener listener;
    private WeatherSearchQuery query;

    public WeatherSearch(Context context) {
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public WeatherSearchQuery getQuery() {
        return query;
    }

    public void searchWeatherAsyn() {
        final WeatherSearchQuery q = query;
        final OnWeatherSearchListener l = listener;
        if (q == null || l == null) {
            return;
        }
        if (q.getType() != WeatherSearchQuery.WEATHER_TYPE_LIVE) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    l.onWeatherForecastSearched(new LocalWeatherForecastResult(q), CODE_NOT_SUPPORTED);
                }
            });
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                LocalWeatherLive live = null;
                int code;
                try {
                    JSONObject json = new JSONObject(fetch(q.getCity()));
                    live = new LocalWeatherLive(json.optString("city", q.getCity()), json.optString("weather"),
                            json.optString("temperature"), json.optString("windDirection"), json.optString("windPower"),
                            json.optString("humidity"), json.optString("reportTime"));
                    code = CODE_SUCCESS;
                } catch (IOException e) {
                    code = CODE_NETWORK_ERROR;
                } catch (Exception e) {
                    code = CODE_BAD_RESPONSE;
                }
                final LocalWeatherLiveResult result = new LocalWeatherLiveResult(q, live);
                final int rCode = code;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        l.onWeatherLiveSearched(result, rCode);
                    }
                });
            }
        }, "weather-search").start();
    }

    private static String fetch(String city) throws IOException {
        String base = System.getProperty("webtv.backend", "http://127.0.0.1:8089").replaceAll("/+$", "");
        URL url = new URL(base + "/weather?city=" + URLEncoder.encode(city == null ? "" : city, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return new String(out.toByteArray(), "UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
