package com.lanvano.generalloanlib.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.ConfigEndpoints;
import standin.backend.State;
import start.AppHarness;
import start.Backend;

/**
 * From the privacy consent on, the app polls the server's compliance policy (every 30 s, the
 * first time after 30 s) until it has one: which permissions each page must not ask for.
 */
@RunWith(RobolectricTestRunner.class)
public class ComplianceConfigPollingTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.setComputationSchedulerHandler(null);
        AppHarness.reset();
    }

    @Test
    public void thePolicyPolledAfterTheConsentForbidsThePagesPermissions() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        State state = Backend.start().state();
        ConfigEndpoints.Compliance compliance = state.area(ConfigEndpoints.Compliance.class, ConfigEndpoints.Compliance::new);
        compliance.forbiddenPermissions.put("CONTACT_INFO", Set.of("CONTACTS"));
        try {
            AppHarness.createProviders();
            AppHarness.route("/userLib/login");
            AppHarness.tap(AppHarness.dialog().getWindow().getDecorView(), "同意并继续");

            clock.advanceTimeBy(30, TimeUnit.SECONDS);
            assertTrue(AppHarness.await(() -> ComplianceConfigHelper.INSTANCE.isForbidden("CONTACT_INFO", Manifest.permission.READ_CONTACTS)));
            assertFalse(ComplianceConfigHelper.INSTANCE.isForbidden("CONTACT_INFO", Manifest.permission.CAMERA));
        } finally {
            compliance.forbiddenPermissions.clear();
        }
    }
}
