package com.lanvano.banana.loanmarket.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvano.banana.R;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Json;
import standin.backend.MarketBook;
import standin.backend.State;
import start.AppHarness;
import start.Backend;

/** The supplement step of a market product's verification (/market/auth/additionalInfo). */
@RunWith(RobolectricTestRunner.class)
public class LoanmktAdditionalInfoActivityTest {

    private State.User user;
    private MarketBook book;

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** A signed-in user who answered another product's supplement before (loan use and two contacts). */
    @Before
    public void user() {
        user = MarketUser.signIn();
        book = MarketBook.of(user);
        book.lastSupplement = Json.obj("productId", 3001, "loanUse", "TRAVEL",
                "immediateContact", Json.obj("relationship", "MOTHER", "name", "王芳", "mobilePhoneNo", "13911112222"),
                "secondImmediateContact", Json.obj("relationship", "FRIEND", "name", "李强", "mobilePhoneNo", "13933334444"));
    }

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    /**
     * The page comes filled with the earlier answers and asks the product's own question; answered,
     * the server keeps the supplement for this product and counts the step as done.
     */
    @Test
    public void answeringTheProductsQuestionCompletesTheSupplementStep() {
        Activity page = open("3002");
        String texts = AppHarness.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("旅游") && texts.contains("婚姻状况") && texts.contains("木棉分期信息授权书"));

        AppHarness.tap(page.getWindow().getDecorView(), "提交");
        assertEquals("请选择婚姻状况", ShadowToast.getTextOfLatestToast());
        assertNull(book.supplements.get(3002));

        AppHarness.tap(page.getWindow().getDecorView(), "已婚");
        page.findViewById(R.id.fl_contract).performClick();
        AppHarness.settle();
        AppHarness.tap(page.getWindow().getDecorView(), "提交");

        assertEquals("MARRIED", book.supplements.get(3002).getAsJsonObject("optionInfo").get("marriage").getAsString());
        assertTrue(book.certified.get(3002).contains("SUPPLEMENT"));
        assertTrue(page.isFinishing());
    }

    /** A contact with the user's own number: the server refuses, the page shows why and stays. */
    @Test
    public void theServersRefusalIsShownAndTheStepStaysUndone() {
        book.lastSupplement.getAsJsonObject("secondImmediateContact").addProperty("mobilePhoneNo", user.mobileNumber);
        Activity page = open("3002");
        AppHarness.tap(page.getWindow().getDecorView(), "已婚");
        page.findViewById(R.id.fl_contract).performClick();
        AppHarness.settle();

        AppHarness.tap(page.getWindow().getDecorView(), "提交");

        assertEquals("联系人手机号不能是本人手机号", ShadowToast.getTextOfLatestToast());
        assertNull(book.certified.get(3002));
        assertFalse(page.isFinishing());
    }

    private static Activity open(String productId) {
        ARouter.getInstance().build("/market/auth/additionalInfo").withString("productId", productId)
                .navigation(RuntimeEnvironment.getApplication());
        AppHarness.settle();
        return AppHarness.open(AppHarness.nextStarted());
    }
}
