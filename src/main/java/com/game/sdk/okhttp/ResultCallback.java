package com.game.sdk.okhttp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Answer of an asynchronous OKHttpUtils request, called on the main thread. The type argument of
 * the anonymous subclass is the type that the answer's JSON is parsed into.
 */
public abstract class ResultCallback<T> {

    final Type mType;

    public ResultCallback() {
        mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public abstract void httpSuccess(T result);

    public abstract void httpFail(int code, String msg);
}
