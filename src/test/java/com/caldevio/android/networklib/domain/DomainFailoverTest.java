package com.caldevio.android.networklib.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.caldevio.android.networklib.domain.model.DomainList;
import com.caldevio.android.networklib.domain.model.DomainParam;
import com.caldevio.android.networklib.domain.model.HostData;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The domain list is fetched from the config hosts in order: a host that does not answer is tried
 * once more, then the next one; the first list served is applied, and none at all resets the domains.
 */
@RunWith(RobolectricTestRunner.class)
public class DomainFailoverTest {
    private HttpServer server;
    private final AtomicInteger hits = new AtomicInteger();
    private String deadHost;
    private String liveHost;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/cashloan/fetchDomains", exchange -> {
            hits.incrementAndGet();
            byte[] bytes = ("{\"status\":{\"code\":0},\"body\":{\"backupHost\":{\"experimentResult\":\"EXPERIMENT_GROUP\","
                    + "\"backupHostList\":[{\"enabled\":true,\"apiHost\":\"api.b.example\",\"webHost\":\"web.b.example\",\"sort\":2},"
                    + "{\"enabled\":true,\"apiHost\":\"api.a.example\",\"webHost\":\"web.a.example\",\"sort\":1}]}}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        liveHost = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try (ServerSocket closed = new ServerSocket(0)) {
            deadHost = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private DomainManager build(String... configHosts) {
        List<HostData> defaults = new ArrayList<>();
        defaults.add(new HostData(true, "api.primary.example", "appweb.primary.example", 0));
        return new DomainManager.Builder()
                .setApplication(RuntimeEnvironment.getApplication())
                .setDefaultHostList(defaults)
                .setDomainParam(new DomainParam.Builder()
                        .setPath("api/cashloan/fetchDomains")
                        .setDefaultHostList(Arrays.asList(configHosts))
                        .setClient(new OkHttpClient())
                        .build())
                .setCookieManager(new CookieManager(CookieJar.NO_COOKIES))
                .build();
    }

    @Test
    public void deadConfigHostFailsOverToTheNextAndItsListIsApplied() {
        DomainManager manager = build(deadHost, liveHost);

        DomainList list = FetchDomainList.fetchDomainListSync(manager.getPrimaryDomain(), 0);

        assertNotNull(list);
        assertEquals(1, hits.get());
        assertTrue(manager.isExperimentGroup());
        assertEquals("api.a.example", manager.getHostList().get(0).getApiDomain());
        assertEquals("api.b.example", manager.getHostList().get(1).getApiDomain());
    }

    @Test
    public void noConfigHostAnsweringResetsTheDomains() {
        DomainManager manager = build(liveHost);
        FetchDomainList.fetchDomainListSync(manager.getPrimaryDomain(), 0);
        assertTrue(manager.isExperimentGroup());

        manager = build(deadHost, deadHost.replace("127.0.0.1", "localhost"));
        assertNull(FetchDomainList.fetchDomainListSync(manager.getPrimaryDomain(), 0));

        assertFalse(manager.isExperimentGroup());
        assertTrue(manager.getHostList().isEmpty());
    }
}
