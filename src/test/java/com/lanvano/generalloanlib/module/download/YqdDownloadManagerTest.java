package com.lanvano.generalloanlib.module.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import com.lanvano.banana.activities.WebTestActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import start.AppHarness;
import start.Backend;

/** The receiver of the system's download-complete broadcast installs the app update the page started downloading. */
@RunWith(RobolectricTestRunner.class)
public class YqdDownloadManagerTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    @Test
    public void aCompletedDownloadOpensTheInstaller() {
        WebTestActivity screen = AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), WebTestActivity.class));
        YqdDownloadManager.INSTANCE.startDownload(screen, "https://download.app.example/zebra-4.46.0.apk", "zebra");
        DownloadManager downloads = (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(downloads);
        long id = shadow.getRequest(0) != null ? 0 : 1;
        shadowOf(shadow.getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);

        screen.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        AppHarness.settle();

        Intent install = AppHarness.nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(YqdDownloadManager.APK_MIME_TYPE, install.getType());
        assertEquals("zebra.apk", install.getData().getLastPathSegment());
    }
}
