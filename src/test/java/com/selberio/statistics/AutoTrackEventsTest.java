package com.selberio.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.lanvano.banana.authentication.activities.BananaIdentityCardInputActivity;
import com.lanvano.banana.modules.homepage.account.NotificationSettingActivity;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import start.AppHarness;
import start.Backend;
import start.LogIn;

@RunWith(RobolectricTestRunner.class)
public class AutoTrackEventsTest {

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    /**
     * A password field's input event carries only the masked text.
     */
    @Test
    public void secureInputIsQueuedMasked() throws Exception {
        List<JSONObject> sent = new CopyOnWriteArrayList<>();
        AlmerixAnalytics.init(RuntimeEnvironment.getApplication());
        AlmerixAnalytics.registerNetworkManager((events, callback) -> {
            for (AppEvent event : events) {
                if ("TEXT_INPUT".equals(event.toJson().optString("eventType"))) {
                    sent.add(event.toJson());
                }
            }
            callback.onSuccess();
        });
        AlmerixAnalytics.start();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText password = new EditText(activity);
        activity.setContentView(password);
        password.addTextChangedListener(new StatisticsSecureTextWatcher(password));
        password.setText("ab 12");
        AlmerixAnalytics.flushEvents();
        for (int i = 0; i < 100 && sent.isEmpty(); i++) {
            Thread.sleep(50);
        }

        assertEquals(1, sent.size());
        JSONObject input = sent.get(0);
        assertEquals("** **", input.getJSONObject("eventParams").getString("elementContent"));
        assertTrue(input.getString("componentId").endsWith(":android.app.Activity"));
    }

    /**
     * An app screen, on the Java base and on the Kotlin base, is tracked as shown when it resumes
     * and as left when it pauses.
     */
    @Test
    public void appScreensTrackResumeThenPause() throws Exception {
        Backend.start();
        LogIn.as("13900000301");
        List<String> sent = new CopyOnWriteArrayList<>();
        AlmerixAnalytics.init(RuntimeEnvironment.getApplication());
        AlmerixAnalytics.registerNetworkManager((events, callback) -> {
            for (AppEvent event : events) {
                JSONObject json = event.toJson();
                JSONObject params = json.optJSONObject("eventParams");
                sent.add(json.optString("eventType") + " " + json.optString("componentId") + " " + (params == null ? "" : params.optString("activity")));
            }
            callback.onSuccess();
        });
        AlmerixAnalytics.start();

        for (Class<? extends Activity> screen : Arrays.asList(BananaIdentityCardInputActivity.class, NotificationSettingActivity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            assertEquals(screen.getSimpleName(), "ON_RESUME", lastPageEvent(sent, screen));
            controller.pause();
            assertEquals(screen.getSimpleName(), "ON_PAUSE", lastPageEvent(sent, screen));
        }
    }

    /** Sends all that is queued, then tells the screen's last resume or pause event sent. */
    private static String lastPageEvent(List<String> sent, Class<?> screen) throws InterruptedException {
        String mark = "MARK " + sent.size() + " ";
        AlmerixTrackJsonDataUtils.trackSimpleEvent("MARK", String.valueOf(sent.size()));
        AlmerixAnalytics.flushEvents();
        for (int i = 0; i < 100 && sent.stream().noneMatch(event -> event.startsWith(mark)); i++) {
            Thread.sleep(50);
        }
        String last = null;
        for (String event : sent) {
            if ((event.startsWith("ON_RESUME ") || event.startsWith("ON_PAUSE ")) && event.endsWith(" " + screen.getCanonicalName())) {
                last = event.split(" ")[0];
            }
        }
        return last;
    }
}
