package com.lanvano.banana.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences;
import com.lanvano.generalloanlib.utils.YqdSharedPreferenceCompatUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppHarness;
import start.Backend;

/** The user-notice page (/user/userNotice) listing what the app asks for. */
@RunWith(RobolectricTestRunner.class)
public class BananaPrivacyNoticeActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** The app shows this page once the user has agreed to the privacy policy. */
    @Before
    public void agreed() {
        YqdCommonSharedPreferences.setAgreePrivacy(true);
    }

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    /**
     * The page shows the server's notice; agreeing requests the checked permission and, once it
     * is answered, goes on to the main page.
     */
    @Test
    public void agreeingRequestsThePermissionAndOpensTheMainPage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity notice = AppHarness.route("/user/userNotice");
        String texts = AppHarness.texts(notice.getWindow().getDecorView());
        assertTrue(texts, texts.contains("电话权限：用于识别设备，保障账号与资金安全"));
        List<CompoundButton> boxes = new ArrayList<>();
        collectBoxes(notice.getWindow().getDecorView(), boxes);
        assertFalse(boxes.isEmpty());
        for (CompoundButton box : boxes) {
            assertEquals(View.VISIBLE, box.getVisibility());
        }

        AppHarness.tap(notice.getWindow().getDecorView(), "同意");

        assertEquals(mainPage(), AppHarness.nextStarted().getComponent().getClassName());
        assertTrue(notice.isFinishing());
    }

    /** Declining still goes on to the main page, and the phone-state permission is kept as denied. */
    @Test
    public void decliningRecordsTheDeniedPermission() {
        Activity notice = AppHarness.route("/user/userNotice");

        AppHarness.tap(notice.getWindow().getDecorView(), "不同意");

        Intent next = AppHarness.nextStarted();
        assertEquals(mainPage(), next.getComponent().getClassName());
        assertEquals(Collections.singleton(Manifest.permission.READ_PHONE_STATE),
                YqdSharedPreferenceCompatUtils.getStringSetValue(notice, "deniedPermissions", Collections.emptySet()));
    }

    /** The notice's check boxes, which the user ticks for the permissions to ask for. */
    private static void collectBoxes(View view, List<CompoundButton> boxes) {
        if (view instanceof CompoundButton) {
            boxes.add((CompoundButton) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectBoxes(((ViewGroup) view).getChildAt(i), boxes);
            }
        }
    }

    private static String mainPage() {
        Postcard postcard = new Postcard("/base/mainPage", "base");
        LogisticsCenter.completion(postcard);
        return postcard.getDestination().getName();
    }
}
