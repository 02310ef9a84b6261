/*
 * Collects a loan applicant's employment and background details and uploads them as one JSON
 * record before handing control back to the authentication flow. initData shows a loading dialog
 * and starts the fetches for income config, loan amount ranges, the area tree and education
 * options; initView builds the fixed pickers and wires the listeners. Each picker callback writes
 * its choice into a field, and doSubmit checks those fields in a fixed order before
 * buildEmploymentInfo packs them. Server lists are loaded lazily: when a picker finds its list
 * empty, it shows the loading dialog and refetches instead of opening. The loan amount fetch also
 * chains into the industry fetch while the industry tree is still empty.
 */
package com.lanvano.banana.authentication.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.app.Dialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvano.banana.R;
import com.lanvano.banana.authentication.utils.AuthTipBarHelper;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.models.request.CashLoanEmploymentInfo;
import com.lanvano.banana.models.response.AreaResponse;
import com.lanvano.generalloanlib.models.FetchIndustryInfoResponse;
import com.lanvano.banana.utilities.AuthConfirmBackDialogUtils;
import com.lanvano.generalloanlib.models.CommonOption;
import com.lanvano.generalloanlib.models.LoanAmountRangeInfo;
import com.lanvano.generalloanlib.models.LoanInfoOtherPlatformStatus;
import com.lanvano.generalloanlib.models.LogAuthDetailType;
import com.lanvano.generalloanlib.models.TextPrompt;
import com.lanvano.generalloanlib.models.response.EducationResponse;
import com.lanvano.generalloanlib.models.response.GetLoanAmountEnumResponse;
import com.lanvano.generalloanlib.models.response.IncomePageConfigResponse;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.permission.PrivacyDataNoticeDialogHelper;
import com.lanvano.generalloanlib.utils.TextPromptUtils;
import com.lanvano.generalloanlib.widgets.dialog.Bottom2ColumnsCombinationSelectDialog;
import com.lanvano.generalloanlib.widgets.dialog.Bottom2ColumnsSelectDialog;
import com.lanvano.generalloanlib.widgets.dialog.Bottom3ColumnsSelectDialog;
import com.lanvano.generalloanlib.widgets.dialog.BottomCommonOptionSelectDialog;
import com.lanvano.generalloanlib.widgets.dialog.BottomSingleColumnSelectDialog;
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog;
import com.lanvano.supertoolkit.customtools.CollectionUtils;
import com.lanvano.supertoolkit.formattools.SpannableUtils;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BananaOtherInformationActivity extends YqdBaseActivity implements Bottom3ColumnsSelectDialog.OnSelectedListener {

    /**
     * Has two uses: it sizes the payday list (31 day entries plus one irregular entry) and it is
     * the list index of the irregular entry, since the 32nd entry sits at index 31.
     */
    public static final int MAX_DAY_OF_MONTH = 31;

    @BindView(R.id.other_information_head_text)
    TextView tvHead;
    @BindView(R.id.tv_city_info)
    TextView tvCityInfo;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.tv_select_payday)
    TextView tvSelectPayday;
    @BindView(R.id.tv_working_duration)
    TextView tvWorkingDuration;
    @BindView(R.id.cb_no_income)
    CheckBox cbNoIncome;
    @BindView(R.id.rg_loan_status)
    RadioGroup rgLoanStatus;
    @BindView(R.id.tv_remanding_repay)
    TextView tvRemandingRepay;
    @BindView(R.id.ll_remanding_repay)
    LinearLayout llRemandingRepay;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_street_info)
    EditText etStreetInfo;
    @BindView(R.id.tv_auth_tip_bar)
    TextView tvAuthTipBar;

    /**
     * Built once in initView from fixed year and month columns, so it needs no server data.
     */
    private Bottom2ColumnsSelectDialog workingDurationDialog;
    private BottomSingleColumnSelectDialog paydayDialog;
    /**
     * This field, industryDialog and educationDialog are created on the first successful open and
     * then reused, so each keeps the list it was built with.
     */
    private BottomSingleColumnSelectDialog loanAmountRangeDialog;
    private Bottom3ColumnsSelectDialog cityDialog;
    private Bottom2ColumnsCombinationSelectDialog industryDialog;
    private BottomCommonOptionSelectDialog educationDialog;
    @BindView(R.id.et_monthly_income)
    EditText etMonthlyIncome;

    /**
     * Row order matches the range dialog rows, so onLoanAmountRangeSelected can map a selected row
     * index straight back to its entry and key.
     */
    private List<LoanAmountRangeInfo> loanAmountRanges = new ArrayList<>();
    /**
     * A size of 0 means the industry fetch has not succeeded yet; both onLoanAmountEnumLoaded and
     * doSelectIndustry use that as the signal to fetch.
     */
    private List<Map<String, List<String>>> industryTree = new ArrayList<>();
    /**
     * Stays null until fetchEducation succeeds; doSelectEducation treats null and empty alike and
     * refetches.
     */
    private List<CommonOption> educationOptions;

    /**
     * Province, city and district are set only by onSelected from the area dialog and go into the
     * upload unchanged.
     */
    private String province;
    private String city;
    private String district;
    /**
     * Industry and profession are set together by the industry dialog; doSubmit rejects the form
     * if either is empty.
     */
    private String industry;
    private String profession;
    private int yearOfWorking;
    private int monthOfWorking;
    /**
     * -1 means not chosen yet and blocks submit; 0 means irregular; 1 to 31 is the day of the
     * month.
     */
    private int payDay = -1;
    /**
     * Null until a radio button is checked, and doSubmit stops while it is null.
     */
    private LoanInfoOtherPlatformStatus loanStatus;
    /**
     * Holds the key of the chosen range, not its label; doSubmit clears it unless the status is
     * NOT_PAY_OFF.
     */
    private String owedAmount;
    private String education;
    /**
     * Kept so that showNoIncomeRemindDialog can skip opening a second reminder while one is still
     * showing.
     */
    private Dialog noIncomeDialog;
    /**
     * Null until fetchIncomePageConfig succeeds; both reminder paths do nothing until it arrives.
     */
    private IncomePageConfigResponse.Body incomeConfig;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BananaOtherInformationActivity.class));
    }


    @Override
    protected int getLayoutID() {
        return R.layout.layout_yqd_other_information;
    }

    @Override
    protected void initData() {
        // Each of the area, education and loan amount/industry chains calls dismissLoadingDialog
        // on its own path, while the income config fetch never touches the dialog.
        showLoadingDialog();
        fetchIncomePageConfig();
        fetchLoanAmountEnum();
        fetchAreaTree();
        fetchEducation();
    }

    @Override
    protected void initView() {

        // The callback ignores the prompt it is passed and reads userGlobal.textPrompt instead.
        TextPromptUtils.fetchTextPrompt(this, this::onTextPromptLoaded);

        cityDialog = new Bottom3ColumnsSelectDialog(this);
        cityDialog.setTitle("省市区选择");
        cityDialog.setTrackData(R.id.ll_select_province_city_district);

        // Maps the three buttons to statuses and shows the owed-amount row only for NOT_PAY_OFF.
        // If the ranges are not loaded yet, it only refetches; the range dialog does not open when
        // the fetch ends, so the user must tap the row.
        rgLoanStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_no_loan) {
                    llRemandingRepay.setVisibility(View.GONE);
                    loanStatus = LoanInfoOtherPlatformStatus.NOT_APPLIED;
                } else if (checkedId == R.id.rb_already_repayment) {
                    llRemandingRepay.setVisibility(View.GONE);
                    loanStatus = LoanInfoOtherPlatformStatus.PAID_OFF;
                } else if (checkedId == R.id.rb_need_repay) {
                    llRemandingRepay.setVisibility(View.VISIBLE);
                    loanStatus = LoanInfoOtherPlatformStatus.NOT_PAY_OFF;
                    if (loanAmountRanges.size() == 0) {
                        showLoadingDialog();
                        fetchLoanAmountEnum();
                    } else{
                        showLoanAmountRangeDialog();
                    }
                }
                // Placed after the branches so that every check change is tracked, whichever
                // button was checked.
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
                AutoTrackHelper.trackRadioGroupOnClick(group, checkedId);
            }
        });

        // Entries run from 0 to 100 years, which gives 101 rows. Each row index equals its count,
        // so the selected indices can be stored as they are.
        List<String> years = new ArrayList<>();
        for (int i = 0; i < 101; i++) {
            years.add(i + "年");
        }
        List<String> months = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            months.add(i + "个月");
        }

        workingDurationDialog = new Bottom2ColumnsSelectDialog(this, years, months);
        workingDurationDialog.setTitle("该单位工作时长选择");
        workingDurationDialog.setTrackData(R.id.ll_select_working_duration);
        workingDurationDialog.setOnSelectedListener(new Bottom2ColumnsSelectDialog.OnSelectedListener() {
            @Override
            public void onSelected(int startColumnSelectedIndex, int endColumnSelectedIndex) {
                // The column indices are the counts themselves; for example, indices 3 and 6 show
                // "3年 6个月" and store 3 and 6.
                tvWorkingDuration.setText(startColumnSelectedIndex + "年 " + endColumnSelectedIndex + "个月");
                yearOfWorking = startColumnSelectedIndex;
                monthOfWorking = endColumnSelectedIndex;
            }
        });

        // Indices 0 to 30 are days 1 to 31, and index 31 is the irregular entry.
        paydayDialog = new BottomSingleColumnSelectDialog(this, buildPayDayOptions());
        paydayDialog.setTitle("工资发放日");
        paydayDialog.setTrackData(R.id.ll_select_pay_day);
        paydayDialog.setOnItemSelectListener(new BottomSingleColumnSelectDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(int selectedIndex, String selectedContent) {
                tvSelectPayday.setText(selectedContent);
                // the option after the last day of month is the irregular payday, sent as 0
                if (selectedIndex == MAX_DAY_OF_MONTH) {
                    payDay = 0;
                } else {
                    // For example, index 14 is "每月15日", so payDay becomes 15.
                    payDay = selectedIndex + 1;
                }
            }
        });

        // Checking the box forces the income text to "0" and disables the field, so
        // buildEmploymentInfo parses 0. Unchecking it clears the text so the user has to type an
        // income again.
        cbNoIncome.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showNoIncomeRemindDialog();
                    BananaOtherInformationActivity.this.etMonthlyIncome.setText("0");
                    BananaOtherInformationActivity.this.etMonthlyIncome.setEnabled(false);
                } else {
                    BananaOtherInformationActivity.this.etMonthlyIncome.setText("");
                    BananaOtherInformationActivity.this.etMonthlyIncome.setEnabled(true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                AutoTrackHelper.trackViewOnCheckedChanged(buttonView, isChecked);
            }
        });

        // The minimum income check runs when the field loses focus, not on every keystroke.
        etMonthlyIncome.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    checkMonthlyIncome();
                }
            }
        });

        // When the keyboard hides, the income field loses focus, which fires the focus listener
        // above. This lets the reminder appear even if the user never taps another field.
        new KeyboardStateChangeAssistant(this).setKeyboardChangeListener(this::onKeyboardStateChanged);

        etMonthlyIncome.addTextChangedListener(new StatisticsTextWatcher(etMonthlyIncome));
        etCompanyName.addTextChangedListener(new StatisticsTextWatcher(etCompanyName));
        etStreetInfo.addTextChangedListener(new StatisticsTextWatcher(etStreetInfo));

        // Fills the tip bar from the step the auth router reports as current.
        AuthTipBarHelper.applyTipBarInfo(tvAuthTipBar, authHelper.get().getAuthRouter().getCurrentStep().loanAuthStepInfo);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour with a confirmation dialog; the same scene and the
        // value 512 are passed both to the dialog and to the request for its content.
        AuthConfirmBackDialogUtils.showAuthBackDialogSimple(this, userGlobal.authScene,
                String.valueOf(512), apiHelper.getRetrofitApiHelper().getAuthBackDialogInfo(String.valueOf(512), userGlobal.authScene));
    }

    private void onTextPromptLoaded(TextPrompt prompt) {
        showWorkInformationHead();
    }


    /**
     * Prefers headV2 with its highlighted text made clickable, and falls back to the plain head.
     * If neither is present, tvHead is left unchanged.
     */
    private void showWorkInformationHead() {
        if (userGlobal.textPrompt != null &&
                userGlobal.textPrompt.workInformation != null && userGlobal.textPrompt.workInformation.headV2 != null) {
            TextPrompt.WorkInformation workInformation = userGlobal.textPrompt.workInformation;
            SpannableString span = SpannableUtils.createClickableMatches(workInformation.headV2,
                    Collections.singletonList(workInformation.headV2HighLightText),
                    ContextCompat.getColor(this, R.color.c_547aeb),
                    this::showWorkInfoExplain);
            // Without LinkMovementMethod the clickable span would not receive taps.
            tvHead.setMovementMethod(LinkMovementMethod.getInstance());
            tvHead.setText(span);
        } else if (userGlobal.textPrompt != null && userGlobal.textPrompt.workInformation != null && userGlobal.textPrompt.workInformation.head != null) {
            tvHead.setText(userGlobal.textPrompt.workInformation.head);
        }
    }

    private void showNoIncomeRemindDialog() {
        // Shows the reminder only when the config is loaded, its remind flag is set and its
        // content is non-empty. Checking the box and leaving the field can both lead here, and the
        // isShowing guard keeps those paths from stacking two dialogs.
        if (incomeConfig != null && incomeConfig.isRemind && !TextUtils.isEmpty(incomeConfig.content)) {
            if (noIncomeDialog != null && noIncomeDialog.isShowing()) {
                return;
            }

            // Hides the keyboard before the dialog appears.
            hideSoftInput();

            noIncomeDialog = new YqdDialog.Builder(this, R.style.CommonAlertDialog)
                    .setTitle("温馨提示")
                    .setMessage(incomeConfig.content)
                    .setId("dialog_no_income")
                    .setPositiveButton2("知道了", BananaOtherInformationActivity::onNoIncomeDialogClick)
                    .build();
            TrackDataApi.getInstance().setViewID(noIncomeDialog, "dialog_no_income");
            noIncomeDialog.show();
        }
    }

    /**
     * An income at or below minIncome triggers the reminder. For example, with minIncome 1000,
     * entries of 800 or 1000 remind but 1001 does not. Text that BigDecimal cannot parse, such as
     * ".", throws; the exception is caught and only printed.
     */
    private void checkMonthlyIncome() {
        if (!TextUtils.isEmpty(etMonthlyIncome.getText()) && incomeConfig != null) {
            try {
                BigDecimal income = new BigDecimal(etMonthlyIncome.getText().toString());
                if (income.compareTo(incomeConfig.minIncome) <= 0) {
                    showNoIncomeRemindDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onKeyboardStateChanged(boolean isShowing) {
        if (!isShowing && etMonthlyIncome.isFocused()) {
            etMonthlyIncome.clearFocus();
        }
    }

    /**
     * The match index is ignored, so any highlighted match opens the same notice.
     */
    private void showWorkInfoExplain(int index) {
        PrivacyDataNoticeDialogHelper.showPrivacyDataNoticeDialog(this, "WORK_INFO_EXPLAIN");
    }

    /**
     * Replaces the ranges, then chains the industry fetch if the tree is empty, leaving that
     * fetch's onComplete to hide the loading dialog. Otherwise it hides the dialog directly.
     */
    private void onLoanAmountEnumLoaded(GetLoanAmountEnumResponse response) {
        loanAmountRanges.clear();
        loanAmountRanges.addAll(response.body);
        if (industryTree.size() == 0) {
            fetchIndustryInfo();
        } else {
            dismissLoadingDialog();
        }
    }

    private void onIndustryInfoLoaded(FetchIndustryInfoResponse response) {
        industryTree.clear();
        industryTree.addAll(response.body);
    }

    /**
     * A null body leaves the area dialog without data, so selectProvinceCityDistrict will refetch
     * on the next tap.
     */
    private void onAreaTreeLoaded(AreaResponse response) {

        LinkedHashMap<String, ArrayList<HashMap<String, ArrayList<String>>>> areaTree = response.body;

        if (areaTree != null) {
            updateCityDialogData(areaTree);
        }
    }

    /**
     * Stores the range key for upload, shows the range label with a " >" suffix, and closes the
     * dialog by hand.
     */
    private void onLoanAmountRangeSelected(int index, String newContent) {
        LoanAmountRangeInfo loanAmountRangeInfo = loanAmountRanges.get(index);
        owedAmount = loanAmountRangeInfo.key;
        tvRemandingRepay.setText(String.format("%s >", loanAmountRangeInfo.loanAmountRange));
        loanAmountRangeDialog.dismiss();
    }

    /**
     * Runs the request on the io scheduler and delivers results on the main thread so the
     * callbacks can touch views. The loading dialog is hidden on completion.
     */
    private void fetchIndustryInfo() {
        apiHelper.getRetrofitApiHelper()
                .fetchIndustryInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<FetchIndustryInfoResponse>(this) {
                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(FetchIndustryInfoResponse response) {
                        onIndustryInfoLoaded(response);
                    }
                });
    }

    /**
     * Hides the loading dialog on completion; the tree is applied only when onSuccess receives a
     * body.
     */
    private void fetchAreaTree() {
        apiHelper.getRetrofitApiHelper()
                .getAreaTree()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<AreaResponse>(this) {
                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(AreaResponse response) {
                        onAreaTreeLoaded(response);
                    }
                });
    }

    /**
     * Stores the options and hides the loading dialog on success. The education dialog is not
     * opened here; the next tap builds it.
     */
    private void fetchEducation() {
        commonApiHelper.getRetrofitApiHelper()
                .getEducationList()
                .subscribe(new YqdObserver<EducationResponse>(this) {
                    @Override
                    public void onSuccess(EducationResponse response) {
                        dismissLoadingDialog();
                        educationOptions = response.body;
                    }
                });
    }

    /**
     * Only stores the config that the income reminder checks read.
     */
    private void fetchIncomePageConfig() {
        commonApiHelper.getRetrofitApiHelper()
                .getIncomePromptPageInfo()
                .subscribe(new YqdObserver<IncomePageConfigResponse>(this) {
                    @Override
                    public void onSuccess(IncomePageConfigResponse incomePageConfigResponse) {
                        BananaOtherInformationActivity.this.incomeConfig = incomePageConfigResponse.body;
                    }
                });
    }

    private void fetchLoanAmountEnum() {
        apiHelper.getRetrofitApiHelper().getLoanAmountEnum()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<GetLoanAmountEnumResponse>(this) {

                    @Override
                    public void onSuccess(GetLoanAmountEnumResponse response) {
                        onLoanAmountEnumLoaded(response);

                    }
                });
    }

    /**
     * Sends a log event only; the empty onSuccess means nothing on screen depends on the reply.
     */
    private void sendLogAuthDetail(String type) {
        apiHelper.getRetrofitApiHelper()
                .sendLogAuthDetail(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<YqdBaseResponse>(this) {
                    @Override
                    public void onSuccess(YqdBaseResponse yqdBaseResponse) {

                    }
                });
    }

    @OnClick(R.id.ll_select_education)
    public void doSelectEducation() {
        // Each click handler returns early on a fast repeat tap, so a double tap cannot open a
        // dialog twice.
        if (BaseUtils.isFastClick()) {
            return;
        }
        if (CollectionUtils.isEmpty(educationOptions)) {
            showLoadingDialog();
            fetchEducation();
        } else {
            // Built once, with the options as they were on the first successful tap.
            if (educationDialog == null) {
                educationDialog = new BottomCommonOptionSelectDialog(this, educationOptions);
                educationDialog.setTitle("教育程度");
                educationDialog.setTrackData(R.id.ll_select_education);
                educationDialog.setOnItemSelectListener(new BottomCommonOptionSelectDialog.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(CommonOption commonOption) {
                        // The option value is what gets uploaded; the label is only displayed.
                        education = commonOption.value;
                        tvEducation.setText(commonOption.label);
                    }
                });
            }
            educationDialog.show();
        }
    }

    @OnClick(R.id.ll_select_pay_day)
    public void doSelectPayday() {
        if (BaseUtils.isFastClick()) {
            return;
        }
        paydayDialog.show();
    }

    @OnClick(R.id.ll_select_working_duration)
    public void doSelectWorkingDuration() {
        if (BaseUtils.isFastClick()) {
            return;
        }
        workingDurationDialog.show();
    }

    @OnClick(R.id.ll_select_industry)
    public void doSelectIndustry() {
        if (BaseUtils.isFastClick()) {
            return;
        }
        // Same lazy pattern as education: fetch and return, and the user taps again to open the
        // dialog.
        if (industryTree.size() == 0) {
            showLoadingDialog();
            fetchIndustryInfo();
            return;
        }

        if (industryDialog == null) {
            industryDialog = new Bottom2ColumnsCombinationSelectDialog(this, industryTree);

            industryDialog.setTitle("现工作行业及职业选择");
            industryDialog.setTrackData(R.id.ll_select_industry);
            industryDialog.setSelectedListener(new Bottom2ColumnsCombinationSelectDialog.OnSelectedListener() {
                @Override
                public void onSelected(String selectedIndustry, String selectedOccupation) {
                    industry = selectedIndustry;
                    profession = selectedOccupation;
                    // Shown as "industry, occupation", while the two parts are stored separately.
                    tvIndustry.setText(selectedIndustry + ", " + selectedOccupation);
                }
            });
        }
        industryDialog.show();
    }

    @OnClick(R.id.ll_select_province_city_district)
    public void selectProvinceCityDistrict() {
        // The listener is set again on each open, and a missing or invalid tree triggers a refetch
        // instead.
        if (cityDialog.isDataValid()) {
            cityDialog.setOnSelectedListener(this);
            cityDialog.show();
        } else {
            showLoadingDialog();
            fetchAreaTree();
        }
    }


    @OnClick(R.id.ll_remanding_repay)
    public void doShowLoanAmountRange() {
        if (BaseUtils.isFastClick()) {
            return;
        }
        if (loanAmountRanges.size() != 0) {
            showLoanAmountRangeDialog();
        } else {
            showLoadingDialog();
            fetchLoanAmountEnum();
        }
    }

    /**
     * The labels are rebuilt on every call, but they are used only when the dialog is first
     * created; later calls show the existing dialog.
     */
    public void showLoanAmountRangeDialog() {
        List<String> loanAmounts = new ArrayList<>();
        for (LoanAmountRangeInfo loanAmountRangeInfo : loanAmountRanges) {
            loanAmounts.add(loanAmountRangeInfo.loanAmountRange);
        }

        if (loanAmountRangeDialog == null) {
            loanAmountRangeDialog = new BottomSingleColumnSelectDialog(this, loanAmounts);
            loanAmountRangeDialog.setTitle("尚余欠款");
            loanAmountRangeDialog.setTrackData(R.id.ll_remanding_repay);
            loanAmountRangeDialog.setOnItemSelectListener(this::onLoanAmountRangeSelected);
        }
        loanAmountRangeDialog.show();
    }

    @OnClick(R.id.btn_submit)
    public void doSubmit() {
        if (BaseUtils.isFastClick()) {
            return;
        }
        if (TextUtils.isEmpty(industry) || TextUtils.isEmpty(profession)) {
            BaseUtils.showToast(this, "请选择行业及职位");
            return;
        }

        if (TextUtils.isEmpty(education)) {
            BaseUtils.showToast(this, "请选择教育程度");
            return;
        }

        if (TextUtils.getTrimmedLength(etCompanyName.getText()) == 0) {
            BaseUtils.showToast(this, "请填写单位名称");
            return;
        }

        // The city is checked through the text that onSelected writes, not through the province,
        // city and district fields.
        if (tvCityInfo.getText().length() == 0) {
            BaseUtils.showToast(this, "请选择省市区");
            return;
        }

        if (TextUtils.getTrimmedLength(etStreetInfo.getText()) == 0) {
            BaseUtils.showToast(this, "请填写详细地址");
            return;
        }

        // The working duration is checked through its displayed text, which only the duration
        // dialog sets.
        if (TextUtils.isEmpty(tvWorkingDuration.getText())) {
            BaseUtils.showToast(this, "请选择工作时长");
            return;
        }

        if (payDay == -1) {
            BaseUtils.showToast(this, "请选择工资发放日");
            return;
        }

        // Income may be empty only when the no-income box is checked, and in that case the field
        // already holds "0".
        if (!cbNoIncome.isChecked() && etMonthlyIncome.length() == 0) {
            BaseUtils.showToast(this, "请填写月收入");
            return;
        }

        if (loanStatus == null) {
            BaseUtils.showToast(this, "请选择其他渠道借款信息");
            return;
        } else if (loanStatus == LoanInfoOtherPlatformStatus.NOT_PAY_OFF) {
            if (TextUtils.isEmpty(owedAmount)) {
                BaseUtils.showToast(this, "请选择其他渠道尚余欠款金额范围");
                return;
            }
        } else {
            owedAmount = null;
        }

        // submitEmploymentInfo hides the loading dialog when it completes. The no-income log is
        // sent alongside it and does not wait for the upload.
        showLoadingDialog();
        submitEmploymentInfo();
        if (cbNoIncome.isChecked()) {
            sendLogAuthDetail(LogAuthDetailType.CHECK_NO_MONTH_INCOME.name());
        }
    }


    @NonNull
    private CashLoanEmploymentInfo buildEmploymentInfo() {
        CashLoanEmploymentInfo cashLoanEmploymentInfo = new CashLoanEmploymentInfo();
        cashLoanEmploymentInfo.companyProvince = province;
        cashLoanEmploymentInfo.companyCity = city;
        cashLoanEmploymentInfo.companyDistrict = district;
        cashLoanEmploymentInfo.companyDetailsAddress = etStreetInfo.getText().toString();
        cashLoanEmploymentInfo.companyName = etCompanyName.getText().toString();
        cashLoanEmploymentInfo.monthlyIncome = new BigDecimal(etMonthlyIncome.getText().toString());
        cashLoanEmploymentInfo.occupation = "";
        cashLoanEmploymentInfo.loanStatus = loanStatus.name();
        cashLoanEmploymentInfo.owedAmount = owedAmount;
        cashLoanEmploymentInfo.industry = industry;
        cashLoanEmploymentInfo.profession = profession;
        cashLoanEmploymentInfo.yearOfWorking = yearOfWorking;
        cashLoanEmploymentInfo.monthOfWorking = monthOfWorking;
        cashLoanEmploymentInfo.payDay = String.valueOf(payDay);
        cashLoanEmploymentInfo.noIncome = cbNoIncome.isChecked();
        cashLoanEmploymentInfo.education = education;
        return cashLoanEmploymentInfo;
    }

    private void submitEmploymentInfo() {
        // The record is serialized with gson; only a successful reply moves on to the next auth
        // step.
        apiHelper.getRetrofitApiHelper().uploadEmploymentInfo(gson.toJson(buildEmploymentInfo()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<YqdBaseResponse>(this) {
                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(YqdBaseResponse response) {
                        finishIfAllowed();
                    }
                });
    }

    private void finishIfAllowed() {
        // continueAuth receives finish as a callback, so this screen closes only when the auth
        // flow calls it.
        authHelper.get().continueAuth(this, this::finish);
    }

    private List<String> buildPayDayOptions() {
        // Produces 32 entries: "每月1日" through "每月31日", then "不定期" at index 31.
        List<String> resList = new ArrayList<>();
        for (int i = 1; i <= MAX_DAY_OF_MONTH; i++) {
            resList.add("每月" + i + "日");
        }

        resList.add("不定期");

        return resList;
    }

    // province -> list of {city -> districts}, flattened into the three column maps of the dialog
    private void updateCityDialogData(LinkedHashMap<String, ArrayList<HashMap<String, ArrayList<String>>>> areaTree) {
        // Flattens province -> list of {city -> districts} into three arrays and maps. For
        // example, {P: [{C: [D1, D2]}]} gives provinces [P], citiesMap P -> [C] and districtsMap C
        // -> [D1, D2]. districtsMap is keyed by city name alone, so a city name that appears under
        // two provinces keeps the districts read last.
        int i = 0;
        String[] provinces = new String[areaTree.keySet().size()];
        Map<String, String[]> districtsMap = new HashMap<>();
        Map<String, String[]> citiesMap = new HashMap<>();

        for (Map.Entry<String, ArrayList<HashMap<String, ArrayList<String>>>> item : areaTree.entrySet()) {
            provinces[i] = item.getKey();
            // A province with a null city list gets no entry in citiesMap, but it still takes its
            // slot in provinces because i advances anyway.
            if (item.getValue() != null) {
                ArrayList<HashMap<String, ArrayList<String>>> cities = item.getValue();
                String[] cityNames = new String[cities.size()];
                for (int m = 0; m < cities.size(); m++) {
                    // A null city map leaves a null slot in cityNames. A map with several keys
                    // gives each key a districts entry, while cityNames[m] keeps only the last
                    // key.
                    if (cities.get(m) != null) {
                        for (Map.Entry<String, ArrayList<String>> cityItem : cities.get(m).entrySet()) {
                            cityNames[m] = cityItem.getKey();
                            districtsMap.put(cityItem.getKey(),
                                    cityItem.getValue().toArray(new String[cityItem.getValue().size()]));
                        }
                    }
                }
                citiesMap.put(item.getKey(), cityNames);
            }
            i++;
        }

        if (cityDialog != null) {
            cityDialog.setData(provinces, citiesMap, districtsMap);
        }
    }

    @Override
    public void onSelected(String province, String city, String district) {
        // Switches the text colour to the filled state, because this text doubles as the submit
        // check for the area.
        tvCityInfo.setTextColor(ContextCompat.getColor(this, R.color.light_grey101));
        tvCityInfo.setText(String.format("%s %s %s", province, city, district));

        this.province = province;
        this.city = city;
        this.district = district;
    }

    @SensorsDataInstrumented
    private static void onNoIncomeDialogClick(DialogInterface dialog, int which) {
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AutoTrackHelper.trackViewOnClick(dialog, which);
    }

}
