package com.lanvano.generalloanlib.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lanvano.banana.R;
import com.lanvano.banana.models.UserSession;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Accounts;
import standin.backend.State;
import standin.backend.UserEndpoints;
import start.AppHarness;
import start.Backend;
import start.LogIn;

/** The SMS code page, logging in by password, the carriers' one-tap pages, and the human check before a code. */
@RunWith(RobolectricTestRunner.class)
public class YqdUserLoginAndRegisterActivityTest {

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

    /** Opens the SMS log-in page, types the number and taps "下一步". */
    private static YqdUserLoginAndRegisterActivity askForCode(String mobile) {
        // the activity /userLib/login names
        YqdUserLoginAndRegisterActivity page = AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), YqdUserLoginAndRegisterActivity.class));
        page.etMobileNumber.setText(mobile);
        AppHarness.tap(page.getWindow().getDecorView(), "下一步");
        return page;
    }

    /** The code the gateway sent, typed on the code page, registers the number and signs it in. */
    @Test
    public void smsCodeLogsIn() {
        String mobile = "13900000101";
        askForCode(mobile);
        YqdIdentifyCodeActivity code = AppHarness.open(AppHarness.nextStarted());

        code.codeInput.setText(UserEndpoints.outbox(state).latestCode(mobile));
        AppHarness.settle();

        assertTrue(code.isFinishing());
        UserSession session = UserSession.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(session.isLoggedIn());
        assertEquals(mobile, state.users.byId(state.sessions.find(session.getUserToken()).userId).mobileNumber);
        assertEquals(mobile, code.userGlobal.mobileNumber);
    }

    /** The code page sends the typed code; a wrong one is refused with the server's reason, nobody is registered and the page stays. */
    @Test
    public void wrongSmsCodeIsRefused() {
        String mobile = "13900000102";
        askForCode(mobile);
        YqdIdentifyCodeActivity code = AppHarness.open(AppHarness.nextStarted());
        String right = UserEndpoints.outbox(state).latestCode(mobile);

        code.codeInput.setText((right.charAt(0) == '1' ? "2" : "1") + right.substring(1));
        AppHarness.settle();

        assertEquals("验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(code.isFinishing());
        assertNull(state.users.byMobile(mobile));
    }

    /**
     * The page shows the server's terms box, unticked (reached from browse mode, which loads the
     * server's settings): 下一步 sends no code until the box is ticked.
     */
    @Test
    public void termsMustBeTickedBeforeTheCode() {
        String mobile = "13900000107";
        Activity browse = AppHarness.route("/base/fakeMainPage");
        AppHarness.tap(browse.getWindow().getDecorView(), "登录查看额度");
        YqdUserLoginAndRegisterActivity page = AppHarness.open(AppHarness.started(YqdUserLoginAndRegisterActivity.class.getName()));
        assertEquals(View.VISIBLE, page.cbProtocol.getVisibility());
        assertTrue(page.cbProtocol.getText().toString(), page.cbProtocol.getText().toString().contains("《用户注册协议》"));
        assertFalse(page.cbProtocol.isChecked());

        page.etMobileNumber.setText(mobile);
        AppHarness.tap(page.getWindow().getDecorView(), "下一步");
        assertEquals("请阅读并勾选协议", ShadowToast.getTextOfLatestToast());
        assertNull(UserEndpoints.outbox(state).latestCode(mobile));

        page.cbProtocol.performClick();
        AppHarness.tap(page.getWindow().getDecorView(), "下一步");
        assertNotNull(UserEndpoints.outbox(state).latestCode(mobile));
        assertNotNull(AppHarness.started(YqdIdentifyCodeActivity.class.getName()));
    }

    /** The password page logs a registered number in. */
    @Test
    public void passwordLogsIn() throws Exception {
        Activity page = LogIn.withPassword("13900000103", "banana123");

        assertTrue(page.isFinishing());
    }

    /** A wrong password is refused, telling how many tries are left. */
    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Accounts.withPassword(state, "13900000104", "banana123");
        Activity page = AppHarness.route("/user/passwordLogin");
        ((EditText) page.findViewById(R.id.et_phone_number)).setText("13900000104");
        ((EditText) page.findViewById(R.id.et_password)).setText("banana124");
        page.findViewById(R.id.btn_login).performClick();
        AppHarness.settle();

        assertEquals("手机号或密码错误，还可尝试4次", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }

    /** Without a carrier token (no SIM gateway here) the one-tap page falls back to the SMS log-in page. */
    @Test
    public void carrierOneTapFallsBackToSms() {
        assertNotNull(AppHarness.route("/userLib/onelogin"));
        assertEquals(YqdUserLoginAndRegisterActivity.class.getName(), AppHarness.nextStarted().getComponent().getClassName());
    }

    /** The same for Ali number authentication. */
    @Test
    public void aliOneTapFallsBackToSms() {
        assertNotNull(AppHarness.route("/user/aliOnelogin"));
        assertEquals(YqdUserLoginAndRegisterActivity.class.getName(), AppHarness.nextStarted().getComponent().getClassName());
    }

    /**
     * A second code within the hour needs the image captcha: a wrong answer is refused and a
     * new image loaded; the right one sends the code and opens the code page.
     */
    @Test
    public void secondCodeNeedsTheImageCaptcha() throws Exception {
        String mobile = "13900000105";
        YqdUserLoginAndRegisterActivity page = askForCode(mobile);
        assertNotNull(AppHarness.nextStarted());

        AppHarness.tap(page.getWindow().getDecorView(), "下一步");
        assertNull(AppHarness.nextStarted());
        Field field = YqdUserLoginAndRegisterActivity.class.getDeclaredField("captchaInput");
        field.setAccessible(true);
        EditText captcha = (EditText) field.get(page);
        String answer = Accounts.captchaAnswer(state, page.mobileNumber);
        captcha.setText((answer.charAt(0) == '1' ? "2" : "1") + answer.substring(1));
        AppHarness.settle();
        assertEquals("图形验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(AppHarness.nextStarted());

        captcha.setText(Accounts.captchaAnswer(state, page.mobileNumber));
        AppHarness.settle();

        assertEquals(YqdIdentifyCodeActivity.class.getName(), AppHarness.nextStarted().getComponent().getClassName());
        assertEquals(2, UserEndpoints.outbox(state).sent.stream().filter(s -> s.mobileNumber.equals(mobile)).count());
    }

    /**
     * When the server's human check is Geetest's, the second code puts up Geetest's check with
     * the server's challenge (its own cloud, which would judge the answer, is not here), and no code
     * goes out meanwhile.
     */
    @Test
    public void secondCodeNeedsTheGeetestCheck() {
        String mobile = "13900000106";
        UserEndpoints.policy(state).humanCheck = "GEETEST";
        try {
            YqdUserLoginAndRegisterActivity page = askForCode(mobile);
            assertNotNull(AppHarness.nextStarted());

            AppHarness.tap(page.getWindow().getDecorView(), "下一步");
            assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.getClass().getName().startsWith("com.geetest.sdk.")));
            assertNull(AppHarness.nextStarted());
            assertEquals(1, UserEndpoints.outbox(state).sent.stream().filter(s -> s.mobileNumber.equals(mobile)).count());
        } finally {
            UserEndpoints.policy(state).humanCheck = "IMAGE";
        }
    }
}
