package com.lanvano.banana.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lanvano.banana.R;
import com.lanvano.banana.models.RepayInstalmentInfo;
import com.lanvano.banana.models.RepaymentIntentData;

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

/** Picking a coupon for a repayment (BananaSelectCouponActivity from the repayment page). */
@RunWith(RobolectricTestRunner.class)
public class BananaSelectCouponActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Borrower.signOut();
        AppHarness.reset();
    }

    /** The trial takes the largest cut; the coupon the user picks instead is tried on the repayment and its cut shown. */
    @Test
    public void thePickedCouponCutsTheRepayment() {
        Activity repayment = repaymentOf("13800000401");

        String before = AppHarness.texts(repayment.getWindow().getDecorView());
        assertTrue(before, before.contains("抵50.00元"));

        repayment.findViewById(R.id.rl_coupon_info).performClick();
        Intent select = Borrower.nextStarted();
        Activity coupons = AppHarness.open(select);
        String texts = AppHarness.texts(coupons.getWindow().getDecorView());
        assertTrue(texts, texts.contains("新人减息券"));

        AppHarness.tap(coupons.getWindow().getDecorView(), "新人减息券");
        assertEquals(2001, shadowOf(coupons).getResultCode());
        shadowOf(repayment).receiveResult(select, 2001, shadowOf(coupons).getResultIntent());
        AppHarness.settle();

        String shown = AppHarness.texts(repayment.getWindow().getDecorView());
        assertTrue(shown, shown.contains("抵20.00元"));
    }

    /** The amount keeps two decimals: a dot typed where more digits would follow it is refused. */
    @Test
    public void aDotLeavingThreeDecimalsIsRefusedInTheAmount() {
        EditText amount = repaymentOf("13800000402").findViewById(R.id.et_repay_amount);
        amount.setText("1234");
        amount.getText().insert(1, ".");
        assertEquals("1234", amount.getText().toString());
    }

    /** The repayment page of the first instalment of a new three-month loan of the user. */
    private static Activity repaymentOf(String mobile) {
        State.User user = Borrower.signIn(mobile);
        LoanBook.Order order = LoanBook.of(user).createOrder(new BigDecimal("18000"), 3, "TRAVEL",
                Borrower.card(user, "ICBC", "6222000000000004401"), null, System.currentTimeMillis());
        RepaymentIntentData data = new RepaymentIntentData();
        RepayInstalmentInfo first = new RepayInstalmentInfo();
        first.instalmentId = order.instalments.get(0).id;
        first.amount = order.instalments.get(0).owed();
        data.repayInstalmentList.add(first);
        data.orderId = order.id;
        data.repayAmount = first.amount;
        return AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), BananaRepaymentActivity.class)
                .putExtra("repaymentInfo", data));
    }
}
