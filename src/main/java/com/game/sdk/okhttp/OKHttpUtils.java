/*
 * Wraps one shared OkHttpClient and Gson. Asynchronous calls build a request and pass it to
 * enqueue, which checks the HTTP status and then the BaseModel code, and posts exactly one of
 * httpSuccess or httpFail for each call. The synchronous post instead blocks its caller and
 * returns the raw body, or null.
 */
package com.game.sdk.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.game.sdk.net.model.BaseModel;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Form posts and gets for the SDK. Asynchronous answers are parsed with Gson into the callback's
 * type and handed to it on the main thread; a BaseModel whose code isn't 200 goes to httpFail.
 */
public class OKHttpUtils {

    private static OKHttpUtils instance;

    /**
     * One client serves every request, so OkHttp's connection pool and threads are reused.
     */
    private final OkHttpClient client = new OkHttpClient();

    private final Gson gson = new Gson();

    public static synchronized OKHttpUtils getInstance() {
        if (instance == null) {
            instance = new OKHttpUtils();
        }
        return instance;
    }

    public void doPost(Map<String, ?> params, String url, ResultCallback<?> callback) {
        enqueue(new Request.Builder().url(url).post(formBody(params)).build(), callback);
    }

    public void doAsyncGet(String url, ResultCallback<?> callback) {
        enqueue(new Request.Builder().url(url).build(), callback);
    }

    /**
     * Blocks until the answer comes. Returns its body, or null when the request fails.
     */
    public String doSyncPost(String url, Map<String, ?> params) {
        // Must not run on the main thread, where Android refuses network calls. Try-with-resources
        // closes the response, and any exception yields null instead of propagating.
        try (Response response = client.newCall(new Request.Builder().url(url).post(formBody(params)).build()).execute()) {
            return response.body().string();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The synchronous post under the call form that SystemService also uses.
     */
    public String doPost(String url, Map<String, ?> params) {
        return doSyncPost(url, params);
    }

    private static FormBody formBody(Map<String, ?> params) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // A null value is sent as an empty field and any other value as String.valueOf, so the
            // int 7 goes out as "7".
            builder.add(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
        }
        return builder.build();
    }

    private <T> void enqueue(Request request, final ResultCallback<T> callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // -1 marks a transport failure that has no HTTP status, such as a refused
                // connection.
                fail(callback, -1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Non-2xx statuses fail with the HTTP code and reason phrase before any
                    // parsing.
                    if (!response.isSuccessful()) {
                        fail(callback, response.code(), response.message());
                        return;
                    }
                    // The body can be read only once, here; mType is the type argument of the
                    // ResultCallback subclass, so the result is the T that subclass declared.
                    final T result = gson.fromJson(response.body().string(), callback.mType);
                    // Only answers parsed as BaseModel are checked: {"code":500,"msg":"version
                    // unknown"} becomes httpFail(500, "version unknown"), and no success follows.
                    if (result instanceof BaseModel && ((BaseModel<?>) result).getCode() != 200) {
                        fail(callback, ((BaseModel<?>) result).getCode(), ((BaseModel<?>) result).getMsg());
                        return;
                    }
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.httpSuccess(result);
                        }
                    });
                } catch (Exception e) {
                    // A parse error is reported with the HTTP status, for example 200 when a 2xx
                    // body isn't valid JSON.
                    fail(callback, response.code(), e.getMessage());
                } finally {
                    // Closes the response on every path, including the early returns.
                    response.close();
                }
            }
        });
    }

    /**
     * Failures are posted to the main looper too, so callers see both outcomes on the same thread.
     */
    private static void fail(final ResultCallback<?> callback, final int code, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.httpFail(code, msg);
            }
        });
    }
}
