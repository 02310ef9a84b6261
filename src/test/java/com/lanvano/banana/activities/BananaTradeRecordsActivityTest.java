package com.lanvano.banana.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lanvano.banana.R;
import com.lanvano.banana.models.TradeType;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BankCardBook;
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

    /**
     * Claiming the repayment reward from the repayments tab refreshes the list, which still shows
     * each repayment once.
     */
    @Test
    public void claimingTheRepaymentRewardListsEachRepaymentOnce() {
        State.User user = Borrower.signIn("13800000602");
        BankCardBook.Card card = Borrower.card(user, "ICBC", "6222000000000006602");
        LoanBook.Repayment repayment = Borrower.repayingFirstInstalment(user, card, "3000");
        LoanBook.of(user).settle(repayment, System.currentTimeMillis());

        BananaTradeRecordsActivity records = AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), BananaTradeRecordsActivity.class));
        View root = records.getWindow().getDecorView();
        AppHarness.tap(root, "还款");
        assertEquals(1, shown(root, "查看详情"));
        View reward = null;
        for (Fragment tab : records.getSupportFragmentManager().getFragments()) {
            if (tab.getArguments() != null && TradeType.REPAYMENT == tab.getArguments().getSerializable("tradeType")) {
                reward = tab.requireView().findViewById(R.id.iv_drag);
            }
        }
        View thumbnail = reward;
        assertTrue(AppHarness.await(() -> thumbnail.getVisibility() == View.VISIBLE));

        thumbnail.performClick();
        AppHarness.settle();
        Dialog dialog = AppHarness.dialog();
        dialog.findViewById(R.id.iv_top_bg).performClick();
        AppHarness.settle();
        assertTrue(AppHarness.texts(dialog.getWindow().getDecorView()).contains("还款鼓励金"));
        assertEquals(1, shown(root, "查看详情"));
    }

    private static int shown(View root, String text) {
        int count = 0;
        for (String line : AppHarness.texts(root).split("\n")) {
            if (line.equals(text)) {
                count++;
            }
        }
        return count;
    }
}
