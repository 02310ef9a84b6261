package com.lanvano.banana.modules.homepage.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.lanvano.banana.R;
import com.lanvano.banana.activities.BananaAuthorizationManageActivity;
import com.lanvano.banana.activities.BananaModifyPasswordActivity;
import com.lanvano.banana.activities.BananaTradePasswordManageActivity;
import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences;
import com.lanvano.generalloanlib.module.user.YqdChangeLoginMobileNumberActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.State;
import standin.backend.UserEndpoints;
import start.AppHarness;
import start.Backend;
import start.LogIn;

/** The account's settings pages, behind log-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingActivityTest {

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

    private static Activity open(String route) {
        while (AppHarness.nextStarted() != null) {
            // pages started before
        }
        return AppHarness.route(route);
    }

    private static <T extends Activity> T open(Class<T> page) {
        while (AppHarness.nextStarted() != null) {
            // pages started before
        }
        return AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), page));
    }

    private static String texts(Activity page) {
        return AppHarness.texts(page.getWindow().getDecorView());
    }

    private static void switches(View view, List<CompoundButton> out) {
        if (view instanceof CompoundButton) {
            out.add((CompoundButton) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                switches(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Logged in, the settings page shows the server's items and offers "退出登录". */
    @Test
    public void showsTheAccountSettings() throws Exception {
        LogIn.withPassword("13900000201", "banana123");

        String texts = texts(open("/appSetting/accountSettings"));

        assertTrue(texts, texts.contains("用户协议") && texts.contains("隐私政策") && texts.contains("退出登录"));
    }

    /** The security page's log-in password row opens the change-password page. */
    @Test
    public void securityPageOpensChangePassword() throws Exception {
        LogIn.withPassword("13900000202", "banana123");
        Activity security = open("/appSetting/securitySettings");

        security.findViewById(R.id.rl_login_password).performClick();

        assertEquals(BananaModifyPasswordActivity.class.getName(), AppHarness.nextStarted().getComponent().getClassName());
    }

    /**
     * The settings' 通知设置 row, there by the server's switch, opens the notification page; it
     * lists the server's switches, and turning one off is kept by the server.
     */
    @Test
    public void notificationSwitchIsKept() throws Exception {
        LogIn.withPassword("13900000203", "banana123");
        // the home that loads the server's general settings (the signed-in main page doesn't yet)
        open("/base/fakeMainPage");
        AppHarness.tap(open("/appSetting/accountSettings").getWindow().getDecorView(), "通知设置");
        Activity page = AppHarness.open(AppHarness.started(NotificationSettingActivity.class.getName()));
        String texts = texts(page);
        assertTrue(texts, texts.contains("还款提醒") && texts.contains("活动优惠通知"));
        List<CompoundButton> found = new ArrayList<>();
        switches(page.getWindow().getDecorView(), found);

        found.get(0).performClick();
        AppHarness.settle();

        assertEquals(Boolean.FALSE, UserEndpoints.account(state.users.byMobile("13900000203")).notifications.get("REPAYMENT_REMIND"));
    }

    /**
     * The security page shows the server's rows: the app's permissions, personalised recommendation
     * (opening the server's page) and changing the number, which first asks with the server's words.
     */
    @Test
    public void securityPageShowsTheServersRows() {
        LogIn.as("13900000207");
        YqdCommonSharedPreferences.setAgreePrivacy(true);
        // the main page takes from the home answer whether the number may be changed
        open("/base/mainPage");
        Activity security = open("/appSetting/securitySettings");
        assertEquals(View.VISIBLE, security.findViewById(R.id.rl_modify_permission).getVisibility());

        security.findViewById(R.id.rl_recommend).performClick();
        AppHarness.settle();
        Intent web = AppHarness.nextStarted();
        assertTrue(String.valueOf(web), web != null && String.valueOf(web.getExtras()).contains("v2/cash-loan/personalise-recommend"));

        assertEquals(View.VISIBLE, security.findViewById(R.id.rl_change_mobile_number).getVisibility());
        security.findViewById(R.id.rl_change_mobile_number).performClick();
        AppHarness.settle();
        View ask = AppHarness.dialog().getWindow().getDecorView();
        assertTrue(AppHarness.texts(ask), AppHarness.texts(ask).contains("变更后请使用新手机号登录"));
        AppHarness.tap(ask, "变更");
        assertEquals(YqdChangeLoginMobileNumberActivity.class.getName(), AppHarness.nextStarted().getComponent().getClassName());
    }

    /** With the depository account open, the entrust page shows the authorisation in force and offers to change it. */
    @Test
    public void entrustPageShowsTheAuthorisation() throws Exception {
        LogIn.withPassword("13900000205", "banana123");
        UserEndpoints.Account account = UserEndpoints.account(state.users.byMobile("13900000205"));
        account.depositoryOpened = true;
        account.entrustStatus = "ENTRUSTED";
        account.entrustLimit = "5000元";

        String texts = texts(open(BananaAuthorizationManageActivity.class));

        assertTrue(texts, texts.contains("修改授权信息") && texts.contains("5000元") && !texts.contains("您还未授权"));
    }

    /** "修改交易密码" opens the depository's page the server names. */
    @Test
    public void tradePasswordChangeOpensTheDepositoryPage() throws Exception {
        LogIn.withPassword("13900000206", "banana123");
        UserEndpoints.account(state.users.byMobile("13900000206")).depositoryOpened = true;
        Activity page = open(BananaTradePasswordManageActivity.class);

        page.findViewById(R.id.rl_change_password).performClick();
        AppHarness.settle();

        Intent next = AppHarness.nextStarted();
        assertTrue(String.valueOf(next), next != null && String.valueOf(next.getExtras()).contains("depository/changeTradePassword"));
    }

}
