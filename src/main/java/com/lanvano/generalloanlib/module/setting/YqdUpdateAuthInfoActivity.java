/*
 * Collects a borrower's employment, income, education, loan-use, marital and other-platform debt
 * details and uploads them in one request. initData starts the remote lookups for the option lists
 * and the income prompt config, while initView wires the radio group, pay-day picker, no-income
 * checkbox and keyboard listener. Each row tap opens a bottom picker, loading its options first if
 * the list is still empty; each picker writes into the activity's fields and on-screen labels.
 * doSubmit checks those fields in a fixed order, then buildSubmitJson and buildMaritalStatusJson
 * turn them into the two upload payloads.
 */
package com.lanvano.generalloanlib.module.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvano.generalloanlib.R;
import com.lanvano.generalloanlib.R2;
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity;
import com.lanvano.generalloanlib.models.CommonOption;
import com.lanvano.generalloanlib.models.FetchIndustryInfoResponse;
import com.lanvano.generalloanlib.models.LoanAmountRangeInfo;
import com.lanvano.generalloanlib.models.LoanInfoOtherPlatformStatus;
import com.lanvano.generalloanlib.models.LogAuthDetailType;
import com.lanvano.generalloanlib.models.MaritalStatus;
import com.lanvano.generalloanlib.models.TextPrompt;
import com.lanvano.generalloanlib.models.response.EducationResponse;
import com.lanvano.generalloanlib.models.response.GetLoanAmountEnumResponse;
import com.lanvano.generalloanlib.models.response.GetLoanUseResponse;
import com.lanvano.generalloanlib.models.response.IncomePageConfigResponse;
import com.lanvano.generalloanlib.models.response.UpdateAuthInfoResponse;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.utils.TextPromptUtils;
import com.lanvano.generalloanlib.widgets.dialog.Bottom2ColumnsCombinationSelectDialog;
import com.lanvano.generalloanlib.widgets.dialog.BottomCommonOptionSelectDialog;
import com.lanvano.generalloanlib.widgets.dialog.BottomSingleColumnSelectDialog;
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog;
import com.lanvano.supertoolkit.customtools.CollectionUtils;
import com.lanvano.supertoolkit.functiontools.KeyboardStateChangeAssistant;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.selberio.statistics.AutoTrackHelper;
import com.selberio.statistics.StatisticsTextWatcher;
import com.selberio.statistics.autotrack.TrackDataApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YqdUpdateAuthInfoActivity extends YqdCommonActivity {

    /**
     * Number of day-of-month entries in the pay-day picker; it is also the index of the extra
     * irregular entry appended after them, which onPayDaySelected maps to 0.
     */
    public static final int MAX_PAY_DAY = 31;

    /**
     * Stays null until the education lookup succeeds; doSelectEducation treats null or empty as
     * not yet loaded and fetches again instead of opening the picker.
     */
    private List<CommonOption> educationOptions;

    /**
     * Income prompt settings; null until loadIncomePageConfig succeeds, and while null both the
     * reminder dialog and the minimum income check do nothing.
     */
    private IncomePageConfigResponse.Body incomePageConfig;
    /**
     * Owed-amount ranges in server order; the range picker's rows are built from this list in the
     * same order, so a picked row position indexes straight back into it.
     */
    private List<LoanAmountRangeInfo> loanAmountRanges = new ArrayList<>();

    /**
     * Pay-day code sent on submit: -1 means nothing chosen yet and blocks doSubmit, 1 to 31 is a
     * day of the month and 0 is the irregular option.
     */
    private int payDay = -1;
    /**
     * Options for the two-column industry/profession picker; cleared and refilled in place when a
     * fetch succeeds, and an empty list makes the row tap load again.
     */
    private List<Map<String, List<String>>> industryOptions = new ArrayList<>();
    private List<CommonOption> loanUseOptions = new ArrayList<>();
    private List<CommonOption> maritalOptions = new ArrayList<>();

    private String educationValue;
    /**
     * Chosen loan use; its value is what gets uploaded, and null blocks submit.
     */
    private CommonOption loanUseOption;
    /**
     * 婚姻状况
     */
    private CommonOption maritalOption;

    /**
     * industry and profession are set together by the two-column picker and both must be non-empty
     * before submit.
     */
    private String industry;
    private String profession;
    /**
     * 需要上传的owedAmount
     */
    private String owedAmountKey;

    /**
     * Set only by the radio group listener; null until a radio button is picked, which doSubmit
     * rejects.
     */
    private LoanInfoOtherPlatformStatus otherPlatformLoanStatus;

    /**
     * Kept so that a second trigger while it is still showing does not open another reminder.
     */
    private YqdDialog remindDialog;
    private BottomSingleColumnSelectDialog payDayDialog;
    private BottomCommonOptionSelectDialog educationDialog;
    private BottomSingleColumnSelectDialog loanAmountRangeDialog;
    private BottomCommonOptionSelectDialog loanUseDialog;
    private BottomCommonOptionSelectDialog maritalStatusDialog;
    private Bottom2ColumnsCombinationSelectDialog industryDialog;

    @BindView(R2.id.tv_select_payday)
    TextView tvSelectPayday;
    @BindView(R2.id.et_monthly_income)
    EditText etMonthlyIncome;
    @BindView(R2.id.cb_no_income)
    CheckBox cbNoIncome;
    @BindView(R2.id.rg_loan_status)
    RadioGroup rgLoanStatus;
    @BindView(R2.id.tv_education)
    TextView tvEducation;
    @BindView(R2.id.tv_authority_content)
    TextView tvAuthorityContent;
    @BindView(R2.id.v_remaining_repay)
    ViewGroup vRemainingRepay;
    @BindView(R2.id.tv_remaining_repay)
    TextView tvRemainingRepay;
    @BindView(R2.id.tv_loan_use)
    TextView tvLoanUse;
    @BindView(R2.id.tv_industry_info)
    TextView tvIndustryInfo;

    @BindView(R2.id.tv_marital_status)
    TextView tvMaritalStatus;

    @BindView(R2.id.tv_bottom_tip)
    TextView tvBottomTip;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_yqd_modify_auth_info;
    }

    @Override
    protected boolean isNeumorphismStyle() {
        return true;
    }

    /**
     * Fetches loan-use options; success hands them to onLoanUseFetched, and both outcomes call
     * reportFullyDisplayed since this is one of the lookups started from initData.
     */
    private void loadLoanUseOptions() {
        commonApiHelper.getRetrofitApiHelper().getLoanUse()
                .subscribe(new YqdObserver<GetLoanUseResponse>(this) {
                    @Override
                    protected void handleError(Throwable e, GetLoanUseResponse getLoanUseResponse) {
                        super.handleError(e, getLoanUseResponse);
                        reportFullyDisplayed();
                    }

                    @Override
                    public void onSuccess(GetLoanUseResponse getLoanUseResponse) {
                        dismissLoadingDialog();
                        onLoanUseFetched(getLoanUseResponse);
                        reportFullyDisplayed();
                    }
                });
    }

    /**
     * Sends a detail log entry and ignores the result.
     */
    private void sendAuthDetailLog(String action) {
        commonApiHelper.getRetrofitApiHelper().sendLogAuthDetail(action).subscribe(new YqdObserver<YqdBaseResponse>(this) {
            @Override
            public void onSuccess(YqdBaseResponse yqdBaseResponse) {

            }
        });
    }

    /**
     * Sends the employment payload and the marital payload together; on success shows the server's
     * toast text and closes the screen. It must only run after doSubmit's checks, since both
     * builders dereference the chosen options.
     */
    private void submitAuthInfo() {
        commonApiHelper.getRetrofitApiHelper().uploadContactAndEmploymentInfo(buildSubmitJson(), buildMaritalStatusJson())
                .subscribe(new YqdObserver<UpdateAuthInfoResponse>(this) {
                    @Override
                    public void onSuccess(UpdateAuthInfoResponse updateAuthInfoResponse) {
                        dismissLoadingDialog();
                        BaseUtils.showToast(getApplicationContext(), updateAuthInfoResponse.body.successToast);
                        finish();
                    }
                });
    }

    /**
     * Shows the low-income reminder only when the config asks for it and has text, and not while
     * one is already visible; the keyboard is hidden first. The single button only forwards its
     * click to the two tracking helpers.
     */
    private void showRemindDialog() {
        if (incomePageConfig == null || !incomePageConfig.isRemind || TextUtils.isEmpty(incomePageConfig.content)) {
            return;
        }

        if (remindDialog != null && remindDialog.isShowing()) {
            return;
        }

        hideSoftInput();

        remindDialog = new YqdDialog.Builder(this, R.style.CommonAlertDialog)
                .setTitle("温馨提示").setMessage(incomePageConfig.content).setId("dialog_no_income")
                .setPositiveButton2("知道了", (dialog, which) -> {
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    AutoTrackHelper.trackViewOnClick(dialog, which);
                })
                .create();
        TrackDataApi.getInstance().setViewID(remindDialog, "dialog_no_income");
        remindDialog.show();
    }

    /**
     * Builds the row labels from loanAmountRanges on each call, but they reach the dialog only
     * when it is first created; later calls reuse the existing dialog.
     */
    private void showLoanAmountRangeDialog() {
        List<String> owedAmountOptions = new ArrayList<>();
        for (LoanAmountRangeInfo loanAmountRange : loanAmountRanges) {
            owedAmountOptions.add(loanAmountRange.loanAmountRange);
        }
        if (loanAmountRangeDialog == null) {
            loanAmountRangeDialog = new BottomSingleColumnSelectDialog(this, owedAmountOptions);
            loanAmountRangeDialog.setTitle("尚余欠款");
            loanAmountRangeDialog.setTrackData(R.id.v_remaining_repay);
            loanAmountRangeDialog.setOnItemSelectListener(this::onLoanAmountRangeSelected);
        }
        loanAmountRangeDialog.show();
    }

    /**
     * Needs no extras; the screen loads all its data itself in initData.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, YqdUpdateAuthInfoActivity.class));
    }

    /**
     * Ignores rapid repeat taps. If the education list has not arrived, shows the loading dialog
     * and refetches; the picker is not opened when that fetch ends, so a second tap is needed. The
     * dialog is built once, on the first tap that finds options present.
     */
    @OnClick(4504)
    public void doSelectEducation() {
        if (BaseUtils.isFastClick()) {
            return;
        }

        if (CollectionUtils.isEmpty(educationOptions)) {
            showLoadingDialog();
            loadEducationOptions();
            return;
        }

        if (educationDialog == null) {
            initEducationDialog();
        }

        educationDialog.show();
    }

    /**
     * Same lazy pattern as education: refetch when empty, otherwise build the two-column dialog
     * once and show it.
     */
    @OnClick(4505)
    public void doSelectIndustryInfo() {
        if (BaseUtils.isFastClick()) {
            return;
        }

        if (CollectionUtils.isEmpty(industryOptions)) {
            showLoadingDialog();
            loadIndustryInfo();
            return;
        }

        if (industryDialog == null) {
            initIndustryDialog();
        }

        industryDialog.show();
    }

    /**
     * Same lazy pattern for loan use: refetch when empty, otherwise build the dialog once and show
     * it.
     */
    @OnClick(4496)
    public void doSelectLoanUse() {
        if (BaseUtils.isFastClick()) {
            return;
        }

        if (CollectionUtils.isEmpty(loanUseOptions)) {
            showLoadingDialog();
            loadLoanUseOptions();
            return;
        }

        if (loanUseDialog == null) {
            initLoanUseDialog();
        }

        loanUseDialog.show();
    }

    /**
     * Marital options are filled locally in initData, so no loading branch is needed here.
     */
    @OnClick(4497)
    public void doSelectMartialStatus() {
        if (BaseUtils.isFastClick()) {
            return;
        }

        if (maritalStatusDialog == null) {
            initMaritalDialog();
        }

        maritalStatusDialog.show();
    }

    /**
     * payDayDialog is created in initView, so this relies on initView having run.
     */
    @OnClick(4506)
    public void doSelectPayday() {
        if (BaseUtils.isFastClick()) {
            return;
        }

        payDayDialog.show();
    }

    /**
     * Either loads the ranges, without opening the picker afterwards, or opens the picker; the row
     * is only visible while the need-repay radio button is checked.
     */
    @OnClick(R2.id.v_remaining_repay)
    public void doShowLoanAmountRange() {
        if (BaseUtils.isFastClick()) {
            return;
        }

        if (loanAmountRanges.isEmpty()) {
            showLoadingDialog();
            loadLoanAmountRanges();
        } else {
            showLoanAmountRangeDialog();
        }
    }

    /**
     * Validates in a fixed order and stops at the first missing item with a toast: industry and
     * profession, education, pay day, monthly income unless no-income is checked, other-platform
     * loan status, owed range when still repaying, loan use, then marital status.
     */
    @OnClick(4209)
    public void doSubmit() {
        if (BaseUtils.isFastClick()) {
            return;
        }

        if (TextUtils.isEmpty(industry) || TextUtils.isEmpty(profession)) {
            BaseUtils.showToast(this, "请选择行业及职位");
            return;
        }

        if (TextUtils.isEmpty(educationValue)) {
            BaseUtils.showToast(this, "请选择教育程度");
            return;
        }

        if (payDay == -1) {
            BaseUtils.showToast(this, "请选择工资发放日");
            return;
        }
        // A checked no-income box fills the field with "0", so the length test only matters when
        // the box is clear.
        if (!cbNoIncome.isChecked() && etMonthlyIncome.length() == 0) {
            BaseUtils.showToast(this, "请填写月收入");
            return;
        }
        if (otherPlatformLoanStatus == null) {
            BaseUtils.showToast(this, "请选择其他渠道借款信息");
            return;
        }
        // Only the still-repaying status needs a range; for the other statuses any range picked
        // earlier is dropped so it is not uploaded, and buildSubmitJson then leaves owedAmount
        // out.
        if (otherPlatformLoanStatus == LoanInfoOtherPlatformStatus.NOT_PAY_OFF) {
            if (TextUtils.isEmpty(owedAmountKey)) {
                BaseUtils.showToast(this, "请选择其他渠道尚余欠款金额范围");
                return;
            }
        } else {
            owedAmountKey = null;
        }
        if (loanUseOption == null) {
            BaseUtils.showToast(this, "请选择借款用途");
            return;
        }

        if (maritalOption == null) {
            BaseUtils.showToast(this, "请选择婚姻状况");
            return;
        }

        showLoadingDialog();
        submitAuthInfo();

        // The no-income log is sent right after the submit request starts, without waiting for its
        // result.
        if (cbNoIncome.isChecked()) {
            sendAuthDetailLog(LogAuthDetailType.CHECK_NO_MONTH_INCOME.name());
        }
    }

    /**
     * Starts all remote lookups at once behind one loading dialog; each success path dismisses it
     * (loan ranges via onLoanAmountEnumFetched) except the income config's. Marital options are
     * built locally without a request.
     */
    @Override
    protected void initData() {
        showLoadingDialog();
        loadEducationOptions();
        loadIncomePageConfig();
        loadLoanAmountRanges();
        loadLoanUseOptions();
        initTextPrompt();
        loadIndustryInfo();
        initMaritalOptions();
    }

    @Override
    protected void initView() {

        // Maps each radio button to a status; only need-repay reveals the owed-amount row and
        // immediately opens or loads the range picker, while the other two hide it. Both tracking
        // calls run for every change.
        rgLoanStatus.setOnCheckedChangeListener((radioGroup, id) -> {
            if (id == R.id.rb_no_loan) {
                vRemainingRepay.setVisibility(View.GONE);
                otherPlatformLoanStatus = LoanInfoOtherPlatformStatus.NOT_APPLIED;
            } else if (id == R.id.rb_already_repayment) {
                vRemainingRepay.setVisibility(View.GONE);
                otherPlatformLoanStatus = LoanInfoOtherPlatformStatus.PAID_OFF;
            } else if (id == R.id.rb_need_repay) {
                vRemainingRepay.setVisibility(View.VISIBLE);
                otherPlatformLoanStatus = LoanInfoOtherPlatformStatus.NOT_PAY_OFF;
                if (loanAmountRanges.isEmpty()) {
                    showLoadingDialog();
                    loadLoanAmountRanges();
                } else {
                    showLoanAmountRangeDialog();
                }
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, id);
            AutoTrackHelper.trackRadioGroupOnClick(radioGroup, id);
        });

        // Built up front because its 32 options are generated locally rather than fetched.
        payDayDialog = new BottomSingleColumnSelectDialog(this, buildPayDayOptions());
        payDayDialog.setTitle("工资发放日");
        payDayDialog.setTrackData(R.id.ll_select_pay_day);
        payDayDialog.setOnItemSelectListener(this::onPayDaySelected);

        cbNoIncome.setOnCheckedChangeListener(this::onNoIncomeChanged);
        // Losing focus on the income field runs the minimum income check.
        etMonthlyIncome.setOnFocusChangeListener(this::onMonthlyIncomeFocusChanged);

        // When the keyboard hides, onKeyboardVisibilityChanged clears the income field's focus,
        // which in turn fires the focus listener and the minimum income check.
        new KeyboardStateChangeAssistant(this).setKeyboardChangeListener(this::onKeyboardVisibilityChanged);

        etMonthlyIncome.addTextChangedListener(new StatisticsTextWatcher(etMonthlyIncome));
    }

    /**
     * The callback ignores the prompt it receives and rereads userGlobal.textPrompt in
     * updateAuthorityContent.
     */
    private void initTextPrompt() {
        TextPromptUtils.fetchTextPrompt(this, this::onTextPromptChanged);
    }

    /**
     * Stores the response body as is; if it comes back empty, doSelectEducation stays in its
     * loading branch.
     */
    private void loadEducationOptions() {
        commonApiHelper.getRetrofitApiHelper().getEducationList()
                .subscribe(new YqdObserver<EducationResponse>(this) {
                    @Override
                    protected void handleError(Throwable e, EducationResponse educationResponse) {
                        super.handleError(e, educationResponse);
                        reportFullyDisplayed();
                    }

                    @Override
                    public void onSuccess(EducationResponse educationResponse) {
                        dismissLoadingDialog();
                        YqdUpdateAuthInfoActivity.this.educationOptions = educationResponse.body;
                        reportFullyDisplayed();
                    }
                });
    }

    /**
     * Stores the income prompt config; unlike the other lookups, its success path does not dismiss
     * the loading dialog.
     */
    private void loadIncomePageConfig() {
        commonApiHelper.getRetrofitApiHelper().getIncomePromptPageInfo().subscribe(new YqdObserver<IncomePageConfigResponse>(this) {
            @Override
            protected void handleError(Throwable e, IncomePageConfigResponse incomePageConfigResponse) {
                super.handleError(e, incomePageConfigResponse);
                reportFullyDisplayed();
            }

            @Override
            public void onSuccess(IncomePageConfigResponse incomePageConfigResponse) {
                incomePageConfig = incomePageConfigResponse.body;
                reportFullyDisplayed();
            }
        });
    }

    /**
     * This lookup sets its own schedulers: the request runs on the IO pool and callbacks on the
     * main thread, where the views and lists are touched. The loading dialog is dismissed both on
     * success and on completion.
     */
    private void loadIndustryInfo() {
        commonApiHelper.getRetrofitApiHelper()
                .fetchIndustryInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<FetchIndustryInfoResponse>(this) {
                    @Override
                    protected void handleError(Throwable e, FetchIndustryInfoResponse fetchIndustryInfoResponse) {
                        super.handleError(e, fetchIndustryInfoResponse);
                        reportFullyDisplayed();
                    }

                    @Override
                    public void onSuccess(FetchIndustryInfoResponse fetchIndustryInfoResponse) {
                        dismissLoadingDialog();
                        onIndustryFetched(fetchIndustryInfoResponse);
                        reportFullyDisplayed();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Also runs on the IO pool with main-thread callbacks; the loading dialog is dismissed inside
     * onLoanAmountEnumFetched.
     */
    private void loadLoanAmountRanges() {
        commonApiHelper.getRetrofitApiHelper()
                .getLoanAmountEnum()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<GetLoanAmountEnumResponse>(this) {
                    @Override
                    protected void handleError(Throwable e, GetLoanAmountEnumResponse getLoanAmountEnumResponse) {
                        super.handleError(e, getLoanAmountEnumResponse);
                        reportFullyDisplayed();
                    }

                    @Override
                    public void onSuccess(GetLoanAmountEnumResponse getLoanAmountEnumResponse) {
                        onLoanAmountEnumFetched(getLoanAmountEnumResponse);
                        reportFullyDisplayed();
                    }
                });
    }

    /**
     * Called once from doSelectEducation after options exist; the dialog reports the chosen option
     * to onEducationSelected.
     */
    private void initEducationDialog() {
        educationDialog = new BottomCommonOptionSelectDialog(this, educationOptions);
        educationDialog.setTitle("教育程度");
        educationDialog.setTrackData(R.id.ll_select_education);
        educationDialog.setOnItemSelectListener(this::onEducationSelected);
    }

    private void initIndustryDialog() {
        industryDialog = new Bottom2ColumnsCombinationSelectDialog(this, industryOptions);
        industryDialog.setTitle("现工作行业及职业选择");
        industryDialog.setTrackData(R.id.ll_select_industry);
        industryDialog.setSelectedListener(this::onIndustrySelected);
    }

    private void initLoanUseDialog() {
        loanUseDialog = new BottomCommonOptionSelectDialog(this, loanUseOptions);
        loanUseDialog.setTitle("借款用途选择");
        loanUseDialog.setTrackData(R.id.ll_loan_use);
        loanUseDialog.setOnItemSelectListener(this::onLoanUseSelected);
    }

    private void initMaritalDialog() {
        maritalStatusDialog = new BottomCommonOptionSelectDialog(this, maritalOptions);
        maritalStatusDialog.setTitle("婚姻状况");
        maritalStatusDialog.setTrackData(R.id.ll_martial_status);
        maritalStatusDialog.setOnItemSelectListener(this::onMaritalSelected);
    }

    /**
     * Appends three fixed label and code pairs from MaritalStatus, so each call adds three more
     * rows; only initData calls it.
     */
    private void initMaritalOptions() {
        maritalOptions.add(new CommonOption("已婚", MaritalStatus.MARRIED.getCode()));
        maritalOptions.add(new CommonOption("未婚", MaritalStatus.UNMARRIED.getCode()));
        maritalOptions.add(new CommonOption("离异", MaritalStatus.DIVORCE.getCode()));
    }

    /**
     * Keeps only the option's value for upload; the label is for display only.
     */
    private void onEducationSelected(CommonOption commonOption) {
        educationValue = commonOption.value;
        tvEducation.setText(commonOption.label);
    }

    /**
     * The label joins both parts with a comma, so industry A and profession B show as "A, B".
     */
    private void onIndustrySelected(String industry, String profession) {
        this.industry = industry;
        this.profession = profession;
        tvIndustryInfo.setText(industry + ", " + profession);
    }

    private void onLoanUseSelected(CommonOption commonOption) {
        loanUseOption = commonOption;
        tvLoanUse.setText(commonOption.label);
    }

    private void onMaritalSelected(CommonOption commonOption) {
        maritalOption = commonOption;
        tvMaritalStatus.setText(commonOption.label);
    }

    private void onMonthlyIncomeFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            checkIncomeBelowMin();
        }
    }

    /**
     * Runs only with text and a loaded config. The text is parsed as a BigDecimal and compared to
     * minIncome; an amount equal to or below it shows the reminder, so with minIncome 3000 both
     * "3000" and "2999.5" trigger it while "3000.01" does not. Text that is not a number throws
     * and is only printed.
     */
    private void checkIncomeBelowMin() {
        if (TextUtils.isEmpty(etMonthlyIncome.getText()) || incomePageConfig == null) {
            return;
        }
        try {
            BigDecimal input = new BigDecimal(etMonthlyIncome.getText().toString());
            if (input.compareTo(incomePageConfig.minIncome) <= 0) {
                showRemindDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * index is the picker row: rows 0 to 30 are days 1 to 31, so row 4 stores payDay 5, and row
     * 31, the appended irregular entry, stores 0.
     */
    private void onPayDaySelected(int index, String day) {
        tvSelectPayday.setText(day);
        if (index == MAX_PAY_DAY) {
            payDay = 0;
        } else {
            payDay = index + 1;
        }
    }

    /**
     * Checking shows the reminder, forces the income to "0" and locks the field; unchecking clears
     * and unlocks it, so an income must be typed again before submit.
     */
    @SensorsDataInstrumented
    private void onNoIncomeChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            showRemindDialog();
            etMonthlyIncome.setText("0");
            etMonthlyIncome.setEnabled(false);
        } else {
            etMonthlyIncome.setText("");
            etMonthlyIncome.setEnabled(true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
        AutoTrackHelper.trackViewOnCheckedChanged(compoundButton, checked);
    }

    private void onKeyboardVisibilityChanged(boolean visible) {
        if (!visible && etMonthlyIncome.isFocused()) {
            etMonthlyIncome.clearFocus();
        }
    }

    /**
     * position comes from the picker built from loanAmountRanges in the same order; the range's
     * key is stored for upload and its label shown, and the dialog is dismissed here explicitly.
     */
    private void onLoanAmountRangeSelected(int position, String loanAmountRange) {
        LoanAmountRangeInfo loanAmountRangeInfo = loanAmountRanges.get(position);
        owedAmountKey = loanAmountRangeInfo.key;
        tvRemainingRepay.setText(loanAmountRangeInfo.loanAmountRange);
        loanAmountRangeDialog.dismiss();
    }

    /**
     * Second upload payload holding only the marital code, the same marryStatus value that
     * buildSubmitJson also includes. Requires maritalOption to be set.
     */
    private String buildMaritalStatusJson() {

        JSONObject object = new JSONObject();
        try {
            object.put("marryStatus", maritalOption.value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }

    /**
     * Produces 32 labels: days 1 through 31, then the irregular entry at index 31, equal to
     * MAX_PAY_DAY.
     */
    private List<String> buildPayDayOptions() {
        List<String> options = new ArrayList<>();
        for (int i = 1; i <= MAX_PAY_DAY; i++) {
            options.add("每月" + i + "日");
        }
        options.add("不定期");
        return options;
    }

    /**
     * Values are sent as strings or enum names, so payDay 0 becomes "0" and the checkbox becomes
     * "true" or "false". owedAmount is null for any status other than still repaying, and
     * org.json's put with a null value leaves the key out. Needs otherPlatformLoanStatus,
     * loanUseOption and maritalOption non-null, which doSubmit ensures.
     */
    private String buildSubmitJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("education", educationValue);
            object.put("payDay", String.valueOf(payDay));
            object.put("monthlyIncome", etMonthlyIncome.getText().toString());
            object.put("noIncome", String.valueOf(cbNoIncome.isChecked()));
            object.put("loanStatus", otherPlatformLoanStatus.name());
            object.put("owedAmount", owedAmountKey);
            object.put("loanUse", loanUseOption.value);
            object.put("industry", industry);
            object.put("profession", profession);
            object.put("marryStatus", maritalOption.value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }

    /**
     * Refills the same list object rather than replacing the field.
     */
    private void onIndustryFetched(FetchIndustryInfoResponse fetchIndustryInfoResponse) {
        industryOptions.clear();
        industryOptions.addAll(fetchIndustryInfoResponse.body);
    }

    /**
     * Dismisses the loading dialog for both the initData load and the on-demand loads, then
     * replaces the ranges in place.
     */
    private void onLoanAmountEnumFetched(GetLoanAmountEnumResponse getLoanAmountEnumResponse) {
        dismissLoadingDialog();
        loanAmountRanges.clear();
        loanAmountRanges.addAll(getLoanAmountEnumResponse.body);
    }

    /**
     * A body that CollectionUtils reports empty leaves any previously loaded options untouched.
     */
    private void onLoanUseFetched(GetLoanUseResponse getLoanUseResponse) {
        if (!CollectionUtils.isEmpty(getLoanUseResponse.body)) {
            loanUseOptions.clear();
            loanUseOptions.addAll(getLoanUseResponse.body);
        }
    }

    private void onTextPromptChanged(TextPrompt textPrompt) {
        updateAuthorityContent();
    }

    /**
     * Hides the authority line when there is no prompt or no revokeAuthority block, leaving the
     * bottom tip as it was. Otherwise the bottom tip takes the middle text, and the authority line
     * appears only when bottomAndroid has text, prefixed with a fixed label.
     */
    private void updateAuthorityContent() {
        if (userGlobal.textPrompt == null
                || userGlobal.textPrompt.revokeAuthority == null) {
            tvAuthorityContent.setVisibility(View.GONE);
            return;
        }

        tvBottomTip.setText(userGlobal.textPrompt.revokeAuthority.middle);
        if (TextUtils.isEmpty(userGlobal.textPrompt.revokeAuthority.bottomAndroid)) {
            tvAuthorityContent.setVisibility(View.GONE);
        } else {
            tvAuthorityContent.setVisibility(View.VISIBLE);
            tvAuthorityContent.setText("撤回权限授权：" + userGlobal.textPrompt.revokeAuthority.bottomAndroid);
        }
    }

}
