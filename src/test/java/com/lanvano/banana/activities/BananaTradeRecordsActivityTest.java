package com.lanvano.banana.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import java.math.BigDecimal;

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

/** The trade records and, from a loan in them, the order's detail. */
@RunWith(RobolectricTestRunner.class)
public class BananaTradeRecordsActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Borrower.signOut();
        AppHarness.reset();
    }

    /** The loans tab lists the user's order; tapping it opens the order's detail with its instalments. */
    @Test
    public void listsTheLoanAndOpensItsDetail() {
        State.User user = Borrower.signIn("13800000601");
        LoanBook.Order order = LoanBook.of(user).createOrder(new BigDecimal("3000"), 3, "TRAVEL",
                Borrower.card(user, "ICBC", "6222000000000006601"), null, System.currentTimeMillis());

        Activity records = AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), BananaTradeRecordsActivity.class));
        String texts = AppHarness.texts(records.getWindow().getDecorView());
        assertTrue(texts, texts.contains("3000.00元"));

        AppHarness.tap(records.getWindow().getDecorView(), "3000.00元");
        Intent detail = Borrower.nextStarted();
        assertEquals(BananaOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(order.id, detail.getStringExtra("orderId"));

        Activity page = AppHarness.open(detail);
        String shown = AppHarness.texts(page.getWindow().getDecorView());
        assertTrue(shown, shown.contains("1/3"));
    }
}
