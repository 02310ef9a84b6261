package com.lanvano.banana.activities;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppHarness;
import start.Backend;

/** The browse-mode home (/base/fakeMainPage) shown to a user who declined the privacy terms. */
@RunWith(RobolectricTestRunner.class)
public class BananaFakeHomeActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    /** The home shows the advertised credit line without personal data; its button opens the log-in page. */
    @Test
    public void browseHomeCardOpensLogIn() {
        Activity fake = AppHarness.route("/base/fakeMainPage");
        View root = fake.getWindow().getDecorView();
        String texts = AppHarness.texts(root);
        assertTrue(texts, texts.contains("最高可借额度(元)"));

        AppHarness.tap(root, "登录查看额度");
        Intent next = AppHarness.nextStarted();
        assertNotNull(next);
        assertTrue(next.toString(), next.getComponent().getClassName().contains("Login"));
    }
}
