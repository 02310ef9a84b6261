/*
 * Runs the password-based account cancellation screen: the user confirms phone number, password
 * and, for real-name authenticated users, an ID card number. Submitting validates the input, asks
 * the server through canCancelAccount whether cancellation may go ahead, and opens the returned
 * reason-selection web page. The chosen reasons come back as JSON through onNewIntent, are parsed,
 * and are sent with the same credentials to cancelAccountV2. On success the user is either logged
 * out at once or shown a retention dialog with server-supplied text. The three text fields are
 * shared state read by validation, by both requests and by the reset-password route.
 */
package com.lanvano.generalloanlib.module.user.cancelaccount;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.almerix.android.analyticskit.AlmerixAnalyticsKit;
import com.google.gson.JsonSyntaxException;
import com.lanvano.generalloanlib.R;
import com.lanvano.generalloanlib.R2;
import com.lanvano.generalloanlib.infrastructure.YqdCommonFragment;
import com.lanvano.generalloanlib.models.CancelAccountType;
import com.lanvano.generalloanlib.models.WebCancelAccountResult;
import com.lanvano.generalloanlib.models.response.YqdCanCancelAccountResponse;
import com.lanvano.generalloanlib.models.response.YqdCancelAccountResponse;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.generalloanlib.utils.YqdSharedPreferenceCompatUtils;
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog;
import com.lanvano.generalloanlib.widgets.dialog.YqdDialogV2;
import com.lanvano.generalloanlib.widgets.editTextBridge.clearableEditText.ClearableEditText;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.IdCardEditText;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.SeparatorClearableEditText;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.lanvano.supertoolkit.widgets.customSnackBar.SnackBarHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.selberio.statistics.AutoTrackHelper;
import com.selberio.statistics.StatisticsSecureTextWatcher;

import java.util.HashMap;

public class CancelAccountByPwdFragment extends YqdCommonFragment implements ICancelAccountFragment {
    @BindView(R2.id.et_phone_number)
    SeparatorClearableEditText etPhoneNumber;
    @BindView(R2.id.et_password)
    ClearableEditText etPassword;
    @BindView(R2.id.et_id_card_number)
    IdCardEditText etIdCardNumber;
    @BindView(R2.id.ll_id_card)
    ViewGroup llIdCard;
    @BindView(R2.id.tv_warning)
    TextView tvWarning;
    @BindView(R2.id.tv_retrieve_password)
    TextView tvRetrievePassword;
    @BindView(R2.id.btn_submit)
    View btnSubmit;
    @BindView(R2.id.cb_show_password)
    CheckBox cbShowPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_close_account_by_pwd;
    }

    @Override
    protected void initViews() {

    }

    /**
     * Each input field re-runs silent validation on every change, so the submit button is enabled
     * only while every check in isInputValid passes. The phone field is prefilled from the stored
     * userMobile preference, with the global user's mobile number as the fallback. The ID card row
     * is shown only for real-name authenticated users, the same condition isInputValid uses.
     */
    @Override
    protected void initView(View view) {
        watchSubmitEnabled(etPhoneNumber);
        watchSubmitEnabled(etPassword);
        watchSubmitEnabled(etIdCardNumber);

        tvWarning.setText(getWarningMessage());

        etPhoneNumber.setText(YqdSharedPreferenceCompatUtils.getStringValue(activity, "userMobile", userGlobal.mobileNumber));
        if (userGlobal.isRealNameAuthenticationUser()) {
            llIdCard.setVisibility(View.VISIBLE);
        } else {
            llIdCard.setVisibility(View.GONE);
        }
        etIdCardNumber.addTextChangedListener(new BaseUtils.SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Fires each time the text length becomes exactly one, e.g. on the first typed
                // digit, or again when deleting back down to a single character.
                if (s != null && s.length() == 1) {
                    ThirdPartEventUtils.trackEvent(activity, "zebra_uv_close_account_edit_card_number");
                }
            }
        });

        etPassword.addTextChangedListener(new StatisticsSecureTextWatcher(etPassword));

        cbShowPassword.setOnCheckedChangeListener(this::togglePasswordVisibility);
    }

    /**
     * Receives the reason selection as a JSON string in the cancelAccountReason extra and hands it
     * on; a null intent is ignored.
     */
    @Override
    public void onNewIntent(Intent data) {
        if (data != null) {
            String cancelAccountReason = data.getStringExtra("cancelAccountReason");
            handleCancelReason(cancelAccountReason);
        }
    }

    /**
     * The visible-password variation shows the characters and the password variation masks them;
     * both keep TYPE_CLASS_TEXT. The two tracking calls report the toggle to analytics.
     */
    @SensorsDataInstrumented
    private void togglePasswordVisibility(CompoundButton compoundButton, boolean isChecked) {
        // switching the input type resets the cursor, so restore it afterwards
        int selectionEnd = etPassword.getSelectionEnd();
        if (isChecked) {
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        etPassword.setSelection(selectionEnd);
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
        AutoTrackHelper.trackViewOnCheckedChanged(compoundButton, isChecked);
    }

    @OnClick(R2.id.tv_retrieve_password)
    public void onRetrievePasswordClick() {
        // Drops repeated taps in quick succession so the reset-password page is not opened twice;
        // the trimmed phone number goes along as inputMobileNumber.
        if (BaseUtils.isFastClick()) {
            return;
        }
        ARouter.getInstance()
                .build("/user/resetPassword")
                .withString("inputMobileNumber", etPhoneNumber.getTrimmedText())
                .navigation(activity);
    }

    @OnClick(R2.id.btn_submit)
    public void onCloseAccountClick() {
        // The first failing check shows its toast and stops here, before the keyboard is hidden or
        // loading is shown.
        if (!isInputValid(true)) {
            return;
        }
        activity.hideSoftInput();
        showLoading();
        checkCanCancelAccount();
    }

    /**
     * Sends the trimmed phone, the untrimmed password (so spaces count), the ID number or null
     * when that field is empty, a null fourth argument and the PASSWORD type name. Success with a
     * non-empty selectReasonUrl opens that page and ends loading; an empty URL only shows a toast.
     */
    private void checkCanCancelAccount() {
        commonApiHelper
                .getRetrofitApiHelper()
                .canCancelAccount(etPhoneNumber.getTrimmedText(), etPassword.getText().toString(),
                        etIdCardNumber.getTrimmedText().length() == 0 ? null : etIdCardNumber.getTrimmedText(),null, CancelAccountType.PASSWORD.name())
                .subscribe(new YqdObserver<YqdCanCancelAccountResponse>(activity) {
                    @Override
                    public void onSuccess(YqdCanCancelAccountResponse response) {
                        if (TextUtils.isEmpty(response.body.selectReasonUrl)) {
                            BaseUtils.showToastNow(CancelAccountByPwdFragment.this.getContext(), "数据异常，请稍后再试");
                        } else {
                            jumpToWebPage(response.body.selectReasonUrl);
                            dismissLoading();
                        }
                    }
                });

    }

    /**
     * Loading stays visible through the submit request and is dismissed in submitCancelAccount's
     * success callback. Unparseable reason data instead dismisses loading, shows a toast and
     * closes the activity without submitting.
     */
    private void handleCancelReason(String cancelAccountReason) {
        showLoading();
        WebCancelAccountResult cancelAccountResult = parseCancelResult(cancelAccountReason);
        if (cancelAccountResult == null) {
            dismissLoading();
            BaseUtils.showToastNow(activity, "数据异常，请稍后再试");
            activity.finish();
            return;
        }
        submitCancelAccount(cancelAccountResult);
    }

    /**
     * JSON syntax errors are caught and turned into null, which handleCancelReason treats as a
     * failure.
     */
    private WebCancelAccountResult parseCancelResult(String cancelAccountReason) {
        try {
            return gson.fromJson(cancelAccountReason, WebCancelAccountResult.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Rebuilds the credentials sent by checkCanCancelAccount from the current field contents, so
     * the input must still be in the fields when the reason result returns. reasonIds and
     * customReason come from the parsed web result; an empty ID field is sent as a null value.
     */
    private void submitCancelAccount(WebCancelAccountResult cancelAccountResult) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("mobile", etPhoneNumber.getTrimmedText());
        param.put("password", etPassword.getText().toString());
        param.put("identityNumber", etIdCardNumber.getTrimmedText().length() == 0 ? null : etIdCardNumber.getTrimmedText());
        param.put("cancelType", CancelAccountType.PASSWORD.name());
        param.put("reasonIds", cancelAccountResult.reasons);
        param.put("customReason", cancelAccountResult.detail);

        commonApiHelper.getRetrofitApiHelper()
                .cancelAccountV2(param)
                .subscribe(new YqdObserver<YqdCancelAccountResponse>(activity) {

                    @Override
                    public void onSuccess(YqdCancelAccountResponse response) {
                        dismissLoading();
                        onCancelSuccess(response.body);
                    }

                });
    }

    private void onCancelSuccess(YqdCancelAccountResponse.Body response) {
        // An empty retainContent means cancellation finished: a success message goes to the main
        // page and the user is logged out. Non-empty text shows the retention dialog instead. The
        // success event is tracked in both cases.
        if (TextUtils.isEmpty(response.retainContent)) {
            SnackBarHelper.broadcastToastOnMainPage(activity, "注销成功");
            logout();
        } else {
            showRetainDialog(response);
        }
        AlmerixAnalyticsKit.trackComponentWithProperties("cancel_account_by_pwd_success");
    }

    /**
     * The confirm button routes to onCancelConfirmed; the second button has a null listener and
     * makes no further call.
     */
    private void showRetainDialog(YqdCancelAccountResponse.Body response) {
        new YqdDialogV2(
                activity,
                response.retainTitle,
                response.retainContent,
                new YqdDialogV2.ButtonConfig("同意并继续",
                        (dialog, which) -> onCancelConfirmed(dialog, which)),
                new YqdDialogV2.ButtonConfig("我再想想", null),
                YqdDialog.ContentStyle.Normal.INSTANCE,
                null, "dialog_cancel_account")
                .show();
    }

    /**
     * Confirming makes no further server call; it only broadcasts a message saying the submission
     * is under review and returns to the main page.
     */
    private boolean onCancelConfirmed(DialogInterface dialogInterface, int i) {
        SnackBarHelper.broadcastToastOnMainPage(activity, "注销提交成功，正在审核中");
        activity.jumpToMainPage();
        return true;
    }

    /**
     * Checks run in order and stop at the first failure. The phone must be exactly 11 trimmed
     * characters, the password 6 to 32 untrimmed characters inclusive, and the ID number at least
     * 18 trimmed characters, checked only for real-name authenticated users. Example: 11 phone
     * digits with a 5-character password fail the second check, as does a 33-character one.
     * showToast false lets the text watchers reuse it silently.
     */
    private boolean isInputValid(boolean showToast) {
        if (etPhoneNumber.getTrimmedText().length() != 11) {
            if (showToast) {
                BaseUtils.showToastNow(activity, "请输入11位手机号");
            }
            return false;
        }

        if (etPassword.getText().length() < 6 || etPassword.getText().length() > 32) {
            if (showToast) {
                BaseUtils.showToastNow(activity, "请输入6~32位密码");
            }
            return false;
        }

        if (userGlobal.isRealNameAuthenticationUser() && etIdCardNumber.getTrimmedText().length() < 18) {
            if (showToast) {
                BaseUtils.showToastNow(activity, "请输入正确的身份证号");
            }
            return false;
        }
        return true;
    }

    /**
     * A non-empty server message on the global user wins; an empty or null one falls back to the
     * built-in warning.
     */
    private String getWarningMessage() {
        if (TextUtils.isEmpty(userGlobal.cancelAccountMessage)) {
            return "账户注销后将无法登录、无法借款，请谨慎操作！";
        }
        return userGlobal.cancelAccountMessage;
    }

    /**
     * Runs on every change of the given field and recomputes the validity of all fields, not only
     * this one.
     */
    private void watchSubmitEnabled(EditText editText) {
        editText.addTextChangedListener(new BaseUtils.SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btnSubmit.setEnabled(isInputValid(false));
            }
        });
    }
}
