/*
 * Runs the account-cancellation screen, where the user confirms a phone number, an SMS code and,
 * for real-name users, an ID card number. Sending the code goes through sendSmsVerification. If
 * the server's error status asks for more checks, handleSendVerificationStatus either opens the
 * image-captcha popup or starts Jiyan verification. A completed captcha re-sends the request from
 * onCaptchaInputComplete, and a passed Jiyan check re-sends it from onApi2Result. Submitting
 * either opens the reason page from canCancelAccount or posts the cancellation directly with a
 * preset reason. The inherited extraData and mobileNumber fields carry the captcha code and key
 * between calls.
 */
package com.lanvano.generalloanlib.module.user.cancelaccount;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.almerix.android.analyticskit.AlmerixAnalyticsKit;
import com.google.gson.JsonSyntaxException;
import com.lanvano.generalloanlib.R;
import com.lanvano.generalloanlib.R2;
import com.lanvano.generalloanlib.commons.YqdBaseResponseCode;
import com.lanvano.generalloanlib.models.CancelAccountType;
import com.lanvano.generalloanlib.models.WebCancelAccountResult;
import com.lanvano.generalloanlib.models.YqdMobileVerificationPurpose;
import com.lanvano.generalloanlib.models.response.JiyanVerifyParams;
import com.lanvano.generalloanlib.models.response.MobileSendVerificationResponse;
import com.lanvano.generalloanlib.models.response.UserGenerateCaptchaResponse;
import com.lanvano.generalloanlib.models.response.YqdCanCancelAccountResponse;
import com.lanvano.generalloanlib.models.response.YqdCancelAccountResponse;
import com.lanvano.generalloanlib.module.arouter.UriHandler;
import com.lanvano.generalloanlib.module.user.YqdChangeLoginMobileNumberActivity;
import com.lanvano.generalloanlib.module.user.YqdJiyanBaseFragment;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.generalloanlib.utils.YqdSharedPreferenceCompatUtils;
import com.lanvano.generalloanlib.widgets.ButtonTimer;
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog;
import com.lanvano.generalloanlib.widgets.dialog.YqdDialogV2;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.IdCardEditText;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.SeparatorClearableEditText;
import com.lanvano.generalloanlib.widgets.pincodeInput.CodeInputView;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.lanvano.supertoolkit.widgets.customSnackBar.SnackBarHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.caldevio.android.bananalibrary.common.imageLoader.Imager;
import com.selberio.statistics.AutoTrackHelper;
import com.selberio.statistics.AlmerixAnalytics;
import com.selberio.statistics.StatisticsSecureTextWatcher;

import java.util.HashMap;

/**
 * Implements ICancelAccountFragment so a host can hand over an intent whose cancelAccountReason
 * extra is submitted as the cancellation reason.
 */
public class CancelAccountBySmsFragment extends YqdJiyanBaseFragment implements ICancelAccountFragment{

    @BindView(R2.id.tv_send_sms_code)
    TextView tvSendSmsCode;
    @BindView(R2.id.btn_submit)
    View btnSubmit;
    @BindView(R2.id.et_phone_number)
    SeparatorClearableEditText etPhoneNumber;
    @BindView(R2.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R2.id.et_id_card_number)
    IdCardEditText etIdCardNumber;

    /**
     * Built in initView and cancelled in onDestroy, so onDestroy relies on initView having run
     * first.
     */
    private ButtonTimer smsCountdownTimer;

    @BindView(R2.id.ll_id_card)
    ViewGroup llIdCard;

    @BindView(R2.id.tv_warning)
    TextView tvWarning;

    @BindView(R2.id.tv_retrieve_password)
    TextView tvRetrievePassword;

    @BindView(R2.id.vg_change_mobile_number)
    ViewGroup vgChangeMobile;

    /**
     * Built once in initCaptchaPopup and reused for every captcha request, so the image and the
     * input keep their state between showings.
     */
    private PopupWindow captchaPopup;
    private ImageView captchaImage;
    private CodeInputView captchaInput;

    /**
     * Filled from the fragment arguments in initViews. When the flag is true and a reason is
     * present, submit posts the cancellation directly.
     */
    private boolean inNewCancelAccountFlow;
    private String cancelAccountReason;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_close_account_by_sms;
    }

    /**
     * Attaches the same watcher to all three inputs, so the submit button's enabled state follows
     * isInputValid(false) on every edit.
     */
    @Override
    protected void initView(View rootView) {
        addSubmitEnableWatcher(etPhoneNumber);
        addSubmitEnableWatcher(etSmsCode);
        addSubmitEnableWatcher(etIdCardNumber);

        tvWarning.setText(getCancelAccountWarning());

        // Prefers the number saved under the "userMobile" key and falls back to the global mobile
        // number.
        etPhoneNumber.setText(YqdSharedPreferenceCompatUtils.getStringValue(activity, "userMobile", userGlobal.mobileNumber));

        // The ID row is shown only to real-name users, the same users for whom the send and submit
        // checks require an 18-character ID.
        if (userGlobal.isRealNameAuthenticationUser()) {
            llIdCard.setVisibility(View.VISIBLE);
        } else {
            llIdCard.setVisibility(View.GONE);
        }

        // The change-mobile entry needs both real-name status and the server's
        // updateContactMobileAvailable flag.
        if (userGlobal.isRealNameAuthenticationUser() && userGlobal.updateContactMobileAvailable) {
            vgChangeMobile.setVisibility(View.VISIBLE);
        } else {
            vgChangeMobile.setVisibility(View.GONE);
        }

        etIdCardNumber.addTextChangedListener(new BaseUtils.SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Fires whenever the text becomes exactly one character long, for example on the
                // first typed digit or when deleting back down to one character.
                if (s != null && s.length() == 1) {
                    ThirdPartEventUtils.trackEvent(activity, "zebra_uv_close_account_edit_card_number");
                }
            }
        });

        etSmsCode.addTextChangedListener(new StatisticsSecureTextWatcher(etSmsCode));

        // The popup and the timer must exist before any click handler runs, because sending and
        // the captcha callbacks use captchaInput and smsCountdownTimer.
        initCaptchaPopup();
        initSmsCountdownTimer();
    }

    private void initSmsCountdownTimer() {
        // 60000 ms with 1000 ms ticks gives a 60-step countdown. While it ticks the label shows
        // "%ds" (for example 59s) in grey, and once finished it shows the resend text in the
        // accent color.
        smsCountdownTimer = new ButtonTimer(tvSendSmsCode, 60000, 1000)
                .setFinishTextColor(ContextCompat.getColor(activity, R.color.c_4e37e6))
                .setTickTextColor(ContextCompat.getColor(activity, R.color.c_8d8ea6))
                .setFinishText("重发")
                .setTickFormat("%ds");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        smsCountdownTimer.cancel();
    }

    @SuppressWarnings("unused")
    @OnClick(R2.id.tv_send_sms_code)
    public void onSendSmsCodeClicked() {
        // Repeats the first two checks of isInputValid and skips the SMS-code check, because no
        // code exists before one is sent.
        if (etPhoneNumber.getTrimmedText().length() != 11) {
            BaseUtils.showToastNow(activity, "请输入11位手机号");
            return;
        }

        if (userGlobal.isRealNameAuthenticationUser()
                && etIdCardNumber.getTrimmedText().length() < 18) {
            BaseUtils.showToastNow(activity, "请输入正确的身份证号");
            return;
        }

        // The first send is always the plain scene. The captcha and Jiyan scenes are reached only
        // through the server's error status.
        showLoading();
        sendSmsVerification(SEND_PLAIN, null);
    }

    @SuppressWarnings("unused")
    @OnClick(R2.id.btn_submit)
    public void onCloseAccountClicked() {
        // With true, a toast names the first field that fails.
        if (isInputValid(true)) {
            activity.hideSoftInput();
            // A reason preset by the new flow goes straight to submission. Without one,
            // canCancelAccount supplies the reason-selection page first.
            if (inNewCancelAccountFlow && !TextUtils.isEmpty(cancelAccountReason)) {
                ThirdPartEventUtils.trackEvent(activity, "zebra_logoff_verify_page_complete_btn_click");
                submitCancelAccount(cancelAccountReason);
            } else {
                showLoading();
                checkCanCancelAccount();
            }
        }
    }

    /**
     * Sends the phone, the ID (an empty ID becomes null), the SMS code and the CAPTCHA cancel
     * type, then opens the returned reason-selection URL in a web page.
     */
    private void checkCanCancelAccount() {
        commonApiHelper.getRetrofitApiHelper().canCancelAccount(
                etPhoneNumber.getTrimmedText(),
                null,
                etIdCardNumber.getTrimmedText().length() == 0 ? null : etIdCardNumber.getTrimmedText(),
                etSmsCode.getText().toString(),
                CancelAccountType.CAPTCHA.name()
        ).subscribe(new YqdObserver<YqdCanCancelAccountResponse>(activity) {
            @Override
            protected void handleError(Throwable throwable, YqdCanCancelAccountResponse response) {
                super.handleError(throwable, response);
            }

            @Override
            public void onSuccess(YqdCanCancelAccountResponse serverResponse) {
                // Without a reason URL there is no page to open, so the flow stops here with an
                // error toast.
                if (TextUtils.isEmpty(serverResponse.body.selectReasonUrl)) {
                    BaseUtils.showToastNow(getContext(), "数据异常，请稍后再试");
                    return;
                } else {
                    jumpToWebPage(serverResponse.body.selectReasonUrl);
                    dismissLoading();
                }
            }
        });
    }

    /**
     * If there are no arguments, the flag stays false and the reason stays null, which sends
     * submit down the checkCanCancelAccount path.
     */
    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            inNewCancelAccountFlow = bundle.getBoolean("isInNewCancelAccountFlow", false);
            cancelAccountReason = bundle.getString("cancelAccountReason");
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The extra is the reason JSON for parseCancelAccountResult. A missing extra gives null,
        // Gson returns null for it, and submitCancelAccount then closes the screen.
        if (intent != null) {
            submitCancelAccount(intent.getStringExtra("cancelAccountReason"));
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R2.id.tv_retrieve_password)
    public void onRetrievePasswordClicked() {
        //防抖机制
        if(BaseUtils.isFastClick()){
            return;
        }
        YqdChangeLoginMobileNumberActivity.start(activity);
    }

    /**
     * Called after Jiyan verification passes. It re-sends the SMS request with the challenge,
     * validate and seccode values.
     */
    @Override
    public void onApi2Result(JiyanApi2Result api2Result) {
        showLoading();
        sendSmsVerification(SEND_WITH_JIYAN, api2Result);
    }

    // 30001: graphic captcha entered, 50001: Jiyan verification passed, other values: plain request
    private void sendSmsVerification(int verificationScenes, final JiyanApi2Result api2Result) {
        // Builds the request per scene. Captcha mode adds the typed code and its key, and Jiyan
        // mode adds the verify params; a Jiyan call with a null result is sent like a plain one.
        // The phone and the purpose are added in every case.
        HashMap<String, Object> paramsMap = new HashMap<>();

        if (verificationScenes == SEND_WITH_CAPTCHA) {
            // extraData is set in onCaptchaInputComplete and mobileNumber in showCaptchaImage, so
            // captcha mode depends on requestCaptcha having succeeded earlier.
            paramsMap.put("captcha", extraData);
            paramsMap.put("captchaKey", mobileNumber);
        } else if (verificationScenes == SEND_WITH_JIYAN && api2Result != null) {
            JiyanVerifyParams jiyanVerifyParams = new JiyanVerifyParams();
            jiyanVerifyParams.challenge = api2Result.geetest_challenge;
            jiyanVerifyParams.validate = api2Result.geetest_validate;
            jiyanVerifyParams.seccode = api2Result.geetest_seccode;
            jiyanVerifyParams.scene = JiyanScene.CANCEL_ACCOUNT.name();
            jiyanVerifyParams.statusKey = getStatusKey();
            paramsMap.put("gtCaptchaRequest", jiyanVerifyParams);
        }

        paramsMap.put("mobileNumber", etPhoneNumber.getTrimmedText());
        paramsMap.put("verificationPurpose", YqdMobileVerificationPurpose.CANCEL_ACCOUNT.name());
        commonApiHelper.getRetrofitApiHelper().sendVerification(paramsMap)
                .subscribe(new YqdObserver<MobileSendVerificationResponse>(activity) {
                    @Override
                    protected void handleError(Throwable throwable, MobileSendVerificationResponse serverResponse) {
                        // A status that starts a captcha or Jiyan follow-up ends handling here,
                        // leaving the timer alone. Any other error resets the timer and uses the
                        // default handling.
                        if (serverResponse != null && serverResponse.status != null
                                && handleSendVerificationStatus(serverResponse)) {
                            return;
                        }

                        // Runs the timer's finish step directly, the same step a completed
                        // countdown reaches, so a new send can be tried.
                        smsCountdownTimer.onFinish();
                        super.handleError(throwable, serverResponse);
                    }

                    @Override
                    public void onSuccess(MobileSendVerificationResponse serverResponse) {
                        dismissLoading();
                        startSmsCountdown();
                    }
                });
    }

    /**
     * Returns true when the code started a follow-up. For example, INVALID_CAPTCHA shakes the
     * input, shows the server's detail text and loads a fresh image while the popup stays open.
     */
    private boolean handleSendVerificationStatus(MobileSendVerificationResponse errorResponse) {
        switch (YqdBaseResponseCode.fromCode(errorResponse.status.code)) {
            case INVALID_CAPTCHA:
                captchaInput.playErrorShake();
                BaseUtils.showToastNow(activity, errorResponse.status.detail);
                requestCaptcha();

                return true;
            case NEED_CHECK_CAPTCHA:
                requestCaptcha();
                showCaptchaPopup();

                return true;
            case NEED_CHECK_JIYAN:
                startVerification(JiyanScene.CANCEL_ACCOUNT);
                return true;
            default:
                // Any other code closes an open captcha popup before the caller's generic error
                // handling runs.
                dismissCaptchaPopup();

                return false;
        }
    }

    private void dismissCaptchaPopup() {
        if (captchaPopup != null && captchaPopup.isShowing()) {
            captchaPopup.dismiss();
        }
    }

    /**
     * A full-screen, focusable popup. Tapping the outer container closes it, tapping the image
     * area loads a new captcha, and a complete code sends the captcha request.
     */
    private void initCaptchaPopup() {
        View captchaContainer = getLayoutInflater().inflate(R.layout.layout_yqd_captcha_code, null);
        captchaImage = captchaContainer.findViewById(R.id.iv_graph_captcha);
        LinearLayout ll_graph_captcha = captchaContainer.findViewById(R.id.ll_graph_captcha);
        captchaInput = captchaContainer.findViewById(R.id.input);
        LinearLayout llContainer = captchaContainer.findViewById(R.id.ll_container);

        ViewCompat.setElevation(ll_graph_captcha, 10);
        captchaPopup = new PopupWindow(captchaContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        captchaPopup.setFocusable(true);
        captchaPopup.setOutsideTouchable(true);
        // A background drawable is set together with outside-touchable because PopupWindow needs
        // one to dismiss on outside touches and Back on older platform versions.
        captchaPopup.setBackgroundDrawable(new ColorDrawable());

        llContainer.setOnClickListener(this::onCaptchaContainerClicked);
        captchaInput.setInputCompleteListener(this::onCaptchaInputComplete);
        ll_graph_captcha.setOnClickListener(this::onCaptchaImageClicked);
    }

    @SensorsDataInstrumented
    private void onCaptchaImageClicked(View v) {
        requestCaptcha();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AutoTrackHelper.trackViewOnClick(v);
    }

    private void onCaptchaInputComplete(String str) {
        // Stored in the shared field first, because sendSmsVerification reads the captcha code
        // from extraData.
        extraData = str;
        sendSmsVerification(SEND_WITH_CAPTCHA,null);
    }

    @SensorsDataInstrumented
    private void onCaptchaContainerClicked(View v) {
        if (captchaPopup != null) {
            captchaPopup.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Asks for a new captcha key and then shows its image. Success also removes the loading shown
     * before the send that led here.
     */
    private void requestCaptcha() {
        commonApiHelper.getRetrofitApiHelper().generateCaptcha()
                .subscribe(new YqdObserver<UserGenerateCaptchaResponse>(activity) {
                    @Override
                    public void onSuccess(UserGenerateCaptchaResponse serverResponse) {
                        dismissLoading();
                        showCaptchaImage(serverResponse);
                    }
                });
    }

    private void showCaptchaImage(UserGenerateCaptchaResponse serverResponse) {
        // The body is the captcha key. It is kept for the captchaKey parameter and also ends the
        // image URL, as API server URL + "api/loan/getCaptchaImage/" + key, so the server URL must
        // end with a slash.
        mobileNumber = serverResponse.body;
        String baseUrl = applicationGlobal.serverConfig.getApiServer().toString();
        Imager.getLoader().loadUrlForFragment(this, baseUrl + "api/loan/getCaptchaImage/" + mobileNumber, captchaImage);
    }

    /**
     * Runs after a successful send. It closes the popup and clears its code so the next captcha
     * starts empty, moves focus to the SMS field and starts the 60-second countdown.
     */
    private void startSmsCountdown() {
        dismissCaptchaPopup();
        if (captchaInput != null) {
            captchaInput.reset();
        }
        etSmsCode.requestFocus();
        smsCountdownTimer.start();
    }

    private void addSubmitEnableWatcher(EditText editText) {
        editText.addTextChangedListener(new BaseUtils.SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btnSubmit.setEnabled(isInputValid(false));
            }
        });
    }

    /**
     * Checks in order: an 11-character phone, an ID of at least 18 characters for real-name users,
     * then a non-empty SMS code. It stops at the first failure, as when the phone has 10 digits.
     */
    private boolean isInputValid(boolean showInvalidMessageToast) {
        if (etPhoneNumber.getTrimmedText().length() != 11) {
            if (showInvalidMessageToast) {
                BaseUtils.showToastNow(activity, "请输入11位手机号");
            }

            return false;
        }

        if (userGlobal.isRealNameAuthenticationUser()
                && etIdCardNumber.getTrimmedText().length() < 18) {
            if (showInvalidMessageToast) {
                BaseUtils.showToastNow(activity, "请输入正确的身份证号");
            }

            return false;
        }

        if (TextUtils.isEmpty(etSmsCode.getText())) {
            if (showInvalidMessageToast) {
                BaseUtils.showToastNow(activity, "请输入短信验证码");
            }

            return false;
        }

        return true;
    }

    private void resetCaptchaInput() {
        captchaInput.showKeyboard();
    }

    /**
     * Events are flushed before the request. Input that is null or does not parse closes the
     * screen with an error toast instead of sending anything.
     */
    private void submitCancelAccount(String labels) {
        AlmerixAnalytics.flushEvents();
        showLoading();
        WebCancelAccountResult cancelAccountResult = parseCancelAccountResult(labels);
        if (cancelAccountResult == null) {
            dismissLoading();
            BaseUtils.showToastNow(activity, "数据异常，请稍后再试");
            activity.finish();
            return;
        }

        submitCancelAccountRequest(cancelAccountResult);
    }

    /**
     * Malformed JSON is caught and gives null, the same result as null input.
     */
    private WebCancelAccountResult parseCancelAccountResult(String labels) {
        WebCancelAccountResult cancelAccountResult = null;
        try {
            cancelAccountResult = gson.fromJson(labels, WebCancelAccountResult.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return cancelAccountResult;
    }

    /**
     * Sends the current form values together with the reason IDs and the custom text from the
     * parsed web result.
     */
    private void submitCancelAccountRequest(WebCancelAccountResult cancelAccountResult) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", etPhoneNumber.getTrimmedText());
        params.put("captcha", etSmsCode.getText().toString());
        // An empty ID is sent as null, the same as in checkCanCancelAccount.
        params.put("identityNumber", etIdCardNumber.getTrimmedText().length() == 0 ? null : etIdCardNumber.getTrimmedText());
        params.put("cancelType", CancelAccountType.CAPTCHA.name());
        params.put("reasonIds", cancelAccountResult.reasons);
        params.put("customReason", cancelAccountResult.detail);
        commonApiHelper.getRetrofitApiHelper().cancelAccountV2(params).subscribe(new YqdObserver<YqdCancelAccountResponse>(activity) {
            @Override
            public void onSuccess(YqdCancelAccountResponse response) {
                dismissLoading();
                handleCancelAccountResult(response.body);
            }
        });
    }

    /**
     * Empty retain content means the cancellation is done: the user is logged out, then sees the
     * result URL (only in the new flow) or a main-page toast. Otherwise a retain dialog opens. The
     * success event is tracked in both branches.
     */
    private void handleCancelAccountResult(YqdCancelAccountResponse.Body body) {
        if (TextUtils.isEmpty(body.retainContent)) {
            logout();
            if (!TextUtils.isEmpty(body.cancelAccountResultUrl) && inNewCancelAccountFlow) {
                UriHandler.navigate(activity, body.cancelAccountResultUrl);
            } else {
                SnackBarHelper.broadcastToastOnMainPage(activity, "注销成功");
            }
        } else {
            showRetainDialog(body);
        }
        AlmerixAnalyticsKit.trackComponentWithProperties("cancel_account_by_sms_success");
    }

    /**
     * The confirm button calls onCancelConfirmClicked, and the second button has no handler.
     */
    private void showRetainDialog(YqdCancelAccountResponse.Body body) {
        new YqdDialogV2(activity,
                body.retainTitle,
                body.retainContent,
                new YqdDialogV2.ButtonConfig("同意并继续", this::onCancelConfirmClicked),
                new YqdDialogV2.ButtonConfig("我再想想", null),
                YqdDialog.ContentStyle.Normal.INSTANCE,
                null, "dialog_cancel_account")
                .show();
    }

    @SuppressWarnings("unused")
    private boolean onCancelConfirmClicked(DialogInterface dialog, int which) {
        SnackBarHelper.broadcastToastOnMainPage(activity, "注销提交成功，正在审核中");
        activity.jumpToMainPage();
        return true;
    }

    /**
     * A non-empty server message replaces the built-in warning.
     */
    private String getCancelAccountWarning() {
        if (TextUtils.isEmpty(userGlobal.cancelAccountMessage)) {
            return "账户注销后将无法登录、无法借款，请谨慎操作！";
        } else {
            return userGlobal.cancelAccountMessage;
        }
    }

    /**
     * The old code is cleared before showing. The popup is centered, with tvSendSmsCode only
     * supplying the window, and the keyboard is requested 500 ms later.
     */
    private void showCaptchaPopup() {
        captchaInput.clearInput();
        captchaPopup.showAtLocation(tvSendSmsCode, Gravity.CENTER, 0, 0);
        captchaInput.postDelayed(this::resetCaptchaInput, 500);
    }
}
