package com.selberio.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoTrackEventsTest {

    @After
    public void tearDown() {
        AlmerixAnalytics.stop();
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
}
