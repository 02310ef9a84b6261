package com.lanvano.generalloanlib.module.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences;
import com.lanvano.generalloanlib.module.arouter.UriHandler;
import com.lanvano.supertoolkit.customtools.ScreenShotOrRecorderHelper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import standin.backend.State;
import standin.backend.WebEndpoints;
import start.AppHarness;
import start.Backend;

/** A screenshot of an order page prompts for feedback and is reported with the order. */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotPromptTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    /** The gallery of the device: its newest image is a screenshot taken just now. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"/sdcard/Pictures/Screenshots/Screenshot_1.png", System.currentTimeMillis(), 100, 200});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void screenshotOfAnOrderPagePromptsAndIsReported() {
        Application app = RuntimeEnvironment.getApplication();
        State state = Backend.start().state();
        String base = System.getProperty("banana.server");
        // The prompt rules as the home page's config fetch stores them.
        YqdCommonSharedPreferences.INSTANCE.setScreenshotPromptConfig(
                state.config.get("appScreenshotPromptConfig").replace("{{baseUrl}}", base));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Gallery());
        ScreenShotOrRecorderHelper.getInstance().stopListening();
        int before = WebEndpoints.web(state).screenshots.size();

        UriHandler.navigate(app, base + "v2/cash-loan/faq?orderId=778899");
        AppHarness.settle();
        AppHarness.open(AppHarness.nextStarted());
        app.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        AppHarness.settle();

        String texts = AppHarness.texts(AppHarness.dialog().getWindow().getDecorView());
        assertTrue(texts, texts.contains("遇到问题了吗？"));
        assertTrue(AppHarness.await(() -> WebEndpoints.web(state).screenshots.size() > before));
        assertEquals("778899", WebEndpoints.web(state).screenshots.get(before).orderId);
    }
}
