package com.lanvano.banana.activities;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.lanvano.banana.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.Accounts;
import standin.backend.State;
import standin.backend.UserEndpoints;
import start.AppHarness;
import start.Backend;
import start.LogIn;

/** Resetting the log-in password with a code sent to the number. */
@RunWith(RobolectricTestRunner.class)
public class BananaResetPasswordActivityTest {

    private final State state = Backend.start().state();

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        LogIn.out();
        AppHarness.reset();
    }

    private static void type(Activity page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    private String code(String mobile) {
        return UserEndpoints.outbox(state).latestCode(mobile);
    }


    /** The single reset page: code, new password twice. */
    @Test
    public void resetsThePassword() throws Exception {
        Accounts.withPassword(state, "13900000302", "banana123");
        Activity page = AppHarness.route("/user/resetPassword");
        type(page, R.id.et_mobile_number, "13900000302");
        page.findViewById(R.id.btn_get_verification_code).performClick();
        AppHarness.settle();
        type(page, R.id.et_verification_code, code("13900000302"));
        type(page, R.id.et_new_password, "orange456");
        type(page, R.id.et_confirm_password, "orange456");
        page.findViewById(R.id.btn_confirm).performClick();
        AppHarness.settle();

        assertTrue(Accounts.passwordIs(state, "13900000302", "orange456"));
    }


}
