package com.lanvano.banana.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lanvano.banana.R;
import com.lanvano.banana.models.UserSession;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Accounts;
import standin.backend.State;
import standin.backend.UserEndpoints;
import start.AppHarness;
import start.Backend;
import start.LogIn;

/** Forgot password, step one sends the code to the number, step two takes it with the new password. */
@RunWith(RobolectricTestRunner.class)
public class BananaForgetPasswordStepOneActivityTest {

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

    /** Step one for the number (as the password log-in page opens it), then step two with the code typed and the password twice. */
    private Activity stepTwo(String mobile, boolean rightCode, String password) {
        Activity one = AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), BananaForgetPasswordStepOneActivity.class)
                .putExtra("inputMobileNumber", mobile));
        one.findViewById(R.id.btn_get_verification_code).performClick();
        AppHarness.settle();
        Activity two = AppHarness.open(AppHarness.nextStarted());
        String code = UserEndpoints.outbox(state).latestCode(mobile);
        ((TextView) two.findViewById(R.id.et_verification_code)).setText(rightCode ? code : (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        ((TextView) two.findViewById(R.id.et_password)).setText(password);
        ((TextView) two.findViewById(R.id.et_confirm_password)).setText(password);
        two.findViewById(R.id.btn_register).performClick();
        AppHarness.settle();
        return two;
    }

    /** The new password is stored (log-in by it holds) and the user is signed in. */
    @Test
    public void setsANewPassword() throws Exception {
        Accounts.withPassword(state, "13900000601", "banana123");

        Activity two = stepTwo("13900000601", true, "orange456");

        assertTrue(two.isFinishing());
        assertTrue(Accounts.passwordIs(state, "13900000601", "orange456"));
        assertFalse(Accounts.passwordIs(state, "13900000601", "banana123"));
        assertTrue(UserSession.getInstance(RuntimeEnvironment.getApplication()).isLoggedIn());
    }

    /** A wrong code is refused with the server's reason; the old password stays. */
    @Test
    public void wrongCodeIsRefused() throws Exception {
        Accounts.withPassword(state, "13900000602", "banana123");

        Activity two = stepTwo("13900000602", false, "orange456");

        assertEquals("验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(two.isFinishing());
        assertTrue(Accounts.passwordIs(state, "13900000602", "banana123"));
    }
}
