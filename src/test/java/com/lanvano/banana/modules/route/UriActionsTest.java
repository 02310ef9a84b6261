package com.lanvano.banana.modules.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvano.banana.activities.BananaFakeHomeActivity;
import com.lanvano.banana.activities.WebTestActivity;
import com.lanvano.generalloanlib.module.arouter.UriHandler;
import com.lanvano.generalloanlib.module.user.YqdUserLoginAndRegisterActivity;

import java.util.ArrayList;
import java.util.List;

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

/** In-app links run the URI actions the application registers; ARouter's interceptors guard routes. */
@RunWith(RobolectricTestRunner.class)
public class UriActionsTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    private static String doRequest(String messageId) {
        return UriHandler.newBaseBuilder().path("/action/doRequest")
                .appendQueryParameter("routePath", "/" + LinksEndpoints.OPEN_MESSAGE_PATH)
                .appendQueryParameter("params", "{\"messageId\":\"" + messageId + "\"}")
                .appendQueryParameter("showLoading", "false").build().toString();
    }

    private static List<Boolean> navigate(Activity screen, String url) {
        List<Boolean> handled = new ArrayList<>();
        UriHandler.navigateWithCallback(screen, url, null, handled::add);
        AppHarness.settle();
        return handled;
    }

    /**
     * /action/doRequest makes the server call its routePath names with its params and follows the
     * redirect the server answers, here to /action/showToast.
     */
    @Test
    public void doRequestRunsTheServerActionAndFollowsItsRedirect() {
        State state = Backend.start().state();
        LinksEndpoints.links(state).registrations.put("d-k2", new LinksEndpoints.Registration("d-k2", "c-k2"));
        LinksEndpoints.Message sent = LinksEndpoints.send(state, "d-k2", "领券提醒", "有一张券待领取",
                UriHandler.newBaseBuilder().path("/action/showToast").appendQueryParameter("toast", "已领取").build().toString());
        Activity screen = AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), WebTestActivity.class));

        List<Boolean> handled = navigate(screen, doRequest(sent.id));

        assertEquals(1, sent.openedBy.size());
        assertEquals("已领取", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(true), handled);
    }

    /** A server refusal ends the action: no redirect is followed and the link is not reported handled. */
    @Test
    public void doRequestRefusedByTheServerFollowsNothing() {
        Activity screen = AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), WebTestActivity.class));

        List<Boolean> handled = navigate(screen, doRequest("no-such-message"));

        assertTrue(handled.toString(), !handled.contains(true));
        assertNull(AppHarness.nextStarted());
    }

    /** The login interceptor lets one log-in page open, and none over a log-in page already showing. */
    @Test
    public void aSecondLoginPageIsNotOpenedOverTheFirst() {
        Activity login = AppHarness.route("/userLib/login");
        assertEquals(YqdUserLoginAndRegisterActivity.class, login.getClass());

        assertNull(AppHarness.route("/userLib/login"));
    }

    /**
     * The path replacement service: the SMS log-in path opens the log-in page, and the main page
     * before the privacy consent is the browse-mode page.
     */
    @Test
    public void replacedPathsOpenTheirTargets() {
        assertEquals(YqdUserLoginAndRegisterActivity.class, AppHarness.route("/userLib/smsLogin").getClass());
        assertEquals(BananaFakeHomeActivity.class, AppHarness.route("/base/mainPage").getClass());
    }
}
