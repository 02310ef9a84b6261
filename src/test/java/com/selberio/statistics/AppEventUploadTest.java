package com.selberio.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.selberio.statistics.infrastructure.StatisticsConfig;
import com.selberio.statistics.models.CountryEnum;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** The statistics library on its own, in a plain application that starts none of the app's SDKs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppEventUploadTest {
    private HttpServer server;

    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @After
    public void tearDown() {
        AlmerixAnalytics.stop();
        server.stop(0);
    }

    /**
     * Events queued while paused are kept on disk; the first sampled answer after start() posts
     * them, a refused post keeps them on disk, and the next flush posts them again.
     */
    @Test
    public void queuedEventsArePersistedAndUploadedUntilAccepted() throws Exception {
        List<String> uploads = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sample/v2", exchange -> reply(exchange,
                "{\"status\":{\"code\":0},\"body\":{\"sampleId\":\"s1\",\"sampled\":true,"
                        + "\"intervalSeconds\":60,\"threshold\":50,\"sampleIntervalSeconds\":90}}"));
        server.createContext("/uploadEvents/v2", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            uploads.add(exchange.getRequestURI().getQuery() + " " + body);
            reply(exchange, uploads.size() == 1 ? "{\"status\":{\"code\":1,\"detail\":\"busy\"}}" : "{\"status\":{\"code\":0}}");
        });
        server.start();

        Application app = RuntimeEnvironment.getApplication();
        StatisticsConfig.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        StatisticsConfig.setAppId("banana");
        StatisticsConfig.setChannel("test");
        StatisticsConfig.setCountry(CountryEnum.CN);
        AlmerixAnalytics.init(app);
        AlmerixAnalytics.initConfig(new OkHttpClient());
        AlmerixAnalytics.pause();

        AlmerixAnalytics.trackEvent(new JSONObject().put("eventType", "MANUAL").put("componentId", "login_success"));
        AlmerixAnalytics.flushEvents();
        File persisted = new File(app.getFilesDir(), "statistics_lib_persisted_events");
        await(persisted::exists);
        assertTrue(uploads.isEmpty());

        AlmerixAnalytics.start();
        await(() -> uploads.size() == 1 && persisted.exists());

        AlmerixAnalytics.flushPersistedEvents();
        await(() -> uploads.size() == 2 && !persisted.exists());

        String accepted = uploads.get(1);
        assertTrue(accepted.startsWith("appId=banana&country=CN "));
        JSONArray events = new JSONObject(accepted.substring(accepted.indexOf(' ') + 1)).getJSONArray("events");
        assertEquals(1, events.length());
        assertEquals("login_success", events.getJSONObject(0).getString("componentId"));
        assertEquals(0, events.getJSONObject(0).getInt("sequenceNumber"));
    }
}
