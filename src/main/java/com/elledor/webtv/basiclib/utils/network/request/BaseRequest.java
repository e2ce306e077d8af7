package com.elledor.webtv.basiclib.utils.network.request;

import android.text.TextUtils;

import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.api.ApiService;
import com.elledor.webtv.basiclib.utils.network.callback.CallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * What every request has: url, parameters, headers and the key of an encrypted exchange. The
 * setters return the request itself, so they chain.
 * Encrypted exchange: the caller encrypts the body itself (DESedeUtil.encrypt) and gives the key
 * here; the reply, when it does not come back as plain JSON, is decrypted with the same key before
 * it is parsed.
 * The several names for the encryption flag and the key come from the different modules' callers
 * and all set the same two values.
 */
@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest<R>> {
    private static final Gson gson = new Gson();

    protected String url;
    protected String baseUrl;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected boolean encrypt;
    protected String secretKey;
    protected boolean sync;
    private final List<Converter.Factory> converterFactories = new ArrayList<>();
    private final List<CallAdapter.Factory> callAdapterFactories = new ArrayList<>();

    public BaseRequest(String url) {
        this.url = url;
    }

    public R params(String key, Object value) {
        if (key != null) {
            params.put(key, value == null ? "" : String.valueOf(value));
        }
        return (R) this;
    }

    public R param(String key, Object value) {
        return params(key, value);
    }

    public R params(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                params(entry.getKey(), entry.getValue());
            }
        }
        return (R) this;
    }

    public R headers(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
        return (R) this;
    }

    /**
     * Base for a relative url of this request.
     */
    public R baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return (R) this;
    }

    /**
     * true runs the request on the calling thread and reports on that thread before execute
     * returns.
     */
    public R syncRequest(boolean sync) {
        this.sync = sync;
        return (R) this;
    }

    /**
     * Marks the exchange as encrypted: the reply is decrypted with the key before parsing.
     */
    public R encrypt(boolean encrypt) {
        this.encrypt = encrypt;
        return (R) this;
    }

    public R setEncrypt(boolean encrypt) {
        return encrypt(encrypt);
    }

    public R encrypted(boolean encrypt) {
        return encrypt(encrypt);
    }

    public R setEncrypted(boolean encrypt) {
        return encrypt(encrypt);
    }

    public R needEncrypt(boolean encrypt) {
        return encrypt(encrypt);
    }

    public R baseUrlEncrypt(boolean encrypt) {
        return encrypt(encrypt);
    }

    /**
     * The url carries a timestamp the key is made from, so the exchange is encrypted.
     */
    public R timeStamp(boolean encrypt) {
        return encrypt(encrypt);
    }

    public R accessToken(boolean encrypt) {
        return encrypt(encrypt);
    }

    /**
     * Key of the encrypted exchange (the one the body was encrypted with).
     */
    public R secretKey(String key) {
        this.secretKey = key;
        return (R) this;
    }

    public R setSecretKey(String key) {
        return secretKey(key);
    }

    public R codeKey(String key) {
        return secretKey(key);
    }

    public R setCodeKey(String key) {
        return secretKey(key);
    }

    public R decryptKey(String key) {
        return secretKey(key);
    }

    public R setDecryptKey(String key) {
        return secretKey(key);
    }

    public R desKey(String key) {
        return secretKey(key);
    }

    public R encryptKey(String key) {
        return secretKey(key);
    }

    public R setEncryptKey(String key) {
        return secretKey(key);
    }

    public R accessToken(String key) {
        return secretKey(key);
    }

    public R cipherKey(String key) {
        return secretKey(key);
    }

    /**
     * Extra converter for the Retrofit instance of this request.
     */
    public R addConverterFactory(Converter.Factory factory) {
        converterFactories.add(factory);
        return (R) this;
    }

    public R addCallAdapterFactory(CallAdapter.Factory factory) {
        callAdapterFactories.add(factory);
        return (R) this;
    }

    /**
     * The call this request makes on the service.
     */
    protected abstract Observable<ResponseBody> generateRequest(ApiService apiService, String url);

    /**
     * The absolute url: a relative one is resolved against this request's base url or the global
     * one.
     */
    protected String resolveUrl() {
        HttpUrl absolute = url == null ? null : HttpUrl.parse(url);
        if (absolute != null) {
            return absolute.toString();
        }
        String base = !TextUtils.isEmpty(baseUrl) ? baseUrl : EasyHttp.getBaseUrl();
        HttpUrl baseHttpUrl = base == null ? null : HttpUrl.parse(base);
        if (baseHttpUrl == null) {
            throw new IllegalArgumentException("no base url for " + url);
        }
        HttpUrl resolved = baseHttpUrl.resolve(url == null ? "" : url);
        if (resolved == null) {
            throw new IllegalArgumentException("bad url " + url);
        }
        return resolved.toString();
    }

    protected ApiService createApiService(String absoluteUrl) {
        OkHttpClient.Builder clientBuilder = EasyHttp.getOkHttpClient().newBuilder();
        if (!headers.isEmpty()) {
            final Map<String, String> requestHeaders = new LinkedHashMap<>(headers);
            clientBuilder.addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    Request.Builder builder = chain.request().newBuilder();
                    for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
                        builder.header(entry.getKey(), entry.getValue());
                    }
                    return chain.proceed(builder.build());
                }
            });
        }
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .client(clientBuilder.build())
                .baseUrl(HttpUrl.get(absoluteUrl).resolve("/"));
        for (Converter.Factory factory : converterFactories) {
            retrofitBuilder.addConverterFactory(factory);
        }
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        for (CallAdapter.Factory factory : callAdapterFactories) {
            retrofitBuilder.addCallAdapterFactory(factory);
        }
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return retrofitBuilder.build().create(ApiService.class);
    }

    /**
     * Sends the request and reports to the callback: on the main thread, or on the calling thread
     * for a synchronous request.
     */
    protected <T> void request(final CallBack<T> callBack) {
        final Type type = callBack == null ? String.class : callBack.getType();
        deliver(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) callBack.onStart();
            }
        });
        Observable<ResponseBody> call;
        try {
            String absoluteUrl = resolveUrl();
            call = generateRequest(createApiService(absoluteUrl), absoluteUrl);
        } catch (RuntimeException e) {
            call = Observable.error(e);
        }
        Observable<Object[]> parsed = call.map(body -> new Object[]{parse(body, type)});
        if (!sync) {
            parsed = parsed.subscribeOn(Schedulers.io());
        }
        parsed.subscribe(new Observer<Object[]>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(final Object[] result) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onSuccess((T) result[0]);
                            callBack.onCompleted();
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                final ApiException exception = ApiException.handleException(e);
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onError(exception);
                            callBack.onCompleted();
                        }
                    }
                });
            }

            @Override
            public void onComplete() {
            }
        });
    }

    protected void deliver(Runnable runnable) {
        if (sync) {
            runnable.run();
        } else {
            EasyHttp.getMainHandler().post(runnable);
        }
    }

    /**
     * Reply text to the callback's type. String gets the text itself. Otherwise an envelope
     * (an object with "code") gives its data when the code is 200 and an ApiException with the
     * envelope's code and message otherwise; a reply without envelope is parsed whole.
     */
    protected Object parse(ResponseBody body, Type type) throws IOException, ApiException {
        String text;
        try {
            text = body.string();
        } finally {
            body.close();
        }
        text = decryptIfNeeded(text);
        if (type == String.class) {
            return text;
        }
        JsonElement root = JsonParser.parseString(text);
        if (root.isJsonObject() && root.getAsJsonObject().has("code")) {
            JsonObject envelope = root.getAsJsonObject();
            int code = envelope.get("code").getAsInt();
            String message = readMessage(envelope);
            if (code != ApiResult.CODE_OK) {
                throw new ApiException(code, message);
            }
            JsonElement data = envelope.get("data");
            if (data == null || data.isJsonNull()) {
                throw new ApiException(code, TextUtils.isEmpty(message) ? "data is null" : message);
            }
            return gson.fromJson(data, type);
        }
        Object value = gson.fromJson(root, type);
        if (value == null) {
            throw new ApiException(ApiException.ERROR.PARSE_ERROR, "empty reply");
        }
        return value;
    }

    private static String readMessage(JsonObject envelope) {
        JsonElement message = envelope.get("message");
        if (message == null || message.isJsonNull()) {
            message = envelope.get("msg");
        }
        return message == null || message.isJsonNull() ? "" : message.getAsString();
    }

    /**
     * A reply to an encrypted exchange arrives as DESede text unless it is already JSON.
     */
    private String decryptIfNeeded(String text) throws ApiException {
        if (TextUtils.isEmpty(secretKey) || text == null) {
            return text;
        }
        String trimmed = text.trim();
        if (trimmed.isEmpty() || trimmed.startsWith("{") || trimmed.startsWith("[")) {
            return text;
        }
        String plain = DESedeUtil.decrypt(secretKey, trimmed);
        if (plain == null) {
            if (encrypt) {
                throw new ApiException(ApiException.ERROR.PARSE_ERROR, "解密失败");
            }
            return text;
        }
        return plain;
    }
}
