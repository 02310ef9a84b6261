package com.lanvano.banana.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences;
import com.lanvano.generalloanlib.module.arouter.UriHandler;
import com.lanvano.generalloanlib.module.recall.OperationRecall;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.LinksEndpoints;
import standin.backend.State;
import start.AppHarness;
import start.Backend;

/** A link from outside (deep link, app link, push tap) enters the app through YqdSchemeHandlerActivity. */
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
     * gets the push's link; the entry shows nothing and finishes. The main page the launch screen
     * opens with that link (here opened as it opens it: this host's certificate stops the launch at
     * its risk notice) follows the link.
     */
    @Test
    public void pushTapOnColdStartHandsTheLinkToTheLaunchScreenAndTheMainPage() {
        String pushData = "{\"type\":\"OPEN_WEB_LINK\",\"destination\":\"" + SHOW_TOAST + "\"}";
        Activity entry = AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), YqdSchemeHandlerActivity.class)
                .putExtra("pushData", pushData).putExtra("pushMessageId", "m7"));

        assertTrue(entry.isFinishing());
        Intent launch = AppHarness.nextStarted();
        assertEquals(BananaLaunchActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(pushData, launch.getStringExtra("notification"));
        assertEquals("m7", launch.getStringExtra("pushMessageId"));
        assertTrue(launch.getBooleanExtra("isColdStart", false));

        YqdCommonSharedPreferences.setAgreePrivacy(true);
        AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), BananaMainActivity.class)
                .putExtra("notification", launch.getStringExtra("notification")));
        assertTrue(ShadowToast.showedToast("欢迎回来"));
    }

    /**
     * A deep link without push data is turned into the same link data (here a short link of the
     * app's scheme); an operation link (/app) also leaves the recall card for the home page, action
     * upper-cased; a route link of the app's scheme, or another path of the entry's host, which the
     * entry makes no link data of, is not taken by the app.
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

        assertNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("zebra://loanapp.example/appSetting/accountSettings")), 0));
        assertNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("zebra://app.example/other")), 0));
    }

    /**
     * With the app already showing a screen, the link is followed at once from that screen, without the
     * launch screen: a push whose target is the server action /action/doRequest has the server open the
     * message, and the server's redirect (a toast) follows.
     */
    @Test
    public void pushTapWhileTheAppRunsFollowsTheLinkDirectly() throws Exception {
        State state = Backend.start().state();
        LinksEndpoints.links(state).registrations.put("d-k1", new LinksEndpoints.Registration("d-k1", "c-k1"));
        LinksEndpoints.Message sent = LinksEndpoints.send(state, "d-k1", "欢迎", "欢迎回来", SHOW_TOAST);
        String target = UriHandler.newBaseBuilder().path("/action/doRequest")
                .appendQueryParameter("routePath", "/" + LinksEndpoints.OPEN_MESSAGE_PATH)
                .appendQueryParameter("params", "{\"messageId\":\"" + sent.id + "\"}").build().toString();
        AppHarness.route("/base/mainPage");
        String pushData = new JSONObject().put("type", "OPEN_WEB_LINK").put("destination", target).toString();
        Activity entry = AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), YqdSchemeHandlerActivity.class)
                .putExtra("pushData", pushData));

        assertTrue(entry.isFinishing());
        assertEquals(1, sent.openedBy.size());
        assertEquals("欢迎回来", ShadowToast.getTextOfLatestToast());
        assertNull(AppHarness.started(BananaLaunchActivity.class.getName()));
    }
}
