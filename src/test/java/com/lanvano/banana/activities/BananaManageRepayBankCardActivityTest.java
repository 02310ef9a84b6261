package com.lanvano.banana.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BankCardBook;
import standin.backend.State;
import start.AppHarness;
import start.Backend;
import start.Borrower;

/** The bound bank cards (/loan/bankcardManage), a card's detail and unbinding it. */
@RunWith(RobolectricTestRunner.class)
public class BananaManageRepayBankCardActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Borrower.signOut();
        AppHarness.reset();
    }

    /** The list shows the user's cards; a card's detail unbinds it on the server. */
    @Test
    public void listsTheCardsAndUnbindsOne() {
        State.User user = Borrower.signIn("13800000501");
        Borrower.card(user, "CCB", "6217000000000001234");
        BankCardBook.Card icbc = Borrower.card(user, "ICBC", "6222000000000005678");

        Activity list = AppHarness.route("/loan/bankcardManage");
        String texts = AppHarness.texts(list.getWindow().getDecorView());
        assertTrue(texts, texts.contains("工商银行") && texts.contains("建设银行"));

        AppHarness.tap(list.getWindow().getDecorView(), "工商银行");
        Activity detail = AppHarness.open(AppHarness.nextStarted());
        AppHarness.tap(detail.getWindow().getDecorView(), "解绑");

        assertTrue(AppHarness.await(() -> BankCardBook.of(user).list().size() == 1));
        assertTrue(BankCardBook.of(user).find(icbc.id) == null);
        assertTrue(detail.isFinishing());
    }

    /** The last card can't be unbound: the page says so and the server keeps it. */
    @Test
    public void theLastCardStays() {
        State.User user = Borrower.signIn("13800000502");
        Borrower.card(user, "ICBC", "6222000000000009012");

        Activity list = AppHarness.route("/loan/bankcardManage");
        AppHarness.tap(list.getWindow().getDecorView(), "工商银行");
        Activity detail = AppHarness.open(AppHarness.nextStarted());
        AppHarness.tap(detail.getWindow().getDecorView(), "解绑");

        assertEquals("解绑失败，至少绑定一张储蓄卡", ShadowToast.getTextOfLatestToast());
        assertEquals(1, BankCardBook.of(user).list().size());
    }
}
