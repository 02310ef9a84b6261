package com.lanvano.generalloanlib.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvano.banana.R;
import com.lanvano.banana.activities.BananaSecuritySettingActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.AuthBook;
import standin.backend.State;
import start.AppHarness;
import start.Backend;
import start.LogIn;

/** My profile (work, income, education, loan use, marital status), from the security settings. */
@RunWith(RobolectricTestRunner.class)
public class YqdUpdateAuthInfoActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        LogIn.out();
        AppHarness.reset();
    }

    /** Opens the picker of the row and confirms the entry it shows first. */
    private static void pickFirst(Activity page, int row) {
        page.findViewById(row).performClick();
        AppHarness.settle();
        Dialog picker = AppHarness.dialog();
        assertNotNull(picker);
        picker.findViewById(R.id.tv_confirm).performClick();
        AppHarness.settle();
    }

    private static YqdUpdateAuthInfoActivity open() {
        return AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), YqdUpdateAuthInfoActivity.class));
    }

    /** The security page's row opens the page; the choices and the income are kept by the server, and the page closes. */
    @Test
    public void profileIsKept() {
        State.User user = LogIn.as("13900000641");
        Activity security = AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), BananaSecuritySettingActivity.class));
        security.findViewById(R.id.rl_modify_auth).performClick();
        YqdUpdateAuthInfoActivity page = AppHarness.open(AppHarness.nextStarted());

        pickFirst(page, R.id.ll_select_industry);
        pickFirst(page, R.id.ll_select_education);
        pickFirst(page, R.id.ll_select_pay_day);
        ((EditText) page.findViewById(R.id.et_monthly_income)).setText("8000");
        page.findViewById(R.id.rb_no_loan).performClick();
        pickFirst(page, R.id.ll_loan_use);
        pickFirst(page, R.id.ll_martial_status);
        page.findViewById(R.id.btn_submit).performClick();
        AppHarness.settle();

        assertTrue(ShadowToast.getTextOfLatestToast(), page.isFinishing());
        JsonObject kept = JsonParser.parseString(AuthBook.of(user).employment).getAsJsonObject();
        assertEquals("8000", kept.get("monthlyIncome").getAsString());
        assertEquals("1", kept.get("payDay").getAsString());
        assertEquals("DOCTOR", kept.get("education").getAsString());
        assertEquals("NOT_APPLIED", kept.get("loanStatus").getAsString());
        assertEquals("10", kept.get("marryStatus").getAsString());
    }

    /**
     * The page asks for what is missing before sending (here the pay day), and still unpaid loans
     * elsewhere need the amount left; nothing reaches the server meanwhile.
     */
    @Test
    public void missingFieldsAreAskedFor() {
        State.User user = LogIn.as("13900000642");
        YqdUpdateAuthInfoActivity page = open();
        pickFirst(page, R.id.ll_select_industry);
        pickFirst(page, R.id.ll_select_education);

        page.findViewById(R.id.btn_submit).performClick();
        AppHarness.settle();
        assertEquals("请选择工资发放日", ShadowToast.getTextOfLatestToast());

        pickFirst(page, R.id.ll_select_pay_day);
        page.findViewById(R.id.cb_no_income).performClick();
        AppHarness.settle();
        page.findViewById(R.id.rb_need_repay).performClick();
        AppHarness.settle();
        AppHarness.dialog().findViewById(R.id.tv_cancel).performClick();
        AppHarness.settle();
        page.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择其他渠道尚余欠款金额范围", ShadowToast.getTextOfLatestToast());

        assertFalse(page.isFinishing());
        assertNull(AuthBook.of(user).employment);
    }
}
