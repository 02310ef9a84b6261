package com.lanvano.banana.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvano.banana.R;
import com.lanvano.banana.modules.loan.YqdLoanResultActivity;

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

/** The confirm-loan form (/loan/confirmLoan): the trial, the user's choices and the order it makes. */
@RunWith(RobolectricTestRunner.class)
public class BananaConfirmLoanActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Borrower.signOut();
        AppHarness.reset();
    }

    private static Activity openForm(String upperLimit) {
        ARouter.getInstance().build("/loan/confirmLoan")
                .withSerializable("customUpperLimit", new BigDecimal(upperLimit))
                .withSerializable("customLowestLimit", new BigDecimal("500"))
                .navigation(RuntimeEnvironment.getApplication());
        AppHarness.settle();
        return AppHarness.open(Borrower.nextStarted());
    }

    /**
     * The user borrows on the trial's terms, within the limit the form was opened with (8000 of a
     * 20000 line): a loan use, the agreements, and the order is made on the card.
     */
    @Test
    public void confirmsTheLoanAndOpensTheResult() {
        State.User user = Borrower.signIn("13800000101");
        Borrower.card(user, "ICBC", "6222000000000001101");

        Activity form = openForm("8000");
        String texts = AppHarness.texts(form.getWindow().getDecorView());
        assertTrue(texts, texts.contains("可借范围 500 - 8000元"));
        assertTrue(texts, texts.contains("工商银行"));

        form.findViewById(R.id.tv_loan_use).performClick();
        AppHarness.settle();
        ((AlertDialog) AppHarness.dialog()).getListView().performItemClick(null, 3, 3);
        form.findViewById(R.id.btn_loan_confirm).performClick();
        AppHarness.settle();
        Dialog guide = AppHarness.dialog();
        guide.findViewById(R.id.tv_confirm).performClick();
        AppHarness.settle();

        assertEquals(YqdLoanResultActivity.class.getName(), Borrower.nextStarted().getComponent().getClassName());
        LoanBook.Order order = LoanBook.of(user).lastCreated;
        assertEquals(new BigDecimal("8000"), order.principal);
        assertEquals("TRAVEL", order.loanUse);
    }

    /** An amount the trial refuses is not borrowed: the page says why and goes back to the last good amount. */
    @Test
    public void anAmountOverTheLineGoesBackToTheTrialsAmount() {
        State.User user = Borrower.signIn("13800000102");
        Borrower.card(user, "ICBC", "6222000000000001102");
        Activity form = openForm("20000");

        ((EditText) form.findViewById(R.id.et_loan_amount)).setText("30000");
        AppHarness.tap(form.getWindow().getDecorView(), "确定");

        assertEquals("借款金额需在500-20000元之间", ShadowToast.getTextOfLatestToast());
        assertEquals("20000", ((EditText) form.findViewById(R.id.et_loan_amount)).getText().toString());
    }

    /** Without a loan use no order is made: the page asks for one and offers the uses. */
    @Test
    public void noOrderWithoutALoanUse() {
        State.User user = Borrower.signIn("13800000103");
        Borrower.card(user, "ICBC", "6222000000000001103");
        Activity form = openForm("20000");

        form.findViewById(R.id.btn_loan_confirm).performClick();
        AppHarness.settle();

        assertEquals("请选择借款用途", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHarness.dialog() instanceof AlertDialog);
        assertTrue(LoanBook.of(user).orders.isEmpty());
    }
}
