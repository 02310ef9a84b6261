package com.lanvano.banana.loanmarket.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvano.banana.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.MarketBook;
import standin.backend.State;
import start.AppHarness;
import start.Backend;

/** A market order's plan (/market/orderDetail) and its repayment (/market/repay). */
@RunWith(RobolectricTestRunner.class)
public class LoanMktOrderDetailActivityTest {

    private static final long DAY = 24L * 3600 * 1000;

    private State state;
    private State.User user;
    private MarketBook.Order order;

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** A signed-in user with a 3-term order of 3000 yuan lent five days ago (product 3001, 1.2% a month). */
    @Before
    public void order() {
        state = Backend.start().state();
        user = MarketUser.signIn();
        order = MarketBook.openOrder(state, user, 3001, new BigDecimal("3000.00"), 3,
                System.currentTimeMillis() - 5 * DAY, "招商银行", "6789");
    }

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    /**
     * The plan lists the unpaid instalments, the billed first one chosen; repaying it shows the server's
     * amount (1000 principal + 36 interest) and, confirmed, starts a payment of exactly that
     * instalment and opens its payment page.
     */
    @Test
    public void repayingTheBilledInstalmentStartsItsPayment() {
        Activity detail = openDetail();
        String texts = AppHarness.texts(detail.getWindow().getDecorView());
        assertTrue(texts, texts.contains("剩余待还 3108.00 元"));
        assertTrue(texts, texts.contains("[1/3期]"));

        AppHarness.tap(detail.getWindow().getDecorView(), "还款");
        Activity confirm = AppHarness.open(AppHarness.nextStarted());
        texts = AppHarness.texts(confirm.getWindow().getDecorView());
        assertTrue(texts, texts.contains("总计 1036.00元"));
        assertTrue(texts, texts.contains("招商银行 * 6789"));

        AppHarness.tap(confirm.getWindow().getDecorView(), "确认还款");

        MarketBook.Payment payment = MarketBook.market(state).payments.values().stream()
                .filter(p -> p.order == order).findFirst().get();
        assertEquals(0, new BigDecimal("1036.00").compareTo(payment.amount));
        assertEquals(Collections.singletonList(order.instalments.get(0)), payment.instalments);
        Bundle page = AppHarness.nextStarted().getExtras();
        assertTrue(page.keySet() + " " + page, page.toString().contains("market/pay/" + payment.paymentNo));
    }

    /**
     * The repay button refuses on the page what the partner doesn't take: nothing chosen, two
     * periods of which one isn't billed yet, or the whole order of a product (3002) that can't be
     * settled early; nothing is started.
     */
    @Test
    public void repayRefusesSelectionsThePartnerDoesNotTake() {
        order = MarketBook.openOrder(state, user, 3002, new BigDecimal("1200.00"), 3,
                System.currentTimeMillis() - 5 * DAY, "招商银行", "6789");
        Activity detail = openDetail();
        View root = detail.getWindow().getDecorView();

        row(detail, 0).performClick();
        AppHarness.tap(root, "还款");
        assertEquals("请选择要还款的账单", ShadowToast.getTextOfLatestToast());
        row(detail, 1).performClick();
        AppHarness.tap(root, "还款");
        assertEquals("暂不支持多期还款，需按期进行还款", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.cb_select_all).performClick();
        AppHarness.tap(root, "还款");
        assertEquals("暂不支持提前结清", ShadowToast.getTextOfLatestToast());

        assertNull(AppHarness.nextStarted());
    }

    /** The n-th unpaid instalment's row (from 0). */
    private static View row(Activity detail, int n) {
        ViewGroup list = detail.findViewById(R.id.rv_unpaid_instalments);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(R.id.ll_repayable_info);
            if (row != null && row.getVisibility() == View.VISIBLE) {
                rows.add(row);
            }
        }
        return rows.get(n);
    }

    private Activity openDetail() {
        ARouter.getInstance().build("/market/orderDetail").withString("loanMktOrderId", order.orderNo)
                .navigation(RuntimeEnvironment.getApplication());
        AppHarness.settle();
        Intent started = AppHarness.nextStarted();
        return AppHarness.open(started);
    }
}
