package com.lanvano.banana.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvano.banana.R;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.LoanBook;
import standin.backend.State;
import start.AppHarness;
import start.Backend;
import start.Borrower;

/** Confirming the insurance fee the loan form asks for (RenbaoFeeConfirmActivity). */
@RunWith(RobolectricTestRunner.class)
public class RenbaoFeeConfirmActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Borrower.signOut();
        AppHarness.reset();
    }

    /** Borrows 3000 on the insured product (6期) on the confirm-loan form; returns the form. */
    private static Activity borrowOnTheInsuredProduct(State.User user, String cardNumber) {
        Borrower.card(user, "ICBC", cardNumber);
        ARouter.getInstance().build("/loan/confirmLoan")
                .withSerializable("customUpperLimit", new BigDecimal("3000"))
                .withSerializable("customLowestLimit", new BigDecimal("500"))
                .navigation(RuntimeEnvironment.getApplication());
        AppHarness.settle();
        Activity form = AppHarness.open(Borrower.nextStarted());
        AppHarness.tap(form.getWindow().getDecorView(), "6期");
        form.findViewById(R.id.tv_loan_use).performClick();
        AppHarness.settle();
        ((AlertDialog) AppHarness.dialog()).getListView().performItemClick(null, 3, 3);
        form.findViewById(R.id.btn_loan_confirm).performClick();
        AppHarness.settle();
        AppHarness.dialog().findViewById(R.id.tv_confirm).performClick();
        AppHarness.settle();
        return form;
    }

    /**
     * Borrowing on the insured product, the form asks for its insurance fee first: the page shows
     * the server's fee on the principal and the card, and confirms (2001 to the form, which then
     * makes the order) only once the agreement is ticked.
     */
    @Test
    public void confirmsOnlyWithTheAgreementTicked() {
        State.User user = Borrower.signIn("13800000201");
        Activity form = borrowOnTheInsuredProduct(user, "6222000000000002201");

        Intent asked = AppHarness.started(RenbaoFeeConfirmActivity.class.getName());
        Activity page = AppHarness.open(asked);
        String texts = AppHarness.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("¥54.00") && texts.contains("工商银行 * "));

        AppHarness.tap(page.getWindow().getDecorView(), "同意并授权扣费");
        assertEquals("请确认查看相关协议并授权", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        ((CheckBox) page.findViewById(R.id.cb_protocol)).setChecked(true);
        AppHarness.tap(page.getWindow().getDecorView(), "同意并授权扣费");
        assertEquals(2001, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());

        shadowOf(form).receiveResult(asked, 2001, null);
        AppHarness.settle();
        LoanBook.Order order = LoanBook.of(user).lastCreated;
        assertEquals(new BigDecimal("3000"), order.principal);
        assertEquals(LoanBook.INSURED_TERMS, order.terms);
    }

    /** Left without authorising the fee: the form says why, the server notes the refusal, no order is made. */
    @Test
    public void leavingWithoutAuthorisingIsReported() {
        State.User user = Borrower.signIn("13800000202");
        Activity form = borrowOnTheInsuredProduct(user, "6222000000000002202");
        Intent asked = AppHarness.started(RenbaoFeeConfirmActivity.class.getName());
        Activity page = AppHarness.open(asked);

        page.onBackPressed();
        assertTrue(page.isFinishing());
        shadowOf(form).receiveResult(asked, shadowOf(page).getResultCode(), null);
        AppHarness.settle();

        assertEquals("该借款产品需投保后才能借款，可选择其他期限", ShadowToast.getTextOfLatestToast());
        assertEquals(1, LoanBook.of(user).insuranceDeclines);
        assertNull(LoanBook.of(user).lastCreated);
    }
}
