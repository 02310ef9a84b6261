package com.lanvano.banana.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences;
import com.lanvano.supertoolkit.resourcetools.DeviceUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.MainPageEndpoints;
import standin.backend.State;
import start.AppHarness;
import start.Backend;
import start.LogIn;

/** The launch screen, opened from the launcher the way the system starts the app. */
@RunWith(RobolectricTestRunner.class)
public class BananaLaunchActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        LogIn.out();
        AppHarness.reset();
    }

    /**
     * The app-signature check stays in force: with a signing certificate that is not the vendor's,
     * the launch screen shows the risk dialog and no privacy consent, and tells the server nothing
     * of the device before the consent.
     */
    @Test
    public void foreignSignatureShowsTheRiskDialogInsteadOfTheConsent() {
        AppHarness.reportHostCertificate();
        Application app = RuntimeEnvironment.getApplication();
        Activity launch = AppHarness.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

        Dialog dialog = AppHarness.dialog();
        String texts = AppHarness.texts(dialog.getWindow().getDecorView());
        assertTrue(texts, texts.contains("您的APP存在风险，请从正规渠道下载应用"));
        assertTrue(texts, texts.contains("好的"));
        assertFalse(texts, texts.contains("同意"));
        assertFalse(launch.isFinishing());
        assertEquals(0, Backend.start().state().device(DeviceUtils.getOrCreateAndroidUuid(app)).opens);
    }

    /**
     * With the consent given on an earlier start, the launch screen has the home fetched while
     * it shows (its onPreLoadConfig; here called by the test, as this host's certificate stops the
     * launch at the risk dialog), and the main page's first home fetch is answered from it: the
     * server is asked for the home once. With the consent given, the launch tells the server the
     * app was opened.
     */
    @Test
    public void theHomePrefetchedAtLaunchServesTheMainPagesFirstFetch() {
        YqdCommonSharedPreferences.setAgreePrivacy(true);
        State.User user = LogIn.as("13800138071");
        AppHarness.reportHostCertificate();
        Application app = RuntimeEnvironment.getApplication();
        BananaLaunchActivity launch = AppHarness.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

        launch.onPreLoadConfig();
        assertTrue(AppHarness.await(() -> MainPageEndpoints.page(user).homeFetches == 1));

        Activity main = AppHarness.open(new Intent(app, BananaMainActivity.class));
        String texts = AppHarness.texts(main.getWindow().getDecorView());
        assertTrue(texts, texts.contains("我的"));
        assertEquals(1, MainPageEndpoints.page(user).homeFetches);
        State.Device device = Backend.start().state().device(DeviceUtils.getOrCreateAndroidUuid(app));
        assertTrue(AppHarness.await(() -> device.opens == 1));
    }
}
