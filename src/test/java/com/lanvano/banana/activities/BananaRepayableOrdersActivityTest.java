package com.lanvano.banana.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.LoanBook;
import standin.backend.State;
import start.AppHarness;
import start.Backend;
import start.Borrower;

/** Repaying: choose the bills, confirm on the card, pay at the depository, see the result. */
@RunWith(RobolectricTestRunner.class)
public class BananaRepayableOrdersActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Borrower.signOut();
        AppHarness.reset();
    }

    /** The first bill, once the depository takes the money, is paid on the server and the result shows it. */
    @Test
    public void repaysTheFirstBill() throws IOException {
        State.User user = Borrower.signIn("13800000801");
        LoanBook book = LoanBook.of(user);
        LoanBook.Order order = book.createOrder(new BigDecimal("3000"), 3, "TRAVEL",
                Borrower.card(user, "ICBC", "6222000000000008801"), null, System.currentTimeMillis());
        BigDecimal due = order.instalments.get(0).owed();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BananaRepayableOrdersActivity.class)
                .putExtra("orderId", order.id);
        Activity orders = AppHarness.open(intent);
        // The bill due first is chosen when the page opens.
        String texts0 = AppHarness.texts(orders.getWindow().getDecorView());
        assertTrue(texts0, texts0.contains("总计 " + due.setScale(2) + "元"));
        AppHarness.tap(orders.getWindow().getDecorView(), "立即还款");

        Activity repayment = AppHarness.open(Borrower.nextStarted());
        AppHarness.tap(repayment.getWindow().getDecorView(), "确认还款");
        Intent depository = Borrower.nextStarted();
        assertTrue(String.valueOf(depository), depository != null);

        // What the depository page's confirm button posts; the page then tells the app it is done.
        LoanBook.Repayment pending = book.pending();
        HttpURLConnection post = (HttpURLConnection) new URL(System.getProperty("banana.server")
                + "depository/repay/confirm?token=" + pending.depositoryToken).openConnection();
        post.setRequestMethod("POST");
        assertEquals(200, post.getResponseCode());
        shadowOf(repayment).receiveResult(depository, 2001, null);
        AppHarness.settle();

        Activity result = AppHarness.open(Borrower.nextStarted());
        String texts = AppHarness.texts(result.getWindow().getDecorView());
        // The newcomer coupon the trial picks takes 20 yuan of interest off.
        assertTrue(texts, texts.contains("已还款" + LoanBook.yuan(due.subtract(new BigDecimal("20"))) + "，优惠券抵扣¥20.00"));
        assertTrue(order.instalments.get(0).paid());
    }

    /** Bills are repaid oldest first: choosing a later bill takes every bill before it too. */
    @Test
    public void choosingALaterBillTakesTheEarlierOnes() {
        State.User user = Borrower.signIn("13800000802");
        LoanBook.Order order = LoanBook.of(user).createOrder(new BigDecimal("3000"), 3, "TRAVEL",
                Borrower.card(user, "ICBC", "6222000000000008802"), null, System.currentTimeMillis());
        BigDecimal both = order.instalments.get(0).owed().add(order.instalments.get(1).owed());

        Activity orders = AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), BananaRepayableOrdersActivity.class)
                .putExtra("orderId", order.id));
        AppHarness.tap(orders.getWindow().getDecorView(), "[2/3期] " + LoanBook.date(order.instalments.get(1).billingDate));

        String texts = AppHarness.texts(orders.getWindow().getDecorView());
        assertTrue(texts, texts.contains("总计 " + both.setScale(2) + "元"));
    }
}
