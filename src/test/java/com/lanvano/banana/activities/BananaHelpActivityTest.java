package com.lanvano.banana.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanvano.banana.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppHarness;
import start.Backend;

/** The help centre, opened the way pages open it, and its online-service entry. */
@RunWith(RobolectricTestRunner.class)
public class BananaHelpActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    private static BananaHelpActivity open() {
        return AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), BananaHelpActivity.class));
    }

    /** The hotline and office hours are the server's. */
    @Test
    public void showsTheServersHotlineAndHours() {
        String texts = AppHarness.texts(open().getWindow().getDecorView());
        assertTrue(texts, texts.contains("4000-000-000"));
        assertTrue(texts, texts.contains("工作日 9:00-21:00"));
    }

    /** The online-service entry opens the server's customer-service page in the app. */
    @Test
    public void onlineServiceOpensTheCustomerServicePage() {
        BananaHelpActivity help = open();
        help.findViewById(R.id.rl_yqd_cs).performClick();
        AppHarness.settle();
        Intent started = AppHarness.nextStarted();
        assertEquals(YqdWebPageActivity.class.getName(), started.getComponent().getClassName());
        String url = started.getStringExtra("actionUrl");
        assertTrue(url, url.startsWith(System.getProperty("banana.server") + "webview/customer-service?"));
    }
}
