package com.lanvano.banana.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.lanvano.generalloanlib.module.recall.OperationRecall;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import start.AppHarness;
import start.Backend;

/** K1: a link from outside (deep link, app link, push tap) enters the app through YqdSchemeHandlerActivity. */
@RunWith(RobolectricTestRunner.class)
public class YqdSchemeHandlerActivityTest {

    private static final String SHOW_TOAST = "yqd://loanapp.example/action/showToast?toast=%E6%AC%A2%E8%BF%8E%E5%9B%9E%E6%9D%A5";

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        OperationRecall.clearInstance();
        AppHarness.reset();
    }

    /** Opens the link the way the system does: the activity the manifest's filters resolve it to. */
    private static Activity openLink(Intent link) {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
        link.setClassName(app, target.activityInfo.name);
        return AppHarness.open(link);
    }

    /**
     * With nothing else running, a push tap goes through the launch screen as a cold start, which
     * gets the push's link; the entry shows nothing and finishes.
     */
    @Test
    public void pushTapOnColdStartHandsTheLinkToTheLaunchScreen() {
        String pushData = "{\"type\":\"OPEN_WEB_LINK\",\"destination\":\"" + SHOW_TOAST + "\"}";
        Activity entry = AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), YqdSchemeHandlerActivity.class)
                .putExtra("pushData", pushData).putExtra("pushMessageId", "m7"));

        assertTrue(entry.isFinishing());
        Intent launch = AppHarness.nextStarted();
        assertEquals(BananaLaunchActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(pushData, launch.getStringExtra("notification"));
        assertEquals("m7", launch.getStringExtra("pushMessageId"));
        assertTrue(launch.getBooleanExtra("isColdStart", false));
    }

    /**
     * A deep link without push data is turned into the same link data (here a short link of the
     * app's scheme); an operation link (/app) also leaves the recall card for the home page, action
     * upper-cased; a link of no known kind hands the launch screen nothing.
     */
    @Test
    public void deepLinksBecomeLinkDataOrARecallCard() {
        openLink(new Intent(Intent.ACTION_VIEW, Uri.parse("zebra://app.example/shortlink/a1")));
        assertEquals("{\"type\":\"ZEBRA_LINK\",\"destination\":\"zebra://app.example/shortlink/a1\"}",
                AppHarness.nextStarted().getStringExtra("notification"));

        openLink(new Intent(Intent.ACTION_VIEW,
                Uri.parse("zebra://app.example/app?title=T&content=C&btnText=B&action=loan")));
        Intent launch = AppHarness.nextStarted();
        assertNull(launch.getStringExtra("notification"));
        assertEquals(Uri.parse("zebra://app.example/app?title=T&content=C&btnText=B&action=loan"),
                launch.getParcelableExtra("scheme"));
        assertEquals("T", OperationRecall.getInstance().getTitle());
        assertEquals("LOAN", OperationRecall.getInstance().getAction());
    }

    /** With the app already showing a screen, the link is followed at once, without the launch screen. */
    @Test
    public void pushTapWhileTheAppRunsFollowsTheLinkDirectly() {
        Robolectric.buildActivity(Activity.class).setup();
        String pushData = "{\"type\":\"OPEN_WEB_LINK\",\"destination\":\"" + SHOW_TOAST + "\"}";
        Activity entry = AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), YqdSchemeHandlerActivity.class)
                .putExtra("pushData", pushData));

        assertTrue(entry.isFinishing());
        assertEquals("欢迎回来", ShadowToast.getTextOfLatestToast());
        assertNull(AppHarness.nextStarted());
    }
}
