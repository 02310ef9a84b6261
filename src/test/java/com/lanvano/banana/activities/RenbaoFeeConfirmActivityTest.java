package com.lanvano.banana.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.models.BaseLoanBankCard;
import com.lanvano.generalloanlib.models.InsuranceItem;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import start.AppHarness;
import start.Backend;
import start.Borrower;

/** F2: confirming the insurance fee the loan form asks for (RenbaoFeeConfirmActivity). */
@RunWith(RobolectricTestRunner.class)
public class RenbaoFeeConfirmActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    /** The page shows the fee and the card; it confirms (2001 to the form) only once the agreement is ticked. */
    @Test
    public void confirmsOnlyWithTheAgreementTicked() {
        Borrower.signIn("13800000201");
        InsuranceItem item = new InsuranceItem();
        item.insuranceFee = "36.00";
        item.deductInsuranceFeeButton = "同意并授权扣费";
        BaseLoanBankCard card = new BaseLoanBankCard();
        card.bankName = "工商银行";
        card.maskedAccountNumber = "2201";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RenbaoFeeConfirmActivity.class)
                .putExtra(RenbaoFeeConfirmActivity.INSURANCE_ITEM_KEY, item)
                .putExtra(RenbaoFeeConfirmActivity.BANK_CARD_KEY, card)
                .putExtra(RenbaoFeeConfirmActivity.PRINCIPAL_KEY, "3000");
        Activity page = AppHarness.open(intent);
        String texts = AppHarness.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("¥36.00") && texts.contains("工商银行 * 2201"));

        AppHarness.tap(page.getWindow().getDecorView(), "同意并授权扣费");
        assertEquals("请确认查看相关协议并授权", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        ((CheckBox) page.findViewById(R.id.cb_protocol)).setChecked(true);
        AppHarness.tap(page.getWindow().getDecorView(), "同意并授权扣费");
        assertEquals(2001, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }
}
