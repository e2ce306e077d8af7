package com.elledor.webtv.basiclib.utils.network.exception;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Failure handed to a callback's onError. The code is the envelope's code when the server answered
 * with an error (for example 202 for "no data"), the HTTP status when the reply was not 2xx, or one
 * of the ERROR codes below when the request did not get that far.
 */
public class ApiException extends Exception {

    public static final class ERROR {
        /** Anything not covered below. */
        public static final int UNKNOWN = 1000;
        /** The reply could not be read, decrypted or parsed. */
        public static final int PARSE_ERROR = 1001;
        /** No connection to the server. */
        public static final int NETWORK_ERROR = 1002;
        /** The server did not answer in time. */
        public static final int TIMEOUT_ERROR = 1003;
    }

    private final int code;
    private final String msg;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public ApiException(Throwable cause, int code, String msg) {
        super(msg, cause);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String getMessage() {
        return msg;
    }

    /**
     * Wraps any failure of a request into an ApiException.
     */
    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            return new ApiException(e, httpException.code(), httpException.message());
        }
        if (e instanceof SocketTimeoutException) {
            return new ApiException(e, ERROR.TIMEOUT_ERROR, "网络连接超时");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ApiException(e, ERROR.NETWORK_ERROR, "网络连接失败");
        }
        if (e instanceof JsonParseException || e instanceof IllegalStateException) {
            return new ApiException(e, ERROR.PARSE_ERROR, "解析错误");
        }
        if (e instanceof IOException) {
            return new ApiException(e, ERROR.NETWORK_ERROR, "网络错误");
        }
        return new ApiException(e, ERROR.UNKNOWN, e.getMessage() == null ? "未知错误" : e.getMessage());
    }

    @Override
    public String toString() {
        return "ApiException{code=" + code + ", msg='" + msg + "'}";
    }
}
