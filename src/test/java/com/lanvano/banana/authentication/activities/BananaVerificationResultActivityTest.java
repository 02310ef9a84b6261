package com.lanvano.banana.authentication.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import start.LogIn;

import standin.backend.AuthBook;
import standin.backend.AuthFiles;
import standin.backend.BankCardBook;
import standin.backend.State;
import start.AppHarness;
import start.Backend;

/** The verification result page, where the credit application is decided from the user's file. */
@RunWith(RobolectricTestRunner.class)
public class BananaVerificationResultActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    /** With every step done, the page shows the outcome the server gave. */
    @Test
    public void completeFileShowsTheCreditOutcome() {
        State.User user = complete("13900001101", "11010119900307803X");
        String texts = AppHarness.texts(open().getWindow().getDecorView());
        assertTrue(texts, texts.contains("恭喜您，授信已通过，可立即提现"));
        assertEquals("ACCEPTED", AuthBook.of(user).creditStatus);
    }

    /** A step still open is not decided; an applicant past the age limit is refused. */
    @Test
    public void openStepsAreNotDecidedAndAgeOutsideTheLimitIsRefused() {
        State.User open = LogIn.as("13900001102");
        AuthFiles.identityAndFace(open, "张三", "11010119900307803X");
        open();
        assertEquals("请先完成认证", ShadowToast.getTextOfLatestToast());
        assertEquals(null, AuthBook.of(open).creditStatus);

        State.User old = complete("13900001103", "440305195506126018");
        String texts = AppHarness.texts(open().getWindow().getDecorView());
        assertTrue(texts, texts.contains("很抱歉，您暂不符合借款条件"));
        assertEquals("REJECTED", AuthBook.of(old).creditStatus);
    }

    private static State.User complete(String mobile, String idNo) {
        State.User user = LogIn.as(mobile);
        AuthFiles.identityAndFace(user, "张三", idNo);
        AuthFiles.contacts(user);
        BankCardBook.of(user).bind("6222020200112233446", "ICBC", mobile);
        return user;
    }

    private static Activity open() {
        return AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), BananaVerificationResultActivity.class));
    }
}
