package com.lanvano.generalloanlib.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;

import com.lanvano.banana.authentication.activities.BananaLivenessRecognitionPreviewV2Activity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.AuthBook;
import standin.backend.State;
import standin.backend.UserEndpoints;
import start.AppHarness;
import start.Backend;
import start.Borrower;

/**
 * Changing the log-in number, up to the face check it hands over to. The job test runs first:
 * an ARouter route opened after the first test of a class starts nothing in time.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class YqdChangeLoginMobileNumberActivityTest {

    private static final String ID_NUMBER = "110101199003074518";

    private final State state = Backend.start().state();

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    /** A registered user whose verified identity is on file. */
    private State.User verifiedUser(String mobile, String name) {
        State.User user = state.users.register(mobile);
        AuthBook.of(user).name = name;
        AuthBook.of(user).idNo = ID_NUMBER.substring(0, 14) + mobile.substring(7);
        return user;
    }

    /** Opens the page as the security settings do, fills it in, has the code sent and types it (or a wrong one) and taps Next. */
    private YqdChangeLoginMobileNumberActivity fillIn(String name, String idNo, String newMobile, boolean rightCode) {
        YqdChangeLoginMobileNumberActivity page = AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), YqdChangeLoginMobileNumberActivity.class));
        page.etUsername.setText(name);
        page.etIdCardNumber.setText(idNo);
        page.etMobileNumber.setText(newMobile);
        page.btnGetVerificationCode.performClick();
        AppHarness.settle();
        String sent = UserEndpoints.outbox(state).latestCode(newMobile);
        if (sent == null) {
            return page;
        }
        page.etVerificationCode.setText(rightCode ? sent : (sent.charAt(0) == '1' ? "2" : "1") + sent.substring(1));
        page.btnNext.performClick();
        AppHarness.settle();
        return page;
    }

    /** With the right identity and code the server confirms and the page opens the face check for CHANGE_MOBILE. */
    @Test
    public void aRightCodeLeadsToTheFaceCheck() {
        State.User user = verifiedUser("13900000601", "张三");

        fillIn("张三", AuthBook.of(user).idNo, "13900000611", true);
        Dialog confirm = AppHarness.dialog();
        assertNotNull(confirm);
        AppHarness.tap(confirm.getWindow().getDecorView(), "去认证");

        Intent next = Borrower.nextStarted();
        assertEquals(BananaLivenessRecognitionPreviewV2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("CHANGE_MOBILE", next.getStringExtra("scene"));
        assertEquals("13900000601", user.mobileNumber);
    }

    /** A wrong code, a name not matching the identity, and a number already registered are refused with the server's reason. */
    @Test
    public void refusals() {
        State.User user = verifiedUser("13900000602", "李四");
        state.users.register("13900000622");

        fillIn("李四", AuthBook.of(user).idNo, "13900000612", false);
        assertEquals("验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        fillIn("王五", AuthBook.of(user).idNo, "13900000613", true);
        assertEquals("姓名与身份证号不匹配", ShadowToast.getTextOfLatestToast());
        fillIn("李四", AuthBook.of(user).idNo, "13900000622", true);
        assertEquals("该手机号已注册，请直接登录", ShadowToast.getTextOfLatestToast());

        assertNull(AppHarness.nextStarted());
        assertEquals("13900000602", user.mobileNumber);
    }
}
