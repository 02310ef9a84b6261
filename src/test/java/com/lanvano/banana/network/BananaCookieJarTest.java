package com.lanvano.banana.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.caldevio.android.bananalibrary.net.DefaultOkHttpClient;
import com.lanvano.banana.models.UserSession;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;

import java.net.InetSocketAddress;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The session is the userToken cookie: a login response sets it, the session takes its value, later
 * requests carry it, and a logout drops it from both.
 */
@RunWith(RobolectricTestRunner.class)
public class BananaCookieJarTest {
    private HttpServer server;
    private volatile String lastCookie;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            lastCookie = exchange.getRequestHeaders().getFirst("Cookie");
            if (exchange.getRequestURI().getPath().endsWith("loginOrRegister")) {
                exchange.getResponseHeaders().add("Set-Cookie", "userToken=tok1; Path=/; Max-Age=3600");
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void get(OkHttpClient client, String path) throws Exception {
        try (Response ignored = client.newCall(new Request.Builder()
                .url("http://127.0.0.1:" + server.getAddress().getPort() + "/" + path).build()).execute()) {
            // only the cookies matter
        }
    }

    @Test
    public void userTokenCookieIsKeptForTheSessionAndClearedOnLogout() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MMKV.initialize(context);
        OkHttpClient client = DefaultOkHttpClient.createDefaultBuilder()
                .cookieJar(BananaCookieJar.getInstance(context)).build();
        UserSession session = UserSession.getInstance(context);

        get(client, "api/loan/loginOrRegister");
        assertTrue(session.isLoggedIn());
        assertEquals("tok1", session.getUserToken());

        get(client, "api/cashloan/home");
        assertEquals("userToken=tok1", lastCookie);

        session.clear();
        assertFalse(session.isLoggedIn());
        assertEquals("", session.getUserToken());
        get(client, "api/cashloan/home");
        assertEquals(null, lastCookie);
    }
}
