package com.lanvano.banana.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.lanvano.banana.activities.YqdSchemeHandlerActivity;
import com.lanvano.supertoolkit.customtools.SecurityUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.jpush.android.api.CustomMessage;
import standin.backend.LinksEndpoints;
import standin.backend.State;
import start.AppHarness;
import start.Backend;

/**
 * K3 and K5: the push service's callbacks into the app's receiver (the manifest's
 * YqdPushMessageService), and its connection service (YqdPushService).
 */
@RunWith(RobolectricTestRunner.class)
public class YqdPushMessageServiceTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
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
     * The registration id reaches the server with the device; a message the server then pushes
     * shows as a notification whose tap opens the app's link entry with the message's link.
     */
    @Test
    public void registeredDeviceShowsThePushedMessageAndItsTapOpensTheLink() {
        Application app = RuntimeEnvironment.getApplication();
        State state = Backend.start().state();
        String device = SecurityUtils.getDeviceName(app);
        YqdPushMessageService receiver = new YqdPushMessageService();

        receiver.onRegister(app, "reg-7");
        assertTrue(AppHarness.await(() -> LinksEndpoints.links(state).registrations.containsKey(device)));
        assertEquals("reg-7", LinksEndpoints.links(state).registrations.get(device).clientId);

        LinksEndpoints.Message sent = LinksEndpoints.send(state, device, "还款提醒", "您的账单今日到期",
                "yqd://loanapp.example/action/showToast?toast=ok");
        receiver.onMessage(app, carried(sent));
        AppHarness.settle();

        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("还款提醒", shadowOf(shown.get(0)).getContentTitle());
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(YqdSchemeHandlerActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(sent.id, tap.getStringExtra("pushMessageId"));
        assertTrue(tap.getStringExtra("pushData"), tap.getStringExtra("pushData").contains(sent.targetUrl));
    }

    /** No registration id: nothing is sent; a message of another type, or with no payload, shows nothing. */
    @Test
    public void emptyRegistrationAndNonMixedMessagesAreDropped() {
        Application app = RuntimeEnvironment.getApplication();
        State state = Backend.start().state();
        YqdPushMessageService receiver = new YqdPushMessageService();
        int before = LinksEndpoints.links(state).registrations.size();
        receiver.onRegister(app, "");
        AppHarness.settle();
        assertEquals(before, LinksEndpoints.links(state).registrations.size());

        CustomMessage plain = new CustomMessage();
        plain.messageId = "x";
        plain.extra = "{\"type\":\"TEXT\",\"title\":\"t\"}";
        receiver.onMessage(app, plain);
        plain.extra = null;
        receiver.onMessage(app, plain);
        AppHarness.settle();
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }

    /** K5: the push connection service the push SDK starts is the one the manifest declares. */
    @Test
    public void thePushServiceIsDeclaredAndStarts() {
        Application app = RuntimeEnvironment.getApplication();
        assertNotNull(app.getPackageManager().resolveService(new Intent().setClassName(app, YqdPushService.class.getName()), 0));
        assertNotNull(Robolectric.buildService(YqdPushService.class).create().get());
    }
}
