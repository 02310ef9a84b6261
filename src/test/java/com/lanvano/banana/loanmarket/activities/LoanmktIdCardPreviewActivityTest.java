package com.lanvano.banana.loanmarket.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import start.AppHarness;
import start.Backend;

/** The ID card and liveness step of a market product's verification (/market/idCardPreview). */
@RunWith(RobolectricTestRunner.class)
public class LoanmktIdCardPreviewActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void user() {
        MarketUser.signIn();
    }

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    /** The card scanner needs the vendor's licence; refused, the page says so and closes before any scan. */
    @Test
    public void withoutTheScannerLicenceThePageCloses() {
        ARouter.getInstance().build("/market/idCardPreview").withString("productId", "3001")
                .navigation(RuntimeEnvironment.getApplication());
        AppHarness.settle();
        Activity page = AppHarness.open(AppHarness.nextStarted());

        assertTrue(AppHarness.await(page::isFinishing));
        assertEquals("联网授权失败，请检查网络或联系客服", ShadowToast.getTextOfLatestToast());
    }
}
