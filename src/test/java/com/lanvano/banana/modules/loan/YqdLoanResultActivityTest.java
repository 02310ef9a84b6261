package com.lanvano.banana.modules.loan;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.LoanBook;
import standin.backend.State;
import start.AppHarness;
import start.Backend;
import start.Borrower;

/** F3: the loan result page (/loan/loanResult) for the order just made. */
@RunWith(RobolectricTestRunner.class)
public class YqdLoanResultActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    /** The page shows the new order's payout to its card and the first instalment. */
    @Test
    public void showsThePayoutOfTheNewOrder() {
        State.User user = Borrower.signIn("13800000301");
        LoanBook.of(user).createOrder(new BigDecimal("3000"), 3, "TRAVEL",
                Borrower.card(user, "ICBC", "6222000000000003456"), null, System.currentTimeMillis());

        Activity result = AppHarness.route("/loan/loanResult");

        String texts = AppHarness.texts(result.getWindow().getDecorView());
        assertTrue(texts, texts.contains("借款成功"));
        assertTrue(texts, texts.contains("借款¥3000.00已发放至工商银行(3456)"));
        assertTrue(texts, texts.contains("首期还款日"));
    }
}
