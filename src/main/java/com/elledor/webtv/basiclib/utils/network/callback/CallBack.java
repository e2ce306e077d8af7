package com.elledor.webtv.basiclib.utils.network.callback;

import com.elledor.webtv.basiclib.utils.network.exception.ApiException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Result listener of an EasyHttp request. onStart runs before the request, then either onSuccess
 * or onError, then onCompleted; all on the main thread (on the caller's thread for a synchronous
 * request).
 */
public abstract class CallBack<T> {

    public abstract void onStart();

    public abstract void onCompleted();

    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);

    /**
     * The type the reply is parsed into: the type argument the subclass gives, for example
     * List&lt;NewsBean&gt; for new SimpleCallBack&lt;List&lt;NewsBean&gt;&gt;() {...}. A callback whose type is
     * left open gets the plain JSON objects.
     */
    public Type getType() {
        Class<?> cls = getClass();
        while (cls != null && cls != CallBack.class) {
            Type superType = cls.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                ParameterizedType parameterized = (ParameterizedType) superType;
                Type raw = parameterized.getRawType();
                if (raw instanceof Class && CallBack.class.isAssignableFrom((Class<?>) raw)) {
                    Type argument = parameterized.getActualTypeArguments()[0];
                    if (!(argument instanceof TypeVariable)) {
                        return argument;
                    }
                }
            }
            cls = cls.getSuperclass();
        }
        return Object.class;
    }
}
