package com.lanvano.banana.modules.loan;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lanvano.banana.loanmarket.activities.LoanmktIdCardPreviewActivity;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.LoanBook;
import standin.backend.MarketBook;
import standin.backend.State;
import start.AppHarness;
import start.Backend;
import start.Borrower;

/** The loan result page (/loan/loanResult) for the order just made. */
@RunWith(RobolectricTestRunner.class)
public class YqdLoanResultActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Borrower.signOut();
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

    /**
     * The page offers the market's products the user owes nothing on; 去申请 opens the main page and
     * the product's first step.
     */
    @Test
    public void offersTheMarketProductsNotOwedOn() {
        State.User user = Borrower.signIn("13800000302");
        LoanBook.of(user).createOrder(new BigDecimal("3000"), 3, "TRAVEL",
                Borrower.card(user, "ICBC", "6222000000000003457"), null, System.currentTimeMillis());
        MarketBook.openOrder(Backend.start().state(), user, 3001, new BigDecimal("2000"), 3,
                System.currentTimeMillis(), "工商银行", "3457");

        Activity result = AppHarness.route("/loan/loanResult");
        String texts = AppHarness.texts(result.getWindow().getDecorView());
        assertTrue(texts, texts.contains("木棉分期") && !texts.contains("青橙借"));

        AppHarness.tap(result.getWindow().getDecorView(), "去申请");
        assertTrue(result.isFinishing());
        Intent step = AppHarness.started(LoanmktIdCardPreviewActivity.class.getName());
        assertTrue(String.valueOf(step), step != null && String.valueOf(step.getExtras()).contains("3002"));
    }
}
