package com.lanvano.banana.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.google.gson.JsonObject;
import com.lanvano.banana.activities.BananaPrivacyNoticeActivity;
import com.selberio.statistics.AlmerixAnalytics;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;

import standin.backend.ConfigEndpoints;
import standin.backend.State;
import standin.backend.StatisticsEndpoints;
import start.AppHarness;
import start.Backend;

/**
 * What agreeing to the privacy policy sets going (BananaPrivacyAgreeAction): the app config with
 * its forced update, fetched again when it fails, the in-house analytics upload and
 * the domain list. The launch screen's consent stays behind the signature check here, so the
 * consent is given where a browse-mode user gives it: on the login page.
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

    /** Opens the login page before the consent: it shows its privacy dialog, once. */
    private static void openTheLoginPage() {
        AppHarness.createProviders();
        AppHarness.route("/userLib/login");
        AppHarness.await(() -> AppHarness.dialog() != null);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
    }

    /** Agrees in the login page's privacy dialog and tells which page that opened. */
    private static String agreeOnTheLoginPage() {
        openTheLoginPage();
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

    /**
     * A config fetch that failed while the server was out of reach is made again
     * (AutoRefreshConfigManager, 15 s on), and the config it brings applies: the forced update
     * that the server asks for by then.
     */
    @Test
    public void configFetchThatFailedOfflineIsMadeAgain() throws Exception {
        ConfigEndpoints.VersionPolicy policy = state.area(ConfigEndpoints.VersionPolicy.class, ConfigEndpoints.VersionPolicy::new);
        int supported = policy.minSupportedBuild;
        openTheLoginPage();
        Backend.start().stop();
        try {
            AppHarness.tap(AppHarness.dialog().getWindow().getDecorView(), "同意并继续");
            // the page goes on (its loading ends) once the fetch has failed
            assertTrue(AppHarness.await(() -> AppHarness.dialog() == null));
        } finally {
            Backend.start().start(URI.create(System.getProperty("banana.server")).getPort());
        }
        policy.minSupportedBuild = 44601;
        try {
            boolean asked = false;
            for (int i = 0; i < 3 && !asked; i++) {
                asked = AppHarness.await(() -> AppHarness.dialog() != null
                        && AppHarness.texts(AppHarness.dialog().getWindow().getDecorView()).contains("发现新版本"));
            }
            assertTrue(asked);
        } finally {
            policy.minSupportedBuild = supported;
        }
    }

    /**
     * With the consent the in-house analytics start (the tap on the consent itself reaches
     * the collector, at once if the collector has sampled the app, else from the events kept on
     * disk once it has) and the domain list is fetched.
     */
    @Test
    public void consentStartsTheAnalyticsUploadAndTheDomainListFetch() {
        StatisticsEndpoints.Received received = state.area(StatisticsEndpoints.Received.class, StatisticsEndpoints.Received::new);
        ConfigEndpoints.DomainPolicy domains = state.area(ConfigEndpoints.DomainPolicy.class, ConfigEndpoints.DomainPolicy::new);
        int taps = consentTaps(received);
        int fetches = domains.fetches.get();

        agreeOnTheLoginPage();

        AlmerixAnalytics.flushEvents();
        assertTrue(AppHarness.await(() -> consentTaps(received) == taps + 1));
        assertTrue(AppHarness.await(() -> domains.fetches.get() == fetches + 1));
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
}
