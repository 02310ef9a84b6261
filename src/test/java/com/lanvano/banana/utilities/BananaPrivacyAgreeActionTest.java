package com.lanvano.banana.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.caldevio.android.networklib.domain.DomainManager;
import com.caldevio.android.networklib.domain.model.HostData;
import com.google.gson.JsonObject;
import com.lanvano.banana.activities.BananaPrivacyNoticeActivity;
import com.selberio.statistics.AlmerixAnalytics;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.ConfigEndpoints;
import standin.backend.State;
import standin.backend.StatisticsEndpoints;
import start.AppHarness;
import start.Backend;

/**
 * What agreeing to the privacy policy sets going (BananaPrivacyAgreeAction): the app config with
 * its forced update (A2), the in-house analytics upload (L4) and the domain list (L5). The
 * launch screen's consent stays behind the signature check here, so the consent is given where a
 * browse-mode user gives it: on the login page.
 */
@RunWith(RobolectricTestRunner.class)
public class BananaPrivacyAgreeActionTest {

    private static State state;

    @BeforeClass
    public static void backend() {
        state = Backend.start().state();
    }

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    /** Agrees in the login page's privacy dialog and tells which page that opened. */
    private static String agreeOnTheLoginPage() {
        AppHarness.createProviders();
        AppHarness.route("/userLib/login");
        AppHarness.tap(AppHarness.dialog().getWindow().getDecorView(), "同意并继续");
        return AppHarness.nextStarted().getComponent().getClassName();
    }

    /**
     * The config fetched after the consent carries the server's version policy: a build older
     * than the oldest supported one gets the forced-update dialog.
     */
    @Test
    public void configAfterConsentForcesTheUpdateOfAnUnsupportedBuild() {
        ConfigEndpoints.VersionPolicy policy = state.area(ConfigEndpoints.VersionPolicy.class, ConfigEndpoints.VersionPolicy::new);
        int supported = policy.minSupportedBuild;
        policy.minSupportedBuild = 44601;
        try {
            assertEquals(BananaPrivacyNoticeActivity.class.getName(), agreeOnTheLoginPage());

            String texts = AppHarness.texts(AppHarness.dialog().getWindow().getDecorView());
            assertTrue(texts, texts.contains("发现新版本"));
            assertTrue(texts, texts.contains("马上更新"));
        } finally {
            policy.minSupportedBuild = supported;
        }
    }

    /** With the consent the in-house analytics start: what the app tracked (the tap on the consent itself) reaches the collector. */
    @Test
    public void consentStartsTheAnalyticsUpload() {
        StatisticsEndpoints.Received received = state.area(StatisticsEndpoints.Received.class, StatisticsEndpoints.Received::new);
        int taps = consentTaps(received);

        agreeOnTheLoginPage();
        AlmerixAnalytics.flushEvents();

        assertTrue(AppHarness.await(() -> consentTaps(received) == taps + 1));
    }

    private static int consentTaps(StatisticsEndpoints.Received received) {
        int taps = 0;
        for (JsonObject event : received.events) {
            if ("CLICK".equals(event.get("eventType").getAsString()) && event.toString().contains("同意并继续")) {
                taps++;
            }
        }
        return taps;
    }

    /** With the consent the app fetches the server's domain list and keeps its hosts. */
    @Test
    public void consentFetchesTheDomainList() {
        ConfigEndpoints.DomainPolicy policy = state.area(ConfigEndpoints.DomainPolicy.class, ConfigEndpoints.DomainPolicy::new);
        JsonObject backup = new JsonObject();
        backup.addProperty("enabled", true);
        backup.addProperty("apiHost", "https://api.backup.example/");
        backup.addProperty("webHost", "https://appweb.backup.example/");
        backup.addProperty("sort", 1);
        policy.backupHosts.add(backup);
        int fetches = policy.fetches.get();
        try {
            agreeOnTheLoginPage();

            assertTrue(AppHarness.await(() -> DomainManager.getInstance().getHostList() != null
                    && !DomainManager.getInstance().getHostList().isEmpty()));
            assertEquals(fetches + 1, policy.fetches.get());
            List<HostData> hosts = DomainManager.getInstance().getHostList();
            assertEquals(1, hosts.size());
            assertEquals("api.backup.example", hosts.get(0).getApiDomain());
        } finally {
            policy.backupHosts.clear();
        }
    }
}
