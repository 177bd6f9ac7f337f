/*
 * Base class for the service tests: each test gets a fresh MockWebServer and sets it as the SDK
 * domain, so the requests of one test never reach another test's server. Helpers queue canned
 * answers, take recorded requests, split form bodies and wait for callbacks.
 */
package com.game.sdk.net.service;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.game.sdk.net.callback.HttpCallBack;

import org.junit.After;
import org.junit.Before;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A MockWebServer on this machine as the SDK's server, set as the domain the way a game does.
 */
public abstract class ServerTest {

    MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        // Runs before each test, so every test starts with its own domain and an empty answer
        // queue.
        BaseService.create().setDomain("http://" + server.getHostName() + ":" + server.getPort());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Queued answers are served in order, one per request.
     */
    void answer(String json) {
        server.enqueue(new MockResponse().setBody(json));
    }

    RecordedRequest take() throws InterruptedException {
        // Waits up to 5 s and returns null if no request came.
        return server.takeRequest(5, TimeUnit.SECONDS);
    }

    /** The form fields of a request. */
    static Map<String, String> form(RecordedRequest request) throws Exception {
        Map<String, String> fields = new HashMap<>();
        // Splits the body on & and then on the first =, URL-decoding both halves: "a=1&b=" gives
        // {a=1, b=""}, and a pair without = maps to "".
        for (String pair : request.getBody().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return fields;
    }

    /** Records what a request hands its caller; await runs the main looper until it comes. */
    static class Caller<T> implements HttpCallBack<T> {
        T result;
        String failMsg;
        /**
         * Counts success and fail together, so a second callback of either kind shows up in the
         * total.
         */
        int calls;

        @Override
        public void success(T result) {
            this.result = result;
            calls++;
        }

        @Override
        public void fail(String msg) {
            failMsg = msg;
            calls++;
        }

        Caller<T> await() throws InterruptedException {
            long end = System.currentTimeMillis() + 5000;
            // Idles the main looper, where OKHttpUtils posts its answers, every 10 ms until a
            // callback comes or 5 s pass; on timeout it still returns, leaving result null.
            while (calls == 0 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return this;
        }
    }
}
