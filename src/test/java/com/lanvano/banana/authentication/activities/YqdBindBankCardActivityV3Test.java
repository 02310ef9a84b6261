package com.lanvano.banana.authentication.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanvano.banana.R;
import start.LogIn;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.AuthBook;
import standin.backend.AuthFiles;
import standin.backend.BankCardBook;
import standin.backend.State;
import start.AppHarness;
import start.Backend;

/** Binding a bank card with the code sent to its reserved mobile (opened as the verification steps open it). */
@RunWith(RobolectricTestRunner.class)
public class YqdBindBankCardActivityV3Test {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    /** The card, its reserved mobile and the code sent there bind the card to the user. */
    @Test
    public void cardWithTheSentCodeIsBound() {
        State.User user = LogIn.as("13900000901");
        AuthFiles.identityAndFace(user, "张三", "11010119900307803X");
        Activity page = fill("6222020200112233446", "13900000901");
        page.findViewById(R.id.tv_get_verification_code).performClick();
        AppHarness.settle();

        ((EditText) page.findViewById(R.id.et_verification_code)).setText(AuthBook.of(user).pendingCard.code);
        ((CheckBox) page.findViewById(R.id.cb_protocol)).setChecked(true);
        page.findViewById(R.id.btn_next_step).performClick();
        AppHarness.settle();

        assertEquals(1, BankCardBook.of(user).list().size());
        assertEquals("6222020200112233446", BankCardBook.of(user).list().get(0).cardNumber);
    }

    /** A number failing its check digit gets no code; a wrong code binds nothing. */
    @Test
    public void badNumberAndWrongCodeAreRefused() {
        State.User user = LogIn.as("13900000902");
        AuthFiles.identityAndFace(user, "张三", "11010119900307803X");
        Activity page = fill("6222020200112233445", "13900000902");
        page.findViewById(R.id.tv_get_verification_code).performClick();
        AppHarness.settle();
        assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());

        page = fill("6222020200112233446", "13900000902");
        page.findViewById(R.id.tv_get_verification_code).performClick();
        AppHarness.settle();
        String code = AuthBook.of(user).pendingCard.code;
        ((EditText) page.findViewById(R.id.et_verification_code)).setText(code.equals("000000") ? "111111" : "000000");
        ((CheckBox) page.findViewById(R.id.cb_protocol)).setChecked(true);
        page.findViewById(R.id.btn_next_step).performClick();
        AppHarness.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(BankCardBook.of(user).list().isEmpty());
    }

    private static Activity fill(String cardNumber, String mobile) {
        Activity page = AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), YqdBindBankCardActivityV3.class)
                .putExtra("isInAuthProcess", true));
        ((EditText) page.findViewById(R.id.et_bank_card_number)).setText(cardNumber);
        ((EditText) page.findViewById(R.id.et_reserved_mobile_number)).setText(mobile);
        AppHarness.settle();
        return page;
    }
}
