package com.lanvano.banana.authentication.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvano.banana.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.AuthBook;
import standin.backend.AuthFiles;
import standin.backend.PopupEndpoints;
import standin.backend.State;
import start.AppHarness;
import start.Backend;
import start.Borrower;
import start.LogIn;

/** Work and income information (no screen of the app starts the page: it is opened by intent). */
@RunWith(RobolectricTestRunner.class)
public class BananaOtherInformationActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    /** The form, picked and typed in, goes on file, and the step the server lists next opens. */
    @Test
    public void filledFormGoesOnFileAndTheNextStepOpens() {
        State.User user = LogIn.as("13900000801");
        AuthFiles.identityAndFace(user, "张三", "11010119900307803X");
        BananaOtherInformationActivity page = open();
        // The flow in the form where each finished page asks the server for the next step (its queue is empty yet).
        page.authHelper.get().launchAuthPage(page);
        fill(page, R.id.rb_no_loan);

        page.findViewById(R.id.btn_submit).performClick();

        assertEquals(BananaContactInfoActivity.class.getName(), Borrower.nextStarted().getComponent().getClassName());
        assertTrue(page.isFinishing());
        JsonObject onFile = JsonParser.parseString(AuthBook.of(user).employment).getAsJsonObject();
        assertEquals("星河科技有限公司", onFile.get("companyName").getAsString());
        assertEquals("信息技术", onFile.get("industry").getAsString());
        assertEquals("东城区", onFile.get("companyDistrict").getAsString());
        assertEquals("1", onFile.get("payDay").getAsString());
        assertEquals(8000, onFile.get("monthlyIncome").getAsInt());
        assertEquals("NOT_APPLIED", onFile.get("loanStatus").getAsString());
    }

    /** Nothing picked, the page asks for the industry; a debt still owed elsewhere needs its amount range. */
    @Test
    public void missingFieldsAreAskedFor() {
        State.User user = LogIn.as("13900000802");
        BananaOtherInformationActivity page = open();
        page.findViewById(R.id.btn_submit).performClick();
        AppHarness.settle();
        assertEquals("请选择行业及职位", ShadowToast.getTextOfLatestToast());

        fill(page, R.id.rb_need_repay);
        // Choosing "still owing" offers the ranges at once; the user closes them without a choice.
        AppHarness.tap(AppHarness.dialog().getWindow().getDecorView(), "取消");
        page.findViewById(R.id.btn_submit).performClick();
        AppHarness.settle();
        assertEquals("请选择其他渠道尚余欠款金额范围", ShadowToast.getTextOfLatestToast());
        assertNull(AuthBook.of(user).employment);
    }

    /** "No income" reminds of its effect, sends the income as 0 and logs the choice with the server. */
    @Test
    public void noIncomeIsRemindedSentAsZeroAndLogged() {
        State.User user = LogIn.as("13900000803");
        BananaOtherInformationActivity page = open();
        fill(page, R.id.rb_already_repayment);
        ((CheckBox) page.findViewById(R.id.cb_no_income)).setChecked(true);
        AppHarness.settle();
        String reminder = AppHarness.texts(AppHarness.dialog().getWindow().getDecorView());
        assertTrue(reminder, reminder.contains("无收入或收入过低可能影响您的借款审批"));
        AppHarness.tap(AppHarness.dialog().getWindow().getDecorView(), "知道了");

        page.findViewById(R.id.btn_submit).performClick();
        AppHarness.settle();
        JsonObject onFile = JsonParser.parseString(AuthBook.of(user).employment).getAsJsonObject();
        assertTrue(onFile.get("noIncome").getAsBoolean());
        assertEquals(0, onFile.get("monthlyIncome").getAsInt());
        assertEquals("PAID_OFF", onFile.get("loanStatus").getAsString());
        assertTrue(AuthBook.of(user).authDetailLogs.contains("CHECK_NO_MONTH_INCOME"));
    }

    /** The page's head shows the words the server keeps for the work-information page. */
    @Test
    public void headShowsTheServersWords() {
        LogIn.as("13900000804");
        String head = PopupEndpoints.words(Backend.start().state()).sections.get("workInformation").get("head").getAsString();
        BananaOtherInformationActivity page = open();
        assertEquals(head, ((TextView) page.findViewById(R.id.other_information_head_text)).getText().toString());
    }

    private static BananaOtherInformationActivity open() {
        return AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), BananaOtherInformationActivity.class));
    }

    /** Picks the first entry of each list (as the dialogs offer it), types the rest, then the loan status. */
    private static void fill(BananaOtherInformationActivity page, int loanStatus) {
        for (int row : new int[]{R.id.ll_select_industry, R.id.ll_select_education, R.id.ll_select_province_city_district,
                R.id.ll_select_working_duration, R.id.ll_select_pay_day}) {
            page.findViewById(row).performClick();
            AppHarness.settle();
            AppHarness.tap(AppHarness.dialog().getWindow().getDecorView(), "确认");
        }
        ((EditText) page.findViewById(R.id.et_company_name)).setText("星河科技有限公司");
        ((EditText) page.findViewById(R.id.et_street_info)).setText("东直门南大街1号");
        ((EditText) page.findViewById(R.id.et_monthly_income)).setText("8000");
        ((RadioButton) page.findViewById(loanStatus)).setChecked(true);
        AppHarness.settle();
    }
}
