package com.lanvano.generalloanlib.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.lanvano.banana.R;
import com.lanvano.banana.network.BananaCookieJar;
import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences;
import com.lanvano.generalloanlib.module.user.cancelaccount.CancelAccountByPwdFragment;
import com.lanvano.generalloanlib.module.user.cancelaccount.CancelAccountBySmsFragment;

import java.math.BigDecimal;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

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
import standin.backend.LoanBook;
import standin.backend.State;
import standin.backend.UserEndpoints;
import start.AppHarness;
import start.Backend;
import start.Borrower;
import start.LogIn;

/**
 * Cancelling the account from its page (/appSetting/cancelAccount), by SMS code or by
 * password. The job test runs first: an ARouter route opened after the first test of a class
 * starts nothing in time.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class YqdCancelAccountActivityTest {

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

    private static YqdCancelAccountActivity open() {
        return AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), YqdCancelAccountActivity.class));
    }

    /** The view of the page's tab of that type. */
    private static View tab(YqdCancelAccountActivity page, Class<? extends Fragment> type) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    private static String userToken() {
        for (Cookie c : BananaCookieJar.getInstance(RuntimeEnvironment.getApplication())
                .loadForRequest(HttpUrl.get(System.getProperty("banana.server")))) {
            if (c.name().equals("userToken")) {
                return c.value();
            }
        }
        return null;
    }

    /**
     * The SMS tab checks the code the server sent, opens the server's reason page, and the
     * reasons it hands back cancel the account: the server ends its session, the app logs out and
     * the main page tells so.
     */
    @Test
    public void smsCodeCancelsTheAccount() {
        State.User user = LogIn.as("13900000631");
        String token = userToken();
        YqdCommonSharedPreferences.setAgreePrivacy(true);
        AppHarness.route("/base/mainPage");
        YqdCancelAccountActivity page = open();
        View sms = tab(page, CancelAccountBySmsFragment.class);
        ((EditText) sms.findViewById(R.id.et_phone_number)).setText(user.mobileNumber);
        sms.findViewById(R.id.tv_send_sms_code).performClick();
        AppHarness.settle();
        ((EditText) sms.findViewById(R.id.et_sms_code)).setText(UserEndpoints.outbox(state).latestCode(user.mobileNumber));
        sms.findViewById(R.id.btn_submit).performClick();

        Intent reasonPage = Borrower.nextStarted();
        assertNotNull(reasonPage);
        assertTrue(String.valueOf(reasonPage.getExtras()), String.valueOf(reasonPage.getExtras()).contains("cancel-account/reasons"));
        // what the reason page hands back through the page bridge (cancelAccount)
        page.onNewIntent(new Intent().putExtra("cancelAccountReason", "{\"reasons\":[1,3],\"detail\":\"\"}"));
        AppHarness.settle();

        assertTrue(UserEndpoints.account(user).cancelled);
        assertNull(state.sessions.find(token));
        assertNull(userToken());
        assertTrue(ShadowToast.showedToast("注销成功"));
    }

    /**
     * The password tab of a real-name user: a wrong password, an identity number not the one on
     * file, and an unpaid loan are refused; the account stays and no reason page opens.
     */
    @Test
    public void wrongCredentialsAndUnpaidLoanAreRefused() throws Exception {
        State.User user = state.users.register("13900000632");
        AuthBook.of(user).name = "赵六";
        AuthBook.of(user).idNo = "110101199003070632";
        LogIn.withPassword(user.mobileNumber, "banana123");
        YqdCancelAccountActivity page = open();
        AppHarness.tap(page.getWindow().getDecorView(), "密码注销");
        View pwd = tab(page, CancelAccountByPwdFragment.class);
        ((EditText) pwd.findViewById(R.id.et_phone_number)).setText(user.mobileNumber);

        assertEquals("密码错误", submit(pwd, "banana124", "110101199003070632"));
        assertEquals("身份证号与实名信息不一致", submit(pwd, "banana123", "110101199003070000"));
        LoanBook.of(user).createOrder(new BigDecimal("1000"), 3, "TRAVEL",
                Borrower.card(user, "ICBC", "6222000000000006321"), null, System.currentTimeMillis());
        assertEquals("您有未结清的借款，结清后才能注销账户", submit(pwd, "banana123", "110101199003070632"));

        assertNull(AppHarness.nextStarted());
        assertFalse(UserEndpoints.account(user).cancelled);
    }

    /** Types the password and identity number into the tab, submits, and gives the text the app shows. */
    private static String submit(View tab, String password, String identityNumber) {
        ((EditText) tab.findViewById(R.id.et_password)).setText(password);
        ((EditText) tab.findViewById(R.id.et_id_card_number)).setText(identityNumber);
        tab.findViewById(R.id.btn_submit).performClick();
        AppHarness.settle();
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }
}
