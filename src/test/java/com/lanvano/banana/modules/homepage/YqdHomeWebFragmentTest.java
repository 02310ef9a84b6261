package com.lanvano.banana.modules.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import start.AppHarness;
import start.Backend;

/** The main page's web tab (the server's CUSTOM_WEB tab) loads its page under its own toolbar. */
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

    /**
     * The tab's page loads with the home (before the tab shows); switching to it shows it under
     * its title, and the toolbar style the page sets carries to the status bar.
     */
    @Test
    public void webTabShowsItsPageUnderItsTitle() throws Exception {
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
        View decor = main.getWindow().getDecorView();
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // The page styles the toolbar dark: the status bar's content turns light with it.
        JSONObject style = new JSONObject().put("handlerName", "setToolBarStyle")
                .put("data", new JSONObject().put("toolbarColor", "1A1A1A").put("toolbarTitleColor", "FFFFFF").toString());
        tab.getWebView().getWebViewClient().shouldOverrideUrlLoading(tab.getWebView(),
                "yy://return/" + Uri.encode(new JSONArray().put(style).toString()));
        AppHarness.settle();
        assertEquals(0xFF1A1A1A, ((ColorDrawable) tab.getView().findViewById(R.id.fl_toolbar).getBackground()).getColor());
        assertEquals(Color.WHITE, ((TextView) tab.getView().findViewById(R.id.tv_title)).getCurrentTextColor());
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
