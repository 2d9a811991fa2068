package com.welvarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Looper;

import com.com.bytedance.overseas.sdk.factory.AdFactory;
import com.com.bytedance.overseas.sdk.factory.DefaultAdComponent;
import com.com.bytedance.overseas.sdk.gaid.GaidManager;
import com.ironsource.mediationsdk.validation.ObjectValidator;
import com.sun.net.httpserver.HttpServer;
import com.welvarix.a.net.HttpRetryTask;
import com.welvarix.a.util.NativeLoader;
import com.welvarix.sys.ces.metrics.BatteryRecorder;
import com.welvarix.sys.ces.metrics.SensorRecorder;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** SDK parts on Android: NativeLoader, HttpRetryTask, BatteryRecorder, SensorRecorder, GaidManager, AdFactory, ObjectValidator. */
@RunWith(RobolectricTestRunner.class)
public class SdkAndroidPartsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> seen = new CopyOnWriteArrayList<>();
    private volatile CountDownLatch answered = new CountDownLatch(1);
    private volatile String answer;

    private HttpServer server(int port) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            byte[] body = ex.getRequestBody().readAllBytes();
            seen.add(ex.getRequestMethod() + "|" + ex.getRequestHeaders().getFirst("Content-Type") + "|"
                    + ex.getRequestHeaders().getFirst("Cookie") + "|" + new String(body, StandardCharsets.UTF_8));
            byte[] out = "pong".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/missing") ? 404 : 201, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        return server;
    }

    private HttpRetryTask task(String url, String session) {
        HttpRetryTask task = new HttpRetryTask(app, session) {
            @Override
            public boolean onResponse(int code, byte[] content) {
                answer = code + "|" + (content == null ? null : new String(content, StandardCharsets.UTF_8)) + "|" + Thread.currentThread().getName();
                answered.countDown();
                return true;
            }
        };
        task.url = url;
        return task;
    }

    @Test
    public void sendPostsWithHeadersAndAnswersOnItsHandlerThread() throws Exception {
        HttpServer server = server(0);
        try {
            task("http://127.0.0.1:" + server.getAddress().getPort() + "/up", "abc")
                    .send(1, 1, "ping".getBytes(StandardCharsets.UTF_8));
            assertTrue(answered.await(10, TimeUnit.SECONDS));
            assertEquals("201|pong|request", answer);
            assertEquals(List.of("POST|application/json; charset=utf-8|sessionid=abc|ping"), seen);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void anErrorStatusAnswersWithItsCodeAndNoBody() throws Exception {
        HttpServer server = server(0);
        try {
            HttpRetryTask task = task("http://127.0.0.1:" + server.getAddress().getPort() + "/up", "abc");
            task.send(2, 0, null);
            assertTrue(answered.await(10, TimeUnit.SECONDS));
            Thread.sleep(300); // the first request's thread ends
            answered = new CountDownLatch(1);
            task.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/missing";
            task.send(2, 0, null);
            assertTrue(answered.await(10, TimeUnit.SECONDS));
            assertEquals("404|null|request", answer);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aRefusedSendIsRetriedAfterTheDelay() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        task("http://127.0.0.1:" + port + "/", null).send(2, 0, null);
        Thread.sleep(1000); // the first attempt is refused: nothing listens yet
        HttpServer server = server(port);
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
            assertFalse(answered.await(300, TimeUnit.MILLISECONDS));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(answered.await(10, TimeUnit.SECONDS));
            assertEquals("201|pong|request", answer);
            assertEquals(List.of("GET|null|sessionid=|"), seen);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void missingNativeLibraryGivesFalse() {
        assertFalse(NativeLoader.loadLibrary(app, "no_such_lib_here"));
        assertFalse(NativeLoader.loadLibrary(app, "no_such_lib_here"));
        assertTrue(new File(app.getFilesDir(), "libso").isDirectory());
    }

    private void battery(int plugged, int level, int scale) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, scale));
    }

    @Test
    public void batteryStateIsPluggedTimes10000PlusPercentAndSummaryKeepsTheNewest10() {
        BatteryRecorder recorder = BatteryRecorder.getInstance(app);
        battery(2, 57, 200);
        assertEquals("20028", recorder.getBatteryState());
        for (int level = 0; level <= 20; level++) {
            battery(0, level, 100);
            recorder.recordState();
        }
        assertEquals("11,12,13,14,15,16,17,18,19,20", recorder.getRecordsSummary());
    }

    @Test
    public void sensorSampleTakesTheEventsValuesOrZerosAndSummaryJoinsWithBars() throws Exception {
        SensorManager manager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(manager).addSensor(accelerometer);
        SensorRecorder recorder = SensorRecorder.getInstance(app);
        recorder.addRecord();
        assertEquals("0.0,0.0,0.0", recorder.getRecordsSummary());

        String[] sampled = new String[1];
        Thread sampler = new Thread(() -> sampled[0] = recorder.sample());
        sampler.start();
        long end = System.currentTimeMillis() + 900;
        while (!shadowOf(manager).hasListener(recorder, accelerometer) && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{9.81f, 1.25f, -3.0f}).build());
        sampler.join();
        assertEquals("9.8,1.2,-3.0", sampled[0]);
        assertFalse(shadowOf(manager).hasListener(recorder));

        recorder.addRecord(); // no new event: the last values are kept
        assertEquals("0.0,0.0,0.0|9.8,1.2,-3.0", recorder.getRecordsSummary());
    }

    @Test
    public void gaidRoundTripsAndEmptyIsIgnoredAndFactoryBuildsTheDefault() {
        GaidManager.getInstance().setGaid("");
        GaidManager.saveGaid("gaid-1");
        GaidManager.saveGaid("");
        GaidManager.saveGaid(null);
        assertEquals("gaid-1", GaidManager.getInstance().getGaid());

        assertTrue(AdFactory.create(app, new com.bytedance.sdk.openadsdk.core.f.j(), "app") instanceof DefaultAdComponent);
        assertFalse(ObjectValidator.validateNotNull(null, "missing"));
        assertTrue(ObjectValidator.validateNotNull(app, "missing"));
    }
}
