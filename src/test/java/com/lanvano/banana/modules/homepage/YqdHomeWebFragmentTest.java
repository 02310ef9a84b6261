package com.lanvano.banana.modules.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import start.AppHarness;
import start.Backend;

/** B4: the main page's web tab (the server's CUSTOM_WEB tab) loads its page under its own toolbar. */
@RunWith(RobolectricTestRunner.class)
public class YqdHomeWebFragmentTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    /** The tab's page loads with the home (before the tab shows); switching to it shows it under its title. */
    @Test
    public void webTabShowsItsPageUnderItsTitle() {
        YqdCommonSharedPreferences.setAgreePrivacy(true);
        FragmentActivity main = (FragmentActivity) AppHarness.route("/base/mainPage");
        YqdHomeWebFragment tab = (YqdHomeWebFragment) main.getSupportFragmentManager().findFragmentByTag("CUSTOM_WEB");
        ShadowWebView page = shadowOf((WebView) tab.getWebView().getView());
        String loaded = page.getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(System.getProperty("banana.server") + "web/home/vip"));
        assertTrue(tab.isHidden());

        AppHarness.tap(main.getWindow().getDecorView(), "会员");
        assertTrue(tab.isVisible());
        assertEquals("会员\n", AppHarness.texts(tab.getView()));
        assertEquals("javascript:window.YqgWebMessager.send('refreshData')", page.getLastLoadedUrl());
    }
}
