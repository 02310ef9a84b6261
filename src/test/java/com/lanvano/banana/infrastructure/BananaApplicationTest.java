package com.lanvano.banana.infrastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.lanvano.ServerConfig;
import com.lanvano.generalloanlib.module.arouter.UriHandler;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import start.AppHarness;
import start.Backend;

/** The process boots from the manifest's Application against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class BananaApplicationTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    /**
     * The servers are the backend banana.server names; every page and service declared with
     * {@code @Route} resolves through ARouter's registered tables; the server-driven URI actions
     * are registered (a showToast link shows its toast).
     */
    @Test
    public void bootsWithEveryRouteAndTheUriActions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(BananaApplication.class, app.getClass());
        assertEquals(System.getProperty("banana.server"), ServerConfig.eventTrackingUrl);

        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        ((IRouteRoot) Class.forName("com.alibaba.android.arouter.routes.ARouter$$Root$$app")
                .getDeclaredConstructor().newInstance()).loadInto(groups);
        Set<String> routes = new HashSet<>();
        for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
            Map<String, RouteMeta> paths = new HashMap<>();
            group.getValue().getDeclaredConstructor().newInstance().loadInto(paths);
            for (String path : paths.keySet()) {
                Postcard postcard = new Postcard(path, group.getKey());
                LogisticsCenter.completion(postcard);
                assertNotNull(path, postcard.getDestination());
                routes.add(path);
            }
        }
        assertTrue(routes.toString(), routes.containsAll(Arrays.asList("/base/mainPage", "/user/userNotice",
                "/userLib/login", "/service/serializationService", "/app/pathReplaceServiceImpl")));

        UriHandler.navigate(app, UriHandler.newBaseBuilder().path("/action/showToast")
                .appendQueryParameter("toast", "已复制").build().toString());
        AppHarness.settle();
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }
}
