package com.lanvano.banana.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Build;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvano.banana.activities.WebTestActivity;
import com.lanvano.banana.utilities.PhoneDataUploader;
import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences;
import com.lanvano.supertoolkit.customtools.SecurityUtils;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.LinksEndpoints;
import standin.backend.State;
import start.AppHarness;
import start.Backend;
import start.LogIn;

/**
 * After the privacy consent, calls that carry private data (Private-Data: All) go out
 * with the device's token, its environment (v1 and v2) and the risk SDK's black box.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceHeadersTest {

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

    private static LinksEndpoints.DeviceReport upload(WebTestActivity screen, State.User user) {
        List<String> answers = new ArrayList<>();
        PhoneDataUploader.uploadAppList(screen, answers::add);
        assertTrue(AppHarness.await(() -> !answers.isEmpty()));
        return LinksEndpoints.phoneData(user).lastReport;
    }

    /** The server gets the device token and what the app collected of the phone and its system. */
    @Test
    public void privateDataCallsCarryTheDeviceAndItsEnvironment() {
        State.User user = LogIn.as("13900000301");
        WebTestActivity screen = AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), WebTestActivity.class));

        LinksEndpoints.DeviceReport report = upload(screen, user);

        assertEquals(SecurityUtils.getDeviceName(screen), report.deviceToken);
        JsonObject environment = JsonParser.parseString(report.environmentInfo).getAsJsonObject();
        assertEquals(Build.MODEL, environment.get("phoneModel").getAsString());
        assertEquals(Build.VERSION.RELEASE, environment.get("operationSysVersion").getAsString());
        assertFalse(URLDecoder.decode(report.environmentInfoV2, StandardCharsets.UTF_8).isEmpty());
    }

    /**
     * No black box goes out while the risk SDK has none (the screen asked it on opening); once
     * it has answered one, every such call carries it.
     */
    @Test
    public void theRiskSdksBlackBoxGoesOutOnceItHasOne() {
        State.User user = LogIn.as("13900000302");
        WebTestActivity screen = AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), WebTestActivity.class));
        assertNull(upload(screen, user).blackBox);

        screen.appGlobal.blackBox = "td-7f3a";
        assertEquals("td-7f3a", upload(screen, user).blackBox);
    }
}
