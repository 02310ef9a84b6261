package com.lanvano.banana.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.lanvano.banana.activities.WebTestActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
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
 * What a page has the app upload from the phone (its uploadAppList, uploadSms, ... bridge
 * calls), from the screen the page runs in.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneDataUploaderTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        LogIn.out();
        AppHarness.reset();
    }

    private static WebTestActivity screen() {
        return AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), WebTestActivity.class));
    }

    /** The installed apps reach the server under the logged-in user; the page hears how many. */
    @Test
    public void theAppListIsUploadedForTheUser() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo wallet = new PackageInfo();
        wallet.packageName = "com.example.wallet";
        wallet.versionName = "2.1";
        shadowOf(app.getPackageManager()).installPackage(wallet);
        State.User user = LogIn.as("13900000201");
        List<String> answers = new ArrayList<>();

        PhoneDataUploader.uploadAppList(screen(), answers::add);
        assertTrue(AppHarness.await(() -> !answers.isEmpty()));

        List<com.google.gson.JsonObject> apps = LinksEndpoints.phoneData(user).byKind.get("apps");
        assertEquals("{\"success\":true,\"count\":" + apps.size() + "}", answers.get(0));
        assertTrue(apps.toString(), apps.stream().anyMatch(a -> "com.example.wallet".equals(a.get("appPackage").getAsString())
                && "2.1".equals(a.get("appVersion").getAsString())));
    }

    /**
     * Without the permission to read them, text messages and the call log are not read and the
     * page is told it failed; logged out, the server takes nothing either.
     */
    @Test
    public void nothingIsSentWithoutPermissionOrSession() {
        State.User user = LogIn.as("13900000202");
        List<String> answers = new ArrayList<>();
        WebTestActivity screen = screen();
        PhoneDataUploader.uploadSms(screen, answers::add);
        PhoneDataUploader.uploadCallLogs(screen, answers::add);
        assertEquals(List.of("{\"success\":false}", "{\"success\":false}"), answers);
        assertTrue(LinksEndpoints.phoneData(user).uploads.isEmpty());

        LogIn.out();
        PhoneDataUploader.uploadAppList(screen, answers::add);
        assertTrue(AppHarness.await(() -> answers.size() == 3));
        assertEquals("{\"success\":false}", answers.get(2));
        assertNull(LinksEndpoints.phoneData(user).byKind.get("apps"));
    }
}
