package com.lanvano.banana.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lanvano.banana.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Accounts;
import standin.backend.State;
import start.AppHarness;
import start.Backend;
import start.LogIn;

/** Changing the log-in password from the security settings. */
@RunWith(RobolectricTestRunner.class)
public class BananaModifyPasswordActivityTest {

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

    /** Signs the number in, opens the page from the security settings and sends old and new password. */
    private Activity change(String mobile, String oldPassword, String newPassword) throws Exception {
        LogIn.as(mobile);
        Accounts.withPassword(state, mobile, "banana123");
        Activity settings = AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), BananaSecuritySettingActivity.class));
        settings.findViewById(R.id.rl_login_password).performClick();
        Activity page = AppHarness.open(AppHarness.nextStarted());
        ((TextView) page.findViewById(R.id.et_old_password)).setText(oldPassword);
        ((TextView) page.findViewById(R.id.et_new_password)).setText(newPassword);
        ((TextView) page.findViewById(R.id.et_confirm_password)).setText(newPassword);
        page.findViewById(R.id.btn_modify_password_confirm).performClick();
        AppHarness.settle();
        return page;
    }

    /** The right old password lets the new one replace it. */
    @Test
    public void changesThePassword() throws Exception {
        Activity page = change("13900000801", "banana123", "orange456");

        assertEquals("修改密码成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        assertTrue(Accounts.passwordIs(state, "13900000801", "orange456"));
    }

    /** A wrong old password is refused with the server's reason; the password stays. */
    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        Activity page = change("13900000802", "banana124", "orange456");

        assertEquals("旧密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertTrue(Accounts.passwordIs(state, "13900000802", "banana123"));
    }
}
