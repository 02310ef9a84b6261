/*
 * Lets the user change their login mobile number by entering name, ID number, new mobile number
 * and an SMS code, then verifying them with the server and routing to liveness recognition.
 * Getting the code starts with a plain send request. The server may answer that an image captcha
 * is needed, which opens a popup whose completed input resends with the captcha, or that a Geetest
 * check is needed, whose result arrives in onApi2Result and resends with Geetest parameters.
 * Submitting validates the fields locally, calls verifyContactMobileAndVerification, may show a
 * server-supplied confirm dialog, and then stores the contact number in userGlobal before
 * navigating. In the CHANGE_ABANDON_MOBILE scene the number is always the user's current
 * userGlobal.mobileNumber, and the field only shows it masked and disabled. Page, field and result
 * analytics events are sent along the way.
 */
package com.lanvano.generalloanlib.module.user;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvano.generalloanlib.R;
import com.lanvano.generalloanlib.R2;
import com.lanvano.generalloanlib.commons.YqdBaseResponseCode;
import com.lanvano.generalloanlib.models.YqdMobileVerificationPurpose;
import com.lanvano.generalloanlib.models.response.JiyanVerifyParams;
import com.lanvano.generalloanlib.models.response.MobileSendVerificationResponse;
import com.lanvano.generalloanlib.models.response.UserGenerateCaptchaResponse;
import com.lanvano.generalloanlib.models.response.VerifyChangeMobileResponse;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.generalloanlib.widgets.ButtonTimer;
import com.lanvano.generalloanlib.widgets.MarkdownCheckBox;
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog;
import com.lanvano.generalloanlib.widgets.editTextBridge.clearableEditText.ClearableEditText;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.IdCardEditText;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.MobileMaskEditText;
import com.lanvano.generalloanlib.widgets.pincodeInput.CodeInputView;
import com.lanvano.supertoolkit.customtools.MD5Util;
import com.lanvano.supertoolkit.formattools.MobileNumberFormatUtils;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.caldevio.android.bananalibrary.common.imageLoader.Imager;
import com.selberio.statistics.AutoTrackHelper;
import com.selberio.statistics.StatisticsSecureTextWatcher;
import com.selberio.statistics.autotrack.TrackDataApi;

import io.sentry.Sentry;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

@Route(path = "/setting/changeLoginMobileNumber")
public class YqdChangeLoginMobileNumberActivity extends YqdJiyanBaseActivity {

    /**
     * Starts the screen with no extras, so sceneParam, userName and idNum stay null; the number
     * then comes from the field, and liveness navigation falls back to the "CHANGE_MOBILE" scene.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, YqdChangeLoginMobileNumberActivity.class);
        context.startActivity(intent);
    }

    @BindView(R2.id.btn_next)
    TextView btnNext;
    @BindView(R2.id.et_username)
    ClearableEditText etUsername;
    @BindView(R2.id.et_id_card_number)
    IdCardEditText etIdCardNumber;
    @BindView(R2.id.et_mobile_number)
    MobileMaskEditText etMobileNumber;
    @BindView(R2.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R2.id.btn_get_verification_code)
    TextView btnGetVerificationCode;
    @BindView(R2.id.cb_protocol)
    MarkdownCheckBox cbProtocol;
    /**
     * "CHANGE_ABANDON_MOBILE" here switches the number source to userGlobal.mobileNumber in
     * getContactMobileNumber and fillAbandonedMobile; null or any other value uses the typed
     * number.
     */
    @Autowired(name = "scene")
    String sceneParam;
    @Autowired
    String userName;
    @Autowired
    String idNum;

    /**
     * Full-screen image-captcha popup built once in initCaptchaPopup; codeInputView and
     * captchaImageView are views inside it.
     */
    private PopupWindow popupWindow;

    private CodeInputView codeInputView;

    private ImageView captchaImageView;

    private ButtonTimer buttonTimer;

    /**
     * Milliseconds of SystemClock.elapsedRealtime() at the last onResume, used by onPause to
     * compute how long the page stayed visible.
     */
    private long lastResumeTime;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_yqd_change_login_mobile_number;
    }

    @Override
    public String getRoutePath() {
        // Same string as the @Route path on the class.
        return "/setting/changeLoginMobileNumber";
    }

    @Override
    protected boolean handleIntent() {
        // Fills sceneParam, userName and idNum from the intent extras; each stays null when its
        // extra is absent.
        ARouter.getInstance().inject(this);
        return true;
    }

    @Override
    protected boolean isNeumorphismStyle() {
        return true;
    }

    @Override
    protected void init() {
        super.init();

        HashMap<String, Object> showPageProperty = new HashMap<>();
        showPageProperty.put("scene", sceneParam);
        // The scene is sent as-is, so a launch without extras records a null scene.
        ThirdPartEventUtils.trackObjectEventWithContext(this, "zebra_uv_change_login_mobile_number_page_show", showPageProperty, userGlobal.eventUserStatus);
    }

    @Override
    protected void initView() {
        // Prefilled text is set before bindListeners attaches the watchers, so filling the fields
        // neither clears the verification code nor triggers input tracking.
        initCountDownButton();
        fillAbandonedMobile();
        fillPrefilledFields();
        initCaptchaPopup();
        bindListeners();
        initProtocolCheckBox();
    }

    @Override
    protected void initData() {
        reportFullyDisplayed();
    }

    /**
     * Re-checks whether Next may be enabled after any edit to a field it is attached to.
     */
    private class ChangeMobileTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateNextButtonState();
        }
    }

    /**
     * A new mobile number clears the SMS code, because a code sent to the old number is useless;
     * clearing fires the code field's own watcher, which disables Next again.
     */
    private class InputMobileNumberTextWatcher extends ChangeMobileTextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            etVerificationCode.setText(null);
        }
    }

    private void initProtocolCheckBox() {
        // With no protocol text the checkbox is hidden but pre-checked, so it can never block
        // Next; otherwise its initial state comes from the server-side switch.
        if (TextUtils.isEmpty(userGlobal.updateContactMobileProtocol)) {
            cbProtocol.setVisibility(View.GONE);
            cbProtocol.setChecked(true);
        } else {
            cbProtocol.setVisibility(View.VISIBLE);
            cbProtocol.setChecked(userGlobal.updateContactMobileProtocolSwitch);
            cbProtocol.setContent(userGlobal.updateContactMobileProtocol);
        }
    }

    private void bindListeners() {
        ChangeMobileTextWatcher watcher = new ChangeMobileTextWatcher();
        etUsername.addTextChangedListener(watcher);
        etIdCardNumber.addTextChangedListener(watcher);
        etMobileNumber.addTextChangedListener(new InputMobileNumberTextWatcher());
        etVerificationCode.addTextChangedListener(watcher);
        cbProtocol.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onProtocolCheckedChange(buttonView, isChecked);
        });

        //第三方埋点
        etVerificationCode.addTextChangedListener(new StatisticsSecureTextWatcher(etVerificationCode));

        // On focus loss each field reports only an MD5 hash of its content; an empty field reports
        // the hash of "".
        etUsername.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                Editable text = etUsername.getText();
                trackFieldInput("姓名", MD5Util.md5(text != null ? text.toString() : ""));
            }
        });
        etIdCardNumber.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                trackFieldInput("身份证号", MD5Util.md5(etIdCardNumber.getTrimmedText()));
            }
        });
        etMobileNumber.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                trackFieldInput("手机号", MD5Util.md5(etMobileNumber.getTrimmedText()));
            }
        });
        etVerificationCode.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                Editable text = etVerificationCode.getText();
                trackFieldInput("验证码", MD5Util.md5(text != null ? text.toString() : ""));
            }
        });
    }

    private void fillPrefilledFields() {
        if (!TextUtils.isEmpty(idNum)) {
            etIdCardNumber.setText(idNum);
        }
        if (!TextUtils.isEmpty(userName)) {
            etUsername.setText(userName);
        }
    }

    private void initCaptchaPopup() {
        View contentView = getLayoutInflater().inflate(R.layout.layout_yqd_captcha_code, null);
        captchaImageView = contentView.findViewById(R.id.iv_graph_captcha);
        LinearLayout captchaLayout = contentView.findViewById(R.id.ll_graph_captcha);
        codeInputView = contentView.findViewById(R.id.input);
        LinearLayout pop_layout_container = contentView.findViewById(R.id.ll_container);
        ViewCompat.setElevation(captchaLayout, 10);
        // The popup fills the screen and is focusable so the captcha input can take the keyboard.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Tapping the backdrop closes the popup, tapping the captcha image asks for a new one, and
        // completing the input resends the SMS request with that captcha.
        pop_layout_container.setOnClickListener(v -> {
            onCaptchaPopupClick(v);
        });
        codeInputView.setInputCompleteListener(code -> {
            onCaptchaInputComplete(code);
        });
        captchaLayout.setOnClickListener(v -> {
            onCaptchaRefreshClick(v);
        });
    }

    private void initCountDownButton() {
        // Countdown of 60 000 ms with 1 000 ms ticks on the get-code button, showing "%d" while
        // ticking and "重发" when finished.
        buttonTimer = new ButtonTimer(btnGetVerificationCode, 60 * 1000, 1000)
                .setFinishTextColor(ContextCompat.getColor(this, R.color.c_4e37e6))
                .setTickTextColor(ContextCompat.getColor(this, R.color.c_8d8ea6))
                .setFinishText("重发")
                .setTickFormat("%d");
    }

    private void fillAbandonedMobile() {
        // The field shows only a masked form of the current number and is locked; the real number
        // is read from userGlobal wherever it is needed.
        if ("CHANGE_ABANDON_MOBILE".equals(sceneParam)) {
            etMobileNumber.setText(MobileNumberFormatUtils.maskMobileNumber(userGlobal.mobileNumber));
            etMobileNumber.setEnabled(false);
        }
    }

    @Override
    public void onApi2Result(JiyanApi2Result jiyanApi2Result) {
        showLoadingDialog();
        sendVerificationCode(SEND_WITH_JIYAN, jiyanApi2Result);
    }

    @OnClick(R2.id.btn_get_verification_code)
    public void doGetVerificationCode() {
        if (BaseUtils.isFastClick()) {
            return;
        }
        ThirdPartEventUtils.trackSensorsEventDefault("login_b4193_d4195_click", YqdChangeLoginMobileNumberActivity::putDoGetCodeEvent);
        // isValidMobile checks getContactMobileNumber, so in the abandon scene it validates
        // userGlobal.mobileNumber rather than the masked text in the field.
        if (TextUtils.isEmpty(etMobileNumber.getTrimmedText()) || !isValidMobile()) {
            BaseUtils.showToastNow(this, "请输入正确的手机号");
            return;
        }
        showLoadingDialog();
        sendVerificationCode(SEND_PLAIN, null);
    }

    private static void putDoGetCodeEvent(JSONObject object) throws Exception {
        object.put("requirement_id", 613);
        object.put("track_sign", "alogin.b4193.d4195.click.login_b4193_d4195_click");
    }

    // type: 30001 image captcha, 40001 plain request, 50001 Geetest result
    private void sendVerificationCode(int type, JiyanApi2Result result) {
        HashMap<String, Object> paramMap = new HashMap<>();
        // The captcha branch sends the code typed in the popup (held in extraData) with the key
        // received from generateCaptcha (held in mobileNumber); a Geetest request with a null
        // result and a plain request add neither.
        if (type == SEND_WITH_CAPTCHA) {
            paramMap.put("captcha", extraData);
            paramMap.put("captchaKey", mobileNumber);
        } else if (type == SEND_WITH_JIYAN && result != null) {
            JiyanVerifyParams jiyanVerifyParams = new JiyanVerifyParams();
            jiyanVerifyParams.challenge = result.geetest_challenge;
            jiyanVerifyParams.validate = result.geetest_validate;
            jiyanVerifyParams.seccode = result.geetest_seccode;
            jiyanVerifyParams.scene = JiyanScene.UPDATE_CONTACT_MOBILE.name();
            jiyanVerifyParams.statusKey = getStatusKey();
            paramMap.put("gtCaptchaRequest", jiyanVerifyParams);
        }

        paramMap.put("scene", sceneParam);
        paramMap.put("mobileNumber", getContactMobileNumber());
        paramMap.put("verificationPurpose", YqdMobileVerificationPurpose.UPDATE_CONTACT_MOBILE.name());
        commonApiHelper.getRetrofitApiHelper()
                .sendVerification(paramMap)
                .subscribe(new YqdObserver<MobileSendVerificationResponse>(this) {
                    @Override
                    protected void handleError(Throwable e, MobileSendVerificationResponse response) {
                        //处理 status 中的 INVALID_CAPTCHA, NEED_CHECK_CAPTCHA, NEED_CHECK_JIYAN
                        if (response != null && response.status != null) {
                            // Captcha and Geetest answers are handled here and return early,
                            // leaving the countdown alone and skipping the default error handling.
                            if (handleSendVerificationResponse(response)) return;
                        }
                        // Any other failure ends the countdown so the code can be requested again,
                        // then falls through to the observer's default error handling.
                        buttonTimer.onFinish();
                        super.handleError(e, response);
                    }

                    @Override
                    public void onSuccess(MobileSendVerificationResponse response) {
                        dismissLoadingDialog();
                        onVerificationCodeSent();
                    }
                });
    }

    /**
     * Closes the captcha popup, clears its input and starts the countdown; the keyboard opens 100
     * ms after the code field asks for focus.
     */
    private void onVerificationCodeSent() {
        dismissCaptchaPopup();
        if (codeInputView != null) {
            codeInputView.reset();
        }
        etVerificationCode.requestFocus();
        buttonTimer.start();
        etVerificationCode.postDelayed(this::showKeyboardForVerificationCode, 100);
    }

    private void showKeyboardForVerificationCode() {
        showSoftInput(etVerificationCode);
    }

    private boolean handleSendVerificationResponse(MobileSendVerificationResponse response) {
        // NEED_CHECK_CAPTCHA fetches an image and opens the popup; INVALID_CAPTCHA shakes the
        // input, shows the server message and fetches a fresh image with the popup still open;
        // NEED_CHECK_JIYAN starts Geetest; anything else closes the popup and returns false so the
        // caller handles the error.
        YqdBaseResponseCode code = YqdBaseResponseCode.fromCode(response.status.code);
        switch (code) {
            case NEED_CHECK_CAPTCHA:
                requestCaptcha();
                showCaptchaPopup();
                return true;
            case INVALID_CAPTCHA:
                codeInputView.playErrorShake();
                BaseUtils.showToastNow(this, response.status.detail);
                requestCaptcha();
                return true;
            case NEED_CHECK_JIYAN:
                startVerification(JiyanScene.UPDATE_CONTACT_MOBILE);
                return true;
            default:
                dismissCaptchaPopup();
                return false;
        }
    }

    private void dismissCaptchaPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @OnClick(R2.id.btn_next)
    public void onViewClicked() {
        if (BaseUtils.isFastClick()) {
            return;
        }
        // Checks run in field order, and only the first failure is shown and recorded as a failed
        // submit with the same message.
        if (TextUtils.isEmpty(etUsername.getText())) {
            BaseUtils.showToastNow(this, "请输入本人姓名");
            trackSubmitResult(false, "请输入本人姓名");
            return;
        }
        if (TextUtils.isEmpty(etIdCardNumber.getTrimmedText()) || !isValidIdCard()) {
            BaseUtils.showToastNow(this, "请输入正确的身份证号码");
            trackSubmitResult(false, "请输入正确的身份证号码");
            return;
        }
        // Example: an empty field or "12345" stops here in the normal scene, while the abandon
        // scene checks the stored number instead.
        if (TextUtils.isEmpty(etMobileNumber.getTrimmedText()) || !isValidMobile()) {
            BaseUtils.showToastNow(this, "请输入正确的手机号");
            trackSubmitResult(false, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(etVerificationCode.getText())) {
            BaseUtils.showToastNow(this, "请输入短信验证码");
            trackSubmitResult(false, "请输入短信验证码");
            return;
        }
        showLoadingDialog();
        submitChange();
    }

    public void submitChange() {
        HashMap<String, String> paramsMap = new HashMap<>();
        // The name is sent exactly as typed, while the ID and mobile number are sent in trimmed
        // form.
        paramsMap.put("userName", etUsername.getText().toString());
        paramsMap.put("contactMobileNumber", getContactMobileNumber());
        paramsMap.put("identityNumber", etIdCardNumber.getTrimmedText());
        paramsMap.put("verificationCode", etVerificationCode.getText().toString());
        paramsMap.put("channelName", appGlobal.channelName);
        paramsMap.put("scene", sceneParam);

        commonApiHelper.getRetrofitApiHelper()
                .verifyContactMobileAndVerification(paramsMap)
                .subscribe(new YqdObserver<VerifyChangeMobileResponse>(YqdChangeLoginMobileNumberActivity.this) {
                    @Override
                    protected void handleError(Throwable e, VerifyChangeMobileResponse response) {
                        // After the default handling, a failed submit is recorded with the
                        // server's detail when the response carries a status.
                        super.handleError(e, response);
                        if (response != null && response.status != null) {
                            trackSubmitResult(false, response.status.detail);
                        }
                    }

                    @Override
                    public void onSuccess(VerifyChangeMobileResponse verifyChangeMobileResponse) {
                        dismissLoadingDialog();
                        trackSubmitResult(true, "");
                        handleVerifyResponse(verifyChangeMobileResponse);
                    }
                });
    }

    private void handleVerifyResponse(VerifyChangeMobileResponse response) {
        VerifyChangeMobileResponse.VerifyChangeMobileBody body = response.body;
        // A null body or isShowDialog false goes straight to liveness; only an explicit server
        // request shows the confirm dialog.
        if (body != null && body.isShowDialog) {
            showConfirmDialog(body);
        } else {
            goToLiveness();
        }
    }

    private void showConfirmDialog(final VerifyChangeMobileResponse.VerifyChangeMobileBody body) {
        // Without dialog content nothing proceeds: the user sees a toast and must submit again.
        if (body.dialog == null) {
            BaseUtils.showToastNow(this, "获取数据失败，请重新提交");
            return;
        }
        Dialog dialog = new YqdDialog.Builder(this, R.style.CommonAlertDialog)
                .setMessage(body.dialog.text)
                .setId("dialog_confirm_change_mobile")
                .setNegativeButton2(body.dialog.cancelButton, (dialog1, which) -> {
                    onCancelDialogClick(body, dialog1, which);
                })
                .setPositiveButton2(body.dialog.confirmButton, (dialog12, which) -> {
                    onConfirmDialogClick(body, dialog12, which);
                })
                .setCancelable(false).create();

        TrackDataApi.getInstance().setViewID(dialog, "dialog_confirm_change_mobile");
        dialog.show();
        ThirdPartEventUtils.trackObjectEventWithContext(this, "zebra_uv_change_mobile_confirm_dialog_show", body.dialog, userGlobal.eventUserStatus);
    }

    @SensorsDataInstrumented
    private void onCancelDialogClick(VerifyChangeMobileResponse.VerifyChangeMobileBody body, DialogInterface dialog12, int which) {
        dialog12.dismiss();
        ThirdPartEventUtils.trackObjectEventWithContext(this, "zebra_uv_change_mobile_confirm_dialog_cancel_action", body.dialog, userGlobal.eventUserStatus);
        SensorsDataAutoTrackHelper.trackDialog(dialog12, which);
        AutoTrackHelper.trackViewOnClick(dialog12, which);
    }

    @SensorsDataInstrumented
    private void onConfirmDialogClick(VerifyChangeMobileResponse.VerifyChangeMobileBody body, DialogInterface dialog12, int which) {
        ThirdPartEventUtils.trackObjectEventWithContext(this, "zebra_uv_change_mobile_confirm_dialog_confirm_action", body.dialog, userGlobal.eventUserStatus);
        goToLiveness();
        SensorsDataAutoTrackHelper.trackDialog(dialog12, which);
        AutoTrackHelper.trackViewOnClick(dialog12, which);
    }

    private void goToLiveness() {
        // Stores the verified contact number in userGlobal before leaving this screen.
        userGlobal.contactMobileNumber = getContactMobileNumber();

        ARouter.getInstance().build("/auth/livenessRecognition")
                .withString("scene", sceneParam != null ? sceneParam : "CHANGE_MOBILE")
                .navigation(getContext());
    }

    private String getContactMobileNumber() {
        // Example: in the abandon scene this returns userGlobal.mobileNumber even though the field
        // holds its masked form; otherwise it returns the field's trimmed text.
        return "CHANGE_ABANDON_MOBILE".equals(sceneParam) ? userGlobal.mobileNumber : etMobileNumber.getTrimmedText();
    }

    private void showCaptchaPopup() {
        // Clears any previous captcha entry, centers the popup in the window of btnNext, and opens
        // the keyboard after 500 ms.
        codeInputView.clearInput();
        popupWindow.showAtLocation(btnNext, Gravity.CENTER, 0, 0);
        codeInputView.postDelayed(this::showCaptchaKeyboard, 500);
    }

    private void showCaptchaKeyboard() {
        codeInputView.showKeyboard();
    }

    private void requestCaptcha() {
        commonApiHelper.getRetrofitApiHelper()
                .generateCaptcha()
                .subscribe(new YqdObserver<UserGenerateCaptchaResponse>(this) {
                    @Override
                    public void onSuccess(UserGenerateCaptchaResponse response) {
                        dismissLoadingDialog();
                        showCaptchaImage(response);
                    }
                });
    }

    private void showCaptchaImage(UserGenerateCaptchaResponse response) {
        // mobileNumber is reused here for the captcha key, which the captcha branch of
        // sendVerificationCode later sends as "captchaKey".
        mobileNumber = response.body;
        // The image URL is the API server string, then "api/loan/getCaptchaImage/", then the key,
        // joined by plain concatenation.
        String url = appGlobal.serverConfig.getApiServer().toString();
        Imager.getLoader().loadImage(this, url + "api/loan/getCaptchaImage/" + mobileNumber, captchaImageView);
    }

    private void updateNextButtonState() {
        // Next is enabled only when all four fields are non-empty and the protocol is checked;
        // format checks wait until the click.
        if (TextUtils.isEmpty(etUsername.getText())
                || TextUtils.isEmpty(etIdCardNumber.getTrimmedText())
                || TextUtils.isEmpty(etMobileNumber.getTrimmedText())
                || TextUtils.isEmpty(etVerificationCode.getText())
                || !cbProtocol.isChecked()) {
            btnNext.setEnabled(false);
        } else {
            btnNext.setEnabled(true);
        }
    }

    private boolean isValidIdCard() {
        // Accepts two shapes: 18 characters (non-zero first digit, five more digits, a year 18xx
        // to 20xx, month 01 to 12, a day pattern, three digits, then a digit or X/x) or 15 digits
        // with a two-digit year. The check digit is not verified.
        Pattern p = Pattern.compile("(^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)");
        Matcher m = p.matcher(etIdCardNumber.getTrimmedText());
        return m.matches();
    }

    private boolean isValidMobile() {
        // Exactly 11 digits starting with 1; "13800000000" matches, but masked text or a 10-digit
        // number does not.
        Pattern p = Pattern.compile("^1\\d{10}$");
        Matcher m = p.matcher(getContactMobileNumber());
        return m.matches();
    }

    private void trackFieldInput(String title, String content) {
        // The Chinese field label becomes the event's "type" and the hashed content its "content".
        ThirdPartEventUtils.trackSensorsEventDefault("login_b4193_c4194_click", object -> putClickEvent(title, content, object));
    }

    private static void putClickEvent(String title, String content, JSONObject object) throws Exception {
        object.put("requirement_id", 613);
        object.put("track_sign", "alogin.b4193.c4194.click.login_b4193_c4194_click");
        object.put("type", title);
        object.put("content", content);
    }

    private void trackSubmitResult(boolean isSuccess, String reason) {
        ThirdPartEventUtils.trackSensorsEventDefault("login_security_info_modify_phone_result", object -> putResultEvent(reason, isSuccess, object));
    }

    private static void putResultEvent(String reason, boolean isSuccess, JSONObject object) throws Exception {
        object.put("requirement_id", 613);
        object.put("track_sign", "alogin.result.login_security_info_modify_phone_result.3228");
        object.put("reason", reason);
        object.put("is_success", isSuccess);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer ticks against the button after the activity is
        // destroyed.
        if (buttonTimer != null) {
            buttonTimer.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Opened before super.onCreate, so the Sentry span already exists while the base class
        // sets up the page.
        pageSessionSpan = Sentry.startTransaction("zebra_change_mobile_page_show", "monitor");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lastResumeTime = SystemClock.elapsedRealtime();
        ThirdPartEventUtils.trackSensorsEventDefault("login_b4193_pageview", YqdChangeLoginMobileNumberActivity::putPageViewEvent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Integer division truncates to whole seconds; for example, 2 900 ms visible is reported
        // as 2.
        long duration = (SystemClock.elapsedRealtime() - lastResumeTime) / 1000;
        ThirdPartEventUtils.trackSensorsEventDefault("login_b4193_leave", object -> putLeaveEvent(duration, object));
    }

    private static void putLeaveEvent(long duration, JSONObject object) throws Exception {
        object.put("requirement_id", 613);
        object.put("track_sign", "alogin.b4193.leave.login_b4193_leave");
        object.put("duration", duration);
    }

    private static void putPageViewEvent(JSONObject object) throws Exception {
        object.put("requirement_id", 613);
        object.put("track_sign", "alogin.b4193.pageview.login_b4193_pageview");
    }

    @SensorsDataInstrumented
    private void onCaptchaPopupClick(View v) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AutoTrackHelper.trackViewOnClick(v);
    }

    private void onCaptchaInputComplete(String code) {
        // The completed captcha code is kept in extraData, where the captcha branch of
        // sendVerificationCode reads it.
        extraData = code;
        sendVerificationCode(SEND_WITH_CAPTCHA, null);
    }

    @SensorsDataInstrumented
    private void onCaptchaRefreshClick(View v) {
        requestCaptcha();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onProtocolCheckedChange(CompoundButton buttonView, boolean isChecked) {
        // Re-checks Next on every change of the box, since an unchecked protocol keeps it
        // disabled.
        updateNextButtonState();
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        AutoTrackHelper.trackViewOnCheckedChanged(buttonView, isChecked);
    }
}
