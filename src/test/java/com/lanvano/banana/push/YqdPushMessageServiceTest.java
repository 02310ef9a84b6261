package com.lanvano.banana.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.lanvano.banana.activities.YqdSchemeHandlerActivity;
import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences;
import com.lanvano.supertoolkit.customtools.SecurityUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import standin.backend.LinksEndpoints;
import standin.backend.State;
import start.AppHarness;
import start.Backend;
import start.LogIn;

/**
 * What the push SDK hands the app's receiver (the manifest's YqdPushMessageService),
 * and its connection service (YqdPushService).
 */
@RunWith(RobolectricTestRunner.class)
public class YqdPushMessageServiceTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void agreed() {
        YqdCommonSharedPreferences.setAgreePrivacy(true);
    }

    @After
    public void tearDown() {
        LogIn.out();
        AppHarness.reset();
    }

    private static CustomMessage carried(LinksEndpoints.Message sent) {
        CustomMessage message = new CustomMessage();
        message.messageId = sent.id;
        message.title = sent.title;
        message.message = sent.content;
        message.extra = sent.extra();
        return message;
    }

    /**
     * The main page of a logged-in user starts the push SDK, whose registration id reaches the
     * server with the device; a message the server then pushes shows as a notification whose tap
     * opens the app's link entry with the message's link.
     */
    @Test
    public void registeredDeviceShowsThePushedMessageAndItsTapOpensTheLink() {
        Application app = RuntimeEnvironment.getApplication();
        State state = Backend.start().state();
        String device = SecurityUtils.getDeviceName(app);
        LinksEndpoints.links(state).registrations.remove(device);
        LogIn.as("13800138071");
        AppHarness.route("/base/mainPage");
        assertTrue(AppHarness.await(() -> LinksEndpoints.links(state).registrations.containsKey(device)));
        assertFalse(LinksEndpoints.links(state).registrations.get(device).clientId.isEmpty());

        LinksEndpoints.Message sent = LinksEndpoints.send(state, device, "还款提醒", "您的账单今日到期",
                "yqd://loanapp.example/action/showToast?toast=ok");
        JPushInterface.deliver(app, carried(sent));
        AppHarness.settle();

        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("还款提醒", shadowOf(shown.get(0)).getContentTitle());
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(YqdSchemeHandlerActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(sent.id, tap.getStringExtra("pushMessageId"));
        assertTrue(tap.getStringExtra("pushData"), tap.getStringExtra("pushData").contains(sent.targetUrl));
    }

    /** A message of another type, or with no payload, shows nothing. */
    @Test
    public void nonMixedMessagesAreDropped() {
        Application app = RuntimeEnvironment.getApplication();
        CustomMessage plain = new CustomMessage();
        plain.messageId = "x";
        plain.extra = "{\"type\":\"TEXT\",\"title\":\"t\"}";
        JPushInterface.deliver(app, plain);
        plain.extra = null;
        JPushInterface.deliver(app, plain);
        AppHarness.settle();
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }

    /** The push connection service the push SDK starts is the one the manifest declares. */
    @Test
    public void thePushServiceIsDeclaredAndStarts() {
        Application app = RuntimeEnvironment.getApplication();
        assertNotNull(app.getPackageManager().resolveService(new Intent().setClassName(app, YqdPushService.class.getName()), 0));
        assertNotNull(Robolectric.buildService(YqdPushService.class).create().get());
    }
}
