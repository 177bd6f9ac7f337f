/*
 * Robolectric tests of LiulianSdkCenter.init and of SystemService's live-time timer, run against
 * the mock server from ServerTest. The init tests check the activation form and a marker file in
 * external storage named from the MD5 of the package name. That file is expected after a report
 * and absent when there is no network. The timer tests idle the main looper by hand until a check
 * reaches the server, and they end with resetTimer so that no timer outlives its test.
 */
package com.game.sdk.net.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;

import com.game.sdk.center.LiulianSdkCenter;
import com.game.sdk.util.common.MD5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class SdkCenterTest extends ServerTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private final File marker = new File(Environment.getExternalStorageDirectory(), "llhy" + MD5.getMD5String(activity.getPackageName()));

    @Test
    public void initReportsActivationOnce() throws Exception {
        answer("{\"code\":200,\"msg\":\"ok\"}");
        LiulianSdkCenter.getInstance().init(activity);

        RecordedRequest request = take();
        assertEquals("/api/member/device", request.getPath());
        Map<String, String> form = form(request);
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), form.get("androidVersion"));
        assertEquals(LiulianSdkCenter.getInstance().getmDeviceParam().getUuid(), form.get("uuid"));
        // A random UUID's text form is 36 characters: 32 hex digits and four hyphens.
        assertEquals(36, form.get("uuid").length());
        // No login has happened yet, so uid and token are expected to be empty.
        assertEquals("", form.get("uid"));
        assertEquals("", form.get("token"));
        assertTrue(form.containsKey("imei") && form.containsKey("ipAdress") && form.containsKey("networkType"));
        assertTrue(marker.exists());

        // Reporting again, even from a new SystemService, is expected to send nothing within 500
        // ms.
        new SystemService().activateReport(activity);
        assertNull(server.takeRequest(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void initWithoutNetworkSendsNothing() throws Exception {
        // With no active network, init still fills its parameters, with network set to "", but the
        // report is expected to be skipped.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LiulianSdkCenter.getInstance().init(activity);

        assertNull(server.takeRequest(500, TimeUnit.MILLISECONDS));
        assertFalse(marker.exists());
    }

    @Test
    public void getLiveTimeChecksAtOnceAndStartsOneTimer() throws Exception {
        SystemService service = new SystemService();
        // The second call, made while a timer runs, must not start another timer, so only A's
        // check is expected.
        service.getLiveTime("A");
        service.getLiveTime("B");

        RecordedRequest request = nextTick();
        assertEquals("/api/member/checkFCMTime", request.getPath());
        assertEquals("A", form(request).get("id"));
        // Sleeping and idling again would give a second timer, had one started, time to send; no
        // request may arrive within 300 ms.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
        // Stops the timer so it sends no checks into later tests.
        service.resetTimer();
    }

    @Test
    public void resetTimerStopsOldTimerAndAllowsNewOne() throws Exception {
        SystemService service = new SystemService();
        service.getLiveTime("A");
        assertEquals("A", form(nextTick()).get("id"));
        // The timer field is read directly. A cancelled java.util.Timer throws
        // IllegalStateException on schedule, which is how the cancel is proven.
        Timer old = service.timer;
        service.resetTimer();
        try {
            old.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 0);
            fail("old timer still running");
        } catch (IllegalStateException cancelled) {
            // expected: the old timer was cancelled
        }

        // A getLiveTime call after the reset must start a fresh timer, whose first check carries
        // B.
        service.getLiveTime("B");
        assertEquals("B", form(nextTick()).get("id"));
        service.resetTimer();
    }

    /** Runs the main looper until the timer's first check reaches the server. */
    private RecordedRequest nextTick() throws InterruptedException {
        // Queues the answer before waiting, so the check gets a body with isUserFCM 1.
        answer("{\"code\":200,\"msg\":\"ok\",\"data\":{\"isUserFCM\":1}}");
        long end = System.currentTimeMillis() + 5000;
        RecordedRequest request = null;
        // Polls every 10 ms for up to 5 s, idling the main looper each round; returns null if
        // nothing arrived.
        while (request == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            request = server.takeRequest(10, TimeUnit.MILLISECONDS);
        }
        return request;
    }
}
