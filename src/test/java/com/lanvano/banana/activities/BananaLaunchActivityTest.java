package com.lanvano.banana.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import com.lanvano.supertoolkit.resourcetools.DeviceUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.State;
import start.AppHarness;
import start.Backend;

/** A2: the launch screen, opened from the launcher the way the system starts the app. */
@RunWith(RobolectricTestRunner.class)
public class BananaLaunchActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    /**
     * The app-signature check stays in force: with a signing certificate that is not the vendor's,
     * the launch screen shows the risk dialog and no privacy consent, and still tells the server
     * the app was opened.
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
        State.Device device = Backend.start().state().devices.get(DeviceUtils.getOrCreateAndroidUuid(app));
        assertEquals(1, device.opens);
    }
}
