package com.lanvano.banana.activities;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvano.banana.R;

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

/** A repayment's detail (/order/repaymentDetail). */
@RunWith(RobolectricTestRunner.class)
public class BananaRepaymentDetailActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Borrower.signOut();
        AppHarness.reset();
    }

    /** The page shows the bill the repayment paid and the card it came from. */
    @Test
    public void showsThePaidBill() {
        State.User user = Borrower.signIn("13800000701");
        BankCardBook.Card card = Borrower.card(user, "CMB", "6225000000000007701");
        LoanBook.Repayment repayment = Borrower.repayingFirstInstalment(user, card, "1200");
        LoanBook.of(user).settle(repayment, System.currentTimeMillis());

        ARouter.getInstance().build("/order/repaymentDetail").withString("repaymentId", repayment.id)
                .navigation(RuntimeEnvironment.getApplication());
        AppHarness.settle();
        Activity detail = AppHarness.open(AppHarness.nextStarted());

        String texts = AppHarness.texts(detail.getWindow().getDecorView());
        assertTrue(texts, texts.contains("共1个账单"));
        assertTrue(texts, texts.contains("招商银行"));
    }

    /** A touch on the red packet that the system cancels is no tap; a tap opens its dialog. */
    @Test
    public void cancelledTouchOnRedPacketOpensNothing() {
        State.User user = Borrower.signIn("13800000702");
        LoanBook.Repayment repayment = Borrower.repayingFirstInstalment(user,
                Borrower.card(user, "CMB", "6225000000000007702"), "1200");
        LoanBook.of(user).settle(repayment, System.currentTimeMillis());
        ARouter.getInstance().build("/order/repaymentDetail").withString("repaymentId", repayment.id)
                .navigation(RuntimeEnvironment.getApplication());
        AppHarness.settle();
        Activity detail = AppHarness.open(AppHarness.nextStarted());

        View redPacket = detail.findViewById(R.id.iv_drag);
        redPacket.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        redPacket.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 5, 5, 0));
        AppHarness.settle();
        assertNull(AppHarness.dialog());

        redPacket.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        redPacket.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        AppHarness.settle();
        assertNotNull(AppHarness.dialog());
    }
}
